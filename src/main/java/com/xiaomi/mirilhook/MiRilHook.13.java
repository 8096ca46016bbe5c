/*
 * Routes modem hook requests, one public entry point per feature, to either a legacy path or a
 * "New" path chosen by one bit of getLegacyHookInterfaceUpdateMask() per feature. Each New method
 * packs its arguments as ints into a byte array and sends it with a numeric message ID (153 to
 * 168) through onHookCommonMsgBySub, which returns a boolean, or onHookCommonMsgSyncBySub, which
 * returns a ByteBuffer that is null on failure. Feature types 1000 to 1199 never reach the modem:
 * control requests go out as a broadcast through the shared static mContext, and queries are
 * answered from system properties.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;

/**
 * Every public entry point rejects a negative phoneId or item before it reads the mask, so neither
 * path ever sees a negative value; the New variants are also public and skip that check.
 */
public class MiRilHook {
    /**
     * Static and null until assigned elsewhere; it must be set before qcRilFeatureCtlCmnNew takes
     * its broadcast branch, because that branch calls sendBroadcast on it without a null check.
     */
    private static Context mContext = null;
    /**
     * Number of bytes reserved ahead of the payload in every asynchronous request buffer and in
     * the band-preference buffers; the synchronous query buffers in qcRilFeatureQueryCmnNew leave
     * it out.
     */
    private final int mHeaderSize;

    /**
     * Mask bit 0x1 picks the path; a negative phoneId returns false before the mask is read.
     */
    public boolean qcRilEnableNRCA(boolean enable, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilEnableNRCA, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        // Masking keeps only bit 0, so the result is 1 or 0; for example, mask 0x5 gives 1 and
        // takes the New path, while mask 0x2 gives 0 and goes to the legacy path.
        if (1 != (getLegacyHookInterfaceUpdateMask() & 0x00000001)) {
            return qcRilEnableNRCALegacy(enable, phoneId);
        }

        return qcRilEnableNRCANew(enable, phoneId);
    }

    /**
     * Sends one flag byte under message ID 153; the result is the boolean from
     * onHookCommonMsgBySub, or false when that call throws.
     */
    public boolean qcRilEnableNRCANew(boolean enable, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilEnableNRCANew, phoneId = " + phoneId + ", enable = " + enable);
        boolean ret = false;
        // One payload byte after the header: 0x01 for enable and 0x00 for disable.
        byte[] buf = new byte[mHeaderSize + 1];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        if (enable) {
            byteBuffer.put((byte) (0x01));
        } else {
            byteBuffer.put((byte) (0x00));
        }
        try {
            // Any exception is caught and logged, so callers see only false and never the cause.
            ret = onHookCommonMsgBySub(153, buf, phoneId);
            log("MI_DECOUPLE_HOOK-new, qcRilEnableNRCANew, ret = " + ret);
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-new, qcRilEnableNRCANew failed, e = " + e);
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Uses mask bit 0x2, which is independent of the bit used by the overload that takes a message
     * array (0x4), so the two overloads can run on different paths.
     */
    public boolean qcRilFeatureCtlCmn(int feature_type, int control_code, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureCtlCmn, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        // For example, mask 0x4 gives 0 here and goes legacy, even though the message-array
        // overload would take the New path.
        if (2 != (getLegacyHookInterfaceUpdateMask() & 0x00000002)) {
            return qcRilFeatureCtlCmnLegacy(feature_type, control_code, phoneId);
        }

        return qcRilFeatureCtlCmnNew(feature_type, control_code, phoneId);
    }

    /**
     * Returns true as soon as the broadcast is sent for the enhance range; otherwise it returns
     * the modem call's boolean, which is false on an exception.
     */
    public boolean qcRilFeatureCtlCmnNew(int feature_type, int control_code, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, phoneId = " + phoneId +
                ", ctlCode = " + control_code + ", featureType = " + feature_type);
        boolean ret = false;
        // Feature types 1000..1199 are modem-enhance features handled by broadcast instead of the modem
        if (feature_type < 1000 || feature_type >= 1200) {
            // Three 4-byte ints follow the header: feature type, control code, then phoneId, which
            // is sent both in the payload and as the routing argument.
            byte[] buf = new byte[mHeaderSize + 12];
            ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
            byteBuffer.putInt(feature_type);
            byteBuffer.putInt(control_code);
            byteBuffer.putInt(phoneId);
            try {
                // Message ID 154 carries the fixed three-int layout; the variant that takes a
                // message array uses 155.
                ret = onHookCommonMsgBySub(154, buf, phoneId);
                log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, ret = " + ret);
            } catch (Exception e) {
                loge("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew failed, e = " + e);
                e.printStackTrace();
            }

        } else {
            log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew ME_CLOUD_CONTROL");
            // The broadcast carries only the feature type and the control code; phoneId is not
            // included, so this branch cannot target one subscription.
            Intent mIntent = new Intent("com.android.phone.intent.action.ME_CLOUD_CONTROL");
            mIntent.putExtra("FEATURE_TYPE", feature_type);
            mIntent.putExtra("CONTROL_CODE", control_code);
            // sendBroadcast gives no delivery result, so ret becomes true no matter whether any
            // receiver handles it.
            mContext.sendBroadcast(mIntent);
            ret = true;
        }

        return ret;
    }

    /**
     * Mask bit 0x4; a negative phoneId returns false. A null message is not checked here, and the
     * New path reads message.length at once.
     */
    public boolean qcRilFeatureCtlCmn(int feature_type, int control_code, int phoneId, byte[] message) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureCtlCmn, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        if (4 != (getLegacyHookInterfaceUpdateMask() & 0x00000004)) {
            return qcRilFeatureCtlCmnLegacy(feature_type, control_code, phoneId, message);
        }

        return qcRilFeatureCtlCmnNew(feature_type, control_code, phoneId, message);
    }

    /**
     * Unlike the overload without a message, this one never checks for the 1000 to 1199 range, so
     * those feature types are still sent to the modem.
     */
    public boolean qcRilFeatureCtlCmnNew(int feature_type, int control_code, int phoneId, byte[] message) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, featureType = " + feature_type + ", phoneId = " + phoneId
                + ", ctlCode = " + control_code + ", reqData = " + message);
        boolean ret = false;
        // Four ints (16 bytes) plus the raw message; for example, a 5-byte message gives
        // mHeaderSize + 21 bytes.
        byte[] buf = new byte[mHeaderSize + 16 + message.length];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        byteBuffer.putInt(feature_type);
        byteBuffer.putInt(control_code);
        byteBuffer.putInt(phoneId);
        // The length prefix lets the receiver find where the variable-length message ends; it is
        // written just before the bytes it counts.
        byteBuffer.putInt(message.length);
        byteBuffer.put(message);

        try {
            // Message ID 155 differs from 154 only because the payload carries the length-prefixed
            // message.
            ret = onHookCommonMsgBySub(155, buf, phoneId);
            log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, ret = " + ret);
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew failed, e = " + e);
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Mask bit 0x8; it returns null for a negative phoneId, which callers must tell apart from the
     * 4-byte zero fallback of the New path.
     */
    public byte[] qcRilFeatureQueryCmn(int feature_type, int queryCode, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureQueryCmn, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (8 != (getLegacyHookInterfaceUpdateMask() & 0x00000008)) {
            return qcRilFeatureQueryCmnLegacy(feature_type, queryCode, phoneId);
        }

        return qcRilFeatureQueryCmnNew(feature_type, queryCode, phoneId);
    }

    /**
     * Synchronous query: enhance-range types are answered from properties, other types by message
     * ID 156, and the result is never null on this path.
     */
    public byte[] qcRilFeatureQueryCmnNew(int feature_type, int queryCode, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, phoneId = " + phoneId +
                ", featureType = " + feature_type + ", queryCode = " + queryCode);
        byte[] ret = null;
        if (feature_type < 1000 || feature_type >= 1200) {

            // No mHeaderSize here: the synchronous call takes exactly the 12-byte payload of
            // feature type, query code and phoneId.
            byte[] req = new byte[4 * 3];
            ByteBuffer byteBuffer = ModemUtils.getBuffer(req);
            byteBuffer.putInt(feature_type);
            byteBuffer.putInt(queryCode);
            byteBuffer.putInt(phoneId);

            // Fallback answer holding a single zero int, returned when the modem gives no buffer;
            // callers cannot tell it apart from a real reply of 0.
            byte[] defaultRet = new byte[4];
            byteBuffer = ModemUtils.getBuffer(defaultRet);
            byteBuffer.putInt(0);

            // This reuses byteBuffer, so the buffer over defaultRet is dropped; defaultRet itself
            // already holds its value.
            byteBuffer = onHookCommonMsgSyncBySub(156, req, phoneId);
            log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, retBuf = " + byteBuffer);
            if (byteBuffer == null) {
                loge("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew failed");
                ret = defaultRet;
            } else {
                // ByteBuffer.array() returns the whole backing array regardless of position and
                // limit, so any bytes before the reply data reach the caller too.
                ret = byteBuffer.array();
            }

        } else {
            loge("MI_DECOUPLE_HOOK-new, use qcRilModemEnhanceFeatureQuery");
            ret = qcRilModemEnhanceFeatureQuery(feature_type, queryCode, phoneId);
        }

        return ret;
    }

    /**
     * Mask bit 0x10 chooses the path; a negative phoneId gives null.
     */
    public byte[] qcRilFeatureQueryCmn(int feature_type, int queryCode, int phoneId, byte[] message) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureQueryCmn, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (16 != (getLegacyHookInterfaceUpdateMask() & 0x00000010)) {
            return qcRilFeatureQueryCmnLegacy(feature_type, queryCode, phoneId, message);
        }

        return qcRilFeatureQueryCmnNew(feature_type, queryCode, phoneId, message);
    }

    /**
     * Always sent to the modem as message ID 157, even for feature types 1000 to 1199, and it
     * returns the zero-int fallback when no reply buffer comes back.
     */
    public byte[] qcRilFeatureQueryCmnNew(int feature_type, int queryCode, int phoneId, byte[] message) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, phoneId = " + phoneId +
                ", featureType = " + feature_type + ", queryCode = " + queryCode
                + ", reqData = " + message);
        byte[] ret = null;
        // Same 16-byte prefix as the control variant but with no header; for example, a 3-byte
        // message gives a 19-byte request.
        byte[] buf = new byte[16 + message.length];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        byteBuffer.putInt(feature_type);
        byteBuffer.putInt(queryCode);
        byteBuffer.putInt(phoneId);
        byteBuffer.putInt(message.length);
        byteBuffer.put(message);
        byte[] defaultRet = new byte[4];
        byteBuffer = ModemUtils.getBuffer(defaultRet);
        byteBuffer.putInt(0);
        // The synchronous call blocks for the reply; its returned buffer replaces the one over
        // defaultRet, whose contents stay intact as the fallback.
        byteBuffer = onHookCommonMsgSyncBySub(157, buf, phoneId);
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, retBuf = " + byteBuffer);
        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew failed");
            ret = defaultRet;
        } else {
            ret = byteBuffer.array();
        }

        return ret;
    }

    /**
     * Answers an enhance-range query locally with one int in a new 4-byte array; the array stays
     * zero when the property read or the parse throws, or when feature_type is outside 1000 to
     * 1199.
     */
    private byte[] qcRilModemEnhanceFeatureQuery(int feature_type, int queryCode, int phoneId) {
        // Stays all zero unless a branch writes a value, so it also serves as the error result.
        byte[] ret = new byte[4];
        ByteBuffer byteBuffer = null;
        if (feature_type >= 1000 && feature_type < 1100) {
            // Feature switch: 1 enabled, 0 disabled, 11 when unset or unrecognized
            int para = 11;
            // The suffix is the offset from 1000; for example, feature_type 1007 reads
            // persist.radio.me.fr7.
            String feature = "persist.radio.me.fr" + (feature_type - 1000);
            String sproValue = "null";
            try {
                // The default string "null" marks a property that is not set, and it is later
                // mapped to the value 11.
                sproValue = SystemProperties.get(feature, "null");
            } catch (Exception e) {
                e.printStackTrace();
                return ret;
            }

            // Exact, case-sensitive comparison, so "TRUE" or "1" are neither true nor false and
            // leave para at 11.
            if (sproValue.equals("true")) {
                para = 1;
            } else if (sproValue.equals("false")) {
                para = 0;
            }

            byteBuffer = ModemUtils.getBuffer(ret);
            byteBuffer.putInt(para);
            return ret;
        } else if (feature_type >= 1100 && feature_type < 1200) {
            // Feature parameter: Integer.MAX_VALUE when unset
            int para;
            // The offset here is from 1100; for example, 1100 reads persist.radio.me.para0 and
            // 1199 reads persist.radio.me.para99.
            String feature = "persist.radio.me.para" + (feature_type - 1100);
            String sproValue = "null";

            try {
                sproValue = SystemProperties.get(feature, "null");
            } catch (Exception e) {
                e.printStackTrace();
                return ret;
            }

            // Only the sentinel default maps to Integer.MAX_VALUE; an empty string reaches
            // parseInt and returns the zero array.
            if (sproValue.equals("null")) {
                para = Integer.MAX_VALUE;
            } else {
                try {
                    // A value that is not a number, such as "abc", throws NumberFormatException
                    // here, and the method returns 0, not MAX_VALUE.
                    para = Integer.parseInt(sproValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    return ret;
                }
            }

            byteBuffer = ModemUtils.getBuffer(ret);
            byteBuffer.putInt(para);
            return ret;
        }
        return ret;
    }

    /**
     * Mask bit 0x20; a negative phoneId returns false without sending.
     */
    public boolean qcRilSetLteBandPref(int[] bandPref, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilSetLteBandPref, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        if (32 != (getLegacyHookInterfaceUpdateMask() & 0x00000020)) {
            return qcRilSetLteBandPrefLegacy(bandPref, phoneId);
        }

        return qcRilSetLteBandPrefNew(bandPref, phoneId);
    }

    /**
     * Success means only that the synchronous call with message ID 158 returned a buffer; the
     * content of the reply is not checked.
     */
    public boolean qcRilSetLteBandPrefNew(int[] bandPref, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilSetLteBandPrefNew, phoneId = " + phoneId + ", bandPref = " + bandPref);
        boolean ret = false;
        int num = bandPref.length;
        // For example, three bands give mHeaderSize + 16 bytes, of which the loop fills 12; no
        // count of the bands is written.
        byte[] buf = new byte[mHeaderSize + 4 * num + 4];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        for (int i = 0; i < bandPref.length; i++) {
            log("MI_DECOUPLE_HOOK-new, band pref array: " + bandPref[i]);
            byteBuffer.putInt(bandPref[i]);
        }

        // Sent synchronously even though only success is reported, so the caller blocks until the
        // reply arrives.
        byteBuffer = onHookCommonMsgSyncBySub(158, buf, phoneId);
        log("MI_DECOUPLE_HOOK-new, qcRilSetLteBandPrefNew, retBuf = " + byteBuffer);
        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, qcRilSetLteBandPrefNew failed");
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Mask bit 0x40; a negative phoneId returns false.
     */
    public boolean qcRilSetXiaomiBandMode(long[] bandMode, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilSetXiaomiBandMode, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        if (64 != (getLegacyHookInterfaceUpdateMask() & 0x00000040)) {
            return qcRilSetXiaomiBandModeLegacy(bandMode, phoneId);
        }

        return qcRilSetXiaomiBandModeNew(bandMode, phoneId);
    }

    /**
     * Sends each long as two ints under message ID 159 and returns true only if a reply buffer
     * arrives.
     */
    public boolean qcRilSetXiaomiBandModeNew(long[] bandMode, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilSetXiaomiBandModeNew, phoneId = " + phoneId + ", bandMode = " + bandMode);
        boolean ret = false;
        int num = bandMode.length;
        // Eight bytes per long, plus 4 spare bytes after the header; for example, two masks give
        // mHeaderSize + 20 bytes, of which 16 are written.
        byte[] buf = new byte[mHeaderSize + 8 * num + 4];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);

        for (int i = 0; i < bandMode.length; i++) {
            long temp = bandMode[i];
            // Each 64-bit mask is sent as low word, then high word
            int low = (int) (temp & 0xFFFFFFFFL);
            // The cast keeps exactly the upper 32 bits despite the sign-extending shift; for
            // example, 0x0000000300000005L splits into low 5 and high 3.
            int high = (int) (temp >> 32);

            log("MI_DECOUPLE_HOOK-new, bandMode[" + i + "]: " + bandMode[i]);
            log("MI_DECOUPLE_HOOK-new, i1[" + i + "]: " + low);
            log("MI_DECOUPLE_HOOK-new, i2[" + i + "]: " + high);

            byteBuffer.putInt(low);
            byteBuffer.putInt(high);
        }

        // Each long becomes a low/high pair, so the receiver must read the words in that order to
        // rebuild the 64-bit mask.
        byteBuffer = onHookCommonMsgSyncBySub(159, buf, phoneId);
        log("MI_DECOUPLE_HOOK-new, qcRilSetXiaomiBandModeNew, retBuf = " + byteBuffer);

        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, qcRilSetXiaomiBandModeNew failed");
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Returns an int status, not a boolean: 0 for success and 1 for failure, and a negative
     * phoneId also gives 1.
     */
    public int forceLteScan(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, forceLteScan, phoneId is invalid, phoneId = " + phoneId);
            return 1;
        }

        if (128 != (getLegacyHookInterfaceUpdateMask() & 0x00000080)) {
            return forceLteScanLegacy(phoneId);
        }

        return forceLteScanNew(phoneId);
    }

    public int forceLteScanNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, forceLteScanNew, phoneId = " + phoneId);
        int ret = 0;
        // Overload that takes no payload; a null reply means failure and any non-null reply counts
        // as success.
        ByteBuffer byteBuffer = onHookCommonMsgSyncBySub(160, phoneId);
        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, Force LTE scan failed");
            ret = 1;
        } else {
            log("MI_DECOUPLE_HOOK-new, Force LTE scan result: " + byteBuffer.toString());
        }

        return ret;
    }

    /**
     * Mask bit 0x100; a negative NV item gives null.
     */
    public byte[] qcRilReadOemNV(int item) {
        if (item < 0) {
            log("MI_DECOUPLE_HOOK, qcRilReadOemNV, NVItem is invalid, NVItem = " + item);
            return null;
        }

        if (256 != (getLegacyHookInterfaceUpdateMask() & 0x00000100)) {
            return qcRilReadOemNVLegacy(item);
        }

        return qcRilReadOemNVNew(item);
    }

    /**
     * Both a negative item and a null message return false before the mask is read.
     */
    public boolean qcRilWriteOemNV(int item, byte[] message) {
        if (item < 0) {
            log("MI_DECOUPLE_HOOK, qcRilReadOemNV, NVItem is invalid, NVItem = " + item);
            return false;
        }

        if (message == null) {
            log("MI_DECOUPLE_HOOK, qcRilReadOemNV, message is null, NVItem = " + item);
            return false;
        }

        // Uses bit 21 (0x200000), far above the bits of its neighbours; for example, mask 0x100
        // sends reads on the New path but writes on the legacy path.
        if (2097152 != (getLegacyHookInterfaceUpdateMask() & 0x00200000)) {
            return qcRilWriteOemNVLegacy(item, message);
        }

        return qcRilWriteOemNVNew(item, message);
    }

    /**
     * Mask bit 0x200; the New path returns the raw reply buffer, or null when the call throws or
     * no reply arrives.
     */
    public ByteBuffer setImsHighPriorityDataDuration(int phoneId, int duration) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, setImsHighPriorityDataDuration, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (512 != (getLegacyHookInterfaceUpdateMask() & 0x00000200)) {
            return setImsHighPriorityDataDurationLegacy(phoneId, duration);
        }

        return setImsHighPriorityDataDurationNew(phoneId, duration);
    }

    public ByteBuffer setImsHighPriorityDataDurationNew(int phoneId, int duration) {
        log("MI_DECOUPLE_HOOK-new, setImsHighPriorityDataDurationNew, phoneId = " + phoneId + ", duration = " + duration);
        ByteBuffer byteBuffer = null;
        try {
            // The int overload sends duration as the payload under message ID 162.
            byteBuffer = onHookCommonMsgSyncBySub(162, duration, phoneId);
            log("MI_DECOUPLE_HOOK-new, setImsHighPriorityDataDurationNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, setImsHighPriorityDataDurationNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x400; the New path sends message ID 163 with no payload and returns the reply
     * buffer or null.
     */
    public ByteBuffer lteReAttach(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, lteReAttach, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (1024 != (getLegacyHookInterfaceUpdateMask() & 0x00000400)) {
            return lteReAttachLegacy(phoneId);
        }

        return lteReAttachNew(phoneId);
    }

    public ByteBuffer lteReAttachNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, lteReAttachNew, phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(163, phoneId);
            log("MI_DECOUPLE_HOOK-new, lteReAttachNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, lteReAttachNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x800; unlike forceLteScan, which returns an int status, this returns the reply
     * buffer of message ID 164 or null.
     */
    public ByteBuffer forceLteScanReq(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, forceLteScanReq, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (2048 != (getLegacyHookInterfaceUpdateMask() & 0x00000800)) {
            return forceLteScanReqLegacy(phoneId);
        }

        return forceLteScanReqNew(phoneId);
    }

    public ByteBuffer forceLteScanReqNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, forceLteScanReqNew, phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(164, phoneId);
            log("MI_DECOUPLE_HOOK-new, forceLteScanReqNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, forceLteScanReqNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x1000; the reply buffer of message ID 165 goes to the caller unparsed.
     */
    public ByteBuffer getAmbrInfo(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, getAmbrInfo, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (4096 != (getLegacyHookInterfaceUpdateMask() & 0x00001000)) {
            return getAmbrInfoLegacy(phoneId);
        }

        return getAmbrInfoNew(phoneId);
    }

    public ByteBuffer getAmbrInfoNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, getAmbrInfoNew, phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(165, phoneId);
            log("MI_DECOUPLE_HOOK-new, getAmbrInfoNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, getAmbrInfoNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x2000; nv_proc is sent as the int payload of message ID 166.
     */
    public ByteBuffer setProcTypeInfo(int nv_proc, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, setProcTypeInfo, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (8192 != (getLegacyHookInterfaceUpdateMask() & 0x00002000)) {
            return setProcTypeInfoLegacy(nv_proc, phoneId);
        }

        return setProcTypeInfoNew(nv_proc, phoneId);
    }

    public ByteBuffer setProcTypeInfoNew(int nv_proc, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, setProcTypeInfoNew, proc = " + nv_proc + ", phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(166, nv_proc, phoneId);
            log("MI_DECOUPLE_HOOK-new, setProcTypeInfoNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, setProcTypeInfoNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x4000; status is sent as the int payload of message ID 167.
     */
    public ByteBuffer setInvalidSimState(int phoneId, int status) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, setInvalidSimState, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (16384 != (getLegacyHookInterfaceUpdateMask() & 0x00004000)) {
            return setInvalidSimStateLegacy(phoneId, status);
        }

        return setInvalidSimStateNew(phoneId, status);
    }

    public ByteBuffer setInvalidSimStateNew(int phoneId, int status) {
        log("MI_DECOUPLE_HOOK-new, setInvalidSimStateNew, status = " + status + ", phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(167, status, phoneId);
            log("MI_DECOUPLE_HOOK-new, setInvalidSimStateNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, setInvalidSimStateNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x8000; saStatus is sent as the int payload of message ID 168.
     */
    public ByteBuffer execSetUserFiveGNetworkMode(int saStatus, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, execSetUserFiveGNetworkMode, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (32768 != (getLegacyHookInterfaceUpdateMask() & 0x00008000)) {
            return execSetUserFiveGNetworkModeLegacy(saStatus, phoneId);
        }

        return execSetUserFiveGNetworkModeNew(saStatus, phoneId);
    }

    public ByteBuffer execSetUserFiveGNetworkModeNew(int saStatus, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, execSetUserFiveGNetworkModeNew, saStatus = " + saStatus + ", slotId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(168, saStatus, phoneId);
            log("MI_DECOUPLE_HOOK-new, execSetUserFiveGNetworkModeNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-new, execSetUserFiveGNetworkModeNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Checks the command code for a negative value instead of a phoneId; a negative code returns
     * null.
     */
    public ByteBuffer sendSetPropertyCmd(int commond_code) {
        if (commond_code < 0) {
            log("MI_DECOUPLE_HOOK, sendSetPropertyCmd, command_code is invalid, command_code = " + commond_code);
            return null;
        }

        // Mask bit 0x10000 chooses between the two paths, for example mask 0x10000 gives the New
        // path.
        if (65536 != (getLegacyHookInterfaceUpdateMask() & 0x00010000)) {
            return sendSetPropertyCmdLegacy(commond_code);
        }

        return sendSetPropertyCmdNew(commond_code);
    }

}
