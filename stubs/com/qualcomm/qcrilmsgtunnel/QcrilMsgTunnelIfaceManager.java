/*
 * Stand-in for the radio tunnel service and the modem behind it, built on the project's own
 * MirilMsgTunnelIfaceManager. Every request and callback registration is recorded; each request
 * is answered with the next reply queued by the caller, in order (none queued: no bytes). An
 * indication injected for a sub goes through a MirilOemhookMsgTunnel, whose registrant's Handler
 * hands it to onCallbackForBcData, as the service does with the modem's indications.
 */
package com.qualcomm.qcrilmsgtunnel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qcrilhook.IOemHookCallback;
import com.xiaomi.mirilmsgtunnel.MirilMsgTunnelIfaceManager;
import com.xiaomi.mirilmsgtunnel.MirilOemhookMsgTunnel;

import org.codeaurora.telephony.utils.AsyncResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QcrilMsgTunnelIfaceManager extends MirilMsgTunnelIfaceManager {
    private static final String TAG = "QcrilMsgTunnelIfaceManager";

    /**
     * One request as it reached the tunnel: header and payload, the sub it was sent on, and the
     * package named by sendOemRilRequestRawEx (null for the others).
     */
    public static class Request {
        public final byte[] data;
        public final int sub;
        public String packageName;

        Request(byte[] data, int sub) {
            this.data = data;
            this.sub = sub;
        }
    }

    /** A queued answer: bytes, or a negative RIL error returned instead. */
    private static class Reply {
        final byte[] bytes;
        final int error;

        Reply(byte[] bytes, int error) {
            this.bytes = bytes;
            this.error = error;
        }
    }

    /** The per-sub indication path of the service. */
    private class SubTunnel extends MirilOemhookMsgTunnel {
        SubTunnel(int sub) {
            syncData(sub, mContext);
            setOnUnsolOemHookMiDataInd(mHandler, CMD_INVOKE_OEM_CALLBACK_FOR_IND_DATA, sub);
        }

        void indicate(byte[] data) {
            oemHookDataCommonInd(data);
        }
    }

    private final Context mContext;
    private final ArrayDeque<Reply> mReplies = new ArrayDeque<>();
    private final List<Request> mRequests = new ArrayList<>();
    private final List<Request> mRegistrations = new ArrayList<>();
    private final HashMap<Integer, SubTunnel> mSubTunnels = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CMD_INVOKE_OEM_CALLBACK_FOR_IND_DATA) {
                onCallbackForBcData((AsyncResult) msg.obj);
            }
        }
    };

    public QcrilMsgTunnelIfaceManager(Context context) {
        mContext = context;
        syncServiceContext(context);
    }

    public synchronized void queueReply(byte[] reply) {
        mReplies.add(new Reply(reply, 0));
    }

    /** The next request gets this negative value back instead of bytes. */
    public synchronized void queueError(int error) {
        mReplies.add(new Reply(null, error));
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(mRequests);
    }

    /** The request bytes and sub of each registerOemHookCallback, in order. */
    public synchronized List<Request> getRegistrations() {
        return new ArrayList<>(mRegistrations);
    }

    /** The modem sends an indication on a sub. */
    public void injectIndication(int sub, byte[] data) {
        SubTunnel tunnel = mSubTunnels.get(sub);
        if (tunnel == null) {
            tunnel = new SubTunnel(sub);
            mSubTunnels.put(sub, tunnel);
        }
        tunnel.indicate(data);
    }

    private synchronized Reply take(byte[] request, int sub) {
        mRequests.add(new Request(Arrays.copyOf(request, request.length), sub));
        return mReplies.poll();
    }

    @Override
    public boolean registerOemHookCallback(IOemHookCallback oemHookCb, String bcName, byte[] request, int sub) {
        synchronized (this) {
            mRegistrations.add(new Request(request, sub));
        }
        return super.registerOemHookCallback(oemHookCb, bcName, request, sub);
    }

    @Override
    public int sendOemRilRequestRawEx(String packageName, byte[] request, byte[] response, int sub) {
        int ret = super.sendOemRilRequestRawEx(packageName, request, response, sub);
        synchronized (this) {
            mRequests.get(mRequests.size() - 1).packageName = packageName;
        }
        return ret;
    }

    @Override
    public int sendOemRilRequestRaw(byte[] request, byte[] response, int sub) {
        Reply reply = take(request, sub);
        if (reply == null) {
            return 0;
        }
        if (reply.bytes == null) {
            return reply.error;
        }
        int count = Math.min(reply.bytes.length, response.length);
        System.arraycopy(reply.bytes, 0, response, 0, count);
        return count;
    }

    @Override
    public void sendOemRilRequestRawAsync(byte[] request, IOemHookCallback responseCallback, int sub) {
        Reply reply = take(request, sub);
        byte[] bytes = reply == null ? null : reply.bytes;
        mHandler.post(() -> {
            try {
                responseCallback.onOemHookResponse(bytes, sub);
            } catch (RemoteException e) {
                Log.e(TAG, "onOemHookResponse failed", e);
            }
        });
    }
}
