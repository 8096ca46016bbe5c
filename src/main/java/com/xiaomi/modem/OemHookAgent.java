/*
 * Keeps one process-wide MiRilHook subclass instance and tells interested code when the hook
 * becomes ready or disconnects. Callers register either callback interfaces or Handler-based
 * Registrants, and registering for readiness also calls makeHook, which builds the instance with a
 * callback or a Handler depending on getHookType. Ready and disconnect signals from either
 * mQcRilHookCb or mHandler all go into notifyHookReady and notifyHookDisconnected. Those methods
 * flip the shared mMiRilHookReady flag and notify both kinds of listener, and getHook hands out
 * the instance only while that flag is true.
 */
package com.xiaomi.modem;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Registrant;
import android.os.RegistrantList;
import android.util.Log;

import com.xiaomi.mirilhook.MiRilHook;
import com.xiaomi.mirilhook.MiRilHookCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OemHookAgent extends MiRilHook {
    private static final String LOG_TAG = "OemHookAgent";

    /**
     * Set by makeHook only when no instance exists yet; log passes it to getCurProcessName even
     * before the first makeHook, while it is still null.
     */
    private static Context mContext = null;
    /**
     * Counts makeHookRetry attempts; nothing in this class resets it, so the cap holds for the
     * life of the process.
     */
    private static int mOemHookMakeRetryCount = 0;
    private static OemHookAgent mHookAgent;
    private static final int OEM_HOOK_MAKE_RETRY_COUNT_MAX = 5;
    private static final int OEM_HOOK_MAKE_RETRY_DELAY_S = 20;
    /**
     * Set true only in notifyHookReady and false only in notifyHookDisconnected; it gates getHook
     * and the immediate notification of listeners that register late.
     */
    private static volatile boolean mMiRilHookReady = false;

    private static final int EVENT_MTKRIL_HOOK_READY = -1;
    private static final int EVENT_MTKRIL_HOOK_DISCONNECTED = -2;
    private static final int EVENT_OEM_HOOK_MAKE_RETRY = -3;

    private static RegistrantList mHookReadyRegistrants = new RegistrantList();
    private static RegistrantList mHookDisconnectedRegistrants = new RegistrantList();
    /**
     * Each list is its own lock; register, unregister and notify all synchronize on the list they
     * touch.
     */
    private static List<IHookReadyCallBack> mHookReadyCallbacks = new ArrayList<IHookReadyCallBack>();
    private static List<IHookDisconnectedCallBack> mHookDisconnectedCallbacks = new ArrayList<IHookDisconnectedCallBack>();

    public interface IHookReadyCallBack {
        abstract void onHookReady(OemHookAgent mHookAgent);
    }

    public interface IHookDisconnectedCallBack {
        abstract void onHookDisconnected();
    }

    /**
     * Passed to the type 1 hook; it routes ready and disconnect events into the same notify
     * methods that the type 2 callback uses, so both hook types share one notification path.
     */
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            log("handleMessage msg id: " + msg.what);
            switch (msg.what) {
                case EVENT_MTKRIL_HOOK_READY:
                    log("EVENT_MTKRIL_HOOK_READY");
                    notifyHookReady();
                    break;

                case EVENT_MTKRIL_HOOK_DISCONNECTED:
                    log("EVENT_MTKRIL_HOOK_DISCONNECTED");
                    notifyHookDisconnected();
                    break;

                case EVENT_OEM_HOOK_MAKE_RETRY:
                    log("EVENT_OEM_HOOK_MAKE_RETRY");
                    makeHookRetry();
                    break;

                default:
                    log("invalid msg id " + msg.what);
                    break;
            }
        }
    };

    /**
     * Rebuilds the hook from the saved mContext unless it is already ready or the cap is passed.
     * The test is count > 5 and the increment comes after makeHook, so calls made with counts 0
     * through 5 all try again, six attempts at most. mHookAgent is cleared first because makeHook
     * does nothing while an instance exists.
     */
    private static void makeHookRetry () {

        log("makeHookRetry, mMiRilHookReady=" + mMiRilHookReady
                + ", mHookDisconnectedRegistrants=" + mHookDisconnectedRegistrants
                + ", mHookReadyCallbacks=" + mHookReadyCallbacks
                + ", mHookAgent =" + getHook()
                + ", mContext =" + mContext
                + ", old mOemHookMakeRetryCount =" + mOemHookMakeRetryCount);

        if ( mOemHookMakeRetryCount > OEM_HOOK_MAKE_RETRY_COUNT_MAX ) {
            log("makeHookRetry, the retry count has been reached the max value, will do nothing.");
            return;
        }

        if (true == mMiRilHookReady) {
            log("makeHookRetry, the hook agent has been ready, will do nothing.");
            return;
        }

        mHookAgent = null;
        makeHook (mContext);

        mOemHookMakeRetryCount++;

    }
    public void onHookAgentResponse(int requestMsgId, byte[] result,int phoneId) {
        log("onHookAgentResponse, phoneId: " + phoneId + ", msgWhat: " + requestMsgId);
    }

    /**
     * Used for hook type 2; its two methods do the same work as mHandler's ready and disconnected
     * cases.
     */
    private static MiRilHookCallback mQcRilHookCb = new MiRilHookCallback() {
        @Override
        public void onQcRilHookReady() {
            log("MiRilHookCallback onQcRilHookReady");
            notifyHookReady();
        }

        @Override
        public void onQcRilHookDisconnected() {
            log("MiRilHookCallback onQcRilHookDisconnected");
            notifyHookDisconnected();
        }
    };

    /**
     * Creates the hook if needed, then adds the callback once, ignoring a null or already-present
     * callback. If the hook is already ready, the new callback fires at once on the caller's
     * thread instead of waiting for the next ready event.
     */
    public static void registerHookReadyCallback(IHookReadyCallBack callback, Context context) {
        log("registerHookReadyCallback, context=" + context + ", mMiRilHookReady=" + mMiRilHookReady);

        synchronized (mHookReadyCallbacks) {
            makeHook (context);//make the hook if is not ready

            if(callback != null && !mHookReadyCallbacks.contains(callback)) {// it should be not register again
                mHookReadyCallbacks.add(callback);
                if(mMiRilHookReady) {
                     callback.onHookReady(getHook());
                }
            }
        }
    }

    public static void unregisterHookReadyCallback(IHookReadyCallBack callback) {
        log("unregisterHookReadyCallback, callback=" + callback + ", mMiRilHookReady=" + mMiRilHookReady);

        synchronized (mHookReadyCallbacks) {
            mHookReadyCallbacks.remove(callback);
        }
    }

    /**
     * Unlike the ready registration, this does not call makeHook, so registering only for
     * disconnects never creates the hook; the context is only logged.
     */
    public static void registerHookDisconnectedCallback(IHookDisconnectedCallBack callback, Context context) {
        log("registerHookDisconnectedCallback, context=" + context + ", mMiRilHookReady=" + mMiRilHookReady);

        synchronized (mHookDisconnectedCallbacks) {
            if(callback != null && !mHookDisconnectedCallbacks.contains(callback)) {// it should be not register again
                mHookDisconnectedCallbacks.add(callback);
            }
        }
    }

    public static void unregisterHookDisconnectedCallback(IHookDisconnectedCallBack callback) {
        log("unregisterHookDisconnectedCallback, callback=" + callback + ", mMiRilHookReady=" + mMiRilHookReady);

        synchronized (mHookDisconnectedCallbacks) {
            mHookDisconnectedCallbacks.remove(callback);
        }
    }

    /**
     * The flag is set before any listener runs, so a listener that calls getHook receives the
     * instance rather than null. Registrants are told first and callbacks second. The flag is set
     * while both list locks are held, so a listener that registers meanwhile is told once, either
     * by its registration or by this loop.
     */
    private static void notifyHookReady() {
        log("notifyHookReady, mMiRilHookReady=" + mMiRilHookReady
                + ", mHookDisconnectedRegistrants=" + mHookDisconnectedRegistrants
                + ", mHookReadyCallbacks=" + mHookReadyCallbacks
                + ", mHookAgent =" + getHook());
        synchronized (mHookReadyCallbacks) {
            synchronized (mHookReadyRegistrants){
                mMiRilHookReady = true;
                mHookReadyRegistrants.notifyRegistrants();
            }

            Iterator<IHookReadyCallBack> iterator = mHookReadyCallbacks.iterator();
            while(iterator.hasNext()) {
                IHookReadyCallBack callback = iterator.next();
                callback.onHookReady(getHook());
            }
        }
    }

    /**
     * Clearing the flag first makes getHook return null to every listener. mHookAgent itself is
     * kept, so a later makeHook will not rebuild it; the retry posted here rebuilds it after
     * OEM_HOOK_MAKE_RETRY_DELAY_S seconds.
     */
    private static void notifyHookDisconnected() {
        log("notifyHookDisconnected, mMiRilHookReady=" + mMiRilHookReady
                + ", mHookDisconnectedRegistrants=" + mHookDisconnectedRegistrants
                + ", mHookDisconnectedCallbacks=" + mHookDisconnectedCallbacks);
        mMiRilHookReady = false;
        mHandler.sendEmptyMessageDelayed(EVENT_OEM_HOOK_MAKE_RETRY, OEM_HOOK_MAKE_RETRY_DELAY_S * 1000);
        synchronized (mHookDisconnectedRegistrants){
            mHookDisconnectedRegistrants.notifyRegistrants();
        }

        synchronized (mHookDisconnectedCallbacks) {
            Iterator<IHookDisconnectedCallBack> iterator = mHookDisconnectedCallbacks.iterator();
            while(iterator.hasNext()) {
                IHookDisconnectedCallBack callback = iterator.next();
                callback.onHookDisconnected();
            }
        }
    }

    /**
     * Handler-based counterpart of registerHookReadyCallback: it wraps handler, what and object in
     * a Registrant and, if the hook is already ready, sends the event straight away. Duplicates
     * are not filtered.
     */
    public static void registerHookReadyEvent(Context context, Handler handler, int what, Object object) { //like broadcast receiver
        log("registerHookReadyEvent, context = " + context + ", handler = " + handler + ", what = " + what + ", obj = " + object + ", mMiRilHookReady = " + mMiRilHookReady);
        makeHook (context);//make the hook if is not ready
        Registrant r = new Registrant(handler, what, object);
        synchronized (mHookReadyRegistrants){
            mHookReadyRegistrants.add(r);
            if(mMiRilHookReady) {
                r.notifyRegistrant();
            }
        }
    }

    /**
     * Removal is keyed by handler, not by the what value given at registration.
     */
    public static void unregisterHookReadyEvent(Handler handler) { //like broadcast receiver
        log("unregisterHookReadyEvent, handler = " + handler + ", mMiRilHookReady = " + mMiRilHookReady);
        synchronized (mHookReadyRegistrants){
            mHookReadyRegistrants.remove(handler);
        }
    }

    /**
     * Like registerHookDisconnectedCallback, this does not create the hook.
     */
    public static void registerHookDisconnectedEvent(Context context, Handler handler, int what, Object object) { //like broadcast receiver
        log("registerHookDisconnectedEvent, context = " + context + ", handler = " + handler + ", what = " + what + ", obj = " + object + ", mMiRilHookReady = " + mMiRilHookReady);
        Registrant r = new Registrant(handler, what, object);
        synchronized (mHookDisconnectedRegistrants){
            mHookDisconnectedRegistrants.add(r);
        }
    }

    public static void unregisterHookDisconnectedEvent(Handler handler) { //like broadcast receiver
        log("unregisterHookDisconnectedEvent, handler = " + handler + ", mMiRilHookReady = " + mMiRilHookReady);
        synchronized (mHookDisconnectedRegistrants){
            mHookDisconnectedRegistrants.remove(handler);
        }
    }

    /**
     * Creates the single instance only when none exists, so later calls keep the first one even if
     * they pass a different context. Type 2 builds it with mQcRilHookCb and the current package
     * name, and type 1 with mHandler. For any other type, mContext is still saved but mHookAgent
     * stays null, so the next call tries again.
     */
    private static synchronized void makeHook (Context context) {
        log("makeHook, context = " + context + ", mHookType = " + getHookType() + ", mHookAgent = " + mHookAgent);

        if(mHookAgent == null) {
            mContext = context;//save the context first

            // hook type 2: callback based, hook type 1: handler based
            if(HOOK_TYPE_QCOM == getHookType()) {
                mHookAgent = new OemHookAgent(mContext, mQcRilHookCb, ActivityThread.currentPackageName());
            } else if (HOOK_TYPE_MTK == getHookType()) {
                mHookAgent = new OemHookAgent(mContext, mHandler);
            } else {
                log("makeHook, mHookType is invalid, do nothing");
                return;
            }

            log("makeHook, end, mHookAgent = " + mHookAgent);
        } else {
            log("makeHook, done, do nothing");
        }
    }

    /**
     * Returns null until the ready signal arrives and again after a disconnect, even while
     * mHookAgent is non-null.
     */
    public static OemHookAgent getHook() {
        log("getHook, mMiRilHookReady = " + mMiRilHookReady + ", mHookAgent = " + mHookAgent);
        if( true == mMiRilHookReady ) {
            return mHookAgent;
        } else {
            return null;
        }
    }

    public static int getHookType() {
        return MiRilHook.getHookType();
    }

    public OemHookAgent(Context context, MiRilHookCallback cb) {
        super(context, cb);
        log("OemHookAgent, mContext = " + mContext + ", cb = " + cb);
    }

    public OemHookAgent(Context context, MiRilHookCallback cb, String packageName) {
        super(context, cb, packageName);
        log("OemHookAgent, mContext = " + mContext + ", cb = " + cb + ", packageName = " + packageName);
    }

    public OemHookAgent(Context context, Handler h) {
        super(context, h);
        log("OemHookAgent, mContext = " + mContext + ", handler = " + h);
    }

    /**
     * Logs every message, with no property check of the kind ModemLog makes.
     */
    private static void log (String msg) {
        Log.d(LOG_TAG + "(" + ModemUtils.getCurProcessName(mContext) + ")", msg);
    }
}
