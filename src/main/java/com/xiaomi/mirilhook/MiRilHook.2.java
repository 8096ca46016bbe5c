/*
 * Provides the entry point for radio hook features and keeps all of its working state in static
 * fields, so every instance shares the latest context, data manager and AIDL bridges. The full
 * constructor records the context, reads system properties for the phone count, temporary logging,
 * release version and an AIDL flag, then builds one HydraDataManager and hands it to the bridge
 * objects. The modem statistics, radio-tech registration, antenna and LTE measurement methods all
 * delegate to that shared manager. They return false or 65535 when no manager has been built yet.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;

import com.xiaomi.modem.ModemUtils;

public class MiRilHook {
    private static final int QCRIL_FORCE_LTE_SCAN_REQ = 524511;
    private static final int QCRIL_GET_AMBR_INFO_REQ = 524513;
    private static final int QCRIL_HIGH_PRIORITY_DATA_DURATION_REQ = 524456;
    private static final int QCRIL_HOOK_MSG_REQ_SET_FIVEG_SA = 524958;
    private static final int QCRIL_HOOK_MSG_REQ_SET_VO_NR = 524972;
    private static final int QCRIL_REQ_HOOK_DATA_CMD_COMMON = 524959;
    private static final int QCRIL_REQ_HOOK_INVALID_SIM_STATUS = 524512;
    private static final int QCRIL_REQ_HOOK_LTE_REATTACH = 524957;
    private static final int QCRIL_REQ_HOOK_OEM_COMMON = 524970;
    private static final int QCRIL_REQ_HOOK_PERSONALIZATION_STATUS_REQ = 525315;
    private static final int QCRIL_SET_PROC_TYPE_REQ = 524514;
    private static final String QUALCOMM_HYDRA_DATA_IND_BC_NAME = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_MTB = 1;
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_NONE = 0;
    private static final int REGISTER_OEM_HOOK_CALLBACK_PROCESS_PHONE = 2;
    private static final int RESPONSE_BUFFER_SIZE = 2048;
    public static final int SLOT_2 = 2;
    private static final int SUB_ALL = 2;
    private static final int SUB_MASK_0 = 1;
    private static final int SUB_MASK_1 = 2;
    private static final int SUB_MASK_ALL = 3;
    private static final int TCP_KA_RET_ERROR = 1;
    public static final int UIM_POWER_DOWN = 0;
    public static final int UIM_POWER_UP = 1;
    /**
     * Each mask is a distinct single bit (1, 2, 4 … 8388608), so several can be combined in one
     * int, for example SET_LTE_BAND_PREF 32 | SET_XIAOMI_BAND_MODE 64 gives 96; INIT at -1 has
     * every bit set and NULL at 0 has none.
     */
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE = 32768;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED = 131072;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN = 128;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ = 2048;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO = 4096;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM = 1048576;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_RFM_SCENARIO_REQ = 4194304;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE = 262144;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_INIT = -1;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH = 1024;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_NULL = 0;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA = 1;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN = 2;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1 = 4;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN = 8;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2 = 16;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV = 256;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF = 32;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE = 64;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV = 2097152;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD = 65536;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION = 524288;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION = 512;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE = 16384;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO = 8192;
    public static final int XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ = 8388608;
    public static final int XIAOMI_MANUFACTURER_ID_HUAQIN = 4;
    public static final int XIAOMI_MANUFACTURER_ID_LONGQI = 3;
    public static final int XIAOMI_MANUFACTURER_ID_NULL = 0;
    public static final int XIAOMI_MANUFACTURER_ID_WENTAI = 2;
    public static final int XIAOMI_MANUFACTURER_ID_XIAOMI = 1;
    public static final int XIAOMI_MANUFACTURER_ID_ZHONGKE = 5;
    public static final int XIAOMI_MODEM_BP_CHIP_ID_INVALID = 0;
    public static final int XIAOMI_MODEM_HAL_CHIP_ID_NULL = 0;
    public static final int XIAOMI_SSR_FOR_HOOK_EVS_SWITCH = -2147483391;
    /**
     * Starts at -1, the same value as the INIT mask, so every update bit begins set.
     */
    private static int gLegacyHookInterfaceUpdateMask = -1;
    /**
     * The static fields below are written by the context-and-callback constructor, so building a
     * second instance replaces the manager and bridges used by every existing instance.
     */
    private static MiRilHookAidlHyper mAidlHyper = null;
    private static MiRilHookAidlQcom mAidlQcom = null;
    private static Context mContext = null;
    /**
     * A value of 0 means the release has not been read yet; getHookVersion fills it in once.
     */
    private static int mHookAndroidVersion = 0;
    private static HydraDataManager mHydraMgr = null;
    /**
     * Set only by initHyperAidlFlag, which onInit runs before the constructor tests this flag to
     * decide whether to build mAidlHyper.
     */
    private static boolean mHyperAidlEnable = false;
    private static boolean mHyperAidlIndEnable = false;
    private static int mNumPhones = 0;
    /**
     * True only when the temporary-log property is exactly "1"; see getTmpLogFlag.
     */
    private static boolean mTmpLogPrintFlag = false;
    private final String mOemIdentifier = "QOEMHOOK";
    private final int mHeaderSize = 16;
    private final int SUB_0 = 0;
    private final int SUB_1 = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so an
     * instance must be constructed on a thread that has a Looper or this field initializer throws.
     */
    protected Handler mMiHookCallbackHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Logs the what code of every message it receives.
            MiRilHook.log("mMiHookCallbackHandler msg id: " + message.what);
            new Bundle();
            message.getData();
            int what = message.what;
        }
    };
    int QCRILHOOK_NRSA_SET_REQ = 524973;
    int QCRILHOOK_BWP_SWITCH_SET_REQ = 524974;
    int QCRILHOOK_FEATURE_CTL_CMN = 524976;
    int QCRILHOOK_READ_OEM_NV_REQ = 524977;
    int QCRILHOOK_WRITE_OEM_NV_REQ = 524978;
    int QCRILHOOK_DEPRIORITIZE_SA_REQ = 531290;
    int QCRIL_EVT_HOOK_SET_LTE_BAND_PREF_REQ = 531393;
    int QCRIL_EVT_HOOK_SET_XIAOMI_BAND_MODE_REQ = 531394;
    int QCRIL_EVT_HOOK_SET_PERSONALIZATION_KDDI = 531395;

    /**
     * Only logs, leaving every static field as it was, so methods called on this instance use
     * whatever manager a context-and-callback constructor built earlier, or report a null manager
     * if none did.
     */
    public MiRilHook(Context context, Handler handler) {
        log("Qcom Build for MTK, MiRilHook, context = " + context + ", handler = " + handler);
    }

    /**
     * The order is required: mContext is set before onInit, and onInit sets mHyperAidlEnable
     * before the check below reads it.
     */
    public MiRilHook(Context context, MiRilHookCallback callback) {
        mContext = context;
        onInit();
        // The manager gets this instance and is then shared with both bridges, so the Qcom and
        // Hyper paths feed the same statistics store.
        mHydraMgr = new HydraDataManager(this);
        mAidlQcom = new MiRilHookAidlQcom(context, callback, mHydraMgr);
        // When the flag is false mAidlHyper is not reset, so it keeps the value from an earlier
        // construction, or null if none built one.
        if (mHyperAidlEnable) {
            mAidlHyper = new MiRilHookAidlHyper(context, mHydraMgr);
        }
        log("MiRilHook, mContext = " + mContext + ", mHydraMgr = " + mHydraMgr + ", mAidlQcom = " + mAidlQcom
                + ", cb = " + callback + ", mAidlHyper = " + mAidlHyper);
    }

    /**
     * Delegates all setup to the two-argument constructor; packageName is only logged.
     */
    public MiRilHook(Context context, MiRilHookCallback callback, String packageName) {
        this(context, callback);
        log("MiRilHook, packageName = " + packageName + ", cb = " + callback);
    }

    /**
     * getHookVersion is called only for its caching side effect; its return value is discarded
     * here.
     */
    private void onInit() {
        mNumPhones = getPhoneCount();
        mTmpLogPrintFlag = getTmpLogFlag();
        getHookVersion();
        initHyperAidlFlag();
        log("onInit, mNumPhones = " + mNumPhones + ", mTmpLogPrintFlag = " + mTmpLogPrintFlag);
    }

    /**
     * SystemProperties.getBoolean returns false when the property is absent; if the read throws,
     * the flag keeps its previous value, which is false on first use.
     */
    public static void initHyperAidlFlag() {
        try {
            mHyperAidlEnable = SystemProperties.getBoolean("ro.vendor.radio.hyper_aidl", false);
            log("initHyperAidlFlag, mHyperAidlEnable = " + mHyperAidlEnable + ", mHyperAidlIndEnable = "
                    + mHyperAidlIndEnable);
        } catch (Exception e) {
            log("initHyperAidlFlag, Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Runs the hook calls only while mContext is null, that is before any context-and-callback
     * constructor has stored a context; any exception is caught and logged so the caller
     * continues.
     */
    public static void onInitOnlyForRuntimeError() {
        log("onInitOnlyForRuntimeError start");
        try {
            if (mContext == null) {
                callHookInterface();
            }
        } catch (Exception e) {
            log("onInitOnlyForBuild, Exception info: " + e);
            e.printStackTrace();
        }
        log("onInitOnlyForRuntimeError end");
    }

    // Calls each hook interface once; only reached while no context has been set.
    private static void callHookInterface() {
        // The calls run in sequence with no handling of their own, so the first one that throws
        // skips the rest and the exception reaches the catch in onInitOnlyForRuntimeError.
        log("callHookInterface start");
        ModemUtils.getPhoneCount();
        getHookType();
        // The three-argument constructor chains to the full one, so the shared manager and bridges
        // are rebuilt with a null context and callback and mContext stays null.
        MiRilHook hook = new MiRilHook(null, null, null);
        new MiRilHook((Context) null, (MiRilHookCallback) null);
        new MiRilHook((Context) null, (Handler) null);
        // Every call below passes null, 0 or -1 arguments, and all return values are ignored.
        hook.registerOemHookCallbackForMiBroadcastDataRegistrant(null, null, null, null);
        hook.startTcpMonitorRegister(null, 0, null, 0, 0, 0);
        hook.stopTcpMonitorRegister(0, 0);
        hook.startTcpKeepAlive(null, 0, null, 0, 0, 0, 0);
        hook.stopTcpKeepAlive(0, 0);
        hook.onHookModemOosBaseTypeSet(-1, -1);
        hook.onHookModemPowerAPCommand(-1, null);
        hook.nvWrite(0, 0, null, 0);
        hook.nvWrite(0, 0, null);
        hook.forceLteScan(0);
        hook.qcRilReadOemNV(0);
        hook.registerOemHookRegistrant(null, 0, null, "", null, 0);
        hook.onHookUimPowerReqEx(0, 3, 1);
        hook.onSetEsimStatus(3, false);
        hook.onGetEsimStatus();
        hook.getNr5gBestNbrMeasInfo(0);
        hook.getLTEBestNbrMeasInfo(0);
        hook.getNr5gSsbAndTrsSnrInfo(0);
        hook.getLteNasRejectList();
        hook.getNr5gNasRejectList();
        hook.getNr5gHighTOosList();
        hook.getLteT3410ExpiryList();
        hook.getLteT3430ExpiryList();
        hook.getNr5gT3510ExpiryList();
        hook.getLteImsRtpPacketLossList();
        hook.getLteImsSipMessageList();
        hook.getNr5gPdcpUlDataList(0);
        hook.getLtePdcpUlDataList(0);
        hook.getNr5gPdcpDlDataList(0);
        hook.getLtePdcpDlDataList(0);
        hook.getNr5gFullSchList(0);
        hook.getLteFullSchList(0);
        hook.getNr5gBlerAbnormalList(0);
        hook.getLteBlerAbnormalCList(0);
        hook.getLteBlerAbnormalPList(0);
        hook.getNr5gTxPowerList(0);
        hook.getLteTxPowerList(0);
        hook.getNr5gRlfList(0);
        hook.getLteTimerExpiryList(0);
        hook.getNr5gTimerExpiryList(0);
        hook.getLteNasEmmStateList(0);
        hook.getNasMm5gStateList(0);
        hook.getNr5gRrcIratRedirFromNrList(0);
        hook.getNr5gRrcIratReselFromNrList(0);
        hook.getNr5gRrcIratHoFromNrList(0);
        hook.getLteMl1IratMeasList(0);
        hook.getLteRlfOfWeakSignalList(0);
        hook.isCardSlotPresent();
        hook.setImsHighPriorityDataDuration(-1, 1);
        hook.lteReAttach(-1);
        hook.forceLteScanReq(-1);
        hook.getAmbrInfo(-1);
        hook.setProcTypeInfo(1, -1);
        hook.setInvalidSimState(-1, 1);
        hook.execSetUserFiveGNetworkMode(1, -1);
        hook.sendSetPropertyCmd(-1);
        hook.execSetUserVoNREnabled(-1, 1);
        hook.getSIMLockState(1, null);
        hook.setGWNWPersonalization(null, -1);
        hook.onHookCommonMsgSyncBySub(-1, -1);
        hook.onHookMbnReactivateSync(-1);
        hook.modemSSR(0);
        hook.modemCrash(0);
        hook.modemDump(0);
        hook.getNr5gDataSceneInfo(0);
        hook.getLteDataSceneInfo(0);
        log("callHookInterface end");
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Example: a release property of 13 is stored and returned by every later call without reading
     * again. SystemProperties.getInt returns 0 when the property is missing or does not parse as
     * an int, and since 0 fails the check above, each later call reads the property again.
     */
    public static int getHookVersion() {
        int version = mHookAndroidVersion;
        if (version > 0) {
            return version;
        }
        mHookAndroidVersion = SystemProperties.getInt("ro.build.version.release", 0);
        log("getHookVersion, mHookAndroidVersion = " + mHookAndroidVersion);
        return mHookAndroidVersion;
    }

    /**
     * Only the exact string "1" enables the flag; any other text, including "true", or a missing
     * property gives false.
     */
    private boolean getTmpLogFlag() {
        String flag = SystemProperties.get("persist.vendor.radio.hook_tmplog");
        log("getTmpLogFlag, str = " + flag);
        if ("1".equals(flag)) {
            return true;
        }
        return false;
    }

    /**
     * packageName is only logged; the manager receives the current process name from the
     * no-argument overload, not this argument.
     */
    public boolean startModemStats(String packageName) {
        log(getCurrentMethodName() + ", packageName = " + packageName);
        return startModemStats();
    }

    /**
     * Like the start overload, it logs packageName and keys the close on the current process name.
     */
    public boolean closeModemStats(String packageName) {
        log(getCurrentMethodName() + ", packageName = " + packageName);
        return closeModemStats();
    }

    /**
     * The process name comes from mContext and is the key passed to the manager. mHydraMgr is
     * copied to a local once, so the null check and the call use the same object even if a
     * constructor replaces the static field in between.
     */
    public boolean startModemStats() {
        String processName = ModemUtils.getCurProcessName(mContext);
        log(getCurrentMethodName() + ", mHydraMgr = " + mHydraMgr + ", mContext = " + mContext + ", processName = " + processName);
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return hydraDataManager.startModemStats(processName);
    }

    /**
     * Passes the manager the same process-name key as startModemStats, so a close made from the
     * same process carries the same key as its start.
     */
    public boolean closeModemStats() {
        String processName = ModemUtils.getCurProcessName(mContext);
        log(getCurrentMethodName() + ", mHydraMgr = " + mHydraMgr + ", mContext = " + mContext + ", processName = " + processName);
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return hydraDataManager.closeModemStats(processName);
    }

    /**
     * The process name is computed only for the log line; the manager's reset takes no key.
     */
    public boolean resetModemStats() {
        String processName = ModemUtils.getCurProcessName(mContext);
        log(getCurrentMethodName() + ", mHydraMgr = " + mHydraMgr + ", mContext = " + mContext + ", processName = " + processName);
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return hydraDataManager.resetModemStats();
    }

    /**
     * Unlike the start and close methods, it passes no process name; it returns false when no
     * manager exists and otherwise the manager's result.
     */
    public boolean clearIndResource() {
        log(getCurrentMethodName() + ", mHydraMgr = " + mHydraMgr);
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return hydraDataManager.clearIndResource();
    }

    /**
     * Adds an entry holding the sub, handler, what code and object to the manager's radio-tech
     * registration list, and returns that list's addItem result; sub is passed on without a range
     * check.
     */
    public boolean regRadioTech(int sub, Handler hdl, int what, Object object) {
        log(getCurrentMethodName() + ", sub = " + sub + ", hdl = " + hdl + ", what = " + what + ", obj = " + object);
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return hydraDataManager.mStatsParaRegRadioTech.addItem(sub, hdl, what, object);
    }

    /**
     * Calls removeItem with no arguments, so it cannot name a particular handler or sub to remove.
     */
    public boolean deregRadioTech() {
        log(getCurrentMethodName());
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return false;
        }
        return hydraDataManager.mStatsParaRegRadioTech.removeItem();
    }

    /**
     * 65535 is the value this and every antenna and LTE getter below return when no manager has
     * been built; otherwise the value comes from the manager's RF item.
     */
    public int getAntNumber() {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return 65535;
        }
        return hydraDataManager.mStatsParaRfDpdt.getAntNumber();
    }

    /**
     * Same pattern as getAntNumber, returning the antenna path from the manager's RF item.
     */
    public int getAntPath() {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return 65535;
        }
        return hydraDataManager.mStatsParaRfDpdt.getAntPath();
    }

    /**
     * Returns the manager's previous antenna configuration, or 65535 without a manager.
     */
    public int getAntOldConfig() {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return 65535;
        }
        return hydraDataManager.mStatsParaRfDpdt.getAntOldConfig();
    }

    /**
     * Returns the manager's new antenna configuration, or 65535 without a manager.
     */
    public int getAntNewConfig() {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return 65535;
        }
        return hydraDataManager.mStatsParaRfDpdt.getAntNewConfig();
    }

    /**
     * Returns the manager's signal path, or 65535 without a manager.
     */
    public int getSigPath() {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null");
            return 65535;
        }
        return hydraDataManager.mStatsParaRfDpdt.getSigPath();
    }

    /**
     * Reads the per-sub LTE measurement item; sub is passed on unchecked and appears in the log
     * only on the null-manager path.
     */
    public int getLteMcc(int sub) {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return hydraDataManager.mModemStatsLteMeasInfo.getLteMcc(sub);
    }

    /**
     * Same per-sub lookup as getLteMcc, returning the MNC, or 65535 without a manager.
     */
    public int getLteMnc(int sub) {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return hydraDataManager.mModemStatsLteMeasInfo.getLteMnc(sub);
    }

    /**
     * Same per-sub lookup, returning the LTE cell id, or 65535 when no manager exists.
     */
    public int getLteCellId(int sub) {
        HydraDataManager hydraDataManager = mHydraMgr;
        if (hydraDataManager == null) {
            log(getCurrentMethodName() + ", mHydraMgr is null, sub = " + sub);
            return 65535;
        }
        return hydraDataManager.mModemStatsLteMeasInfo.getLteCellId(sub);
    }
}
