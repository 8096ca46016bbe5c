/*
 * Small helpers shared by the hook, the tunnel side and the statistics code: native-order buffers
 * over request and reply bytes, NUL-terminated strings, hex dumps for logs, the current process
 * and the phone count from the multisim property.
 */
package com.xiaomi.modem;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemProperties;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ModemUtils {
    private static final String LOG_TAG = "ModemUtils";

    /**
     * The process name comes from the process itself, so the tunnel side's Context is only logged.
     */
    public static void onInitContext(Context context) {
        logd(LOG_TAG, "onInitContext, context = " + context);
    }

    /**
     * Wraps the array itself, so writes through the buffer land in it; position 0, native byte
     * order. Null gives null.
     */
    public static ByteBuffer getBuffer(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    public static ByteBuffer bytesToBuffer(byte[] bytes) {
        return getBuffer(bytes);
    }

    /**
     * The remaining bytes up to the first NUL, as text; the buffer's position is left as it was.
     * Null gives null.
     */
    public static String byteBufferToString(ByteBuffer buf) {
        if (buf == null) {
            return null;
        }
        ByteBuffer view = buf.duplicate();
        int end = view.position();
        while (end < view.limit() && view.get(end) != 0) {
            end++;
        }
        byte[] text = new byte[end - view.position()];
        view.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return byteBufferToString(getBuffer(bytes));
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * The name of the process this code runs in; the context may be null.
     */
    public static String getCurProcessName(Context context) {
        return Process.myProcessName();
    }

    public static int getCurProcessPid() {
        return Process.myPid();
    }

    /**
     * "dsds" or "dsda" give 2 phones, "tsts" 3, anything else 1.
     */
    public static int getPhoneCount() {
        String multiSimConfig = SystemProperties.get("persist.radio.multisim.config");
        if (multiSimConfig.equals("dsds") || multiSimConfig.equals("dsda")) {
            return 2;
        } else if (multiSimConfig.equals("tsts")) {
            return 3;
        }
        return 1;
    }

    public static Message obtainMessage(Handler handler, int what) {
        return Message.obtain(handler, what);
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
