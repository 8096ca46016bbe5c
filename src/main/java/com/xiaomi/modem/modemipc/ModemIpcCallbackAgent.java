/*
 * Turns raw radio-layer indication bytes into Android broadcasts and into calls on registered
 * callback agents. broadcastRildDataIndIfneed strips a versioned header that carries a send flag
 * and an optional target package, then passes the remainder to broadcastRildDataInd. That method
 * reads a length-prefixed action name, builds the intent and lets broadcastDataCust attach extras
 * shaped for that action. callModemIpcCallbackForRild parses the same name-plus-payload layout and
 * calls onModemIpcCallback on every map key whose ModemIpcCallbackInfo matches the name, the sub
 * and, for hydra indications, a stats client id. The static Context is shared by every agent and
 * must be set through onInitContext before anything can be broadcast.
 */
package com.xiaomi.modem.modemipc;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xiaomi.modem.ModemUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * ModemIpcCallbackAgent
 */
public class ModemIpcCallbackAgent {
    private static final String LOG_TAG = "ModemIpcCallbackAgent";

    // QUALCOMM Broadcast, for hydra data indications
    private static final String QUALCOMM_HYDRA_DATA_IND_BC_NAME = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";

    // QUALCOMM Broadcast, for the pdc validate dump
    private static final String ACTION_PDC_VALIDATE_DUMPED = "qualcomm.intent.action.ACTIN_PDC_VALIDATE_DUMPED";
    // QUALCOMM Broadcast, for the pdc configs validation
    private static final String ACTION_PDC_CONFIGS_VALIDATION = "qualcomm.intent.action.ACTION_PDC_CONFIGS_VALIDATION";

    /**
     * Static, so one Context serves this class and all subclasses. It stays null until
     * onInitContext runs, and broadcastRildDataInd sends nothing while it is null.
     */
    protected static Context mContext = null;

    /**
     * The last call replaces the Context for every agent. The logger singleton keeps whichever
     * Context was current at its first creation.
     */
    public static void onInitContext(Context context) {
        mContext = context;
        log("onInitContext, mContext = " + mContext);
    }

    /**
     * broadcastDataCust
     *
     * @param bcName the name of broadcast
     * @param byteBroadCastContext the bytes of context
     * @param intent the Intent
     */
    private static void broadcastDataCust(String bcName, byte[] byteBroadCastContext ,Intent intent) {
        // Every exception is caught here, so a malformed payload only costs extras.
        // broadcastRildDataInd still sends the intent with whatever extras were put before the
        // failure.
        try {
            // Only the configs-validation branch reads this buffer; the other branches use the raw
            // bytes.
            ByteBuffer buf = ModemUtils.getBuffer(byteBroadCastContext);

            if (ACTION_PDC_VALIDATE_DUMPED.equals(bcName)) {
                broadcastDataCustPdcValidateDumped(byteBroadCastContext, intent);
            } else if (ACTION_PDC_CONFIGS_VALIDATION.equals(bcName)) {
                broadcastDataCustPdcConfigsValidation(buf, intent);
            } else {
                // Any other action gets the payload unchanged under BROADCAST_CONTEXT.
                intent.putExtra("BROADCAST_CONTEXT", byteBroadCastContext);
            }
        } catch (Exception catchException) {
            log("broadcastDataCust failed, Exception:" + catchException.toString());
        }
    }

    /**
    * broadcastDataCustPdcValidateDumped
    * @param byteBroadCastContext the bytes of context
    * @param intent the Intent
    */
    private static void broadcastDataCustPdcValidateDumped(byte[] byteBroadCastContext, Intent intent) {
        log("PDC Validate Dumped " + ModemUtils.bytesToString(byteBroadCastContext));
        // The dump payload is attached as raw bytes without parsing.
        intent.putExtra("dump_file", byteBroadCastContext);
    }

    /**
    * broadcastDataCustPdcConfigsValidation
    * @param buf the ByteBuffer
    * @param intent the Intent
    */
    private static void broadcastDataCustPdcConfigsValidation(ByteBuffer buf, Intent intent) {
        // The payload is five ints (result, index, then the item, reference and current lengths)
        // followed by the three strings back to back. For example, with lengths 3, 0 and 2, the 20
        // header bytes are followed by 3 item bytes and then 2 current-value bytes, and ref_value
        // becomes "".
        int result = buf.getInt();
        int index = buf.getInt();
        int rildIndDataLen = buf.getInt();      // nvItem.length()
        int rildIndDataRefLen = buf.getInt();   // nvRefVal.length()
        int rildIndDataCurLen = buf.getInt();   // nvCurVal.length()
        intent.putExtra("result", result);
        intent.putExtra("index", index);
        log("result:" + result + " index:" + index);

        String nvItem;
        String nvRefVal;
        String nvCurVal;

        // The strings are read only when result is 0 and the item length is non-zero; otherwise
        // the intent carries just result and index. The reads must stay in item, reference,
        // current order because each one advances the buffer. A length larger than the remaining
        // bytes throws BufferUnderflowException, and a negative length throws
        // NegativeArraySizeException. Both are caught by broadcastDataCust, and any extras already
        // put stay on the intent.
        if (rildIndDataLen != 0 && result == 0) {
            byte[] nvItemInfo = new byte[rildIndDataLen];
            buf.get(nvItemInfo);
            // Bytes are decoded with the platform default charset.
            nvItem = new String(nvItemInfo);
            log("nvItemInfo:" + nvItem);

            intent.putExtra("nv_item", nvItem);

            if (rildIndDataRefLen == 0) {
                nvRefVal = "";
                intent.putExtra("ref_value", nvRefVal);
            } else {
                byte[] nvRefValInfo = new byte[rildIndDataRefLen];
                buf.get(nvRefValInfo);
                nvRefVal = new String(nvRefValInfo);
                log("nvRefVal:" + nvRefVal);
                intent.putExtra("ref_value", nvRefVal);
            }

            if (rildIndDataCurLen == 0) {
                nvCurVal = "";
                intent.putExtra("cur_value", nvCurVal);
            } else {
                byte[] nvCurValInfo = new byte[rildIndDataCurLen];
                buf.get(nvCurValInfo);
                nvCurVal = new String(nvCurValInfo);
                log("nvCurVal:" + nvCurVal);
                intent.putExtra("cur_value", nvCurVal);
            }
        }
    }

    /**
     * broadcastRildDataInd
     * Data layout: broadcastNameLen(4 bytes) + byteBroadCastName + byteBroadCastContext
     *
     * @param byteBroadCastContext the bytes of context
     * @param packageName the packageName
     * @param sub the sub-id
     */
    private static void broadcastRildDataInd(byte[] byteBroadCastContext,
                                             String packageName, int sub) {
        if (mContext == null) {
            log("broadcastRildDataInd, mContext is null");
            return;
        }

        if (byteBroadCastContext == null) {
            log("broadcastRildDataInd, data is null");
            return;
        }

        // Only subs 0 and 1 are broadcast; any other value drops the indication.
        if ((sub != 0) && (1 != sub)) {
            log("sub is invalid, do nothing");
            return;
        }

        int broadcastNameLen = 0;
        byte[] byteBroadCastName;
        String strBroadCastName;
        // The name length prefix is read in native byte order.
        ByteBuffer buf = ByteBuffer.wrap(byteBroadCastContext);
        buf.order(ByteOrder.nativeOrder());
        int lenLeft = byteBroadCastContext.length;

        if (lenLeft < 4) {
            log("broadcastRildDataInd, (broadcastNameLen)lenLeft can not < 4, lenLeft = " + lenLeft);
            return;
        }
        broadcastNameLen = buf.getInt();
        lenLeft -= 4;
        // The name length must be positive and must fit in what is left. For example, a 30-byte
        // array with a name length of 20 leaves 30 - 4 - 20 = 6 payload bytes.
        if ((lenLeft < broadcastNameLen) || (broadcastNameLen <= 0)) {
            log("broadcastRildDataInd, lenLeft < broadcastNameLen || broadcastNameLen <= 0, broadcastNameLen = " + broadcastNameLen + ", lenLeft = " + lenLeft);
            return;
        }

        byteBroadCastName = new byte[broadcastNameLen];
        for (int i = 0; i < broadcastNameLen; i++) {
            byteBroadCastName[i] = buf.get();
        }

        lenLeft = lenLeft - broadcastNameLen;

        ByteBuffer nameBuf = ByteBuffer.wrap(byteBroadCastName);
        nameBuf.order(ByteOrder.nativeOrder());
        strBroadCastName = ModemUtils.byteBufferToString(nameBuf);
        // A null result from byteBufferToString aborts the broadcast.
        if (strBroadCastName == null) {
            log("broadcastRildDataInd, strBroadCastName is null, broadcastNameLen = " + broadcastNameLen + ", strBroadCastName = " + strBroadCastName + ", lenLeft = " + lenLeft);
            return;
        }

        // The decoded name becomes the intent action.
        Intent intent = new Intent(strBroadCastName);

        intent.putExtra("BROADCAST_SUB", sub);
        // A non-null package limits delivery to that package; null sends the broadcast to any
        // receiver.
        if (packageName != null) {
            intent.setPackage(packageName);
        }

        byte[] byteBroadCastContextNew = null;
        // If nothing follows the name, the intent carries only BROADCAST_SUB.
        if (lenLeft > 0) {
            byteBroadCastContextNew = new byte[lenLeft];
            buf.get(byteBroadCastContextNew);

            broadcastDataCust(strBroadCastName, byteBroadCastContextNew, intent);
        }

        log("Broadcasting: broadcastNameLen = " + broadcastNameLen +
                ", strBroadCastName = " + strBroadCastName +
                ", sub = " + sub +
                ", bc len = " + lenLeft +
                ", packageName = " + packageName +
                ", mContext = " + mContext);
        // The broadcast is sent even if broadcastDataCust failed part way.
        mContext.sendBroadcast(intent);
    }

    /**
     * rildIndHeadParse
     * 1. verInd(4 bytes)
     * 2. verInd == 100: bBcSend(1 byte): 1, send the broadcast; otherwise, do not send the broadcast
     * 3. verInd == 100: bPackageNameValid(1 byte): 1, packageNameLen(4 bytes, in (0, 50]) + packageName follow;
     *    the rest of the data is returned as the new data.
     *    verInd < 100: the whole data is broadcast and returned.
     *
     * @param dataInd the bytes of rild data-ind
     * @param sub the sub-id
     * @return byte[]
     */
    public static byte[] broadcastRildDataIndIfneed(byte[] dataInd, int sub) {
        // dataNew starts as the input, so the old-header path broadcasts and returns the original
        // array unchanged.
        byte[] dataNew = dataInd;
        byte[] data = dataInd;
        ByteBuffer buf;
        int lenLeft = 0;
        int verInd = 0;
        int cnt = 0;
        byte bBcSend = 0;
        byte bPackageNameValid = 0;
        int packageNameLen = 0;
        String packageName = null;

        if (data == null) {
            log("rildIndHeadParse, data is null");
            return null;
        }

        buf = ModemUtils.getBuffer(data);

        lenLeft = data.length;

        if (lenLeft < 4) {
            log("rildIndHeadParse, (verInd)lenLeft can not < 4, lenLeft = " + lenLeft +
                    ", dataNew.length = " + dataNew.length +
                    ", cnt = " + cnt);
            return null;
        }
        // verInd picks the path. Exactly 100 means the new header is parsed; above 100 is rejected
        // with null; anything below 100, negatives included, is treated as old and always
        // broadcast.
        verInd = buf.getInt();
        cnt += 4;
        lenLeft = lenLeft - 4;

        if (100 == verInd) {    // rilIndHeadParseNew
            if (lenLeft < 1) {
                log("rildIndHeadParse, (bBcSend)lenLeft can not < 1, lenLeft = " + lenLeft +
                        ", dataNew.length = " + dataNew.length +
                        ", cnt = " + cnt);
                return null;
            }
            // Only the value 1 triggers a broadcast. Any other value skips the broadcast, but the
            // payload is still returned.
            bBcSend = buf.get();
            cnt++;
            lenLeft = lenLeft - 1;

            if (lenLeft < 1) {
                log("rildIndHeadParse, (bPackageNameValid)lenLeft can not < 1, lenLeft = " + lenLeft +
                        ", dataNew.length = " + dataNew.length +
                        ", cnt = " + cnt);
                return null;
            }
            bPackageNameValid = buf.get();
            cnt++;
            lenLeft = lenLeft - 1;

            // Only 1 means a package name follows; any other value skips straight to the payload.
            if (1 == bPackageNameValid) {
                if (lenLeft < 4) {
                    log("rildIndHeadParse, (packageNameLen)lenLeft can not < 4, lenLeft = " + lenLeft +
                            ", dataNew.length = " + dataNew.length +
                            ", cnt = " + cnt);
                    return null;
                }
                packageNameLen = buf.getInt();
                cnt += 4;
                lenLeft = lenLeft - 4;

                // The package name length must be in 1..50. For example, the 4+1+1+4 header plus a
                // 10-byte name is 20 bytes, so a 35-byte array yields a 15-byte dataNew.
                if (packageNameLen > 0 && packageNameLen <= 50) {
                    if (lenLeft < packageNameLen) {
                        log("rildIndHeadParse, (packageName)lenLeft can not < " + packageNameLen +
                                ", lenLeft = " + lenLeft +
                                ", dataNew.length = " + dataNew.length +
                                ", cnt = " + cnt);
                        return null;
                    }

                    byte[] byteStr = new byte[packageNameLen];
                    buf.get(byteStr);
                    cnt += packageNameLen;
                    lenLeft -= packageNameLen;
                    packageName = ModemUtils.bytesToString(byteStr);
                } else {
                    log("verInd(" + verInd + "), packageNameLen(" + packageNameLen + ") is invalid, should be in(0, 50], lenLeft = " + lenLeft +
                            ", dataNew.length = " + dataNew.length +
                            ", cnt = " + cnt);
                    return null;
                }
            }

            // The new header must leave at least one payload byte, or the whole indication is
            // rejected.
            if (lenLeft <= 0) {
                log("rildIndHeadParse, (dataNew)lenLeft <= 0, lenLeft = " + lenLeft +
                        ", dataNew.length = " + dataNew.length +
                        ", cnt = " + cnt);
                return null;
            }
            // Copies the remainder into a fresh array, not a view of the input.
            dataNew = new byte[lenLeft];
            buf.get(dataNew);

            log("verInd(" + verInd + "), bPackageNameValid = " + bPackageNameValid + ", packageNameLen = " + packageNameLen + ", packageName = " + packageName +
                    ", bBcSend = " + bBcSend +
                    ", dataNew.length = " + dataNew.length +
                    ", data.length = " + data.length +
                    ", cnt = " + cnt +
                    ", lenLeft = " + lenLeft);
        } else if (verInd >= 100) {   // Do nothing
            log("verInd(" + verInd + "), not support, rildIndHeadParse do nothing" +
                    ", data.length = " + data.length);
            return null;
        } else {   // rilIndHeadParseOld
            bBcSend = 1;

            log("verInd(" + verInd + "), old rildIndHeadParse" +
                    ", data.length = " + data.length);
        }

        // The broadcast happens before the return, and its outcome does not change what is
        // returned.
        if (1 == bBcSend) {
            broadcastRildDataInd(dataNew, packageName, sub);
        }

        // Returns the payload with the header stripped (version 100) or the original array (older
        // versions). Null means the input was malformed or its version is unsupported.
        return dataNew;
    }

    /**
     * callModemIpcCallbackForRild
     *
     * @param mapForOemHookCallback - Map object. key: OemHookCallback, value: ModemIpcCallbackInfo object
     * @param bytesBCContext the bytes of context
     * @param sub the subscription ID
     */
    public static void callModemIpcCallbackForRild(HashMap<ModemIpcCallbackAgent, ModemIpcCallbackInfo> mapForOemHookCallback,
                                                   byte[] bytesBCContext, int sub) {
        // The whole body shares one catch. An exception from one callback, or from parsing for one
        // callback, therefore stops delivery to the remaining keys.
        try {
            if (bytesBCContext == null) {
                log("callModemIpcCallbackForRild, bytes is null, do nothing");
                return;
            }

            if (mapForOemHookCallback == null) {
                log("callModemIpcCallbackForRild, mapForOemHookCallback is null, do nothing");
                return;
            }

            // The layout is the same as in broadcastRildDataInd, but here there is no sub
            // restriction and no Context is needed.
            int lenLeft = bytesBCContext.length;
            ByteBuffer buf = ByteBuffer.wrap(bytesBCContext);
            buf.order(ByteOrder.nativeOrder());

            if (lenLeft < 4) {
                log("callModemIpcCallbackForRild, lenLeft < 4" +
                        ", lenLeft = " + lenLeft);
                return;
            }

            int broadcastNameLen = buf.getInt();
            lenLeft -= 4;
            if ((lenLeft < broadcastNameLen) || (broadcastNameLen <= 0)) {
                log("callModemIpcCallbackForRild, lenLeft < broadcastNameLen || broadcastNameLen <= 0" +
                        ", broadcastNameLen = " + broadcastNameLen +
                        ", lenLeft = " + lenLeft);
                return;
            }

            byte[] byteBroadCastName = new byte[broadcastNameLen];
            for (int i = 0; i < broadcastNameLen; i++) {
                byteBroadCastName[i] = buf.get();
            }
            lenLeft = lenLeft - broadcastNameLen;

            ByteBuffer nameBuf = ByteBuffer.wrap(byteBroadCastName);
            nameBuf.order(ByteOrder.nativeOrder());
            String bcName = ModemUtils.byteBufferToString(nameBuf);
            if (bcName == null) {
                log("callModemIpcCallbackForRild, bcName is null" +
                        ", broadcastNameLen = " + broadcastNameLen +
                        ", bcName = " + bcName +
                        ", lenLeft = " + lenLeft);
                return;
            }

            // With no payload after the name, callbacks get a single zero byte rather than an
            // empty array or null.
            byte[] byteBroadCastContext = new byte[1];
            if (lenLeft > 0) {
                byteBroadCastContext = new byte[lenLeft];
                buf.get(byteBroadCastContext);
            }

            log("callModemIpcCallbackForRild, bcName = " + bcName +
                    ", mapForOemHookCallback = " + mapForOemHookCallback +
                    ", dataInd.length = " + bytesBCContext.length +
                    ", sub = " + sub +
                    ", mapForOemHookCallback.size = " + mapForOemHookCallback.size() +
                    ", phone count = " + ModemUtils.getPhoneCount() +
                    ", lenLeft = " + lenLeft);

            // Keys are visited in HashMap order, and this method holds no lock on the map.
            for (ModemIpcCallbackAgent callback : mapForOemHookCallback.keySet()) {
                int processFlagCb = -1;
                int pid = -1;
                ByteBuffer byteBufferCb = null;

                ModemIpcCallbackInfo cbInfo = mapForOemHookCallback.get(callback);
                if (cbInfo == null) {
                    log("request is null, continue, callback = " + callback);
                    continue;
                } else {    // cbInfo != null
                    String bcNameNeed = cbInfo.mBcName;
                    if (!bcName.equals(bcNameNeed)) {
                        log("bcName is not needed, continue, bcName = " + bcName +
                                ", bcNameNeed = " + bcNameNeed);
                        continue;
                    }

                    int subNeed = cbInfo.mSub;
                    // A subNeed at or above the phone count acts as a wildcard. For example, with
                    // a phone count of 2, subNeed 2 receives subs 0 and 1, while subNeed 1
                    // receives only sub 1.
                    if ((sub != subNeed) && (subNeed < ModemUtils.getPhoneCount())) {
                        log("sub is not needed, continue, sub = " + sub +
                                ", subNeed = " + subNeed +
                                ", getPhoneCount() = " + ModemUtils.getPhoneCount());
                        continue;
                    }

                    // The request bytes start with an int process flag and an int pid. Hydra
                    // indications read a third int as the stats client id; the first two are only
                    // logged.
                    if (cbInfo.mRequest != null) {
                        byteBufferCb = ModemUtils.getBuffer(cbInfo.mRequest);
                        processFlagCb = byteBufferCb.getInt();
                        pid = byteBufferCb.getInt();
                    }
                }

                // The payload is rewrapped for every callback so each one reads the stats id from
                // the start.
                buf = ByteBuffer.wrap(byteBroadCastContext);
                buf.order(ByteOrder.nativeOrder());

                if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(bcName)) {
                    // The first payload int must equal the request's stats client id, and
                    // callbacks without a request are skipped. A payload shorter than 4 bytes,
                    // including the one-byte placeholder, throws here and ends dispatch for all
                    // remaining keys.
                    int stats_client_id = buf.getInt();
                    int stats_client_id_need = byteBufferCb == null ? - 1 : byteBufferCb.getInt();
                    if (byteBufferCb == null) {
                        log("QUALCOMM_HYDRA_DATA_IND_BC_NAME, buf is null, continue, callback = " + callback +
                                ", stats_client_id = " + stats_client_id);
                        continue;
                    } else {
                        if (stats_client_id != stats_client_id_need) {
                            log("QUALCOMM_HYDRA_DATA_IND_BC_NAME, stats_client_id is not need, continue" +
                                    ", callback = " + callback +
                                    ", stats_client_id = " + stats_client_id +
                                    ", stats_client_id_need = " + stats_client_id_need +
                                    ", sub = " + sub +
                                    ", cbInfo.mBcName = " + cbInfo.mBcName +
                                    ", cbInfo.mSub = " + cbInfo.mSub +
                                    ", cbInfo.mRequest = " + cbInfo.mRequest +
                                    ", processFlagCb = " + processFlagCb +
                                    ", pid = " + pid);
                            continue;
                        }
                    }

                    log("callModemIpcCallbackForRild" +
                            ", callback = " + callback +
                            ", byteBroadCastContext = " + byteBroadCastContext +
                            ", stats_client_id = " + stats_client_id +
                            ", stats_client_id_need = " + stats_client_id_need +
                            ", sub = " + sub);
                }

                log("bcName is needed, continue, bcName = " + bcName +
                        ", will call onModemIpcCallback" +
                        ", cbInfo.mBcName = " + cbInfo.mBcName +
                        ", cbInfo.mSub = " + cbInfo.mSub +
                        ", cbInfo.mRequest = " + cbInfo.mRequest +
                        ", processFlagCb = " + processFlagCb +
                        ", pid = " + pid);

                // Every matching callback receives the same array reference, so any change one
                // callback makes is seen by the next.
                callback.onModemIpcCallback(bcName, byteBroadCastContext, sub);
            }
        } catch (Exception catchException) {
            log("callModemIpcCallbackForRild Exception happened: " + catchException);
            catchException.printStackTrace();
        }
    }

    /**
     * onModemIpcCallback
     *
     * @param bcName the name of broadcast
     * @param byteBroadCastContext the bytes of context
     * @param sub the sub-id
     */
    public void onModemIpcCallback(String bcName, byte[] byteBroadCastContext, int sub) {
        // The base implementation only logs; subclasses override it to deliver the data.
        Log.d(LOG_TAG, "onModemIpcCallback" +
                ", bcName = " + bcName +
                ", request = " + byteBroadCastContext +
                ", sub = " + sub +
                ", mContext = " + mContext);
    }

    /**
     * log
     *
     * @param string the string of log
     */
    private static final void log(String string) {
        // All logging goes through the ModemIpcLog singleton.
        ModemIpcLog.getInstance(mContext).log(LOG_TAG, string);
    }
}
