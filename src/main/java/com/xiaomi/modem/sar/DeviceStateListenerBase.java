/*
 * Defines numeric codes for device-state event types and turns each code into a readable label for
 * logging. getDeviceEventTypeStringEx calls getDeviceEventTypeString for the label, adds the
 * numeric code in front of it, and logs the pair through logi. logi writes to the radio log only
 * when a persistent system property is above 2. All members are static and no state is shared
 * between calls, so the calls can happen in any order.
 */
package com.xiaomi.modem.sar;

import android.os.SystemProperties;
import android.telephony.Rlog;

public class DeviceStateListenerBase {
    private static final String LOG_TAG = "DeviceStateListenerBase";
    /**
     * The property is read again on every logi call, so changing it switches logging on or off
     * without restarting; the default of 0 keeps logging off.
     */
    private static final String PROPERTY_DYNAMIC_SAR_LOG = "persist.vendor.radio.dynamic_sar_log";
    /**
     * The codes run without gaps from 0 to 30, and each has its own branch in
     * getDeviceEventTypeString; a new code without a branch there gets a null label.
     */
    public static final int TYPE_WIFI_STATE = 0;
    public static final int TYPE_HOTSPOT_STATE = 1;
    public static final int TYPE_MODEM_STATE = 2;
    public static final int TYPE_SAR_SENSOR_STATE = 3;
    public static final int TYPE_HALL_SENSOR_STATE = 4;
    public static final int TYPE_AUDIO_RECEIVER_STATE = 5;
    public static final int TYPE_MCC_STATE = 6;
    public static final int TYPE_BLUETOOTH_PAN_STATE = 7;
    public static final int TYPE_BLUETOOTH_STATE = 8;
    public static final int TYPE_SAR_SENSOR2_STATE = 9;
    public static final int TYPE_CABLE_STATE = 10;
    public static final int TYPE_USB_STATE = 11;
    public static final int TYPE_USE_CASE_TEST = 12;
    public static final int TYPE_RADIOPOWER_STATE = 13;
    public static final int TYPE_SIMCARD_STATE = 14;
    public static final int TYPE_SMART_TX_STATE = 15;
    public static final int TYPE_WHITE_LIST_STATE = 16;
    public static final int TYPE_GPD_SENSOR_STATE = 17;
    public static final int TYPE_GRAVITY_Y_AXES_STATE = 18;
    public static final int TYPE_NTN_RADIO_POWER_STATE = 19;
    public static final int TYPE_HALL_SENSOR2_STATE = 20;
    public static final int TYPE_SAR_SENSOR2_USE_SENSOR1_STATE = 21;
    public static final int TYPE_SAR_SENSOR3_STATE = 22;
    public static final int TYPE_SATELLITE_SWITCH_STATE = 23;
    public static final int TYPE_SCREEN_STATE = 24;
    public static final int TYPE_LANDSCAPE_GAME_STATE = 25;
    public static final int TYPE_BATTERY_LEVEL_STATE = 26;
    public static final int TYPE_SIM_MCC_STATE = 27;
    public static final int TYPE_HORIZONTAL_GAME_LIST_STATE = 28;
    public static final int TYPE_DSI_VALUE_STATE = 29;
    public static final int TYPE_HST_ENHANCEMENT_STATE = 30;

    public DeviceStateListenerBase() {
    }

    /**
     * Example: eventType 3 returns "[3]SAR_SENSOR_STATE". An unknown code such as 99 returns null,
     * and the log line shows "string = null".
     */
    public static String getDeviceEventTypeStringEx(int eventType) {
        String eventTypeString = getDeviceEventTypeString(eventType);
        if (eventTypeString != null) {
            // The prefix is added only when a label exists, so callers can still test the result
            // for null to spot unknown codes.
            eventTypeString = "[" + eventType + "]" + eventTypeString;
        }
        logi(LOG_TAG, "getDeviceEventTypeStringEx, eventType = " + eventType + ", string = " + eventTypeString);
        return eventTypeString;
    }

    /**
     * Walks a chain of equality checks against the constants and returns the first match. Every
     * code outside 0 to 30, including negative ones, falls through to null. Most labels are the
     * constant name without its TYPE_ prefix, but code 21 gives "SAR_SENSOR2_ONE_TYPE" and code 24
     * keeps "TYPE_SCREEN_STATE", so anything matching on these strings must use them exactly.
     */
    public static String getDeviceEventTypeString(int eventType) {
        if (TYPE_WIFI_STATE == eventType) {
            return "WIFI_STATE";
        } else if (TYPE_HOTSPOT_STATE == eventType) {
            return "HOTSPOT_STATE";
        } else if (TYPE_MODEM_STATE == eventType) {
            return "MODEM_STATE";
        } else if (TYPE_SAR_SENSOR_STATE == eventType) {
            return "SAR_SENSOR_STATE";
        } else if (TYPE_HALL_SENSOR_STATE == eventType) {
            return "HALL_SENSOR_STATE";
        } else if (TYPE_AUDIO_RECEIVER_STATE == eventType) {
            return "AUDIO_RECEIVER_STATE";
        } else if (TYPE_MCC_STATE == eventType) {
            return "MCC_STATE";
        } else if (TYPE_BLUETOOTH_PAN_STATE == eventType) {
            return "BLUETOOTH_PAN_STATE";
        } else if (TYPE_BLUETOOTH_STATE == eventType) {
            return "BLUETOOTH_STATE";
        } else if (TYPE_SAR_SENSOR2_STATE == eventType) {
            return "SAR_SENSOR2_STATE";
        } else if (TYPE_CABLE_STATE == eventType) {
            return "CABLE_STATE";
        } else if (TYPE_USB_STATE == eventType) {
            return "USB_STATE";
        } else if (TYPE_USE_CASE_TEST == eventType) {
            return "USE_CASE_TEST";
        } else if (TYPE_RADIOPOWER_STATE == eventType) {
            return "RADIOPOWER_STATE";
        } else if (TYPE_SIMCARD_STATE == eventType) {
            return "SIMCARD_STATE";
        } else if (TYPE_SMART_TX_STATE == eventType) {
            return "SMART_TX_STATE";
        } else if (TYPE_WHITE_LIST_STATE == eventType) {
            return "WHITE_LIST_STATE";
        } else if (TYPE_GPD_SENSOR_STATE == eventType) {
            return "GPD_SENSOR_STATE";
        } else if (TYPE_GRAVITY_Y_AXES_STATE == eventType) {
            return "GRAVITY_Y_AXES_STATE";
        } else if (TYPE_NTN_RADIO_POWER_STATE == eventType) {
            return "NTN_RADIO_POWER_STATE";
        } else if (TYPE_HALL_SENSOR2_STATE == eventType) {
            return "HALL_SENSOR2_STATE";
        } else if (TYPE_SAR_SENSOR2_USE_SENSOR1_STATE == eventType) {
            return "SAR_SENSOR2_ONE_TYPE";
        } else if (TYPE_SAR_SENSOR3_STATE == eventType) {
            return "SAR_SENSOR3_STATE";
        } else if (TYPE_SATELLITE_SWITCH_STATE == eventType) {
            return "SATELLITE_SWITCH_STATE";
        } else if (TYPE_SCREEN_STATE == eventType) {
            return "TYPE_SCREEN_STATE";
        } else if (TYPE_LANDSCAPE_GAME_STATE == eventType) {
            return "LANDSCAPE_GAME_STATE";
        } else if (TYPE_BATTERY_LEVEL_STATE == eventType) {
            return "BATTERY_LEVEL_STATE";
        } else if (TYPE_SIM_MCC_STATE == eventType) {
            return "SIM_MCC_STATE";
        } else if (TYPE_HORIZONTAL_GAME_LIST_STATE == eventType) {
            return "HORIZONTAL_GAME_LIST_STATE";
        } else if (TYPE_DSI_VALUE_STATE == eventType) {
            return "DSI_VALUE_STATE";
        } else {
            // Code 30 is the last known value; every value not matched by now returns null.
            if (TYPE_HST_ENHANCEMENT_STATE == eventType) {
                return "HST_ENHANCEMENT_STATE";
            }
            return null;
        }
    }

    /**
     * Logs at info level through Rlog only when the property value is 3 or more. A value from 0 to
     * 2, or no value at all, keeps it silent, because getInt then returns the default of 0.
     */
    private static void logi(String tag, String log) {
        if (SystemProperties.getInt(PROPERTY_DYNAMIC_SAR_LOG, 0) > 2) {
            Rlog.i(tag, log);
        }
    }
}
