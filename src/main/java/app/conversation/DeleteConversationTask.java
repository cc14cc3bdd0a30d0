/*
 * Schedules background deletion of a set of conversation ids through WorkManager. The constructor
 * does all the work: it joins the ids into one comma-separated string, stores it under the input
 * key "ids", and enqueues a one-time DeleteConversationWorker request that runs only while a
 * network connection is available. The object keeps no state, so creating it is the whole
 * operation.
 */
package app.conversation;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.work.Data;

import app.core.Logger2;

import kotlin.collections.CollectionsKt;

import com.welvidor.rongim.conversation.DeleteConversationWorker;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.TuplesKt;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

@StabilityInferred(parameters = 0)
public final class DeleteConversationTask {
    public static final int $stable = 0;

    // Enqueues a one-time worker that deletes the given conversation ids once the network is connected.
    public DeleteConversationTask(@NotNull Context context, @NotNull HashSet<String> loadedIdSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadedIdSet, "loadedIdSet");
        Logger2.i("init DeleteConversationTask");
        // WorkManager checks this constraint itself; without a connection the request waits in the
        // queue instead of failing.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Builder()\n            .s…TED)\n            .build()");
        // Example: {"a","b"} gives "a,b" in HashSet iteration order.
        String ids = String.join(",", loadedIdSet);
        WorkRequest.Builder requestBuilder = (OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(DeleteConversationWorker.class).setConstraints(constraints);
        // An empty set still enqueues a request, with an empty string as the ids value. The joined
        // string does not escape commas, so ids are expected to contain none.
        Pair[] pairs = {TuplesKt.to("ids", ids)};
        Data.Builder dataBuilder = new Data.Builder();
        Pair pair = pairs[0];
        dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        // WorkManager caps the serialized size of Data, so build() throws if the joined ids are
        // too long.
        Data data = dataBuilder.build();
        Intrinsics.checkNotNullExpressionValue(data, "dataBuilder.build()");
        WorkRequest workRequest = ((OneTimeWorkRequest.Builder) requestBuilder.setInputData(data)).build();
        Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequestBuilde\u2026\n                .build()");
        OneTimeWorkRequest request = (OneTimeWorkRequest) workRequest;
        WorkManager workManager = WorkManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(context)");
        // enqueue returns at once; WorkManager persists the request, so it runs independently of
        // this caller.
        workManager.enqueue(request);
    }
}
