/*
 * Turns profile facts into TextView content: a subtitle line joined from location, age, height and
 * occupation, masked phone numbers, and online-status dots or labels. setLocationOccupation picks
 * the legacy or the new info-text layout through DeviceInfo, and both layouts use buildSubtitle to
 * build the joined line. The status methods share one order of checks: the online code first, then
 * the active flag, then busy; any other status hides the view. The shared INSTANCE holds no state.
 */
package app.profile;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import app.core2.DeviceInfo;
import app.core2.PhoneNumberChecker;
import app.status.OnlineStatus;

import com.welvidor.natives.ivp.sdk.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 个人资料文本格式化器
 *
 * 处理个人资料相关的文本格式化逻辑。
 */
@StabilityInferred(parameters = 0)
public final class ProfileTextFormatter {

    public static final int stable = 0;
    @NotNull
    public static final ProfileTextFormatter INSTANCE = new ProfileTextFormatter();

    /**
     * 构建副标题字符串
     *
     * 将前置文本、年龄、身高、职业依次连接成字符串。
     *
     * @param age                    年龄（0或负数表示不显示）
     * @param height                 身高（0或负数表示不显示）
     * @param occupation             职业（为空时不显示）
     * @param locationDisplaySelf    放在最前面的文本（可能为null或空）
     * @return 用 "  |  " 分隔的字符串
     */
    public final String buildSubtitle(int age, int height, final String occupation, final String locationDisplaySelf) {
        // Items are added in a fixed order and empty ones are skipped, so separators never double.
        // Example: buildSubtitle(25, 170, "", null) gives "25岁  |  170cm", and all-empty input
        // gives an empty string. occupation must not be null, because length() is called on it.
        List<String> items = new ArrayList<>();

        if (locationDisplaySelf != null && !locationDisplaySelf.isEmpty()) {
            items.add(locationDisplaySelf);
        }

        if (age > 0) {
            items.add(age + "岁");
        }

        if (height > 0) {
            items.add(height + "cm");
        }

        if (occupation.length() > 0) {
            items.add(occupation);
        }

        // A limit of -1 means no truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(items, "  |  ", "", "", -1, "...", null);
    }

    /**
     * 设置属性文本（旧布局）
     *
     * @param textView      目标 TextView
     * @param isCertified   是否已认证
     * @param locationDisplay  地点显示文本
     * @param age           年龄
     * @param height        身高
     * @param occupation    职业
     * @param isHidden      是否隐藏信息
     * @param privacy       隐私信息（可能为null）
     */
    public final void setInfoTextLegacy(final TextView textView,
                                        boolean isCertified,
                                        final String locationDisplay,
                                        int age,
                                        int height,
                                        final String occupation,
                                        boolean isHidden,
                                        final String privacy) {
        // Clears drawables first so that no icon from an earlier call stays.
        textView.setCompoundDrawables(null, null, null, null);

        // A location counts only for uncertified users. A certified user with no age, height or
        // occupation falls through to "保密".
        boolean hasLocation = locationDisplay.length() > 0 && !isCertified;
        boolean hasOtherInfo = (age > 0 || height > 0 || occupation.length() > 0);

        // Branch order sets precedence. A non-empty privacy text, when the info is not hidden and
        // the user is not certified, leads the subtitle in place of the location. Otherwise a
        // usable location leads it.
        if (!isHidden && !isCertified && (privacy != null && !privacy.isEmpty())) {
            // 显示完整信息
            textView.setText(buildSubtitle(age, height, occupation, privacy));
        } else if (hasLocation) {
            // 显示地点
            textView.setText(buildSubtitle(age, height, occupation, locationDisplay));
        } else if (hasOtherInfo) {
            // 显示其他信息
            textView.setText(buildSubtitle(age, height, occupation, null));
            textView.setCompoundDrawables(null, null, null, null);
        } else if (isCertified) {
            // 已认证且无其他信息，显示"保密"
            textView.setText("保密");
        } else {
            // 空
            textView.setText("");
        }
    }

    /**
     * 设置属性文本（新布局）
     *
     * @param textView         目标 TextView
     * @param isCertified      是否已认证
     * @param locationDisplay  地点显示文本
     * @param age              年龄
     * @param height           身高
     * @param occupation       职业
     * @param isHidden         是否隐藏信息
     * @param privacy          隐私信息（可能为null）
     */
    public final void setInfoText(final TextView textView,
                                  boolean isCertified,
                                  final String locationDisplay,
                                  int age,
                                  int height,
                                  final String occupation,
                                  boolean isHidden,
                                  final String privacy) {
        // Every branch below sets or clears the left icon, so none left by an earlier call
        // remains.
        boolean hasLocation = locationDisplay.length() > 0 && !isCertified;
        boolean hasOtherInfo = (age > 0 || height > 0 || occupation.length() > 0);

        // Privacy text also needs DeviceInfo to report the location as visible. Without that, the
        // same user falls to the location or other-info branch.
        if (!isHidden && DeviceInfo.INSTANCE.isLocationVisible() && !isCertified &&
            (privacy != null && !privacy.isEmpty())) {
            // 显示完整信息
            textView.setText(buildSubtitle(age, height, occupation, privacy));
            textView.setCompoundDrawables(null, null, null, null);
        } else if (hasLocation) {
            // 显示地点，带位置图标
            textView.setText(locationDisplay);
            // Unlike the legacy layout, this branch shows only the location, without age, height
            // or occupation, with the location icon at its drawable size on the left.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_location_icon, 0, 0, 0);
        } else if (hasOtherInfo) {
            // 显示其他信息
            textView.setText(buildSubtitle(age, height, occupation, null));
            textView.setCompoundDrawables(null, null, null, null);
        } else if (isCertified) {
            // 已认证且无其他信息，显示"保密"
            textView.setText("保密");
            // A certified user with no other data gets "保密" and keeps the location icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.social_location_icon, 0, 0, 0);
        } else {
            // 空
            textView.setText("");
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置脱敏文本
     *
     * 仅当文本为手机号时，将第4至第7个字符替换为 "xxxx"。
     *
     * @param textView    目标 TextView
     * @param clearText   原始文本
     */
    public final void setMaskedText(@NotNull TextView textView, @NotNull String clearText) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(clearText, "clearText");

        // Only phone numbers change: indices 3 to 6 become "xxxx", keeping the first three
        // characters and everything from index 7. Any other text leaves the view's current text as
        // it was.
        if (PhoneNumberChecker.isPhoneNumber(clearText)) {
            StringBuilder builder = new StringBuilder(clearText);
            builder.replace(3, 7, "xxxx");
            textView.setText(builder);
        }
    }

    /**
     * 设置在线状态指示点
     *
     * @param statusView        状态点 View
     * @param redPointVisible   为 true 时显示活跃状态
     * @param status            在线状态码（OnlineStatus）
     */
    public final void setStatusDot(@NotNull View statusView, boolean redPointVisible, int status) {
        Intrinsics.checkNotNullParameter(statusView, "statusView");

        // Made visible first; only the last branch hides it again.
        statusView.setVisibility(View.VISIBLE);

        Context context = statusView.getContext();
        int color = 0;

        // Online outranks the active flag, and the active flag outranks busy: an online user with
        // redPointVisible true still gets the online color.
        if (status == OnlineStatus.ONLINE.getCode()) {
            // 在线
            color = ContextCompat.getColor(context, R.color.im_connect_online);
        } else if (redPointVisible) {
            // 活跃
            color = ContextCompat.getColor(context, R.color.im_connect_active);
        } else if (status == OnlineStatus.BUSY.getCode()) {
            // 忙碌
            color = ContextCompat.getColor(context, R.color.im_connect_busy);
        } else {
            // 其他状态：隐藏
            statusView.setVisibility(View.GONE);
        }

        // In the hidden case, color stays 0, which is fully transparent as an ARGB value.
        statusView.setBackgroundColor(color);
    }

    /** 根据布局风格设置位置和职业文本 */
    public final void setLocationOccupation(@NotNull TextView $this$setLocationOccupation, boolean isCertified, @NotNull String location, int age, int height, @NotNull String occupation, @Nullable String privacy, boolean isHidden) {
        Intrinsics.checkNotNullParameter($this$setLocationOccupation, "<this>");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(occupation, "occupation");
        // Picks the layout on each call. Both layout methods call length() on location and
        // occupation, which the checks above require to be non-null.
        if (DeviceInfo.INSTANCE.isLegacyLayout()) {
            setInfoTextLegacy($this$setLocationOccupation, isCertified, location, age, height, occupation, isHidden, privacy);
        } else {
            setInfoText($this$setLocationOccupation, isCertified, location, age, height, occupation, isHidden, privacy);
        }
    }

    /**
     * Uses the same order of checks as setStatusDot, but shows a label colored from resources. An
     * unmatched status empties the text and hides the view (visibility 8 is GONE).
     */
    public final void setOnlineStatusText(@NotNull TextView textView, boolean redPointVisible, int status) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setVisibility(0);
        if (status == OnlineStatus.ONLINE.getCode()) {
            textView.setText("在线");
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.im_connect_online));
        } else if (redPointVisible) {
            textView.setText("活跃");
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.im_connect_active));
        } else if (status == OnlineStatus.BUSY.getCode()) {
            textView.setText("忙碌");
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.im_connect_busy));
        } else {
            textView.setText("");
            textView.setVisibility(8);
        }
    }

    /**
     * Uses the same labels and order as setOnlineStatusText, but with fixed parsed colors instead
     * of color resources.
     */
    public final void setOnlineStatusColored(@NotNull TextView textView, boolean redPointVisible, int status) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setVisibility(0);
        if (status == OnlineStatus.ONLINE.getCode()) {
            textView.setText("在线");
            textView.setTextColor(Color.parseColor("#6DD400"));
        } else if (redPointVisible) {
            textView.setText("活跃");
            textView.setTextColor(Color.parseColor("#FA6400"));
        } else if (status == OnlineStatus.BUSY.getCode()) {
            textView.setText("忙碌");
            textView.setTextColor(Color.parseColor("#6D7278"));
        } else {
            textView.setText("");
            textView.setVisibility(8);
        }
    }

    /**
     * Shows a bound mobile number with its middle four digits hidden: 13800000002 shows as
     * 138****0002; a number of another length is shown as it is.
     */
    public static void showMobile(@NotNull TextView view, @NotNull String mobile) {
        if (mobile.length() == 11) {
            view.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        } else {
            view.setText(mobile);
        }
    }
}
