// Stand-in for the face verification SDK (FaceCertSdk), which no registry serves: hears whether
// the SDK could start with the given order.
package facelistener;

import faceresult.FaceCertError;

public interface FaceCertListener {
    void onSuccess();

    void onFailure(FaceCertError error);
}
