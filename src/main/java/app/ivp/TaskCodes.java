/*
 * Seven numeric task codes held as named int constants; callers compare against these exact
 * values.
 */
package app.ivp;

public final class TaskCodes {
    public static final int TASK_CODE_1 = 100311;
    public static final int TASK_CODE_2 = 100233;
    public static final int TASK_CODE_3 = 100323;
    public static final int TASK_CODE_4 = 100336;
    public static final int TASK_CODE_5 = 100804;
    public static final int TASK_CODE_6 = 100805;
    public static final int TASK_CODE_7 = 100347;
}
