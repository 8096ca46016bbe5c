/*
 * Wraps a set of modem statistics records in inner classes of HydraDataManager, each passing its
 * own integer to the StatsParaBase constructor. A caller asks a record for data, and the record
 * logs the request, calls updateData with a sub value, and then either returns the raw mBuf buffer
 * or returns a scalar field that its parseData override last wrote. Records with scalar fields
 * keep them as mutable instance state that starts at a sentinel and is overwritten on each parse.
 * Getters that take no sub parameter always call updateData with 0. The logging helpers are static
 * members of HydraDataManager, shared by every record.
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;

/**
 * The record classes are non-static inner classes, so each one must be created through a
 * HydraDataManager instance, for example manager.new ModemStatsLteMeasInfo().
 */
public class HydraDataManager {
    public class ModemStatsLteT3410ExpiryList extends StatsParaBase {
        public ModemStatsLteT3410ExpiryList() {
            super(0);
        }

        public ByteBuffer getLteT3410ExpiryList() {
            // The log line is written before updateData runs, so every request leaves a trace
            // whatever the refresh then does.
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            // Returns the instance's mBuf field itself; no copy is made here, so the caller shares
            // the buffer with this record.
            return this.mBuf;
        }
    }

    public class ModemStatsLteStaticFeatureCellInfo extends StatsParaBase {
        public ModemStatsLteStaticFeatureCellInfo() {
            super(296);
        }

        /**
         * Unlike the getters without a parameter, this one passes the caller's sub straight to
         * updateData.
         */
        public ByteBuffer getLteStaticFeatureCellInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteSnsSetDubiousCellInfo extends StatsParaBase {
        public ModemStatsLteSnsSetDubiousCellInfo() {
            super(257);
        }

        /**
         * Follows the same log, refresh and return-buffer pattern, and does no decoding of its
         * own; the caller must interpret the bytes.
         */
        public ByteBuffer getLteSnsSetDubiousCellInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteSnsRrcMitigationInfo extends StatsParaBase {
        public ModemStatsLteSnsRrcMitigationInfo() {
            super(363);
        }

        public ByteBuffer getLteSnsRrcMitigationInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    /**
     * A separate record from ModemStatsLteSnsInfo, built with its own constructor value, so the
     * two are refreshed and returned independently.
     */
    public class ModemStatsLteSnsInfoV2 extends StatsParaBase {
        public ModemStatsLteSnsInfoV2() {
            super(362);
        }

        public ByteBuffer getLteSnsInfoV2(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteSnsInfo extends StatsParaBase {
        public ModemStatsLteSnsInfo() {
            super(253);
        }

        public ByteBuffer getLteSnsInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    /**
     * Kept apart from ModemStatsLteSnsDataStallInfo; each has its own mBuf, so reading one does
     * not refresh the other.
     */
    public class ModemStatsLteSnsDataStallInfoV2 extends StatsParaBase {
        public ModemStatsLteSnsDataStallInfoV2() {
            super(361);
        }

        public ByteBuffer getLteSnsDataStallInfoV2(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteSnsDataStallInfo extends StatsParaBase {
        public ModemStatsLteSnsDataStallInfo() {
            super(255);
        }

        public ByteBuffer getLteSnsDataStallInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteRssiSigPathInfo extends StatsParaBase {
        public ModemStatsLteRssiSigPathInfo() {
            super(216);
        }

        /**
         * Takes no sub, so the buffer always reflects the refresh made with 0.
         */
        public ByteBuffer getLteRssiAndSigPathInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    /**
     * Decodes three scalars, each exposed through its own getter that refreshes before reading; -1
     * marks a field that no parse has written yet.
     */
    public class ModemStatsLteRrcStateChange extends StatsParaBase {
        /**
         * Only the value 1 counts as active; the initial -1, 0 and any other value make
         * isLteRrcActive return false.
         */
        private int mRrcActiveFlag = -1;
        /**
         * Stays -1 until the first parse, so a caller cannot tell "never parsed" apart from a
         * parsed -1.
         */
        private int mRrcActiveTimeMs = -1;
        private int mRrcSetupCount = -1;

        public ModemStatsLteRrcStateChange() {
            super(127);
        }

        /**
         * Reads active time, setup count and then the flag, a different order from the field
         * declarations. No offset is passed to the read helpers, so the order of the calls alone
         * decides which value lands in which field, and swapping two lines would put the values in
         * the wrong fields. Each read gets -1, which matches the fields' initial value.
         */
        @Override
        protected void parseData(int sub) {
            this.mRrcActiveTimeMs = getInt(-1);
            this.mRrcSetupCount = getInt(-1);
            this.mRrcActiveFlag = getByte(-1);
            // Logs all three decoded values with sub, so the log shows one parse result per sub.
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub + ", mRrcActiveTimeMs = " + this.mRrcActiveTimeMs + ", mRrcSetupCount = " + this.mRrcSetupCount + ", mRrcActiveFlag = " + this.mRrcActiveFlag);
        }

        public boolean isLteRrcActive(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Example: a parsed flag of 1 returns true, while a flag of 0, or the -1 left when no
            // parse has run, returns false.
            if (1 == this.mRrcActiveFlag) {
                return true;
            }
            return false;
        }

        /**
         * Each getter calls updateData on its own, so reading the time and then the count makes
         * two separate refreshes rather than one.
         */
        public int getLteRrcActiveTime(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mRrcActiveTimeMs;
        }

        public int getLteRrcSetupCount(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mRrcSetupCount;
        }

        /**
         * Uses log rather than getDataLog. It passes 127, the same value given to super, to
         * clearData and returns clearData's boolean unchanged.
         */
        public boolean clearLteRrcStateData(int sub) {
            log(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            return clearData(sub, 127);
        }
    }

    public class ModemStatsLteRlfList extends StatsParaBase {
        public ModemStatsLteRlfList() {
            super(4);
        }

        /**
         * Takes sub, unlike ModemStatsLteRlfInfo below, whose getter always refreshes with 0.
         */
        public ByteBuffer getLteRlfOfWeakSignalList(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteRlfInfo extends StatsParaBase {
        public ModemStatsLteRlfInfo() {
            super(133);
        }

        /**
         * Always refreshes with 0; a different sub cannot be requested through this getter.
         */
        public ByteBuffer getLteRlfInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteRfBandAndAntennaNumberInfo extends StatsParaBase {
        public ModemStatsLteRfBandAndAntennaNumberInfo() {
            super(204);
        }

        /**
         * Forwards sub and returns the raw buffer; band and antenna values are not decoded here.
         */
        public ByteBuffer getLteRfBandAndAntennaNumberInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteReselThresholdInfo extends StatsParaBase {
        public ModemStatsLteReselThresholdInfo() {
            super(316);
        }

        /**
         * Refreshes with 0 and hands back mBuf; the caller decodes the threshold layout itself.
         */
        public ByteBuffer getLteReselThresholdInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteReselBandAndRsrpInfo extends StatsParaBase {
        public ModemStatsLteReselBandAndRsrpInfo() {
            super(319);
        }

        public ByteBuffer getLteReselBandAndRsrpInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteRachFailRateInfo extends StatsParaBase {
        public ModemStatsLteRachFailRateInfo() {
            super(338);
        }

        /**
         * Shares the name stem of ModemStatsLteRachFailInfo but has its own constructor value and
         * its own buffer.
         */
        public ByteBuffer getLteRachFailRateInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteRachFailInfo extends StatsParaBase {
        public ModemStatsLteRachFailInfo() {
            super(134);
        }

        public ByteBuffer getLteRachFailInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLtePdcpUlDataList extends StatsParaBase {
        public ModemStatsLtePdcpUlDataList() {
            super(168);
        }

        /**
         * The uplink and downlink PDCP lists are separate records with separate buffers, so each
         * direction is refreshed on its own.
         */
        public ByteBuffer getLtePdcpUlDataList(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLtePdcpDlDataList extends StatsParaBase {
        public ModemStatsLtePdcpDlDataList() {
            super(166);
        }

        public ByteBuffer getLtePdcpDlDataList(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNrBandAndTxPowerInfo extends StatsParaBase {
        public ModemStatsLteNrBandAndTxPowerInfo() {
            super(265);
        }

        /**
         * Replaces getAndParseData with a call to getData followed by a log line. No parse step
         * follows, so this record keeps no decoded fields and callers work only with mBuf.
         */
        @Override
        public void getAndParseData(int sub) {
            getData(sub);
            // The static helpers are called through HydraDataManager explicitly. Concatenating
            // mBuf logs the buffer object's string form, not its bytes.
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mBuf = " + this.mBuf);
        }

        public ByteBuffer getLteNrBandAndTxPowerInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNrBandAndSinrInfo extends StatsParaBase {
        public ModemStatsLteNrBandAndSinrInfo() {
            super(267);
        }

        /**
         * Same fetch-and-log override as the band and Tx power record: getData only, with no
         * decoding into fields.
         */
        @Override
        public void getAndParseData(int sub) {
            getData(sub);
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mBuf = " + this.mBuf);
        }

        public ByteBuffer getLteNrBandAndSinrInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNrBandAndRsrpInfo extends StatsParaBase {
        public ModemStatsLteNrBandAndRsrpInfo() {
            super(266);
        }

        /**
         * Again getData plus a log, with nothing parsed, so the RSRP values stay inside mBuf for
         * the caller.
         */
        @Override
        public void getAndParseData(int sub) {
            getData(sub);
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mBuf = " + this.mBuf);
        }

        public ByteBuffer getLteNrBandAndRsrpInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNrBandAndFbrxPowerInfo extends StatsParaBase {
        public ModemStatsLteNrBandAndFbrxPowerInfo() {
            super(347);
        }

        /**
         * Follows the same override as the other LTE/NR band records; a change to one should be
         * mirrored in the others.
         */
        @Override
        public void getAndParseData(int sub) {
            getData(sub);
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mBuf = " + this.mBuf);
        }

        public ByteBuffer getLteNrBandAndFbrxPowerInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNlicEngineActiveInfo extends StatsParaBase {
        public ModemStatsLteNlicEngineActiveInfo() {
            super(243);
        }

        /**
         * Forwards sub; the returned buffer is this record's own mBuf.
         */
        public ByteBuffer getLteNlicEngineActiveInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNasRejectList extends StatsParaBase {
        public ModemStatsLteNasRejectList() {
            super(143);
        }

        /**
         * The three NAS reject records use different constructor values and are refreshed
         * separately; this one always uses 0.
         */
        public ByteBuffer getLteNasRejectList() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNasRejectInfo extends StatsParaBase {
        public ModemStatsLteNasRejectInfo() {
            super(141);
        }

        public ByteBuffer getLteNasRejectInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNasRejectForDfsList extends StatsParaBase {
        public ModemStatsLteNasRejectForDfsList() {
            super(228);
        }

        /**
         * A record distinct from ModemStatsLteNasRejectList, even though both return a list-style
         * buffer for sub 0.
         */
        public ByteBuffer getLteNasRejectForDfsList() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteNasEmmStateList extends StatsParaBase {
        public ModemStatsLteNasEmmStateList() {
            super(198);
        }

        /**
         * Passes sub through, unlike the other NAS records in this file.
         */
        public ByteBuffer getLteNasEmmStateList(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    public class ModemStatsLteMsg1AndMsg3SendFailInfo extends StatsParaBase {
        public ModemStatsLteMsg1AndMsg3SendFailInfo() {
            super(336);
        }

        /**
         * Refreshes with 0 and returns the raw buffer for the caller to decode.
         */
        public ByteBuffer getLteMsg1AndMsg3SendFailInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

    public class ModemStatsLteMl1IratMeasList extends StatsParaBase {
        public ModemStatsLteMl1IratMeasList() {
            super(202);
        }

        public ByteBuffer getLteMl1IratMeasList(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
            return this.mBuf;
        }
    }

    /**
     * Decodes thirteen scalar fields. Each one starts at 65535 and gets 65535 as the fallback
     * argument, so a returned 65535 is indistinguishable from a field that was never parsed.
     */
    public class ModemStatsLteMeasInfo extends StatsParaBase {
        private int mCellId = 65535;
        private int mDlBandwidth = 65535;
        private int mEarfcn = 65535;
        private int mFreqBandInd = 65535;
        private int mMcc = 65535;
        private int mMnc = 65535;
        private int mPci = 65535;
        private int mRsrp = 65535;
        private int mRsrq = 65535;
        private int mRssi = 65535;
        private int mSnr = 65535;
        private int mTac = 65535;
        private int mUlBandwidth = 65535;

        public ModemStatsLteMeasInfo() {
            super(30);
        }

        /**
         * Reads in a fixed sequence: MCC, MNC, cell id, TAC, EARFCN, PCI, RSRP, RSRQ, RSSI, SNR,
         * band indicator, DL and UL bandwidth. That is seven getShort calls, two getInt calls and
         * four getByte calls. No offsets are passed, so inserting or reordering a read shifts
         * every later field.
         */
        @Override
        protected void parseData(int sub) {
            this.mMcc = getShort(65535);
            this.mMnc = getShort(65535);
            // Cell id and EARFCN are the only two fields read with getInt; the others use the
            // short or byte helpers.
            this.mCellId = getInt(65535);
            this.mTac = getShort(65535);
            this.mEarfcn = getInt(65535);
            this.mPci = getShort(65535);
            this.mRsrp = getShort(65535);
            this.mRsrq = getShort(65535);
            this.mRssi = getShort(65535);
            // The last four reads use getByte but still store into int fields with the same 65535
            // fallback.
            this.mSnr = getByte(65535);
            this.mFreqBandInd = getByte(65535);
            this.mDlBandwidth = getByte(65535);
            this.mUlBandwidth = getByte(65535);
            // Logs every decoded field with sub in one line, useful for checking the read order
            // against real data.
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub + ", mMcc = " + this.mMcc + ", mMnc = " + this.mMnc + ", mCellId = " + this.mCellId + ", mTac = " + this.mTac + ", mEarfcn = " + this.mEarfcn + ", mPci = " + this.mPci + ", mRsrp = " + this.mRsrp + ", mRsrq = " + this.mRsrq + ", mRssi = " + this.mRssi + ", mSnr = " + this.mSnr + ", mFreqBandInd = " + this.mFreqBandInd + ", mDlBandwidth = " + this.mDlBandwidth + ", mUlBandwidth = " + this.mUlBandwidth);
        }

        /**
         * Each of the thirteen getters calls updateData before it reads. Collecting a full cell
         * snapshot therefore makes thirteen refresh calls rather than one.
         */
        public int getLteMcc(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mMcc;
        }

        public int getLteMnc(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mMnc;
        }

        public int getLteCellId(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mCellId;
        }

        public int getLteTac(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mTac;
        }

        public int getLteEarfcn(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mEarfcn;
        }

        public int getLtePci(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mPci;
        }

        /**
         * Returns the value exactly as parsed; no unit conversion or range check is applied here.
         */
        public int getLteRsrp(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mRsrp;
        }

        public int getLteRsrq(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mRsrq;
        }

        public int getLteRssi(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mRssi;
        }

        /**
         * SNR is one of the getByte fields, so its value comes from the byte helper and is widened
         * to int.
         */
        public int getLteSnr(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mSnr;
        }

        public int getLteFreqBandInd(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mFreqBandInd;
        }

        public int getLteDlBandwidth(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mDlBandwidth;
        }

        /**
         * Like every getter in this record, it returns 65535 when no parse has overwritten the
         * field.
         */
        public int getLteUlBandwidth(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return this.mUlBandwidth;
        }
    }

    public class ModemStatsLteMcsInfo extends StatsParaBase {
        public ModemStatsLteMcsInfo() {
            super(185);
        }

        /**
         * Takes no sub and always refreshes with 0 before returning the shared mBuf.
         */
        public ByteBuffer getLteMcsInfo() {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(0);
            return this.mBuf;
        }
    }

}
