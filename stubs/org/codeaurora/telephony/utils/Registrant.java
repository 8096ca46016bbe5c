/*
 * Stand-in for the vendor telephony utils Registrant: a Handler, a message code and a user object
 * that a result is posted to.
 */
package org.codeaurora.telephony.utils;

import android.os.Handler;
import android.os.Message;

public class Registrant {
    private Handler mHandler;
    private final int mWhat;
    private final Object mUserObj;

    public Registrant(Handler handler, int what, Object obj) {
        mHandler = handler;
        mWhat = what;
        mUserObj = obj;
    }

    /**
     * Posts the code with an AsyncResult that carries this registrant's user object; does nothing
     * once cleared.
     */
    public void notifyRegistrant(AsyncResult ar) {
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = Message.obtain(handler, mWhat);
            msg.obj = new AsyncResult(mUserObj, ar.result, ar.exception);
            handler.sendMessage(msg);
        }
    }

    public void clear() {
        mHandler = null;
    }
}
