// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// deletes several objects of a bucket.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultiObjectRequest extends CosXmlRequest {
    private final List<String> objects;

    public DeleteMultiObjectRequest(String bucket, List<String> objects) {
        super(bucket);
        this.objects = new ArrayList<>(objects);
    }

    public List<String> getObjects() {
        return objects;
    }
}
