/*
 * Checks under Robolectric that the manifest registers a receiver for six JPush intent actions. It
 * broadcasts each action with a MESSAGE extra, plus one REGISTRATION with no extras, then reads
 * the lines logged under the JPush tag. It expects an onReceive line for each action, the
 * custom-message line carrying the MESSAGE_RECEIVED extra, and a registration id logged as null
 * for the bare broadcast.
 */
package com.obveria.jindal.push;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Push: MyReceiver, registered in the manifest for the JPush actions, receives each one and logs it. */
    @Test
    public void receiverLogsEveryJPushAction() {
        String[] actions = {"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED", "NOTIFICATION_OPENED", "ACTION_RICHPUSH_CALLBACK", "CONNECTION"};
        for (String action : actions) {
            Intent intent = new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android.MESSAGE", "msg-" + action);
            assertTrue(action, shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(intent));
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
        // a registration that comes with no extras at all
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION"));
        // The broadcasts wait in the main looper's queue; idling it delivers them before the log
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) logs += item.msg + "\n";
        for (String action : actions) {
            assertTrue(logs, logs.contains("onReceive - cn.jpush.android.intent." + action));
        }
        assertTrue(logs, logs.contains("接收到推送下来的自定义消息: msg-MESSAGE_RECEIVED"));
        assertTrue(logs, logs.contains("接收Registration Id : null"));
    }
}
