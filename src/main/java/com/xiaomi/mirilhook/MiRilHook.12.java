/*
 * Builds raw request messages for the modem layer, sends them over a hook channel and decodes the
 * replies. Each packing method sizes a byte array with onGetHookMsgBytes, writes a leading int tag
 * and then its ints or length-prefixed byte strings through the ByteBuffer from
 * onGetHookMsgBuffer, and returns the array, or null on bad input. Public wrappers pass that array
 * to onHookSend together with an id, or to onHookSendSync, whose reply buffer is then read int by
 * int. Newer requests are packed inline and sent to a given phone or slot. A bitmask of updated
 * legacy hook interfaces is kept in static state shared by all instances; it is fetched once and
 * then reused.
 */
package com.xiaomi.mirilhook;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;

public class MiRilHook {

    /**
     * Cached update mask. -1 means "not fetched yet". Once getLegacyHookInterfaceUpdateMask has
     * run, the value is always 0 or more, so later calls return the cache and never query again.
     */
    private static int gLegacyHookInterfaceUpdateMask = -1;
    /**
     * Android major version that decides whether the update mask is queried at all. Versions of 14
     * or lower skip the query.
     */
    private static int mHookAndroidVersion;

    /**
     * Packs a request of one int: the size of 4 holds exactly the single tag written below.
     */
    private byte[] onPkHookModemHydraCheck() {
        log("onPkHookModemHydraCheck");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        // Every packer uses the same guard. If no buffer is available, it returns null instead of
        // a half-written array.
        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(94);

        return reqBytes;
    }

    /**
     * Packs the diagnostic request and sends it synchronously, returning the reply buffer from
     * onHookSendSync.
     */
    public ByteBuffer onHookHydraDiagNotSupportInfoGetSync() {
        return onHookSendSync(onPkHookHydraDiagNotSupportInfoGet());
    }

    private byte[] onPkHookHydraDiagNotSupportInfoGet() {
        log("onPkHookHydraDiagNotSupportInfoGet");

        // Eight bytes: the tag plus one argument int.
        byte[] reqBytes = onGetHookMsgBytes(8);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(101);
        // The second field is always zero here, and it fills the rest of the 8-byte request.
        reqBuffer.putInt(0x00);

        return reqBytes;
    }

    /**
     * Synchronous send of the one-int debug info request packed below.
     */
    public ByteBuffer onHookHydraDebugInfoGetSync() {
        return onHookSendSync(onPkHookHydraDebugInfoGet());
    }

    private byte[] onPkHookHydraDebugInfoGet() {
        log("onPkHookHydraDebugInfoGet");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(95);

        return reqBytes;
    }

    /**
     * Same pattern as the debug info getter, but with a different tag.
     */
    public ByteBuffer onHookHydraDebugInfoForUserGetSync() {
        return onHookSendSync(onPkHookHydraDebugInfoForUserGet());
    }

    private byte[] onPkHookHydraDebugInfoForUserGet() {
        log("onPkHookHydraDebugInfoForUserGet");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(97);

        return reqBytes;
    }

    /**
     * Asynchronous form. The id handed to onHookSend is passed separately from the tag that the
     * packer writes inside the message.
     */
    public boolean onHookModemSceneRecognitionReq(byte[] param) {
        return onHookSend(38, onPkModemSceneRecognitionReq(param));
    }

    public ByteBuffer onHookModemSceneRecognitionReqSync(byte[] param) {
        return onHookSendSync(onPkModemSceneRecognitionReq(param));
    }

    /**
     * Layout: tag, then param.length, then the raw param bytes. For example, a 3-byte param gives
     * an 11-byte request. An empty array gives 8 bytes with a length of 0.
     */
    private byte[] onPkModemSceneRecognitionReq(byte[] param) {

        // A null param stops the packing here, so the sender receives null instead of a message.
        if (null == param) {
            log("onPkModemSceneRecognitionReq, bytes is null");
            return null;
        }

        log("onPkModemSceneRecognitionReq, bytes.length = " + param.length);

        byte[] reqBytes = onGetHookMsgBytes(8 + param.length);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(74);
        reqBuffer.putInt(param.length);
        reqBuffer.put(param);

        return reqBytes;
    }

    /**
     * Returns true only when a reply arrives and its first int is 0. No reply, a non-zero status,
     * or a failed read all give false.
     */
    public boolean qcRilValidateConfig(String configId, int phoneId) {

        ByteBuffer bytes = onHookSendSync(onPkQcRilValidateConfig(configId, phoneId));

        if (null == bytes) {
            log("qcRilValidateConfig failed, configId = " + configId + ", phoneId = " + phoneId);
            return false;
        }

        try {
            // The status sits in the first int of the reply. A reply shorter than 4 bytes makes
            // getInt throw, and the catch below turns that into false.
            int ret = bytes.getInt(); // Get ret
            if (0 != ret) {
                log("qcRilValidateConfig failed, configId = " + configId + ", phoneId = " + phoneId + ", ret = " + ret);
                return false;
            }
        } catch (Exception e) {
            log("qcRilValidateConfig failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Layout: tag, phoneId, byte length of configId, then the bytes with no terminator. For
     * example, "abc" encodes to 3 bytes, giving 4+4+4+3 = 15 bytes.
     */
    private byte[] onPkQcRilValidateConfig(String configId, int phoneId) {

        if (null == configId) {
            log("onPkQcRilValidateConfig, configId is null");
            return null;
        }

        log("onPkQcRilValidateConfig, configId = " + configId + ", phoneId = " + phoneId);

        // The size uses the encoded byte count, not the String length. Multi-byte characters would
        // otherwise overflow the buffer.
        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + 4 + configId.getBytes().length);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(144);
        reqBuffer.putInt(phoneId);
        // String is not end with '\n',and not end with '\0',just the string +
        // the length of the strting
        reqBuffer.putInt(configId.getBytes().length);
        // getBytes is called three times with the default charset, so the length prefix and the
        // data agree.
        reqBuffer.put(configId.getBytes());

        return reqBytes;
    }

    /**
     * Asynchronous SAR DSI query. The same id is passed to onHookSend and written as the tag.
     */
    public boolean onHookSarDsiGet() {
        return onHookSend(63, onPkHookSarDsiGet());
    }

    /**
     * Synchronous variant; its reply is decoded by getSarDsi.
     */
    private ByteBuffer onHookSarDsiGetSync() {
        return onHookSendSync(onPkHookSarDsiGet());
    }

    /**
     * Returns the first int of the reply as the DSI, or -1 when there is no reply.
     */
    public int getSarDsi() {

        ByteBuffer byteBuf = onHookSarDsiGetSync();

        if (null == byteBuf) {
            log("getSarDsi, byteBuf is null");
            return -1;
        }

        // No exception handling here: a reply shorter than 4 bytes makes getInt throw to the
        // caller.
        int dsi = byteBuf.getInt();
        log("getSarDsi, dsi = " + dsi);

        return dsi;
    }

    private byte[] onPkHookSarDsiGet() {
        log("onPkHookSarDsiGet");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(63);

        return reqBytes;
    }

    /**
     * Asynchronous set. The value travels as the second int of the request packed below.
     */
    public boolean onHookSarDsiSet(int value) {
        return onHookSend(28, onPkHookSarDsiSet(value));
    }

    private ByteBuffer onHookSarDsiSetSync(int value) {
        return onHookSendSync(onPkHookSarDsiSet(value));
    }

    /**
     * Sends the DSI synchronously. It succeeds only when the reply's first int is 0, and returns
     * false when there is no reply.
     */
    public boolean setSarDsi(int dsi) {

        ByteBuffer byteBuf = onHookSarDsiSetSync(dsi);

        if (null == byteBuf) {
            log("setSarDsi, byteBuf is null");
            return false;
        }

        // As in getSarDsi, a too-short reply throws instead of returning false.
        int ret = byteBuf.getInt();
        log("getSarDsi, dsi = " + dsi + ", ret = " + ret);

        if (0 != ret) {
            log("getSarDsi failed");
            return false;
        }

        return true;
    }

    private byte[] onPkHookSarDsiSet(int value) {
        log("onPkHookSarDsiSet, value = " + value);

        // Eight bytes: the tag followed by the value.
        byte[] reqBytes = onGetHookMsgBytes(8);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(28);
        reqBuffer.putInt(value);

        return reqBytes;
    }

    /**
     * Asynchronous file copy request built from two length-prefixed path strings.
     */
    public boolean onHookCopyFile(String src, String tgt) {
        return onHookSend(49, onPkHookCopyFile(src, tgt));
    }

    public ByteBuffer onHookCopyFileSync(String src, String tgt) {
        return onHookSendSync(onPkHookCopyFile(src, tgt));
    }

    /**
     * Layout: tag, src length, src bytes, tgt length, tgt bytes. For example, src "a" and tgt "bc"
     * give 4+4+1+4+2 = 15 bytes.
     */
    private byte[] onPkHookCopyFile(String src, String tgt) {
        log("onPkHookCopyFile, src = " + src + ", tgt = " + tgt);

        // Each path is checked for null before any length is computed, because getBytes on null
        // would throw.
        if (null == src) {
            log("src is null");
            return null;
        }

        if (null == tgt) {
            log("tgt is null");
            return null;
        }

        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + src.getBytes().length + 4 + tgt.getBytes().length);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(49);
        // String is not end with '\n',and not end with '\0',just the string +
        // the length of the strting
        reqBuffer.putInt(src.getBytes().length);
        reqBuffer.put(src.getBytes());
        reqBuffer.putInt(tgt.getBytes().length);
        reqBuffer.put(tgt.getBytes());

        return reqBytes;
    }

    /**
     * Returns true only for the given intent action with a 16-byte payload (four ints) whose
     * fourth int is 1. Any other action, size or value gives false.
     */
    private boolean isHydraPrivateBc(String intent, byte[] bytes) {
        try {
            ByteBuffer in = ModemUtils.getBuffer(bytes);

            // The first two ints are read only to advance past them. A payload under 8 bytes
            // throws here, and the catch returns false.
            in.getInt();
            in.getInt();

            if ("qualcomm.intent.action.ACTION_HYDRA_DATA_IND".equals(intent) && (16 == bytes.length)) {
                // Skips the third int so that the next read returns the fourth.
                in.getInt();
                int value = in.getInt();
                if (1 == value) {
                    return true;
                }
            }
        } catch (Exception e) {
            log("isHydraPrivateBc, Exception: " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rejects a negative phoneId before choosing a path, and then sends nothing.
     */
    public boolean qcRilDeprioritizeNR5gAsync(boolean value, int phoneId) {

        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilDeprioritizeNR5gAsync, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        // A decoupled HAL whose chip id lies outside [101, 1001) uses qcRilDeprioritizeNR5gAsyncNew
        int chipId = getXiaomiModemHalChipId();
        // Example: on a decoupled HAL, a chip id of 100 or 1001 takes the new path, while 101 or
        // 1000 stays legacy. Without decoupling, the legacy path is always used.
        if (isHalDecoupled() && (chipId < 101 || chipId >= 1001)) {
            return qcRilDeprioritizeNR5gAsyncNew(value, phoneId);
        }

        return qcRilDeprioritizeNR5gAsyncLegacy(value, phoneId);
    }

    /**
     * Builds the 12-byte request inline (tag, phoneId, and 1 or 0 for value) and sends it to that
     * phone. Any reply counts as success; its content is not read.
     */
    public boolean qcRilDeprioritizeNR5gAsyncNew(boolean value, int phoneId) {

        log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew, value = " + value + ", phoneId = " + phoneId);
        
        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew - reqBuffer is null, will not send this hook msg");
            return false;
        }

        reqBuffer.putInt(145);
        reqBuffer.putInt(phoneId);
        // The boolean is encoded as an int: true becomes 1 and false becomes 0.
        reqBuffer.putInt(value ? 1:0);

        // This overload takes the phone id as a separate argument, besides the copy written inside
        // the message.
        ByteBuffer ret = onHookSendSync(reqBytes, phoneId);

        if (null == ret) {
            log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew - failed to send hook message");
            return false;
        }

        log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew - send ret = " + ret);
        return true;
    }

    /**
     * Returns 0 as soon as any reply comes back, and -1 when the buffer or the reply is missing.
     * The reply body is only logged.
     */
    public int setSrvDomain(int slotId, int srvDomain) {

        log("setSrvDomain, srvDomain = " + srvDomain + ", slotId = " + slotId);

        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("setSrvDomain - reqBuffer is null, will not send this hook msg");
            return -1;
        }

        reqBuffer.putInt(188);
        reqBuffer.putInt(slotId);
        reqBuffer.putInt(srvDomain);

        // The request is sent to slotId, the same slot that is written into the payload.
        ByteBuffer ret = onHookSendSync(reqBytes, slotId);

        if (null == ret) {
            log("setSrvDomain - failed to send hook message");
            return -1;
        }

        log("setSrvDomain - send ret = " + ret);
        return 0; //no error response
    }

    /**
     * Sends an 8-byte request (tag and slotId) and converts the whole reply to text with
     * byteBufferToString. The empty string is returned both when packing fails and when no reply
     * arrives.
     */
    public String getModemEid(int slotId) {

        log("getModemEid\u00a0on slotId " + slotId);

        byte[] reqBytes = onGetHookMsgBytes(4 + 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("getModemEid - reqBuffer is null, will not send this hook msg");
            return "";
        }

        reqBuffer.putInt(191);
        reqBuffer.putInt(slotId);

        ByteBuffer ret = onHookSendSync(reqBytes, slotId);

        if (null == ret) {
            log("getModemEid - failed to send hook message");
            return "";
        }

        String eID = byteBufferToString(ret);

        log("getModemEid - eID\u00a0in MiRILHook is " + eID);
        return eID;
    }
    
    /**
     * Maps phoneId 0 to 1 and 1 to 2 for onHookMbnRefresh. Any other id is rejected with false and
     * nothing is sent.
     */
    public boolean qcRilRefreshMbn(int phoneId) {
        log("qcRilRefreshMbn, phoneId = " + phoneId);
        
        if (0 == phoneId) {
            return onHookMbnRefresh(1);
        } else if (1 == phoneId) {
            return onHookMbnRefresh(2);
        }

        loge("qcRilRefreshMbn failed, phoneId is invalid");
        return false;
    }
    
    /**
     * Fetches the mask once. Every path below stores a value of 0 or more, so later calls return
     * the cache at the first check.
     */
    public int getLegacyHookInterfaceUpdateMask() {
        if (-1 != gLegacyHookInterfaceUpdateMask) {
            return gLegacyHookInterfaceUpdateMask;
        }

        int hook_count = 0;
        log("MI_DECOUPLE_HOOK, getLegacyHookInterfaceUpdateMask, mHookAndroidVersion = " + mHookAndroidVersion);

        // Android U (14) and older use the legacy hooks; newer versions ask the
        // underlying platform which hook interfaces were updated.
        if (mHookAndroidVersion <= 14){        
            gLegacyHookInterfaceUpdateMask = 0;
            log("MI_DECOUPLE_HOOK, will use legacy hook for ANDROID_VERSION_U and more older ANDROID_VERSION");
            log("MI_DECOUPLE_HOOK, gLegacyHookInterfaceUpdateMask = " + gLegacyHookInterfaceUpdateMask);

            return gLegacyHookInterfaceUpdateMask;
        }

        // A missing reply is treated as no support for the query. The mask becomes 0 and is cached
        // like any other result.
        ByteBuffer byteBuf = onHookCommonMsgSync(152);

        if (null == byteBuf) {
            gLegacyHookInterfaceUpdateMask = 0;
            log("MI_DECOUPLE_HOOK, Maybe not support this hook interface");
            log("MI_DECOUPLE_HOOK, gLegacyHookInterfaceUpdateMask = " + gLegacyHookInterfaceUpdateMask);

            return gLegacyHookInterfaceUpdateMask;
        }

        try {
            // The reply's first int is skipped, and the mask is taken from the second. A reply
            // under 8 bytes throws, and the catch stores 0.
            byteBuf.getInt();
            gLegacyHookInterfaceUpdateMask = byteBuf.getInt();
        } catch (Exception e) {
            gLegacyHookInterfaceUpdateMask = 0;
            log("MI_DECOUPLE_HOOK, getLegacyHookInterfaceUpdateMask failed, e:" + e.toString());
            e.printStackTrace();
        }

        // A negative mask is forced to 0. This also stops -1 from being kept, which would
        // otherwise make every later call query again.
        if (gLegacyHookInterfaceUpdateMask < 0) {
            log("MI_DECOUPLE_HOOK, get gLegacyHookInterfaceUpdateMask is invalid, will force it to 0");
            gLegacyHookInterfaceUpdateMask = 0;
        }

        log("MI_DECOUPLE_HOOK, gLegacyHookInterfaceUpdateMask = " + gLegacyHookInterfaceUpdateMask);

        log("MI_DECOUPLE_HOOK, The updated hooks as follow:");

        // This self-call cannot recurse: the cache is already 0 or more here, so it returns at
        // once. Example: a mask of 0x5 logs the 0x1 and 0x4 entries and leaves hook_count at 2.
        if (0x1 ==
                (
                    getLegacyHookInterfaceUpdateMask()
                    & 0x1
                )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA",
                0x1));
            hook_count ++;
        }

        if (0x2 ==
            (
                getLegacyHookInterfaceUpdateMask()
                & 0x2
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN",
                0x2));
            hook_count ++;
        }

        // Since & binds tighter than |, "0 | mask & 0x4" equals "mask & 0x4", which is the same
        // test as the blocks above.
        if (0x4 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x4
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1",
                0x4));
            hook_count ++;
        }

        if (0x8 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x8
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN",
                0x8));
            hook_count ++;
        }

        if (0x10 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x10
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2",
                0x10));
            hook_count ++;
        }

        if (0x20 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x20
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF",
                0x20));
            hook_count ++;
        }

        if (0x40 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x40
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE",
                0x40));
            hook_count ++;
        }

        if (0x80 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x80
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN",
                0x80));
            hook_count ++;
        }

        if (0x100 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x100
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV",
                0x100));
            hook_count ++;
        }

        if (0x200 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x200
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION",
                0x200));
            hook_count ++;
        }
        // Each block tests one bit, and the bits run upward in powers of two. A set bit is only
        // logged and counted; nothing else changes.
        if (0x400 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x400
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH",
                0x400));
            hook_count ++;
        }
        if (0x800 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x800
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ",
                0x800));
            hook_count ++;
        }
        if (0x1000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x1000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO",
                0x1000));
            hook_count ++;
        }
        if (0x2000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x2000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO",
                0x2000));
            hook_count ++;
        }
        if (0x4000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x4000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE",
                0x4000));
            hook_count ++;
        }
        if (0x8000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x8000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE",
                0x8000));
            hook_count ++;
        }
        if (0x10000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x10000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD",
                0x10000));
            hook_count ++;
        }
        if (0x20000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x20000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED",
                0x20000));
            hook_count ++;
        }
        if (0x40000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x40000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE",
                0x40000));
            hook_count ++;
        }
        if (0x80000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x80000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION",
                0x80000));
            hook_count ++;
        }
        if (0x100000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x100000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM",
                0x100000));
            hook_count ++;
        }
        if (0x200000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x200000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV",
                0x200000));
            hook_count ++;
        }
        if (0x400000 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x400000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_RFM_SCENARIO_REQ",
                0x400000));
            hook_count ++;
        }
        // The last bit tested is 0x800000. Higher bits in the mask are cached and returned, but
        // are not logged or counted.
        if (0x800000== 
            (0
            | getLegacyHookInterfaceUpdateMask()
            & 0x800000
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ",
                0x800000));
            hook_count ++;
        }
        // hook_count is used only for this log line. The method's result is the cached mask.
        log("MI_DECOUPLE_HOOK, The updated hooks as above, update_count:" + hook_count);

        return gLegacyHookInterfaceUpdateMask;
    }

}
