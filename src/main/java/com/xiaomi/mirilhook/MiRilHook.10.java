/*
 * Builds binary request messages for a modem hook channel, sends them, and returns either the raw
 * reply buffer or a success flag. Each request method sizes a byte array, gets a ByteBuffer for it
 * from onGetHookMsgBuffer, and writes an int message id. It then writes int fields and
 * length-prefixed strings in a fixed order and passes the array to onHookSendSync or onHookSend.
 * LWOTA requests enter through onHookLWOTAUpdateSync, which checks its strings and maps an
 * operation mode to a message id and an encoder. PLMN strings are flattened into pairs by
 * getLwotaPlmnList. The EVS helpers read the IMSCodecDynamicConfig file on both subscriptions,
 * patch byte 26 and write it back, so they depend on a read reply of a status int, a length int,
 * then 1024 bytes.
 */
package com.xiaomi.mirilhook;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MiRilHook {

    /**
     * Rejects null data itself because data.length is needed as the length argument, then
     * delegates the whole array; for example, a 100-byte array is sent with dataLen 100.
     */
    public ByteBuffer onHookEfsWriteSync(int subId, String path, byte[] data) {
        if (data == null) {
            log("onHookEfsWriteSync, sub = " + subId + ", path = " + path + ", data is null");
            return null;
        }

        return onHookEfsWriteSync(subId, path, data, data.length);
    }

    /**
     * Builds the same payload as the synchronous path and hands it to onHookSend under id 5, which
     * matches the id written inside the payload. A null payload from failed validation is passed
     * through as is.
     */
    public boolean onHookEfsWrite(int subId, String path, byte[] data, int dataLen) {
        return onHookSend(5,
                onPkHookEfsWrite(subId, path, data, dataLen));
    }

    public ByteBuffer onHookEfsWriteSync(int subId, String path, byte[] data, int dataLen) {
        // The payload is null when onPkHookEfsWrite rejects its input, and that null goes to
        // onHookSendSync unchanged.
        return onHookSendSync(onPkHookEfsWrite(subId, path, data, dataLen));
    }

    /**
     * Succeeds only when a reply arrives and its first int is 0. A null reply, a nonzero status or
     * a read error all give false.
     */
    public boolean efsWrite(int subId, String path, byte[] data) {
        ByteBuffer buf = onHookEfsWriteSync(subId, path, data);
        if (buf == null) {
            log("efsWrite, sub = " + subId + ", path = " + path + ", buf is null");
            return false;
        }

        try {
            // Reads at the buffer's current position. A reply shorter than 4 bytes throws
            // BufferUnderflowException, which the catch below turns into false.
            int ret = buf.getInt();
            if (ret != 0) {
                log("efsWrite, sub = " + subId + ", path = " + path + ", ret = " + ret + ", ret is invalid");
                return false;
            }

            return true;
        } catch (Exception e) {
            log("efsWrite failed, Exception:" + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Request layout: id 5, subId, path length, path bytes, data length, then the data. It returns
     * the backing array rather than the buffer, so the caller sends exactly the bytes written
     * here.
     */
    private byte[] onPkHookEfsWrite(int subId, String path, byte[] data, int dataLen) {
        log("onPkHookEfsWrite, sub = " + subId + ", path = " + path + ", dataLen = " + dataLen);

        // Only subscriptions 0 and 1 are accepted; any other value yields a null payload.
        if (subId != 0 && 1 != subId) {
            log("mSubId is invalid");
            return null;
        }

        if (path == null) {
            log("path is null");
            return null;
        }

        if (data == null) {
            log("data is null");
            return null;
        }

        if (dataLen <= 0) {
            log("dataLen <= 0");
            return null;
        }

        // 16 covers the four ints: id, subId, path length and data length. For example, a
        // 10-character path with 100 data bytes asks for 126 bytes.
        byte[] bytes = onGetHookMsgBytes(16 + path.length() + dataLen);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        // ID int
        int id = 5;
        reqBuffer.putInt(id);

        // SUB_ID int
        reqBuffer.putInt(subId);

        // byte[] path: int + string
        int pathLen = path.length();
        // The prefix written is the character count from path.length().
        reqBuffer.putInt(pathLen);
        reqBuffer.put(path.getBytes());

        // byte[] data: int + byte[]
        reqBuffer.putInt(dataLen);
        // The data goes through putByteToBuffer with dataLen as the count.
        putByteToBuffer(reqBuffer, data, dataLen);

        // The writes above reach the caller only through bytes, so onGetHookMsgBuffer must return
        // a buffer that writes into that array.
        return bytes;
    }

    /**
     * Sends message 68 with the type. Success means only that a non-null reply came back; the
     * reply's contents are never read.
     */
    public boolean modemSSR(int iaCallId) {
        log("modemSSR, type = " + iaCallId);
        if (!checkSsrType(iaCallId)) {
            log("checkSsrType fail, type = " + iaCallId);
            return false;
        }

        if (onHookCommonMsgSync(68,
                iaCallId) == null) {
            log("buf is null");
            return false;
        }

        return true;
    }

    /**
     * Same shape as modemSSR, but it sends message 99 with an extra argument of 4 ahead of the
     * type.
     */
    public boolean modemCrash(int iaCallId) {
        log("modemCrash, type = " + iaCallId);
        if (!checkSsrType(iaCallId)) {
            log("checkSsrType fail, type = " + iaCallId);
            return false;
        }

        if (onHookCommonMsgSync(99,
                4, iaCallId) == null) {
            log("buf is null");
            return false;
        }

        return true;
    }

    /**
     * Sends message 69 with the type and, like modemSSR, treats any non-null reply as success.
     */
    public boolean modemDump(int iaCallId) {
        log("modemDump, type = " + iaCallId);
        if (!checkSsrType(iaCallId)) {
            log("checkSsrType fail, type = " + iaCallId);
            return false;
        }

        if (onHookCommonMsgSync(69,
                iaCallId) == null) {
            log("buf is null");
            return false;
        }

        return true;
    }

    /**
     * Rejects only zero; negative and all other values pass.
     */
    private boolean checkSsrType(int type) {
        if (type == 0) {
            log("checkSsrType, type is invalid, type = " + type);
            return false;
        }

        return true;
    }

    /**
     * Removes all spaces, splits on commas, and keeps only entries that split on "-" into exactly
     * two parts. Both parts are appended to one flat list. For example, "460-00, 460-01" gives
     * [460, 00, 460, 01]. Entries like "a", "a-" (the trailing empty part is dropped by split) or
     * "a-b-c" are skipped. The list length is therefore always even, which callers rely on when
     * they write size()/2 as the pair count. An empty input gives an empty list.
     */
    private List<String> getLwotaPlmnList(String plmn) {
        if (plmn == null) {
            log("getLwotaPlmnList - nullptr for plmns");
            return null;
        }

        List<String> plmns = new ArrayList<>();
        String[] p_str = plmn.replace(" ", "").split(",");

        // entries that are not "a-b" pairs are skipped
        for (String p : p_str) {
            String[] pairs = p.split("-");
            if (pairs.length == 2) {
                for (String pair : pairs) {
                    plmns.add(pair);
                }
            }
        }

        return plmns;
    }

    /**
     * Layout: msgId, dataId, PLMN pair count, each PLMN as a 1-byte length plus its bytes, then
     * otaSeqSum, otaSeqIdx and impactId as ints. These are followed by sha and data, each
     * length-prefixed, and for message 123 also the description. plmns is non-null here because
     * onHookLWOTAUpdateSync checks it before dispatching.
     */
    private ByteBuffer onHookNWLwota(long dataId, int msgId, String plmns, int impactId, String data, String otaSeqSum, String otaSeqIdx,
                                    String shaCheck, String description) {
        log("onHookNWLwota, dataId = " + dataId + ", msgID = " + msgId +
                ", plmns = " + plmns + ", nvID = "+ impactId + ", data = " + data + ", shaCheck = " + shaCheck);
        List<String> nw_plmns = getLwotaPlmnList(plmns);

        // 4 msgId + 4 dataId + 4 num of plmn
        // + nw_plmns * (1 len + plmn)
        // + 4 otaSeqSum + 4 otaSeqIdx + 4 impactId + 4 shaCheck.len
        int bytesAll = 12;
        // For example, plmns "460-00" yields two 3-byte entries, adding 2 × (1 + 3) = 8 bytes.
        for (String plmn_nw: nw_plmns) {
            bytesAll += 1 + plmn_nw.getBytes().length;
        }
        // 16 covers otaSeqSum, otaSeqIdx, impactId and the sha length prefix.
        bytesAll += 16;

        // + shaCheck
        // + 4 data.len + data
        bytesAll += shaCheck.getBytes().length + 4 + data.getBytes().length;

        // Only message 123 carries a description. The same test guards the write below, which
        // keeps the size and the content in step.
        if (123 == msgId) {
            // + 4 description.len + description
            bytesAll += 4 + description.getBytes().length;
        }

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        // The cast keeps only the low 32 bits of dataId.
        reqBuffer.putInt((int)dataId);
        // The count is in pairs: a four-entry list is written as 2.
        reqBuffer.putInt(nw_plmns.size()/2);

        for (String plmn: nw_plmns) {
            reqBuffer.put((byte)plmn.getBytes().length);
            reqBuffer.put(plmn.getBytes());
        }

        // The sequence strings are parsed only here. A non-numeric value throws
        // NumberFormatException to the caller before anything is sent.
        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));
        reqBuffer.putInt(impactId);

        reqBuffer.putInt(shaCheck.getBytes().length);
        reqBuffer.put(shaCheck.getBytes());

        reqBuffer.putInt(data.getBytes().length);
        reqBuffer.put(data.getBytes());

        if (123 == msgId) {
            reqBuffer.putInt(description.getBytes().length);
            reqBuffer.put(description.getBytes());
        }

        // LWOTA messages built here always go to subscription 0.
        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookNWLwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Layout: msgId, dataId, pair count and PLMNs as in onHookNWLwota, then four sequence ints,
     * then sha, target and data, each length-prefixed. Unlike onHookNWLwota, there is no impact id
     * int and the target is sent as a string.
     */
    private ByteBuffer onHookEWLwota(long dataId, int msgId, String plmns, String target, String data, String otaSeqSum, String otaSeqIdx,
                                    String efsSeqSum, String efsSeqIdx, String shaCheck) {
        log("onHookEWLwota, dataId = " + dataId + ", msgID = " + msgId + ", plmns = " + plmns +
                ", target = " + target + ", data = " + data + ", efsSeqSum = " + efsSeqSum +
                ", efsSeqIdx = " + efsSeqIdx + ", shaCheck = " + shaCheck);

        List<String> em_plmns = getLwotaPlmnList(plmns);

        // byte[4] msgid
        // byte[4] dataId
        // byte[4] num of plmn
        // byte[] plmns: byte[1] + byte[] data
        // OTA ex: 4 OTADataSet + 4 index + 4 EFSSeq + 4 EFSIndex + 4 shaCheck.len
        int bytesAll = 12;
        for (String plmn: em_plmns) {
            bytesAll += 1 + plmn.getBytes().length;
        }
        // 20 covers the four sequence ints and the sha length prefix.
        bytesAll += 20;

        // shaCheck data
        bytesAll += shaCheck.getBytes().length;

        // byte[] target: byte[4] + byte[] data
        bytesAll += 4 + target.getBytes().length;

        // byte[] data: byte[4] + byte[] data
        bytesAll += 4 + data.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        reqBuffer.putInt((int)dataId);
        reqBuffer.putInt(em_plmns.size()/2);

        for (String plmn: em_plmns) {
            reqBuffer.put((byte)plmn.getBytes().length);
            reqBuffer.put(plmn.getBytes());
        }

        // The order here is otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, and the sizing above
        // counts exactly these four.
        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));
        reqBuffer.putInt(Integer.parseInt(efsSeqSum));
        reqBuffer.putInt(Integer.parseInt(efsSeqIdx));

        reqBuffer.putInt(shaCheck.getBytes().length);
        reqBuffer.put(shaCheck.getBytes());

        reqBuffer.putInt(target.getBytes().length);
        reqBuffer.put(target.getBytes());

        reqBuffer.putInt(data.getBytes().length);
        reqBuffer.put(data.getBytes());

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log( "onHookEWLwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Layout: msgId, dataId, pair count, PLMNs, the two OTA sequence ints, then the target with a
     * length prefix. It carries no data or sha, which is why the dispatcher does not require them
     * for the modes routed here.
     */
    private ByteBuffer onHookEDLwota(long dataId, int msgId, String plmns, String target, String otaSeqSum, String otaSeqIdx) {
        log("onHookEDLwota, dataId = " + dataId + ", msgID = " + msgId + ", plmns = " + plmns + ", target = " + target);
        List<String> ed_plmns = getLwotaPlmnList(plmns);

        // byte[4] msgid
        // byte[4] dataid
        // byte[4] num of plmn (in form of n+n)
        // byte[] plmns: byte[1] + byte[] data
        // OTA ex: 4 OTADataSet + 4 index
        // byte[] target: byte[4] + byte[] data
        int bytesAll = 12;
        for (String plmn: ed_plmns) {
            bytesAll += 1 + plmn.getBytes().length;
        }
        // 8 covers the two sequence ints, and 4 is the target length prefix.
        bytesAll += 8 + 4 + target.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        reqBuffer.putInt((int)dataId);
        reqBuffer.putInt(ed_plmns.size()/2);

        for (String plmn: ed_plmns) {
            reqBuffer.put((byte)plmn.getBytes().length);
            reqBuffer.put(plmn.getBytes());
        }

        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));

        reqBuffer.putInt(target.getBytes().length);
        reqBuffer.put(target.getBytes());

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookEDLwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Layout: msgId, otaSeqSum, otaSeqIdx, then target, sha and data, each length-prefixed. No
     * dataId or PLMN list is written.
     */
    private ByteBuffer onHookMDULwota(long dataId, int msgId, String target, String data, String otaSeqSum, String otaSeqIdx, String shaCheck) {
        log("onHookMDULwota, msg id = "+ msgId + ", target = " + target + ", data = " + data +
                ", otaSeqSum = " + otaSeqSum + ", otaSeqIdx = " + otaSeqIdx + ", shaCheck = " + shaCheck);


        // byte[4] msgid
        // byte[4] otatDataset
        // byte[4] otaIdx
        // byte[] target: byte[4] + byte[] data
        // byte[] shaCheck: byte[4] + byte[] data
        // byte[] writeData: byte[4] + byte[] data
        int bytesAll = 20 + target.getBytes().length +
                shaCheck.getBytes().length + 4 +
                data.getBytes().length;

        byte[] bytes = onGetHookMsgBytes(bytesAll);
        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(msgId);
        reqBuffer.putInt(Integer.parseInt(otaSeqSum));
        reqBuffer.putInt(Integer.parseInt(otaSeqIdx));

        reqBuffer.putInt(target.getBytes().length);
        reqBuffer.put(target.getBytes());

        reqBuffer.putInt(shaCheck.getBytes().length);
        reqBuffer.put(shaCheck.getBytes());

        reqBuffer.putInt(data.getBytes().length);
        reqBuffer.put(data.getBytes());

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookMDULwota - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * The message is only the int 130, 4 bytes in all.
     */
    private ByteBuffer onHookResetLwota() {
        log("onHookResetLwota: reset all config for LWOTA");

        byte[] bytes = onGetHookMsgBytes(4);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("reqBuffer is null, will not send this hook msg");
            return null;
        }
        reqBuffer.putInt(130);

        ByteBuffer buf = onHookSendSync(bytes, 0);
        if (buf == null) {
            log("onHookResetLwota - Sub0 or Sub1 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Validates the inputs, then dispatches by opMode. Modes 0, 1 and 9 go to onHookNWLwota with
     * ids 121, 122 and 123. Modes 2, 3 and 5 go to onHookEWLwota with ids 124, 126 and 127. Modes
     * 4 and 6 go to onHookEDLwota with ids 125 and 128, mode 7 goes to onHookMDULwota with id 129,
     * and mode 8 resets. Any failed check returns null and sends nothing.
     */
    public ByteBuffer onHookLWOTAUpdateSync(long dataId, int opMode, String plmns, String target, String data,
            String otaSeqSum, String otaSeqIdx, String efsSeqSum, String efsSeqIdx, String shaCheck,
            String description) {
        if (plmns == null || target == null || otaSeqSum == null || otaSeqIdx == null) {
            log("onHookLWOTAUpdateSync - nullptr for plmns/target/otaSeqSum/otaSeqIdx");
            return null;
        }

        // Modes 7 and 8 may pass empty strings here, while all other modes need all four to be
        // non-empty.
        if ((plmns.length() == 0 || target.length() == 0
                || otaSeqSum.length() == 0 || otaSeqIdx.length() == 0)
                && (opMode != 7 && opMode != 8) ) {
            // modes other than 7 and 8 need all of these non-empty
            log("onHookLWOTAUpdateSync - empty str for plmns/target/otaSeqSum/otaSeqIdx");
            return null;
        }

        // Accepts only modes 0 to 9.
        if (opMode != 0 && 1 != opMode && 2 != opMode
                && 3 != opMode && 4 != opMode && 5 != opMode
                && 6 != opMode && 7 != opMode && 8 != opMode && 9 != opMode ) {
            log("onHookLWOTAUpdateSync - invalid oprt mode:" + opMode);
            return null;
        }

        // Modes 4, 6 and 8 build messages without data or sha, so only these may omit them.
        if (opMode != 4 && opMode != 6 && opMode != 8) {
            if (data == null || data.length() == 0
                    || shaCheck == null || shaCheck.length() == 0) {
                log("onHookLWOTAUpdateSync - nullptr for data/sha when writing");
                return null;
            }
        }

        // Only the modes routed to onHookEWLwota write the EFS sequence ints, so only they require
        // them.
        if (opMode == 2 || opMode == 3 || opMode == 5) {
            if (efsSeqSum == null || efsSeqIdx == null
                    || efsSeqSum.length() == 0 || efsSeqIdx.length() == 0) {
                log("onHookLWOTAUpdateSync - nullptr or empty str for efsSeqSum/efsSeqIdx when process efs");
                return null;
            }
        }

        switch (opMode) {
            case 0:
                // In these modes the target string is parsed as the integer impact id; for
                // example, "12" becomes 12. A non-numeric target throws NumberFormatException.
                return onHookNWLwota(dataId, 121, plmns,
                        Integer.parseInt(target), data, otaSeqSum, otaSeqIdx, shaCheck, description);
            case 1:
                return onHookNWLwota(dataId, 122, plmns,
                        Integer.parseInt(target), data, otaSeqSum, otaSeqIdx, shaCheck, description);
            case 2:
                return onHookEWLwota(dataId, 124, plmns, target,
                        data, otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, shaCheck);
            case 3:
                return onHookEWLwota(dataId, 126, plmns, target,
                        data, otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, shaCheck);
            case 4:
                return onHookEDLwota(dataId, 125, plmns, target, otaSeqSum, otaSeqIdx);
            case 5:
                return onHookEWLwota(dataId, 127, plmns, target,
                        data, otaSeqSum, otaSeqIdx, efsSeqSum, efsSeqIdx, shaCheck);
            case 6:
                return onHookEDLwota(dataId, 128, plmns, target, otaSeqSum, otaSeqIdx);
            case 7:
                return onHookMDULwota(dataId, 129, target, data, otaSeqSum, otaSeqIdx, shaCheck);
            case 8:
                return onHookResetLwota();
            case 9:
                return onHookNWLwota(dataId, 123, plmns,
                        Integer.parseInt(target), data, otaSeqSum, otaSeqIdx, shaCheck, description);
        }

        // Every mode that passes the range check has a case, so valid input never reaches this
        // line.
        return null;
    }

    /**
     * Sends message 131 with one record per JSON object. Each record holds data_id, PLMN pairs,
     * sha_check, description and impact_id. org.json's optString returns an empty string for a
     * missing key. A missing or non-numeric data_id makes Long.parseLong throw, and the catch
     * turns that into null.
     */
    public ByteBuffer onHookLWOTAShaSync(List<JSONObject> JSONArray) {
        if (JSONArray == null || JSONArray.size() == 0) {
            return null;
        }

        log("onHookLWOTAShaSync - start sha sync, shaList = " + JSONArray);

        try {
            // byte[] msgid 4
            // byte[] size 4
            // byte[] dataId 4*size
            // byte[] plmns 4*size + byte[1] + byte[] data * size
            // byte[] ShaCheck 4*size + byte[] data * size
            // byte[] description 4*size + byte[] data * size
            // byte[] impactid 4*size + byte[] data * size

            int size = JSONArray.size();

            // 8 covers the msgId and the record count.
            int bytesAll = 8;
            for (JSONObject obj : JSONArray) {
                // Each record starts with two ints: data_id and the PLMN pair count.
                bytesAll += 8;

                List<String> tmpPlmnList = getLwotaPlmnList(obj.optString("plmn"));
                for (String plmn : tmpPlmnList) {
                    bytesAll += 1 + plmn.getBytes().length;
                }
                bytesAll += 4 + obj.optString("sha_check").getBytes().length;

                bytesAll += 4 + obj.optString("description").getBytes().length;

                // Spaces are stripped from impact_id in both the sizing pass and the writing pass,
                // so both see the same length.
                String pure_impactId = obj.optString("impact_id").replace(" ", "");
                bytesAll += 4 + pure_impactId.getBytes().length;
            }

            byte[] bytes = onGetHookMsgBytes(bytesAll);

            ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
            if (reqBuffer == null) {
                log("reqBuffer is null, will not send this hook msg");
                return null;
            }

            reqBuffer.putInt(131);
            reqBuffer.putInt(size);

            for (JSONObject Obj : JSONArray) {
                // data_id is parsed as a long, then cast, which keeps only its low 32 bits.
                reqBuffer.putInt((int)Long.parseLong(Obj.optString("data_id")));

                String plmns = Obj.optString("plmn");
                List<String> pl_plmns = getLwotaPlmnList(plmns);

                // The PLMN string is parsed a second time here; the parse is deterministic, so it
                // matches the size counted above.
                reqBuffer.putInt(pl_plmns.size()/2);
                for (String plmn: pl_plmns) {
                    reqBuffer.put((byte) plmn.getBytes().length);
                    reqBuffer.put(plmn.getBytes());
                }

                String shaCheck = Obj.optString("sha_check");
                reqBuffer.putInt(shaCheck.getBytes().length);
                reqBuffer.put(shaCheck.getBytes());

                String description = Obj.optString("description");
                reqBuffer.putInt(description.getBytes().length);
                reqBuffer.put(description.getBytes());

                String impactId = Obj.optString("impact_id");
                String pure_impactId = impactId.replace(" ", "");
                reqBuffer.putInt(pure_impactId.getBytes().length);
                reqBuffer.put(pure_impactId.getBytes());
            }

            ByteBuffer buf = onHookSendSync(bytes, 0);
            if (buf == null) {
                log("onHookLWOTAShaSync - Sub0 failed to send hook message");
                return null;
            }
            return buf;
        } catch (Exception e) {
            log("onHookLWOTAShaSync - Sub0 failed to send hook message");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends message 132. sub_id 0 or 1 targets that subscription. For 2, the same bytes go to
     * both, and the sub0 reply is returned only if both replies are non-null. The sub1 send
     * happens even when sub0 fails. Any other sub_id returns null without sending.
     */
    public ByteBuffer onHookLWOTAUpgradeSync(int sub_id) {
        log("onHookLWOTAUpgradeSync, msg id = 132, sub_id = " + sub_id);
        /*
        INT         msgId
         */
        int bytesALL = 4;
        byte[] bytes = onGetHookMsgBytes(bytesALL);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("onHookLWOTAUpgradeSync - reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(132);
        if (sub_id == 0) {
            ByteBuffer buf = onHookSendSync(bytes, 0);
            if (buf == null) {
                log("onHookLWOTAUpgradeSync - Sub0 failed to send hook message");
                return null;
            }
            return buf;            
        } else if (1 == sub_id) {
            ByteBuffer buf = onHookSendSync(bytes, 1); 
            if (buf == null) {
                log("onHookLWOTAUpgradeSync - Sub1 failed to send hook message");
                return null;
            }
            return buf;
        } else if (2 == sub_id) {
            ByteBuffer buf = onHookSendSync(bytes, 0);
            ByteBuffer buf2 = onHookSendSync(bytes, 1); 
            if (buf == null || buf2 == null) {
                log("onHookLWOTAUpgradeSync - Sub0 or Sub1 failed to send hook message");
                return null;
            }
            return buf;
        } else {
            log("onHookLWOTAUpgradeSync - Sub Id is error");
            return null;
        }
    }
    
    /**
     * Sends message 133 to subscription 0 only and returns the raw reply.
     */
    public ByteBuffer onHookLWOTAGetVersionInfo() {
        /*
        INT         msgId
         */
        int bytesALL = 4;
        byte[] bytes = onGetHookMsgBytes(bytesALL);

        ByteBuffer reqBuffer = onGetHookMsgBuffer(bytes);
        if (reqBuffer == null) {
            log("onHookLWOTAGetVersionInfo - reqBuffer is null, will not send this hook msg");
            return null;
        }

        reqBuffer.putInt(133);
        ByteBuffer buf = onHookSendSync(bytes, 0); 
        if (buf == null) {
            log("onHookLWOTAGetVersionInfo - Sub0 failed to send hook message");
            return null;
        }
        return buf;
    }

    /**
     * Writes 1 into byte 26 of the config on both subscriptions; closeEvs writes -1 the same way.
     */
    public boolean openEvs() {
        return oHookEvsOpt((byte) 1);
    }

    public boolean closeEvs() {
        return oHookEvsOpt((byte) -1);
    }

    /**
     * True only when byte 26 reads as 1 on both subscriptions.
     */
    public boolean evsIsOpen() {
        return oHookEvsIsOpen();
    }

    /**
     * The steps run strictly in order: read sub0, patch byte 26, write sub0, then the same for
     * sub1, then re-read and send message 68. A failure on sub1 returns false after sub0 has
     * already been written, and sub0 is not restored.
     */
    private boolean oHookEvsOpt(byte value) {
        try {
            ByteBuffer bufSub0 = onHookEfsOptSync(0, "/nv/item_files/ims/IMSCodecDynamicConfig", 4);
            if (bufSub0 == null) {
                log("oHookEvsOpt(" + value + "), can not read efs for sub0");
                return false;
            }

            // The read reply starts with a status int and a length int, followed by the file
            // content.
            int ret = bufSub0.getInt();
            int len = bufSub0.getInt();

            log("oHookEvsOpt(" + value + "), success to read efs for sub0, len = " + len + ", ret = " + ret);
            if (1024 != len) {
                log("oHookEvsOpt(" + value + "), len is invalid, can not read efs for sub0");
                return false;
            }

            byte[] bytes = new byte[1024];
            // Throws BufferUnderflowException if fewer than 1024 bytes remain; the catch below
            // turns that into false.
            bufSub0.get(bytes);

            log("oHookEvsOpt sub0, old evs_prim_mode = " + bytes[26]);

            bytes[26] = value;

            // Writes back the full 1024-byte array through the single-array overload.
            ByteBuffer bytesSub0 = onHookEfsWriteSync(0, "/nv/item_files/ims/IMSCodecDynamicConfig", bytes);
            if (bytesSub0 == null) {
                log("oHookEvsOpt(" + value + "), can not write efs for sub0");
                return false;
            }

            ByteBuffer bufSub1 = onHookEfsOptSync(1, "/nv/item_files/ims/IMSCodecDynamicConfig", 4);
            if (bufSub1 == null) {
                log("oHookEvsOpt(" + value + "), can not read efs for sub1");
                return false;
            }

            ret = bufSub1.getInt();

            len = bufSub1.getInt();

            log("oHookEvsOpt(" + value + "), success to read efs for sub1, len = " + len + ", ret = " + ret);

            if (0 != ret) {
                log("oHookEvsOpt(" + value + "), ret is invalid, can not read efs for sub1");
                return false;
            }

            if (1024 != len) {
                log("oHookEvsOpt(" + value + "), len is invalid, can not read efs for sub1");
                return false;
            }

            // The same array is reused. This read overwrites all 1024 bytes, so none of sub0's
            // content is carried into sub1's write.
            bufSub1.get(bytes);

            log("oHookEvsOpt sub1, old evs_prim_mode = " + bytes[26]);

            bytes[26] = value;

            bytesSub0 = onHookEfsWriteSync(1, "/nv/item_files/ims/IMSCodecDynamicConfig", bytes);
            if (bytesSub0 == null) {
                log("oHookEvsOpt(" + value + "), can not write efs for sub1");
                return false;
            }

            // The result is discarded; the call only re-reads and logs the new values.
            oHookEvsIsOpen();

            // same message id as modemSSR
            onHookCommonMsgSync(68,
                    0x80000101);
            return true;
        } catch (Exception e) {
            log("oHookEvsOpt, Happen Exception, Exception info: " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads byte 26 from each subscription's config file using the same reply layout and checks as
     * oHookEvsOpt. Any failed read or exception gives false.
     */
    private boolean oHookEvsIsOpen() {
        byte evs_prim_mode_sub0 = 0;
        byte evs_prim_mode_sub1 = 0;
        try {
            ByteBuffer bufSub0 = onHookEfsOptSync(0, "/nv/item_files/ims/IMSCodecDynamicConfig", 4);
            if (bufSub0 == null) {
                log("oHookEvsIsOpen, can not read efs for sub0");
                return false;
            }

            int ret = bufSub0.getInt();

            int len = bufSub0.getInt();

            log("oHookEvsIsOpen, success to read efs for sub0, len = " + len + ", ret = " + ret);

            if (1024 != len) {
                log("oHookEvsIsOpen, len is invalid, can not read efs for sub0");
                return false;
            }

            byte[] bytes = new byte[1024];
            bufSub0.get(bytes);

            evs_prim_mode_sub0 = bytes[26];

            log("oHookEvsIsOpen sub0, evs_prim_mode_sub0 = " + evs_prim_mode_sub0);

            ByteBuffer bufSub1 = onHookEfsOptSync(1, "/nv/item_files/ims/IMSCodecDynamicConfig", 4);
            if (bufSub1 == null) {
                log("oHookEvsIsOpen, can not read efs for sub1");
                return false;
            }

            ret = bufSub1.getInt();

            len = bufSub1.getInt();

            log("oHookEvsIsOpen, success to read efs for sub1, len = " + len + ", ret = " + ret);

            if (0 != ret) {
                log("oHookEvsIsOpen, ret is invalid, can not read efs for sub1");
                return false;
            }

            if (1024 != len) {
                log("oHookEvsIsOpen, len is invalid, can not read efs for sub1");
                return false;
            }

            bufSub1.get(bytes);

            evs_prim_mode_sub1 = bytes[26];

            log("oHookEvsIsOpen sub1, evs_prim_mode_sub1 = " + evs_prim_mode_sub1);
        } catch (Exception e) {
            log("oHookEvsIsOpen, Happen Exception, Exception info: " + e);
            e.printStackTrace();
            return false;
        }

        // Both values must be exactly 1; -1 from closeEvs, or any other value, gives false.
        return 1 == evs_prim_mode_sub0 && 1 == evs_prim_mode_sub1;
    }

}
