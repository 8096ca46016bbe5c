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

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import android.os.Registrant;
import com.xiaomi.modem.ModemUtils;
import java.nio.ByteOrder;
import java.util.Iterator;
import android.os.SystemProperties;
import android.util.Log;
import java.math.BigDecimal;
import android.os.AsyncResult;
import android.os.Handler;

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

    /*
     * Gathers one object per modem statistic into a single manager, together with a few settings that
     * every instance shares. The inner classes shown here are non-static, so each can exist only
     * through an enclosing HydraDataManager. The public fields create one of each, in declaration
     * order, while that manager is constructed. Every getter follows the same sequence: build a label
     * from getCurrentMethodName() and getCurrentClassName(), pass it to the static getDataLog, call
     * the inherited updateData, then return the inherited mBuf. Callers reach the data through the
     * public fields, for example manager.mModemStatsLteRlfInfo.getLteRlfInfo().
     */
    /**
     * Creating an instance is not cheap in allocations. Every public field initializer below runs,
     * building one object per statistic before any constructor body executes.
     */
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

    /*
     * Keeps a set of modem statistics items keyed by an integer id, registers and deregisters each one
     * through the hook's synchronous common-message call, and parses incoming indication frames to
     * hand each value back to its item. Adding an item first makes sure a client id exists, registers
     * a broadcast callback, stores the item in mMapStatsIndItem and then sends a registration message.
     * Removing an item unregisters the callback and sends a deregistration, and that step also
     * disposes the item and drops it from the map. saveIndData walks a frame of sub/id/length/value
     * records, wraps each value on the matching item and calls its reportIndData. mHook and mNumPhones
     * are static, so all instances share the values from the most recently constructed one, and a
     * mStatsClientId of 10 or more is treated everywhere as not yet allocated.
     */

    /**
     * Instance field initializers, including the item objects declared at the end of the class,
     * run before this body, so those items already exist before mHook and mNumPhones are assigned
     * here.
     */
    public HydraDataManager(MiRilHook hook) {
        mHook = hook;
        // Overwrites the static count that the registration paths log, so a second instance
        // replaces the first one's value.
        mNumPhones = ModemUtils.getPhoneCount();
        mPackageName = ModemUtils.getCurProcessName(MiRilHook.getContext());
        mGetDataLogPrintFlag = getStatsGetPrintFlag();
        log("Constructor, mHook = " + mHook + ", mNumPhones = " + mNumPhones
            + ", mPackageName = " + mPackageName
            + ", mGetDataLogPrintFlag = " + mGetDataLogPrintFlag
            + ", mIndDataLogPrintFlag = " + mIndDataLogPrintFlag);
    }

    /**
     * allocate a native-ordered buffer of the given length
     */
    public static ByteBuffer getBuffer(int len) {
        // Zero or a negative length returns null rather than an empty buffer, so callers must
        // check for null before writing.
        if (len <= 0) {
            log("getBuffer, bufLen is invalid, len = " + len);
            return null;
        }
        ByteBuffer buf = ByteBuffer.allocate(len);
        // Native order makes getInt and putInt use the platform's byte order, the same order used
        // for the registration messages and for the value buffers built in saveIndData.
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    /**
     * wrap bytes into a native-ordered buffer
     */
    public static ByteBuffer getBuffer(byte[] bytes) {
        // A null array gives null, not an empty buffer.
        if (bytes == null) {
            log("bytes is null, getBuffer do nothing");
            return null;
        }
        // wrap shares the array rather than copying it, so writes through the buffer change bytes
        // and the reverse.
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    public static String getCurrentClassName() {
        // Index 0 of the trace is this method's own frame and index 1 is its caller; when called
        // from one of the inner item classes this yields that nested class's binary name, with the
        // outer name and a dollar sign.
        return new Throwable().getStackTrace()[1].getClassName();
    }

    public static String getCurrentMethodName() {
        // Uses the same caller frame as getCurrentClassName, so it returns the name of the method
        // that called it, not its own name.
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    /**
     * save and report ind data
     */
    public void saveIndData(ByteBuffer data) {
        // A null registrant means no filtering: every record whose id is in the map gets reported.
        saveIndData(data, null);
    }

    /**
     * save and report ind data
     */
    public void saveIndData(ByteBuffer data, Registrant reg) {
        indDataLog("saveIndData, mHook = " + mHook
                                + ", mStatsClientId = " + mStatsClientId
                                + ", registrant = " + reg);
        if (data == null) {
            log("data is null");
            return;
        }

        // Frames are dropped until allocModemStatsId has given a client id below 10; the same
        // check guards both itemRegMgr overloads.
        if (mStatsClientId >= 10) {
            log("saveIndData, mStatsClientId is not yet inited");
            return;
        }

        // The header is the client id followed by a record count, each read as a 4-byte int from
        // the buffer's current position in whatever order the caller set on it.
        int statsClientId = data.getInt();
        int statsNumber = data.getInt();
        indDataLog("stats_client_id = " + statsClientId + ", mStatsClientId = " + mStatsClientId
                                                                    + ", idNum = " + statsNumber);
        // A frame with any other client id is ignored in full and nothing in it is read past the
        // header.
        if (mStatsClientId != statsClientId) {
            log("stats_client_id not belong to mtb, stats_client_id = " + statsClientId
                    + ", mStatsClientId = " + mStatsClientId
                    + ", idNum = " + statsNumber);
            return;
        }

        // Each record is sub, id, length, then length value bytes. Example: a count of 2 with
        // lengths 8 and 4 consumes 8 + (12 + 8) + (12 + 4) = 44 bytes. A buffer that runs short
        // throws BufferUnderflowException outside the try, which ends the call for all remaining
        // records.
        for(int index = 0; index < statsNumber; index++) {
            int sub = data.getInt();
            indDataLog("sub[" + index + "]: " + sub);
            int id = data.getInt();
            indDataLog("id[" + index + "]: " + id);
            int valueLen = data.getInt();
            indDataLog("value_len[" + index + "]: " + valueLen);
            // A length outside 1 to 700 ends the whole loop, not just this record, because the
            // start of every later record can no longer be found.
            if (valueLen <= 0 || valueLen > MODEM_STATS_VALUE_LEN_MAX) {
                log("Data is invalid, abort to parse");
                break;
            }
            // The value is copied out before the id lookup so that records skipped below still
            // move the position to the next record header; continuing without this read would
            // misalign the rest of the frame.
            byte[] buf = new byte[valueLen];
            data.get(buf);

            StatsParaBase item = mMapStatsIndItem.get(id);
            if (item == null) {
                log("item is null, continue, id: " + id );
                continue;
            }
            // With a registrant given, only items whose mRegistrant is that same object (compared
            // by reference) are reported; the others are skipped.
            if (reg != null && reg != item.mRegistrant){
                log("mRegistrant is no need, continue, id: " + id
                    + ", item.mRegistrant = " + item.mRegistrant);
                continue;
            }
            // A fresh native-ordered buffer is built per record and replaces item.mIndBuf, so an
            // item keeps only the latest value it was sent.
            ByteBuffer byteBuf = ByteBuffer.wrap(buf);
            byteBuf.order(ByteOrder.nativeOrder());
            item.mIndBuf = byteBuf;
            // An exception from one item's report is logged and the loop goes on with the next
            // record.
            try{
                item.reportIndData(sub);
            }catch (Exception e){
                log("saveIndData happen Exception, mHook = " + mHook
                        + ", mStatsClientId = " + mStatsClientId
                        + ", value_len = " + valueLen
                        + ", sub = " + sub
                        + ", id = " + id);
                log("Exception info: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * clear ind res: dereg and remove all ind items
     *
     */
    public boolean clearIndResource() {
        log("clearIndResource");
        // Deregistration runs while the map still holds the items, and its result is returned even
        // though the map is replaced with a new empty one whether or not it succeeded.
        boolean result = itemRegMgr(false);
        mMapStatsIndItem = new HashMap<Integer, StatsParaBase>();
        return result;
    }

    /**
     * add stats item msg to stats MSG, then send MSG to MTB by hooking md msg thread
     *
     * @param reg: true to reg or false to dereg
     *
     */
    private boolean itemRegMgr(boolean reg) {
        log("itemRegMgr, mNumPhones = " + mNumPhones
                + ", reg = " + reg
                + ", mModemStatsIntervalSec = " + mModemStatsIntervalSec
                + ", mHook = " + mHook
                + ", mStatsClientId = " + mStatsClientId);

        // Stays true only if every per-item call succeeds; an empty map gives true without sending
        // anything.
        boolean result = true;
        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }
        if (mMapStatsIndItem == null) {
            log("mMapStatsIndItem is null");
            return false;
        }
        // dereg removes the item from the map, so the loop walks a copy of the items; each item
        // is handed on once, whether or not its call succeeds.
        Iterator<StatsParaBase> iterator = new ArrayList<StatsParaBase>(mMapStatsIndItem.values()).iterator();
        while (iterator.hasNext()) {
            if (!itemRegMgr(iterator.next(), reg)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * add/remove stats item msg to stats MSG, then send MSG to MTB by hooking md msg thread
     *
     * @param item: validity of item with registrant will cause sending op success or failed
     *    reg: true to reg or false to dereg
     *
     */
    private boolean itemRegMgr(StatsParaBase item, boolean reg) {
        // A null item returns false before any of the hook or client id checks run.
        if (item == null) {
            log("itemRegMgr, item is null, mNumPhones = " + mNumPhones
                    + ", reg = " + reg
                    + ", mModemStatsIntervalSec = " + mModemStatsIntervalSec
                    + ", mHook = " + mHook
                    + ", mStatsClientId = " + mStatsClientId);
            return false;
        }
        int id = item.mId;
        log("itemRegMgr, mStatsClientId = " + mStatsClientId
                + ", mNumPhones = " + mNumPhones
                + ", reg = " + reg
                + ", mModemStatsIntervalSec = " + mModemStatsIntervalSec
                + ", id = " + id);
        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }
        // Accepted ids run from 0 to 367 inclusive; addIndItem and removeIndItem check the same
        // bound.
        if (id < 0 || id > MODEM_STATS_DATA_ID_MAX) {
            log("id is invalid");
            return false;
        }

        // Asking for the state the item already has returns false without sending, so a repeated
        // add or remove counts as a failure in the callers' results.
        if (reg == item.mReg) {
            log("reg option is done, do nothing, id = " + id
                    + ", mReg: " + item.mReg
                    + ", mStatsClientId = " + mStatsClientId
                    + ", mIndSub = " + item.mIndSub
                    + ", mNumPhones = " + mNumPhones);
            return false;
        }

        ByteBuffer byteBuffer = null;
        int hookMsgLen = 0;
        int hookMsgId = 0;
        // The direction picks both the message type and the fixed buffer size: registration uses
        // type 60 in 812 bytes, and deregistration uses type 61 in 412 bytes.
        if (reg) {
            hookMsgLen = MODEM_STATS_REG_BYTE_SIZE_MAX;
            hookMsgId = MiRilHook.EVENT_OEMHOOK_MODEM_STATS_ADD_ID;
        } else {
            hookMsgLen = MODEM_STATS_DEREG_BYTE_SIZE_MAX;
            hookMsgId = MiRilHook.EVENT_OEMHOOK_MODEM_STATS_REMOVE_ID;
        }
        if (reg) {
            log("add id: " + id
                + ", mReg: " + item.mReg
                + ", mStatsClientId = " + mStatsClientId
                + ", mIndSub = " + item.mIndSub
                + ", mNumPhones = " + mNumPhones
                + ", hook size: " + hookMsgLen
                + ", msgType: " + hookMsgId);
        } else {
            log("remove id: " + id
                + ", mReg: " + item.mReg
                + ", mStatsClientId = " + mStatsClientId
                + ", mIndSub = " + item.mIndSub
                + ", mNumPhones = " + mNumPhones
                + ", hook size: " + hookMsgLen
                + ", msgType: " + hookMsgId);
        }
        // allocate zero-fills, so every byte after the written header is zero, and the receiver
        // gets the full fixed length.
        byteBuffer = ByteBuffer.allocate(hookMsgLen);
        byteBuffer.order(ByteOrder.nativeOrder());
        // Header layout: client id, the item's sub, a count of 1, the id, and for registration the
        // interval. For example, a registration writes 5 ints, which is 20 bytes, and a
        // deregistration writes 4 ints, which is 16 bytes.
        byteBuffer.putInt(mStatsClientId);
        byteBuffer.putInt(item.mIndSub);
        byteBuffer.putInt(1);
        byteBuffer.putInt(id);
        if (reg) {
            byteBuffer.putInt(mModemStatsIntervalSec);
        } else {
            // On deregistration the item is disposed and removed from the map before the message
            // is sent, so it leaves the map whatever the hook returns.
            item.dispose();
            mMapStatsIndItem.remove(id);
        }

        // The whole backing array, zero padding included, is passed. A null reply is treated as
        // unsupported: the method returns false and leaves mReg unchanged.
        ByteBuffer bufArr = mHook.onHookCommonMsgSync(hookMsgId, byteBuffer.array());
        if (bufArr == null) {
            log("------ Not Support to reg/dereg hydra data, mIndSub: " + item.mIndSub);
            return false;
        }
        // mReg changes only after a non-null reply, which is what the reg == item.mReg check above
        // compares against next time.
        item.mReg = reg;
        return true;
    }

    /**
     * add an item indication to get item info
     *        sub: which cardslot did this item send to
     *        item: only has id and reg info
     */
    private boolean addIndItem(int sub, StatsParaBase item){
        if (item == null) {
            log("addIndItem, item is null, sub = " + sub);
            return false;
        }
        log("addIndItem, sub = " + sub
            + ", mId = " + item.mId
            + ", mHook = " + mHook
            + ", mStatsClientId = " + mStatsClientId);
        if (mMapStatsIndItem == null) {
            log("mMapStatsIndItem is null");
            return false;
        }
        // The range check comes before any change, so an out-of-range id leaves the map, sub and
        // callbacks untouched.
        if (item.mId < 0 || item.mId > MODEM_STATS_DATA_ID_MAX) {
            log("item.mId is invalid");
            return false;
        }
        // When the id is already in the map, removeIndItem runs first and its result is not
        // checked before the add goes on.
        StatsParaBase targetItem = mMapStatsIndItem.get(item.mId);
        if (targetItem != null) {
            log("This item is already added, will remove it at first");
            removeIndItem(item);
        }

        // The client id is allocated on first use; if that fails, the method returns before the
        // sub is stored or the map is touched.
        if (mStatsClientId >= 10) {
            if (!allocModemStatsId()) {
                log("allocModemStatsId failed");
                return false;
            }
        }

        // The sub must be set before itemRegMgr runs, because it is written into the registration
        // header and is also what removal later sends.
        item.mIndSub = sub;
        if (!registerOemHookCallbackForMiBroadcastData(item)) {
            log("registerOemHookCallbackForMiBroadcastData failed");
            return false;
        }
        // The item goes into the map before the registration is sent, so it stays mapped, and
        // saveIndData can find it, even when itemRegMgr returns false.
        mMapStatsIndItem.put(item.mId, item);
        return itemRegMgr(item, true);
    }

    /**
     * remove an item indication
     *        item: should has id and reg info
     */
    private boolean removeIndItem(StatsParaBase item) {
        if (item == null) {
            log("removeIndItem, item is null");
            return false;
        }
        log("removeIndItem, mIndSub = " + item.mIndSub
            + ", mId = " + item.mId
            + ", mHook = " + mHook
            + ", mStatsClientId = " + mStatsClientId);
        if (item.mId < 0 || item.mId > MODEM_STATS_DATA_ID_MAX) {
            log("item.mIndSub is invalid");
            return false;
        }
        // The callback is unregistered first; if that fails nothing is sent and the item stays in
        // the map with its current mReg.
        if (!unRegisterOemHookCallbackForMiBroadcastData(item)) {
            log("unRegisterOemHookCallbackForMiBroadcastData failed");
            return false;
        }
        // Deregistration through itemRegMgr is also what disposes the item and removes it from
        // mMapStatsIndItem.
        return itemRegMgr(item, false);
    }

    /**
     * Inner (non-static) class, so each instance belongs to a manager. Like the getter classes
     * below, it passes its fixed id to StatsParaBase, logs its own method and class name through
     * getDataLog, runs updateData for the given sub and returns mBuf.
     */
    public class ModemStatsCafiSnsInfo extends StatsParaBase {
        public ModemStatsCafiSnsInfo() {
            super(357);
        }

        public ByteBuffer getCafiSnsInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            // mBuf is returned after updateData has run, so the caller gets the item's buffer as
            // it stands then; it is not a copy.
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsNr5gPdcpUlDataList extends StatsParaBase {
        public ModemStatsNr5gPdcpUlDataList() {
            super(MODEM_STATS_DATA_ID_NR5G_PDCP_UL_DATA_LIST);
        }

        public ByteBuffer getNr5gPdcpUlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsNr5gPdcpDlDataList extends StatsParaBase {
        public ModemStatsNr5gPdcpDlDataList() {
            super(MODEM_STATS_DATA_ID_NR5G_PDCP_DL_DATA_LIST);
        }

        public ByteBuffer getNr5gPdcpDlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsNr5gAiDataInfo extends StatsParaBase {
        public ModemStatsNr5gAiDataInfo() {
            super(MODEM_STATS_DATA_ID_NR5G_AI_DATA_INFO);
        }

        public ByteBuffer getNr5gAiDataInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsLtePdcpUlDataList extends StatsParaBase {
        public ModemStatsLtePdcpUlDataList() {
            super(168);
        }

        public ByteBuffer getLtePdcpUlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsLtePdcpDlDataList extends StatsParaBase {
        public ModemStatsLtePdcpDlDataList() {
            super(166);
        }

        public ByteBuffer getLtePdcpDlDataList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsNr5gBlerAbnormalList extends StatsParaBase {
        public ModemStatsNr5gBlerAbnormalList() {
            super(MODEM_STATS_DATA_ID_NR5G_BLER_ABNORMAL_LIST);
        }

        public ByteBuffer getNr5gBlerAbnormalList(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsLteAiDataInfo extends StatsParaBase {
        public ModemStatsLteAiDataInfo() {
            super(238);
        }

        public ByteBuffer getLteAiDataInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsLteAndNr5gBandwidthInfo extends StatsParaBase {
        public ModemStatsLteAndNr5gBandwidthInfo() {
            super(244);
        }

        /**
         * Takes no sub and always calls updateData with sub 0.
         */
        public ByteBuffer getLteAndNr5gBandwidthInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsLteNlicEngineActiveInfo extends StatsParaBase {
        public ModemStatsLteNlicEngineActiveInfo() {
            super(243);
        }

        public ByteBuffer getLteNlicEngineActiveInfo(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mBuf;
        }
    }

    public class ModemStatsTestExpendRequest extends StatsParaBase {
        public ModemStatsTestExpendRequest() {
            super(MODEM_STATS_DATA_ID_TEST_EXPEND_REQUEST);
        }

        /**
         * Unlike the other getters, it passes extra request bytes built from the timestamp by
         * getRequestBytesTimestamp along with the sub.
         */
        public ByteBuffer getTestExpendRequestDataByTimestamp(int sub, long timestamp) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", "
                    + HydraDataManager.getCurrentClassName()
                    + ", sub = " + sub + ", timestamp = " + timestamp);
            updateData(sub, getRequestBytesTimestamp(timestamp));
            return mBuf;
        }
    }
    /**
     * Each manager instance builds one object per item type here, in declaration order and before
     * the constructor body runs. Building them does not register them; registration goes through
     * addIndItem.
     */
    public ModemStatsNr5gBlerAbnormalList mModemStatsNr5gBlerAbnormalList =
                                                        new ModemStatsNr5gBlerAbnormalList();
    public ModemStatsNr5gPdcpUlDataList mModemStatsNr5gPdcpUlDataList =
                                                        new ModemStatsNr5gPdcpUlDataList();
    public ModemStatsNr5gPdcpDlDataList mModemStatsNr5gPdcpDlDataList =
                                                        new ModemStatsNr5gPdcpDlDataList();
    public ModemStatsLtePdcpUlDataList mModemStatsLtePdcpUlDataList =
                                                        new ModemStatsLtePdcpUlDataList();
    public ModemStatsLtePdcpDlDataList mModemStatsLtePdcpDlDataList =
                                                        new ModemStatsLtePdcpDlDataList();
    public ModemStatsTestExpendRequest mModemStatsTestExpendRequest =
                                                        new ModemStatsTestExpendRequest();
    public ModemStatsLteAiDataInfo mModemStatsLteAiDataInfo =
                                                        new ModemStatsLteAiDataInfo();
    public ModemStatsNr5gAiDataInfo mModemStatsNr5gAiDataInfo =
                                                        new ModemStatsNr5gAiDataInfo();
    public ModemStatsLteNlicEngineActiveInfo mModemStatsLteNlicEngineActiveInfo =
                                                        new ModemStatsLteNlicEngineActiveInfo();
    public ModemStatsLteAndNr5gBandwidthInfo mModemStatsLteAndNr5gBandwidthInfo =
                                                        new ModemStatsLteAndNr5gBandwidthInfo();
    /**
     * This field shares its type's simple name, and where such a name could mean either one, Java
     * reads it as the field.
     */
    public ModemStatsCafiSnsInfo ModemStatsCafiSnsInfo =
                                                         new ModemStatsCafiSnsInfo();
    public ModemStatsLteSnsInfo mModemStatsLteSnsInfo =
                                                        new ModemStatsLteSnsInfo();
    public ModemStatsNr5gSnsInfo mModemStatsNr5gSnsInfo =
                                                        new ModemStatsNr5gSnsInfo();
    public ModemStatsLteSnsDataStallInfo mModemStatsLteSnsDataStallInfo =
                                                        new ModemStatsLteSnsDataStallInfo();
    public ModemStatsNr5gSnsDataStallInfo mModemStatsNr5gSnsDataStallInfo =
                                                        new ModemStatsNr5gSnsDataStallInfo();
    public ModemStatsLteSnsSetDubiousCellInfo mModemStatsLteSnsSetDubiousCellInfo =
                                                        new ModemStatsLteSnsSetDubiousCellInfo();
    public ModemStatsNr5gSnsSetDubiousCellInfo mModemStatsNr5gSnsSetDubiousCellInfo =
                                                        new ModemStatsNr5gSnsSetDubiousCellInfo();
    public ModemStatsLteStaticFeatureCellInfo mModemStatsLteStaticFeatureCellInfo =
                                                        new ModemStatsLteStaticFeatureCellInfo();
    public ModemStatsNr5gStaticFeatureCellInfo mModemStatsNr5gStaticFeatureCellInfo =
                                                        new ModemStatsNr5gStaticFeatureCellInfo();
    public ModemStatsGameAiInfo mModemStatsGameAiInfo =
                                                        new ModemStatsGameAiInfo();
    public ModemStatsSignalAiInfo mModemStatsSignalAiInfo =
                                                        new ModemStatsSignalAiInfo();
    public ModemStatsNr5gSnsAiInfo mModemStatsNr5gSnsAiInfo =
                                                        new ModemStatsNr5gSnsAiInfo();
    public ModemStatsLteNrBandAndTxPowerInfo mModemStatsLteNrBandAndTxPowerInfo =
                                                        new ModemStatsLteNrBandAndTxPowerInfo();
    public ModemStatsLteNrBandAndFbrxPowerInfo mModemStatsLteNrBandAndFbrxPowerInfo =
                                                        new ModemStatsLteNrBandAndFbrxPowerInfo();
    public ModemStatsLteNrBandAndRsrpInfo mModemStatsLteNrBandAndRsrpInfo =
                                                        new ModemStatsLteNrBandAndRsrpInfo();
    public ModemStatsLteNrBandAndSinrInfo mModemStatsLteNrBandAndSinrInfo =
                                                        new ModemStatsLteNrBandAndSinrInfo();
    public ModemStatsRsrpAndSinrInfo mModemstatsRsrpAndSinrInfo =
                                                        new ModemStatsRsrpAndSinrInfo();
    public ModemStatsRsrpAndTxPowerInfo mModemStatsRsrpAndTxPowerInfo =
                                                        new ModemStatsRsrpAndTxPowerInfo();
    public Modemstats6RxCountInfo mModemStats6RxCountInfo =
                                                        new Modemstats6RxCountInfo();
    public ModemStatsNr5gReselThresholdInfo mModemStatsNr5gReselThresholdInfo =
                                                        new ModemStatsNr5gReselThresholdInfo();
    public ModemStatsLteReselThresholdInfo mModemStatsLteReselThresholdInfo =
                                                        new ModemStatsLteReselThresholdInfo();
    public ModemStatsNr5gSnsRrcMitigationInfo mModemStatsNr5gSnsRrcMitigationInfo =
                                                        new ModemStatsNr5gSnsRrcMitigationInfo();
    public ModemStatsLteSnsRrcMitigationInfo mModemStatsLteSnsRrcMitigationInfo =
                                                        new ModemStatsLteSnsRrcMitigationInfo();
    public ModemStatsNr5gReselBandAndRsrpInfo mModemStatsNr5gReselBandAndRsrpInfo =
                                                        new ModemStatsNr5gReselBandAndRsrpInfo();
    public ModemStatsNr5ghoBandAndRsrpInfo mModemStatsNr5ghoBandAndRsrpInfo =
                                                        new ModemStatsNr5ghoBandAndRsrpInfo();
    public ModemStatsLteReselBandAndRsrpInfo mModemStatsLteReselBandAndRsrpInfo =
                                                        new ModemStatsLteReselBandAndRsrpInfo();
    public ModemStatsLtehoBandAndRsrpInfo mModemStatsLtehoBandAndRsrpInfo =
                                                        new ModemStatsLtehoBandAndRsrpInfo();
    public ModemStatsUeOosInfo mModemStatsUeOosInfo =
                                                        new ModemStatsUeOosInfo();
    public ModemStatsUeNoSaInfo mModemStatsUeNoSaInfo =
                                                        new ModemStatsUeNoSaInfo();
    public ModemStatsFbrxForPowerErrCodeList mModemStatsFbrxForPowerErrCodeList =
                                                        new ModemStatsFbrxForPowerErrCodeList();
    public ModemstatsNrPuschTxModeCountInfo mModemStatsNrPuschTxModeCountInfo =
                                                        new ModemstatsNrPuschTxModeCountInfo();
    public ModemstatsNrTxPowerByChannelInfo mModemStatsNrTxPowerByChannelInfo =
                                                        new ModemstatsNrTxPowerByChannelInfo();
    public ModemStatsCallEndInfo mModemStatsCallEndInfo =
                                                        new ModemStatsCallEndInfo();
    public ModemStatsCallEndInfoList mModemStatsCallEndInfoList =
                                                        new ModemStatsCallEndInfoList();
    public ModemStatsNr5gSnsInfoV2 mModemStatsNr5gSnsInfoV2 =
                                                        new ModemStatsNr5gSnsInfoV2();
    public ModemStatsNr5gSnsDataStallInfoV2 mModemStatsNr5gSnsDataStallInfoV2 =
                                                        new ModemStatsNr5gSnsDataStallInfoV2();
    public ModemstatsNrPdschNumLayersCountInfo mModemStatsNrPdschNumLayersCountInfo =
                                                        new ModemstatsNrPdschNumLayersCountInfo();
    public ModemStatsLteSnsInfoV2 mModemStatsLtegSnsInfoV2 =
                                                        new ModemStatsLteSnsInfoV2();
    public ModemStatsLteSnsDataStallInfoV2 mModemStatsLteSnsDataStallInfoV2 =
                                                        new ModemStatsLteSnsDataStallInfoV2();

    /*
     * Exchanges statistics requests and indications with the modem through a shared static MiRilHook,
     * and holds typed parsers for individual statistics records. Request methods build a native-order
     * ByteBuffer, send it with a synchronous hook call, and read an int status first, where 0 means
     * success. A statics client id, with 10 or more meaning none, gates register and unregister of
     * indication callbacks. The nested StatsParaBase subclasses either re-read fields through
     * updateData or parse an indication buffer and repack it for reportData. dispose releases
     * resources in order and then detaches the hook.
     */

    /**
     * Returns a native-order buffer holding only the value bytes for one id on one sub, positioned
     * at 0. Returns null on a bad sub, no hook, no reply, a non-zero status, a reply entry count
     * other than 1, a mismatched id, or a value length outside 1..700.
     */
    private ByteBuffer getHydraData(int sub, int id, byte[] request) {
        int i, j, length;

        getDataLog("getHydraData, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones
             + ", mHook = " + mHook + ", mStatsClientId = " + mStatsClientId + ", request = " + request);

        if (sub >= mNumPhones) {
            log("sub can not >= mNumPhones, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        if (mHook == null) {
            log("mHook is null, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        // Fixed header of three ints: sub, an entry count of 1, and id, which is 12 bytes.
        i = 4 + 4 + 4;

        if (request != null) {
            log("getHydraData, reqLen = 0");
            // An optional block adds a marker int, a length int and the raw request bytes. For a
            // 16-byte request, i = 12 + 8 + 16 = 36.
            i += (4 + 4 + request.length);
        }

        // Adds 400 spare bytes to the buffer. For the 36-byte example, j = 436; with no request, j
        // = 412, the same size clearHydraData uses.
        j = (i + 400);

        ByteBuffer byteBuffer = ByteBuffer.allocate(j);
        // Must be set before any put, because the ints are written in the device's native order
        // rather than ByteBuffer's big-endian default.
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(sub);
        byteBuffer.putInt(1);
        byteBuffer.putInt(id);

        if (request != null) {
            byteBuffer.putInt(MODEM_STATS_REQUEST_PRESENT_FLAG);
            byteBuffer.putInt(request.length);
            byteBuffer.put(request);
        }

        // array() sends the whole backing array, so the 400 trailing zero bytes travel with the
        // header.
        ByteBuffer bufRet = mHook.onHookCommonMsgSync(MiRilHook.EVENT_OEMHOOK_MODEM_STATS_DATA_GET, byteBuffer.array());
        if (bufRet == null) {
            log("------ Not Support to get hydra data, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        // The reply is read in order as status, entry count, echoed id, value length and value
        // bytes. Each check returns before the next field is read.
        i = bufRet.getInt();
        if (i != 0) {
            log("------ Fail to get hydra data, ret = " + i + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        i = bufRet.getInt();
        getDataLog("idNum = " + i);
        if (1 != i) {
            getDataLog("1 != idNum, idNum = " + i + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        j = bufRet.getInt();
        // Guards against a reply for a different id than the one requested.
        if (id != j) {
            log("id != idRet, idRet = " + j + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        length = bufRet.getInt();
        // Example: a length of 0 or 701 returns null, while a length of 8 copies exactly 8 bytes.
        if (length <= 0 || length > MODEM_STATS_VALUE_LEN_MAX) {
            log("valueLen <= 0 || valueLen > 700, valueLen = " + length
                + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return null;
        }

        byte[] valueArray = new byte[length];
        bufRet.get(valueArray);
        // The value is copied into its own array, so the returned buffer is independent of the
        // reply buffer's position and capacity.
        byteBuffer = ByteBuffer.wrap(valueArray);
        byteBuffer.order(ByteOrder.nativeOrder());

        return byteBuffer;
    }

    /**
     * Uses the same header and checks as getHydraData, but sends no request block and only reads
     * the status int. It returns true only when that status is 0.
     */
    private boolean clearHydraData(int sub, int id) {
        log("clearHydraData, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones
             + ", mHook = " + mHook + ", mStatsClientId = " + mStatsClientId);

        if (sub >= mNumPhones) {
            log("sub can not >= mNumPhones, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        if (mHook == null) {
            log("mHook is null, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        // A 412-byte buffer equals the 12-byte header plus the 400 spare bytes of a request-less
        // getHydraData.
        ByteBuffer byteBuffer = ByteBuffer.allocate(412);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(sub);
        byteBuffer.putInt(1);
        byteBuffer.putInt(id);

        ByteBuffer bufRet = mHook.onHookCommonMsgSync(MiRilHook.EVENT_OEMHOOK_MODEM_STATS_DATA_CLEAR, byteBuffer.array());
        if (bufRet == null) {
            log("------ Not Support to clear hydra data, sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        int i = bufRet.getInt();
        if (i != 0) {
            log("------ Fail to clear hydra data, ret = " + i + ", sub = " + sub + ", id = " + id + ", mNumPhones = " + mNumPhones);
            return false;
        }

        return true;
    }

    /**
     * Returns false on no hook, a null name, a null reply or a non-zero first int. The 1 passed
     * here is the only difference from closeModemStats, which passes 0.
     */
    public boolean startModemStats(String packageName) {
        log("startModemStats, mStatsClientId: " + mStatsClientId + ", packageName: " + packageName);

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        if (packageName == null) {
            log("packageName is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookHydraStatsSetSync(packageName, 1);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("startModemStats fail");
            return false;
        }

        return true;
    }

    /**
     * Mirrors startModemStats but sends 0 with the package name. Success again means a non-null
     * reply whose first int is 0.
     */
    public boolean closeModemStats(String packageName) {
        log("closeModemStats, mStatsClientId: " + mStatsClientId + ", packageName: " + packageName);

        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (packageName == null) {
            log("packageName is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookHydraStatsSetSync(packageName, 0);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("closeModemStats fail");
            return false;
        }

        return true;
    }

    /**
     * Uses the single-argument overload with value 2 and no package name. The same status rule
     * applies.
     */
    public boolean resetModemStats() {
        log("resetModemStats, mStatsClientId: " + mStatsClientId);

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookHydraStatsSetSync(2);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("resetModemStats fail");
            return false;
        }

        return true;
    }

    /**
     * Succeeds only when no id is held (mStatsClientId >= 10). A second call while an id is held
     * returns false without contacting the hook.
     */
    private boolean allocModemStatsId() {
        log("allocModemStatsId, old mStatsClientId: " + mStatsClientId + ", mHook = " + mHook);

        if (mStatsClientId < 10) {
            log("allocModemStatsId already done");
            return false;
        }

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookCommonMsgSync(MiRilHook.EVENT_OEMHOOK_MODEM_STATS_ID_ALLOC);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("EVENT_OEMHOOK_MODEM_STATS_ID_ALLOC fail");
            return false;
        }

        // The int after the status becomes the client id. Register, unregister and free all
        // require it to be below 10.
        mStatsClientId = bufRet.getInt();
        log("new mStatsClientId: " + mStatsClientId);
        return true;
    }

    /**
     * Needs both a held id and a live hook, so dispose must call this before clearing mHook. On
     * success the id returns to the 10 sentinel.
     */
    private boolean freeModemStatsId() {
        log("freeModemStatsId, mStatsClientId: " + mStatsClientId + ", mHook = " + mHook);

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }

        if(mHook == null){
            log("mHook is null");
            return false;
        }

        ByteBuffer bufRet = mHook.onHookCommonMsgSync(MiRilHook.EVENT_OEMHOOK_MODEM_STATS_ID_FREE, mStatsClientId);
        if (bufRet == null) {
            log("bufRet is null");
            return false;
        }

        int ret = bufRet.getInt();
        log("ret: " + ret);
        if (ret != 0) {
            log("EVENT_OEMHOOK_MODEM_STATS_ID_FREE fail");
            return false;
        }

        mStatsClientId = 10;
        return true;
    }

    /**
     * Requires a hook, an item and a held client id, checked in that order.
     */
    private boolean registerOemHookCallbackForMiBroadcastData(StatsParaBase item) {
        log("registerOemHookCallbackForMiBroadcastData, mHook = " + mHook + ", mStatsClientId = " + mStatsClientId + ", mPackageName = " + mPackageName + ", item = " + item);

        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (item == null) {
            log("item is null");
            return false;
        }

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }

        // The 8-byte payload is the client id followed by 1, in native order. It is passed with
        // the item's registrant, the indication action string and the item's mIndSub.
        byte[] register = new byte[8];
        ByteBuffer byteBuffer = ByteBuffer.wrap(register);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(mStatsClientId);
        byteBuffer.putInt(1);

        return mHook.registerOemHookRegistrant(item.mRegistrant, QUALCOMM_HYDRA_DATA_IND_BC_NAME, register, item.mIndSub);
    }

    /**
     * Checks the client id before the hook and the item, so with no id held it returns false even
     * for a valid item.
     */
    private boolean unRegisterOemHookCallbackForMiBroadcastData(StatsParaBase item) {
        log("unRegisterOemHookCallbackForMiBroadcastData, mHook = " + mHook + ", mStatsClientId = " + mStatsClientId + ", mPackageName = " + mPackageName);

        if (mStatsClientId >= 10) {
            log("mStatsClientId is not yet inited");
            return false;
        }

        if (mHook == null) {
            log("mHook is null");
            return false;
        }

        if (item == null) {
            log("item is null");
            return false;
        }

        return mHook.unRegisterOemHookRegistrant(item.mRegistrant);
    }

    /**
     * Returns true only when the property equals exactly "1"; any other value gives false.
     */
    private boolean getStatsGetPrintFlag() {
        String str = SystemProperties.get(PROP_PRINT_STATS);
        log("getStatsGetPrintFlag, str = " + str);

        if (PROP_PRINT_ON.equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses a radio technology indication and forwards it as a fixed 9-byte record.
     */
    public class StatsParaRegRadioTech extends StatsParaBase {
        private int mStackNum = 0;
        private int mRadioTech = 0xFFFF;

        public StatsParaRegRadioTech() {
            super(MODEM_STATS_DATA_ID_REG_RADIO_TECH);
        }

        /**
         * The radio technology int is read only when the leading byte count is positive. Otherwise
         * mRadioTech keeps its previous value, which starts at 0xFFFF.
         */
        protected void parseData(ByteBuffer buffer, int sub) {
            mStackNum = getByte(buffer, 0xFFFF);
            if (mStackNum > 0) {
                mRadioTech = getInt(buffer, 0xFFFF);
            }

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mStackNum " + mStackNum + ", mRadioTech " + mRadioTech);
        }

        /**
         * Stops before parsing when checkIndParam rejects the sub, so the fields are left
         * untouched.
         */
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 9 bytes = a 0 byte + int sub + int radio tech.
            byte[] data = new byte[9];
            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.put((byte)0);
            buffer.putInt(sub);
            buffer.putInt(mRadioTech);
            reportData(data);
        }
    }

    /**
     * Holds one record whose fields are read in sequence with the buffer-less getters and
     * refreshed through updateData.
     */
    public class StatsParaRfDpdt extends StatsParaBase {
        private int mVer = 0xFFFF;
        private int mAntNumber = 0xFFFF;
        private int mAntPath = 0xFFFF;
        private int mSigPath = 0xFFFF;
        private int mOldConfig = 0xFFFF;
        private int mNewConfig = 0xFFFF;

        public StatsParaRfDpdt() {
            super(100);
        }

        /**
         * Reads 8 bytes in this order: byte, byte, short, short, byte, byte. Reordering these
         * lines changes which bytes land in each field.
         */
        protected void parseData(int sub) {
            mVer = getByte(0xFFFF);
            mAntNumber = getByte(0xFFFF);
            mAntPath = getShort(0xFFFF);
            mSigPath = getShort(0xFFFF);
            mOldConfig = getByte(0xFFFF);
            mNewConfig = getByte(0xFFFF);

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mVer = " + mVer + ", mAntNumber = " +  mAntNumber + ", mAntPath = " + mAntPath
                + ", mSigPath = " +  mSigPath + ", mOldConfig = " + mOldConfig + ", mNewConfig = " +  mNewConfig);
        }

        /**
         * Like the other getters here, it calls updateData with sub 0 whatever the caller wants,
         * then returns the field.
         */
        public int getAntNumber() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mAntNumber;
        }

        public int getAntPath() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mAntPath;
        }

        public int getSigPath() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mSigPath;
        }

        public int getAntOldConfig() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mOldConfig;
        }

        public int getAntNewConfig() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mNewConfig;
        }
    }

    /**
     * Parses a cell info indication of 11 bytes and reports it with the sub appended.
     */
    public class StatsParaNrLteSmartGrantCellInfoReport extends StatsParaBase {

        private int mVersion = 0xFFFF;
        private byte event = 0x0F;
        private short pci = 0xFF;
        private int freq_band = 0xFFFF;


        public StatsParaNrLteSmartGrantCellInfoReport() {
            super(MODEM_STATS_DATA_ID_SMART_GRANT_CELL_INFO);
        }

        /**
         * Each getter receives the field's current value along with the buffer, starting with the
         * 0xFFFF, 0x0F and 0xFF initialisers. Read order is int, byte, short, int.
         */
        public void parseData(ByteBuffer buffer, int sub) {
            mVersion = getInt(buffer, mVersion);
            event = getByte(buffer, event);
            pci = getShort(buffer, pci);
            freq_band = getInt(buffer, freq_band);

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion
                    + ", event " + event + ", pci" + pci + ", freq_band" + freq_band);
        }

        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 15 bytes = int version (4) + byte event (1) + short pci (2) + int freq_band (4) +
            // int sub (4).
            byte[] data = new byte[15];
            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.putInt(mVersion);
            buffer.put(event);
            buffer.putShort(pci);
            buffer.putInt(freq_band);
            buffer.putInt(sub);
            reportData(data);
        }

        /**
         * Runs the base dispose first, then clearData after logging.
         */
        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Holds transmit power figures read in sequence, with the per-channel values scaled by a
     * divide by 10.
     */
    public class StatsParaRfTxPwr extends StatsParaBase {
        private int mPrach = 0xFFFF;
        private int mSrs = 0xFFFF;
        private int mPucch = 0xFFFF;
        private int mPusch = 0xFFFF;
        private int mIsInTraffic = 0xFFFF;
        private int mTxPwr = 0xFFFF;
        private int mPaGainState = 0xFFFF;

        public StatsParaRfTxPwr() {
            super(MODEM_STATS_DATA_ID_RF_TX_PWR);
        }

        /**
         * Read order is byte, int, byte, then four ints. The three leading fields are kept
         * unscaled.
         */
        protected void parseData(int sub) {
            mIsInTraffic = getByte(0xFFFF);
            mTxPwr = getInt(0xFFFF);
            mPaGainState = getByte(0xFFFF);

            mPrach = getInt(0xFFFF);
            // PRACH is divided only when it is neither Short.MIN_VALUE nor 0xFFFF. Integer
            // division truncates toward zero, so a raw -187 becomes -18.
            if ((Short.MIN_VALUE == mPrach) || (0xFFFF == mPrach)) {
                HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mPrach is invalid, mPrach = " +  mPrach);
            } else {
                mPrach /= 10;
            }

            // SRS, PUCCH and PUSCH are divided by 10 with the same exclusion, so their invalid
            // marker reaches the caller as it came.
            mSrs = divideUnlessInvalid(getInt(0xFFFF));
            mPucch = divideUnlessInvalid(getInt(0xFFFF));
            mPusch = divideUnlessInvalid(getInt(0xFFFF));

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mIsInTraffic = " + mIsInTraffic + ", mTxPwr = " +  mTxPwr + ", mPaGainState = " + mPaGainState
                + ", mPrach = " + mPrach + ", mSrs = " +  mSrs + ", mPucch = " + mPucch
                + ", mPusch = " + mPusch);
        }

        /**
         * Tenths to whole units, truncating toward zero; Short.MIN_VALUE and 0xFFFF are the
         * invalid markers and come back unchanged.
         */
        private int divideUnlessInvalid(int value) {
            if ((Short.MIN_VALUE == value) || (0xFFFF == value)) {
                return value;
            }
            return value / 10;
        }

        /**
         * Unlike the dual-path getters, this passes the caller's sub to updateData before
         * returning the scaled PUSCH value.
         */
        public int getPuschTx(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mPusch;
        }
    }

    public class StatsParaRr5gMacUlPhysicalChannelScheduleReport extends StatsParaBase {
        private int mVersion = 0xFFFF;
        private int mTxMode = 0xFFFF;

        public StatsParaRr5gMacUlPhysicalChannelScheduleReport() {
            super(146);
        }

        /**
         * Reads an int version followed by a single byte for the transmit mode.
         */
        protected void parseData(int sub) {
            mVersion = getInt(0xFFFF);
            mTxMode = getByte(0xFFFF);

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion
                    + ", mTxMode " + mTxMode);
        }

        public int getNr5gTxModeOfPusch(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(sub);
            return mTxMode;
        }
    }

    /**
     * Parses a 31-byte cell identity indication and reports it as 35 bytes.
     */
    public class StatsParaNr5gSubwayRecognition extends StatsParaBase {

        private int mVersion = 0x0F;
        private short mcc = 0x0F;
        private short mnc = 0x0F;
        private int tac = 0x0F;
        private long cell_id = 0x0F;
        private int dl_earfcn = 0x0F;
        private short pci = 0x0F;
        private int band = 0x0F;
        private byte scs = 0x0F;


        public StatsParaNr5gSubwayRecognition() {
            super(MODEM_STATS_DATA_ID_NR5G_SUBWAY_RECOGNITION);
        }

        /**
         * Read order is int, short, short, int, long, int, short, int, byte: 4+2+2+4+8+4+2+4+1 =
         * 31 bytes. The 0x0F initialisers are passed along with each read.
         */
        protected void parseData(ByteBuffer buffer, int sub) {
            mVersion = getInt(buffer, mVersion);
            mcc = getShort(buffer, mcc);
            mnc = getShort(buffer, mnc);
            tac = getInt(buffer, tac);
            cell_id = getLong(buffer, cell_id);
            dl_earfcn = getInt(buffer, dl_earfcn);
            pci = getShort(buffer, pci);
            band = getInt(buffer, band);
            scs = getByte(buffer, scs);

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion
                    + ", mcc " + mcc + ", mnc " + mnc + ", cell_id " + cell_id);
        }

        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 35 bytes = the 31 parsed bytes repacked in the same order, plus the int sub.
            byte[] data = new byte[35];
            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.putInt(mVersion);
            buffer.putShort(mcc);
            buffer.putShort(mnc);
            buffer.putInt(tac);
            buffer.putLong(cell_id);
            buffer.putInt(dl_earfcn);
            buffer.putShort(pci);
            buffer.putInt(band);
            buffer.put(scs);
            buffer.putInt(sub);
            reportData(data);
        }

        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Reads a single version byte and reports it with the sub.
     */
    public class StatsParaWcdmaBasementRecognition extends StatsParaBase {
        private byte mVersion = 0;

        public StatsParaWcdmaBasementRecognition() {
            super(MODEM_STATS_DATA_ID_WCDMA_BASEMENT_RECOGNITION);
        }

        protected void parseData(ByteBuffer buffer, int sub) {
            mVersion = getByte(buffer, mVersion);

            printData(buffer, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " +  mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " +  mIndSub + ", mId = " + mId);
                return;
            }

            parseData(mIndBuf, sub);

            // 5 bytes = byte version + int sub.
            byte[] data = new byte[5];

            ByteBuffer buffer = HydraDataManager.getBuffer(data);
            buffer.put(mVersion);
            buffer.putInt(sub);

            reportData(data);
        }

        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Order matters: clearIndResource and freeModemStatsId run while mHook is still set, because
     * freeModemStatsId returns false on a null hook. Afterwards mHook is null and mNumPhones is 0,
     * so every request method fails early until both are set again.
     */
    public void dispose() {
        log("dispose, mHook = " + mHook + ", mStatsClientId = " + mStatsClientId);

        clearIndResource();
        freeModemStatsId();
        mHook = null;
        mNumPhones = 0;
    }

    /**
     * A static helper, so the nested record classes can call it without a HydraDataManager
     * reference.
     */
    private static void getDataLog(String msg) {
        if (mGetDataLogPrintFlag) {
            log(msg);
        }
    }

    private static void indDataLog(String msg) {
        if (mIndDataLogPrintFlag) {
            log(msg);
        }
    }

    /**
     * The tag embeds the name returned for the current process, so lines from different processes
     * sharing this class can be told apart.
     */
    private static void log(String msg) {
        Log.d("HydraDataManager(" + ModemUtils.getCurProcessName(MiRilHook.getContext()) + ")", msg);
    }

    /*
     * Parses NR5G, LTE and GSM radio data through two kinds of nested class, all built on
     * StatsParaBase. The indication classes read mIndBuf in parseData, and reportIndData then writes
     * the same fields, in the same order, into a fixed-size array with the subscription index
     * appended, and hands it to reportData. The diagnostic log classes fill cached fields in
     * parseData(int) through base readers that take a fallback value. Their public getters call
     * updateData(sub) before returning those fields. In every parseData the read order follows the
     * data layout, so reordering reads shifts every later field.
     */
    /*
     * Nested stats classes that parse indication and diagnostic log data for NR5G, LTE and GSM
     * recognition and report or log the parsed values. In the diagnostic log classes 65535
     * (and 255 where a value was read as a byte or float) marks an invalid value.
     */

    /**
     * Holds one NR5G recognition indication, decoded field by field and then re-emitted in the
     * same layout.
     */
    public class StatsParaNr5gHsrRecognition extends StatsParaBase {

        /**
         * Four bytes wide here, where the single-byte mVersion of the other indication classes is
         * one, so the widths of all fields below must match the incoming layout exactly.
         */
        private int mVersion = 0;
        private short mcc = 0;
        private short mnc = 0;
        private int tac = 0;
        private long cell_id = 0;
        private int dl_earfcn = 0;
        private short pci = 0;
        private int band = 0;
        private byte scs = 0;

        public StatsParaNr5gHsrRecognition() {
            super(MODEM_STATS_DATA_ID_NR5G_HSR_RECOGNITION);
        }

        /**
         * Reads the fields strictly in declaration order, nine values totalling 31 bytes, and each
         * read picks up where the previous one ended. Each helper also receives the field's
         * current value, so the caller never gets a half-filled set of fields.
         */
        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getInt(bf, mVersion);
            mcc = getShort(bf, mcc);
            mnc = getShort(bf, mnc);
            tac = getInt(bf, tac);
            cell_id = getLong(bf, cell_id);
            dl_earfcn = getInt(bf, dl_earfcn);
            pci = getShort(bf, pci);
            band = getInt(bf, band);
            scs = getByte(bf, scs);
            // The log line is built only after every field is read, so it reflects the complete
            // parsed state for this sub.
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            // Rejects the call before touching mIndBuf, so a bad sub or a missing indication
            // leaves the previous field values untouched and nothing is reported.
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // 31 bytes of payload (4+2+2+4+8+4+2+4+1) plus 4 for the trailing int sub. Adding or
            // widening a field means changing this size, or the puts below run past the end of the
            // array.
            byte[] data = new byte[31 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.putInt(mVersion);
            buf.putShort(mcc);
            buf.putShort(mnc);
            buf.putInt(tac);
            buf.putLong(cell_id);
            buf.putInt(dl_earfcn);
            buf.putShort(pci);
            buf.putInt(band);
            buf.put(scs);
            // The subscription index always goes last, after the single-byte scs, so a reader of
            // the report finds it at offset 31.
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            // Base cleanup runs first. The log then shows mIndSub and mId as the base dispose left
            // them, and clearData runs last.
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Carries only a one-byte version, so the report is that byte followed by sub.
     */
    public class StatsParaNr5g22MimoError extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaNr5g22MimoError() {
            super(23);
        }

        /**
         * Only the version byte is consumed. printData receives the buffer as well, so any
         * remaining content still reaches the log.
         */
        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // One version byte plus the 4-byte sub gives 5 bytes. Here sub sits at offset 1.
            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            // Same teardown order as the other indication classes: base dispose, log, then
            // clearData.
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * LTE variant of the recognition indication. Its field widths differ from the NR5G one:
     * version is a byte, tac a short, and cell_id an int rather than a long.
     */
    public class StatsParaLteHsrRecognition extends StatsParaBase {

        private byte mVersion = 0;
        private short mcc = 0;
        private short mnc = 0;
        private short tac = 0;
        private int cell_id = 0;
        private int dl_earfcn = 0;
        private short pci = 0;
        private int band = 0;

        public StatsParaLteHsrRecognition() {
            super(264);
        }

        /**
         * Eight reads totalling 21 bytes (1+2+2+2+4+4+2+4). This order matches the puts in
         * reportIndData.
         */
        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            mcc = getShort(bf, mcc);
            mnc = getShort(bf, mnc);
            tac = getShort(bf, tac);
            cell_id = getInt(bf, cell_id);
            dl_earfcn = getInt(bf, dl_earfcn);
            pci = getShort(bf, pci);
            band = getInt(bf, band);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // 21 payload bytes plus the 4-byte sub gives 25. Any width change in parseData must be
            // reflected here and in the matching put.
            byte[] data = new byte[21 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putShort(mcc);
            buf.putShort(mnc);
            buf.putShort(tac);
            buf.putInt(cell_id);
            buf.putInt(dl_earfcn);
            buf.putShort(pci);
            buf.putInt(band);
            // Appended after band, so sub lands at offset 21 in the reported array.
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Event indication that carries nothing but a version byte, reported as version then sub.
     */
    public class StatsParaLteEventRecognition extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaLteEventRecognition() {
            super(226);
        }

        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            // Without this guard parseData would read a buffer that checkIndParam has not
            // validated for this sub.
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);

            // Same 5-byte layout as the other version-only indications: the byte at offset 0, the
            // int sub at offset 1.
            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Version-only LTE indication. It is reported the same way as the event and MIMO classes, and
     * only the constructor's id differs.
     */
    public class StatsParaLteBasementRecognition extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaLteBasementRecognition() {
            super(225);
        }

        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            // The parse must finish before the array is built, because the array is filled from
            // the fields parseData just set.
            parseData(mIndBuf, sub);

            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * GSM counterpart of the version-only indications, with the same parse, report and dispose
     * sequence.
     */
    public class StatsParaGsmBasementRecognition extends StatsParaBase {

        private byte mVersion = 0;

        public StatsParaGsmBasementRecognition() {
            super(223);
        }

        protected void parseData(ByteBuffer bf, int sub) {
            mVersion = getByte(bf, mVersion);
            printData(bf, getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub
                    + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        @Override
        public void reportIndData(int sub) {
            if (!checkIndParam(sub)) {
                log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            // Fills mVersion from mIndBuf. The next three lines copy it plus sub into a fresh
            // 5-byte array.
            parseData(mIndBuf, sub);

            byte[] data = new byte[1 + 4];
            ByteBuffer buf = getBuffer(data);
            buf.put(mVersion);
            buf.putInt(sub);
            reportData(data);
        }

        @Override
        public void dispose() {
            // Clears base state before this class's own data, matching every other class in this
            // file.
            super.dispose();
            log(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /**
     * Caches NR5G uplink PUSCH power figures from a diagnostic log. Every field starts at 65535,
     * so a getter called before any successful parse reports the invalid marker.
     */
    public class StatsParaDiagLogNr5gMacUlPhyPowerB8D2 extends StatsParaBase {

        private int mVer = 65535;
        private int mSubVer = 65535;
        private int mPuschTx = 65535;
        private int mPuschPathLoss = 65535;
        private int mPucchTx = 65535;
        private int mPucchPathLoss = 65535;

        public StatsParaDiagLogNr5gMacUlPhyPowerB8D2() {
            super(99);
        }

        @Override
        protected void parseData(int sub) {
            // Read order is int version, byte sub-version, then two shorts. mSubVer is consumed so
            // that the PUSCH values are taken from the right position, and it also appears in the
            // log.
            mVer = getInt(65535);
            mSubVer = getByte(65535);
            // A short value of 255 is later treated as invalid by the getter; any other value,
            // negative ones included, passes through unchanged.
            mPuschTx = getShort(65535);
            mPuschPathLoss = getShort(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mSubVer = " + mSubVer
                    + ", mPuschTx = " + mPuschTx + ", mPuschPathLoss = " + mPuschPathLoss
                    + ", mPucchTx = " + mPucchTx + ", mPucchPathLoss = " + mPucchPathLoss);
        }

        public int getNr5gPuschTx(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            // Refreshes the cached fields for sub before the read. If nothing new was parsed, the
            // last cached value is returned.
            updateData(sub);
            // Folds the byte-sized invalid marker into the common one: 255 returns 65535, and 23
            // returns 23.
            return 255 == mPuschTx
                    ? 65535 : mPuschTx;
        }

        public int getNr5gPuschPathLoss(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Same mapping as the Tx getter: 255 becomes 65535, and 65535 itself stays 65535.
            return 255 == mPuschPathLoss
                    ? 65535 : mPuschPathLoss;
        }

        public int getNr5gPucchTx(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Returns 65535 when the cached value is the 255 marker or still holds its initial
            // 65535.
            return 255 == mPucchTx
                    ? 65535 : mPucchTx;
        }

        public int getNr5gPucchPathLoss(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // As with the other getters, only the exact value 255 is remapped; 254 or 256 are
            // returned as is.
            return 255 == mPucchPathLoss
                    ? 65535 : mPucchPathLoss;
        }
    }

    /**
     * Caches NR5G uplink Tx power, MTPL and pathloss for PUSCH, PUCCH, SRS and PRACH. Each value
     * is read as a float and kept alongside a truncated int copy.
     */
    public class StatsParaDiagLogNr5gMacUlPhyPower extends StatsParaBase {

        private int mVer = 65535;
        private int mPuschTx = 65535;
        private int mPucchTx = 65535;
        private int mSrsTx = 65535;
        private int mPrachTx = 65535;
        private float mPuschTxFloat = 255.0F;
        private float mPucchTxFloat = 255.0F;
        private float mSrsTxFloat = 255.0F;
        private float mPrachTxFloat = 255.0F;
        private int mPuschMtpl = 65535;
        private int mPucchMtpl = 65535;
        private int mSrsMtpl = 65535;
        private int mPrachMtpl = 65535;
        private float mPuschMtplFloat = 255.0F;
        private float mPucchMtplFloat = 255.0F;
        private float mSrsMtplFloat = 255.0F;
        private float mPrachMtplFloat = 255.0F;
        private int mPuschPathloss = 65535;
        private int mPucchPathloss = 65535;
        private int mSrsPathloss = 65535;
        private int mPrachPathloss = 65535;
        private float mPuschPathlossFloat = 255.0F;
        private float mPucchPathlossFloat = 255.0F;
        private float mSrsPathlossFloat = 255.0F;
        private float mPrachPathlossFloat = 255.0F;

        public StatsParaDiagLogNr5gMacUlPhyPower() {
            super(90);
        }

        @Override
        protected void parseData(int sub) {
            // The version decides the whole layout. Only 0 is parsed; any other value skips all
            // twelve floats.
            mVer = getInt(65535);
            if (0 == mVer) {
                // Twelve floats are read in a fixed order: four Tx values, four MTPL values, then
                // four pathloss values, each group ordered PUSCH, PUCCH, SRS, PRACH.
                mPuschTxFloat = getFloat(255.0F);
                mPucchTxFloat = getFloat(255.0F);
                mSrsTxFloat = getFloat(255.0F);
                mPrachTxFloat = getFloat(255.0F);
                mPuschMtplFloat = getFloat(255.0F);
                mPucchMtplFloat = getFloat(255.0F);
                mSrsMtplFloat = getFloat(255.0F);
                mPrachMtplFloat = getFloat(255.0F);
                mPuschPathlossFloat = getFloat(255.0F);
                mPucchPathlossFloat = getFloat(255.0F);
                mSrsPathlossFloat = getFloat(255.0F);
                mPrachPathlossFloat = getFloat(255.0F);
                // A float equal to 255.0F is skipped, so the int copy keeps the value from the
                // previous parse, or 65535 if none. Otherwise the cast truncates toward zero:
                // 23.7F becomes 23 and -3.5F becomes -3.
                if (255.0F != mPuschTxFloat) {
                    mPuschTx = (int) mPuschTxFloat;
                }
                if (255.0F != mPucchTxFloat) {
                    mPucchTx = (int) mPucchTxFloat;
                }
                if (255.0F != mSrsTxFloat) {
                    mSrsTx = (int) mSrsTxFloat;
                }
                if (255.0F != mPrachTxFloat) {
                    mPrachTx = (int) mPrachTxFloat;
                }
                if (255.0F != mPuschMtplFloat) {
                    mPuschMtpl = (int) mPuschMtplFloat;
                }
                if (255.0F != mPucchMtplFloat) {
                    mPucchMtpl = (int) mPucchMtplFloat;
                }
                if (255.0F != mSrsMtplFloat) {
                    mSrsMtpl = (int) mSrsMtplFloat;
                }
                if (255.0F != mPrachMtplFloat) {
                    mPrachMtpl = (int) mPrachMtplFloat;
                }
                if (255.0F != mPuschPathlossFloat) {
                    mPuschPathloss = (int) mPuschPathlossFloat;
                }
                if (255.0F != mPucchPathlossFloat) {
                    mPucchPathloss = (int) mPucchPathlossFloat;
                }
                if (255.0F != mSrsPathlossFloat) {
                    mSrsPathloss = (int) mSrsPathlossFloat;
                }
                if (255.0F != mPrachPathlossFloat) {
                    mPrachPathloss = (int) mPrachPathlossFloat;
                }
            } else {
                // For an unsupported version the int copies are reset to the invalid marker, so
                // stale values from an earlier version-0 parse are not reported. The float fields
                // are left as they were.
                mPuschTx = 65535;
                mPucchTx = 65535;
                mSrsTx = 65535;
                mPrachTx = 65535;
                mPuschMtpl = 65535;
                mPucchMtpl = 65535;
                mSrsMtpl = 65535;
                mPrachMtpl = 65535;
                mPuschPathloss = 65535;
                mPucchPathloss = 65535;
                mSrsPathloss = 65535;
                mPrachPathloss = 65535;
            }
            // The log shows the int copies after conversion, not the raw floats.
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mPuschTx = " + mPuschTx
                    + ", mPucchTx = " + mPucchTx + ", mSrsTx = " + mSrsTx + ", mPrachTx = " + mPrachTx
                    + ", mPuschMtpl = " + mPuschMtpl + ", mPucchMtpl = " + mPucchMtpl
                    + ", mSrsMtpl = " + mSrsMtpl + ", mPrachMtpl = " + mPrachMtpl
                    + ", mPuschPathloss = " + mPuschPathloss + ", mPucchPathloss = " + mPucchPathloss
                    + ", mSrsPathloss = " + mSrsPathloss + ", mPrachPathloss = " + mPrachPathloss);
        }

        public int getNr5gPuschTx(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // The int copy can still equal 255 after conversion: a float of 255.4F is not the
            // 255.0F marker, but it truncates to 255, and this getter then reports 65535.
            return 255 == mPuschTx
                    ? 65535 : mPuschTx;
        }
    }

    /**
     * Caches the serving-beam RSRP and RSRQ as floats, with 65535.0F as the initial and fallback
     * value.
     */
    public class StatsParaDiagLogNr5gMacSrvBeam extends StatsParaBase {

        private int mVer = 65535;
        private float mRsrp = 65535.0F;
        private float mRsrq = 65535.0F;

        public StatsParaDiagLogNr5gMacSrvBeam() {
            super(91);
        }

        @Override
        protected void parseData(int sub) {
            // The int version is read but not checked, so both floats are always taken from the
            // positions that follow it.
            mVer = getInt(65535);
            mRsrp = getFloat(65535.0F);
            mRsrq = getFloat(65535.0F);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mRsrp = " + mRsrp + ", mRsrq = " + mRsrq);
        }

        public float getNr5gRsrp(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Returned as is, with no remapping: callers must compare against 65535.0F themselves
            // to detect an invalid value.
            return mRsrp;
        }

        public float getNr5gRsrq(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mRsrq;
        }
    }

    /**
     * Caches the timing advance from an NR5G RACH attempt log.
     */
    public class StatsParaDiagLogNr5gMacRachAttempt extends StatsParaBase {

        private int mVer = 65535;
        private int mTA = 65535;

        public StatsParaDiagLogNr5gMacRachAttempt() {
            super(86);
        }

        @Override
        protected void parseData(int sub) {
            mVer = getInt(65535);
            // The TA is read as a short after the int version, with 65535 as its fallback.
            mTA = getShort(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mTA = " + mTA);
        }

        public int getNr5gTA(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // Unlike the power getters, no 255 remapping is done, so a TA of 255 is returned as
            // 255.
            return mTA;
        }
    }

    /**
     * Caches PDSCH modulation, MCS and layer count, each read as a single byte after the int
     * version.
     */
    public class StatsParaDiagLogNr5gMacPdschStatus extends StatsParaBase {

        private int mVer = 65535;
        private int mMod = 65535;
        private int mMcs = 65535;
        private int mNumLayersCrnti = 65535;

        public StatsParaDiagLogNr5gMacPdschStatus() {
            super(87);
        }

        @Override
        protected void parseData(int sub) {
            mVer = getInt(65535);
            // Three consecutive bytes: modulation, MCS, then the number of layers for C-RNTI.
            mMod = getByte(65535);
            mMcs = getByte(65535);
            mNumLayersCrnti = getByte(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + sub + ", mVer = " + mVer + ", mMod = " + mMod
                    + ", mMcs = " + mMcs + ", mNumLayersCrnti = " + mNumLayersCrnti);
            // The check comes after the log, so the log shows the raw 0 while callers see 65535. A
            // layer count of 0 is treated as invalid.
            if (0 == mNumLayersCrnti) {
                mNumLayersCrnti = 65535;
            }
        }

        public int getNr5gPdschMod(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // The byte marker 255 maps to 65535. A modulation value of 2, for example, is returned
            // unchanged.
            return 255 == mMod
                    ? 65535 : mMod;
        }

        public int getNr5gPdschMcs(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // The same 255-to-65535 mapping is applied to MCS, so a valid MCS such as 27 passes
            // through.
            return 255 == mMcs
                    ? 65535 : mMcs;
        }

        public int getNr5gLayersNumForCrnti(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            // No 255 check here. Only the 0-to-65535 mapping from parseData applies, so a raw 255
            // is returned as 255.
            return mNumLayersCrnti;
        }
    }

    /*
     * Defines a set of inner record classes that extend StatsParaBase, each reading one fixed sequence
     * of numbers in its parseData override and exposing some of them through getters. Every getter
     * logs the call with the subscription index, calls updateData(subIdx), then returns the fields as
     * last stored; only parseData assigns them, so before any parse they hold their initial values.
     * Several getters turn a raw 255 into 65535. The LTE serving-measurement record also derives
     * best-of-four-antenna values and packs its readings into a native-order ByteBuffer. The inner
     * classes are not static, so creating one needs an enclosing HydraDataManager instance.
     */

    /**
     * Record with a version, downlink and uplink MCS, and an RB count; every field starts at
     * 65535, the same value passed to each read.
     */
    public class StatsParaDiagLogNr5gMacDciInfo extends StatsParaBase {
        private int mVer = 65535;
        private int mMcsDL = 65535;
        private int mMcsUL = 65535;
        private int mRbNum = 65535;

        public StatsParaDiagLogNr5gMacDciInfo() {
            // Passes this record's fixed number to the base constructor; each record class in this
            // file passes a different one.
            super(85);
        }

        @Override
        protected void parseData(int subIdx) {
            // The reads carry no offset, so their order decides which value each field receives;
            // keep it in step with the record layout when adding or moving fields.
            mVer = getInt(65535);
            // A short read stored in an int field; the two MCS values are read back to back
            // between the two int reads.
            mMcsDL = getShort(65535);
            mMcsUL = getShort(65535);
            mRbNum = getInt(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer + ", mMcsDL = " + mMcsDL
                    + ", mMcsUL = " + mMcsUL + ", mRbNum = " + mRbNum);
        }

        /**
         * Calls updateData first so the value returned is whatever the most recent parseData
         * stored, not a value cached before the refresh.
         */
        public int getNr5gDlMcs(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mMcsDL;
        }

        public int getNr5gUlMcs(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mMcsUL;
        }

        /**
         * Returns the RB count read as an int, with no 255 mapping, unlike the CSF getters below.
         */
        public int getNr5gRbNum(int subIdx)
        {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mRbNum;
        }
    }

    /**
     * Record with a version followed by four single-byte CSF values; only RI and CQI have getters,
     * and both map a raw 255 to 65535.
     */
    public class StatsParaDiagLogNr5gMacCsfReport extends StatsParaBase {
        private int mVer = 65535;
        private int mMetricsRi = 65535;
        private int mMetricsCqi = 65535;
        private int mBitwidthRi = 65535;
        private int mBitwidthCqi = 65535;

        public StatsParaDiagLogNr5gMacCsfReport() {
            super(89);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getInt(65535);
            // Four consecutive byte reads; reordering them would swap RI, CQI and bit-width
            // values.
            mMetricsRi = getByte(65535);
            mMetricsCqi = getByte(65535);
            mBitwidthRi = getByte(65535);
            mBitwidthCqi = getByte(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mMetricsRi = " + mMetricsRi
                    + ", mMetricsCqi = " + mMetricsCqi
                    + ", mBitwidthRi = " + mBitwidthRi
                    + ", mBitwidthCqi = " + mBitwidthCqi
            );
        }

        // A raw value of 255 is reported as 65535
        public int getNr5gRI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return (255 == mMetricsRi) ? 65535 : mMetricsRi;
        }

        public int getNr5gCQI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Same mapping as getNr5gRI: a raw CQI of 12 returns 12, a raw 255 returns 65535.
            return (255 == mMetricsCqi) ? 65535 : mMetricsCqi;
        }
    }

    /**
     * Record with a version, a float BLER and a long transport-block byte count.
     */
    public class StatsParaDiagLogNr5gMacPdschStats extends StatsParaBase {
        private int mVer = 65535;
        private float mBler = -1.0F;
        private long mTbBytes = 0;

        public StatsParaDiagLogNr5gMacPdschStats() {
            super(88);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getInt(65535);
            // BLER uses -1.0F both as its initial value and as the argument to the read, not 65535
            // like the int fields.
            mBler = getFloat(-1.0F);
            mTbBytes = getLong(-1L);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mBler = " + mBler
                    + ", mTbBytes = " + mTbBytes);
        }

        public float getNr5gBler(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mBler;
        }

        public long getNr5gTbBytes(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mTbBytes;
        }
    }

    /**
     * Record with a version, a short BSR index and a full-scheduling ratio that is stored rounded
     * to two decimals.
     */
    public class StatsParaDiagLogNr5gL2UlTb extends StatsParaBase {
        private int mVer = 65535;
        private int mSBsrIdx = 65535;
        private float mFullSchedulingSubframeRatio = -1.0F;
        /**
         * Package-private and left holding the unrounded ratio after each parse.
         */
        BigDecimal mBd = null;

        public StatsParaDiagLogNr5gL2UlTb() {
            super(115);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getInt(65535);
            mSBsrIdx = getShort(65535);
            // new BigDecimal(float) widens to double and keeps the exact binary value, so the
            // rounding below works on that exact value rather than on its printed form.
            mBd = new BigDecimal(getFloat(-1.0F));
            // Rounded to two decimal places
            mFullSchedulingSubframeRatio = (float) (mBd.setScale(2, BigDecimal.ROUND_HALF_UP)).floatValue();
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mSBsrIdx = " + mSBsrIdx
                    + ", mFullSchedulingSubframeRatio = " + mFullSchedulingSubframeRatio
            );
        }

        public int getNr5gShortBsrIdx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // The BSR index is read as a short but mapped only when it equals exactly 255; 254 or
            // 256 pass through unchanged.
            return (255 == mSBsrIdx) ? 65535 : mSBsrIdx;
        }

        public float getNr5gFullSchSfnRatio(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mFullSchedulingSubframeRatio;
        }
    }

    /**
     * Record of four single-byte values: version, RI and two CQI values.
     */
    public class StatsParaDiagLogLtePuschCsf extends StatsParaBase {
        private int mVer = 65535;
        private int mRI = 65535;
        private int mCQI0 = 65535;
        private int mCQI1 = 65535;

        public StatsParaDiagLogLtePuschCsf() {
            super(84);
        }

        @Override
        protected void parseData(int subIdx) {
            // Unlike the NR records, even the version is read as a single byte here.
            mVer = getByte(65535);
            mRI = getByte(65535);
            mCQI0 = getByte(65535);
            mCQI1 = getByte(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mRI = " + mRI
                    + ", mCQI0 = " + mCQI0
                    + ", mCQI1 = " + mCQI1
            );
        }

        public int getLteRI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mRI;
        }

        /**
         * Returns only the first CQI value; mCQI1 is parsed and logged but has no getter.
         */
        public int getLteCQI(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mCQI0;
        }
    }

    /**
     * Record of serving-cell identity and per-antenna RSRP, RSRQ, RSSI and SNR for four receive
     * paths, plus averages, from which the best valid value per metric is derived.
     */
    public class StatsParaDiagLogLteSrvMeas extends StatsParaBase {
        private int mVer = 65535;
        private int mVerSsmr = 65535;
        private int mEarfcn = 65535;
        private int mPci = 65535;
        private int mIsSrvCell = 65535;
        private int mRxValid = 65535;
        /**
         * Per-antenna floats start at 65535.0F, which the final-value selection in parseData
         * treats as not a reading and skips.
         */
        private float mRsrpRx0 = 65535.0F;
        private float mRsrqRx0 = 65535.0F;
        private float mRssiRx0 = 65535.0F;
        private float mSnrRx0 = 65535.0F;
        private float mRsrpRx1 = 65535.0F;
        private float mRsrqRx1 = 65535.0F;
        private float mRssiRx1 = 65535.0F;
        private float mSnrRx1 = 65535.0F;
        private float mRsrpRx2 = 65535.0F;
        private float mRsrqRx2 = 65535.0F;
        private float mRssiRx2 = 65535.0F;
        private float mSnrRx2 = 65535.0F;
        private float mRsrpRx3 = 65535.0F;
        private float mRsrqRx3 = 65535.0F;
        private float mRssiRx3 = 65535.0F;
        private float mSnrRx3 = 65535.0F;
        private float mAvgRsrp = 65535.0F;
        private float mAvgRsrq = 65535.0F;
        private float mMaxRssi = 65535.0F;
        /**
         * The three final values start at -388, the floor the selection must beat; they stay -388
         * when no antenna qualifies.
         */
        private float mFinalRsrp = -388;
        private float mFinalRsrq = -388;
        private float mFinalSnr = -388;

        public StatsParaDiagLogLteSrvMeas() {
            super(82);
        }

        @Override
        protected void parseData(int subIdx) {
            // The first six values use mixed widths (byte, byte, int, short, byte, short) before
            // the nineteen floats, so each read must match its field's width.
            mVer = getByte(65535);
            mVerSsmr = getByte(65535);
            mEarfcn = getInt(65535);
            mPci = getShort(65535);

            mIsSrvCell = getByte(65535);
            mRxValid = getShort(65535);
            mRsrpRx0 = getFloat(65535.0F);
            mRsrqRx0 = getFloat(65535.0F);
            mRssiRx0 = getFloat(65535.0F);
            mSnrRx0 = getFloat(65535.0F);
            mRsrpRx1 = getFloat(65535.0F);
            mRsrqRx1 = getFloat(65535.0F);
            mRssiRx1 = getFloat(65535.0F);
            mSnrRx1 = getFloat(65535.0F);
            mRsrpRx2 = getFloat(65535.0F);
            mRsrqRx2 = getFloat(65535.0F);
            mRssiRx2 = getFloat(65535.0F);
            mSnrRx2 = getFloat(65535.0F);
            mRsrpRx3 = getFloat(65535.0F);
            mRsrqRx3 = getFloat(65535.0F);
            mRssiRx3 = getFloat(65535.0F);
            mSnrRx3 = getFloat(65535.0F);
            mAvgRsrp = getFloat(65535.0F);
            mAvgRsrq = getFloat(65535.0F);
            mMaxRssi = getFloat(65535.0F);
            // Reset on every parse so a larger value from an earlier parse cannot survive the
            // comparisons below.
            mFinalRsrp = -388;
            /*
             * The final values are the largest valid per-antenna values
             */
            if (mRsrpRx0 > mFinalRsrp && 65535.0F != mRsrpRx0) {
                mFinalRsrp = mRsrpRx0;
            }
            if (mRsrpRx1 > mFinalRsrp && 65535.0F != mRsrpRx1) {
                mFinalRsrp = mRsrpRx1;
            }
            if (mRsrpRx2 > mFinalRsrp && 65535.0F != mRsrpRx2) {
                mFinalRsrp = mRsrpRx2;
            }
            if (mRsrpRx3 > mFinalRsrp && 65535.0F != mRsrpRx3) {
                mFinalRsrp = mRsrpRx3;
            }
            // RSRQ uses the same reset-then-keep-largest-valid rule as RSRP.
            mFinalRsrq = -388;
            if (mRsrqRx0 > mFinalRsrq && 65535.0F != mRsrqRx0) {
                mFinalRsrq = mRsrqRx0;
            }
            if (mRsrqRx1 > mFinalRsrq && 65535.0F != mRsrqRx1) {
                mFinalRsrq = mRsrqRx1;
            }
            if (mRsrqRx2 > mFinalRsrq && 65535.0F != mRsrqRx2) {
                mFinalRsrq = mRsrqRx2;
            }
            if (mRsrqRx3 > mFinalRsrq && 65535.0F != mRsrqRx3) {
                mFinalRsrq = mRsrqRx3;
            }

            // SNR follows the same rule; with all four antennas at 65535.0F the result stays -388.
            mFinalSnr = -388;
            if (mSnrRx0 > mFinalSnr && 65535.0F != mSnrRx0) {
                mFinalSnr = mSnrRx0;
            }
            if (mSnrRx1 > mFinalSnr && 65535.0F != mSnrRx1) {
                mFinalSnr = mSnrRx1;
            }
            if (mSnrRx2 > mFinalSnr && 65535.0F != mSnrRx2) {
                mFinalSnr = mSnrRx2;
            }
            if (mSnrRx3 > mFinalSnr && 65535.0F != mSnrRx3) {
                mFinalSnr = mSnrRx3;
            }
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mVerSsmr = " + mVerSsmr
                    + ", mEarfcn = " + mEarfcn
                    + ", mPci = " + mPci
                    + ", mIsSrvCell = " + mIsSrvCell
                    + ", mRxValid = " + mRxValid
                    + ", mRsrpRx0 = " + mRsrpRx0
                    + ", mRsrqRx0 = " + mRsrqRx0
                    + ", mRssiRx0 = " + mRssiRx0
                    + ", mSnrRx0 = " + mSnrRx0
                    + ", mRsrpRx1 = " + mRsrpRx1
                    + ", mRsrqRx1 = " + mRsrqRx1
                    + ", mRssiRx1 = " + mRssiRx1
                    + ", mSnrRx1 = " + mSnrRx1
                    + ", mRsrpRx2 = " + mRsrpRx2
                    + ", mRsrqRx2 = " + mRsrqRx2
                    + ", mRssiRx2 = " + mRssiRx2
                    + ", mSnrRx2 = " + mSnrRx2
                    + ", mRsrpRx3 = " + mRsrpRx3
                    + ", mRsrqRx3 = " + mRsrqRx3
                    + ", mRssiRx3 = " + mRssiRx3
                    + ", mSnrRx3 = " + mSnrRx3
                    + ", mAvgRsrp = " + mAvgRsrp
                    + ", mAvgRsrq = " + mAvgRsrq
                    + ", mMaxRssi = " + mMaxRssi
                    + ", mFinalRsrp = " + mFinalRsrp);
        }

        /**
         * Returns the EARFCN read as an int, with no 255 mapping.
         */
        public int getLteEarfcn(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mEarfcn;
        }

        public int getLtePci(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mPci;
        }

        /**
         * Packs a fixed layout in native byte order: a zero byte, mRxValid as a four-byte int,
         * four RSRP, four RSSI, the max RSSI, four SNR, the three final values, then the PCI as a
         * four-byte int.
         */
        public ByteBuffer getLteMeasInfo(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // The writes fill 1 + 4 + 16 * 4 + 4 = 73 bytes of the 90 allocated; the remaining 17
            // stay zero.
            ByteBuffer buffer = ByteBuffer.allocate(90);
            buffer.order(ByteOrder.nativeOrder());
            buffer.put((byte) 0);
            // mRxValid was read as a short but is written as a full four-byte int here.
            buffer.putInt(mRxValid);
            buffer.putFloat(mRsrpRx0);
            buffer.putFloat(mRsrpRx1);
            buffer.putFloat(mRsrpRx2);
            buffer.putFloat(mRsrpRx3);
            buffer.putFloat(mRssiRx0);
            buffer.putFloat(mRssiRx1);
            buffer.putFloat(mRssiRx2);
            buffer.putFloat(mRssiRx3);
            buffer.putFloat(mMaxRssi);
            buffer.putFloat(mSnrRx0);
            buffer.putFloat(mSnrRx1);
            buffer.putFloat(mSnrRx2);
            buffer.putFloat(mSnrRx3);
            buffer.putFloat(mFinalRsrp);
            buffer.putFloat(mFinalRsrq);
            buffer.putFloat(mFinalSnr);
            buffer.putInt(mPci);
            // Wrapping the backing array gives a buffer at position 0 with limit 90, so a reader
            // sees every byte from the start; the order is set again because a wrapped buffer
            // starts big-endian.
            ByteBuffer resultBuffer = ByteBuffer.wrap(buffer.array());
            resultBuffer.order(ByteOrder.nativeOrder());
            return resultBuffer;
        }
    }

    /**
     * Record of single-byte version, PUCCH and PUSCH TX and PUSCH modulation, then short PUSCH BN
     * and MCS values.
     */
    public class StatsParaDiagLogLteTxPower extends StatsParaBase {
        private int mVer = 65535;
        private int mPucchTx = 65535;
        private int mPuschTx = 65535;
        private int mPuschMod = 65535;
        private int mPuschBN = 65535;
        private int mPuschMcs = 65535;

        public StatsParaDiagLogLteTxPower() {
            super(83);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getByte(65535);
            mPucchTx = getByte(65535);
            mPuschTx = getByte(65535);
            mPuschMod = getByte(65535);
            // The last two values are shorts while the four before them are bytes.
            mPuschBN = getShort(65535);
            mPuschMcs = getShort(65535);
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mPucchTx = " + mPucchTx
                    + ", mPuschTx = " + mPuschTx
                    + ", mPuschMod = " + mPuschMod
                    + ", mPuschBN = " + mPuschBN
                    + ", mPuschMcs = " + mPuschMcs
            );
        }

        public int getLtePuschTx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return (255 == mPuschTx) ? 65535 : mPuschTx;
        }

        public int getLtePuschMod(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return (255 == mPuschMod) ? 65535 : mPuschMod;
        }

        public int getLtePuschMcs(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // The MCS comes from a short read, yet only a value of exactly 255 is mapped to 65535.
            return (255 == mPuschMcs) ? 65535 : mPuschMcs;
        }
    }

    /**
     * Record of a byte version, a short PUSCH TX value and a byte downlink path loss.
     */
    public class StatsParaDiagLogLteTxPowerB16E extends StatsParaBase {
        private int mVer = 65535;
        private int mPuschTx = 65535;
        private int mDlPathLoss = 65535;

        public StatsParaDiagLogLteTxPowerB16E() {
            super(98);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getByte(65535);
            // Short between two byte reads; this width differs from the byte PUSCH TX read in
            // StatsParaDiagLogLteTxPower.
            mPuschTx = getShort(65535);
            mDlPathLoss = getByte(65535);

            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mPuschTx = " + mPuschTx
                    + ", mDlPathLoss = " + mDlPathLoss
            );
        }

        public int getLtePuschTx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Returns the raw value; this record's getters apply no 255 mapping, unlike the
            // sibling records.
            return mPuschTx;
        }

        public int getLtePuschPathLoss(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            return mDlPathLoss;
        }
    }

    /**
     * Same byte, short, byte layout as StatsParaDiagLogLteTxPowerB16E, holding PUCCH TX in place
     * of PUSCH TX.
     */
    public class StatsParaDiagLogLteTxPowerB16F extends StatsParaBase {
        private int mVer = 65535;
        private int mPucchTx = 65535;
        private int mDlPathLoss = 65535;

        public StatsParaDiagLogLteTxPowerB16F() {
            super(128);
        }

        @Override
        protected void parseData(int subIdx) {
            mVer = getByte(65535);
            mPucchTx = getShort(65535);
            mDlPathLoss = getByte(65535);

            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName()
                    + ", sub = " + subIdx + ", mVer = " + mVer
                    + ", mPucchTx = " + mPucchTx
                    + ", mDlPathLoss = " + mDlPathLoss
            );
        }

        public int getLtePucchTx(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Maps a raw 255 to 65535; e.g. raw 20 returns 20.
            return (255 == mPucchTx) ? 65535 : mPucchTx;
        }

        public int getLtePucchPathLoss(int subIdx) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subIdx);
            updateData(subIdx);
            // Path loss gets the same 255 mapping here, while the B16E record returns its path
            // loss unmapped.
            return (255 == mDlPathLoss) ? 65535 : mDlPathLoss;
        }
    }

    /*
     * Reads modem statistics records through the enclosing manager, decodes them into typed fields,
     * and forwards unsolicited indications to a registered Android Handler. Each record type is an
     * inner class, so it must be created from a manager instance, and it calls that instance's
     * getHydraData, clearHydraData, addIndItem and removeIndItem. A query goes through updateData,
     * which fetches a ByteBuffer for a subscription (0 or 1) and stores it in mBuf. The subclass's
     * parseData then reads fixed fields from that buffer in order. Indications take a separate path: a
     * buffer in mIndBuf is checked, parsed, repacked and sent to the Registrant set by addItem.
     */

    /**
     * Holds the common state for one record id: the fetched buffers per subscription, the
     * indication buffer with its Handler target, and null-tolerant readers that consume a buffer
     * in sequence. Subclasses override parseData to read their layout and reportIndData to forward
     * indications; the base versions only log.
     */
    public class StatsParaBase {
        private static final int STATS_REQUEST_TYPE_TIMESTAMP = 1;

        /**
         * Record id sent with every fetch and clear; subclasses replace it through the
         * constructor.
         */
        public int mId = MODEM_STATS_DATA_ID_MAX;
        public boolean mReg = false;
        /**
         * Target for reportData; it is null until addItem and again after removeItem or dispose,
         * and reports are dropped while it is null.
         */
        protected Registrant mRegistrant = null;
        /**
         * Buffer holding an unsolicited indication, read by reportIndData; checkIndParam refuses
         * to report while it is null.
         */
        public ByteBuffer mIndBuf = null;
        /**
         * Buffer from the most recent getData for any subscription; the one-argument readers, and
         * so every parseData, read from it.
         */
        public ByteBuffer mBuf = null;
        public ByteBuffer mBuf0 = null;
        public ByteBuffer mBuf1 = null;
        /**
         * Subscription that indications are accepted from: 0 or 1 restricts reports to that one,
         * while 2 or more accepts both and makes clearData clear both.
         */
        public int mIndSub = 2;
        /* parse data para */
        public byte mByte = 0;
        public Short mShort = 0;
        public int mInt = 0;
        public long mLong = 0;
        public float mFloat = (float)0.0;
        public double mDouble = (double)0.0;

        public void reportIndData(int sub) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", Not support to parse and report ind data, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
        }

        public StatsParaBase() {
        }

        /**
         * Keeps mIndSub at 2, so both subscriptions are accepted and cleared; the log prints the
         * old defaults before mId is overwritten.
         */
        public StatsParaBase(int id) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId + ", id = " + id);
            mId = id;
        }

        public StatsParaBase(int indSub, int id) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId + ", sub = " + indSub + ", id = " +id);
            mIndSub = indSub;
            mId = id;
        }

        // Request payload: request type followed by the timestamp
        protected byte[] getRequestBytesTimestamp(long timestamp) {
            // 12 bytes: 4 for the int request type and 8 for the long timestamp, filled through
            // the buffer from ModemUtils.getBuffer.
            byte[] requestBytes = new byte[12];
            ByteBuffer requestData = ModemUtils.getBuffer(requestBytes);
            requestData.putInt(STATS_REQUEST_TYPE_TIMESTAMP);
            requestData.putLong(timestamp);
            return requestBytes;
        }

        /**
         * The one-argument readers read mBuf, so parseData must run right after getData, before
         * any other fetch replaces mBuf.
         */
        protected byte getByte(byte defaultVal) {
            return getByte(mBuf, defaultVal);
        }

        protected int getByte(int defaultVal) {
            return getByte(mBuf, defaultVal);
        }

        protected short getShort(short defaultVal) {
            return getShort(mBuf, defaultVal);
        }

        protected int getShort(int defaultVal) {
            return getShort(mBuf, defaultVal);
        }

        protected int getInt(int defaultVal) {
            return getInt(mBuf, defaultVal);
        }

        protected long getLong(long defaultVal) {
            return getLong(mBuf, defaultVal);
        }

        protected float getFloat(float defaultVal) {
            return getFloat(mBuf, defaultVal);
        }

        protected double getDouble(double defaultVal) {
            return getDouble(mBuf, defaultVal);
        }

        /**
         * Each read consumes bytes at the buffer's position, so the order of calls in parseData
         * must match the record layout. A null buffer returns defaultVal and consumes nothing; a
         * buffer that is too short throws, and updateData catches that.
         */
        protected byte getByte(ByteBuffer data, byte defaultVal) {
            byte res = defaultVal;
            if (null != data) {
                res = data.get();
            }
            return res;
        }

        /**
         * The byte is sign-extended to int, so a raw 0x80 becomes -128, not 128.
         */
        protected int getByte(ByteBuffer data, int defaultVal) {
            int res = defaultVal;
            if (null != data) {
                res = data.get();
            }
            return res;
        }

        protected short getShort(ByteBuffer data, short defaultVal) {
            short res = defaultVal;
            if (null != data) {
                res = data.getShort();
            }
            return res;
        }

        /**
         * Shorts are sign-extended the same way: a raw 0xFFFF gives -1.
         */
        protected int getShort(ByteBuffer data, int defaultVal) {
            int res = defaultVal;
            if (null != data) {
                res = data.getShort();
            }
            return res;
        }

        protected int getInt(ByteBuffer data, int defaultVal) {
            int res = defaultVal;
            if (null != data) {
                res = data.getInt();
            }
            return res;
        }

        protected long getLong(ByteBuffer data, long defaultVal) {
            long res = defaultVal;
            if (null != data) {
                res = data.getLong();
            }
            return res;
        }

        protected float getFloat(ByteBuffer data, float defaultVal) {
            float res = defaultVal;
            if (null != data) {
                res = data.getFloat();
            }
            return res;
        }

        protected double getDouble(ByteBuffer data, double defaultVal) {
            double res = defaultVal;
            if (null != data) {
                res = data.getDouble();
            }
            return res;
        }

        /**
         * Picks the log by reference identity: the buffer that is the current mBuf goes to
         * getDataLog, and any other, such as mIndBuf, goes to indDataLog.
         */
        protected void printData(ByteBuffer data, String prefix) {
            if (mBuf == data) {
                HydraDataManager.getDataLog(prefix);
            } else {
                HydraDataManager.indDataLog(prefix);
            }
        }

        protected void parseData(int sub) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", wont parse data, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
        }

        protected void getData(int sub) {
            getData(sub, mId, null);
        }

        protected void getData(int sub, int id) {
            getData(sub, id, null);
        }

        /**
         * mBuf always takes the new buffer, even for an invalid sub, so parseData reads it; mBuf0
         * and mBuf1 keep a per-subscription reference only for sub 0 and 1. A null result from
         * getHydraData is stored as well, and the parsers then fall back to their defaults.
         */
        protected void getData(int sub, int id, byte[] bytes) {
            ByteBuffer buf = HydraDataManager.this.getHydraData(sub, id, bytes);
            mBuf = buf;
            if (0 == sub) {
                mBuf0 = buf;
            } else if (1 == sub) {
                mBuf1 = buf;
            } else {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub is invalid, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
            }
        }

        /**
         * The fetch must come before the parse, because parseData reads the mBuf that getData
         * sets.
         */
        protected void getAndParseData(int sub) {
            getData(sub);
            parseData(sub);
        }

        /**
         * Passes bytes as the request payload, for example from getRequestBytesTimestamp, together
         * with this record's mId.
         */
        protected void getAndParseData(int sub, byte[] bytes) {
            getData(sub, mId, bytes);
            parseData(sub);
        }

        /**
         * Entry point for the getters. Any exception from the fetch, or from reading past the end
         * of the buffer, is logged and swallowed. The getter then returns the fields set before
         * the failure and the earlier values for the rest.
         */
        protected void updateData(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);;
            try {
                getAndParseData(sub);
            } catch (Exception e) {
                HydraDataManager.log("Happen Exception, " + ", sub = " + sub);
                HydraDataManager.log("Exception info: " + e);
                e.printStackTrace();
            }
        }

        protected void updateData(int sub, byte[] bytes) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId + ", request = " + bytes);;
            try {
                getAndParseData(sub, bytes);
            } catch (Exception e) {
                HydraDataManager.log("Happen Exception, " + ", sub = " + sub);
                HydraDataManager.log("Exception info: " + e);
                e.printStackTrace();
            }
        }

        /**
         * Returns the manager's result, or false when the clear throws.
         */
        protected boolean clearData(int sub, int id) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", id = " + id + ", mIndSub = " + mIndSub + ", mId = " + mId);;
            try {
                return HydraDataManager.this.clearHydraData(sub, id);
            } catch (Exception e) {
                HydraDataManager.log("Happen Exception, " + ", sub = " + sub);
                HydraDataManager.log("Exception info: " + e);
                e.printStackTrace();
            }
            return false;
        }

        /**
         * With mIndSub at 2 or more, both subscriptions are cleared; otherwise only mIndSub is, so
         * mIndSub 1 clears only sub 1.
         */
        protected void clearData() {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            if (mIndSub >= 2) {
                clearData(0, mId);
                clearData(1, mId);
            } else {
                clearData(mIndSub, mId);
            }
        }

        /**
         * Wraps data as the result of an AsyncResult with no user object and no exception, and
         * hands it to the Registrant. The Registrant delivers it to the Handler with the what and
         * object given to addItem. A missing target or missing data is logged and dropped.
         */
        protected void reportData(byte[] data) {
            if (null == mRegistrant) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mRegistrant is null, mIndSub = " + mIndSub + ", mId = " + mId);;
                return;
            }
            if (null == data) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", data is null, mIndSub = " + mIndSub + ", mId = " + mId);;
                return;
            }

            AsyncResult ar = new AsyncResult(null, data, null);
            mRegistrant.notifyRegistrant(ar);
        }

        /**
         * Any earlier target is removed first, including its registration with the manager, so one
         * object never holds two Registrants; the new one is then registered for indSub. The
         * return value comes from the manager, and mRegistrant stays set even when that returns
         * false.
         */
        public boolean addItem(int indSub, Handler h, int what, Object o) {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indSub + ", mIndSub = " + mIndSub + ", mId = " + mId + ", hdl = " + h + ", what = " + what + ", obj = " + o);;
            if (null == h) {
                HydraDataManager.log("addItem, hdl is null");
                return false;
            }
            if (null != mRegistrant) {
                HydraDataManager.log("addItem, mRegistrant is exsit, removeItem at first.");
                removeItem();
            }
            mRegistrant = new Registrant(h, what, o);
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mRegistrant = " + mRegistrant);;
            return HydraDataManager.this.addIndItem(indSub, this);
        }

        /**
         * mRegistrant is cleared whatever the manager returns, so reportData stops delivering even
         * if the manager still lists this object.
         */
        public boolean removeItem() {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mRegistrant = " + mRegistrant);;
            boolean res = false;
            res = HydraDataManager.this.removeIndItem(this);
            mRegistrant = null;
            return res;
        }

        /**
         * Clears and drops the Registrant only; it does not call removeIndItem.
         */
        public void dispose() {
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);;
            if (null != mRegistrant) {
                mRegistrant.clear();
                mRegistrant = null;
            }
        }

        /**
         * Accepts sub only when it is 0 or 1 and, if mIndSub is below 2, equal to mIndSub; it then
         * requires an indication buffer and a target. For example, mIndSub 1 with sub 0 fails,
         * mIndSub 2 with sub 0 passes, and sub 2 always fails.
         */
        protected boolean checkIndParam(int sub) {
            boolean invalid = false;
            if (mIndSub < 2 && mIndSub != sub) {
                invalid = true;
            }
            if (0 != sub && 1 != sub) {
                invalid = true;
            }
            if (invalid) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub is invalid, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return false;
            }
            if (null == mIndBuf) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndBuf is null, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);;
                return false;
            }
            if (null == mRegistrant) {
                HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mRegistrant is null, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);;
                return false;
            }
            return true;
        }
    }

    /**
     * Cell-info record of 7 bytes, read as an int, a short and a byte.
     */
    public class StatsParaDiagEventNr5gRrcCellInfo extends StatsParaBase{
        /**
         * 0xFFFF marks a value not yet read; it is also what a null buffer yields.
         */
        private int mSsbFreq = 0xFFFF;
        private int mPci = 0xFFFF;
        private int mBandWidth = 0xFFFF;
        public StatsParaDiagEventNr5gRrcCellInfo() {
            super(92);
        }

        /**
         * Every field is overwritten on each parse, so a null buffer resets all three to 0xFFFF
         * instead of keeping the previous values.
         */
        @Override
        protected void parseData(int sub) {
            /* Parse */
            mSsbFreq = getInt(0xFFFF);
            // The short and the byte are sign-extended, so a raw bandwidth byte of 0xFF reads as
            // -1.
            mPci = getShort(0xFFFF);
            mBandWidth = getByte(0xFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mSsbFreq = " + mSsbFreq + ", mPci = " + mPci + ", mBandWidth = " + mBandWidth);
        }

        /**
         * Each getter fetches and parses afresh before returning its one field, so reading all
         * three fields costs three fetches.
         */
        public int getNr5gFreq(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mSsbFreq;
        }

        public int getNr5gPci(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mPci;
        }

        public int getNr5gBandWidth(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mBandWidth;
        }
    }

    /**
     * Handover record of 15 bytes, read as a long time, a byte type, an int frequency and a short
     * PCI.
     */
    public class StatsParaDiagEventHandOver extends StatsParaBase{
        private long mHoTime = 0;
        private int mHoType = 0xFFFF;
        private int mFreq = 0xFFFF;
        private int mPci = 0xFFFF;
        public StatsParaDiagEventHandOver() {
            super(109);
        }

        @Override
        protected void parseData(int sub) {
            /* Parse */
            mHoTime = getLong(0);
            mHoType = getByte(0xFFFF);
            mFreq = getInt(0xFFFF);
            mPci = getShort(0xFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mHoTime = " + mHoTime + ", mHoType = " + mHoType + ", mFreq = " + mFreq + ", mPci = " + mPci);
            // Unlike the other records, this one is also written to the general log.
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mHoTime = " + mHoTime + ", mHoType = " + mHoType + ", mFreq = " + mFreq + ", mPci = " + mPci);
        }

        /**
         * Only getHOTime fetches. The other handover getters return what the last parse left,
         * which is 0xFFFF before any parse.
         */
        public long getHOTime(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mHoTime;
        }

        public int getHOType(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            return mHoType;
        }

        public int getHOFreq(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            return mFreq;
        }

        public int getHOPci(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            return mPci;
        }
    }

    /**
     * PDSCH statistics record of five bytes, a short and a float, 11 bytes in all.
     */
    public class StatsParaDiagLogLtePdschStatInd extends StatsParaBase {
        private int mVer = 0xFFFF;
        private int mPdschMcs = 0xFFFF;
        private int mPdschRb = 0xFFFF;
        private int mPdschMod = 0xFFFF;
        private int mNumLayersCrnti = 0xFFFF;
        /**
         * 0xFFFFFFFF is the int -1, and cast to float it is -1.0, so these defaults are negative
         * numbers.
         */
        private int mTbBytes = 0xFFFFFFFF;
        private float mBler = (float)0xFFFFFFFF;

        public StatsParaDiagLogLtePdschStatInd() {
            super(93);
        }

        @Override
        protected void parseData(int sub) {
            mVer = getByte(0xFFFF);
            // MCS, RB and modulation are unsigned bytes, so the modem's invalid marker 0xFF reads
            // as 0xFF and not -1.
            mPdschMcs = getByte(0xFFFF) & 0xFF;
            mPdschRb = getByte(0xFFFF) & 0xFF;
            mPdschMod = getByte(0xFFFF) & 0xFF;
            mNumLayersCrnti = getByte(0xFFFF);
            // The short is sign-extended into an int; with a null buffer, the default -1 is kept.
            mTbBytes = getShort(0xFFFFFFFF);
            mBler = getFloat((float)0xFFFFFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mVer = " + mVer + ", mPdschMcs = " + mPdschMcs + ", mPdschRb = " + mPdschRb + ", mPdschMod = " + mPdschMod + ", mNumLayersCrnti = " + mNumLayersCrnti + ", mTbBytes = " + mTbBytes + ", mBler = " + mBler);

            // This runs after logging, so the log shows the raw 0 while the getters return 0xFFFF.
            if (0 == mNumLayersCrnti) {
                mNumLayersCrnti = 0xFFFF;
            }
        }

        public int getLtePdschMcs(int sub) {
            int res = 0;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            res = mPdschMcs;

            // A result equal to 0xFF, the invalid marker, is reported as 0xFFFF, the value the
            // field holds before any parse.
            if (0xFF == res) {
                res = 0xFFFF;
            }

            return res;
        }

        public int getLtePdschRb(int sub) {
            int res = 0;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            res = mPdschRb;

            if (0xFF == res) {
                res = 0xFFFF;
            }

            return res;
        }

        public int getLtePdschMod(int sub) {
            int res = 0;

            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            res = mPdschMod;

            if (0xFF == res) {
                res = 0xFFFF;
            }

            return res;
        }

        public int getLteLayersNumForCrnti(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mNumLayersCrnti;
        }

        public int getLteTbBytes(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mTbBytes;
        }

        public float getLteBler(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mBler;
        }
    }

    /**
     * RRC configuration record of 25 bytes: an int, a short, two ints, a short and nine bytes.
     * Only the band and the downlink ARFCN have getters.
     */
    public class Nr5gRrcConfigurationInfo extends StatsParaBase{
        private int mVer = 0xFFFF;
        private int mPci = 0xFFFF;
        private int mArfcnDl = 0xFFFF;
        private int mArfcnUl = 0xFFFF;
        private int mBand = 0xFFFF;
        private int mBandType = 0xFFFF;
        private int mBwDl = 0xFFFF;
        private int mBwUl = 0xFFFF;
        private int mDlRbType = 0xFFFF;
        private int mDlRbPath = 0xFFFF;
        private int mDlRohcEnable = 0xFFFF;
        private int mUlRbType = 0xFFFF;
        private int mUlRbPath = 0xFFFF;
        private int mUlRohcEnable = 0xFFFF;
        public Nr5gRrcConfigurationInfo() {
            super(97);
        }

        /**
         * Every field is read even when unused, because each read advances the buffer and the
         * later fields depend on that position.
         */
        @Override
        protected void parseData(int sub) {
            mVer = getInt(0xFFFF);
            mPci = getShort(0xFFFF);
            mArfcnDl = getInt(0xFFFF);
            mArfcnUl = getInt(0xFFFF);
            mBand = getShort(0xFFFF);
            mBandType = getByte(0xFFFF);
            mBwDl = getByte(0xFFFF);
            mBwUl = getByte(0xFFFF);
            mDlRbType = getByte(0xFFFF);
            mDlRbPath = getByte(0xFFFF);
            mDlRohcEnable = getByte(0xFFFF);
            mUlRbType = getByte(0xFFFF);
            mUlRbPath = getByte(0xFFFF);
            mUlRohcEnable = getByte(0xFFFF);
            /* Print */
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub
                + ", mVer = " + mVer
                + ", mPci = " + mPci
                + ", mArfcnDl = " + mArfcnDl
                + ", mArfcnUl = " + mArfcnUl
                + ", mBand = " + mBand
                + ", mBandType = " + mBandType
                + ", mBwDl = " + mBwDl
                + ", mBwUl = " + mBwUl
                + ", mDlRbType = " + mDlRbType
                + ", mDlRbPath = " + mDlRbPath
                + ", mDlRohcEnable = " + mDlRohcEnable
                + ", mUlRbType = " + mUlRbType
                + ", mUlRbPath = " + mUlRbPath
                + ", mUlRohcEnable = " + mUlRohcEnable
                );
        }

        public int getNr5gBand(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mBand;
        }

        public int getNr5gDlArfcn(int sub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub);
            updateData(sub);
            return mArfcnDl;
        }
    }

    /**
     * Indication-driven record that keeps its values across reads. Each reader's default is the
     * field's current value, so a null buffer leaves the earlier values in place.
     */
    public class StatsParaArrearsCardRecognition extends StatsParaBase{
        private byte mVersion = 0;
        private byte cause = 0;
        private short mnc = 0;
        private short mcc = 0;
        public StatsParaArrearsCardRecognition() {
            super(299);
        }

        /**
         * Takes the buffer as an argument so that it can read mIndBuf; it consumes 6 bytes, as two
         * bytes and two shorts.
         */
        protected void parseData(ByteBuffer data, int sub) {
            mVersion = getByte(data, mVersion);
            cause = getByte(data, cause);
            mnc = getShort(data, mnc);
            mcc = getShort(data, mcc);
            printData(data, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId + ", mVersion " + mVersion);
        }

        /**
         * Once checkIndParam passes, parses mIndBuf and repacks the four values plus the
         * subscription into a 10-byte array, which reportData sends to the Handler. The array
         * holds 1+1+2+2 bytes for the fields and 4 for sub.
         */
        @Override
        public void reportIndData(int sub) {
            if (false == checkIndParam(sub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + sub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, sub);
            byte[] data = new byte[10];
            ByteBuffer res = HydraDataManager.getBuffer(data);
            res.put(mVersion);
            res.put(cause);
            res.putShort(mnc);
            res.putShort(mcc);
            res.putInt(sub);
            reportData(data);
        }

        /**
         * Drops the Registrant first, then asks the manager to clear this record's id for the
         * subscriptions that mIndSub covers.
         */
        @Override
        public void dispose() {
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", mIndSub = " + mIndSub + ", mId = " + mId);
            clearData();
        }
    }

    /*
     * Groups small inner classes, each a StatsParaBase subclass bound to one integer passed to the
     * base constructor, that fetch a stats record and return the inherited mBuf ByteBuffer. Every
     * getter runs in the same order: it logs a line built from getCurrentMethodName and
     * getCurrentClassName, calls updateData with a sub-type, then returns mBuf as it stands after that
     * call. The sub-type is either given by the caller or fixed at 0. Some classes also offer
     * getAndParseData, which calls getData first and only then logs, so its log line shows mBuf after
     * the fetch. HydraDataManager itself has no fields, so the classes share nothing through it.
     */
    /**
     * Declares no members of its own. The nested classes are not static, so each must be created
     * through an instance of this class, as in manager.new ModemStatsNr5gRlfInfo(), and keeps a hidden
     * reference to that instance.
     */
	/**
	 * Pairs getAndParseData with a no-argument getter. The getter always passes sub-type 0 to
	 * updateData. getAndParseData passes the caller's sub-type to getData and returns nothing, so
	 * the buffer has to be read through the getter or mBuf.
	 */
	public class ModemstatsNrTxPowerByChannelInfo extends StatsParaBase {
		public ModemstatsNrTxPowerByChannelInfo() {
			// No two classes in this file pass the same value to super, and each getter relies on
			// the base using this value.
			super(MODEM_STATS_DATA_ID_NR5G_TX_POWER_BY_CHANNEL_TYPE);
		}

		public void getAndParseData(int subType) {
			// getData runs before the log so that the logged mBuf reflects the buffer after the
			// fetch. Concatenating a ByteBuffer into a string shows its position, limit and
			// capacity, not its bytes, and a null mBuf prints as "null".
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getNrTxPowerByChannelInfo() {
			// Logs before updateData, so unlike getAndParseData this line carries no buffer state,
			// only the method and class names.
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			// Hands back the mBuf reference directly, with no copy made in this method. Caller and
			// instance therefore hold the same object until mBuf is reassigned.
			return mBuf;
		}
	}

	/**
	 * Same shape as the class above, keyed by 332. For example, getAndParseData(1) followed by
	 * getNrPuschTxModeCountInfo() sends 1 to getData and then 0 to updateData, so the two calls
	 * name different sub-types.
	 */
	public class ModemstatsNrPuschTxModeCountInfo extends StatsParaBase {
		public ModemstatsNrPuschTxModeCountInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_PUSCH_TX_MODE_COUNT_INFO);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getNrPuschTxModeCountInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemstatsNrPdschNumLayersCountInfo extends StatsParaBase {
		public ModemstatsNrPdschNumLayersCountInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_PDSCH_RX_LAYERS_AND_MIMO_COUNT_INFO);
		}

		/**
		 * getData precedes the log here too, so the logged buffer state is the post-fetch one for
		 * sub-type subType.
		 */
		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getNrPdschNumLayersCountInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Follows the getAndParseData-plus-getter pattern, keyed by 300. Its getter is fixed to
	 * sub-type 0 like the others in this group.
	 */
	public class Modemstats6RxCountInfo extends StatsParaBase {
		public Modemstats6RxCountInfo() {
			super(300);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer get6RxCountInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Has no getAndParseData. The getter forwards the caller's sub-type unchanged to updateData
	 * and is the only method this class adds.
	 */
	public class ModemStatsVoiceQualityInfo extends StatsParaBase {
		public ModemStatsVoiceQualityInfo() {
			super(MODEM_STATS_DATA_ID_VOICE_QUALITY_INFO);
		}

		public ByteBuffer getVoiceQualityInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			// The sub-type is not checked or range-limited here; any int the caller supplies
			// reaches updateData as is.
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsUeOosInfo extends StatsParaBase {
		public ModemStatsUeOosInfo() {
			super(MODEM_STATS_DATA_ID_UE_OOS_INFO);
		}

		/**
		 * Same flow as getVoiceQualityInfo: log, updateData with the caller's sub-type, then
		 * return mBuf.
		 */
		public ByteBuffer getUeOosInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsUeNoSaInfo extends StatsParaBase {
		public ModemStatsUeNoSaInfo() {
			super(MODEM_STATS_DATA_ID_UE_NO_SA_INFO);
		}

		/**
		 * The logged line omits subType, so log entries for different sub-types of this call look
		 * identical.
		 */
		public ByteBuffer getUeNoSaInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	public class ModemStatsT1SInfo extends StatsParaBase {
		public ModemStatsT1SInfo() {
			super(MODEM_STATS_DATA_ID_T1S_INFO);
		}

		public ByteBuffer getT1SInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * 0x00 is the same int as the 0 used by other getters; the hex spelling does not change the
	 * sub-type sent.
	 */
	public class ModemStatsSwitchConfigAndAntennaInfo extends StatsParaBase {
		public ModemStatsSwitchConfigAndAntennaInfo() {
			super(MODEM_STATS_DATA_ID_SWITCH_CONFIG_AND_ANTENNA_INFO);
		}

		public ByteBuffer getSwitchConfigAndAntennaInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsStAverageSarInfo extends StatsParaBase {
		public ModemStatsStAverageSarInfo() {
			super(MODEM_STATS_DATA_ID_ST_AVERAGE_SAR_ALGORITHM_INFO);
		}

		public ByteBuffer getStAverageSarInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Another getAndParseData pair, keyed by 260. The fetch-then-log order in getAndParseData and
	 * the fixed sub-type 0 in the getter match ModemstatsNrTxPowerByChannelInfo.
	 */
	public class ModemStatsSignalAiInfo extends StatsParaBase {
		public ModemStatsSignalAiInfo() {
			super(MODEM_STATS_DATA_ID_SIGNAL_AI_INFO);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getSignalAiInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Keyed by 275, one above ModemStatsRsrpAndSinrInfo's 274. The two classes are otherwise
	 * identical in flow.
	 */
	public class ModemStatsRsrpAndTxPowerInfo extends StatsParaBase {
		public ModemStatsRsrpAndTxPowerInfo() {
			super(MODEM_STATS_DATA_ID_RSRP_AND_TXPOWER);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getRsrpAndTxPowerInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsRsrpAndSinrInfo extends StatsParaBase {
		public ModemStatsRsrpAndSinrInfo() {
			super(MODEM_STATS_DATA_ID_RSRP_AND_SINR);
		}

		public void getAndParseData(int subType) {
			getData(subType);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + subType + ", mBuf = " + mBuf);
		}

		public ByteBuffer getRsrpAndSinrInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00, no caller input. Each call repeats the full log-update-return sequence.
	 */
	public class ModemStatsNsaBandCombInfo extends StatsParaBase {
		public ModemStatsNsaBandCombInfo() {
			super(MODEM_STATS_DATA_ID_NSA_BAND_COMB_INFO);
		}

		public ByteBuffer getNsaBandCombInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNrRssiSigPathInfo extends StatsParaBase {
		public ModemStatsNrRssiSigPathInfo() {
			super(MODEM_STATS_DATA_ID_NR_RSSI_AND_INVALID_SIG_PATH_INFO);
		}

		public ByteBuffer getNrRssiAndSigPathInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNrChannelInfo extends StatsParaBase {
		public ModemStatsNrChannelInfo() {
			super(MODEM_STATS_DATA_ID_NR_CHANNEL_INFO);
		}

		public ByteBuffer getNrChannelInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5ghoBandAndRsrpInfo extends StatsParaBase {
		public ModemStatsNr5ghoBandAndRsrpInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_HO_BAND_AND_RSRP_INFO);
		}

		public ByteBuffer getNr5ghoBandAndRsrpInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gUlBlerInfo extends StatsParaBase {
		public ModemStatsNr5gUlBlerInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_UL_BLER_INFO);
		}

		public ByteBuffer getNr5gUlBlerInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}


	/**
	 * List-style classes from here on mostly take the sub-type from the caller. A call with
	 * subType 2, for instance, logs first and then sends 2 to updateData.
	 */
	public class ModemStatsNr5gTxPowerList extends StatsParaBase {
		public ModemStatsNr5gTxPowerList() {
			super(MODEM_STATS_DATA_ID_NR5G_TX_POWER_LIST);
		}

		public ByteBuffer getNr5gTxPowerList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gTxPowerInfo extends StatsParaBase {
		public ModemStatsNr5gTxPowerInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_TX_POWER_INFO);
		}

		/**
		 * The log line omits subType, so only the returned buffer distinguishes calls for
		 * different sub-types.
		 */
		public ByteBuffer getNr5gTxPowerInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gTimerExpiryList extends StatsParaBase {
		public ModemStatsNr5gTimerExpiryList() {
			super(MODEM_STATS_DATA_ID_NR5G_TIMER_EXPIRY_LIST);
		}

		public ByteBuffer getNr5gTimerExpiryList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed to sub-type 0x00 like ModemStatsNr5gT3510ExpiryList below. The two differ only in the
	 * key passed to super.
	 */
	public class ModemStatsNr5gT3511ExpiryList extends StatsParaBase {
		public ModemStatsNr5gT3511ExpiryList() {
			super(147);
		}

		public ByteBuffer getNr5gT3511ExpiryList() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gT3510ExpiryList extends StatsParaBase {
		public ModemStatsNr5gT3510ExpiryList() {
			super(2);
		}

		public ByteBuffer getNr5gT3510ExpiryList() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Caller-supplied sub-type, passed through without checks.
	 */
	public class ModemStatsNr5gStaticFeatureCellInfo extends StatsParaBase {
		public ModemStatsNr5gStaticFeatureCellInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_STATIC_FEATURE_CELL_INFO);
		}

		public ByteBuffer getNr5gStaticFeatureCellInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsSetDubiousCellInfo extends StatsParaBase {
		public ModemStatsNr5gSnsSetDubiousCellInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_SNS_SET_DUBIOUS_CELL_INFO);
		}

		public ByteBuffer getNr5gSnsSetDubiousCellInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsRrcMitigationInfo extends StatsParaBase {
		public ModemStatsNr5gSnsRrcMitigationInfo() {
			super(352);
		}

		public ByteBuffer getNr5gSnsRrcMitigationInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Keyed by 353, next to ModemStatsNr5gSnsDataStallInfoV2's 354. Both forward the caller's
	 * sub-type.
	 */
	public class ModemStatsNr5gSnsInfoV2 extends StatsParaBase {
		public ModemStatsNr5gSnsInfoV2() {
			super(MODEM_STATS_DATA_ID_NR5G_SNS_INFO_V2);
		}

		public ByteBuffer getNr5gSnsInfoV2(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsInfo extends StatsParaBase {
		public ModemStatsNr5gSnsInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_SNS_INFO);
		}

		public ByteBuffer getNr5gSnsInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsDataStallInfoV2 extends StatsParaBase {
		public ModemStatsNr5gSnsDataStallInfoV2() {
			super(MODEM_STATS_DATA_ID_NR5G_SNS_DATA_STALL_INFO_V2);
		}

		public ByteBuffer getNr5gSnsDataStallInfoV2(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gSnsDataStallInfo extends StatsParaBase {
		public ModemStatsNr5gSnsDataStallInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_SNS_DATA_STALL_INFO);
		}

		public ByteBuffer getNr5gSnsDataStallInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00.
	 */
	public class ModemStatsNr5gSnsAiInfo extends StatsParaBase {
		public ModemStatsNr5gSnsAiInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_SNS_AI_INFO);
		}

		public ByteBuffer getNr5gSnsAiInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Forwards the caller's sub-type. The log line records only the method and class names.
	 */
	public class ModemStatsNr5gSawAndSawlessTimeStatisticsInfo extends StatsParaBase {
		public ModemStatsNr5gSawAndSawlessTimeStatisticsInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_SAW_AND_SAWLESS_INFO);
		}

		public ByteBuffer getNr5gSawAndSawlessTimeStatisticsInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	/**
	 * The three IRAT list classes that follow share one flow and differ only in their keys 200,
	 * 199 and 201.
	 */
	public class ModemStatsNr5gRrcIratReselFromNrList extends StatsParaBase {
		public ModemStatsNr5gRrcIratReselFromNrList() {
			super(MODEM_STATS_DATA_ID_NR5G_RRC_IRAT_RESEL_FROM_NR_LIST);
		}

		public ByteBuffer getNr5gRrcIratReselFromNrList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	public class ModemStatsNr5gRrcIratRedirFromNrList extends StatsParaBase {
		public ModemStatsNr5gRrcIratRedirFromNrList() {
			super(MODEM_STATS_DATA_ID_NR5G_RRC_IRAT_REDIR_FROM_NR_LIST);
		}

		public ByteBuffer getNr5gRrcIratRedirFromNrList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}


	public class ModemStatsNr5gRrcIratHoFromNrList extends StatsParaBase {
		public ModemStatsNr5gRrcIratHoFromNrList() {
			super(MODEM_STATS_DATA_ID_NR5G_RRC_IRAT_HO_FROM_NR_LIST);
		}

		public ByteBuffer getNr5gRrcIratHoFromNrList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gRlfList extends StatsParaBase {
		public ModemStatsNr5gRlfList() {
			super(MODEM_STATS_DATA_ID_NR5G_RLF_LIST);
		}

		public ByteBuffer getNr5gRlfList(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00, while ModemStatsNr5gRlfList above takes one from the caller.
	 */
	public class ModemStatsNr5gRlfInfo extends StatsParaBase {
		public ModemStatsNr5gRlfInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_RLF_INFO);
		}

		public ByteBuffer getNr5gRlfInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Passes the caller's sub-type straight to updateData.
	 */
	public class ModemStatsNr5gRfBandAndAntennaNumberInfo extends StatsParaBase {
		public ModemStatsNr5gRfBandAndAntennaNumberInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_RF_BAND_AND_ANTENNA_NUMBER_INFO);
		}

		public ByteBuffer getNr5gRfBandAndAntennaNumberInfo(int subType) {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(subType);
			return mBuf;
		}
	}

	public class ModemStatsNr5gReselThresholdInfo extends StatsParaBase {
		public ModemStatsNr5gReselThresholdInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_RESEL_THRESHOLD_INFO);
		}

		public ByteBuffer getNr5gReselThresholdInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gReselBandAndRsrpInfo extends StatsParaBase {
		public ModemStatsNr5gReselBandAndRsrpInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_RESEL_BAND_AND_RSRP_INFO);
		}

		public ByteBuffer getNr5gReselBandAndRsrpInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00. Keyed by 337, distinct from ModemStatsNr5gRachFailInfo's 140.
	 */
	public class ModemStatsNr5gRachFailRateInfo extends StatsParaBase {
		public ModemStatsNr5gRachFailRateInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_RACH_FAIL_RATE_INFO);
		}

		public ByteBuffer getNr5gRachFailRateInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	public class ModemStatsNr5gRachFailInfo extends StatsParaBase {
		public ModemStatsNr5gRachFailInfo() {
			super(MODEM_STATS_DATA_ID_NR5G_RACH_FAIL_INFO);
		}

		public ByteBuffer getNr5gRachFailInfo() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

	/**
	 * Fixed sub-type 0x00. Like every getter here, it returns mBuf after updateData without
	 * inspecting or validating its contents.
	 */
	public class ModemStatsNr5gNasRejectList extends StatsParaBase {
		public ModemStatsNr5gNasRejectList() {
			super(MODEM_STATS_DATA_ID_NR5G_NAS_REJECT_LIST);
		}

		public ByteBuffer getNr5gNasRejectList() {
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0x00);
			return mBuf;
		}
	}

    /*
     * Wraps modem statistics records as inner classes of StatsParaBase, most of them built by passing
     * one number to the base constructor. Most getters follow the same steps: log the call, run
     * updateData for a sub index (or 0), then return the inherited mBuf.
     * ModemStatsNr5gMl1MeasDatabaseUpdateExt reads two records field by field. It derives the
     * strongest neighbour and the best per-antenna RSRP and SNR, then packs chosen values into new
     * native-order buffers. ModemStatsNr5gCellInfo parses one record and exposes only the band.
     * ModemStatsLteTimerStartInfo instead parses an indication buffer and pushes a six-byte report
     * through reportData.
     */

    /**
     * The base is built with 142, and the getter always passes sub 0 to updateData, whatever
     * subscription the caller has in mind.
     */
    public class ModemStatsNr5gNasRejectInfo extends StatsParaBase {

        public ModemStatsNr5gNasRejectInfo(){
            super(MODEM_STATS_DATA_ID_NR5G_NAS_REJECT_INFO);
        }

        /**
         * The returned reference is the inherited mBuf field itself, not a copy made here, so it
         * must be read after updateData, as done below.
         */
        public ByteBuffer getNr5gNasRejectInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Same getter pattern as the class above, with 229 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gNasRejectForDfsList extends StatsParaBase {
        public ModemStatsNr5gNasRejectForDfsList(){
            super(MODEM_STATS_DATA_ID_NR5G_NAS_REJECT_FOR_DFS_LIST);
        }

        public ByteBuffer getNr5gNasRejectForDfsList(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Unlike its siblings, this class parses its record into fields and builds its own output
     * buffers. Floats start at 0xFFFF, that is 65535.0f, which the selection logic below treats as
     * an unset reading. The two final values start at -388.
     */
    public class ModemStatsNr5gMl1MeasDatabaseUpdateExt extends StatsParaBase {
        private int mVer = 0xFFFF;
        private float mRsrpRx0 = 0xFFFF;
        private float mRsrpRx1 = 0xFFFF;
        private float mRsrpRx2 = 0xFFFF;
        private float mRsrpRx3 = 0xFFFF;
        private float mRsrq = 0xFFFF;
        private int mPci = 0xFFFF;
        private float mRsrpNeib = 0xFFFF;
        private float mRsrqNeib = 0xFFFF;
        private int mSnrVer = 0xFFFF;
        private float mSnrRx0 = 0xFFFF;
        private float mSnrRx1 = 0xFFFF;
        private float mSnrRx2 = 0xFFFF;
        private float mSnrRx3 = 0xFFFF;
        /**
         * -388 is the floor for the max selection in getAndParseData; a final value still equal to
         * -388 means no antenna reading qualified.
         */
        private float mFinalRsrp = -388;
        private float mFinalSnr = -388;
        private int cell_id = 0xFFFF;
        private float SsbSnr0 = 0xFFFF;
        private float SsbSnr1 = 0xFFFF;
        private float SsbSnr2 = 0xFFFF;
        private float SsbSnr3 = 0xFFFF;
        private float TrsSnr0 = 0xFFFF;
        private float TrsSnr1 = 0xFFFF;
        private float TrsSnr2 = 0xFFFF;
        private float TrsSnr3 = 0xFFFF;

        /**
         * No number is passed to the base here; each record is instead selected inside
         * getAndParseData with getData(indsub, 135) and getData(indsub, 137).
         */
        public ModemStatsNr5gMl1MeasDatabaseUpdateExt() {
            super();
        }

        @Override
        protected void getAndParseData(int indsub) {
            // Each getX call consumes the next field of the selected record, so these reads must
            // keep this exact order. The discarded reads below exist only to stay aligned, and
            // dropping one would shift every later field.
            getData(indsub, 135);
            mVer = getInt(0xFFFF);
            mRsrpRx0 = getFloat(0xFFFF);
            mRsrpRx1 = getFloat(0xFFFF);
            mRsrpRx2 = getFloat(0xFFFF);
            mRsrpRx3 = getFloat(0xFFFF);
            mRsrq = getFloat(0xFFFF);
            // Masking keeps the PCI in 0..65535: a short holding 0xFFFF, sign-extended to -1,
            // becomes 65535 rather than -1.
            mPci = getShort(0xFFFF)&0x0000FFFF;
            // Neighbour count for the loop below; a value of zero or less reads no neighbour
            // entries.
            int neibNum = getByte(0xFFFF);
            // skipped field
            getInt(0xFFFF);

            // Reset on every parse so a neighbour from an earlier record cannot survive; if no
            // entry qualifies, both values stay at -388.
            mRsrpNeib = -388;
            mRsrqNeib = -388;
            // keep the strongest neighbour that is not the serving cell
            while(neibNum >= 1) {
                int phyCellId = getShort(0xFFFF);
                float rsrp = getFloat(0xFFFF);
                float rsrq = getFloat(0xFFFF);
                // Example with mPci 100 and entries (100, -80), (200, -95), (300, -90). The first
                // entry is skipped as the serving cell, 200 is taken at -95, then 300 replaces it
                // at -90. The strict comparison keeps the earlier entry on a tie.
                if((phyCellId != mPci) && (rsrp > mRsrpNeib)) {
                    mRsrpNeib = rsrp;
                    mRsrqNeib = rsrq;
                }
                --neibNum;
            }

            // Switches to the second record, and the sequential reads restart on it. The SNR, cell
            // id, SSB and TRS values all come from this record.
            getData(indsub, 137);
            mSnrVer = getInt(0xFFFF);
            mSnrRx0 = getFloat(0xFFFF);
            mSnrRx1 = getFloat(0xFFFF);
            mSnrRx2 = getFloat(0xFFFF);
            mSnrRx3 = getFloat(0xFFFF);
            // skipped fields
            getFloat(0xFFFF);
            getFloat(0xFFFF);

            cell_id = getInt(0xFFFF);
            SsbSnr0 = getFloat(0xFFFF);
            SsbSnr1 = getFloat(0xFFFF);
            SsbSnr2 = getFloat(0xFFFF);
            SsbSnr3 = getFloat(0xFFFF);
            // skipped fields
            getFloat(0xFFFF);
            getFloat(0xFFFF);

            TrsSnr0 = getFloat(0xFFFF);
            TrsSnr1 = getFloat(0xFFFF);
            TrsSnr2 = getFloat(0xFFFF);
            TrsSnr3 = getFloat(0xFFFF);

            // Takes the largest of the four RSRP readings while ignoring the 65535 sentinel and
            // anything not above -388. Example: Rx0 -100, Rx1 65535, Rx2 -95 and Rx3 -110 give
            // -95. Rx0 must beat -388 explicitly, while the later readings only need to beat the
            // running best.
            mFinalRsrp = -388;
            if (mRsrpRx0 > -388 && 0xFFFF != mRsrpRx0) {
                mFinalRsrp = mRsrpRx0;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx0));
            }
            if (mRsrpRx1 > mFinalRsrp && 0xFFFF != mRsrpRx1) {
                mFinalRsrp = mRsrpRx1;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx1));
            }
            if (mRsrpRx2 > mFinalRsrp && 0xFFFF != mRsrpRx2) {
                mFinalRsrp = mRsrpRx2;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx2));
            }
            if (mRsrpRx3 > mFinalRsrp && 0xFFFF != mRsrpRx3) {
                mFinalRsrp = mRsrpRx3;
                HydraDataManager.log("mFinalRsrp = " + String.valueOf(mRsrpRx3));
            }
            // Same selection for SNR. If every reading is the sentinel or at most -388, mFinalSnr
            // stays -388.
            mFinalSnr = -388;
            if (mSnrRx0 > -388 && 0xFFFF != mSnrRx0) {
                mFinalSnr = mSnrRx0;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx0));
            }
            if (mSnrRx1 > mFinalSnr && 0xFFFF != mSnrRx1) {
                mFinalSnr = mSnrRx1;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx1));
            }
            if (mSnrRx2 > mFinalSnr && 0xFFFF != mSnrRx2) {
                mFinalSnr = mSnrRx2;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx2));
            }
            if (mSnrRx3 > mFinalSnr && 0xFFFF != mSnrRx3) {
                mFinalSnr = mSnrRx3;
                HydraDataManager.log("mFinalSnr = " + String.valueOf(mSnrRx3));
            }
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub +
                    ", mVer = " + mVer + ", mRsrpRx0 = " + mRsrpRx0 + ", mRsrpRx1 = " + mRsrpRx1 + ", mRsrpRx2 = " + mRsrpRx2 + ", mRsrpRx3 = " + mRsrpRx3 + ", mRsrq = " + mRsrq +
                    ", mSnrVer = " + mSnrVer + ", mSnrRx0 = " + mSnrRx0 + ", mSnrRx1 = " + mSnrRx1 + ", mSnrRx2 = " + mSnrRx2 + ", mSnrRx3 = " + mSnrRx3 +
                    ", mRsrpNeib = " + mRsrpNeib + ", mRsrqNeib = " + mRsrqNeib + ", cell_id = " + cell_id + ", SsbSnr0 = " + SsbSnr0 + ", TrsSnr0 = " + TrsSnr0);
        }

        /**
         * Builds a fresh 60-byte array rather than returning mBuf. It holds one zero byte, nine
         * floats, the PCI as an int and the two final values, which is 49 bytes. The last 11 bytes
         * stay zero.
         */
        public ByteBuffer getNr5gMeasInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub);
            updateData(indsub);
            ByteBuffer out = ByteBuffer.allocate(60);
            // The order must be set before the puts; ByteBuffer.allocate starts big-endian, and
            // values written earlier would keep that order.
            out.order(ByteOrder.nativeOrder());
            out.put((byte)0);
            out.putFloat(mRsrpRx0);
            out.putFloat(mRsrpRx1);
            out.putFloat(mRsrpRx2);
            out.putFloat(mRsrpRx3);
            out.putFloat(mRsrq);
            out.putFloat(mSnrRx0);
            out.putFloat(mSnrRx1);
            out.putFloat(mSnrRx2);
            out.putFloat(mSnrRx3);
            out.putInt(mPci);
            out.putFloat(mFinalRsrp);
            out.putFloat(mFinalSnr);
            // Wrapping the backing array resets position to 0 and limit to the full 60 bytes, so
            // the reader sees the whole record. wrap starts big-endian again, so the order is set
            // once more.
            out = ByteBuffer.wrap(out.array());
            out.order(ByteOrder.nativeOrder());
            return out;
        }

        /**
         * A 9-byte layout holding one zero byte, neighbour RSRP and neighbour RSRQ fills the array
         * exactly. Both values are -388 when no neighbour other than the serving cell was seen.
         */
        public ByteBuffer getNr5gBestNbrMeasInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub);
            updateData(indsub);
            ByteBuffer out = ByteBuffer.allocate(9);
            out.order(ByteOrder.nativeOrder());
            out.put((byte)0);
            out.putFloat(mRsrpNeib);
            out.putFloat(mRsrqNeib);
            out = ByteBuffer.wrap(out.array());
            out.order(ByteOrder.nativeOrder());
            return out;
        }

        /**
         * A 40-byte layout holds a leading int 0, four SSB SNRs, four TRS SNRs and cell_id (4 + 32
         * + 4 bytes), which fills the array with no padding.
         */
        public ByteBuffer getNr5gSsbAndTrsSnrInfo(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName() + ", sub = " + indsub);
            updateData(indsub);
            ByteBuffer out = ByteBuffer.allocate(40);
            out.order(ByteOrder.nativeOrder());
            out.putInt(0);
            out.putFloat(SsbSnr0);
            out.putFloat(SsbSnr1);
            out.putFloat(SsbSnr2);
            out.putFloat(SsbSnr3);
            out.putFloat(TrsSnr0);
            out.putFloat(TrsSnr1);
            out.putFloat(TrsSnr2);
            out.putFloat(TrsSnr3);
            out.putInt(cell_id);
            out = ByteBuffer.wrap(out.array());
            out.order(ByteOrder.nativeOrder());
            return out;
        }
    }

    /**
     * Plain getter pattern with 186 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gMcsInfo extends StatsParaBase {
        public ModemStatsNr5gMcsInfo(){
            super(MODEM_STATS_DATA_ID_NR5G_MCS_INFO);
        }

        public ByteBuffer getNr5gMcsInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Plain getter pattern with 3 passed to the base; the getter name differs from the class name,
     * but the steps are the same.
     */
    public class ModemStatsNr5gHighTDropList extends StatsParaBase {
        public ModemStatsNr5gHighTDropList(){
            super(3);
        }

        public ByteBuffer getNr5gHighTOosList(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    public class ModemStatsNr5gFullSchList extends StatsParaBase {
        public ModemStatsNr5gFullSchList() {
            super(MODEM_STATS_DATA_ID_NR5G_FULL_SCH_LIST);
        }

        /**
         * Unlike the fixed-sub getters, the caller's indSub is passed straight to updateData.
         */
        public ByteBuffer getNr5gFullSchList(int indSub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indSub);
            return mBuf;
        }
    }

    public class ModemStatsNr5gFullSchInfo extends StatsParaBase {
        public ModemStatsNr5gFullSchInfo() {
            super(MODEM_STATS_DATA_ID_NR5G_FULL_SCH_INFO);
        }

        public ByteBuffer getNr5gFullSchInfo() {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 214 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsNr5gDataSceneInfo extends StatsParaBase {
            public ModemStatsNr5gDataSceneInfo(){
                super(MODEM_STATS_DATA_ID_NR5G_DATA_SCENE_INFO);
            }

            public ByteBuffer getNr5gDataSceneInfo(int indsub){
                HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
                updateData(indsub);
                return mBuf;
            }
    }

    /**
     * Overrides parseData(int) to read one record field by field. The fields keep their
     * constructor defaults (-1, 0xFFFF or Long.MAX_VALUE) until a parse assigns them.
     */
    public class ModemStatsNr5gCellInfo extends StatsParaBase{
        private int  mVer = -1;
        private int  mMcc = 0xFFFF;
        private int  mMnc = 0xFFFF;
        private int  mTac = -1;
        private long mCgi = Long.MAX_VALUE;
        private int  mPci = 0xFFFF;
        private int  mBand = 0xFFFF;
        private int  mDlEarfcn = -1;
        private int  mDlBw = 0xFFFF;
        private int  mUlEarfcn = -1;
        private int  mUlBw = 0xFFFF;
        private int  mAc = 0xFFFF;
        private int  mScs = 0xFFFF;

        public ModemStatsNr5gCellInfo(){
            super(130);
        }

        @Override
        protected void parseData(int indsub){
            // The read order mirrors the record layout; each getX consumes the next field, so
            // reordering these lines would misassign every later value.
            mVer = getInt(-1);
            mMcc = getShort(0xFFFF);
            mMnc = getShort(0xFFFF);
            mTac = getInt(-1);
            mCgi = getLong(Long.MAX_VALUE);
            mPci= getShort(0xFFFF);
            mBand = getShort(0xFFFF);
            mDlEarfcn = getInt(-1);
            mDlBw = getShort(0xFFFF);
            mUlEarfcn = getInt(-1);
            mUlBw = getShort(0xFFFF);
            mAc = getByte(0xFFFF);
            mScs = getByte(0xFFFF);
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName()
                +  ", sub = " + indsub + ", mVer = " + mVer + ", mMcc = " + mMcc
                +  ", mMnc = " + mMnc + ", mTac = " + mTac + ", mCgi = " + mCgi + ", mPci = " + mPci
                +  ", mBand = " + mBand + ", mDlEarfcn = " + mDlEarfcn + ", mDlBw = " + mDlBw + ", mUlEarfcn = " + mUlEarfcn + ", mUlBw = " + mUlBw + ", mAc = " + mAc + ", mScs = " + mScs);
        }

        /**
         * Only mBand is returned; the other parsed fields reach nothing but the log line in
         * parseData.
         */
        public int getNr5gBand(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBand;
        }
    }

    /**
     * Getter pattern with 152 passed to the base and sub fixed at 0.
     */
    public class ModemStatsNr5gBlerAbnormalInfo extends StatsParaBase {
        public ModemStatsNr5gBlerAbnormalInfo(){
            super(MODEM_STATS_DATA_ID_NR5G_BLER_ABNORMAL_INFO);
        }

        public ByteBuffer getNr5gBlerAbnormalInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 197 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsNasMm5gStateList extends StatsParaBase {
        public ModemStatsNasMm5gStateList(){
            super(MODEM_STATS_DATA_ID_NAS_MM5G_STATE_LIST);
        }

        public ByteBuffer getNasMm5gStateList(int indsub) {
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 177 passed to the base and sub fixed at 0.
     */
    public class ModemStatsMcsTrmAsdivInfo extends StatsParaBase {
        public ModemStatsMcsTrmAsdivInfo(){
            super(MODEM_STATS_DATA_ID_MCS_TRM_ASDIV_INFO);
        }

        public ByteBuffer getMcsTrmAsdivInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 320 passed to the base and sub fixed at 0.
     */
    public class ModemStatsLtehoBandAndRsrpInfo extends StatsParaBase {
        public ModemStatsLtehoBandAndRsrpInfo(){
            super(320);
        }

        public ByteBuffer getLtehoBandAndRsrpInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 181 passed to the base and sub fixed at 0.
     */
    public class ModemStatsLteUlBlerInfo extends StatsParaBase {
        public ModemStatsLteUlBlerInfo(){
            super(MODEM_STATS_DATA_ID_LTE_UL_BLER_INFO);
        }

        public ByteBuffer getLteUlBlerInfo(){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(0);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 170 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTxPowerList extends StatsParaBase {
        public ModemStatsLteTxPowerList(){
            super(MODEM_STATS_DATA_ID_LTE_TX_POWER_LIST);
        }

        public ByteBuffer getLteTxPowerList(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 175 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTxPowerInfo extends StatsParaBase {
        public ModemStatsLteTxPowerInfo(){
            super(MODEM_STATS_DATA_ID_LTE_TX_POWER_INFO);
        }

        public ByteBuffer getLteTxPowerInfo(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * This class reports pushed indications instead of serving a getter. reportIndData validates
     * the sub, parses mIndBuf and forwards a compact record through reportData.
     */
    public class ModemStatsLteTimerStartInfo extends StatsParaBase {
        private byte mVersion = 0;
        private byte timerid = 0;

        public ModemStatsLteTimerStartInfo() {
            super(304);
        }

        /**
         * An overload taking the buffer explicitly, not an override. Version and timer id are read
         * in that order from indBuf.
         */
        protected void parseData(ByteBuffer indBuf, int indSub){
            mVersion = getByte(indBuf, mVersion);
            timerid = getByte(indBuf, timerid);
            printData(indBuf, HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName()
                + ", sub = " + indSub + ", mIndSub = " + mIndSub + ", mId = " + mId
                + ", mVersion " + mVersion + ", timerid " + timerid);
        }

        @Override
        public void reportIndData(int indSub) {
            // On a failed check nothing is parsed or reported, so mVersion and timerid keep their
            // previous values.
            if (!checkIndParam(indSub)) {
                HydraDataManager.log("checkIndParam fail, sub = " + indSub + ", mIndSub = " + mIndSub + ", mId = " + mId);
                return;
            }
            parseData(mIndBuf, indSub);
            // version, timer id, sub
            byte report_buff[] = new byte[6];
            ByteBuffer out = HydraDataManager.getBuffer(report_buff);
            out.put(mVersion);
            out.put(timerid);
            out.putInt(indSub);
            reportData(report_buff);
        }

        @Override
        public void dispose() {
            // The base dispose runs first, and this class's data is cleared only afterwards.
            super.dispose();
            HydraDataManager.log(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            clearData();
        }
    }

    /**
     * Getter pattern with 195 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTimerExpiryList extends StatsParaBase {
        public ModemStatsLteTimerExpiryList(){
            super(MODEM_STATS_DATA_ID_LTE_TIMER_EXPIRY_LIST);
        }

        public ByteBuffer getLteTimerExpiryList(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /**
     * Getter pattern with 209 passed to the base, forwarding the caller's sub index.
     */
    public class ModemStatsLteTimerExpiryInfo extends StatsParaBase {
        public ModemStatsLteTimerExpiryInfo(){
            super(MODEM_STATS_DATA_ID_LTE_TIMER_EXPIRY_INFO);
        }

        public ByteBuffer getLteTimerExpiryInfo(int indsub){
            HydraDataManager.getDataLog(HydraDataManager.getCurrentMethodName() + ", " + HydraDataManager.getCurrentClassName());
            updateData(indsub);
            return mBuf;
        }
    }

    /*
     * Wraps a set of modem statistics records in inner classes of HydraDataManager, each passing its
     * own integer to the StatsParaBase constructor. A caller asks a record for data, and the record
     * logs the request, calls updateData with a sub value, and then either returns the raw mBuf buffer
     * or returns a scalar field that its parseData override last wrote. Records with scalar fields
     * keep them as mutable instance state that starts at a sentinel and is overwritten on each parse.
     * Getters that take no sub parameter always call updateData with 0. The logging helpers are static
     * members of HydraDataManager, shared by every record.
     */
    /**
     * The record classes are non-static inner classes, so each one must be created through a
     * HydraDataManager instance, for example manager.new ModemStatsLteMeasInfo().
     */

    public class ModemStatsLteStaticFeatureCellInfo extends StatsParaBase {
        public ModemStatsLteStaticFeatureCellInfo() {
            super(MODEM_STATS_DATA_ID_LTE_STATIC_FEATURE_CELL_INFO);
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
            super(MODEM_STATS_DATA_ID_PULL_LTE_RRC_SNS_MITIGATION_INFO);
        }

        public ByteBuffer getLteSnsRrcMitigationInfo(int sub) {
            getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
            updateData(sub);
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

    /*
     * Groups modem statistics readers as inner classes of one holder, each extending StatsParaBase and
     * handing a numeric id to it. A public getter logs the call, calls updateData for a subscription,
     * and then returns either the raw mBuf or fields that parseData decoded from it. The decoding
     * readers take fields strictly in sequence, so the order of their getByte, getShort, getInt and
     * getFloat calls fixes the record layout they expect. Fields start at 0xFFFF or -1, and each read
     * is passed that same value. Because these are non-static inner classes, every reader needs a
     * HydraDataManager instance to be created.
     */

	/**
	 * Decodes a version byte, two ints and a float ratio, in that order, and exposes the last
	 * three through getters that each refresh before reading.
	 */
	public class ModemStatsLteMacUlTransportBlock extends StatsParaBase {

		private int mVer = 0xFFFF;
		private int mPhrInd = 0xFFFF;
		private int mBsrLcg3 = 0xFFFF;
		private float mFullSchedulingSubframeRatio = (float) -1;

		/**
		 * Scratch value kept between parses; it is used only to round the ratio.
		 */
		BigDecimal mBd = null;

		public ModemStatsLteMacUlTransportBlock() {
			super(114);
		}

		@Override
		protected void parseData(int sub) {

			// The version is only logged; the getters expose the other three values.
			mVer = getByte(0xFFFF);
			mPhrInd = getInt(0xFFFF);
			mBsrLcg3 = getInt(0xFFFF);
			// The float is converted exactly and rounded to two decimals, half up, so 0.125f
			// becomes 0.13 and 0.5f stays 0.5.
			mBd = new BigDecimal((float)getFloat((float) -1));
			mFullSchedulingSubframeRatio = mBd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mPhrInd = " + mPhrInd +
					", mBsrLcg3 = " + mBsrLcg3 +
					", mFullSchedulingSubframeRatio = " + mFullSchedulingSubframeRatio);
		}

		public int getLtePhrInd(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			// A raw 255 is mapped to 0xFFFF, so 255 returns 65535 while 3 returns 3; every other
			// value passes through unchanged.
			return (255 == mPhrInd ? 0xFFFF: mPhrInd);
		}

		public int getLteBsrLcg3(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			return mBsrLcg3;
		}

		public float getLteFullSchSfnRatio(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			return mFullSchedulingSubframeRatio;
		}
	}

	/**
	 * Decodes nothing: after refreshing subscription 0 it returns the base class's mBuf object
	 * itself, and no copy is made here.
	 */
	public class ModemStatsLteImsSipMessageList extends StatsParaBase {

		public ModemStatsLteImsSipMessageList() {
			super(173);
		}

		public ByteBuffer getLteImsSipMessageList() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteImsSipMessageForDfsList extends StatsParaBase {

		public ModemStatsLteImsSipMessageForDfsList() {
			super(227);
		}

		public ByteBuffer getLteImsSipMessageForDfsList() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteImsRtpPacketLossList extends StatsParaBase {

		public ModemStatsLteImsRtpPacketLossList() {
			super(172);
		}

		public ByteBuffer getLteImsRtpPacketLossList() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteFullSchList extends StatsParaBase {

		public ModemStatsLteFullSchList() {
			super(155);
		}

		/**
		 * Refreshes the subscription given by the caller, unlike the raw getters that fix it at 0.
		 */
		public ByteBuffer getLteFullSchList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteEventThresholdValueInfo extends StatsParaBase {

		public ModemStatsLteEventThresholdValueInfo() {
			super(240);
		}

		/**
		 * Replaces the base fetch so that only getData runs; mBuf stays raw and no parseData step
		 * decodes fields from it.
		 */
		@Override
		public void getAndParseData(int sub) {

			getData(sub);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mBuf = " + mBuf);
		}

		public ByteBuffer getLteEventThresholdValueInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteDataSceneInfo extends StatsParaBase {

		public ModemStatsLteDataSceneInfo() {
			super(213);
		}

		public ByteBuffer getLteDataSceneInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteChannelInfo extends StatsParaBase {

		public ModemStatsLteChannelInfo() {
			super(246);
		}

		public ByteBuffer getLteChannelInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Decodes twelve cell fields in a fixed read order, but only the band is exposed through a
	 * getter.
	 */
	public class ModemStatsLteCellInfo extends StatsParaBase {

		private int mVer = 0xFFFF;
		private int mMcc = 0xFFFF;
		private int mMnc = 0xFFFF;
		private int mTac = 0xFFFF;
		private int mCgi = -1;
		private int mPci = 0xFFFF;
		private int mBand = 0xFFFF;
		private int mDlEarfcn = -1;
		private int mDlBw = 0xFFFF;
		private int mUlEarfcn = -1;
		private int mUlBw = 0xFFFF;
		private int mAc = 0xFFFF;

		public ModemStatsLteCellInfo() {
			super(129);
		}

		@Override
		protected void parseData(int sub) {

			// Each read is given the value its field starts with. The sequence of byte, three
			// shorts, int, short, int, int, byte, int, byte, byte must match the record, because
			// reordering shifts every later field.
			mVer = getByte(0xFFFF);
			mMcc = getShort(0xFFFF);
			mMnc = getShort(0xFFFF);
			mTac = getShort(0xFFFF);
			mCgi = getInt(-1);
			mPci = getShort(0xFFFF);
			mBand = getInt(0xFFFF);
			mDlEarfcn = getInt(-1);
			mDlBw = getByte(0xFFFF);
			mUlEarfcn = getInt(-1);
			mUlBw = getByte(0xFFFF);
			mAc = getByte(0xFFFF);

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mMcc = " + mMcc +
					", mMnc = " + mMnc + ", mTac = " + mTac +
					", mCgi = " + mCgi + ", mPci = " + mPci +
					", mBand = " + mBand + ", mDlEarfcn = " + mDlEarfcn +
					", mDlBw = " + mDlBw + ", mUlEarfcn = " + mUlEarfcn +
					", mUlBw = " + mUlBw + ", mAc = " + mAc);
		}

		/**
		 * Refreshes the given subscription and then returns mBand, which holds 0xFFFF until the
		 * first parse.
		 */
		public int getLteBand(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBand;
		}
	}

	public class ModemStatsLteBlerAbnormalPList extends StatsParaBase {

		public ModemStatsLteBlerAbnormalPList() {
			super(154);
		}

		public ByteBuffer getLteBlerAbnormalPList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsLteBlerAbnormalInfo extends StatsParaBase {

		public ModemStatsLteBlerAbnormalInfo() {
			super(151);
		}

		public ByteBuffer getLteBlerAbnormalInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	public class ModemStatsLteBlerAbnormalCList extends StatsParaBase {

		public ModemStatsLteBlerAbnormalCList() {
			super(153);
		}

		public ByteBuffer getLteBlerAbnormalCList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * Fetches and decodes in one override instead of using parseData, keeping the serving cell
	 * values and the strongest neighbour.
	 */
	public class ModemStatsLTEMl1CellMeasResult extends StatsParaBase {

		private int mVer = 0xFFFF;
		private float mRsrpSrv = (float) 0xFFFF;
		private float mRsrqSrv = (float) 0xFFFF;
		private int mPci = 0xFFFF;
		private float mRsrpNeib = (float) 0xFFFF;
		private float mRsrqNeib = (float) 0xFFFF;

		public ModemStatsLTEMl1CellMeasResult() {
			// Passes no id to the base; the value 161 is given to getData at fetch time instead.
			super();
		}

		@Override
		protected void getAndParseData(int sub) {

			getData(sub, 161);

			// Masking keeps the result in 0..255, so a value returned as -1 becomes 255; the pci
			// mask likewise gives 0..65535.
			mVer = getByte(0xFFFF) & 0xFF;
			// count includes the serving entry read below, so the loop handles count - 1
			// neighbours. For example, count 3 runs with count 3 and then 2, reading two entries,
			// while a count of 0 or 1 reads none.
			int count = getByte(0xFFFF) & 0xFF;
			// skipped, not kept
			getInt(0xFFFF);
			mPci = getShort(0xFFFF) & 0xFFFF;

			mRsrpSrv = (float) getFloat((float) 0xFFFF);
			mRsrqSrv = (float) getFloat((float) 0xFFFF);
			// Reset on every parse so that a record with no neighbours cannot keep values from an
			// earlier record.
			mRsrpNeib = (float) 0xFFFF;
			mRsrqNeib = (float) 0xFFFF;

			// keep the neighbour entry with the highest RSRP
			for (; count > 1; count--) {
				// Each neighbour entry repeats the serving layout, so an int and a short are
				// consumed without being kept before the two floats.
				getInt(0xFFFF);
				getShort(0xFFFF);

				float rsrp = (float) getFloat((float) 0xFFFF);
				float rsrq = (float) getFloat((float) 0xFFFF);

				// The first neighbour is taken as is while the sentinel remains; later ones
				// replace it only when strictly stronger, so ties keep the earlier entry.
				if((float)0xFFFF == mRsrpNeib) {
					mRsrpNeib = rsrp;
					mRsrqNeib = rsrq;
				} else {
					if(rsrp > mRsrpNeib) {
						mRsrpNeib = rsrp;
						mRsrqNeib = rsrq;
					}
				}
			}

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mRsrpSrv = " + mRsrpSrv +
					", mRsrqSrv = " + mRsrqSrv + ", mRsrpNeib = " + mRsrpNeib +
					", mRsrqNeib = " + mRsrqNeib);
		}

		public ByteBuffer getLTEBestNbrMeasInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub);
			updateData(sub);
			// Nine bytes: a leading zero byte, then two four-byte floats, RSRP before RSRQ.
			ByteBuffer tmpBuf = ByteBuffer.allocate(9);
			tmpBuf.order(ByteOrder.nativeOrder());
			tmpBuf.put((byte)0);
			tmpBuf.putFloat(mRsrpNeib);
			tmpBuf.putFloat(mRsrqNeib);
			// Wrapping the backing array gives a buffer at position 0 with limit 9, ready to read;
			// wrap defaults to big-endian, so native order is set again.
			ByteBuffer buf = ByteBuffer.wrap(tmpBuf.array());
			buf.order(ByteOrder.nativeOrder());
			return buf;
		}
	}

	public class ModemStatsImsSipMessageInfo extends StatsParaBase {

		public ModemStatsImsSipMessageInfo() {
			super(207);
		}

		public ByteBuffer getImsSipMessageInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * Reads the first three bytes of the record as version, codec type and frame type.
	 */
	public class ModemStatsImsRtpSnAndPayload extends StatsParaBase {

		private int mVer = 0xFFFF;
		private int mCodecType = -1;
		private int mFrameType = -1;

		public ModemStatsImsRtpSnAndPayload() {
			super(136);
		}

		@Override
		protected void parseData(int sub) {

			mVer = getByte(0xFFFF);
			mCodecType = getByte(0xFFFF);
			mFrameType = getByte(0xFFFF);

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mVer = " + mVer + ", mCodecType = " + mCodecType +
					", mFrameType = " + mFrameType);
		}

		public int getImsCodecType(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mCodecType;
		}

		public int getImsFrameType(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mFrameType;
		}
	}

	/**
	 * Like the event threshold reader, overrides the fetch so that mBuf is only filled and logged,
	 * never decoded.
	 */
	public class ModemStatsGameAiInfo extends StatsParaBase {

		public ModemStatsGameAiInfo() {
			super(259);
		}

		@Override
		public void getAndParseData(int sub) {

			getData(sub);
			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName() + ", sub = " + sub +
					", mBuf = " + mBuf);
		}

		public ByteBuffer getGameAiInfo() {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(0);
			return mBuf;
		}
	}

	/**
	 * This and the remaining readers refresh the subscription given to them and return mBuf
	 * unchanged.
	 */
	public class ModemStatsFbrxForPowerErrCodeList extends StatsParaBase {

		public ModemStatsFbrxForPowerErrCodeList() {
			super(358);
		}

		public ByteBuffer getFbrxForPowerErrCodeList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsCallEndInfoList extends StatsParaBase {

		public ModemStatsCallEndInfoList() {
			super(365);
		}

		public ByteBuffer getCallEndInfoList(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsCallEndInfo extends StatsParaBase {

		public ModemStatsCallEndInfo() {
			super(345);
		}

		public ByteBuffer getCallEndInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsBorderModeInfo extends StatsParaBase {

		public ModemStatsBorderModeInfo() {
			super(355);
		}

		public ByteBuffer getBorderModeInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	public class ModemStatsAirportModeInfo extends StatsParaBase {

		public ModemStatsAirportModeInfo() {
			super(356);
		}

		public ByteBuffer getAirportModeInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * Raw reader whose getter refreshes the given subscription before returning mBuf.
	 */
	public class ModemStats6RXInfo extends StatsParaBase {

		public ModemStats6RXInfo() {
			super(268);
		}

		public ByteBuffer get6RXInfo(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}

	/**
	 * Raw reader whose getter refreshes the given subscription before returning mBuf.
	 */
	public class ModemStats380Info extends StatsParaBase {

		public ModemStats380Info() {
			super(329);
		}

		public ByteBuffer get380Info(int sub) {

			getDataLog(getCurrentMethodName() + ", " + getCurrentClassName());
			updateData(sub);
			return mBuf;
		}
	}
}
