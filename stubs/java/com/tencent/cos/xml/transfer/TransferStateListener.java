// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// hears each stage an upload reaches.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
