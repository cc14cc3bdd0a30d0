/*
 * Provides a shared no-op click callback: invoke calls the empty invokeAction and returns r1_2.a,
 * and INSTANCE is what the edit-profile preview passes as onClick.
 */
package mainpage.mine;

import d10.n0_2;

import g00.r1_2;

public final class EditProfileEntryPreviewAction extends n0_2 implements c10.a_2 {
    public static final EditProfileEntryPreviewAction INSTANCE = new EditProfileEntryPreviewAction();

    public EditProfileEntryPreviewAction() {
        super(0);
    }

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return r1_2.a;
    }
}
