/*
 * Builds small request payloads for radio hook messages, sends them through sendQcRilHookMsgSync,
 * sendQcRilHookMsgEx, sendQcRilHookMsgLegacy or onHookSend, and turns the replies into ByteBuffers
 * or integer codes. Most setters write one int into a four-byte array through ModemUtils.getBuffer
 * and pass it along with a numeric request id and, where given, a slot id. The synchronous methods
 * return the reply buffer or a value read from its start, with -1 or null meaning failure. The
 * Async variants instead hand a Message to onHookSend and return only its boolean result. All
 * logging goes through the static helpers at the end, whose tag includes the current process name.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MiRilHook {
    /**
     * Static and shared by every instance; it starts as null, is assigned nowhere in this class,
     * and is only passed to ModemUtils.getCurProcessName when a log tag is built.
     */
    private static Context mContext = null;
    /**
     * Only tmpLog reads this flag, and it defaults to false, so tmpLog output stays silent unless
     * the flag is set.
     */
    private static boolean mTmpLogPrintFlag;

    public void dispose() {
    }

    /**
     * Always returns the constant 2 and touches no state.
     */
    public static int getHookType() {
        return 2;
    }

    private boolean isMiRilHookMsg(int rid) {
        return 524970 == rid;
    }

    /**
     * Unlike the other legacy setters, this one passes the raw int straight to
     * sendQcRilHookMsgLegacy rather than packing it into a byte array. On any exception it returns
     * retBuf, which is still null if the send itself threw.
     */
    public ByteBuffer setInvalidSimStateLegacy(int slotId, int etws_sim_invalid_state) {
        log("MI_DECOUPLE_HOOK-legacy, setInvalidSimStateLegacy, status = " + etws_sim_invalid_state + ", phoneId = " + slotId);
        ByteBuffer retBuf = null;
        try {
            retBuf = sendQcRilHookMsgLegacy(slotId, 524512, etws_sim_invalid_state);
            log("MI_DECOUPLE_HOOK-legacy, setInvalidSimStateLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, setInvalidSimStateLegacy Exception: " + e);
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * Packs enabledState as one int in a four-byte buffer and sends it with the slot id. The catch
     * path returns null unless the send had already returned a buffer.
     */
    public ByteBuffer execSetUserFiveGNetworkModeLegacy(int enabledState, int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, execSetUserFiveGNetworkModeLegacy, saStatus = " + enabledState + ", slotId = " + slotId);
        ByteBuffer retBuf = null;
        try {
            byte[] reqBuffer = new byte[4];
            ModemUtils.getBuffer(reqBuffer).putInt(enabledState);
            retBuf = sendQcRilHookMsgSync(524958, reqBuffer, slotId);
            log("MI_DECOUPLE_HOOK-legacy, execSetUserFiveGNetworkModeLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-legacy, execSetUserFiveGNetworkModeLegacy exception: " + e.getMessage());
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * Uses the two-argument sendQcRilHookMsgSync overload, so no slot id is supplied; the
     * four-byte payload holds only the given command code.
     */
    public ByteBuffer sendSetPropertyCmdLegacy(int android_cmd_pip_property_rid) {
        log("MI_DECOUPLE_HOOK-legacy, sendSetPropertyCmdLegacy, command_code = " + android_cmd_pip_property_rid);
        ByteBuffer retBuf = null;
        try {
            byte[] reqBuffer = new byte[4];
            ModemUtils.getBuffer(reqBuffer).putInt(android_cmd_pip_property_rid);
            retBuf = sendQcRilHookMsgSync(524959, reqBuffer);
            log("MI_DECOUPLE_HOOK-legacy, sendSetPropertyCmdLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, sendSetPropertyCmdLegacy exception: " + e.getMessage());
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * Follows the same four-byte pattern as execSetUserFiveGNetworkModeLegacy, but uses request id
     * 524972 and carries voNrStatus.
     */
    public ByteBuffer execSetUserVoNREnabledLegacy(int slotId, int voNrStatus) {
        log("MI_DECOUPLE_HOOK-legacy, execSetUserVoNREnabledLegacy, slotId = " + slotId + ", voNrStatus = " + voNrStatus);
        ByteBuffer retBuf = null;
        try {
            byte[] reqBuffer = new byte[4];
            ModemUtils.getBuffer(reqBuffer).putInt(voNrStatus);
            retBuf = sendQcRilHookMsgSync(524972, reqBuffer, slotId);
            log("MI_DECOUPLE_HOOK-legacy, execSetUserVoNREnabledLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, execSetUserVoNREnabledLegacy exception: " + e.getMessage());
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * The result arrives later through msg, so the only outcome seen here is onHookSend's boolean,
     * and that is just logged. The buffer is filled before the try block, so only the send is
     * guarded.
     */
    public void getSIMLockStateLegacy(int rfState, Message msg) {
        log("MI_DECOUPLE_HOOK-legacy, getSIMLockStateLegacy, mRfState = " + rfState + ", msg = " + msg);
        byte[] reqBuffer = new byte[4];
        ModemUtils.getBuffer(reqBuffer).putInt(rfState);
        try {
            boolean ret = onHookSend(525315, reqBuffer, 0, msg);
            log("MI_DECOUPLE_HOOK-legacy, getSIMLockStateLegacy, ret = " + ret);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, getSIMLockStateLegacy exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns Integer.MAX_VALUE when the reply is non-null and -1 when the reply is null or the
     * pin is null or empty. It never parses the content of the reply.
     */
    public int setGWNWPersonalizationLegacy(String pin, int persoType) {
        int ret2 = -1;
        log("MI_DECOUPLE_HOOK-legacy, setGWNWPersonalizationLegacy, pin = ***, persotype = " + persoType);
        if (pin != null && !pin.isEmpty()) {
            // The payload is the pin bytes followed by one trailing type byte, so a four-character
            // ASCII pin gives a five-byte array.
            byte[] payload = new byte[(pin.getBytes().length + 1)];
            log("MI_DECOUPLE_HOOK-legacy, pin sent to socket = ***");
            ByteBuffer byteBuf = ByteBuffer.wrap(payload);
            byteBuf.order(ByteOrder.nativeOrder());
            byteBuf.put(pin.getBytes());
            // The cast keeps only the low eight bits of persoType. For example, 300 is sent as 44.
            byteBuf.put((byte) persoType);
            log("MI_DECOUPLE_HOOK-legacy, sending buff :" + byteBuf + " payload:" + payload.length);
            byte[] result = sendQcRilHookMsgEx(525314, payload);
            log("MI_DECOUPLE_HOOK-legacy, setGWNWPersonalizationLegacy, response = " + result);
            if (result == null) {
                log("MI_DECOUPLE_HOOK-legacy, QCRIL_EVT_HOOK_SET_PERSONALIZATION failed w/ null result");
            } else {
                ret2 = Integer.MAX_VALUE;
                log("MI_DECOUPLE_HOOK-legacy, setGWNWPersonalizationLegacy ok");
            }
            return ret2;
        }
        log("MI_DECOUPLE_HOOK-legacy, set with incorrect params: " + pin + "persotype: " + persoType);
        return -1;
    }

    /**
     * Parses the reply in ByteBuffer's default big-endian order, not the native order used when
     * building the request in setGWNWPersonalizationLegacy.
     */
    public int getDeviceNetworkPersonalizedNumLegacy() {
        int perso_num = -1;
        log("MI_DECOUPLE_HOOK-legacy, getDeviceNetworkPersonalizedNumLegacy");
        byte[] result = sendQcRilHookMsgEx(525315);
        log("MI_DECOUPLE_HOOK-legacy, getDeviceNetworkPersonalizedNumLegacy, response = " + result);
        if (result == null) {
            log("MI_DECOUPLE_HOOK-legacy, QCRIL_EVT_HOOK_GET_PERSONALIZATION_STATUS failed w/ null result");
            return -1;
        }
        ByteBuffer byteBuf = ByteBuffer.wrap(result);
        // The reply layout is a four-byte error code, then a one-byte flag, then a four-byte count
        // when the flag is set. That means at least five bytes are needed, and nine when the flag
        // is positive.
        int error = byteBuf.getInt();
        log("MI_DECOUPLE_HOOK-legacy, error: " + error);
        byte pers_param = byteBuf.get();
        log("MI_DECOUPLE_HOOK-legacy, received buffer: " + byteBuf.toString());
        log("MI_DECOUPLE_HOOK-legacy, has network perso param:" + ((int) pers_param));
        // The byte is signed, so flag values from 0x80 to 0xFF read as negative and leave the
        // result at -1, just like a zero flag.
        if (pers_param > 0) {
            perso_num = byteBuf.getInt();
            log("MI_DECOUPLE_HOOK-legacy, QCRIL_EVT_HOOK_GET_PERSONALIZATION_STATUS:" + perso_num);
        }
        return perso_num;
    }

    public boolean setRfmAsyncLegacy(int value) {
        log("MI_DECOUPLE_HOOK-legacy, setRfmAsyncLegacy, value = " + value);
        // The Message has no target Handler, what set to 168, and both args set to 0.
        Message message = Message.obtain((Handler) null, 168, 0, 0);
        return onHookSend(530489, onPkHookSetRfmMsglegacy(value), 0, message);
    }

    /**
     * The eight-byte request holds a fixed leading int of 1 followed by the requested value. It
     * returns null when ModemUtils.getBuffer gives no buffer, and that null is passed on to
     * onHookSend unchanged.
     */
    private byte[] onPkHookSetRfmMsglegacy(int needed) {
        byte[] request = new byte[8];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("MI_DECOUPLE_HOOK-legacy, reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(1);
        reqBuffer.putInt(needed);
        return request;
    }

    /**
     * Sends the same request id, 524489, that setSarDsiEx uses, but through onHookSend with a
     * 12-byte payload instead of the 8-byte one.
     */
    public boolean setSarDsiExAsync(int dsi) {
        log("setSarDsiExAsync, dsi = " + dsi);
        Message message = Message.obtain((Handler) null, 168, 0, 0);
        return onHookSend(524489, onPkHookSetSarDsiExMsg(dsi), 0, message);
    }

    /**
     * The 12-byte layout is dsi followed by two zero ints.
     */
    private byte[] onPkHookSetSarDsiExMsg(int dsi) {
        byte[] request = new byte[12];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(dsi);
        reqBuffer.putInt(0);
        reqBuffer.putInt(0);
        return request;
    }

    /**
     * Reads the first int of the reply as the result. It returns -1 when the reply is null, and on
     * an exception it returns mRet, which is still -1 unless getInt had already succeeded.
     */
    public int setSarDsiEx(int dsi) {
        int mRet = -1;
        log("setSarDsiEx, dsi = " + dsi);
        try {
            ByteBuffer byteBuf = sendQcRilHookMsgSync(524489, onPkHookSetSarDsiEx(dsi));
            if (byteBuf == null) {
                log("setSarDsiEx, byteBuf is null");
                return -1;
            }
            mRet = byteBuf.getInt();
            log("setSarDsiEx, dsi = " + dsi + ", ret = " + mRet);
            return mRet;
        } catch (Exception e) {
            e.printStackTrace();
            loge("setSarDsiEx Exception, e = " + mRet);
            return mRet;
        }
    }

    /**
     * The eight-byte layout is dsi followed by one zero int.
     */
    private byte[] onPkHookSetSarDsiEx(int dsi) {
        byte[] request = new byte[8];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(dsi);
        reqBuffer.putInt(0);
        return request;
    }

    /**
     * Mirrors setSarDsiEx: the current value is the first int of the reply from request 524491,
     * with -1 when there is no reply or an exception occurs.
     */
    public int getSarDsiEx() {
        int dsi = -1;
        log("getSarDsiEx");
        try {
            ByteBuffer byteBuf = sendQcRilHookMsgSync(524491, onPkHookGetSarDsiEx());
            if (byteBuf == null) {
                log("getSarDsiEx, byteBuf is null");
                return -1;
            }
            dsi = byteBuf.getInt();
            log("getSarDsiEx, dsi = " + dsi);
            return dsi;
        } catch (Exception e) {
            e.printStackTrace();
            loge("getSarDsiEx Exception, e = " + dsi);
            return dsi;
        }
    }

    /**
     * Only the first int is written. The other four bytes stay zero because Java zero-fills new
     * arrays.
     */
    private byte[] onPkHookGetSarDsiEx() {
        byte[] request = new byte[8];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(0);
        return request;
    }

    /**
     * This method and the onMtk methods below, along with getMcfgRfsTimerTimeoutMaxNum, only log
     * their arguments. The ones that return something give null or -1, and the Handler parameters
     * are never used.
     */
    public void onMtkSendGroupSarDsiAtCommand(int[] backoffs) {
        log("Qcom Build for MTK, onMtkSendGroupSarDsiAtCommand, dsiGroup = " + backoffs);
    }

    public String onSendAtCommandByMtkTelephonyManagerEx(String cmd) {
        log("Qcom Build for MTK, onSendAtCommandByMtkTelephonyManagerEx, atCmd= " + cmd);
        return null;
    }

    public void onMtkHookPropGetSync(String property, String defVal, Handler msgHandler) {
        log("Qcom Build for MTK, onMtkHookPropGetSync, propName = " + property + ", defaultValue = " + defVal);
    }

    public void onMtkHookPropSetSync(String property, String value, Handler msgHandler) {
        log("Qcom Build for MTK, onMtkHookPropSetSync, propName = " + property + ", value = " + value);
    }

    public void onMtkSendAtCommand(String cmd, Handler hander) {
        log("Qcom Build for MTK, onMtkSendAtCommand:" + cmd);
    }

    public int getMcfgRfsTimerTimeoutMaxNum() {
        log("Qcom Build for MTK, getMcfgRfsTimerTimeoutMaxNum");
        return -1;
    }

    public void onMtkSendTASarDsiAtCommand(int dsi) {
        log("Qcom Build for MTK, onMtkSendTASarDsiAtCommand, dsi = " + dsi);
    }

    public int onMtkGetTASarDsiAtCommand() {
        log("Qcom Build for MTK, onMtkGetTASarDsiAtCommand");
        return -1;
    }

    /**
     * The tag is rebuilt on every call by calling ModemUtils.getCurProcessName with the static
     * context.
     */
    private static void log(String text) {
        Log.d("MI_RIL_OEM_HOOK(" + ModemUtils.getCurProcessName(mContext) + ")", text);
    }

    private static void loge(String text) {
        Log.e("MI_RIL_OEM_HOOK(" + ModemUtils.getCurProcessName(mContext) + ")", text);
    }

    /**
     * Forwards to log only while mTmpLogPrintFlag is true.
     */
    private static void tmpLog(String text) {
        if (mTmpLogPrintFlag) {
            log(text);
        }
    }
}
