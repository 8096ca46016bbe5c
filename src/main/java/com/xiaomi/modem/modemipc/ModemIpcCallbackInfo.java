/*
 * Holds one callback's filter: the action name to match, the sub (values at or above the phone
 * count match any sub) and optional request bytes whose leading ints dispatch reads.
 */
package com.xiaomi.modem.modemipc;

/**
 * ModemIpcCallbackInfo
 */
public class ModemIpcCallbackInfo {
    public String mBcName;
    public int mSub;
    public byte[] mRequest;

    public ModemIpcCallbackInfo(String bcName, int sub, byte[] request) {
        mBcName = bcName;
        mSub = sub;
        mRequest = request;
    }
}
