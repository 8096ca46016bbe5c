/*
 * Provides one process-wide logger, created lazily, that passes the property name
 * persist.vendor.radio.print_modem_ipc to ModemLog. getInstance uses double-checked creation under
 * a private lock, so the Context of the first caller is kept and Contexts passed later are
 * ignored.
 */
package com.xiaomi.modem.modemipc;

import android.content.Context;

import com.xiaomi.modem.ModemLog;

/**
 * ModemIpcLog
 */
public class ModemIpcLog extends ModemLog {
    private static final Object mLock = new Object();
    protected static ModemIpcLog mLoger = null;

    /**
     * ModemIpcLog
     * @param context Context
    */
    public ModemIpcLog(Context context) {
        super(context, "persist.vendor.radio.print_modem_ipc");
    }

    /**
     * getInstance
     * @param context Context
     * @return ModemIpcLog
     */
    public static ModemIpcLog getInstance(Context context) {
        // Fast path without the lock once the instance exists.
        if (mLoger != null) {
            return mLoger;
        }

        synchronized (mLock) {
            // The null check is repeated inside the lock so that two racing first calls create
            // only one instance.
            if (mLoger == null) {
                mLoger = new ModemIpcLog(context);
            }

            return mLoger;
        }
    }
}
