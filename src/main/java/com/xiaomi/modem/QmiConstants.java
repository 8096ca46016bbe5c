/*
 * Holds numeric QMI service ids and turns an id into a short readable name for logs.
 * getQmiServiceIdStringEx adds the bracketed number in front of the name and logs the pair through
 * ModemUtils.
 */
package com.xiaomi.modem;

public class QmiConstants {

    private static final String LOG_TAG = "QmiConstants";

    public static final int QMI_SERVICE_ID_CTL = 0;
    public static final int QMI_SERVICE_ID_WDS = 1;
    public static final int QMI_SERVICE_ID_DMS = 2;
    public static final int QMI_SERVICE_ID_NAS = 3;
    public static final int QMI_SERVICE_ID_QOS = 4;
    public static final int QMI_SERVICE_ID_WMS = 5;
    public static final int QMI_SERVICE_ID_AT = 8;
    public static final int QMI_SERVICE_ID_CAT = 10;
    public static final int QMI_SERVICE_ID_PBM = 12;
    public static final int QMI_SERVICE_ID_RMTFS = 14;
    public static final int QMI_SERVICE_ID_LOC = 16;
    public static final int QMI_SERVICE_ID_SAR = 17;
    public static final int QMI_SERVICE_ID_CSVT = 29;
    public static final int QMI_SERVICE_ID_WDA = 26;
    public static final int QMI_SERVICE_ID_SSCTL = 43;
    public static final int QMI_SERVICE_ID_SSERQ = 53;
    /**
     * A hex literal equal to 42, matched by the same equality test as the decimal ids.
     */
    public static final int QMI_SERVICE_ID_DSD = 0x002A;
    public static final int QMI_SERVICE_ID_XIAOMI = 0xFFE4;

    /**
     * getQmiServiceIdString always returns a string, so the bracket prefix is always added: id 3
     * gives "[3]NAS", and an unlisted id such as 99 gives "[99]UNKNOWN".
     */
    public static String getQmiServiceIdStringEx (int qmiServiceId){
        String name = getQmiServiceIdString(qmiServiceId);
        if (null != name) {
            name = "[" + qmiServiceId + "]" + name;
        }
        log("getQmiServiceIdStringEx, qmiServiceId = " + qmiServiceId + ", string = " + name);
        return name;
    }

    /**
     * Compares the id with each constant in turn and falls back to UNKNOWN, so the result is never
     * null. The ids are distinct, so the order of the checks does not change the result. A
     * constant added without a branch here prints as UNKNOWN.
     */
    public static String getQmiServiceIdString (int qmiServiceId){
        String name = "UNKNOWN";
        if          (QMI_SERVICE_ID_XIAOMI == qmiServiceId) {
            name = "XIAOMI";
        } else if   (QMI_SERVICE_ID_WDS == qmiServiceId) {
            name = "WDS";
        } else if   (QMI_SERVICE_ID_NAS == qmiServiceId) {
            name = "NAS";
        } else if   (QMI_SERVICE_ID_AT == qmiServiceId) {
            name = "AT";
        } else if   (QMI_SERVICE_ID_CAT == qmiServiceId) {
            name = "CAT";
        } else if   (QMI_SERVICE_ID_RMTFS == qmiServiceId) {
            name = "RMTFS";
        } else if   (QMI_SERVICE_ID_CSVT == qmiServiceId) {
            name = "CSVT";
        } else if   (QMI_SERVICE_ID_CTL == qmiServiceId) {
            name = "CTL";
        } else if   (QMI_SERVICE_ID_DMS == qmiServiceId) {
            name = "DMS";
        } else if   (QMI_SERVICE_ID_PBM == qmiServiceId) {
            name = "PBM";
        } else if   (QMI_SERVICE_ID_LOC == qmiServiceId) {
            name = "LOC";
        } else if   (QMI_SERVICE_ID_DSD == qmiServiceId) {
            name = "DSD";
        } else if   (QMI_SERVICE_ID_SAR == qmiServiceId) {
            name = "SAR";
        } else if   (QMI_SERVICE_ID_WDA == qmiServiceId) {
            name = "WDA";
        } else if   (QMI_SERVICE_ID_WMS == qmiServiceId) {
            name = "WMS";
        } else if   (QMI_SERVICE_ID_SSERQ == qmiServiceId) {
            name = "SSERQ";
        } else if   (QMI_SERVICE_ID_SSCTL == qmiServiceId) {
            name = "SSCTL";
        } else if   (QMI_SERVICE_ID_QOS == qmiServiceId) {
            name = "QOS";
        }

        return name;
    }

    /**
     * Adds an MTB_ prefix to every message before passing it, with this class's tag, to
     * ModemUtils.logd.
     */
    public static void log (String msg) {
        ModemUtils.logd(LOG_TAG, "MTB_ " + msg);
    }
}
