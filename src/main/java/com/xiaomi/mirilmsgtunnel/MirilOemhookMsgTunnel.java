/*
 * Forwards OEM hook indication data for one instance to a single registered handler. syncData
 * stores the instance id and context and hands the context to ModemIpcCallbackAgent and
 * ModemUtils. It should run first, because oemHookDataCommonInd passes mInstanceId to
 * ModemIpcCallbackAgent.broadcastRildDataIndIfneed. Only the bytes that call returns are sent on,
 * wrapped as the result of an AsyncResult.
 */
package com.xiaomi.mirilmsgtunnel;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.modem.ModemUtils;
import com.xiaomi.modem.modemipc.ModemIpcCallbackAgent;

import org.codeaurora.telephony.utils.AsyncResult;
import org.codeaurora.telephony.utils.Registrant;

public class MirilOemhookMsgTunnel {
    private static String TAG = "MirilOemhookMsgTunnel";
    private Integer mInstanceId;
    private Context mContext;
    /**
     * Holds only one registrant; each call to setOnUnsolOemHookMiDataInd replaces the one before.
     */
    protected Registrant mUnsolOemHookMiDataIndRegistrant = null;

    static final int EVENT_OEMHOOK_UNSOL_BROADCASET          = 0;
    static final int EVENT_OEMHOOK_UNSOL_NOTIFY_REGISTRANT   = 1;

    protected void syncData(Integer instanceId, Context context) {
      mInstanceId = instanceId;
      mContext = context;
      ModemIpcCallbackAgent.onInitContext(mContext);
      ModemUtils.onInitContext(mContext);
    }

    private static void log(String string) {
        Log.d(TAG, string);
    }

    /**
     * A null return from broadcastRildDataIndIfneed means nothing is forwarded. Any exception is
     * logged and swallowed, so the caller never sees a failure.
     */
    protected void oemHookDataCommonInd(byte[] data) {
        try {
            byte[] dataNew = ModemIpcCallbackAgent.broadcastRildDataIndIfneed(
                data, mInstanceId);
            if (dataNew == null) {
                log("oemHookDataCommonInd, dataNew is null");
                return;
            }
            if(mUnsolOemHookMiDataIndRegistrant != null){
                log("mUnsolOemHookMiDataIndRegistrant.notifyRegistrant");
                mUnsolOemHookMiDataIndRegistrant.notifyRegistrant(
                    new AsyncResult(null, dataNew, null));
            }
        } catch (Exception e) {
            log("oemHookDataCommonInd, happen Exception: "+e);
        }
    }

    public void setOnUnsolOemHookMiDataInd(Handler h, int what, Object obj) {
        log("setOnUnsolOemHookMiDataInd, mUnsolOemHookMiDataIndRegistrant = "+mUnsolOemHookMiDataIndRegistrant+", sub = "+mInstanceId+", what = "+what+", h = "+h+", obj = "+obj);
        mUnsolOemHookMiDataIndRegistrant = new Registrant (h, what, obj);
    }

    /**
     * The registrant is cleared but the field stays set, so oemHookDataCommonInd still passes its
     * null check and calls notifyRegistrant on the cleared registrant.
     */
    public void unSetOnUnsolOemHookMiDataInd() {
        log("unSetOnUnsolOemHookMiDataInd, mUnsolOemHookMiDataIndRegistrant = "+mUnsolOemHookMiDataIndRegistrant+", sub = "+mInstanceId);
        if (mUnsolOemHookMiDataIndRegistrant != null) {
            mUnsolOemHookMiDataIndRegistrant.clear();
        }
    }
}
