/*
 * Forwards one cancel callback to a wrapped listener at most once. It fires on whichever comes
 * first: the dialog's own cancel or its decor view's window detaching. Both paths share the
 * delegate field and clear it after calling it, so the later path finds null and does nothing.
 */
package app.base2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.core.AppLogger;

/**
 * Wraps a cancel listener so that it runs at most once: either when the dialog is cancelled,
 * or when the dialog's window is detached.
 */
public final class DelegatingCancelListener implements DialogInterface.OnCancelListener
{
    /**
     * Set to null after its one call, and null means nothing is forwarded from then on.
     */
    public DialogInterface.OnCancelListener delegate;

    public DelegatingCancelListener(DialogInterface.OnCancelListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Must run once the dialog has a window, since the window and decor view are used without a
     * null check.
     */
    public void attachTo(Dialog dialog) {
        Window window = dialog.getWindow();
        View dlgView = window.getDecorView();
        ViewTreeObserver treeObserver = dlgView.getViewTreeObserver();
        treeObserver.addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                AppLogger.log("onWindowDetached");
                if (null != delegate) {
                    delegate.onCancel(dialog);
                    delegate = null;
                }
            }
        });
    }

    public static DelegatingCancelListener wrap(DialogInterface.OnCancelListener delegate) {
        return new DelegatingCancelListener(delegate);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Logs true when the delegate was already used or was never given.
        AppLogger.log("onCancel " + (null == delegate));
        if (null != delegate) {
            delegate.onCancel(dialog);
            delegate = null;
        }
    }
}
