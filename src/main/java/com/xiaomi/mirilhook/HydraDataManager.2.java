/*
 * Gathers one object per modem statistic into a single manager, together with a few settings that
 * every instance shares. The inner classes shown here are non-static, so each can exist only
 * through an enclosing HydraDataManager. The public fields create one of each, in declaration
 * order, while that manager is constructed. Every getter follows the same sequence: build a label
 * from getCurrentMethodName() and getCurrentClassName(), pass it to the static getDataLog, call
 * the inherited updateData, then return the inherited mBuf. Callers reach the data through the
 * public fields, for example manager.mModemStatsLteRlfInfo.getLteRlfInfo().
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Creating an instance is not cheap in allocations. Every public field initializer below runs,
 * building one object per statistic before any constructor body executes.
 */
public class HydraDataManager {
    /**
     * SUB_0 and SUB_1 are the two single indices, 0 and 1. SUB_ALL takes the next value, 2, so it
     * can never equal either single index.
     */
    private static final int SUB_0 = 0;
    private static final int SUB_1 = 1;
    private static final int SUB_ALL = 2;

    /**
     * The masks parallel the indices: index n maps to bit 1 << n. So SUB_0 gives 0x0001 and SUB_1
     * gives 0x0002.
     */
    private static final int SUB_MASK_0 = 0x0001;
    private static final int SUB_MASK_1 = 0x0002;
    /**
     * The OR of both bits is 0x0001 | 0x0002 = 0x0003. A test such as (mask & SUB_MASK_1) != 0 is
     * therefore true for both SUB_MASK_1 and SUB_MASK_ALL.
     */
    private static final int SUB_MASK_ALL = SUB_MASK_0 | SUB_MASK_1;

    // Each getter below logs the call, refreshes the buffer and returns it.
    public class ModemStatsLteRlfInfo extends StatsParaBase {
        /**
         * Public, unlike most SIZE constants here, so outside code can read
         * ModemStatsLteRlfInfo.SIZE. It is a compile-time constant, which is what allows a
         * non-static inner class to declare a static field.
         */
        public static final int SIZE = 133;

        public ModemStatsLteRlfInfo() {
            // Passes 133 to the StatsParaBase constructor, which decides how that size is used.
            super(SIZE);
        }

        /**
         * Each call re-runs updateData(0) before returning. The returned reference is whatever
         * mBuf holds after that call; this method creates no new buffer itself.
         */
        public ByteBuffer getLteRlfInfo() {
            // Logging comes first, so the message is produced even if updateData then throws.
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            // The argument is fixed at 0 here. Compare ModemStatsLteRlfList, whose getter forwards
            // a caller-supplied value instead.
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteRachFailInfo extends StatsParaBase {
        /**
         * Also public, so ModemStatsLteRachFailInfo.SIZE (134) is readable from outside. The
         * remaining inner classes keep SIZE private.
         */
        public static final int SIZE = 134;

        public ModemStatsLteRachFailInfo() {
            super(SIZE);
        }

        public ByteBuffer getLteRachFailInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            // Same order as the other getters: log, then updateData(0), then return mBuf.
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteNasRejectInfo extends StatsParaBase {
        /**
         * Private, so only this class and the enclosing HydraDataManager can read it; Java grants
         * nested-class private access within the top-level class.
         */
        private static final int SIZE = 141;

        public ModemStatsLteNasRejectInfo() {
            super(SIZE);
        }

        public ByteBuffer getLteNasRejectInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            // updateData runs on every call, so two calls in a row both refresh before returning.
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteNasRejectList extends StatsParaBase {
        /**
         * 143 is handed to the base constructor exactly as in the classes above.
         */
        private static final int SIZE = 143;

        public ModemStatsLteNasRejectList() {
            super(SIZE);
        }

        public ByteBuffer getLteNasRejectList() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteNasRejectForDfsList extends StatsParaBase {
        /**
         * 228 is passed through super(SIZE) like the rest. Only the size and the getter name
         * distinguish this class from its siblings.
         */
        private static final int SIZE = 228;

        public ModemStatsLteNasRejectForDfsList() {
            super(SIZE);
        }

        public ByteBuffer getLteNasRejectForDfsList() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            // The fixed 0 argument matches the non-list getters; the List suffix in the name does
            // not change what is passed.
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteT3410ExpiryList extends StatsParaBase {
        private static final int SIZE = 0;

        public ModemStatsLteT3410ExpiryList() {
            super(SIZE);
        }

        public ByteBuffer getLteT3410ExpiryList() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteT3411ExpiryList extends StatsParaBase {
        /**
         * 148 goes to the base constructor unchanged.
         */
        private static final int SIZE = 148;

        public ModemStatsLteT3411ExpiryList() {
            super(SIZE);
        }

        public ByteBuffer getLteT3411ExpiryList() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteT3430ExpiryList extends StatsParaBase {
        private static final int SIZE = 1;

        public ModemStatsLteT3430ExpiryList() {
            super(SIZE);
        }

        public ByteBuffer getLteT3430ExpiryList() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsQmiIndInfo extends StatsParaBase {
        /**
         * Written as a product: 4 * 91 = 364, the largest SIZE among the inner classes in this
         * class.
         */
        private static final int SIZE = 4 * 91;

        public ModemStatsQmiIndInfo() {
            super(SIZE);
        }

        public ByteBuffer getQmiIndInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteRlfList extends StatsParaBase {
        private static final int SIZE = 4;

        public ModemStatsLteRlfList() {
            super(SIZE);
        }

        /**
         * The only getter here that takes an argument. num is forwarded unchanged to updateData,
         * so getLteRlfOfWeakSignalList(3) runs updateData(3). No range check happens here, so any
         * int, including a negative one, reaches updateData.
         */
        public ByteBuffer getLteRlfOfWeakSignalList(int num) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(num);
            return mBuf;
        }
    }

    public class ModemStatsNr5gMsg1AndMsg3SendFailInfo extends StatsParaBase {
        /**
         * 335 is passed to the base constructor. It is the second largest SIZE among these inner
         * classes, after 364.
         */
        private static final int SIZE = 335;

        public ModemStatsNr5gMsg1AndMsg3SendFailInfo() {
            super(SIZE);
        }

        public ByteBuffer getNr5gMsg1AndMsg3SendFailInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteFullSchInfo extends StatsParaBase {
        private static final int SIZE = 149;

        public ModemStatsLteFullSchInfo() {
            super(SIZE);
        }

        /**
         * Same log, update, return sequence, with 0 as the updateData argument.
         */
        public ByteBuffer getLteFullSchInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());

            updateData(0);
            return mBuf;
        }
    }

    /**
     * Starts at 1 for each new manager instance.
     */
    private int mModemStatsIntervalSec = 1;
    /**
     * Starts false for each new manager instance.
     */
    private boolean mVersionShow = false;
    /**
     * Starts empty. As a HashMap it allows a null key and keeps one entry per Integer key; a
     * second put with the same key replaces the earlier value. It is not synchronized, so
     * concurrent writers need outside locking.
     */
    private HashMap<Integer, StatsParaBase> mMapStatsIndItem = new HashMap<>();
    /**
     * Each public field is created eagerly in declaration order. If any one of these constructors
     * throws, construction of the whole HydraDataManager fails.
     */
    public StatsParaRegRadioTech mStatsParaRegRadioTech = new StatsParaRegRadioTech();
    public StatsParaRfDpdt mStatsParaRfDpdt = new StatsParaRfDpdt();
    public StatsParaRfTxPwr mStatsParaRfTxPwr = new StatsParaRfTxPwr();
    public StatsParaDiagLogLteSrvMeas mStatsParaDiagLogLteSrvMeas = new StatsParaDiagLogLteSrvMeas();
    public StatsParaDiagLogLteTxPower mStatsParaDiagLogLteTxPower = new StatsParaDiagLogLteTxPower();
    public StatsParaDiagLogLteTxPowerB16E mStatsParaDiagLogLteTxPowerB16E = new StatsParaDiagLogLteTxPowerB16E();
    public StatsParaDiagLogLteTxPowerB16F mStatsParaDiagLogLteTxPowerB16F = new StatsParaDiagLogLteTxPowerB16F();
    public StatsParaDiagLogLtePuschCsf mStatsParaDiagLogLtePuschCsf = new StatsParaDiagLogLtePuschCsf();
    public StatsParaDiagLogLtePdschStatInd mStatsParaDiagLogLtePdschStatInd = new StatsParaDiagLogLtePdschStatInd();
    /**
     * These fields are public and not final, so other code can replace an object. After that,
     * holders of the old reference and readers of the field see different objects.
     */
    public ModemStatsLteMeasInfo mModemStatsLteMeasInfo = new ModemStatsLteMeasInfo();
    public ModemStatsLteMacUlTransportBlock mModemStatsLteMacUlTransportBlock = new ModemStatsLteMacUlTransportBlock();
    public ModemStatsLteRrcStateChange mModemStatsLteRrcStateChange = new ModemStatsLteRrcStateChange();
    /**
     * From here on, fields reference the inner classes shown above. Creating them needs this,
     * which is available because field initializers run during the instance's own construction.
     */
    public ModemStatsLteRlfInfo mModemStatsLteRlfInfo = new ModemStatsLteRlfInfo();
    public ModemStatsLteRachFailInfo mModemStatsLteRachFailInfo = new ModemStatsLteRachFailInfo();
    public ModemStatsLteNasRejectInfo mModemStatsLteNasRejectInfo = new ModemStatsLteNasRejectInfo();
    public ModemStatsLteNasRejectList mModemStatsLteNasRejectList = new ModemStatsLteNasRejectList();
    public ModemStatsLteNasRejectForDfsList mModemStatsLteNasRejectForDfsList = new ModemStatsLteNasRejectForDfsList();
    public ModemStatsLteT3410ExpiryList mModemStatsLteT3410ExpiryList = new ModemStatsLteT3410ExpiryList();
    public ModemStatsLteT3411ExpiryList mModemStatsLteT3411ExpiryList = new ModemStatsLteT3411ExpiryList();
    public ModemStatsLteT3430ExpiryList mModemStatsLteT3430ExpiryList = new ModemStatsLteT3430ExpiryList();
    public ModemStatsQmiIndInfo mModemStatsQmiIndInfo = new ModemStatsQmiIndInfo();
    /**
     * Getters on this object take the num argument, so callers of this field choose the updateData
     * value themselves.
     */
    public ModemStatsLteRlfList mModemStatsLteRlfList = new ModemStatsLteRlfList();
    public ModemStatsNr5gMsg1AndMsg3SendFailInfo mModemStatsNr5gMsg1AndMsg3SendFailInfo = new ModemStatsNr5gMsg1AndMsg3SendFailInfo();
    public ModemStatsLteMsg1AndMsg3SendFailInfo mModemStatsLteMsg1AndMsg3SendFailInfo = new ModemStatsLteMsg1AndMsg3SendFailInfo();
    public ModemStatsNr5gRachFailRateInfo mModemStatsNr5gRachFailRateInfo = new ModemStatsNr5gRachFailRateInfo();
    public ModemStatsLteRachFailRateInfo mModemStatsLteRachFailRateInfo = new ModemStatsLteRachFailRateInfo();
    public ModemStatsLteCellInfo mModemStatsLteCellInfo = new ModemStatsLteCellInfo();
    public ModemStatsNr5gCellInfo mModemStatsNr5gCellInfo = new ModemStatsNr5gCellInfo();
    public StatsParaRr5gMacUlPhysicalChannelScheduleReport mStatsParaRr5gMacUlPhysicalChannelScheduleReport = new StatsParaRr5gMacUlPhysicalChannelScheduleReport();
    public StatsParaNr5g22MimoError mStatsParaNr5g22MimoError = new StatsParaNr5g22MimoError();
    public StatsParaGsmBasementRecognition mStatsParaGsmBasementRecognition = new StatsParaGsmBasementRecognition();
    public StatsParaWcdmaBasementRecognition mStatsParaWcdmaBasementRecognition = new StatsParaWcdmaBasementRecognition();
    public StatsParaLteBasementRecognition mStatsParaLteBasementRecognition = new StatsParaLteBasementRecognition();
    public StatsParaLteEventRecognition mStatsParaLteEventRecognition = new StatsParaLteEventRecognition();
    public StatsParaNr5gSubwayRecognition mStatsParaNr5gSubwayRecognition = new StatsParaNr5gSubwayRecognition();
    public StatsParaNr5gHsrRecognition mStatsParaNr5gHsrRecognition = new StatsParaNr5gHsrRecognition();
    public StatsParaLteHsrRecognition mStatsParaLteHsrRecognition = new StatsParaLteHsrRecognition();
    public StatsParaNrLteSmartGrantCellInfoReport mStatsParaNrLteSmartGrantCellInfoReport = new StatsParaNrLteSmartGrantCellInfoReport();
    public StatsParaArrearsCardRecognition mStatsParaArrearsCardRecognition = new StatsParaArrearsCardRecognition();
    public ModemStatsLteTimerStartInfo mModemStatsLteTimerStartInfo = new ModemStatsLteTimerStartInfo();
    public ModemStatsNr5gHighTDropList mModemStatsNr5gHighTDropList = new ModemStatsNr5gHighTDropList();
    public ModemStatsNr5gT3510ExpiryList mModemStatsNr5gT3510ExpiryList = new ModemStatsNr5gT3510ExpiryList();
    public ModemStatsNr5gT3511ExpiryList mModemStatsNr5gT3511ExpiryList = new ModemStatsNr5gT3511ExpiryList();
    public ModemStatsNr5gNasRejectList mModemStatsNr5gNasRejectList = new ModemStatsNr5gNasRejectList();
    public ModemStatsNr5gNasRejectForDfsList mModemStatsNr5gNasRejectForDfsList = new ModemStatsNr5gNasRejectForDfsList();
    public ModemStatsNr5gNasRejectInfo mModemStatsNr5gNasRejectInfo = new ModemStatsNr5gNasRejectInfo();
    public ModemStatsNr5gRlfInfo mModemStatsNr5gRlfInfo = new ModemStatsNr5gRlfInfo();
    public ModemStatsNr5gRachFailInfo mModemStatsNr5gRachFailInfo = new ModemStatsNr5gRachFailInfo();
    public ModemStatsImsSipMessageInfo mModemStatsImsSipMessageInfo = new ModemStatsImsSipMessageInfo();
    public ModemStatsLteEventThresholdValueInfo mModemStatsLteEventThresholdValueInfo = new ModemStatsLteEventThresholdValueInfo();
    public ModemStatsNr5gMl1MeasDatabaseUpdateExt mModemStatsNr5gMl1MeasDatabaseUpdateExt = new ModemStatsNr5gMl1MeasDatabaseUpdateExt();
    public ModemStatsLTEMl1CellMeasResult mModemStatsLTEMl1CellMeasResult = new ModemStatsLTEMl1CellMeasResult();
    public StatsParaDiagLogNr5gL2UlTb mStatsParaDiagLogNr5gL2UlTb = new StatsParaDiagLogNr5gL2UlTb();
    public StatsParaDiagEventNr5gRrcCellInfo mStatsParaDiagEventNr5gRrcCellInfo = new StatsParaDiagEventNr5gRrcCellInfo();
    public StatsParaDiagLogNr5gMacSrvBeam mStatsParaDiagLogNr5gMacSrvBeam = new StatsParaDiagLogNr5gMacSrvBeam();
    public StatsParaDiagLogNr5gMacUlPhyPower mStatsParaDiagLogNr5gMacUlPhyPower = new StatsParaDiagLogNr5gMacUlPhyPower();
    public StatsParaDiagLogNr5gMacUlPhyPowerB8D2 mStatsParaDiagLogNr5gMacUlPhyPowerB8D2 = new StatsParaDiagLogNr5gMacUlPhyPowerB8D2();
    public StatsParaDiagEventHandOver mStatsParaDiagEventHandOver = new StatsParaDiagEventHandOver();
    /**
     * Holds its own instance per manager, like every field in this block; two managers never share
     * one of these objects through these fields.
     */
    public Nr5gRrcConfigurationInfo mNr5gRrcConfigurationInfo = new Nr5gRrcConfigurationInfo();
    public StatsParaDiagLogNr5gMacCsfReport mStatsParaDiagLogNr5gMacCsfReport = new StatsParaDiagLogNr5gMacCsfReport();
    public StatsParaDiagLogNr5gMacPdschStats mStatsParaDiagLogNr5gMacPdschStats = new StatsParaDiagLogNr5gMacPdschStats();
    public StatsParaDiagLogNr5gMacPdschStatus mStatsParaDiagLogNr5gMacPdschStatus = new StatsParaDiagLogNr5gMacPdschStatus();
    public StatsParaDiagLogNr5gMacRachAttempt mStatsParaDiagLogNr5gMacRachAttempt = new StatsParaDiagLogNr5gMacRachAttempt();
    public StatsParaDiagLogNr5gMacDciInfo mStatsParaDiagLogNr5gMacDciInfo = new StatsParaDiagLogNr5gMacDciInfo();
    public ModemStatsImsRtpSnAndPayload mModemStatsImsRtpSnAndPayload = new ModemStatsImsRtpSnAndPayload();
    public ModemStatsLteFullSchInfo mModemStatsLteFullSchInfo = new ModemStatsLteFullSchInfo();
    public ModemStatsLteFullSchList mModemStatsLteFullSchList = new ModemStatsLteFullSchList();
    public ModemStatsNr5gFullSchInfo mModemStatsNr5gFullSchInfo = new ModemStatsNr5gFullSchInfo();
    public ModemStatsNr5gFullSchList mModemStatsNr5gFullSchList = new ModemStatsNr5gFullSchList();
    public ModemStatsLteBlerAbnormalInfo mModemStatsLteBlerAbnormalInfo = new ModemStatsLteBlerAbnormalInfo();
    public ModemStatsLteBlerAbnormalCList mModemStatsLteBlerAbnormalCList = new ModemStatsLteBlerAbnormalCList();
    public ModemStatsBorderModeInfo mModemStatsBorderModeInfo = new ModemStatsBorderModeInfo();
    public ModemStatsAirportModeInfo mModemStatsAirportModeInfo = new ModemStatsAirportModeInfo();
    public ModemStatsLteBlerAbnormalPList mModemStatsLteBlerAbnormalPList = new ModemStatsLteBlerAbnormalPList();
    public ModemStatsLteTxPowerList mModemStatsLteTxPowerList = new ModemStatsLteTxPowerList();
    public ModemStatsNr5gTxPowerList mModemStatsNr5gTxPowerList = new ModemStatsNr5gTxPowerList();
    public ModemStatsLteImsSipMessageList mModemStatsLteImsSipMessageList = new ModemStatsLteImsSipMessageList();
    public ModemStatsLteImsSipMessageForDfsList mModemStatsLteImsSipMessageForDfsList = new ModemStatsLteImsSipMessageForDfsList();
    public ModemStatsLteImsRtpPacketLossList mModemStatsLteImsRtpPacketLossList = new ModemStatsLteImsRtpPacketLossList();
    public ModemStatsLteTxPowerInfo mModemStatsLteTxPowerInfo = new ModemStatsLteTxPowerInfo();
    public ModemStatsNr5gTxPowerInfo mModemStatsNr5gTxPowerInfo = new ModemStatsNr5gTxPowerInfo();
    public ModemStatsMcsTrmAsdivInfo mModemStatsMcsTrmAsdivInfo = new ModemStatsMcsTrmAsdivInfo();
    public ModemStatsSwitchConfigAndAntennaInfo mModemStatsSwitchConfigAndAntennaInfo = new ModemStatsSwitchConfigAndAntennaInfo();
    public ModemStatsLteRssiSigPathInfo mModemStatsLteRssiSigPathInfo = new ModemStatsLteRssiSigPathInfo();
    public ModemStatsNrRssiSigPathInfo mModemStatsNrRssiSigPathInfo = new ModemStatsNrRssiSigPathInfo();
    public ModemStatsNrChannelInfo mModemStatsNrChannelInfo = new ModemStatsNrChannelInfo();
    public ModemStatsLteChannelInfo mModemStatsLteChannelInfo = new ModemStatsLteChannelInfo();
    public ModemStatsLteUlBlerInfo mModemStatsLteUlBlerInfo = new ModemStatsLteUlBlerInfo();
    public ModemStatsNr5gUlBlerInfo mModemStatsNr5gUlBlerInfo = new ModemStatsNr5gUlBlerInfo();
    public ModemStatsLteMcsInfo mModemStatsLteMcsInfo = new ModemStatsLteMcsInfo();
    public ModemStatsNr5gMcsInfo mModemStatsNr5gMcsInfo = new ModemStatsNr5gMcsInfo();
    public ModemStatsNsaBandCombInfo mModemStatsNsaBandCombInfo = new ModemStatsNsaBandCombInfo();
    public ModemStats380Info mModemStats380Info = new ModemStats380Info();
    public ModemStats6RXInfo mModemStats6RXInfo = new ModemStats6RXInfo();
    public ModemStatsT1SInfo mModemStatsT1SInfo = new ModemStatsT1SInfo();
    public ModemStatsStAverageSarInfo mModemStatsStAverageSarInfo = new ModemStatsStAverageSarInfo();
    public ModemStatsVoiceQualityInfo mModemStatsVoiceQualityInfo = new ModemStatsVoiceQualityInfo();
    public ModemStatsLteTimerExpiryList mModemStatsLteTimerExpiryList = new ModemStatsLteTimerExpiryList();
    public ModemStatsLteDataSceneInfo mModemStatsLteDataSceneInfo = new ModemStatsLteDataSceneInfo();
    public ModemStatsNr5gDataSceneInfo mModemStatsNr5gDataSceneInfo = new ModemStatsNr5gDataSceneInfo();
    public ModemStatsLteTimerExpiryInfo mModemStatsLteTimerExpiryInfo = new ModemStatsLteTimerExpiryInfo();
    public ModemStatsNr5gTimerExpiryList mModemStatsNr5gTimerExpiryList = new ModemStatsNr5gTimerExpiryList();
    public ModemStatsNasMm5gStateList mModemStatsNasMm5gStateList = new ModemStatsNasMm5gStateList();
    public ModemStatsLteNasEmmStateList mModemStatsLteNasEmmStateList = new ModemStatsLteNasEmmStateList();
    public ModemStatsNr5gRrcIratRedirFromNrList mModemStatsNr5gRrcIratRedirFromNrList = new ModemStatsNr5gRrcIratRedirFromNrList();
    public ModemStatsNr5gRrcIratReselFromNrList mModemStatsNr5gRrcIratReselFromNrList = new ModemStatsNr5gRrcIratReselFromNrList();
    public ModemStatsNr5gRrcIratHoFromNrList mModemStatsNr5gRrcIratHoFromNrList = new ModemStatsNr5gRrcIratHoFromNrList();
    public ModemStatsLteMl1IratMeasList mModemStatsLteMl1IratMeasList = new ModemStatsLteMl1IratMeasList();
    public ModemStatsNr5gRlfList mModemStatsNr5gRlfList = new ModemStatsNr5gRlfList();
    public ModemStatsLteRfBandAndAntennaNumberInfo mModemStatsLteRfBandAndAntennaNumberInfo = new ModemStatsLteRfBandAndAntennaNumberInfo();
    public ModemStatsNr5gRfBandAndAntennaNumberInfo mModemStatsNr5gRfBandAndAntennaNumberInfo = new ModemStatsNr5gRfBandAndAntennaNumberInfo();
    public ModemStatsNr5gSawAndSawlessTimeStatisticsInfo mModemStatsNr5gSawAndSawlessTimeStatisticsInfo = new ModemStatsNr5gSawAndSawlessTimeStatisticsInfo();
    /**
     * The last of the public stats fields. Because all of them are initializers, they run before
     * any constructor body, so a constructor can already use every field.
     */
    public ModemStatsNr5gBlerAbnormalInfo mModemStatsNr5gBlerAbnormalInfo = new ModemStatsNr5gBlerAbnormalInfo();

    private static final long TEN_YEARS_GAP_MS = 315964800000L;

    /**
     * Short.BYTES is 2, so this is the width of one short in a ByteBuffer; for example, getShort
     * advances the position by 2.
     */
    private static final int SHORT_SIZE = Short.BYTES;

    /**
     * Static fields from here on are shared by every HydraDataManager instance and take these
     * values when the class loads. mPackageName stays null until assigned.
     */
    private static String mPackageName = null;
    private static boolean mGetDataLogPrintFlag = false;//if print get_data
    private static boolean mIndDataLogPrintFlag = true;//if print ind_data
    /**
     * Static, so the value 10 is shared across all instances. A change made through one instance
     * is seen by all of them.
     */
    private static int mStatsClientId = 10;
    /**
     * Has no initializer, so it is 0 until assigned. Any loop bounded by it runs no iterations
     * before then.
     */
    private static int mNumPhones;
    /**
     * Null until assigned, so calling a method through it before then throws NullPointerException.
     */
    private static MiRilHook mHook = null;
}
