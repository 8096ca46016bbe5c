/*
 * Round-trips an eMBMS log event through the nano protobuf wire format and checks that each field
 * set here comes back, including a 64-bit duration. It then parses the bytes of a bare status
 * message as a log event to show those fields are skipped rather than misread.
 */
package com.google.android.embms.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class EmbmsProtosTest {
    @Test
    public void messagesKeepTheirFieldsThroughTheWireAndSkipUnknownOnes() throws Exception {
        EmbmsProtos.EmbmsLogEvent event = new EmbmsProtos.EmbmsLogEvent();
        event.embmsStatus = new EmbmsProtos.EmbmsStatus();
        event.embmsStatus.carrierId = 1839;
        event.embmsStatus.op = EmbmsProtos.EmbmsStatus.DISABLE;
        event.tmgiSession = new EmbmsProtos.TmgiSession();
        event.tmgiSession.carrierId = 7;
        event.tmgiSession.tmgi = "tmgi-01";
        event.tmgiSession.numActivationAttempts = 3;
        // 1L << 40 is 1099511627776, past the int range, so the round trip shows the duration
        // keeps all 64 bits.
        event.tmgiSession.duration = 1L << 40;

        EmbmsProtos.EmbmsLogEvent back = EmbmsProtos.EmbmsLogEvent.parseFrom(MessageNano.toByteArray(event));
        assertEquals(1839, back.embmsStatus.carrierId);
        assertEquals(EmbmsProtos.EmbmsStatus.DISABLE, back.embmsStatus.op);
        assertEquals(7, back.tmgiSession.carrierId);
        assertEquals("tmgi-01", back.tmgiSession.tmgi);
        assertEquals(3, back.tmgiSession.numActivationAttempts);
        assertEquals(1L << 40, back.tmgiSession.duration);

        EmbmsProtos.EmbmsLogEvent statusOnly = EmbmsProtos.EmbmsLogEvent.parseFrom(
                MessageNano.toByteArray(back.embmsStatus));   // varint fields 1 and 2: unknown here
        // Skipping the unknown fields leaves both nested messages null, as on a fresh event.
        assertNull(statusOnly.embmsStatus);
        assertNull(statusOnly.tmgiSession);
    }
}
