/*
 * Tests when ModemLog writes to the Android log and under which tag. It also tests that the hook's
 * temporary log is gated by its own property. Log output is read back through Robolectric's
 * ShadowLog. Tags end with the process name in parentheses.
 */
package com.xiaomi.modem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemProperties;

import com.xiaomi.modem.modemipc.ModemIpcLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ModemLogTest {
    private static int count(String tag, String text) {
        // Counts the messages under the tag whose text starts with the given prefix, not the ones
        // that only contain it.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(text)).count();
    }

    @Test
    public void writesOnlyWhileItsPropertyIsOneWithTheProcessInTheTag() {
        ShadowProcess.setProcessName("com.android.phone");
        // With the property unset the line is still written, as the first assertion below expects.
        // Only the value "0" silences it.
        new ModemLog(null, "persist.test.modem_log").log("Probe", "unset");
        SystemProperties.set("persist.test.modem_log", "0");
        new ModemLog(null, "persist.test.modem_log").log("Probe", "off");
        SystemProperties.set("persist.test.modem_log", "1");
        new ModemLog(null, "persist.test.modem_log").log("Probe", "on");

        assertEquals(1, count("Probe(com.android.phone)", "unset"));
        assertEquals(0, count("Probe(com.android.phone)", "off"));
        assertEquals(1, count("Probe(com.android.phone)", "on"));
        // getInstance returns the same object whether it is given the application or null.
        assertSame(ModemIpcLog.getInstance(RuntimeEnvironment.getApplication()), ModemIpcLog.getInstance(null));
    }

    @Test
    public void theHookTemporaryLogFollowsItsProperty() {
        String tag = "MiRilHookAidlQcom(com.xiaomi.mtb)";
        // HookRig's default process is com.xiaomi.mtb, which is why the tag below ends with that
        // name.
        new HookRig().ready().onHookCommonMsgSync(1);
        assertEquals(0, count(tag, "onCheckHookUserWhiteList ok"));

        SystemProperties.set("persist.vendor.radio.hook_tmplog", "1");
        // Once the property is "1", the same call logs the whitelist check under the hook's tag.
        new HookRig().ready().onHookCommonMsgSync(1);
        assertTrue(count(tag, "onCheckHookUserWhiteList ok") > 0);
    }
}
