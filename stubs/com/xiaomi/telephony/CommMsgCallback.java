/*
 * Stand-in for the platform telephony manager's common-message callback, the key under which an
 * indication registration is unregistered.
 */
package com.xiaomi.telephony;

public interface CommMsgCallback {
}
