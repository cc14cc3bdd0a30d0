/*
 * Extends the Rong Xiaomi receiver to watch Xiaomi push callbacks, recording the latest
 * registration id, alias, topic, message and user account in instance fields before handing every
 * callback to the superclass. A successful register command result calls Push's
 * updateRegisterIdByNet and setZone. A failed topic subscribe or unsubscribe command is resent
 * once, tracked in a static set of retried keys. Clicked notifications go to Push's Rong or
 * general click handler, chosen by the message content.
 */
package com.welvidor.natives.ivp.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.push.Push;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import app.core.AppLogger;
import app.core.Logger2;

import io.rong.push.platform.mi.MiMessageReceiver;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.im.RongPushKeys;

public class MiReceiver extends MiMessageReceiver {
    // Topic commands already sent again once after a failure, keyed by command and topic.
    private static final Set<String> sRetriedTopics = Collections.synchronizedSet(new HashSet<String>());
    private final long mResultCode = -1L;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mRegId;

    public MiReceiver() {

    }

    /**
     * Alternates per key: the first failure adds the key and returns true so the caller resends,
     * and a repeat failure removes it and returns false, so a later failure starts over. For
     * example, "subscribe-topic:news" fails and is resent; if it fails again, retrying stops and
     * the key is forgotten. The set is static, so this record is shared by every instance.
     */
    private static boolean firstTopicFailure(String key) {
        if (sRetriedTopics.add(key)) {
            return true;
        }
        sRetriedTopics.remove(key);
        return false;
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Logger2.i("onReceiveRegisterResult: " + miPushCommandMessage.getCommand());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Command arguments are read by position; an absent list or too few entries gives null
        // instead of an index error.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only records the id here; the Push update and zone calls happen in the register branch
        // of onCommandResult.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        super.onReceiveRegisterResult(context, miPushCommandMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Logger2.i("onCommandResult: " + miPushCommandMessage.getCommand() + ", result: " + miPushCommandMessage.getResultCode());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // On success the first argument is the new registration id, and the Push calls below run
        // before the superclass receives this result.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Push.getInstance().updateRegisterIdByNet(2);//更新registerId
                Push.getInstance().setZone();//设置zone
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                AppLogger.log("PushLog xiaomi set tag success:", cmdArg1);
                // Success clears any retry record for this command and topic, so a later failure
                // is resent again.
                sRetriedTopics.remove(command + ":" + cmdArg1);
            } else {
                //该次添加主题失败
                AppLogger.log("PushLog xiaomi set tag error:", cmdArg1);
                // A failed subscribe is sent again once with the same topic. Its result comes back
                // through this method; a second failure is not sent again.
                if (firstTopicFailure(command + ":" + cmdArg1)) {
                    MiPushClient.subscribe(context, cmdArg1, null);
                }
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
                AppLogger.log("PushLog xiaomi remove tag success:", cmdArg1);
                sRetriedTopics.remove(command + ":" + cmdArg1);
            } else {
                AppLogger.log("PushLog xiaomi remove tag error:", cmdArg1);
                // Uses the same one-retry rule as subscribe but a different key prefix, so a
                // topic's subscribe and unsubscribe failures are counted separately.
                if (firstTopicFailure(command + ":" + cmdArg1)) {
                    MiPushClient.unsubscribe(context, cmdArg1, null);
                }
            }
        } else if ("accept-time".equals(command)) {
            Logger2.i("PushLog" + command);
        }

        // The superclass is called for every command, including the ones handled above.
        super.onCommandResult(context, miPushCommandMessage);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Logger2.i("onReceivePassThroughMessage: " + miPushMessage.getContent());
        mMessage = miPushMessage.getContent();
        // Only the first non-empty value among topic, alias and user account is recorded; the
        // others keep their earlier values.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
        super.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Uses the same topic, alias and account precedence as pass-through messages.
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
        Logger2.i("xiaomi push: " + mMessage);
        // Rong messages carry a marker and are routed to their own handler
        if (mMessage.contains(RongPushKeys.getMessageKey())) {
            Push.getInstance().clickRongNotification(context, mMessage);
        } else {
            Push.getInstance().clickNotification(context, mMessage);
        }

        super.onNotificationMessageClicked(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Logger2.i("onNotificationMessageArrived: " + miPushMessage.getContent());
        // Arrival only records fields and logs; click routing happens only in
        // onNotificationMessageClicked.
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
        super.onNotificationMessageArrived(context, miPushMessage);
    }
}
