/*
 * Stand-in for the radio vendor's hook client base class. It binds the tunnel service, keeps its
 * interface in mService while connected and tells the MiRilHookCallback when the connection comes
 * up or goes away; both calls arrive later on the main looper, never inside the constructor.
 */
package com.qualcomm.qcrilhook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qcrilmsgtunnel.IQcrilMsgTunnel;
import com.xiaomi.mirilhook.MiRilHookCallback;
import com.xiaomi.modem.ModemUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class QcRilHook {
    private static final String LOG_TAG = "QcRilHook";

    /** The tunnel service this hook binds. */
    public static final ComponentName TUNNEL_SERVICE = new ComponentName(
            "com.qualcomm.qcrilmsgtunnel", "com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelService");

    private static final String OEM_IDENTIFIER = "QOEMHOOK";
    private static final int HEADER_SIZE = 16;
    private static final int QCRILHOOK_BASE = 0x80000;
    private static final int QCRIL_EVT_HOOK_PERFORM_INCR_MANUAL_SCAN = QCRILHOOK_BASE + 0x13;
    private static final int QCRIL_EVT_HOOK_ABORT_NETWORK_SCAN = QCRILHOOK_BASE + 0x14;

    protected IQcrilMsgTunnel mService = null;

    private final MiRilHookCallback mCallback;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IQcrilMsgTunnel.Stub.asInterface(service);
            Log.d(LOG_TAG, "onServiceConnected, mService = " + mService);
            if (mCallback != null) {
                mCallback.onQcRilHookReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOG_TAG, "onServiceDisconnected");
            mService = null;
            if (mCallback != null) {
                mCallback.onQcRilHookDisconnected();
            }
        }
    };

    public QcRilHook(Context context, MiRilHookCallback callback) {
        mCallback = callback;
        if (context == null) {
            Log.d(LOG_TAG, "no context, the tunnel service is not bound");
            return;
        }
        Intent intent = new Intent().setComponent(TUNNEL_SERVICE);
        boolean bound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Log.d(LOG_TAG, "bindService " + TUNNEL_SERVICE + " returns " + bound);
    }

    /**
     * Writes "QOEMHOOK", the request id and the payload length at the buffer's position.
     */
    public void addQcRilHookHeader(ByteBuffer buf, int requestId, int requestSize) {
        buf.put(OEM_IDENTIFIER.getBytes(StandardCharsets.US_ASCII));
        buf.putInt(requestId);
        buf.putInt(requestSize);
    }

    public boolean qcRilPerformIncrManualScan(int slot) {
        return sendHeaderOnly(QCRIL_EVT_HOOK_PERFORM_INCR_MANUAL_SCAN, slot);
    }

    public boolean qcRilAbortNetworkScan(int slot) {
        return sendHeaderOnly(QCRIL_EVT_HOOK_ABORT_NETWORK_SCAN, slot);
    }

    /**
     * True when the tunnel took the request for that slot without an error.
     */
    private boolean sendHeaderOnly(int requestId, int slot) {
        byte[] request = new byte[HEADER_SIZE];
        addQcRilHookHeader(ModemUtils.getBuffer(request), requestId, 0);
        IQcrilMsgTunnel service = mService;
        if (service == null) {
            return false;
        }
        try {
            return service.sendOemRilRequestRaw(request, new byte[HEADER_SIZE], slot) >= 0;
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "request " + requestId + " failed", e);
            return false;
        }
    }
}
