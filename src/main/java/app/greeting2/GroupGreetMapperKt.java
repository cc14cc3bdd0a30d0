/*
 * Maps group greeting history and target beans from the API into the models used by the greeting
 * screens. toHistoryModels converts each history entry through toHistoryModel, which turns that
 * entry's user list into target models with toTargetModels; limitWithPlaceholder trims a target
 * list for display and adds one trailing extra entry.
 */
package app.greeting2;

import com.welvidor.ivp.core.api.model.GroupGreetHistoryBean;
import com.welvidor.ivp.core.api.model.GroupGreetTargetBean;
import com.welvidor.rongim.greeting.group.GroupGreetHistoryModel;
import com.welvidor.rongim.greeting.group.GroupGreetTargetModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class GroupGreetMapperKt {
    /**
     * 最多保留前5个目标，并在末尾追加一个占位项
     */
    @NotNull
    public static final ArrayList<GroupGreetTargetModel> limitWithPlaceholder(@NotNull List<GroupGreetTargetModel> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Copies at most the first five targets into a new list, leaving the input untouched; 8
        // targets give 5, then 6 after the placeholder, and 2 give 3. An empty input yields only
        // the placeholder.
        ArrayList defaultModels = new ArrayList(list.subList(0, Math.min(5, list.size())));
        // The placeholder is built from null, zero and false values rather than from any target.
        defaultModels.add(new GroupGreetTargetModel(null, null, 0, null, false, 31, null));
        return defaultModels;
    }

    @NotNull
    public static final List<GroupGreetHistoryModel> toHistoryModels(@NotNull List<GroupGreetHistoryBean> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Output order follows the input; an empty input gives an empty list.
        List collection = new ArrayList();
        Iterator iterator    = list.iterator();
        while (iterator.hasNext())  {
            collection.add(toHistoryModel((GroupGreetHistoryBean) iterator.next()));
        }
        return collection;
    }

    @NotNull
    public static final GroupGreetHistoryModel toHistoryModel(@NotNull GroupGreetHistoryBean groupGreetHistoryBean) {
        Intrinsics.checkNotNullParameter(groupGreetHistoryBean,"<this>");
        return new GroupGreetHistoryModel(groupGreetHistoryBean.getMsgId(), groupGreetHistoryBean.getAddTime(),
                groupGreetHistoryBean.getMsg(), toTargetModels(groupGreetHistoryBean.getUserList()));
    }

    @NotNull
    public static final List<GroupGreetTargetModel> toTargetModels(@NotNull List<GroupGreetTargetBean> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List collection = new ArrayList();
        Iterator iterator    = list.iterator();
        GroupGreetTargetModel goal;
        while (iterator.hasNext())  {
            GroupGreetTargetBean bean = (GroupGreetTargetBean) iterator.next();
            Integer replyStatus = bean.getReplyStatus();
            boolean isReplied;
            // Only a non-null status of exactly 1 counts as replied; null, 0 or 2 all give false.
            if (replyStatus != null  && (replyStatus.intValue() == 1)) {
                isReplied = true;
            } else {
                isReplied = false;
            }
            // The third argument is fixed at 0 for every converted target.
            goal = new GroupGreetTargetModel(bean.getUserId(), bean.getAvatar(), 0, bean.getNickname(), isReplied, 4, null);
            collection.add(goal);
        }
        return collection;
    }

}
