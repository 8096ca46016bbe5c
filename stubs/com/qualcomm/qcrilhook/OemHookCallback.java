/*
 * Stand-in for the radio vendor's hook callback base class: both calls do nothing until a
 * subclass overrides the one it needs.
 */
package com.qualcomm.qcrilhook;

import android.os.Message;
import android.os.RemoteException;

public class OemHookCallback implements IOemHookCallback {
    public OemHookCallback() {
    }

    public OemHookCallback(Message msg) {
    }

    @Override
    public void onOemHookCallback(String bcName, byte[] response, int phoneId) throws RemoteException {
    }

    @Override
    public void onOemHookResponse(byte[] response, int phoneId) throws RemoteException {
    }
}
