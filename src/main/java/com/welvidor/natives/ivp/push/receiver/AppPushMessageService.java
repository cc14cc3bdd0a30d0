/*
 * Receives HeyTap data messages, logs each message's content, then passes it unchanged to the base
 * service for its normal handling.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import app.core.Logger2;

/**
 * Logs incoming data messages before the default handling.
 */
public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        Logger2.i(message.getContent());
        super.processMessage(context, message);
    }
}
