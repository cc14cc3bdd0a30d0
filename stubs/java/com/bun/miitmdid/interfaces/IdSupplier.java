// Stand-in for the MSA device identifier SDK (com.bun.miitmdid): the ids that the SDK's callback
// hands over, and whether the device supports them.
package com.bun.miitmdid.interfaces;

/**
 * Unlike the SDK's IdSupplier, this declares no getVAID.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getAAID();
}
