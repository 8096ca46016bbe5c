/*
 * Builds request messages for modem hook operations and interprets the integer status at the head
 * of each reply. The operations are NV item write and delete, EFS file read, delete, existence
 * check, stats, copy and compare, NV/EFS sync, and TCP monitor and keep-alive registration. For
 * most operations a private packer checks the arguments and lays out a hook id followed by sub,
 * identifiers, lengths and payload. A send call then returns either a boolean or the reply
 * ByteBuffer, and Ex or plain-named wrappers turn that reply into true/false, a byte array or an
 * int. Read replies carry a status int, a length int and then that many payload bytes; other
 * replies are judged only on the leading status int, where 0 means success.
 */
package com.xiaomi.mirilhook;

import com.xiaomi.modem.ModemUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class MiRilHook {

    /**
     * Returns the payload of an NV read reply, or null. Both header ints are read before the
     * status is checked, so the position always ends on the first payload byte. Example: a reply
     * of status 0, len 4 and then four bytes yields those four bytes, while status 5 or len 0
     * yields null. A len larger than the bytes left makes get throw BufferUnderflowException, and
     * this method has no catch.
     */
    public byte[] onHookNvReadSyncEx(int sub, int nvId) {
        ByteBuffer buf = onHookNvReadSync(sub, nvId);
        if (buf == null) {
            log("onHookNvReadSyncEx fail, buf is null");
            return null;
        }

        int status = buf.getInt();
        int len = buf.getInt();
        if (status != 0) {
            log("onHookNvReadSyncEx fail, ret = " + status);
            return null;
        }

        if (len <= 0) {
            log("onHookNvReadSyncEx fail, len = " + len);
            return null;
        }

        log("onHookNvReadSyncEx, ret = " + status + ", len = " + len);

        byte[] ret = new byte[len];
        buf.get(ret);

        return ret;
    }

    // hook id 3: nv delete
    public boolean onHookNvDelete(int sub, int nvId) {
        // The same hook id 3 is given to the packer and to onHookSend.
        byte[] buf = onPkHookNvOpt(sub, nvId, 3);
        return onHookSend(3, buf);
    }

    /**
     * Builds the same delete message as onHookNvDelete, but hands back the reply buffer instead of
     * a boolean, so onHookNvDeleteSyncEx can read its status.
     */
    public ByteBuffer onHookNvDeleteSync(int sub, int nvId) {
        byte[] buf = onPkHookNvOpt(sub, nvId, 3);
        return onHookSendSync(buf);
    }

    /**
     * Any exception from building, sending or parsing is logged and reported as false. An example
     * is a reply too short for getInt.
     */
    public boolean nvDelete(int sub, int nvId) {
        try {
            return onHookNvDeleteSyncEx(sub, nvId);
        } catch (Exception e) {
            log("nvDelete failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Success needs a non-null reply whose first int is 0; any other value is logged and gives
     * false. An empty reply makes getInt throw BufferUnderflowException, which only nvDelete
     * catches.
     */
    public boolean onHookNvDeleteSyncEx(int sub, int nvId) {
        ByteBuffer buf = onHookNvDeleteSync(sub, nvId);
        if (buf == null) {
            log("onHookNvDeleteSyncEx fail, buf is null");
            return false;
        }

        int ret = buf.getInt();
        if (ret != 0) {
            log("onHookNvDeleteSyncEx fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * A null array is rejected here because data.length could not be read otherwise. The whole
     * array is then written through the four-argument overload.
     */
    public boolean onHookNvWrite(int sub, int nvId, byte[] data) {

        if(null == data) {
            log("onPkHookNvWrite, sub = " + sub + ", nvId = " + nvId +", data is null");
            return false;
        }

        return onHookNvWrite(sub, nvId, data, data.length);
    }

    /**
     * Rejects null for the same reason as onHookNvWrite, then asks for the full array length to be
     * written.
     */
    public ByteBuffer onHookNvWriteSync(int sub, int nvId, byte[] data) {

        if(null == data) {
            log("onHookNvWriteSync, sub = " + sub + ", nvId = " + nvId +", data is null");
            return null;
        }

        return onHookNvWriteSync(sub, nvId, data, data.length);
    }

    // hook id 2: nv write
    public boolean onHookNvWrite(int sub, int nvId, byte[] data, int dataLen) {
        // The packer returns null for a sub other than 0 or 1, a negative nvId, null data or a
        // non-positive dataLen. That null is passed on unchanged to onHookSend.
        byte[] buf = onPkHookNvWrite(sub, nvId, data, dataLen);
        return onHookSend(2, buf);
    }

    /**
     * Sync counterpart of the four-argument onHookNvWrite, returning the reply buffer so
     * onHookNvWriteSyncEx can inspect it.
     */
    public ByteBuffer onHookNvWriteSync(int sub, int nvId, byte[] data, int dataLen) {
        byte[] buf = onPkHookNvWrite(sub, nvId, data, dataLen);
        return onHookSendSync(buf);
    }

    /**
     * Writes the whole array. A null array gives false through onHookNvWriteSyncEx, and exceptions
     * are logged and give false.
     */
    public boolean nvWrite(int sub, int nvId, byte[] data) {
        try {
            return onHookNvWriteSyncEx(sub, nvId, data);
        } catch (Exception e) {
            log("nvWrite failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * dataLen lets a caller write only the leading part of data, because the packer copies dataLen
     * bytes through putByteToBuffer.
     */
    public boolean nvWrite(int sub, int nvId, byte[] data, int dataLen) {
        try {
            return onHookNvWriteSyncEx(sub, nvId, data, dataLen);
        } catch (Exception e) {
            log("nvWrite failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing reply or a non-zero leading int counts as failure; only a first int of 0 returns
     * true.
     */
    public boolean onHookNvWriteSyncEx(int sub, int nvId, byte[] data, int dataLen) {
        ByteBuffer buf = onHookNvWriteSync(sub, nvId, data, dataLen);
        if (buf == null) {
            log("onHookNvWriteSyncEx fail, buf is null");
            return false;
        }

        int ret = buf.getInt();
        if (ret != 0) {
            log("onHookNvWriteSyncEx fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Supplies data.length as dataLen, which is why null is checked first.
     */
    public boolean onHookNvWriteSyncEx(int sub, int nvId, byte[] data) {

        if(null == data) {
            log("onHookNvWriteSync, sub = " + sub + ", nvId = " + nvId +", data is null");
            return false;
        }

        return onHookNvWriteSyncEx(sub, nvId, data, data.length);
    }

    /**
     * Packs an NV write request as four ints (hook id 2, sub, nvId, dataLen) followed by dataLen
     * bytes of data. Every check runs before any buffer is requested, so invalid input returns
     * null without building a message.
     */
    private byte[] onPkHookNvWrite(int sub, int nvId, byte[] data, int dataLen) {
        log("onPkHookNvWrite, sub = " + sub + ", nvId = " + nvId +", dataLen = " + dataLen);
        if(nvId < 0) {
            log("nvId < 0");
            return null;
        }

        if(0 != sub && 1 != sub) {
            log("sub is invalid");
            return null;
        }

        if(null == data) {
            log("data is null");
            return null;
        }

        if(dataLen <= 0) {
            log("dataLen <= 0");
            return null;
        }

        // Example: dataLen 8 gives 4 * 4 + 8 = 24 bytes, 16 for the header ints and 8 for the
        // payload. This is exactly what the puts below write.
        int msgLen = 4 * 4 + dataLen;//hookId, sub, nvId, dataLen for 4 byte; dataValue for dataLen byte;
        byte[] buf = onGetHookMsgBytes(msgLen);

        // The method returns buf, not reqBuffer, so the puts below must land in buf; the code
        // relies on reqBuffer being backed by it.
        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(2);
        reqBuffer.putInt(sub);
        reqBuffer.putInt(nvId);
        reqBuffer.putInt(dataLen);
        putByteToBuffer(reqBuffer, data, dataLen);

        return buf;
    }

    /**
     * Registers a TCP monitor through hook 138 on the given sub and returns the reply's status
     * int. It returns 1 when the inputs are invalid or the reply is missing or shorter than four
     * bytes. Both IPs must be non-empty and both ports must lie in 1..65535; clientId is logged
     * and sent but not checked.
     */
    public int startTcpMonitorRegister(String sourceIp, int sourcePort, String destIp,
                                       int destPort, int clientId, int sub) {

        if (sourceIp == null || sourceIp.isEmpty() || destIp == null || destIp.isEmpty() ||
                sourcePort <= 0 || sourcePort > 65535 || destPort <= 0 || destPort > 65535) {
            log("Invalid parameters for startTcpMonitorRegister. Please check the input values.");
            return 1;
        }

        log("startTcpMonitorRegister: sourceIp=" + sourceIp
                + ", sourcePort=" + sourcePort
                + ", destIp=" + destIp
                + ", destPort=" + destPort
                + ", clientId=" + clientId);

        // Convert Sources to UTF-8 byte arrays for IP
        byte[] sourceIpBytes = sourceIp.getBytes(StandardCharsets.UTF_8);
        byte[] destIpBytes = destIp.getBytes(StandardCharsets.UTF_8);

        // Layout: source IP length, source IP bytes, source port, dest IP length, dest IP bytes,
        // dest port, client id. Example: a 9-byte source IP and an 11-byte dest IP give 4 + 9 + 4
        // + 4 + 11 + 4 + 4 = 40 bytes, which the puts fill exactly, so array() carries no unused
        // tail.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + sourceIpBytes.length + 4 + 4 + destIpBytes.length + 4 + 4);
        // Set byte order to native order
        byteBuffer.order(ByteOrder.nativeOrder());
        // The order set above applies to every putInt from here on. Without it, ByteBuffer writes
        // big-endian whatever the platform.
        byteBuffer.putInt(sourceIpBytes.length);  // Source IP address length
        byteBuffer.put(sourceIpBytes); // Source IP address
        byteBuffer.putInt(sourcePort);  // Source Port
        byteBuffer.putInt(destIpBytes.length);  // Destination IP address length
        byteBuffer.put(destIpBytes);   // Destination IP address
        byteBuffer.putInt(destPort);// Destination Port
        byteBuffer.putInt(clientId);// Client ID

        // hook id 138: tcp monitor register
        ByteBuffer byteBuffer2 = onHookCommonMsgSyncBySub(138,
                byteBuffer.array(), sub);

        // clear only resets position and limit; the backing array already passed to the hook call
        // keeps its contents.
        byteBuffer.clear();
        // The reply needs at least four bytes remaining. rewind then moves to index 0, so the
        // status is always read from the start of the buffer.
        if (byteBuffer2 == null || byteBuffer2.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return 1; // Return an error code
        } else {
            byteBuffer2.rewind();
            int ret = byteBuffer2.getInt();
            log("startTcpMonitorRegister, ret = " + ret);
            return ret;
        }
    }

    /**
     * Unregisters by client id alone through hook 139. Only a positive clientId is sent; anything
     * else returns 1 without a hook call.
     */
    public int stopTcpMonitorRegister(int clientId, int sub) {
        if (clientId <= 0) {
            log("Invalid parameters for stopTcpMonitorRegister. Please check the input values.");
            return 1;
        }
        log("stopTcpMonitorRegister, clientId = " + clientId);

        // The payload is the single 4-byte client id in native byte order.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putInt(clientId);// Client ID

        // hook id 139: tcp monitor unregister
        ByteBuffer byteBuffer = onHookCommonMsgSyncBySub(139,
                buffer.array(), sub);
        // Returns 1 for a null or short reply; otherwise it returns the leading status int, read
        // from index 0 after rewind.
        if (byteBuffer == null || byteBuffer.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return 1; // Return an error code
        } else {
            byteBuffer.rewind();
            int ret = byteBuffer.getInt();
            log("stopTcpMonitorRegister, ret = " + ret);
            return ret;
        }
    }

    /**
     * Uses the same validation, layout and reply handling as startTcpMonitorRegister, but sends
     * hook 140. It adds an interval int between the dest port and the client id, and the interval
     * must also be positive.
     */
    public int startTcpKeepAlive(String sourceIp, int sourcePort, String destIp, int destPort,
                                 int interval, int clientId, int sub) {

        if (sourceIp == null || sourceIp.isEmpty() || destIp == null || destIp.isEmpty() ||
                sourcePort <= 0 || sourcePort > 65535 || destPort <= 0 || destPort > 65535 ||
                interval <= 0) {
            log("Invalid parameters: Source IP and destination IP cannot be null or empty, port numbers must be between 1 and 65535, interval must be a positive number.");
            return 1;
        }

        log("startTcpKeepAlive, sourceIp = " + sourceIp +
                ", sourcePort = " + sourcePort +
                ", destIp = " + destIp +
                ", destPort = " + destPort +
                ", intervalMillis = " + interval +
                ", clientId = " + clientId);

        // Convert Sources to UTF-8 byte arrays for IP
        byte[] sourceIpBytes = sourceIp.getBytes(StandardCharsets.UTF_8);
        byte[] destIpBytes = destIp.getBytes(StandardCharsets.UTF_8);

        // Example: a 9-byte source IP and an 11-byte dest IP give 4 + 9 + 4 + 4 + 11 + 4 + 4 + 4 =
        // 44 bytes, four more than the monitor request because of the interval.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + sourceIpBytes.length + 4 + 4 + destIpBytes.length + 4 + 4 + 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.putInt(sourceIpBytes.length);  // Source IP address length
        byteBuffer.put(sourceIpBytes); // Source IP address
        byteBuffer.putInt(sourcePort);  // Source Port
        byteBuffer.putInt(destIpBytes.length);  // Destination IP address length
        byteBuffer.put(destIpBytes);   // Destination IP address
        byteBuffer.putInt(destPort);// Destination Port
        byteBuffer.putInt(interval);// Interval Millis
        byteBuffer.putInt(clientId);// Client ID

        // hook id 140: tcp keepalive register
        ByteBuffer byteBuffer2 = onHookCommonMsgSyncBySub(140,
                byteBuffer.array(), sub);
        // A missing or short reply maps to 1; otherwise the first int of the reply is returned as
        // is.
        if (byteBuffer2 == null || byteBuffer2.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return 1; // Return an error code
        } else {
            byteBuffer2.rewind();
            int ret = byteBuffer2.getInt();
            log("startTcpKeepAlive, ret = " + ret);
            return ret;
        }
    }

    /**
     * Mirrors stopTcpMonitorRegister using hook 141, with the same positive clientId rule and the
     * same reply handling.
     */
    public int stopTcpKeepAlive(int clientId, int sub) {
        if (clientId <= 0) {
            log("Invalid parameters for stopTcpKeepAlive. Please check the input values.");
            return 1;
        }

        log("stopTcpKeepAlive, clientId = " + clientId);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putInt(clientId);// Client ID

        // hook id 141: tcp keepalive unregister
        ByteBuffer byteBuffer = onHookCommonMsgSyncBySub(141,
                buffer.array(), sub);
        if (byteBuffer == null || byteBuffer.remaining() < 4) {
            // Log the error or handle it appropriately
            log("Insufficient bytes in the buffer to parse an int value.");
            return 1; // Return an error code
        } else {
            byteBuffer.rewind();
            int ret = byteBuffer.getInt();
            log("stopTcpKeepAlive, ret = " + ret);
            return ret;
        }
    }

    // msgId: efs read (4), efs delete (6), efs stats (51), efs exist (110)
    public boolean onHookEfsOpt(int sub, String path, int msgId) {
        // msgId must be 4, 6, 51 or 110, or the packer returns null. The same msgId is also passed
        // as onHookSend's id.
        byte[] buf = onPkHookEfsOpt(sub, path, msgId);
        return onHookSend(msgId, buf);
    }

    // msgId: efs read (4), efs delete (6), efs stats (51), efs exist (110)
    public ByteBuffer onHookEfsOptSync(int sub, String path, int msgId) {
        // Returns the raw reply; callers such as efsDelete and efsExist read its leading status.
        byte[] buf = onPkHookEfsOpt(sub, path, msgId);
        return onHookSendSync(buf);
    }

    /**
     * Packs three ints (msgId, sub, path length) followed by the path bytes. Unlike
     * onPkHookNvWrite, sub is not range-checked here.
     */
    private byte[] onPkHookEfsOpt(int sub, String path, int msgId) {
        log("onPkHookEfsOpt, hook_id = " + msgId + ", sub = " + sub +", path = " + path);

        if(null == path) {
            log("path is null");
            return null;
        }

        if (4 != msgId && 6 != msgId
                && 110 != msgId && 51 != msgId) {
            log("hook_id is invalid");
            return null;
        }

        //4 byte each: hook_id, sub, length; (path) : path's value
        int msgLen = 4 * 3 + path.length();
        // Example: the path "/a/b" gives 12 + 4 = 16 bytes. The length counts chars while put
        // writes getBytes in the platform charset, so the two agree when each char encodes to one
        // byte, as with ASCII paths.
        byte[] buf = onGetHookMsgBytes(msgLen);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(msgId);
        reqBuffer.putInt(sub);
        reqBuffer.putInt(path.length());
        reqBuffer.put(path.getBytes());

        return buf;
    }

    /**
     * Boolean send of an EFS read request with hook id 4.
     */
    public boolean onHookEfsRead(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 4);
        return onHookSend(4, buf);
    }

    /**
     * Reply-returning form of the EFS read, which onHookEfsReadSyncEx parses.
     */
    public ByteBuffer onHookEfsReadSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 4);
        return onHookSendSync(buf);
    }

    /**
     * Builds the same read request as onHookEfsReadSync, but sends it through the onHookSendSync
     * overload that also takes respSize and 0.
     */
    public ByteBuffer onHookBigEfsReadSync(int sub, String path, int respSize) {
        byte[] buf = onPkHookEfsOpt(sub, path, 4);
        return onHookSendSync(buf, respSize, 0);
    }

    /**
     * Uses a respSize of 100 * 1024 = 102400.
     */
    public ByteBuffer onHookBigEfsReadSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 4);
        return onHookSendSync(buf, 100 * 1024, 0);
    }

    /**
     * A null from efsReadBytes is passed to ModemUtils.bytesToBuffer as is. Any exception from the
     * read or the conversion is logged and gives null.
     */
    public ByteBuffer efsReadByteBuffer(int sub, String path) {
        try {
            return ModemUtils.bytesToBuffer(efsReadBytes(sub, path));
        } catch (Exception e) {
            log("efsReadByteBuffer failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as efsReadByteBuffer, but reads through the respSize-aware path.
     */
    public ByteBuffer bigEfsReadByteBuffer(int sub, String path, int respSize) {
        try {
            return ModemUtils.bytesToBuffer(bigEfsReadBytes(sub, path, respSize));
        } catch (Exception e) {
            log("bigEfsReadByteBuffer failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Passes 100 * 1024 = 102400 as respSize.
     */
    public ByteBuffer bigEfsReadByteBuffer1024(int sub, String path) {
        return bigEfsReadByteBuffer(sub, path, 100 * 1024);
    }

    /**
     * Parses the reply the same way as onHookNvReadSyncEx: status int, length int, then len
     * payload bytes. A non-zero status or len <= 0 gives null.
     */
    public byte[] onHookEfsReadSyncEx(int sub, String path) {
        ByteBuffer buf = onHookEfsReadSync(sub, path);
        if (buf == null) {
            log("onHookEfsReadSyncEx fail, buf is null");
            return null;
        }

        int status = buf.getInt();
        int len = buf.getInt();
        if (status != 0) {
            log("onHookEfsReadSyncEx fail, ret = " + status);
            return null;
        }

        if (len <= 0) {
            log("onHookEfsReadSyncEx fail, len = " + len);
            return null;
        }

        log("onHookEfsReadSyncEx, ret = " + status + ", len = " + len);

        byte[] ret = new byte[len];
        buf.get(ret);

        return ret;
    }

    /**
     * Catches what onHookEfsReadSyncEx throws and returns null instead. An example is
     * BufferUnderflowException when the reply is shorter than its 8-byte header plus the stated
     * length.
     */
    public byte[] efsReadBytes(int sub, String path) {

        try {
            return onHookEfsReadSyncEx(sub, path);
        } catch (Exception e) {
            log("efsReadBytes failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same status/length/payload parsing as onHookEfsReadSyncEx; respSize only shapes the
     * send and is otherwise just logged.
     */
    public byte[] onHookBigEfsReadSyncEx(int sub, String path, int respSize) {
        ByteBuffer buf = onHookBigEfsReadSync(sub, path, respSize);
        if (buf == null) {
            log("onHookBigEfsReadSyncEx fail, buf is null");
            return null;
        }

        int status = buf.getInt();
        int len = buf.getInt();
        if (status != 0) {
            log("onHookBigEfsReadSyncEx fail, ret = " + status);
            return null;
        }

        if (len <= 0) {
            log("onHookBigEfsReadSyncEx fail, len = " + len);
            return null;
        }
        log("onHookBigEfsReadSyncEx, ret = " + status + ", len = " + len+", responseSize = "+respSize);

        byte[] ret = new byte[len];
        buf.get(ret);

        return ret;
    }

    /**
     * Exceptions from the read or the parsing are logged and give null.
     */
    public byte[] bigEfsReadBytes(int sub, String path, int respSize) {
        try {
            return onHookBigEfsReadSyncEx(sub, path, respSize);
        } catch (Exception e) {
            log("bigEfsReadBytes failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes 100 * 1024 = 102400 as respSize.
     */
    public byte[] bigEfsReadBytes1024(int sub, String path) {
        return bigEfsReadBytes(sub, path, 100 * 1024);
    }

    /**
     * Boolean send of an EFS delete request with hook id 6.
     */
    public boolean onHookEfsDelete(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 6);
        return onHookSend(6, buf);
    }

    public ByteBuffer onHookEfsDeleteSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 6);
        return onHookSendSync(buf);
    }

    /**
     * The null-reply check sits outside the try, and only the status read is guarded. A non-zero
     * status or a reply too short for getInt gives false.
     */
    public boolean efsDelete(int sub, String path) {
        ByteBuffer buf = onHookEfsDeleteSync(sub, path);
        if (buf == null) {
            log("onHookEfsDeleteSyncEx fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("onHookEfsDeleteSyncEx fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsDelete failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Boolean send of an EFS existence query with hook id 110.
     */
    public boolean onHookEfsExist(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 110);
        return onHookSend(110, buf);
    }

    public ByteBuffer onHookEfsExistSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 110);
        return onHookSendSync(buf);
    }

    /**
     * A leading status of 0 means true. A non-zero status, a missing reply and a short reply all
     * give false.
     */
    public boolean efsExist(int sub, String path) {

        ByteBuffer buf = onHookEfsExistSync(sub, path);
        if (buf == null) {
            log("efsExist fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsExist fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsExist failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Delegates straight to nvEfsSync.
     */
    public boolean efsSync() {
        return nvEfsSync();
    }

    public boolean nvEfsSync() {
        // hook id 35: nv/efs sync
        ByteBuffer buf = onHookCommonMsgSync(35, 0);
        // Hook 35 is sent with 0 as its second argument and no payload from this class. Success
        // means a reply whose first int is 0.
        if (buf == null) {
            log("nvEfsSync fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("nvEfsSync fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("nvEfsSync failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    // hook id 108: efs copy
    public boolean onHookEfsCopy(int sub1, String pathSrc, int sub2, String pathTgt) {
        // onPkHookEfsCopy writes 108 into the message itself, and 108 is passed again to
        // onHookSend.
        byte[] buf = onPkHookEfsCopy(sub1, pathSrc, sub2, pathTgt);
        return onHookSend(108, buf);
    }

    /**
     * Returns the copy reply so efsCopy can read its status.
     */
    public ByteBuffer onHookEfsCopySync(int sub1, String pathSrc, int sub2, String pathTgt) {
        byte[] buf = onPkHookEfsCopy(sub1, pathSrc, sub2, pathTgt);
        return onHookSendSync(buf);
    }

    /**
     * Returns true only when the reply's first int is 0; exceptions while reading it are logged
     * and give false.
     */
    public boolean efsCopy(int sub1, String pathSrc, int sub2, String pathTgt) {

        ByteBuffer buf = onHookEfsCopySync(sub1, pathSrc, sub2, pathTgt);
        if (buf == null) {
            log("efsCopy fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsCopy fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsCopy failed, Exception:" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Packs hook id 108, then the source sub, source path length and source path bytes, then the
     * target sub, target path length and target path bytes. Only null paths are rejected; the subs
     * and path contents are not checked.
     */
    private byte[] onPkHookEfsCopy(int sub1, String pathSrc, int sub2, String pathTgt) {

        log("onPkHookEfsCopy, subSrc = " + sub1 +", pathSrc = " + pathSrc +
                ", subTgt = " + sub2 +", pathTgt = " + pathTgt);

        if(null == pathSrc) {
            log("pathSrc is null");
            return null;
        }

        if(null == pathTgt) {
            log("pathTgt is null");
            return null;
        }

        // Example: paths of 10 and 12 chars give 5 * 4 + 10 + 12 = 42 bytes, five header ints plus
        // both path bodies.
        int msgLen = 5 * 4 + pathSrc.length() + pathTgt.length();
        byte[] buf = onGetHookMsgBytes(msgLen);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(108);
        reqBuffer.putInt(sub1);
        reqBuffer.putInt(pathSrc.length());
        reqBuffer.put(pathSrc.getBytes());

        reqBuffer.putInt(sub2);
        reqBuffer.putInt(pathTgt.length());
        reqBuffer.put(pathTgt.getBytes());

        return buf;
    }

    public boolean onHookEfsCompare(int sub1, String pathSrc, int sub2, String pathTgt) {
        byte[] buf = onPkHookEfsCompare(sub1, pathSrc, sub2, pathTgt);
        return onHookSend(108, buf);
    }

    /**
     * Returns the compare reply so efsCompare can read its status.
     */
    public ByteBuffer onHookEfsCompareSync(int sub1, String pathSrc, int sub2, String pathTgt) {
        byte[] buf = onPkHookEfsCompare(sub1, pathSrc, sub2, pathTgt);
        return onHookSendSync(buf);
    }

    /**
     * A leading status of 0 gives true. A missing reply, a non-zero status or a reply too short
     * for getInt gives false.
     */
    public boolean efsCompare(int sub1, String pathSrc, int sub2, String pathTgt) {

        ByteBuffer buf = onHookEfsCompareSync(sub1, pathSrc, sub2, pathTgt);
        if (buf == null) {
            log("efsCompare fail, buf is null");
            return false;
        }

        try {
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsCompare fail, ret = " + ret);
                return false;
            }
            return true;
        } catch (Exception e) {
            log("efsCompare failed, Exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Produces the same layout as onPkHookEfsCopy: a leading id int, then two sub/length/path
     * groups. Only null paths are rejected.
     */
    private byte[] onPkHookEfsCompare(int sub1, String pathSrc, int sub2, String pathTgt) {
        log("onPkHookEfsCompare, subSrc = " + sub1 +", pathSrc = " + pathSrc +
                ", subTgt = " + sub2 +", pathTgt = " + pathTgt);

        if(null == pathSrc) {
            log("pathSrc is null");
            return null;
        }

        if(null == pathTgt) {
            log("pathTgt is null");
            return null;
        }

        // Example: paths of 10 and 12 chars give 20 + 10 + 12 = 42 bytes.
        int msgLen = 5 * 4 + pathSrc.length() + pathTgt.length();
        byte[] buf = onGetHookMsgBytes(msgLen);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(buf);
        if(null == reqBuffer) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(108);
        reqBuffer.putInt(sub1);
        reqBuffer.putInt(pathSrc.length());
        reqBuffer.put(pathSrc.getBytes());

        reqBuffer.putInt(sub2);
        reqBuffer.putInt(pathTgt.length());
        reqBuffer.put(pathTgt.getBytes());

        return buf;
    }

    /**
     * Boolean send of an EFS stats request with hook id 51.
     */
    public boolean onHookEfsStats(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 51);
        return onHookSend(51, buf);
    }

    /**
     * Returns the raw stats reply; nothing in this class parses it.
     */
    public ByteBuffer onHookEfsStatsSync(int sub, String path) {
        byte[] buf = onPkHookEfsOpt(sub, path, 51);
        return onHookSendSync(buf);
    }

    /**
     * Writes the whole array through onHookEfsWriteSync and succeeds only on a leading status of
     * 0. data is checked for null first because data.length is needed.
     */
    public boolean onHookEfsWriteSyncEx(int sub, String path, byte[] data) {
        if(null == data) {
            log("onHookEfsWriteSyncEx, sub = " + sub + ", path = " + path + ", data is null");
            return false;
        }

        ByteBuffer buf = onHookEfsWriteSync(sub, path, data, data.length);
        if (buf == null) {
            log("onHookEfsWriteSyncEx fail, buf is null");
            return false;
        }

        int ret = buf.getInt();
        if (ret != 0) {
            log("onHookEfsWriteSyncEx fail, ret = " + ret);
            return false;
        }

        return true;
    }

    /**
     * Packs with onPkHookEfsWrite and sends through the onHookSendSync overload that takes rildId,
     * which must be 0 or 1. sub is logged and packed but not range-checked here.
     */
    public boolean onHookEfsWriteSyncEx(int sub, String path, byte[] data, int rildId) {
        if(null == data) {
            log("onHookEfsWriteSyncEx fail, data is null, sub = " + sub + ", path = " + path +", rildId = " + rildId);
            return false;
        }

        if(rildId !=0 && rildId !=1) {
            log("onHookEfsWriteSyncEx fail, rildId is invalid, sub = " + sub + ", path = " + path +", rildId = " + rildId);
            return false;
        }

        log("onHookEfsWriteSyncEx, sub = " + sub + ", path = " + path +", rildId = " + rildId);

        byte[] hookMsg = onPkHookEfsWrite(sub, path, data, data.length);
        ByteBuffer buf = onHookSendSync(hookMsg, rildId);

        if (buf == null) {
            log("onHookEfsWriteSyncEx fail, buf is null");
            return false;
        }

        // Only the leading status int is read. A reply with fewer than four bytes makes getInt
        // throw, and this method has no catch.
        int status = buf.getInt();
        if (status != 0) {
            log("onHookEfsWriteSyncEx fail, ret is invalid, ret = " + status);
            return false;
        }
        return true;
    }

    /**
     * Null data is rejected before data.length is read; the whole array is then written through
     * the four-argument onHookEfsWrite.
     */
    public boolean onHookEfsWrite(int sub, String path, byte[] data) {
        if(null == data) {
            log("onHookEfsWrite, sub = " + sub + ", path = " + path +", data is null");
            return false;
        }

        return onHookEfsWrite(sub, path, data, data.length);
    }

}
