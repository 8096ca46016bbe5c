/*
 * Walks the hook's request families (NV items, EFS files, modem control, MBN configs, LWOTA
 * updates, EVS codec config, device and SIM state, SAR, feature masks and TCP monitoring) on a
 * two-phone rig. For each call it checks the request id, the target sub and the leading payload
 * fields, and what the call returns for good input, bad input and failed or missing replies.
 * Replies are queued before each call and consumed in order, so a call with nothing queued sees no
 * reply. Refused input is shown by counting requests before and after.
 */
package com.xiaomi.mirilhook;

import static com.xiaomi.modem.HookRig.pack;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;

/** MiRilHook's requests, family by family, through the hook the agent hands out and the tunnel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MiRilHookRequestsTest {
    /**
     * The request id most families go out under; the few requests sent under other ids are checked
     * inline.
     */
    private static final int COMMON = 524970;
    /**
     * The EFS item the EVS calls read and write; byte 26 of its 1024 bytes is 1 when EVS is on in
     * these tests.
     */
    private static final String EVS_CONFIG = "/nv/item_files/ims/IMSCodecDynamicConfig";

    private HookRig rig;
    private OemHookAgent hook;

    @Before
    public void setUp() {
        // dsds gives two phones, so subs 0 and 1 are valid and 2 is out of range.
        SystemProperties.set("persist.radio.multisim.config", "dsds");
        rig = new HookRig();
        hook = rig.ready();
    }

    /** A read reply: status, length, then the data. */
    private void replyData(int status, byte[] data) {
        // For example replyData(0, {5, 6}) queues the ints 0 and 2, followed by the bytes 5 and 6.
        rig.tunnel.queueReply(pack(status, data.length, data));
    }

    private QcrilMsgTunnelIfaceManager.Request last() {
        List<QcrilMsgTunnelIfaceManager.Request> all = rig.requests();
        return all.get(all.size() - 1);
    }

    /** The last request went under this request id to this sub and its payload starts with these fields. */
    private void assertSent(int requestId, int sub, Object... fields) {
        QcrilMsgTunnelIfaceManager.Request request = last();
        // The request id sits at byte 8 of the header, and the payload starts at byte 16.
        assertEquals(requestId, ByteBuffer.wrap(request.data).order(ByteOrder.nativeOrder()).getInt(8));
        assertEquals(sub, request.sub);
        byte[] expected = pack(fields);
        assertArrayEquals(expected, Arrays.copyOfRange(request.data, 16, 16 + expected.length));
    }

    /**
     * Deflates into a fixed 256-byte array in a single call, which suits only small inputs like
     * those used here.
     */
    private static byte[] zlib(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] out = new byte[256];
        int len = deflater.deflate(out);
        deflater.end();
        return Arrays.copyOf(out, len);
    }

    @Test
    public void nvItems() {
        rig.reply(0);
        // The write payload is op 2, the named sub, the item number, the length 3 and the bytes,
        // while the request itself goes to sub 0.
        assertTrue(hook.nvWrite(1, 71527, new byte[] {9, 8, 7}));
        assertSent(COMMON, 0, 2, 1, 71527, 3, new byte[] {9, 8, 7});

        replyData(0, new byte[] {5, 6});
        assertArrayEquals(new byte[] {5, 6}, hook.nvReadBytes(0, 10));
        assertSent(COMMON, 0, 1, 0, 10);

        // A nonzero status makes the delete return false.
        rig.reply(4);
        assertFalse(hook.nvDelete(1, 10));
        assertSent(COMMON, 0, 3, 1, 10);
    }

    @Test
    public void nvRequestsRefuseBadInputAndFailedReplies() {
        // Sub 2, a negative item, null data and a negative read item are each refused before
        // sending.
        assertFalse(hook.nvWrite(2, 1, new byte[] {1}));
        assertFalse(hook.nvWrite(0, -1, new byte[] {1}));
        assertFalse(hook.nvWrite(0, 1, null));
        assertNull(hook.nvReadBytes(0, -1));
        assertEquals(0, rig.requests().size());

        replyData(3, new byte[] {1});
        assertNull(hook.nvReadBytes(0, 1));
        // An empty read and then a missing reply both give null, and the delete after that also
        // finds no reply.
        replyData(0, new byte[0]);
        assertNull(hook.nvReadBytes(0, 1));
        assertNull(hook.nvReadBytes(0, 1));
        assertFalse(hook.nvDelete(0, 1));
    }

    @Test
    public void efsFiles() {
        replyData(0, "abc".getBytes());
        assertArrayEquals("abc".getBytes(), hook.efsReadBytes(1, "/x/y"));
        // A path is sent as its length and then its characters, 4 for /x/y.
        assertSent(COMMON, 0, 4, 1, 4, "/x/y");

        rig.reply(0);
        assertTrue(hook.efsCompare(0, "/a", 1, "/bb"));
        assertSent(COMMON, 0, 0x6D, 0, 2, "/a", 1, 3, "/bb");
        // onHookEfsCompare sends the same payload as efsCompare.
        assertTrue(hook.onHookEfsCompare(0, "/a", 1, "/bb"));
        assertSent(COMMON, 0, 0x6D, 0, 2, "/a", 1, 3, "/bb");

        rig.reply(0);
        assertTrue(hook.efsCopy(0, "/a", 1, "/bb"));
        assertSent(COMMON, 0, 0x6C, 0, 2, "/a", 1, 3, "/bb");

        rig.reply(0);
        assertTrue(hook.efsWrite(1, "/w", new byte[] {4, 2}));
        // A write adds the data length and the data after the path.
        assertSent(COMMON, 0, 5, 1, 2, "/w", 2, new byte[] {4, 2});

        rig.reply(0);
        assertTrue(hook.efsExist(0, "/a"));
        assertSent(COMMON, 0, 110, 0, 2, "/a");

        rig.reply(0);
        assertTrue(hook.efsSync());
        assertSent(COMMON, 0, 35, 0);

        // The hardware id item is read from its rfnv path and inflated with zlib; the id is the
        // second int of the inflated data, 42 here.
        replyData(0, zlib(HookRig.ints(1, 42, 3, 4).array()));
        assertEquals(42, hook.getHwId());
        assertSent(COMMON, 0, 4, 0, 28, "/nv/item_files/rfnv/00028967");
    }

    @Test
    public void efsRequestsRefuseBadInputAndFailedReplies() {
        assertNull(hook.efsReadBytes(0, null));
        assertFalse(hook.efsCompare(0, "/a", 1, null));
        assertFalse(hook.efsWrite(2, "/w", new byte[] {1}));
        assertEquals(0, rig.requests().size());

        rig.reply(2);
        assertFalse(hook.efsDelete(0, "/a"));
        replyData(0, new byte[8]);
        assertEquals(-1, hook.getHwId());                       // too short to be the item
        replyData(0, new byte[20]);
        assertEquals(-1, hook.getHwId());                       // not zlib data
        assertEquals(-1, hook.getHwId());                       // no reply
    }

    @Test
    public void modemControlAndDiagnostics() {
        rig.reply(0);
        assertTrue(hook.modemSSR(3));
        assertSent(COMMON, 0, 68, 3);

        // A property reply is the status, a length of 4, then the text and its NUL; the request
        // carries the key and the default, each after its length, 3 and 1.
        rig.tunnel.queueReply(pack(0, 4, "val", (byte) 0));
        assertEquals("val", hook.propGet("a.b", "d"));
        assertSent(COMMON, 0, 24, 3, "a.b", 1, "d");

        // An AT reply is bare NUL-terminated text with no status; the request sends the command
        // length, the command, the second argument 5 and then a 0.
        rig.tunnel.queueReply(pack("OK", (byte) 0));
        assertEquals("OK", hook.onHookAtCmdSendSync("AT+X", 5));
        assertSent(COMMON, 0, 64, 4, "AT+X", 5, 0);

        // The count is the fourth int of the reply, 4 here.
        rig.reply(0, 78, 4, 4);
        assertEquals(4, hook.getModemFixRatCount(1));
        assertSent(COMMON, 0, 78, 4, 1);

        rig.reply(0);
        // Stall detection goes to the sub given as the second argument.
        assertTrue(hook.onHookRilStallDetectReq(7, 1));
        assertSent(COMMON, 1, 142, 7);

        // Sends two requests, the first to sub 1 and the last to sub 0 with 75, 8, 2 and 3.
        hook.onHookModemOosBaseTypeSetSync(2, 3);
        assertEquals(1, rig.requests().get(rig.requests().size() - 2).sub);
        assertSent(COMMON, 0, 75, 8, 2, 3);
    }

    @Test
    public void modemControlRefusesBadInputAndFailedReplies() {
        // SSR type 0, a non-ASCII AT command, a negative second AT argument and a null property
        // key are refused before sending; the refused key gives an empty string.
        assertFalse(hook.modemSSR(0));
        assertNull(hook.onHookAtCmdSendSync("AT+\u00e9", 5));
        assertNull(hook.onHookAtCmdSendSync("AT", -1));
        assertEquals("", hook.propGet(null, "d"));
        assertEquals(0, rig.requests().size());

        rig.reply(1);
        // A failed count reply gives 255.
        assertEquals(255, hook.getModemFixRatCount(0));
        rig.reply(1);
        assertEquals("", hook.propGet("a", "d"));
        rig.reply(1);
        assertFalse(hook.propSet("a", "v"));
    }

    @Test
    public void mbnConfigs() {
        rig.reply(0);
        // The MBN payload is the op, the sub, the last argument, the path length and the path.
        assertNotNull(hook.onHookMbnOptSync(20, 1, "/m.mbn", 3));
        assertSent(COMMON, 0, 20, 1, 3, 6, "/m.mbn");

        // Reactivate and refresh succeed with no reply queued and send their op with the sub plus
        // one, 2 for sub 1 and 1 for sub 0.
        assertTrue(hook.qcRilReactivateMbn(1));
        assertSent(COMMON, 0, 77, 2);
        assertTrue(hook.qcRilRefreshMbn(0));
        assertSent(COMMON, 0, 107, 1);

        rig.reply(0);
        assertTrue(hook.qcRilValidateConfig("cfg", 1));
        assertSent(COMMON, 0, 144, 1, 3, "cfg");

        int sent = rig.requests().size();
        // Sub 2 is refused by both calls before anything is sent.
        assertFalse(hook.qcRilReactivateMbn(2));
        assertNull(hook.onHookMbnOptSync(20, 2, "/m.mbn", 3));
        assertEquals(sent, rig.requests().size());
        rig.reply(1);
        assertFalse(hook.qcRilValidateConfig("cfg", 1));
    }

    @Test
    public void lwotaUpdates() {
        rig.reply(0);
        // The operator 460-01 is split at the dash into the 3-byte 460 and the 2-byte 01, each
        // sent after a byte length.
        assertNotNull(hook.onHookLWOTAUpdateSync(7L, 0, "460-01", "5", "d", "2", "1", null, null, "sha", null));
        assertSent(COMMON, 0, 121, 7, 1, (byte) 3, "460", (byte) 2, "01", 2, 1, 5, 3, "sha", 1, "d");

        rig.reply(0);
        rig.reply(0);
        // The upgrade sends two requests, the first to sub 0 and the second, payload 132, to sub
        // 1, each taking one status-0 reply.
        assertNotNull(hook.onHookLWOTAUpgradeSync(2));
        assertEquals(0, rig.requests().get(rig.requests().size() - 2).sub);
        assertSent(COMMON, 1, 132);

        int sent = rig.requests().size();
        // A second argument of 10 or 9, an empty operator, an empty hash, and 2 together with a
        // non-null ninth argument are each refused without sending.
        assertNull(hook.onHookLWOTAUpdateSync(7L, 10, "460-01", "5", "d", "2", "1", null, null, "sha", null));
        assertNull(hook.onHookLWOTAUpdateSync(7L, 0, "", "5", "d", "2", "1", null, null, "sha", null));
        assertNull(hook.onHookLWOTAUpdateSync(7L, 0, "460-01", "5", "d", "2", "1", null, null, "", null));
        assertNull(hook.onHookLWOTAUpdateSync(7L, 2, "460-01", "5", "d", "2", "1", null, "1", "sha", null));
        assertNull(hook.onHookLWOTAUpdateSync(7L, 9, "460-01", "5", "d", "2", "1", null, null, "sha", null));
        assertNull(hook.onHookLWOTAUpgradeSync(3));
        assertEquals(sent, rig.requests().size());
    }

    @Test
    public void evsIsSwitchedInTheImsCodecConfigOfBothSubs() {
        // openEvs takes seven replies: for each sub a read of the off config and a status-0 write,
        // then two reads that now show byte 26 set, and a final status-0 reply.
        byte[] off = new byte[1024];
        byte[] on = new byte[1024];
        on[26] = 1;
        replyData(0, off);
        rig.reply(0);
        replyData(0, off);
        rig.reply(0);
        replyData(0, on);
        replyData(0, on);
        rig.reply(0);
        assertTrue(hook.openEvs());

        List<QcrilMsgTunnelIfaceManager.Request> all = rig.requests();
        assertEquals(7, all.size());
        // The fourth request is the first write: op 5, sub field 1, the path, the length 1024 and
        // the config with byte 26 set.
        byte[] written = Arrays.copyOfRange(all.get(3).data, 16, 16 + 16 + EVS_CONFIG.length() + 1024);
        assertArrayEquals(pack(5, 1, EVS_CONFIG.length(), EVS_CONFIG, 1024, on), written);
        assertSent(COMMON, 0, 68, 0x80000101);

        // evsIsOpen is false here because the second read has byte 26 clear, and closeEvs fails on
        // a 10-byte read.
        replyData(0, on);
        replyData(0, off);
        assertFalse(hook.evsIsOpen());
        replyData(0, new byte[10]);
        assertFalse(hook.closeEvs());

        int sent = rig.requests().size();
        // A failed read stops openEvs after one request.
        replyData(1, on);
        assertFalse(hook.openEvs());                            // a failed read is not written back
        assertEquals(sent + 1, rig.requests().size());
    }

    @Test
    public void deviceAndSim() {
        rig.reply(0);
        // The eSIM call returns 0 on success, and on failure the fourth reply int, -4 here.
        assertEquals(0, hook.onSetEsimStatus(1, true));
        assertSent(COMMON, 0, 84, 8, 1, 1);
        rig.reply(1, 84, 4, -4);
        assertEquals(-4, hook.onSetEsimStatus(0, false));

        // Card slot presence is read from the fourth reply int, 1 here.
        rig.reply(0, 0, 0, 1);
        assertTrue(hook.isCardSlotPresent());
        assertSent(COMMON, 0, 39, 0);

        rig.reply(0, 3);
        assertEquals(3, hook.getXiaomiManufacturerId());
        assertSent(COMMON, 0, 151);

        // The EID reply is bare NUL-terminated text.
        rig.tunnel.queueReply(pack("89049", (byte) 0));
        assertEquals("89049", hook.getModemEid(1));
        assertSent(COMMON, 1, 191, 1);

        rig.reply(0);
        assertEquals(0, hook.setSrvDomain(1, 2));
        assertSent(COMMON, 1, 188, 1, 2);

        // Succeeds without a queued reply and goes to the sub given in the third argument.
        assertTrue(hook.onHookMiBroadcastStateSet(2, 1, 1));
        assertSent(COMMON, 1, 29, 2, 1);
    }

    @Test
    public void deviceAndSimRefuseBadInputAndFailedReplies() {
        // Sub 2 gives -1 without sending, a failed reply whose fourth int is 5 gives -3, a failed
        // id reply gives 0, and an EID call with no reply gives an empty string.
        assertEquals(-1, hook.onSetEsimStatus(2, false));
        assertEquals(0, rig.requests().size());
        rig.reply(1, 84, 4, 5);
        assertEquals(-3, hook.onSetEsimStatus(1, false));
        rig.reply(1);
        assertEquals(0, hook.getXiaomiManufacturerId());
        rig.reply(0, 0, 0, 0);
        assertFalse(hook.isCardSlotPresent());
        assertEquals("", hook.getModemEid(0));
        assertEquals(-1, hook.setSrvDomain(0, 2));
    }

    @Test
    public void sarDsi() {
        // getSarDsi returns the reply's first int as it is, 5 here, and -1 when no reply is left
        // after the failed set.
        rig.reply(5);
        assertEquals(5, hook.getSarDsi());
        assertSent(COMMON, 0, 63);
        rig.reply(0);
        assertTrue(hook.setSarDsi(2));
        assertSent(COMMON, 0, 28, 2);

        rig.reply(1);
        assertFalse(hook.setSarDsi(2));
        assertEquals(-1, hook.getSarDsi());
    }

    @Test
    public void setMaskBitsTakeTheNewRequestsAndClearOnesTheLegacyOnes() {
        // The mask comes from the second reply int, 0x402 here; with it set, the requests below go
        // out in the form the next test compares with.
        rig.reply(0, 0x2 | 0x400);
        assertEquals(0x402, hook.getLegacyHookInterfaceUpdateMask());
        assertSent(COMMON, 0, 152);

        assertTrue(hook.qcRilFeatureCtlCmn(5, 1, 1));
        assertSent(COMMON, 1, 154, 5, 1, 1);
        rig.reply(0);
        assertNotNull(hook.lteReAttach(1));
        assertSent(COMMON, 1, 163);

        assertTrue(hook.qcRilEnableNRCA(true, 0));
        assertSent(524973, 0, (byte) 1);
        rig.reply(0);
        assertNotNull(hook.forceLteScanReq(1));
        assertSent(524511, 1, 0);

        int sent = rig.requests().size();
        // A negative sub is refused by both calls before sending.
        assertFalse(hook.qcRilFeatureCtlCmn(5, 1, -1));
        assertNull(hook.lteReAttach(-1));
        assertEquals(sent, rig.requests().size());
    }

    @Test
    public void belowAndroid15TheMaskIsZeroAndEveryRequestIsLegacy() {
        // Release 14 makes the mask 0 without asking the modem, and lteReAttach then goes out
        // under request id 524957.
        SystemProperties.set("ro.build.version.release", "14");
        rig = new HookRig();
        hook = rig.ready();
        assertEquals(0, hook.getLegacyHookInterfaceUpdateMask());
        assertEquals(0, rig.requests().size());

        rig.reply(0);
        assertNotNull(hook.lteReAttach(0));
        assertSent(524957, 0, 0);
    }

    @Test
    public void featureTypes1000To1199StayOffTheModem() {
        // Feature types 1000 to 1199 are answered on the device: control sends a broadcast with
        // the type and the code, and the queries answer 1, 11, 42 and Integer.MAX_VALUE with the
        // properties below set.
        rig.reply(0, 0x2 | 0x8);
        hook.getLegacyHookInterfaceUpdateMask();
        int sent = rig.requests().size();

        assertTrue(hook.qcRilFeatureCtlCmn(1005, 2, 0));
        Intent control = shadowOf(rig.app).getBroadcastIntents().get(0);
        assertEquals("com.android.phone.intent.action.ME_CLOUD_CONTROL", control.getAction());
        assertEquals(1005, control.getIntExtra("FEATURE_TYPE", -1));
        assertEquals(2, control.getIntExtra("CONTROL_CODE", -1));

        SystemProperties.set("persist.radio.me.fr3", "true");
        SystemProperties.set("persist.radio.me.para7", "42");
        assertArrayEquals(HookRig.ints(1).array(), hook.qcRilFeatureQueryCmn(1003, 0, 0));
        assertArrayEquals(HookRig.ints(11).array(), hook.qcRilFeatureQueryCmn(1004, 0, 0));
        assertArrayEquals(HookRig.ints(42).array(), hook.qcRilFeatureQueryCmn(1107, 0, 0));
        assertArrayEquals(HookRig.ints(Integer.MAX_VALUE).array(), hook.qcRilFeatureQueryCmn(1108, 0, 0));
        assertEquals(sent, rig.requests().size());
    }

    @Test
    public void tcpMonitorAndKeepAlive() {
        rig.reply(0);
        assertEquals(0, hook.startTcpMonitorRegister("1.2.3.4", 80, "5.6.7.8", 443, 7, 1));
        assertSent(COMMON, 1, 138, 7, "1.2.3.4", 80, 7, "5.6.7.8", 443, 7);

        rig.reply(3);
        assertEquals(3, hook.startTcpKeepAlive("1.2.3.4", 80, "5.6.7.8", 443, 1000, 7, 0));
        assertSent(COMMON, 0, 140, 7, "1.2.3.4", 80, 7, "5.6.7.8", 443, 1000, 7);

        rig.reply(0);
        assertEquals(0, hook.stopTcpKeepAlive(7, 0));
        assertSent(COMMON, 0, 141, 7);

        int sent = rig.requests().size();
        // A zero port, an empty address, a zero interval and stopping id 0 each return 1 without
        // sending; stopping id 7 with no reply queued also returns 1.
        assertEquals(1, hook.startTcpMonitorRegister("1.2.3.4", 0, "5.6.7.8", 443, 7, 0));
        assertEquals(1, hook.startTcpKeepAlive("", 80, "5.6.7.8", 443, 1000, 7, 0));
        assertEquals(1, hook.startTcpKeepAlive("1.2.3.4", 80, "5.6.7.8", 443, 0, 7, 0));
        assertEquals(1, hook.stopTcpMonitorRegister(0, 0));
        assertEquals(sent, rig.requests().size());
        assertEquals(1, hook.stopTcpMonitorRegister(7, 0));
    }
}
