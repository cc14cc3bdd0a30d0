package app.ivp;

import org.jetbrains.annotations.NotNull;

public final class DeepLinkUrls {
    @NotNull
    public static final String BUG_SVIP_URL = "apps://bugSvip";
    @NotNull
    public static final String SEVEN_DAY_TASK_URL = "apps://sevenDayTask";
}
