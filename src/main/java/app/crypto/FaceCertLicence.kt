/*
 * Exposes the face verification SDK's licence string as a constant and through a getter.
 */
package app.crypto

/** The face verification SDK's licence for this app (a placeholder, as the other SDK keys). */
const val FACE_CERT_LICENCE = "YOUR_FACE_CERT_LICENCE"

fun getFaceCertLicence(): String = FACE_CERT_LICENCE
