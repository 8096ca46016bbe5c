/*
 * Wraps the platform telephony manager so that whitelisted processes can send OEM hook byte
 * payloads to the radio, either blocking for the reply bytes or asynchronously with a
 * ResultReceiver. Many public and private overloads differ only in defaults (phone 0, the common
 * hook id) and all funnel into sendMiRilHookMsgSync or sendMiRilHookMsgAsync. Those two check the
 * calling process against a static whitelist, check the phone id against the modem's phone count,
 * and reject a null payload before calling XmTelephonyManagerInner. Unregistration walks a map of
 * CommMsgCallback entries under its own lock. The constructor must run first, since it sets the
 * static context, phone count and log flag used by every call.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Registrant;
import android.os.ResultReceiver;
import android.os.SystemProperties;
import android.util.Log;

import com.xiaomi.modem.ModemUtils;
import com.xiaomi.telephony.CommMsgCallback;
import com.xiaomi.telephony.XmTelephonyManagerInner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: MiRilHook Sdk for AIDL Hyper OS.
 */

public class MiRilHookAidlHyper {
    private static final String LOG_TAG = "MiRilHookAidlHyper";
    private static final int INT_SIZE = 4;
    private static final int BYTE_SIZE = 1;
    private static final int LONG_SIZE = 8;
    private static final int DEFAULT_PHONE = 0;

    private static final String QUALCOMM_HYDRA_DATA_IND_BC_NAME = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";

    private static final int SUB_MASK_0 = 0x01;
    private static final int SUB_MASK_1 = 0x02;
    private static final int SUB_MASK_ALL = 0x03;
    private static final int SUB_ALL = 2;
    private final int SUB_0 = 0;
    private final int SUB_1 = 1;

    /**
     * Shared fallback receiver for async sends that pass no reply Message; it only logs what comes
     * back.
     */
    private ResultReceiver mMiRilHookResultReceiver;
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_NONE = 0;
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_MTB = 1;// register callback for mtb_service
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_PHONE = 2;// register callback for com.android.phone.

    /**
     * Static, so every instance shares it and the newest constructor call wins; log and the
     * whitelist check read it to find the current process name.
     */
    private static Context mContext = null;
    /**
     * Gates tmpLog; true only when the temp-log property reads "1" at construction time.
     */
    private static boolean mTmpLogPrintFlag = false;
    private static final String PROP_PRINT_IDLE = "0";
    private static final String PROP_PRINT_ON = "1";
    private static final String PROP_PRINT_OFF = "2";
    private static final String PROP_PRINT_TEMP = "persist.vendor.radio.hook_tmplog";
    /**
     * Process names allowed to send; built once and shared across instances, because
     * onInitHookUserWhiteList leaves an existing list untouched.
     */
    private static ArrayList<String> mHookUserWhiteList = null;
    /**
     * Upper bound (exclusive) for phoneId in both send paths; with a phone count of 2, ids 0 and 1
     * pass.
     */
    private static int mNumPhones;

    /**
     * Message id used when a caller gives only a payload; the unsolicited id below is the one the
     * unregister calls pass to unRegisterCommMsgCallback.
     */
    private static final int QCRIL_REQ_HOOK_OEM_COMMON = 524970;
    private static final int QCRIL_REQ_HOOK_UNSOL_OEM_COMMON_IND = 525456;

    private static final int RESPONSE_BUFFER_SIZE = 2048;
    private static HydraDataManager mHydraMgr = null;
    /**
     * Maps each registered callback to the caller's handler, registrant and filters; the
     * unregister methods lock on this map and match entries by reference.
     */
    private HashMap<CommMsgCallback, MessageRequestInfo> mMapCallbackInfo = new HashMap<>();

    /**
     * Holds what a caller registered: either a Handler with what and obj, or a Registrant, plus
     * the broadcast name, payload and phone id.
     */
    private static final class MessageRequestInfo{
        public Handler mHandler;
        public int mWhat;
        public Object mObj;
        public Registrant mRegistrant;
        public String mBcNameNeed;
        public byte[] mPayload;
        public int mPhoneIdNeed;

        public MessageRequestInfo(Handler hdl, int what, Object obj,
                                   Registrant reg, String bcNameNeed, byte[] payload, int phoneidNeed){
            mHandler = hdl;
            mWhat = what;
            mObj = obj;
            mRegistrant = reg;
            mBcNameNeed = bcNameNeed;
            mPayload = payload;
            mPhoneIdNeed = phoneidNeed;
        }
    }

    /**
     * Instance field initializers, including mMiRilHookResultHandler, run before this body, so the
     * handler given to the receiver below is already built.
     */
    public MiRilHookAidlHyper(Context context, HydraDataManager hydraMgr) {
        // default receiver for async requests sent without a reply message
        mMiRilHookResultReceiver = new ResultReceiver(mMiRilHookResultHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // A null resultData makes getInt throw; the catch keeps that from leaving the
                // callback.
                try {
                    log("mMiRilHookResultReceiver onReceiveResult, phoneId: " + resultData.getInt("phone_id")
                            + ", msgId: " + resultData.getInt("message_id") + ", rspData: "
                            + resultData.getByteArray("byte_array") + ", resultCode: " + resultCode
                            + ", resultData: " + resultData);
                } catch (Exception e) {
                    log("mMiRilHookResultReceiver failed, Exception: " + e.toString());
                    e.printStackTrace();
                }
            }
        };
        // Set before onInit so that log and tmpLog calls made during init can resolve the process
        // name from this context.
        mContext = context;
        onInit();
        mHydraMgr = hydraMgr;
        log("MiRilHookAidlHyper, mContext = " + mContext + ", mHydraMgr = " + mHydraMgr);
    }

    private void onInit() {
        mNumPhones = ModemUtils.getPhoneCount();
        mTmpLogPrintFlag = getTmpLogFlag();
        onInitHookUserWhiteList();
        log("onInit, mNumPhones = " + mNumPhones +  ", mTmpLogPrintFlag = " + mTmpLogPrintFlag);
    }

    /**
     * Only "1" yields true; "0", "2", an unset property or any other text leave the default false.
     */
    private boolean getTmpLogFlag() {
        boolean bRet = false;
        String str = SystemProperties.get(PROP_PRINT_TEMP);
        log("getTmpLogFlag, str = " + str);
        if (PROP_PRINT_ON.equals(str)) {
            bRet = true;
        } else if (PROP_PRINT_OFF.equals(str)) {
            bRet = false;
        } else if (PROP_PRINT_IDLE.equals(str)) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Static and idempotent: a second construction only logs the existing list, so entries are
     * added once per process.
     */
    private static void onInitHookUserWhiteList() {
        if (null != mHookUserWhiteList) {
            tmpLog("onInitHookUserWhiteList already, mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
        } else {
            mHookUserWhiteList = new ArrayList<>();
            mHookUserWhiteList.add("com.xiaomi.mtb");
            mHookUserWhiteList.add("com.android.phone");
            tmpLog("onInitHookUserWhiteList done, mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
        }
    }

    /**
     * Exact, case-sensitive match of the current process name against the whitelist; a null name
     * or an uninitialised list gives false.
     */
    private boolean onCheckHookUserWhiteList() {
        boolean bRet = false;
        String processName = ModemUtils.getCurProcessName(mContext);
        if (processName == null) {
            tmpLog("onCheckHookUserWhiteList, processName is null");
            bRet = false;
        } else if (mHookUserWhiteList == null) {
            tmpLog("onCheckHookUserWhiteList, mHookUserWhiteList is not init, processName: " + processName);
            bRet = false;
        } else {
            for (int i = 0, size = mHookUserWhiteList.size(); i < size; i++) {
                if (true == processName.equals(MiRilHookAidlHyper.mHookUserWhiteList.get(i))) {
                    tmpLog("onCheckHookUserWhiteList ok, processName: " + processName + ", mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
                    bRet = true;
                    break;
                }
            }

            if (false == bRet) {
                tmpLog("onCheckHookUserWhiteList failed, processName: " + processName + ", mHookUserWhiteList: " + mHookUserWhiteList + ", mHookUserWhiteList.size: " + mHookUserWhiteList.size());
            }
        }
        return bRet;
    }

    /**
     * The overloads from here to the ByteBuffer variants accept bcName or unknownInt only for
     * signature compatibility; none of them reads those values, and each returns what
     * sendMiRilHookMsgSync returns, null on any failure.
     */
    private byte[] sendRilOemHookMsg(String bcName, int rilMsgId, byte[] request, int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return rilReplyBuf;
    }

    private byte[] sendRilOemHookMsg(int rilMsgId, byte[] request, int unknownInt ,int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return rilReplyBuf;
    }

    public byte[] sendQcRilHookMsgEx(int rilMsgId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, null, DEFAULT_PHONE);
        return rilReplyBuf;
    }

    private byte[] sendQcRilHookMsg(int rilMsgId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, null, DEFAULT_PHONE);
        return rilReplyBuf;
    }

    private byte[] sendQcRilHookMsg(int rilMsgId, byte[] request, int unknownInt ,int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return rilReplyBuf;
    }

    /**
     * The ByteBuffer variants hand the reply bytes to ModemUtils.getBuffer so callers can read
     * fields from the buffer rather than indexing the array.
     */
    public ByteBuffer sendQcRilHookMsgSync(int rilMsgId, byte[] request, int unknownInt , int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    public ByteBuffer sendQcRilHookMsgSync(int rilMsgId, byte[] request) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, DEFAULT_PHONE);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    public ByteBuffer sendQcRilHookMsgSync(int rilMsgId, byte[] request, int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    public ByteBuffer sendQcRilHookMsgSync(String bcName, int rilMsgId, byte[] request) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, DEFAULT_PHONE);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    public ByteBuffer sendQcRilHookMsgSync(String bcName, int rilMsgId, byte[] request, int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    /**
     * Payload-only form: uses the common hook id on phone 0.
     */
    public byte[] sendQcRilHookMsgEx(byte[] request) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(QCRIL_REQ_HOOK_OEM_COMMON, request, DEFAULT_PHONE);
        return rilReplyBuf;
    }

    public byte[] sendQcRilHookMsgEx(int rilMsgId, byte[] request) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, DEFAULT_PHONE);
        return rilReplyBuf;
    }

    public byte[] sendQcRilHookMsgEx(int rilMsgId, byte[] request, int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return rilReplyBuf;
    }

    private byte[] sendQcRilHookMsg(int rilMsgId, byte[] request) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, DEFAULT_PHONE);
        return rilReplyBuf;
    }

    private byte[] sendQcRilHookMsg(int rilMsgId, byte[] request, int phoneId) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, phoneId);
        return rilReplyBuf;
    }

    private byte[] sendRilOemHookMsg(int rilMsgId, byte[] request) {
        byte[] rilReplyBuf = null;
        rilReplyBuf = sendMiRilHookMsgSync(rilMsgId, request, DEFAULT_PHONE);
        return rilReplyBuf;
    }

    /**
     * All three onHookSendSync forms use the common hook id, so the caller supplies only the
     * payload and the phone.
     */
    public ByteBuffer onHookSendSync(byte[] address, int phoneId) {
        byte[] rilReplyBuf = sendMiRilHookMsgSync(QCRIL_REQ_HOOK_OEM_COMMON, address, phoneId);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    public ByteBuffer onHookSendSync(byte[] address, int unknownInt, int phoneId) {
        byte[] rilReplyBuf = sendMiRilHookMsgSync(QCRIL_REQ_HOOK_OEM_COMMON, address, phoneId);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    public ByteBuffer onHookSendSync(String bcName, byte[] address, int phoneId) {
        byte[] rilReplyBuf = sendMiRilHookMsgSync(QCRIL_REQ_HOOK_OEM_COMMON, address, phoneId);
        return ModemUtils.getBuffer(rilReplyBuf);
    }

    private byte[] sendRilOemHookMsg(int rilMsgId, byte[] request, int phoneId) {
        return sendMiRilHookMsgSync(rilMsgId, request, phoneId);
    }

    /**
     * Checks run in a fixed order, whitelist then phoneId then payload, and the first failure logs
     * and returns null without contacting the telephony service; the blocking call's exceptions
     * are also caught and turned into null.
     */
    private byte[] sendMiRilHookMsgSync(int rilMsgId, byte[] request, int phoneId) {
        log("sendMiRilHookMsgSync: Outgoing Data is " + ModemUtils.bytesToHexString(request) + ", requestId = " + rilMsgId + ", phoneId = " + phoneId);
        byte[] rilReplyBuf = null;

        if (false == onCheckHookUserWhiteList()) {
            log("sendMiRilHookMsgSync, mirilhook call_permission check failed");
        } else if (phoneId < 0 || phoneId >= mNumPhones) {
            log("sendMiRilHookMsgSync, phoneId is invalid");
        } else if (request == null) {
            log("sendMiRilHookMsgSync, request is null");
        } else {
            try {
                // Blocks the calling thread until the service returns the reply bytes.
                rilReplyBuf = XmTelephonyManagerInner.getDefault().sendCommMsgSync(phoneId, rilMsgId, request);
                log("sendMiRilHookMsgSync, response = " + rilReplyBuf);
            } catch (Exception e) {
                log("sendMiRilHookMsgSync, Exception: " + e);
                e.printStackTrace();
            }
        }
        return rilReplyBuf;
    }

    /**
     * These overloads pass no Message, so the reply reaches only the shared logging receiver and
     * the caller learns only whether the send was accepted.
     */
    public boolean sendQcRilHookMsgEx1(byte[] request) {
        return sendMiRilHookMsgAsync(QCRIL_REQ_HOOK_OEM_COMMON, request, DEFAULT_PHONE, null);
    }

    public boolean sendQcRilHookMsgEx1(int rilMsgId, byte[] request) {
        return sendMiRilHookMsgAsync(rilMsgId, request, DEFAULT_PHONE, null);
    }

    public boolean sendQcRilHookMsgEx1(int rilMsgId, byte[] request, int phoneId) {
        return sendMiRilHookMsgAsync(rilMsgId, request, phoneId, null);
    }

    public boolean onHookSend(int rilMsgId, byte[] request, int phoneId, Message msg) {
        return sendMiRilHookMsgAsync(rilMsgId, request, phoneId, msg);
    }

    public boolean onHookSend(byte[] request, int phoneId, Message msg) {
        return sendMiRilHookMsgAsync(QCRIL_REQ_HOOK_OEM_COMMON, request, phoneId, msg);
    }

    /**
     * Same three checks as the sync path; the result is only whether sendCommMsg accepted the
     * request, and the reply itself arrives later through the receiver.
     */
    private boolean sendMiRilHookMsgAsync(int rilMsgId, byte[] request, int phoneId, Message msg) {
        log("sendMiRilHookMsgAsync: Outgoing Data is " + ModemUtils.bytesToHexString(request) + ", requestId = " + rilMsgId + ", phoneId = " + phoneId + ", msg = " + msg);
        boolean bRet = false;
        if (false == onCheckHookUserWhiteList()) {
            log("sendMiRilHookMsgAsync, mirilhook call_permission check failed");
        } else if (phoneId < 0 || phoneId >= mNumPhones) {
            log("sendMiRilHookMsgAsync, phoneId is invalid");
        } else if (request == null) {
            log("sendMiRilHookMsgAsync, request is null");
        } else {
            // A fresh MiRilHookResultReceiver per call binds the reply to that caller's Message;
            // without one, the shared receiver is used.
            ResultReceiver receiver = msg == null ? mMiRilHookResultReceiver : new MiRilHookResultReceiver(msg);
            try {
                bRet = XmTelephonyManagerInner.getDefault().sendCommMsg(phoneId, rilMsgId, request, receiver);
            } catch (Exception e) {
                log("sendMiRilHookMsgAsync failed, Exception: " + e.toString());
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs this object; that thread needs a Looper.
     */
    private Handler mMiRilHookResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            log("mMiRilHookResultHandler msg id: " + msg.what);
        }
    };
    /**
     * Forwards one async reply to the Message the caller supplied, attaching the reply Bundle as
     * the message data.
     */
    private class MiRilHookResultReceiver extends ResultReceiver {
        private Message mMsg = null;

        public MiRilHookResultReceiver(Message msg) {
            // Passing the Message's target makes ResultReceiver deliver onReceiveResult on that
            // handler's thread; with a null target it runs on the thread that receives the result.
            super(msg.getTarget());
            mMsg = msg;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                int phoneId = resultData.getInt("phone_id");
                int msgId = resultData.getInt("message_id");
                byte[] rspData = resultData.getByteArray("byte_array");
                log("MiRilHookResultReceiver onReceiveResult, mMsg.what: " + mMsg.what
                        + ", mMsg.obj: " + mMsg.obj + ", mMsg.getTarget: " + mMsg.getTarget()
                        + ", phoneId: " + phoneId + ", msgId: " + msgId + ", rspData: " + rspData + ", resultCode: " + resultCode + ", resultData: " + resultData);
                mMsg.setData(resultData);// carries phone_id/message_id/byte_array to the target
                // Without a target, sendToTarget would throw, so the reply is only logged.
                if (mMsg.getTarget() != null) {
                    mMsg.sendToTarget();
                } else {
                    log("MiRilHookResultReceiver onReceiveResult do nothing, mMsg.getTarget is null");
                }
            } catch (Exception e) {
                log("MiRilHookResultReceiver failed, Exception: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefixes a payload with two ints, a process flag (2 for the phone process, 1 for the mtb
     * app) and the current pid, and returns null for any other process.
     */
    private byte[] addMiRilHookHeaderForOemhookCallback(byte[] data) {
        int processFlag = REGISTER_OEM_HOOK_CALLBACK_PROCESS_NONE;
        int pid = ModemUtils.getCurProcessPid();
        String processName = ModemUtils.getCurProcessName(mContext);
        int oldPayLoadSize = 0, newPayLoadSize = 0;
        byte[] newBytes = null;
        ByteBuffer buf = null;

        if (true == "com.android.phone".equals(processName)) {
            processFlag = REGISTER_OEM_HOOK_CALLBACK_PROCESS_PHONE;
        } else if (true == "com.xiaomi.mtb".equals(processName)) {//for mtb_service APP
            processFlag = REGISTER_OEM_HOOK_CALLBACK_PROCESS_MTB;
        } else {
            log("addMiRilHookHeaderForOemhookCallback, invalid process, processName = " + processName);
            return null;
        }

        if (null != data) {
            oldPayLoadSize = data.length;
            // For a 10-byte payload: 10 + 4 + 4 = 18 bytes, holding the flag at offset 0, the pid
            // at offset 4 and the payload from offset 8.
            newPayLoadSize =  (oldPayLoadSize + INT_SIZE + INT_SIZE);
            log("addMiRilHookHeaderForOemhookCallback, oldPayLoadSize = " + oldPayLoadSize + ", newPayLoadSize = " + newPayLoadSize + ", processFlag = " + processFlag + ", pid = " + pid);
        } else {
            newPayLoadSize =  (INT_SIZE + INT_SIZE);
            log("addMiRilHookHeaderForOemhookCallback, newPayLoadSize = " + newPayLoadSize + ", processFlag = " + processFlag + ", pid = " + pid);
        }

        // The header is written through the buffer ModemUtils.getBuffer gives for newBytes, and
        // newBytes itself is returned.
        newBytes = new byte[newPayLoadSize];
        buf = ModemUtils.getBuffer(newBytes);
        buf.putInt(processFlag);//4, process flag
        buf.putInt(pid);//4, pid
        // An empty payload (length 0) skips the copy and yields just the 8-byte header, the same
        // as a null payload.
        if (oldPayLoadSize > 0) {
            buf.put(data);//oldPayLoadSize
        }
        return  newBytes;
    }

    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcNameReg) {
        return registerOemHookRegistrant(hdl, what, obj, bcNameReg, null, DEFAULT_PHONE);
    }

    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcNameReg, byte[] payload) {
        return registerOemHookRegistrant(hdl, what, obj, bcNameReg, payload, DEFAULT_PHONE);
    }

    /**
     * Rejects a null handler here, before the common overload, since the handler form has nothing
     * else to deliver to.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcNameReg, byte[] payload, int phoneId) {
        if (null == hdl) {
            log("registerOemHookRegistrant, hdl is null");
            return false;
        }
        return registerOemHookRegistrant(hdl, what, obj, null, bcNameReg, payload, phoneId);
    }

    public boolean registerOemHookRegistrant(Registrant reg, String bcNameReg) {
        return registerOemHookRegistrant(reg, bcNameReg, null, DEFAULT_PHONE);
    }

    public boolean registerOemHookRegistrant(Registrant reg, String bcNameReg, byte[] payload) {
        return registerOemHookRegistrant(reg, bcNameReg, payload, DEFAULT_PHONE);
    }

    public boolean registerOemHookRegistrant(Registrant reg, String bcNameReg, byte[] payload, int phoneId) {
        return registerOemHookRegistrant(null, 0, null, reg, bcNameReg, payload, phoneId);
    }

    /**
     * Logs every argument and returns false; it does not add to mMapCallbackInfo.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, Registrant reg,
                                             String bcNameReg, byte[] payload, int phoneId) {
        log("registerOemHookRegistrant, bcNameReg " + bcNameReg + ", phoneId = " + phoneId + ", payload = " + payload + ", registrant = " + reg + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        return false;
    }

    /**
     * True only for the hydra data broadcast name with a 16-byte payload whose fourth int equals
     * 1; the first two ints are read for every name, so any exception while reading yields false.
     */
    private boolean isHydraPrivateBc(String bcNameReg, byte[] payload) {
        boolean bRet = false;
        try {
            ByteBuffer responseBuf = ModemUtils.getBuffer(payload);
            responseBuf.getInt();//skip first
            responseBuf.getInt();
            if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(bcNameReg)) {
                // Ints sit at offsets 0, 4, 8 and 12; two were read above, one more is skipped,
                // and the one at offset 12 is the service id tested.
                if (16 == payload.length) {
                    responseBuf.getInt();//skip
                    int queServiceId = responseBuf.getInt();
                    if (1 == queServiceId) {
                        bRet = true;
                    }
                } else {
                    bRet = false;
                }
            }
        } catch (Exception e) {
            log("isHydraPrivateBc, Exception: " + e);
            e.printStackTrace();
            bRet = false;
        }
        return bRet;
    }

    /**
     * The && means the phone 1 call runs only when the phone 0 call returned true.
     */
    public boolean unRegisterOemHookRegistrant(Handler hdl, int what, Object obj) {
        return unRegisterOemHookRegistrant(SUB_0, hdl,what,obj) && unRegisterOemHookRegistrant(SUB_1, hdl,what,obj);
    }

    /**
     * Finds the first map entry whose handler, what and obj are the same references as the
     * arguments, removes it, and unregisters that callback for the given phone; false if nothing
     * matches or an exception occurs.
     */
    public boolean unRegisterOemHookRegistrant(int phoneId,Handler hdl, int what, Object obj) {
        log("unRegisterOemHookRegistrant, hdl = " + hdl + ", what = " + what + ", obj = " + obj + ", phoneId = " + phoneId);
        boolean bRet = false;
        if (null == hdl) {
            log("unRegisterOemHookRegistrant, hdl is null");
        } else if (mMapCallbackInfo == null) {
            log("unRegisterOemHookRegistrant, mMapCallbackInfo is null");
        } else {
            try {
                synchronized (mMapCallbackInfo) {
                    // The whole scan runs under the map's lock so concurrent unregistrations
                    // cannot change the map mid-iteration.
                    for (CommMsgCallback commMsgCall : mMapCallbackInfo.keySet()) {
                        MessageRequestInfo msgRequestInfo = mMapCallbackInfo.get(commMsgCall);
                        if (hdl == msgRequestInfo.mHandler
                                && what == msgRequestInfo.mWhat
                                    && obj == msgRequestInfo.mObj) {
                            // Removing inside the keySet loop is followed by an immediate break,
                            // so the iterator is never advanced after the change and no
                            // ConcurrentModificationException occurs.
                            mMapCallbackInfo.remove(commMsgCall);//remove from hashmap
                            log("unRegisterOemHookRegistrant, remove callback, callback = " + commMsgCall
                                    + ", msgInfo = " + msgRequestInfo);
                            bRet = XmTelephonyManagerInner.getDefault().unRegisterCommMsgCallback(phoneId,QCRIL_REQ_HOOK_UNSOL_OEM_COMMON_IND,commMsgCall);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                log("unRegisterOemHookRegistrant, Exception: " + e);
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * As with the handler form, phone 1 is tried only when phone 0 returned true.
     */
    public boolean unRegisterOemHookRegistrant(Registrant registrant) {
        return unRegisterOemHookRegistrant(SUB_0, registrant) && unRegisterOemHookRegistrant(SUB_1, registrant);
    }

    public boolean unRegisterOemHookRegistrant(int phoneId,Registrant registrant) {
        log("unRegisterOemHookRegistrant, registrant = " + registrant + ", phoneId = " + phoneId);
        boolean bRet = false;
        if (null == registrant) {
            log("unRegisterOemHookRegistrant, registrant is null");
        } else if (mMapCallbackInfo == null) {
            log("unRegisterOemHookRegistrant, mMapCallbackInfo is null");
        } else {
            try {
                synchronized (mMapCallbackInfo) {
                    for (CommMsgCallback commMsgCall : mMapCallbackInfo.keySet()) {
                        MessageRequestInfo msgRequestInfo = mMapCallbackInfo.get(commMsgCall);
                        // Matches by reference, so only the same Registrant instance that was
                        // stored is removed, and only the first such entry.
                        if (registrant == msgRequestInfo.mRegistrant) {
                            mMapCallbackInfo.remove(commMsgCall);//remove from hashmap
                            log("unRegisterOemHookRegistrant, remove callback, callback = " + commMsgCall
                                    + ", msgInfo = " + msgRequestInfo);
                            bRet = XmTelephonyManagerInner.getDefault().unRegisterCommMsgCallback(phoneId,QCRIL_REQ_HOOK_UNSOL_OEM_COMMON_IND,commMsgCall);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                log("unRegisterOemHookRegistrant, Exception: " + e);
                e.printStackTrace();
            }
        }
        return bRet;
    }

    /**
     * The tag embeds the current process name, looked up on each call from the static context.
     */
    private static void log(String str) {
        Log.d(LOG_TAG + "(" + ModemUtils.getCurProcessName(mContext) + ")", str);
    }

    private static void loge(String str) {
        Log.e(LOG_TAG + "(" + ModemUtils.getCurProcessName(mContext) + ")", str);
    }

    /**
     * Extra whitelist diagnostics print only when the temp-log property was "1" at construction.
     */
    private static void tmpLog(String str) {
        if (mTmpLogPrintFlag == true) {
            log(str);
        }
    }
}
