/*
 * Fixed IM ids for the system user and the official notice, plus two service accounts that each
 * have a plain id and an etp-prefixed id.
 */
package app.user;

import org.jetbrains.annotations.NotNull;

public final class ImIdConstants {

    /**
     * These are compared as exact strings, so callers must pass ids in this text form.
     */
    @NotNull
    public static final String SYSTEM_USER_ID = "100";

    @NotNull
    public static final String OFFICIAL_NOTICE_ID = "10000";

    @NotNull
    public static final String WEIMAI_SERVICE_ID = "110494187";

    @NotNull
    public static final String WEIMAI_SERVICE_ETP_ID = "etp110494197";

    @NotNull
    public static final String IVP_SERVICE_ID = "10002261";

    @NotNull
    public static final String IVP_SERVICE_ETP_ID = "etp10002262";
}
