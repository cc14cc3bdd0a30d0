/*
 * Launches and hosts the chat room. start puts the room id into the intent, and onCreate adds a
 * ChatRoomFragment for that id into the content view. Injection goes through ActivityEntryPoint in
 * injectMembers.
 */
package com.welvidor.rongim.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ivp.AppConstants
import chatroom.ActivityEntryPoint
import chatroom.HiltChatRoomActivityBase
import dagger.hilt.android.AndroidEntryPoint

/**
 * The chat room (the square): hosts [ChatRoomFragment] for the named room.
 */
@AndroidEntryPoint
class ChatRoomActivity : HiltChatRoomActivityBase() {

    companion object {
        /** The public room the square opens when no room is named. */
        const val SQUARE_ROOM_ID = "square"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, roomId: String = SQUARE_ROOM_ID) {
            val intent = Intent(context, ChatRoomActivity::class.java)
                .putExtra(AppConstants.ROOM_ID_KEY, roomId)
            // A context that is not an activity needs NEW_TASK to start an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun injectMembers(component: Any) {
        (component as ActivityEntryPoint).injectChatRoomActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            val roomId = intent.getStringExtra(AppConstants.ROOM_ID_KEY) ?: SQUARE_ROOM_ID
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ChatRoomFragment.newInstance(roomId))
                .commit()
        }
    }
}
