/*
 * Exposes radio and modem statistics and callback registration through one facade in which every
 * method forwards to a field of the shared static HydraDataManager held in mHydraMgr. The
 * per-subscription getters pass their sub index straight through to the matching collector. The
 * list and info getters return a ByteBuffer. The reg and dereg methods add or remove a Handler
 * callback, with its what code and obj, on a recognition collector. Every method checks mHydraMgr
 * first; when it is null, the method logs its own name and returns a sentinel instead of touching
 * the manager, so callers must treat those sentinels as no data. The two type-switch methods map
 * an integer nType onto one of these reg or dereg calls.
 */
package com.xiaomi.mirilhook;

import android.os.Handler;
import java.nio.ByteBuffer;

public class MiRilHook {

    /**
     * Static, so every instance reads the same manager. None of the methods here assign it, so
     * whatever sets it decides when real values replace the sentinels.
     */
    private static HydraDataManager mHydraMgr = null;

    // LTE getters return 65535 (or -1 for counters and ratios) when the data manager is missing.
    public int getLteTac(int sub) {
        // The check must come before the dereference of mModemStatsLteMeasInfo, or the call would
        // throw NullPointerException. The sub value goes into the log so a missing-manager report
        // shows which subscription asked.
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // The sub index is forwarded without a range check, so the collector decides what an
        // unknown subscription yields.
        return mHydraMgr.mModemStatsLteMeasInfo.getLteTac(sub);
    }

    public int getLteEarfcn(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLteEarfcn(sub);
    }

    public int getLtePci(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLtePci(sub);
    }

    public int getLteRsrp(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // RSRP, RSRQ, RSSI and SNR all come from the same mModemStatsLteMeasInfo collector as TAC,
        // EARFCN and PCI.
        return mHydraMgr.mModemStatsLteMeasInfo.getLteRsrp(sub);
    }

    public int getLteRsrq(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLteRsrq(sub);
    }

    public int getLteRssi(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLteRssi(sub);
    }

    public int getLteSnr(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLteSnr(sub);
    }

    public int getLteFreqBandInd(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // The band indicator here comes from mModemStatsLteMeasInfo, while getLteBand below reads
        // mModemStatsLteCellInfo, so the two can be changed independently.
        return mHydraMgr.mModemStatsLteMeasInfo.getLteFreqBandInd(sub);
    }

    public int getLteDlBandwidth(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLteDlBandwidth(sub);
    }

    public int getLteUlBandwidth(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMeasInfo.getLteUlBandwidth(sub);
    }

    public ByteBuffer getLteMeasInfo(int sub) {
        // Unlike the scalar getters, this one falls back to null, so callers must null-check the
        // buffer before reading it.
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return null;
        }
        // The buffer comes from mStatsParaDiagLogLteSrvMeas, not from mModemStatsLteMeasInfo,
        // which backs the TAC, EARFCN, PCI and signal getters above.
        return mHydraMgr.mStatsParaDiagLogLteSrvMeas.getLteMeasInfo(sub);
    }

    public int getLteRI(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // RI and CQI both come from mStatsParaDiagLogLtePuschCsf.
        return mHydraMgr.mStatsParaDiagLogLtePuschCsf.getLteRI(sub);
    }

    public int getLteCQI(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLtePuschCsf.getLteCQI(sub);
    }

    public int getLtePuschTx(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // PUSCH transmit power and path loss read mStatsParaDiagLogLteTxPowerB16E. PUSCH
        // modulation and MCS below read mStatsParaDiagLogLteTxPower, and the PUCCH values read
        // mStatsParaDiagLogLteTxPowerB16F, so a change to one source only reaches its own getters.
        return mHydraMgr.mStatsParaDiagLogLteTxPowerB16E.getLtePuschTx(sub);
    }

    public int getLtePuschPathLoss(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLteTxPowerB16E.getLtePuschPathLoss(sub);
    }

    public int getLtePuschMod(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLteTxPower.getLtePuschMod(sub);
    }

    public int getLtePuschMcs(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLteTxPower.getLtePuschMcs(sub);
    }

    public int getLtePdschMcs(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // mStatsParaDiagLogLtePdschStatInd backs the PDSCH MCS, RB, modulation, layer count, TB
        // bytes and BLER getters.
        return mHydraMgr.mStatsParaDiagLogLtePdschStatInd.getLtePdschMcs(sub);
    }

    public int getLtePdschRb(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLtePdschStatInd.getLtePdschRb(sub);
    }

    public int getLtePdschMod(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLtePdschStatInd.getLtePdschMod(sub);
    }

    public int getLteLayersNumForCrnti(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLtePdschStatInd.getLteLayersNumForCrnti(sub);
    }

    public int getLteTbBytes(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            // Unlike the other PDSCH getters, this one falls back to -1 rather than 65535. A
            // caller that compares against 65535 will therefore miss the no-manager case.
            return -1;
        }
        return mHydraMgr.mStatsParaDiagLogLtePdschStatInd.getLteTbBytes(sub);
    }

    public float getLteBler(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            // The return type is float, so the sentinel is -1.0F. A caller testing for missing
            // data should check for a negative value, not 65535.
            return -1.0F;
        }
        return mHydraMgr.mStatsParaDiagLogLtePdschStatInd.getLteBler(sub);
    }

    public int getLtePucchTx(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLteTxPowerB16F.getLtePucchTx(sub);
    }

    public int getLtePucchPathLoss(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mStatsParaDiagLogLteTxPowerB16F.getLtePucchPathLoss(sub);
    }

    public int getLtePhrInd(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        // PHR, BSR LCG3 and the full-schedule ratio all read mModemStatsLteMacUlTransportBlock.
        return mHydraMgr.mModemStatsLteMacUlTransportBlock.getLtePhrInd(sub);
    }

    public int getLteBsrLcg3(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return mHydraMgr.mModemStatsLteMacUlTransportBlock.getLteBsrLcg3(sub);
    }

    public float getLteFullSchSfnRatio(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return -1.0F;
        }
        return mHydraMgr.mModemStatsLteMacUlTransportBlock.getLteFullSchSfnRatio(sub);
    }

    public boolean isLteRrcActive(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            // Returning false when the manager is missing makes "no data" look the same as an
            // inactive RRC state.
            return false;
        }
        return mHydraMgr.mModemStatsLteRrcStateChange.isLteRrcActive(sub);
    }

    public int getLteRrcActiveTime(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            // Counters fall back to -1, so a caller can tell this path apart from a zero returned
            // by the collector.
            return -1;
        }
        return mHydraMgr.mModemStatsLteRrcStateChange.getLteRrcActiveTime(sub);
    }

    public int getLteRrcSetupCount(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return -1;
        }
        return mHydraMgr.mModemStatsLteRrcStateChange.getLteRrcSetupCount(sub);
    }

    public boolean clearLteRrcStateData(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            // false here means nothing was cleared because there was no manager. The collector may
            // also return false, so the value alone does not tell the two cases apart.
            return false;
        }
        return mHydraMgr.mModemStatsLteRrcStateChange.clearLteRrcStateData(sub);
    }

    public ByteBuffer getLteRlfInfo() {
        // This getter takes no sub index, so its no-manager log line has no sub field.
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteRlfInfo.getLteRlfInfo();
    }

    public ByteBuffer getLteRachFailInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteRachFailInfo.getLteRachFailInfo();
    }

    public ByteBuffer getLteNasRejectInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNasRejectInfo.getLteNasRejectInfo();
    }

    public ByteBuffer getLteNasRejectList() {
        // The NAS reject and timer-expiry list getters each read their own collector and share the
        // null fallback. A new list getter keeps this shape with its own field on the manager.
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNasRejectList.getLteNasRejectList();
    }

    public ByteBuffer getLteNasRejectForDfsList() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteNasRejectForDfsList.getLteNasRejectForDfsList();
    }

    public ByteBuffer getLteT3410ExpiryList() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteT3410ExpiryList.getLteT3410ExpiryList();
    }

    public ByteBuffer getLteT3411ExpiryList() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteT3411ExpiryList.getLteT3411ExpiryList();
    }

    public ByteBuffer getLteT3430ExpiryList() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteT3430ExpiryList.getLteT3430ExpiryList();
    }


    public ByteBuffer getQmiIndInfo() {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsQmiIndInfo.getQmiIndInfo();
    }

    public int getLteBand(int sub) {
        if (mHydraMgr == null) {
            // This getter takes sub but, unlike the other per-subscription getters, leaves it out
            // of the no-manager log line.
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return 65535;
        }
        return mHydraMgr.mModemStatsLteCellInfo.getLteBand(sub);
    }


    public ByteBuffer getLteRlfOfWeakSignalList(int sub) {
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }
        return mHydraMgr.mModemStatsLteRlfList.getLteRlfOfWeakSignalList(sub);
    }



    public boolean regNr5g22MimoError(int sub, Handler hdl, int what, Object obj) {
        // The arguments are logged before the null check, so every registration attempt leaves a
        // trace even when the manager is missing.
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // The result of addItem is passed back unchanged. What counts as success, including a
        // repeated registration with the same handler, is decided by that collector.
        return mHydraMgr.mStatsParaNr5g22MimoError.addItem(sub, hdl, what, obj);
    }

    public boolean deregNr5g22MimoError() {
        log(getCurrentMethodName());
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // No sub, handler or what value is passed, so the collector decides which registration
        // removeItem drops. A caller cannot target one of several through this method.
        return mHydraMgr.mStatsParaNr5g22MimoError.removeItem();
    }



    // nType: 0 = GSM basement, 1 = WCDMA basement, 2 = LTE basement, 3 = LTE event
    public void regPoorNetworkFastRecovery(int nType, int sub, Handler hdl, int what, Object obj) {
        // Worked case: nType 2 calls regLteBasementRecognition, which adds the handler to
        // mStatsParaLteBasementRecognition. nType 4 or -1 falls through every branch, logs the
        // type error and registers nothing. No manager check happens here, and the chosen method's
        // boolean is discarded, so this void method gives no sign of success. Call the specific
        // reg method when the result matters.
        if (nType == 0) {
            regGsmBasementRecognition(sub, hdl, what, obj);
            return;
        }
        if (1 == nType) {
            regWcdmaBasementRecognition(sub, hdl, what, obj);
            return;
        }
        if (2 == nType) {
            regLteBasementRecognition(sub, hdl, what, obj);
            return;
        }
        if (3 == nType) {
            regLteEventRecognition(sub, hdl, what, obj);
            return;
        }
        log(getCurrentMethodName() + ", type is error");
    }

    public void deregregPoorNetworkFastRecovery(int nType) {
        // Mirrors the reg switch with the same nType values, so the caller must pass the type it
        // registered with. The removal result is discarded here as well.
        if (nType == 0) {
            deregGsmBasementRecognition();
            return;
        }
        if (1 == nType) {
            deregWcdmaBasementRecognition();
            return;
        }
        if (2 == nType) {
            deregLteBasementRecognition();
            return;
        }
        if (3 == nType) {
            deregLteEventRecognition();
            return;
        }
        log(getCurrentMethodName() + ", type is error");
    }

    public boolean regGsmBasementRecognition(int sub, Handler hdl, int what, Object obj) {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // The GSM listener goes to mStatsParaGsmBasementRecognition. The WCDMA, LTE basement and
        // LTE event variants below each target their own field.
        return mHydraMgr.mStatsParaGsmBasementRecognition.addItem(sub, hdl, what, obj);
    }

    public boolean deregGsmBasementRecognition() {
        log(getCurrentMethodName());
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // Like the other dereg methods, this one removes without arguments, so the collector
        // decides which entry goes.
        return mHydraMgr.mStatsParaGsmBasementRecognition.removeItem();
    }

    public boolean regWcdmaBasementRecognition(int sub, Handler hdl, int what, Object obj) {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // Reached from the poor-network switch when nType is 1.
        return mHydraMgr.mStatsParaWcdmaBasementRecognition.addItem(sub, hdl, what, obj);
    }

    public boolean deregWcdmaBasementRecognition() {
        log(getCurrentMethodName());
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return mHydraMgr.mStatsParaWcdmaBasementRecognition.removeItem();
    }

    public boolean regLteBasementRecognition(int sub, Handler hdl, int what, Object obj) {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // Reached from the poor-network switch when nType is 2.
        return mHydraMgr.mStatsParaLteBasementRecognition.addItem(sub, hdl, what, obj);
    }

    public boolean deregLteBasementRecognition() {
        log(getCurrentMethodName());
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return mHydraMgr.mStatsParaLteBasementRecognition.removeItem();
    }

    public boolean regLteEventRecognition(int sub, Handler hdl, int what, Object obj) {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        // Reached from the poor-network switch when nType is 3, the only non-basement type in that
        // switch.
        return mHydraMgr.mStatsParaLteEventRecognition.addItem(sub, hdl, what, obj);
    }

    public boolean deregLteEventRecognition() {
        log(getCurrentMethodName());
        if (mHydraMgr == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return mHydraMgr.mStatsParaLteEventRecognition.removeItem();
    }



    // nType: 0 = NR5G subway, 1 = NR5G high-speed rail, 2 = LTE high-speed rail
    public void regSubwayAndHsrRecognition(int nType, int sub, Handler hdl, int what, Object obj) {
        // Worked case: nType 1 calls regNr5gHsrRecognition. nType 3, which means LTE event in the
        // poor-network switch, is not valid here and only logs the type error, so the two switches
        // do not share a numbering.
        if (nType == 0) {
            regNr5gSubwayRecognition(sub, hdl, what, obj);
            return;
        }
        if (1 == nType) {
            regNr5gHsrRecognition(sub, hdl, what, obj);
            return;
        }
        if (2 == nType) {
            regLteHsrRecognition(sub, hdl, what, obj);
            return;
        }
        // Any value outside 0 to 2 ends here with nothing registered. The caller receives no
        // return value to detect this.
        log(getCurrentMethodName() + ", type is error");

    }

    public void deregSubwayAndHsrRecognition(int nType) {
        // Uses the same 0 to 2 mapping as regSubwayAndHsrRecognition, so the type passed must
        // match the one used at registration. No result is returned.
        if (nType == 0) {
            deregNr5gSubwayRecognition();
            return;
        }
        if (1 == nType) {
            deregNr5gHsrRecognition();
            return;
        }
        if (2 == nType) {
            deregLteHsrRecognition();
            return;
        }
        // An unknown type removes nothing and only logs.
        log(getCurrentMethodName() + ", type is error");
    }


}
