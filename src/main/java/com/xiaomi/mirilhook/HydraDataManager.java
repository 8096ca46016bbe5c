/*
 * Holds a flat table of fixed values for modem statistics: a system property and its three
 * settings, a broadcast action name, size limits, data identifiers, and numeric codes for
 * radio-link failure, system mode, service status, SIM PIN, SIM application, card errors, voice
 * handover and NR5G bandwidth. The class only declares private static final fields and has no
 * methods or constructors, so every value is a compile-time constant that no other class can read.
 * Groups of codes are plain ints rather than enums. Any code that maps a raw number back to a
 * meaning must therefore compare by value.
 */
package com.xiaomi.mirilhook;

/* Modem statistics identifiers, limits, status and SIM values, NR5G bandwidth codes,
 * and the property and broadcast names used for hydra data handling. */
public class HydraDataManager {
    /**
     * The three settings are one-character strings, not ints, so a comparison with a property
     * value must be a string equality. Their numeric order does not follow the declaration order:
     * idle is 0, on is 1 and off is 2.
     */
    private static final String PROP_PRINT_IDLE = "0";
    private static final String PROP_PRINT_OFF = "2";
    private static final String PROP_PRINT_ON = "1";
    /**
     * The property name starts with the Android "persist." prefix, so a value written to it is
     * kept across reboots.
     */
    private static final String PROP_PRINT_STATS = "persist.vendor.radio.print_stats";

    /**
     * A broadcast action string; a receiver would have to register an intent filter with exactly
     * this text to match it.
     */
    private static final String QUALCOMM_HYDRA_DATA_IND_BC_NAME = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";

    /**
     * Stop and start are 0 and 1, so the pair fits a single bit or a boolean-style flag.
     */
    private static final int MODEM_STATS_IND_DATA_STOP = 0;
    private static final int MODEM_STATS_IND_DATA_START = 1;
    /**
     * Both stack and ID limits are small fixed bounds; they are not derived from any other
     * constant here.
     */
    private static final int MODEM_STATS_STACK_ID_MAX = 2;
    private static final int MODEM_STATS_ID_MAX = 10;

    /**
     * An upper limit on a value length. It is a plain number with no unit given here, and no other
     * constant in this class is computed from it.
     */
    private static final int MODEM_STATS_VALUE_LEN_MAX = 700;

    /**
     * A positive constant below 0x1000000, so it fits in a signed 32-bit int with room to spare
     * and never turns negative.
     */
    private static final int MODEM_STATS_REQUEST_PRESENT_FLAG = 0xbc614e;

    private static final int MODEM_STATS_REG_ID_NUM_BYTE_NO = 8;

    private static final int MODEM_STATS_REG_ID_NUM_MAX = 100;

    /**
     * Evaluated with integer division: 100 / 8 gives 12, not 12.5, then 8 * 100 gives 800, so the
     * total is 12 + 800 = 812. Changing the ID count or bytes-per-ID changes this limit
     * automatically, because it is computed from them.
     */
    private static final int MODEM_STATS_REG_BYTE_SIZE_MAX = ((MODEM_STATS_REG_ID_NUM_MAX/8) +
                                               (MODEM_STATS_REG_ID_NUM_BYTE_NO * MODEM_STATS_REG_ID_NUM_MAX));
    /**
     * Unlike the registration limit just above, this deregistration limit is a literal 412 and
     * does not follow from the ID count or bytes-per-ID.
     */
    private static final int MODEM_STATS_DEREG_BYTE_SIZE_MAX = 412;

    /**
     * Equal to the general ID limit of 10, but it is a separate constant, so either can change
     * without the other.
     */
    private static final int MODEM_STATS_GET_ID_NUM_MAX = 10;

    /**
     * The lowest data ID value. Every data ID in this class is at or above it; the smallest one
     * declared is 22.
     */
    private static final int MODEM_STATS_DATA_ID_MIN = 0;

    private static final int MODEM_STATS_DATA_ID_TEST_EXPEND_REQUEST = 22;

    /**
     * The WCDMA set-related IDs run in order from 26 to 29. The serving-cell IDs 24 and 25 belong
     * to the same range but are declared near the end of the class.
     */
    private static final int MODEM_STATS_DATA_ID_WCDMA_ACTIVE_SET_REFERENCE_Rl_INFO = 26;
    private static final int MODEM_STATS_DATA_ID_WCDMA_ACTIVE_SET_INFO = 27;
    private static final int MODEM_STATS_DATA_ID_WCDMA_MONITORED_SET = 28;
    private static final int MODEM_STATS_DATA_ID_WCDMA_RRC_STATE = 29;

    /**
     * NAS IDs run from 38 to 43. Registration IDs continue straight on from 44 to 57, with no gap
     * between the two groups.
     */
    private static final int MODEM_STATS_DATA_ID_NAS_REG_NW_INFO = 38;
    private static final int MODEM_STATS_DATA_ID_NAS_ATTACH_TYPE = 39;
    private static final int MODEM_STATS_DATA_ID_NAS_PERIODIC_TIMER = 40;
    private static final int MODEM_STATS_DATA_ID_NAS_CS_REJECT_CAUSE = 41;
    private static final int MODEM_STATS_DATA_ID_NAS_PS_REJECT_CAUSE = 42;
    private static final int MODEM_STATS_DATA_ID_NAS_PS_CALL_INFO = 43;

    private static final int MODEM_STATS_DATA_ID_REG_RADIO_TECH = 44;
    private static final int MODEM_STATS_DATA_ID_REG_SRV_STATUS = 45;
    private static final int MODEM_STATS_DATA_ID_REG_REJECT_CAUSE = 46;
    private static final int MODEM_STATS_DATA_ID_REG_SRV_DOMAIN = 47;
    private static final int MODEM_STATS_DATA_ID_REG_ACTIVE_BAND = 48;
    private static final int MODEM_STATS_DATA_ID_REG_ARFCN = 49;
    private static final int MODEM_STATS_DATA_ID_REG_CELL_ID = 50;
    private static final int MODEM_STATS_DATA_ID_REG_LAC_ID = 51;
    private static final int MODEM_STATS_DATA_ID_REG_SID = 52;
    private static final int MODEM_STATS_DATA_ID_REG_NID = 53;
    private static final int MODEM_STATS_DATA_ID_REG_BID = 54;
    private static final int MODEM_STATS_DATA_ID_REG_MCC_MNC = 55;
    private static final int MODEM_STATS_DATA_ID_REG_LTE_IMS_VOICE_AVAIL = 56;
    private static final int MODEM_STATS_DATA_ID_REG_RLF = 57;

    /**
     * The RF IDs 70 to 72 sit just after the SIM IDs 65 to 68, which are declared further down.
     */
    private static final int MODEM_STATS_DATA_ID_RF_DPDT = 70;
    private static final int MODEM_STATS_DATA_ID_RF_RX_PWR = 71;
    private static final int MODEM_STATS_DATA_ID_RF_TX_PWR = 72;

    /**
     * Radio-link failure codes from 0 to 4, where 0 means no failure. The values are separate from
     * the system-mode codes, so LTE is 1 here but 0x09 as a system mode.
     */
    private static final int MODEM_STATS_DATA_REG_RLF_NONE = 0;
    private static final int MODEM_STATS_DATA_REG_RLF_LTE = 1;
    private static final int MODEM_STATS_DATA_REG_RLF_WCDMA = 2;
    private static final int MODEM_STATS_DATA_REG_RLF_GSM = 3;
    private static final int MODEM_STATS_DATA_REG_RLF_CDMA = 4;

    /**
     * Fixed field lengths for an APN, a PDP address and a TMSI. No other constant is derived from
     * them.
     */
    private static final int MODEM_STATS_DATA_MAX_APN_ADR_LEN = 102;
    private static final int MODEM_STATS_DATA_MAX_PDP_ADR_LEN = 20;
    private static final int MODEM_STATS_DATA_SYS_TMSI_SIZE = 4;

    /**
     * NONE is -1, which sits below NO_SRV at 0. Code that treats these values as array indexes
     * must handle -1 separately.
     */
    private static final int MODEM_STATS_DATA_SYS_MODE_NONE = -1;
    private static final int MODEM_STATS_DATA_SYS_MODE_NO_SRV = 0x00;
    private static final int MODEM_STATS_DATA_SYS_MODE_AMPS = 0x01;
    private static final int MODEM_STATS_DATA_SYS_MODE_CDMA = 0x02;
    private static final int MODEM_STATS_DATA_SYS_MODE_GSM = 0x03;
    private static final int MODEM_STATS_DATA_SYS_MODE_HDR = 0x04;
    private static final int MODEM_STATS_DATA_SYS_MODE_WCDMA = 0x05;
    private static final int MODEM_STATS_DATA_SYS_MODE_GPS = 0x06;
    private static final int MODEM_STATS_DATA_SYS_MODE_GW = 0x07;
    private static final int MODEM_STATS_DATA_SYS_MODE_WLAN = 0x08;
    private static final int MODEM_STATS_DATA_SYS_MODE_LTE = 0x09;
    private static final int MODEM_STATS_DATA_SYS_MODE_GWL = 0x0A;
    private static final int MODEM_STATS_DATA_SYS_MODE_TDS = 0x0B;
    private static final int MODEM_STATS_DATA_SYS_MODE_NR5G = 0x0C;
    /**
     * MAX is 0x0D, which is 13, one more than NR5G at 0x0C (12). It therefore equals the count of
     * the valid modes 0 through 12 and can act as an exclusive bound.
     */
    private static final int MODEM_STATS_DATA_SYS_MODE_MAX = 0x0D;

    private static final int MODEM_STATS_DATA_PLMN_NUM_MAX = 3;

    /**
     * The neighbour-cell limit of 8 and the frequency limit of 2 are independent constants;
     * neither is computed from the other.
     */
    private static final int MODEM_STATS_DATA_LTE_NBR_CELL_NUM_MAX = 8;
    private static final int MODEM_STATS_DATA_LTE_NBR_CELL_FREQ_NUM_MAX = 2;

    private static final int MODEM_STATS_DATA_LTE_SCELL_SIZE = 3;
    /**
     * 367 is above every data ID declared here. The highest is QMI_IND_INFO at 364, so a check
     * against this value accepts all of them.
     */
    private static final int MODEM_STATS_DATA_ID_MAX = 367;

    /**
     * PIN status codes run without gaps from 0 to 9; 0 is the not-initialized state.
     */
    private static final int MODEM_STATS_DATA_UIM_PIN_STATUS_NOT_INITIALIZED = 0;
    private static final int MODEM_STATS_DATA_UIM_PIN_ENABLED_NOT_VERIFIED = 1;
    private static final int MODEM_STATS_DATA_UIM_PIN_ENABLED_VERIFIED = 2;
    private static final int MODEM_STATS_DATA_UIM_PIN_DISABLED = 3;
    private static final int MODEM_STATS_DATA_UIM_PIN_BLOCKED = 4;
    private static final int MODEM_STATS_DATA_UIM_PIN_PERM_BLOCKED = 5;
    private static final int MODEM_STATS_DATA_UIM_PIN_UNBLOCKED = 6;
    private static final int MODEM_STATS_DATA_UIM_PIN_CHANGED = 7;
    private static final int MODEM_STATS_DATA_UIM_PIN_NOT_FOUND = 8;
    private static final int MODEM_STATS_DATA_UIM_PIN_RETRY_COUNT_DECREASED = 9;

    /**
     * SIM application types run from 0 (none) to 5 (unknown), with unknown placed last rather than
     * at 0.
     */
    private static final int MODEM_STATS_DATA_UIM_APP_NONE = 0;
    private static final int MODEM_STATS_DATA_UIM_APP_SIM = 1;
    private static final int MODEM_STATS_DATA_UIM_APP_RUIM = 2;
    private static final int MODEM_STATS_DATA_UIM_APP_USIM = 3;
    private static final int MODEM_STATS_DATA_UIM_APP_CSIM = 4;
    private static final int MODEM_STATS_DATA_UIM_APP_UNKNOWN = 5;

    private static final int MODEM_STATS_DATA_UIM_ICCID_LEN = 10;

    /**
     * Card error codes run without gaps from 0 to 23, and 0 is the unknown-error case.
     */
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_UNKNOWN_ERROR = 0;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_POLL_ERROR = 1;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_NO_ATR_RCVD_AT_MAX_VOLT = 2;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_NO_ATR_RCVD_AFTER_RESET = 3;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_CORRUPT_ATR_RCVD_MAX_TIMES = 4;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_PPS_TIMED_OUT_MAX_TIMES = 5;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_VOLT_MISMATCH = 6;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_INT_CMD_TIMED_OUT_AFTER_PPS = 7;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_INT_CMD_ERR_EXCEED_MAX_NUMS = 8;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_MAXED_PARITY_ERROR = 9;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_MAXED_RX_BREAK_ERR = 10;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_MAXED_OVERRUN_ERR = 11;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_TRANS_TIMER_EXP = 12;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_PWR_DN_CMD_NOTIFY = 13;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_INT_ERR_IN_PASSIVE_MODE = 14;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_TIMED_OUT_IN_PASSIVE_MODE = 15;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_MAX_PARITY_IN_PASSIVE = 16;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_MAX_RXBRK_IN_PASSIVE = 17;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_MAX_OVERRUN_IN_PASSIVE = 18;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_NO_PROTOCOL_AT_CARD_PUP = 19;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_CARD_REMOVED = 20;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_TECHNICAL_PROBLEM = 21;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_NULL_BYTES = 22;
    private static final int MODEM_STATS_DATA_UIM_CARD_ERR_SAP_CONNECTED = 23;

    /**
     * Like the system modes, NONE is -1 and the real statuses start at 0.
     */
    private static final int MODEM_STATS_DATA_SRV_STATUS_NONE = -1;
    private static final int MODEM_STATS_DATA_SRV_STATUS_NO_SRV = 0;
    private static final int MODEM_STATS_DATA_SRV_STATUS_LIMITED = 1;
    private static final int MODEM_STATS_DATA_SRV_STATUS_SRV = 2;
    private static final int MODEM_STATS_DATA_SRV_STATUS_LIMITED_REGIONAL = 3;
    private static final int MODEM_STATS_DATA_SRV_STATUS_PWR_SAVE = 4;
    /**
     * The internal statuses 5 to 8 repeat NO_SRV (0), LIMITED (1), LIMITED_REGIONAL (3) and
     * PWR_SAVE (4) in the same order. Full service (2) has no internal counterpart.
     */
    private static final int MODEM_STATS_DATA_SRV_STATUS_NO_SRV_INTERNAL = 5;
    private static final int MODEM_STATS_DATA_SRV_STATUS_LIMITED_INTERNAL = 6;
    private static final int MODEM_STATS_DATA_SRV_STATUS_LIMITED_REGIONAL_INTERNAL = 7;
    private static final int MODEM_STATS_DATA_SRV_STATUS_PWR_SAVE_INTERNAL = 8;

    /**
     * 9 is one past PWR_SAVE_INTERNAL (8), so it equals the count of statuses 0 through 8.
     */
    private static final int MODEM_STATS_DATA_SRV_STATUS_MAX = 9;

    /**
     * Voice handover codes run without gaps from 0 (none) to 9. The name style changes between HO
     * and HANDOVER at 7 and 8, but the values stay contiguous.
     */
    private static final int MODEM_STATS_DATA_VOICE_HO_NONE = 0;

    private static final int MODEM_STATS_DATA_VOICE_HO_G_2_G = 1;

    private static final int MODEM_STATS_DATA_VOICE_HO_G_2_W = 2;

    private static final int MODEM_STATS_DATA_VOICE_HO_W_2_W = 3;

    private static final int MODEM_STATS_DATA_VOICE_HO_W_2_G = 4;

    private static final int MODEM_STATS_DATA_VOICE_HO_SRVCC_L_2_G = 5;

    private static final int MODEM_STATS_DATA_VOICE_HO_SRVCC_L_2_W = 6;

    private static final int MODEM_STATS_DATA_VOICE_HANDOVER_1XCSFB = 7;

    private static final int MODEM_STATS_DATA_VOICE_HANDOVER_GWCSFB = 8;

    private static final int MODEM_STATS_DATA_VOICE_HO_SRVCC_L_2_C = 9;

    /**
     * The bandwidth codes are indexes, not megahertz. Code 9 means 80 MHz while code 10 means 90,
     * and the step from 11 (100 MHz) to 12 (200 MHz) doubles. Turning a code into a width
     * therefore needs a lookup table rather than arithmetic.
     */
    private static final int NR5G_BW_5MHz = 0;
    private static final int NR5G_BW_10MHz = 1;
    private static final int NR5G_BW_15MHz = 2;
    private static final int NR5G_BW_20MHz = 3;
    private static final int NR5G_BW_25MHz = 4;
    private static final int NR5G_BW_30MHz = 5;
    private static final int NR5G_BW_40MHz = 6;
    private static final int NR5G_BW_50MHz = 7;
    private static final int NR5G_BW_60MHz = 8;
    private static final int NR5G_BW_80MHz = 9;
    private static final int NR5G_BW_90MHz = 10;
    private static final int NR5G_BW_100MHz = 11;
    private static final int NR5G_BW_200MHz = 12;
    private static final int NR5G_BW_400MHz = 13;

    /**
     * From here on the data IDs are not declared in numeric order; for example 76, 77, 75 and 80
     * follow each other. Reading a value means searching by number, not by position.
     */
    private static final int MODEM_STATS_DATA_ID_XXXX_DIAG_EVENT_LTE_EMM_TIMER = 95;

    private static final int MODEM_STATS_DATA_ID_NR5G_NGBR_IND_INTRA_FREQ = 76;
    private static final int MODEM_STATS_DATA_ID_NR5G_NGBR_IND_INTER_FREQ = 77;
    private static final int MODEM_STATS_DATA_ID_NR5G_MEAS_INFO = 75;
    private static final int MODEM_STATS_DATA_ID_NR5G_RLF = 80;

    /**
     * The TX power info and list IDs are 175 and 170. The NR5G pair further down uses 176 and 171,
     * so each pair keeps the same gap of 5.
     */
    private static final int MODEM_STATS_DATA_ID_LTE_TX_POWER_INFO = 175;
    private static final int MODEM_STATS_DATA_ID_LTE_TX_POWER_LIST = 170;

    /**
     * In decimal, 0xb1 is 177, 0xb4 is 180, 0xba is 186 and 0xbb is 187. These hex IDs fall
     * between the decimal ones around them and do not clash with any of them.
     */
    private static final int MODEM_STATS_DATA_ID_MCS_TRM_ASDIV_INFO = 0xb1;

    private static final int MODEM_STATS_DATA_ID_LTE_UL_BLER_INFO = 181;

    private static final int MODEM_STATS_DATA_ID_NR_RSSI_AND_INVALID_SIG_PATH_INFO = 217;
    private static final int MODEM_STATS_DATA_ID_NR_CHANNEL_INFO = 218;

    private static final int MODEM_STATS_DATA_ID_LTE_TIMER_EXPIRY_INFO = 209;
    private static final int MODEM_STATS_DATA_ID_LTE_TIMER_EXPIRY_LIST = 195;

    private static final int MODEM_STATS_DATA_ID_NR5G_BLER_ABNORMAL_INFO = 152;
    private static final int MODEM_STATS_DATA_ID_NR5G_FULL_SCH_INFO = 150;

    private static final int MODEM_STATS_DATA_ID_LTE_STATIC_FEATURE_CELL_INFO = 296;
    private static final int MODEM_STATS_DATA_ID_NR5G_STATIC_FEATURE_CELL_INFO = 297;

    private static final int MODEM_STATS_DATA_ID_NSA_BAND_COMB_INFO = 0xbb;
    private static final int MODEM_STATS_DATA_ID_NR5G_MCS_INFO = 0xba;
    private static final int MODEM_STATS_DATA_ID_SWITCH_CONFIG_AND_ANTENNA_INFO = 0xb4;

    /**
     * The hex IDs in this group are 0xcb = 203, 0xc4 = 196 and 0xc7 = 199. Together with 197, 200,
     * 201 and 205, none of them repeats another data ID.
     */
    private static final int MODEM_STATS_DATA_ID_NR5G_RLF_INFO = 139;
    private static final int MODEM_STATS_DATA_ID_NR5G_RACH_FAIL_INFO = 140;
    private static final int MODEM_STATS_DATA_ID_NR5G_RLF_LIST = 0xcb;
    private static final int MODEM_STATS_DATA_ID_NR5G_TIMER_EXPIRY_LIST = 0xc4;
    private static final int MODEM_STATS_DATA_ID_NAS_MM5G_STATE_LIST = 197;
    private static final int MODEM_STATS_DATA_ID_NR5G_RRC_IRAT_REDIR_FROM_NR_LIST = 0xc7;
    private static final int MODEM_STATS_DATA_ID_NR5G_RRC_IRAT_RESEL_FROM_NR_LIST = 200;
    private static final int MODEM_STATS_DATA_ID_NR5G_RRC_IRAT_HO_FROM_NR_LIST = 201;
    private static final int MODEM_STATS_DATA_ID_NR5G_RF_BAND_AND_ANTENNA_NUMBER_INFO = 205;

    private static final int MODEM_STATS_DATA_ID_NR5G_TX_POWER_INFO = 176;
    private static final int MODEM_STATS_DATA_ID_NR5G_TX_POWER_LIST = 171;
    private static final int MODEM_STATS_DATA_ID_NR5G_UL_BLER_INFO = 182;
    private static final int MODEM_STATS_DATA_ID_NR5G_PDCP_DL_DATA_LIST = 167;
    private static final int MODEM_STATS_DATA_ID_NR5G_PDCP_UL_DATA_LIST = 169;
    private static final int MODEM_STATS_DATA_ID_NR5G_NAS_REJECT_INFO = 142;
    private static final int MODEM_STATS_DATA_ID_NR5G_NAS_REJECT_LIST = 144;

    private static final int MODEM_STATS_DATA_ID_NR5G_BLER_ABNORMAL_LIST = 156;

    private static final int MODEM_STATS_DATA_ID_NR5G_FULL_SCH_LIST = 157;

    private static final int MODEM_STATS_DATA_ID_NR5G_DATA_SCENE_INFO = 214;

    /**
     * 0x13b is 315, 0x13d is 317 and 0x13e is 318. 0xe5, a few lines down, is 229.
     */
    private static final int MODEM_STATS_DATA_ID_NR5G_RESEL_THRESHOLD_INFO = 0x13b;

    private static final int MODEM_STATS_DATA_ID_NR5G_RESEL_BAND_AND_RSRP_INFO = 0x13d;

    private static final int MODEM_STATS_DATA_ID_NR5G_HO_BAND_AND_RSRP_INFO = 0x13e;

    private static final int MODEM_STATS_DATA_ID_NR5G_NAS_REJECT_FOR_DFS_LIST = 0xe5;

    /**
     * 0xed is 237, which places it just above the 230 and 224 declared with it.
     */
    private static final int MODEM_STATS_DATA_ID_NR5G_AI_DATA_INFO                  =0xed;
    private static final int MODEM_STATS_DATA_ID_NR5G_SAW_AND_SAWLESS_INFO          =230;
    private static final int MODEM_STATS_DATA_ID_WCDMA_BASEMENT_RECOGNITION         =224;

    /**
     * The SNS and signal IDs run from 254 to 275, and the gaps between them are left unused.
     */
    private static final int MODEM_STATS_DATA_ID_NR5G_SNS_INFO = 254;
    private static final int MODEM_STATS_DATA_ID_NR5G_SNS_DATA_STALL_INFO = 256;
    private static final int MODEM_STATS_DATA_ID_NR5G_SNS_SET_DUBIOUS_CELL_INFO = 258;
    private static final int MODEM_STATS_DATA_ID_SIGNAL_AI_INFO = 260;
    private static final int MODEM_STATS_DATA_ID_SMART_GRANT_CELL_INFO = 261;
    private static final int MODEM_STATS_DATA_ID_NR5G_SUBWAY_RECOGNITION = 262;
    private static final int MODEM_STATS_DATA_ID_NR5G_HSR_RECOGNITION = 263;
    private static final int MODEM_STATS_DATA_ID_NR5G_SNS_AI_INFO = 272;
    private static final int MODEM_STATS_DATA_ID_T1S_INFO = 273;
    private static final int MODEM_STATS_DATA_ID_RSRP_AND_SINR = 274;
    private static final int MODEM_STATS_DATA_ID_RSRP_AND_TXPOWER = 275;

    /**
     * The V2 variants, 353 and 354, are separate IDs from 254 and 256, so the two versions never
     * share a value.
     */
    private static final int MODEM_STATS_DATA_ID_NR5G_SNS_INFO_V2 = 353;
    private static final int MODEM_STATS_DATA_ID_NR5G_SNS_DATA_STALL_INFO_V2 = 354;
    private static final int MODEM_STATS_DATA_ID_PULL_LTE_RRC_SNS_MITIGATION_INFO = 363;
    private static final int MODEM_STATS_DATA_ID_QMI_IND_INFO = 364;
    private static final int MODEM_STATS_DATA_ID_ST_AVERAGE_SAR_ALGORITHM_INFO = 359;

    /**
     * In decimal these are 335, 337, 326, 328, 331, 333, 332 and 350. 0x14c (332) is declared
     * after 0x14d (333).
     */
    private static final int MODEM_STATS_DATA_ID_NR5G_MSG1_AND_MSG3_SEND_FAIL_INFO = 0x14f;
    private static final int MODEM_STATS_DATA_ID_NR5G_RACH_FAIL_RATE_INFO = 0x151;
    private static final int MODEM_STATS_DATA_ID_UE_OOS_INFO = 0x146;
    private static final int MODEM_STATS_DATA_ID_UE_NO_SA_INFO = 0x148;
    private static final int MODEM_STATS_DATA_ID_VOICE_QUALITY_INFO = 0x14b;
    private static final int MODEM_STATS_DATA_ID_NR5G_TX_POWER_BY_CHANNEL_TYPE = 0x14d;
    private static final int MODEM_STATS_DATA_ID_NR5G_PUSCH_TX_MODE_COUNT_INFO = 0x14c;
    private static final int MODEM_STATS_DATA_ID_NR5G_PDSCH_RX_LAYERS_AND_MIMO_COUNT_INFO = 0x15e;

    /**
     * The SIM IDs 65 to 68 and the WCDMA serving-cell IDs 24 and 25 are declared last but have the
     * lowest values. Together with the rest, no two data IDs in this class share a number.
     */
    private static final int MODEM_STATS_DATA_ID_UIM_INSERT = 65;
    private static final int MODEM_STATS_DATA_ID_UIM_SUB_READY = 66;
    private static final int MODEM_STATS_DATA_ID_UIM_CARD_ERROR = 67;
    private static final int MODEM_STATS_DATA_ID_UIM_PIN_STATUS = 68;
    private static final int MODEM_STATS_DATA_ID_WCDMA_SERVING_CELL_INFO = 24;
    private static final int MODEM_STATS_DATA_ID_WCDMA_SERVING_CELL_POWER_INFO = 25;
}
