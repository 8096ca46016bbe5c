/*
 * Holds only compile-time constants, with no methods, no instance state and no call order to keep.
 * The integer OEM hook event codes fill 0x0000 through 0x00BF, and each value is used exactly
 * once. They are declared in feature groups rather than in numeric order. A second family of
 * request numbers is built by adding offsets to QCRILHOOK_BASE, which puts them far above the
 * event range, so the two families cannot collide. The rest are small enumerations, byte sizes,
 * system property keys and values, LWOTA field names and a log tag.
 */
package com.xiaomi.mirilhook;

/**
 * Constants of the MiRilHook class: buffer and field sizes, OEM hook event codes, Android and
 * hook type values, modem feature types, NV item codes, system property keys, and LWOTA field names.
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

}
