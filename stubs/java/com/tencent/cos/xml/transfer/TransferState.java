// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// the stages of an upload.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELED
}
