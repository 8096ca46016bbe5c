/*
 * Checks the tunnel's handling of raw indication bytes in three formats: the old one, the
 * version-100 header, and the PDC actions. It also checks that inputs it cannot parse are dropped.
 * setUp registers one callback for BC on sub 5, and that callback records "name:payload". Each
 * indicate call injects the data, idles the looper and returns every broadcast the app has sent so
 * far. Counts therefore grow across calls within a test.
 */
package com.xiaomi.modem.modemipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.RemoteException;

import com.qualcomm.qcrilhook.OemHookCallback;
import com.xiaomi.modem.HookRig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Indications as the tunnel service receives them: broadcast where asked, then handed to callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ModemIpcCallbackAgentTest {
    private static final String BC = "com.example.EVENT";

    private HookRig rig;
    private final List<String> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        rig = new HookRig();
        rig.tunnel.registerOemHookCallback(new OemHookCallback() {
            @Override
            public void onOemHookCallback(String bcName, byte[] response, int phoneId) throws RemoteException {
                delivered.add(bcName + ":" + new String(response, StandardCharsets.UTF_8));
            }
        }, BC, HookRig.ints(1, 100).array(), 5);
    }

    private List<Intent> indicate(int sub, byte[] data) {
        rig.tunnel.injectIndication(sub, data);
        HookRig.idle();
        return shadowOf(rig.app).getBroadcastIntents();
    }

    /** The version 100 header: send flag, then a package name when its length is given. */
    private static byte[] versioned(int version, int send, String pkg, int pkgLen, byte[] rest) {
        if (pkg == null) {
            // Layout: int version, byte send flag, byte 0 meaning no package, then the rest.
            return HookRig.pack(version, (byte) send, (byte) 0, rest);
        }
        // With a package: the flag byte is 1, then an int length and the name's bytes. The length
        // is taken separately so that a length not matching the name can be built.
        return HookRig.pack(version, (byte) send, (byte) 1, pkgLen, pkg, rest);
    }

    @Test
    public void oldFormatIsBroadcastWholeAndDelivered() {
        List<Intent> sent = indicate(1, HookRig.indication(BC, "hi"));
        assertEquals(1, sent.size());
        assertEquals(BC, sent.get(0).getAction());
        // The old format is broadcast without a target package. BROADCAST_CONTEXT holds only the
        // payload, with the name and its length removed.
        assertNull(sent.get(0).getPackage());
        assertEquals(1, sent.get(0).getIntExtra("BROADCAST_SUB", -1));
        assertArrayEquals("hi".getBytes(StandardCharsets.UTF_8), sent.get(0).getByteArrayExtra("BROADCAST_CONTEXT"));
        assertEquals(1, delivered.size());
    }

    @Test
    public void versionedHeaderGoesToItsPackageOrOnlyToCallbacks() {
        List<Intent> sent = indicate(0, versioned(100, 1, "com.example.app", 15, HookRig.indication(BC, "to app")));
        assertEquals(1, sent.size());
        assertEquals("com.example.app", sent.get(0).getPackage());
        assertArrayEquals("to app".getBytes(StandardCharsets.UTF_8), sent.get(0).getByteArrayExtra("BROADCAST_CONTEXT"));

        sent = indicate(0, versioned(100, 0, null, 0, HookRig.indication(BC, "quiet")));
        // The list is cumulative, so a size of 1 means the send-flag-0 indication was not
        // broadcast, yet its callback still ran.
        assertEquals(1, sent.size());
        assertEquals(List.of(BC + ":to app", BC + ":quiet"), delivered);
    }

    @Test
    public void malformedIndicationsAreDropped() {
        byte[] rest = HookRig.indication(BC, "x");
        // The malformed cases, in order: version 101, a package length of 0, a length of 51 for a
        // 1-byte name, nothing after the header, and 2 bytes in all.
        indicate(0, versioned(101, 1, null, 0, rest));
        indicate(0, versioned(100, 1, "", 0, rest));
        indicate(0, versioned(100, 1, "p", 51, rest));
        indicate(0, versioned(100, 1, null, 0, new byte[0]));
        indicate(0, new byte[] {1, 2});
        assertEquals(0, shadowOf(rig.app).getBroadcastIntents().size());
        assertEquals(0, delivered.size());

        indicate(2, rest);
        assertEquals(0, shadowOf(rig.app).getBroadcastIntents().size());
        // The same old-format bytes on sub 2 reach the callback but are not broadcast.
        assertEquals(1, delivered.size());
    }

    @Test
    public void pdcActionsCarryTheirOwnExtras() {
        indicate(0, HookRig.indication("qualcomm.intent.action.ACTIN_PDC_VALIDATE_DUMPED", "dump"));
        // Fields: result 0, index 2, then the lengths 3, 0 and 2 that split "abcxy" into "abc", ""
        // and "xy".
        byte[] validation = HookRig.pack(0, 2, 3, 0, 2, "abcxy");
        List<Intent> sent = indicate(0, HookRig.indication("qualcomm.intent.action.ACTION_PDC_CONFIGS_VALIDATION", validation));

        assertArrayEquals("dump".getBytes(StandardCharsets.UTF_8), sent.get(0).getByteArrayExtra("dump_file"));
        Intent check = sent.get(1);
        assertEquals(0, check.getIntExtra("result", -1));
        assertEquals(2, check.getIntExtra("index", -1));
        assertEquals("abc", check.getStringExtra("nv_item"));
        assertEquals("", check.getStringExtra("ref_value"));
        assertEquals("xy", check.getStringExtra("cur_value"));
    }
}
