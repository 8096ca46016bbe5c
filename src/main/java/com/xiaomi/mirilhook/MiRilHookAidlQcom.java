/*
 * Wraps the QcRilHook base so that whitelisted processes can send OEM hook requests to the radio
 * service and receive its broadcasts back. Each outgoing payload gets a 16-byte header from
 * addQcRilHookHeader and is sent through mService. A synchronous send fills a fixed or
 * caller-sized buffer and trims it into an AsyncResult; an asynchronous send uses a MiHookCallback
 * that posts the answer to a Message. Broadcast registrations put the caller's process flag and
 * pid in front of the payload, then use either one shared registrant set or a map from
 * per-registration callbacks to MessageRequestInfo, which the callbacks scan to filter events by
 * broadcast name and phone. Context, phone count, log flag, whitelist and HydraDataManager are
 * static and are set by each constructor.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.os.AsyncResult;
import android.os.Handler;
import android.os.Message;
import android.os.Registrant;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.qualcomm.qcrilhook.OemHookCallback;
import com.qualcomm.qcrilhook.QcRilHook;
import com.xiaomi.modem.ModemUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.codeaurora.telephony.utils.CommandException;

/**
 * Most public entry points log a failure and return null or false instead of throwing. The
 * exceptions are the request builders: they read the payload length directly, so a null payload
 * throws NullPointerException there.
 */
public class MiRilHookAidlQcom extends QcRilHook {
    private static final String LOG_TAG = "MiRilHookAidlQcom";
    private final int SUB_0 = 0x00;
    private final int SUB_1 = 0x01;
    private final String mOemIdentifier = "QOEMHOOK";
    /**
     * Request header length in bytes: four 4-byte ints, 16 in all. It is reserved in front of
     * every payload before addQcRilHookHeader fills it, so a 10-byte payload becomes a 26-byte
     * request.
     */
    private final int mHeaderSize = 4 + 4 + 4 + 4;

    /**
     * These statics are shared by every instance in the process, and each constructor overwrites
     * them. The latest context and HydraDataManager therefore win, both for logging and for the
     * hydra callbacks.
     */
    private static int mNumPhones;
    private static boolean mTmpLogPrintFlag;
    private static Context mContext;
    private static HydraDataManager mHydraMgr;
    /**
     * Built once per process by onInitHookUserWhiteList. Every send and register path that calls
     * onCheckHookUserWhiteList compares the current process name against it.
     */
    private static ArrayList<String> mHookUserWhiteList;
    /**
     * Registrants served by the single mOemHookCallback. Because this is a set, adding the same
     * Registrant twice keeps one entry; being copy-on-write, events can walk it while others add
     * or remove. The service registration is dropped only when this set becomes empty again.
     */
    private CopyOnWriteArraySet<Registrant> mQcCbRegistrants = new CopyOnWriteArraySet<Registrant>();
    /**
     * Maps each callback created by registerOemHookRegistrant to the filter data of that
     * registration. Register and unregister change it only inside synchronized blocks on the map
     * itself; the event callbacks walk it without the lock, which a concurrent map allows.
     */
    private ConcurrentHashMap<OemHookCallback, MessageRequestInfo> mMapCallbackInfo = new ConcurrentHashMap<>();
    /**
     * One callback is registered with the service for all entries in mQcCbRegistrants. Every event
     * goes to all of them with the raw response as the result and no filter on broadcast name or
     * phone; an empty set only produces a log line.
     */
    private OemHookCallback mOemHookCallback = new OemHookCallback() {
        public void onOemHookCallback(String bcName, byte[] response, int phoneId) {
            if (mQcCbRegistrants == null) {
                log("mQcCbRegistrants is null");
                return;
            }
            if (mQcCbRegistrants.size() == 0) {
                log("mQcCbRegistrants size is 0");
                return;
            }
            for (Registrant r : mQcCbRegistrants) {
                r.notifyRegistrant(new AsyncResult(null, response, null));
            }
        }
    };

    /**
     * Phone index used by every overload that takes no phoneId.
     */
    private static final int DEFAULT_PHONE = 0;
    private static final int SUB_ALL = 0x02;
    private static final int SUB_MASK_0 = 0x01;
    private static final int SUB_MASK_1 = 0x02;
    private static final int SUB_MASK_ALL = 0x03;

    /**
     * Byte widths derived from the bit sizes: 1, 4 and 8. INT_SIZE sizes the two-int process
     * prefix added to registration payloads.
     */
    private static final int BYTE_SIZE = Byte.SIZE / 8;
    private static final int INT_SIZE = Integer.SIZE / 8;
    private static final int LONG_SIZE = Long.SIZE / 8;

    /**
     * Read once during onInit. Only the value "1" turns temporary logging on; "0", "2", an unset
     * property or any other string leaves it off.
     */
    private static final String PROP_PRINT_TEMP = "persist.vendor.radio.hook_tmplog";
    private static final String PROP_PRINT_ON = "1";
    private static final String PROP_PRINT_OFF = "2";
    private static final String PROP_PRINT_IDLE = "0";

    /**
     * Broadcast name with special routing. Its private variant is passed to HydraDataManager
     * instead of a registrant, and it is registered with the service only once.
     */
    private static final String QUALCOMM_HYDRA_DATA_IND_BC_NAME = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";

    /**
     * Written as the first int of the registration prefix. NONE is never sent, because any other
     * process name makes the prefix builder return null.
     */
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_NONE = 0;
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_MTB = 1;
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_PHONE = 2;

    /**
     * Request id used by the overloads that take no explicit id.
     */
    private static final int QCRIL_REQ_HOOK_OEM_COMMON = 0x802AA;
    /**
     * Response buffer capacity for the paths where the caller gives no response size. On an error
     * result this whole buffer is copied into the AsyncResult.
     */
    private static final int RESPONSE_BUFFER_SIZE = 2048;

    private static void log(String text) {
        // The tag carries the current process name, so log lines from different hosting processes
        // can be told apart. It reads the static mContext.
        Log.d("MiRilHookAidlQcom(" + ModemUtils.getCurProcessName(mContext) + ")", text);
    }

    private static void loge(String text) {
        Log.e("MiRilHookAidlQcom(" + ModemUtils.getCurProcessName(mContext) + ")", text);
    }

    private static void tmpLog(String text) {
        // The flag is captured at construction and never re-read, so changing the property takes
        // effect only when a new instance is created.
        if (mTmpLogPrintFlag == true) {
            log(text);
        }
    }

    private boolean getTmpLogFlag() {
        // SystemProperties.get returns an empty string for an unset key, and that value falls
        // through to false.
        String hookLogPro = SystemProperties.get(PROP_PRINT_TEMP);
        log("getTmpLogFlag, str = " + hookLogPro);
        if (PROP_PRINT_ON.equals(hookLogPro)) {
            return true;
        } else {
            return false;
        }
    }

    private void onInit() {
        // Order matters. The phone count and log flag must be set before the whitelist is built,
        // because the whitelist builder logs through tmpLog. The phone count bounds every phoneId
        // check later on.
        mNumPhones = ModemUtils.getPhoneCount();
        mTmpLogPrintFlag = getTmpLogFlag();
        onInitHookUserWhiteList();
        log("onInit, mNumPhones = " + mNumPhones + ", mTmpLogPrintFlag = " + mTmpLogPrintFlag);
    }

    private static void onInitHookUserWhiteList() {
        // Idempotent. The first construction in a process builds the list, and later constructions
        // reuse it and only log.
        if (mHookUserWhiteList != null) {
            tmpLog("onInitHookUserWhiteList already, mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
            return;
        }

        // Exactly two process names are allowed. The same two names are the only ones that
        // addMiRilHookHeaderForOemhookCallback maps to a flag, so the two lists must be kept in
        // step.
        mHookUserWhiteList = new ArrayList<String>();
        mHookUserWhiteList.add("com.xiaomi.mtb");
        mHookUserWhiteList.add("com.android.phone");

        tmpLog("onInitHookUserWhiteList done, mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
    }

    private boolean onCheckHookUserWhiteList() {
        // Compares the full current process name exactly and case-sensitively. A null name or an
        // uninitialised list denies access.
        String processName = ModemUtils.getCurProcessName(mContext);
        if (processName == null) {
            tmpLog("onCheckHookUserWhiteList, processName is null");
            return false;
        }

        // A local copy is used for the null check. The loop itself reads the static field, which
        // is set once and never cleared.
        ArrayList<String> hookUserWhiteList = mHookUserWhiteList;
        if (hookUserWhiteList == null) {
            tmpLog("onCheckHookUserWhiteList, mHookUserWhiteList is not init, processName: " + processName);
            return false;
        }

        int size = hookUserWhiteList.size();
        for (int i = 0; i < size; i++) {
            if (true == processName.equals(mHookUserWhiteList.get(i))) {
                tmpLog("onCheckHookUserWhiteList ok, processName: " + processName + ", mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
                return true;
            }
        }

        tmpLog("onCheckHookUserWhiteList failed, processName: " + processName + ", mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
        return false;
    }

    public MiRilHookAidlQcom(Context context, MiRilHookCallback callback, HydraDataManager hydraMgr) {
        super(context, callback);
        // mContext must be assigned before onInit, because the logging it does builds the tag from
        // the process name of this context. mHydraMgr is assigned afterwards because it is only
        // read later, when broadcasts arrive.
        mContext = context;
        onInit();
        mHydraMgr = hydraMgr;
        log("MiRilHookAidlQcom, mContext = " + mContext + ", mHydraMgr = " + mHydraMgr + ", cb = " + callback);
    }

    private org.codeaurora.telephony.utils.AsyncResult sendRilOemHookMsg(String packageName, int requestId, byte[] requestBytes, int phoneId) {
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        // Fixed 2048-byte receive buffer. The service reports how many bytes it wrote through its
        // return value.
        byte[] responseBytes = new byte[RESPONSE_BUFFER_SIZE];
        int ret;
        CommandException ex;
        log("sendRilOemHookMsg: Outgoing Data is " + ModemUtils.bytesToHexString(requestBytes) + ", requestId = " + requestId + ", packageName = " + packageName + ", phoneId = " + phoneId);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            // A whitelist failure yields null rather than an AsyncResult, which the sync wrappers
            // treat the same as a missing result.
            log("Hook call_permission audit failed");
            return null;
        }

        // Send the OEM hook request raw data and wait for response
        log("sendRilOemHookMsg, mService: " + mService);
        try {
            // Package-aware service call. It returns a byte count when the value is zero or more,
            // and a negated RIL error when it is below zero.
            ret = mService.sendOemRilRequestRawEx(packageName, requestBytes, responseBytes, phoneId);
            log("sendOemRilRequestRawEx returns value = " + ret);
            // Success path. For example, ret 12 copies the first 12 bytes as the result. Ret 0
            // leaves the result null, so the wrappers log "Null Response" and return null even
            // though no exception is set.
            if (ret >= 0) {
                byte[] response = null;
                if (ret > 0) {
                    response = Arrays.copyOf(responseBytes, ret);
                }
                ar = new org.codeaurora.telephony.utils.AsyncResult(ret, response, null);
            } else {
                // Error path. The value is negated into a RIL errno, for example -3 becomes
                // fromRilErrno(3). The whole buffer is still kept as the result and the request
                // bytes as the first argument, but the wrappers discard the result because an
                // exception is set.
                byte[] response = Arrays.copyOf(responseBytes, RESPONSE_BUFFER_SIZE);
                ex = CommandException.fromRilErrno(ret * -1);
                ar = new org.codeaurora.telephony.utils.AsyncResult(requestBytes, response, ex);
            }
        } catch (RemoteException e) {
            log("sendOemRilRequestRawEx RequestID = " + requestId + " exception, unable to send RIL request from this application: " + e);
            // A RemoteException, or a NullPointerException such as one from an unset mService, is
            // turned into an AsyncResult that carries the request id and the exception, so callers
            // only see a set exception.
            ar = new org.codeaurora.telephony.utils.AsyncResult(requestId, null, e);
        } catch (NullPointerException e) {
            log("NullPointerException caught at sendOemRilRequestRawEx.RequestID = " + requestId + ". Return Error");
            ar = new org.codeaurora.telephony.utils.AsyncResult(requestId, null, e);
        }
        return ar;
    }

    private org.codeaurora.telephony.utils.AsyncResult sendQcRilHookMsg(String packageName, int requestId, byte[] qcRilRequestBytes, int phoneId) {
        // Builds header plus payload for the package-aware path. A null payload throws
        // NullPointerException on length here; onHookSendSync(String, ...) rejects null before
        // this is reached.
        byte[] qcRilRequest = new byte[mHeaderSize + qcRilRequestBytes.length];
        ByteBuffer qcRilRequestBuf = ModemUtils.getBuffer(qcRilRequest);
        addQcRilHookHeader(qcRilRequestBuf, requestId, qcRilRequestBytes.length);
        qcRilRequestBuf.put(qcRilRequestBytes);

        return sendRilOemHookMsg(packageName, requestId, qcRilRequest, phoneId);
    }

    /**
     * Caller-sized variant. It checks the whitelist, rejects responseSize of zero or less, and
     * allocates exactly responseSize bytes for the service to fill. It uses the plain
     * sendOemRilRequestRaw, which takes no package name.
     */
    private org.codeaurora.telephony.utils.AsyncResult sendRilOemHookMsg(int requestId, byte[] requestBytes, int responseSize, int phoneId) {
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        int ret;
        CommandException ex;

        log("sendRilOemHookMsg: Outgoing Data is " + ModemUtils.bytesToHexString(requestBytes) + ", requestId = " + requestId + ", responseSize = " + responseSize + ", phoneId = " + phoneId);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("Hook call_permission audit failed");
            return null;
        }

        // check responseSize
        if (responseSize <= 0) {
            log("sendRilOemHookMsg: responseSize is invalid");
            return null;
        }
        // new responseBytes
        byte[] responseBytes = new byte[responseSize];

        // Send the OEM hook request raw data and wait for response
        log("sendRilOemHookMsg, mService: " + mService);
        try {
            ret = mService.sendOemRilRequestRaw(requestBytes, responseBytes, phoneId);
            log("sendOemRilRequestRaw returns value = " + ret);
            if (ret >= 0) {
                byte[] response = null;
                if (ret > 0) {
                    response = Arrays.copyOf(responseBytes, ret);
                }
                ar = new org.codeaurora.telephony.utils.AsyncResult(ret, response, null);
            } else {
                // On error the full caller-sized buffer is copied, for example 64 bytes when
                // responseSize is 64, whatever the service actually wrote.
                byte[] response = Arrays.copyOf(responseBytes, responseSize);
                ex = CommandException.fromRilErrno(ret * -1);
                ar = new org.codeaurora.telephony.utils.AsyncResult(requestBytes, response, ex);
            }
        } catch (RemoteException e) {
            log("sendOemRilRequestRaw RequestID = " + requestId + " exception, unable to send RIL request from this application: " + e);
            ar = new org.codeaurora.telephony.utils.AsyncResult(requestId, null, e);
        } catch (NullPointerException e) {
            log("NullPointerException caught at sendOemRilRequestRaw.RequestID = " + requestId + ". Return Error");
            ar = new org.codeaurora.telephony.utils.AsyncResult(requestId, null, e);
        }
        return ar;
    }

    /**
     * Sends a header-only request with payload length 0 on the default phone. It returns the
     * trimmed response bytes, or null when the result is missing, carries an exception or is
     * empty.
     */
    public byte[] sendQcRilHookMsgEx(int requestId) {
        byte[] result = null;
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        ar = sendQcRilHookMsg(requestId);

        if (ar == null) {
            log("ar is null");
            return null;
        }
        if (ar.exception != null) {
            log("exception, ar.exception = " + ar.exception);
            return null;
        }
        result = (byte[]) ar.result;
        if (result == null) {
            log("Null Response");
            return null;
        }

        return result;
    }

    public org.codeaurora.telephony.utils.AsyncResult sendQcRilHookMsg(int requestId) {
        // Exactly mHeaderSize bytes; the payload length written to the header is 0.
        byte[] qcRilRequest = new byte[mHeaderSize];
        addQcRilHookHeader(ModemUtils.getBuffer(qcRilRequest), requestId, 0);
        return sendRilOemHookMsg(requestId, qcRilRequest);
    }

    private org.codeaurora.telephony.utils.AsyncResult sendQcRilHookMsg(int requestId, byte[] qcRilRequestBytes, int responseSize, int phoneId) {
        // Header plus payload for the caller-sized path; the payload is copied in right after the
        // 16 header bytes.
        byte[] qcRilRequest = new byte[mHeaderSize + qcRilRequestBytes.length];
        ByteBuffer qcRilRequestBuf = ModemUtils.getBuffer(qcRilRequest);
        addQcRilHookHeader(qcRilRequestBuf, requestId, qcRilRequestBytes.length);
        qcRilRequestBuf.put(qcRilRequestBytes);

        return sendRilOemHookMsg(requestId, qcRilRequest, responseSize, phoneId);
    }
    /**
     * Synchronous send with a caller-chosen response size. A non-empty response is wrapped in a
     * ByteBuffer set to native byte order, and every failure returns null.
     */
    public ByteBuffer sendQcRilHookMsgSync(int requestId, byte[] requestBytes, int responseSize, int phoneId) {
        byte[] responseBytes = null;
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        ByteBuffer responseBuf = null;

        log("sendQcRilHookMsgSync, requestId = " + requestId + ", responseSize = " + responseSize + ", phoneId = " + phoneId + ", request = " + requestBytes);
        // request
        ar = sendQcRilHookMsg(requestId, requestBytes, responseSize, phoneId);
        log("sendQcRilHookMsgSync, requestId = " + requestId + ", responseSize = " + responseSize + ", phoneId = " + phoneId + ", ar = " + ar);
        // response
        if (ar == null) {
            log("ar is null");
            return null;
        }
        if (ar.exception != null) {
            log("exception, ar.exception = " + ar.exception);
            return null;
        }
        if (ar.result == null) {
            log("Null Response");
            return null;
        }

        responseBytes = (byte[]) ar.result;
        // wrap shares the response array rather than copying it, starting at position 0 with the
        // limit at the response length; native order applies only to multi-byte reads the caller
        // makes.
        responseBuf = ByteBuffer.wrap(responseBytes);
        responseBuf.order(ByteOrder.nativeOrder());

        return responseBuf;
    }

    public ByteBuffer sendQcRilHookMsgSync(int requestId, byte[] requestBytes) {
        // Default-phone overload. It goes through the 2048-byte buffer path, not a caller-sized
        // one.
        return sendQcRilHookMsgSync(requestId, requestBytes, DEFAULT_PHONE);
    }

    public ByteBuffer sendQcRilHookMsgSync(int requestId, byte[] requestBytes, int phoneId) {
        byte[] responseBytes = null;
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        ByteBuffer responseBuf = null;

        log("sendQcRilHookMsgSync, requestId = " + requestId + ", phoneId = " + phoneId + ", request = " + requestBytes);
        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("Hook call_permission audit failed");
            return null;
        }
        // request
        ar = sendQcRilHookMsg(requestId, requestBytes, phoneId);
        log("sendQcRilHookMsgSync, requestId = " + requestId + ", phoneId = " + phoneId + ", ar = " + ar);
        // response
        if (ar == null) {
            log("ar is null");
            return null;
        }
        if (ar.exception != null) {
            log("exception, ar.exception = " + ar.exception);
            return null;
        }
        if (ar.result == null) {
            log("Null Response");
            return null;
        }

        responseBytes = (byte[]) ar.result;
        responseBuf = ByteBuffer.wrap(responseBytes);
        responseBuf.order(ByteOrder.nativeOrder());

        return responseBuf;
    }
    public ByteBuffer sendQcRilHookMsgSync(String packageName, int requestId, byte[] requestBytes) {
        // Package-aware overload on the default phone. The whitelist is checked inside the
        // package-aware sendRilOemHookMsg.
        return sendQcRilHookMsgSync(packageName, requestId, requestBytes, DEFAULT_PHONE);
    }

    public ByteBuffer sendQcRilHookMsgSync(String packageName, int requestId, byte[] requestBytes, int phoneId) {
        byte[] responseBytes = null;
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        ByteBuffer responseBuf = null;


        log("sendQcRilHookMsgSync, packageName = " + packageName + ", requestId = " + requestId + ", phoneId = " + phoneId + ", request = " + requestBytes);

        // request
        ar = sendQcRilHookMsg(packageName, requestId, requestBytes, phoneId);

        log("sendQcRilHookMsgSync, packageName = " + packageName + ", requestId = " + requestId + ", phoneId = " + phoneId + ", ar = " + ar);
        // response
        if (ar == null) {
            log("ar is null");
            return null;
        }
        if (ar.exception != null) {
            log("exception, ar.exception = " + ar.exception);
            return null;
        }
        // Unlike the other sync overloads, this one reads the result into the local array before
        // its null check; the outcome is the same.
        responseBytes = (byte[]) ar.result;
        if (responseBytes == null) {
            log("Null Response");
            return null;
        }

        responseBuf = ByteBuffer.wrap(responseBytes);
        responseBuf.order(ByteOrder.nativeOrder());

        return responseBuf;
    }

    public byte[] sendQcRilHookMsgEx(byte[] requestBytes) {
        // Common request id on the default phone; null is returned on any failure.
        return sendQcRilHookMsgEx(QCRIL_REQ_HOOK_OEM_COMMON, requestBytes, DEFAULT_PHONE);
    }

    public byte[] sendQcRilHookMsgEx(int requestId, byte[] requestBytes) {
        return sendQcRilHookMsgEx(requestId, requestBytes, DEFAULT_PHONE);
    }

    /**
     * Returns the trimmed response array itself, not a buffer, or null on a failed, exceptional or
     * empty result.
     */
    public byte[] sendQcRilHookMsgEx(int requestId, byte[] requestBytes, int phoneId) {
        byte[] result = null;
        org.codeaurora.telephony.utils.AsyncResult ar = null;

        ar = sendQcRilHookMsg(requestId, requestBytes, phoneId);

        if (ar == null) {
            log("ar is null");
            return null;
        }
        if (ar.exception != null) {
            log("exception, ar.exception = " + ar.exception);
            return null;
        }
        result = (byte[]) ar.result;
        if (result == null) {
            log("Null Response");
            return null;
        }

        return result;
    }

    public org.codeaurora.telephony.utils.AsyncResult sendQcRilHookMsg(int requestId, byte[] qcRilRequestBytes) {
        // Default-phone overload. It returns the raw AsyncResult so the caller can inspect the
        // exception itself.
        return sendQcRilHookMsg(requestId, qcRilRequestBytes, DEFAULT_PHONE);
    }

    public org.codeaurora.telephony.utils.AsyncResult sendQcRilHookMsg(int requestId, byte[] qcRilRequestBytes, int phoneId) {
        // A null qcRilRequestBytes throws NullPointerException here; the public onHook entry
        // points reject null first.
        byte[] qcRilRequest = new byte[mHeaderSize + qcRilRequestBytes.length];
        ByteBuffer qcRilRequestBuf = ModemUtils.getBuffer(qcRilRequest);
        addQcRilHookHeader(qcRilRequestBuf, requestId, qcRilRequestBytes.length);
        qcRilRequestBuf.put(qcRilRequestBytes);

        return sendRilOemHookMsg(requestId, qcRilRequest, phoneId);
    }
    private org.codeaurora.telephony.utils.AsyncResult sendRilOemHookMsg(int requestId, byte[] requestBytes) {
        // Convenience overload for the default phone.
        return sendRilOemHookMsg(requestId, requestBytes, DEFAULT_PHONE);
    }

    /**
     * Fixed-buffer raw send shared by the public builders. Its result convention matches the other
     * senders: a byte count on success, and a negated errno or a caught exception on failure.
     */
    private org.codeaurora.telephony.utils.AsyncResult sendRilOemHookMsg(int requestId, byte[] requestBytes, int phoneId) {
        org.codeaurora.telephony.utils.AsyncResult ar = null;
        byte[] responseBytes = new byte[RESPONSE_BUFFER_SIZE];
        int ret;
        CommandException ex;
        log("sendRilOemHookMsg: Outgoing Data is " + ModemUtils.bytesToHexString(requestBytes));

        // Send the OEM hook request raw data and wait for response
        log("sendRilOemHookMsg, mService: " + mService);
        try {
            ret = mService.sendOemRilRequestRaw(requestBytes, responseBytes, phoneId);
            log("sendOemRilRequestRaw returns value = " + ret);
            if (ret >= 0) {
                byte[] response = null;
                if (ret > 0) {
                    response = Arrays.copyOf(responseBytes, ret);
                }
                ar = new org.codeaurora.telephony.utils.AsyncResult(ret, response, null);
            } else {
                byte[] response = Arrays.copyOf(responseBytes, RESPONSE_BUFFER_SIZE);
                ex = CommandException.fromRilErrno(ret * -1);
                ar = new org.codeaurora.telephony.utils.AsyncResult(requestBytes, response, ex);
            }
        } catch (RemoteException e) {
            log("sendOemRilRequestRaw RequestID = " + requestId + " exception, unable to send RIL request from this application" + e);
            ar = new org.codeaurora.telephony.utils.AsyncResult(requestId, null, e);
        } catch (NullPointerException e) {
            log("NullPointerException caught at sendOemRilRequestRaw.RequestID = " + requestId + ". Return Error");
            ar = new org.codeaurora.telephony.utils.AsyncResult(requestId, null, e);
        }
        return ar;
    }

    /**
     * Validates in this order: whitelist, phone range, then payload. The range is [0, mNumPhones),
     * so with two phones only 0 and 1 pass.
     */
    public ByteBuffer onHookSendSync(byte[] requestBytes, int phoneId) {
        ByteBuffer respBuf = null;

        log("onHookSendSync, phoneId = " + phoneId);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("Hook call_permission audit failed");
            return null;
        }

        // check phoneId
        if (phoneId < 0 || phoneId >= mNumPhones) {
            log("phoneId is invalid");
            return null;
        }
        // check requestBytes
        if (requestBytes == null) {
            log("requestBytes is null");
            return null;
        }

        respBuf = sendQcRilHookMsgSync(QCRIL_REQ_HOOK_OEM_COMMON, requestBytes, phoneId);
        return respBuf;
    }

    /**
     * @param requestBytes
     * @return null for failed; otherwise for successful.
     * @see #sendQcRilHookMsgSync
     */
    public ByteBuffer onHookSendSync(byte[] requestBytes, int responseSize, int phoneId) {
        // Same validation as the overload above, plus responseSize must be at least 1. The
        // response buffer is then sized exactly to the caller's value instead of 2048 bytes.
        ByteBuffer respBuf = null;

        log("onHookSendSync, phoneId = " + phoneId + ", responseSize = " + responseSize);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("Hook call_permission audit failed");
            return null;
        }

        // check phoneId
        if (phoneId < 0 || phoneId >= mNumPhones) {
            log("phoneId is invalid");
            return null;
        }
        // check requestBytes
        if (requestBytes == null) {
            log("requestBytes is null");
            return null;
        }
        // check responseSize
        if (responseSize <= 0) {
            log("responseSize <= 0");
            return null;
        }

        respBuf = sendQcRilHookMsgSync(QCRIL_REQ_HOOK_OEM_COMMON, requestBytes, responseSize, phoneId);
        return respBuf;
    }

    public ByteBuffer onHookSendSync(String packageName, byte[] payload, int phoneId) {
        // Package-aware form. The package name and payload must be non-null, and the payload is
        // sent under the common request id.
        ByteBuffer respBuf = null;
        log("onHookSendSync, phoneId = " + phoneId + ", packageName = " + packageName);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("Hook call_permission audit failed");
            return null;
        }

        // check phoneId
        if (phoneId < 0 || phoneId >= mNumPhones) {
            log("phoneId is invalid");
            return null;
        }
        // check packageName
        if (packageName == null) {
            log("packageName is null");
            return null;
        }
        // check payload
        if (payload == null) {
            log("requestBytes is null");
            return null;
        }

        respBuf = sendQcRilHookMsgSync(packageName, QCRIL_REQ_HOOK_OEM_COMMON, payload, phoneId);
        return respBuf;
    }

    // AsyncResult, return true or false
    public boolean sendQcRilHookMsgEx1(byte[] requestBytes) {
        // Reports only whether the send raised an exception: true is returned even when the
        // response was empty or null.
        return sendQcRilHookMsgEx1(QCRIL_REQ_HOOK_OEM_COMMON, requestBytes, DEFAULT_PHONE);
    }
    public boolean sendQcRilHookMsgEx1(int requestId, byte[] requestBytes) {
        return sendQcRilHookMsgEx1(requestId, requestBytes, DEFAULT_PHONE);
    }

    public boolean sendQcRilHookMsgEx1(int requestId, byte[] requestBytes, int phoneId) {
        org.codeaurora.telephony.utils.AsyncResult ar = null;

        // A null AsyncResult here means the service call was never made.
        ar = sendQcRilHookMsg(requestId, requestBytes, phoneId);

        if (ar == null) {
            log("ar is null");
            return false;
        }
        if (ar.exception != null) {
            log("exception, ar.exception = " + ar.exception);
            return false;
        }

        return true;
    }

    private void sendRilOemHookMsgAsync(int requestId, byte[] requestBytes, OemHookCallback callback, int phoneId) throws NullPointerException {
        // Fire-and-forget send whose answer arrives through the callback. A RemoteException is
        // only logged, so the caller cannot detect it. A NullPointerException is rethrown, and
        // onHookSend turns it into false.
        log("sendRilOemHookMsgAsync: Outgoing Data is " + ModemUtils.bytesToHexString(requestBytes));

        // Send the OEM hook request raw data, the response comes through the callback
        log("sendRilOemHookMsgAsync, mService: " + mService);
        try {
            mService.sendOemRilRequestRawAsync(requestBytes, callback, phoneId);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "sendOemRilRequestRawAsync RequestID = " + requestId + " exception, unable to send RIL request from this application", e);
        } catch (NullPointerException e) {
            Log.e(LOG_TAG, "NullPointerException caught at sendOemRilRequestRawAsync.RequestID = " + requestId + ". Throw to the caller");
            throw e;
        }
    }

    public void sendQcRilHookMsgAsync(int requestId, byte[] request, OemHookCallback callback, int phoneId) {
        // A null request is allowed and is sent as a header with payload length 0.
        int payload_len = (request != null) ? request.length : 0;
        byte[] qcRilRequest = new byte[mHeaderSize + payload_len];
        ByteBuffer qcRilRequestBuf = ModemUtils.getBuffer(qcRilRequest);
        addQcRilHookHeader(qcRilRequestBuf, requestId, payload_len);
        if (request != null) {
            qcRilRequestBuf.put(request);
        }

        sendRilOemHookMsgAsync(requestId, qcRilRequest, callback, phoneId);
    }

    /**
     * Asynchronous send that answers through msg. True means only that the request was handed to
     * the service; the reply comes later via MiHookCallback. Any exception, including one rethrown
     * by the async sender, yields false.
     */
    public boolean onHookSend(int requestId, byte[] payload, int phoneId, Message msg) {
        try {
            log("onHookSend, requestId = " + requestId + ", phoneId = " + phoneId + ", msg = " + msg);

            // check usrName
            if (onCheckHookUserWhiteList() == false) {
                log("Hook call_permission audit failed");
                return false;
            }

            // check phoneId
            if (phoneId < 0 || phoneId >= mNumPhones) {
                log("phoneId is invalid");
                return false;
            }
            // check payload
            if (payload == null) {
                log("requestBytes is null");
                return false;
            }
            // check msg
            if (msg == null) {
                log("msg is null");
                return false;
            }

            // A new callback wraps msg for each request, so concurrent requests each answer their
            // own Message.
            sendQcRilHookMsgAsync(requestId, payload, new MiHookCallback(msg), phoneId);
            log("onHookSend end, requestId = " + requestId + ", phoneId = " + phoneId + ", msg = " + msg);

            return true;
        } catch (Exception e) {
            log("onHookSend failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }
    }
    public boolean onHookSend(byte[] payload, int phoneId, Message msg) {
        // Common request id shortcut.
        return onHookSend(QCRIL_REQ_HOOK_OEM_COMMON, payload, phoneId, msg);
    }

    // register,unRegister
    private boolean registerOemHookCallbackForMiBroadcastData(String packageNameReg, OemHookCallback oemHookCb, String bcNameReg, byte[] payload) {
        // Default-phone form of the variant below, which hands the caller's own callback straight
        // to the service.
        return registerOemHookCallbackForMiBroadcastData(packageNameReg, oemHookCb, bcNameReg, payload, DEFAULT_PHONE);
    }

    private boolean registerOemHookCallbackForMiBroadcastData(String packageNameReg, OemHookCallback oemHookCb, String bcNameReg, byte[] payload, int phoneId) {
        boolean result = false;
        log("registerOemHookCallbackForMiBroadcastData: bcName " + bcNameReg + ", phoneId = " + phoneId + ", payload = " + payload
                + ", oemHookCb = " + oemHookCb + ", packageName = " + packageNameReg);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("registerOemHookCallbackForMiBroadcastData, Hook call_permission audit failed");
            return false;
        }

        // The prefixed payload is what the service receives. For example, a 4-byte payload from
        // the phone process becomes 12 bytes: flag 2, the pid, then the original 4 bytes.
        byte[] newPayload = addMiRilHookHeaderForOemhookCallback(payload);
        if (newPayload == null) {
           log("registerOemHookCallbackForMiBroadcastData, newPayload is null");
           return false;
        }

        log("registerOemHookCallbackForMiBroadcastData, mService: " + mService);

        try {
           // Only the RemoteException and Exception catches apply; either one leaves result false.
           result = mService.registerOemHookCallbackForMiBroadcastData(packageNameReg, oemHookCb, bcNameReg, newPayload, phoneId);
        } catch (RemoteException e) {
            log("registerOemHookCallbackForMiBroadcastData, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("registerOemHookCallbackForMiBroadcastData, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    public boolean registerOemHookCallbackForMiBroadcastDataRegistrant(String packageNameReg, Registrant r, String bcNameReg, byte[] payload) {
        // Default-phone form of the registrant variant below.
        return registerOemHookCallbackForMiBroadcastDataRegistrant(packageNameReg, r, bcNameReg, payload, DEFAULT_PHONE);
    }

    /**
     * Registrant form of broadcast registration. Every registrant shares mOemHookCallback, so all
     * of them receive every event delivered to it, whatever the broadcast name.
     */
    public boolean registerOemHookCallbackForMiBroadcastDataRegistrant(String packageNameReg, Registrant r, String bcNameReg, byte[] payload, int phoneId) {
        boolean result = false;
        log("registerOemHookCallbackForMiBroadcastDataRegistrant: bcName " + bcNameReg + ", phoneId = " + phoneId + ", payload = " + payload
                + ", registrant = " + r + ", packageName = " + packageNameReg);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("registerOemHookCallbackForMiBroadcastDataRegistrant, Hook call_permission audit failed");
            return false;
        }

        // check r
        if (r == null) {
            log("registrant is null");
            return false;
        }

        // The payload is prefixed before r is stored, so a process outside the two mapped names
        // fails without touching mQcCbRegistrants.
        byte[] newPayload = addMiRilHookHeaderForOemhookCallback(payload);
        if (newPayload == null) {
           log("registerOemHookCallbackForMiBroadcastDataRegistrant, newPayload is null");
           return false;
        }

        log("registerOemHookCallbackForMiBroadcastDataRegistrant, mService: " + mService);

        try {
           // r is added before the service call and stays in the set even if the service returns
           // false or throws. mOemHookCallback is registered again on every call.
           mQcCbRegistrants.add(r);
           result = mService.registerOemHookCallbackForMiBroadcastData(packageNameReg, mOemHookCallback, bcNameReg, newPayload, phoneId);
        } catch (RemoteException e) {
            log("registerOemHookCallbackForMiBroadcastDataRegistrant, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("registerOemHookCallbackForMiBroadcastDataRegistrant, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Puts the calling process flag and pid in front of a registration payload. It returns null
     * for any process other than the two mapped names. The callbacks later read these same two
     * ints back from the stored payload.
     */
    private byte[] addMiRilHookHeaderForOemhookCallback(byte[] payload) {
        byte[] newPayload = null;
        int pid = ModemUtils.getCurProcessPid();
        String processName = ModemUtils.getCurProcessName(mContext);
        int processFlag = REGISTER_OEM_HOOK_CALLBACK_PROCESS_NONE;

        // Exact string match. It yields flag 2 for the phone process and 1 for the MTB process.
        if (true == "com.android.phone".equals(processName)) {
            processFlag = REGISTER_OEM_HOOK_CALLBACK_PROCESS_PHONE;
        } else if (true == "com.xiaomi.mtb".equals(processName)) {
            processFlag = REGISTER_OEM_HOOK_CALLBACK_PROCESS_MTB;
        } else {
            log("addMiRilHookHeaderForOemhookCallback, invalid process, processName = " + processName);
            return null;
        }

        int newPayLoadSize = 0;
        int oldPayLoadSize = 0;
        // Two ints, 8 bytes: the flag followed by the pid.
        int processInfoSize = INT_SIZE + INT_SIZE;
        if (payload != null) {
            oldPayLoadSize = payload.length;
            newPayLoadSize = oldPayLoadSize + processInfoSize;
            log("addMiRilHookHeaderForOemhookCallback, oldPayLoadSize = " + oldPayLoadSize + ", newPayLoadSize = " + newPayLoadSize
                    + ", processFlag = " + processFlag + ", pid = " + pid);
        } else {
            // A null payload gives an 8-byte array holding only the flag and pid.
            newPayLoadSize = processInfoSize;
            log("addMiRilHookHeaderForOemhookCallback, newPayLoadSize = " + newPayLoadSize
                    + ", processFlag = " + processFlag + ", pid = " + pid);
        }
        newPayload = new byte[newPayLoadSize];

        ByteBuffer buf = ModemUtils.getBuffer(newPayload);
        buf.putInt(processFlag);
        buf.putInt(pid);
        // An empty but non-null payload also ends up as just the 8-byte prefix, because nothing is
        // copied when its length is 0.
        if (oldPayLoadSize > 0) {
            buf.put(payload);
        }
        return newPayload;
    }

    /**
     * Passes the package name to the service and returns its answer. A RemoteException or any
     * other exception gives false.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastData(String packageNameUnReg) {
        boolean result = false;
        log("unRegisterOemHookCallbackForMiBroadcastData: packageName " + packageNameUnReg);
        log("unRegisterOemHookCallbackForMiBroadcastData, mService: " + mService);

        try {
            result = mService.unRegisterOemHookCallbackForMiBroadcastData(packageNameUnReg);
        } catch (RemoteException e) {
            log("unRegisterOemHookCallbackForMiBroadcastData, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("unRegisterOemHookCallbackForMiBroadcastData, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Removes one registrant and asks the service to unregister only when none remain. With two
     * registrants, the first removal returns false and the second returns the service's answer.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastDataRegistrant(String packageNameUnReg, Registrant r) {
        boolean result = false;
        log("unRegisterOemHookCallbackForMiBroadcastDataRegistrant: packageName " + packageNameUnReg + "registrant" + r);

        // check mQcCbRegistrants
        if (mQcCbRegistrants == null) {
            log("mQcCbRegistrants is null");
            return false;
        }

        log("unRegisterOemHookCallbackForMiBroadcastDataRegistrant, mService: " + mService);

        try {
            // remove on a registrant that is not in the set does nothing; the size check that
            // follows still decides whether the service is called.
            mQcCbRegistrants.remove(r);

            // only unregister from the service once no registrant is left
            if (mQcCbRegistrants.size() != 0) {
                log("mQcCbRegistrants size is 0");
                return false;
            }
            // Reached only when the set is empty, for example after the last registrant has been
            // removed.
            result = mService.unRegisterOemHookCallbackForMiBroadcastData(packageNameUnReg);
        } catch (RemoteException e) {
            log("unRegisterOemHookCallbackForMiBroadcastDataRegistrant, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("unRegisterOemHookCallbackForMiBroadcastDataRegistrant, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Overrides that only delegate to QcRilHook, leaving the scan behaviour unchanged.
     */
    @Override
    public boolean qcRilPerformIncrManualScan(int slot) {
        return super.qcRilPerformIncrManualScan(slot);
    }

    @Override
    public boolean qcRilAbortNetworkScan(int slot) {
        return super.qcRilAbortNetworkScan(slot);
    }

    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcNameReg) {
        // Handler overload with no payload on the default phone; it ends in the seven-argument
        // method with the registrant set to null.
        return registerOemHookRegistrant(hdl, what, obj, bcNameReg, null, DEFAULT_PHONE);
    }

    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcNameReg, byte[] payload) {
        return registerOemHookRegistrant(hdl, what, obj, bcNameReg, payload, DEFAULT_PHONE);
    }

    /**
     * Rejects a null handler early, then passes a null registrant so the seven-argument method
     * takes the handler branch.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcNameReg, byte[] payload, int phoneId) {
        // check hdl
        if (hdl == null) {
            log("registerOemHookRegistrant, hdl is null");
            return false;
        }
        return registerOemHookRegistrant(hdl, what, obj, null, bcNameReg, payload, phoneId);
    }

    public boolean registerOemHookRegistrant(Registrant r, String bcNameReg) {
        // Registrant overloads pass a null handler, a what of 0 and a null obj, so the
        // seven-argument method takes the registrant branch.
        return registerOemHookRegistrant(r, bcNameReg, null, DEFAULT_PHONE);
    }

    public boolean registerOemHookRegistrant(Registrant r, String bcNameReg, byte[] payload) {
        return registerOemHookRegistrant(r, bcNameReg, payload, DEFAULT_PHONE);
    }

    public boolean registerOemHookRegistrant(Registrant r, String bcNameReg, byte[] payload, int phoneId) {
        return registerOemHookRegistrant(null, 0, null, r, bcNameReg, payload, phoneId);
    }

    /**
     * Registers one broadcast listener, given either as a handler triple or as a Registrant. It
     * creates a dedicated OemHookCallback, stores it in mMapCallbackInfo with the prefixed
     * payload, and registers it with the service. The exception is the hydra broadcast name when a
     * private hydra entry already exists: then the entry is only stored. It returns false for
     * duplicates, bad arguments, an unmapped process or a service failure.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, Registrant r, String bcNameReg, byte[] payload, int phoneId) {
        boolean result = false;
        log("registerOemHookRegistrant, bcNameReg " + bcNameReg + ", phoneId = " + phoneId + ", payload = " + payload
                + ", registrant = " + r + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);

        // check usrName
        if (onCheckHookUserWhiteList() == false) {
            log("Hook call_permission audit failed");
            return false;
        }

        // check r and hdl
        if (r == null && hdl == null) {
            log("registerOemHookRegistrant, registrant and hdl are both null");
            return false;
        }
        // Exactly one delivery target must be given. A handler and a registrant together are
        // rejected, just like neither.
        if (r != null && hdl != null) {
            log("registerOemHookRegistrant, registrant and hdl can not are both non-null");
            return false;
        }

        // check mMapCallbackInfo
        if (mMapCallbackInfo == null) {
            log("registerOemHookRegistrant, mMapCallbackInfo is null");
            return false;
        }

        try {
            // The stored payload keeps the 8-byte prefix, which is why isHydraPrivateBc and the
            // callback's reads skip two ints before they reach caller data.
            byte[] newPayload = addMiRilHookHeaderForOemhookCallback(payload);
            if (newPayload == null) {
               log("registerOemHookRegistrant, newPayload is null");
               return false;
            }

            // check whether existed
            synchronized (mMapCallbackInfo) {
                // Duplicate check by identity: the same Registrant object, or the same handler,
                // what and obj reference. An equal but distinct obj counts as a new registration.
                Iterator callbacks = mMapCallbackInfo.keySet().iterator();
                while (true == callbacks.hasNext()) {
                    OemHookCallback callback = (OemHookCallback) callbacks.next();
                    MessageRequestInfo msgInfo = mMapCallbackInfo.get(callback);
                    if (((msgInfo.mRegistrant != null) && (r == msgInfo.mRegistrant)) || ((msgInfo.mHandler != null) && (hdl == msgInfo.mHandler) && (what == msgInfo.mWhat) && (obj == msgInfo.mObj))) {
                        log("registerOemHookRegistrant, this MessageRequestInfo has been registered");
                        return false;
                    }
                }
            }

            // Each registration gets its own callback, but the callback scans the whole map rather
            // than only its own entry. That is how hydra private entries stored without their own
            // service registration still receive data through the first one.
            OemHookCallback oemHookCb = new OemHookCallback() {
                public void onOemHookCallback(String bcNameForCb, byte[] payload, int phoneIdForCb) {
                    Iterator callbacks = mMapCallbackInfo.keySet().iterator();
                    while (true == callbacks.hasNext()) {
                        OemHookCallback callback = (OemHookCallback) callbacks.next();
                        MessageRequestInfo msgInfo = mMapCallbackInfo.get(callback);
                        if (msgInfo == null) {
                            log("onOemHookCallback, not find msgInfo, bcName: " + bcNameForCb + ", cb = " + callback + ", phoneId = " + phoneIdForCb);
                            continue;
                        }
                        String bcNameNeed = msgInfo.mBcNameNeed;
                        byte[] payloadNeed = msgInfo.mPayload;
                        // Phone filter example with a phone count of 2. An entry registered for
                        // phone 0 ignores events from phone 1, while an entry registered with
                        // phone id 2 or higher accepts events from every phone.
                        int phoneIdNeed = msgInfo.mPhoneIdNeed;

                        // Entries added by this class always carry at least the 8-byte prefix, so
                        // this skip only guards against entries without a payload.
                        if (payloadNeed == null) {
                            tmpLog("onOemHookCallback, payload is null, bcName: " + bcNameForCb + ", cb = " + callback
                                    + ", mRegistrant = " + msgInfo.mRegistrant + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                    + ", mBcNameNeed = " + msgInfo.mBcNameNeed + ", mPayload = " + msgInfo.mPayload + ", mPhoneIdNeed = " + msgInfo.mPhoneIdNeed
                                    + ", phoneId = " + phoneIdForCb);
                            continue;
                        }

                        // get processType and pid from the registered payload
                        ByteBuffer payloadNeedBufForIdetifier = ModemUtils.getBuffer(payloadNeed);
                        // The process flag and pid are read back from the stored prefix only for
                        // logging; delivery does not depend on them.
                        int processFlagCb = payloadNeedBufForIdetifier.getInt();
                        int pidCb = payloadNeedBufForIdetifier.getInt();

                        // notifyRegistrant by registered bc name
                        if (false == bcNameForCb.equals(bcNameNeed)) {
                            tmpLog("onOemHookCallback, not bcNameNeed, bcName: " + bcNameForCb + ", cb = " + callback
                                    + ", mRegistrant = " + msgInfo.mRegistrant + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                    + ", mBcNameNeed = " + msgInfo.mBcNameNeed + ", mPayload = " + msgInfo.mPayload + ", mPhoneIdNeed = " + msgInfo.mPhoneIdNeed
                                    + ", phoneId = " + phoneIdForCb + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                            continue;
                        }

                        // notifyRegistrant by registered phoneId; a phoneIdNeed beyond the phone count matches every phone
                        if (phoneIdForCb != phoneIdNeed && phoneIdNeed < ModemUtils.getPhoneCount()) {
                            tmpLog("onOemHookCallback, not phoneIdNeed, bcName: " + bcNameForCb + ", cb = " + callback
                                    + ", mRegistrant = " + msgInfo.mRegistrant + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                    + ", mBcNameNeed = " + msgInfo.mBcNameNeed + ", mPayload = " + msgInfo.mPayload + ", mPhoneIdNeed = " + msgInfo.mPhoneIdNeed
                                    + ", phoneId = " + phoneIdForCb + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                            continue;
                        }

                        // Registrant entries notify the stored object directly. Handler entries
                        // get a fresh Registrant built from handler, what and obj for each event.
                        Registrant r = msgInfo.mRegistrant;
                        if (r == null) {
                            // check hdl
                            if (msgInfo.mHandler == null) {
                                log("onOemHookCallback, msgInfo is invalid, bcName: " + bcNameForCb + ", callback = " + this + ", phoneId = " + phoneIdForCb
                                        + ", mRegistrant = " + msgInfo.mRegistrant + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                        + ", mBcNameNeed = " + msgInfo.mBcNameNeed + ", mPayload = " + msgInfo.mPayload + ", mPhoneIdNeed = " + msgInfo.mPhoneIdNeed
                                        + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                                return;
                            }
                            r = new Registrant(msgInfo.mHandler, msgInfo.mWhat, msgInfo.mObj);
                            log("onOemHookCallback, msgInfo.mRegistrant is null, so new r, r = " + r + ", bcName: " + bcNameForCb + ", phoneId = " + phoneIdForCb
                                    + ", mRegistrant = " + msgInfo.mRegistrant + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                    + ", mBcNameNeed = " + msgInfo.mBcNameNeed + ", mPayload = " + msgInfo.mPayload + ", mPhoneIdNeed = " + msgInfo.mPhoneIdNeed
                                    + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                        }

                        // The hydra broadcast splits in two. For private entries, detected from
                        // the stored payload, the event data goes to HydraDataManager together
                        // with the registrant and no notification is sent. Public entries fall
                        // through to a normal notify.
                        if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(bcNameNeed)) {
                            // hydra private case: the data is handed to HydraDataManager instead of the registrant
                            if (true == isHydraPrivateBc(bcNameNeed, payloadNeed)) {
                                log("onOemHookCallback, QUALCOMM_HYDRA_DATA_IND_BC_NAME for hydraPrivate, r = " + r + ", callback = " + this
                                        + ", phoneId = " + phoneIdForCb + ", bcNameNeed = " + bcNameNeed + ", payload = " + payloadNeed + ", phoneIdNeed = " + phoneIdNeed
                                        + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                        + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                                // payload here is the callback parameter, meaning the event bytes,
                                // which shadows the registration argument of the enclosing method.
                                mHydraMgr.saveIndData(ModemUtils.getBuffer(payload), r);
                                continue;
                            }
                            // hydra public case
                            log("onOemHookCallback, QUALCOMM_HYDRA_DATA_IND_BC_NAME for hydraPublic, r = " + r + ", callback = " + this
                                    + ", phoneId = " + phoneIdForCb + ", bcNameNeed = " + bcNameNeed + ", payload = " + payloadNeed + ", phoneIdNeed = " + phoneIdNeed
                                    + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                    + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                        } else {
                            // other case
                            log("onOemHookCallback, bcName: " + bcNameForCb + ", r = " + r + ", callback = " + this + ", msgInfo = " + msgInfo + ", phoneId = " + phoneIdForCb
                                    + ", bcNameNeed = " + bcNameNeed + ", payload = " + payloadNeed + ", phoneIdNeed = " + phoneIdNeed
                                    + ", mHandler = " + msgInfo.mHandler + ", mWhat = " + msgInfo.mWhat + ", mObj = " + msgInfo.mObj
                                    + ", payload.length = " + payloadNeed.length + ", processFlagCb = " + processFlagCb + ", pidCb = " + pidCb);
                        }
                        // The user object is the phone the event came from, boxed, and the result
                        // is the event bytes, not the registered payload.
                        r.notifyRegistrant(new AsyncResult(Integer.valueOf(phoneIdForCb), payload, null));
                    }
                }
            };

            // check whether hydra private has been registered or not
            synchronized (mMapCallbackInfo) {
                // Under the map lock: find any existing private hydra entry, insert the new entry,
                // then decide whether the service must be called. Without the lock, two
                // registrations could both see no private entry and both register.
                boolean hydraPrivateRegistered = false;
                if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(bcNameReg)) {
                    Iterator callbacks = mMapCallbackInfo.keySet().iterator();
                    while (callbacks.hasNext()) {
                        OemHookCallback callback = (OemHookCallback) callbacks.next();
                        MessageRequestInfo msgInfo = mMapCallbackInfo.get(callback);
                        if (true == isHydraPrivateBc(msgInfo.mBcNameNeed, msgInfo.mPayload)) {
                            log("registerOemHookRegistrant, QUALCOMM_HYDRA_DATA_IND_BC_NAME for hydraPrivate has been registered");
                            hydraPrivateRegistered = true;
                            break;
                        }
                    }
                }
                // save callback, MessageRequestInfo to mMapCallbackInfo
                MessageRequestInfo msgInfo = new MessageRequestInfo(hdl, what, obj, r, bcNameReg, newPayload, phoneId);
                // The entry is stored before the service call, and is taken out again below if the
                // service returns false or throws.
                mMapCallbackInfo.put(oemHookCb, msgInfo);

                // check QUALCOMM_HYDRA_DATA_IND_BC_NAME to do
                if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(bcNameReg)) {
                    // This early return covers any registration under the hydra name, public or
                    // private, once a private hydra entry exists. Delivery then relies on the
                    // callback that is already registered.
                    if (true == hydraPrivateRegistered) {
                        // for hydraPrivate, only save MessageRequestInfo into mMapCallbackInfo, no need to do registerOemHookCallback again
                        log("registerOemHookRegistrant, hydraPrivate will not do registerOemHookCallback again, only add mMapCallbackInfo, callback = " + oemHookCb + ", msgInfo = " + msgInfo + ", newPayload.length = " + newPayload.length);
                        return true;
                    }

                    if (true == isHydraPrivateBc(bcNameReg, newPayload)) {
                        log("registerOemHookRegistrant, hydraPrivate add callback, callback = " + oemHookCb + ", msgInfo = " + msgInfo + ", newPayload.length = " + newPayload.length);
                    } else {
                        log("registerOemHookRegistrant, hydraPublic add callback, callback = " + oemHookCb + ", msgInfo = " + msgInfo + ", newPayload.length = " + newPayload.length);
                    }
                } else {
                    log("registerOemHookRegistrant, add callback, callback = " + oemHookCb + ", msgInfo = " + msgInfo + ", newPayload.length = " + newPayload.length);
                }
            }

            log("registerOemHookRegistrant, mService: " + mService);
            // This is the only place the new callback reaches the service. Its boolean is the
            // method's result, and an exception leaves it false.
            try {
                result = mService.registerOemHookCallback(oemHookCb, bcNameReg, newPayload, phoneId);
            } finally {
                if (!result) {
                    synchronized (mMapCallbackInfo) {
                        mMapCallbackInfo.remove(oemHookCb);
                    }
                }
            }
        } catch (RemoteException e) {
            log("registerOemHookRegistrant, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("registerOemHookRegistrant, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Decides whether a prefixed payload marks the private hydra variant. The broadcast name must
     * match and the payload must be exactly 16 bytes. Past the 8-byte prefix the first int is
     * skipped and the second must equal 1. For example, an 8-byte caller payload whose second int
     * is 1 qualifies.
     */
    private boolean isHydraPrivateBc(String bcNameReg, byte[] payload) {
        boolean result = false;

        try {
            // Any exception while reading, such as a payload shorter than the two prefix ints, is
            // caught and reported as not private.
            ByteBuffer payloadBuf = ModemUtils.getBuffer(payload);
            // skip processFlag and pid
            payloadBuf.getInt();
            payloadBuf.getInt();
            if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(bcNameReg)) {
                if (16 == payload.length) {
                    payloadBuf.getInt();
                    if (1 == payloadBuf.getInt()) {
                        // for hydraPrivate
                        result = true;
                    } else {
                        // for hydraPublic
                        result = false;
                    }
                } else {
                    // for hydraPublic
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            log("isHydraPrivateBc, Exception: " + e);
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Unregisters the first entry whose handler, what and obj match by reference. It removes the
     * entry from the map and unregisters its callback from the service. It returns false when
     * nothing matches or the service call fails.
     */
    public boolean unRegisterOemHookRegistrant(Handler hdl, int what, Object obj) {
        log("unRegisterOemHookRegistrant, hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        boolean result = false;

        // check hdl
        if (hdl == null) {
            log("unRegisterOemHookRegistrant, hdl is null");
            return false;
        }

        // check mMapCallbackInfo
        if (mMapCallbackInfo == null) {
            log("unRegisterOemHookRegistrant, mMapCallbackInfo is null");
            return false;
        }

        log("unRegisterOemHookRegistrant, mService: " + mService);

        try {
            synchronized (mMapCallbackInfo) {
                Iterator callbacks = mMapCallbackInfo.keySet().iterator();
                while (true == callbacks.hasNext()) {
                    OemHookCallback callback = (OemHookCallback) callbacks.next();

                    MessageRequestInfo msgInfo = mMapCallbackInfo.get(callback);
                    if ((hdl == msgInfo.mHandler) && (what == msgInfo.mWhat) && (obj == msgInfo.mObj)) {
                        // Returning right after the removal means the key iterator is never
                        // advanced after the map changes, so no ConcurrentModificationException
                        // can occur.
                        mMapCallbackInfo.remove(callback);

                        log("unRegisterOemHookRegistrant, remove callback, callback = " + callback + ", msgInfo = " + msgInfo);

                        result = mService.unRegisterOemHookCallback(callback);
                        return result;
                    }
                }
            }
        } catch (RemoteException e) {
            log("unRegisterOemHookRegistrant, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("unRegisterOemHookRegistrant, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Registrant counterpart of the method above. It matches by object identity, removes the first
     * matching entry, and returns the service's unregister result.
     */
    public boolean unRegisterOemHookRegistrant(Registrant r) {
        log("unRegisterOemHookRegistrant, registrant = " + r);
        boolean result = false;

        // check r
        if (r == null) {
            log("unRegisterOemHookRegistrant, registrant is null");
            return false;
        }

        // check mMapCallbackInfo
        if (mMapCallbackInfo == null) {
            log("unRegisterOemHookRegistrant, mMapCallbackInfo is null");
            return false;
        }

        log("unRegisterOemHookRegistrant, mService: " + mService);

        try {
            synchronized (mMapCallbackInfo) {
                Iterator callbacks = mMapCallbackInfo.keySet().iterator();
                while (true == callbacks.hasNext()) {
                    OemHookCallback callback = (OemHookCallback) callbacks.next();

                    MessageRequestInfo msgInfo = mMapCallbackInfo.get(callback);
                    // Handler-based entries store a null registrant, so a non-null r can only
                    // match an entry registered with that exact Registrant.
                    if (r == msgInfo.mRegistrant) {
                        mMapCallbackInfo.remove(callback);

                        log("unRegisterOemHookRegistrant, remove callback, callback = " + callback + ", msgInfo = " + msgInfo);

                        result = mService.unRegisterOemHookCallback(callback);
                        return result;
                    }
                }
            }
        } catch (RemoteException e) {
            log("unRegisterOemHookRegistrant, RuntimeException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            log("unRegisterOemHookRegistrant, Exception: " + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Carries the caller's Message for one asynchronous request and delivers the raw response to
     * it when the service answers.
     */
    public class MiHookCallback extends OemHookCallback {
        public Message mMsg;

        public MiHookCallback(Message msg) {
            super(msg);
            mMsg = msg;
        }

        /**
         * The response is attached with AsyncResult.forMessage, which sets the message's obj, and
         * then sent to its handler. A Message without a target is logged and dropped.
         */
        @Override
        public void onOemHookResponse(byte[] response, int phoneId) {
            log("onOemHookResponse, mMsg.what: " + mMsg.what + ", mMsg.getTarget: " + mMsg.getTarget()
                + ", response: " + response + ", phoneId: " + phoneId);
            if (mMsg.getTarget() != null) {
                AsyncResult.forMessage(mMsg, response, null);
                mMsg.sendToTarget();
            } else {
                log("onOemHookResponse do nothing, mMsg.what: " + mMsg.what + ", mMsg.getTarget: " + mMsg.getTarget()
                + ", response: " + response + ", phoneId: " + phoneId);
            }
        }
    }

    /**
     * Filter and delivery data for one map entry. It holds either a handler with what and obj or a
     * Registrant, plus the broadcast name, the prefixed payload and the phone id the callback
     * matches events against.
     */
    private static final class MessageRequestInfo {
        Handler mHandler;
        int mWhat;
        Object mObj;
        Registrant mRegistrant;
        byte[] mPayload;
        String mBcNameNeed;
        int mPhoneIdNeed;
        public MessageRequestInfo(Handler handler, int what, Object obj, Registrant registrant, String bcName, byte[] payload, int phoneId) {
            mHandler = handler;
            mWhat = what;
            mObj = obj;
            mRegistrant = registrant;
            mBcNameNeed = bcName;
            mPayload = payload;
            mPhoneIdNeed = phoneId;
        }
    }


}
