/*
 * Two service modes, each paired with an integer code; setCode changes that code for every user of
 * the constant.
 */
package app.di;

public enum ServiceMode {
    CALLING(0),
    HOST_KEEP_ALIVE(1);

    public int code;

    private ServiceMode(int code) {
        this.code = code;
    }

    public static final ServiceMode[] getAll() {
        return new ServiceMode[]{ CALLING, HOST_KEEP_ALIVE };
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}
