/*
 * Exchanges statistics requests and indications with the modem through a shared static MiRilHook,
 * and holds typed parsers for individual statistics records. Request methods build a native-order
 * ByteBuffer, send it with a synchronous hook call, and read an int status first, where 0 means
 * success. A statics client id, with 10 or more meaning none, gates register and unregister of
 * indication callbacks. The nested StatsParaBase subclasses either re-read fields through
 * updateData or parse an indication buffer and repack it for reportData. dispose releases
 * resources in order and then detaches the hook.
 */
package com.xiaomi.mirilhook;
import android.os.SystemProperties;
import android.util.Log;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HydraDataManager {

    /**
     * Defaults to false, so getDataLog output, including the getHydraData trace lines, is dropped
     * unless this is set.
     */
    private static boolean mGetDataLogPrintFlag;

    /**
     * Shared by every instance and every nested record class; each hook-using method returns false
     * or null while this is null.
     */
    private static MiRilHook mHook = null;

    // values >= 10 mean no client id has been allocated yet
    private static int mStatsClientId = 10;

    private static String mPackageName = null;

    /**
     * Starts true, unlike the get-data flag, so indDataLog output is emitted by default.
     */
    private static boolean mIndDataLogPrintFlag = true;

    /**
     * Upper bound for the sub argument. While it is 0, every sub of 0 or more is rejected.
     */
    private static int mNumPhones = 0;

    /**
     * Returns a native-order buffer holding only the value bytes for one id on one sub, positioned
     * at 0. Returns null on a bad sub, no hook, no reply, a non-zero status, a reply entry count
     * other than 1, a mismatched id, or a value length outside 1..700.
     */
    private ByteBuffer getHydraData(int sub, int id, byte[] request) {
        int i, j, length;

        getDataLog("getHydraData, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones
             + ", mHook = " + mHook + ", mStatsClientId = " + mStatsClientId + ", request = " + request);

        if (sub >= mNumPhones) {
            log("sub can not >= mNumPhones, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        if (mHook == null) {
            log("mHook is null, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        // Fixed header of three ints: sub, an entry count of 1, and id, which is 12 bytes.
        i = 4 + 4 + 4;

        if (request != null) {
            log("getHydraData, reqLen = 0");
            // An optional block adds a marker int, a length int and the raw request bytes. For a
            // 16-byte request, i = 12 + 8 + 16 = 36.
            i += (4 + 4 + request.length);
        }

        // Adds 400 spare bytes to the buffer. For the 36-byte example, j = 436; with no request, j
        // = 412, the same size clearHydraData uses.
        j = (i + 400);

        ByteBuffer byteBuffer = ByteBuffer.allocate(j);
        // Must be set before any put, because the ints are written in the device's native order
        // rather than ByteBuffer's big-endian default.
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(sub);
        byteBuffer.putInt(1);
        byteBuffer.putInt(id);

        if (request != null) {
            byteBuffer.putInt(12345678);
            byteBuffer.putInt(request.length);
            byteBuffer.put(request);
        }

        // array() sends the whole backing array, so the 400 trailing zero bytes travel with the
        // header.
        ByteBuffer bufRet = mHook.onHookCommonMsgSync(62, byteBuffer.array());
        if (bufRet == null) {
            log("------ Not Support to get hydra data, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        // The reply is read in order as status, entry count, echoed id, value length and value
        // bytes. Each check returns before the next field is read.
        i = bufRet.getInt();
        if (i != 0) {
            log("------ Fail to get hydra data, ret = " + i + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        i = bufRet.getInt();
        getDataLog("idNum = " + i);
        if (1 != i) {
            getDataLog("1 != idNum, idNum = " + i + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        j = bufRet.getInt();
        // Guards against a reply for a different id than the one requested.
        if (id != j) {
            log("id != idRet, idRet = " + j + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        length = bufRet.getInt();
        // Example: a length of 0 or 701 returns null, while a length of 8 copies exactly 8 bytes.
        if (length <= 0 || length > 700) {
            log("valueLen <= 0 || valueLen > 700, valueLen = " + length
                + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        byte[] valueArray = new byte[length];
        bufRet.get(valueArray);
        // The value is copied into its own array, so the returned buffer is independent of the
        // reply buffer's position and capacity.
        byteBuffer = ByteBuffer.wrap(valueArray);
        byteBuffer.order(ByteOrder.nativeOrder());

        return byteBuffer;
    }

    /**
     * Uses the same header and checks as getHydraData, but sends no request block and only reads
     * the status int. It returns true only when that status is 0.
     */
    private boolean clearHydraData(int sub, int id) {
        log("clearHydraData, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones
             + ", mHook = " + mHook + ", mStatsClientId = " + mStatsClientId);

        if (sub >= mNumPhones) {
            log("sub can not >= mNumPhones, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        if (mHook == null) {
            log("mHook is null, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        // A 412-byte buffer equals the 12-byte header plus the 400 spare bytes of a request-less
        // getHydraData.
        ByteBuffer byteBuffer = ByteBuffer.allocate(412);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(sub);
        byteBuffer.putInt(1);
        byteBuffer.putInt(id);

        ByteBuffer bufRet = mHook.onHookCommonMsgSync(76, byteBuffer.array());
        if (bufRet == null) {
            log("------ Not Support to clear hydra data, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        int i = bufRet.getInt();
        if (i != 0) {
            log("------ Fail to clear hydra data, ret = " + i + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        return true;
    }

    /**
     * Returns false on no hook, a null name, a null reply or a non-zero first int. The 1 passed
     * here is the only difference from closeModemStats, which passes 0.
     */
    public boolean startModemStats(String packageName) {
        log("startModemStats, mStatsClientId: " + mStatsClientId + ", packageName: " + packageName);

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        if (packageName == null) {
            log("packageName is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookHydraStatsSetSync(packageName, 1);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("startModemStats fail");
            return false;
        }

        return true;
    }

    /**
     * Mirrors startModemStats but sends 0 with the package name. Success again means a non-null
     * reply whose first int is 0.
     */
    public boolean closeModemStats(String packageName) {
        log("closeModemStats, mStatsClientId: " + mStatsClientId + ", packageName: " + packageName);

        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (packageName == null) {
            log("packageName is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookHydraStatsSetSync(packageName, 0);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("closeModemStats fail");
            return false;
        }

        return true;
    }

    /**
     * Uses the single-argument overload with value 2 and no package name. The same status rule
     * applies.
     */
    public boolean resetModemStats() {
        log("resetModemStats, mStatsClientId: " + mStatsClientId);

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookHydraStatsSetSync(2);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("resetModemStats fail");
            return false;
        }

        return true;
    }

    /**
     * Succeeds only when no id is held (mStatsClientId >= 10). A second call while an id is held
     * returns false without contacting the hook.
     */
    private boolean allocModemStatsId() {
        log("allocModemStatsId, old mStatsClientId: " + mStatsClientId + ", mHook = " + mHook);

        if (mStatsClientId < 10) {
            log("allocModemStatsId already done");
            return false;
        }

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookCommonMsgSync(58);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("EVENT_OEMHOOK_MODEM_STATS_ID_ALLOC fail");
            return false;
        }

        // The int after the status becomes the client id. Register, unregister and free all
        // require it to be below 10.
        mStatsClientId = bufRet.getInt();
        log("new mStatsClientId: " + mStatsClientId);
        return true;
    }

    /**
     * Needs both a held id and a live hook, so dispose must call this before clearing mHook. On
     * success the id returns to the 10 sentinel.
     */
    private boolean freeModemStatsId() {
        log("freeModemStatsId, mStatsClientId: " + mStatsClientId + ", mHook = " + mHook);

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookCommonMsgSync(59, mStatsClientId);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("EVENT_OEMHOOK_MODEM_STATS_ID_FREE fail");
            return false;
        }

        mStatsClientId = 10;
        return true;
    }

    /**
     * Requires a hook, an item and a held client id, checked in that order.
     */
    private boolean registerOemHookCallbackForMiBroadcastData(StatsParaBase item) {
        log("registerOemHookCallbackForMiBroadcastData, mHook = " + mHook + ", mStatsClientId = " + mStatsClientId + ", mPackageName = " + mPackageName + ", item = " + item);

        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (item == null) {
            log("item is null");
            return false;
        }

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }

        // The 8-byte payload is the client id followed by 1, in native order. It is passed with
        // the item's registrant, the indication action string and the item's mIndSub.
        byte[] register = new byte[8];
        ByteBuffer byteBuffer = ByteBuffer.wrap(register);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(mStatsClientId);
        byteBuffer.putInt(1);

        return mHook.registerOemHookRegistrant(item.mRegistrant, "qualcomm.intent.action.ACTION_HYDRA_DATA_IND", register, item.mIndSub);
    }

    /**
     * Checks the client id before the hook and the item, so with no id held it returns false even
     * for a valid item.
     */
    private boolean unRegisterOemHookCallbackForMiBroadcastData(StatsParaBase item) {
        log("unRegisterOemHookCallbackForMiBroadcastData, mHook = " + mHook + ", mStatsClientId = " + mStatsClientId + ", mPackageName = " + mPackageName);

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }

        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (item == null) {
            log("item is null");
            return false;
        }

        return mHook.unRegisterOemHookRegistrant(item.mRegistrant);
    }

    /**
     * Returns true only when the property equals exactly "1"; any other value gives false.
     */
    private boolean getStatsGetPrintFlag() {
        String str = SystemProperties.get("persist.vendor.radio.print_stats");
        log("getStatsGetPrintFlag, str = " + str);

        if ("1".equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses a radio technology indication and forwards it as a fixed 9-byte record.
     */
    public class StatsParaRegRadioTech extends StatsParaBase {
        private int mStackNum = 0;
        private int mRadioTech = 0xFFFF;

        public StatsParaRegRadioTech() {
            super(44);
        }

        /**
         * The radio technology int is read only when the leading byte count is positive. Otherwise
         * mRadioTech keeps its previous value, which starts at 0xFFFF.
         */
        protected void parseData(ByteBuffer buffer, int sub) {
            mStackNum = getByte(buffer, 0xFFFF);
            if (mStackNum > 0) {
                mRadioTech = getInt(buffer, 0xFFFF);
            }

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mStackNum " + mStackNum + ", mRadioTech " + mRadioTech);
        }

        /**
         * Stops before parsing when checkIndParam rejects the sub, so the fields are left
         * untouched.
         */
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 9 bytes = a 0 byte + int sub + int radio tech.
            byte[] data = new byte[9];
            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.put((byte)0);
            buffer.putInt(sub);
            buffer.putInt(mRadioTech);
            reportData(data);
        }
    };

    /**
     * Holds one record whose fields are read in sequence with the buffer-less getters and
     * refreshed through updateData.
     */
    public class StatsParaRfDpdt extends StatsParaBase {
        private int mVer = 0xFFFF;
        private int mAntNumber = 0xFFFF;
        private int mAntPath = 0xFFFF;
        private int mSigPath = 0xFFFF;
        private int mOldConfig = 0xFFFF;
        private int mNewConfig = 0xFFFF;

        public StatsParaRfDpdt() {
            super(100);
        }

        /**
         * Reads 8 bytes in this order: byte, byte, short, short, byte, byte. Reordering these
         * lines changes which bytes land in each field.
         */
        protected void parseData(int sub) {
            mVer = getByte(0xFFFF);
            mAntNumber = getByte(0xFFFF);
            mAntPath = getShort(0xFFFF);
            mSigPath = getShort(0xFFFF);
            mOldConfig = getByte(0xFFFF);
            mNewConfig = getByte(0xFFFF);

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mVer = " + mVer + ", mAntNumber = " +  mAntNumber + ", mAntPath = " + mAntPath
                + ", mSigPath = " +  mSigPath + ", mOldConfig = " + mOldConfig + ", mNewConfig = " +  mNewConfig);
        }

        /**
         * Like the other getters here, it calls updateData with sub 0 whatever the caller wants,
         * then returns the field.
         */
        public int getAntNumber() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mAntNumber;
        }

        public int getAntPath() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mAntPath;
        }

        public int getSigPath() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mSigPath;
        }

        public int getAntOldConfig() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mOldConfig;
        }

        public int getAntNewConfig() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mNewConfig;
        }
    };

    /**
     * Parses a cell info indication of 11 bytes and reports it with the sub appended.
     */
    public class StatsParaNrLteSmartGrantCellInfoReport extends StatsParaBase {

        private int mVersion = 0xFFFF;
        private byte event = 0x0F;
        private short pci = 0xFF;
        private int freq_band = 0xFFFF;


        public StatsParaNrLteSmartGrantCellInfoReport() {
            super(261);
        }

        /**
         * Each getter receives the field's current value along with the buffer, starting with the
         * 0xFFFF, 0x0F and 0xFF initialisers. Read order is int, byte, short, int.
         */
        public void parseData(ByteBuffer buffer, int sub) {
            mVersion = getInt(buffer, mVersion);
            event = getByte(buffer, event);
            pci = getShort(buffer, pci);
            freq_band = getInt(buffer, freq_band);

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion
                    + ", event " + event + ", pci" + pci + ", freq_band" + freq_band);
        }

        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 15 bytes = int version (4) + byte event (1) + short pci (2) + int freq_band (4) +
            // int sub (4).
            byte[] data = new byte[15];
            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.putInt(mVersion);
            buffer.put(event);
            buffer.putShort(pci);
            buffer.putInt(freq_band);
            buffer.putInt(sub);
            reportData(data);
        }

        /**
         * Runs the base dispose first, then clearData after logging.
         */
        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Holds transmit power figures read in sequence, with the per-channel values scaled by a
     * divide by 10.
     */
    public class StatsParaRfTxPwr extends StatsParaBase {
        private int mPrach = 0xFFFF;
        private int mSrs = 0xFFFF;
        private int mPucch = 0xFFFF;
        private int mPusch = 0xFFFF;
        private int mIsInTraffic = 0xFFFF;
        private int mTxPwr = 0xFFFF;
        private int mPaGainState = 0xFFFF;

        public StatsParaRfTxPwr() {
            super(72);
        }

        /**
         * Read order is byte, int, byte, then four ints. The three leading fields are kept
         * unscaled.
         */
        protected void parseData(int sub) {
            mIsInTraffic = getByte(0xFFFF);
            mTxPwr = getInt(0xFFFF);
            mPaGainState = getByte(0xFFFF);

            mPrach = getInt(0xFFFF);
            // PRACH is divided only when it is neither Short.MIN_VALUE nor 0xFFFF. Integer
            // division truncates toward zero, so a raw -187 becomes -18.
            if ((Short.MIN_VALUE == mPrach) || (0xFFFF == mPrach)) {
                HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mPrach is invalid, mPrach = " +  mPrach);
            } else {
                mPrach /= 10;
            }

            mSrs = getInt(0xFFFF);
            // SRS, PUCCH and PUSCH are divided by 10 with no such exclusion.
            mSrs /= 10;

            mPucch = getInt(0xFFFF);
            mPucch /= 10;

            mPusch = getInt(0xFFFF);
            mPusch /= 10;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mIsInTraffic = " + mIsInTraffic + ", mTxPwr = " +  mTxPwr + ", mPaGainState = " + mPaGainState
                + ", mPrach = " + mPrach + ", mSrs = " +  mSrs + ", mPucch = " + mPucch
                + ", mPusch = " + mPusch);
        }

        /**
         * Unlike the dual-path getters, this passes the caller's sub to updateData before
         * returning the scaled PUSCH value.
         */
        public int getPuschTx(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mPusch;
        }
    };

    public class StatsParaRr5gMacUlPhysicalChannelScheduleReport extends StatsParaBase {
        private int mVersion = 0xFFFF;
        private int mTxMode = 0xFFFF;

        public StatsParaRr5gMacUlPhysicalChannelScheduleReport() {
            super(146);
        }

        /**
         * Reads an int version followed by a single byte for the transmit mode.
         */
        protected void parseData(int sub) {
            mVersion = getInt(0xFFFF);
            mTxMode = getByte(0xFFFF);

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion
                    + ", mTxMode " + mTxMode);
        }

        public int getNr5gTxModeOfPusch(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mTxMode;
        }
    };

    /**
     * Parses a 31-byte cell identity indication and reports it as 35 bytes.
     */
    public class StatsParaNr5gSubwayRecognition extends StatsParaBase {

        private int mVersion = 0x0F;
        private short mcc = 0x0F;
        private short mnc = 0x0F;
        private int tac = 0x0F;
        private long cell_id = 0x0F;
        private int dl_earfcn = 0x0F;
        private short pci = 0x0F;
        private int band = 0x0F;
        private byte scs = 0x0F;


        public StatsParaNr5gSubwayRecognition() {
            super(262);
        }

        /**
         * Read order is int, short, short, int, long, int, short, int, byte: 4+2+2+4+8+4+2+4+1 =
         * 31 bytes. The 0x0F initialisers are passed along with each read.
         */
        protected void parseData(ByteBuffer buffer, int sub) {
            mVersion = getInt(buffer, mVersion);
            mcc = getShort(buffer, mcc);
            mnc = getShort(buffer, mnc);
            tac = getInt(buffer, tac);
            cell_id = getLong(buffer, cell_id);
            dl_earfcn = getInt(buffer, dl_earfcn);
            pci = getShort(buffer, pci);
            band = getInt(buffer, band);
            scs = getByte(buffer, scs);

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion
                    + ", mcc " + mcc + ", mnc " + mnc + ", cell_id " + cell_id);
        }

        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 35 bytes = the 31 parsed bytes repacked in the same order, plus the int sub.
            byte[] data = new byte[35];
            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.putInt(mVersion);
            buffer.putShort(mcc);
            buffer.putShort(mnc);
            buffer.putInt(tac);
            buffer.putLong(cell_id);
            buffer.putInt(dl_earfcn);
            buffer.putShort(pci);
            buffer.putInt(band);
            buffer.put(scs);
            buffer.putInt(sub);
            reportData(data);
        }

        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    };

    /**
     * Reads a single version byte and reports it with the sub.
     */
    public class StatsParaWcdmaBasementRecognition extends StatsParaBase {
        private byte mVersion = 0;

        public StatsParaWcdmaBasementRecognition() {
            super(224);
        }

        protected void parseData(ByteBuffer buffer, int sub) {
            mVersion = getByte(buffer, mVersion);

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 5 bytes = byte version + int sub.
            byte[] data = new byte[5];

            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.put(mVersion);
            buffer.putInt(sub);

            reportData(data);
        }

        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    };

    /**
     * Order matters: clearIndResource and freeModemStatsId run while mHook is still set, because
     * freeModemStatsId returns false on a null hook. Afterwards mHook is null and mNumPhones is 0,
     * so every request method fails early until both are set again.
     */
    public void dispose() {
        log("dispose, mHook = " + mHook + ", mStatsClientId = " + mStatsClientId);

        clearIndResource();
        freeModemStatsId();
        mHook = null;
        mNumPhones = 0;
    }

    /**
     * A static helper, so the nested record classes can call it without a HydraDataManager
     * reference.
     */
    private static void getDataLog(String msg) {
        if (mGetDataLogPrintFlag) {
            log(msg);
        }
    }

    private static void indDataLog(String msg) {
        if (mIndDataLogPrintFlag) {
            log(msg);
        }
    }

    /**
     * The tag embeds the name returned for the current process, so lines from different processes
     * sharing this class can be told apart.
     */
    private static void log(String msg) {
        Log.d("HydraDataManager(" + ModemUtils.getCurProcessName(MiRilHook.getContext()) + ")", msg);
    }
}
