// Stand-in for the MSA device identifier SDK (com.bun.miitmdid). No identifier service runs on
// this machine, so it answers as the SDK does on a device without one: the listener hears at once
// that identifiers are not supported, and InitSdk returns the SDK's "device not supported" code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** The SDK's code for a device without identifier support. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * Ignores the context and logEnabled and reports no support on every device, where the SDK
     * checks for an identifier service.
     */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new UnsupportedIds());
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    /** No identifiers: not supported, empty ids. */
    private static final class UnsupportedIds implements IdSupplier {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }
    }
}
