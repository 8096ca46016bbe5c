/*
 * Told by the hook when its connection to the radio tunnel service is up or has gone away.
 */
package com.xiaomi.mirilhook;

public interface MiRilHookCallback {
    void onQcRilHookReady();

    void onQcRilHookDisconnected();
}
