/*
 * Sends modem hook requests to one of two AIDL-backed clients and offers getters that read modem
 * statistics from a shared HydraDataManager. For every send method, mAidlHyper is tried first,
 * then mAidlQcom. If neither client handles the call, the method logs it and returns null or false
 * instead of throwing. Each statistics getter reads one named member of mHydraMgr, or returns a
 * fixed default when that manager is null. All three fields are static and are never assigned
 * here, so they must be set elsewhere before calls do anything beyond logging.
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;

/**
 * Holds no per-instance state, so every instance routes through the same two clients and reads the
 * same manager.
 */
public class MiRilHook {
    /**
     * Hyper client. When non-null, it takes every id-bearing request that passes isMiRilHookMsg
     * and every payload-only request.
     */
    private static MiRilHookAidlHyper mAidlHyper;
    /**
     * Fallback client. It gets every request the Hyper branch does not take, provided it is
     * non-null.
     */
    private static MiRilHookAidlQcom mAidlQcom;
    /**
     * Source for all statistics getters below. While it is null, each getter returns 65535, 0 or
     * null without touching any sub-object.
     */
    private static HydraDataManager mHydraMgr;

    // MiRilHook messages go to the Hyper service when it is available; everything else goes to the Qcom service.
    public byte[] sendQcRilHookMsgEx(int msgId) {
        // The null test runs first, so isMiRilHookMsg is evaluated only when the Hyper client
        // exists.
        if (mAidlHyper != null && isMiRilHookMsg(msgId)) return mAidlHyper.sendQcRilHookMsgEx(msgId);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgEx(msgId);
        // Reached when no client exists, or when only the Hyper client exists and the id fails
        // isMiRilHookMsg. In both cases the caller gets null.
        log(getCurrentMethodName() + "do nothing, requestId = " + msgId);
        return null;
    }

    /**
     * Synchronous ByteBuffer variant with the same two-step routing. subId is forwarded unchanged
     * and appears in the log as phoneId.
     */
    private ByteBuffer sendQcRilHookMsgSync(int msgId, byte[] data, int subId) {
        if (mAidlHyper != null && isMiRilHookMsg(msgId)) return mAidlHyper.sendQcRilHookMsgSync(msgId, data, subId);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgSync(msgId, data, subId);
        // Concatenating a byte[] into a String logs the array's type and identity hash, not its
        // contents.
        log(getCurrentMethodName() + "do nothing, requestId = " + msgId + ", request = " + data + ", phoneId = " + subId);
        return null;
    }

    /**
     * Convenience overload that sends the request for subId 0.
     */
    private ByteBuffer sendQcRilHookMsgSync(int msgId, byte[] data) {
        return sendQcRilHookMsgSync(msgId, data, 0);
    }

    /**
     * Adds responseLength, which is forwarded unchanged to whichever client is chosen and does not
     * affect routing.
     */
    private ByteBuffer sendQcRilHookMsgSync(int msgId, byte[] data, int responseLength, int subId) {
        if (mAidlHyper != null && isMiRilHookMsg(msgId)) return mAidlHyper.sendQcRilHookMsgSync(msgId, data, responseLength, subId);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgSync(msgId, data, responseLength, subId);
        log(getCurrentMethodName() + "do nothing, requestId = " + msgId + ", request = " + data + ", responseSize = " + responseLength  + ", phoneId = " + subId);
        return null;
    }

    /**
     * Defaults subId to 0 and keeps the calling package name.
     */
    private ByteBuffer sendQcRilHookMsgSync(String callingPkg, int msgId, byte[] data) {
        return sendQcRilHookMsgSync(callingPkg, msgId, data, 0);
    }

    /**
     * callingPkg plays no part in choosing a client. It is only forwarded and logged, so routing
     * depends on msgId and on which clients are non-null.
     */
    private ByteBuffer sendQcRilHookMsgSync(String callingPkg, int msgId, byte[] data, int subId) {
        if (mAidlHyper != null && isMiRilHookMsg(msgId)) return mAidlHyper.sendQcRilHookMsgSync(callingPkg, msgId, data, subId);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgSync(callingPkg, msgId, data, subId);
        log(getCurrentMethodName() + "do nothing, packageName = " + callingPkg + ", requestId = " + msgId + ", request = " + data + ", phoneId = " + subId);
        return null;
    }

    /**
     * Payload-only overload with no msgId to test. Whenever the Hyper client is non-null it
     * receives the payload, and mAidlQcom is used only when that client is null.
     */
    public byte[] sendQcRilHookMsgEx(byte[] data) {
        if (mAidlHyper != null) return mAidlHyper.sendQcRilHookMsgEx(data);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgEx(data);
        log(getCurrentMethodName() + "do nothing, payload = " + data);
        return null;
    }

    /**
     * Delegates to the three-argument overload with subId 0.
     */
    public byte[] sendQcRilHookMsgEx(int msgId, byte[] data) {
        return sendQcRilHookMsgEx(msgId, data, 0);
    }

    /**
     * Example: with mAidlHyper null and mAidlQcom set, sendQcRilHookMsgEx(5, data, 1) skips the
     * first branch without calling isMiRilHookMsg and returns mAidlQcom's result for subId 1.
     */
    public byte[] sendQcRilHookMsgEx(int msgId, byte[] data, int subId) {
        if (mAidlHyper != null && isMiRilHookMsg(msgId)) return mAidlHyper.sendQcRilHookMsgEx(msgId, data, subId);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgEx(msgId, data, subId);
        // The logged payload is the array's identity, not its bytes.
        log(getCurrentMethodName() + "do nothing, requestId = " + msgId + ", payload = " + data + ", phoneId = " + subId);
        return null;
    }

    /**
     * Boolean variant of the payload-only send. As with the byte[] overload, a non-null Hyper
     * client always wins, whatever the payload holds.
     */
    public boolean sendQcRilHookMsgEx1(byte[] data) {
        if (mAidlHyper != null) return mAidlHyper.sendQcRilHookMsgEx1(data);
        if (mAidlQcom != null) return mAidlQcom.sendQcRilHookMsgEx1(data);
        log(getCurrentMethodName() + "do nothing, payload = " + data);
        // Returns false when no client exists, the same value a client might return on failure.
        return false;
    }

    /**
     * Fixes subId at 0 and hands the request to the three-argument sendQcRilHookMsgEx1.
     */
    public boolean sendQcRilHookMsgEx1(int msgId, byte[] data) {
        return sendQcRilHookMsgEx1(msgId, data, 0);
    }

    /**
     * Returns 65535 when the manager is absent. Otherwise it returns whatever
     * mStatsParaDiagLogNr5gMacDciInfo reports for subId, unchanged.
     */
    public int getNr5gDlMcs(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacDciInfo.getNr5gDlMcs(subId);
    }

    /**
     * Reads the same member as getNr5gDlMcs and uses the same 65535 default.
     */
    public int getNr5gUlMcs(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacDciInfo.getNr5gUlMcs(subId);
    }

    /**
     * Also reads mStatsParaDiagLogNr5gMacDciInfo, so the MCS and RB getters all depend on one
     * member of the manager.
     */
    public int getNr5gRbNum(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogNr5gMacDciInfo.getNr5gRbNum(subId);
    }

    /**
     * Reads mModemStatsNr5gCellInfo instead of the MCS/RB member, with the same 65535 default.
     */
    public int getNr5gBand(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mModemStatsNr5gCellInfo.getNr5gBand(subId);
    }

    /**
     * Reads mNr5gRrcConfigurationInfo. Its default is 65535 like the other NR getters.
     */
    public int getNr5gDlArfcn(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mNr5gRrcConfigurationInfo.getNr5gDlArfcn(subId);
    }

    /**
     * The handover getters default to 0, not 65535, when the manager is absent. This one returns a
     * long taken from mStatsParaDiagEventHandOver.
     */
    public long getHOTime(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 0;
        }
        return mHydraMgr.mStatsParaDiagEventHandOver.getHOTime(subId);
    }

    /**
     * Same member and 0 default as getHOTime, but returns an int.
     */
    public int getHOType(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 0;
        }
        return mHydraMgr.mStatsParaDiagEventHandOver.getHOType(subId);
    }

    /**
     * Another read of mStatsParaDiagEventHandOver, defaulting to 0.
     */
    public int getHOFreq(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 0;
        }
        return mHydraMgr.mStatsParaDiagEventHandOver.getHOFreq(subId);
    }

    /**
     * Last handover getter. With no manager it returns 0, the same value the other handover
     * getters return in that case.
     */
    public int getHOPci(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 0;
        }
        return mHydraMgr.mStatsParaDiagEventHandOver.getHOPci(subId);
    }

    /**
     * Both IMS getters read mModemStatsImsRtpSnAndPayload and default to 65535.
     */
    public int getImsCodecType(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mModemStatsImsRtpSnAndPayload.getImsCodecType(subId);
    }

    /**
     * Shares its source member and default with getImsCodecType.
     */
    public int getImsFrameType(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return 65535;
        }
        return mHydraMgr.mModemStatsImsRtpSnAndPayload.getImsFrameType(subId);
    }

    /**
     * Both subId and timeStamp go to mModemStatsTestExpendRequest. When the manager is absent the
     * result is null and timeStamp is not logged.
     */
    public ByteBuffer getTestExpendRequestDataByTimestamp(int subId, long timeStamp) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + subId);
            return null;
        }
        return mHydraMgr.mModemStatsTestExpendRequest.getTestExpendRequestDataByTimestamp(subId, timeStamp);
    }

    /**
     * Buffer getters without a subId return null when the manager is absent. Their log line
     * carries no sub value because there is none to report.
     */
    public ByteBuffer getGameAiInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsGameAiInfo.getGameAiInfo();
    }

    /**
     * Reads mModemStatsSignalAiInfo and returns its buffer as is.
     */
    public ByteBuffer getSignalAiInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsSignalAiInfo.getSignalAiInfo();
    }

    /**
     * Reads mModemStatsLteNrBandAndTxPowerInfo.
     */
    public ByteBuffer getLteNrBandAndTxPowerInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNrBandAndTxPowerInfo.getLteNrBandAndTxPowerInfo();
    }

    /**
     * Reads mModemStatsLteNrBandAndRsrpInfo.
     */
    public ByteBuffer getLteNrBandAndRsrpInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNrBandAndRsrpInfo.getLteNrBandAndRsrpInfo();
    }

    /**
     * Reads mModemStatsLteNrBandAndSinrInfo.
     */
    public ByteBuffer getLteNrBandAndSinrInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNrBandAndSinrInfo.getLteNrBandAndSinrInfo();
    }

    /**
     * The member read here is spelled mModemstatsRsrpAndSinrInfo, with a lowercase s, unlike its
     * neighbours.
     */
    public ByteBuffer getRsrpAndSinrInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemstatsRsrpAndSinrInfo.getRsrpAndSinrInfo();
    }

    /**
     * Reads mModemStatsRsrpAndTxPowerInfo.
     */
    public ByteBuffer getRsrpAndTxPowerInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsRsrpAndTxPowerInfo.getRsrpAndTxPowerInfo();
    }

    /**
     * Reads mModemStatsLteNrBandAndFbrxPowerInfo.
     */
    public ByteBuffer getLteNrBandAndFbrxPowerInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNrBandAndFbrxPowerInfo.getLteNrBandAndFbrxPowerInfo();
    }

    /**
     * Reads mModemStats6RxCountInfo.
     */
    public ByteBuffer get6RxCountInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStats6RxCountInfo.get6RxCountInfo();
    }

    /**
     * NR reselection threshold buffer from mModemStatsNr5gReselThresholdInfo.
     */
    public ByteBuffer getNr5gReselThresholdInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gReselThresholdInfo.getNr5gReselThresholdInfo();
    }

    /**
     * LTE counterpart of the reselection threshold getter, with the same null default.
     */
    public ByteBuffer getLteReselThresholdInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteReselThresholdInfo.getLteReselThresholdInfo();
    }

    /**
     * Reads mModemStatsNr5gReselBandAndRsrpInfo.
     */
    public ByteBuffer getNr5gReselBandAndRsrpInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gReselBandAndRsrpInfo.getNr5gReselBandAndRsrpInfo();
    }

    /**
     * Reads mModemStatsNr5ghoBandAndRsrpInfo.
     */
    public ByteBuffer getNr5ghoBandAndRsrpInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5ghoBandAndRsrpInfo.getNr5ghoBandAndRsrpInfo();
    }

    /**
     * Reads mModemStatsLteReselBandAndRsrpInfo.
     */
    public ByteBuffer getLteReselBandAndRsrpInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteReselBandAndRsrpInfo.getLteReselBandAndRsrpInfo();
    }

    /**
     * Reads mModemStatsLtehoBandAndRsrpInfo.
     */
    public ByteBuffer getLtehoBandAndRsrpInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLtehoBandAndRsrpInfo.getLtehoBandAndRsrpInfo();
    }

    /**
     * Takes a subId, but unlike the int getters its null-manager log omits it. Two calls for
     * different subs therefore log identical lines.
     */
    public ByteBuffer getUeOosInfo(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsUeOosInfo.getUeOosInfo(subId);
    }

    /**
     * Same pattern as getUeOosInfo: subId is forwarded, and null is returned without a manager.
     */
    public ByteBuffer getUeNoSaInfo(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsUeNoSaInfo.getUeNoSaInfo(subId);
    }

    /**
     * Reads mModemStatsNrPuschTxModeCountInfo.
     */
    public ByteBuffer getNrPuschTxModeCountInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNrPuschTxModeCountInfo.getNrPuschTxModeCountInfo();
    }

    /**
     * Reads mModemStatsNr5gMsg1AndMsg3SendFailInfo.
     */
    public ByteBuffer getNr5gMsg1AndMsg3SendFailInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gMsg1AndMsg3SendFailInfo.getNr5gMsg1AndMsg3SendFailInfo();
    }

    /**
     * LTE counterpart, read from mModemStatsLteMsg1AndMsg3SendFailInfo.
     */
    public ByteBuffer getLteMsg1AndMsg3SendFailInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteMsg1AndMsg3SendFailInfo.getLteMsg1AndMsg3SendFailInfo();
    }

    /**
     * Reads mModemStatsNr5gRachFailRateInfo.
     */
    public ByteBuffer getNr5gRachFailRateInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gRachFailRateInfo.getNr5gRachFailRateInfo();
    }

    /**
     * Forwards subId to mModemStatsNr5gSnsRrcMitigationInfo.
     */
    public ByteBuffer getNr5gSnsRrcMitigationInfo(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gSnsRrcMitigationInfo.getNr5gSnsRrcMitigationInfo(subId);
    }

    /**
     * Reads mModemStatsLteRachFailRateInfo.
     */
    public ByteBuffer getLteRachFailRateInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteRachFailRateInfo.getLteRachFailRateInfo();
    }

    /**
     * Reads mModemStatsNrTxPowerByChannelInfo.
     */
    public ByteBuffer getNrTxPowerByChannelInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNrTxPowerByChannelInfo.getNrTxPowerByChannelInfo();
    }

    /**
     * Per-sub buffer from mModemStatsCallEndInfo.
     */
    public ByteBuffer getCallEndInfo(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsCallEndInfo.getCallEndInfo(subId);
    }

    /**
     * Reads the separate mModemStatsCallEndInfoList member, not mModemStatsCallEndInfo.
     */
    public ByteBuffer getCallEndInfoList(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsCallEndInfoList.getCallEndInfoList(subId);
    }

    /**
     * Reads mModemStatsNrPdschNumLayersCountInfo.
     */
    public ByteBuffer getNrPdschNumLayersCountInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNrPdschNumLayersCountInfo.getNrPdschNumLayersCountInfo();
    }

    /**
     * Forwards subId to mModemStatsNr5gSnsInfoV2.
     */
    public ByteBuffer getNr5gSnsInfoV2(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gSnsInfoV2.getNr5gSnsInfoV2(subId);
    }

    /**
     * Forwards subId to mModemStatsNr5gSnsDataStallInfoV2.
     */
    public ByteBuffer getNr5gSnsDataStallInfoV2(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsNr5gSnsDataStallInfoV2.getNr5gSnsDataStallInfoV2(subId);
    }

    /**
     * Forwards subId to mModemStatsFbrxForPowerErrCodeList.
     */
    public ByteBuffer getFbrxForPowerErrCodeList(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsFbrxForPowerErrCodeList.getFbrxForPowerErrCodeList(subId);
    }

    /**
     * The member read is named mModemStatsLtegSnsInfoV2, while the method it calls is
     * getLteSnsInfoV2.
     */
    public ByteBuffer getLteSnsInfoV2(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLtegSnsInfoV2.getLteSnsInfoV2(subId);
    }

    /**
     * Forwards subId to mModemStatsLteSnsDataStallInfoV2.
     */
    public ByteBuffer getLteSnsDataStallInfoV2(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteSnsDataStallInfoV2.getLteSnsDataStallInfoV2(subId);
    }

    /**
     * Last getter. Like the others, it checks only mHydraMgr itself before dereferencing
     * mModemStatsLteSnsRrcMitigationInfo.
     */
    public ByteBuffer getLteSnsRrcMitigationInfo(int subId) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteSnsRrcMitigationInfo.getLteSnsRrcMitigationInfo(subId);
    }
}
