/*
 * Routes modem configuration requests (VoNR, SIM lock, network personalization, RF mode, NV items,
 * feature control, band preferences, LTE scan and attach) to a radio hook channel. Public
 * dispatchers read getLegacyHookInterfaceUpdateMask on every call and test one bit each. That bit
 * picks either a ...New method, which sends a numbered hook id through the common hook helpers, or
 * a ...Legacy method, which sends a legacy request id with a hand-packed payload. Payloads are
 * fixed-size byte arrays written field by field through ModemUtils.getBuffer or a native-order
 * ByteBuffer. Most methods catch exceptions, log them, and report failure as null, false, -1 or 1.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Besides mContext, mHeaderSize and the legacy request id fields, it keeps no state between calls:
 * each request builds its own byte array, so calls do not depend on one another's order.
 */
public class MiRilHook {

    /**
     * Static, so every instance shares it; it is read only by the feature-control broadcast path,
     * which needs it set before a feature type in the broadcast range arrives.
     */
    private static Context mContext;
    /**
     * Extra bytes added to the size of the NR CA, deprioritize, feature-control and LTE band
     * request arrays on top of their payload; final, so it stays fixed per instance.
     */
    private final int mHeaderSize;

    // Legacy hook request ids
    int QCRILHOOK_NRSA_SET_REQ;
    /**
     * Serves both sending feature controls and feature queries, so one id is used in both
     * directions.
     */
    int QCRILHOOK_FEATURE_CTL_CMN;
    int QCRILHOOK_WRITE_OEM_NV_REQ;
    int QCRILHOOK_DEPRIORITIZE_SA_REQ;
    int QCRIL_EVT_HOOK_SET_LTE_BAND_PREF_REQ;
    int QCRIL_EVT_HOOK_SET_XIAOMI_BAND_MODE_REQ;

    /**
     * Sends command_code through the synchronous common-hook path under hook id 169 and returns
     * its response buffer; any exception is logged and becomes a null return, so callers must
     * treat null as failure.
     */
    public ByteBuffer sendSetPropertyCmdNew(int command_code) {
        log("MI_DECOUPLE_HOOK-new, sendSetPropertyCmdNew, command_code = " + command_code);
        ByteBuffer retBuf = null;

        try {
            retBuf = onHookCommonMsgSync(169, command_code);
            log("MI_DECOUPLE_HOOK-new, sendSetPropertyCmdNew, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, sendSetPropertyCmdNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return retBuf;
    }

    public ByteBuffer execSetUserVoNREnabled(int slotId, int vonrStatus) {
        ByteBuffer retBuf = null;

        // A negative slot is rejected before the mask is read, returning null without contacting
        // the modem.
        if (slotId < 0) {
            log("MI_DECOUPLE_HOOK, execSetUserVoNREnabled, phoneId is invalid, phoneId = " + slotId);
            return retBuf;
        }

        // The new hook interface is used only when its bit is set in the update mask
        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        // Bit 17 (0x20000) selects the new path; with that bit clear, for example a mask of
        // 0x10000, the legacy method runs. The mask is re-read on each call, so a change takes
        // effect on the next request.
        if ((0x20000 & decoupleInterfaceUpdateInfo) == 0x20000) {
            retBuf = execSetUserVoNREnabledNew(slotId, vonrStatus);
        } else {
            retBuf = execSetUserVoNREnabledLegacy(slotId, vonrStatus);
        }
        return retBuf;
    }


    public ByteBuffer execSetUserVoNREnabledNew(int slotId, int vonrStatus) {
        log("MI_DECOUPLE_HOOK-new, execSetUserVoNREnabledNew, slotId = " + slotId + ", voNrStatus = " + vonrStatus);
        ByteBuffer retBuf = null;

        try {
            // Hook id 170 carries vonrStatus as the value and slotId as the subscription, in that
            // argument order; failures are logged and yield null.
            retBuf = onHookCommonMsgSyncBySub(170, vonrStatus, slotId);
            log("MI_DECOUPLE_HOOK-new, execSetUserVoNREnabledNew, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, execSetUserVoNREnabledNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return retBuf;
    }

    public void getSIMLockState(int rfState, final Message msg) {
        // A null message stops the call before the mask is read, so neither variant runs.
        if (msg == null) {
            log("MI_DECOUPLE_HOOK, getSIMLockState, msg is null");
            return;
        }

        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        // Bit 18 (0x40000) of the same mask picks the new SIM lock request over the legacy one.
        if ((0x40000 & decoupleInterfaceUpdateInfo) == 0x40000) {
            getSIMLockStateNew(rfState, msg);
        } else {
            getSIMLockStateLegacy(rfState, msg);
        }
    }

    public void getSIMLockStateNew(int rfState, final Message msg) {
        log("MI_DECOUPLE_HOOK-new, getSIMLockStateNew, mRfState = " + rfState + ", msg = " + msg);

        // The payload is exactly one int: rfState fills all four bytes, sent under hook id 171
        // with msg passed along to onHookCommonMsg.
        byte[] payload = new byte[4];
        ByteBuffer buffer = ModemUtils.getBuffer(payload);
        buffer.putInt(rfState);

        try {
            log("MI_DECOUPLE_HOOK-new, getSIMLockStateNew, ret = " + onHookCommonMsg(171, payload, msg));
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, getSIMLockStateNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return;

    }

    public int setGWNWPersonalization(String pin, int persotype) {
        int ret = -1;

        // A null pin returns -1 before either variant runs; an empty pin passes this check but the
        // new variant then rejects it.
        if (null == pin) {
            log("MI_DECOUPLE_HOOK, setGWNWPersonalization, pin is null");
            return ret;
        }

        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        // Bit 19 (0x80000) chooses setGWNWPersonalizationNew.
        if ((0x80000 & decoupleInterfaceUpdateInfo) == 0x80000) {
            ret = setGWNWPersonalizationNew(pin, persotype);
        } else {
            ret = setGWNWPersonalizationLegacy(pin, persotype);
        }

        return ret;

    }

    public int getDeviceNetworkPersonalizedNum() {
        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        int ret = -1;
        // Bit 20 (0x100000) selects the new query, which returns -1 when the hook gives no buffer
        // or no count.
        if ((0x100000 & decoupleInterfaceUpdateInfo) == 0x100000) {
            ret = getDeviceNetworkPersonalizedNumNew();
        } else {
            ret = getDeviceNetworkPersonalizedNumLegacy();
        }
        return ret;
    }

    public int getDeviceNetworkPersonalizedNumNew() {
        log("MI_DECOUPLE_HOOK-new, getDeviceNetworkPersonalizedNumNew");

        int hasperso = -1;
        // Hook id 173 is sent with no payload; a null buffer is read as the hook being
        // unsupported.
        ByteBuffer mRetBuf = onHookCommonMsgSync(173);
        log("MI_DECOUPLE_HOOK-new, getDeviceNetworkPersonalizedNumNew retBuf: " + mRetBuf);

        if (null == mRetBuf) {
            log("MI_DECOUPLE_HOOK-new, Maybe not support this hook interface");
            return hasperso;
        }

        // The response is read by position: a four-byte id, then a one-byte flag, then a four-byte
        // count only when the flag is positive. The id is logged but never checked.
        int rspId = mRetBuf.getInt();
        log("MI_DECOUPLE_HOOK-new, error: " + rspId);

        byte hasnwperso = mRetBuf.get();
        log("MI_DECOUPLE_HOOK-new, received buffer: " + mRetBuf.toString());
        log("MI_DECOUPLE_HOOK-new, has network perso param:" + hasnwperso);

        // The flag is a signed byte, so 1..127 mean present, while 0 and raw values from 0x80 up
        // (negative as bytes) leave the result at -1. For a response of id 0, flag 1 and count 3,
        // the method returns 3.
        if ((int)hasnwperso > 0) {
            hasperso = mRetBuf.getInt();
            log("MI_DECOUPLE_HOOK-new, personalized: " + hasperso);
        }

        return hasperso;
    }

    public boolean setRfmAsync(int rfmstate) {
        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        boolean ret = false;
        // Bit 23 (0x800000) selects setRfmAsyncNew.
        if ((0x800000 & decoupleInterfaceUpdateInfo) == 0x800000) {
            ret = setRfmAsyncNew(rfmstate);
        } else {
            ret = setRfmAsyncLegacy(rfmstate);
        }
        return ret;
    }

    public boolean setRfmAsyncNew(int rfmstate) {
        log("MI_DECOUPLE_HOOK-new, setRfmAsyncNew, value = " + rfmstate);

        // The message has what 168, both args 0 and no target handler; it goes to onHookSend
        // together with the packed request.
        Message msg = Message.obtain(null, 168, 0, 0);
        return onHookSend(onPkHookSetRfmMsgNew(rfmstate), 0, msg);
    }

    private byte[] onPkHookSetRfmMsgNew(int value) {
        // Twelve bytes hold three ints: 183, 1 and the requested value. If the buffer cannot be
        // made, null is returned and nothing is packed.
        byte[] reqBytes = onGetHookMsgBytes(12);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("MI_DECOUPLE_HOOK-new, reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(183);
        reqBuffer.putInt(1);
        reqBuffer.putInt(value);
        return reqBytes;
    }

    public int setGWNWPersonalizationNew(String pin, int persotype) {
        log("MI_DECOUPLE_HOOK-new, setGWNWPersonalizationNew, pin = " + (pin == null ? null : "****") + ", persotype = " + persotype);
        int hookId = 172;

        // Checked again here since callers can reach this method directly; an empty pin also
        // returns -1 before anything is sent.
        if (null == pin || pin.isEmpty()) {
            log("MI_DECOUPLE_HOOK-new, set with incorrect params: " + (pin == null ? null : "****") + "persotype: " + persotype);
            return -1;
        }
        // The size covers the hook id, the pin bytes in the platform default charset, one
        // persotype byte, and four more bytes that are never written and stay zero. For pin "1234"
        // that is 4+4+1+4 = 13 bytes.
        byte[] reqBytes = new byte[4 + pin.getBytes().length + 1 + 4];

        log("MI_DECOUPLE_HOOK-new, pin sent to socket = ****");
        ByteBuffer reqBuffer = ByteBuffer.wrap(reqBytes);
        // Native byte order is set explicitly, so hookId is laid out in the device's own order
        // rather than in ByteBuffer's big-endian default.
        reqBuffer.order(ByteOrder.nativeOrder());

        reqBuffer.putInt(hookId);
        reqBuffer.put(pin.getBytes());
        // persotype is cut to its low byte, so 256 is sent as 0 and 300 as 44.
        reqBuffer.put((byte)(persotype));
        log("MI_DECOUPLE_HOOK-new, sending buff :" + reqBuffer + " payload:" + reqBytes.length);
        byte[] respBytes = sendQcRilHookMsgEx(reqBytes);
        log("MI_DECOUPLE_HOOK-new, setGWNWPersonalizationNew response: " + respBytes);

        // Any non-null response counts as success and its content is not inspected; success is
        // signalled by Integer.MAX_VALUE, failure by -1.
        if (respBytes == null) {
            log("MI_DECOUPLE_HOOK-new, QCRIL_EVT_HOOK_SET_PERSONALIZATION failed w/ null result");
            return -1;
        }
        log("MI_DECOUPLE_HOOK-new, setGWNWPersonalizationNew ok");

        return Integer.MAX_VALUE;
    }

    public byte[] qcRilReadOemNVNew(int nvId) {
        int hookId = 161; // Modem NV read
        // Eight bytes hold hook id 161 followed by nvId; the raw response array, null included, is
        // returned unchanged.
        byte[] reqBytes = new byte[4 + 4];
        log("MI_DECOUPLE_HOOK-new, qcRilReadOemNVNew = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(hookId);
        reqBuffer.putInt(nvId); // Nv Id. field to read from

        byte[] respBytes = sendQcRilHookMsgEx(reqBytes);
        log("MI_DECOUPLE_HOOK-new, qcRilReadOemNVNew response: " + respBytes);

        return respBytes;
    }

    public boolean qcRilWriteOemNVNew(int nvId, byte[] data) {
        int hookId = 179; // Modem NV write
        // data must be non-null since its length sizes the array; the request is hook id 179, then
        // nvId, then the data bytes, so 3 data bytes make an 11-byte request.
        byte[] reqBytes = new byte[4 + 4 + data.length];
        log("MI_DECOUPLE_HOOK-new, qcRilWriteOemNVNew = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        reqBuffer.putInt(hookId);
        reqBuffer.putInt(nvId); // Nv Id. field to write to
        reqBuffer.put(data);

        // The boolean comes from sendQcRilHookMsgEx1 and is passed back as is.
        boolean isSuccess = sendQcRilHookMsgEx1(reqBytes);
        log("MI_DECOUPLE_HOOK-new, qcRilWriteOemNVNew, result = " + isSuccess);

        return isSuccess;
    }

    /**
      * qcRilEnableNRCALegacy.
      *
      * @param enabled whether NR CA is enabled
      * @param phoneId the phone id
      * @return true if the request was sent otherwise false
      */
    public boolean qcRilEnableNRCALegacy(boolean enabled, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilEnableNRCALegacy, phoneId = " + phoneId + ", enable = " + enabled);
        boolean isSuccess = true;
        // Room for mHeaderSize plus one flag byte; the flag is 1 for enabled and 0 for disabled.
        byte[] reqBytes = new byte[mHeaderSize + 1];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        log("MI_DECOUPLE_HOOK-legacy, qcRilDisableNRCA = " + (enabled?1:0));
        reqBuffer.put((enabled)?(byte)1:(byte)0);

        // Only an exception from onHookSendEx turns the result false; a normal return counts as
        // success.
        try {
            onHookSendEx(QCRILHOOK_NRSA_SET_REQ, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilEnableNRCALegacy retVoid");
        } catch(Exception e) {
            isSuccess = false;
            loge("MI_DECOUPLE_HOOK-legacy, QCRILHOOK_NRSA_SET_REQ failed, e = " + e);
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
      * qcRilDeprioritizeNR5gAsyncLegacy.
      *
      * @param isActivated state, phoneId: >=0
      * @return true if the request was sent otherwise false
      */
    public boolean qcRilDeprioritizeNR5gAsyncLegacy(boolean isActivated, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilDeprioritizeNR5gAsyncLegacy, value = " + isActivated +  ", phoneId = " + phoneId);
        boolean retVoid = true;
        // Same layout as the NR CA request: mHeaderSize plus one byte, which is 1 when
        // isActivated.
        byte[] reqBytes = new byte[mHeaderSize + 1];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        log("MI_DECOUPLE_HOOK-legacy, depNr5gStatus = " + (isActivated? 1: 0));
        reqBuffer.put(isActivated ? (byte)1: (byte)0);

        try {
            onHookSendEx(QCRILHOOK_DEPRIORITIZE_SA_REQ, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilDeprioritizeNR5gAsyncLegacy retVoid");
        } catch (Exception e) {
            retVoid = false;
            loge("MI_DECOUPLE_HOOK-legacy, QCRILHOOK_DEPRIORITIZE_SA_REQ failed, e = " + e);
            e.printStackTrace();
        }
        return retVoid;
    }

    /**
      * qcRilFeatureCtlCmnLegacy.
      *
      * Feature types from 1000 up to 1200 are broadcast instead of sent to the modem.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilFeatureCtlCmnLegacy(int ctlType, int ctlCode, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy, phoneId = " + phoneId + ", ctlCode = " + ctlCode + ", featureType = " + ctlType);
        // Types 1000 through 1199 never reach the modem: they are broadcast with the type and code
        // as extras, and true is returned at once. For example, ctlType 1100 is broadcast while
        // 1200 is packed and sent; phoneId is not included in the broadcast.
        if ((ctlType >= 1000) && (ctlType < 1200)) {
            Intent intent = new Intent("com.android.phone.intent.action.ME_CLOUD_CONTROL");
            intent.putExtra("FEATURE_TYPE", ctlType);
            intent.putExtra("CONTROL_CODE", ctlCode);
            mContext.sendBroadcast(intent);
            return true;
        }
        boolean ret = true;
        // Three ints follow the header room: ctlType, ctlCode and phoneId, so phoneId is both in
        // the payload and passed as the target.
        byte[] reqBytes = new byte[mHeaderSize + 12];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(ctlCode);
        reqBuffer.putInt(phoneId);

        try {
            onHookSendEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy retVoid");
        } catch (Exception e) {
            ret = false;
            loge("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy failed, e = " + e);
            e.printStackTrace();
        }
        return ret;
    }

    /**
      * qcRilFeatureCtlCmnLegacy.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilFeatureCtlCmnLegacy(int ctlType, int ctlCode, int phoneId, byte[] ctlInfo) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy, phoneId = " + phoneId + ", ctlCode = " + ctlCode + ", reqData = " + ctlInfo);
        boolean ret = true;
        // This overload does not check the broadcast range, so every ctlType is sent. The payload
        // is four ints (type, code, phoneId, ctlInfo length) plus ctlInfo; 5 info bytes need
        // mHeaderSize + 21 bytes. ctlInfo must be non-null.
        byte[] reqBytes = new byte[mHeaderSize + 16 + ctlInfo.length];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(ctlCode);
        reqBuffer.putInt(phoneId);
        reqBuffer.putInt(ctlInfo.length);
        reqBuffer.put(ctlInfo);
        try {
            onHookSendEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy retVoid");
        } catch (Exception e) {
            ret = false;
            loge("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy failed, e = " + e);
            e.printStackTrace();
        }

        return ret;
    }


    /**
      * qcRilFeatureQueryCmnLegacy.
      *
      * Feature types from 1000 up to 1200 are answered by the modem enhance feature query.
      *
      * @return the response bytes, or null
      */
    public byte[] qcRilFeatureQueryCmnLegacy(int ctlType, int queryCode, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureQueryCmnLegacy, phoneId = " + phoneId + ", featureType = " + ctlType + ", queryCode = " + queryCode);
        byte[] respBytes = null;
        // The same 1000..1199 range is diverted to qcRilModemEnhanceFeatureQuery, whose result is
        // returned directly.
        if ((ctlType >= 1000) && (ctlType < 1200)) {
          return qcRilModemEnhanceFeatureQuery(ctlType, queryCode, phoneId);
        }
        // Unlike the control path, query requests carry no mHeaderSize room: exactly twelve bytes
        // of type, code and phoneId.
        byte[] reqBytes = new byte[4 + 4 + 4];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(queryCode);
        reqBuffer.putInt(phoneId);
        ByteBuffer respBuffer = ModemUtils.getBuffer(new byte[4]);
        respBuffer.putInt(0);
        // Sent under the shared feature-control id; the response array, possibly null, is returned
        // as is.
        respBytes = sendQcRilHookMsgEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
        return respBytes;
    }

    /**
      * qcRilFeatureQueryCmnLegacy.
      *
      * @return the response bytes, or null
      */
    public byte[] qcRilFeatureQueryCmnLegacy(int ctlType, int queryCode, int phoneId, byte[] ctlInfo) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureQueryCmnLegacy, phoneId = " + phoneId + ", featureType = " + ctlType + ", queryCode = " + queryCode + ", reqData = " + ctlInfo);
        byte[] respBytes = null;
        // Sixteen bytes of header ints plus ctlInfo; there is no range check, so broadcast-range
        // types are sent here too.
        byte[] reqBytes = new byte[4 + 4 + 4 + 4 + ctlInfo.length];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(queryCode);
        reqBuffer.putInt(phoneId);
        reqBuffer.putInt(ctlInfo.length);
        reqBuffer.put(ctlInfo);
        ByteBuffer respBuffer = ModemUtils.getBuffer(new byte[4]);
        respBuffer.putInt(0);

        respBytes = sendQcRilHookMsgEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
        return respBytes;
    }

    /**
      * qcRilSetLteBandPref.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilSetLteBandPrefLegacy(int[] bandPref, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetLteBandPrefLegacy, phoneId = " + phoneId + ", bandPref = " + bandPref);
        boolean retVoid = false;
        int reqId = QCRIL_EVT_HOOK_SET_LTE_BAND_PREF_REQ;
        // Each band preference takes four bytes after the mHeaderSize room, so three entries need
        // mHeaderSize + 12.
        byte[] reqBytes = new byte[mHeaderSize + (4 * bandPref.length)];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        for (int i = 0;i < bandPref.length; i++) {
            log("MI_DECOUPLE_HOOK-legacy, band pref array: " + bandPref[i]);
            reqBuffer.putInt((int)bandPref[i]);
        }
        retVoid = sendQcRilHookMsgEx1(reqId, reqBytes, phoneId);
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetLteBandPrefLegacy, retval = " + retVoid);
        return retVoid;
    }

    /**
      * qcRilSetXiaomiBandMode.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilSetXiaomiBandModeLegacy(long[] bandMode, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetXiaomiBandModeLegacy, phoneId = " + phoneId + ", bandMode = " + bandMode);
        boolean retVoid = false;
        int reqId = QCRIL_EVT_HOOK_SET_XIAOMI_BAND_MODE_REQ;
        byte[] reqBytes = new byte[mHeaderSize + (8 * bandMode.length)]; //64bits
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        for (int i = 0;i < bandMode.length; i++) {
            long array_value = bandMode[i];
            log("MI_DECOUPLE_HOOK-legacy, bandMode: " + bandMode[i]);
            // Each long is split into two ints, low half first and then high half; for
            // 0x0000000500000007 the ints 7 and then 5 are written.
            reqBuffer.putInt((int)(array_value & 0xffffffffL));
            // Casting after the shift keeps exactly bits 32..63, so sign extension from the
            // arithmetic shift does not change the value sent.
            reqBuffer.putInt((int)(array_value >> 32));
        }
        retVoid = sendQcRilHookMsgEx1(reqId, reqBytes, phoneId);
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetXiaomiBandModeLegacy, retval = " + retVoid);
        return retVoid;
    }

    public int forceLteScanLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, forceLteScanLegacy, phoneId = " + slotId);
        // Same request id as forceLteScanReqLegacy, but sent through sendQcRilHookMsgEx1 with an
        // empty four-byte payload, so only success or failure comes back.
        int rspId = 524511;

        byte[] payloadBytes = new byte[4];
        boolean SuccessFlag = sendQcRilHookMsgEx1(rspId, payloadBytes, slotId);
        log("MI_DECOUPLE_HOOK-legacy, forceLteScanLegacy, ret = " + SuccessFlag);
        // 0 on success, 1 on failure
        int ret = (SuccessFlag ? 0 : 1);

        return ret;
    }


    public byte[] qcRilReadOemNVLegacy(int nvId) {
        byte[] respBytes = null;
        // The legacy read sends only nvId, four bytes, with no hook id in the payload; the request
        // id goes as a separate argument.
        byte[] reqBytes = new byte[4];
        log("MI_DECOUPLE_HOOK-legacy, qcRilReadOemNVLegacy = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(nvId);

        respBytes = sendQcRilHookMsgEx(524977, reqBytes);

        log("MI_DECOUPLE_HOOK-legacy, qcRilReadOemNVLegacy, retval = " + respBytes);
        return respBytes;
    }

    public boolean qcRilWriteOemNVLegacy(int nvId, byte[] data) {
        boolean retVoid = false;
        // The legacy write sends nvId and then data, with no hook id in the payload, under
        // QCRILHOOK_WRITE_OEM_NV_REQ; data must be non-null.
        byte[] reqBytes = new byte[4 + data.length];
        log("MI_DECOUPLE_HOOK-legacy, qcRilWriteOemNVLegacy = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        reqBuffer.putInt(nvId);
        reqBuffer.put(data);

        retVoid = sendQcRilHookMsgEx1(QCRILHOOK_WRITE_OEM_NV_REQ, reqBytes);
        log("MI_DECOUPLE_HOOK-legacy, qcRilWriteOemNVLegacy, result = " + retVoid);
        return retVoid;
    }

    /** Sends a legacy hook message with an empty 4-byte payload. */
    private ByteBuffer sendQcRilHookMsgLegacy(int phoneId, int id) {
        byte[] reqBytes = new byte[4];
        return sendQcRilHookMsgLegacy(phoneId, id, reqBytes);
    }

    /**
      * Sends a legacy hook message with an integer payload.
      *
      * @param phoneId is the phone ID
      * @param id is the interface ID
      * @param data is an integer data
      * @return ByteBuffer that contains the response, or null
      */
    private ByteBuffer sendQcRilHookMsgLegacy(int phoneId, int id, int data) {
        // The int is written into a four-byte array and handed to the byte-array overload.
        byte[] reqBytes = new byte[4];

        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(data);
        return sendQcRilHookMsgLegacy(phoneId, id, reqBytes);
    }
    /**
    * Sends a legacy hook message with a byte array payload.
    * @param phoneId is the phone ID
    * @param id is the interface ID
    * @param data is the payload
    * @return ByteBuffer that contains the response, or null
    */
    private ByteBuffer sendQcRilHookMsgLegacy(int phoneId, int id, byte[] data) {
        ByteBuffer retBuffer = null;
        // The argument order changes here: the sync sender takes id and data before phoneId.
        retBuffer = sendQcRilHookMsgSync(id, data, phoneId);
        return retBuffer;
    }

    public ByteBuffer setImsHighPriorityDataDurationLegacy(int slotId, int timer) {
        log("MI_DECOUPLE_HOOK-legacy, setImsHighPriorityDataDurationLegacy, phoneId = " + slotId + ", duration = " + timer);

        ByteBuffer retBuf = null;

        try {
            // timer goes as the single int payload of request 524456; exceptions become a null
            // return.
            retBuf = sendQcRilHookMsgLegacy(slotId, 524456, timer);
            log("MI_DECOUPLE_HOOK-legacy, setImsHighPriorityDataDurationLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, setImsHighPriorityDataDurationLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;
    }

    public ByteBuffer lteReAttachLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, lteReAttachLegacy, phoneId = " + slotId);

        ByteBuffer retBuf = null;

        try {
            // No payload data is needed, so the empty four-byte overload is used.
            retBuf = sendQcRilHookMsgLegacy(slotId, 524957);
            log("MI_DECOUPLE_HOOK-legacy, lteReAttachLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, lteReAttachLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;
    }

    public ByteBuffer forceLteScanReqLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, forceLteScanReqLegacy, phoneId = " + slotId);

        ByteBuffer retBuf = null;
        try {
            // Unlike forceLteScanLegacy, this returns the response buffer instead of a 0/1 status.
            retBuf = sendQcRilHookMsgLegacy(slotId, 524511);
            log("MI_DECOUPLE_HOOK-legacy, forceLteScanReqLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("forceLteScanReqLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;
    }


    public ByteBuffer getAmbrInfoLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, getAmbrInfoLegacy, phoneId = " + slotId);

        ByteBuffer retBuf = null;


        try {
             // Queried with an empty payload; the returned buffer is passed to the caller
             // unparsed.
             retBuf = sendQcRilHookMsgLegacy(slotId, 524513);
             log("MI_DECOUPLE_HOOK-legacy, getAmbrInfoLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, getAmbrInfoLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;

    }

    public ByteBuffer setProcTypeInfoLegacy(int procType, int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, setProcTypeInfoLegacy, proc = " + procType + ", phoneId = " + slotId);

        ByteBuffer retBuf = null;

        try {
            // procType is the only payload int, and slotId selects the phone.
            retBuf = sendQcRilHookMsgLegacy(slotId, 524514, procType);
            log("MI_DECOUPLE_HOOK-legacy, setProcTypeInfoLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, setProcTypeInfoLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;

    }

}
