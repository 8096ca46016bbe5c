/*
 * Keeps a set of modem statistics items keyed by an integer id, registers and deregisters each one
 * through the hook's synchronous common-message call, and parses incoming indication frames to
 * hand each value back to its item. Adding an item first makes sure a client id exists, registers
 * a broadcast callback, stores the item in mMapStatsIndItem and then sends a registration message.
 * Removing an item unregisters the callback and sends a deregistration, and that step also
 * disposes the item and drops it from the map. saveIndData walks a frame of sub/id/length/value
 * records, wraps each value on the matching item and calls its reportIndData. mHook and mNumPhones
 * are static, so all instances share the values from the most recently constructed one, and a
 * mStatsClientId of 10 or more is treated everywhere as not yet allocated.
 */
package com.xiaomi.mirilhook;
import android.os.Registrant;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HydraDataManager {
    /**
     * Static and reassigned by every constructor from getStatsGetPrintFlag, so the last
     * constructed instance decides it for all of them.
     */
    private static boolean mGetDataLogPrintFlag = false;
    
    /**
     * Shared by every instance: registration messages from any instance go through whichever hook
     * was stored last, and while it is null itemRegMgr returns false without sending anything.
     */
    private static MiRilHook mHook = null;
    private static int mNumPhones;

    /**
     * Instance field initializers, including the item objects declared at the end of the class,
     * run before this body, so those items already exist before mHook and mNumPhones are assigned
     * here.
     */
    public HydraDataManager(MiRilHook hook) {
        mHook = hook;
        // Overwrites the static count that the registration paths log, so a second instance
        // replaces the first one's value.
        mNumPhones = ModemUtils.getPhoneCount();
        mPackageName = ModemUtils.getCurProcessName(MiRilHook.getContext());
        mGetDataLogPrintFlag = getStatsGetPrintFlag();
        log("Constructor, mHook = " + mHook + ", mNumPhones = " + mNumPhones
            + ", mPackageName = " + mPackageName
            + ", mGetDataLogPrintFlag = " + mGetDataLogPrintFlag
            + ", mIndDataLogPrintFlag = " + mIndDataLogPrintFlag);
    }

    /**
     * allocate a native-ordered buffer of the given length
     */
    public static ByteBuffer getBuffer(int len) {
        // Zero or a negative length returns null rather than an empty buffer, so callers must
        // check for null before writing.
        if (len <= 0) {
            log("getBuffer, bufLen is invalid, len = " + len);
            return null;
        }
        ByteBuffer buf = ByteBuffer.allocate(len);
        // Native order makes getInt and putInt use the platform's byte order, the same order used
        // for the registration messages and for the value buffers built in saveIndData.
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    /**
     * wrap bytes into a native-ordered buffer
     */
    public static ByteBuffer getBuffer(byte[] bytes) {
        // A null array gives null, not an empty buffer.
        if (bytes == null) {
            log("bytes is null, getBuffer do nothing");
            return null;
        }
        // wrap shares the array rather than copying it, so writes through the buffer change bytes
        // and the reverse.
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    public static String getCurrentClassName() {
        // Index 0 of the trace is this method's own frame and index 1 is its caller; when called
        // from one of the inner item classes this yields that nested class's binary name, with the
        // outer name and a dollar sign.
        return new Throwable().getStackTrace()[1].getClassName();
    }

    public static String getCurrentMethodName() {
        // Uses the same caller frame as getCurrentClassName, so it returns the name of the method
        // that called it, not its own name.
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    /**
     * save and report ind data
     */
    public void saveIndData(ByteBuffer data) {
        // A null registrant means no filtering: every record whose id is in the map gets reported.
        saveIndData(data, null);
    }

    /**
     * save and report ind data
     */
    public void saveIndData(ByteBuffer data, Registrant reg) {
        indDataLog("saveIndData, mHook = " + mHook
                                + ", mStatsClientId = " + mStatsClientId
                                + ", registrant = " + reg);
        if (data == null) {
            log("data is null");
            return;
        }

        // Frames are dropped until allocModemStatsId has given a client id below 10; the same
        // check guards both itemRegMgr overloads.
        if (mStatsClientId >= 10) {
            log("saveIndData, mStatsClientId is not yet inited");
            return;
        }

        // The header is the client id followed by a record count, each read as a 4-byte int from
        // the buffer's current position in whatever order the caller set on it.
        int statsClientId = data.getInt();
        int statsNumber = data.getInt();
        indDataLog("stats_client_id = " + statsClientId + ", mStatsClientId = " + mStatsClientId
                                                                    + ", idNum = " + statsNumber);
        // A frame with any other client id is ignored in full and nothing in it is read past the
        // header.
        if (mStatsClientId != statsClientId) {
            log("stats_client_id not belong to mtb, stats_client_id = " + statsClientId
                    + ", mStatsClientId = " + mStatsClientId
                    + ", idNum = " + statsNumber);
            return;
        }

        // Each record is sub, id, length, then length value bytes. Example: a count of 2 with
        // lengths 8 and 4 consumes 8 + (12 + 8) + (12 + 4) = 44 bytes. A buffer that runs short
        // throws BufferUnderflowException outside the try, which ends the call for all remaining
        // records.
        for(int index = 0; index < statsNumber; index++) {
            int sub = data.getInt();
            indDataLog("sub[" + index + "]: " + sub);
            int id = data.getInt();
            indDataLog("id[" + index + "]: " + id);
            int valueLen = data.getInt();
            indDataLog("value_len[" + index + "]: " + valueLen);
            // A length outside 1 to 700 ends the whole loop, not just this record, because the
            // start of every later record can no longer be found.
            if (valueLen <= 0 || valueLen > 700) {
                log("Data is invalid, abort to parse");
                break;
            }
            // The value is copied out before the id lookup so that records skipped below still
            // move the position to the next record header; continuing without this read would
            // misalign the rest of the frame.
            byte[] buf = new byte[valueLen];
            data.get(buf);

            StatsParaBase item = mMapStatsIndItem.get(id);
            if (item == null) {
                log("item is null, continue, id: " + id );
                continue;
            }
            // With a registrant given, only items whose mRegistrant is that same object (compared
            // by reference) are reported; the others are skipped.
            if (reg != null && reg != item.mRegistrant){
                log("mRegistrant is no need, continue, id: " + id
                    + ", item.mRegistrant = " + item.mRegistrant);
                continue;
            }
            // A fresh native-ordered buffer is built per record and replaces item.mIndBuf, so an
            // item keeps only the latest value it was sent.
            ByteBuffer byteBuf = ByteBuffer.wrap(buf);
            byteBuf.order(ByteOrder.nativeOrder());
            item.mIndBuf = byteBuf;
            // An exception from one item's report is logged and the loop goes on with the next
            // record.
            try{
                item.reportIndData(sub);
            }catch (Exception e){
                log("saveIndData happen Exception, mHook = " + mHook
                        + ", mStatsClientId = " + mStatsClientId
                        + ", value_len = " + valueLen
                        + ", sub = " + sub
                        + ", id = " + id);
                log("Exception info: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * clear ind res: dereg and remove all ind items
     *
     */
    public boolean clearIndResource() {
        log("clearIndResource");
        // Deregistration runs while the map still holds the items, and its result is returned even
        // though the map is replaced with a new empty one whether or not it succeeded.
        boolean result = itemRegMgr(false);
        mMapStatsIndItem = new HashMap<Integer, StatsParaBase>();
        return result;
    }

    /**
     * add stats item msg to stats MSG, then send MSG to MTB by hooking md msg thread
     *
     * @param reg: true to reg or false to dereg
     *
     */
    private boolean itemRegMgr(boolean reg) {
        log("itemRegMgr, mNumPhones = " + mNumPhones
                + ", reg = " + reg
                + ", mModemStatsIntervalSec = " + mModemStatsIntervalSec
                + ", mHook = " + mHook
                + ", mStatsClientId = " + mStatsClientId);

        // Stays true only if every per-item call succeeds; an empty map gives true without sending
        // anything.
        boolean result = true;
        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }
        if (mMapStatsIndItem == null) {
            log("mMapStatsIndItem is null");
            return false;
        }
        // Because a new iterator is taken after each call, the loop ends only when hasNext on a
        // fresh iterator is false, that is, when the map has become empty.
        Iterator<Map.Entry<Integer, StatsParaBase>> iterator = mMapStatsIndItem.entrySet().iterator();
        while (iterator.hasNext()) {
            if (!itemRegMgr(iterator.next().getValue(), reg)) {
                result = false;
            }
            // dereg removes the item from the map, so restart the iteration
            iterator = mMapStatsIndItem.entrySet().iterator();
        }

        return result;
    }

    /**
     * add/remove stats item msg to stats MSG, then send MSG to MTB by hooking md msg thread
     *
     * @param item: validity of item with registrant will cause sending op success or failed
     *    reg: true to reg or false to dereg
     *
     */
    private boolean itemRegMgr(StatsParaBase item, boolean reg) {
        // A null item returns false before any of the hook or client id checks run.
        if (item == null) {
            log("itemRegMgr, item is null, mNumPhones = " + mNumPhones
                    + ", reg = " + reg
                    + ", mModemStatsIntervalSec = " + mModemStatsIntervalSec
                    + ", mHook = " + mHook
                    + ", mStatsClientId = " + mStatsClientId);
            return false;
        }
        int id = item.mId;
        log("itemRegMgr, mStatsClientId = " + mStatsClientId
                + ", mNumPhones = " + mNumPhones
                + ", reg = " + reg
                + ", mModemStatsIntervalSec = " + mModemStatsIntervalSec
                + ", id = " + id);
        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }
        // Accepted ids run from 0 to 367 inclusive; addIndItem and removeIndItem check the same
        // bound.
        if (id < 0 || id > 367) {
            log("id is invalid");
            return false;
        }

        // Asking for the state the item already has returns false without sending, so a repeated
        // add or remove counts as a failure in the callers' results.
        if (reg == item.mReg) {
            log("reg option is done, do nothing, id = " + id
                    + ", mReg: " + item.mReg
                    + ", mStatsClientId = " + mStatsClientId
                    + ", mIndSub = " + item.mIndSub
                    + ", mNumPhones = " + mNumPhones);
            return false;
        }

        ByteBuffer byteBuffer = null;
        int hookMsgLen = 0;
        int hookMsgId = 0;
        // The direction picks both the message type and the fixed buffer size: registration uses
        // type 60 in 812 bytes, and deregistration uses type 61 in 412 bytes.
        if (reg) {
            hookMsgLen = 812;
            hookMsgId = 60;
        } else {
            hookMsgLen = 412;
            hookMsgId = 61;
        }
        if (reg) {
            log("add id: " + id
                + ", mReg: " + item.mReg
                + ", mStatsClientId = " + mStatsClientId
                + ", mIndSub = " + item.mIndSub
                + ", mNumPhones = " + mNumPhones
                + ", hook size: " + hookMsgLen
                + ", msgType: " + hookMsgId);
        } else {
            log("remove id: " + id
                + ", mReg: " + item.mReg
                + ", mStatsClientId = " + mStatsClientId
                + ", mIndSub = " + item.mIndSub
                + ", mNumPhones = " + mNumPhones
                + ", hook size: " + hookMsgLen
                + ", msgType: " + hookMsgId);
        }
        // allocate zero-fills, so every byte after the written header is zero, and the receiver
        // gets the full fixed length.
        byteBuffer = ByteBuffer.allocate(hookMsgLen);
        byteBuffer.order(ByteOrder.nativeOrder());
        // Header layout: client id, the item's sub, a count of 1, the id, and for registration the
        // interval. For example, a registration writes 5 ints, which is 20 bytes, and a
        // deregistration writes 4 ints, which is 16 bytes.
        byteBuffer.putInt(mStatsClientId);
        byteBuffer.putInt(item.mIndSub);
        byteBuffer.putInt(1);
        byteBuffer.putInt(id);
        if (reg) {
            byteBuffer.putInt(mModemStatsIntervalSec);
        } else {
            // On deregistration the item is disposed and removed from the map before the message
            // is sent, so it leaves the map whatever the hook returns.
            item.dispose();
            mMapStatsIndItem.remove(id);
        }

        // The whole backing array, zero padding included, is passed. A null reply is treated as
        // unsupported: the method returns false and leaves mReg unchanged.
        byte[] bufArr = mHook.onHookCommonMsgSync(hookMsgId, byteBuffer.array());
        if (bufArr == null) {
            log("------ Not Support to reg/dereg hydra data, mIndSub: " + item.mIndSub);
            return false;
        }
        // mReg changes only after a non-null reply, which is what the reg == item.mReg check above
        // compares against next time.
        item.mReg = reg;
        return true;
    }

    /**
     * add an item indication to get item info
     *        sub: which cardslot did this item send to
     *        item: only has id and reg info
     */
    private boolean addIndItem(int sub, StatsParaBase item){
        if (item == null) {
            log("addIndItem, item is null, sub = " + sub);
            return false;
        }
        log("addIndItem, sub = " + sub
            + ", mId = " + item.mId
            + ", mHook = " + mHook
            + ", mStatsClientId = " + mStatsClientId);
        if (mMapStatsIndItem == null) {
            log("mMapStatsIndItem is null");
            return false;
        }
        // The range check comes before any change, so an out-of-range id leaves the map, sub and
        // callbacks untouched.
        if (item.mId < 0 || item.mId > 367) {
            log("item.mId is invalid");
            return false;
        }
        // When the id is already in the map, removeIndItem runs first and its result is not
        // checked before the add goes on.
        StatsParaBase targetItem = mMapStatsIndItem.get(item.mId);
        if (targetItem != null) {
            log("This item is already added, will remove it at first");
            removeIndItem(item);
        }

        // The client id is allocated on first use; if that fails, the method returns before the
        // sub is stored or the map is touched.
        if (mStatsClientId >= 10) {
            if (!allocModemStatsId()) {
                log("allocModemStatsId failed");
                return false;
            }
        }

        // The sub must be set before itemRegMgr runs, because it is written into the registration
        // header and is also what removal later sends.
        item.mIndSub = sub;
        if (!registerOemHookCallbackForMiBroadcastData(item)) {
            log("registerOemHookCallbackForMiBroadcastData failed");
            return false;
        }
        // The item goes into the map before the registration is sent, so it stays mapped, and
        // saveIndData can find it, even when itemRegMgr returns false.
        mMapStatsIndItem.put(item.mId, item);
        return itemRegMgr(item, true);
    }

    /**
     * remove an item indication
     *        item: should has id and reg info
     */
    private boolean removeIndItem(StatsParaBase item) {
        if (item == null) {
            log("removeIndItem, item is null");
            return false;
        }
        log("removeIndItem, mIndSub = " + item.mIndSub
            + ", mId = " + item.mId
            + ", mHook = " + mHook
            + ", mStatsClientId = " + mStatsClientId);
        if (item.mId < 0 || item.mId > 367) {
            log("item.mIndSub is invalid");
            return false;
        }
        // The callback is unregistered first; if that fails nothing is sent and the item stays in
        // the map with its current mReg.
        if (!unRegisterOemHookCallbackForMiBroadcastData(item)) {
            log("unRegisterOemHookCallbackForMiBroadcastData failed");
            return false;
        }
        // Deregistration through itemRegMgr is also what disposes the item and removes it from
        // mMapStatsIndItem.
        return itemRegMgr(item, false);
    }

    /**
     * Inner (non-static) class, so each instance belongs to a manager. Like the getter classes
     * below, it passes its fixed id to StatsParaBase, logs its own method and class name through
     * getDataLog, runs updateData for the given sub and returns mBuf.
     */
    public class ModemStatsCafiSnsInfo extends StatsParaBase {
        public ModemStatsCafiSnsInfo() {
            super(357);
        }

        public ByteBuffer getCafiSnsInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            // mBuf is returned after updateData has run, so the caller gets the item's buffer as
            // it stands then; it is not a copy.
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsNr5gPdcpUlDataList extends StatsParaBase {
        public ModemStatsNr5gPdcpUlDataList() {
            super(169);
        }

        public ByteBuffer getNr5gPdcpUlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsNr5gPdcpDlDataList extends StatsParaBase {
        public ModemStatsNr5gPdcpDlDataList() {
            super(167);
        }

        public ByteBuffer getNr5gPdcpDlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsNr5gAiDataInfo extends StatsParaBase {
        public ModemStatsNr5gAiDataInfo() {
            super(237);
        }

        public ByteBuffer getNr5gAiDataInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsLtePdcpUlDataList extends StatsParaBase {
        public ModemStatsLtePdcpUlDataList() {
            super(168);
        }

        public ByteBuffer getLtePdcpUlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsLtePdcpDlDataList extends StatsParaBase {
        public ModemStatsLtePdcpDlDataList() {
            super(166);
        }

        public ByteBuffer getLtePdcpDlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsNr5gBlerAbnormalList extends StatsParaBase {
        public ModemStatsNr5gBlerAbnormalList() {
            super(156);
        }

        public ByteBuffer getNr5gBlerAbnormalList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsLteAiDataInfo extends StatsParaBase {
        public ModemStatsLteAiDataInfo() {
            super(238);
        }

        public ByteBuffer getLteAiDataInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsLteAndNr5gBandwidthInfo extends StatsParaBase {
        public ModemStatsLteAndNr5gBandwidthInfo() {
            super(244);
        }

        /**
         * Takes no sub and always calls updateData with sub 0.
         */
        public ByteBuffer getLteAndNr5gBandwidthInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    };

    public class ModemStatsLteNlicEngineActiveInfo extends StatsParaBase {
        public ModemStatsLteNlicEngineActiveInfo() {
            super(243);
        }

        public ByteBuffer getLteNlicEngineActiveInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    };

    public class ModemStatsTestExpendRequest extends StatsParaBase {
        public ModemStatsTestExpendRequest() {
            super(22);
        }

        /**
         * Unlike the other getters, it passes extra request bytes built from the timestamp by
         * getRequestBytesTimestamp along with the sub.
         */
        public ByteBuffer getTestExpendRequestDataByTimestamp(int sub, long timestamp) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName()
                    + ", sub = " + sub + ", timestamp = " + timestamp);
            updateData(sub, getRequestBytesTimestamp(timestamp));
            return mBuf;
        }
    };
    /**
     * Each manager instance builds one object per item type here, in declaration order and before
     * the constructor body runs. Building them does not register them; registration goes through
     * addIndItem.
     */
    public ModemStatsNr5gBlerAbnormalList mModemStatsNr5gBlerAbnormalList =
                                                        new ModemStatsNr5gBlerAbnormalList();
    public ModemStatsNr5gPdcpUlDataList mModemStatsNr5gPdcpUlDataList =
                                                        new ModemStatsNr5gPdcpUlDataList();
    public ModemStatsNr5gPdcpDlDataList mModemStatsNr5gPdcpDlDataList =
                                                        new ModemStatsNr5gPdcpDlDataList();
    public ModemStatsLtePdcpUlDataList mModemStatsLtePdcpUlDataList =
                                                        new ModemStatsLtePdcpUlDataList();
    public ModemStatsLtePdcpDlDataList mModemStatsLtePdcpDlDataList =
                                                        new ModemStatsLtePdcpDlDataList();
    public ModemStatsTestExpendRequest mModemStatsTestExpendRequest =
                                                        new ModemStatsTestExpendRequest();
    public ModemStatsLteAiDataInfo mModemStatsLteAiDataInfo =
                                                        new ModemStatsLteAiDataInfo();
    public ModemStatsNr5gAiDataInfo mModemStatsNr5gAiDataInfo =
                                                        new ModemStatsNr5gAiDataInfo();
    public ModemStatsLteNlicEngineActiveInfo mModemStatsLteNlicEngineActiveInfo =
                                                        new ModemStatsLteNlicEngineActiveInfo();
    public ModemStatsLteAndNr5gBandwidthInfo mModemStatsLteAndNr5gBandwidthInfo =
                                                        new ModemStatsLteAndNr5gBandwidthInfo();
    /**
     * This field shares its type's simple name, and where such a name could mean either one, Java
     * reads it as the field.
     */
    public ModemStatsCafiSnsInfo ModemStatsCafiSnsInfo =
                                                         new ModemStatsCafiSnsInfo();
    public ModemStatsLteSnsInfo mModemStatsLteSnsInfo =
                                                        new ModemStatsLteSnsInfo();
    public ModemStatsNr5gSnsInfo mModemStatsNr5gSnsInfo =
                                                        new ModemStatsNr5gSnsInfo();
    public ModemStatsLteSnsDataStallInfo mModemStatsLteSnsDataStallInfo =
                                                        new ModemStatsLteSnsDataStallInfo();
    public ModemStatsNr5gSnsDataStallInfo mModemStatsNr5gSnsDataStallInfo =
                                                        new ModemStatsNr5gSnsDataStallInfo();
    public ModemStatsLteSnsSetDubiousCellInfo mModemStatsLteSnsSetDubiousCellInfo =
                                                        new ModemStatsLteSnsSetDubiousCellInfo();
    public ModemStatsNr5gSnsSetDubiousCellInfo mModemStatsNr5gSnsSetDubiousCellInfo =
                                                        new ModemStatsNr5gSnsSetDubiousCellInfo();
    public ModemStatsLteStaticFeatureCellInfo mModemStatsLteStaticFeatureCellInfo =
                                                        new ModemStatsLteStaticFeatureCellInfo();
    public ModemStatsNr5gStaticFeatureCellInfo mModemStatsNr5gStaticFeatureCellInfo =
                                                        new ModemStatsNr5gStaticFeatureCellInfo();
    public ModemStatsGameAiInfo mModemStatsGameAiInfo =
                                                        new ModemStatsGameAiInfo();
    public ModemStatsSignalAiInfo mModemStatsSignalAiInfo =
                                                        new ModemStatsSignalAiInfo();
    public ModemStatsNr5gSnsAiInfo mModemStatsNr5gSnsAiInfo =
                                                        new ModemStatsNr5gSnsAiInfo();
    public ModemStatsLteNrBandAndTxPowerInfo mModemStatsLteNrBandAndTxPowerInfo =
                                                        new ModemStatsLteNrBandAndTxPowerInfo();
    public ModemStatsLteNrBandAndFbrxPowerInfo mModemStatsLteNrBandAndFbrxPowerInfo =
                                                        new ModemStatsLteNrBandAndFbrxPowerInfo();
    public ModemStatsLteNrBandAndRsrpInfo mModemStatsLteNrBandAndRsrpInfo =
                                                        new ModemStatsLteNrBandAndRsrpInfo();
    public ModemStatsLteNrBandAndSinrInfo mModemStatsLteNrBandAndSinrInfo =
                                                        new ModemStatsLteNrBandAndSinrInfo();
    public ModemStatsRsrpAndSinrInfo mModemstatsRsrpAndSinrInfo =
                                                        new ModemStatsRsrpAndSinrInfo();
    public ModemStatsRsrpAndTxPowerInfo mModemStatsRsrpAndTxPowerInfo =
                                                        new ModemStatsRsrpAndTxPowerInfo();
    public Modemstats6RxCountInfo mModemStats6RxCountInfo =
                                                        new Modemstats6RxCountInfo();
    public ModemStatsNr5gReselThresholdInfo mModemStatsNr5gReselThresholdInfo =
                                                        new ModemStatsNr5gReselThresholdInfo();
    public ModemStatsLteReselThresholdInfo mModemStatsLteReselThresholdInfo =
                                                        new ModemStatsLteReselThresholdInfo();
    public ModemStatsNr5gSnsRrcMitigationInfo mModemStatsNr5gSnsRrcMitigationInfo =
                                                        new ModemStatsNr5gSnsRrcMitigationInfo();
    public ModemStatsLteSnsRrcMitigationInfo mModemStatsLteSnsRrcMitigationInfo =
                                                        new ModemStatsLteSnsRrcMitigationInfo();
    public ModemStatsNr5gReselBandAndRsrpInfo mModemStatsNr5gReselBandAndRsrpInfo =
                                                        new ModemStatsNr5gReselBandAndRsrpInfo();
    public ModemStatsNr5ghoBandAndRsrpInfo mModemStatsNr5ghoBandAndRsrpInfo =
                                                        new ModemStatsNr5ghoBandAndRsrpInfo();
    public ModemStatsLteReselBandAndRsrpInfo mModemStatsLteReselBandAndRsrpInfo =
                                                        new ModemStatsLteReselBandAndRsrpInfo();
    public ModemStatsLtehoBandAndRsrpInfo mModemStatsLtehoBandAndRsrpInfo =
                                                        new ModemStatsLtehoBandAndRsrpInfo();
    public ModemStatsUeOosInfo mModemStatsUeOosInfo =
                                                        new ModemStatsUeOosInfo();
    public ModemStatsUeNoSaInfo mModemStatsUeNoSaInfo =
                                                        new ModemStatsUeNoSaInfo();
    public ModemStatsFbrxForPowerErrCodeList mModemStatsFbrxForPowerErrCodeList =
                                                        new ModemStatsFbrxForPowerErrCodeList();
    public ModemstatsNrPuschTxModeCountInfo mModemStatsNrPuschTxModeCountInfo =
                                                        new ModemstatsNrPuschTxModeCountInfo();
    public ModemstatsNrTxPowerByChannelInfo mModemStatsNrTxPowerByChannelInfo =
                                                        new ModemstatsNrTxPowerByChannelInfo();
    public ModemStatsCallEndInfo mModemStatsCallEndInfo =
                                                        new ModemStatsCallEndInfo();
    public ModemStatsCallEndInfoList mModemStatsCallEndInfoList =
                                                        new ModemStatsCallEndInfoList();
    public ModemStatsNr5gSnsInfoV2 mModemStatsNr5gSnsInfoV2 =
                                                        new ModemStatsNr5gSnsInfoV2();
    public ModemStatsNr5gSnsDataStallInfoV2 mModemStatsNr5gSnsDataStallInfoV2 =
                                                        new ModemStatsNr5gSnsDataStallInfoV2();
    public ModemstatsNrPdschNumLayersCountInfo mModemStatsNrPdschNumLayersCountInfo =
                                                        new ModemstatsNrPdschNumLayersCountInfo();
    public ModemStatsLteSnsInfoV2 mModemStatsLtegSnsInfoV2 =
                                                        new ModemStatsLteSnsInfoV2();
    public ModemStatsLteSnsDataStallInfoV2 mModemStatsLteSnsDataStallInfoV2 =
                                                        new ModemStatsLteSnsDataStallInfoV2();
}
