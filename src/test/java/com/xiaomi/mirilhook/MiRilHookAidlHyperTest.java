/*
 * With the hyper AIDL property set, checks that synchronous, asynchronous and broadcast-named hook
 * requests all go through the telephony manager to the requested phone under request id 524970,
 * with the sub-op first in the data, and that none of them reaches the tunnel.
 */
package com.xiaomi.mirilhook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;

import com.xiaomi.modem.HookRig;
import com.xiaomi.modem.OemHookAgent;
import com.xiaomi.telephony.XmTelephonyManagerInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiRilHookAidlHyperTest {
    @Test
    public void sendsGoThroughTheTelephonyManagerOnTheGivenPhone() {
        SystemProperties.set("persist.radio.multisim.config", "dsds");
        SystemProperties.set("ro.vendor.radio.hyper_aidl", "true");
        XmTelephonyManagerInner telephony = XmTelephonyManagerInner.getDefault();
        // The telephony manager is a process-wide default, so its queued replies and logged
        // requests are reset before use.
        telephony.reset();
        HookRig rig = new HookRig();
        OemHookAgent hook = rig.ready();

        telephony.queueReply(HookRig.ints(0, 7).array());
        ByteBuffer reply = hook.onHookCommonMsgSyncBySub(0x55, 1);
        assertEquals(7, reply.getInt(4));

        List<Bundle> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> replies.add(msg.getData()));
        telephony.queueReply(HookRig.ints(0, 8).array());
        // The asynchronous reply arrives as message data holding the phone id and the raw reply
        // bytes under the keys checked below.
        assertTrue(hook.onHookCommonMsgBySub(0x56, 1, handler.obtainMessage(4)));
        HookRig.idle();
        assertEquals(1, replies.get(0).getInt("phone_id"));
        assertArrayEquals(HookRig.ints(0, 8).array(), replies.get(0).getByteArray("byte_array"));

        // A third request is sent through MiRilHookAidlHyper directly with a broadcast name, also
        // to phone 1.
        new MiRilHookAidlHyper(rig.app, null).sendQcRilHookMsgSync("bc", 524970, new byte[] {1}, 1);

        List<XmTelephonyManagerInner.Request> sent = telephony.getRequests();
        assertEquals(3, sent.size());
        for (XmTelephonyManagerInner.Request request : sent) {
            assertEquals(1, request.phoneId);
            assertEquals(524970, request.msgId);
        }
        assertEquals(0x55, ByteBuffer.wrap(sent.get(0).data).order(reply.order()).getInt());
        assertEquals(0x56, ByteBuffer.wrap(sent.get(1).data).order(reply.order()).getInt());
        assertEquals(0, rig.requests().size());
    }
}
