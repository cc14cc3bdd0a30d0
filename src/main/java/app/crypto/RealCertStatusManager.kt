/*
 * Tracks the signed-in user's real-person certification as an enum decoded from the server's
 * integer code. Every update goes through updateStatus, which stores the code in SharedPreferences
 * under a per-user key and pushes the enum into certStatus; status and the isCertified family read
 * that LiveData. checkCertStatus and its three aliases gate certified-only actions by showing
 * RealCertificateDialogFragment when the user has not passed.
 */
package app.crypto

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ivp.UserSession
import javax.inject.Inject
import javax.inject.Singleton

/** The signed-in user's real-person (face) certification, by the server's code. */
enum class RealCertStatus(val code: Int) {
    /** Never certified. */
    NONE(0),

    /** Certified: the face matched the profile. */
    PASSED(1),

    /** A certification exists but was cancelled (a new avatar must be compared again). */
    CANCELLED(2);

    companion object {
        /**
         * Any code without a matching entry falls back to NONE, e.g. 5 or -1 both become NONE.
         */
        fun of(code: Int): RealCertStatus = entries.firstOrNull { it.code == code } ?: NONE
    }
}

/** What a user may only do once certified. */
enum class CertScene {
    LAUNCH_VIDEO_MATCH,
    ANSWER_VIDEO_CALL,
    PUBLISH_STATE,
}

/**
 * Keeps the signed-in user's real-person certification (from the server's basic info, and as the
 * certification and avatar screens change it), remembers it per user in the preferences, and
 * holds back the certified-only actions: such an action by an uncertified user opens the
 * certification dialog instead.
 */
@Singleton
class RealCertStatusManager @Inject constructor(
    private val preferences: SharedPreferences,
) {
    /**
     * Read once, when the singleton is built, under the user id signed in at that moment.
     */
    private val _certStatus = MutableLiveData(load())
    val certStatus: LiveData<RealCertStatus> = _certStatus

    val status: RealCertStatus
        get() = _certStatus.value ?: NONE_STATUS

    /** The server's certification code (basic info "auth"). */
    fun setAuth(auth: Int) = updateStatus(auth)

    fun setStatus(code: Int) = updateStatus(code)

    /**
     * Codes are normalised before storing, so an unknown code such as 7 is saved and published as
     * 0.
     */
    fun updateStatus(code: Int) {
        val status = RealCertStatus.of(code)
        preferences.edit().putInt(key(), status.code).apply()
        // On the main thread the value is set at once; from other threads postValue delivers it
        // later, so status read right after may still show the previous value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _certStatus.value = status
        } else {
            _certStatus.postValue(status)
        }
    }

    /**
     * Only PASSED counts; a CANCELLED record leaves the user uncertified here, though
     * hasCertRecord is true for it.
     */
    fun isCertified(): Boolean = status == RealCertStatus.PASSED

    fun hasRealCert(): Boolean = isCertified()

    /** Whether the user went through certification at all, even if it was cancelled since. */
    fun hasCertRecord(): Boolean = status != RealCertStatus.NONE

    /**
     * True when the action must wait: the user is not certified, and the certification dialog is
     * shown. False lets the action go on.
     */
    fun checkCertStatus(context: Context, fragmentManager: FragmentManager, scene: CertScene): Boolean {
        if (isCertified()) {
            return false
        }
        // Every uncertified call shows a new dialog under the tag real_certificate.
        RealCertificateDialogFragment.newInstance().show(fragmentManager, "real_certificate")
        return true
    }

    fun check(context: Context, fragmentManager: FragmentManager, scene: CertScene): Boolean =
        checkCertStatus(context, fragmentManager, scene)

    fun showCertDialogIfNeeded(context: Context, fragmentManager: FragmentManager, scene: CertScene): Boolean =
        checkCertStatus(context, fragmentManager, scene)

    fun interceptIfUncertified(context: Context, fragmentManager: FragmentManager, scene: CertScene): Boolean =
        checkCertStatus(context, fragmentManager, scene)

    /**
     * The user id is read from UserSession on every call, e.g. user 42 maps to
     * real_cert_status_42.
     */
    private fun key(): String = "real_cert_status_" + UserSession.getUserId()

    private fun load(): RealCertStatus = RealCertStatus.of(preferences.getInt(key(), RealCertStatus.NONE.code))

    private companion object {
        val NONE_STATUS = RealCertStatus.NONE
    }
}
