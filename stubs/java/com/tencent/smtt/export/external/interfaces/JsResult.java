// Stand-in for Tencent X5 (com.tencent.smtt): the answer to a page's JavaScript alert or confirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
