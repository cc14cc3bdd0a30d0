/*
 * Launches the page from a class-name string in this app's package, so a misspelt name fails only
 * at run time, when startActivity throws.
 */
package mainpage.mine

import android.content.Intent
import com.welvidor.natives.ivp.mainpage.MainActivity

/**
 * Opens the invite-register page from the main screen (named by class, as that page is declared in
 * the manifest).
 */
internal fun MainActivity.launchInviteRegister() {
    startActivity(
        Intent().setClassName(this, "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterActivity")
    )
}
