/*
 * Drives the modem statistics requests of the agent's hook against a rig that queues tunnel
 * replies and records each request. Each test checks the payload a call sends after the 16-byte
 * header, and how replies, bad replies and pushed indications turn into results. Replies are
 * queued before a call because each synchronous call takes the next queued reply, and a call that
 * finds none gets the failure value. The helpers compare only the leading payload bytes of the
 * latest request, so fields not listed go unchecked.
 */
package com.xiaomi.mirilhook;

import static com.xiaomi.modem.HookRig.pack;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;

import com.qualcomm.qcrilmsgtunnel.QcrilMsgTunnelIfaceManager;
import com.xiaomi.modem.HookRig;
import com.xiaomi.modem.OemHookAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Modem statistics as MiRilHook builds and uses HydraDataManager, through the tunnel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HydraDataManagerTest {
    /**
     * The action under which the rig delivers the frames of registered records.
     */
    private static final String HYDRA = "qualcomm.intent.action.ACTION_HYDRA_DATA_IND";

    private HookRig rig;
    private OemHookAgent hook;

    @Before
    public void setUp() {
        rig = new HookRig();
        hook = rig.ready();
    }

    /**
     * Throws an index error if nothing has been sent yet.
     */
    private QcrilMsgTunnelIfaceManager.Request last() {
        List<QcrilMsgTunnelIfaceManager.Request> all = rig.requests();
        return all.get(all.size() - 1);
    }

    /**
     * Packs the fields and compares them with the same number of bytes taken from offset 16 of the
     * last request, just past the header.
     */
    private void assertPayload(Object... fields) {
        byte[] expected = pack(fields);
        assertArrayEquals(expected, Arrays.copyOfRange(last().data, 16, 16 + expected.length));
    }

    /** The modem's answer to a record fetch: status 0, one record, its id, length and value. */
    private void replyRecord(int id, byte[] value) {
        // For example replyRecord(133, {1, 2, 3}) queues 0, 1, 133 and 3, then the three bytes.
        rig.tunnel.queueReply(pack(0, 1, id, value.length, value));
    }

    @Test
    public void statsSessionIsSwitchedForThisProcess() {
        // Each switch call consumes one status-0 reply, and the payload 11 with 1, 0 or 2 is sent
        // for start, close or reset.
        rig.reply(0);
        assertTrue(hook.startModemStats());
        assertPayload(11, 1);
        // Start and close both go out under the package name the rig runs as.
        assertEquals("com.xiaomi.mtb", last().packageName);

        rig.reply(0);
        assertTrue(hook.closeModemStats());
        assertPayload(11, 0);
        assertEquals("com.xiaomi.mtb", last().packageName);

        rig.reply(0);
        assertTrue(hook.resetModemStats());
        assertPayload(11, 2);

        // The check and debug-info calls hand back the whole reply, so its second int sits at byte
        // 4.
        rig.reply(0, 5);
        assertEquals(5, hook.onHookModemHydraCheckSync().getInt(4));
        assertPayload(94);
        rig.reply(0, 6);
        assertEquals(6, hook.onHookHydraDebugInfoGetSync().getInt(4));
        assertPayload(95);

        // Start consumes the single nonzero-status reply and fails; close then finds no reply and
        // fails as well.
        rig.reply(1);
        assertFalse(hook.startModemStats());
        assertFalse(hook.closeModemStats());
    }

    @Test
    public void recordsAreFetchedByIdAndParsedInOrder() {
        // The returned buffer holds just the three value bytes, and the absolute get(1) reads the
        // middle one.
        replyRecord(133, new byte[] {1, 2, 3});
        ByteBuffer rlf = hook.getLteRlfInfo();
        assertEquals(3, rlf.remaining());
        assertEquals(2, rlf.get(1));
        assertPayload(62, 0, 1, 133);

        // Only the first 18 of the 26 bytes are written, and the short at offset 16, -95, is what
        // getLteRsrp returns.
        ByteBuffer meas = ByteBuffer.allocate(26).order(ByteOrder.nativeOrder());
        meas.putShort((short) 460).putShort((short) 1).putInt(77).putShort((short) 9).putInt(1850)
                .putShort((short) 12).putShort((short) -95);
        replyRecord(30, meas.array());
        assertEquals(-95, hook.getLteRsrp(0));
        assertPayload(62, 0, 1, 30);

        // The clear payload is 76 with record 127, and it succeeds on a status-0 reply.
        rig.reply(0);
        assertTrue(hook.clearLteRrcStateData(0));
        assertPayload(76, 0, 1, 127);

        // The timestamp request puts the long 1234 at payload byte 28, right after the seven ints
        // packed before it.
        replyRecord(22, new byte[] {4});
        hook.getTestExpendRequestDataByTimestamp(0, 1234L);
        assertPayload(62, 0, 1, 22, 12345678, 12, 1);
        assertEquals(1234L, ByteBuffer.wrap(last().data).order(ByteOrder.nativeOrder()).getLong(16 + 28));
    }

    @Test
    public void recordsAreFetchedForTheAskedSub() {
        // With dsds the phone count is 2, so sub 1 is valid; the rig and hook are rebuilt after
        // the property is set.
        SystemProperties.set("persist.radio.multisim.config", "dsds");
        rig = new HookRig();
        hook = rig.ready();
        replyRecord(363, new byte[] {1});
        assertNotNull(hook.getLteSnsRrcMitigationInfo(1));
        assertPayload(62, 1, 1, 363);
        replyRecord(352, new byte[] {1});
        assertNotNull(hook.getNr5gSnsRrcMitigationInfo(1));
        assertPayload(62, 1, 1, 352);
        // The codec type is the second byte of the record value, 5 here.
        replyRecord(136, new byte[] {0, 5, 6});
        assertEquals(5, hook.getImsCodecType(1));
        assertPayload(62, 1, 1, 136);
    }

    @Test
    public void invalidPdschMarkerByteGivesTheInvalidValue() {
        // A fresh copy of record 93 is queued before each getter because every call fetches the
        // record again.
        byte[] pdsch = pack((byte) 1, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 2, new byte[6]);
        replyRecord(93, pdsch);
        assertEquals(0xFFFF, hook.getLtePdschMcs(0));
        replyRecord(93, pdsch);
        assertEquals(0xFFFF, hook.getLtePdschRb(0));
        replyRecord(93, pdsch);
        assertEquals(0xFFFF, hook.getLtePdschMod(0));
    }

    @Test
    public void badRecordRepliesGiveNullOrTheDefault() {
        replyRecord(134, new byte[] {1});
        assertNull(hook.getLteRlfInfo());                       // another record's id
        rig.tunnel.queueReply(pack(0, 1, 133, 0));
        assertNull(hook.getLteRlfInfo());                       // no value
        rig.tunnel.queueReply(pack(0, 1, 133, 701, new byte[701]));
        assertNull(hook.getLteRlfInfo());                       // value too long
        rig.tunnel.queueReply(pack(0, 2, 133, 1, (byte) 1));
        assertNull(hook.getLteRlfInfo());                       // more than one record
        rig.tunnel.queueReply(pack(3));
        assertNull(hook.getLteRlfInfo());                       // failed
        assertEquals(65535, hook.getLteRsrp(0));                // no reply
        // Comparing request counts shows the out-of-range sub is refused before anything is sent.
        int sent = rig.requests().size();
        assertEquals(65535, hook.getLteRsrp(1));                // one phone: sub 1 is not there
        assertEquals(sent, rig.requests().size());
        // Status 2 makes the clear return false.
        rig.reply(2);
        assertFalse(hook.clearLteRrcStateData(0));
    }

    @Test
    public void registeredRecordsDeliverTheirIndicationsUntilRemoved() {
        // Message.obtain copies each delivered message, because the original is recycled once the
        // handler returns.
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> got.add(Message.obtain(msg)));
        Object token = new Object();

        // Registration takes two replies: 0 then 3 answers the client-id request with payload 58,
        // and the second acknowledges adding record 44.
        rig.reply(0, 3);                                        // client id 3
        rig.reply(0);                                           // record added
        assertTrue(hook.regRadioTech(0, handler, 5, token));
        List<QcrilMsgTunnelIfaceManager.Request> sent = rig.requests();
        assertEquals(2, sent.size());
        assertArrayEquals(pack(58), Arrays.copyOfRange(sent.get(0).data, 16, 20));
        assertPayload(60, 3, 0, 1, 44, 1);
        // The indication registration the tunnel records holds 1, this pid, client id 3 and 1.
        assertArrayEquals(pack(1, android.os.Process.myPid(), 3, 1), rig.tunnel.getRegistrations().get(0).data);

        // The frame carries client id 3 first, then record 44 and the value length before the
        // value; the handler does not get the raw record but the bytes checked below.
        byte[] record = pack((byte) 1, 7);
        rig.tunnel.injectIndication(0, HookRig.indication(HYDRA, pack(3, 1, 0, 44, record.length, record)));
        HookRig.idle();
        assertEquals(1, got.size());
        assertEquals(5, got.get(0).what);
        assertSame(token, ((AsyncResult) got.get(0).obj).userObj);
        assertArrayEquals(pack((byte) 0, 0, 7), (byte[]) ((AsyncResult) got.get(0).obj).result);

        // The same frame under client id 4 is dropped.
        rig.tunnel.injectIndication(0, HookRig.indication(HYDRA, pack(4, 1, 0, 44, record.length, record)));
        HookRig.idle();
        assertEquals(1, got.size());                            // another client's frame

        // Deregistering sends 61 with the client id and the record and takes one status-0 reply;
        // later frames for client 3 reach no handler.
        rig.reply(0);
        assertTrue(hook.deregRadioTech());
        assertPayload(61, 3, 0, 1, 44);
        rig.tunnel.injectIndication(0, HookRig.indication(HYDRA, pack(3, 1, 0, 44, record.length, record)));
        HookRig.idle();
        assertEquals(1, got.size());
    }

    @Test
    public void clearIndResourceEndsWhenARegistrationWentUnanswered() throws InterruptedException {
        Handler handler = new Handler(Looper.getMainLooper());
        rig.reply(0, 3);
        // Only the client-id reply is queued, so the add goes unanswered and registration fails
        // after the client id was obtained.
        assertFalse(hook.regRadioTech(0, handler, 5, null));    // the add got no reply
        int sent = rig.requests().size();
        // Runs on a daemon thread so that a hang fails the test after ten seconds instead of
        // blocking the run.
        Thread clear = new Thread(hook::clearIndResource);
        clear.setDaemon(true);
        clear.start();
        clear.join(10000);
        assertFalse("clearIndResource never returned", clear.isAlive());
        assertEquals(sent, rig.requests().size());              // nothing to remove on the modem
    }

    @Test
    public void clearIndResourceRemovesEveryRecord() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Both registrations share client id 3, so the second one needs only its add reply.
        rig.reply(0, 3);
        rig.reply(0);
        assertTrue(hook.regRadioTech(0, handler, 5, null));
        rig.reply(0);
        assertTrue(hook.regLteEventRecognition(0, handler, 6, null));
        assertPayload(60, 3, 0, 1, 226, 1);

        // Four replies are queued for clearing; the loop below picks the remove requests by their
        // first payload int, 61, and reads each record id at payload offset 16.
        rig.reply(0);
        rig.reply(0);
        rig.reply(0);
        rig.reply(0);
        assertTrue(hook.clearIndResource());
        List<Integer> removed = new ArrayList<>();
        for (QcrilMsgTunnelIfaceManager.Request request : rig.requests()) {
            ByteBuffer payload = ByteBuffer.wrap(request.data).order(ByteOrder.nativeOrder());
            if (payload.getInt(16) == 61) {
                removed.add(payload.getInt(32));
            }
        }
        // Sorting keeps the check independent of the order in which the records are removed.
        removed.sort(null);
        assertEquals(Arrays.asList(44, 226), removed);
        int sent = rig.requests().size();
        // A second clear finds no records left and sends nothing.
        assertTrue(hook.clearIndResource());
        assertEquals(sent, rig.requests().size());
    }
}
