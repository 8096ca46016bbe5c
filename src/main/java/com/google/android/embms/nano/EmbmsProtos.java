/*
 * Defines three protobuf-nano message classes: a log event holding up to two nested messages, a
 * status message with a carrier id and an op code limited to three values, and a session message
 * with a carrier id, a string, an attempt count and a 64-bit duration. Each class writes only
 * fields that differ from their defaults, in field-number order, and its size computation mirrors
 * those same checks. Parsing loops over wire tags, fills known fields and skips unknown ones.
 * Instances start cleared by their constructor, and the static parseFrom methods build a fresh
 * instance and merge input into it.
 */
package com.google.android.embms.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * The interface has no methods; it only groups the nested message classes under one name.
 */
public interface EmbmsProtos{

    public static final class EmbmsLogEvent extends
            MessageNano {

        /**
         * Volatile so that a thread reading it outside the lock sees a fully published array in
         * the double-checked initialization below.
         */
        private static volatile EmbmsLogEvent[] _emptyArray;

        public static EmbmsLogEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Every message class locks on the shared InternalNano lock. The second null check
                // stops a thread that waited on the lock from replacing an array another thread
                // already stored, so all callers get one instance.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmbmsLogEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .EmbmsStatus embms_status = 1;
        public EmbmsStatus embmsStatus = null;

        // optional .TmgiSession tmgi_session = 2;
        public TmgiSession tmgiSession = null;

        public EmbmsLogEvent() {
            // Resetting here gives a new instance null nested messages and a cleared size cache.
            clear();
        }

        public EmbmsLogEvent clear() {
            embmsStatus = null;
            tmgiSession = null;
            // Minus one marks the cached serialized size as not yet computed, so MessageNano
            // recomputes it after fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Null nested messages are omitted entirely; a present but empty nested message is
            // still written as field 1 with zero length.
            if (embmsStatus != null) {
                output.writeMessage(1, embmsStatus);
            }
            if (tmgiSession != null) {
                output.writeMessage(2, tmgiSession);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each branch must match a branch in writeTo, because the parent of a nested message
            // uses this size as the length prefix, and a mismatch would misframe everything after
            // it.
            int size = super.computeSerializedSize();
            if (embmsStatus != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, embmsStatus);
            }
            if (tmgiSession != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, tmgiSession);
            }
            return size;
        }

        @Override
        public EmbmsLogEvent mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag is the field number shifted left three bits, ORed with the wire type. For
                // example, 10 is field 1 with wire type 2 (length-delimited), and 18 is field 2
                // with wire type 2. Zero means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped rather than stored. A false result, as for an
                        // end-group tag, ends this message's parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An already-present nested message is reused, so a field that appears
                        // twice in the input merges into one object instead of replacing it.
                        if (embmsStatus == null) {
                            embmsStatus = new EmbmsStatus();
                        }
                        input.readMessage(embmsStatus);
                        break;
                    }
                    case 18: {
                        if (tmgiSession == null) {
                            tmgiSession = new TmgiSession();
                        }
                        input.readMessage(tmgiSession);
                        break;
                    }
                }
            }
        }

        public static EmbmsLogEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed bytes surface as InvalidProtocolBufferNanoException from the MessageNano
            // helper rather than a partial message.
            return MessageNano.mergeFrom(new EmbmsLogEvent(), data);
        }

        public static EmbmsLogEvent parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Works on a stream that is already open, reading until a zero tag or end-group. When
            // called directly, this parses one message from the rest of that input.
            return new EmbmsLogEvent().mergeFrom(input);
        }
    }

    public static final class EmbmsStatus extends
            MessageNano {

        private static volatile EmbmsStatus[] _emptyArray;

        public static EmbmsStatus[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmbmsStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The only values op accepts from the wire; mergeFrom discards anything else.
         */
        public static final int UNKNOWN = 0;
        public static final int ENABLE = 1;
        public static final int DISABLE = 2;

        // optional int32 carrier_id = 1;
        public int carrierId = 0;

        // optional .EmbmsStatus.Op op = 2;
        public int op = 0;

        public EmbmsStatus() {
            clear();
        }

        public EmbmsStatus clear() {
            carrierId = 0;
            op = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Zero is the default for both ints, so a carrier id of 0 or op UNKNOWN is never
            // written and reads back as the same default.
            if (carrierId != 0) {
                output.writeInt32(1, carrierId);
            }
            if (op != 0) {
                output.writeInt32(2, op);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (carrierId != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, carrierId);
            }
            if (op != 0) {
                // Negative int32 values are sign-extended to ten varint bytes, so a negative op or
                // carrier id costs more than a small positive one here and in writeTo.
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, op);
            }
            return size;
        }

        @Override
        public EmbmsStatus mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 is field 1 as a varint (1 << 3 | 0); 16 is field 2 as a varint.
                    case 8: {
                        carrierId = input.readInt32();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // An out-of-range value, for example 5, is read and then dropped, so op
                        // keeps whatever it held before, which is 0 on a fresh instance.
                        switch (value) {
                            case UNKNOWN:
                            case ENABLE:
                            case DISABLE:
                                op = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

        public static EmbmsStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmbmsStatus(), data);
        }

        public static EmbmsStatus parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Same path as the byte-array overload but without its wrapping; IOException from the
            // stream propagates unchanged.
            return new EmbmsStatus().mergeFrom(input);
        }
    }

    public static final class TmgiSession extends
            MessageNano {

        private static volatile TmgiSession[] _emptyArray;

        public static TmgiSession[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        // Same double-checked pattern as the other classes, under the same shared
                        // lock.
                        _emptyArray = new TmgiSession[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 carrier_id = 1;
        public int carrierId = 0;

        // optional string tmgi = 2;
        public String tmgi = "";

        // optional int32 num_activation_attempts = 3;
        public int numActivationAttempts = 0;

        // optional int64 duration = 4;
        public long duration = 0L;

        public TmgiSession() {
            clear();
        }

        public TmgiSession clear() {
            carrierId = 0;
            // The string defaults to empty rather than null, which writeTo and
            // computeSerializedSize both rely on when they call equals on it.
            tmgi = "";
            numActivationAttempts = 0;
            duration = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (carrierId != 0) {
                output.writeInt32(1, carrierId);
            }
            // Setting tmgi to null makes this call throw, so callers must keep the field non-null;
            // an empty string is treated as unset and omitted.
            if (!tmgi.equals("")) {
                output.writeString(2, tmgi);
            }
            if (numActivationAttempts != 0) {
                output.writeInt32(3, numActivationAttempts);
            }
            if (duration != 0L) {
                // The duration is written as a signed varint of up to ten bytes; it carries no
                // unit conversion.
                output.writeInt64(4, duration);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (carrierId != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, carrierId);
            }
            // computeStringSize counts the UTF-8 byte length plus its length prefix, not the
            // number of chars. For example, "ab" costs one tag byte, one length byte and two data
            // bytes.
            if (!tmgi.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, tmgi);
            }
            if (numActivationAttempts != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, numActivationAttempts);
            }
            if (duration != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, duration);
            }
            return size;
        }

        @Override
        public TmgiSession mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Fields this class does not define are consumed and discarded.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Tags here are 8, 18, 24 and 32, which are fields 1 to 4. Only field 2 is
                        // length-delimited (wire type 2); the rest are varints.
                        carrierId = input.readInt32();
                        break;
                    }
                    case 18: {
                        // A repeated string field replaces the earlier value instead of
                        // concatenating with it.
                        tmgi = input.readString();
                        break;
                    }
                    case 24: {
                        numActivationAttempts = input.readInt32();
                        break;
                    }
                    case 32: {
                        // Reads a full 64-bit varint, so durations beyond the int range survive a
                        // round trip.
                        duration = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static TmgiSession parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws on truncated or malformed bytes instead of returning a partly filled session.
            return MessageNano.mergeFrom(new TmgiSession(), data);
        }

        public static TmgiSession parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new TmgiSession().mergeFrom(input);
        }
    }
}
