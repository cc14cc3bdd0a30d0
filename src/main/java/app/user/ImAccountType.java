/*
 * Four IM account kinds, each with a fixed integer code that callers compare with raw type values.
 */
package app.user;

/**
 * IM 账号类型。
 */
public enum ImAccountType {

    IVP_USER(0),

    IVP_HOST(1),

    WEIMAI_HOST(2),

    WEIMAI_USER(3);

    public final int code;

    ImAccountType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
