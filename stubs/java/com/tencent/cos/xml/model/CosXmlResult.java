// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// the answer to a storage request: its HTTP status and the address of the object it concerns.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
