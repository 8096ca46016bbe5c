package com.xiaomi.modem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelIfaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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
        reply.putInt(0).putInt(4).put(new byte[] {1, 2, 3, 4});
        rig.tunnel.queueReply(reply.array());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, ready[0].nvReadBytes(1, 550));

        assertEquals(1, rig.requests().size());
        QcrilMsgTunnelIfaceManager.Request request = rig.requests().get(0);
        assertEquals(0, request.sub);
        assertEquals("QOEMHOOK", new String(Arrays.copyOf(request.data, 8), StandardCharsets.US_ASCII));
        ByteBuffer header = ByteBuffer.wrap(request.data).order(ByteOrder.nativeOrder());
        assertEquals(524970, header.getInt(8));
        assertEquals(request.data.length - 16, header.getInt(12));
        ByteBuffer payload = rig.lastPayload();
        assertEquals(1, payload.getInt());   // NV read
        assertEquals(1, payload.getInt());   // sub
        assertEquals(550, payload.getInt()); // NV item
    }
}
