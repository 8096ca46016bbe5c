/*
 * Checks the tunnel path of the hook's request calls: the QOEMHOOK header with its request id and
 * payload length, the sub each request goes to, and native-order replies. It also checks null on
 * each kind of failure, asynchronous replies delivered to the caller's message, and indications
 * routed to registered handlers and registrants until they unregister. Each test builds its own
 * rig, some under a given package name.
 */
package com.xiaomi.mirilhook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.Registrant;
import android.os.SystemProperties;

import com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelIfaceManager;
import com.xiaomi.modem.HookRig;
import com.xiaomi.modem.OemHookAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiRilHookAidlQcomTest {
    /**
     * Used both when registering and when injecting indications, so delivery is matched by this
     * name.
     */
    private static final String BC_NAME = "com.example.MODEM_EVENT";

    @Test
    public void syncRequestCarriesTheHeaderOnTheGivenPhoneAndReturnsANativeOrderReply() {
        SystemProperties.set("persist.radio.multisim.config", "dsds");
        HookRig rig = new HookRig();
        OemHookAgent hook = rig.ready();
        // The queued reply is the ints 0 and 7, which the buffer returns in that order.
        rig.reply(0, 7);

        ByteBuffer reply = hook.onHookCommonMsgSyncBySub(0x55, 1);
        assertEquals(ByteOrder.nativeOrder(), reply.order());
        assertEquals(0, reply.getInt());
        assertEquals(7, reply.getInt());

        QcrilMsgTunnelIfaceManager.Request request = rig.requests().get(0);
        assertEquals(1, request.sub);
        // The header is eight ASCII bytes, then the request id at byte 8, then at byte 12 the
        // length of everything after the 16-byte header.
        assertEquals("QOEMHOOK", new String(request.data, 0, 8, StandardCharsets.US_ASCII));
        ByteBuffer header = ByteBuffer.wrap(request.data).order(ByteOrder.nativeOrder());
        assertEquals(524970, header.getInt(8));
        assertEquals(request.data.length - 16, header.getInt(12));
        assertEquals(0x55, rig.lastPayload().getInt());
    }

    @Test
    public void syncRequestGivesNullOnEveryFailure() {
        HookRig rig = new HookRig();
        OemHookAgent hook = rig.ready();
        assertNull(hook.onHookCommonMsgSyncBySub(0x55, 1));      // one phone: 1 is out of range
        assertEquals(0, rig.requests().size());
        assertNull(hook.onHookCommonMsgSyncBySub(0x55, 0));      // nothing came back
        rig.tunnel.queueError(-2);
        assertNull(hook.onHookCommonMsgSyncBySub(0x55, 0));      // the tunnel reports an error
        // Only the two in-range calls reached the tunnel.
        assertEquals(2, rig.requests().size());

        // Under another package name the hook sends nothing and returns null, even with a reply
        // queued.
        HookRig outsider = new HookRig("com.example.other");
        outsider.reply(0);
        assertNull(outsider.ready().onHookCommonMsgSyncBySub(0x55, 0));
        assertEquals(0, outsider.requests().size());
    }

    @Test
    public void asyncReplyReachesTheCallersMessage() {
        // The reply is queued before the call and reaches the handler on the main looper once it
        // is idled.
        HookRig rig = new HookRig("com.android.phone");
        OemHookAgent hook = rig.ready();
        rig.reply(0, 9);
        List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));

        assertTrue(hook.onHookCommonMsgBySub(0x55, 0, handler.obtainMessage(3)));
        assertEquals(0x55, rig.lastPayload().getInt());
        HookRig.idle();
        assertEquals(1, replies.size());
        assertEquals(3, replies.get(0).what);
        // The AsyncResult holds the reply bytes exactly as queued.
        assertArrayEquals(HookRig.ints(0, 9).array(), (byte[]) ((AsyncResult) replies.get(0).obj).result);
    }

    @Test
    public void registeredHandlerAndRegistrantGetTheirIndicationsUntilUnregistered() {
        HookRig rig = new HookRig("com.xiaomi.mtb");
        OemHookAgent hook = rig.ready();
        List<Object> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(),
                msg -> got.add(msg.what + ":" + new String((byte[]) ((AsyncResult) msg.obj).result, StandardCharsets.UTF_8)));
        Object token = new Object();

        assertTrue(hook.registerOemHookRegistrant(handler, 1, token, BC_NAME, HookRig.ints(5).array()));
        // Registering the same handler, what and token again is refused.
        assertFalse(hook.registerOemHookRegistrant(handler, 1, token, BC_NAME, HookRig.ints(5).array()));
        QcrilMsgTunnelIfaceManager.Request registration = rig.tunnel.getRegistrations().get(0);
        // The tunnel registration holds 1, this process's pid and the data passed in, and it goes
        // to sub 0.
        assertArrayEquals(HookRig.ints(1, Process.myPid(), 5).array(), registration.data);
        assertEquals(0, registration.sub);

        rig.tunnel.injectIndication(0, HookRig.indication(BC_NAME, "up"));
        HookRig.idle();
        assertEquals(Arrays.asList("1:up"), got);
        assertTrue(hook.unRegisterOemHookRegistrant(handler, 1, token));

        // The Registrant wraps the same handler with what 2, so its deliveries are told apart by
        // the 2: prefix.
        Registrant registrant = new Registrant(handler, 2, null);
        assertTrue(hook.registerOemHookRegistrant(registrant, BC_NAME));
        rig.tunnel.injectIndication(0, HookRig.indication(BC_NAME, "on"));
        HookRig.idle();
        assertEquals(Arrays.asList("1:up", "2:on"), got);
        assertTrue(hook.unRegisterOemHookRegistrant(registrant));

        // After both unregister calls the indication reaches no one.
        rig.tunnel.injectIndication(0, HookRig.indication(BC_NAME, "down"));
        HookRig.idle();
        assertEquals(2, got.size());
    }

    @Test
    public void networkScanRequestsReachTheTunnelForTheSlot() {
        HookRig rig = new HookRig();
        OemHookAgent hook = rig.ready();
        // Both scan calls succeed with no reply queued, and each request goes to sub 1.
        assertTrue(hook.qcRilPerformIncrManualScan(1));
        assertTrue(hook.qcRilAbortNetworkScan(1));
        assertEquals(2, rig.requests().size());
        assertEquals(1, rig.requests().get(0).sub);
        assertEquals(1, rig.requests().get(1).sub);
    }
}
