/*
 * Parses NR5G, LTE and GSM radio data through two kinds of nested class, all built on
 * StatsParaBase. The indication classes read mIndBuf in parseData, and reportIndData then writes
 * the same fields, in the same order, into a fixed-size array with the subscription index
 * appended, and hands it to reportData. The diagnostic log classes fill cached fields in
 * parseData(int) through base readers that take a fallback value. Their public getters call
 * updateData(sub) before returning those fields. In every parseData the read order follows the
 * data layout, so reordering reads shifts every later field.
 */
package com.xiaomi.mirilhook;

import java.nio.ByteBuffer;

/*
 * Nested stats classes that parse indication and diagnostic log data for NR5G, LTE and GSM
 * recognition and report or log the parsed values. In the diagnostic log classes 65535
 * (and 255 where a value was read as a byte or float) marks an invalid value.
 */
public class HydraDataManager {

    /**
     * Holds one NR5G recognition indication, decoded field by field and then re-emitted in the
     * same layout.
     */
    public class StatsParaNr5gHsrRecognition extends StatsParaBase {

        /**
         * Four bytes wide here, where the single-byte mVersion of the other indication classes is
         * one, so the widths of all fields below must match the incoming layout exactly.
         */
        private int mVersion = 0;
        private short mcc = 0;
        private short mnc = 0;
        private int tac = 0;
        private long cell_id = 0;
        private int dl_earfcn = 0;
        private short pci = 0;
        private int band = 0;
        private byte scs = 0;

        public StatsParaNr5gHsrRecognition() {
            super(263);
        }

        /**
         * Reads the fields strictly in declaration order, nine values totalling 31 bytes, and each
         * read picks up where the previous one ended. Each helper also receives the field's
         * current value, so the caller never gets a half-filled set of fields.
         */
        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getInt(bf, mVersion);
            mcc = getShort(bf, mcc);
            mnc = getShort(bf, mnc);
            tac = getInt(bf, tac);
            cell_id = getLong(bf, cell_id);
            dl_earfcn = getInt(bf, dl_earfcn);
            pci = getShort(bf, pci);
            band = getInt(bf, band);
            scs = getByte(bf, scs);
            // The log line is built only after every field is read, so it reflects the complete
            // parsed state for this sub.
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            // Rejects the call before touching mIndBuf, so a bad sub or a missing indication
            // leaves the previous field values untouched and nothing is reported.
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // 31 bytes of payload (4+2+2+4+8+4+2+4+1) plus 4 for the trailing int sub. Adding or
            // widening a field means changing this size, or the puts below run past the end of the
            // array.
            byte[] data = new byte[31 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.putInt(mVersion);
            buf.putShort(mcc);
            buf.putShort(mnc);
            buf.putInt(tac);
            buf.putLong(cell_id);
            buf.putInt(dl_earfcn);
            buf.putShort(pci);
            buf.putInt(band);
            buf.put(scs);
            // The subscription index always goes last, after the single-byte scs, so a reader of
            // the report finds it at offset 31.
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            // Base cleanup runs first. The log then shows mIndSub and mId as the base dispose left
            // them, and clearData runs last.
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Carries only a one-byte version, so the report is that byte followed by sub.
     */
    public class StatsParaNr5g22MimoError extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaNr5g22MimoError() {
            super(23);
        }

        /**
         * Only the version byte is consumed. printData receives the buffer as well, so any
         * remaining content still reaches the log.
         */
        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // One version byte plus the 4-byte sub gives 5 bytes. Here sub sits at offset 1.
            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            // Same teardown order as the other indication classes: base dispose, log, then
            // clearData.
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * LTE variant of the recognition indication. Its field widths differ from the NR5G one:
     * version is a byte, tac a short, and cell_id an int rather than a long.
     */
    public class StatsParaLteHsrRecognition extends StatsParaBase {

        private byte mVersion = 0;
        private short mcc = 0;
        private short mnc = 0;
        private short tac = 0;
        private int cell_id = 0;
        private int dl_earfcn = 0;
        private short pci = 0;
        private int band = 0;

        public StatsParaLteHsrRecognition() {
            super(264);
        }

        /**
         * Eight reads totalling 21 bytes (1+2+2+2+4+4+2+4). This order matches the puts in
         * reportIndData.
         */
        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            mcc = getShort(bf, mcc);
            mnc = getShort(bf, mnc);
            tac = getShort(bf, tac);
            cell_id = getInt(bf, cell_id);
            dl_earfcn = getInt(bf, dl_earfcn);
            pci = getShort(bf, pci);
            band = getInt(bf, band);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // 21 payload bytes plus the 4-byte sub gives 25. Any width change in parseData must be
            // reflected here and in the matching put.
            byte[] data = new byte[21 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putShort(mcc);
            buf.putShort(mnc);
            buf.putShort(tac);
            buf.putInt(cell_id);
            buf.putInt(dl_earfcn);
            buf.putShort(pci);
            buf.putInt(band);
            // Appended after band, so sub lands at offset 21 in the reported array.
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Event indication that carries nothing but a version byte, reported as version then sub.
     */
    public class StatsParaLteEventRecognition extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaLteEventRecognition() {
            super(226);
        }

        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            // Without this guard parseData would read a buffer that checkIndParam has not
            // validated for this sub.
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // Same 5-byte layout as the other version-only indications: the byte at offset 0, the
            // int sub at offset 1.
            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Version-only LTE indication. It is reported the same way as the event and MIMO classes, and
     * only the constructor's id differs.
     */
    public class StatsParaLteBasementRecognition extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaLteBasementRecognition() {
            super(225);
        }

        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            // The parse must finish before the array is built, because the array is filled from
            // the fields parseData just set.
            parseData(mIndBuf, sub);

            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * GSM counterpart of the version-only indications, with the same parse, report and dispose
     * sequence.
     */
    public class StatsParaGsmBasementRecognition extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaGsmBasementRecognition() {
            super(223);
        }

        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            // Fills mVersion from mIndBuf. The next three lines copy it plus sub into a fresh
            // 5-byte array.
            parseData(mIndBuf, sub);

            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            // Clears base state before this class's own data, matching every other class in this
            // file.
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Caches NR5G uplink PUSCH power figures from a diagnostic log. Every field starts at 65535,
     * so a getter called before any successful parse reports the invalid marker.
     */
    public class StatsParaDiagLogNr5gMacUlPhyPowerB8D2 extends StatsParaBase {

        private int mVer = 65535;
        private int mSubVer = 65535;
        private int mPuschTx = 65535;
        private int mPuschPathLoss = 65535;
        private int mPucchTx = 65535;
        private int mPucchPathLoss = 65535;

        public StatsParaDiagLogNr5gMacUlPhyPowerB8D2() {
            super(99);
        }

        @Override
        protected void parseData(int sub) {
            // Read order is int version, byte sub-version, then two shorts. mSubVer is consumed so
            // that the PUSCH values are taken from the right position, and it also appears in the
            // log.
            mVer = getInt(65535);
            mSubVer = getByte(65535);
            // A short value of 255 is later treated as invalid by the getter; any other value,
            // negative ones included, passes through unchanged.
            mPuschTx = getShort(65535);
            mPuschPathLoss = getShort(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mSubVer = " + mSubVer
                    + ", mPuschTx = " + mPuschTx + ", mPuschPathLoss = " + mPuschPathLoss
                    + ", mPucchTx = " + mPucchTx + ", mPucchPathLoss = " + mPucchPathLoss);
        }

        public int getNr5gPuschTx(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            // Refreshes the cached fields for sub before the read. If nothing new was parsed, the
            // last cached value is returned.
            updateData(sub);
            // Folds the byte-sized invalid marker into the common one: 255 returns 65535, and 23
            // returns 23.
            return 255 == mPuschTx
                    ? 65535 : mPuschTx;
        }

        public int getNr5gPuschPathLoss(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Same mapping as the Tx getter: 255 becomes 65535, and 65535 itself stays 65535.
            return 255 == mPuschPathLoss
                    ? 65535 : mPuschPathLoss;
        }

        public int getNr5gPucchTx(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Returns 65535 when the cached value is the 255 marker or still holds its initial
            // 65535.
            return 255 == mPucchTx
                    ? 65535 : mPucchTx;
        }

        public int getNr5gPucchPathLoss(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // As with the other getters, only the exact value 255 is remapped; 254 or 256 are
            // returned as is.
            return 255 == mPucchPathLoss
                    ? 65535 : mPucchPathLoss;
        }
    }

    /**
     * Caches NR5G uplink Tx power, MTPL and pathloss for PUSCH, PUCCH, SRS and PRACH. Each value
     * is read as a float and kept alongside a truncated int copy.
     */
    public class StatsParaDiagLogNr5gMacUlPhyPower extends StatsParaBase {

        private int mVer = 65535;
        private int mPuschTx = 65535;
        private int mPucchTx = 65535;
        private int mSrsTx = 65535;
        private int mPrachTx = 65535;
        private float mPuschTxFloat = 255.0F;
        private float mPucchTxFloat = 255.0F;
        private float mSrsTxFloat = 255.0F;
        private float mPrachTxFloat = 255.0F;
        private int mPuschMtpl = 65535;
        private int mPucchMtpl = 65535;
        private int mSrsMtpl = 65535;
        private int mPrachMtpl = 65535;
        private float mPuschMtplFloat = 255.0F;
        private float mPucchMtplFloat = 255.0F;
        private float mSrsMtplFloat = 255.0F;
        private float mPrachMtplFloat = 255.0F;
        private int mPuschPathloss = 65535;
        private int mPucchPathloss = 65535;
        private int mSrsPathloss = 65535;
        private int mPrachPathloss = 65535;
        private float mPuschPathlossFloat = 255.0F;
        private float mPucchPathlossFloat = 255.0F;
        private float mSrsPathlossFloat = 255.0F;
        private float mPrachPathlossFloat = 255.0F;

        public StatsParaDiagLogNr5gMacUlPhyPower() {
            super(90);
        }

        @Override
        protected void parseData(int sub) {
            // The version decides the whole layout. Only 0 is parsed; any other value skips all
            // twelve floats.
            mVer = getInt(65535);
            if (0 == mVer) {
                // Twelve floats are read in a fixed order: four Tx values, four MTPL values, then
                // four pathloss values, each group ordered PUSCH, PUCCH, SRS, PRACH.
                mPuschTxFloat = getFloat(255.0F);
                mPucchTxFloat = getFloat(255.0F);
                mSrsTxFloat = getFloat(255.0F);
                mPrachTxFloat = getFloat(255.0F);
                mPuschMtplFloat = getFloat(255.0F);
                mPucchMtplFloat = getFloat(255.0F);
                mSrsMtplFloat = getFloat(255.0F);
                mPrachMtplFloat = getFloat(255.0F);
                mPuschPathlossFloat = getFloat(255.0F);
                mPucchPathlossFloat = getFloat(255.0F);
                mSrsPathlossFloat = getFloat(255.0F);
                mPrachPathlossFloat = getFloat(255.0F);
                // A float equal to 255.0F is skipped, so the int copy keeps the value from the
                // previous parse, or 65535 if none. Otherwise the cast truncates toward zero:
                // 23.7F becomes 23 and -3.5F becomes -3.
                if (255.0F != mPuschTxFloat) {
                    mPuschTx = (int) mPuschTxFloat;
                }
                if (255.0F != mPucchTxFloat) {
                    mPucchTx = (int) mPucchTxFloat;
                }
                if (255.0F != mSrsTxFloat) {
                    mSrsTx = (int) mSrsTxFloat;
                }
                if (255.0F != mPrachTxFloat) {
                    mPrachTx = (int) mPrachTxFloat;
                }
                if (255.0F != mPuschMtplFloat) {
                    mPuschMtpl = (int) mPuschMtplFloat;
                }
                if (255.0F != mPucchMtplFloat) {
                    mPucchMtpl = (int) mPucchMtplFloat;
                }
                if (255.0F != mSrsMtplFloat) {
                    mSrsMtpl = (int) mSrsMtplFloat;
                }
                if (255.0F != mPrachMtplFloat) {
                    mPrachMtpl = (int) mPrachMtplFloat;
                }
                if (255.0F != mPuschPathlossFloat) {
                    mPuschPathloss = (int) mPuschPathlossFloat;
                }
                if (255.0F != mPucchPathlossFloat) {
                    mPucchPathloss = (int) mPucchPathlossFloat;
                }
                if (255.0F != mSrsPathlossFloat) {
                    mSrsPathloss = (int) mSrsPathlossFloat;
                }
                if (255.0F != mPrachPathlossFloat) {
                    mPrachPathloss = (int) mPrachPathlossFloat;
                }
            } else {
                // For an unsupported version the int copies are reset to the invalid marker, so
                // stale values from an earlier version-0 parse are not reported. The float fields
                // are left as they were.
                mPuschTx = 65535;
                mPucchTx = 65535;
                mSrsTx = 65535;
                mPrachTx = 65535;
                mPuschMtpl = 65535;
                mPucchMtpl = 65535;
                mSrsMtpl = 65535;
                mPrachMtpl = 65535;
                mPuschPathloss = 65535;
                mPucchPathloss = 65535;
                mSrsPathloss = 65535;
                mPrachPathloss = 65535;
            }
            // The log shows the int copies after conversion, not the raw floats.
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mPuschTx = " + mPuschTx
                    + ", mPucchTx = " + mPucchTx + ", mSrsTx = " + mSrsTx + ", mPrachTx = " + mPrachTx
                    + ", mPuschMtpl = " + mPuschMtpl + ", mPucchMtpl = " + mPucchMtpl
                    + ", mSrsMtpl = " + mSrsMtpl + ", mPrachMtpl = " + mPrachMtpl
                    + ", mPuschPathloss = " + mPuschPathloss + ", mPucchPathloss = " + mPucchPathloss
                    + ", mSrsPathloss = " + mSrsPathloss + ", mPrachPathloss = " + mPrachPathloss);
        }

        public int getNr5gPuschTx(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // The int copy can still equal 255 after conversion: a float of 255.4F is not the
            // 255.0F marker, but it truncates to 255, and this getter then reports 65535.
            return 255 == mPuschTx
                    ? 65535 : mPuschTx;
        }
    }

    /**
     * Caches the serving-beam RSRP and RSRQ as floats, with 65535.0F as the initial and fallback
     * value.
     */
    public class StatsParaDiagLogNr5gMacSrvBeam extends StatsParaBase {

        private int mVer = 65535;
        private float mRsrp = 65535.0F;
        private float mRsrq = 65535.0F;

        public StatsParaDiagLogNr5gMacSrvBeam() {
            super(91);
        }

        @Override
        protected void parseData(int sub) {
            // The int version is read but not checked, so both floats are always taken from the
            // positions that follow it.
            mVer = getInt(65535);
            mRsrp = getFloat(65535.0F);
            mRsrq = getFloat(65535.0F);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mRsrp = " + mRsrp + ", mRsrq = " + mRsrq);
        }

        public float getNr5gRsrp(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Returned as is, with no remapping: callers must compare against 65535.0F themselves
            // to detect an invalid value.
            return mRsrp;
        }

        public float getNr5gRsrq(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mRsrq;
        }
    }

    /**
     * Caches the timing advance from an NR5G RACH attempt log.
     */
    public class StatsParaDiagLogNr5gMacRachAttempt extends StatsParaBase {

        private int mVer = 65535;
        private int mTA = 65535;

        public StatsParaDiagLogNr5gMacRachAttempt() {
            super(86);
        }

        @Override
        protected void parseData(int sub) {
            mVer = getInt(65535);
            // The TA is read as a short after the int version, with 65535 as its fallback.
            mTA = getShort(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mTA = " + mTA);
        }

        public int getNr5gTA(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Unlike the power getters, no 255 remapping is done, so a TA of 255 is returned as
            // 255.
            return mTA;
        }
    }

    /**
     * Caches PDSCH modulation, MCS and layer count, each read as a single byte after the int
     * version.
     */
    public class StatsParaDiagLogNr5gMacPdschStatus extends StatsParaBase {

        private int mVer = 65535;
        private int mMod = 65535;
        private int mMcs = 65535;
        private int mNumLayersCrnti = 65535;

        public StatsParaDiagLogNr5gMacPdschStatus() {
            super(87);
        }

        @Override
        protected void parseData(int sub) {
            mVer = getInt(65535);
            // Three consecutive bytes: modulation, MCS, then the number of layers for C-RNTI.
            mMod = getByte(65535);
            mMcs = getByte(65535);
            mNumLayersCrnti = getByte(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mMod = " + mMod
                    + ", mMcs = " + mMcs + ", mNumLayersCrnti = " + mNumLayersCrnti);
            // The check comes after the log, so the log shows the raw 0 while callers see 65535. A
            // layer count of 0 is treated as invalid.
            if (0 == mNumLayersCrnti) {
                mNumLayersCrnti = 65535;
            }
        }

        public int getNr5gPdschMod(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // The byte marker 255 maps to 65535. A modulation value of 2, for example, is returned
            // unchanged.
            return 255 == mMod
                    ? 65535 : mMod;
        }

        public int getNr5gPdschMcs(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // The same 255-to-65535 mapping is applied to MCS, so a valid MCS such as 27 passes
            // through.
            return 255 == mMcs
                    ? 65535 : mMcs;
        }

        public int getNr5gLayersNumForCrnti(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // No 255 check here. Only the 0-to-65535 mapping from parseData applies, so a raw 255
            // is returned as 255.
            return mNumLayersCrnti;
        }
    }

}
