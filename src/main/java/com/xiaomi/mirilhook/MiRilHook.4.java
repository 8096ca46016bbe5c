/*
 * Gives one flat entry point to the shared static manager held in mHydraMgr. Registration calls
 * pass a subscription, Handler, message code and object to addItem on one of its stats fields, and
 * each matching deregistration calls removeItem on that same field. Query calls return a
 * ByteBuffer or an int read from another stats field, sometimes for a given subscription. Every
 * public method checks for the manager first; when it is absent, it logs the method name and
 * returns a fixed fallback of false, null, 65535 or nothing, and never touches a stats field.
 * Instances hold no state of their own, so every instance works against the same manager.
 */
package com.xiaomi.mirilhook;
import android.os.Handler;
import java.nio.ByteBuffer;

/**
 * Every method here has the same shape: a null check on the static manager, then one delegation to
 * a single field of that manager, with no locking, caching or argument checks added on this side.
 */
public class MiRilHook {
    /**
     * Static and shared by all instances, and this class only reads it. Each call reads it afresh,
     * so a manager that is missing now and present later is picked up without any other change
     * here.
     */
    private static HydraDataManager mHydraMgr;

    /**
     * Returns exactly the boolean addItem reports, or false when there is no manager, so a false
     * result alone does not show which of the two happened; only the log line tells them apart.
     */
    public boolean regNr5gSubwayRecognition(int sub, Handler hdl, int what, Object obj)
    {
        // The arguments are logged before the null check, so a failed attempt is still recorded
        // along with what it tried to register. String concatenation prints a null hdl or obj as
        // the text null rather than throwing.
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl
                + ", what = " + what + ", obj = " + obj);
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaNr5gSubwayRecognition.addItem(sub, hdl, what, obj);
    }

    /**
     * Takes no arguments, so nothing here picks which registration is dropped; that is left
     * entirely to removeItem on the same field that regNr5gSubwayRecognition filled.
     */
    public boolean deregNr5gSubwayRecognition()
    {
        log(getCurrentMethodName());
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        // It must use the same field as the matching register call; pointing it at another stats
        // field would leave the first registration in place.
        return mHydraMgr.mStatsParaNr5gSubwayRecognition.removeItem();
    }

    /**
     * Same pattern as the subway pair, but it works on its own field, so its registrations are
     * kept separate from the subway and LTE ones.
     */
    public boolean regNr5gHsrRecognition(int sub, Handler hdl, int what, Object obj)
    {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl
                + ", what = " + what + ", obj = " + obj);
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaNr5gHsrRecognition.addItem(sub, hdl, what, obj);
    }

    /**
     * Undoes regNr5gHsrRecognition through removeItem on the same field, and returns false when
     * there is no manager.
     */
    public boolean deregNr5gHsrRecognition()
    {
        log(getCurrentMethodName());
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaNr5gHsrRecognition.removeItem();
    }

    /**
     * The LTE counterpart of regNr5gHsrRecognition, with its own stats field, its own logging and
     * the same false-on-missing-manager result.
     */
    public boolean regLteHsrRecognition(int sub, Handler hdl, int what, Object obj)
    {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl
                + ", what = " + what + ", obj = " + obj);
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaLteHsrRecognition.addItem(sub, hdl, what, obj);
    }

    /**
     * Pairs with regLteHsrRecognition. Both must keep naming mStatsParaLteHsrRecognition for the
     * register and remove calls to reach the same object.
     */
    public boolean deregLteHsrRecognition()
    {
        log(getCurrentMethodName());
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaLteHsrRecognition.removeItem();
    }

    /**
     * Unlike the other register methods this one returns void, so callers cannot tell whether the
     * registration took place or the manager was missing.
     */
    public void regSmartGrant(int sub, Handler hdl, int what, Object obj)
    {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl
                + ", what = " + what + ", obj = " + obj);
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return;
        }

        // The result of addItem is dropped here, whatever it is.
        mHydraMgr.mStatsParaNrLteSmartGrantCellInfoReport.addItem(sub, hdl, what, obj);
    }

    /**
     * Also void, and it mirrors regSmartGrant on the same field, so a missing manager shows up
     * only in the log.
     */
    public void deregSmartGrant()
    {
        log(getCurrentMethodName());
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return;
        }

        mHydraMgr.mStatsParaNrLteSmartGrantCellInfoReport.removeItem();
    }

    /**
     * Follows the boolean register pattern: it logs all four arguments, returns false without a
     * manager, and otherwise returns addItem's own result.
     */
    public boolean regArrearsCardRecognition(int sub, Handler hdl, int what, Object obj)
    {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl
                + ", what = " + what + ", obj = " + obj);
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaArrearsCardRecognition.addItem(sub, hdl, what, obj);
    }

    /**
     * Removes through the same field that regArrearsCardRecognition adds to.
     */
    public boolean deregArrearsCardRecognition()
    {
        log(getCurrentMethodName());
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mStatsParaArrearsCardRecognition.removeItem();
    }

    /**
     * It registers rather than reads: its arguments go to addItem on mModemStatsLteTimerStartInfo
     * exactly as in the reg methods above, and the boolean it returns is addItem's result.
     */
    public boolean getLteEmmTimerStart(int sub, Handler hdl, int what, Object obj)
    {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl
                + ", what = " + what + ", obj = " + obj);
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mModemStatsLteTimerStartInfo.addItem(sub, hdl, what, obj);
    }

    /**
     * The matching removal for getLteEmmTimerStart. It calls removeItem on the same field and
     * returns false when there is no manager.
     */
    public boolean degetLteEmmTimerStart()
    {
        log(getCurrentMethodName());
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }

        return mHydraMgr.mModemStatsLteTimerStartInfo.removeItem();
    }

    /**
     * The only query that returns a primitive, so it cannot use null for a missing manager and
     * uses a fixed number instead. Callers should compare against 65535 before using the result as
     * a mode. It is also the only query whose null-path log includes the subscription.
     */
    public int getNr5gTxModeOfPusch(int subId) {
        if(null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null" + ", sub = " + subId);
            // invalid TX mode
            return 65535;
        }

        // The subscription is passed through unchanged; this method adds no range check on subId.
        return mHydraMgr.mStatsParaRr5gMacUlPhysicalChannelScheduleReport.getNr5gTxModeOfPusch(subId);
    }

    /**
     * All ByteBuffer queries from here down return null when the manager is missing, so callers
     * must check for null before reading or flipping the buffer.
     */
    public ByteBuffer getNr5gHighTOosList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        // Reads from mModemStatsNr5gHighTDropList, a field whose name differs from the method's,
        // so anyone renaming either one should keep this link in mind.
        return mHydraMgr.mModemStatsNr5gHighTDropList.getNr5gHighTOosList();
    }

    /**
     * Takes no subscription, like the other list queries without a subId parameter, and returns
     * whatever buffer that field's getter gives.
     */
    public ByteBuffer getNr5gT3510ExpiryList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gT3510ExpiryList.getNr5gT3510ExpiryList();
    }

    public ByteBuffer getNr5gT3511ExpiryList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gT3511ExpiryList.getNr5gT3511ExpiryList();
    }

    /**
     * There are two NAS reject lists, and this one and getNr5gNasRejectForDfsList read separate
     * fields, so filling one has no effect on the other here.
     */
    public ByteBuffer getNr5gNasRejectList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gNasRejectList.getNr5gNasRejectList();
    }

    public ByteBuffer getNr5gNasRejectForDfsList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gNasRejectForDfsList.getNr5gNasRejectForDfsList();
    }

    /**
     * Reads a third, separate NAS reject field, distinct from both list fields above.
     */
    public ByteBuffer getNr5gNasRejectInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gNasRejectInfo.getNr5gNasRejectInfo();
    }

    public ByteBuffer getNr5gRlfInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gRlfInfo.getNr5gRlfInfo();
    }

    public ByteBuffer getNr5gRachFailInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gRachFailInfo.getNr5gRachFailInfo();
    }

    /**
     * Reads a field separate from both LTE IMS SIP lists further down.
     */
    public ByteBuffer getImsSipMessageInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsImsSipMessageInfo.getImsSipMessageInfo();
    }

    /**
     * This and getNr5gBestNbrMeasInfo and getNr5gSsbAndTrsSnrInfo all read
     * mModemStatsNr5gMl1MeasDatabaseUpdateExt, so they are three views of one stats object rather
     * than three independent sources.
     */
    public ByteBuffer getNr5gMeasInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gMl1MeasDatabaseUpdateExt.getNr5gMeasInfo(subId);
    }

    public ByteBuffer getNr5gBestNbrMeasInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gMl1MeasDatabaseUpdateExt.getNr5gBestNbrMeasInfo(subId);
    }

    /**
     * The LTE best-neighbour query reads a separate field, mModemStatsLTEMl1CellMeasResult, not
     * the NR measurement object used just above.
     */
    public ByteBuffer getLTEBestNbrMeasInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLTEMl1CellMeasResult.getLTEBestNbrMeasInfo(subId);
    }

    public ByteBuffer getLteEventThresholdValueInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteEventThresholdValueInfo.getLteEventThresholdValueInfo();
    }

    public ByteBuffer getNr5gSsbAndTrsSnrInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gMl1MeasDatabaseUpdateExt.getNr5gSsbAndTrsSnrInfo(subId);
    }

    /**
     * The info and list forms for LTE and NR full scheduling use four separate fields, and only
     * the list forms take a subscription.
     */
    public ByteBuffer getLteFullSchInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteFullSchInfo.getLteFullSchInfo();
    }

    public ByteBuffer getLteFullSchList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteFullSchList.getLteFullSchList(subId);
    }

    public ByteBuffer getNr5gFullSchInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gFullSchInfo.getNr5gFullSchInfo();
    }

    public ByteBuffer getNr5gFullSchList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gFullSchList.getNr5gFullSchList(subId);
    }

    /**
     * The same split holds for BLER: the info query takes no subscription, while the C and P list
     * queries that follow each read their own field for a given subId.
     */
    public ByteBuffer getLteBlerAbnormalInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteBlerAbnormalInfo.getLteBlerAbnormalInfo();
    }

    public ByteBuffer getLteBlerAbnormalCList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteBlerAbnormalCList.getLteBlerAbnormalCList(subId);
    }

    public ByteBuffer getLteBlerAbnormalPList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteBlerAbnormalPList.getLteBlerAbnormalPList(subId);
    }

    /**
     * The TX power list queries here and the TX power info queries further down read four
     * different fields, two for LTE and two for NR, and all of them take a subscription.
     */
    public ByteBuffer getLteTxPowerList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteTxPowerList.getLteTxPowerList(subId);
    }

    public ByteBuffer getNr5gTxPowerList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gTxPowerList.getNr5gTxPowerList(subId);
    }

    public ByteBuffer getLteImsSipMessageList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteImsSipMessageList.getLteImsSipMessageList();
    }

    public ByteBuffer getLteImsSipMessageForDfsList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteImsSipMessageForDfsList.getLteImsSipMessageForDfsList();
    }

    public ByteBuffer getLteImsRtpPacketLossList() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteImsRtpPacketLossList.getLteImsRtpPacketLossList();
    }

    public ByteBuffer getNr5gBlerAbnormalInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gBlerAbnormalInfo.getNr5gBlerAbnormalInfo();
    }

    public ByteBuffer getNr5gBlerAbnormalList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gBlerAbnormalList.getNr5gBlerAbnormalList(subId);
    }

    /**
     * The four PDCP queries split by technology and direction, one field each: NR uplink, NR
     * downlink, LTE uplink, LTE downlink.
     */
    public ByteBuffer getNr5gPdcpUlDataList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gPdcpUlDataList.getNr5gPdcpUlDataList(subId);
    }

    public ByteBuffer getNr5gPdcpDlDataList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gPdcpDlDataList.getNr5gPdcpDlDataList(subId);
    }

    public ByteBuffer getLtePdcpUlDataList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLtePdcpUlDataList.getLtePdcpUlDataList(subId);
    }

    public ByteBuffer getLtePdcpDlDataList(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLtePdcpDlDataList.getLtePdcpDlDataList(subId);
    }

    public ByteBuffer getLteTxPowerInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteTxPowerInfo.getLteTxPowerInfo(subId);
    }

    public ByteBuffer getNr5gTxPowerInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gTxPowerInfo.getNr5gTxPowerInfo(subId);
    }

    /**
     * Forwards subId to its field just as the other per-subscription queries do. When the manager
     * is missing it returns null, and its log omits the subscription.
     */
    public ByteBuffer getLteNlicEngineActiveInfo(int subId) {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteNlicEngineActiveInfo.getLteNlicEngineActiveInfo(subId);
    }

    /**
     * The queries from here to the end take no subscription and each reads a single field of its
     * own.
     */
    public ByteBuffer getMcsTrmAsdivInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsMcsTrmAsdivInfo.getMcsTrmAsdivInfo();
    }

    public ByteBuffer getSwitchConfigAndAntennaInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsSwitchConfigAndAntennaInfo.getSwitchConfigAndAntennaInfo();
    }

    public ByteBuffer getLteUlBlerInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteUlBlerInfo.getLteUlBlerInfo();
    }

    public ByteBuffer getLteRssiAndSigPathInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        // Reads mModemStatsLteRssiSigPathInfo; the field name is shorter than the method name.
        return mHydraMgr.mModemStatsLteRssiSigPathInfo.getLteRssiAndSigPathInfo();
    }

    public ByteBuffer getNrRssiAndSigPathInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNrRssiSigPathInfo.getNrRssiAndSigPathInfo();
    }

    public ByteBuffer getNrChannelInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNrChannelInfo.getNrChannelInfo();
    }

    public ByteBuffer getLteChannelInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsLteChannelInfo.getLteChannelInfo();
    }

    /**
     * Like every ByteBuffer query above, its only fallback is null, and a missing manager leaves
     * nothing behind except the log line.
     */
    public ByteBuffer getNr5gUlBlerInfo() {
        if (null == mHydraMgr) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return null;
        }

        return mHydraMgr.mModemStatsNr5gUlBlerInfo.getNr5gUlBlerInfo();
    }
}
