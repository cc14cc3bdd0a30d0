/*
 * Three chat kinds, each carrying a fixed integer code from 1 to 3.
 */
package app.charm;

public enum ChatType {
    MESSAGE(1),
    AUDIO(2),
    VIDEO(3),
    ;

    public final int code;

    ChatType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
