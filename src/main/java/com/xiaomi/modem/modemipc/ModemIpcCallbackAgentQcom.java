/*
 * Connects the dispatch in ModemIpcCallbackAgent to one IOemHookCallback. onModemIpcCallback
 * forwards each matched indication to that callback. A RemoteException from the call makes the
 * agent unregister the callback from the MirilMsgTunnelIfaceManager in both of its registration
 * lists. The optional package name is only stored and handed out through getPackageName.
 */
package com.xiaomi.modem.modemipc;

import android.os.RemoteException;

import com.qualcomm.qcrilhook.IOemHookCallback;
import com.xiaomi.mirilmsgtunnel.MirilMsgTunnelIfaceManager;

/**
 * ModemIpcCallbackAgentQcom
 */
public class ModemIpcCallbackAgentQcom extends ModemIpcCallbackAgent {
    private static final String LOG_TAG = "ModemIpcCallbackAgentQcom";

    /**
     * May be null, in which case forwarding and removal both do nothing.
     */
    private IOemHookCallback mCallback;
    private String mPackageName = null;

    private MirilMsgTunnelIfaceManager mIpcCbMgr;

    /**
     * This constructor leaves mPackageName null.
     */
    public ModemIpcCallbackAgentQcom(IOemHookCallback callback, MirilMsgTunnelIfaceManager ipcCbMgr) {
        mCallback = callback;
        mIpcCbMgr = ipcCbMgr;

        log("Constructor, mCallback = " + mCallback + ", mIpcCbMgr = " + mIpcCbMgr);
    }

    public ModemIpcCallbackAgentQcom(IOemHookCallback callback, String packageName, MirilMsgTunnelIfaceManager ipcCbMgr) {
        mCallback = callback;
        mPackageName = packageName;

        mIpcCbMgr = ipcCbMgr;

        log("Constructor, mCallback = " + mCallback + ", mPackageName = " + mPackageName + ", mIpcCbMgr = " + mIpcCbMgr);
    }

    /**
     * onModemIpcCallback
     * @param bcName name of broadcast
     * @param byteBroadCastContext the bytes of context
     * @param sub the subscription ID
     */
    public void onModemIpcCallback(String bcName, byte[] byteBroadCastContext, int sub) {
        log("onModemIpcCallback" +
                ", bcName = " + bcName +
                ", request = " + byteBroadCastContext +
                ", sub = " + sub +
                ", mCallback = " + mCallback +
                ", mContext = " + mContext +
                ", mPackageName = " + mPackageName);

        if (mCallback == null) {
            log("mCallback is null, do nothing");
            return;
        }

        // A RuntimeException is only logged and the callback stays registered. A RemoteException
        // from the binder call instead triggers removal.
        try {
            mCallback.onOemHookCallback(bcName, byteBroadCastContext, sub);
        } catch (RuntimeException e) {
            log("onModemIpcCallback failed, RuntimeException:" + e.toString());
            e.printStackTrace();
        } catch (RemoteException e) {
            log("onModemIpcCallback failed, RemoteException:" + e.toString());
            e.printStackTrace();

            onModemIpcRemoveCallback();
        }
    }

    /**
     * onModemIpcRemoveCallback
     */
    public void onModemIpcRemoveCallback() {
        log("onModemIpcRemoveCallback" +
                ", mIpcCbMgr = " + mIpcCbMgr +
                ", mContext = " + mContext +
                ", mCallback = " + mCallback);

        if (mCallback == null) {
            log("mCallback is null, do nothing");
            return;
        }

        // Removal needs both the callback and the manager; if either is missing, nothing is
        // unregistered.
        if (mIpcCbMgr == null) {
            log("mIpcCbMgr is null, do nothing");
            return;
        }

        // The same callback is removed from both registration paths, the plain one and the one for
        // broadcast data.
        mIpcCbMgr.unRegisterOemHookCallback(mCallback);
        mIpcCbMgr.unRegisterOemHookCallbackForMiBroadcastData(mCallback);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public IOemHookCallback getCallback() {
        return mCallback;
    }

    /**
     * log
     * @param string log content
     */
    private static final void log(String string) {
        // Logs under this class's own tag, using the Context shared with the base class.
        ModemIpcLog.getInstance(mContext).log(LOG_TAG, string);
    }
}
