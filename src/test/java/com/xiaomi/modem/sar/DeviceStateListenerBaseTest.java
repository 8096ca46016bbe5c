/*
 * Tests the "[code]NAME" strings built for QMI service ids and device event types. It also tests
 * that event names are logged only when the dynamic SAR log property is above 2. Event types past
 * 30 get null instead of a name. An unknown service id gets UNKNOWN.
 */
package com.xiaomi.modem.sar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemProperties;

import com.xiaomi.modem.QmiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateListenerBaseTest {
    @Test
    public void namesCarryTheirCode() {
        assertEquals("[3]NAS", QmiConstants.getQmiServiceIdStringEx(3));
        // The code is printed in decimal, so 0x2A shows as 42.
        assertEquals("[42]DSD", QmiConstants.getQmiServiceIdStringEx(0x2A));
        assertEquals("[99]UNKNOWN", QmiConstants.getQmiServiceIdStringEx(99));

        assertEquals("[0]WIFI_STATE", DeviceStateListenerBase.getDeviceEventTypeStringEx(0));
        assertEquals("[21]SAR_SENSOR2_ONE_TYPE", DeviceStateListenerBase.getDeviceEventTypeStringEx(21));
        assertEquals("[24]TYPE_SCREEN_STATE", DeviceStateListenerBase.getDeviceEventTypeStringEx(24));
        assertEquals("[30]HST_ENHANCEMENT_STATE", DeviceStateListenerBase.getDeviceEventTypeStringEx(30));
        assertNull(DeviceStateListenerBase.getDeviceEventTypeStringEx(31));
    }

    @Test
    public void eventNamesAreLoggedOnlyAboveSarLogLevelTwo() {
        SystemProperties.set("persist.vendor.radio.dynamic_sar_log", "2");
        DeviceStateListenerBase.getDeviceEventTypeStringEx(1);
        // At level 2 the lookup writes nothing under the tag. At level 3 the same call writes
        // exactly one entry.
        assertEquals(0, ShadowLog.getLogsForTag("DeviceStateListenerBase").size());

        SystemProperties.set("persist.vendor.radio.dynamic_sar_log", "3");
        DeviceStateListenerBase.getDeviceEventTypeStringEx(1);
        assertEquals(1, ShadowLog.getLogsForTag("DeviceStateListenerBase").size());
    }
}
