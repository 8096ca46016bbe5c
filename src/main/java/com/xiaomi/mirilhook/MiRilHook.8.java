/*
 * Packs requests for a modem OEM hook channel into byte arrays and hands them either to
 * onHookSend, which returns a boolean, or to onHookSendSync, which returns the reply as a
 * ByteBuffer. Each public pair calls a private onPk... packer. The packer sizes an array, gets a
 * ByteBuffer over it from onGetHookMsgBuffer, writes a leading int message id and then the
 * arguments, and returns the array. On invalid input a packer returns null, and its caller passes
 * that null on to the send helper without checking it. A few methods, such as getModemFixRatCount,
 * propGet and propSet, also decode the leading ints of the synchronous reply. The class keeps no
 * state between calls apart from its constants.
 */
package com.xiaomi.mirilhook;
import android.os.Message;

import com.xiaomi.modem.ModemUtils;
import java.nio.ByteBuffer;

public class MiRilHook {
    /**
     * Each EVENT_OEMHOOK_* value is written as the first int of a packed request, and the
     * asynchronous callers also pass it separately as the msg_id argument of onHookSend.
     */
    private static final int EVENT_OEMHOOK_SHELL_CMD_EXEUTE = 26;

    private static final int EVENT_OEMHOOK_AT_CMD_SEND = 64;

    private static final int EVENT_OEMHOOK_MODEM_POWER_AP_CMD = 90;

    private static final int EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET = 75;

    private static final int EVENT_OEMHOOK_MODEM_UPDATE_GAME_MODE = 79;

    private static final int EVENT_OEMHOOK_MODEM_GET_FIXRAT_COUNT = 78;

    private static final int EVENT_OEMHOOK_PROP_GET = 24;

    private static final int EVENT_OEMHOOK_PROP_SET = 25;

    private static final int EVENT_OEMHOOK_DIAG_SEND = 38;

    private static final int EVENT_OEMHOOK_DIAG_SEND_WITH_RESULT = 66;

    private static final int EVENT_OEMHOOK_MBN_REACTIVE = 77;

    private static final int EVENT_OEMHOOK_MBN_REFRESH = 107;

    private static final int EVENT_OEMHOOK_MBN_CHECK = 18;

    private static final int EVENT_OEMHOOK_MODEM_SW_VER_GET = 19;

    private static final int EVENT_OEMHOOK_NV_READ = 1;

    private static final int EVENT_OEMHOOK_NV_WRITE = 3;

    /**
     * The first int of a synchronous reply is compared with this value; anything else counts as
     * failure.
     */
    private static final int IRIL_SUCCESS = 0;

    /**
     * Packs a message id and two int arguments. It uses the same null-buffer rule as every other
     * packer in this class.
     */
    private byte[] onPkHookCommonMsg(int msg_id, int iArg1, int iArg2) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", iArg1 = " + iArg1 + ", iArg2 = " + iArg2);

        // Three 4-byte ints, msg_id, iArg1 and iArg2, make 12 bytes.
        int dateLen = (Integer.SIZE / 8 * 3);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        // A null buffer from onGetHookMsgBuffer aborts packing, and null is returned in place of
        // the array.
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(iArg1);
        reqBuffer.putInt(iArg2);
        // Returns the array that was passed to onGetHookMsgBuffer, not reqBuffer. Every packer
        // below returns its array in the same way.
        return bytes;
    }

    /**
     * Asynchronous form: msg_id goes to onHookSend separately, even though it is also the first
     * int inside the packed bytes.
     */
    public boolean onHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3);
        return onHookSend(msg_id, bytes);
    }

    /**
     * Blocking form: the ByteBuffer from onHookSendSync is returned as is, with no status int read
     * here.
     */
    public ByteBuffer onHookCommonMsgSync(int msg_id, int iArg1, int iArg2, int iArg3) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", iArg1 = " + iArg1 + ", iArg2 = " + iArg2 + ", iArg3 = " + iArg3);

        // Four ints, msg_id plus three arguments, make 16 bytes.
        int dateLen = (Integer.SIZE / 8 * 4);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(iArg1);
        reqBuffer.putInt(iArg2);
        reqBuffer.putInt(iArg3);
        return bytes;
    }

    public boolean onHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3, int iArg4) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3, iArg4);
        return onHookSend(msg_id, bytes);
    }

    public ByteBuffer onHookCommonMsgSync(int msg_id, int iArg1, int iArg2, int iArg3, int iArg4) {
        byte[] bytes = onPkHookCommonMsg(msg_id, iArg1, iArg2, iArg3, iArg4);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookCommonMsg(int msg_id, int iArg1, int iArg2, int iArg3, int iArg4) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", iArg1 = " + iArg1 + ", iArg2 = " + iArg2 + ", iArg3 = " + iArg3 +  ", iArg4 = " + iArg4);
        // Five ints, msg_id plus four arguments, make 20 bytes.
        int dateLen = (Integer.SIZE / 8 * 5);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(iArg1);
        reqBuffer.putInt(iArg2);
        reqBuffer.putInt(iArg3);
        reqBuffer.putInt(iArg4);
        return bytes;
    }

    public boolean onHookCommonMsg(int msg_id, String strArg1) {
        byte[] bytes = onPkHookCommonMsg(msg_id, strArg1);
        return onHookSend(msg_id, bytes);
    }

    public ByteBuffer onHookCommonMsgSync(int msg_id, String strArg1) {
        byte[] bytes = onPkHookCommonMsg(msg_id, strArg1);
        return onHookSendSync(bytes);
    }

    /**
     * Packs the same bytes as onHookCommonMsgSync(int, String), but passes onceRead and 0 to the
     * three-argument onHookSendSync.
     */
    public ByteBuffer onHookCommonMsgSyncForBigResponse(int msg_id, String strArg1, int onceRead) {
        byte[] bytes = onPkHookCommonMsg(msg_id, strArg1);
        return onHookSendSync(bytes, onceRead, 0);
    }

    private byte[] onPkHookCommonMsg(int msg_id, String strArg1) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", strArg1 = " + strArg1);
        if (strArg1 == null) {
            log("strArg1 is null");
            return null;
        }
        // Two ints precede the text. For "abc" the size is 4 + 4 + 3 = 11 bytes, laid out as
        // msg_id, 3, then the three characters.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + strArg1.length();

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(strArg1.length());
        reqBuffer.put(strArg1.getBytes());
        return bytes;
    }

    /**
     * Raw-payload variants follow. They differ only in which onHookSend or onHookSendSync overload
     * receives the packed bytes.
     */
    public boolean onHookCommonMsg(int msg_id, byte[] bytes) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(msg_id, hookMsgBytes);
    }

    public boolean onHookCommonMsgBySub(int msg_id, byte[] bytes, int subMask) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(msg_id, hookMsgBytes, subMask);
    }

    /**
     * Passes 0 in the same slot where onHookCommonMsgBySub passes its subMask, together with
     * rspMsg.
     */
    public boolean onHookCommonMsg(int msg_id, byte[] bytes, Message rspMsg) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(hookMsgBytes, 0, rspMsg);
    }

    public boolean onHookCommonMsgBySub(int msg_id, byte[] bytes, int subMask, Message rspMsg) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSend(hookMsgBytes, subMask, rspMsg);
    }

    public ByteBuffer onHookCommonMsgSync(int msg_id, byte[] bytes) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSendSync(hookMsgBytes);
    }

    public ByteBuffer onHookCommonMsgSyncBySub(int msg_id, byte[] bytes, int subMask) {
        byte[] hookMsgBytes = onPkHookCommonMsg(msg_id, bytes);
        return onHookSendSync(hookMsgBytes, subMask);
    }

    private byte[] onPkHookCommonMsg(int msg_id, byte[] bytes) {
        log("onPkHookCommonMsg, msg_id = " + msg_id + ", bytes = " + bytes);
        if (bytes == null) {
            log("bytes is null, will not send this hook msg");
            return null;
        }
        log("bytes.length = " + bytes.length);
        // The raw bytes are appended with no length prefix, unlike the String overload. A 5-byte
        // array gives 9 bytes: msg_id, then the 5 bytes.
        int dateLen = (Integer.SIZE / 8) + bytes.length;

        byte[] hookMsgBytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(hookMsgBytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msg_id);
        reqBuffer.put(bytes);
        return hookMsgBytes;
    }

    /**
     * The message id is always EVENT_OEMHOOK_SHELL_CMD_EXEUTE. The caller supplies only the
     * command text.
     */
    public boolean onHookShellCmdExeute(String cmd){
        byte[] bytes = onPkHookShellCmdExeute(cmd);
        return onHookSend(EVENT_OEMHOOK_SHELL_CMD_EXEUTE, bytes);
    }

    public ByteBuffer onHookShellCmdExeuteSync(String cmd){
        byte[] bytes = onPkHookShellCmdExeute(cmd);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookShellCmdExeute(String cmd) {
        log("onPkHookShellCmdExeute, cmd = " + cmd);
        if (cmd == null) {
            log("cmd is null");
            return null;
        }
        // Same layout as the String common message: id, character count, then the bytes of cmd.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + cmd.length();

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_SHELL_CMD_EXEUTE);
        reqBuffer.putInt(cmd.length());
        reqBuffer.put(cmd.getBytes());
        return bytes;
    }

    public boolean onHookAtCmdSend(String at_cmd, int wait_ms) {
        byte[] bytes = onPkHookAtCmdSend(at_cmd, wait_ms, 0);
        return onHookSend(EVENT_OEMHOOK_AT_CMD_SEND, bytes);
    }

    /**
     * The reply buffer goes straight to byteBufferToString, and no status int is read first.
     */
    public String onHookAtCmdSendSync(String at_cmd, int wait_ms) {
        byte[] bytes = onPkHookAtCmdSend(at_cmd, wait_ms, 0);
        return byteBufferToString(onHookSendSync(bytes));
    }

    /**
     * onceRead travels inside the request here instead of being passed to onHookSendSync.
     */
    public String onHookAtCmdSendSync(String at_cmd, int wait_ms, int onceRead) {
        byte[] bytes = onPkHookAtCmdSend(at_cmd, wait_ms, onceRead);
        return byteBufferToString(onHookSendSync(bytes));
    }

    private byte[] onPkHookAtCmdSend(String at_cmd, int wait_ms, int onceRead) {
        log("onPkHookAtCmdSend, wait_ms = " + wait_ms + ", onceRead = " + onceRead + ", at_cmd: " + at_cmd);
        if (at_cmd == null) {
            log("at_cmd is null");
            return null;
        }
        // Rejects any command whose getBytes() length differs from its char count. This keeps
        // at_cmd.length() usable as the byte count written into the length field.
        if (at_cmd.length() != at_cmd.getBytes().length) {
            log("at_cmd cannot have chinese");
            return null;
        }
        // wait_ms of 0 is accepted. Only negative values are refused.
        if (wait_ms < 0) {
            log("wait_ms is not valid");
            return null;
        }
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + at_cmd.length() + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Written order: id, command length, command bytes, wait_ms, onceRead.
        reqBuffer.putInt(EVENT_OEMHOOK_AT_CMD_SEND);
        reqBuffer.putInt(at_cmd.length());
        reqBuffer.put(at_cmd.getBytes());
        reqBuffer.putInt(wait_ms);
        reqBuffer.putInt(onceRead);
        return bytes;
    }

    public boolean onHookModemPowerAPCommand(int featureOptType, byte[] optData) {
        byte[] bytes = onPkHookModemPowerAPCommand(featureOptType, optData);
        return onHookSend(EVENT_OEMHOOK_MODEM_POWER_AP_CMD, bytes);
    }

    public ByteBuffer onHookModemPowerAPCommandSync(int featureOptType, byte[] optData) {
        byte[] bytes = onPkHookModemPowerAPCommand(featureOptType, optData);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModemPowerAPCommand(int featureOptType, byte[] optData) {
        log("onPkHookModemPowerAPCommand, featureOptType = " + featureOptType + ", bytes = " + optData);
        if (optData == null) {
            log("bytes is null, will not send EVENT_OEMHOOK_MODEM_POWER_AP_CMD");
            return null;
        }
        log("bytes.length = " + optData.length);
        // The outer size counts three ints plus the data. With 6 bytes of optData, dateLen is 18
        // and dataLen_now is 10.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + optData.length;
        int dataLen_now = (Integer.SIZE / 8) + optData.length;

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send EVENT_OEMHOOK_MODEM_POWER_AP_CMD");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_POWER_AP_CMD);
        // The length field covers featureOptType and optData, but not itself or the message id.
        reqBuffer.putInt(dataLen_now);
        reqBuffer.putInt(featureOptType);
        reqBuffer.put(optData);
        return bytes;
    }

    public boolean onHookModemOosBaseTypeSet(int oosType, int subMask) {
        // Sends twice. The first send goes through the three-argument onHookSend with 1 and its
        // result is discarded. The array is then packed again and sent through the two-argument
        // form, whose result alone is returned.
        onHookSend(EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET, onPkHookModemOosBaseTypeSet(oosType, subMask), 1);
        byte[] bytes = onPkHookModemOosBaseTypeSet(oosType, subMask);
        return onHookSend(EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET, bytes);
    }

    public ByteBuffer onHookModemOosBaseTypeSetSync(int oosType, int subMask) {
        // The blocking form also sends twice, and only the reply to the second send is returned.
        onHookSendSync(onPkHookModemOosBaseTypeSet(oosType, subMask), 1);
        byte[] bytes = onPkHookModemOosBaseTypeSet(oosType, subMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModemOosBaseTypeSet(int oosType, int subMask) {
        log("onPkHookModemOosBaseTypeSet, oosType = " + oosType + ", subMask = " + subMask);
        // payload length: oosType and subMask
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8);

        // 16 bytes: id, the length field (8, covering oosType and subMask), oosType, subMask.
        byte[] bytes = onGetHookMsgBytes(4 * 4);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_OOS_BASETYPE_SET);
        reqBuffer.putInt(dateLen);
        reqBuffer.putInt(oosType);
        reqBuffer.putInt(subMask);
        return bytes;
    }

    public boolean onHookModemUpdateGameMode(int gameMode) {
        byte[] bytes = onPkHookModemUpdateGameMode(gameMode);
        return onHookSend(EVENT_OEMHOOK_MODEM_UPDATE_GAME_MODE, bytes);
    }

    public ByteBuffer onHookModemUpdateGameModeSync(int gameMode) {
        byte[] bytes = onPkHookModemUpdateGameMode(gameMode);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModemUpdateGameMode(int gameMode) {
        log("onPkHookModemUpdateGameMode, gameMode = " + gameMode);
        // payload length: gameMode
        int dateLen = (Integer.SIZE / 8);

        // 12 bytes: id, the length field (4), gameMode.
        byte[] bytes = onGetHookMsgBytes(4 * 3);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_UPDATE_GAME_MODE);
        reqBuffer.putInt(dateLen);
        reqBuffer.putInt(gameMode);
        return bytes;
    }

    public int getModemFixRatCount(int sub) {
        log("getModemFixRatCount, sub = " + sub);
        // 255 is returned whenever the reply is missing or its status int is nonzero.
        int fixRatCout = 255;
        int r = 255;
        byte[] bytes = onPkHookGetModemFixRatCount(sub);
        ByteBuffer buf = onHookSendSync(bytes);
        if (buf != null) {
            // Reply layout read here is status, t, l, then the count. For a reply of 0, t, l, 3
            // the method returns 3, and for a status of 2 it returns 255.
            r = buf.getInt();
            log("r = " + r);
            if (r != 0) {
                log("Error happen!");
                return fixRatCout;
            }
            // The two middle ints are read only to move the position on to the count.
            log("t = " + buf.getInt() + ", l = " + buf.getInt());
            fixRatCout = buf.getInt();
            log("fixRatCout = " + fixRatCout);
        } else {
            log("buf is null");
        }
        return fixRatCout;
    }

    private byte[] onPkHookGetModemFixRatCount(int sub) {
        log("onPkHookGetModemFixRatCount, sub = " + sub);
        // payload length: sub
        int dateLen = (Integer.SIZE / 8);

        // 12 bytes: id, the length field (4), sub.
        byte[] bytes = onGetHookMsgBytes(4 * 3);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_GET_FIXRAT_COUNT);
        reqBuffer.putInt(dateLen);
        reqBuffer.putInt(sub);
        return bytes;
    }

    public boolean onHookPropGet(String propName, String defaultValue) {
        byte[] bytes = onPkHookPropGet(propName, defaultValue);
        return onHookSend(EVENT_OEMHOOK_PROP_GET, bytes);
    }

    /**
     * Never returns null when onHookPropGetSync returns "", so an empty string covers both failure
     * and an empty value.
     */
    public String propGet(String propName, String defaultValue) {
        String propValue = onHookPropGetSync(propName, defaultValue);
        log("propGet, propName = " + propName + ", defaultValue = " + defaultValue + ", propValue = " + propValue);
        return propValue;
    }

    public String onHookPropGetSync(String propName, String defaultValue) {
        byte[] bytes = onPkHookPropGet(propName, defaultValue);
        ByteBuffer byteBuf = onHookSendSync(bytes);
        // A missing reply and a non-success status both give "", which callers cannot tell apart
        // from a property whose value is empty.
        if (byteBuf == null) {
            log("Maybe not support this hook interface, or no permit for read this prop");
            return "";
        }
        int ret = byteBuf.getInt();
        if (ret != IRIL_SUCCESS) {
            log("onHookPropGetSync, Maybe your input defaultValue is empty");
            return "";
        }
        // skip the value length
        byteBuf.getInt();
        // Whatever follows the status and length ints is handed to byteBufferToString.
        return byteBufferToString(byteBuf);
    }

    private byte[] onPkHookPropGet(String propName, String defaultValue) {
        log("onPkHookPropGet, propName = " + propName + ", defaultValue = " + defaultValue);
        if (propName == null) {
            log("propName is null");
            return null;
        }
        if (defaultValue == null) {
            log("defaultValue is null");
            return null;
        }
        // For propName "a.b" and defaultValue "0", the size is 4 + 4 + 3 + 4 + 1 = 16 bytes.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + propName.length() + (Integer.SIZE / 8) + defaultValue.length();

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Layout: id, name length, name, default length, default value. Both strings are required
        // to be non-null above.
        reqBuffer.putInt(EVENT_OEMHOOK_PROP_GET);
        reqBuffer.putInt(propName.length());
        reqBuffer.put(propName.getBytes());
        reqBuffer.putInt(defaultValue.length());
        reqBuffer.put(defaultValue.getBytes());
        return bytes;
    }

    public boolean onHookPropSet(String propName, String value) {
        byte[] bytes = onPkHookPropSet(propName, value);
        return onHookSend(EVENT_OEMHOOK_PROP_SET, bytes);
    }

    /**
     * True only when a reply arrives and its first int equals IRIL_SUCCESS. The rest of the reply
     * is not read.
     */
    public boolean propSet(String propName, String value) {
        ByteBuffer byteBuf = onHookPropSetSync(propName, value);
        if (byteBuf == null) {
            log("propSet, byteBuf is null");
            return false;
        }

        int ret = byteBuf.getInt();
        log("propSet, propName = " + propName + ", ret = " + ret);
        if (ret != IRIL_SUCCESS) {
            log("propSet failed");
            return false;
        }
        return true;
    }

    public ByteBuffer onHookPropSetSync(String propName, String value) {
        byte[] bytes = onPkHookPropSet(propName, value);
        return onHookSendSync(bytes);
    }

    /**
     * Same layout as onPkHookPropGet, with the value in place of the default and
     * EVENT_OEMHOOK_PROP_SET as the id.
     */
    private byte[] onPkHookPropSet(String propName, String value) {
        log("onPkHookPropSet, propName = " + propName + ", value = " + value);
        if (propName == null) {
            log("propName is null");
            return null;
        }
        if (value == null) {
            log("value is null");
            return null;
        }
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + propName.length() + (Integer.SIZE / 8) + value.length();

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_PROP_SET);
        reqBuffer.putInt(propName.length());
        reqBuffer.put(propName.getBytes());
        reqBuffer.putInt(value.length());
        reqBuffer.put(value.getBytes());
        return bytes;
    }

    public boolean onHookDiagSend(byte[] cmdBytes) {
        byte[] bytes = onPkHookDiagSend(cmdBytes);
        return onHookSend(EVENT_OEMHOOK_DIAG_SEND, bytes);
    }

    public ByteBuffer onHookDiagSendSync(byte[] cmdBytes) {
        byte[] bytes = onPkHookDiagSend(cmdBytes);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookDiagSend(byte[] cmdBytes) {
        log("onPkHookDiagSend");
        if (cmdBytes == null) {
            log("cmdBytes is null");
            return null;
        }
        // A 10-byte command gives 4 + 4 + 10 = 18 bytes: id, 10, then the command.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + cmdBytes.length;

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_DIAG_SEND);
        reqBuffer.putInt(cmdBytes.length);
        reqBuffer.put(cmdBytes);
        return bytes;
    }

    public boolean onHookDiagSendWithResult(byte[] cmdBytes, int rspLen) {
        byte[] bytes = onPkHookDiagSendWithResult(cmdBytes, rspLen);
        return onHookSend(EVENT_OEMHOOK_DIAG_SEND_WITH_RESULT, bytes);
    }

    public ByteBuffer onHookDiagSendWithResultSync(byte[] cmdBytes, int rspLen) {
        byte[] bytes = onPkHookDiagSendWithResult(cmdBytes, rspLen);
        // 40960 goes into the slot where onHookCommonMsgSyncForBigResponse passes its onceRead.
        return onHookSendSync(bytes, 40960, 0);
    }

    private byte[] onPkHookDiagSendWithResult(byte[] cmdBytes, int rspLen) {
        log("onPkHookDiagSendWithResult");
        if (cmdBytes == null) {
            log("cmdBytes is null");
            return null;
        }
        // Three ints plus the command: for a 10-byte command, 22 bytes.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + cmdBytes.length;

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Layout: id, rspLen, command length, command. rspLen is sent without any range check.
        reqBuffer.putInt(EVENT_OEMHOOK_DIAG_SEND_WITH_RESULT);
        reqBuffer.putInt(rspLen);
        reqBuffer.putInt(cmdBytes.length);
        reqBuffer.put(cmdBytes);
        return bytes;
    }

    /**
     * Maps phoneId 0 to subMask 1 and phoneId 1 to subMask 2. Any other id is logged as an error
     * and returns false without sending.
     */
    public boolean qcRilReactivateMbn(int phoneId) {
        log("qcRilReactivateMbn, phoneId = " + phoneId);
        if (0 == phoneId) {
            return onHookMbnReactivate(1);
        } else if (1 == phoneId) {
            return onHookMbnReactivate(2);
        }
        loge("onHookMbnReactivate failed, phoneId is invalid");
        return false;
    }

    public  boolean onHookMbnReactivate(int subMask) {
        byte[] bytes = onPkHookMbnReactivate(subMask);
        return onHookSend(EVENT_OEMHOOK_MBN_REACTIVE, bytes);
    }

    public ByteBuffer onHookMbnReactivateSync(int subMask) {
        byte[] bytes = onPkHookMbnReactivate(subMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnReactivate(int subMask) {
        log("onPkHookMbnReactivate, subMask = " + subMask);
        // Two ints make 8 bytes: id and subMask, with no validation of the mask.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MBN_REACTIVE);
        reqBuffer.putInt(subMask);
        return bytes;
    }

    public boolean onHookMbnRefresh(int subMask) {
        byte[] bytes = onPkHookMbnRefresh(subMask);
        return onHookSend(EVENT_OEMHOOK_MBN_REFRESH, bytes);
    }

    public ByteBuffer onHookMbnRefreshSync(int subMask) {
        byte[] bytes = onPkHookMbnRefresh(subMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnRefresh(int subMask) {
        log("onPkHookMbnRefresh, subMask = " + subMask);
        // Same 8-byte shape as the reactivate request, differing only in the id.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(EVENT_OEMHOOK_MBN_REFRESH);
        reqBuffer.putInt(subMask);
        return bytes;
    }

    /**
     * msg_id is chosen by the caller and is not checked against any constant here.
     */
    public boolean onHookMbnOpt(int msg_id, int mbn_type, String mbnFile, int subIndexMask) {
        byte[] bytes = onPkHookMbnOpt(msg_id, mbn_type, mbnFile, subIndexMask);
        return onHookSend(msg_id, bytes);
    }

    public ByteBuffer onHookMbnOptSync(int msg_id, int mbn_type, String mbnFile, int subIndexMask) {
        byte[] bytes = onPkHookMbnOpt(msg_id, mbn_type, mbnFile, subIndexMask);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnOpt(int msg_id, int mbn_type, String mbnFile, int subIndexMask) {
        log("onPkHookMbnOpt, msg_id = " + msg_id + ", mbn_type = " + mbn_type + ", subIndexMask = " + subIndexMask + ", mbnFile = " + mbnFile);

        if (mbnFile == null) {
            log("mbnFile is null");
            return null;
        }

        // Only mbn_type 0 or 1 is packed. Other values return null before anything is allocated.
        if (0 != mbn_type && 1 != mbn_type) {
            log("mbn_type is invalid");
            return null;
        }

        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8) + mbnFile.length();

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        // Layout: msg_id, mbn_type, subIndexMask, file name length, file name bytes.
        reqBuffer.putInt(msg_id);
        reqBuffer.putInt(mbn_type);
        reqBuffer.putInt(subIndexMask);
        reqBuffer.putInt(mbnFile.length());
        reqBuffer.put(mbnFile.getBytes());
        return bytes;
    }

    public boolean onHookMbnCheck() {
        byte[] bytes = onPkHookMbnCheck();
        return onHookSend(EVENT_OEMHOOK_MBN_CHECK, bytes);
    }

    public ByteBuffer onHookMbnCheckSync() {
        byte[] bytes = onPkHookMbnCheck();
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookMbnCheck() {
        log("onPkHookMbnCheck");
        // The request is only the 4-byte id and has no payload.
        int dateLen = (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MBN_CHECK);
        return bytes;
    }

    public boolean onHookModSwVerGet() {
        byte[] bytes = onPkHookModSwVerGet();
        return onHookSend(EVENT_OEMHOOK_MODEM_SW_VER_GET, bytes);
    }

    public ByteBuffer onHookModSwVerGetSync() {
        byte[] bytes = onPkHookModSwVerGet();
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookModSwVerGet() {
        log("onPkHookModSwVerGet");
        // Like the MBN check, only the 4-byte id is sent.
        int dateLen = (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(EVENT_OEMHOOK_MODEM_SW_VER_GET);
        return bytes;
    }

    /**
     * hook_id is both the message id sent to onHookSend and a selector that onPkHookNvOpt
     * restricts to read or write.
     */
    public boolean onHookNvOpt(int sub, int nvId, int hook_id) {
        byte[] bytes = onPkHookNvOpt(sub, nvId, hook_id);
        return onHookSend(hook_id, bytes);
    }

    public ByteBuffer onHookNvOptSync(int sub, int nvId, int hook_id) {
        byte[] bytes = onPkHookNvOpt(sub, nvId, hook_id);
        return onHookSendSync(bytes);
    }

    private byte[] onPkHookNvOpt(int sub, int nvId, int hook_id) {
        log("onPkHookNvOpt, sub = " + sub + ", nvId = " + nvId + ", hook_id = " + hook_id);
        // All three checks run before allocation. A negative nvId, a sub other than 0 or 1, or a
        // hook_id other than 1 or 3 yields null.
        if (nvId < 0) {
            log("nvId < 0");
            return null;
        }

        if (0 != sub && 1 != sub) {
            log("sub is invalid");
            return null;
        }

        if (EVENT_OEMHOOK_NV_READ != hook_id && EVENT_OEMHOOK_NV_WRITE != hook_id) {
            log("hook_id is invalid");
            return null;
        }

        // Three ints make 12 bytes.
        int dateLen = (Integer.SIZE / 8) + (Integer.SIZE / 8) + (Integer.SIZE / 8);

        byte[] bytes = onGetHookMsgBytes(dateLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        // Layout: hook_id, sub, nvId.
        reqBuffer.putInt(hook_id);
        reqBuffer.putInt(sub);
        reqBuffer.putInt(nvId);
        return bytes;
    }

    public boolean onHookNvRead(int sub, int nvId) {
        // Fixes hook_id to EVENT_OEMHOOK_NV_READ, so only sub and nvId are validated.
        byte[] bytes = onPkHookNvOpt(sub, nvId, EVENT_OEMHOOK_NV_READ);
        return onHookSend(EVENT_OEMHOOK_NV_READ, bytes);
    }

    public ByteBuffer nvReadByteBuffer(int sub, int nvId) {
        // Any exception raised while converting is logged and swallowed, and the method then
        // returns null.
        try {
            return ModemUtils.bytesToBuffer(nvReadBytes(sub, nvId));
        } catch (Exception e) {
            log("nvReadByteBuffer failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    public byte[] nvReadBytes(int sub, int nvId) {
        // Delegates to onHookNvReadSyncEx. Any exception is logged and turned into a null result.
        try {
            return onHookNvReadSyncEx(sub, nvId);
        } catch (Exception e) {
            log("nvReadBytes failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw reply buffer, unlike nvReadBytes, which goes through onHookNvReadSyncEx.
     */
    public ByteBuffer onHookNvReadSync(int sub, int nvId) {
        byte[] bytes = onPkHookNvOpt(sub, nvId, EVENT_OEMHOOK_NV_READ);
        return onHookSendSync(bytes);
    }

}
