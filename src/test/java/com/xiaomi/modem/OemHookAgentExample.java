package com.xiaomi.modem;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The library as a caller uses it: mvn -B test -Dtest=OemHookAgentExample
 * The device's part (the caller's process, the tunnel service and the modem) is played by HookRig
 * and the tunnel stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class OemHookAgentExample {
    private static final String BC_NAME = "com.example.MODEM_EVENT";

    @Test
    public void run() {
        HookRig device = new HookRig("com.xiaomi.mtb");
        // The modem's answer to an NV read: status 0, length 4, then the item's bytes.
        device.tunnel.queueReply(ByteBuffer.allocate(12).order(ByteOrder.nativeOrder())
                .putInt(0).putInt(4).put(new byte[] {0x12, 0x34, 0x56, 0x78}).array());

        Handler events = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                byte[] payload = (byte[]) ((AsyncResult) msg.obj).result;
                System.out.println("indication " + BC_NAME + ": " + new String(payload, StandardCharsets.UTF_8));
            }
        };
        OemHookAgent.registerHookReadyCallback(hook -> {
            byte[] nv = hook.nvReadBytes(0, 550);
            System.out.println("NV 550 on sub 0: " + Arrays.toString(nv));
            hook.registerOemHookRegistrant(events, 1, null, BC_NAME);
        }, device.app);
        HookRig.idle();

        // The modem sends an indication on sub 0: [name length][name][payload].
        device.tunnel.injectIndication(0, HookRig.indication(BC_NAME, "signal changed"));
        HookRig.idle();
    }
}
