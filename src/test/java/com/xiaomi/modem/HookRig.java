package com.xiaomi.modem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.RegistrantList;

import com.qualcomm.qcrilhook.QcRilHook;
import com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelIfaceManager;
import com.xiaomi.mirilhook.HydraDataManager;
import com.xiaomi.mirilhook.MiRilHook;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device for a test: runs as a caller process, starts the tunnel stand-in where
 * QcRilHook binds it, and resets the process-wide hook state left by an earlier test.
 */
public final class HookRig {
    public final Application app = RuntimeEnvironment.getApplication();
    public final QcrilMsgTunnelIfaceManager tunnel = new QcrilMsgTunnelIfaceManager(app);

    public HookRig(String processName) {
        ShadowProcess.setProcessName(processName);
        resetStatic(OemHookAgent.class, "mHookAgent", null);
        resetStatic(OemHookAgent.class, "mMiRilHookReady", false);
        resetStatic(OemHookAgent.class, "mOemHookMakeRetryCount", 0);
        resetStatic(OemHookAgent.class, "mHookReadyCallbacks", new ArrayList<>());
        resetStatic(OemHookAgent.class, "mHookDisconnectedCallbacks", new ArrayList<>());
        resetStatic(OemHookAgent.class, "mHookReadyRegistrants", new RegistrantList());
        resetStatic(OemHookAgent.class, "mHookDisconnectedRegistrants", new RegistrantList());
        resetStatic(MiRilHook.class, "gLegacyHookInterfaceUpdateMask", -1);
        resetStatic(MiRilHook.class, "mHookAndroidVersion", 0);
        resetStatic(HydraDataManager.class, "mStatsClientId", 10);
        resetStatic(MiRilHook.class, "mAidlHyper", null);
        shadowOf(app).setComponentNameAndServiceForBindService(QcRilHook.TUNNEL_SERVICE, tunnel);
    }

    public HookRig() {
        this("com.xiaomi.mtb");
    }

    /** Builds the hook as a caller does and lets the tunnel connect. */
    public OemHookAgent ready() {
        OemHookAgent.registerHookReadyCallback(null, app);
        idle();
        return OemHookAgent.getHook();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A native-order buffer of the given ints, for a queued reply or an expected payload. */
    public static ByteBuffer ints(int... values) {
        ByteBuffer buf = ByteBuffer.allocate(values.length * 4).order(ByteOrder.nativeOrder());
        for (int v : values) {
            buf.putInt(v);
        }
        return buf;
    }

    /** An indication as the modem sends it: [name length][name][payload]. */
    public static byte[] indication(String bcName, byte[] payload) {
        byte[] name = bcName.getBytes(StandardCharsets.US_ASCII);
        return pack(name.length, name, payload);
    }

    public static byte[] indication(String bcName, String payload) {
        return indication(bcName, payload.getBytes(StandardCharsets.UTF_8));
    }

    public void reply(int... values) {
        tunnel.queueReply(ints(values).array());
    }

    public List<QcrilMsgTunnelIfaceManager.Request> requests() {
        return tunnel.getRequests();
    }

    /** Ints, strings (their bytes), single bytes and byte arrays laid out as a packer does. */
    public static byte[] pack(Object... fields) {
        ByteBuffer buf = ByteBuffer.allocate(4096).order(ByteOrder.nativeOrder());
        for (Object field : fields) {
            if (field instanceof Integer) {
                buf.putInt((Integer) field);
            } else if (field instanceof Byte) {
                buf.put((Byte) field);
            } else if (field instanceof String) {
                buf.put(((String) field).getBytes(StandardCharsets.UTF_8));
            } else {
                buf.put((byte[]) field);
            }
        }
        byte[] out = new byte[buf.position()];
        buf.flip();
        buf.get(out);
        return out;
    }

    /** The last request's payload, past the 16-byte header, in native order. */
    public ByteBuffer lastPayload() {
        List<QcrilMsgTunnelIfaceManager.Request> all = requests();
        byte[] data = all.get(all.size() - 1).data;
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        buf.position(16);
        return buf;
    }

    static void resetStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
