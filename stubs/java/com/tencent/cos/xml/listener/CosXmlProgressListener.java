// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// hears the bytes sent so far of an upload and its total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
