/*
 * Stand-in for the radio vendor's hook callback interface: the tunnel service calls it with an
 * indication for a registered broadcast name, or with the reply to an asynchronous request.
 */
package com.qualcomm.qcrilhook;

import android.os.RemoteException;

public interface IOemHookCallback {
    void onOemHookCallback(String bcName, byte[] response, int phoneId) throws RemoteException;

    void onOemHookResponse(byte[] response, int phoneId) throws RemoteException;
}
