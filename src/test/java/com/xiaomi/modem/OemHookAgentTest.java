package com.xiaomi.modem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.qcrilhook.QcRilHook;

import com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelIfaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OemHookAgentTest {
    @Test
    public void readyHookSendsThroughTheTunnelAndParsesTheReply() {
        HookRig rig = new HookRig();
        OemHookAgent[] ready = new OemHookAgent[1];
        OemHookAgent.registerHookReadyCallback(hook -> ready[0] = hook, rig.app);
        HookRig.idle();
        assertNotNull(ready[0]);

        ByteBuffer reply = ByteBuffer.allocate(12).order(ByteOrder.nativeOrder());
        // Reply layout: status 0, length 4, then the four item bytes, which are all that
        // nvReadBytes returns.
        reply.putInt(0).putInt(4).put(new byte[] {1, 2, 3, 4});
        rig.tunnel.queueReply(reply.array());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, ready[0].nvReadBytes(1, 550));

        assertEquals(1, rig.requests().size());
        QcrilMsgTunnelIfaceManager.Request request = rig.requests().get(0);
        // The frame goes out on sub 0 even though the read asked for sub 1. The sub travels inside
        // the payload instead.
        assertEquals(0, request.sub);
        assertEquals("QOEMHOOK", new String(Arrays.copyOf(request.data, 8), StandardCharsets.US_ASCII));
        // The frame header is 16 bytes: 8 ASCII bytes, an int at offset 8, and at offset 12 the
        // payload length, which is the data length minus 16.
        ByteBuffer header = ByteBuffer.wrap(request.data).order(ByteOrder.nativeOrder());
        assertEquals(524970, header.getInt(8));
        assertEquals(request.data.length - 16, header.getInt(12));
        ByteBuffer payload = rig.lastPayload();
        assertEquals(1, payload.getInt());   // NV read
        assertEquals(1, payload.getInt());   // sub
        assertEquals(550, payload.getInt()); // NV item
    }

    @Test
    public void readyAndDisconnectReachEveryListenerAndTheHookComesBack() {
        HookRig rig = new HookRig();
        List<String> events = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> events.add("event " + msg.what));
        OemHookAgent.registerHookReadyCallback(hook -> events.add("ready " + (hook != null)), rig.app);
        OemHookAgent.registerHookReadyEvent(rig.app, handler, 1, null);
        OemHookAgent.registerHookDisconnectedCallback(() -> events.add("disconnected"), rig.app);
        OemHookAgent.registerHookDisconnectedEvent(rig.app, handler, 2, null);
        // Nothing is ready until the looper runs the bind.
        assertNull(OemHookAgent.getHook());

        HookRig.idle();
        OemHookAgent first = OemHookAgent.getHook();
        assertNotNull(first);
        OemHookAgent[] late = new OemHookAgent[1];
        OemHookAgent.registerHookReadyCallback(hook -> late[0] = hook, rig.app);
        // A callback registered after the hook is ready is called at once with the current hook,
        // without another idle.
        assertSame(first, late[0]);
        // Plain callbacks run before the Handler events are handled.
        assertEquals(Arrays.asList("ready true", "event 1"), events);

        events.clear();
        // Simulates the tunnel service dropping by calling the saved connection's disconnect
        // directly.
        ServiceConnection connection = shadowOf(rig.app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(QcRilHook.TUNNEL_SERVICE);
        HookRig.idle();
        assertNull(OemHookAgent.getHook());
        assertEquals(Arrays.asList("disconnected", "event 2"), events);

        events.clear();
        // The rebuild is not done 19 seconds after the disconnect but is done by 20. The extra
        // idle lets the new bind connect.
        shadowOf(Looper.getMainLooper()).idleFor(19, TimeUnit.SECONDS);
        assertNull(OemHookAgent.getHook());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        HookRig.idle();
        assertNotNull(OemHookAgent.getHook());
        assertNotSame(first, OemHookAgent.getHook());
        // Only the first ready callback writes to events. The late one only sets its array slot,
        // so "ready true" appears once.
        assertEquals(Arrays.asList("ready true", "event 1"), events);
    }
}
