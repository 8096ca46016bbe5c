/*
 * Wraps modem statistics records as inner classes of StatsParaBase, most of them built by passing
 * one number to the base constructor. Most getters follow the same steps: log the call, run
 * updateData for a sub index (or 0), then return the inherited mBuf.
 * ModemStatsNr5gMl1MeasDatabaseUpdateExt reads two records field by field. It derives the
 * strongest neighbour and the best per-antenna RSRP and SNR, then packs chosen values into new
 * native-order buffers. ModemStatsNr5gCellInfo parses one record and exposes only the band.
 * ModemStatsLteTimerStartInfo instead parses an indication buffer and pushes a six-byte report
 * through reportData.
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HydraDataManager {

    /**
     * The base is built with 142, and the getter always passes sub 0 to updateData, whatever
     * subscription the caller has in mind.
     */
    public class ModemStatsNr5gNasRejectInfo extends StatsParaBase {

        public ModemStatsNr5gNasRejectInfo(){
            super(142);
        }

        /**
         * The returned reference is the inherited mBuf field itself, not a copy made here, so it
         * must be read after updateData, as done below.
         */
        public ByteBuffer getNr5gNasRejectInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Same getter pattern as the class above, with 229 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gNasRejectForDfsList extends StatsParaBase {
        public ModemStatsNr5gNasRejectForDfsList(){
            super(229);
        }

        public ByteBuffer getNr5gNasRejectForDfsList(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Same pattern again, with 335 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gMsg1AndMsg3SendFailInfo extends StatsParaBase {

        public ModemStatsNr5gMsg1AndMsg3SendFailInfo(){
            super(335);
        }

        public ByteBuffer getNr5gMsg1AndMsg3SendFailInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Unlike its siblings, this class parses its record into fields and builds its own output
     * buffers. Floats start at 0xFFFF, that is 65535.0f, which the selection logic below treats as
     * an unset reading. The two final values start at -388.
     */
    public class ModemStatsNr5gMl1MeasDatabaseUpdateExt extends StatsParaBase {
        private int mVer = 0xFFFF;
        private float mRsrpRx0 = 0xFFFF;
        private float mRsrpRx1 = 0xFFFF;
        private float mRsrpRx2 = 0xFFFF;
        private float mRsrpRx3 = 0xFFFF;
        private float mRsrq = 0xFFFF;
        private int mPci = 0xFFFF;
        private float mRsrpNeib = 0xFFFF;
        private float mRsrqNeib = 0xFFFF;
        private int mSnrVer = 0xFFFF;
        private float mSnrRx0 = 0xFFFF;
        private float mSnrRx1 = 0xFFFF;
        private float mSnrRx2 = 0xFFFF;
        private float mSnrRx3 = 0xFFFF;
        /**
         * -388 is the floor for the max selection in getAndParseData; a final value still equal to
         * -388 means no antenna reading qualified.
         */
        private float mFinalRsrp = -388;
        private float mFinalSnr = -388;
        private int cell_id = 0xFFFF;
        private float SsbSnr0 = 0xFFFF;
        private float SsbSnr1 = 0xFFFF;
        private float SsbSnr2 = 0xFFFF;
        private float SsbSnr3 = 0xFFFF;
        private float TrsSnr0 = 0xFFFF;
        private float TrsSnr1 = 0xFFFF;
        private float TrsSnr2 = 0xFFFF;
        private float TrsSnr3 = 0xFFFF;

        /**
         * No number is passed to the base here; each record is instead selected inside
         * getAndParseData with getData(indsub, 135) and getData(indsub, 137).
         */
        public ModemStatsNr5gMl1MeasDatabaseUpdateExt() {
            super();
        }

        @Override
        protected void getAndParseData(int indsub) {
            // Each getX call consumes the next field of the selected record, so these reads must
            // keep this exact order. The discarded reads below exist only to stay aligned, and
            // dropping one would shift every later field.
            getData(indsub, 135);
            mVer = getInt(0xFFFF);
            mRsrpRx0 = getFloat(0xFFFF);
            mRsrpRx1 = getFloat(0xFFFF);
            mRsrpRx2 = getFloat(0xFFFF);
            mRsrpRx3 = getFloat(0xFFFF);
            mRsrq = getFloat(0xFFFF);
            // Masking keeps the PCI in 0..65535: a short holding 0xFFFF, sign-extended to -1,
            // becomes 65535 rather than -1.
            mPci = getShort(0xFFFF)&0x0000FFFF;
            // Neighbour count for the loop below; a value of zero or less reads no neighbour
            // entries.
            int neibNum = getByte(0xFFFF);
            // skipped field
            getInt(0xFFFF);

            // Reset on every parse so a neighbour from an earlier record cannot survive; if no
            // entry qualifies, both values stay at -388.
            mRsrpNeib = -388;
            mRsrqNeib = -388;
            // keep the strongest neighbour that is not the serving cell
            while(neibNum >= 1) {
                int phyCellId = getShort(0xFFFF);
                float rsrp = getFloat(0xFFFF);
                float rsrq = getFloat(0xFFFF);
                // Example with mPci 100 and entries (100, -80), (200, -95), (300, -90). The first
                // entry is skipped as the serving cell, 200 is taken at -95, then 300 replaces it
                // at -90. The strict comparison keeps the earlier entry on a tie.
                if((phyCellId != mPci) && (rsrp > mRsrpNeib)) {
                    mRsrpNeib = rsrp;
                    mRsrqNeib = rsrq;
                }
                --neibNum;
            }

            // Switches to the second record, and the sequential reads restart on it. The SNR, cell
            // id, SSB and TRS values all come from this record.
            getData(indsub, 137);
            mSnrVer = getInt(0xFFFF);
            mSnrRx0 = getFloat(0xFFFF);
            mSnrRx1 = getFloat(0xFFFF);
            mSnrRx2 = getFloat(0xFFFF);
            mSnrRx3 = getFloat(0xFFFF);
            // skipped fields
            getFloat(0xFFFF);
            getFloat(0xFFFF);

            cell_id = getInt(0xFFFF);
            SsbSnr0 = getFloat(0xFFFF);
            SsbSnr1 = getFloat(0xFFFF);
            SsbSnr2 = getFloat(0xFFFF);
            SsbSnr3 = getFloat(0xFFFF);
            // skipped fields
            getFloat(0xFFFF);
            getFloat(0xFFFF);

            TrsSnr0 = getFloat(0xFFFF);
            TrsSnr1 = getFloat(0xFFFF);
            TrsSnr2 = getFloat(0xFFFF);
            TrsSnr3 = getFloat(0xFFFF);

            // Takes the largest of the four RSRP readings while ignoring the 65535 sentinel and
            // anything not above -388. Example: Rx0 -100, Rx1 65535, Rx2 -95 and Rx3 -110 give
            // -95. Rx0 must beat -388 explicitly, while the later readings only need to beat the
            // running best.
            mFinalRsrp = -388;
            if (mRsrpRx0 > -388 && 0xFFFF != mRsrpRx0) {
                mFinalRsrp = mRsrpRx0;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx0));
            }
            if (mRsrpRx1 > mFinalRsrp && 0xFFFF != mRsrpRx1) {
                mFinalRsrp = mRsrpRx1;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx1));
            }
            if (mRsrpRx2 > mFinalRsrp && 0xFFFF != mRsrpRx2) {
                mFinalRsrp = mRsrpRx2;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx2));
            }
            if (mRsrpRx3 > mFinalRsrp && 0xFFFF != mRsrpRx3) {
                mFinalRsrp = mRsrpRx3;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx3));
            }
            // Same selection for SNR. If every reading is the sentinel or at most -388, mFinalSnr
            // stays -388.
            mFinalSnr = -388;
            if (mSnrRx0 > -388 && 0xFFFF != mSnrRx0) {
                mFinalSnr = mSnrRx0;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx0));
            }
            if (mSnrRx1 > mFinalSnr && 0xFFFF != mSnrRx1) {
                mFinalSnr = mSnrRx1;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx1));
            }
            if (mSnrRx2 > mFinalSnr && 0xFFFF != mSnrRx2) {
                mFinalSnr = mSnrRx2;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx2));
            }
            if (mSnrRx3 > mFinalSnr && 0xFFFF != mSnrRx3) {
                mFinalSnr = mSnrRx3;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx3));
            }
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub +
                    ", mVer = " + mVer + ", mRsrpRx0 = " + mRsrpRx0 + ", mRsrpRx1 = " + mRsrpRx1 + ", mRsrpRx2 = " + mRsrpRx2 + ", mRsrpRx3 = " + mRsrpRx3 + ", mRsrq = " + mRsrq +
                    ", mSnrVer = " + mSnrVer + ", mSnrRx0 = " + mSnrRx0 + ", mSnrRx1 = " + mSnrRx1 + ", mSnrRx2 = " + mSnrRx2 + ", mSnrRx3 = " + mSnrRx3 +
                    ", mRsrpNeib = " + mRsrpNeib + ", mRsrqNeib = " + mRsrqNeib + ", cell_id = " + cell_id + ", SsbSnr0 = " + SsbSnr0 + ", TrsSnr0 = " + TrsSnr0);
        }

        /**
         * Builds a fresh 60-byte array rather than returning mBuf. It holds one zero byte, nine
         * floats, the PCI as an int and the two final values, which is 49 bytes. The last 11 bytes
         * stay zero.
         */
        public ByteBuffer getNr5gMeasInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub);
            updateData(indsub);
            ByteBuffer out = ByteBuffer.allocate(60);
            // The order must be set before the puts; ByteBuffer.allocate starts big-endian, and
            // values written earlier would keep that order.
            out.order(ByteOrder.nativeOrder());
            out.put((byte)0);
            out.putFloat(mRsrpRx0);
            out.putFloat(mRsrpRx1);
            out.putFloat(mRsrpRx2);
            out.putFloat(mRsrpRx3);
            out.putFloat(mRsrq);
            out.putFloat(mSnrRx0);
            out.putFloat(mSnrRx1);
            out.putFloat(mSnrRx2);
            out.putFloat(mSnrRx3);
            out.putInt(mPci);
            out.putFloat(mFinalRsrp);
            out.putFloat(mFinalSnr);
            // Wrapping the backing array resets position to 0 and limit to the full 60 bytes, so
            // the reader sees the whole record. wrap starts big-endian again, so the order is set
            // once more.
            out = ByteBuffer.wrap(out.array());
            out.order(ByteOrder.nativeOrder());
            return out;
        }

        /**
         * A 9-byte layout holding one zero byte, neighbour RSRP and neighbour RSRQ fills the array
         * exactly. Both values are -388 when no neighbour other than the serving cell was seen.
         */
        public ByteBuffer getNr5gBestNbrMeasInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub);
            updateData(indsub);
            ByteBuffer out = ByteBuffer.allocate(9);
            out.order(ByteOrder.nativeOrder());
            out.put((byte)0);
            out.putFloat(mRsrpNeib);
            out.putFloat(mRsrqNeib);
            out = ByteBuffer.wrap(out.array());
            out.order(ByteOrder.nativeOrder());
            return out;
        }

        /**
         * A 40-byte layout holds a leading int 0, four SSB SNRs, four TRS SNRs and cell_id (4 + 32
         * + 4 bytes), which fills the array with no padding.
         */
        public ByteBuffer getNr5gSsbAndTrsSnrInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub);
            updateData(indsub);
            ByteBuffer out = ByteBuffer.allocate(40);
            out.order(ByteOrder.nativeOrder());
            out.putInt(0);
            out.putFloat(SsbSnr0);
            out.putFloat(SsbSnr1);
            out.putFloat(SsbSnr2);
            out.putFloat(SsbSnr3);
            out.putFloat(TrsSnr0);
            out.putFloat(TrsSnr1);
            out.putFloat(TrsSnr2);
            out.putFloat(TrsSnr3);
            out.putInt(cell_id);
            out = ByteBuffer.wrap(out.array());
            out.order(ByteOrder.nativeOrder());
            return out;
        }
    }

    /**
     * Plain getter pattern with 186 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gMcsInfo extends StatsParaBase {
        public ModemStatsNr5gMcsInfo(){
            super(186);
        }

        public ByteBuffer getNr5gMcsInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Plain getter pattern with 3 passed to the base; the getter name differs from the class name,
     * but the steps are the same.
     */
    public class ModemStatsNr5gHighTDropList extends StatsParaBase {
        public ModemStatsNr5gHighTDropList(){
            super(3);
        }

        public ByteBuffer getNr5gHighTOosList(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsNr5gFullSchList extends StatsParaBase {
        public ModemStatsNr5gFullSchList() {
            super(157);
        }

        /**
         * Unlike the fixed-sub getters, the caller's indSub is passed straight to updateData.
         */
        public ByteBuffer getNr5gFullSchList(int indSub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indSub);
            return mBuf;
        }
    }

    public class ModemStatsNr5gFullSchInfo extends StatsParaBase {
        public ModemStatsNr5gFullSchInfo() {
            super(150);
        }

        public ByteBuffer getNr5gFullSchInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 214 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsNr5gDataSceneInfo extends StatsParaBase {
            public ModemStatsNr5gDataSceneInfo(){
                super(214);
            }

            public ByteBuffer getNr5gDataSceneInfo(int indsub){
                HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
                updateData(indsub);
                return mBuf;
            }
    }

    /**
     * Overrides parseData(int) to read one record field by field. The fields keep their
     * constructor defaults (-1, 0xFFFF or Long.MAX_VALUE) until a parse assigns them.
     */
    public class ModemStatsNr5gCellInfo extends StatsParaBase{
        private int  mVer = -1;
        private int  mMcc = 0xFFFF;
        private int  mMnc = 0xFFFF;
        private int  mTac = -1;
        private long mCgi = Long.MAX_VALUE;
        private int  mPci = 0xFFFF;
        private int  mBand = 0xFFFF;
        private int  mDlEarfcn = -1;
        private int  mDlBw = 0xFFFF;
        private int  mUlEarfcn = -1;
        private int  mUlBw = 0xFFFF;
        private int  mAc = 0xFFFF;
        private int  mScs = 0xFFFF;

        public ModemStatsNr5gCellInfo(){
            super(130);
        }

        @Override
        protected void parseData(int indsub){
            // The read order mirrors the record layout; each getX consumes the next field, so
            // reordering these lines would misassign every later value.
            mVer = getInt(-1);
            mMcc = getShort(0xFFFF);
            mMnc = getShort(0xFFFF);
            mTac = getInt(-1);
            mCgi = getLong(Long.MAX_VALUE);
            mPci= getShort(0xFFFF);
            mBand = getShort(0xFFFF);
            mDlEarfcn = getInt(-1);
            mDlBw = getShort(0xFFFF);
            mUlEarfcn = getInt(-1);
            mUlBw = getShort(0xFFFF);
            mAc = getByte(0xFFFF);
            mScs = getByte(0xFFFF);
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName()
                +  ", sub = " + indsub + ", mVer = " + mVer + ", mMcc = " + mMcc
                +  ", mMnc = " + mMnc + ", mTac = " + mTac + ", mCgi = " + mCgi + ", mPci = " + mPci
                +  ", mBand = " + mBand + ", mDlEarfcn = " + mDlEarfcn + ", mDlBw = " + mDlBw + ", mUlEarfcn = " + mUlEarfcn + ", mUlBw = " + mUlBw + ", mAc = " + mAc + ", mScs = " + mScs);
        }

        /**
         * Only mBand is returned; the other parsed fields reach nothing but the log line in
         * parseData.
         */
        public int getNr5gBand(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBand;
        }
    }

    /**
     * Getter pattern with 156 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsNr5gBlerAbnormalList extends StatsParaBase {
        public ModemStatsNr5gBlerAbnormalList(){
            super(156);
        }

        public ByteBuffer getNr5gBlerAbnormalList(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 152 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gBlerAbnormalInfo extends StatsParaBase {
        public ModemStatsNr5gBlerAbnormalInfo(){
            super(152);
        }

        public ByteBuffer getNr5gBlerAbnormalInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 237 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsNr5gAiDataInfo extends StatsParaBase {
        public ModemStatsNr5gAiDataInfo(){
            super(237);
        }

        public ByteBuffer getNr5gAiDataInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 197 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsNasMm5gStateList extends StatsParaBase {
        public ModemStatsNasMm5gStateList(){
            super(197);
        }

        public ByteBuffer getNasMm5gStateList(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 177 passed to the base and sub fixed at 0.
     */
    public class ModemStatsMcsTrmAsdivInfo extends StatsParaBase {
        public ModemStatsMcsTrmAsdivInfo(){
            super(177);
        }

        public ByteBuffer getMcsTrmAsdivInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 320 passed to the base and sub fixed at 0.
     */
    public class ModemStatsLtehoBandAndRsrpInfo extends StatsParaBase {
        public ModemStatsLtehoBandAndRsrpInfo(){
            super(320);
        }

        public ByteBuffer getLtehoBandAndRsrpInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 181 passed to the base and sub fixed at 0.
     */
    public class ModemStatsLteUlBlerInfo extends StatsParaBase {
        public ModemStatsLteUlBlerInfo(){
            super(181);
        }

        public ByteBuffer getLteUlBlerInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 170 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTxPowerList extends StatsParaBase {
        public ModemStatsLteTxPowerList(){
            super(170);
        }

        public ByteBuffer getLteTxPowerList(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 175 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTxPowerInfo extends StatsParaBase {
        public ModemStatsLteTxPowerInfo(){
            super(175);
        }

        public ByteBuffer getLteTxPowerInfo(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * This class reports pushed indications instead of serving a getter. reportIndData validates
     * the sub, parses mIndBuf and forwards a compact record through reportData.
     */
    public class ModemStatsLteTimerStartInfo extends StatsParaBase {
        private byte mVersion = 0;
        private byte timerid = 0;

        public ModemStatsLteTimerStartInfo() {
            super(304);
        }

        /**
         * An overload taking the buffer explicitly, not an override. Version and timer id are read
         * in that order from indBuf.
         */
        protected void parseData(ByteBuffer indBuf, int indSub){
            mVersion = getByte(indBuf, mVersion);
            timerid = getByte(indBuf, timerid);
            printData(indBuf, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName()
                + ", sub = " + indSub + ", mIndSub = " + mIndSub + ", mId = " + mId
                + ", mVersion " + mVersion + ", timerid " + timerid);
        }

        @Override
        public void reportIndData(int indSub) {
            // On a failed check nothing is parsed or reported, so mVersion and timerid keep their
            // previous values.
            if (!checkIndParam(indSub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + indSub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, indSub);
            // version, timer id, sub
            byte report_buff[] = new byte[6];
            ByteBuffer out = HydraDataManager.getBuffer(report_buff);
            out.put(mVersion);
            out.put(timerid);
            out.putInt(indSub);
            reportData(report_buff);
        }

        @Override
        public void dispose() {
            // The base dispose runs first, and this class's data is cleared only afterwards.
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            clearData();
        }
    }

    /**
     * Getter pattern with 195 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTimerExpiryList extends StatsParaBase {
        public ModemStatsLteTimerExpiryList(){
            super(195);
        }

        public ByteBuffer getLteTimerExpiryList(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 209 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTimerExpiryInfo extends StatsParaBase {
        public ModemStatsLteTimerExpiryInfo(){
            super(209);
        }

        public ByteBuffer getLteTimerExpiryInfo(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 1 passed to the base and sub fixed at 0.
     */
    public class ModemStatsLteT3430ExpiryList extends StatsParaBase {
        public ModemStatsLteT3430ExpiryList(){
            super(1);
        }

        public ByteBuffer getLteT3430ExpiryList(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 148 passed to the base and sub fixed at 0.
     */
    public class ModemStatsLteT3411ExpiryList extends StatsParaBase {
        public ModemStatsLteT3411ExpiryList(){
            super(148);
        }

        public ByteBuffer getLteT3411ExpiryList(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

}
