/*
 * Lets the user edit a nickname handed in by the caller and sends the new one to the profile
 * service. onCreate fills the field and records its starting text. saveNickname trims the input
 * and compares it with that record. It sends a request only when the input is non-empty and has
 * changed. On success it stores the local date under a per-user preference key and returns the new
 * name with RESULT_OK.
 */
package com.welvidor.natives.ivp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.core2.PreferenceKeys
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.profile.NicknameViewsKt
import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.rxlifecycle3.android.ActivityEvent
import mapper.ApiResultMapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 修改昵称: the caller's "nickname" extra is edited and sent (v1/user/profile/update); the new
 * nickname comes back under "nickname", and the day of the edit is kept ("lastEditNick-<uid>"),
 * one edit a day.
 */
@Route(path = "/app/activity/nick")
class IvpEditNickActivity : BaseActivity() {

    private lateinit var nickEdit: EditText
    /**
     * This is read back from the field rather than from the extra, so it holds whatever
     * setNickname left there. The unchanged test then compares like with like.
     */
    private var nickname = ""

    override fun getLayoutId(): Int = R.layout.activity_edit_nick

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        nickEdit = findViewById(R.id.nick_edit)
        // single line, at most 8 characters
        NicknameViewsKt.setNickname(nickEdit, intent.getStringExtra("nickname") ?: "")
        nickname = nickEdit.text.toString()
        // Puts the cursor after the last character, so typing appends to the current name.
        nickEdit.setSelection(nickEdit.length())
        findViewById<TextView>(R.id.save_button).setOnClickListener { saveNickname() }
    }

    private fun saveNickname() {
        // Trimming makes an input of only spaces count as empty. It also keeps spaces at either
        // end out of both the request and the unchanged test.
        val nick = nickEdit.text.toString().trim()
        when {
            nick.isEmpty() -> showToast(R.string.imi_login_register_input_nick_error)
            // An unchanged nickname closes with no request.
            nick == nickname -> finish()
            else -> ServiceHub.getAudioService()
                .updateProfile(ServiceHub.buildJsonBody(hashMapOf<String, Any>("nickName" to nick)))
                .compose(ApiResultMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : BaseErrorObserver<Any>() {
                    override fun onNext(response: Any) {
                        // The stored value is the local calendar day in yyyy-MM-dd form, so two
                        // edits on the same local day store equal strings.
                        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
                        PreferenceKeys.putString("lastEditNick-$uid", today)
                        // The caller receives the trimmed name under the same "nickname" key it
                        // used to pass the old one in.
                        setResult(Activity.RESULT_OK, Intent().putExtra("nickname", nick))
                        finish()
                    }
                })
        }
    }
}
