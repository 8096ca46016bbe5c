/*
 * Stand-in for the platform telephony manager that carries hook messages to the modem on Hyper
 * builds. The modem is not here: every message is recorded, and each one is answered with the
 * next reply queued by the caller, in order (none queued: no bytes).
 */
package com.xiaomi.telephony;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class XmTelephonyManagerInner {
    private static final XmTelephonyManagerInner sInstance = new XmTelephonyManagerInner();

    /** One message as it was sent. */
    public static class Request {
        public final int phoneId;
        public final int msgId;
        public final byte[] data;

        Request(int phoneId, int msgId, byte[] data) {
            this.phoneId = phoneId;
            this.msgId = msgId;
            this.data = data;
        }
    }

    private final ArrayDeque<byte[]> mReplies = new ArrayDeque<>();
    private final List<Request> mRequests = new ArrayList<>();

    public static XmTelephonyManagerInner getDefault() {
        return sInstance;
    }

    public synchronized void queueReply(byte[] reply) {
        mReplies.add(reply);
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(mRequests);
    }

    public synchronized void reset() {
        mReplies.clear();
        mRequests.clear();
    }

    public synchronized byte[] sendCommMsgSync(int phoneId, int msgId, byte[] request) {
        mRequests.add(new Request(phoneId, msgId, request));
        return mReplies.poll();
    }

    /**
     * Sends the reply to the receiver as a Bundle of phone_id, message_id and byte_array.
     */
    public boolean sendCommMsg(int phoneId, int msgId, byte[] request, ResultReceiver receiver) {
        Bundle reply = new Bundle();
        reply.putInt("phone_id", phoneId);
        reply.putInt("message_id", msgId);
        reply.putByteArray("byte_array", sendCommMsgSync(phoneId, msgId, request));
        receiver.send(0, reply);
        return true;
    }

    /**
     * Nothing registers through this stand-in, so there is never a callback to remove.
     */
    public boolean unRegisterCommMsgCallback(int phoneId, int msgId, CommMsgCallback callback) {
        return false;
    }
}
