/*
 * Keeps two registries of OEM hook callbacks, each mapping a callback agent to its registration
 * info. The package-aware registration fills mMapModemIpcCallbackInfo, and the plain registration
 * fills mMapModemIpcCallbackInfoNew. Before adding an entry, either registration purges older
 * entries from both maps whose stored request starts with the same first int as the new request
 * but a different second int. onCallbackForBcData passes each incoming payload to both maps
 * through ModemIpcCallbackAgent, old map first. Of the raw request methods, the plain one returns
 * 0 and the async one does nothing; the Ex variant only logs two ints from the request before
 * calling the plain one.
 */
package com.xiaomi.mirilmsgtunnel;

import android.content.Context;
import android.util.Log;

import com.qualcomm.qcrilhook.IOemHookCallback;
import com.qualcomm.qcrilmsgtunnel.IQcrilMsgTunnel;
import com.xiaomi.modem.ModemUtils;
import com.xiaomi.modem.modemipc.ModemIpcCallbackAgent;
import com.xiaomi.modem.modemipc.ModemIpcCallbackAgentQcom;
import com.xiaomi.modem.modemipc.ModemIpcCallbackInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.codeaurora.telephony.utils.AsyncResult;

public class MirilMsgTunnelIfaceManager extends IQcrilMsgTunnel.Stub {
    private static final String TAG = "MirilMsgTunnelIfaceManager";
    private static final int QCRIL_REQ_HOOK_OEM_COMMON = 524970;
    private static final int EVENT_OEMHOOK_MODEM_STATS_SWITCH_GET = 10;
    private static final int EVENT_OEMHOOK_MODEM_STATS_SWITCH_SET = 11;
    protected static final int CMD_INVOKE_OEM_CALLBACK_FOR_IND_DATA = 100;

    private static final int HYDRA_STATS_OPEN = 1;
    private static final int HYDRA_STATS_CLOSE = 0;

    /**
     * Entries from registerOemHookCallbackForMiBroadcastData, keyed by agents that carry a package
     * name; every change locks on this map itself.
     */
    private HashMap<ModemIpcCallbackAgent, ModemIpcCallbackInfo> mMapModemIpcCallbackInfo =
        new HashMap<ModemIpcCallbackAgent, ModemIpcCallbackInfo>();
    /**
     * Entries from registerOemHookCallback, keyed by agents without a package name; like the other
     * map, every change locks on the map.
     */
    private HashMap<ModemIpcCallbackAgent, ModemIpcCallbackInfo> mMapModemIpcCallbackInfoNew =
        new HashMap<ModemIpcCallbackAgent, ModemIpcCallbackInfo>();
    /**
     * Scratch list for clearOldOemHookCallback; agents are collected here and removed after the
     * keySet loop ends, since removing from a HashMap while iterating its keySet throws
     * ConcurrentModificationException.
     */
    private List<ModemIpcCallbackAgent> mListModemIpcCallbackToDel =
        new ArrayList<ModemIpcCallbackAgent>();
    private HashMap<String, Integer> mMapForHydraStatsSwitch = new HashMap<String, Integer>();
    private Context mServiceContext = null;

    protected void syncServiceContext(Context context) {
        mServiceContext = context;
    }

    private static void log(String string) {
        Log.d(TAG, string);
    }

    /**
     * Casts ar.result to byte[] and ar.userObj to Integer, so other types throw
     * ClassCastException; both maps get the same payload and the same Integer.
     */
    public void onCallbackForBcData(AsyncResult ar) {
        if (ar == null) {
            log("onCallbackForBcData, ar is null, do nothing");
            return;
        }
        ModemIpcCallbackAgent.callModemIpcCallbackForRild(mMapModemIpcCallbackInfo,
            ((byte []) ar.result), ((Integer) ar.userObj));
        ModemIpcCallbackAgent.callModemIpcCallbackForRild(mMapModemIpcCallbackInfoNew,
            ((byte []) ar.result), ((Integer) ar.userObj));
    }

    public void onCallbackForBcDataNew(AsyncResult ar) {
        log("onCallbackForBcDataNew do nothing");
    }

    /**
     * Locks on this, so two purges never share the scratch list at once, and also locks each map
     * while scanning it. The first two ints of the request are compared with those of each stored
     * request: if the new request starts (3, 1200), a stored (3, 900) is removed, while (3, 1200)
     * and (4, 900) stay.
     */
    private synchronized void clearOldOemHookCallback(byte[] request) {
        log("clearOldOemHookCallback, request = "+request);
        try {
            // A null request is allowed by both register methods; it skips the purge and
            // registration still goes ahead.
            if (request == null) {
                log("clearOldOemHookCallback, request is null, do nothing");
                return;
            }
            ByteBuffer buffer = ModemUtils.getBuffer(request);
            int processFlag = buffer.getInt();
            int pid = buffer.getInt();
            log("clearOldOemHookCallback, processFlag = "+processFlag+", pid = "+pid);
            //first, mMapModemIpcCallbackInfoNew
            synchronized (mMapModemIpcCallbackInfoNew) {
                for(ModemIpcCallbackAgent cbAgent : mMapModemIpcCallbackInfoNew.keySet()) {
                    ModemIpcCallbackAgentQcom qcomCbAgent =
                                    (ModemIpcCallbackAgentQcom) cbAgent;
                    ModemIpcCallbackInfo cbInfo =
                                            mMapModemIpcCallbackInfoNew.get(cbAgent);
                    // A stored request that is null or shorter than 8 bytes cannot hold both ints,
                    // so that entry is never purged.
                    if (cbInfo.mRequest == null || cbInfo.mRequest.length < 8) {
                        continue;
                    }
                    buffer = ModemUtils.getBuffer(cbInfo.mRequest);
                    int processFlagCb = buffer.getInt();
                    int pidCb = buffer.getInt();
                    if ((processFlagCb == processFlag) && (pidCb != pid)) {
                        log("clearOldOemHookCallback, find one old reg info from mMapModemIpcCallbackInfoNew, will remove this oemHookCb for this process, cbInfo.mBcName = "+cbInfo.mBcName+", cbInfo.mSub = "+cbInfo.mSub+", cbInfo.mRequest = "
                                +cbInfo.mRequest + ", processFlagCb = "+processFlagCb+", pidCb = "+pidCb
                                +", qcomCbAgent.getPackageName = "+qcomCbAgent.getPackageName()+", qcomCbAgent.getCallback = "+qcomCbAgent.getCallback());
                        // The entry is queued here rather than removed, to keep the keySet
                        // iteration valid.
                        mListModemIpcCallbackToDel.add(cbAgent);
                    }
                }

                for(ModemIpcCallbackAgent cbAgent : mListModemIpcCallbackToDel) {
                    mMapModemIpcCallbackInfoNew.remove(cbAgent);
                }

                // Emptied so the second map's pass starts with no leftovers from the first.
                mListModemIpcCallbackToDel.clear();
            }
            //second, mMapModemIpcCallbackInfo
            synchronized (mMapModemIpcCallbackInfo) {
                for(ModemIpcCallbackAgent cbAgent : mMapModemIpcCallbackInfo.keySet()) {
                    ModemIpcCallbackAgentQcom qcomCbAgent =
                                    (ModemIpcCallbackAgentQcom) cbAgent;
                    ModemIpcCallbackInfo cbInfo =
                                            mMapModemIpcCallbackInfo.get(cbAgent);
                    if (cbInfo.mRequest == null || cbInfo.mRequest.length < 8) {
                        continue;
                    }
                    buffer = ModemUtils.getBuffer(cbInfo.mRequest);
                    int processFlagCb = buffer.getInt();
                    int pidCb = buffer.getInt();
                    if ((processFlagCb == processFlag) && (pidCb != pid)) {
                        log("clearOldOemHookCallback, find one old reg info from mMapModemIpcCallbackInfo, will remove this oemHookCb for this process, cbInfo.mBcName = "+cbInfo.mBcName+", cbInfo.mSub = "+cbInfo.mSub+", cbInfo.mRequest = "
                                +cbInfo.mRequest + ", processFlagCb = "+processFlagCb+", pidCb = "+pidCb
                                +", qcomCbAgent.getPackageName = "+qcomCbAgent.getPackageName()+", qcomCbAgent.getCallback = "+qcomCbAgent.getCallback());
                        mListModemIpcCallbackToDel.add(cbAgent);
                    }
                }

                for(ModemIpcCallbackAgent cbAgent : mListModemIpcCallbackToDel) {
                    mMapModemIpcCallbackInfo.remove(cbAgent);
                }

                mListModemIpcCallbackToDel.clear();
            }
        } catch (RuntimeException e) {
            log("clearOldOemHookCallback, RuntimeException: "+e);
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null packageName, callback or bcName. Otherwise it purges both maps
     * against request, then stores a new agent with the package name in the old map. It returns
     * true unless a RuntimeException is caught.
     */
    @Override
    public boolean registerOemHookCallbackForMiBroadcastData(String packageName,
        IOemHookCallback oemHookCb, String bcName, byte[] request, int sub) {
        log("registerOemHookCallbackForMiBroadcastData, packageName = "+packageName+", sub = "+sub+", oemHookCb = "+oemHookCb+", request = "+request+", bcName = "+bcName);
        try {
            if (packageName == null) {
                log("packageName is null, do nothing");
                return false;
            }
            if (oemHookCb == null) {
                log("oemHookCb is null, do nothing");
                return false;
            }
            if (bcName == null) {
                log("bcName is null, do nothing");
                return false;
            }
            // The purge runs before the put, so it judges only the entries that were already
            // stored.
            clearOldOemHookCallback(request);
            ModemIpcCallbackInfo cbInfo = new ModemIpcCallbackInfo(bcName, sub, request);
            ModemIpcCallbackAgentQcom qcom_cb =
                new ModemIpcCallbackAgentQcom(oemHookCb, packageName, this);
            synchronized (mMapModemIpcCallbackInfo) {
                mMapModemIpcCallbackInfo.put(qcom_cb, cbInfo);
            }
            return true;
        } catch (RuntimeException e) {
            log("registerOemHookCallbackForMiBroadcastData, RuntimeException: "+e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes at most one agent, the first whose package name matches; Objects.equals lets a null
     * packageName match an agent with a null name. Returns true even when nothing matched.
     */
    @Override
    public boolean unRegisterOemHookCallbackForMiBroadcastData(String packageName) {
        log("unRegisterOemHookCallbackForMiBroadcastData, packageName = "+packageName);
        try {
            synchronized (mMapModemIpcCallbackInfo) {
                for(ModemIpcCallbackAgent cbAgent : mMapModemIpcCallbackInfo.keySet()) {
                    if(Objects.equals(packageName, ((ModemIpcCallbackAgentQcom) cbAgent).getPackageName())) {
                        log("unRegisterOemHookCallbackForMiBroadcastData, will remove this packageName");
                        mMapModemIpcCallbackInfo.remove(cbAgent);
                        // Leaving the loop right after remove keeps the keySet iterator from being
                        // used after the map has changed.
                        break;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            log("unRegisterOemHookCallbackForMiBroadcastData failed, RuntimeException:"+e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Searches only the old map and compares callbacks by reference, not equals; at most one entry
     * goes, and the result is true whether or not one matched.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastData(IOemHookCallback oemHookCb) {
        log("unRegisterOemHookCallbackForMiBroadcastData, oemHookCb = "+oemHookCb);
        try {
            synchronized (mMapModemIpcCallbackInfo) {
                for(ModemIpcCallbackAgent cbAgent : mMapModemIpcCallbackInfo.keySet()) {
                    if(oemHookCb == ((ModemIpcCallbackAgentQcom) cbAgent).getCallback()) {
                        log("unRegisterOemHookCallbackForMiBroadcastData, will remove this oemHookCb");
                        mMapModemIpcCallbackInfo.remove(cbAgent);
                        break;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            log("unRegisterOemHookCallbackForMiBroadcastData failed, RuntimeException:"+e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same checks and purge as the package-aware variant, but the agent has no package name and
     * the entry goes into the new map; returns false for a null callback or bcName.
     */
    @Override
    public boolean registerOemHookCallback(IOemHookCallback oemHookCb, String bcName,
                                           byte[] request, int sub) {
        log("registerOemHookCallback, sub = "+sub+", oemHookCb = "+oemHookCb+", request = "+request+", bcName = "+bcName);
        try {
            if (mMapModemIpcCallbackInfoNew == null) {
                log("mMapModemIpcCallbackInfoNew is null, do nothing");
                return false;
            }
            if (oemHookCb == null) {
                log("oemHookCb is null, do nothing");
                return false;
            }
            if (bcName == null) {
                log("bcName is null, do nothing");
                return false;
            }
            clearOldOemHookCallback(request);
            ModemIpcCallbackInfo cbInfo = new ModemIpcCallbackInfo(bcName, sub, request);
            ModemIpcCallbackAgentQcom qcom_cb =
                new ModemIpcCallbackAgentQcom(oemHookCb, this);
            synchronized (mMapModemIpcCallbackInfoNew) {
                mMapModemIpcCallbackInfoNew.put(qcom_cb, cbInfo);
            }
            return true;
        } catch (RuntimeException e) {
            log("registerOemHookCallback, RuntimeException: "+e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks only in the new map, matching by reference and removing at most the first match;
     * returns true even when no entry matched.
     */
    @Override
    public boolean unRegisterOemHookCallback(IOemHookCallback oemHookCb) {
        log("unRegisterOemHookCallback, oemHookCb = "+oemHookCb);
        try {
            if (mMapModemIpcCallbackInfoNew == null) {
                log("mMapModemIpcCallbackInfoNew is null, do nothing");
                return false;
            }
            synchronized (mMapModemIpcCallbackInfoNew) {
                for(ModemIpcCallbackAgent cbAgent : mMapModemIpcCallbackInfoNew.keySet()) {
                    if(oemHookCb == ((ModemIpcCallbackAgentQcom) cbAgent).getCallback()) {
                        log("unRegisterOemHookCallback, will remove this oemHookCb");
                        mMapModemIpcCallbackInfoNew.remove(cbAgent);
                        break;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            log("unRegisterOemHookCallback failed, RuntimeException:"+e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The ints at byte offsets 8 and 16, read in native order, are used only for the log. A null
     * request or one shorter than 20 bytes throws inside the try, gets logged, and the call still
     * goes on to sendOemRilRequestRaw; packageName is only logged.
     */
    @Override
    public int sendOemRilRequestRawEx(String packageName, byte[] request, byte[] response, int sub)
    {
        log("sendOemRilRequestRawEx, packageName = "+packageName+", sub = "+sub);
        try {
            ByteBuffer buf = ByteBuffer.wrap(request);
            buf.order(ByteOrder.nativeOrder());
            int requestId = buf.getInt(8);
            int msgId = buf.getInt(16);
            log("sendOemRilRequestRawEx, requestId = "+requestId+", msgId = "+msgId);
        } catch (RuntimeException e) {
            Log.w(TAG, "sendOemRilRequestRawEx: Runtime Exception: " + e);
            e.printStackTrace();
        }
        return sendOemRilRequestRaw(request, response, sub);
    }

    /**
     * Returns 0 without writing to response; request and sub are not read.
     */
    @Override
    public int sendOemRilRequestRaw(byte[] request, byte[] response, int sub)
    {
        return 0;
    }

    /**
     * Returns at once, so responseCallback is never called.
     */
    @Override
    public void sendOemRilRequestRawAsync(byte[] request, IOemHookCallback responseCallback, int sub)
    {
        return;
    }
}
