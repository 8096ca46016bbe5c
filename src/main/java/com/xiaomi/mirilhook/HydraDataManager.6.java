/*
 * Defines a set of inner record classes that extend StatsParaBase, each reading one fixed sequence
 * of numbers in its parseData override and exposing some of them through getters. Every getter
 * logs the call with the subscription index, calls updateData(subIdx), then returns the fields as
 * last stored; only parseData assigns them, so before any parse they hold their initial values.
 * Several getters turn a raw 255 into 65535. The LTE serving-measurement record also derives
 * best-of-four-antenna values and packs its readings into a native-order ByteBuffer. The inner
 * classes are not static, so creating one needs an enclosing HydraDataManager instance.
 */
package com.xiaomi.mirilhook;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HydraDataManager {

    /**
     * Record with a version, downlink and uplink MCS, and an RB count; every field starts at
     * 65535, the same value passed to each read.
     */
    public class StatsParaDiagLogNr5gMacDciInfo extends StatsParaBase {
        private int mVer = 65535;
        private int mMcsDL = 65535;
        private int mMcsUL = 65535;
        private int mRbNum = 65535;

        public StatsParaDiagLogNr5gMacDciInfo() {
            // Passes this record's fixed number to the base constructor; each record class in this
            // file passes a different one.
            super(85);
        }

        @Override
        protected void parseData(int subIdx) {
            // The reads carry no offset, so their order decides which value each field receives;
            // keep it in step with the record layout when adding or moving fields.
            mVer = getInt(65535);
            // A short read stored in an int field; the two MCS values are read back to back
            // between the two int reads.
            mMcsDL = getShort(65535);
            mMcsUL = getShort(65535);
            mRbNum = getInt(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer + ", mMcsDL = " + mMcsDL
                    + ", mMcsUL = " + mMcsUL + ", mRbNum = " + mRbNum);
        }

        /**
         * Calls updateData first so the value returned is whatever the most recent parseData
         * stored, not a value cached before the refresh.
         */
        public int getNr5gDlMcs(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mMcsDL;
        }

        public int getNr5gUlMcs(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mMcsUL;
        }

        /**
         * Returns the RB count read as an int, with no 255 mapping, unlike the CSF getters below.
         */
        public int getNr5gRbNum(int subIdx)
        {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mRbNum;
        }
    }

    /**
     * Record with a version followed by four single-byte CSF values; only RI and CQI have getters,
     * and both map a raw 255 to 65535.
     */
    public class StatsParaDiagLogNr5gMacCsfReport extends StatsParaBase {
        private int mVer = 65535;
        private int mMetricsRi = 65535;
        private int mMetricsCqi = 65535;
        private int mBitwidthRi = 65535;
        private int mBitwidthCqi = 65535;

        public StatsParaDiagLogNr5gMacCsfReport() {
            super(89);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getInt(65535);
            // Four consecutive byte reads; reordering them would swap RI, CQI and bit-width
            // values.
            mMetricsRi = getByte(65535);
            mMetricsCqi = getByte(65535);
            mBitwidthRi = getByte(65535);
            mBitwidthCqi = getByte(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mMetricsRi = " + mMetricsRi
                    + ", mMetricsCqi = " + mMetricsCqi
                    + ", mBitwidthRi = " + mBitwidthRi
                    + ", mBitwidthCqi = " + mBitwidthCqi
            );
        }

        // A raw value of 255 is reported as 65535
        public int getNr5gRI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return (255 == mMetricsRi) ? 65535 : mMetricsRi;
        }

        public int getNr5gCQI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Same mapping as getNr5gRI: a raw CQI of 12 returns 12, a raw 255 returns 65535.
            return (255 == mMetricsCqi) ? 65535 : mMetricsCqi;
        }
    }

    /**
     * Record with a version, a float BLER and a long transport-block byte count.
     */
    public class StatsParaDiagLogNr5gMacPdschStats extends StatsParaBase {
        private int mVer = 65535;
        private float mBler = -1.0F;
        private long mTbBytes = 0;

        public StatsParaDiagLogNr5gMacPdschStats() {
            super(88);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getInt(65535);
            // BLER uses -1.0F both as its initial value and as the argument to the read, not 65535
            // like the int fields.
            mBler = getFloat(-1.0F);
            mTbBytes = getLong(-1L);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mBler = " + mBler
                    + ", mTbBytes = " + mTbBytes);
        }

        public float getNr5gBler(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mBler;
        }

        public long getNr5gTbBytes(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mTbBytes;
        }
    }

    /**
     * Record with a version, a short BSR index and a full-scheduling ratio that is stored rounded
     * to two decimals.
     */
    public class StatsParaDiagLogNr5gL2UlTb extends StatsParaBase {
        private int mVer = 65535;
        private int mSBsrIdx = 65535;
        private float mFullSchedulingSubframeRatio = -1.0F;
        /**
         * Package-private and left holding the unrounded ratio after each parse.
         */
        BigDecimal mBd = null;

        public StatsParaDiagLogNr5gL2UlTb() {
            super(115);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getInt(65535);
            mSBsrIdx = getShort(65535);
            // new BigDecimal(float) widens to double and keeps the exact binary value, so the
            // rounding below works on that exact value rather than on its printed form.
            mBd = new BigDecimal(getFloat(-1.0F));
            // Rounded to two decimal places
            mFullSchedulingSubframeRatio = (float) (mBd.setScale(2, BigDecimal.ROUND_HALF_UP)).floatValue();
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mSBsrIdx = " + mSBsrIdx
                    + ", mFullSchedulingSubframeRatio = " + mFullSchedulingSubframeRatio
            );
        }

        public int getNr5gShortBsrIdx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // The BSR index is read as a short but mapped only when it equals exactly 255; 254 or
            // 256 pass through unchanged.
            return (255 == mSBsrIdx) ? 65535 : mSBsrIdx;
        }

        public float getNr5gFullSchSfnRatio(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mFullSchedulingSubframeRatio;
        }
    }

    /**
     * Record of four single-byte values: version, RI and two CQI values.
     */
    public class StatsParaDiagLogLtePuschCsf extends StatsParaBase {
        private int mVer = 65535;
        private int mRI = 65535;
        private int mCQI0 = 65535;
        private int mCQI1 = 65535;

        public StatsParaDiagLogLtePuschCsf() {
            super(84);
        }

        @Override
        protected void parseData(int subIdx) {
            // Unlike the NR records, even the version is read as a single byte here.
            mVer = getByte(65535);
            mRI = getByte(65535);
            mCQI0 = getByte(65535);
            mCQI1 = getByte(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mRI = " + mRI
                    + ", mCQI0 = " + mCQI0
                    + ", mCQI1 = " + mCQI1
            );
        }

        public int getLteRI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mRI;
        }

        /**
         * Returns only the first CQI value; mCQI1 is parsed and logged but has no getter.
         */
        public int getLteCQI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mCQI0;
        }
    }

    /**
     * Record of serving-cell identity and per-antenna RSRP, RSRQ, RSSI and SNR for four receive
     * paths, plus averages, from which the best valid value per metric is derived.
     */
    public class StatsParaDiagLogLteSrvMeas extends StatsParaBase {
        private int mVer = 65535;
        private int mVerSsmr = 65535;
        private int mEarfcn = 65535;
        private int mPci = 65535;
        private int mIsSrvCell = 65535;
        private int mRxValid = 65535;
        /**
         * Per-antenna floats start at 65535.0F, which the final-value selection in parseData
         * treats as not a reading and skips.
         */
        private float mRsrpRx0 = 65535.0F;
        private float mRsrqRx0 = 65535.0F;
        private float mRssiRx0 = 65535.0F;
        private float mSnrRx0 = 65535.0F;
        private float mRsrpRx1 = 65535.0F;
        private float mRsrqRx1 = 65535.0F;
        private float mRssiRx1 = 65535.0F;
        private float mSnrRx1 = 65535.0F;
        private float mRsrpRx2 = 65535.0F;
        private float mRsrqRx2 = 65535.0F;
        private float mRssiRx2 = 65535.0F;
        private float mSnrRx2 = 65535.0F;
        private float mRsrpRx3 = 65535.0F;
        private float mRsrqRx3 = 65535.0F;
        private float mRssiRx3 = 65535.0F;
        private float mSnrRx3 = 65535.0F;
        private float mAvgRsrp = 65535.0F;
        private float mAvgRsrq = 65535.0F;
        private float mMaxRssi = 65535.0F;
        /**
         * The three final values start at -388, the floor the selection must beat; they stay -388
         * when no antenna qualifies.
         */
        private float mFinalRsrp = -388;
        private float mFinalRsrq = -388;
        private float mFinalSnr = -388;

        public StatsParaDiagLogLteSrvMeas() {
            super(82);
        }

        @Override
        protected void parseData(int subIdx) {
            // The first six values use mixed widths (byte, byte, int, short, byte, short) before
            // the nineteen floats, so each read must match its field's width.
            mVer = getByte(65535);
            mVerSsmr = getByte(65535);
            mEarfcn = getInt(65535);
            mPci = getShort(65535);

            mIsSrvCell = getByte(65535);
            mRxValid = getShort(65535);
            mRsrpRx0 = getFloat(65535.0F);
            mRsrqRx0 = getFloat(65535.0F);
            mRssiRx0 = getFloat(65535.0F);
            mSnrRx0 = getFloat(65535.0F);
            mRsrpRx1 = getFloat(65535.0F);
            mRsrqRx1 = getFloat(65535.0F);
            mRssiRx1 = getFloat(65535.0F);
            mSnrRx1 = getFloat(65535.0F);
            mRsrpRx2 = getFloat(65535.0F);
            mRsrqRx2 = getFloat(65535.0F);
            mRssiRx2 = getFloat(65535.0F);
            mSnrRx2 = getFloat(65535.0F);
            mRsrpRx3 = getFloat(65535.0F);
            mRsrqRx3 = getFloat(65535.0F);
            mRssiRx3 = getFloat(65535.0F);
            mSnrRx3 = getFloat(65535.0F);
            mAvgRsrp = getFloat(65535.0F);
            mAvgRsrq = getFloat(65535.0F);
            mMaxRssi = getFloat(65535.0F);
            // Reset on every parse so a larger value from an earlier parse cannot survive the
            // comparisons below.
            mFinalRsrp = -388;
            /*
             * The final values are the largest valid per-antenna values
             */
            if (mRsrpRx0 > mFinalRsrp && 65535.0F != mRsrpRx0) {
                mFinalRsrp = mRsrpRx0;
            }
            if (mRsrpRx1 > mFinalRsrp && 65535.0F != mRsrpRx1) {
                mFinalRsrp = mRsrpRx1;
            }
            if (mRsrpRx2 > mFinalRsrp && 65535.0F != mRsrpRx2) {
                mFinalRsrp = mRsrpRx2;
            }
            if (mRsrpRx3 > mFinalRsrp && 65535.0F != mRsrpRx3) {
                mFinalRsrp = mRsrpRx3;
            }
            // RSRQ uses the same reset-then-keep-largest-valid rule as RSRP.
            mFinalRsrq = -388;
            if (mRsrqRx0 > mFinalRsrq && 65535.0F != mRsrqRx0) {
                mFinalRsrq = mRsrqRx0;
            }
            if (mRsrqRx1 > mFinalRsrq && 65535.0F != mRsrqRx1) {
                mFinalRsrq = mRsrqRx1;
            }
            if (mRsrqRx2 > mFinalRsrq && 65535.0F != mRsrqRx2) {
                mFinalRsrq = mRsrqRx2;
            }
            if (mRsrqRx3 > mFinalRsrq && 65535.0F != mRsrqRx3) {
                mFinalRsrq = mRsrqRx3;
            }

            // SNR follows the same rule; with all four antennas at 65535.0F the result stays -388.
            mFinalSnr = -388;
            if (mSnrRx0 > mFinalSnr && 65535.0F != mSnrRx0) {
                mFinalSnr = mSnrRx0;
            }
            if (mSnrRx1 > mFinalSnr && 65535.0F != mSnrRx1) {
                mFinalSnr = mSnrRx1;
            }
            if (mSnrRx2 > mFinalSnr && 65535.0F != mSnrRx2) {
                mFinalSnr = mSnrRx2;
            }
            if (mSnrRx3 > mFinalSnr && 65535.0F != mSnrRx3) {
                mFinalSnr = mSnrRx3;
            }
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mVerSsmr = " + mVerSsmr
                    + ", mEarfcn = " + mEarfcn
                    + ", mPci = " + mPci
                    + ", mIsSrvCell = " + mIsSrvCell
                    + ", mRxValid = " + mRxValid
                    + ", mRsrpRx0 = " + mRsrpRx0
                    + ", mRsrqRx0 = " + mRsrqRx0
                    + ", mRssiRx0 = " + mRssiRx0
                    + ", mSnrRx0 = " + mSnrRx0
                    + ", mRsrpRx1 = " + mRsrpRx1
                    + ", mRsrqRx1 = " + mRsrqRx1
                    + ", mRssiRx1 = " + mRssiRx1
                    + ", mSnrRx1 = " + mSnrRx1
                    + ", mRsrpRx2 = " + mRsrpRx2
                    + ", mRsrqRx2 = " + mRsrqRx2
                    + ", mRssiRx2 = " + mRssiRx2
                    + ", mSnrRx2 = " + mSnrRx2
                    + ", mRsrpRx3 = " + mRsrpRx3
                    + ", mRsrqRx3 = " + mRsrqRx3
                    + ", mRssiRx3 = " + mRssiRx3
                    + ", mSnrRx3 = " + mSnrRx3
                    + ", mAvgRsrp = " + mAvgRsrp
                    + ", mAvgRsrq = " + mAvgRsrq
                    + ", mMaxRssi = " + mMaxRssi
                    + ", mFinalRsrp = " + mFinalRsrp);
        }

        /**
         * Returns the EARFCN read as an int, with no 255 mapping.
         */
        public int getLteEarfcn(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mEarfcn;
        }

        public int getLtePci(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mPci;
        }

        /**
         * Packs a fixed layout in native byte order: a zero byte, mRxValid as a four-byte int,
         * four RSRP, four RSSI, the max RSSI, four SNR, the three final values, then the PCI as a
         * four-byte int.
         */
        public ByteBuffer getLteMeasInfo(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // The writes fill 1 + 4 + 16 * 4 + 4 = 73 bytes of the 90 allocated; the remaining 17
            // stay zero.
            ByteBuffer buffer = ByteBuffer.allocate(90);
            buffer.order(ByteOrder.nativeOrder());
            buffer.put((byte) 0);
            // mRxValid was read as a short but is written as a full four-byte int here.
            buffer.putInt(mRxValid);
            buffer.putFloat(mRsrpRx0);
            buffer.putFloat(mRsrpRx1);
            buffer.putFloat(mRsrpRx2);
            buffer.putFloat(mRsrpRx3);
            buffer.putFloat(mRssiRx0);
            buffer.putFloat(mRssiRx1);
            buffer.putFloat(mRssiRx2);
            buffer.putFloat(mRssiRx3);
            buffer.putFloat(mMaxRssi);
            buffer.putFloat(mSnrRx0);
            buffer.putFloat(mSnrRx1);
            buffer.putFloat(mSnrRx2);
            buffer.putFloat(mSnrRx3);
            buffer.putFloat(mFinalRsrp);
            buffer.putFloat(mFinalRsrq);
            buffer.putFloat(mFinalSnr);
            buffer.putInt(mPci);
            // Wrapping the backing array gives a buffer at position 0 with limit 90, so a reader
            // sees every byte from the start; the order is set again because a wrapped buffer
            // starts big-endian.
            ByteBuffer resultBuffer = ByteBuffer.wrap(buffer.array());
            resultBuffer.order(ByteOrder.nativeOrder());
            return resultBuffer;
        }
    }

    /**
     * Record of single-byte version, PUCCH and PUSCH TX and PUSCH modulation, then short PUSCH BN
     * and MCS values.
     */
    public class StatsParaDiagLogLteTxPower extends StatsParaBase {
        private int mVer = 65535;
        private int mPucchTx = 65535;
        private int mPuschTx = 65535;
        private int mPuschMod = 65535;
        private int mPuschBN = 65535;
        private int mPuschMcs = 65535;

        public StatsParaDiagLogLteTxPower() {
            super(83);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getByte(65535);
            mPucchTx = getByte(65535);
            mPuschTx = getByte(65535);
            mPuschMod = getByte(65535);
            // The last two values are shorts while the four before them are bytes.
            mPuschBN = getShort(65535);
            mPuschMcs = getShort(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mPucchTx = " + mPucchTx
                    + ", mPuschTx = " + mPuschTx
                    + ", mPuschMod = " + mPuschMod
                    + ", mPuschBN = " + mPuschBN
                    + ", mPuschMcs = " + mPuschMcs
            );
        }

        public int getLtePuschTx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return (255 == mPuschTx) ? 65535 : mPuschTx;
        }

        public int getLtePuschMod(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return (255 == mPuschMod) ? 65535 : mPuschMod;
        }

        public int getLtePuschMcs(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // The MCS comes from a short read, yet only a value of exactly 255 is mapped to 65535.
            return (255 == mPuschMcs) ? 65535 : mPuschMcs;
        }
    }

    /**
     * Record of a byte version, a short PUSCH TX value and a byte downlink path loss.
     */
    public class StatsParaDiagLogLteTxPowerB16E extends StatsParaBase {
        private int mVer = 65535;
        private int mPuschTx = 65535;
        private int mDlPathLoss = 65535;

        public StatsParaDiagLogLteTxPowerB16E() {
            super(98);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getByte(65535);
            // Short between two byte reads; this width differs from the byte PUSCH TX read in
            // StatsParaDiagLogLteTxPower.
            mPuschTx = getShort(65535);
            mDlPathLoss = getByte(65535);

            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mPuschTx = " + mPuschTx
                    + ", mDlPathLoss = " + mDlPathLoss
            );
        }

        public int getLtePuschTx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Returns the raw value; this record's getters apply no 255 mapping, unlike the
            // sibling records.
            return mPuschTx;
        }

        public int getLtePuschPathLoss(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mDlPathLoss;
        }
    }

    /**
     * Same byte, short, byte layout as StatsParaDiagLogLteTxPowerB16E, holding PUCCH TX in place
     * of PUSCH TX.
     */
    public class StatsParaDiagLogLteTxPowerB16F extends StatsParaBase {
        private int mVer = 65535;
        private int mPucchTx = 65535;
        private int mDlPathLoss = 65535;

        public StatsParaDiagLogLteTxPowerB16F() {
            super(128);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getByte(65535);
            mPucchTx = getShort(65535);
            mDlPathLoss = getByte(65535);

            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mPucchTx = " + mPucchTx
                    + ", mDlPathLoss = " + mDlPathLoss
            );
        }

        public int getLtePucchTx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Maps a raw 255 to 65535; e.g. raw 20 returns 20.
            return (255 == mPucchTx) ? 65535 : mPucchTx;
        }

        public int getLtePucchPathLoss(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Path loss gets the same 255 mapping here, while the B16E record returns its path
            // loss unmapped.
            return (255 == mDlPathLoss) ? 65535 : mDlPathLoss;
        }
    }
}
