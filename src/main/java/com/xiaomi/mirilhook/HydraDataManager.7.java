/*
 * Reads modem statistics records through the enclosing manager, decodes them into typed fields,
 * and forwards unsolicited indications to a registered Android Handler. Each record type is an
 * inner class, so it must be created from a manager instance, and it calls that instance's
 * getHydraData, clearHydraData, addIndItem and removeIndItem. A query goes through updateData,
 * which fetches a ByteBuffer for a subscription (0 or 1) and stores it in mBuf. The subclass's
 * parseData then reads fixed fields from that buffer in order. Indications take a separate path: a
 * buffer in mIndBuf is checked, parsed, repacked and sent to the Registrant set by addItem.
 */
package com.xiaomi.mirilhook;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Registrant;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;

public class HydraDataManager {

    /**
     * Holds the common state for one record id: the fetched buffers per subscription, the
     * indication buffer with its Handler target, and null-tolerant readers that consume a buffer
     * in sequence. Subclasses override parseData to read their layout and reportIndData to forward
     * indications; the base versions only log.
     */
    public class StatsParaBase {
        private static final int STATS_REQUEST_TYPE_TIMESTAMP = 1;

        /**
         * Record id sent with every fetch and clear; subclasses replace it through the
         * constructor.
         */
        public int mId = 367;
        public boolean mReg = false;
        /**
         * Target for reportData; it is null until addItem and again after removeItem or dispose,
         * and reports are dropped while it is null.
         */
        protected Registrant mRegistrant = null;
        /**
         * Buffer holding an unsolicited indication, read by reportIndData; checkIndParam refuses
         * to report while it is null.
         */
        public ByteBuffer mIndBuf = null;
        /**
         * Buffer from the most recent getData for any subscription; the one-argument readers, and
         * so every parseData, read from it.
         */
        public ByteBuffer mBuf = null;
        public ByteBuffer mBuf0 = null;
        public ByteBuffer mBuf1 = null;
        /**
         * Subscription that indications are accepted from: 0 or 1 restricts reports to that one,
         * while 2 or more accepts both and makes clearData clear both.
         */
        public int mIndSub = 2;
        /* parse data para */
        public byte mByte = 0;
        public Short mShort = 0;
        public int mInt = 0;
        public long mLong = 0;
        public float mFloat = (float)0.0;
        public double mDouble = (double)0.0;

        public void reportIndData(int sub) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", Not support to parse and report ind data, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
        }

        public StatsParaBase() {
        }

        /**
         * Keeps mIndSub at 2, so both subscriptions are accepted and cleared; the log prints the
         * old defaults before mId is overwritten.
         */
        public StatsParaBase(int id) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId + ", id = " + id);
            mId = id;
        }

        public StatsParaBase(int indSub, int id) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId + ", sub = " + indSub + ", id = " +id);
            mIndSub = indSub;
            mId = id;
        }

        // Request payload: request type followed by the timestamp
        protected byte[] getRequestBytesTimestamp(long timestamp) {
            // 12 bytes: 4 for the int request type and 8 for the long timestamp, filled through
            // the buffer from ModemUtils.getBuffer.
            byte[] requestBytes = new byte[12];
            ByteBuffer requestData = ModemUtils.getBuffer(requestBytes);
            requestData.putInt(STATS_REQUEST_TYPE_TIMESTAMP);
            requestData.putLong(timestamp);
            return requestBytes;
        }

        /**
         * The one-argument readers read mBuf, so parseData must run right after getData, before
         * any other fetch replaces mBuf.
         */
        protected byte getByte(byte defaultVal) {
            return getByte(mBuf, defaultVal);
        }

        protected int getByte(int defaultVal) {
            return getByte(mBuf, defaultVal);
        }

        protected short getShort(short defaultVal) {
            return getShort(mBuf, defaultVal);
        }

        protected int getShort(int defaultVal) {
            return getShort(mBuf, defaultVal);
        }

        protected int getInt(int defaultVal) {
            return getInt(mBuf, defaultVal);
        }

        protected long getLong(long defaultVal) {
            return getLong(mBuf, defaultVal);
        }

        protected float getFloat(float defaultVal) {
            return getFloat(mBuf, defaultVal);
        }

        protected double getDouble(double defaultVal) {
            return getDouble(mBuf, defaultVal);
        }

        /**
         * Each read consumes bytes at the buffer's position, so the order of calls in parseData
         * must match the record layout. A null buffer returns defaultVal and consumes nothing; a
         * buffer that is too short throws, and updateData catches that.
         */
        protected byte getByte(ByteBuffer data, byte defaultVal) {
            byte res = defaultVal;
            if (null != data) {
                res = data.get();
            }
            return res;
        }

        /**
         * The byte is sign-extended to int, so a raw 0x80 becomes -128, not 128.
         */
        protected int getByte(ByteBuffer data, int defaultVal) {
            int res = defaultVal;
            if (null != data) {
                res = data.get();
            }
            return res;
        }

        protected short getShort(ByteBuffer data, short defaultVal) {
            short res = defaultVal;
            if (null != data) {
                res = data.getShort();
            }
            return res;
        }

        /**
         * Shorts are sign-extended the same way: a raw 0xFFFF gives -1.
         */
        protected int getShort(ByteBuffer data, int defaultVal) {
            int res = defaultVal;
            if (null != data) {
                res = data.getShort();
            }
            return res;
        }

        protected int getInt(ByteBuffer data, int defaultVal) {
            int res = defaultVal;
            if (null != data) {
                res = data.getInt();
            }
            return res;
        }

        protected long getLong(ByteBuffer data, long defaultVal) {
            long res = defaultVal;
            if (null != data) {
                res = data.getLong();
            }
            return res;
        }

        protected float getFloat(ByteBuffer data, float defaultVal) {
            float res = defaultVal;
            if (null != data) {
                res = data.getFloat();
            }
            return res;
        }

        protected double getDouble(ByteBuffer data, double defaultVal) {
            double res = defaultVal;
            if (null != data) {
                res = data.getDouble();
            }
            return res;
        }

        /**
         * Picks the log by reference identity: the buffer that is the current mBuf goes to
         * getDataLog, and any other, such as mIndBuf, goes to indDataLog.
         */
        protected void printData(ByteBuffer data, String prefix) {
            if (mBuf == data) {
                HydraDataManager.getDataLog(prefix);
            } else {
                HydraDataManager.indDataLog(prefix);
            }
        }

        protected void parseData(int sub) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", wont parse data, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
        }

        protected void getData(int sub) {
            getData(sub, mId, null);
        }

        protected void getData(int sub, int id) {
            getData(sub, id, null);
        }

        /**
         * mBuf always takes the new buffer, even for an invalid sub, so parseData reads it; mBuf0
         * and mBuf1 keep a per-subscription reference only for sub 0 and 1. A null result from
         * getHydraData is stored as well, and the parsers then fall back to their defaults.
         */
        protected void getData(int sub, int id, byte[] bytes) {
            ByteBuffer buf = HydraDataManager.this.getHydraData(sub, id, bytes);
            mBuf = buf;
            if (0 == sub) {
                mBuf0 = buf;
            } else if (1 == sub) {
                mBuf1 = buf;
            } else {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub is invalid, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
            }
        }

        /**
         * The fetch must come before the parse, because parseData reads the mBuf that getData
         * sets.
         */
        protected void getAndParseData(int sub) {
            getData(sub);
            parseData(sub);
        }

        /**
         * Passes bytes as the request payload, for example from getRequestBytesTimestamp, together
         * with this record's mId.
         */
        protected void getAndParseData(int sub, byte[] bytes) {
            getData(sub, mId, bytes);
            parseData(sub);
        }

        /**
         * Entry point for the getters. Any exception from the fetch, or from reading past the end
         * of the buffer, is logged and swallowed. The getter then returns the fields set before
         * the failure and the earlier values for the rest.
         */
        protected void updateData(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);;
            try {
                getAndParseData(sub);
            } catch (Exception e) {
                HydraDataManager.log("Happen Exception, " + ", sub = " + sub);
                HydraDataManager.log("Exception info: " + e);
                e.printStackTrace();
            }
        }

        protected void updateData(int sub, byte[] bytes) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId + ", request = " + bytes);;
            try {
                getAndParseData(sub, bytes);
            } catch (Exception e) {
                HydraDataManager.log("Happen Exception, " + ", sub = " + sub);
                HydraDataManager.log("Exception info: " + e);
                e.printStackTrace();
            }
        }

        /**
         * Returns the manager's result, or false when the clear throws.
         */
        protected boolean clearData(int sub, int id) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", id = " + id + ", mIndSub = " + mIndSub + ", mId = " + mId);;
            try {
                return HydraDataManager.this.clearHydraData(sub, id);
            } catch (Exception e) {
                HydraDataManager.log("Happen Exception, " + ", sub = " + sub);
                HydraDataManager.log("Exception info: " + e);
                e.printStackTrace();
            }
            return false;
        }

        /**
         * With mIndSub at 2 or more, both subscriptions are cleared; otherwise only mIndSub is, so
         * mIndSub 1 clears only sub 1.
         */
        protected void clearData() {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            if (mIndSub >= 2) {
                clearData(0, mId);
                clearData(1, mId);
            } else {
                clearData(mIndSub, mId);
            }
        }

        /**
         * Wraps data as the result of an AsyncResult with no user object and no exception, and
         * hands it to the Registrant. The Registrant delivers it to the Handler with the what and
         * object given to addItem. A missing target or missing data is logged and dropped.
         */
        protected void reportData(byte[] data) {
            if (null == mRegistrant) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mRegistrant is null, mIndSub = " + mIndSub + ", mId = " + mId);;
                return;
            }
            if (null == data) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", data is null, mIndSub = " + mIndSub + ", mId = " + mId);;
                return;
            }

            AsyncResult ar = new AsyncResult(null, data, null);
            mRegistrant.notifyRegistrant(ar);
        }

        /**
         * Any earlier target is removed first, including its registration with the manager, so one
         * object never holds two Registrants; the new one is then registered for indSub. The
         * return value comes from the manager, and mRegistrant stays set even when that returns
         * false.
         */
        public boolean addItem(int indSub, Handler h, int what, Object o) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indSub + ", mIndSub = " + mIndSub + ", mId = " + mId + ", hdl = " + h + ", what = " + what + ", obj = " + o);;
            if (null == h) {
                HydraDataManager.log("addItem, hdl is null");
                return false;
            }
            if (null != mRegistrant) {
                HydraDataManager.log("addItem, mRegistrant is exsit, removeItem at first.");
                removeItem();
            }
            mRegistrant = new Registrant(h, what, o);
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mRegistrant = " + mRegistrant);;
            return HydraDataManager.this.addIndItem(indSub, this);
        }

        /**
         * mRegistrant is cleared whatever the manager returns, so reportData stops delivering even
         * if the manager still lists this object.
         */
        public boolean removeItem() {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mRegistrant = " + mRegistrant);;
            boolean res = false;
            res = HydraDataManager.this.removeIndItem(this);
            mRegistrant = null;
            return res;
        }

        /**
         * Clears and drops the Registrant only; it does not call removeIndItem.
         */
        public void dispose() {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);;
            if (null != mRegistrant) {
                mRegistrant.clear();
                mRegistrant = null;
            }
        }

        /**
         * Accepts sub only when it is 0 or 1 and, if mIndSub is below 2, equal to mIndSub; it then
         * requires an indication buffer and a target. For example, mIndSub 1 with sub 0 fails,
         * mIndSub 2 with sub 0 passes, and sub 2 always fails.
         */
        protected boolean checkIndParam(int sub) {
            boolean invalid = false;
            if (mIndSub < 2 && mIndSub != sub) {
                invalid = true;
            }
            if (0 != sub && 1 != sub) {
                invalid = true;
            }
            if (invalid) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub is invalid, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return false;
            }
            if (null == mIndBuf) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndBuf is null, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);;
                return false;
            }
            if (null == mRegistrant) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mRegistrant is null, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);;
                return false;
            }
            return true;
        }
    }

    /**
     * Cell-info record of 7 bytes, read as an int, a short and a byte.
     */
    public class StatsParaDiagEventNr5gRrcCellInfo extends StatsParaBase{
        /**
         * 0xFFFF marks a value not yet read; it is also what a null buffer yields.
         */
        private int mSsbFreq = 0xFFFF;
        private int mPci = 0xFFFF;
        private int mBandWidth = 0xFFFF;
        public StatsParaDiagEventNr5gRrcCellInfo() {
            super(92);
        }

        /**
         * Every field is overwritten on each parse, so a null buffer resets all three to 0xFFFF
         * instead of keeping the previous values.
         */
        @Override
        protected void parseData(int sub) {
            /* Parse */
            mSsbFreq = getInt(0xFFFF);
            // The short and the byte are sign-extended, so a raw bandwidth byte of 0xFF reads as
            // -1.
            mPci = getShort(0xFFFF);
            mBandWidth = getByte(0xFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mSsbFreq = " + mSsbFreq + ", mPci = " + mPci + ", mBandWidth = " + mBandWidth);
        }

        /**
         * Each getter fetches and parses afresh before returning its one field, so reading all
         * three fields costs three fetches.
         */
        public int getNr5gFreq(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mSsbFreq;
        }

        public int getNr5gPci(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mPci;
        }

        public int getNr5gBandWidth(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mBandWidth;
        }
    }

    /**
     * Handover record of 15 bytes, read as a long time, a byte type, an int frequency and a short
     * PCI.
     */
    public class StatsParaDiagEventHandOver extends StatsParaBase{
        private long mHoTime = 0;
        private int mHoType = 0xFFFF;
        private int mFreq = 0xFFFF;
        private int mPci = 0xFFFF;
        public StatsParaDiagEventHandOver() {
            super(109);
        }

        @Override
        protected void parseData(int sub) {
            /* Parse */
            mHoTime = getLong(0);
            mHoType = getByte(0xFFFF);
            mFreq = getInt(0xFFFF);
            mPci = getShort(0xFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mHoTime = " + mHoTime + ", mHoType = " + mHoType + ", mFreq = " + mFreq + ", mPci = " + mPci);
            // Unlike the other records, this one is also written to the general log.
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mHoTime = " + mHoTime + ", mHoType = " + mHoType + ", mFreq = " + mFreq + ", mPci = " + mPci);
        }

        /**
         * Only getHOTime fetches. The other handover getters return what the last parse left,
         * which is 0xFFFF before any parse.
         */
        public long getHOTime(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mHoTime;
        }

        public int getHOType(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            return mHoType;
        }

        public int getHOFreq(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            return mFreq;
        }

        public int getHOPci(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            return mPci;
        }
    }

    /**
     * PDSCH statistics record of five bytes, a short and a float, 11 bytes in all.
     */
    public class StatsParaDiagLogLtePdschStatInd extends StatsParaBase {
        private int mVer = 0xFFFF;
        private int mPdschMcs = 0xFFFF;
        private int mPdschRb = 0xFFFF;
        private int mPdschMod = 0xFFFF;
        private int mNumLayersCrnti = 0xFFFF;
        /**
         * 0xFFFFFFFF is the int -1, and cast to float it is -1.0, so these defaults are negative
         * numbers.
         */
        private int mTbBytes = 0xFFFFFFFF;
        private float mBler = (float)0xFFFFFFFF;

        public StatsParaDiagLogLtePdschStatInd() {
            super(93);
        }

        @Override
        protected void parseData(int sub) {
            mVer = getByte(0xFFFF);
            mPdschMcs = getByte(0xFFFF);
            mPdschRb = getByte(0xFFFF);
            mPdschMod = getByte(0xFFFF);
            mNumLayersCrnti = getByte(0xFFFF);
            // The short is sign-extended into an int; with a null buffer, the default -1 is kept.
            mTbBytes = getShort(0xFFFFFFFF);
            mBler = getFloat((float)0xFFFFFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mVer = " + mVer + ", mPdschMcs = " + mPdschMcs + ", mPdschRb = " + mPdschRb + ", mPdschMod = " + mPdschMod + ", mNumLayersCrnti = " + mNumLayersCrnti + ", mTbBytes = " + mTbBytes + ", mBler = " + mBler);

            // This runs after logging, so the log shows the raw 0 while the getters return 0xFFFF.
            if (0 == mNumLayersCrnti) {
                mNumLayersCrnti = 0xFFFF;
            }
        }

        public int getLtePdschMcs(int sub) {
            int res = 0;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            res = mPdschMcs;

            // A result equal to 0xFF is reported as 0xFFFF, the value the field holds before any
            // parse.
            if (0xFF == res) {
                res = 0xFFFF;
            }

            return res;
        }

        public int getLtePdschRb(int sub) {
            int res = 0;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            res = mPdschRb;

            if (0xFF == res) {
                res = 0xFFFF;
            }

            return res;
        }

        public int getLtePdschMod(int sub) {
            int res = 0;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            res = mPdschMod;

            if (0xFF == res) {
                res = 0xFFFF;
            }

            return res;
        }

        public int getLteLayersNumForCrnti(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mNumLayersCrnti;
        }

        public int getLteTbBytes(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mTbBytes;
        }

        public float getLteBler(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mBler;
        }
    }

    /**
     * RRC configuration record of 25 bytes: an int, a short, two ints, a short and nine bytes.
     * Only the band and the downlink ARFCN have getters.
     */
    public class Nr5gRrcConfigurationInfo extends StatsParaBase{
        private int mVer = 0xFFFF;
        private int mPci = 0xFFFF;
        private int mArfcnDl = 0xFFFF;
        private int mArfcnUl = 0xFFFF;
        private int mBand = 0xFFFF;
        private int mBandType = 0xFFFF;
        private int mBwDl = 0xFFFF;
        private int mBwUl = 0xFFFF;
        private int mDlRbType = 0xFFFF;
        private int mDlRbPath = 0xFFFF;
        private int mDlRohcEnable = 0xFFFF;
        private int mUlRbType = 0xFFFF;
        private int mUlRbPath = 0xFFFF;
        private int mUlRohcEnable = 0xFFFF;
        public Nr5gRrcConfigurationInfo() {
            super(97);
        }

        /**
         * Every field is read even when unused, because each read advances the buffer and the
         * later fields depend on that position.
         */
        @Override
        protected void parseData(int sub) {
            mVer = getInt(0xFFFF);
            mPci = getShort(0xFFFF);
            mArfcnDl = getInt(0xFFFF);
            mArfcnUl = getInt(0xFFFF);
            mBand = getShort(0xFFFF);
            mBandType = getByte(0xFFFF);
            mBwDl = getByte(0xFFFF);
            mBwUl = getByte(0xFFFF);
            mDlRbType = getByte(0xFFFF);
            mDlRbPath = getByte(0xFFFF);
            mDlRohcEnable = getByte(0xFFFF);
            mUlRbType = getByte(0xFFFF);
            mUlRbPath = getByte(0xFFFF);
            mUlRohcEnable = getByte(0xFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mVer = " + mVer
                + ", mPci = " + mPci
                + ", mArfcnDl = " + mArfcnDl
                + ", mArfcnUl = " + mArfcnUl
                + ", mBand = " + mBand
                + ", mBandType = " + mBandType
                + ", mBwDl = " + mBwDl
                + ", mBwUl = " + mBwUl
                + ", mDlRbType = " + mDlRbType
                + ", mDlRbPath = " + mDlRbPath
                + ", mDlRohcEnable = " + mDlRohcEnable
                + ", mUlRbType = " + mUlRbType
                + ", mUlRbPath = " + mUlRbPath
                + ", mUlRohcEnable = " + mUlRohcEnable
                );
        }

        public int getNr5gBand(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mBand;
        }

        public int getNr5gDlArfcn(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mArfcnDl;
        }
    }

    /**
     * Indication-driven record that keeps its values across reads. Each reader's default is the
     * field's current value, so a null buffer leaves the earlier values in place.
     */
    public class StatsParaArrearsCardRecognition extends StatsParaBase{
        private byte mVersion = 0;
        private byte cause = 0;
        private short mnc = 0;
        private short mcc = 0;
        public StatsParaArrearsCardRecognition() {
            super(299);
        }

        /**
         * Takes the buffer as an argument so that it can read mIndBuf; it consumes 6 bytes, as two
         * bytes and two shorts.
         */
        protected void parseData(ByteBuffer data, int sub) {
            mVersion = getByte(data, mVersion);
            cause = getByte(data, cause);
            mnc = getShort(data, mnc);
            mcc = getShort(data, mcc);
            printData(data, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        /**
         * Once checkIndParam passes, parses mIndBuf and repacks the four values plus the
         * subscription into a 10-byte array, which reportData sends to the Handler. The array
         * holds 1+1+2+2 bytes for the fields and 4 for sub.
         */
        @Override
        public void reportIndData(int sub) {
            if (false == checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);
            byte[] data = new byte[10];
            ByteBuffer res = HydraDataManager.getBuffer(data);
            res.put(mVersion);
            res.put(cause);
            res.putShort(mnc);
            res.putShort(mcc);
            res.putInt(sub);
            reportData(data);
        }

        /**
         * Drops the Registrant first, then asks the manager to clear this record's id for the
         * subscriptions that mIndSub covers.
         */
        @Override
        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }
}
