/*
 * Builds fixed-layout request messages for numbered hook commands, sends them either without
 * waiting for data back or by waiting for a reply, and decodes the replies. It also reads two
 * modem EFS files directly. Each command has a private packer. The packer asks onGetHookMsgBytes
 * for an array sized by its payload and wraps it with onGetHookMsgBuffer. It then writes the
 * command id and its fields as ints, and returns the array, or null when no buffer could be made.
 * A public method hands that array to onHookSend with the id and returns its boolean; a Sync twin
 * hands it to onHookSendSync and returns the reply buffer. Typed getters read a leading int
 * status, treat 0 as success, then read their values in order; the class has no fields, so calls
 * share no state.
 */
package com.xiaomi.mirilhook;

import com.xiaomi.modem.ModemUtils;
import com.xiaomi.modem.ZLibUtils;
import java.nio.ByteBuffer;

public class MiRilHook {

    /**
     * Reads the EFS item at the shown path for slot 0, which is stored compressed, and returns the
     * second of the four ints at its start. Every failure path, including any exception thrown
     * while decompressing or reading, returns -1.
     */
    public int getHwId() {
        try {
            int nvefsSlotId = 0;
            byte[] rawData = efsReadBytes(nvefsSlotId, "/nv/item_files/rfnv/00028967");
            if (rawData == null) {
                log("getHwId, can not read efs for SUB_0");
                return -1;
            }

            final int rawDataLen = rawData.length;
            // The 16-byte minimum is tested on the raw, still-compressed bytes; it matches the
            // four 4-byte ints read below, but a shorter decompressed result would only show up as
            // an exception caught below, again giving -1.
            if (rawDataLen < 16) {
                log("getHwId, nvefs size is invalid failed, len = " + rawDataLen);
                return -1;
            }

            log("getHwId, success to read efs for SUB_0, len = " + rawDataLen);

            byte[] nvrawData = ZLibUtils.decompress(rawData);
            // Only a null buffer is handled here; any exception from either of these two calls
            // falls to the catch block and also yields -1.
            ByteBuffer byteBuf = ModemUtils.getBuffer(nvrawData);
            if (byteBuf == null) {
                log("getHwId, decompress nvefs data failed");
                return -1;
            }

            // Fields are read in this fixed order from the buffer's position, in whatever byte
            // order getBuffer set; version, featureSetId and hwVer are only logged, and hwId alone
            // is returned.
            int version = byteBuf.getInt();
            int hwId = byteBuf.getInt();
            int featureSetId = byteBuf.getInt();
            int hwVer = byteBuf.getInt();
            log("getHwId, version = " + version
                    + ", hwId = " + hwId
                    + ", featureSetId = " + featureSetId
                    + ", hwVer = " + hwVer);

            return hwId;
        } catch (Exception e) {
            log("getHwId, Happen Exception, Exception info: " + e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The caller gets only onHookSend's boolean for command 185, not any reply data.
     */
    public boolean onHookGetMipiChannelSlaveAddressInfo() {
        return onHookSend(
                185,
                onPkHookGetMipiChannelSlaveAddressInfo());
    }

    /**
     * Waits for command 185's reply and returns the buffer undecoded, so the caller must parse it.
     */
    public ByteBuffer onHookGetMipiChannelSlaveAddressInfoSync() {
        return onHookSendSync(onPkHookGetMipiChannelSlaveAddressInfo());
    }

    /**
     * Packs command 185, which carries no payload: size 0 is requested and only the id and a zero
     * length field are written, 8 bytes in all. A null from this packer is passed unchanged to the
     * send call.
     */
    private byte[] onPkHookGetMipiChannelSlaveAddressInfo() {
        log("onPkHookGetMipiChannelSlaveAddressInfoSync");

        byte[] reqBytes = onGetHookMsgBytes(0);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(185); // id
        reqBuffer.putInt(0); // data length

        return reqBytes;
    }

    public boolean onHookGetDeviceInfo() {
        return onHookSend(
                8,
                onPkHookGetDeviceInfo());
    }

    public ByteBuffer onHookGetDeviceInfoSync() {
        return onHookSendSync(onPkHookGetDeviceInfo());
    }

    /**
     * Same header-only layout as command 185, here with id 8 and a zero data length.
     */
    private byte[] onPkHookGetDeviceInfo() {
        log("onPkHookGetDeviceInfo");

        byte[] reqBytes = onGetHookMsgBytes(0);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(8); // id
        reqBuffer.putInt(0);

        return reqBytes;
    }

    public boolean onHookGetDeviceData(int deviceDataBytesSize) {
        return onHookSend(
                32,
                onPkHookGetDeviceData(deviceDataBytesSize));
    }

    public ByteBuffer onHookGetDeviceDataSync(int deviceDataBytesSize) {
        return onHookSendSync(onPkHookGetDeviceData(deviceDataBytesSize));
    }

    /**
     * Packs command 32 with one int of payload: the size requested is 1 * 4 = 4, the length field
     * also says 4, and deviceDataBytesSize follows, so the written message is id, 4, value, 12
     * bytes.
     */
    private byte[] onPkHookGetDeviceData(int deviceDataBytesSize) {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookGetDeviceData, deviceDataBytesSize = " + deviceDataBytesSize);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(32); // id
        reqBuffer.putInt(ITEM_NUM * ITEM_SIZE); // data length
        reqBuffer.putInt(deviceDataBytesSize);

        return reqBytes;
    }

    public boolean onHookGetMipiInfo(int mipiValueEnumStrSize) {
        return onHookSend(
                9,
                onPkHookGetMipiInfo(mipiValueEnumStrSize));
    }

    public ByteBuffer onHookGetMipiInfoSync(int mipiValueEnumStrSize) {
        return onHookSendSync(onPkHookGetMipiInfo(mipiValueEnumStrSize));
    }

    /**
     * Same one-int layout as onPkHookGetDeviceData, with id 9 and mipiValueEnumStrSize as the
     * value.
     */
    private byte[] onPkHookGetMipiInfo(int mipiValueEnumStrSize) {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookGetMipiInfo, mipiValueEnumStrSize = " + mipiValueEnumStrSize);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(9); // id
        reqBuffer.putInt(ITEM_NUM * ITEM_SIZE); // data length
        reqBuffer.putInt(mipiValueEnumStrSize);

        return reqBytes;
    }

    public boolean onHookSetDeviceState(
            int gpioStateBytesSize, byte[] gpioBytesState,
            int mipiValueEnumStrSize, byte[] mipiValueEnumStr) {
        return onHookSend(
                7,
                onPkHookSetDeviceState(gpioStateBytesSize, gpioBytesState,
                        mipiValueEnumStrSize, mipiValueEnumStr));
    }

    public ByteBuffer onHookSetDeviceStateSync(
            int gpioStateBytesSize, byte[] gpioBytesState,
            int mipiValueEnumStrSize, byte[] mipiValueEnumStr) {
        return onHookSendSync(
                onPkHookSetDeviceState(gpioStateBytesSize, gpioBytesState,
                        mipiValueEnumStrSize, mipiValueEnumStr));
    }

    /**
     * Packs command 7 with two variable byte blocks. The size requested is gpioStateBytesSize + 2
     * * 4 + mipiValueEnumStrSize, the 8 covering the id and length ints, while the length field is
     * just the sum of the two block sizes. For example, sizes 3 and 5 request 16 bytes and write a
     * length of 8.
     */
    private byte[] onPkHookSetDeviceState(
            int gpioStateBytesSize, byte[] gpioBytesState,
            int mipiValueEnumStrSize, byte[] mipiValueEnumStr) {
        final int ITEM_NUM = 2;
        final int ITEM_SIZE = 4;

        log("onPkHookSetDeviceState, gpioNum = " + gpioStateBytesSize
                + ", mipiNum = " + mipiValueEnumStrSize);

        byte[] reqBytes = onGetHookMsgBytes(gpioStateBytesSize + ITEM_NUM * ITEM_SIZE + mipiValueEnumStrSize);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(7); // id
        reqBuffer.putInt(gpioStateBytesSize + mipiValueEnumStrSize); // data length

        // The gpio block must go in before the mipi block because both are written at the buffer's
        // advancing position; each block is written using its size argument, not its array length.
        putByteToBuffer(reqBuffer, gpioBytesState, gpioStateBytesSize);
        putByteToBuffer(reqBuffer, mipiValueEnumStr, mipiValueEnumStrSize);

        return reqBytes;
    }

    /**
     * The two-argument forms forward to the slot overloads with slot 0.
     */
    public boolean onHookMiBroadcastStateSet(int bc_type, int bc_state) {
        return onHookMiBroadcastStateSet(bc_type, bc_state, 0);
    }

    public ByteBuffer onHookMiBroadcastStateSetSync(int bc_type, int bc_state) {
        return onHookMiBroadcastStateSetSync(bc_type, bc_state, 0);
    }

    /**
     * Unlike most commands here, this one passes a slot id through to the send call.
     */
    public boolean onHookMiBroadcastStateSet(int bc_type, int bc_state, int slotId) {
        return onHookSend(
                29,
                onHookPkMiBroadcastStateSet(bc_type, bc_state),
                slotId);
    }

    public ByteBuffer onHookMiBroadcastStateSetSync(int bc_type, int bc_state, int slotId) {
        return onHookSendSync(
                onHookPkMiBroadcastStateSet(bc_type, bc_state),
                slotId);
    }

    /**
     * Packs command 29 as three ints, id, bc_type, bc_state, filling the 3 * 4 = 12 bytes
     * requested; no length field is written between the id and the values.
     */
    private byte[] onHookPkMiBroadcastStateSet(int bc_type, int bc_state) {
        final int ITEM_NUM = 3;
        final int ITEM_SIZE = 4;

        log("onHookPkMiBroadcastStateSet, bc_type = " + bc_type + ", bc_state = " + bc_state);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(29); // id
        reqBuffer.putInt(bc_type);
        reqBuffer.putInt(bc_state);

        return reqBytes;
    }

    public boolean onHookMiBroadcastStateGet(int bc_type) {
        return onHookSend(
                30,
                onPkHookMiBroadcastStateGet(bc_type));
    }

    public ByteBuffer onHookMiBroadcastStateGetSync(int bc_type) {
        return onHookSendSync(onPkHookMiBroadcastStateGet(bc_type));
    }

    /**
     * Packs command 30 as two ints, id and bc_type, matching the 2 * 4 = 8 bytes requested; as
     * with command 29, there is no length field.
     */
    private byte[] onPkHookMiBroadcastStateGet(int bc_type) {
        final int ITEM_NUM = 2;
        final int ITEM_SIZE = 4;

        log("onPkHookMiBroadcastStateGet, bc_type = " + bc_type);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(30); // id
        reqBuffer.putInt(bc_type);

        return reqBytes;
    }

    /**
     * Command 150 has no packer in this class and is sent through onHookCommonMsg using only its
     * id.
     */
    public boolean isHalDecoupledASync() {
        return onHookCommonMsg(150);
    }

    /**
     * Waits for command 150's reply and returns true only when its first int is 0. A null reply,
     * which is logged as the interface being unsupported, gives false.
     */
    public boolean isHalDecoupled() {
        final String METHOD_NAME = "isHalDecoupled";

        ByteBuffer reqBuffer = onHookCommonMsgSync(150);
        if (reqBuffer == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return false;
        }

        int ret = reqBuffer.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return (ret == 0);
    }

    public boolean onHookCdmaIsSupported() {
        return onHookSend(
                149,
                onPkHookCdmaIsSupported());
    }

    /**
     * The defaults differ from the DSDA checks: a null reply yields true, while a non-zero status
     * yields false. Only the status int is read.
     */
    public boolean onHookCdmaIsSupportedSync() {
        ByteBuffer retBuffer = onHookSendSync(onPkHookCdmaIsSupported());
        if (retBuffer == null) {
            log("Maybe not support this hook interface, return true for default");
            return true;
        }

        int ret = retBuffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Packs command 149 as the id alone, in the 4-byte payload size requested.
     */
    private byte[] onPkHookCdmaIsSupported() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookCdmaIsSupported");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(149); // id

        return reqBytes;
    }

    public boolean onHookStartCollectData(int reqType, int reqAdd, int subId) {
        return onHookSend(
                186,
                onPkHookStartCollectData(reqType, reqAdd, subId));
    }

    public ByteBuffer onHookStartCollectDataSync(int reqType, int reqAdd, int subId) {
        return onHookSendSync(
                onPkHookStartCollectData(reqType, reqAdd, subId));
    }

    /**
     * Packs command 186 as five ints: the id, then a length of (5 - 2) * 4 = 12 that counts only
     * the three value ints after the header, then reqType, reqAdd and subId.
     */
    private byte[] onPkHookStartCollectData(int reqType, int reqAdd, int subId) {
        final int ITEM_SIZE = 4;
        final int ITEM_NUM = 5;

        log("onPkHookStartCollectData, reqType = " + reqType
                + ", reqAdd = " + reqAdd
                + ", subId = " + subId);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(186);                             // 0
        reqBuffer.putInt((ITEM_NUM - 2) * ITEM_SIZE);      // 1
        reqBuffer.putInt(reqType);                         // 2
        reqBuffer.putInt(reqAdd);                          // 3
        reqBuffer.putInt(subId);                           // 4

        return reqBytes;
    }

    public boolean onHookDsdaIsSupported() {
        return onHookSend(
                87,
                onPkHookDsdaIsSupported());
    }

    /**
     * A null reply and a non-zero status both give false, so the caller cannot tell which of the
     * two happened.
     */
    public boolean onHookDsdaIsSupportedSync() {
        ByteBuffer buffer = onHookSendSync(onPkHookDsdaIsSupported());
        if (buffer == null) {
            log("Maybe not support this hook interface");
            return false;
        }

        int ret = buffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Id-only packer for command 87; the DSDA status packers below use the same layout with ids 88
     * and 89.
     */
    private byte[] onPkHookDsdaIsSupported() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookDsdaIsSupported");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(87);

        return reqBytes;
    }

    public boolean onHookDsdaDefaultStatusGet() {
        return onHookSend(
                88,
                onPkHookDsdaDefaultStatusGet());
    }

    /**
     * Returns true only for a zero status; nothing after the status int is read, so the reported
     * status itself is not exposed beyond success or failure.
     */
    public boolean onHookDsdaDefaultStatusGetSync() {
        ByteBuffer buffer = onHookSendSync(onPkHookDsdaDefaultStatusGet());
        if (buffer == null) {
            log("Maybe not support this hook interface");
            return false;
        }

        int ret = buffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    private byte[] onPkHookDsdaDefaultStatusGet() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookDsdaDefaultStatusGet");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(88);

        return reqBytes;
    }

    public boolean onHookDsdaCurrentStatusGet() {
        return onHookSend(
                89,
                onPkHookDsdaCurrentStatusGet());
    }

    /**
     * Same decoding as onHookDsdaDefaultStatusGetSync, for command 89.
     */
    public boolean onHookDsdaCurrentStatusGetSync() {
        ByteBuffer buffer = onHookSendSync(onPkHookDsdaCurrentStatusGet());
        if (buffer == null) {
            log("Maybe not support this hook interface");
            return false;
        }

        int ret = buffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    private byte[] onPkHookDsdaCurrentStatusGet() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookDsdaCurrentStatusGet");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(89);

        return reqBytes;
    }

    /**
     * Sends command 102 for feature_type and decodes the reply as status, t, l, then the feature
     * value. The feature counts as supported when that value is non-zero, and a null reply or
     * non-zero status gives false.
     */
    public boolean isModemFeatureSupported(int feature_type) {
        final String METHOD_NAME = "isModemFeatureSupported";

        ByteBuffer byteBuf = onHookModemFeatureGetSync(feature_type);
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return false;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log(METHOD_NAME + ", hook return fail, ret = " + ret);
            return false;
        }

        // t and l are only logged; the result rests on the value read after them.
        int t = byteBuf.getInt();
        int l = byteBuf.getInt();
        log("t = " + t + ", l = " + l);
        long v;
        // getLong throws BufferUnderflowException when fewer than 8 bytes remain and leaves the
        // position unchanged, so the fallback getInt reads from the same place. For example, a
        // 16-byte reply has 4 bytes left after three ints and takes the int path. If even 4 bytes
        // are missing, that second exception is not caught here.
        try {
            v = byteBuf.getLong();
        } catch (Exception e) {
            // fall back to an int value when the reply is too short for a long
            log(METHOD_NAME + " failed, continue parse with int, Exception:" + e.toString());
            v = byteBuf.getInt();
        }
        log(METHOD_NAME + ", featureType = " + feature_type + ", featureVal = " + v);

        return (0 != v);
    }

    /**
     * Command 102 is always sent on slot 0 here.
     */
    public boolean onHookModemFeatureGet(int feature_type) {
        return onHookSend(
                102,
                onPkHookModemFeatureGet(feature_type),
                0);
    }

    public ByteBuffer onHookModemFeatureGetSync(int feature_type) {
        return onHookSendSync(
                onPkHookModemFeatureGet(feature_type),
                0);
    }

    /**
     * Packs command 102 as the id, a length of (3 - 2) * 4 = 4, and feature_type: 12 bytes in
     * total.
     */
    private byte[] onPkHookModemFeatureGet(int feature_type) {
        final int ITEM_NUM = 3;
        final int ITEM_SIZE = 4;

        log("onPkHookModemFeatureGet, featureType = " + feature_type);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log(getCurrentMethodName() + ", reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(102);
        reqBuffer.putInt((ITEM_NUM - 2) * ITEM_SIZE);
        reqBuffer.putInt(feature_type);

        return reqBytes;
    }

    public boolean onHookModemFeatureSet(int feature_type, long feature_val) {
        return onHookSend(
                190,
                onPkHookModemFeatureSet(feature_type, feature_val),
                0);
    }

    public ByteBuffer onHookModemFeatureSetSync(int v_mbn_feature_type, long v_mbn_feature_val) {
        return onHookSendSync(
                onPkHookModemFeatureSet(v_mbn_feature_type, v_mbn_feature_val),
                0);
    }

    /**
     * Packs command 190 into the 5 * 4 = 20 bytes requested: the id, a length of (5 - 2) * 4 = 12,
     * feature_type as an int, then feature_val as an 8-byte long, which is why the long takes item
     * slots 3 and 4.
     */
    private byte[] onPkHookModemFeatureSet(int feature_type, long feature_val) {
        final int TOTAL_ITEM_NUM = 5;
        final int TOTAL_ITEM_SIZE = 4;

        log("onPkHookModemFeatureSet, featureType = " + feature_type
                + ", featureVal = " + feature_val);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log(getCurrentMethodName() + ", reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(190); // 0: hook id
        reqBuffer.putInt((TOTAL_ITEM_NUM - 2) * TOTAL_ITEM_SIZE); // 1: length
        reqBuffer.putInt(feature_type); // 2: feature_type
        reqBuffer.putLong(feature_val); // 3-4: feature_val

        return reqBytes;
    }

    /**
     * Command 111 is packed by onPkHookCommonMsg and sent synchronously. The first reply int is
     * returned as the config itself rather than checked as a status, and a null reply also returns
     * 0, so the two cases look the same.
     */
    public int getMbnFeatureDefaultConfig() {
        final String METHOD_NAME = "getMbnFeatureDefaultConfig";

        ByteBuffer byteBuf = onHookSendSync(onPkHookCommonMsg(111));
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return ret;
    }

    /**
     * Same as getMbnFeatureDefaultConfig, for command 112.
     */
    public int getMbnFeatureCurrentConfig() {
        final String METHOD_NAME = "getMbnFeatureCurrentConfig";

        ByteBuffer byteBuf = onHookSendSync(onPkHookCommonMsg(112));
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return ret;
    }

    /**
     * Sends command 39 and expects status, t, l, then v1. A null reply, a non-zero status, a zero
     * v1, or any exception such as a reply too short for four ints all give false.
     */
    public boolean isCardSlotPresent() {
        final String METHOD_NAME = "isCardSlotPresent";

        try {
            // This is the only common-message call here that passes a second argument, 0, along
            // with the id.
            ByteBuffer byteBuf = onHookCommonMsgSync(39, 0);
            if (byteBuf == null) {
                log(METHOD_NAME + ", byteBuf is null");
                return false;
            }

            int r = byteBuf.getInt();
            if (r != 0) {
                log(METHOD_NAME + ", error, r = " + r);
                return false;
            }

            // t and l are only logged; presence rests on v1 alone.
            int t = byteBuf.getInt();
            int l = byteBuf.getInt();
            int v1 = byteBuf.getInt();

            if (v1 == 0) { // 0 = ABSENT, otherwise PRESENT
                log(METHOD_NAME + ", ABSENT, t = " + t + ", l = " + l + ", v1 = " + v1);
                return false;
            }

            log(METHOD_NAME + ", PRESENT, t = " + t + ", l = " + l + ", v1 = " + v1);
        } catch (Exception e) {
            log(METHOD_NAME + " failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * True only when command 105's first reply int is 0; a null reply gives false.
     */
    public boolean isOemProduct() {
        final String METHOD_NAME = "isOemProduct";

        ByteBuffer byteBuf = onHookCommonMsgSync(105);
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return false;
        }

        int ret = byteBuf.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return (ret == 0);
    }

    public boolean getXiaomiManufacturerIdAsync() {
        return onHookCommonMsg(151);
    }

    /**
     * Returns the int that follows a zero status from command 151, or 0 on a null reply or a
     * non-zero status, so a reported id of 0 looks the same as a failure.
     */
    public int getXiaomiManufacturerId() {
        ByteBuffer byteBuf = onHookCommonMsgSync(151);
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return 0;
        }

        int manufacturerId = byteBuf.getInt();
        log("manufacturerId = " + manufacturerId);

        return manufacturerId;
    }

    public boolean getXiaomiModemHalChipIdAsync() {
        return onHookCommonMsg(82);
    }

    /**
     * Same reply decoding as the manufacturer id getter above, for command 82.
     */
    public int getXiaomiModemHalChipId() {
        ByteBuffer byteBuf = onHookCommonMsgSync(82);
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return 0;
        }

        int halChipId = byteBuf.getInt();
        log("halChipId = " + halChipId);

        return halChipId;
    }

    /**
     * Unlike the other id getters, command 96 goes through its own packer and onHookSend rather
     * than onHookCommonMsg.
     */
    public boolean getXiaomiModemBpChipIdASync() {
        return onHookSend(
                96,
                onPkHookModemBpChipIdGet());
    }

    public int getXiaomiModemBpChipId() {
        ByteBuffer byteBuf = onHookSendSync(onPkHookModemBpChipIdGet());
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return 0;
        }

        int chipNameId = byteBuf.getInt();
        log("chipNameId = " + chipNameId);

        return chipNameId;
    }

    /**
     * Packs command 96 as the id alone.
     */
    private byte[] onPkHookModemBpChipIdGet() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookModemBpChipIdGet");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(96);

        return reqBytes;
    }

    public boolean getSwMbnListMaxNumAsync() {
        return onHookCommonMsg(174);
    }

    /**
     * Failure here is -1 rather than 0, for both a null reply and a non-zero status; otherwise the
     * int after the status is returned.
     */
    public int getSwMbnListMaxNum() {
        ByteBuffer byteBuf = onHookCommonMsgSync(174);
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return -1;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return -1;
        }

        int swMbnListMaxNum = byteBuf.getInt();
        log("swMbnListMaxNum = " + swMbnListMaxNum);

        return swMbnListMaxNum;
    }

    /**
     * Command 27 is always sent on slot 0.
     */
    public boolean onHookNotifyScreenStatus(int screenStatus) {
        return onHookSend(
                27,
                onHookPkNotifyScreenStatus(screenStatus),
                0);
    }

    public ByteBuffer onHookNotifyScreenStatusSync(int screenStatus) {
        return onHookSendSync(onHookPkNotifyScreenStatus(screenStatus), 0);
    }

    /**
     * Packs command 27 as two ints, id and screenStatus, with no length field, filling the 8 bytes
     * requested.
     */
    private byte[] onHookPkNotifyScreenStatus(int screenStatus) {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onHookPkNotifyScreenStatus, status = " + screenStatus);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(27); // id
        reqBuffer.putInt(screenStatus);

        return reqBytes;
    }

    public boolean onHookNotifyPowerkeeperSleepStatus(int sleepStatus) {
        return onHookSend(
                189,
                onHookPkPowerkeeperSleepStatus(sleepStatus),
                0);
    }

    public ByteBuffer onHookNotifyPowerkeeperSleepStatusSync(int sleepStatus) {
        return onHookSendSync(onHookPkPowerkeeperSleepStatus(sleepStatus), 0);
    }

    /**
     * Same two-int layout as onHookPkNotifyScreenStatus, with id 189 and sleepStatus.
     */
    private byte[] onHookPkPowerkeeperSleepStatus(int sleepStatus) {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onHookPkPowerkeeperSleepStatus, status = " + sleepStatus);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(189); // id
        reqBuffer.putInt(sleepStatus);

        return reqBytes;
    }

    /**
     * Reads the first byte of the EFS file at the shown path for slot 0 and returns it as an int;
     * a null buffer or any exception gives -1.
     */
    public int getModemSleepState() {
        try {
            int nvefsSlotId = 0;
            String nvefsPath = "/oem/power/last_sleep_status";
            ByteBuffer byteBufNV = efsReadByteBuffer(nvefsSlotId, nvefsPath);
            if (byteBufNV == null) {
                log("getModemSleepState, can not read efs for SUB_0");
                return -1;
            }

            log("getModemSleepState, success to read efs.");

            // The cast sign-extends, so a stored byte above 127 comes back negative; 0xFF, for
            // instance, returns -1, the same as the failure value.
            byte sleepState = byteBufNV.get();
            log("getModemSleepState, sleepState = " + (int) sleepState);

            return (int) sleepState;
        } catch (Exception e) {
            log("getModemSleepState, Happen Exception, Exception info: " + e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Uses the onHookSendSync overload that takes an interface name before the message bytes.
     */
    public ByteBuffer onHookHydraStatsGetSync(String v_interface) {
        return onHookSendSync(v_interface, onPkHookHydraStatsGet());
    }

    /**
     * Packs command 10; only the id int is written into the 2 * 4 = 8 bytes requested.
     */
    private byte[] onPkHookHydraStatsGet() {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onPkHookHydraStatsGet");

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(10); // id

        return reqBytes;
    }

    /**
     * Both overloads send the same command 11 message; one passes an interface name to
     * onHookSendSync and the other does not.
     */
    public ByteBuffer onHookHydraStatsSetSync(String v_interface, int sw_state) {
        return onHookSendSync(v_interface, onPkHookHydraStatsSet(sw_state));
    }

    public ByteBuffer onHookHydraStatsSetSync(int sw_state) {
        return onHookSendSync(onPkHookHydraStatsSet(sw_state));
    }

    /**
     * Packs command 11 as the id then sw_state, with no length field.
     */
    private byte[] onPkHookHydraStatsSet(int sw_state) {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onPkHookHydraStatsSet, swState = " + sw_state);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(11); // 0: id
        reqBuffer.putInt(sw_state); // 1: value

        return reqBytes;
    }

    /**
     * Returns the raw reply for whatever onPkHookModemHydraCheck packs; nothing here decodes it.
     */
    public ByteBuffer onHookModemHydraCheckSync() {
        return onHookSendSync(onPkHookModemHydraCheck());
    }
}
