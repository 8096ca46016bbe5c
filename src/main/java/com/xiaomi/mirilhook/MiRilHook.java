/*
 * The radio hook facade. It starts with the constant tables: the integer OEM hook event codes fill
 * 0x0000 through 0x00BF, and each value is used exactly once. They are declared in feature groups
 * rather than in numeric order. A second family of request numbers is built by adding offsets to
 * QCRILHOOK_BASE, which puts them far above the event range, so the two families cannot collide.
 * Then come small enumerations, byte sizes, system property keys and values, LWOTA field names and
 * a log tag. The rest of the class holds the shared static state, the request packers and the
 * public calls that send them through the AIDL bridges.
 */
package com.xiaomi.mirilhook;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;
import android.os.Registrant;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import com.xiaomi.modem.ZLibUtils;
import android.content.Intent;
import android.util.Log;

/**
 * The radio hook facade. Its constants come first: buffer and field sizes, OEM hook event codes,
 * Android and hook type values, modem feature types, NV item codes, system property keys, and
 * LWOTA field names.
 */
public class MiRilHook {

    /**
     * Zero is the empty event code, and no other event shares it. Every public static final int
     * here has a constant initializer, so Java inlines its value into the classes that use it.
     * Renumbering a code therefore takes effect in a caller only after that caller is recompiled.
     */
    public static final int EVENT_OEMHOOK_NULL = 0x0000;

    /**
     * Codes 0x0001 to 0x0006 form read, write and delete triples for the NV and EFS stores. The
     * DELTE spelling is kept as it stands, because callers refer to these constants by name.
     */
    public static final int EVENT_OEMHOOK_XIAOMI_NV_READ = 0x0001;
    public static final int EVENT_OEMHOOK_XIAOMI_NV_WRITE = 0x0002;
    public static final int EVENT_OEMHOOK_XIAOMI_NV_DELTE = 0x0003;
    public static final int EVENT_OEMHOOK_XIAOMI_EFS_READ = 0x0004;
    public static final int EVENT_OEMHOOK_XIAOMI_EFS_WRITE = 0x0005;
    public static final int EVENT_OEMHOOK_XIAOMI_EFS_DELTE = 0x0006;
    public static final int EVENT_OEMHOOK_RF_DEVICE_TEST_SET = 0x0007;
    public static final int EVENT_OEMHOOK_RF_DEVICE_INFO_GET = 0x0008;
    public static final int EVENT_OEMHOOK_RF_MIPI_INFO_GET = 0x0009;
    public static final int EVENT_OEMHOOK_MODEM_STATS_SWITCH_GET = 0x000A;
    public static final int EVENT_OEMHOOK_MODEM_STATS_SWITCH_SET = 0x000B;
    public static final int EVENT_OEMHOOK_MODEM_MBN_CONFIG_FILE_PATH_GET = 0x000C;
    public static final int EVENT_OEMHOOK_MODEM_GET_CURRENT_ACT_MBN_CONFIG = 0x000D;
    public static final int EVENT_OEMHOOK_NOTIFY_SHUTDOWN = 0x000E;
    public static final int EVENT_OEMHOOK_MODEM_FACTORY_BUILD_MACRO_STATE_GET = 0x000F;
    public static final int EVENT_OEMHOOK_MODEM_MBN_CONFIG_DEACTIVE = 0x0010;
    public static final int EVENT_OEMHOOK_MODEM_MBN_CONFIG_DELETE = 0x0011;
    public static final int EVENT_OEMHOOK_MODEM_MBN_CHECK = 0x0012;
    public static final int EVENT_OEMHOOK_MODEM_SW_VERSION_GET = 0x0013;
    /**
     * These four are declared out of numeric order (0x17, 0x16, 0x14, 0x15). Check a new code for
     * collisions by scanning values across the whole class, not by looking at neighbouring lines.
     */
    public static final int EVENT_OEMHOOK_MODEM_MBN_AUTO_SELECT_OPEN_CHECK = 0x0017;
    public static final int EVENT_OEMHOOK_NOTIFY_UIM_STATE = 0x0016;
    public static final int EVENT_OEMHOOK_MODEM_MBN_CONFIG_ACTIVE = 0x0014;
    public static final int EVENT_OEMHOOK_MODEM_MBN_CONFIG_RECOVERY = 0x0015;
    public static final int EVENT_OEMHOOK_PROP_GET = 0x0018;
    public static final int EVENT_OEMHOOK_PROP_SET = 0x0019;
    public static final int EVENT_OEMHOOK_SHELL_CMD_EXECUTE = 0x001A;

    /**
     * The two FSG operations sit next to each other at 0x24 and 0x25, but the backup-name query
     * jumps to 0x28. A related operation does not imply an adjacent code.
     */
    public static final int EVENT_OEMHOOK_FSG_BACKUP = 0x0024;
    public static final int EVENT_OEMHOOK_FSG_RECOVERY = 0x0025;
    public static final int EVENT_OEMHOOK_FSG_BACKUP_NAME_GET = 0x0028;

    public static final int EVENT_OEMHOOK_XIAOMI_QCN_BACKUP = 0x0021;
    public static final int EVENT_OEMHOOK_XIAOMI_QCN_RECOVERY = 0x0022;

    public static final int EVENT_OEMHOOK_NV_EFS_SYNC = 0x0023;

    public static final int EVENT_OEMHOOK_RF_ANT_DEVICE_DATA_GET = 0x0020;

    /**
     * GET (0x1E) is declared above SET (0x1D) and has the higher number. Get and set pairs in this
     * class follow no fixed plus-one rule, so never derive one code from its partner.
     */
    public static final int EVENT_OEMHOOK_MI_BROADCAST_STATE_GET =0x001E;
    public static final int EVENT_OEMHOOK_MI_BROADCAST_STATE_SET = 0x001D;

    public static final int EVENT_OEMHOOK_SET_SAR_STATE = 0x001C;
    /**
     * The SAR get code (0x3F) is far from the set code (0x1C), which is another pair that cannot
     * be computed from its partner.
     */
    public static final int EVENT_OEMHOOK_GET_SAR_STATE = 0x003F;

    public static final int EVENT_OEMHOOK_SSR_BY_ERROR_FATAL = 0x001F;
    public static final int EVENT_OEMHOOK_DISPLAY_MIPI_SET = 0x002D;
    public static final int EVENT_OEMHOOK_DISPLAY_MIPI_GET = 0x002E;

    public static final int EVENT_OEMHOOK_CALL_STATUS_NOTIFY = 0x002F;
    public static final int EVENT_OEMHOOK_DDS_CHANGE_NOTIFY = 0x0030;
    public static final int EVENT_OEMHOOK_COPY_FILE = 0x0031;

    public static final int EVENT_OEMHOOK_MBN_SW_TXT_PATH_INFO_GET = 0x0029;
    public static final int EVENT_OEMHOOK_MCFG_RFS_REMOTE_DO = 0x002A;
    public static final int EVENT_OEMHOOK_GOLDEN_COPY = 0x002B;

    /**
     * Card-slot get is 0x37, set is 0x39 and query is 0x27. The 0x38 between get and set belongs
     * to CARD_SLOT_TYPE_QUERY, declared further down.
     */
    public static final int EVENT_OEMHOOK_CARD_SLOT_STATUS_GET = 0x0037;
    public static final int EVENT_OEMHOOK_CARD_SLOT_STATUS_SET = 0x0039;
    public static final int EVENT_OEMHOOK_CARD_SLOT_STATUS_QUERY = 0x0027;

    public static final int EVENT_OEMHOOK_HVOLTE_MBN_CFG = 0x002C;
    public static final int EVENT_OEMHOOK_ERASE_MODEM_ST1_ST2 = 0x0036;

    public static final int EVENT_OEMHOOK_AT_CMD_SEND = 0x0040;
    public static final int EVENT_OEMHOOK_ESIM_POWER_EX = 0x0056;
    public static final int EVENT_OEMHOOK_ESIM_PMIC_GPIO_GET = 0x0077;
    public static final int EVENT_OEMHOOK_DIAG_CMD_SEND = 0x0026;
    public static final int EVENT_OEMHOOK_DIAG_CMD_SEND_SYNC_WITH_RESULT = 0x0042;

    public static final int EVENT_OEMHOOK_RF_CABLE_STATUS_GET = 0x0041;
    public static final int EVENT_OEMHOOK_ANT_MIPI_GPIO_VALUE_GET = 0x0043;

    public static final int EVENT_OEMHOOK_UIM_PURGE_GUTI = 0x005D;
    public static final int EVENT_OEMHOOK_MODEM_POWER_AP_CMD = 0x005A;
    public static final int EVENT_OEMHOOK_MODEM_POWER_AP_GET = 0x005B;
    public static final int EVENT_OEMHOOK_MODEM_POWER_AP_NOTIFY = 0x005C;

    public static final int EVENT_OEMHOOK_MTB_CLASS_MASK_GET = 0x0051;

    public static final int EVENT_OEMHOOK_MODEM_HYDRA_CHECK = 0x005E;
    public static final int EVENT_OEMHOOK_MODEM_HYDRA_DEBUG_INFO_GET = 0x005F;
    public static final int EVENT_OEMHOOK_MODEM_HYDRA_DEBUG_INFO_GET_FOR_USER = 0x0061;
    public static final int EVENT_OEMHOOK_MODEM_ENHANCE_COMMON = 0x0064;
    public static final int EVENT_OEMHOOK_MODEM_HYDRA_DIAG_NOT_SUPPORT_INFO_GET = 0x0065;

    public static final int EVENT_OEMHOOK_DUMP_BY_ERROR_FATAL = 0x0063;

    /**
     * FORCE_LTE_SCAN (0xA0) and FORCE_LTE_SCAN_REQ (0xA4, declared below) are two distinct codes
     * despite the shared stem.
     */
    public static final int EVENT_OEMHOOK_FORCE_LTE_SCAN = 0x00A0;
    public static final int EVENT_OEMHOOK_IS_OEM_PRODUCT = 0x0069;

    public static final int EVENT_OEMHOOK_MODEM_MBN_REFRESH = 0x006B;
    public static final int EVENT_OEMHOOK_EFS_COPY = 0x006C;
    public static final int EVENT_OEMHOOK_EFS_COMPARE = 0x006D;
    public static final int EVENT_OEMHOOK_EFS_EXIST = 0x006E;
    public static final int EVENT_OEMHOOK_MBN_FEATURE_DEFAULT_CONFIG_GET = 0x006F;
    public static final int EVENT_OEMHOOK_MBN_FEATURE_CURRENT_CONFIG_GET = 0x0070;
    public static final int EVENT_OEMHOOK_MODEM_FEATURE_STATE_GET = 0x0066;
    /**
     * The feature-state get is 0x66 but the set is 0xBE, so the pair sits more than eighty codes
     * apart.
     */
    public static final int EVENT_OEMHOOK_MODEM_FEATURE_STATE_SET = 0x00BE;

    /**
     * 0xBF is the highest event code in the class. Since every value from 0x0000 to 0x00BF is
     * already taken, the first free code for a new event is 0x00C0.
     */
    public static final int EVENT_OEMHOOK_MODEM_UIM_EID_GET = 0x00BF;

    public static final int EVENT_OEMHOOK_RILD_RESET = 0x0067;
    public static final int EVENT_OEMHOOK_RILD_TEST = 0x0068;

    public static final int EVENT_OEMHOOK_SCENES_MODE_SET = 0x0075;
    public static final int EVENT_OEMHOOK_DISPLAY_MIPI_FEATURE_GET = 0x0073;
    public static final int EVENT_OEMHOOK_DISPLAY_MIPI_FEATURE_SET = 0x0074;
    public static final int EVENT_OEMHOOK_NOTIFY_MODEM_SYNC_DONE = 0x0071;
    public static final int EVENT_OEMHOOK_SCREEN_STATUS_NOTIFY_EX = 0x0072;
    /**
     * The plain screen-status notify is 0x1B and the EX variant is 0x72, so they are separate
     * events, not one code with a flag.
     */
    public static final int EVENT_OEMHOOK_SCREEN_STATUS_NOTIFY = 0x001B;
    public static final int EVENT_OEMHOOK_NV_CMD = 0x0076;
    public static final int EVENT_OEMHOOK_MODEM_NW_SEARCH_TYPE_SET = 0x0078;
    public static final int EVENT_OEMHOOK_MODEM_STATIC_FEATURE_SET = 0x00AF;
    public static final int EVENT_OEMHOOK_WECHAT_REQ = 0x00B0;
    public static final int EVENT_OEMHOOK_MCFG_GET_DISCOVER_TIMER_TIMEOUT = 0x00B1;
    public static final int EVENT_OEMHOOK_MCFG_SET_DISCOVER_TIMER_TIMEOUT = 0x00B2;

    public static final int EVENT_OEMHOOK_SELF_STUDY_REQ = 0x0062;
    public static final int EVENT_OEMHOOK_SELF_STUDY_SET_BAD_CELL_INFOS = 0x006A;

    public static final int EVENT_OEMHOOK_SEND_SET_PROPERTY_CMD = 0x00A9;
    public static final int EVENT_OEMHOOK_SET_PROC_TYPE_INFO = 0x00A6;
    public static final int EVENT_OEMHOOK_GET_AMBR_INFO = 0x00A5;
    public static final int EVENT_OEMHOOK_SET_INVALID_SIM_STATE = 0x00A7;
    public static final int EVENT_OEMHOOK_EXEC_SET_USER_FIVEG_NETWORKMODE = 0x00A8;
    public static final int EVENT_OEMHOOK_EXEC_SET_USER_VONR_ENABLED = 0x00AA;
    public static final int EVENT_OEMHOOK_GET_SIM_LOCK_STATE = 0x00AB;

    public static final int EVENT_OEMHOOK_GET_DEVICE_NETWORK_PERSONALIZED_NUM = 0x00AD;
    public static final int EVENT_OEMHOOK_SET_GWNW_PERSONALIZATION = 0x00AC;

    public static final int EVENT_OEMHOOK_GET_SW_MBN_LIST_MAX_NUM = 0x00AE;

    /**
     * The OEM NV read is 0xA1 and the matching write is 0xB3.
     */
    public static final int EVENT_OEMHOOK_QCRIL_READ_OEMNV = 0x00A1;
    public static final int EVENT_OEMHOOK_QCRIL_WRITE_OEMNV = 0x00B3;
    public static final int EVENT_OEMHOOK_FORCE_LTE_SCAN_REQ = 0x00A4;
    public static final int EVENT_OEMHOOK_QCRIL_SET_LTE_BAND_PREF = 0x009E;
    public static final int EVENT_OEMHOOK_QCRIL_SET_XIAOMI_BAND_MODE = 0x009F;
    public static final int EVENT_OEMHOOK_SET_IMS_HIGH_PRIORITY_DATA_DURATION = 0x00A2;
    public static final int EVENT_OEMHOOK_LTE_REATTACH = 0x00A3;
    public static final int EVENT_OEMHOOK_XIAOMI_AUTO_START_TCP_MONITOR_REG = 0x008A;
    public static final int EVENT_OEMHOOK_XIAOMI_AUTO_STOP_TCP_MONITOR_REG = 0x008B;
    public static final int EVENT_OEMHOOK_XIAOMI_AUTO_START_KEEP_ALIVE = 0x008C;
    public static final int EVENT_OEMHOOK_XIAOMI_AUTO_STOP_KEEP_ALIVE = 0x008D;

    public static final int EVENT_OEMHOOK_XIAOMI_RIL_STALL_DETECT = 0x008E;
    public static final int EVENT_OEMHOOK_GET_MODEM_ERROR_REASON = 0x008F;
    public static final int EVENT_OEMHOOK_VALIDATE_MBN_CONFIG_REQ = 0x0090;
    public static final int EVENT_OEMHOOK_XIAOMI_DEPRIORITIZE_SA_REQ = 0x0091;
    public static final int EVENT_OEMHOOK_MODEM_SMART_GRANT_GET = 0x0092;
    public static final int EVENT_OEMHOOK_MODEM_SUBWAY_AND_HSR_GET = 0x0093;
    public static final int EVENT_OEMHOOK_XIAOMI_AUTO_MODEM_HEART_BEAT_START = 0x0094;
    public static final int EVENT_OEMHOOK_CDMA_IS_SUPPORTED = 0x0095;
    public static final int EVENT_OEMHOOK_IS_HAL_DECOUPLED = 0x0096;
    public static final int EVENT_OEMHOOK_MODEM_STATS_ID_ALLOC = 0x003A;
    public static final int EVENT_OEMHOOK_MODEM_STATS_ID_FREE = 0x003B;
    public static final int EVENT_OEMHOOK_MODEM_STATS_ADD_ID = 0x003C;
    public static final int EVENT_OEMHOOK_MODEM_STATS_REMOVE_ID = 0x003D;
    public static final int EVENT_OEMHOOK_MODEM_STATS_DATA_GET = 0x003E;
    public static final int EVENT_OEMHOOK_CARD_SLOT_TYPE_QUERY = 0x0038;
    public static final int EVENT_OEMHOOK_MODEM_OOS_BASE_TYPE_SET = 0x004B;
    public static final int EVENT_OEMHOOK_MODEM_MBN_REACTIVATE = 0x004D;
    public static final int EVENT_OEMHOOK_MODEM_STATS_DATA_CLEAR = 0x004C;
    public static final int EVENT_OEMHOOK_MODEM_SYNC_GAME_MODE = 0x004F;
    public static final int EVENT_OEMHOOK_MODEM_GET_FIX_RAT_COUNT = 0x004E;
    public static final int EVENT_OEMHOOK_DSDA_DEFAULT_STATUS = 0x0058;
    public static final int EVENT_OEMHOOK_DSDA_CURRENT_STATUS = 0x0059;
    public static final int EVENT_OEMHOOK_UIM_POWER_EX = 0x0055;
    public static final int EVENT_OEMHOOK_ESIM_STATUS_GET = 0x0053;
    public static final int EVENT_OEMHOOK_ESIM_STATUS_SET = 0x0054;
    public static final int EVENT_OEMHOOK_DSDA_IS_SUPPORTED = 0x0057;
    public static final int EVENT_OEMHOOK_DSDA_HW_MBN_CFG = 0x0086;

    public static final int EVENT_OEMHOOK_QCRIL_FEATURE_CTL_CMN = 0x009A;
    public static final int EVENT_OEMHOOK_QCRIL_FEATURE_CTL_CMN1 = 0x009B;
    public static final int EVENT_OEMHOOK_QCRIL_FEATURE_QUERY_CMN = 0x009C;
    public static final int EVENT_OEMHOOK_QCRIL_FEATURE_QUERY_CMN2 = 0x009D;

    public static final int EVENT_OEMHOOK_XIAOMI_MODEM_HAL_CHIP_ID_GET = 0x0052;
    public static final int EVENT_OEMHOOK_XIAOMI_MODEM_BP_CHIP_ID_GET = 0x0060;
    public static final int EVENT_OEMHOOK_MODEM_DUMP = 0x0045;
    public static final int EVENT_OEMHOOK_MODEM_SSR = 0x0044;
    public static final int EVENT_OEMHOOK_MODEM_SSR_TYPE_GET = 0x0046;
    public static final int EVENT_OEMHOOK_MODEM_SSR_TYPE_SET = 0x0047;
    public static final int EVENT_OEMHOOK_MODEM_SSR_TYPE_NAME_GET = 0x0048;
    public static final int EVENT_OEMHOOK_MODEM_TEST = 0x0049;
    public static final int EVENT_OEMHOOK_MODEM_SCENE_RECOGNITION_REQ = 0x004A;
    public static final int EVENT_OEMHOOK_MCFG_CONFIG_LIST_SIZE_MAX_GET = 0x0034;
    public static final int EVENT_OEMHOOK_MCFG_CONFIG_LIST_SIZE_MAX_SET = 0x0035;
    public static final int EVENT_OEMHOOK_MBN_LIST_GET = 0x0032;
    public static final int EVENT_OEMHOOK_XIAOMI_EFS_STAT = 0x0033;

    public static final int EVENT_OEMHOOK_XIAOMI_MANUFACTURER_ID_GET = 0x0097;

    public static final int EVENT_OEMHOOK_SET_SRV_DOMAIN_REQ = 0x00BC;
    public static final int EVENT_OEMHOOK_XM_ODM_REQ = 0x00BB;

    public static final int EVENT_OEMHOOK_START_COLLECT_DATA = 0x00BA;

    public static final int EVENT_OEMHOOK_CARD_SLOT_HOTSWAP_STRESS_TEST = 0x0050;
    public static final int EVENT_OEMHOOK_GET_LEGACY_HOOK_INTERFACE_UPDATA_MASK = 0x0098;

    public static final int EVENT_OEMHOOK_RF_MIPI_CHANNEL_SLAVE_ADDRESS_GET = 0x00B9;

    public static final int EVENT_OEMHOOK_POWERKEEPER_SLEEP_CHANGED = 0x00BD;

    public static final int EVENT_OEMHOOK_QCRIL_SET_XIAOMI_AP_SLEEP_STATUS = 0x00B4;
    public static final int EVENT_OEMHOOK_QCRIL_GET_XIAOMI_QCRIL_STATISTIC_DATA = 0x00B5;
    public static final int EVENT_OEMHOOK_GET_RFM_SCENARIO_REQ = 0x00B6;
    public static final int EVENT_OEMHOOK_SET_RFM_SCENARIO_REQ = 0x00B7;
    public static final int EVENT_OEMHOOK_GET_XIAOMI_FOUR_POINT_FIVEG_STATUS = 0x00B8;

    // LWOTA commands
    public static final int EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_NW_LWOTA = 0x0079;
    /**
     * The LWOTA commands run without a gap from 0x0079 on the line above through 0x0085, thirteen
     * codes in all. The next value, 0x0086, is DSDA_HW_MBN_CFG.
     */
    public static final int EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_HNW_LWOTA = 0x007A;
    public static final int EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_MNW_LWOTA = 0x007B;
    public static final int EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_EW_LWOTA = 0x007C;
    public static final int EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_ED_LWOTA = 0x007D;
    public static final int EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_HEW_LWOTA = 0x007E;
    public static final int EVENT_OEMHOOK_XIAOMI_MD_LWOTA = 0x007F;
    public static final int EVENT_OEMHOOK_XIAOMI_MR_LWOTA = 0x0080;
    public static final int EVENT_OEMHOOK_XIAOMI_MDU_LWOTA = 0x0081;
    public static final int EVENT_OEMHOOK_XIAOMI_CLEAN_ALL_CD_LWOTA = 0x0082;
    public static final int EVENT_OEMHOOK_XIAOMI_ID_LWOTA = 0x0083;
    public static final int EVENT_OEMHOOK_XIAOMI_UR_LWOTA = 0x0084;
    public static final int EVENT_OEMHOOK_XIAOMI_CLOULD_VR_LWOTA = 0x0085;

    public static final int EVENT_OEMHOOK_MBN_HW_TXT_PATH_INFO_GET = 0x0087;
    public static final int EVENT_OEMHOOK_MODEM_CLEAR_SW_MBN_CACHE = 0x0088;
    public static final int EVENT_OEMHOOK_MODEM_CLEAR_HW_MBN_CACHE = 0x0089;

    public static final int EVENT_OEMHOOK_QCRIL_ENABLE_NRCA = 0x0099;

    /**
     * Both are Android system property keys. A key with the persist. prefix keeps its value across
     * reboots, while a ro. key can be set only once per boot.
     */
    private static final String PROPERTY_MULTI_SIM_CONFIG = "persist.radio.multisim.config";
    private static final String PROP_MODEM_HYPER_AIDL_ENABLE = "ro.vendor.radio.hyper_aidl";

    /**
     * 524288 is 2^19. Every offset added to it in this class is below 0x2000, so each derived
     * number stays far above the 0x0000–0x00BF event range.
     */
    public static final int QCRILHOOK_BASE = 0x00080000; // 524288
    private static final int QCRIL_EVT_HOOK_SET_PERSONALIZATION = QCRILHOOK_BASE + 0x0402; // 525314
    private static final int QCRIL_EVT_HOOK_GET_PERSONALIZATION_STATUS = QCRILHOOK_BASE + 0x0403; // 525315

    /**
     * Worked values: set is 524288 + 201 = 524489 and get is 524288 + 203 = 524491. The RFM
     * request below uses offset 0x1839 (6201) and works out to 530489.
     */
    private static final int DYNAMIC_SAR_DSI_SET_NUM = QCRILHOOK_BASE + 0x00C9;
    private static final int DYNAMIC_SAR_DSI_GET_NUM = QCRILHOOK_BASE + 0x00CB;

    // Oem hook to set the RFM scenario.
    private static final int DYNAMIC_SET_RFM_REQ = QCRILHOOK_BASE + 0x1839;

    /**
     * Zero marks an unknown hook type. It matches the default value Java gives an int field that
     * was never assigned.
     */
    public static final int HOOK_TYPE_UNKNOW = 0;
    public static final int HOOK_TYPE_MTK = 1;
    public static final int HOOK_TYPE_QCOM = 2;
    /**
     * LWOTA field names are plain lowercase snake_case strings. Any change to their spelling
     * changes the exact text used as a key.
     */
    private static final String LWOTA_IMPACT_ID = "impact_id";
    private static final String LWOTA_DATA_ID = "data_id";
    private static final String LWOTA_PLMN = "plmn";
    private static final String LWOTA_SHA_CHECK = "sha_check";
    private static final String LWOTA_DESCRIPTION = "description";

    /**
     * These values are Android release numbers (13, 14, 15), not API levels (33, 34, 35). They
     * cannot be compared directly with Build.VERSION.SDK_INT. Zero means the release is unknown.
     */
    public static final int HOOK_ANDROID_VERSION_UNKNOW = 0;
    public static final int HOOK_ANDROID_VERSION_T = 13;
    public static final int HOOK_ANDROID_VERSION_U = 14;
    public static final int HOOK_ANDROID_VERSION_V = 15;

    /**
     * Success is zero and every failure code is negative, so a single sign test separates success
     * from any error.
     */
    public static final int ESIM_REQUEST_SUCCESS = 0x0000;
    public static final int ESIM_REQUEST_INVALID = -1;
    public static final int ESIM_REQUEST_DAL_ERROR = -2;
    public static final int ESIM_REQUEST_MODEM_ERROR = -3;
    public static final int ESIM_REQUEST_EFS_ERROR = -4;

    /**
     * 0xFF is 255, the largest value an unsigned byte can hold.
     */
    private static final int MODEM_FIX_RAT_COUNT_INVALID = 0xFF;

    /**
     * Get is 1 and set is 2. No zero selector is defined here, so 0 is not one of these two
     * operations.
     */
    public static final int NV73833_GET_VOLTE_ROAMING = 1;
    public static final int NV73833_SET_VOLTE_ROAMING = 2;

    /**
     * Feature types count up from 0, and INIT takes the zero value.
     */
    public static final int MODEM_FEATURE_TYPE_INIT = 0x00000000;
    public static final int MODEM_FEATURE_TYPE_HYDRA = 0x00000001;
    public static final int MODEM_FEATURE_TYPE_BIG_DATA = 0x00000002;
    public static final int MODEM_FEATURE_TYPE_USER_FEEDBACK = 0x00000003;

    // temp property for debug printing
    private static final String PROP_PRINT_TEMP = "persist.vendor.radio.hook_tmplog";
    /**
     * System properties store strings, so these three states are the text values "0", "1" and "2"
     * and must be compared as strings. The persist. prefix on the key above keeps the chosen state
     * across reboots.
     */
    private static final String PROP_PRINT_IDLE = "0";
    private static final String PROP_PRINT_ON = "1";
    private static final String PROP_PRINT_OFF = "2";

    /**
     * Phone counts for single, dual and triple SIM are 1, 2 and 3, although they are declared in
     * the order 2, 3, 1.
     */
    private final static int MAX_PHONE_COUNT_DUAL_SIM = 2;
    private final static int MAX_PHONE_COUNT_TRI_SIM = 3;
    private final static int MAX_PHONE_COUNT_SINGLE_SIM = 1;

    /**
     * The default phone is index 0, the first slot. It is valid under every count above, including
     * the single-SIM count of 1.
     */
    private final static int DEFAULT_PHONE = 0;
    /**
     * These widths equal Java's Byte.BYTES, Integer.BYTES and Long.BYTES, that is 1, 4 and 8
     * bytes.
     */
    private final static int BYTE_SIZE = 1;
    private final static int INT_SIZE = 4;
    private final static int LONG_SIZE = 8;

    /**
     * 16 bytes is 4 × INT_SIZE, or 2 × LONG_SIZE.
     */
    private final static int HOOK_HEAD_SIZE = 16;

    /**
     * NV71527 selectors are 0x04 here and 0x03 below, with the higher value declared first.
     */
    public final static int NV71527_ADD_NO_VOPS_RAT = 0x04;

    public final static int NV71527_SET_AUTH_SCHEME = 0x03;

    /**
     * Enable is 0 and disable is 1, the reverse of treating an int as a boolean. Passing 1 meaning
     * "on" would select disable.
     */
    public static final int ENABLE_HOTSWAP = 0;
    public static final int DISABLE_HOTSWAP = 1;

    /**
     * 40960 bytes is exactly 40 × 1024, i.e. 40 KiB.
     */
    private static final int DIAG_CMD_RESPONSE_BUFFER_SIZE = 40960;
    /**
     * The tag is 15 characters, under the 23-character limit that older Android releases enforce
     * in Log.isLoggable.
     */
    private static final String LOG_TAG = "MI_RIL_OEM_HOOK";

    /*
     * Provides the entry point for radio hook features and keeps all of its working state in static
     * fields, so every instance shares the latest context, data manager and AIDL bridges. The full
     * constructor records the context, reads system properties for the phone count, temporary logging,
     * release version and an AIDL flag, then builds one HydraDataManager and hands it to the bridge
     * objects. The modem statistics, radio-tech registration, antenna and LTE measurement methods all
     * delegate to that shared manager. They return false or 65535 when no manager has been built yet.
     */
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
    private static int gLegacyHookInterfaceUpdateMask = XIAOMI_LEGACY_HOOK_INTERFACE_MASK_INIT;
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
            mHyperAidlEnable = SystemProperties.getBoolean(PROP_MODEM_HYPER_AIDL_ENABLE, false);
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
        String flag = SystemProperties.get(PROP_PRINT_TEMP);
        log("getTmpLogFlag, str = " + flag);
        if (PROP_PRINT_ON.equals(flag)) {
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

    /*
     * Gives one flat entry point to the shared static manager held in mHydraMgr. Registration calls
     * pass a subscription, Handler, message code and object to addItem on one of its stats fields, and
     * each matching deregistration calls removeItem on that same field. Query calls return a
     * ByteBuffer or an int read from another stats field, sometimes for a given subscription. Every
     * public method checks for the manager first; when it is absent, it logs the method name and
     * returns a fixed fallback of false, null, 65535 or nothing, and never touches a stats field.
     * Instances hold no state of their own, so every instance works against the same manager.
     */
    /**
     * Every method here has the same shape: a null check on the static manager, then one delegation to
     * a single field of that manager, with no locking, caching or argument checks added on this side.
     */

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
        retByteBuf = onHookEfsOptSync(0, "/nvm/mcfg", EVENT_OEMHOOK_XIAOMI_EFS_STAT);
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

    /*
     * Sends modem hook requests to one of two AIDL-backed clients and offers getters that read modem
     * statistics from a shared HydraDataManager. For every send method, mAidlHyper is tried first,
     * then mAidlQcom. If neither client handles the call, the method logs it and returns null or false
     * instead of throwing. Each statistics getter reads one named member of mHydraMgr, or returns a
     * fixed default when that manager is null. All three fields are static and are never assigned
     * here, so they must be set elsewhere before calls do anything beyond logging.
     */
    /**
     * Holds no per-instance state, so every instance routes through the same two clients and reads the
     * same manager.
     */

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

    /*
     * Forwards OEM RIL hook requests from callers to one of two static backends, mAidlHyper or
     * mAidlQcom, and logs a "do nothing" line when neither is set. Public helpers pack a message id
     * and optional int or long arguments into a byte array sized for a 16-byte header plus body. The
     * array is then sent asynchronously with a Message built on mMiHookCallbackHandler, or
     * synchronously, returning a ByteBuffer. The eSIM, sleep and stall helpers read that buffer in a
     * fixed order: a result int first, then optionally an id, a length and a value. Registration calls
     * for indications go through the same routing under their own rules.
     */

    /**
     * Routes by message id: mAidlHyper takes the request only if it is set and isMiRilHookMsg
     * accepts msg_id; otherwise mAidlQcom takes it. Returns false when neither backend is present.
     */
    public boolean sendQcRilHookMsgEx1(int msg_id, byte[] srt, int phoneId) {
        boolean result = false;
        if (mAidlHyper != null && isMiRilHookMsg(msg_id)) {
            result = mAidlHyper.sendQcRilHookMsgEx1(msg_id, srt, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.sendQcRilHookMsgEx1(msg_id, srt, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, requestId = " + msg_id  + ", payload = " + srt + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Unlike the three-argument onHookSend, this path keeps msg_id, so the isMiRilHookMsg check
     * decides between the backends.
     */
    private boolean onHookSendEx(int msg_id, byte[] requestBytes, int phoneId) {
        log(getCurrentMethodName() + ", requestId = " + msg_id + ", phoneId = " + phoneId);
        return onHookSend(msg_id, requestBytes, phoneId, ModemUtils.obtainMessage(mMiHookCallbackHandler, msg_id));
    }

    /**
     * Same routing rule as sendQcRilHookMsgEx1; msg carries the reply back to the caller's
     * handler.
     */
    private boolean onHookSend(int msg_id, byte[] requestBytes, int phoneId, Message msg) {
        boolean result = false;
        if (mAidlHyper != null && isMiRilHookMsg(msg_id)) {
            result = mAidlHyper.onHookSend(msg_id, requestBytes, phoneId, msg);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSend(msg_id, requestBytes, phoneId, msg);
        } else {
            log(getCurrentMethodName() + "do nothing, requestId = " + msg_id + ", requestBytes = " + requestBytes + ", phoneId = " + phoneId + ", msg = " + msg);
        }
        return result;
    }

    /**
     * Has no msg_id, so it prefers mAidlHyper whenever that backend is set, with no per-message
     * check. All onHookCommonMsg variants end here or in the msg_id-aware overload above.
     */
    private boolean onHookSend(byte[] requestBytes, int phoneId, Message msg) {
        boolean result = false;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSend(requestBytes, phoneId, msg);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSend(requestBytes, phoneId, msg);
        } else {
            log(getCurrentMethodName() + "do nothing, requestBytes = " + requestBytes + ", phoneId = " + phoneId + ", msg = " + msg);
        }
        return result;
    }

    /**
     * Synchronous send on phoneId; returns the backend's response buffer, or null when no backend
     * is set or the backend itself returns null. Callers treat null as failure.
     */
    private ByteBuffer onHookSendSync(byte[] requestBytes, int phoneId) {
        ByteBuffer result = null;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSendSync(requestBytes, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSendSync(requestBytes, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, requestBytes = " + requestBytes + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Variant that passes the caller's expected responseSize through for responses that need a
     * larger buffer; same Hyper-first routing.
     */
    private ByteBuffer onHookSendSync(byte[] requestBytes, int responseSize, int phoneId) {
        ByteBuffer result = null;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSendSync(requestBytes, responseSize, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSendSync(requestBytes, responseSize, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, requestBytes = " + requestBytes + ", responseSize = " + responseSize + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Variant that tags the request with packageName; same Hyper-first routing and null on no
     * backend.
     */
    private ByteBuffer onHookSendSync(String packageName, byte[] requestBytes, int phoneId) {
        ByteBuffer result = null;
        if (mAidlHyper != null) {
            result = mAidlHyper.onHookSendSync(packageName, requestBytes, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.onHookSendSync(packageName, requestBytes, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName + ", requestBytes = " + requestBytes + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Defaults phoneId to 0.
     */
    public boolean registerOemHookCallbackForMiBroadcastDataRegistrant(String packageName, Registrant registrant, String bcName, byte[] payload) {
        return registerOemHookCallbackForMiBroadcastDataRegistrant(packageName, registrant, bcName, payload, 0);
    }

    /**
     * Only mAidlQcom handles broadcast-data registrants; when it is absent this logs and returns
     * false even if mAidlHyper is set.
     */
    public boolean registerOemHookCallbackForMiBroadcastDataRegistrant(String packageName, Registrant registrant, String bcName, byte[] payload, int phoneId) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.registerOemHookCallbackForMiBroadcastDataRegistrant(packageName, registrant, bcName, payload, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName + ", registrant = " + registrant + ", bcName = " + bcName + ", payload = " + payload + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Removes every broadcast-data registration for packageName through mAidlQcom; false when that
     * backend is absent.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastData(String packageName) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookCallbackForMiBroadcastData(packageName);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName);
        }
        return result;
    }

    /**
     * Removes one registrant for packageName, again only through mAidlQcom.
     */
    public boolean unRegisterOemHookCallbackForMiBroadcastDataRegistrant(String packageName, Registrant registrant) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookCallbackForMiBroadcastDataRegistrant(packageName, registrant);
        } else {
            log(getCurrentMethodName() + "do nothing, packageName = " + packageName + ", registrant = " + registrant);
        }
        return result;
    }

    /**
     * Defaults payload to null and phoneId to 0.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcName) {
        return registerOemHookRegistrant(hdl, what, obj, bcName, null, 0);
    }

    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcName, byte[] payload) {
        return registerOemHookRegistrant(hdl, what, obj, bcName, payload, 0);
    }

    /**
     * Handler-based registration: mAidlHyper is used only when mHyperAidlIndEnable is true;
     * otherwise mAidlQcom, so indications are registered where the flag points, not where sends
     * go.
     */
    public boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, String bcName, byte[] payload, int phoneId) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.registerOemHookRegistrant(hdl, what, obj, bcName, payload, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.registerOemHookRegistrant(hdl, what, obj, bcName, payload, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, hdl = " + hdl + ", what = " + what + ", obj = " + obj + ", bcName = " + bcName + ", payload = " + payload + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Defaults payload to null and phoneId to 0.
     */
    public boolean registerOemHookRegistrant(Registrant registrant, String bcNameReg) {
        return registerOemHookRegistrant(registrant, bcNameReg, null, 0);
    }

    public boolean registerOemHookRegistrant(Registrant registrant, String bcNameReg, byte[] payload) {
        return registerOemHookRegistrant(registrant, bcNameReg, payload, 0);
    }

    /**
     * Funnels the Registrant form into the private seven-argument overload with a null Handler,
     * what 0 and a null obj.
     */
    public boolean registerOemHookRegistrant(Registrant registrant, String bcNameReg, byte[] payload, int phoneId) {
        return registerOemHookRegistrant(null, 0, null, registrant, bcNameReg, payload, phoneId);
    }

    /**
     * Carries both the handler triple and a Registrant so either registration style reaches the
     * backend in one call; routing matches the public handler overload.
     */
    private boolean registerOemHookRegistrant(Handler hdl, int what, Object obj, Registrant registrant, String bcNameReg, byte[] payload, int phoneId) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.registerOemHookRegistrant(hdl, what, obj, registrant, bcNameReg, payload, phoneId);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.registerOemHookRegistrant(hdl, what, obj, registrant, bcNameReg, payload, phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, hdl = " + hdl + ", what = " + what + ", obj = " + obj + ", registrant = " + registrant + ", bcNameReg = " + bcNameReg + ", payload = " + payload + ", phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Must reach the same backend that registered the triple. Because both use the
     * mHyperAidlIndEnable check, the flag must not change between register and unregister.
     */
    public boolean unRegisterOemHookRegistrant(Handler hdl, int what, Object obj) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.unRegisterOemHookRegistrant(hdl, what, obj);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookRegistrant(hdl, what, obj);
        } else {
            log(getCurrentMethodName() + "do nothing, hdl = " + hdl + ", what = " + what + ", obj = " + obj);
        }
        return result;
    }

    /**
     * Registrant form of unregistration, routed the same way as registration.
     */
    public boolean unRegisterOemHookRegistrant(Registrant registrant) {
        boolean result = false;
        if (mAidlHyper != null && mHyperAidlIndEnable) {
            result = mAidlHyper.unRegisterOemHookRegistrant(registrant);
        } else if (null != mAidlQcom) {
            result = mAidlQcom.unRegisterOemHookRegistrant(registrant);
        } else {
            log(getCurrentMethodName() + "do nothing, registrant = " + registrant);
        }
        return result;
    }

    /**
     * Only mAidlQcom handles scans; false when it is absent.
     */
    public boolean qcRilPerformIncrManualScan(int phoneId) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.qcRilPerformIncrManualScan(phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Same single-backend rule as the incremental scan.
     */
    public boolean qcRilAbortNetworkScan(int phoneId) {
        boolean result = false;
        if (null != mAidlQcom) {
            result = mAidlQcom.qcRilAbortNetworkScan(phoneId);
        } else {
            log(getCurrentMethodName() + "do nothing, phoneId = " + phoneId);
        }
        return result;
    }

    /**
     * Thin static delegate, usable without an instance.
     */
    public static String byteBufferToString(ByteBuffer buf) {
        return ModemUtils.byteBufferToString(buf);
    }

    /**
     * Delegates to ModemUtils.getBuffer, the same wrapper used for request packing, so callers
     * build buffers the same way this class does.
     */
    public static ByteBuffer createBufferWithNativeByteOrder(byte[] b) {
        return ModemUtils.getBuffer(b);
    }
    /**
     * Maps the multisim property to a slot count: "dsds" or "dsda" give 2, "tsts" gives 3, and any
     * other value keeps the default of 1.
     */
    private int getPhoneCount() {
        int phoneCount = MAX_PHONE_COUNT_SINGLE_SIM;
        String multiSimConfig = SystemProperties.get(PROPERTY_MULTI_SIM_CONFIG);
        if (multiSimConfig.equals("dsds") || multiSimConfig.equals("dsda")) {
            phoneCount = MAX_PHONE_COUNT_DUAL_SIM;
        } else if (multiSimConfig.equals("tsts")) {
            phoneCount = MAX_PHONE_COUNT_TRI_SIM;
        }
        return phoneCount;
    }

    /**
     * Copies the first len bytes of value into buf at its current position and advances it. Null
     * inputs or len <= 0 return false with nothing written. len must not exceed value.length or
     * buf's remaining space, or the array access or put throws.
     */
    public static boolean putByteToBuffer(ByteBuffer buf, byte[] value, int len) {
        log("putByteToBuffer, len: " + len);
        if (value == null) {
            log("putByteToBuffer, value is null");
            return false;
        }
        if (buf == null) {
            log("putByteToBuffer, buf is null");
            return false;
        }
        if (len <= 0) {
            log("len can not <= 0");
            return false;
        }
        for (int i = 0; i < len; i++) {
            buf.put(value[i]);
        }
        return true;
    }

    // Allocates room for a 16-byte hook header followed by the message body.
    private byte[] onGetHookMsgBytes(int msg_len) {
        // Example: msg_len 8 gives a 24-byte array, with the header room included in the length
        // passed to the backend.
        log("onGetHookMsgBytes, HOOK_HEAD_SIZE = 16, msg_len = " + msg_len);
        return new byte[msg_len + 16];
    }

    /**
     * The packers return the byte array, not this buffer, so their writes only reach the sender if
     * this buffer writes through to szHookMsg.
     */
    private ByteBuffer onGetHookMsgBuffer(byte[] szHookMsg) {
        return ModemUtils.getBuffer(szHookMsg);
    }

    /**
     * Defaults phoneId to 0.
     */
    private boolean onHookSend(int msg_id, byte[] requestBytes) {
        return onHookSend(msg_id, requestBytes, 0);
    }

    /**
     * Despite taking msg_id, this overload only uses it as the Message's what. It sends through
     * the msg_id-free path, so mAidlHyper wins whenever it is set.
     */
    private boolean onHookSend(int msg_id, byte[] requestBytes, int phoneId) {
        log("onHookSend, msg_id = " + msg_id + ", phoneId = " + phoneId);
        return onHookSend(requestBytes, phoneId, ModemUtils.obtainMessage(mMiHookCallbackHandler, msg_id));
    }

    /**
     * Defaults phoneId to 0.
     */
    private ByteBuffer onHookSendSync(byte[] requestBytes) {
        return onHookSendSync(requestBytes, 0);
    }

    /**
     * Defaults phoneId to 0 for the package-tagged synchronous send.
     */
    private ByteBuffer onHookSendSync(String packageName, byte[] requestBytes) {
        return onHookSendSync(packageName, requestBytes, 0);
    }

    /**
     * Frame 0 is this method itself, so index 1 names the class of the caller.
     */
    public static String getCurrentClassName() {
        return (new Throwable()).getStackTrace()[1].getClassName();
    }

    /**
     * Index 1 is the calling method, which is why the "do nothing" logs are prefixed with the name
     * of the method that found no backend.
     */
    public static String getCurrentMethodName() {
        return (new Throwable()).getStackTrace()[1].getMethodName();
    }

    /**
     * Sends message id 180 with flag as the argument on phoneId. It returns true only if the
     * response's first int is 0, and false on a null response.
     */
    public boolean setSleepFlag(int flag, int phoneId) {
        log("setSleepFlag, flag = " + flag);
        ByteBuffer buf = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_QCRIL_SET_XIAOMI_AP_SLEEP_STATUS, flag, phoneId);
        if (buf == null) {
            log("setSleepFlag, retBuf is null");
            return false;
        }
        // Reads from the buffer's current position, so the response must start with the result
        // int.
        int ret = buf.getInt();
        log("setSleepFlag ret: " + ret);
        return (ret == 0);
    }

    /**
     * Sends message id 181 on phoneId and returns the raw response buffer, or null if none came
     * back.
     */
    public ByteBuffer getQcrilStaticData(int phoneId) {
        log("getQcrilStaticData");
        ByteBuffer buf = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_QCRIL_GET_XIAOMI_QCRIL_STATISTIC_DATA, phoneId);
        if (buf == null) {
            log("getQcrilStaticData, byteBuf is null");
            return null;
        }
        return buf;
    }

    /* returns 0 on success, -1 on invalid status or no response, -2/-3/-4 depending on the modem's error code */
    public int onSetEsimStatus(int status, boolean efs_update) {
        log("eSIM__ onSetEsimStatus set level: " + status + "update_efs:" + efs_update);
        // Any status other than 0 or 1 is rejected before sending, returning -1 just as a missing
        // response does.
        if (status != 0 && status != 1) {
            return -1;
        }
        // efs_update is sent as an int: true becomes 1 and false becomes 0.
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_ESIM_STATUS_SET, 8, status, efs_update ? 1 : 0);
        if (buf == null) {
            log("eSIM__ buf is null");
            return -1;
        }
        // A zero result returns at once; the remaining fields are read only on failure.
        int result = buf.getInt();
        log("eSIM__ onSetEsimStatus r = " + result);
        if (result == 0) {
            return 0;
        }
        // Each getInt advances the position, so these three reads must stay in this order: id,
        // length, then the error code.
        int msgId = buf.getInt();
        int msgLength = buf.getInt();
        int errorCode = buf.getInt();
        log("eSIM__ t = " + msgId + ", l = " + msgLength + ", error code = " + errorCode);
        // Example: error code -4 returns -4, -7 returns -2, and 5 returns -3.
        if (errorCode == -4) {
            return -4;
        } else if (errorCode < 0) {
            return -2;
        } else {
            return -3;
        }
    }

    /**
     * Sends message id 83 with no arguments. It returns -1 on no response, -2 on a nonzero result,
     * and otherwise the fourth int of the response, which can itself be any value.
     */
    public int onGetEsimStatus() {
        log("eSIM__ onGetEsimStatus");
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_ESIM_STATUS_GET, 0);
        if (buf == null) {
            log("eSIM__ buf is null");
            return -1;
        }
        int result = buf.getInt();
        log("eSIM__ onGetEsimStatus r = " + result);
        // A nonzero result is mapped to -2 before the payload is read, so callers cannot tell the
        // failure kinds apart here.
        if (result != 0) {
            return -2;
        }
        int msgId = buf.getInt();
        int msgLength = buf.getInt();
        int gpioStatus = buf.getInt();
        log("eSIM__ t = " + msgId + ", l = " + msgLength + ",gpio status = " + gpioStatus);
        return gpioStatus;
    }

    /**
     * Same response layout and return codes as onGetEsimStatus; the request carries message id 119
     * followed by 8 and gpioIndex.
     */
    public int onGetEsimGpioStatus(int gpioIndex) {
        log("get esim pmic gpio status");
        /* 输入一个uint32_t的gpio index */
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_ESIM_PMIC_GPIO_GET, 8, gpioIndex);
        if (buf == null) {
            log("eSIM__ buf is null");
            return -1;
        }
        // The result int comes first; the id, length and status ints are read only after it is 0.
        int result = buf.getInt();
        log("eSIM__ onGetEsimStatus r = " + result);
        if (result != 0) {
            return -2;
        }
        int msgId = buf.getInt();
        int msgLength = buf.getInt();
        int gpioStatus = buf.getInt();
        log("eSIM__ t = " + msgId + ", l = " + msgLength + ",gpio status = " + gpioStatus);
        return gpioStatus;
    }

    /**
     * Sends message id 85 with the three ints in argument order. It returns true only on a zero
     * result and false on a null response.
     */
    public boolean onHookUimPowerReqEx(int power_state, int slot, int ignore_hotswap_switch) {
        log("eSIM__ onHookUimPowerReqEx, power_state = " + power_state + ", slot = " + slot + ", ignore_hotswap_switch = " + ignore_hotswap_switch);
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_UIM_POWER_EX, power_state, slot, ignore_hotswap_switch);
        if (buf == null) {
            log("eSIM__ buf is null");
            return false;
        }
        int result = buf.getInt();
        log("eSIM__ onHookUimPowerReqEx hook response res = " + result);
        return (result == 0);
    }

    /**
     * Like onHookUimPowerReqEx but with message id 86 and sim_state as a fourth int.
     */
    public boolean onHookEsimPowerReqEx(int power_state, int slot, int ignore_hotswap_switch, int sim_state) {
        log("eSIM__ onHookUimPowerReqEx, power_state = " + power_state + ", slot = " + slot + ", ignore_hotswap_switch = "
                + ignore_hotswap_switch + ", sim_state = " + sim_state);
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_ESIM_POWER_EX, power_state, slot, ignore_hotswap_switch, sim_state);
        if (buf == null) {
            log("eSIM__ buf is null");
            return false;
        }
        int result = buf.getInt();
        log("eSIM__ onHookUimPowerReqEx hook response res = " + result);
        return (result == 0);
    }

    /**
     * Sends message id 93 with slot as its argument; true only on a zero result.
     */
    public boolean onHookUimPurgeGutiReq(int slot) {
        log("onHookUimPurgeGutiReq slot = " + slot);
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_UIM_PURGE_GUTI, slot);
        if (buf == null) {
            log("buf is null");
            return false;
        }
        int result = buf.getInt();
        log("onHookUimPurgeGutiReq hook response res = " + result);
        return (result == 0);
    }

    /**
     * bytes must not be null, since its length is read before any check.
     */
    public ByteBuffer onHookNVCMD(int requestId, int slot, byte[] bytes) {
        log("onHookNVCMD, nv_cmd_sub_id = " + requestId + ", slot = " + slot);
        log("bytes.length = " + bytes.length);
        // The body is two ints (8 bytes) plus the raw bytes. Example: 10 bytes give
        // onGetHookMsgBytes(18), a 34-byte array.
        byte[] requestBytes = onGetHookMsgBytes(8 + bytes.length);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Writes requestId, slot and then bytes in sequence, so the order of these puts is the
        // body layout.
        reqBuf.putInt(requestId);
        reqBuf.putInt(slot);
        reqBuf.put(bytes);
        // Sends the packed array under message id 118 and returns the response unparsed, or null.
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_NV_CMD, requestBytes);
        if (buf == null) {
            log("buf is null");
            return null;
        }
        return buf;
    }

    /**
     * Sends message id 142 with serial as the argument and slot passed as the phoneId, so slot
     * selects the subscription rather than being part of the body.
     */
    public boolean onHookRilStallDetectReq(int serial, int slot) {
        log("onHookRilStallDetectReq, serial = " + serial + ", slot = " + slot);
        ByteBuffer buf = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_XIAOMI_RIL_STALL_DETECT, serial, slot);
        if (buf == null) {
            log("onHookRilStallDetectReq, buf is null");
            return false;
        }
        int result = buf.getInt();
        log("onHookRilStallDetectReq, hook response " + result);
        return (result == 0);
    }
    /**
     * Fire-and-forget on phoneId 0; the reply goes to mMiHookCallbackHandler with what set to
     * msgId.
     */
    public boolean onHookCommonMsg(int msgId) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId));
    }

    public boolean onHookCommonMsgBySub(int msgId, int phoneId) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId), phoneId);
    }

    /**
     * Uses the caller's Message instead of one built on mMiHookCallbackHandler, so the reply goes
     * wherever msg points.
     */
    public boolean onHookCommonMsg(int msgId, Message msg) {
        return onHookSend(onPkHookCommonMsg(msgId), 0, msg);
    }

    public boolean onHookCommonMsgBySub(int msgId, int phoneId, Message msg) {
        return onHookSend(onPkHookCommonMsg(msgId), phoneId, msg);
    }

    /**
     * Synchronous, on phoneId 0.
     */
    public ByteBuffer onHookCommonMsgSync(int msgId) {
        return onHookSendSync(onPkHookCommonMsg(msgId));
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId), phoneId);
    }

    /**
     * Passes responseSize through for replies larger than the default buffer; phoneId is fixed at
     * 0.
     */
    public ByteBuffer onHookCommonMsgSyncForBigResponse(int msgId, int responseSize) {
        return onHookSendSync(onPkHookCommonMsg(msgId), responseSize, 0);
    }

    /**
     * Body is just msgId, so the array is 4 + 16 = 20 bytes. If the buffer cannot be made this
     * returns null, and that null is what gets sent.
     */
    private byte[] onPkHookCommonMsg(int msgId) {
        log("onPkHookCommonMsg, msg_id = " + msgId);
        byte[] requestBytes = onGetHookMsgBytes(4);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Writes at the wrapped buffer's starting position.
        reqBuf.putInt(msgId);
        return requestBytes;
    }

    /**
     * Async send of msgId with one int argument on phoneId 0.
     */
    public boolean onHookCommonMsg(int msg_id, int iArg1) {
        return onHookSend(msg_id, onPkHookCommonMsg(msg_id, iArg1));
    }

    public ByteBuffer onHookCommonMsgSync(int msgId, int iArg1) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1));
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, int iArg1, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1), phoneId);
    }

    public ByteBuffer onHookCommonMsgSyncForBigResponse(int msgId, int iArg1, int responseSize) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1), responseSize, 0);
    }

    /**
     * Body is msgId then iArg1: 8 + 16 = 24 bytes.
     */
    private byte[] onPkHookCommonMsg(int msgId, int iArg1) {
        log("onPkHookCommonMsg, msg_id = " + msgId + ", iArg1 = " + iArg1);
        byte[] requestBytes = onGetHookMsgBytes(8);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuf.putInt(msgId);
        reqBuf.putInt(iArg1);
        return requestBytes;
    }

    public boolean onHookCommonMsg(int msgId, long lArg1) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId, lArg1));
    }

    public ByteBuffer onHookCommonMsgSync(int msgId, long lArg1) {
        return onHookSendSync(onPkHookCommonMsg(msgId, lArg1));
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, long lArg1, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId, lArg1), phoneId);
    }

    /**
     * Body is msgId then an 8-byte long: 12 + 16 = 28 bytes. The long takes a different body size
     * from two ints, so the overload picked by the argument type changes the layout.
     */
    private byte[] onPkHookCommonMsg(int msgId, long lArg1) {
        log("onPkHookCommonMsg, msg_id = " + msgId + ", lArg1 = " + lArg1);
        byte[] requestBytes = onGetHookMsgBytes(12);
        ByteBuffer reqBuf = onGetHookMsgBuffer(requestBytes);
        if (reqBuf == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuf.putInt(msgId);
        reqBuf.putLong(lArg1);
        return requestBytes;
    }

    /**
     * Two int arguments after msgId; async on phoneId 0.
     */
    public boolean onHookCommonMsg(int msgId, int iArg1, int iArg2) {
        return onHookSend(msgId, onPkHookCommonMsg(msgId, iArg1, iArg2));
    }

    public ByteBuffer onHookCommonMsgSync(int msgId, int iArg1, int iArg2) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1, iArg2));
    }

    /**
     * Synchronous two-int request on the given phoneId, the form used by setSleepFlag with a
     * single int argument and by the stall request.
     */
    public ByteBuffer onHookCommonMsgSyncBySub(int msgId, int iArg1, int iArg2, int phoneId) {
        return onHookSendSync(onPkHookCommonMsg(msgId, iArg1, iArg2), phoneId);
    }

    /*
     * Packs requests for a modem OEM hook channel into byte arrays and hands them either to
     * onHookSend, which returns a boolean, or to onHookSendSync, which returns the reply as a
     * ByteBuffer. Each public pair calls a private onPk... packer. The packer sizes an array, gets a
     * ByteBuffer over it from onGetHookMsgBuffer, writes a leading int message id and then the
     * arguments, and returns the array. On invalid input a packer returns null, and its caller passes
     * that null on to the send helper without checking it. A few methods, such as getModemFixRatCount,
     * propGet and propSet, also decode the leading ints of the synchronous reply. The class keeps no
     * state between calls apart from its constants.
     */
    /**
     * Each EVENT_OEMHOOK_* value is written as the first int of a packed request, and the
     * asynchronous callers also pass it separately as the msg_id argument of onHookSend.
     */
    private static final int EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET = 75;

    private static final int EVENT_OEMHOOK_MODEM_UPDATE_GAME_MODE = 79;

    private static final int EVENT_OEMHOOK_MODEM_GET_FIXRAT_COUNT = 78;

    private static final int EVENT_OEMHOOK_DIAG_SEND = 38;

    private static final int EVENT_OEMHOOK_DIAG_SEND_WITH_RESULT = 66;

    private static final int EVENT_OEMHOOK_MBN_REACTIVE = 77;

    private static final int EVENT_OEMHOOK_MBN_REFRESH = 107;

    private static final int EVENT_OEMHOOK_MBN_CHECK = 18;

    private static final int EVENT_OEMHOOK_MODEM_SW_VER_GET = 19;

    private static final int EVENT_OEMHOOK_NV_READ = 1;

    /**
     * The first int of a synchronous reply is compared with this value; anything else counts as
     * failure.
     */
    private static final int IRIL_SUCCESS = 0;

    /**
     * Packs a message id and two int arguments. It uses the same null-buffer rule as every other
     * packer in this class.
     */
    private byte[] onPkHookCommonMsg(int msg_id, int iArg1, int iArg2) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", iArg1 = " + iArg1 + ", iArg2 = " + iArg2);

        // Three 4-byte ints, msg_id, iArg1 and iArg2, make 12 bytes.
        int dataLen = (Integer.SIZE / 8 * 3);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        // A null buffer from onGetHookMsgBuffer aborts packing, and null is returned in place of
        // the array.
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(iArg1);
        reqBuffer.putInt(iArg2);
        // Returns the array that was passed to onGetHookMsgBuffer, not reqBuffer. Every packer
        // below returns its array in the same way.
        return bytes;
    }

    /**
     * Asynchronous form: msg_id goes to onHookSend separately, even though it is also the first
     * int inside the packed bytes.
     */
    public boolean onHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3);
        return onHookSend(msg_id, bytes);
    }

    /**
     * Blocking form: the ByteBuffer from onHookSendSync is returned as is, with no status int read
     * here.
     */
    public ByteBuffer onHookCommonMsgSync(int msg_id, int iArg1, int iArg2, int iArg3) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", iArg1 = " + iArg1 + ", iArg2 = " + iArg2 + ", iArg3 = " + iArg3);

        // Four ints, msg_id plus three arguments, make 16 bytes.
        int dataLen = (Integer.SIZE / 8 * 4);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(iArg1);
        reqBuffer.putInt(iArg2);
        reqBuffer.putInt(iArg3);
        return bytes;
    }

    public boolean onHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3, int iArg4) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3, iArg4);
        return onHookSend(msg_id, bytes);
    }

    public ByteBuffer onHookCommonMsgSync(int msg_id, int iArg1, int iArg2, int iArg3, int iArg4) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3, iArg4);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3, int iArg4) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", iArg1 = " + iArg1 + ", iArg2 = " + iArg2 + ", iArg3 = " + iArg3 +  ", iArg4 = " + iArg4);
        // Five ints, msg_id plus four arguments, make 20 bytes.
        int dataLen = (Integer.SIZE / 8 * 5);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(iArg1);
        reqBuffer.putInt(iArg2);
        reqBuffer.putInt(iArg3);
        reqBuffer.putInt(iArg4);
        return bytes;
    }

    public boolean onHookCommonMsg(int msg_id, String strArg1) {
        byte[] bytes = onPkHookCommonMsg(msg_id, strArg1);
        return onHookSend(msg_id, bytes);
    }

    public ByteBuffer onHookCommonMsgSync(int msg_id, String strArg1) {
        byte[] bytes = onPkHookCommonMsg(msg_id, strArg1);
        return onHookSendSync(bytes);
    }

    /**
     * Packs the same bytes as onHookCommonMsgSync(int, String), but passes onceRead and 0 to the
     * three-argument onHookSendSync.
     */
    public ByteBuffer onHookCommonMsgSyncForBigResponse(int msg_id, String strArg1, int onceRead) {
        byte[] bytes = onPkHookCommonMsg(msg_id, strArg1);
        return onHookSendSync(bytes, onceRead, 0);
    }

    private byte[] onPkHookCommonMsg(int msg_id, String strArg1) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", strArg1 = " + strArg1);
        if (strArg1 == null) {
            log("strArg1 is null");
            return null;
        }
        // Two ints precede the text. For "abc" the size is 4 + 4 + 3 = 11 bytes, laid out as
        // msg_id, 3, then the three characters.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + strArg1.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(strArg1.getBytes().length);
        reqBuffer.put(strArg1.getBytes());
        return bytes;
    }

    /**
     * Raw-payload variants follow. They differ only in which onHookSend or onHookSendSync overload
     * receives the packed bytes.
     */
    public boolean onHookCommonMsg(int msg_id, byte[] bytes) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(msg_id, hookMsgBytes);
    }

    public boolean onHookCommonMsgBySub(int msg_id, byte[] bytes, int subMask) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(msg_id, hookMsgBytes, subMask);
    }

    /**
     * Passes 0 in the same slot where onHookCommonMsgBySub passes its subMask, together with
     * rspMsg.
     */
    public boolean onHookCommonMsg(int msg_id, byte[] bytes, Message rspMsg) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(hookMsgBytes, 0, rspMsg);
    }

    public boolean onHookCommonMsgBySub(int msg_id, byte[] bytes, int subMask, Message rspMsg) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(hookMsgBytes, subMask, rspMsg);
    }

    public ByteBuffer onHookCommonMsgSync(int msg_id, byte[] bytes) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSendSync(hookMsgBytes);
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msg_id, byte[] bytes, int subMask) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSendSync(hookMsgBytes, subMask);
    }

    private byte[] onPkHookCommonMsg(int msg_id, byte[] bytes) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", bytes = " + bytes);
        if (bytes == null) {
            log("bytes is null, will not send this hook msg");
            return null;
        }
        log("bytes.length = " + bytes.length);
        // The raw bytes are appended with no length prefix, unlike the String overload. A 5-byte
        // array gives 9 bytes: msg_id, then the 5 bytes.
        int dataLen = (Integer.SIZE / 8) + bytes.length;

        byte[] hookMsgBytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(hookMsgBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.put(bytes);
        return hookMsgBytes;
    }

    /**
     * The message id is always EVENT_OEMHOOK_SHELL_CMD_EXECUTE. The caller supplies only the
     * command text.
     */
    public boolean onHookShellCmdExeute(String cmd){
        byte[] bytes = onPkHookShellCmdExeute(cmd);
        return onHookSend(EVENT_OEMHOOK_SHELL_CMD_EXECUTE, bytes);
    }

    public ByteBuffer onHookShellCmdExeuteSync(String cmd){
        byte[] bytes = onPkHookShellCmdExeute(cmd);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookShellCmdExeute(String cmd) {
        log("onPkHookShellCmdExeute, cmd = " + cmd);
        if (cmd == null) {
            log("cmd is null");
            return null;
        }
        // Same layout as the String common message: id, byte count, then the bytes of cmd.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + cmd.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_SHELL_CMD_EXECUTE);
        reqBuffer.putInt(cmd.getBytes().length);
        reqBuffer.put(cmd.getBytes());
        return bytes;
    }

    public boolean onHookAtCmdSend(String at_cmd, int wait_ms) {
        byte[] bytes = onPkHookAtCmdSend(at_cmd, wait_ms, 0);
        return onHookSend(EVENT_OEMHOOK_AT_CMD_SEND, bytes);
    }

    /**
     * The reply buffer goes straight to byteBufferToString, and no status int is read first.
     */
    public String onHookAtCmdSendSync(String at_cmd, int wait_ms) {
        byte[] bytes = onPkHookAtCmdSend(at_cmd, wait_ms, 0);
        return byteBufferToString(onHookSendSync(bytes));
    }

    /**
     * onceRead travels inside the request here instead of being passed to onHookSendSync.
     */
    public String onHookAtCmdSendSync(String at_cmd, int wait_ms, int onceRead) {
        byte[] bytes = onPkHookAtCmdSend(at_cmd, wait_ms, onceRead);
        return byteBufferToString(onHookSendSync(bytes));
    }

    private byte[] onPkHookAtCmdSend(String at_cmd, int wait_ms, int onceRead) {
        log("onPkHookAtCmdSend, wait_ms = " + wait_ms + ", onceRead = " + onceRead + ", at_cmd: " + at_cmd);
        if (at_cmd == null) {
            log("at_cmd is null");
            return null;
        }
        // Rejects any command whose getBytes() length differs from its char count. This keeps
        // at_cmd.length() usable as the byte count written into the length field.
        if (at_cmd.length() != at_cmd.getBytes().length) {
            log("at_cmd cannot have chinese");
            return null;
        }
        // wait_ms of 0 is accepted. Only negative values are refused.
        if (wait_ms < 0) {
            log("wait_ms is not valid");
            return null;
        }
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + at_cmd.length() + (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Written order: id, command length, command bytes, wait_ms, onceRead.
        reqBuffer.putInt(EVENT_OEMHOOK_AT_CMD_SEND);
        reqBuffer.putInt(at_cmd.length());
        reqBuffer.put(at_cmd.getBytes());
        reqBuffer.putInt(wait_ms);
        reqBuffer.putInt(onceRead);
        return bytes;
    }

    public boolean onHookModemPowerAPCommand(int featureOptType, byte[] optData) {
        byte[] bytes = onPkHookModemPowerAPCommand(featureOptType, optData);
        return onHookSend(EVENT_OEMHOOK_MODEM_POWER_AP_CMD, bytes);
    }

    public ByteBuffer onHookModemPowerAPCommandSync(int featureOptType, byte[] optData) {
        byte[] bytes = onPkHookModemPowerAPCommand(featureOptType, optData);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModemPowerAPCommand(int featureOptType, byte[] optData) {
        log("onPkHookModemPowerAPCommand, featureOptType = " + featureOptType + ", bytes = " + optData);
        if (optData == null) {
            log("bytes is null, will not send EVENT_OEMHOOK_MODEM_POWER_AP_CMD");
            return null;
        }
        log("bytes.length = " + optData.length);
        // The outer size counts three ints plus the data. With 6 bytes of optData, dataLen is 18
        // and dataLen_now is 10.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + optData.length;
        int dataLen_now = (Integer.SIZE / 8) + optData.length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send EVENT_OEMHOOK_MODEM_POWER_AP_CMD");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_POWER_AP_CMD);
        // The length field covers featureOptType and optData, but not itself or the message id.
        reqBuffer.putInt(dataLen_now);
        reqBuffer.putInt(featureOptType);
        reqBuffer.put(optData);
        return bytes;
    }

    public boolean onHookModemOosBaseTypeSet(int oosType, int subMask) {
        // Sends twice. The first send goes through the three-argument onHookSend with 1 and its
        // result is discarded. The array is then packed again and sent through the two-argument
        // form, whose result alone is returned.
        onHookSend(EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET, onPkHookModemOosBaseTypeSet(oosType, subMask), 1);
        byte[] bytes = onPkHookModemOosBaseTypeSet(oosType, subMask);
        return onHookSend(EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET, bytes);
    }

    public ByteBuffer onHookModemOosBaseTypeSetSync(int oosType, int subMask) {
        // The blocking form also sends twice, and only the reply to the second send is returned.
        onHookSendSync(onPkHookModemOosBaseTypeSet(oosType, subMask), 1);
        byte[] bytes = onPkHookModemOosBaseTypeSet(oosType, subMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModemOosBaseTypeSet(int oosType, int subMask) {
        log("onPkHookModemOosBaseTypeSet, oosType = " + oosType + ", subMask = " + subMask);
        // payload length: oosType and subMask
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8);

        // 16 bytes: id, the length field (8, covering oosType and subMask), oosType, subMask.
        byte[] bytes = onGetHookMsgBytes(4 * 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET);
        reqBuffer.putInt(dataLen);
        reqBuffer.putInt(oosType);
        reqBuffer.putInt(subMask);
        return bytes;
    }

    public boolean onHookModemUpdateGameMode(int gameMode) {
        byte[] bytes = onPkHookModemUpdateGameMode(gameMode);
        return onHookSend(EVENT_OEMHOOK_MODEM_UPDATE_GAME_MODE, bytes);
    }

    public ByteBuffer onHookModemUpdateGameModeSync(int gameMode) {
        byte[] bytes = onPkHookModemUpdateGameMode(gameMode);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModemUpdateGameMode(int gameMode) {
        log("onPkHookModemUpdateGameMode, gameMode = " + gameMode);
        // payload length: gameMode
        int dataLen = (Integer.SIZE / 8);

        // 12 bytes: id, the length field (4), gameMode.
        byte[] bytes = onGetHookMsgBytes(4 * 3);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_UPDATE_GAME_MODE);
        reqBuffer.putInt(dataLen);
        reqBuffer.putInt(gameMode);
        return bytes;
    }

    public int getModemFixRatCount(int sub) {
        log("getModemFixRatCount, sub = " + sub);
        // MODEM_FIX_RAT_COUNT_INVALID (255) is returned whenever the reply is missing or its status
        // int is nonzero.
        int fixRatCount = MODEM_FIX_RAT_COUNT_INVALID;
        int r = 255;
        byte[] bytes = onPkHookGetModemFixRatCount(sub);
        ByteBuffer buf = onHookSendSync(bytes);
        if (buf != null) {
            // Reply layout read here is status, t, l, then the count. For a reply of 0, t, l, 3
            // the method returns 3, and for a status of 2 it returns 255.
            r = buf.getInt();
            log("r = " + r);
            if (r != 0) {
                log("Error happen!");
                return fixRatCount;
            }
            // The two middle ints are read only to move the position on to the count.
            log("t = " + buf.getInt() + ", l = " + buf.getInt());
            fixRatCount = buf.getInt();
            log("fixRatCout = " + fixRatCount);
        } else {
            log("buf is null");
        }
        return fixRatCount;
    }

    private byte[] onPkHookGetModemFixRatCount(int sub) {
        log("onPkHookGetModemFixRatCount, sub = " + sub);
        // payload length: sub
        int dataLen = (Integer.SIZE / 8);

        // 12 bytes: id, the length field (4), sub.
        byte[] bytes = onGetHookMsgBytes(4 * 3);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_GET_FIXRAT_COUNT);
        reqBuffer.putInt(dataLen);
        reqBuffer.putInt(sub);
        return bytes;
    }

    public boolean onHookPropGet(String propName, String defaultValue) {
        byte[] bytes = onPkHookPropGet(propName, defaultValue);
        return onHookSend(EVENT_OEMHOOK_PROP_GET, bytes);
    }

    /**
     * Never returns null when onHookPropGetSync returns "", so an empty string covers both failure
     * and an empty value.
     */
    public String propGet(String propName, String defaultValue) {
        String propValue = onHookPropGetSync(propName, defaultValue);
        log("propGet, propName = " + propName + ", defaultValue = " + defaultValue + ", propValue = " + propValue);
        return propValue;
    }

    public String onHookPropGetSync(String propName, String defaultValue) {
        byte[] bytes = onPkHookPropGet(propName, defaultValue);
        ByteBuffer byteBuf = onHookSendSync(bytes);
        // A missing reply and a non-success status both give "", which callers cannot tell apart
        // from a property whose value is empty.
        if (byteBuf == null) {
            log("Maybe not support this hook interface, or no permit for read this prop");
            return "";
        }
        int ret = byteBuf.getInt();
        if (ret != IRIL_SUCCESS) {
            log("onHookPropGetSync, Maybe your input defaultValue is empty");
            return "";
        }
        // skip the value length
        byteBuf.getInt();
        // Whatever follows the status and length ints is handed to byteBufferToString.
        return byteBufferToString(byteBuf);
    }

    private byte[] onPkHookPropGet(String propName, String defaultValue) {
        log("onPkHookPropGet, propName = " + propName + ", defaultValue = " + defaultValue);
        if (propName == null) {
            log("propName is null");
            return null;
        }
        if (defaultValue == null) {
            log("defaultValue is null");
            return null;
        }
        // For propName "a.b" and defaultValue "0", the size is 4 + 4 + 3 + 4 + 1 = 16 bytes.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + propName.getBytes().length + (Integer.SIZE / 8) + defaultValue.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Layout: id, name length, name, default length, default value. Both strings are required
        // to be non-null above.
        reqBuffer.putInt(EVENT_OEMHOOK_PROP_GET);
        reqBuffer.putInt(propName.getBytes().length);
        reqBuffer.put(propName.getBytes());
        reqBuffer.putInt(defaultValue.getBytes().length);
        reqBuffer.put(defaultValue.getBytes());
        return bytes;
    }

    public boolean onHookPropSet(String propName, String value) {
        byte[] bytes = onPkHookPropSet(propName, value);
        return onHookSend(EVENT_OEMHOOK_PROP_SET, bytes);
    }

    /**
     * True only when a reply arrives and its first int equals IRIL_SUCCESS. The rest of the reply
     * is not read.
     */
    public boolean propSet(String propName, String value) {
        ByteBuffer byteBuf = onHookPropSetSync(propName, value);
        if (byteBuf == null) {
            log("propSet, byteBuf is null");
            return false;
        }

        int ret = byteBuf.getInt();
        log("propSet, propName = " + propName + ", ret = " + ret);
        if (ret != IRIL_SUCCESS) {
            log("propSet failed");
            return false;
        }
        return true;
    }

    public ByteBuffer onHookPropSetSync(String propName, String value) {
        byte[] bytes = onPkHookPropSet(propName, value);
        return onHookSendSync(bytes);
    }

    /**
     * Same layout as onPkHookPropGet, with the value in place of the default and
     * EVENT_OEMHOOK_PROP_SET as the id.
     */
    private byte[] onPkHookPropSet(String propName, String value) {
        log("onPkHookPropSet, propName = " + propName + ", value = " + value);
        if (propName == null) {
            log("propName is null");
            return null;
        }
        if (value == null) {
            log("value is null");
            return null;
        }
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + propName.getBytes().length + (Integer.SIZE / 8) + value.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_PROP_SET);
        reqBuffer.putInt(propName.getBytes().length);
        reqBuffer.put(propName.getBytes());
        reqBuffer.putInt(value.getBytes().length);
        reqBuffer.put(value.getBytes());
        return bytes;
    }

    public boolean onHookDiagSend(byte[] cmdBytes) {
        byte[] bytes = onPkHookDiagSend(cmdBytes);
        return onHookSend(EVENT_OEMHOOK_DIAG_SEND, bytes);
    }

    public ByteBuffer onHookDiagSendSync(byte[] cmdBytes) {
        byte[] bytes = onPkHookDiagSend(cmdBytes);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookDiagSend(byte[] cmdBytes) {
        log("onPkHookDiagSend");
        if (cmdBytes == null) {
            log("cmdBytes is null");
            return null;
        }
        // A 10-byte command gives 4 + 4 + 10 = 18 bytes: id, 10, then the command.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + cmdBytes.length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_DIAG_SEND);
        reqBuffer.putInt(cmdBytes.length);
        reqBuffer.put(cmdBytes);
        return bytes;
    }

    public boolean onHookDiagSendWithResult(byte[] cmdBytes, int rspLen) {
        byte[] bytes = onPkHookDiagSendWithResult(cmdBytes, rspLen);
        return onHookSend(EVENT_OEMHOOK_DIAG_SEND_WITH_RESULT, bytes);
    }

    public ByteBuffer onHookDiagSendWithResultSync(byte[] cmdBytes, int rspLen) {
        byte[] bytes = onPkHookDiagSendWithResult(cmdBytes, rspLen);
        // 40960 goes into the slot where onHookCommonMsgSyncForBigResponse passes its onceRead.
        return onHookSendSync(bytes, DIAG_CMD_RESPONSE_BUFFER_SIZE, 0);
    }

    private byte[] onPkHookDiagSendWithResult(byte[] cmdBytes, int rspLen) {
        log("onPkHookDiagSendWithResult");
        if (cmdBytes == null) {
            log("cmdBytes is null");
            return null;
        }
        // Three ints plus the command: for a 10-byte command, 22 bytes.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + cmdBytes.length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Layout: id, rspLen, command length, command. rspLen is sent without any range check.
        reqBuffer.putInt(EVENT_OEMHOOK_DIAG_SEND_WITH_RESULT);
        reqBuffer.putInt(rspLen);
        reqBuffer.putInt(cmdBytes.length);
        reqBuffer.put(cmdBytes);
        return bytes;
    }

    /**
     * Maps phoneId 0 to subMask 1 and phoneId 1 to subMask 2. Any other id is logged as an error
     * and returns false without sending.
     */
    public boolean qcRilReactivateMbn(int phoneId) {
        log("qcRilReactivateMbn, phoneId = " + phoneId);
        if (0 == phoneId) {
            return onHookMbnReactivate(SUB_MASK_0);
        } else if (1 == phoneId) {
            return onHookMbnReactivate(SUB_MASK_1);
        }
        loge("onHookMbnReactivate failed, phoneId is invalid");
        return false;
    }

    public  boolean onHookMbnReactivate(int subMask) {
        byte[] bytes = onPkHookMbnReactivate(subMask);
        return onHookSend(EVENT_OEMHOOK_MBN_REACTIVE, bytes);
    }

    public ByteBuffer onHookMbnReactivateSync(int subMask) {
        byte[] bytes = onPkHookMbnReactivate(subMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnReactivate(int subMask) {
        log("onPkHookMbnReactivate, subMask = " + subMask);
        // Two ints make 8 bytes: id and subMask, with no validation of the mask.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MBN_REACTIVE);
        reqBuffer.putInt(subMask);
        return bytes;
    }

    public boolean onHookMbnRefresh(int subMask) {
        byte[] bytes = onPkHookMbnRefresh(subMask);
        return onHookSend(EVENT_OEMHOOK_MBN_REFRESH, bytes);
    }

    public ByteBuffer onHookMbnRefreshSync(int subMask) {
        byte[] bytes = onPkHookMbnRefresh(subMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnRefresh(int subMask) {
        log("onPkHookMbnRefresh, subMask = " + subMask);
        // Same 8-byte shape as the reactivate request, differing only in the id.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MBN_REFRESH);
        reqBuffer.putInt(subMask);
        return bytes;
    }

    /**
     * msg_id is chosen by the caller and is not checked against any constant here.
     */
    public boolean onHookMbnOpt(int msg_id, int mbn_type, String mbnFile, int subIndexMask) {
        byte[] bytes = onPkHookMbnOpt(msg_id, mbn_type, mbnFile, subIndexMask);
        return onHookSend(msg_id, bytes);
    }

    public ByteBuffer onHookMbnOptSync(int msg_id, int mbn_type, String mbnFile, int subIndexMask) {
        byte[] bytes = onPkHookMbnOpt(msg_id, mbn_type, mbnFile, subIndexMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnOpt(int msg_id, int mbn_type, String mbnFile, int subIndexMask) {
        log("onPkHookMbnOpt, msg_id = " + msg_id + ", mbn_type = " + mbn_type + ", subIndexMask = " + subIndexMask + ", mbnFile = " + mbnFile);

        if (mbnFile == null) {
            log("mbnFile is null");
            return null;
        }

        // Only mbn_type 0 or 1 is packed. Other values return null before anything is allocated.
        if (0 != mbn_type && 1 != mbn_type) {
            log("mbn_type is invalid");
            return null;
        }

        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + mbnFile.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        // Layout: msg_id, mbn_type, subIndexMask, file name length, file name bytes.
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(mbn_type);
        reqBuffer.putInt(subIndexMask);
        reqBuffer.putInt(mbnFile.getBytes().length);
        reqBuffer.put(mbnFile.getBytes());
        return bytes;
    }

    public boolean onHookMbnCheck() {
        byte[] bytes = onPkHookMbnCheck();
        return onHookSend(EVENT_OEMHOOK_MBN_CHECK, bytes);
    }

    public ByteBuffer onHookMbnCheckSync() {
        byte[] bytes = onPkHookMbnCheck();
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnCheck() {
        log("onPkHookMbnCheck");
        // The request is only the 4-byte id and has no payload.
        int dataLen = (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MBN_CHECK);
        return bytes;
    }

    public boolean onHookModSwVerGet() {
        byte[] bytes = onPkHookModSwVerGet();
        return onHookSend(EVENT_OEMHOOK_MODEM_SW_VER_GET, bytes);
    }

    public ByteBuffer onHookModSwVerGetSync() {
        byte[] bytes = onPkHookModSwVerGet();
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModSwVerGet() {
        log("onPkHookModSwVerGet");
        // Like the MBN check, only the 4-byte id is sent.
        int dataLen = (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_SW_VER_GET);
        return bytes;
    }

    /**
     * hook_id is both the message id sent to onHookSend and a selector that onPkHookNvOpt
     * restricts to read or write.
     */
    public boolean onHookNvOpt(int sub, int nvId, int hook_id) {
        byte[] bytes = onPkHookNvOpt(sub, nvId, hook_id);
        return onHookSend(hook_id, bytes);
    }

    public ByteBuffer onHookNvOptSync(int sub, int nvId, int hook_id) {
        byte[] bytes = onPkHookNvOpt(sub, nvId, hook_id);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookNvOpt(int sub, int nvId, int hook_id) {
        log("onPkHookNvOpt, sub = " + sub + ", nvId = " + nvId + ", hook_id = " + hook_id);
        // All three checks run before allocation. A negative nvId, a sub other than 0 or 1, or a
        // hook_id other than 1 or 3 yields null.
        if (nvId < 0) {
            log("nvId < 0");
            return null;
        }

        if (0 != sub && 1 != sub) {
            log("sub is invalid");
            return null;
        }

        if (EVENT_OEMHOOK_NV_READ != hook_id && EVENT_OEMHOOK_XIAOMI_NV_DELTE != hook_id) {
            log("hook_id is invalid");
            return null;
        }

        // Three ints make 12 bytes.
        int dataLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Layout: hook_id, sub, nvId.
        reqBuffer.putInt(hook_id);
        reqBuffer.putInt(sub);
        reqBuffer.putInt(nvId);
        return bytes;
    }

    public boolean onHookNvRead(int sub, int nvId) {
        // Fixes hook_id to EVENT_OEMHOOK_NV_READ, so only sub and nvId are validated.
        byte[] bytes = onPkHookNvOpt(sub, nvId, EVENT_OEMHOOK_NV_READ);
        return onHookSend(EVENT_OEMHOOK_NV_READ, bytes);
    }

    public ByteBuffer nvReadByteBuffer(int sub, int nvId) {
        // Any exception raised while converting is logged and swallowed, and the method then
        // returns null.
        try {
            return ModemUtils.bytesToBuffer(nvReadBytes(sub, nvId));
        } catch (Exception e) {
            log("nvReadByteBuffer failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    public byte[] nvReadBytes(int sub, int nvId) {
        // Delegates to onHookNvReadSyncEx. Any exception is logged and turned into a null result.
        try {
            return onHookNvReadSyncEx(sub, nvId);
        } catch (Exception e) {
            log("nvReadBytes failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw reply buffer, unlike nvReadBytes, which goes through onHookNvReadSyncEx.
     */
    public ByteBuffer onHookNvReadSync(int sub, int nvId) {
        byte[] bytes = onPkHookNvOpt(sub, nvId, EVENT_OEMHOOK_NV_READ);
        return onHookSendSync(bytes);
    }

    /*
     * Builds request messages for modem hook operations and interprets the integer status at the head
     * of each reply. The operations are NV item write and delete, EFS file read, delete, existence
     * check, stats, copy and compare, NV/EFS sync, and TCP monitor and keep-alive registration. For
     * most operations a private packer checks the arguments and lays out a hook id followed by sub,
     * identifiers, lengths and payload. A send call then returns either a boolean or the reply
     * ByteBuffer, and Ex or plain-named wrappers turn that reply into true/false, a byte array or an
     * int. Read replies carry a status int, a length int and then that many payload bytes; other
     * replies are judged only on the leading status int, where 0 means success.
     */

    /**
     * Returns the payload of an NV read reply, or null. Both header ints are read before the
     * status is checked, so the position always ends on the first payload byte. Example: a reply
     * of status 0, len 4 and then four bytes yields those four bytes, while status 5 or len 0
     * yields null. A len larger than the bytes left makes get throw BufferUnderflowException, and
     * this method has no catch.
     */
    public byte[] onHookNvReadSyncEx(int sub, int nvId) {
        ByteBuffer buf = onHookNvReadSync(sub, nvId);
        if (buf == null) {
            log("onHookNvReadSyncEx fail, buf is null");
            return null;
        }

        int status = buf.getInt();
        int len = buf.getInt();
        if (status != 0) {
            log("onHookNvReadSyncEx fail, ret = " + status);
            return null;
        }

        if (len <= 0) {
            log("onHookNvReadSyncEx fail, len = " + len);
            return null;
        }

        log("onHookNvReadSyncEx, ret = " + status + ", len = " + len);

        byte[] ret = new byte[len];
        buf.get(ret);

        return ret;
    }

    // hook id 3: nv delete
    public boolean onHookNvDelete(int sub, int nvId) {
        // The same hook id 3 is given to the packer and to onHookSend.
        byte[] buf = onPkHookNvOpt(sub, nvId, EVENT_OEMHOOK_XIAOMI_NV_DELTE);
        return onHookSend(EVENT_OEMHOOK_XIAOMI_NV_DELTE, buf);
    }

    /**
     * Builds the same delete message as onHookNvDelete, but hands back the reply buffer instead of
     * a boolean, so onHookNvDeleteSyncEx can read its status.
     */
    public ByteBuffer onHookNvDeleteSync(int sub, int nvId) {
        byte[] buf = onPkHookNvOpt(sub, nvId, EVENT_OEMHOOK_XIAOMI_NV_DELTE);
        return onHookSendSync(buf);
    }

    /**
     * Any exception from building, sending or parsing is logged and reported as false. An example
     * is a reply too short for getInt.
     */
    public boolean nvDelete(int sub, int nvId) {
        try {
            return onHookNvDeleteSyncEx(sub, nvId);
        } catch (Exception e) {
            log("nvDelete failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Success needs a non-null reply whose first int is 0; any other value is logged and gives
     * false. An empty reply makes getInt throw BufferUnderflowException, which only nvDelete
     * catches.
     */
    public boolean onHookNvDeleteSyncEx(int sub, int nvId) {
        ByteBuffer buf = onHookNvDeleteSync(sub, nvId);
        if (buf == null) {
            log("onHookNvDeleteSyncEx fail, buf is null");
            return false;
        }

        int ret = buf.getInt();
        if (ret != 0) {
            log("onHookNvDeleteSyncEx fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * A null array is rejected here because data.length could not be read otherwise. The whole
     * array is then written through the four-argument overload.
     */
    public boolean onHookNvWrite(int sub, int nvId, byte[] data) {

        if(null == data) {
            log("onPkHookNvWrite, sub = " + sub + ", nvId = " + nvId +", data is null");
            return false;
        }

        return onHookNvWrite(sub, nvId, data, data.length);
    }

    /**
     * Rejects null for the same reason as onHookNvWrite, then asks for the full array length to be
     * written.
     */
    public ByteBuffer onHookNvWriteSync(int sub, int nvId, byte[] data) {

        if(null == data) {
            log("onHookNvWriteSync, sub = " + sub + ", nvId = " + nvId +", data is null");
            return null;
        }

        return onHookNvWriteSync(sub, nvId, data, data.length);
    }

    // hook id 2: nv write
    public boolean onHookNvWrite(int sub, int nvId, byte[] data, int dataLen) {
        // The packer returns null for a sub other than 0 or 1, a negative nvId, null data or a
        // non-positive dataLen. That null is passed on unchanged to onHookSend.
        byte[] buf = onPkHookNvWrite(sub, nvId, data, dataLen);
        return onHookSend(EVENT_OEMHOOK_XIAOMI_NV_WRITE, buf);
    }

    /**
     * Sync counterpart of the four-argument onHookNvWrite, returning the reply buffer so
     * onHookNvWriteSyncEx can inspect it.
     */
    public ByteBuffer onHookNvWriteSync(int sub, int nvId, byte[] data, int dataLen) {
        byte[] buf = onPkHookNvWrite(sub, nvId, data, dataLen);
        return onHookSendSync(buf);
    }

    /**
     * Writes the whole array. A null array gives false through onHookNvWriteSyncEx, and exceptions
     * are logged and give false.
     */
    public boolean nvWrite(int sub, int nvId, byte[] data) {
        try {
            return onHookNvWriteSyncEx(sub, nvId, data);
        } catch (Exception e) {
            log("nvWrite failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * dataLen lets a caller write only the leading part of data, because the packer copies dataLen
     * bytes through putByteToBuffer.
     */
    public boolean nvWrite(int sub, int nvId, byte[] data, int dataLen) {
        try {
            return onHookNvWriteSyncEx(sub, nvId, data, dataLen);
        } catch (Exception e) {
            log("nvWrite failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing reply or a non-zero leading int counts as failure; only a first int of 0 returns
     * true.
     */
    public boolean onHookNvWriteSyncEx(int sub, int nvId, byte[] data, int dataLen) {
        ByteBuffer buf = onHookNvWriteSync(sub, nvId, data, dataLen);
        if (buf == null) {
            log("onHookNvWriteSyncEx fail, buf is null");
            return false;
        }

        int ret = buf.getInt();
        if (ret != 0) {
            log("onHookNvWriteSyncEx fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Supplies data.length as dataLen, which is why null is checked first.
     */
    public boolean onHookNvWriteSyncEx(int sub, int nvId, byte[] data) {

        if(null == data) {
            log("onHookNvWriteSync, sub = " + sub + ", nvId = " + nvId +", data is null");
            return false;
        }

        return onHookNvWriteSyncEx(sub, nvId, data, data.length);
    }

    /**
     * Packs an NV write request as four ints (hook id 2, sub, nvId, dataLen) followed by dataLen
     * bytes of data. Every check runs before any buffer is requested, so invalid input returns
     * null without building a message.
     */
    private byte[] onPkHookNvWrite(int sub, int nvId, byte[] data, int dataLen) {
        log("onPkHookNvWrite, sub = " + sub + ", nvId = " + nvId +", dataLen = " + dataLen);
        if(nvId < 0) {
            log("nvId < 0");
            return null;
        }

        if(0 != sub && 1 != sub) {
            log("sub is invalid");
            return null;
        }

        if(null == data) {
            log("data is null");
            return null;
        }

        if(dataLen <= 0) {
            log("dataLen <= 0");
            return null;
        }

        // Example: dataLen 8 gives 4 * 4 + 8 = 24 bytes, 16 for the header ints and 8 for the
        // payload. This is exactly what the puts below write.
        int msgLen = 4 * 4 + dataLen;//hookId, sub, nvId, dataLen for 4 byte; dataValue for dataLen byte;
        byte[] buf = onGetHookMsgBytes(msgLen);

        // The method returns buf, not reqBuffer, so the puts below must land in buf; the code
        // relies on reqBuffer being backed by it.
        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_NV_WRITE);
        reqBuffer.putInt(sub);
        reqBuffer.putInt(nvId);
        reqBuffer.putInt(dataLen);
        putByteToBuffer(reqBuffer, data, dataLen);

        return buf;
    }

    /**
     * Registers a TCP monitor through hook 138 on the given sub and returns the reply's status
     * int. It returns 1 when the inputs are invalid or the reply is missing or shorter than four
     * bytes. Both IPs must be non-empty and both ports must lie in 1..65535; clientId is logged
     * and sent but not checked.
     */
    public int startTcpMonitorRegister(String sourceIp, int sourcePort, String destIp,
                                       int destPort, int clientId, int sub) {

        if (sourceIp == null || sourceIp.isEmpty() || destIp == null || destIp.isEmpty() ||
                sourcePort <= 0 || sourcePort > 65535 || destPort <= 0 || destPort > 65535) {
            log("Invalid parameters for startTcpMonitorRegister. Please check the input values.");
            return TCP_KA_RET_ERROR;
        }

        log("startTcpMonitorRegister: sourceIp=" + sourceIp
                + ", sourcePort=" + sourcePort
                + ", destIp=" + destIp
                + ", destPort=" + destPort
                + ", clientId=" + clientId);

        // Convert Sources to UTF-8 byte arrays for IP
        byte[] sourceIpBytes = sourceIp.getBytes(StandardCharsets.UTF_8);
        byte[] destIpBytes = destIp.getBytes(StandardCharsets.UTF_8);

        // Layout: source IP length, source IP bytes, source port, dest IP length, dest IP bytes,
        // dest port, client id. Example: a 9-byte source IP and an 11-byte dest IP give 4 + 9 + 4
        // + 4 + 11 + 4 + 4 = 40 bytes, which the puts fill exactly, so array() carries no unused
        // tail.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + sourceIpBytes.length + 4 + 4 + destIpBytes.length + 4 + 4);
        // Set byte order to native order
        byteBuffer.order(ByteOrder.nativeOrder());
        // The order set above applies to every putInt from here on. Without it, ByteBuffer writes
        // big-endian whatever the platform.
        byteBuffer.putInt(sourceIpBytes.length);  // Source IP address length
        byteBuffer.put(sourceIpBytes); // Source IP address
        byteBuffer.putInt(sourcePort);  // Source Port
        byteBuffer.putInt(destIpBytes.length);  // Destination IP address length
        byteBuffer.put(destIpBytes);   // Destination IP address
        byteBuffer.putInt(destPort);// Destination Port
        byteBuffer.putInt(clientId);// Client ID

        // hook id 138: tcp monitor register
        ByteBuffer retByteBuf = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_XIAOMI_AUTO_START_TCP_MONITOR_REG,
                byteBuffer.array(), sub);

        // clear only resets position and limit; the backing array already passed to the hook call
        // keeps its contents.
        byteBuffer.clear();
        // The reply needs at least four bytes remaining. rewind then moves to index 0, so the
        // status is always read from the start of the buffer.
        if (retByteBuf == null || retByteBuf.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return TCP_KA_RET_ERROR;
        } else {
            retByteBuf.rewind();
            int ret = retByteBuf.getInt();
            log("startTcpMonitorRegister, ret = " + ret);
            return ret;
        }
    }

    /**
     * Unregisters by client id alone through hook 139. Only a positive clientId is sent; anything
     * else returns 1 without a hook call.
     */
    public int stopTcpMonitorRegister(int clientId, int sub) {
        if (clientId <= 0) {
            log("Invalid parameters for stopTcpMonitorRegister. Please check the input values.");
            return TCP_KA_RET_ERROR;
        }
        log("stopTcpMonitorRegister, clientId = " + clientId);

        // The payload is the single 4-byte client id in native byte order.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putInt(clientId);// Client ID

        // hook id 139: tcp monitor unregister
        ByteBuffer byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_XIAOMI_AUTO_STOP_TCP_MONITOR_REG,
                buffer.array(), sub);
        // Returns 1 for a null or short reply; otherwise it returns the leading status int, read
        // from index 0 after rewind.
        if (byteBuffer == null || byteBuffer.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return TCP_KA_RET_ERROR;
        } else {
            byteBuffer.rewind();
            int ret = byteBuffer.getInt();
            log("stopTcpMonitorRegister, ret = " + ret);
            return ret;
        }
    }

    /**
     * Uses the same validation, layout and reply handling as startTcpMonitorRegister, but sends
     * hook 140. It adds an interval int between the dest port and the client id, and the interval
     * must also be positive.
     */
    public int startTcpKeepAlive(String sourceIp, int sourcePort, String destIp, int destPort,
                                 int interval, int clientId, int sub) {

        if (sourceIp == null || sourceIp.isEmpty() || destIp == null || destIp.isEmpty() ||
                sourcePort <= 0 || sourcePort > 65535 || destPort <= 0 || destPort > 65535 ||
                interval <= 0) {
            log("Invalid parameters: Source IP and destination IP cannot be null or empty, port numbers must be between 1 and 65535, interval must be a positive number.");
            return TCP_KA_RET_ERROR;
        }

        log("startTcpKeepAlive, sourceIp = " + sourceIp +
                ", sourcePort = " + sourcePort +
                ", destIp = " + destIp +
                ", destPort = " + destPort +
                ", intervalMillis = " + interval +
                ", clientId = " + clientId);

        // Convert Sources to UTF-8 byte arrays for IP
        byte[] sourceIpBytes = sourceIp.getBytes(StandardCharsets.UTF_8);
        byte[] destIpBytes = destIp.getBytes(StandardCharsets.UTF_8);

        // Example: a 9-byte source IP and an 11-byte dest IP give 4 + 9 + 4 + 4 + 11 + 4 + 4 + 4 =
        // 44 bytes, four more than the monitor request because of the interval.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + sourceIpBytes.length + 4 + 4 + destIpBytes.length + 4 + 4 + 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(sourceIpBytes.length);  // Source IP address length
        byteBuffer.put(sourceIpBytes); // Source IP address
        byteBuffer.putInt(sourcePort);  // Source Port
        byteBuffer.putInt(destIpBytes.length);  // Destination IP address length
        byteBuffer.put(destIpBytes);   // Destination IP address
        byteBuffer.putInt(destPort);// Destination Port
        byteBuffer.putInt(interval);// Interval Millis
        byteBuffer.putInt(clientId);// Client ID

        // hook id 140: tcp keepalive register
        ByteBuffer retByteBuf = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_XIAOMI_AUTO_START_KEEP_ALIVE,
                byteBuffer.array(), sub);
        // A missing or short reply maps to 1; otherwise the first int of the reply is returned as
        // is.
        if (retByteBuf == null || retByteBuf.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return TCP_KA_RET_ERROR;
        } else {
            retByteBuf.rewind();
            int ret = retByteBuf.getInt();
            log("startTcpKeepAlive, ret = " + ret);
            return ret;
        }
    }

    /**
     * Mirrors stopTcpMonitorRegister using hook 141, with the same positive clientId rule and the
     * same reply handling.
     */
    public int stopTcpKeepAlive(int clientId, int sub) {
        if (clientId <= 0) {
            log("Invalid parameters for stopTcpKeepAlive. Please check the input values.");
            return TCP_KA_RET_ERROR;
        }

        log("stopTcpKeepAlive, clientId = " + clientId);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putInt(clientId);// Client ID

        // hook id 141: tcp keepalive unregister
        ByteBuffer byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_XIAOMI_AUTO_STOP_KEEP_ALIVE,
                buffer.array(), sub);
        if (byteBuffer == null || byteBuffer.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return TCP_KA_RET_ERROR;
        } else {
            byteBuffer.rewind();
            int ret = byteBuffer.getInt();
            log("stopTcpKeepAlive, ret = " + ret);
            return ret;
        }
    }

    // msgId: efs read (4), efs delete (6), efs stats (51), efs exist (110)
    public boolean onHookEfsOpt(int sub, String path, int msgId) {
        // msgId must be 4, 6, 51 or 110, or the packer returns null. The same msgId is also passed
        // as onHookSend's id.
        byte[] buf = onPkHookEfsOpt(sub, path, msgId);
        return onHookSend(msgId, buf);
    }

    // msgId: efs read (4), efs delete (6), efs stats (51), efs exist (110)
    public ByteBuffer onHookEfsOptSync(int sub, String path, int msgId) {
        // Returns the raw reply; callers such as efsDelete and efsExist read its leading status.
        byte[] buf = onPkHookEfsOpt(sub, path, msgId);
        return onHookSendSync(buf);
    }

    /**
     * Packs three ints (msgId, sub, path length) followed by the path bytes. Unlike
     * onPkHookNvWrite, sub is not range-checked here.
     */
    private byte[] onPkHookEfsOpt(int sub, String path, int msgId) {
        log("onPkHookEfsOpt, hook_id = " + msgId + ", sub = " + sub +", path = " + path);

        if(null == path) {
            log("path is null");
            return null;
        }

        if (EVENT_OEMHOOK_XIAOMI_EFS_READ != msgId && EVENT_OEMHOOK_XIAOMI_EFS_DELTE != msgId
                && EVENT_OEMHOOK_EFS_EXIST != msgId && EVENT_OEMHOOK_XIAOMI_EFS_STAT != msgId) {
            log("hook_id is invalid");
            return null;
        }

        //4 byte each: hook_id, sub, length; (path) : path's value
        int msgLen = 4 * 3 + path.getBytes().length;
        // Example: the path "/a/b" gives 12 + 4 = 16 bytes. The length counts the bytes that put
        // writes, getBytes in the platform charset.
        byte[] buf = onGetHookMsgBytes(msgLen);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msgId);
        reqBuffer.putInt(sub);
        reqBuffer.putInt(path.getBytes().length);
        reqBuffer.put(path.getBytes());

        return buf;
    }

    /**
     * Boolean send of an EFS read request with hook id 4.
     */
    public boolean onHookEfsRead(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_READ);
        return onHookSend(EVENT_OEMHOOK_XIAOMI_EFS_READ, buf);
    }

    /**
     * Reply-returning form of the EFS read, which onHookEfsReadSyncEx parses.
     */
    public ByteBuffer onHookEfsReadSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_READ);
        return onHookSendSync(buf);
    }

    /**
     * Builds the same read request as onHookEfsReadSync, but sends it through the onHookSendSync
     * overload that also takes respSize and 0.
     */
    public ByteBuffer onHookBigEfsReadSync(int sub, String path, int respSize) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_READ);
        return onHookSendSync(buf, respSize, 0);
    }

    /**
     * Uses a respSize of 100 * 1024 = 102400.
     */
    public ByteBuffer onHookBigEfsReadSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_READ);
        return onHookSendSync(buf, 100 * 1024, 0);
    }

    /**
     * A null from efsReadBytes is passed to ModemUtils.bytesToBuffer as is. Any exception from the
     * read or the conversion is logged and gives null.
     */
    public ByteBuffer efsReadByteBuffer(int sub, String path) {
        try {
            return ModemUtils.bytesToBuffer(efsReadBytes(sub, path));
        } catch (Exception e) {
            log("efsReadByteBuffer failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as efsReadByteBuffer, but reads through the respSize-aware path.
     */
    public ByteBuffer bigEfsReadByteBuffer(int sub, String path, int respSize) {
        try {
            return ModemUtils.bytesToBuffer(bigEfsReadBytes(sub, path, respSize));
        } catch (Exception e) {
            log("bigEfsReadByteBuffer failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Passes 100 * 1024 = 102400 as respSize.
     */
    public ByteBuffer bigEfsReadByteBuffer1024(int sub, String path) {
        return bigEfsReadByteBuffer(sub, path, 100 * 1024);
    }

    /**
     * Parses the reply the same way as onHookNvReadSyncEx: status int, length int, then len
     * payload bytes. A non-zero status or len <= 0 gives null.
     */
    public byte[] onHookEfsReadSyncEx(int sub, String path) {
        ByteBuffer buf = onHookEfsReadSync(sub, path);
        if (buf == null) {
            log("onHookEfsReadSyncEx fail, buf is null");
            return null;
        }

        int status = buf.getInt();
        int len = buf.getInt();
        if (status != 0) {
            log("onHookEfsReadSyncEx fail, ret = " + status);
            return null;
        }

        if (len <= 0) {
            log("onHookEfsReadSyncEx fail, len = " + len);
            return null;
        }

        log("onHookEfsReadSyncEx, ret = " + status + ", len = " + len);

        byte[] ret = new byte[len];
        buf.get(ret);

        return ret;
    }

    /**
     * Catches what onHookEfsReadSyncEx throws and returns null instead. An example is
     * BufferUnderflowException when the reply is shorter than its 8-byte header plus the stated
     * length.
     */
    public byte[] efsReadBytes(int sub, String path) {

        try {
            return onHookEfsReadSyncEx(sub, path);
        } catch (Exception e) {
            log("efsReadBytes failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same status/length/payload parsing as onHookEfsReadSyncEx; respSize only shapes the
     * send and is otherwise just logged.
     */
    public byte[] onHookBigEfsReadSyncEx(int sub, String path, int respSize) {
        ByteBuffer buf = onHookBigEfsReadSync(sub, path, respSize);
        if (buf == null) {
            log("onHookBigEfsReadSyncEx fail, buf is null");
            return null;
        }

        int status = buf.getInt();
        int len = buf.getInt();
        if (status != 0) {
            log("onHookBigEfsReadSyncEx fail, ret = " + status);
            return null;
        }

        if (len <= 0) {
            log("onHookBigEfsReadSyncEx fail, len = " + len);
            return null;
        }
        log("onHookBigEfsReadSyncEx, ret = " + status + ", len = " + len+", responseSize = "+respSize);

        byte[] ret = new byte[len];
        buf.get(ret);

        return ret;
    }

    /**
     * Exceptions from the read or the parsing are logged and give null.
     */
    public byte[] bigEfsReadBytes(int sub, String path, int respSize) {
        try {
            return onHookBigEfsReadSyncEx(sub, path, respSize);
        } catch (Exception e) {
            log("bigEfsReadBytes failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes 100 * 1024 = 102400 as respSize.
     */
    public byte[] bigEfsReadBytes1024(int sub, String path) {
        return bigEfsReadBytes(sub, path, 100 * 1024);
    }

    /**
     * Boolean send of an EFS delete request with hook id 6.
     */
    public boolean onHookEfsDelete(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_DELTE);
        return onHookSend(EVENT_OEMHOOK_XIAOMI_EFS_DELTE, buf);
    }

    public ByteBuffer onHookEfsDeleteSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_DELTE);
        return onHookSendSync(buf);
    }

    /**
     * The null-reply check sits outside the try, and only the status read is guarded. A non-zero
     * status or a reply too short for getInt gives false.
     */
    public boolean efsDelete(int sub, String path) {
        ByteBuffer buf = onHookEfsDeleteSync(sub, path);
        if (buf == null) {
            log("onHookEfsDeleteSyncEx fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("onHookEfsDeleteSyncEx fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsDelete failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Boolean send of an EFS existence query with hook id 110.
     */
    public boolean onHookEfsExist(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_EFS_EXIST);
        return onHookSend(EVENT_OEMHOOK_EFS_EXIST, buf);
    }

    public ByteBuffer onHookEfsExistSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_EFS_EXIST);
        return onHookSendSync(buf);
    }

    /**
     * A leading status of 0 means true. A non-zero status, a missing reply and a short reply all
     * give false.
     */
    public boolean efsExist(int sub, String path) {

        ByteBuffer buf = onHookEfsExistSync(sub, path);
        if (buf == null) {
            log("efsExist fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsExist fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsExist failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Delegates straight to nvEfsSync.
     */
    public boolean efsSync() {
        return nvEfsSync();
    }

    public boolean nvEfsSync() {
        // hook id 35: nv/efs sync
        ByteBuffer buf = onHookCommonMsgSync(EVENT_OEMHOOK_NV_EFS_SYNC, 0);
        // Hook 35 is sent with 0 as its second argument and no payload from this class. Success
        // means a reply whose first int is 0.
        if (buf == null) {
            log("nvEfsSync fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("nvEfsSync fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("nvEfsSync failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    // hook id 108: efs copy
    public boolean onHookEfsCopy(int sub1, String pathSrc, int sub2, String pathTgt) {
        // onPkHookEfsCopy writes 108 into the message itself, and 108 is passed again to
        // onHookSend.
        byte[] buf = onPkHookEfsCopy(sub1, pathSrc, sub2, pathTgt);
        return onHookSend(EVENT_OEMHOOK_EFS_COPY, buf);
    }

    /**
     * Returns the copy reply so efsCopy can read its status.
     */
    public ByteBuffer onHookEfsCopySync(int sub1, String pathSrc, int sub2, String pathTgt) {
        byte[] buf = onPkHookEfsCopy(sub1, pathSrc, sub2, pathTgt);
        return onHookSendSync(buf);
    }

    /**
     * Returns true only when the reply's first int is 0; exceptions while reading it are logged
     * and give false.
     */
    public boolean efsCopy(int sub1, String pathSrc, int sub2, String pathTgt) {

        ByteBuffer buf = onHookEfsCopySync(sub1, pathSrc, sub2, pathTgt);
        if (buf == null) {
            log("efsCopy fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsCopy fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsCopy failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Packs hook id 108, then the source sub, source path length and source path bytes, then the
     * target sub, target path length and target path bytes. Only null paths are rejected; the subs
     * and path contents are not checked.
     */
    private byte[] onPkHookEfsCopy(int sub1, String pathSrc, int sub2, String pathTgt) {

        log("onPkHookEfsCopy, subSrc = " + sub1 +", pathSrc = " + pathSrc +
                ", subTgt = " + sub2 +", pathTgt = " + pathTgt);

        if(null == pathSrc) {
            log("pathSrc is null");
            return null;
        }

        if(null == pathTgt) {
            log("pathTgt is null");
            return null;
        }

        // Example: paths of 10 and 12 chars give 5 * 4 + 10 + 12 = 42 bytes, five header ints plus
        // both path bodies.
        int msgLen = 5 * 4 + pathSrc.getBytes().length + pathTgt.getBytes().length;
        byte[] buf = onGetHookMsgBytes(msgLen);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_EFS_COPY);
        reqBuffer.putInt(sub1);
        reqBuffer.putInt(pathSrc.getBytes().length);
        reqBuffer.put(pathSrc.getBytes());

        reqBuffer.putInt(sub2);
        reqBuffer.putInt(pathTgt.getBytes().length);
        reqBuffer.put(pathTgt.getBytes());

        return buf;
    }

    public boolean onHookEfsCompare(int sub1, String pathSrc, int sub2, String pathTgt) {
        byte[] buf = onPkHookEfsCompare(sub1, pathSrc, sub2, pathTgt);
        return onHookSend(EVENT_OEMHOOK_EFS_COMPARE, buf);
    }

    /**
     * Returns the compare reply so efsCompare can read its status.
     */
    public ByteBuffer onHookEfsCompareSync(int sub1, String pathSrc, int sub2, String pathTgt) {
        byte[] buf = onPkHookEfsCompare(sub1, pathSrc, sub2, pathTgt);
        return onHookSendSync(buf);
    }

    /**
     * A leading status of 0 gives true. A missing reply, a non-zero status or a reply too short
     * for getInt gives false.
     */
    public boolean efsCompare(int sub1, String pathSrc, int sub2, String pathTgt) {

        ByteBuffer buf = onHookEfsCompareSync(sub1, pathSrc, sub2, pathTgt);
        if (buf == null) {
            log("efsCompare fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsCompare fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsCompare failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Produces the same layout as onPkHookEfsCopy, with the compare id in front of the two
     * sub/length/path groups. Only null paths are rejected.
     */
    private byte[] onPkHookEfsCompare(int sub1, String pathSrc, int sub2, String pathTgt) {
        log("onPkHookEfsCompare, subSrc = " + sub1 +", pathSrc = " + pathSrc +
                ", subTgt = " + sub2 +", pathTgt = " + pathTgt);

        if(null == pathSrc) {
            log("pathSrc is null");
            return null;
        }

        if(null == pathTgt) {
            log("pathTgt is null");
            return null;
        }

        // Example: paths of 10 and 12 chars give 20 + 10 + 12 = 42 bytes.
        int msgLen = 5 * 4 + pathSrc.getBytes().length + pathTgt.getBytes().length;
        byte[] buf = onGetHookMsgBytes(msgLen);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_EFS_COMPARE);
        reqBuffer.putInt(sub1);
        reqBuffer.putInt(pathSrc.getBytes().length);
        reqBuffer.put(pathSrc.getBytes());

        reqBuffer.putInt(sub2);
        reqBuffer.putInt(pathTgt.getBytes().length);
        reqBuffer.put(pathTgt.getBytes());

        return buf;
    }

    /**
     * Boolean send of an EFS stats request with hook id 51.
     */
    public boolean onHookEfsStats(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_STAT);
        return onHookSend(EVENT_OEMHOOK_XIAOMI_EFS_STAT, buf);
    }

    /**
     * Returns the raw stats reply; nothing in this class parses it.
     */
    public ByteBuffer onHookEfsStatsSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, EVENT_OEMHOOK_XIAOMI_EFS_STAT);
        return onHookSendSync(buf);
    }

    /**
     * Writes the whole array through onHookEfsWriteSync and succeeds only on a leading status of
     * 0. data is checked for null first because data.length is needed.
     */
    public boolean onHookEfsWriteSyncEx(int sub, String path, byte[] data) {
        if(null == data) {
            log("onHookEfsWriteSyncEx, sub = " + sub + ", path = " + path + ", data is null");
            return false;
        }

        ByteBuffer buf = onHookEfsWriteSync(sub, path, data, data.length);
        if (buf == null) {
            log("onHookEfsWriteSyncEx fail, buf is null");
            return false;
        }

        int ret = buf.getInt();
        if (ret != 0) {
            log("onHookEfsWriteSyncEx fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Packs with onPkHookEfsWrite and sends through the onHookSendSync overload that takes rildId,
     * which must be 0 or 1. sub is logged and packed but not range-checked here.
     */
    public boolean onHookEfsWriteSyncEx(int sub, String path, byte[] data, int rildId) {
        if(null == data) {
            log("onHookEfsWriteSyncEx fail, data is null, sub = " + sub + ", path = " + path +", rildId = " + rildId);
            return false;
        }

        if(rildId !=0 && rildId !=1) {
            log("onHookEfsWriteSyncEx fail, rildId is invalid, sub = " + sub + ", path = " + path +", rildId = " + rildId);
            return false;
        }

        log("onHookEfsWriteSyncEx, sub = " + sub + ", path = " + path +", rildId = " + rildId);

        byte[] hookMsg = onPkHookEfsWrite(sub, path, data, data.length);
        ByteBuffer buf = onHookSendSync(hookMsg, rildId);

        if (buf == null) {
            log("onHookEfsWriteSyncEx fail, buf is null");
            return false;
        }

        // Only the leading status int is read. A reply with fewer than four bytes makes getInt
        // throw, and this method has no catch.
        int status = buf.getInt();
        if (status != 0) {
            log("onHookEfsWriteSyncEx fail, ret is invalid, ret = " + status);
            return false;
        }
        return true;
    }

    /**
     * Null data is rejected before data.length is read; the whole array is then written through
     * the four-argument onHookEfsWrite.
     */
    public boolean onHookEfsWrite(int sub, String path, byte[] data) {
        if(null == data) {
            log("onHookEfsWrite, sub = " + sub + ", path = " + path +", data is null");
            return false;
        }

        return onHookEfsWrite(sub, path, data, data.length);
    }

    /*
     * Builds binary request messages for a modem hook channel, sends them, and returns either the raw
     * reply buffer or a success flag. Each request method sizes a byte array, gets a ByteBuffer for it
     * from onGetHookMsgBuffer, and writes an int message id. It then writes int fields and
     * length-prefixed strings in a fixed order and passes the array to onHookSendSync or onHookSend.
     * LWOTA requests enter through onHookLWOTAUpdateSync, which checks its strings and maps an
     * operation mode to a message id and an encoder. PLMN strings are flattened into pairs by
     * getLwotaPlmnList. The EVS helpers read the IMSCodecDynamicConfig file on both subscriptions,
     * patch byte 26 and write it back, so they depend on a read reply of a status int, a length int,
     * then 1024 bytes.
     */

    /**
     * Rejects null data itself because data.length is needed as the length argument, then
     * delegates the whole array; for example, a 100-byte array is sent with dataLen 100.
     */
    public ByteBuffer onHookEfsWriteSync(int subId, String path, byte[] data) {
        if (data == null) {
            log("onHookEfsWriteSync, sub = " + subId + ", path = " + path + ", data is null");
            return null;
        }

        return onHookEfsWriteSync(subId, path, data, data.length);
    }

    /**
     * Builds the same payload as the synchronous path and hands it to onHookSend under id 5, which
     * matches the id written inside the payload. A null payload from failed validation is passed
     * through as is.
     */
    public boolean onHookEfsWrite(int subId, String path, byte[] data, int dataLen) {
        return onHookSend(EVENT_OEMHOOK_XIAOMI_EFS_WRITE,
                onPkHookEfsWrite(subId, path, data, dataLen));
    }

    public ByteBuffer onHookEfsWriteSync(int subId, String path, byte[] data, int dataLen) {
        // The payload is null when onPkHookEfsWrite rejects its input, and that null goes to
        // onHookSendSync unchanged.
        return onHookSendSync(onPkHookEfsWrite(subId, path, data, dataLen));
    }

    /**
     * Succeeds only when a reply arrives and its first int is 0. A null reply, a nonzero status or
     * a read error all give false.
     */
    public boolean efsWrite(int subId, String path, byte[] data) {
        ByteBuffer buf = onHookEfsWriteSync(subId, path, data);
        if (buf == null) {
            log("efsWrite, sub = " + subId + ", path = " + path + ", buf is null");
            return false;
        }

        try {
            // Reads at the buffer's current position. A reply shorter than 4 bytes throws
            // BufferUnderflowException, which the catch below turns into false.
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsWrite, sub = " + subId + ", path = " + path + ", ret = " + ret + ", ret is invalid");
                return false;
            }

            return true;
        } catch (Exception e) {
            log("efsWrite failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Request layout: id 5, subId, path length, path bytes, data length, then the data. It returns
     * the backing array rather than the buffer, so the caller sends exactly the bytes written
     * here.
     */
    private byte[] onPkHookEfsWrite(int subId, String path, byte[] data, int dataLen) {
        log("onPkHookEfsWrite, sub = " + subId + ", path = " + path + ", dataLen = " + dataLen);

        // Only subscriptions 0 and 1 are accepted; any other value yields a null payload.
        if (subId != 0 && 1 != subId) {
            log("mSubId is invalid");
            return null;
        }

        if (path == null) {
            log("path is null");
            return null;
        }

        if (data == null) {
            log("data is null");
            return null;
        }

        if (dataLen <= 0) {
            log("dataLen <= 0");
            return null;
        }

        // 16 covers the four ints: id, subId, path length and data length. For example, a
        // 10-byte path with 100 data bytes asks for 126 bytes.
        byte[] bytes = onGetHookMsgBytes(16 + path.getBytes().length + dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        // ID int
        int id = 5;
        reqBuffer.putInt(id);

        // SUB_ID int
        reqBuffer.putInt(subId);

        // byte[] path: int + string
        int pathLen = path.getBytes().length;
        // The prefix written is the byte count of the encoded path.
        reqBuffer.putInt(pathLen);
        reqBuffer.put(path.getBytes());

        // byte[] data: int + byte[]
        reqBuffer.putInt(dataLen);
        // The data goes through putByteToBuffer with dataLen as the count.
        putByteToBuffer(reqBuffer, data, dataLen);

        // The writes above reach the caller only through bytes, so onGetHookMsgBuffer must return
        // a buffer that writes into that array.
        return bytes;
    }

    /**
     * Sends message 68 with the type. Success means only that a non-null reply came back; the
     * reply's contents are never read.
     */
    public boolean modemSSR(int iaCallId) {
        log("modemSSR, type = " + iaCallId);
        if (!checkSsrType(iaCallId)) {
            log("checkSsrType fail, type = " + iaCallId);
            return false;
        }

        if (onHookCommonMsgSync(EVENT_OEMHOOK_MODEM_SSR,
                iaCallId) == null) {
            log("buf is null");
            return false;
        }

        return true;
    }

    /**
     * Same shape as modemSSR, but it sends message 99 with an extra argument of 4 ahead of the
     * type.
     */
    public boolean modemCrash(int iaCallId) {
        log("modemCrash, type = " + iaCallId);
        if (!checkSsrType(iaCallId)) {
            log("checkSsrType fail, type = " + iaCallId);
            return false;
        }

        if (onHookCommonMsgSync(EVENT_OEMHOOK_DUMP_BY_ERROR_FATAL,
                4, iaCallId) == null) {
            log("buf is null");
            return false;
        }

        return true;
    }

    /**
     * Sends message 69 with the type and, like modemSSR, treats any non-null reply as success.
     */
    public boolean modemDump(int iaCallId) {
        log("modemDump, type = " + iaCallId);
        if (!checkSsrType(iaCallId)) {
            log("checkSsrType fail, type = " + iaCallId);
            return false;
        }

        if (onHookCommonMsgSync(EVENT_OEMHOOK_MODEM_DUMP,
                iaCallId) == null) {
            log("buf is null");
            return false;
        }

        return true;
    }

    /**
     * Rejects only zero; negative and all other values pass.
     */
    private boolean checkSsrType(int type) {
        if (type == 0) {
            log("checkSsrType, type is invalid, type = " + type);
            return false;
        }

        return true;
    }

    /**
     * Removes all spaces, splits on commas, and keeps only entries that split on "-" into exactly
     * two parts. Both parts are appended to one flat list. For example, "460-00, 460-01" gives
     * [460, 00, 460, 01]. Entries like "a", "a-" (the trailing empty part is dropped by split) or
     * "a-b-c" are skipped. The list length is therefore always even, which callers rely on when
     * they write size()/2 as the pair count. An empty input gives an empty list.
     */
    private List<String> getLwotaPlmnList(String plmn) {
        if (plmn == null) {
            log("getLwotaPlmnList - nullptr for plmns");
            return null;
        }

        List<String> plmns = new ArrayList<>();
        String[] p_str = plmn.replace(" ", "").split(",");

        // entries that are not "a-b" pairs are skipped
        for (String p : p_str) {
            String[] pairs = p.split("-");
            if (pairs.length == 2) {
                for (String pair : pairs) {
                    plmns.add(pair);
                }
            }
        }

        return plmns;
    }

    /**
     * Layout: msgId, dataId, PLMN pair count, each PLMN as a 1-byte length plus its bytes, then
     * otaSeqSum, otaSeqIdx and impactId as ints. These are followed by sha and data, each
     * length-prefixed, and for message 123 also the description. plmns is non-null here because
     * onHookLWOTAUpdateSync checks it before dispatching.
     */
    private ByteBuffer onHookNWLwota(long dataId, int msgId, String plmns, int impactId, String data, String otaSeqSum, String otaSeqIdx,
                                    String shaCheck, String description) {
        log("onHookNWLwota, dataId = " + dataId + ", msgID = " + msgId +
                ", plmns = " + plmns + ", nvID = "+ impactId + ", data = " + data + ", shaCheck = " + shaCheck);
        List<String> nw_plmns = getLwotaPlmnList(plmns);

        // 4 msgId + 4 dataId + 4 num of plmn
        // + nw_plmns * (1 len + plmn)
        // + 4 otaSeqSum + 4 otaSeqIdx + 4 impactId + 4 shaCheck.len
        int bytesAll = 12;
        // For example, plmns "460-00" yields two 3-byte entries, adding 2 × (1 + 3) = 8 bytes.
        for (String plmn_nw: nw_plmns) {
            bytesAll += 1 + plmn_nw.getBytes().length;
        }
        // 16 covers otaSeqSum, otaSeqIdx, impactId and the sha length prefix.
        bytesAll += 16;

        // + shaCheck
        // + 4 data.len + data
        bytesAll += shaCheck.getBytes().length + 4 + data.getBytes().length;

        // Only message 123 carries a description. The same test guards the write below, which
        // keeps the size and the content in step.
        if (EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_MNW_LWOTA == msgId) {
            // + 4 description.len + description
            bytesAll += 4 + description.getBytes().length;
        }

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        // The cast keeps only the low 32 bits of dataId.
        reqBuffer.putInt((int)dataId);
        // The count is in pairs: a four-entry list is written as 2.
        reqBuffer.putInt(nw_plmns.size()/2);

        for (String plmn: nw_plmns) {
            reqBuffer.put((byte)plmn.getBytes().length);
            reqBuffer.put(plmn.getBytes());
        }

        // The sequence strings are parsed only here. A non-numeric value throws
        // NumberFormatException to the caller before anything is sent.
        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));
        reqBuffer.putInt(impactId);

        reqBuffer.putInt(shaCheck.getBytes().length);
        reqBuffer.put(shaCheck.getBytes());

        reqBuffer.putInt(data.getBytes().length);
        reqBuffer.put(data.getBytes());

        if (EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_MNW_LWOTA == msgId) {
            reqBuffer.putInt(description.getBytes().length);
            reqBuffer.put(description.getBytes());
        }

        // LWOTA messages built here always go to subscription 0.
        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookNWLwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Layout: msgId, dataId, pair count and PLMNs as in onHookNWLwota, then four sequence ints,
     * then sha, target and data, each length-prefixed. Unlike onHookNWLwota, there is no impact id
     * int and the target is sent as a string.
     */
    private ByteBuffer onHookEWLwota(long dataId, int msgId, String plmns, String target, String data, String otaSeqSum, String otaSeqIdx,
                                    String efsSeqSum, String efsSeqIdx, String shaCheck) {
        log("onHookEWLwota, dataId = " + dataId + ", msgID = " + msgId + ", plmns = " + plmns +
                ", target = " + target + ", data = " + data + ", efsSeqSum = " + efsSeqSum +
                ", efsSeqIdx = " + efsSeqIdx + ", shaCheck = " + shaCheck);

        List<String> em_plmns = getLwotaPlmnList(plmns);

        // byte[4] msgid
        // byte[4] dataId
        // byte[4] num of plmn
        // byte[] plmns: byte[1] + byte[] data
        // OTA ex: 4 OTADataSet + 4 index + 4 EFSSeq + 4 EFSIndex + 4 shaCheck.len
        int bytesAll = 12;
        for (String plmn: em_plmns) {
            bytesAll += 1 + plmn.getBytes().length;
        }
        // 20 covers the four sequence ints and the sha length prefix.
        bytesAll += 20;

        // shaCheck data
        bytesAll += shaCheck.getBytes().length;

        // byte[] target: byte[4] + byte[] data
        bytesAll += 4 + target.getBytes().length;

        // byte[] data: byte[4] + byte[] data
        bytesAll += 4 + data.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        reqBuffer.putInt((int)dataId);
        reqBuffer.putInt(em_plmns.size()/2);

        for (String plmn: em_plmns) {
            reqBuffer.put((byte)plmn.getBytes().length);
            reqBuffer.put(plmn.getBytes());
        }

        // The order here is otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, and the sizing above
        // counts exactly these four.
        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));
        reqBuffer.putInt(Integer.parseInt(efsSeqSum));
        reqBuffer.putInt(Integer.parseInt(efsSeqIdx));

        reqBuffer.putInt(shaCheck.getBytes().length);
        reqBuffer.put(shaCheck.getBytes());

        reqBuffer.putInt(target.getBytes().length);
        reqBuffer.put(target.getBytes());

        reqBuffer.putInt(data.getBytes().length);
        reqBuffer.put(data.getBytes());

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log( "onHookEWLwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Layout: msgId, dataId, pair count, PLMNs, the two OTA sequence ints, then the target with a
     * length prefix. It carries no data or sha, which is why the dispatcher does not require them
     * for the modes routed here.
     */
    private ByteBuffer onHookEDLwota(long dataId, int msgId, String plmns, String target, String otaSeqSum, String otaSeqIdx) {
        log("onHookEDLwota, dataId = " + dataId + ", msgID = " + msgId + ", plmns = " + plmns + ", target = " + target);
        List<String> ed_plmns = getLwotaPlmnList(plmns);

        // byte[4] msgid
        // byte[4] dataid
        // byte[4] num of plmn (in form of n+n)
        // byte[] plmns: byte[1] + byte[] data
        // OTA ex: 4 OTADataSet + 4 index
        // byte[] target: byte[4] + byte[] data
        int bytesAll = 12;
        for (String plmn: ed_plmns) {
            bytesAll += 1 + plmn.getBytes().length;
        }
        // 8 covers the two sequence ints, and 4 is the target length prefix.
        bytesAll += 8 + 4 + target.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        reqBuffer.putInt((int)dataId);
        reqBuffer.putInt(ed_plmns.size()/2);

        for (String plmn: ed_plmns) {
            reqBuffer.put((byte)plmn.getBytes().length);
            reqBuffer.put(plmn.getBytes());
        }

        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));

        reqBuffer.putInt(target.getBytes().length);
        reqBuffer.put(target.getBytes());

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookEDLwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Layout: msgId, otaSeqSum, otaSeqIdx, then target, sha and data, each length-prefixed. No
     * dataId or PLMN list is written.
     */
    private ByteBuffer onHookMDULwota(long dataId, int msgId, String target, String data, String otaSeqSum, String otaSeqIdx, String shaCheck) {
        log("onHookMDULwota, msg id = "+ msgId + ", target = " + target + ", data = " + data +
                ", otaSeqSum = " + otaSeqSum + ", otaSeqIdx = " + otaSeqIdx + ", shaCheck = " + shaCheck);


        // byte[4] msgid
        // byte[4] otatDataset
        // byte[4] otaIdx
        // byte[] target: byte[4] + byte[] data
        // byte[] shaCheck: byte[4] + byte[] data
        // byte[] writeData: byte[4] + byte[] data
        int bytesAll = 20 + target.getBytes().length +
                shaCheck.getBytes().length + 4 +
                data.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));

        reqBuffer.putInt(target.getBytes().length);
        reqBuffer.put(target.getBytes());

        reqBuffer.putInt(shaCheck.getBytes().length);
        reqBuffer.put(shaCheck.getBytes());

        reqBuffer.putInt(data.getBytes().length);
        reqBuffer.put(data.getBytes());

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookMDULwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * The message is only the int 130, 4 bytes in all.
     */
    private ByteBuffer onHookResetLwota() {
        log("onHookResetLwota: reset all config for LWOTA");

        byte[] bytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_CLEAN_ALL_CD_LWOTA);

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookResetLwota - Sub0 or Sub1 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Validates the inputs, then dispatches by opMode. Modes 0, 1 and 9 go to onHookNWLwota with
     * ids 121, 122 and 123. Modes 2, 3 and 5 go to onHookEWLwota with ids 124, 126 and 127. Modes
     * 4 and 6 go to onHookEDLwota with ids 125 and 128, mode 7 goes to onHookMDULwota with id 129,
     * and mode 8 resets. Any failed check returns null and sends nothing.
     */
    public ByteBuffer onHookLWOTAUpdateSync(long dataId, int opMode, String plmns, String target, String data,
            String otaSeqSum, String otaSeqIdx, String efsSeqSum, String efsSeqIdx, String shaCheck,
            String description) {
        if (plmns == null || target == null || otaSeqSum == null || otaSeqIdx == null) {
            log("onHookLWOTAUpdateSync - nullptr for plmns/target/otaSeqSum/otaSeqIdx");
            return null;
        }

        // Modes 7 and 8 may pass empty strings here, while all other modes need all four to be
        // non-empty.
        if ((plmns.length() == 0 || target.length() == 0
                || otaSeqSum.length() == 0 || otaSeqIdx.length() == 0)
                && (opMode != 7 && opMode != 8) ) {
            // modes other than 7 and 8 need all of these non-empty
            log("onHookLWOTAUpdateSync - empty str for plmns/target/otaSeqSum/otaSeqIdx");
            return null;
        }

        // Accepts only modes 0 to 9.
        if (opMode != 0 && 1 != opMode && 2 != opMode
                && 3 != opMode && 4 != opMode && 5 != opMode
                && 6 != opMode && 7 != opMode && 8 != opMode && 9 != opMode ) {
            log("onHookLWOTAUpdateSync - invalid oprt mode:" + opMode);
            return null;
        }

        // Modes 4, 6 and 8 build messages without data or sha, so only these may omit them.
        if (opMode != 4 && opMode != 6 && opMode != 8) {
            if (data == null || data.length() == 0
                    || shaCheck == null || shaCheck.length() == 0) {
                log("onHookLWOTAUpdateSync - nullptr for data/sha when writing");
                return null;
            }
        }

        // Only the modes routed to onHookEWLwota write the EFS sequence ints, so only they require
        // them.
        if (opMode == 2 || opMode == 3 || opMode == 5) {
            if (efsSeqSum == null || efsSeqIdx == null
                    || efsSeqSum.length() == 0 || efsSeqIdx.length() == 0) {
                log("onHookLWOTAUpdateSync - nullptr or empty str for efsSeqSum/efsSeqIdx when process efs");
                return null;
            }
        }

        // Only mode 9 sends a description, so only it requires one.
        if (opMode == 9 && description == null) {
            log("onHookLWOTAUpdateSync - nullptr for description when writing");
            return null;
        }

        switch (opMode) {
            case 0:
                // In these modes the target string is parsed as the integer impact id; for
                // example, "12" becomes 12. A non-numeric target throws NumberFormatException.
                return onHookNWLwota(dataId, EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_NW_LWOTA, plmns,
                        Integer.parseInt(target), data, otaSeqSum, otaSeqIdx, shaCheck, description);
            case 1:
                return onHookNWLwota(dataId, EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_HNW_LWOTA, plmns,
                        Integer.parseInt(target), data, otaSeqSum, otaSeqIdx, shaCheck, description);
            case 2:
                return onHookEWLwota(dataId, EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_EW_LWOTA, plmns, target,
                        data, otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, shaCheck);
            case 3:
                return onHookEWLwota(dataId, EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_HEW_LWOTA, plmns, target,
                        data, otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, shaCheck);
            case 4:
                return onHookEDLwota(dataId, EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_ED_LWOTA, plmns, target, otaSeqSum, otaSeqIdx);
            case 5:
                return onHookEWLwota(dataId, EVENT_OEMHOOK_XIAOMI_MD_LWOTA, plmns, target,
                        data, otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, shaCheck);
            case 6:
                return onHookEDLwota(dataId, EVENT_OEMHOOK_XIAOMI_MR_LWOTA, plmns, target, otaSeqSum, otaSeqIdx);
            case 7:
                return onHookMDULwota(dataId, EVENT_OEMHOOK_XIAOMI_MDU_LWOTA, target, data, otaSeqSum, otaSeqIdx, shaCheck);
            case 8:
                return onHookResetLwota();
            case 9:
                return onHookNWLwota(dataId, EVENT_OEMHOOK_XIAOMI_INTERNATIONAL_MNW_LWOTA, plmns,
                        Integer.parseInt(target), data, otaSeqSum, otaSeqIdx, shaCheck, description);
        }

        // Every mode that passes the range check has a case, so valid input never reaches this
        // line.
        return null;
    }

    /**
     * Sends message 131 with one record per JSON object. Each record holds data_id, PLMN pairs,
     * sha_check, description and impact_id. org.json's optString returns an empty string for a
     * missing key. A missing or non-numeric data_id makes Long.parseLong throw, and the catch
     * turns that into null.
     */
    public ByteBuffer onHookLWOTAShaSync(List<JSONObject> shaList) {
        if (shaList == null || shaList.size() == 0) {
            return null;
        }

        log("onHookLWOTAShaSync - start sha sync, shaList = " + shaList);

        try {
            // byte[] msgid 4
            // byte[] size 4
            // byte[] dataId 4*size
            // byte[] plmns 4*size + byte[1] + byte[] data * size
            // byte[] ShaCheck 4*size + byte[] data * size
            // byte[] description 4*size + byte[] data * size
            // byte[] impactid 4*size + byte[] data * size

            int size = shaList.size();

            // 8 covers the msgId and the record count.
            int bytesAll = 8;
            for (JSONObject obj : shaList) {
                // Each record starts with two ints: data_id and the PLMN pair count.
                bytesAll += 8;

                List<String> tmpPlmnList = getLwotaPlmnList(obj.optString(LWOTA_PLMN));
                for (String plmn : tmpPlmnList) {
                    bytesAll += 1 + plmn.getBytes().length;
                }
                bytesAll += 4 + obj.optString(LWOTA_SHA_CHECK).getBytes().length;

                bytesAll += 4 + obj.optString(LWOTA_DESCRIPTION).getBytes().length;

                // Spaces are stripped from impact_id in both the sizing pass and the writing pass,
                // so both see the same length.
                String pure_impactId = obj.optString(LWOTA_IMPACT_ID).replace(" ", "");
                bytesAll += 4 + pure_impactId.getBytes().length;
            }

            byte[] bytes = onGetHookMsgBytes(bytesAll);

            ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
            if (reqBuffer == null) {
                log("reqBuffer is null, will not send this hook msg");
                return null;
            }

            reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_ID_LWOTA);
            reqBuffer.putInt(size);

            for (JSONObject obj : shaList) {
                // data_id is parsed as a long, then cast, which keeps only its low 32 bits.
                reqBuffer.putInt((int)Long.parseLong(obj.optString(LWOTA_DATA_ID)));

                String plmns = obj.optString(LWOTA_PLMN);
                List<String> pl_plmns = getLwotaPlmnList(plmns);

                // The PLMN string is parsed a second time here; the parse is deterministic, so it
                // matches the size counted above.
                reqBuffer.putInt(pl_plmns.size()/2);
                for (String plmn: pl_plmns) {
                    reqBuffer.put((byte) plmn.getBytes().length);
                    reqBuffer.put(plmn.getBytes());
                }

                String shaCheck = obj.optString(LWOTA_SHA_CHECK);
                reqBuffer.putInt(shaCheck.getBytes().length);
                reqBuffer.put(shaCheck.getBytes());

                String description = obj.optString(LWOTA_DESCRIPTION);
                reqBuffer.putInt(description.getBytes().length);
                reqBuffer.put(description.getBytes());

                String impactId = obj.optString(LWOTA_IMPACT_ID);
                String pure_impactId = impactId.replace(" ", "");
                reqBuffer.putInt(pure_impactId.getBytes().length);
                reqBuffer.put(pure_impactId.getBytes());
            }

            ByteBuffer buf = onHookSendSync(bytes, 0);
            if (buf == null) {
                log("onHookLWOTAShaSync - Sub0 failed to send hook message");
                return null;
            }
            return buf;
        } catch (Exception e) {
            log("onHookLWOTAShaSync - Sub0 failed to send hook message");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends message 132. sub_id 0 or 1 targets that subscription. For 2, the same bytes go to
     * both, and the sub0 reply is returned only if both replies are non-null. The sub1 send
     * happens even when sub0 fails. Any other sub_id returns null without sending.
     */
    public ByteBuffer onHookLWOTAUpgradeSync(int sub_id) {
        log("onHookLWOTAUpgradeSync, msg id = 132, sub_id = " + sub_id);
        /*
        INT         msgId
         */
        int bytesALL = 4;
        byte[] bytes = onGetHookMsgBytes(bytesALL);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("onHookLWOTAUpgradeSync - reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_UR_LWOTA);
        if (sub_id == 0) {
            ByteBuffer buf = onHookSendSync(bytes, 0);
            if (buf == null) {
                log("onHookLWOTAUpgradeSync - Sub0 failed to send hook message");
                return null;
            }
            return buf;            
        } else if (1 == sub_id) {
            ByteBuffer buf = onHookSendSync(bytes, 1); 
            if (buf == null) {
                log("onHookLWOTAUpgradeSync - Sub1 failed to send hook message");
                return null;
            }
            return buf;
        } else if (2 == sub_id) {
            ByteBuffer buf = onHookSendSync(bytes, 0);
            ByteBuffer buf2 = onHookSendSync(bytes, 1); 
            if (buf == null || buf2 == null) {
                log("onHookLWOTAUpgradeSync - Sub0 or Sub1 failed to send hook message");
                return null;
            }
            return buf;
        } else {
            log("onHookLWOTAUpgradeSync - Sub Id is error");
            return null;
        }
    }
    
    /**
     * Sends message 133 to subscription 0 only and returns the raw reply.
     */
    public ByteBuffer onHookLWOTAGetVersionInfo() {
        /*
        INT         msgId
         */
        int bytesALL = 4;
        byte[] bytes = onGetHookMsgBytes(bytesALL);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("onHookLWOTAGetVersionInfo - reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_CLOULD_VR_LWOTA);
        ByteBuffer buf = onHookSendSync(bytes, 0); 
        if (buf == null) {
            log("onHookLWOTAGetVersionInfo - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Writes 1 into byte 26 of the config on both subscriptions; closeEvs writes -1 the same way.
     */
    public boolean openEvs() {
        return oHookEvsOpt((byte) 1);
    }

    public boolean closeEvs() {
        return oHookEvsOpt((byte) -1);
    }

    /**
     * True only when byte 26 reads as 1 on both subscriptions.
     */
    public boolean evsIsOpen() {
        return oHookEvsIsOpen();
    }

    /**
     * The steps run strictly in order: read sub0, patch byte 26, write sub0, then the same for
     * sub1, then re-read and send message 68. A failure on sub1 returns false after sub0 has
     * already been written, and sub0 is not restored.
     */
    private boolean oHookEvsOpt(byte value) {
        try {
            ByteBuffer bufSub0 = onHookEfsOptSync(0, "/nv/item_files/ims/IMSCodecDynamicConfig", EVENT_OEMHOOK_XIAOMI_EFS_READ);
            if (bufSub0 == null) {
                log("oHookEvsOpt(" + value + "), can not read efs for sub0");
                return false;
            }

            // The read reply starts with a status int and a length int, followed by the file
            // content.
            int ret = bufSub0.getInt();
            int len = bufSub0.getInt();

            log("oHookEvsOpt(" + value + "), success to read efs for sub0, len = " + len + ", ret = " + ret);
            if (0 != ret) {
                log("oHookEvsOpt(" + value + "), ret is invalid, can not read efs for sub0");
                return false;
            }

            if (1024 != len) {
                log("oHookEvsOpt(" + value + "), len is invalid, can not read efs for sub0");
                return false;
            }

            byte[] bytes = new byte[1024];
            // Throws BufferUnderflowException if fewer than 1024 bytes remain; the catch below
            // turns that into false.
            bufSub0.get(bytes);

            log("oHookEvsOpt sub0, old evs_prim_mode = " + bytes[26]);

            bytes[26] = value;

            // Writes back the full 1024-byte array through the single-array overload.
            ByteBuffer bytesSub0 = onHookEfsWriteSync(0, "/nv/item_files/ims/IMSCodecDynamicConfig", bytes);
            if (bytesSub0 == null) {
                log("oHookEvsOpt(" + value + "), can not write efs for sub0");
                return false;
            }

            ByteBuffer bufSub1 = onHookEfsOptSync(1, "/nv/item_files/ims/IMSCodecDynamicConfig", EVENT_OEMHOOK_XIAOMI_EFS_READ);
            if (bufSub1 == null) {
                log("oHookEvsOpt(" + value + "), can not read efs for sub1");
                return false;
            }

            ret = bufSub1.getInt();

            len = bufSub1.getInt();

            log("oHookEvsOpt(" + value + "), success to read efs for sub1, len = " + len + ", ret = " + ret);

            if (0 != ret) {
                log("oHookEvsOpt(" + value + "), ret is invalid, can not read efs for sub1");
                return false;
            }

            if (1024 != len) {
                log("oHookEvsOpt(" + value + "), len is invalid, can not read efs for sub1");
                return false;
            }

            // The same array is reused. This read overwrites all 1024 bytes, so none of sub0's
            // content is carried into sub1's write.
            bufSub1.get(bytes);

            log("oHookEvsOpt sub1, old evs_prim_mode = " + bytes[26]);

            bytes[26] = value;

            bytesSub0 = onHookEfsWriteSync(1, "/nv/item_files/ims/IMSCodecDynamicConfig", bytes);
            if (bytesSub0 == null) {
                log("oHookEvsOpt(" + value + "), can not write efs for sub1");
                return false;
            }

            // The result is discarded; the call only re-reads and logs the new values.
            oHookEvsIsOpen();

            // same message id as modemSSR
            onHookCommonMsgSync(EVENT_OEMHOOK_MODEM_SSR,
                    0x80000101);
            return true;
        } catch (Exception e) {
            log("oHookEvsOpt, Happen Exception, Exception info: " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads byte 26 from each subscription's config file using the same reply layout and checks as
     * oHookEvsOpt. Any failed read or exception gives false.
     */
    private boolean oHookEvsIsOpen() {
        byte evs_prim_mode_sub0 = 0;
        byte evs_prim_mode_sub1 = 0;
        try {
            ByteBuffer bufSub0 = onHookEfsOptSync(0, "/nv/item_files/ims/IMSCodecDynamicConfig", EVENT_OEMHOOK_XIAOMI_EFS_READ);
            if (bufSub0 == null) {
                log("oHookEvsIsOpen, can not read efs for sub0");
                return false;
            }

            int ret = bufSub0.getInt();

            int len = bufSub0.getInt();

            log("oHookEvsIsOpen, success to read efs for sub0, len = " + len + ", ret = " + ret);

            if (0 != ret) {
                log("oHookEvsIsOpen, ret is invalid, can not read efs for sub0");
                return false;
            }

            if (1024 != len) {
                log("oHookEvsIsOpen, len is invalid, can not read efs for sub0");
                return false;
            }

            byte[] bytes = new byte[1024];
            bufSub0.get(bytes);

            evs_prim_mode_sub0 = bytes[26];

            log("oHookEvsIsOpen sub0, evs_prim_mode_sub0 = " + evs_prim_mode_sub0);

            ByteBuffer bufSub1 = onHookEfsOptSync(1, "/nv/item_files/ims/IMSCodecDynamicConfig", EVENT_OEMHOOK_XIAOMI_EFS_READ);
            if (bufSub1 == null) {
                log("oHookEvsIsOpen, can not read efs for sub1");
                return false;
            }

            ret = bufSub1.getInt();

            len = bufSub1.getInt();

            log("oHookEvsIsOpen, success to read efs for sub1, len = " + len + ", ret = " + ret);

            if (0 != ret) {
                log("oHookEvsIsOpen, ret is invalid, can not read efs for sub1");
                return false;
            }

            if (1024 != len) {
                log("oHookEvsIsOpen, len is invalid, can not read efs for sub1");
                return false;
            }

            bufSub1.get(bytes);

            evs_prim_mode_sub1 = bytes[26];

            log("oHookEvsIsOpen sub1, evs_prim_mode_sub1 = " + evs_prim_mode_sub1);
        } catch (Exception e) {
            log("oHookEvsIsOpen, Happen Exception, Exception info: " + e);
            e.printStackTrace();
            return false;
        }

        // Both values must be exactly 1; -1 from closeEvs, or any other value, gives false.
        return 1 == evs_prim_mode_sub0 && 1 == evs_prim_mode_sub1;
    }

    /*
     * Builds fixed-layout request messages for numbered hook commands, sends them either without
     * waiting for data back or by waiting for a reply, and decodes the replies. It also reads two
     * modem EFS files directly. Each command has a private packer. The packer asks onGetHookMsgBytes
     * for an array sized by its payload and wraps it with onGetHookMsgBuffer. It then writes the
     * command id and its fields as ints, and returns the array, or null when no buffer could be made.
     * A public method hands that array to onHookSend with the id and returns its boolean; a Sync twin
     * hands it to onHookSendSync and returns the reply buffer. Typed getters read a leading int
     * status, treat 0 as success, then read their values in order; the class has no fields, so calls
     * share no state.
     */

    /**
     * Reads the EFS item at the shown path for slot 0, which is stored compressed, and returns the
     * second of the four ints at its start. Every failure path, including any exception thrown
     * while decompressing or reading, returns -1.
     */
    public int getHwId() {
        try {
            int nvefsSlotId = 0;
            byte[] rawData = efsReadBytes(nvefsSlotId, "/nv/item_files/rfnv/00028967");
            if (rawData == null) {
                log("getHwId, can not read efs for SUB_0");
                return -1;
            }

            final int rawDataLen = rawData.length;
            // The 16-byte minimum is tested on the raw, still-compressed bytes; it matches the
            // four 4-byte ints read below, but a shorter decompressed result would only show up as
            // an exception caught below, again giving -1.
            if (rawDataLen < 16) {
                log("getHwId, nvefs size is invalid failed, len = " + rawDataLen);
                return -1;
            }

            log("getHwId, success to read efs for SUB_0, len = " + rawDataLen);

            byte[] nvrawData = ZLibUtils.decompress(rawData);
            // Only a null buffer is handled here; any exception from either of these two calls
            // falls to the catch block and also yields -1.
            ByteBuffer byteBuf = ModemUtils.getBuffer(nvrawData);
            if (byteBuf == null) {
                log("getHwId, decompress nvefs data failed");
                return -1;
            }

            // Fields are read in this fixed order from the buffer's position, in whatever byte
            // order getBuffer set; version, featureSetId and hwVer are only logged, and hwId alone
            // is returned.
            int version = byteBuf.getInt();
            int hwId = byteBuf.getInt();
            int featureSetId = byteBuf.getInt();
            int hwVer = byteBuf.getInt();
            log("getHwId, version = " + version
                    + ", hwId = " + hwId
                    + ", featureSetId = " + featureSetId
                    + ", hwVer = " + hwVer);

            return hwId;
        } catch (Exception e) {
            log("getHwId, Happen Exception, Exception info: " + e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The caller gets only onHookSend's boolean for command 185, not any reply data.
     */
    public boolean onHookGetMipiChannelSlaveAddressInfo() {
        return onHookSend(
                EVENT_OEMHOOK_RF_MIPI_CHANNEL_SLAVE_ADDRESS_GET,
                onPkHookGetMipiChannelSlaveAddressInfo());
    }

    /**
     * Waits for command 185's reply and returns the buffer undecoded, so the caller must parse it.
     */
    public ByteBuffer onHookGetMipiChannelSlaveAddressInfoSync() {
        return onHookSendSync(onPkHookGetMipiChannelSlaveAddressInfo());
    }

    /**
     * Packs command 185, which carries no payload: size 0 is requested and only the id and a zero
     * length field are written, 8 bytes in all. A null from this packer is passed unchanged to the
     * send call.
     */
    private byte[] onPkHookGetMipiChannelSlaveAddressInfo() {
        log("onPkHookGetMipiChannelSlaveAddressInfoSync");

        byte[] reqBytes = onGetHookMsgBytes(0);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_RF_MIPI_CHANNEL_SLAVE_ADDRESS_GET); // id
        reqBuffer.putInt(0); // data length

        return reqBytes;
    }

    public boolean onHookGetDeviceInfo() {
        return onHookSend(
                EVENT_OEMHOOK_RF_DEVICE_INFO_GET,
                onPkHookGetDeviceInfo());
    }

    public ByteBuffer onHookGetDeviceInfoSync() {
        return onHookSendSync(onPkHookGetDeviceInfo());
    }

    /**
     * Same header-only layout as command 185, here with id 8 and a zero data length.
     */
    private byte[] onPkHookGetDeviceInfo() {
        log("onPkHookGetDeviceInfo");

        byte[] reqBytes = onGetHookMsgBytes(0);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_RF_DEVICE_INFO_GET); // id
        reqBuffer.putInt(0);

        return reqBytes;
    }

    public boolean onHookGetDeviceData(int deviceDataBytesSize) {
        return onHookSend(
                EVENT_OEMHOOK_RF_ANT_DEVICE_DATA_GET,
                onPkHookGetDeviceData(deviceDataBytesSize));
    }

    public ByteBuffer onHookGetDeviceDataSync(int deviceDataBytesSize) {
        return onHookSendSync(onPkHookGetDeviceData(deviceDataBytesSize));
    }

    /**
     * Packs command 32 with one int of payload: the size requested is 1 * 4 = 4, the length field
     * also says 4, and deviceDataBytesSize follows, so the written message is id, 4, value, 12
     * bytes.
     */
    private byte[] onPkHookGetDeviceData(int deviceDataBytesSize) {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookGetDeviceData, deviceDataBytesSize = " + deviceDataBytesSize);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_RF_ANT_DEVICE_DATA_GET); // id
        reqBuffer.putInt(ITEM_NUM * ITEM_SIZE); // data length
        reqBuffer.putInt(deviceDataBytesSize);

        return reqBytes;
    }

    public boolean onHookGetMipiInfo(int mipiValueEnumStrSize) {
        return onHookSend(
                EVENT_OEMHOOK_RF_MIPI_INFO_GET,
                onPkHookGetMipiInfo(mipiValueEnumStrSize));
    }

    public ByteBuffer onHookGetMipiInfoSync(int mipiValueEnumStrSize) {
        return onHookSendSync(onPkHookGetMipiInfo(mipiValueEnumStrSize));
    }

    /**
     * Same one-int layout as onPkHookGetDeviceData, with id 9 and mipiValueEnumStrSize as the
     * value.
     */
    private byte[] onPkHookGetMipiInfo(int mipiValueEnumStrSize) {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookGetMipiInfo, mipiValueEnumStrSize = " + mipiValueEnumStrSize);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_RF_MIPI_INFO_GET); // id
        reqBuffer.putInt(ITEM_NUM * ITEM_SIZE); // data length
        reqBuffer.putInt(mipiValueEnumStrSize);

        return reqBytes;
    }

    public boolean onHookSetDeviceState(
            int gpioStateBytesSize, byte[] gpioBytesState,
            int mipiValueEnumStrSize, byte[] mipiValueEnumStr) {
        return onHookSend(
                EVENT_OEMHOOK_RF_DEVICE_TEST_SET,
                onPkHookSetDeviceState(gpioStateBytesSize, gpioBytesState,
                        mipiValueEnumStrSize, mipiValueEnumStr));
    }

    public ByteBuffer onHookSetDeviceStateSync(
            int gpioStateBytesSize, byte[] gpioBytesState,
            int mipiValueEnumStrSize, byte[] mipiValueEnumStr) {
        return onHookSendSync(
                onPkHookSetDeviceState(gpioStateBytesSize, gpioBytesState,
                        mipiValueEnumStrSize, mipiValueEnumStr));
    }

    /**
     * Packs command 7 with two variable byte blocks. The size requested is gpioStateBytesSize + 2
     * * 4 + mipiValueEnumStrSize, the 8 covering the id and length ints, while the length field is
     * just the sum of the two block sizes. For example, sizes 3 and 5 request 16 bytes and write a
     * length of 8.
     */
    private byte[] onPkHookSetDeviceState(
            int gpioStateBytesSize, byte[] gpioBytesState,
            int mipiValueEnumStrSize, byte[] mipiValueEnumStr) {
        final int ITEM_NUM = 2;
        final int ITEM_SIZE = 4;

        log("onPkHookSetDeviceState, gpioNum = " + gpioStateBytesSize
                + ", mipiNum = " + mipiValueEnumStrSize);

        byte[] reqBytes = onGetHookMsgBytes(gpioStateBytesSize + ITEM_NUM * ITEM_SIZE + mipiValueEnumStrSize);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_RF_DEVICE_TEST_SET); // id
        reqBuffer.putInt(gpioStateBytesSize + mipiValueEnumStrSize); // data length

        // The gpio block must go in before the mipi block because both are written at the buffer's
        // advancing position; each block is written using its size argument, not its array length.
        putByteToBuffer(reqBuffer, gpioBytesState, gpioStateBytesSize);
        putByteToBuffer(reqBuffer, mipiValueEnumStr, mipiValueEnumStrSize);

        return reqBytes;
    }

    /**
     * The two-argument forms forward to the slot overloads with slot 0.
     */
    public boolean onHookMiBroadcastStateSet(int bc_type, int bc_state) {
        return onHookMiBroadcastStateSet(bc_type, bc_state, 0);
    }

    public ByteBuffer onHookMiBroadcastStateSetSync(int bc_type, int bc_state) {
        return onHookMiBroadcastStateSetSync(bc_type, bc_state, 0);
    }

    /**
     * Unlike most commands here, this one passes a slot id through to the send call.
     */
    public boolean onHookMiBroadcastStateSet(int bc_type, int bc_state, int slotId) {
        return onHookSend(
                EVENT_OEMHOOK_MI_BROADCAST_STATE_SET,
                onHookPkMiBroadcastStateSet(bc_type, bc_state),
                slotId);
    }

    public ByteBuffer onHookMiBroadcastStateSetSync(int bc_type, int bc_state, int slotId) {
        return onHookSendSync(
                onHookPkMiBroadcastStateSet(bc_type, bc_state),
                slotId);
    }

    /**
     * Packs command 29 as three ints, id, bc_type, bc_state, filling the 3 * 4 = 12 bytes
     * requested; no length field is written between the id and the values.
     */
    private byte[] onHookPkMiBroadcastStateSet(int bc_type, int bc_state) {
        final int ITEM_NUM = 3;
        final int ITEM_SIZE = 4;

        log("onHookPkMiBroadcastStateSet, bc_type = " + bc_type + ", bc_state = " + bc_state);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MI_BROADCAST_STATE_SET); // id
        reqBuffer.putInt(bc_type);
        reqBuffer.putInt(bc_state);

        return reqBytes;
    }

    public boolean onHookMiBroadcastStateGet(int bc_type) {
        return onHookSend(
                EVENT_OEMHOOK_MI_BROADCAST_STATE_GET,
                onPkHookMiBroadcastStateGet(bc_type));
    }

    public ByteBuffer onHookMiBroadcastStateGetSync(int bc_type) {
        return onHookSendSync(onPkHookMiBroadcastStateGet(bc_type));
    }

    /**
     * Packs command 30 as two ints, id and bc_type, matching the 2 * 4 = 8 bytes requested; as
     * with command 29, there is no length field.
     */
    private byte[] onPkHookMiBroadcastStateGet(int bc_type) {
        final int ITEM_NUM = 2;
        final int ITEM_SIZE = 4;

        log("onPkHookMiBroadcastStateGet, bc_type = " + bc_type);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MI_BROADCAST_STATE_GET); // id
        reqBuffer.putInt(bc_type);

        return reqBytes;
    }

    /**
     * Command 150 has no packer in this class and is sent through onHookCommonMsg using only its
     * id.
     */
    public boolean isHalDecoupledASync() {
        return onHookCommonMsg(EVENT_OEMHOOK_IS_HAL_DECOUPLED);
    }

    /**
     * Waits for command 150's reply and returns true only when its first int is 0. A null reply,
     * which is logged as the interface being unsupported, gives false.
     */
    public boolean isHalDecoupled() {
        final String METHOD_NAME = "isHalDecoupled";

        ByteBuffer reqBuffer = onHookCommonMsgSync(EVENT_OEMHOOK_IS_HAL_DECOUPLED);
        if (reqBuffer == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return false;
        }

        int ret = reqBuffer.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return (ret == 0);
    }

    public boolean onHookCdmaIsSupported() {
        return onHookSend(
                EVENT_OEMHOOK_CDMA_IS_SUPPORTED,
                onPkHookCdmaIsSupported());
    }

    /**
     * The defaults differ from the DSDA checks: a null reply yields true, while a non-zero status
     * yields false. Only the status int is read.
     */
    public boolean onHookCdmaIsSupportedSync() {
        ByteBuffer retBuffer = onHookSendSync(onPkHookCdmaIsSupported());
        if (retBuffer == null) {
            log("Maybe not support this hook interface, return true for default");
            return true;
        }

        int ret = retBuffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Packs command 149 as the id alone, in the 4-byte payload size requested.
     */
    private byte[] onPkHookCdmaIsSupported() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookCdmaIsSupported");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_CDMA_IS_SUPPORTED); // id

        return reqBytes;
    }

    public boolean onHookStartCollectData(int reqType, int reqAdd, int subId) {
        return onHookSend(
                EVENT_OEMHOOK_START_COLLECT_DATA,
                onPkHookStartCollectData(reqType, reqAdd, subId));
    }

    public ByteBuffer onHookStartCollectDataSync(int reqType, int reqAdd, int subId) {
        return onHookSendSync(
                onPkHookStartCollectData(reqType, reqAdd, subId));
    }

    /**
     * Packs command 186 as five ints: the id, then a length of (5 - 2) * 4 = 12 that counts only
     * the three value ints after the header, then reqType, reqAdd and subId.
     */
    private byte[] onPkHookStartCollectData(int reqType, int reqAdd, int subId) {
        final int ITEM_SIZE = 4;
        final int ITEM_NUM = 5;

        log("onPkHookStartCollectData, reqType = " + reqType
                + ", reqAdd = " + reqAdd
                + ", subId = " + subId);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_START_COLLECT_DATA);                             // 0
        reqBuffer.putInt((ITEM_NUM - 2) * ITEM_SIZE);      // 1
        reqBuffer.putInt(reqType);                         // 2
        reqBuffer.putInt(reqAdd);                          // 3
        reqBuffer.putInt(subId);                           // 4

        return reqBytes;
    }

    public boolean onHookDsdaIsSupported() {
        return onHookSend(
                EVENT_OEMHOOK_DSDA_IS_SUPPORTED,
                onPkHookDsdaIsSupported());
    }

    /**
     * A null reply and a non-zero status both give false, so the caller cannot tell which of the
     * two happened.
     */
    public boolean onHookDsdaIsSupportedSync() {
        ByteBuffer buffer = onHookSendSync(onPkHookDsdaIsSupported());
        if (buffer == null) {
            log("Maybe not support this hook interface");
            return false;
        }

        int ret = buffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Id-only packer for command 87; the DSDA status packers below use the same layout with ids 88
     * and 89.
     */
    private byte[] onPkHookDsdaIsSupported() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookDsdaIsSupported");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_DSDA_IS_SUPPORTED);

        return reqBytes;
    }

    public boolean onHookDsdaDefaultStatusGet() {
        return onHookSend(
                EVENT_OEMHOOK_DSDA_DEFAULT_STATUS,
                onPkHookDsdaDefaultStatusGet());
    }

    /**
     * Returns true only for a zero status; nothing after the status int is read, so the reported
     * status itself is not exposed beyond success or failure.
     */
    public boolean onHookDsdaDefaultStatusGetSync() {
        ByteBuffer buffer = onHookSendSync(onPkHookDsdaDefaultStatusGet());
        if (buffer == null) {
            log("Maybe not support this hook interface");
            return false;
        }

        int ret = buffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    private byte[] onPkHookDsdaDefaultStatusGet() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookDsdaDefaultStatusGet");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_DSDA_DEFAULT_STATUS);

        return reqBytes;
    }

    public boolean onHookDsdaCurrentStatusGet() {
        return onHookSend(
                EVENT_OEMHOOK_DSDA_CURRENT_STATUS,
                onPkHookDsdaCurrentStatusGet());
    }

    /**
     * Same decoding as onHookDsdaDefaultStatusGetSync, for command 89.
     */
    public boolean onHookDsdaCurrentStatusGetSync() {
        ByteBuffer buffer = onHookSendSync(onPkHookDsdaCurrentStatusGet());
        if (buffer == null) {
            log("Maybe not support this hook interface");
            return false;
        }

        int ret = buffer.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return false;
        }

        return true;
    }

    private byte[] onPkHookDsdaCurrentStatusGet() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookDsdaCurrentStatusGet");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_DSDA_CURRENT_STATUS);

        return reqBytes;
    }

    /**
     * Sends command 102 for feature_type and decodes the reply as status, t, l, then the feature
     * value. The feature counts as supported when that value is non-zero, and a null reply or
     * non-zero status gives false.
     */
    public boolean isModemFeatureSupported(int feature_type) {
        final String METHOD_NAME = "isModemFeatureSupported";

        ByteBuffer byteBuf = onHookModemFeatureGetSync(feature_type);
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return false;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log(METHOD_NAME + ", hook return fail, ret = " + ret);
            return false;
        }

        // t and l are only logged; the result rests on the value read after them.
        int t = byteBuf.getInt();
        int l = byteBuf.getInt();
        log("t = " + t + ", l = " + l);
        long v;
        // getLong throws BufferUnderflowException when fewer than 8 bytes remain and leaves the
        // position unchanged, so the fallback getInt reads from the same place. For example, a
        // 16-byte reply has 4 bytes left after three ints and takes the int path. If even 4 bytes
        // are missing, that second exception is not caught here.
        try {
            v = byteBuf.getLong();
        } catch (Exception e) {
            // fall back to an int value when the reply is too short for a long
            log(METHOD_NAME + " failed, continue parse with int, Exception:" + e.toString());
            v = byteBuf.getInt();
        }
        log(METHOD_NAME + ", featureType = " + feature_type + ", featureVal = " + v);

        return (0 != v);
    }

    /**
     * Command 102 is always sent on slot 0 here.
     */
    public boolean onHookModemFeatureGet(int feature_type) {
        return onHookSend(
                EVENT_OEMHOOK_MODEM_FEATURE_STATE_GET,
                onPkHookModemFeatureGet(feature_type),
                0);
    }

    public ByteBuffer onHookModemFeatureGetSync(int feature_type) {
        return onHookSendSync(
                onPkHookModemFeatureGet(feature_type),
                0);
    }

    /**
     * Packs command 102 as the id, a length of (3 - 2) * 4 = 4, and feature_type: 12 bytes in
     * total.
     */
    private byte[] onPkHookModemFeatureGet(int feature_type) {
        final int ITEM_NUM = 3;
        final int ITEM_SIZE = 4;

        log("onPkHookModemFeatureGet, featureType = " + feature_type);

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log(getCurrentMethodName() + ", reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_FEATURE_STATE_GET);
        reqBuffer.putInt((ITEM_NUM - 2) * ITEM_SIZE);
        reqBuffer.putInt(feature_type);

        return reqBytes;
    }

    public boolean onHookModemFeatureSet(int feature_type, long feature_val) {
        return onHookSend(
                EVENT_OEMHOOK_MODEM_FEATURE_STATE_SET,
                onPkHookModemFeatureSet(feature_type, feature_val),
                0);
    }

    public ByteBuffer onHookModemFeatureSetSync(int v_mbn_feature_type, long v_mbn_feature_val) {
        return onHookSendSync(
                onPkHookModemFeatureSet(v_mbn_feature_type, v_mbn_feature_val),
                0);
    }

    /**
     * Packs command 190 into the 5 * 4 = 20 bytes requested: the id, a length of (5 - 2) * 4 = 12,
     * feature_type as an int, then feature_val as an 8-byte long, which is why the long takes item
     * slots 3 and 4.
     */
    private byte[] onPkHookModemFeatureSet(int feature_type, long feature_val) {
        final int TOTAL_ITEM_NUM = 5;
        final int TOTAL_ITEM_SIZE = 4;

        log("onPkHookModemFeatureSet, featureType = " + feature_type
                + ", featureVal = " + feature_val);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log(getCurrentMethodName() + ", reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_FEATURE_STATE_SET); // 0: hook id
        reqBuffer.putInt((TOTAL_ITEM_NUM - 2) * TOTAL_ITEM_SIZE); // 1: length
        reqBuffer.putInt(feature_type); // 2: feature_type
        reqBuffer.putLong(feature_val); // 3-4: feature_val

        return reqBytes;
    }

    /**
     * Command 111 is packed by onPkHookCommonMsg and sent synchronously. The first reply int is
     * returned as the config itself rather than checked as a status, and a null reply also returns
     * 0, so the two cases look the same.
     */
    public int getMbnFeatureDefaultConfig() {
        final String METHOD_NAME = "getMbnFeatureDefaultConfig";

        ByteBuffer byteBuf = onHookSendSync(onPkHookCommonMsg(EVENT_OEMHOOK_MBN_FEATURE_DEFAULT_CONFIG_GET));
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return ret;
    }

    /**
     * Same as getMbnFeatureDefaultConfig, for command 112.
     */
    public int getMbnFeatureCurrentConfig() {
        final String METHOD_NAME = "getMbnFeatureCurrentConfig";

        ByteBuffer byteBuf = onHookSendSync(onPkHookCommonMsg(EVENT_OEMHOOK_MBN_FEATURE_CURRENT_CONFIG_GET));
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return ret;
    }

    /**
     * Sends command 39 and expects status, t, l, then v1. A null reply, a non-zero status, a zero
     * v1, or any exception such as a reply too short for four ints all give false.
     */
    public boolean isCardSlotPresent() {
        final String METHOD_NAME = "isCardSlotPresent";

        try {
            // This is the only common-message call here that passes a second argument, 0, along
            // with the id.
            ByteBuffer byteBuf = onHookCommonMsgSync(EVENT_OEMHOOK_CARD_SLOT_STATUS_QUERY, 0);
            if (byteBuf == null) {
                log(METHOD_NAME + ", byteBuf is null");
                return false;
            }

            int r = byteBuf.getInt();
            if (r != 0) {
                log(METHOD_NAME + ", error, r = " + r);
                return false;
            }

            // t and l are only logged; presence rests on v1 alone.
            int t = byteBuf.getInt();
            int l = byteBuf.getInt();
            int v1 = byteBuf.getInt();

            if (v1 == 0) { // 0 = ABSENT, otherwise PRESENT
                log(METHOD_NAME + ", ABSENT, t = " + t + ", l = " + l + ", v1 = " + v1);
                return false;
            }

            log(METHOD_NAME + ", PRESENT, t = " + t + ", l = " + l + ", v1 = " + v1);
        } catch (Exception e) {
            log(METHOD_NAME + " failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * True only when command 105's first reply int is 0; a null reply gives false.
     */
    public boolean isOemProduct() {
        final String METHOD_NAME = "isOemProduct";

        ByteBuffer byteBuf = onHookCommonMsgSync(EVENT_OEMHOOK_IS_OEM_PRODUCT);
        if (byteBuf == null) {
            log(METHOD_NAME + ", Maybe not support this hook interface");
            return false;
        }

        int ret = byteBuf.getInt();
        log(METHOD_NAME + ", ret = " + ret);

        return (ret == 0);
    }

    public boolean getXiaomiManufacturerIdAsync() {
        return onHookCommonMsg(EVENT_OEMHOOK_XIAOMI_MANUFACTURER_ID_GET);
    }

    /**
     * Returns the int that follows a zero status from command 151, or 0 on a null reply or a
     * non-zero status, so a reported id of 0 looks the same as a failure.
     */
    public int getXiaomiManufacturerId() {
        ByteBuffer byteBuf = onHookCommonMsgSync(EVENT_OEMHOOK_XIAOMI_MANUFACTURER_ID_GET);
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return 0;
        }

        int manufacturerId = byteBuf.getInt();
        log("manufacturerId = " + manufacturerId);

        return manufacturerId;
    }

    public boolean getXiaomiModemHalChipIdAsync() {
        return onHookCommonMsg(EVENT_OEMHOOK_XIAOMI_MODEM_HAL_CHIP_ID_GET);
    }

    /**
     * Same reply decoding as the manufacturer id getter above, for command 82.
     */
    public int getXiaomiModemHalChipId() {
        ByteBuffer byteBuf = onHookCommonMsgSync(EVENT_OEMHOOK_XIAOMI_MODEM_HAL_CHIP_ID_GET);
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return 0;
        }

        int halChipId = byteBuf.getInt();
        log("halChipId = " + halChipId);

        return halChipId;
    }

    /**
     * Unlike the other id getters, command 96 goes through its own packer and onHookSend rather
     * than onHookCommonMsg.
     */
    public boolean getXiaomiModemBpChipIdASync() {
        return onHookSend(
                EVENT_OEMHOOK_XIAOMI_MODEM_BP_CHIP_ID_GET,
                onPkHookModemBpChipIdGet());
    }

    public int getXiaomiModemBpChipId() {
        ByteBuffer byteBuf = onHookSendSync(onPkHookModemBpChipIdGet());
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return 0;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return 0;
        }

        int chipNameId = byteBuf.getInt();
        log("chipNameId = " + chipNameId);

        return chipNameId;
    }

    /**
     * Packs command 96 as the id alone.
     */
    private byte[] onPkHookModemBpChipIdGet() {
        final int ITEM_NUM = 1;
        final int ITEM_SIZE = 4;

        log("onPkHookModemBpChipIdGet");

        byte[] reqBytes = onGetHookMsgBytes(ITEM_NUM * ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_MODEM_BP_CHIP_ID_GET);

        return reqBytes;
    }

    public boolean getSwMbnListMaxNumAsync() {
        return onHookCommonMsg(EVENT_OEMHOOK_GET_SW_MBN_LIST_MAX_NUM);
    }

    /**
     * Failure here is -1 rather than 0, for both a null reply and a non-zero status; otherwise the
     * int after the status is returned.
     */
    public int getSwMbnListMaxNum() {
        ByteBuffer byteBuf = onHookCommonMsgSync(EVENT_OEMHOOK_GET_SW_MBN_LIST_MAX_NUM);
        if (byteBuf == null) {
            log("Maybe not support this hook interface");
            return -1;
        }

        int ret = byteBuf.getInt();
        if (ret != 0) {
            log("hook return fail, ret = " + ret);
            return -1;
        }

        int swMbnListMaxNum = byteBuf.getInt();
        log("swMbnListMaxNum = " + swMbnListMaxNum);

        return swMbnListMaxNum;
    }

    /**
     * Command 27 is always sent on slot 0.
     */
    public boolean onHookNotifyScreenStatus(int screenStatus) {
        return onHookSend(
                EVENT_OEMHOOK_SCREEN_STATUS_NOTIFY,
                onHookPkNotifyScreenStatus(screenStatus),
                0);
    }

    public ByteBuffer onHookNotifyScreenStatusSync(int screenStatus) {
        return onHookSendSync(onHookPkNotifyScreenStatus(screenStatus), 0);
    }

    /**
     * Packs command 27 as two ints, id and screenStatus, with no length field, filling the 8 bytes
     * requested.
     */
    private byte[] onHookPkNotifyScreenStatus(int screenStatus) {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onHookPkNotifyScreenStatus, status = " + screenStatus);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_SCREEN_STATUS_NOTIFY); // id
        reqBuffer.putInt(screenStatus);

        return reqBytes;
    }

    public boolean onHookNotifyPowerkeeperSleepStatus(int sleepStatus) {
        return onHookSend(
                EVENT_OEMHOOK_POWERKEEPER_SLEEP_CHANGED,
                onHookPkPowerkeeperSleepStatus(sleepStatus),
                0);
    }

    public ByteBuffer onHookNotifyPowerkeeperSleepStatusSync(int sleepStatus) {
        return onHookSendSync(onHookPkPowerkeeperSleepStatus(sleepStatus), 0);
    }

    /**
     * Same two-int layout as onHookPkNotifyScreenStatus, with id 189 and sleepStatus.
     */
    private byte[] onHookPkPowerkeeperSleepStatus(int sleepStatus) {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onHookPkPowerkeeperSleepStatus, status = " + sleepStatus);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_POWERKEEPER_SLEEP_CHANGED); // id
        reqBuffer.putInt(sleepStatus);

        return reqBytes;
    }

    /**
     * Reads the first byte of the EFS file at the shown path for slot 0 and returns it as an int;
     * a null buffer or any exception gives -1.
     */
    public int getModemSleepState() {
        try {
            int nvefsSlotId = 0;
            String nvefsPath = "/oem/power/last_sleep_status";
            ByteBuffer byteBufNV = efsReadByteBuffer(nvefsSlotId, nvefsPath);
            if (byteBufNV == null) {
                log("getModemSleepState, can not read efs for SUB_0");
                return -1;
            }

            log("getModemSleepState, success to read efs.");

            // Widening the byte sign-extends it, so a stored byte above 127 comes back negative;
            // 0xFF, for instance, returns -1, the same as the failure value.
            byte sleepState = byteBufNV.get();
            log("getModemSleepState, sleepState = " + sleepState);

            return sleepState;
        } catch (Exception e) {
            log("getModemSleepState, Happen Exception, Exception info: " + e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Uses the onHookSendSync overload that takes an interface name before the message bytes.
     */
    public ByteBuffer onHookHydraStatsGetSync(String v_interface) {
        return onHookSendSync(v_interface, onPkHookHydraStatsGet());
    }

    /**
     * Packs command 10; only the id int is written into the 2 * 4 = 8 bytes requested.
     */
    private byte[] onPkHookHydraStatsGet() {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onPkHookHydraStatsGet");

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(10); // id

        return reqBytes;
    }

    /**
     * Both overloads send the same command 11 message; one passes an interface name to
     * onHookSendSync and the other does not.
     */
    public ByteBuffer onHookHydraStatsSetSync(String v_interface, int sw_state) {
        return onHookSendSync(v_interface, onPkHookHydraStatsSet(sw_state));
    }

    public ByteBuffer onHookHydraStatsSetSync(int sw_state) {
        return onHookSendSync(onPkHookHydraStatsSet(sw_state));
    }

    /**
     * Packs command 11 as the id then sw_state, with no length field.
     */
    private byte[] onPkHookHydraStatsSet(int sw_state) {
        final int TOTAL_ITEM_NUM = 2;
        final int TOTAL_ITEM_SIZE = 4;

        log("onPkHookHydraStatsSet, swState = " + sw_state);

        byte[] reqBytes = onGetHookMsgBytes(TOTAL_ITEM_NUM * TOTAL_ITEM_SIZE);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(11); // 0: id
        reqBuffer.putInt(sw_state); // 1: value

        return reqBytes;
    }

    /**
     * Returns the raw reply for whatever onPkHookModemHydraCheck packs; nothing here decodes it.
     */
    public ByteBuffer onHookModemHydraCheckSync() {
        return onHookSendSync(onPkHookModemHydraCheck());
    }

    /*
     * Builds raw request messages for the modem layer, sends them over a hook channel and decodes the
     * replies. Each packing method sizes a byte array with onGetHookMsgBytes, writes a leading int tag
     * and then its ints or length-prefixed byte strings through the ByteBuffer from
     * onGetHookMsgBuffer, and returns the array, or null on bad input. Public wrappers pass that array
     * to onHookSend together with an id, or to onHookSendSync, whose reply buffer is then read int by
     * int. Newer requests are packed inline and sent to a given phone or slot. A bitmask of updated
     * legacy hook interfaces is kept in static state shared by all instances; it is fetched once and
     * then reused.
     */

    /**
     * Packs a request of one int: the size of 4 holds exactly the single tag written below.
     */
    private byte[] onPkHookModemHydraCheck() {
        log("onPkHookModemHydraCheck");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        // Every packer uses the same guard. If no buffer is available, it returns null instead of
        // a half-written array.
        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_HYDRA_CHECK);

        return reqBytes;
    }

    /**
     * Packs the diagnostic request and sends it synchronously, returning the reply buffer from
     * onHookSendSync.
     */
    public ByteBuffer onHookHydraDiagNotSupportInfoGetSync() {
        return onHookSendSync(onPkHookHydraDiagNotSupportInfoGet());
    }

    private byte[] onPkHookHydraDiagNotSupportInfoGet() {
        log("onPkHookHydraDiagNotSupportInfoGet");

        // Eight bytes: the tag plus one argument int.
        byte[] reqBytes = onGetHookMsgBytes(8);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_HYDRA_DIAG_NOT_SUPPORT_INFO_GET);
        // The second field is always zero here, and it fills the rest of the 8-byte request.
        reqBuffer.putInt(0x00);

        return reqBytes;
    }

    /**
     * Synchronous send of the one-int debug info request packed below.
     */
    public ByteBuffer onHookHydraDebugInfoGetSync() {
        return onHookSendSync(onPkHookHydraDebugInfoGet());
    }

    private byte[] onPkHookHydraDebugInfoGet() {
        log("onPkHookHydraDebugInfoGet");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_HYDRA_DEBUG_INFO_GET);

        return reqBytes;
    }

    /**
     * Same pattern as the debug info getter, but with a different tag.
     */
    public ByteBuffer onHookHydraDebugInfoForUserGetSync() {
        return onHookSendSync(onPkHookHydraDebugInfoForUserGet());
    }

    private byte[] onPkHookHydraDebugInfoForUserGet() {
        log("onPkHookHydraDebugInfoForUserGet");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_HYDRA_DEBUG_INFO_GET_FOR_USER);

        return reqBytes;
    }

    /**
     * Asynchronous form. The id handed to onHookSend is passed separately from the tag that the
     * packer writes inside the message.
     */
    public boolean onHookModemSceneRecognitionReq(byte[] param) {
        return onHookSend(38, onPkModemSceneRecognitionReq(param));
    }

    public ByteBuffer onHookModemSceneRecognitionReqSync(byte[] param) {
        return onHookSendSync(onPkModemSceneRecognitionReq(param));
    }

    /**
     * Layout: tag, then param.length, then the raw param bytes. For example, a 3-byte param gives
     * an 11-byte request. An empty array gives 8 bytes with a length of 0.
     */
    private byte[] onPkModemSceneRecognitionReq(byte[] param) {

        // A null param stops the packing here, so the sender receives null instead of a message.
        if (null == param) {
            log("onPkModemSceneRecognitionReq, bytes is null");
            return null;
        }

        log("onPkModemSceneRecognitionReq, bytes.length = " + param.length);

        byte[] reqBytes = onGetHookMsgBytes(8 + param.length);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_SCENE_RECOGNITION_REQ);
        reqBuffer.putInt(param.length);
        reqBuffer.put(param);

        return reqBytes;
    }

    /**
     * Returns true only when a reply arrives and its first int is 0. No reply, a non-zero status,
     * or a failed read all give false.
     */
    public boolean qcRilValidateConfig(String configId, int phoneId) {

        ByteBuffer bytes = onHookSendSync(onPkQcRilValidateConfig(configId, phoneId));

        if (null == bytes) {
            log("qcRilValidateConfig failed, configId = " + configId + ", phoneId = " + phoneId);
            return false;
        }

        try {
            // The status sits in the first int of the reply. A reply shorter than 4 bytes makes
            // getInt throw, and the catch below turns that into false.
            int ret = bytes.getInt(); // Get ret
            if (0 != ret) {
                log("qcRilValidateConfig failed, configId = " + configId + ", phoneId = " + phoneId + ", ret = " + ret);
                return false;
            }
        } catch (Exception e) {
            log("qcRilValidateConfig failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Layout: tag, phoneId, byte length of configId, then the bytes with no terminator. For
     * example, "abc" encodes to 3 bytes, giving 4+4+4+3 = 15 bytes.
     */
    private byte[] onPkQcRilValidateConfig(String configId, int phoneId) {

        if (null == configId) {
            log("onPkQcRilValidateConfig, configId is null");
            return null;
        }

        log("onPkQcRilValidateConfig, configId = " + configId + ", phoneId = " + phoneId);

        // The size uses the encoded byte count, not the String length. Multi-byte characters would
        // otherwise overflow the buffer.
        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + 4 + configId.getBytes().length);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_VALIDATE_MBN_CONFIG_REQ);
        reqBuffer.putInt(phoneId);
        // String is not end with '\n',and not end with '\0',just the string +
        // the length of the strting
        reqBuffer.putInt(configId.getBytes().length);
        // getBytes is called three times with the default charset, so the length prefix and the
        // data agree.
        reqBuffer.put(configId.getBytes());

        return reqBytes;
    }

    /**
     * Asynchronous SAR DSI query. The same id is passed to onHookSend and written as the tag.
     */
    public boolean onHookSarDsiGet() {
        return onHookSend(EVENT_OEMHOOK_GET_SAR_STATE, onPkHookSarDsiGet());
    }

    /**
     * Synchronous variant; its reply is decoded by getSarDsi.
     */
    private ByteBuffer onHookSarDsiGetSync() {
        return onHookSendSync(onPkHookSarDsiGet());
    }

    /**
     * Returns the first int of the reply as the DSI, or -1 when there is no reply.
     */
    public int getSarDsi() {

        ByteBuffer byteBuf = onHookSarDsiGetSync();

        if (null == byteBuf) {
            log("getSarDsi, byteBuf is null");
            return -1;
        }

        // No exception handling here: a reply shorter than 4 bytes makes getInt throw to the
        // caller.
        int dsi = byteBuf.getInt();
        log("getSarDsi, dsi = " + dsi);

        return dsi;
    }

    private byte[] onPkHookSarDsiGet() {
        log("onPkHookSarDsiGet");

        byte[] reqBytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_GET_SAR_STATE);

        return reqBytes;
    }

    /**
     * Asynchronous set. The value travels as the second int of the request packed below.
     */
    public boolean onHookSarDsiSet(int value) {
        return onHookSend(EVENT_OEMHOOK_SET_SAR_STATE, onPkHookSarDsiSet(value));
    }

    private ByteBuffer onHookSarDsiSetSync(int value) {
        return onHookSendSync(onPkHookSarDsiSet(value));
    }

    /**
     * Sends the DSI synchronously. It succeeds only when the reply's first int is 0, and returns
     * false when there is no reply.
     */
    public boolean setSarDsi(int dsi) {

        ByteBuffer byteBuf = onHookSarDsiSetSync(dsi);

        if (null == byteBuf) {
            log("setSarDsi, byteBuf is null");
            return false;
        }

        // As in getSarDsi, a too-short reply throws instead of returning false.
        int ret = byteBuf.getInt();
        log("getSarDsi, dsi = " + dsi + ", ret = " + ret);

        if (0 != ret) {
            log("getSarDsi failed");
            return false;
        }

        return true;
    }

    private byte[] onPkHookSarDsiSet(int value) {
        log("onPkHookSarDsiSet, value = " + value);

        // Eight bytes: the tag followed by the value.
        byte[] reqBytes = onGetHookMsgBytes(8);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_SET_SAR_STATE);
        reqBuffer.putInt(value);

        return reqBytes;
    }

    /**
     * Asynchronous file copy request built from two length-prefixed path strings.
     */
    public boolean onHookCopyFile(String src, String tgt) {
        return onHookSend(EVENT_OEMHOOK_COPY_FILE, onPkHookCopyFile(src, tgt));
    }

    public ByteBuffer onHookCopyFileSync(String src, String tgt) {
        return onHookSendSync(onPkHookCopyFile(src, tgt));
    }

    /**
     * Layout: tag, src length, src bytes, tgt length, tgt bytes. For example, src "a" and tgt "bc"
     * give 4+4+1+4+2 = 15 bytes.
     */
    private byte[] onPkHookCopyFile(String src, String tgt) {
        log("onPkHookCopyFile, src = " + src + ", tgt = " + tgt);

        // Each path is checked for null before any length is computed, because getBytes on null
        // would throw.
        if (null == src) {
            log("src is null");
            return null;
        }

        if (null == tgt) {
            log("tgt is null");
            return null;
        }

        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + src.getBytes().length + 4 + tgt.getBytes().length);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_COPY_FILE);
        // String is not end with '\n',and not end with '\0',just the string +
        // the length of the strting
        reqBuffer.putInt(src.getBytes().length);
        reqBuffer.put(src.getBytes());
        reqBuffer.putInt(tgt.getBytes().length);
        reqBuffer.put(tgt.getBytes());

        return reqBytes;
    }

    /**
     * Returns true only for the given intent action with a 16-byte payload (four ints) whose
     * fourth int is 1. Any other action, size or value gives false.
     */
    private boolean isHydraPrivateBc(String intent, byte[] bytes) {
        try {
            ByteBuffer in = ModemUtils.getBuffer(bytes);

            // The first two ints are read only to advance past them. A payload under 8 bytes
            // throws here, and the catch returns false.
            in.getInt();
            in.getInt();

            if (QUALCOMM_HYDRA_DATA_IND_BC_NAME.equals(intent) && (16 == bytes.length)) {
                // Skips the third int so that the next read returns the fourth.
                in.getInt();
                int value = in.getInt();
                if (1 == value) {
                    return true;
                }
            }
        } catch (Exception e) {
            log("isHydraPrivateBc, Exception: " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rejects a negative phoneId before choosing a path, and then sends nothing.
     */
    public boolean qcRilDeprioritizeNR5gAsync(boolean value, int phoneId) {

        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilDeprioritizeNR5gAsync, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        // A decoupled HAL whose chip id lies outside [101, 1001) uses qcRilDeprioritizeNR5gAsyncNew
        int chipId = getXiaomiModemHalChipId();
        // Example: on a decoupled HAL, a chip id of 100 or 1001 takes the new path, while 101 or
        // 1000 stays legacy. Without decoupling, the legacy path is always used.
        if (isHalDecoupled() && (chipId < 101 || chipId >= 1001)) {
            return qcRilDeprioritizeNR5gAsyncNew(value, phoneId);
        }

        return qcRilDeprioritizeNR5gAsyncLegacy(value, phoneId);
    }

    /**
     * Builds the 12-byte request inline (tag, phoneId, and 1 or 0 for value) and sends it to that
     * phone. Any reply counts as success; its content is not read.
     */
    public boolean qcRilDeprioritizeNR5gAsyncNew(boolean value, int phoneId) {

        log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew, value = " + value + ", phoneId = " + phoneId);
        
        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew - reqBuffer is null, will not send this hook msg");
            return false;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_XIAOMI_DEPRIORITIZE_SA_REQ);
        reqBuffer.putInt(phoneId);
        // The boolean is encoded as an int: true becomes 1 and false becomes 0.
        reqBuffer.putInt(value ? 1:0);

        // This overload takes the phone id as a separate argument, besides the copy written inside
        // the message.
        ByteBuffer ret = onHookSendSync(reqBytes, phoneId);

        if (null == ret) {
            log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew - failed to send hook message");
            return false;
        }

        log("MI_DECOUPLE_HOOK-new, qcRilDeprioritizeNR5gAsyncNew - send ret = " + ret);
        return true;
    }

    /**
     * Returns 0 as soon as any reply comes back, and -1 when the buffer or the reply is missing.
     * The reply body is only logged.
     */
    public int setSrvDomain(int slotId, int srvDomain) {

        log("setSrvDomain, srvDomain = " + srvDomain + ", slotId = " + slotId);

        byte[] reqBytes = onGetHookMsgBytes(4 + 4 + 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("setSrvDomain - reqBuffer is null, will not send this hook msg");
            return -1;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_SET_SRV_DOMAIN_REQ);
        reqBuffer.putInt(slotId);
        reqBuffer.putInt(srvDomain);

        // The request is sent to slotId, the same slot that is written into the payload.
        ByteBuffer ret = onHookSendSync(reqBytes, slotId);

        if (null == ret) {
            log("setSrvDomain - failed to send hook message");
            return -1;
        }

        log("setSrvDomain - send ret = " + ret);
        return 0; //no error response
    }

    /**
     * Sends an 8-byte request (tag and slotId) and converts the whole reply to text with
     * byteBufferToString. The empty string is returned both when packing fails and when no reply
     * arrives.
     */
    public String getModemEid(int slotId) {

        log("getModemEid\u00a0on slotId " + slotId);

        byte[] reqBytes = onGetHookMsgBytes(4 + 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);

        if (null == reqBuffer) {
            log("getModemEid - reqBuffer is null, will not send this hook msg");
            return "";
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_UIM_EID_GET);
        reqBuffer.putInt(slotId);

        ByteBuffer ret = onHookSendSync(reqBytes, slotId);

        if (null == ret) {
            log("getModemEid - failed to send hook message");
            return "";
        }

        String eID = byteBufferToString(ret);

        log("getModemEid - eID\u00a0in MiRILHook is " + eID);
        return eID;
    }
    
    /**
     * Maps phoneId 0 to 1 and 1 to 2 for onHookMbnRefresh. Any other id is rejected with false and
     * nothing is sent.
     */
    public boolean qcRilRefreshMbn(int phoneId) {
        log("qcRilRefreshMbn, phoneId = " + phoneId);
        
        if (0 == phoneId) {
            return onHookMbnRefresh(1);
        } else if (1 == phoneId) {
            return onHookMbnRefresh(2);
        }

        loge("qcRilRefreshMbn failed, phoneId is invalid");
        return false;
    }
    
    /**
     * Fetches the mask once. Every path below stores a value of 0 or more, so later calls return
     * the cache at the first check.
     */
    public int getLegacyHookInterfaceUpdateMask() {
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_INIT != gLegacyHookInterfaceUpdateMask) {
            return gLegacyHookInterfaceUpdateMask;
        }

        int hook_count = 0;
        log("MI_DECOUPLE_HOOK, getLegacyHookInterfaceUpdateMask, mHookAndroidVersion = " + mHookAndroidVersion);

        // Android U (14) and older use the legacy hooks; newer versions ask the
        // underlying platform which hook interfaces were updated.
        if (mHookAndroidVersion <= HOOK_ANDROID_VERSION_U){        
            gLegacyHookInterfaceUpdateMask = XIAOMI_LEGACY_HOOK_INTERFACE_MASK_NULL;
            log("MI_DECOUPLE_HOOK, will use legacy hook for ANDROID_VERSION_U and more older ANDROID_VERSION");
            log("MI_DECOUPLE_HOOK, gLegacyHookInterfaceUpdateMask = " + gLegacyHookInterfaceUpdateMask);

            return gLegacyHookInterfaceUpdateMask;
        }

        // A missing reply is treated as no support for the query. The mask becomes 0 and is cached
        // like any other result.
        ByteBuffer byteBuf = onHookCommonMsgSync(EVENT_OEMHOOK_GET_LEGACY_HOOK_INTERFACE_UPDATA_MASK);

        if (null == byteBuf) {
            gLegacyHookInterfaceUpdateMask = XIAOMI_LEGACY_HOOK_INTERFACE_MASK_NULL;
            log("MI_DECOUPLE_HOOK, Maybe not support this hook interface");
            log("MI_DECOUPLE_HOOK, gLegacyHookInterfaceUpdateMask = " + gLegacyHookInterfaceUpdateMask);

            return gLegacyHookInterfaceUpdateMask;
        }

        try {
            // The reply's first int is skipped, and the mask is taken from the second. A reply
            // under 8 bytes throws, and the catch stores 0.
            byteBuf.getInt();
            gLegacyHookInterfaceUpdateMask = byteBuf.getInt();
        } catch (Exception e) {
            gLegacyHookInterfaceUpdateMask = XIAOMI_LEGACY_HOOK_INTERFACE_MASK_NULL;
            log("MI_DECOUPLE_HOOK, getLegacyHookInterfaceUpdateMask failed, e:" + e.toString());
            e.printStackTrace();
        }

        // A negative mask is forced to 0. This also stops -1 from being kept, which would
        // otherwise make every later call query again.
        if (gLegacyHookInterfaceUpdateMask < 0) {
            log("MI_DECOUPLE_HOOK, get gLegacyHookInterfaceUpdateMask is invalid, will force it to 0");
            gLegacyHookInterfaceUpdateMask = XIAOMI_LEGACY_HOOK_INTERFACE_MASK_NULL;
        }

        log("MI_DECOUPLE_HOOK, gLegacyHookInterfaceUpdateMask = " + gLegacyHookInterfaceUpdateMask);

        log("MI_DECOUPLE_HOOK, The updated hooks as follow:");

        // This self-call cannot recurse: the cache is already 0 or more here, so it returns at
        // once. Example: a mask of 0x5 logs the 0x1 and 0x4 entries and leaves hook_count at 2.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA ==
                (
                    getLegacyHookInterfaceUpdateMask()
                    & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA
                )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN ==
            (
                getLegacyHookInterfaceUpdateMask()
                & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN));
            hook_count ++;
        }

        // Since & binds tighter than |, "0 | mask & 0x4" equals "mask & 0x4", which is the same
        // test as the blocks above.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2 ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV));
            hook_count ++;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION));
            hook_count ++;
        }
        // Each block tests one bit, and the bits run upward in powers of two. A set bit is only
        // logged and counted; nothing else changes.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV));
            hook_count ++;
        }
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_RFM_SCENARIO_REQ ==
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_RFM_SCENARIO_REQ
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_RFM_SCENARIO_REQ",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_RFM_SCENARIO_REQ));
            hook_count ++;
        }
        // The last bit tested is 0x800000. Higher bits in the mask are cached and returned, but
        // are not logged or counted.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ== 
            (0
            | getLegacyHookInterfaceUpdateMask()
            & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ
            )
            ) {
            log(String.format("MI_DECOUPLE_HOOK, (0x%08x)XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ",
                XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ));
            hook_count ++;
        }
        // hook_count is used only for this log line. The method's result is the cached mask.
        log("MI_DECOUPLE_HOOK, The updated hooks as above, update_count:" + hook_count);

        return gLegacyHookInterfaceUpdateMask;
    }

    /*
     * Routes modem hook requests, one public entry point per feature, to either a legacy path or a
     * "New" path chosen by one bit of getLegacyHookInterfaceUpdateMask() per feature. Each New method
     * packs its arguments as ints into a byte array and sends it with a numeric message ID (153 to
     * 168) through onHookCommonMsgBySub, which returns a boolean, or onHookCommonMsgSyncBySub, which
     * returns a ByteBuffer that is null on failure. Feature types 1000 to 1199 never reach the modem:
     * control requests go out as a broadcast through the shared static mContext, and queries are
     * answered from system properties.
     */
    /**
     * Every public entry point rejects a negative phoneId or item before it reads the mask, so neither
     * path ever sees a negative value; the New variants are also public and skip that check.
     */

    /**
     * Mask bit 0x1 picks the path; a negative phoneId returns false before the mask is read.
     */
    public boolean qcRilEnableNRCA(boolean enable, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilEnableNRCA, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        // Masking keeps only bit 0, so the result is 1 or 0; for example, mask 0x5 gives 1 and
        // takes the New path, while mask 0x2 gives 0 and goes to the legacy path.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA
                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_ENABLE_NRCA)) {
            return qcRilEnableNRCALegacy(enable, phoneId);
        }

        return qcRilEnableNRCANew(enable, phoneId);
    }

    /**
     * Sends one flag byte under message ID 153; the result is the boolean from
     * onHookCommonMsgBySub, or false when that call throws.
     */
    public boolean qcRilEnableNRCANew(boolean enable, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilEnableNRCANew, phoneId = " + phoneId + ", enable = " + enable);
        boolean ret = false;
        // One payload byte after the header: 0x01 for enable and 0x00 for disable.
        byte[] buf = new byte[mHeaderSize + 1];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        if (enable) {
            byteBuffer.put((byte) (0x01));
        } else {
            byteBuffer.put((byte) (0x00));
        }
        try {
            // Any exception is caught and logged, so callers see only false and never the cause.
            ret = onHookCommonMsgBySub(EVENT_OEMHOOK_QCRIL_ENABLE_NRCA, buf, phoneId);
            log("MI_DECOUPLE_HOOK-new, qcRilEnableNRCANew, ret = " + ret);
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-new, qcRilEnableNRCANew failed, e = " + e);
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Uses mask bit 0x2, which is independent of the bit used by the overload that takes a message
     * array (0x4), so the two overloads can run on different paths.
     */
    public boolean qcRilFeatureCtlCmn(int feature_type, int control_code, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureCtlCmn, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        // For example, mask 0x4 gives 0 here and goes legacy, even though the message-array
        // overload would take the New path.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN
                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN)) {
            return qcRilFeatureCtlCmnLegacy(feature_type, control_code, phoneId);
        }

        return qcRilFeatureCtlCmnNew(feature_type, control_code, phoneId);
    }

    /**
     * Returns true as soon as the broadcast is sent for the enhance range; otherwise it returns
     * the modem call's boolean, which is false on an exception.
     */
    public boolean qcRilFeatureCtlCmnNew(int feature_type, int control_code, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, phoneId = " + phoneId +
                ", ctlCode = " + control_code + ", featureType = " + feature_type);
        boolean ret = false;
        // Feature types 1000..1199 are modem-enhance features handled by broadcast instead of the modem
        if (feature_type < 1000 || feature_type >= 1200) {
            // Three 4-byte ints follow the header: feature type, control code, then phoneId, which
            // is sent both in the payload and as the routing argument.
            byte[] buf = new byte[mHeaderSize + 12];
            ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
            byteBuffer.putInt(feature_type);
            byteBuffer.putInt(control_code);
            byteBuffer.putInt(phoneId);
            try {
                // Message ID 154 carries the fixed three-int layout; the variant that takes a
                // message array uses 155.
                ret = onHookCommonMsgBySub(EVENT_OEMHOOK_QCRIL_FEATURE_CTL_CMN, buf, phoneId);
                log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, ret = " + ret);
            } catch (Exception e) {
                loge("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew failed, e = " + e);
                e.printStackTrace();
            }

        } else {
            log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew ME_CLOUD_CONTROL");
            // The broadcast carries only the feature type and the control code; phoneId is not
            // included, so this branch cannot target one subscription.
            Intent mIntent = new Intent("com.android.phone.intent.action.ME_CLOUD_CONTROL");
            mIntent.putExtra("FEATURE_TYPE", feature_type);
            mIntent.putExtra("CONTROL_CODE", control_code);
            // sendBroadcast gives no delivery result, so ret becomes true no matter whether any
            // receiver handles it.
            mContext.sendBroadcast(mIntent);
            ret = true;
        }

        return ret;
    }

    /**
     * Mask bit 0x4; a negative phoneId returns false. A null message is not checked here, and the
     * New path reads message.length at once.
     */
    public boolean qcRilFeatureCtlCmn(int feature_type, int control_code, int phoneId, byte[] message) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureCtlCmn, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_CTL_CMN1)) {
            return qcRilFeatureCtlCmnLegacy(feature_type, control_code, phoneId, message);
        }

        return qcRilFeatureCtlCmnNew(feature_type, control_code, phoneId, message);
    }

    /**
     * Unlike the overload without a message, this one never checks for the 1000 to 1199 range, so
     * those feature types are still sent to the modem.
     */
    public boolean qcRilFeatureCtlCmnNew(int feature_type, int control_code, int phoneId, byte[] message) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, featureType = " + feature_type + ", phoneId = " + phoneId
                + ", ctlCode = " + control_code + ", reqData = " + message);
        boolean ret = false;
        // Four ints (16 bytes) plus the raw message; for example, a 5-byte message gives
        // mHeaderSize + 21 bytes.
        byte[] buf = new byte[mHeaderSize + 16 + message.length];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        byteBuffer.putInt(feature_type);
        byteBuffer.putInt(control_code);
        byteBuffer.putInt(phoneId);
        // The length prefix lets the receiver find where the variable-length message ends; it is
        // written just before the bytes it counts.
        byteBuffer.putInt(message.length);
        byteBuffer.put(message);

        try {
            // Message ID 155 differs from 154 only because the payload carries the length-prefixed
            // message.
            ret = onHookCommonMsgBySub(EVENT_OEMHOOK_QCRIL_FEATURE_CTL_CMN1, buf, phoneId);
            log("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew, ret = " + ret);
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-new, qcRilFeatureCtlCmnNew failed, e = " + e);
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Mask bit 0x8; it returns null for a negative phoneId, which callers must tell apart from the
     * 4-byte zero fallback of the New path.
     */
    public byte[] qcRilFeatureQueryCmn(int feature_type, int queryCode, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureQueryCmn, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN)) {
            return qcRilFeatureQueryCmnLegacy(feature_type, queryCode, phoneId);
        }

        return qcRilFeatureQueryCmnNew(feature_type, queryCode, phoneId);
    }

    /**
     * Synchronous query: enhance-range types are answered from properties, other types by message
     * ID 156, and the result is never null on this path.
     */
    public byte[] qcRilFeatureQueryCmnNew(int feature_type, int queryCode, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, phoneId = " + phoneId +
                ", featureType = " + feature_type + ", queryCode = " + queryCode);
        byte[] ret = null;
        if (feature_type < 1000 || feature_type >= 1200) {

            // No mHeaderSize here: the synchronous call takes exactly the 12-byte payload of
            // feature type, query code and phoneId.
            byte[] req = new byte[4 * 3];
            ByteBuffer byteBuffer = ModemUtils.getBuffer(req);
            byteBuffer.putInt(feature_type);
            byteBuffer.putInt(queryCode);
            byteBuffer.putInt(phoneId);

            // Fallback answer holding a single zero int, returned when the modem gives no buffer;
            // callers cannot tell it apart from a real reply of 0.
            byte[] defaultRet = new byte[4];
            byteBuffer = ModemUtils.getBuffer(defaultRet);
            byteBuffer.putInt(0);

            // This reuses byteBuffer, so the buffer over defaultRet is dropped; defaultRet itself
            // already holds its value.
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_QCRIL_FEATURE_QUERY_CMN, req, phoneId);
            log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, retBuf = " + byteBuffer);
            if (byteBuffer == null) {
                loge("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew failed");
                ret = defaultRet;
            } else {
                // ByteBuffer.array() returns the whole backing array regardless of position and
                // limit, so any bytes before the reply data reach the caller too.
                ret = byteBuffer.array();
            }

        } else {
            loge("MI_DECOUPLE_HOOK-new, use qcRilModemEnhanceFeatureQuery");
            ret = qcRilModemEnhanceFeatureQuery(feature_type, queryCode, phoneId);
        }

        return ret;
    }

    /**
     * Mask bit 0x10 chooses the path; a negative phoneId gives null.
     */
    public byte[] qcRilFeatureQueryCmn(int feature_type, int queryCode, int phoneId, byte[] message) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilFeatureQueryCmn, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_FEATURE_QUERY_CMN2)) {
            return qcRilFeatureQueryCmnLegacy(feature_type, queryCode, phoneId, message);
        }

        return qcRilFeatureQueryCmnNew(feature_type, queryCode, phoneId, message);
    }

    /**
     * Always sent to the modem as message ID 157, even for feature types 1000 to 1199, and it
     * returns the zero-int fallback when no reply buffer comes back.
     */
    public byte[] qcRilFeatureQueryCmnNew(int feature_type, int queryCode, int phoneId, byte[] message) {
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, phoneId = " + phoneId +
                ", featureType = " + feature_type + ", queryCode = " + queryCode
                + ", reqData = " + message);
        byte[] ret = null;
        // Same 16-byte prefix as the control variant but with no header; for example, a 3-byte
        // message gives a 19-byte request.
        byte[] buf = new byte[16 + message.length];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        byteBuffer.putInt(feature_type);
        byteBuffer.putInt(queryCode);
        byteBuffer.putInt(phoneId);
        byteBuffer.putInt(message.length);
        byteBuffer.put(message);
        byte[] defaultRet = new byte[4];
        byteBuffer = ModemUtils.getBuffer(defaultRet);
        byteBuffer.putInt(0);
        // The synchronous call blocks for the reply; its returned buffer replaces the one over
        // defaultRet, whose contents stay intact as the fallback.
        byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_QCRIL_FEATURE_QUERY_CMN2, buf, phoneId);
        log("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew, retBuf = " + byteBuffer);
        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, qcRilFeatureQueryCmnNew failed");
            ret = defaultRet;
        } else {
            ret = byteBuffer.array();
        }

        return ret;
    }

    /**
     * Answers an enhance-range query locally with one int in a new 4-byte array; the array stays
     * zero when the property read or the parse throws, or when feature_type is outside 1000 to
     * 1199.
     */
    private byte[] qcRilModemEnhanceFeatureQuery(int feature_type, int queryCode, int phoneId) {
        // Stays all zero unless a branch writes a value, so it also serves as the error result.
        byte[] ret = new byte[4];
        ByteBuffer byteBuffer = null;
        if (feature_type >= 1000 && feature_type < 1100) {
            // Feature switch: 1 enabled, 0 disabled, 11 when unset or unrecognized
            int para = 11;
            // The suffix is the offset from 1000; for example, feature_type 1007 reads
            // persist.radio.me.fr7.
            String feature = "persist.radio.me.fr" + (feature_type - 1000);
            String sproValue = "null";
            try {
                // The default string "null" marks a property that is not set, and it is later
                // mapped to the value 11.
                sproValue = SystemProperties.get(feature, "null");
            } catch (Exception e) {
                e.printStackTrace();
                return ret;
            }

            // Exact, case-sensitive comparison, so "TRUE" or "1" are neither true nor false and
            // leave para at 11.
            if (sproValue.equals("true")) {
                para = 1;
            } else if (sproValue.equals("false")) {
                para = 0;
            }

            byteBuffer = ModemUtils.getBuffer(ret);
            byteBuffer.putInt(para);
            return ret;
        } else if (feature_type >= 1100 && feature_type < 1200) {
            // Feature parameter: Integer.MAX_VALUE when unset
            int para;
            // The offset here is from 1100; for example, 1100 reads persist.radio.me.para0 and
            // 1199 reads persist.radio.me.para99.
            String feature = "persist.radio.me.para" + (feature_type - 1100);
            String sproValue = "null";

            try {
                sproValue = SystemProperties.get(feature, "null");
            } catch (Exception e) {
                e.printStackTrace();
                return ret;
            }

            // Only the sentinel default maps to Integer.MAX_VALUE; an empty string reaches
            // parseInt and returns the zero array.
            if (sproValue.equals("null")) {
                para = Integer.MAX_VALUE;
            } else {
                try {
                    // A value that is not a number, such as "abc", throws NumberFormatException
                    // here, and the method returns 0, not MAX_VALUE.
                    para = Integer.parseInt(sproValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    return ret;
                }
            }

            byteBuffer = ModemUtils.getBuffer(ret);
            byteBuffer.putInt(para);
            return ret;
        }
        return ret;
    }

    /**
     * Mask bit 0x20; a negative phoneId returns false without sending.
     */
    public boolean qcRilSetLteBandPref(int[] bandPref, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilSetLteBandPref, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_LTE_BAND_PREF)) {
            return qcRilSetLteBandPrefLegacy(bandPref, phoneId);
        }

        return qcRilSetLteBandPrefNew(bandPref, phoneId);
    }

    /**
     * Success means only that the synchronous call with message ID 158 returned a buffer; the
     * content of the reply is not checked.
     */
    public boolean qcRilSetLteBandPrefNew(int[] bandPref, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilSetLteBandPrefNew, phoneId = " + phoneId + ", bandPref = " + bandPref);
        boolean ret = false;
        int num = bandPref.length;
        // For example, three bands give mHeaderSize + 16 bytes, of which the loop fills 12; no
        // count of the bands is written.
        byte[] buf = new byte[mHeaderSize + 4 * num + 4];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);
        for (int i = 0; i < bandPref.length; i++) {
            log("MI_DECOUPLE_HOOK-new, band pref array: " + bandPref[i]);
            byteBuffer.putInt(bandPref[i]);
        }

        // Sent synchronously even though only success is reported, so the caller blocks until the
        // reply arrives.
        byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_QCRIL_SET_LTE_BAND_PREF, buf, phoneId);
        log("MI_DECOUPLE_HOOK-new, qcRilSetLteBandPrefNew, retBuf = " + byteBuffer);
        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, qcRilSetLteBandPrefNew failed");
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Mask bit 0x40; a negative phoneId returns false.
     */
    public boolean qcRilSetXiaomiBandMode(long[] bandMode, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, qcRilSetXiaomiBandMode, phoneId is invalid, phoneId = " + phoneId);
            return false;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_SET_XIAOMI_BAND_MODE)) {
            return qcRilSetXiaomiBandModeLegacy(bandMode, phoneId);
        }

        return qcRilSetXiaomiBandModeNew(bandMode, phoneId);
    }

    /**
     * Sends each long as two ints under message ID 159 and returns true only if a reply buffer
     * arrives.
     */
    public boolean qcRilSetXiaomiBandModeNew(long[] bandMode, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, qcRilSetXiaomiBandModeNew, phoneId = " + phoneId + ", bandMode = " + bandMode);
        boolean ret = false;
        int num = bandMode.length;
        // Eight bytes per long, plus 4 spare bytes after the header; for example, two masks give
        // mHeaderSize + 20 bytes, of which 16 are written.
        byte[] buf = new byte[mHeaderSize + 8 * num + 4];
        ByteBuffer byteBuffer = ModemUtils.getBuffer(buf);

        for (int i = 0; i < bandMode.length; i++) {
            long temp = bandMode[i];
            // Each 64-bit mask is sent as low word, then high word
            int low = (int) (temp & 0xFFFFFFFFL);
            // The cast keeps exactly the upper 32 bits despite the sign-extending shift; for
            // example, 0x0000000300000005L splits into low 5 and high 3.
            int high = (int) (temp >> 32);

            log("MI_DECOUPLE_HOOK-new, bandMode[" + i + "]: " + bandMode[i]);
            log("MI_DECOUPLE_HOOK-new, i1[" + i + "]: " + low);
            log("MI_DECOUPLE_HOOK-new, i2[" + i + "]: " + high);

            byteBuffer.putInt(low);
            byteBuffer.putInt(high);
        }

        // Each long becomes a low/high pair, so the receiver must read the words in that order to
        // rebuild the 64-bit mask.
        byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_QCRIL_SET_XIAOMI_BAND_MODE, buf, phoneId);
        log("MI_DECOUPLE_HOOK-new, qcRilSetXiaomiBandModeNew, retBuf = " + byteBuffer);

        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, qcRilSetXiaomiBandModeNew failed");
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Returns an int status, not a boolean: 0 for success and 1 for failure, and a negative
     * phoneId also gives 1.
     */
    public int forceLteScan(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, forceLteScan, phoneId is invalid, phoneId = " + phoneId);
            return 1;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN)) {
            return forceLteScanLegacy(phoneId);
        }

        return forceLteScanNew(phoneId);
    }

    public int forceLteScanNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, forceLteScanNew, phoneId = " + phoneId);
        int ret = 0;
        // Overload that takes no payload; a null reply means failure and any non-null reply counts
        // as success.
        ByteBuffer byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_FORCE_LTE_SCAN, phoneId);
        if (byteBuffer == null) {
            loge("MI_DECOUPLE_HOOK-new, Force LTE scan failed");
            ret = 1;
        } else {
            log("MI_DECOUPLE_HOOK-new, Force LTE scan result: " + byteBuffer.toString());
        }

        return ret;
    }

    /**
     * Mask bit 0x100; a negative NV item gives null.
     */
    public byte[] qcRilReadOemNV(int item) {
        if (item < 0) {
            log("MI_DECOUPLE_HOOK, qcRilReadOemNV, NVItem is invalid, NVItem = " + item);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_READ_OEMNV)) {
            return qcRilReadOemNVLegacy(item);
        }

        return qcRilReadOemNVNew(item);
    }

    /**
     * Both a negative item and a null message return false before the mask is read.
     */
    public boolean qcRilWriteOemNV(int item, byte[] message) {
        if (item < 0) {
            log("MI_DECOUPLE_HOOK, qcRilReadOemNV, NVItem is invalid, NVItem = " + item);
            return false;
        }

        if (message == null) {
            log("MI_DECOUPLE_HOOK, qcRilReadOemNV, message is null, NVItem = " + item);
            return false;
        }

        // Uses bit 21 (0x200000), far above the bits of its neighbours; for example, mask 0x100
        // sends reads on the New path but writes on the legacy path.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV
                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_QCRIL_WRITE_OEMNV)) {
            return qcRilWriteOemNVLegacy(item, message);
        }

        return qcRilWriteOemNVNew(item, message);
    }

    /**
     * Mask bit 0x200; the New path returns the raw reply buffer, or null when the call throws or
     * no reply arrives.
     */
    public ByteBuffer setImsHighPriorityDataDuration(int phoneId, int duration) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, setImsHighPriorityDataDuration, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_IMS_HIGH_PRIORITY_DATA_DURATION)) {
            return setImsHighPriorityDataDurationLegacy(phoneId, duration);
        }

        return setImsHighPriorityDataDurationNew(phoneId, duration);
    }

    public ByteBuffer setImsHighPriorityDataDurationNew(int phoneId, int duration) {
        log("MI_DECOUPLE_HOOK-new, setImsHighPriorityDataDurationNew, phoneId = " + phoneId + ", duration = " + duration);
        ByteBuffer byteBuffer = null;
        try {
            // The int overload sends duration as the payload under message ID 162.
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_SET_IMS_HIGH_PRIORITY_DATA_DURATION, duration, phoneId);
            log("MI_DECOUPLE_HOOK-new, setImsHighPriorityDataDurationNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, setImsHighPriorityDataDurationNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x400; the New path sends message ID 163 with no payload and returns the reply
     * buffer or null.
     */
    public ByteBuffer lteReAttach(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, lteReAttach, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_LTE_REATTACH)) {
            return lteReAttachLegacy(phoneId);
        }

        return lteReAttachNew(phoneId);
    }

    public ByteBuffer lteReAttachNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, lteReAttachNew, phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_LTE_REATTACH, phoneId);
            log("MI_DECOUPLE_HOOK-new, lteReAttachNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, lteReAttachNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x800; unlike forceLteScan, which returns an int status, this returns the reply
     * buffer of message ID 164 or null.
     */
    public ByteBuffer forceLteScanReq(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, forceLteScanReq, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_FORCE_LTE_SCAN_REQ)) {
            return forceLteScanReqLegacy(phoneId);
        }

        return forceLteScanReqNew(phoneId);
    }

    public ByteBuffer forceLteScanReqNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, forceLteScanReqNew, phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_FORCE_LTE_SCAN_REQ, phoneId);
            log("MI_DECOUPLE_HOOK-new, forceLteScanReqNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, forceLteScanReqNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x1000; the reply buffer of message ID 165 goes to the caller unparsed.
     */
    public ByteBuffer getAmbrInfo(int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, getAmbrInfo, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_AMBR_INFO)) {
            return getAmbrInfoLegacy(phoneId);
        }

        return getAmbrInfoNew(phoneId);
    }

    public ByteBuffer getAmbrInfoNew(int phoneId) {
        log("MI_DECOUPLE_HOOK-new, getAmbrInfoNew, phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_GET_AMBR_INFO, phoneId);
            log("MI_DECOUPLE_HOOK-new, getAmbrInfoNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, getAmbrInfoNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x2000; nv_proc is sent as the int payload of message ID 166.
     */
    public ByteBuffer setProcTypeInfo(int nv_proc, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, setProcTypeInfo, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_PROC_TYPE_INFO)) {
            return setProcTypeInfoLegacy(nv_proc, phoneId);
        }

        return setProcTypeInfoNew(nv_proc, phoneId);
    }

    public ByteBuffer setProcTypeInfoNew(int nv_proc, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, setProcTypeInfoNew, proc = " + nv_proc + ", phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_SET_PROC_TYPE_INFO, nv_proc, phoneId);
            log("MI_DECOUPLE_HOOK-new, setProcTypeInfoNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, setProcTypeInfoNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x4000; status is sent as the int payload of message ID 167.
     */
    public ByteBuffer setInvalidSimState(int phoneId, int status) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, setInvalidSimState, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_INVALID_SIM_STATE)) {
            return setInvalidSimStateLegacy(phoneId, status);
        }

        return setInvalidSimStateNew(phoneId, status);
    }

    public ByteBuffer setInvalidSimStateNew(int phoneId, int status) {
        log("MI_DECOUPLE_HOOK-new, setInvalidSimStateNew, status = " + status + ", phoneId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_SET_INVALID_SIM_STATE, status, phoneId);
            log("MI_DECOUPLE_HOOK-new, setInvalidSimStateNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, setInvalidSimStateNew Exception: " + e);
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Mask bit 0x8000; saStatus is sent as the int payload of message ID 168.
     */
    public ByteBuffer execSetUserFiveGNetworkMode(int saStatus, int phoneId) {
        if (phoneId < 0) {
            log("MI_DECOUPLE_HOOK, execSetUserFiveGNetworkMode, phoneId is invalid, phoneId = " + phoneId);
            return null;
        }

        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE

                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_FIVEG_NETWORKMODE)) {
            return execSetUserFiveGNetworkModeLegacy(saStatus, phoneId);
        }

        return execSetUserFiveGNetworkModeNew(saStatus, phoneId);
    }

    public ByteBuffer execSetUserFiveGNetworkModeNew(int saStatus, int phoneId) {
        log("MI_DECOUPLE_HOOK-new, execSetUserFiveGNetworkModeNew, saStatus = " + saStatus + ", slotId = " + phoneId);
        ByteBuffer byteBuffer = null;
        try {
            byteBuffer = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_EXEC_SET_USER_FIVEG_NETWORKMODE, saStatus, phoneId);
            log("MI_DECOUPLE_HOOK-new, execSetUserFiveGNetworkModeNew, retBuf = " + byteBuffer);
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-new, execSetUserFiveGNetworkModeNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return byteBuffer;
    }

    /**
     * Checks the command code for a negative value instead of a phoneId; a negative code returns
     * null.
     */
    public ByteBuffer sendSetPropertyCmd(int command_code) {
        if (command_code < 0) {
            log("MI_DECOUPLE_HOOK, sendSetPropertyCmd, command_code is invalid, command_code = " + command_code);
            return null;
        }

        // Mask bit 0x10000 chooses between the two paths, for example mask 0x10000 gives the New
        // path.
        if (XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD
                != (getLegacyHookInterfaceUpdateMask() & XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SEND_SET_PROPERTY_CMD)) {
            return sendSetPropertyCmdLegacy(command_code);
        }

        return sendSetPropertyCmdNew(command_code);
    }

    /*
     * Routes modem configuration requests (VoNR, SIM lock, network personalization, RF mode, NV items,
     * feature control, band preferences, LTE scan and attach) to a radio hook channel. Public
     * dispatchers read getLegacyHookInterfaceUpdateMask on every call and test one bit each. That bit
     * picks either a ...New method, which sends a numbered hook id through the common hook helpers, or
     * a ...Legacy method, which sends a legacy request id with a hand-packed payload. Payloads are
     * fixed-size byte arrays written field by field through ModemUtils.getBuffer or a native-order
     * ByteBuffer. Most methods catch exceptions, log them, and report failure as null, false, -1 or 1.
     */
    /**
     * Besides mContext, mHeaderSize and the legacy request id fields, it keeps no state between calls:
     * each request builds its own byte array, so calls do not depend on one another's order.
     */

    /**
     * Sends command_code through the synchronous common-hook path under hook id 169 and returns
     * its response buffer; any exception is logged and becomes a null return, so callers must
     * treat null as failure.
     */
    public ByteBuffer sendSetPropertyCmdNew(int command_code) {
        log("MI_DECOUPLE_HOOK-new, sendSetPropertyCmdNew, command_code = " + command_code);
        ByteBuffer retBuf = null;

        try {
            retBuf = onHookCommonMsgSync(EVENT_OEMHOOK_SEND_SET_PROPERTY_CMD, command_code);
            log("MI_DECOUPLE_HOOK-new, sendSetPropertyCmdNew, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, sendSetPropertyCmdNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return retBuf;
    }

    public ByteBuffer execSetUserVoNREnabled(int slotId, int vonrStatus) {
        ByteBuffer retBuf = null;

        // A negative slot is rejected before the mask is read, returning null without contacting
        // the modem.
        if (slotId < 0) {
            log("MI_DECOUPLE_HOOK, execSetUserVoNREnabled, phoneId is invalid, phoneId = " + slotId);
            return retBuf;
        }

        // The new hook interface is used only when its bit is set in the update mask
        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        // Bit 17 (0x20000) selects the new path; with that bit clear, for example a mask of
        // 0x10000, the legacy method runs. The mask is re-read on each call, so a change takes
        // effect on the next request.
        if ((XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED & decoupleInterfaceUpdateInfo)
                == XIAOMI_LEGACY_HOOK_INTERFACE_MASK_EXEC_SET_USER_VONR_ENABLED) {
            retBuf = execSetUserVoNREnabledNew(slotId, vonrStatus);
        } else {
            retBuf = execSetUserVoNREnabledLegacy(slotId, vonrStatus);
        }
        return retBuf;
    }


    public ByteBuffer execSetUserVoNREnabledNew(int slotId, int vonrStatus) {
        log("MI_DECOUPLE_HOOK-new, execSetUserVoNREnabledNew, slotId = " + slotId + ", voNrStatus = " + vonrStatus);
        ByteBuffer retBuf = null;

        try {
            // Hook id 170 carries vonrStatus as the value and slotId as the subscription, in that
            // argument order; failures are logged and yield null.
            retBuf = onHookCommonMsgSyncBySub(EVENT_OEMHOOK_EXEC_SET_USER_VONR_ENABLED, vonrStatus, slotId);
            log("MI_DECOUPLE_HOOK-new, execSetUserVoNREnabledNew, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, execSetUserVoNREnabledNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return retBuf;
    }

    public void getSIMLockState(int rfState, final Message msg) {
        // A null message stops the call before the mask is read, so neither variant runs.
        if (msg == null) {
            log("MI_DECOUPLE_HOOK, getSIMLockState, msg is null");
            return;
        }

        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        // Bit 18 (0x40000) of the same mask picks the new SIM lock request over the legacy one.
        if ((XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE & decoupleInterfaceUpdateInfo)
                == XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_SIM_LOCK_STATE) {
            getSIMLockStateNew(rfState, msg);
        } else {
            getSIMLockStateLegacy(rfState, msg);
        }
    }

    public void getSIMLockStateNew(int rfState, final Message msg) {
        log("MI_DECOUPLE_HOOK-new, getSIMLockStateNew, mRfState = " + rfState + ", msg = " + msg);

        // The payload is exactly one int: rfState fills all four bytes, sent under hook id 171
        // with msg passed along to onHookCommonMsg.
        byte[] payload = new byte[4];
        ByteBuffer buffer = ModemUtils.getBuffer(payload);
        buffer.putInt(rfState);

        try {
            log("MI_DECOUPLE_HOOK-new, getSIMLockStateNew, ret = " + onHookCommonMsg(EVENT_OEMHOOK_GET_SIM_LOCK_STATE, payload, msg));
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-new, getSIMLockStateNew exception: " + e.getMessage());
            e.printStackTrace();
        }

        return;

    }

    public int setGWNWPersonalization(String pin, int persotype) {
        int ret = -1;

        // A null pin returns -1 before either variant runs; an empty pin passes this check but the
        // new variant then rejects it.
        if (null == pin) {
            log("MI_DECOUPLE_HOOK, setGWNWPersonalization, pin is null");
            return ret;
        }

        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        // Bit 19 (0x80000) chooses setGWNWPersonalizationNew.
        if ((XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION & decoupleInterfaceUpdateInfo)
                == XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_GWNW_PERSONALIZATION) {
            ret = setGWNWPersonalizationNew(pin, persotype);
        } else {
            ret = setGWNWPersonalizationLegacy(pin, persotype);
        }

        return ret;

    }

    public int getDeviceNetworkPersonalizedNum() {
        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        int ret = -1;
        // Bit 20 (0x100000) selects the new query, which returns -1 when the hook gives no buffer
        // or no count.
        if ((XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM & decoupleInterfaceUpdateInfo)
                == XIAOMI_LEGACY_HOOK_INTERFACE_MASK_GET_DEVICE_NETWORK_PERSONALIZED_NUM) {
            ret = getDeviceNetworkPersonalizedNumNew();
        } else {
            ret = getDeviceNetworkPersonalizedNumLegacy();
        }
        return ret;
    }

    public int getDeviceNetworkPersonalizedNumNew() {
        log("MI_DECOUPLE_HOOK-new, getDeviceNetworkPersonalizedNumNew");

        int hasperso = -1;
        // Hook id 173 is sent with no payload; a null buffer is read as the hook being
        // unsupported.
        ByteBuffer mRetBuf = onHookCommonMsgSync(EVENT_OEMHOOK_GET_DEVICE_NETWORK_PERSONALIZED_NUM);
        log("MI_DECOUPLE_HOOK-new, getDeviceNetworkPersonalizedNumNew retBuf: " + mRetBuf);

        if (null == mRetBuf) {
            log("MI_DECOUPLE_HOOK-new, Maybe not support this hook interface");
            return hasperso;
        }

        // The response is read by position: a four-byte id, then a one-byte flag, then a four-byte
        // count only when the flag is positive. The id is logged but never checked.
        int rspId = mRetBuf.getInt();
        log("MI_DECOUPLE_HOOK-new, error: " + rspId);

        byte hasnwperso = mRetBuf.get();
        log("MI_DECOUPLE_HOOK-new, received buffer: " + mRetBuf.toString());
        log("MI_DECOUPLE_HOOK-new, has network perso param:" + hasnwperso);

        // The flag is a signed byte, so 1..127 mean present, while 0 and raw values from 0x80 up
        // (negative as bytes) leave the result at -1. For a response of id 0, flag 1 and count 3,
        // the method returns 3.
        if (hasnwperso > 0) {
            hasperso = mRetBuf.getInt();
            log("MI_DECOUPLE_HOOK-new, personalized: " + hasperso);
        }

        return hasperso;
    }

    public boolean setRfmAsync(int rfmstate) {
        int decoupleInterfaceUpdateInfo = getLegacyHookInterfaceUpdateMask();
        boolean ret = false;
        // Bit 23 (0x800000) selects setRfmAsyncNew.
        if ((XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ & decoupleInterfaceUpdateInfo)
                == XIAOMI_LEGACY_HOOK_INTERFACE_MASK_SET_RFM_SCENARIO_REQ) {
            ret = setRfmAsyncNew(rfmstate);
        } else {
            ret = setRfmAsyncLegacy(rfmstate);
        }
        return ret;
    }

    public boolean setRfmAsyncNew(int rfmstate) {
        log("MI_DECOUPLE_HOOK-new, setRfmAsyncNew, value = " + rfmstate);

        // The message has what 168, both args 0 and no target handler; it goes to onHookSend
        // together with the packed request.
        Message msg = Message.obtain(null, 168, 0, 0);
        return onHookSend(onPkHookSetRfmMsgNew(rfmstate), 0, msg);
    }

    private byte[] onPkHookSetRfmMsgNew(int value) {
        // Twelve bytes hold three ints: 183, 1 and the requested value. If the buffer cannot be
        // made, null is returned and nothing is packed.
        byte[] reqBytes = onGetHookMsgBytes(12);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(reqBytes);
        if (reqBuffer == null) {
            log("MI_DECOUPLE_HOOK-new, reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_SET_RFM_SCENARIO_REQ);
        reqBuffer.putInt(1);
        reqBuffer.putInt(value);
        return reqBytes;
    }

    public int setGWNWPersonalizationNew(String pin, int persotype) {
        log("MI_DECOUPLE_HOOK-new, setGWNWPersonalizationNew, pin = " + (pin == null ? null : "****") + ", persotype = " + persotype);
        int hookId = 172;

        // Checked again here since callers can reach this method directly; an empty pin also
        // returns -1 before anything is sent.
        if (null == pin || pin.isEmpty()) {
            log("MI_DECOUPLE_HOOK-new, set with incorrect params: " + (pin == null ? null : "****") + "persotype: " + persotype);
            return -1;
        }
        // The size covers the hook id, the pin bytes in the platform default charset, one
        // persotype byte, and four more bytes that are never written and stay zero. For pin "1234"
        // that is 4+4+1+4 = 13 bytes.
        byte[] reqBytes = new byte[4 + pin.getBytes().length + 1 + 4];

        log("MI_DECOUPLE_HOOK-new, pin sent to socket = ****");
        ByteBuffer reqBuffer = ByteBuffer.wrap(reqBytes);
        // Native byte order is set explicitly, so hookId is laid out in the device's own order
        // rather than in ByteBuffer's big-endian default.
        reqBuffer.order(ByteOrder.nativeOrder());

        reqBuffer.putInt(hookId);
        reqBuffer.put(pin.getBytes());
        // persotype is cut to its low byte, so 256 is sent as 0 and 300 as 44.
        reqBuffer.put((byte)(persotype));
        log("MI_DECOUPLE_HOOK-new, sending buff :" + reqBuffer + " payload:" + reqBytes.length);
        byte[] respBytes = sendQcRilHookMsgEx(reqBytes);
        log("MI_DECOUPLE_HOOK-new, setGWNWPersonalizationNew response: " + respBytes);

        // Any non-null response counts as success and its content is not inspected; success is
        // signalled by Integer.MAX_VALUE, failure by -1.
        if (respBytes == null) {
            log("MI_DECOUPLE_HOOK-new, QCRIL_EVT_HOOK_SET_PERSONALIZATION failed w/ null result");
            return -1;
        }
        log("MI_DECOUPLE_HOOK-new, setGWNWPersonalizationNew ok");

        return Integer.MAX_VALUE;
    }

    public byte[] qcRilReadOemNVNew(int nvId) {
        int hookId = 161; // Modem NV read
        // Eight bytes hold hook id 161 followed by nvId; the raw response array, null included, is
        // returned unchanged.
        byte[] reqBytes = new byte[4 + 4];
        log("MI_DECOUPLE_HOOK-new, qcRilReadOemNVNew = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(hookId);
        reqBuffer.putInt(nvId); // Nv Id. field to read from

        byte[] respBytes = sendQcRilHookMsgEx(reqBytes);
        log("MI_DECOUPLE_HOOK-new, qcRilReadOemNVNew response: " + respBytes);

        return respBytes;
    }

    public boolean qcRilWriteOemNVNew(int nvId, byte[] data) {
        int hookId = 179; // Modem NV write
        // data must be non-null since its length sizes the array; the request is hook id 179, then
        // nvId, then the data bytes, so 3 data bytes make an 11-byte request.
        byte[] reqBytes = new byte[4 + 4 + data.length];
        log("MI_DECOUPLE_HOOK-new, qcRilWriteOemNVNew = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        reqBuffer.putInt(hookId);
        reqBuffer.putInt(nvId); // Nv Id. field to write to
        reqBuffer.put(data);

        // The boolean comes from sendQcRilHookMsgEx1 and is passed back as is.
        boolean isSuccess = sendQcRilHookMsgEx1(reqBytes);
        log("MI_DECOUPLE_HOOK-new, qcRilWriteOemNVNew, result = " + isSuccess);

        return isSuccess;
    }

    /**
      * qcRilEnableNRCALegacy.
      *
      * @param enabled whether NR CA is enabled
      * @param phoneId the phone id
      * @return true if the request was sent otherwise false
      */
    public boolean qcRilEnableNRCALegacy(boolean enabled, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilEnableNRCALegacy, phoneId = " + phoneId + ", enable = " + enabled);
        boolean isSuccess = true;
        // Room for mHeaderSize plus one flag byte; the flag is 1 for enabled and 0 for disabled.
        byte[] reqBytes = new byte[mHeaderSize + 1];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        log("MI_DECOUPLE_HOOK-legacy, qcRilDisableNRCA = " + (enabled?1:0));
        reqBuffer.put((enabled)?(byte)1:(byte)0);

        // Only an exception from onHookSendEx turns the result false; a normal return counts as
        // success.
        try {
            onHookSendEx(QCRILHOOK_NRSA_SET_REQ, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilEnableNRCALegacy retVoid");
        } catch(Exception e) {
            isSuccess = false;
            loge("MI_DECOUPLE_HOOK-legacy, QCRILHOOK_NRSA_SET_REQ failed, e = " + e);
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
      * qcRilDeprioritizeNR5gAsyncLegacy.
      *
      * @param isActivated state, phoneId: >=0
      * @return true if the request was sent otherwise false
      */
    public boolean qcRilDeprioritizeNR5gAsyncLegacy(boolean isActivated, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilDeprioritizeNR5gAsyncLegacy, value = " + isActivated +  ", phoneId = " + phoneId);
        boolean retVoid = true;
        // Same layout as the NR CA request: mHeaderSize plus one byte, which is 1 when
        // isActivated.
        byte[] reqBytes = new byte[mHeaderSize + 1];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        log("MI_DECOUPLE_HOOK-legacy, depNr5gStatus = " + (isActivated? 1: 0));
        reqBuffer.put(isActivated ? (byte)1: (byte)0);

        try {
            onHookSendEx(QCRILHOOK_DEPRIORITIZE_SA_REQ, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilDeprioritizeNR5gAsyncLegacy retVoid");
        } catch (Exception e) {
            retVoid = false;
            loge("MI_DECOUPLE_HOOK-legacy, QCRILHOOK_DEPRIORITIZE_SA_REQ failed, e = " + e);
            e.printStackTrace();
        }
        return retVoid;
    }

    /**
      * qcRilFeatureCtlCmnLegacy.
      *
      * Feature types from 1000 up to 1200 are broadcast instead of sent to the modem.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilFeatureCtlCmnLegacy(int ctlType, int ctlCode, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy, phoneId = " + phoneId + ", ctlCode = " + ctlCode + ", featureType = " + ctlType);
        // Types 1000 through 1199 never reach the modem: they are broadcast with the type and code
        // as extras, and true is returned at once. For example, ctlType 1100 is broadcast while
        // 1200 is packed and sent; phoneId is not included in the broadcast.
        if ((ctlType >= 1000) && (ctlType < 1200)) {
            Intent intent = new Intent("com.android.phone.intent.action.ME_CLOUD_CONTROL");
            intent.putExtra("FEATURE_TYPE", ctlType);
            intent.putExtra("CONTROL_CODE", ctlCode);
            mContext.sendBroadcast(intent);
            return true;
        }
        boolean ret = true;
        // Three ints follow the header room: ctlType, ctlCode and phoneId, so phoneId is both in
        // the payload and passed as the target.
        byte[] reqBytes = new byte[mHeaderSize + 12];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(ctlCode);
        reqBuffer.putInt(phoneId);

        try {
            onHookSendEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy retVoid");
        } catch (Exception e) {
            ret = false;
            loge("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy failed, e = " + e);
            e.printStackTrace();
        }
        return ret;
    }

    /**
      * qcRilFeatureCtlCmnLegacy.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilFeatureCtlCmnLegacy(int ctlType, int ctlCode, int phoneId, byte[] ctlInfo) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy, phoneId = " + phoneId + ", ctlCode = " + ctlCode + ", reqData = " + ctlInfo);
        boolean ret = true;
        // This overload does not check the broadcast range, so every ctlType is sent. The payload
        // is four ints (type, code, phoneId, ctlInfo length) plus ctlInfo; 5 info bytes need
        // mHeaderSize + 21 bytes. ctlInfo must be non-null.
        byte[] reqBytes = new byte[mHeaderSize + 16 + ctlInfo.length];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(ctlCode);
        reqBuffer.putInt(phoneId);
        reqBuffer.putInt(ctlInfo.length);
        reqBuffer.put(ctlInfo);
        try {
            onHookSendEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
            log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy retVoid");
        } catch (Exception e) {
            ret = false;
            loge("MI_DECOUPLE_HOOK-legacy, qcRilFeatureCtlCmnLegacy failed, e = " + e);
            e.printStackTrace();
        }

        return ret;
    }


    /**
      * qcRilFeatureQueryCmnLegacy.
      *
      * Feature types from 1000 up to 1200 are answered by the modem enhance feature query.
      *
      * @return the response bytes, or null
      */
    public byte[] qcRilFeatureQueryCmnLegacy(int ctlType, int queryCode, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureQueryCmnLegacy, phoneId = " + phoneId + ", featureType = " + ctlType + ", queryCode = " + queryCode);
        byte[] respBytes = null;
        // The same 1000..1199 range is diverted to qcRilModemEnhanceFeatureQuery, whose result is
        // returned directly.
        if ((ctlType >= 1000) && (ctlType < 1200)) {
          return qcRilModemEnhanceFeatureQuery(ctlType, queryCode, phoneId);
        }
        // Unlike the control path, query requests carry no mHeaderSize room: exactly twelve bytes
        // of type, code and phoneId.
        byte[] reqBytes = new byte[4 + 4 + 4];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(queryCode);
        reqBuffer.putInt(phoneId);
        ByteBuffer respBuffer = ModemUtils.getBuffer(new byte[4]);
        respBuffer.putInt(0);
        // Sent under the shared feature-control id; the response array, possibly null, is returned
        // as is.
        respBytes = sendQcRilHookMsgEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
        return respBytes;
    }

    /**
      * qcRilFeatureQueryCmnLegacy.
      *
      * @return the response bytes, or null
      */
    public byte[] qcRilFeatureQueryCmnLegacy(int ctlType, int queryCode, int phoneId, byte[] ctlInfo) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilFeatureQueryCmnLegacy, phoneId = " + phoneId + ", featureType = " + ctlType + ", queryCode = " + queryCode + ", reqData = " + ctlInfo);
        byte[] respBytes = null;
        // Sixteen bytes of header ints plus ctlInfo; there is no range check, so broadcast-range
        // types are sent here too.
        byte[] reqBytes = new byte[4 + 4 + 4 + 4 + ctlInfo.length];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(ctlType);
        reqBuffer.putInt(queryCode);
        reqBuffer.putInt(phoneId);
        reqBuffer.putInt(ctlInfo.length);
        reqBuffer.put(ctlInfo);
        ByteBuffer respBuffer = ModemUtils.getBuffer(new byte[4]);
        respBuffer.putInt(0);

        respBytes = sendQcRilHookMsgEx(QCRILHOOK_FEATURE_CTL_CMN, reqBytes, phoneId);
        return respBytes;
    }

    /**
      * qcRilSetLteBandPref.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilSetLteBandPrefLegacy(int[] bandPref, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetLteBandPrefLegacy, phoneId = " + phoneId + ", bandPref = " + bandPref);
        boolean retVoid = false;
        int reqId = QCRIL_EVT_HOOK_SET_LTE_BAND_PREF_REQ;
        // Each band preference takes four bytes after the mHeaderSize room, so three entries need
        // mHeaderSize + 12.
        byte[] reqBytes = new byte[mHeaderSize + (4 * bandPref.length)];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        for (int i = 0;i < bandPref.length; i++) {
            log("MI_DECOUPLE_HOOK-legacy, band pref array: " + bandPref[i]);
            reqBuffer.putInt(bandPref[i]);
        }
        retVoid = sendQcRilHookMsgEx1(reqId, reqBytes, phoneId);
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetLteBandPrefLegacy, retval = " + retVoid);
        return retVoid;
    }

    /**
      * qcRilSetXiaomiBandMode.
      *
      * @return true if control is called otherwise false
      */
    public boolean qcRilSetXiaomiBandModeLegacy(long[] bandMode, int phoneId) {
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetXiaomiBandModeLegacy, phoneId = " + phoneId + ", bandMode = " + bandMode);
        boolean retVoid = false;
        int reqId = QCRIL_EVT_HOOK_SET_XIAOMI_BAND_MODE_REQ;
        byte[] reqBytes = new byte[mHeaderSize + (8 * bandMode.length)]; //64bits
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        for (int i = 0;i < bandMode.length; i++) {
            long array_value = bandMode[i];
            log("MI_DECOUPLE_HOOK-legacy, bandMode: " + bandMode[i]);
            // Each long is split into two ints, low half first and then high half; for
            // 0x0000000500000007 the ints 7 and then 5 are written.
            reqBuffer.putInt((int)(array_value & 0xffffffffL));
            // Casting after the shift keeps exactly bits 32..63, so sign extension from the
            // arithmetic shift does not change the value sent.
            reqBuffer.putInt((int)(array_value >> 32));
        }
        retVoid = sendQcRilHookMsgEx1(reqId, reqBytes, phoneId);
        log("MI_DECOUPLE_HOOK-legacy, qcRilSetXiaomiBandModeLegacy, retval = " + retVoid);
        return retVoid;
    }

    public int forceLteScanLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, forceLteScanLegacy, phoneId = " + slotId);
        // Same request id as forceLteScanReqLegacy, but sent through sendQcRilHookMsgEx1 with an
        // empty four-byte payload, so only success or failure comes back.
        int rspId = QCRIL_FORCE_LTE_SCAN_REQ;

        byte[] payloadBytes = new byte[4];
        boolean successFlag = sendQcRilHookMsgEx1(rspId, payloadBytes, slotId);
        log("MI_DECOUPLE_HOOK-legacy, forceLteScanLegacy, ret = " + successFlag);
        // 0 on success, 1 on failure
        int ret = (successFlag ? 0 : 1);

        return ret;
    }


    public byte[] qcRilReadOemNVLegacy(int nvId) {
        byte[] respBytes = null;
        // The legacy read sends only nvId, four bytes, with no hook id in the payload; the request
        // id goes as a separate argument.
        byte[] reqBytes = new byte[4];
        log("MI_DECOUPLE_HOOK-legacy, qcRilReadOemNVLegacy = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(nvId);

        respBytes = sendQcRilHookMsgEx(QCRILHOOK_READ_OEM_NV_REQ, reqBytes);

        log("MI_DECOUPLE_HOOK-legacy, qcRilReadOemNVLegacy, retval = " + respBytes);
        return respBytes;
    }

    public boolean qcRilWriteOemNVLegacy(int nvId, byte[] data) {
        boolean retVoid = false;
        // The legacy write sends nvId and then data, with no hook id in the payload, under
        // QCRILHOOK_WRITE_OEM_NV_REQ; data must be non-null.
        byte[] reqBytes = new byte[4 + data.length];
        log("MI_DECOUPLE_HOOK-legacy, qcRilWriteOemNVLegacy = " + nvId);
        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);

        reqBuffer.putInt(nvId);
        reqBuffer.put(data);

        retVoid = sendQcRilHookMsgEx1(QCRILHOOK_WRITE_OEM_NV_REQ, reqBytes);
        log("MI_DECOUPLE_HOOK-legacy, qcRilWriteOemNVLegacy, result = " + retVoid);
        return retVoid;
    }

    /** Sends a legacy hook message with an empty 4-byte payload. */
    private ByteBuffer sendQcRilHookMsgLegacy(int phoneId, int id) {
        byte[] reqBytes = new byte[4];
        return sendQcRilHookMsgLegacy(phoneId, id, reqBytes);
    }

    /**
      * Sends a legacy hook message with an integer payload.
      *
      * @param phoneId is the phone ID
      * @param id is the interface ID
      * @param data is an integer data
      * @return ByteBuffer that contains the response, or null
      */
    private ByteBuffer sendQcRilHookMsgLegacy(int phoneId, int id, int data) {
        // The int is written into a four-byte array and handed to the byte-array overload.
        byte[] reqBytes = new byte[4];

        ByteBuffer reqBuffer = ModemUtils.getBuffer(reqBytes);
        reqBuffer.putInt(data);
        return sendQcRilHookMsgLegacy(phoneId, id, reqBytes);
    }
    /**
    * Sends a legacy hook message with a byte array payload.
    * @param phoneId is the phone ID
    * @param id is the interface ID
    * @param data is the payload
    * @return ByteBuffer that contains the response, or null
    */
    private ByteBuffer sendQcRilHookMsgLegacy(int phoneId, int id, byte[] data) {
        ByteBuffer retBuffer = null;
        // The argument order changes here: the sync sender takes id and data before phoneId.
        retBuffer = sendQcRilHookMsgSync(id, data, phoneId);
        return retBuffer;
    }

    public ByteBuffer setImsHighPriorityDataDurationLegacy(int slotId, int timer) {
        log("MI_DECOUPLE_HOOK-legacy, setImsHighPriorityDataDurationLegacy, phoneId = " + slotId + ", duration = " + timer);

        ByteBuffer retBuf = null;

        try {
            // timer goes as the single int payload of request 524456; exceptions become a null
            // return.
            retBuf = sendQcRilHookMsgLegacy(slotId, QCRIL_HIGH_PRIORITY_DATA_DURATION_REQ, timer);
            log("MI_DECOUPLE_HOOK-legacy, setImsHighPriorityDataDurationLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, setImsHighPriorityDataDurationLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;
    }

    public ByteBuffer lteReAttachLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, lteReAttachLegacy, phoneId = " + slotId);

        ByteBuffer retBuf = null;

        try {
            // No payload data is needed, so the empty four-byte overload is used.
            retBuf = sendQcRilHookMsgLegacy(slotId, QCRIL_REQ_HOOK_LTE_REATTACH);
            log("MI_DECOUPLE_HOOK-legacy, lteReAttachLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, lteReAttachLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;
    }

    public ByteBuffer forceLteScanReqLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, forceLteScanReqLegacy, phoneId = " + slotId);

        ByteBuffer retBuf = null;
        try {
            // Unlike forceLteScanLegacy, this returns the response buffer instead of a 0/1 status.
            retBuf = sendQcRilHookMsgLegacy(slotId, QCRIL_FORCE_LTE_SCAN_REQ);
            log("MI_DECOUPLE_HOOK-legacy, forceLteScanReqLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("forceLteScanReqLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;
    }


    public ByteBuffer getAmbrInfoLegacy(int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, getAmbrInfoLegacy, phoneId = " + slotId);

        ByteBuffer retBuf = null;


        try {
             // Queried with an empty payload; the returned buffer is passed to the caller
             // unparsed.
             retBuf = sendQcRilHookMsgLegacy(slotId, QCRIL_GET_AMBR_INFO_REQ);
             log("MI_DECOUPLE_HOOK-legacy, getAmbrInfoLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, getAmbrInfoLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;

    }

    public ByteBuffer setProcTypeInfoLegacy(int procType, int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, setProcTypeInfoLegacy, proc = " + procType + ", phoneId = " + slotId);

        ByteBuffer retBuf = null;

        try {
            // procType is the only payload int, and slotId selects the phone.
            retBuf = sendQcRilHookMsgLegacy(slotId, QCRIL_SET_PROC_TYPE_REQ, procType);
            log("MI_DECOUPLE_HOOK-legacy, setProcTypeInfoLegacy, retBuf = " + retBuf);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, setProcTypeInfoLegacy Exception: " + e);
            e.printStackTrace();
        }

        return retBuf;

    }

    /*
     * Builds small request payloads for radio hook messages, sends them through sendQcRilHookMsgSync,
     * sendQcRilHookMsgEx, sendQcRilHookMsgLegacy or onHookSend, and turns the replies into ByteBuffers
     * or integer codes. Most setters write one int into a four-byte array through ModemUtils.getBuffer
     * and pass it along with a numeric request id and, where given, a slot id. The synchronous methods
     * return the reply buffer or a value read from its start, with -1 or null meaning failure. The
     * Async variants instead hand a Message to onHookSend and return only its boolean result. All
     * logging goes through the static helpers at the end, whose tag includes the current process name.
     */

    public void dispose() {
    }

    /**
     * Always returns HOOK_TYPE_QCOM and touches no state.
     */
    public static int getHookType() {
        return HOOK_TYPE_QCOM;
    }

    private boolean isMiRilHookMsg(int rid) {
        return QCRIL_REQ_HOOK_OEM_COMMON == rid;
    }

    /**
     * Unlike the other legacy setters, this one passes the raw int straight to
     * sendQcRilHookMsgLegacy rather than packing it into a byte array. On any exception it returns
     * retBuf, which is still null if the send itself threw.
     */
    public ByteBuffer setInvalidSimStateLegacy(int slotId, int etws_sim_invalid_state) {
        log("MI_DECOUPLE_HOOK-legacy, setInvalidSimStateLegacy, status = " + etws_sim_invalid_state + ", phoneId = " + slotId);
        ByteBuffer retBuf = null;
        try {
            retBuf = sendQcRilHookMsgLegacy(slotId, QCRIL_REQ_HOOK_INVALID_SIM_STATUS, etws_sim_invalid_state);
            log("MI_DECOUPLE_HOOK-legacy, setInvalidSimStateLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, setInvalidSimStateLegacy Exception: " + e);
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * Packs enabledState as one int in a four-byte buffer and sends it with the slot id. The catch
     * path returns null unless the send had already returned a buffer.
     */
    public ByteBuffer execSetUserFiveGNetworkModeLegacy(int enabledState, int slotId) {
        log("MI_DECOUPLE_HOOK-legacy, execSetUserFiveGNetworkModeLegacy, saStatus = " + enabledState + ", slotId = " + slotId);
        ByteBuffer retBuf = null;
        try {
            byte[] reqBuffer = new byte[4];
            ModemUtils.getBuffer(reqBuffer).putInt(enabledState);
            retBuf = sendQcRilHookMsgSync(QCRIL_HOOK_MSG_REQ_SET_FIVEG_SA, reqBuffer, slotId);
            log("MI_DECOUPLE_HOOK-legacy, execSetUserFiveGNetworkModeLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            loge("MI_DECOUPLE_HOOK-legacy, execSetUserFiveGNetworkModeLegacy exception: " + e.getMessage());
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * Uses the two-argument sendQcRilHookMsgSync overload, so no slot id is supplied; the
     * four-byte payload holds only the given command code.
     */
    public ByteBuffer sendSetPropertyCmdLegacy(int android_cmd_pip_property_rid) {
        log("MI_DECOUPLE_HOOK-legacy, sendSetPropertyCmdLegacy, command_code = " + android_cmd_pip_property_rid);
        ByteBuffer retBuf = null;
        try {
            byte[] reqBuffer = new byte[4];
            ModemUtils.getBuffer(reqBuffer).putInt(android_cmd_pip_property_rid);
            retBuf = sendQcRilHookMsgSync(QCRIL_REQ_HOOK_DATA_CMD_COMMON, reqBuffer);
            log("MI_DECOUPLE_HOOK-legacy, sendSetPropertyCmdLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, sendSetPropertyCmdLegacy exception: " + e.getMessage());
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * Follows the same four-byte pattern as execSetUserFiveGNetworkModeLegacy, but uses request id
     * 524972 and carries voNrStatus.
     */
    public ByteBuffer execSetUserVoNREnabledLegacy(int slotId, int voNrStatus) {
        log("MI_DECOUPLE_HOOK-legacy, execSetUserVoNREnabledLegacy, slotId = " + slotId + ", voNrStatus = " + voNrStatus);
        ByteBuffer retBuf = null;
        try {
            byte[] reqBuffer = new byte[4];
            ModemUtils.getBuffer(reqBuffer).putInt(voNrStatus);
            retBuf = sendQcRilHookMsgSync(QCRIL_HOOK_MSG_REQ_SET_VO_NR, reqBuffer, slotId);
            log("MI_DECOUPLE_HOOK-legacy, execSetUserVoNREnabledLegacy, retBuf = " + retBuf);
            return retBuf;
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, execSetUserVoNREnabledLegacy exception: " + e.getMessage());
            e.printStackTrace();
            return retBuf;
        }
    }

    /**
     * The result arrives later through msg, so the only outcome seen here is onHookSend's boolean,
     * and that is just logged. The buffer is filled before the try block, so only the send is
     * guarded.
     */
    public void getSIMLockStateLegacy(int rfState, Message msg) {
        log("MI_DECOUPLE_HOOK-legacy, getSIMLockStateLegacy, mRfState = " + rfState + ", msg = " + msg);
        byte[] reqBuffer = new byte[4];
        ModemUtils.getBuffer(reqBuffer).putInt(rfState);
        try {
            boolean ret = onHookSend(QCRIL_REQ_HOOK_PERSONALIZATION_STATUS_REQ, reqBuffer, 0, msg);
            log("MI_DECOUPLE_HOOK-legacy, getSIMLockStateLegacy, ret = " + ret);
        } catch (Exception e) {
            log("MI_DECOUPLE_HOOK-legacy, getSIMLockStateLegacy exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns Integer.MAX_VALUE when the reply is non-null and -1 when the reply is null or the
     * pin is null or empty. It never parses the content of the reply.
     */
    public int setGWNWPersonalizationLegacy(String pin, int persoType) {
        int ret2 = -1;
        log("MI_DECOUPLE_HOOK-legacy, setGWNWPersonalizationLegacy, pin = ***, persotype = " + persoType);
        if (pin != null && !pin.isEmpty()) {
            // The payload is the pin bytes followed by one trailing type byte, so a four-character
            // ASCII pin gives a five-byte array.
            byte[] payload = new byte[(pin.getBytes().length + 1)];
            log("MI_DECOUPLE_HOOK-legacy, pin sent to socket = ***");
            ByteBuffer byteBuf = ByteBuffer.wrap(payload);
            byteBuf.order(ByteOrder.nativeOrder());
            byteBuf.put(pin.getBytes());
            // The cast keeps only the low eight bits of persoType. For example, 300 is sent as 44.
            byteBuf.put((byte) persoType);
            log("MI_DECOUPLE_HOOK-legacy, sending buff :" + byteBuf + " payload:" + payload.length);
            byte[] result = sendQcRilHookMsgEx(QCRIL_EVT_HOOK_SET_PERSONALIZATION, payload);
            log("MI_DECOUPLE_HOOK-legacy, setGWNWPersonalizationLegacy, response = " + result);
            if (result == null) {
                log("MI_DECOUPLE_HOOK-legacy, QCRIL_EVT_HOOK_SET_PERSONALIZATION failed w/ null result");
            } else {
                ret2 = Integer.MAX_VALUE;
                log("MI_DECOUPLE_HOOK-legacy, setGWNWPersonalizationLegacy ok");
            }
            return ret2;
        }
        log("MI_DECOUPLE_HOOK-legacy, set with incorrect params: " + pin + "persotype: " + persoType);
        return -1;
    }

    /**
     * Parses the reply in ByteBuffer's default big-endian order, not the native order used when
     * building the request in setGWNWPersonalizationLegacy.
     */
    public int getDeviceNetworkPersonalizedNumLegacy() {
        int perso_num = -1;
        log("MI_DECOUPLE_HOOK-legacy, getDeviceNetworkPersonalizedNumLegacy");
        byte[] result = sendQcRilHookMsgEx(QCRIL_EVT_HOOK_GET_PERSONALIZATION_STATUS);
        log("MI_DECOUPLE_HOOK-legacy, getDeviceNetworkPersonalizedNumLegacy, response = " + result);
        if (result == null) {
            log("MI_DECOUPLE_HOOK-legacy, QCRIL_EVT_HOOK_GET_PERSONALIZATION_STATUS failed w/ null result");
            return -1;
        }
        ByteBuffer byteBuf = ByteBuffer.wrap(result);
        // The reply layout is a four-byte error code, then a one-byte flag, then a four-byte count
        // when the flag is set. That means at least five bytes are needed, and nine when the flag
        // is positive.
        int error = byteBuf.getInt();
        log("MI_DECOUPLE_HOOK-legacy, error: " + error);
        byte pers_param = byteBuf.get();
        log("MI_DECOUPLE_HOOK-legacy, received buffer: " + byteBuf.toString());
        log("MI_DECOUPLE_HOOK-legacy, has network perso param:" + pers_param);
        // The byte is signed, so flag values from 0x80 to 0xFF read as negative and leave the
        // result at -1, just like a zero flag.
        if (pers_param > 0) {
            perso_num = byteBuf.getInt();
            log("MI_DECOUPLE_HOOK-legacy, QCRIL_EVT_HOOK_GET_PERSONALIZATION_STATUS:" + perso_num);
        }
        return perso_num;
    }

    public boolean setRfmAsyncLegacy(int value) {
        log("MI_DECOUPLE_HOOK-legacy, setRfmAsyncLegacy, value = " + value);
        // The Message has no target Handler, what set to 168, and both args set to 0.
        Message message = Message.obtain(null, 168, 0, 0);
        return onHookSend(DYNAMIC_SET_RFM_REQ, onPkHookSetRfmMsglegacy(value), 0, message);
    }

    /**
     * The eight-byte request holds a fixed leading int of 1 followed by the requested value. It
     * returns null when ModemUtils.getBuffer gives no buffer, and that null is passed on to
     * onHookSend unchanged.
     */
    private byte[] onPkHookSetRfmMsglegacy(int needed) {
        byte[] request = new byte[8];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("MI_DECOUPLE_HOOK-legacy, reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(1);
        reqBuffer.putInt(needed);
        return request;
    }

    /**
     * Sends the same request id, 524489, that setSarDsiEx uses, but through onHookSend with a
     * 12-byte payload instead of the 8-byte one.
     */
    public boolean setSarDsiExAsync(int dsi) {
        log("setSarDsiExAsync, dsi = " + dsi);
        Message message = Message.obtain(null, 168, 0, 0);
        return onHookSend(DYNAMIC_SAR_DSI_SET_NUM, onPkHookSetSarDsiExMsg(dsi), 0, message);
    }

    /**
     * The 12-byte layout is dsi followed by two zero ints.
     */
    private byte[] onPkHookSetSarDsiExMsg(int dsi) {
        byte[] request = new byte[12];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(dsi);
        reqBuffer.putInt(0);
        reqBuffer.putInt(0);
        return request;
    }

    /**
     * Reads the first int of the reply as the result. It returns -1 when the reply is null, and on
     * an exception it returns mRet, which is still -1 unless getInt had already succeeded.
     */
    public int setSarDsiEx(int dsi) {
        int mRet = -1;
        log("setSarDsiEx, dsi = " + dsi);
        try {
            ByteBuffer byteBuf = sendQcRilHookMsgSync(DYNAMIC_SAR_DSI_SET_NUM, onPkHookSetSarDsiEx(dsi));
            if (byteBuf == null) {
                log("setSarDsiEx, byteBuf is null");
                return -1;
            }
            mRet = byteBuf.getInt();
            log("setSarDsiEx, dsi = " + dsi + ", ret = " + mRet);
            return mRet;
        } catch (Exception e) {
            e.printStackTrace();
            loge("setSarDsiEx Exception, e = " + mRet);
            return mRet;
        }
    }

    /**
     * The eight-byte layout is dsi followed by one zero int.
     */
    private byte[] onPkHookSetSarDsiEx(int dsi) {
        byte[] request = new byte[8];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(dsi);
        reqBuffer.putInt(0);
        return request;
    }

    /**
     * Mirrors setSarDsiEx: the current value is the first int of the reply from request 524491,
     * with -1 when there is no reply or an exception occurs.
     */
    public int getSarDsiEx() {
        int dsi = -1;
        log("getSarDsiEx");
        try {
            ByteBuffer byteBuf = sendQcRilHookMsgSync(DYNAMIC_SAR_DSI_GET_NUM, onPkHookGetSarDsiEx());
            if (byteBuf == null) {
                log("getSarDsiEx, byteBuf is null");
                return -1;
            }
            dsi = byteBuf.getInt();
            log("getSarDsiEx, dsi = " + dsi);
            return dsi;
        } catch (Exception e) {
            e.printStackTrace();
            loge("getSarDsiEx Exception, e = " + dsi);
            return dsi;
        }
    }

    /**
     * Only the first int is written. The other four bytes stay zero because Java zero-fills new
     * arrays.
     */
    private byte[] onPkHookGetSarDsiEx() {
        byte[] request = new byte[8];
        ByteBuffer reqBuffer = ModemUtils.getBuffer(request);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(0);
        return request;
    }

    /**
     * This method and the onMtk methods below, along with getMcfgRfsTimerTimeoutMaxNum, only log
     * their arguments. The ones that return something give null or -1, and the Handler parameters
     * are never used.
     */
    public void onMtkSendGroupSarDsiAtCommand(int[] backoffs) {
        log("Qcom Build for MTK, onMtkSendGroupSarDsiAtCommand, dsiGroup = " + backoffs);
    }

    public String onSendAtCommandByMtkTelephonyManagerEx(String cmd) {
        log("Qcom Build for MTK, onSendAtCommandByMtkTelephonyManagerEx, atCmd= " + cmd);
        return null;
    }

    public void onMtkHookPropGetSync(String property, String defVal, Handler msgHandler) {
        log("Qcom Build for MTK, onMtkHookPropGetSync, propName = " + property + ", defaultValue = " + defVal);
    }

    public void onMtkHookPropSetSync(String property, String value, Handler msgHandler) {
        log("Qcom Build for MTK, onMtkHookPropSetSync, propName = " + property + ", value = " + value);
    }

    public void onMtkSendAtCommand(String cmd, Handler handler) {
        log("Qcom Build for MTK, onMtkSendAtCommand:" + cmd);
    }

    public int getMcfgRfsTimerTimeoutMaxNum() {
        log("Qcom Build for MTK, getMcfgRfsTimerTimeoutMaxNum");
        return -1;
    }

    public void onMtkSendTASarDsiAtCommand(int dsi) {
        log("Qcom Build for MTK, onMtkSendTASarDsiAtCommand, dsi = " + dsi);
    }

    public int onMtkGetTASarDsiAtCommand() {
        log("Qcom Build for MTK, onMtkGetTASarDsiAtCommand");
        return -1;
    }

    /**
     * The tag is rebuilt on every call by calling ModemUtils.getCurProcessName with the static
     * context.
     */
    private static void log(String text) {
        Log.d("MI_RIL_OEM_HOOK(" + ModemUtils.getCurProcessName(mContext) + ")", text);
    }

    private static void loge(String text) {
        Log.e("MI_RIL_OEM_HOOK(" + ModemUtils.getCurProcessName(mContext) + ")", text);
    }

    /**
     * Forwards to log only while mTmpLogPrintFlag is true.
     */
    private static void tmpLog(String text) {
        if (mTmpLogPrintFlag) {
            log(text);
        }
    }
}
