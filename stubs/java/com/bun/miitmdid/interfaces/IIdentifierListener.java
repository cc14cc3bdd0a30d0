// Stand-in for the MSA device identifier SDK (com.bun.miitmdid): the callback that receives the
// device's identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
