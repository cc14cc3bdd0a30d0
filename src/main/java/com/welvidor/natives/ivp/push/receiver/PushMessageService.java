package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import app.core.Logger2;

/**
 * Logs incoming data messages and hands them on with the application context.
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        Logger2.i(message.getContent());
        // Passes on the application context rather than the service context, since the application
        // context outlives this service.
        super.processMessage(context.getApplicationContext(), message);
    }
}
