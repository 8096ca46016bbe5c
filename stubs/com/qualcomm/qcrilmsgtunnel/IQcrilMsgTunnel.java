/*
 * Stand-in for the radio vendor's tunnel service interface: raw hook requests to the modem, and
 * callbacks registered for the modem's indications. Only an object in the same process is handed
 * back by asInterface; there is no proxy for a remote binder.
 */
package com.qualcomm.qcrilmsgtunnel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.qualcomm.qcrilhook.IOemHookCallback;

public interface IQcrilMsgTunnel extends IInterface {
    int sendOemRilRequestRaw(byte[] request, byte[] response, int sub) throws RemoteException;

    int sendOemRilRequestRawEx(String packageName, byte[] request, byte[] response, int sub) throws RemoteException;

    void sendOemRilRequestRawAsync(byte[] request, IOemHookCallback responseCallback, int sub) throws RemoteException;

    boolean registerOemHookCallback(IOemHookCallback oemHookCb, String bcName, byte[] request, int sub) throws RemoteException;

    boolean unRegisterOemHookCallback(IOemHookCallback oemHookCb) throws RemoteException;

    boolean registerOemHookCallbackForMiBroadcastData(String packageName, IOemHookCallback oemHookCb,
            String bcName, byte[] request, int sub) throws RemoteException;

    boolean unRegisterOemHookCallbackForMiBroadcastData(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IQcrilMsgTunnel {
        private static final String DESCRIPTOR = "com.qualcomm.qcrilmsgtunnel.IQcrilMsgTunnel";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IQcrilMsgTunnel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IQcrilMsgTunnel) ? (IQcrilMsgTunnel) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
