/*
 * Reads a system property once, at construction, to decide whether debug logging is on. It then
 * passes each message to the Android log, with the current process name added to the tag.
 */
package com.xiaomi.modem;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

public class ModemLog {
     private static final String LOG_TAG = "ModemLog";
     private String mPrintFlag = PROP_PRINT_IDLE;
     /**
      * Static, so every instance shares it; each new ModemLog replaces the context that all
      * instances use to get the process name.
      */
     private static Context mContext = null;
     
     public static final String PROP_PRINT_ON = "1";
     public static final String PROP_PRINT_IDLE = "0";
	 public static final String PROP_PRINT_OFF = "2";

     public ModemLog(Context context, String strProp, String strPropDefVal) {
         super();
         
         mContext = context;
         // only PROP_PRINT_ON enables logging
         mPrintFlag = SystemProperties.get(strProp, strPropDefVal);
         Log.d(LOG_TAG + "(" + ModemUtils.getCurProcessName(mContext) + ")", "mContext = " + mContext + ", mPrintFlag = " + mPrintFlag + ", strProp = " + strProp + ", strPropDefVal = " + strPropDefVal);
     }
     
     /**
      * Defaults to PROP_PRINT_ON, so logging is enabled when the property is unset.
      */
     public ModemLog(Context context, String strProp) {
         this(context, strProp, PROP_PRINT_ON);
     }
     
     public void log(String TAG, String msg) {
         if (PROP_PRINT_ON.equals(mPrintFlag)) {
             Log.d(TAG + "(" + ModemUtils.getCurProcessName(mContext) + ")", msg);
         }
     }

}
