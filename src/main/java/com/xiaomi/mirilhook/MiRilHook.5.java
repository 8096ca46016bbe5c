/*
 * Exposes modem statistics through one facade in which each getter forwards to a per-statistic
 * object held by a shared HydraDataManager and returns that object's result unchanged. The manager
 * reference is one static field, so every instance of this class sees the same manager or none at
 * all. Before forwarding, each getter checks that reference; when it is null, the getter logs the
 * current method name and returns a type-specific fallback instead of throwing. ByteBuffer getters
 * fall back to null, most integer getters to 0xFFFF, the ratio and error-rate getters to -1.0f,
 * and the transport-block byte count to -1. The MBN space query alone does not use the manager and
 * reads through onHookEfsOptSync instead.
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;

public class MiRilHook {
    /**
     * Static, so every instance shares it. Every getter except getMbnSpaceSizeInfo reads it first
     * and treats null as a reason to log and return a fallback, never as an error.
     */
    private static HydraDataManager mHydraMgr = null;

    /**
     * Returns the LTE MCS object's buffer exactly as that object hands it back. The local variable
     * exists only to give the null-manager path an explicit null, so callers must null-check the
     * result.
     */
    public ByteBuffer getLteMcsInfo() {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            // The message starts with the current method's name. Because every getter logs the
            // same text, only that name tells which query ran before the manager was set. The
            // ByteBuffer getters leave sub out of the message.
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteMcsInfo.getLteMcsInfo();
    }

    /**
     * Like the LTE MCS and NSA band-combination getters, this takes no subscription index, so the
     * delegate alone decides which data the buffer holds.
     */
    public ByteBuffer getNr5gMcsInfo() {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gMcsInfo.getNr5gMcsInfo();
    }

    public ByteBuffer getNsaBandCombInfo() {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNsaBandCombInfo.getNsaBandCombInfo();
    }

    /**
     * sub passes straight to the delegate with no range check here. Any bounds handling for it,
     * and for every later getter that takes sub, belongs to the delegate object.
     */
    public ByteBuffer get380Info(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStats380Info.get380Info(sub);
    }

    public ByteBuffer get6RXInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStats6RXInfo.get6RXInfo(sub);
    }

    public ByteBuffer getT1SInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsT1SInfo.getT1SInfo(sub);
    }

    /**
     * Follows the same guard-then-forward shape, reading from the manager's
     * mModemStatsStAverageSarInfo field.
     */
    public ByteBuffer getStAverageSarInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsStAverageSarInfo.getStAverageSarInfo(sub);
    }

    /**
     * The null-manager path returns null, exactly as for every other ByteBuffer getter, so callers
     * can share one null check across all of them.
     */
    public ByteBuffer getVoiceQualityInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsVoiceQualityInfo.getVoiceQualityInfo(sub);
    }

    public ByteBuffer getLteDataSceneInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteDataSceneInfo.getLteDataSceneInfo(sub);
    }

    public ByteBuffer getAirportModeInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsAirportModeInfo.getAirportModeInfo(sub);
    }

    public ByteBuffer getBorderModeInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsBorderModeInfo.getBorderModeInfo(sub);
    }

    public ByteBuffer getNr5gDataSceneInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gDataSceneInfo.getNr5gDataSceneInfo(sub);
    }

    /**
     * The timer-expiry list and the timer-expiry info come from two different manager fields,
     * mModemStatsLteTimerExpiryList and mModemStatsLteTimerExpiryInfo. A change to one getter does
     * not carry over to the other.
     */
    public ByteBuffer getLteTimerExpiryList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteTimerExpiryList.getLteTimerExpiryList(sub);
    }

    public ByteBuffer getLteTimerExpiryInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteTimerExpiryInfo.getLteTimerExpiryInfo(sub);
    }

    /**
     * Does not check mHydraMgr at all. It works even before the manager exists, because it reads
     * through onHookEfsOptSync rather than through a statistics object.
     */
    public ByteBuffer getMbnSpaceSizeInfo() {
        ByteBuffer retByteBuf = null;
        // The mode argument, the path string and the trailing number are passed as they stand. The
        // result, null or not, is what the caller receives.
        retByteBuf = onHookEfsOptSync(0, "/nvm/mcfg", 51);
        // A null result is logged under a fixed method name rather than through
        // getCurrentMethodName. It is still returned, so callers see null just as they would from
        // the manager-backed getters.
        if (retByteBuf == null) {
            log("getMbnSpaceSizeInfo byteBuf is null");
        }
        return retByteBuf;
    }

    /**
     * The NR5G timer-expiry list has its own delegate field, separate from the LTE timer-expiry
     * fields above.
     */
    public ByteBuffer getNr5gTimerExpiryList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gTimerExpiryList.getNr5gTimerExpiryList(sub);
    }

    public ByteBuffer getNasMm5gStateList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNasMm5gStateList.getNasMm5gStateList(sub);
    }

    public ByteBuffer getLteNasEmmStateList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteNasEmmStateList.getLteNasEmmStateList(sub);
    }

    /**
     * Redirection, reselection and handover from NR are three separate getters, each backed by its
     * own manager field. The same sub value must be passed to each to get matching data.
     */
    public ByteBuffer getNr5gRrcIratRedirFromNrList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gRrcIratRedirFromNrList.getNr5gRrcIratRedirFromNrList(sub);
    }

    public ByteBuffer getNr5gRrcIratReselFromNrList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gRrcIratReselFromNrList.getNr5gRrcIratReselFromNrList(sub);
    }

    public ByteBuffer getNr5gRrcIratHoFromNrList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gRrcIratHoFromNrList.getNr5gRrcIratHoFromNrList(sub);
    }

    public ByteBuffer getLteMl1IratMeasList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteMl1IratMeasList.getLteMl1IratMeasList(sub);
    }

    public ByteBuffer getNr5gRlfList(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gRlfList.getNr5gRlfList(sub);
    }

    public ByteBuffer getLteRfBandAndAntennaNumberInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        // The receiver field and the method call form one expression split across two lines, so a
        // null mModemStatsLteRfBandAndAntennaNumberInfo would fail on the call itself.
        return mHydraMgr.mModemStatsLteRfBandAndAntennaNumberInfo.
                getLteRfBandAndAntennaNumberInfo(sub);
    }

    public ByteBuffer getNr5gRfBandAndAntennaNumberInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gRfBandAndAntennaNumberInfo.
                getNr5gRfBandAndAntennaNumberInfo(sub);
    }

    public ByteBuffer getNr5gSawAndSawlessTimeStatisticsInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gSawAndSawlessTimeStatisticsInfo.
                getNr5gSawAndSawlessTimeStatisticsInfo(sub);
    }

    public ByteBuffer getLteAiDataInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteAiDataInfo.getLteAiDataInfo(sub);
    }

    public ByteBuffer getNr5gAiDataInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gAiDataInfo.getNr5gAiDataInfo(sub);
    }

    /**
     * Takes no sub, so the bandwidth buffer covers whatever the delegate reports without the
     * caller choosing a subscription.
     */
    public ByteBuffer getLteAndNr5gBandwidthInfo() {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteAndNr5gBandwidthInfo.getLteAndNr5gBandwidthInfo();
    }

    /**
     * Falls back to 0xFFFF, which is 65535, when the manager is missing. Callers should compare
     * against that value instead of zero, which the delegate might return as real data.
     */
    public int getNr5gShortBsrIdx(int sub) {
        int idx = 0xFFFF;
        if (mHydraMgr == null) {
            // Unlike the ByteBuffer getters, the scalar getters append sub to the log message, so
            // the log shows which subscription asked.
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return idx;
        }
        // Reads from mStatsParaDiagLogNr5gL2UlTb, the same field that backs
        // getNr5gFullSchSfnRatio.
        return mHydraMgr.mStatsParaDiagLogNr5gL2UlTb.getNr5gShortBsrIdx(sub);
    }

    public ByteBuffer getCafiSnsInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        // The field is spelled ModemStatsCafiSnsInfo, without the m prefix that the other delegate
        // fields carry. Keep that spelling in mind when searching for its uses.
        return mHydraMgr.ModemStatsCafiSnsInfo.getCafiSnsInfo(sub);
    }

    public ByteBuffer getLteSnsInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteSnsInfo.getLteSnsInfo(sub);
    }

    /**
     * The LTE and NR5G SNS getters, and their data-stall, dubious-cell and static-feature
     * counterparts below, each read a distinct manager field, even though they share this guard
     * and forward pattern.
     */
    public ByteBuffer getNr5gSnsInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gSnsInfo.getNr5gSnsInfo(sub);
    }

    public ByteBuffer getLteSnsDataStallInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteSnsDataStallInfo.getLteSnsDataStallInfo(sub);
    }

    public ByteBuffer getNr5gSnsDataStallInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gSnsDataStallInfo.getNr5gSnsDataStallInfo(sub);
    }

    public ByteBuffer getLteSnsSetDubiousCellInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteSnsSetDubiousCellInfo.getLteSnsSetDubiousCellInfo(sub);
    }

    public ByteBuffer getNr5gSnsSetDubiousCellInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gSnsSetDubiousCellInfo.getNr5gSnsSetDubiousCellInfo(sub);
    }

    public ByteBuffer getLteStaticFeatureCellInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsLteStaticFeatureCellInfo.getLteStaticFeatureCellInfo(sub);
    }

    public ByteBuffer getNr5gStaticFeatureCellInfo(int sub) {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gStaticFeatureCellInfo.getNr5gStaticFeatureCellInfo(sub);
    }

    /**
     * Like the other no-argument getters, it has no sub parameter, so its log message carries only
     * the method name.
     */
    public ByteBuffer getNr5gSnsAiInfo() {
        ByteBuffer retByteBuf = null;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return retByteBuf;
        }
        return mHydraMgr.mModemStatsNr5gSnsAiInfo.getNr5gSnsAiInfo();
    }

    /**
     * Falls back to -1.0f, not 0xFFFF. Callers must test for a negative value here, unlike with
     * the integer getters.
     */
    public float getNr5gFullSchSfnRatio(int sub) {
        float ratio = -1.0f;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return ratio;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gL2UlTb.getNr5gFullSchSfnRatio(sub);
    }

    /**
     * Frequency, PCI and bandwidth all come from the one mStatsParaDiagEventNr5gRrcCellInfo field.
     * Each getter still checks the manager on its own, so the three values are read by separate
     * calls.
     */
    public int getNr5gFreq(int sub) {
        int freq = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return freq;
        }
        return mHydraMgr.mStatsParaDiagEventNr5gRrcCellInfo.getNr5gFreq(sub);
    }

    public int getNr5gPci(int sub) {
        int pci = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return pci;
        }
        return mHydraMgr.mStatsParaDiagEventNr5gRrcCellInfo.getNr5gPci(sub);
    }

    public int getNr5gBandWidth(int sub) {
        int bandwidth = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return bandwidth;
        }
        return mHydraMgr.mStatsParaDiagEventNr5gRrcCellInfo.getNr5gBandWidth(sub);
    }

    public float getNr5gRsrp(int sub) {
        // The int literal 0xFFFF widens to the float 65535.0f. This fallback differs from the
        // -1.0f that the ratio and BLER getters use, so callers must compare against 65535.0f
        // here.
        float rsrp = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return rsrp;
        }
        // RSRP and RSRQ both read from mStatsParaDiagLogNr5gMacSrvBeam, so they come from the same
        // delegate but through two separate calls.
        return mHydraMgr.mStatsParaDiagLogNr5gMacSrvBeam.getNr5gRsrp(sub);
    }

    public float getNr5gRsrq(int sub) {
        float rsrq = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return rsrq;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacSrvBeam.getNr5gRsrq(sub);
    }

    public int getNr5gPuschTx(int sub) {
        int nR5gPuschTx = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gPuschTx;
        }
        // The PUSCH transmit value comes from mStatsParaDiagLogNr5gMacUlPhyPower. The PUSCH
        // path-loss and PUCCH getters below read mStatsParaDiagLogNr5gMacUlPhyPowerB8D2 instead,
        // and the two are distinct fields.
        return mHydraMgr.mStatsParaDiagLogNr5gMacUlPhyPower.getNr5gPuschTx(sub);
    }

    public int getNr5gPuschPathLoss(int sub) {
        int nR5gPuschPathLoss = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gPuschPathLoss;
        }
        // The PUSCH path loss comes from the B8D2 field, not the field that backs getNr5gPuschTx.
        return mHydraMgr.mStatsParaDiagLogNr5gMacUlPhyPowerB8D2.getNr5gPuschPathLoss(sub);
    }

    public int getNr5gPucchTx(int sub) {
        int nR5gPucchTx = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gPucchTx;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacUlPhyPowerB8D2.getNr5gPucchTx(sub);
    }

    public int getNr5gPucchPathLoss(int sub) {
        int nR5gPucchPathLoss = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gPucchPathLoss;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacUlPhyPowerB8D2.getNr5gPucchPathLoss(sub);
    }

    /**
     * RI and CQI both come from mStatsParaDiagLogNr5gMacCsfReport and share the 0xFFFF fallback.
     */
    public int getNr5gRI(int sub) {
        int nR5gRI = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gRI;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacCsfReport.getNr5gRI(sub);
    }

    public int getNr5gCQI(int sub) {
        int nR5gCQI = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gCQI;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacCsfReport.getNr5gCQI(sub);
    }

    /**
     * Falls back to -1.0f, matching getNr5gFullSchSfnRatio rather than the 65535.0f used by RSRP
     * and RSRQ.
     */
    public float getNr5gBler(int sub) {
        float nR5gBler = -1.0f;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gBler;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacPdschStats.getNr5gBler(sub);
    }

    /**
     * This is the only long-valued getter, and its fallback is -1L rather than 0xFFFF, so callers
     * must test for a negative count.
     */
    public long getNr5gTbBytes(int sub) {
        long nR5gTbBytes = -1;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gTbBytes;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacPdschStats.getNr5gTbBytes(sub);
    }

    /**
     * Reads mStatsParaDiagLogNr5gMacPdschStatus, which is a different field from the
     * mStatsParaDiagLogNr5gMacPdschStats used by the BLER and byte-count getters. The two names
     * differ only by their endings.
     */
    public int getNr5gPdschMod(int sub) {
        int nR5gPdschMod = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gPdschMod;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacPdschStatus.getNr5gPdschMod(sub);
    }

    public int getNr5gPdschMcs(int sub) {
        int nR5gPdschMcs = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gPdschMcs;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacPdschStatus.getNr5gPdschMcs(sub);
    }

    /**
     * Modulation, MCS and layer count all come from the PDSCH status field, and each falls back to
     * 0xFFFF on its own.
     */
    public int getNr5gLayersNumForCrnti(int sub) {
        int nR5gLayersNumForCrnti = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gLayersNumForCrnti;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacPdschStatus.getNr5gLayersNumForCrnti(sub);
    }

    /**
     * The timing-advance value comes from mStatsParaDiagLogNr5gMacRachAttempt, the only getter
     * here that reads that field.
     */
    public int getNr5gTA(int sub) {
        int nR5gTA = 0xFFFF;
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return nR5gTA;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacRachAttempt.getNr5gTA(sub);
    }

}
