/*
 * Runs by showing the fragment's tip dialog.
 */
package com.welvidor.natives.ivp.audio.video

class PrimaryAction(
        private val fragment: VideoCallFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showTipDialog()
    }
}
