/*
 * Tests how the tunnel manager keeps OEM hook callback registrations and hands indications to
 * them. Callbacks are kept in two ways: by callback, and by package name through the
 * MiBroadcastData calls. The tests also cover how registrations are removed, either by an explicit
 * unregister, by a newer registration that replaces older ones, or by a callback that throws. Each
 * test registers Recorder callbacks with an int request and then injects an indication of the form
 * [name length][name][payload] on a sub. It idles the main looper so that delivery runs before the
 * Recorder lists are checked.
 */
package com.xiaomi.mirilmsgtunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.os.SystemProperties;

import com.qualcomm.qcrilhook.OemHookCallback;
import com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelIfaceManager;
import com.xiaomi.modem.HookRig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MirilMsgTunnelIfaceManagerTest {
    private static final String BC = "com.example.EVENT";
    private static final String HYDRA = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";

    /** A caller's callback: what it got, as "sub:payload". */
    static class Recorder extends OemHookCallback {
        final List<String> got = new ArrayList<>();
        boolean gone;

        @Override
        public void onOemHookCallback(String bcName, byte[] response, int phoneId) throws RemoteException {
            // The delivery is recorded before any throw, so a dead caller still counts the one
            // call that reached it.
            got.add(phoneId + ":" + new String(response, StandardCharsets.UTF_8));
            if (gone) {
                throw new RemoteException("caller died");
            }
        }
    }

    private QcrilMsgTunnelIfaceManager tunnel;

    @Before
    public void setUp() {
        // Set before each HookRig is built, so every test starts with this multi-SIM setting.
        SystemProperties.set("persist.radio.multisim.config", "dsds");
        tunnel = new HookRig().tunnel;
    }

    private void indicate(int sub, String bcName, String payload) {
        // Injected indications are handled on the main looper, so nothing reaches a Recorder until
        // idle() drains it.
        tunnel.injectIndication(sub, HookRig.indication(bcName, payload));
        HookRig.idle();
    }

    private static byte[] request(int... ints) {
        return HookRig.ints(ints).array();
    }

    @Test
    public void registrationsAreKeptUntilUnregistered() {
        Recorder plain = new Recorder();
        Recorder byPackage = new Recorder();
        assertTrue(tunnel.registerOemHookCallback(plain, BC, request(1, 100), 0));
        // Both register calls must return true: one registration is keyed by callback and the
        // other by package name, and each gets the same "0:a".
        assertTrue(tunnel.registerOemHookCallbackForMiBroadcastData("com.example.app", byPackage, BC, request(2, 200), 0));
        indicate(0, BC, "a");
        assertEquals(Arrays.asList("0:a"), plain.got);
        assertEquals(Arrays.asList("0:a"), byPackage.got);

        tunnel.unRegisterOemHookCallback(plain);
        // Removing by package name stops byPackage. Removing by callback stops plain. Neither
        // Recorder grows past its single "a".
        tunnel.unRegisterOemHookCallbackForMiBroadcastData("com.example.app");
        indicate(0, BC, "b");
        assertEquals(1, plain.got.size());
        assertEquals(1, byPackage.got.size());

        Recorder again = new Recorder();
        tunnel.registerOemHookCallbackForMiBroadcastData("com.example.app", again, BC, request(2, 200), 0);
        // A package registration can also be removed by passing its callback object instead of the
        // package name.
        tunnel.unRegisterOemHookCallbackForMiBroadcastData(again);
        indicate(0, BC, "c");
        assertEquals(0, again.got.size());
    }

    @Test
    public void aRestartedProcessDropsItsOldRegistrationsFromBothMaps() {
        Recorder oldPlain = new Recorder();
        Recorder oldByPackage = new Recorder();
        Recorder otherProcess = new Recorder();
        Recorder restarted = new Recorder();
        tunnel.registerOemHookCallback(oldPlain, BC, request(1, 100), 0);
        tunnel.registerOemHookCallbackForMiBroadcastData("com.xiaomi.mtb", oldByPackage, BC, request(1, 100), 0);
        tunnel.registerOemHookCallback(otherProcess, BC, request(2, 300), 0);
        // This registration shares the first int 1 with the two earlier (1, 100) entries but has a
        // different second int. The test expects both earlier entries to be dropped, whichever way
        // they were kept. The (2, 300) registration is left alone.
        tunnel.registerOemHookCallback(restarted, BC, request(1, 101), 0);

        indicate(0, BC, "x");
        assertEquals(0, oldPlain.got.size());
        assertEquals(0, oldByPackage.got.size());
        assertEquals(1, otherProcess.got.size());
        assertEquals(1, restarted.got.size());
    }

    @Test
    public void dispatchMatchesTheNameTheSubAndTheHydraClient() {
        Recorder sub0 = new Recorder();
        Recorder anySub = new Recorder();
        Recorder otherName = new Recorder();
        Recorder hydra3 = new Recorder();
        Recorder hydra4 = new Recorder();
        tunnel.registerOemHookCallback(sub0, BC, request(1, 100), 0);
        // Registered for sub 2, this one receives the indications on both sub 0 and sub 1. The
        // sub-0 registration gets only "0:a".
        tunnel.registerOemHookCallback(anySub, BC, request(1, 100), 2);
        tunnel.registerOemHookCallback(otherName, "com.example.OTHER", request(1, 100), 0);
        // For the HYDRA name a third request int is given. An indication whose payload starts with
        // int 3 reaches only the registration whose third int is 3.
        tunnel.registerOemHookCallback(hydra3, HYDRA, request(1, 100, 3), 2);
        tunnel.registerOemHookCallback(hydra4, HYDRA, request(1, 100, 4), 2);

        indicate(0, BC, "a");
        indicate(1, BC, "b");
        assertEquals(Arrays.asList("0:a"), sub0.got);
        assertEquals(Arrays.asList("0:a", "1:b"), anySub.got);
        assertEquals(0, otherName.got.size());

        tunnel.injectIndication(1, HookRig.indication(HYDRA, HookRig.ints(3, 1).array()));
        HookRig.idle();
        assertEquals(1, hydra3.got.size());
        assertEquals(0, hydra4.got.size());
    }

    @Test
    public void aCallbackWhoseCallerDiedIsRemovedFromBothMaps() {
        Recorder dead = new Recorder();
        dead.gone = true;
        tunnel.registerOemHookCallback(dead, BC, request(1, 100), 0);
        // The same dead Recorder is kept both by callback and by package name.
        tunnel.registerOemHookCallbackForMiBroadcastData("com.example.app", dead, BC, request(1, 100), 0);
        indicate(0, BC, "a");
        // Only one call is recorded even though there are two registrations, so the first throw
        // stops the callback from being reached through its other entry.
        assertEquals(1, dead.got.size());
        indicate(0, BC, "b");
        // After the throw neither registration is left, so "b" is never recorded.
        assertEquals(1, dead.got.size());
    }
}
