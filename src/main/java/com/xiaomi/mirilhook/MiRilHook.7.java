/*
 * Forwards OEM RIL hook requests from callers to one of two static backends, mAidlHyper or
 * mAidlQcom, and logs a "do nothing" line when neither is set. Public helpers pack a message id
 * and optional int or long arguments into a byte array sized for a 16-byte header plus body. The
 * array is then sent asynchronously with a Message built on mMiHookCallbackHandler, or
 * synchronously, returning a ByteBuffer. The eSIM, sleep and stall helpers read that buffer in a
 * fixed order: a result int first, then optionally an id, a length and a value. Registration calls
 * for indications go through the same routing under their own rules.
 */
package com.xiaomi.mirilhook;
import android.os.Handler;
import android.os.Message;
import android.os.Registrant;
import android.os.SystemProperties;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;

public class MiRilHook {
    /**
     * Gates only the registration and unregistration paths: they use mAidlHyper only when this is
     * true and mAidlHyper is set, even if plain sends already use mAidlHyper.
     */
    private static boolean mHyperAidlIndEnable = false;
    /**
     * Static, so every MiRilHook instance shares the same backend choice. When non-null it is
     * tried before mAidlQcom on every send path and, with mHyperAidlIndEnable, on registration.
     */
    private static MiRilHookAidlHyper mAidlHyper = null;
    /**
     * The fallback backend, and the only backend for the broadcast-data registrant calls and the
     * two network scan calls.
     */
    private static MiRilHookAidlQcom mAidlQcom = null;

    /**
     * Target for the Messages built by the async send helpers that take a msg_id; replies to those
     * sends arrive here with what set to the msg_id.
     */
    protected Handler mMiHookCallbackHandler;

    /**
     * Routes by message id: mAidlHyper takes the request only if it is set and isMiRilHookMsg
     * accepts msg_id; otherwise mAidlQcom takes it. Returns false when neither backend is present.
     */
    public boolean sendQcRilHookMsgEx1(int msg_id, byte[] srt, int phoneId) {
        boolean result = false;
        if (mAidlHyper != null && isMiRilHookMsg(msg_id)) {
            result = mAidlHyper.sendQcRilHookMsgEx1(msg_id, srt, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.sendQcRilHookMsgEx1(msg_id, srt, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, requestId = " + msg_id  + ", payload = " + srt + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Unlike the three-argument onHookSend, this path keeps msg_id, so the isMiRilHookMsg check
     * decides between the backends.
     */
    private boolean onHookSendEx(int msg_id, byte[] requestBytes, int phoneId) {
        log(getCurrentMethodName() + ", requestId = " + msg_id + ", phoneId = " + phoneId);
        return onHookSend(msg_id, requestBytes, phoneId, ModemUtils.obtainMessage(mMiHookCallbackHandler, msg_id));
    }

    /**
     * Same routing rule as sendQcRilHookMsgEx1; msg carries the reply back to the caller's
     * handler.
     */
    private boolean onHookSend(int msg_id, byte[] requestBytes, int phoneId, Message msg) {
        boolean result = false;
        if (mAidlHyper != null && isMiRilHookMsg(msg_id)) {
            result = mAidlHyper.onHookSend(msg_id, requestBytes, phoneId, msg);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSend(msg_id, requestBytes, phoneId, msg);
        } else {
            log(getCurrentMethodName() + "do nothing, requestId = " + msg_id + ", requestBytes = " + requestBytes + ", phoneId = " + phoneId + ", msg = " + msg);
        }
        return result;
    }

    /**
     * Has no msg_id, so it prefers mAidlHyper whenever that backend is set, with no per-message
     * check. All onHookCommonMsg variants end here or in the msg_id-aware overload above.
     */
    private boolean onHookSend(byte[] requestBytes, int phoneId, Message msg) {
        boolean result = false;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSend(requestBytes, phoneId, msg);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSend(requestBytes, phoneId, msg);
        } else {
            log(getCurrentMethodName() + "do nothing, requestBytes = " + requestBytes + ", phoneId = " + phoneId + ", msg = " + msg);
        }
        return result;
    }

    /**
     * Synchronous send on phoneId; returns the backend's response buffer, or null when no backend
     * is set or the backend itself returns null. Callers treat null as failure.
     */
    private ByteBuffer onHookSendSync(byte[] requestBytes, int phoneId) {
        ByteBuffer result = null;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSendSync(requestBytes, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSendSync(requestBytes, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, requestBytes = " + requestBytes + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Variant that passes the caller's expected responseSize through for responses that need a
     * larger buffer; same Hyper-first routing.
     */
    private ByteBuffer onHookSendSync(byte[] requestBytes, int responseSize, int phoneId) {
        ByteBuffer result = null;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSendSync(requestBytes, responseSize, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSendSync(requestBytes, responseSize, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, requestBytes = " + requestBytes + ", responseSize = " + responseSize + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Variant that tags the request with packageName; same Hyper-first routing and null on no
     * backend.
     */
    private ByteBuffer onHookSendSync(String packageName, byte[] requestBytes, int phoneId) {
        ByteBuffer result = null;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSendSync(packageName, requestBytes, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSendSync(packageName, requestBytes, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName + ", requestBytes = " + requestBytes + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Defaults phoneId to 0.
     */
    public boolean registerOemHookCallbackForMiBroadcastDataRegistrant(String packageName, Registrant registrant, String bcName, byte[] payload) {
        return registerOemHookCallbackForMiBroadcastDataRegistrant(packageName, registrant, bcName, payload, 0);
    }

    /**
     * Only mAidlQcom handles broadcast-data registrants; when it is absent this logs and returns
     * false even if mAidlHyper is set.
     */
    public boolean registerOemHookCallbackForMiBroadcastDataRegistrant(String packageName, Registrant registrant, String bcName, byte[] payload, int phoneId) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.registerOemHookCallbackForMiBroadcastDataRegistrant(packageName, registrant, bcName, payload, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName + ", registrant = " + registrant + ", bcName = " + bcName + ", payload = " + payload + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Removes every broadcast-data registration for packageName through mAidlQcom; false when that
     * backend is absent.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastData(String packageName) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookCallbackForMiBroadcastData(packageName);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName);
        }
        return result;
    }

    /**
     * Removes one registrant for packageName, again only through mAidlQcom.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastDataRegistrant(String packageName, Registrant registrant) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookCallbackForMiBroadcastDataRegistrant(packageName, registrant);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName + ", registrant = " + registrant);
        }
        return result;
    }

    /**
     * Defaults payload to null and phoneId to 0.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcName) {
        return registerOemHookRegistrant(hdl, what, obj, bcName, null, 0);
    }

    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcName, byte[] payload) {
        return registerOemHookRegistrant(hdl, what, obj, bcName, payload, 0);
    }

    /**
     * Handler-based registration: mAidlHyper is used only when mHyperAidlIndEnable is true;
     * otherwise mAidlQcom, so indications are registered where the flag points, not where sends
     * go.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcName, byte[] payload, int phoneId) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.registerOemHookRegistrant(hdl, what, obj, bcName, payload, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.registerOemHookRegistrant(hdl, what, obj, bcName, payload, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, hdl = " + hdl + ", what = " + what + ", obj = " + obj + ", bcName = " + bcName + ", payload = " + payload + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Defaults payload to null and phoneId to 0.
     */
    public boolean registerOemHookRegistrant(Registrant registrant, String bcNameReg) {
        return registerOemHookRegistrant(registrant, bcNameReg, null, 0);
    }

    public boolean registerOemHookRegistrant(Registrant registrant, String bcNameReg, byte[] payload) {
        return registerOemHookRegistrant(registrant, bcNameReg, payload, 0);
    }

    /**
     * Funnels the Registrant form into the private seven-argument overload with a null Handler,
     * what 0 and a null obj.
     */
    public boolean registerOemHookRegistrant(Registrant registrant, String bcNameReg, byte[] payload, int phoneId) {
        return registerOemHookRegistrant(null, 0, null, registrant, bcNameReg, payload, phoneId);
    }

    /**
     * Carries both the handler triple and a Registrant so either registration style reaches the
     * backend in one call; routing matches the public handler overload.
     */
    private boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, Registrant registrant, String bcNameReg, byte[] payload, int phoneId) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.registerOemHookRegistrant(hdl, what, obj, registrant, bcNameReg, payload, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.registerOemHookRegistrant(hdl, what, obj, registrant, bcNameReg, payload, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, hdl = " + hdl + ", what = " + what + ", obj = " + obj + ", registrant = " + registrant + ", bcNameReg = " + bcNameReg + ", payload = " + payload + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Must reach the same backend that registered the triple. Because both use the
     * mHyperAidlIndEnable check, the flag must not change between register and unregister.
     */
    public boolean unRegisterOemHookRegistrant(Handler hdl, int what, Object obj) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.unRegisterOemHookRegistrant(hdl, what, obj);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookRegistrant(hdl, what, obj);
        } else {
            log(getCurrentMethodName() + "do nothing, hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        }
        return result;
    }

    /**
     * Registrant form of unregistration, routed the same way as registration.
     */
    public boolean unRegisterOemHookRegistrant(Registrant registrant) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.unRegisterOemHookRegistrant(registrant);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookRegistrant(registrant);
        } else {
            log(getCurrentMethodName() + "do nothing, registrant = " + registrant);
        }
        return result;
    }

    /**
     * Only mAidlQcom handles scans; false when it is absent.
     */
    public boolean qcRilPerformIncrManualScan(int phoneId) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.qcRilPerformIncrManualScan(phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Same single-backend rule as the incremental scan.
     */
    public boolean qcRilAbortNetworkScan(int phoneId) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.qcRilAbortNetworkScan(phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Thin static delegate, usable without an instance.
     */
    public static String byteBufferToString(ByteBuffer buf) {
        return ModemUtils.byteBufferToString(buf);
    }

    /**
     * Delegates to ModemUtils.getBuffer, the same wrapper used for request packing, so callers
     * build buffers the same way this class does.
     */
    public static ByteBuffer createBufferWithNativeByteOrder(byte[] b) {
        return ModemUtils.getBuffer(b);
    }
    /**
     * Maps the multisim property to a slot count: "dsds" or "dsda" give 2, "tsts" gives 3, and any
     * other value keeps the default of 1.
     */
    private int getPhoneCount() {
        int phoneCount = 1;
        String multiSimConfig = SystemProperties.get("persist.radio.multisim.config");
        if (multiSimConfig.equals("dsds") || multiSimConfig.equals("dsda")) {
            phoneCount = 2;
        } else if (multiSimConfig.equals("tsts")) {
            phoneCount = 3;
        }
        return phoneCount;
    }

    /**
     * Copies the first len bytes of value into buf at its current position and advances it. Null
     * inputs or len <= 0 return false with nothing written. len must not exceed value.length or
     * buf's remaining space, or the array access or put throws.
     */
    public static boolean putByteToBuffer(ByteBuffer buf, byte[] value, int len) {
        log("putByteToBuffer, len: " + len);
        if (value == null) {
            log("putByteToBuffer, value is null");
            return false;
        }
        if (buf == null) {
            log("putByteToBuffer, buf is null");
            return false;
        }
        if (len <= 0) {
            log("len can not <= 0");
            return false;
        }
        for (int i = 0; i < len; i++) {
            buf.put(value[i]);
        }
        return true;
    }

    // Allocates room for a 16-byte hook header followed by the message body.
    private byte[] onGetHookMsgBytes(int msg_len) {
        // Example: msg_len 8 gives a 24-byte array, with the header room included in the length
        // passed to the backend.
        log("onGetHookMsgBytes, HOOK_HEAD_SIZE = 16, msg_len = " + msg_len);
        return new byte[msg_len + 16];
    }

    /**
     * The packers return the byte array, not this buffer, so their writes only reach the sender if
     * this buffer writes through to szHookMsg.
     */
    private ByteBuffer onGetHookMsgBuffer(byte[] szHookMsg) {
        return ModemUtils.getBuffer(szHookMsg);
    }

    /**
     * Defaults phoneId to 0.
     */
    private boolean onHookSend(int msg_id, byte[] requestBytes) {
        return onHookSend(msg_id, requestBytes, 0);
    }

    /**
     * Despite taking msg_id, this overload only uses it as the Message's what. It sends through
     * the msg_id-free path, so mAidlHyper wins whenever it is set.
     */
    private boolean onHookSend(int msg_id, byte[] requestBytes, int phoneId) {
        log("onHookSend, msg_id = " + msg_id + ", phoneId = " + phoneId);
        return onHookSend(requestBytes, phoneId, ModemUtils.obtainMessage(mMiHookCallbackHandler, msg_id));
    }

    /**
     * Defaults phoneId to 0.
     */
    private ByteBuffer onHookSendSync(byte[] requestBytes) {
        return onHookSendSync(requestBytes, 0);
    }

    /**
     * Defaults phoneId to 0 for the package-tagged synchronous send.
     */
    private ByteBuffer onHookSendSync(String packageName, byte[] requestBytes) {
        return onHookSendSync(packageName, requestBytes, 0);
    }

    /**
     * Frame 0 is this method itself, so index 1 names the class of the caller.
     */
    public static String getCurrentClassName() {
        return (new Throwable()).getStackTrace()[1].getClassName();
    }

    /**
     * Index 1 is the calling method, which is why the "do nothing" logs are prefixed with the name
     * of the method that found no backend.
     */
    public static String getCurrentMethodName() {
        return (new Throwable()).getStackTrace()[1].getMethodName();
    }

    /**
     * Sends message id 180 with flag as the argument on phoneId. It returns true only if the
     * response's first int is 0, and false on a null response.
     */
    public boolean setSleepFlag(int flag, int phoneId) {
        log("setSleepFlag, flag = " + flag);
        ByteBuffer buf = onHookCommonMsgSyncBySub(180, flag, phoneId);
        if (buf == null) {
            log("setSleepFlag, retBuf is null");
            return false;
        }
        // Reads from the buffer's current position, so the response must start with the result
        // int.
        int ret = buf.getInt();
        log("setSleepFlag ret: " + ret);
        return (ret == 0);
    }

    /**
     * Sends message id 181 on phoneId and returns the raw response buffer, or null if none came
     * back.
     */
    public ByteBuffer getQcrilStaticData(int phoneId) {
        log("getQcrilStaticData");
        ByteBuffer buf = onHookCommonMsgSyncBySub(181, phoneId);
        if (buf == null) {
            log("getQcrilStaticData, byteBuf is null");
            return null;
        }
        return buf;
    }

    /* returns 0 on success, -1 on invalid status or no response, -2/-3/-4 depending on the modem's error code */
    public int onSetEsimStatus(int status, boolean efs_update) {
        log("eSIM__ onSetEsimStatus set level: " + status + "update_efs:" + efs_update);
        // Any status other than 0 or 1 is rejected before sending, returning -1 just as a missing
        // response does.
        if (status != 0 && status != 1) {
            return -1;
        }
        // efs_update is sent as an int: true becomes 1 and false becomes 0.
        ByteBuffer buf = onHookCommonMsgSync(84, 8, status, efs_update ? 1 : 0);
        if (buf == null) {
            log("eSIM__ buf is null");
            return -1;
        }
        // A zero result returns at once; the remaining fields are read only on failure.
        int result = buf.getInt();
        log("eSIM__ onSetEsimStatus r = " + result);
        if (result == 0) {
            return 0;
        }
        // Each getInt advances the position, so these three reads must stay in this order: id,
        // length, then the error code.
        int msgId = buf.getInt();
        int msgLength = buf.getInt();
        int errorCode = buf.getInt();
        log("eSIM__ t = " + msgId + ", l = " + msgLength + ", error code = " + errorCode);
        // Example: error code -4 returns -4, -7 returns -2, and 5 returns -3.
        if (errorCode == -4) {
            return -4;
        } else if (errorCode < 0) {
            return -2;
        } else {
            return -3;
        }
    }

    /**
     * Sends message id 83 with no arguments. It returns -1 on no response, -2 on a nonzero result,
     * and otherwise the fourth int of the response, which can itself be any value.
     */
    public int onGetEsimStatus() {
        log("eSIM__ onGetEsimStatus");
        ByteBuffer buf = onHookCommonMsgSync(83, 0);
        if (buf == null) {
            log("eSIM__ buf is null");
            return -1;
        }
        int result = buf.getInt();
        log("eSIM__ onGetEsimStatus r = " + result);
        // A nonzero result is mapped to -2 before the payload is read, so callers cannot tell the
        // failure kinds apart here.
        if (result != 0) {
            return -2;
        }
        int msgId = buf.getInt();
        int msgLength = buf.getInt();
        int gpioStatus = buf.getInt();
        log("eSIM__ t = " + msgId + ", l = " + msgLength + ",gpio status = " + gpioStatus);
        return gpioStatus;
    }

    /**
     * Same response layout and return codes as onGetEsimStatus; the request carries message id 119
     * followed by 8 and gpioIndex.
     */
    public int onGetEsimGpioStatus(int gpioIndex) {
        log("get esim pmic gpio status");
        /* 输入一个uint32_t的gpio index */
        ByteBuffer buf = onHookCommonMsgSync(119, 8, gpioIndex);
        if (buf == null) {
            log("eSIM__ buf is null");
            return -1;
        }
        // The result int comes first; the id, length and status ints are read only after it is 0.
        int result = buf.getInt();
        log("eSIM__ onGetEsimStatus r = " + result);
        if (result != 0) {
            return -2;
        }
        int msgId = buf.getInt();
        int msgLength = buf.getInt();
        int gpioStatus = buf.getInt();
        log("eSIM__ t = " + msgId + ", l = " + msgLength + ",gpio status = " + gpioStatus);
        return gpioStatus;
    }

    /**
     * Sends message id 85 with the three ints in argument order. It returns true only on a zero
     * result and false on a null response.
     */
    public boolean onHookUimPowerReqEx(int power_state, int slot, int ignore_hotswap_switch) {
        log("eSIM__ onHookUimPowerReqEx, power_state = " + power_state + ", slot = " + slot + ", ignore_hotswap_switch = " + ignore_hotswap_switch);
        ByteBuffer buf = onHookCommonMsgSync(85, power_state, slot, ignore_hotswap_switch);
        if (buf == null) {
            log("eSIM__ buf is null");
            return false;
        }
        int result = buf.getInt();
        log("eSIM__ onHookUimPowerReqEx hook response res = " + result);
        return (result == 0);
    }

    /**
     * Like onHookUimPowerReqEx but with message id 86 and sim_state as a fourth int.
     */
    public boolean onHookEsimPowerReqEx(int power_state, int slot, int ignore_hotswap_switch, int sim_state) {
        log("eSIM__ onHookUimPowerReqEx, power_state = " + power_state + ", slot = " + slot + ", ignore_hotswap_switch = "
                + ignore_hotswap_switch + ", sim_state = " + sim_state);
        ByteBuffer buf = onHookCommonMsgSync(86, power_state, slot, ignore_hotswap_switch, sim_state);
        if (buf == null) {
            log("eSIM__ buf is null");
            return false;
        }
        int result = buf.getInt();
        log("eSIM__ onHookUimPowerReqEx hook response res = " + result);
        return (result == 0);
    }

    /**
     * Sends message id 93 with slot as its argument; true only on a zero result.
     */
    public boolean onHookUimPurgeGutiReq(int slot) {
        log("onHookUimPurgeGutiReq slot = " + slot);
        ByteBuffer buf = onHookCommonMsgSync(93, slot);
        if (buf == null) {
            log("buf is null");
            return false;
        }
        int result = buf.getInt();
        log("onHookUimPurgeGutiReq hook response res = " + result);
        return (result == 0);
    }

    /**
     * bytes must not be null, since its length is read before any check.
     */
    public ByteBuffer onHookNVCMD(int requestId, int slot, byte[] bytes) {
        log("onHookNVCMD, nv_cmd_sub_id = " + requestId + ", slot = " + slot);
        log("bytes.length = " + bytes.length);
        // The body is two ints (8 bytes) plus the raw bytes. Example: 10 bytes give
        // onGetHookMsgBytes(18), a 34-byte array.
        byte[] requestBytes = onGetHookMsgBytes(8 + bytes.length);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Writes requestId, slot and then bytes in sequence, so the order of these puts is the
        // body layout.
        reqBuf.putInt(requestId);
        reqBuf.putInt(slot);
        reqBuf.put(bytes);
        // Sends the packed array under message id 118 and returns the response unparsed, or null.
        ByteBuffer buf = onHookCommonMsgSync(118, requestBytes);
        if (buf == null) {
            log("buf is null");
            return null;
        }
        return buf;
    }

    /**
     * Sends message id 142 with serial as the argument and slot passed as the phoneId, so slot
     * selects the subscription rather than being part of the body.
     */
    public boolean onHookRilStallDetectReq(int serial, int slot) {
        log("onHookRilStallDetectReq, serial = " + serial + ", slot = " + slot);
        ByteBuffer buf = onHookCommonMsgSyncBySub(142, serial, slot);
        if (buf == null) {
            log("onHookRilStallDetectReq, buf is null");
            return false;
        }
        int result = buf.getInt();
        log("onHookRilStallDetectReq, hook response " + result);
        return (result == 0);
    }
    /**
     * Fire-and-forget on phoneId 0; the reply goes to mMiHookCallbackHandler with what set to
     * msgId.
     */
    public boolean onHookCommonMsg(int msgId) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId));
    }

    public boolean onHookCommonMsgBySub(int msgId, int phoneId) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId), phoneId);
    }

    /**
     * Uses the caller's Message instead of one built on mMiHookCallbackHandler, so the reply goes
     * wherever msg points.
     */
    public boolean onHookCommonMsg(int msgId, Message msg) {
        return onHookSend(onPkHookCommonMsg(msgId), 0, msg);
    }

    public boolean onHookCommonMsgBySub(int msgId, int phoneId, Message msg) {
        return onHookSend(onPkHookCommonMsg(msgId), phoneId, msg);
    }

    /**
     * Synchronous, on phoneId 0.
     */
    public ByteBuffer onHookCommonMsgSync(int msgId) {
        return onHookSendSync(onPkHookCommonMsg(msgId));
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId), phoneId);
    }

    /**
     * Passes responseSize through for replies larger than the default buffer; phoneId is fixed at
     * 0.
     */
    public ByteBuffer onHookCommonMsgSyncForBigResponse(int msgId, int responseSize) {
        return onHookSendSync(onPkHookCommonMsg(msgId), responseSize, 0);
    }

    /**
     * Body is just msgId, so the array is 4 + 16 = 20 bytes. If the buffer cannot be made this
     * returns null, and that null is what gets sent.
     */
    private byte[] onPkHookCommonMsg(int msgId) {
        log("onPkHookCommonMsg, msg_id = " + msgId);
        byte[] requestBytes = onGetHookMsgBytes(4);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Writes at the wrapped buffer's starting position.
        reqBuf.putInt(msgId);
        return requestBytes;
    }

    /**
     * Async send of msgId with one int argument on phoneId 0.
     */
    public boolean onHookCommonMsg(int msg_id, int iArg1) {
        return onHookSend(msg_id, onPkHookCommonMsg(msg_id, iArg1));
    }

    public ByteBuffer onHookCommonMsgSync(int msgId, int iArg1) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1));
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, int iArg1, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1), phoneId);
    }

    public ByteBuffer onHookCommonMsgSyncForBigResponse(int msgId, int iArg1, int responseSize) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1), responseSize, 0);
    }

    /**
     * Body is msgId then iArg1: 8 + 16 = 24 bytes.
     */
    private byte[] onPkHookCommonMsg(int msgId, int iArg1) {
        log("onPkHookCommonMsg, msg_id = " + msgId + ", iArg1 = " + iArg1);
        byte[] requestBytes = onGetHookMsgBytes(8);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuf.putInt(msgId);
        reqBuf.putInt(iArg1);
        return requestBytes;
    }

    public boolean onHookCommonMsg(int msgId, long lArg1) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId, lArg1));
    }

    public ByteBuffer onHookCommonMsgSync(int msgId, long lArg1) {
        return onHookSendSync(onPkHookCommonMsg(msgId, lArg1));
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, long lArg1, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId, lArg1), phoneId);
    }

    /**
     * Body is msgId then an 8-byte long: 12 + 16 = 28 bytes. The long takes a different body size
     * from two ints, so the overload picked by the argument type changes the layout.
     */
    private byte[] onPkHookCommonMsg(int msgId, long lArg1) {
        log("onPkHookCommonMsg, msg_id = " + msgId + ", lArg1 = " + lArg1);
        byte[] requestBytes = onGetHookMsgBytes(12);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuf.putInt(msgId);
        reqBuf.putLong(lArg1);
        return requestBytes;
    }

    /**
     * Two int arguments after msgId; async on phoneId 0.
     */
    public boolean onHookCommonMsg(int msgId, int iArg1, int iArg2) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId, iArg1, iArg2));
    }

    public ByteBuffer onHookCommonMsgSync(int msgId, int iArg1, int iArg2) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1, iArg2));
    }

    /**
     * Synchronous two-int request on the given phoneId, the form used by setSleepFlag with a
     * single int argument and by the stall request.
     */
    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, int iArg1, int iArg2, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1, iArg2), phoneId);
    }
}
