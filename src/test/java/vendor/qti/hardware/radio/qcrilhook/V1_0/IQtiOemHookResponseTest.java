/*
 * Tests the HIDL response stub for the OEM hook. It checks that asInterface on the stub's own
 * binder returns the same object and that calls go straight into the override. It also checks that
 * the interface chain lists this interface and then the HIDL base.
 */
package vendor.qti.hardware.radio.qcrilhook.V1_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IQtiOemHookResponseTest {
    @Test
    public void aStubIsItsOwnInterfaceAndGetsResponses() throws Exception {
        ArrayList<Byte> got = new ArrayList<>();
        IQtiOemHookResponse.Stub stub = new IQtiOemHookResponse.Stub() {
            @Override
            public void oemHookRawResponse(int serial, int rilErrorNumber, ArrayList<Byte> responseData) {
                got.add((byte) serial);
                got.add((byte) rilErrorNumber);
                got.addAll(responseData);
            }
        };

        IQtiOemHookResponse response = IQtiOemHookResponse.asInterface(stub.asBinder());
        // For a local binder no proxy is made, so asInterface returns the stub object itself.
        assertSame(stub, response);
        response.oemHookRawResponse(5, 0, new ArrayList<>(Arrays.asList((byte) 1, (byte) 2)));
        // The override adds the serial, then the error number, then the data bytes, so the call
        // (5, 0, [1, 2]) gives [5, 0, 1, 2].
        assertEquals(Arrays.asList((byte) 5, (byte) 0, (byte) 1, (byte) 2), got);
        assertEquals(IQtiOemHookResponse.kInterfaceName, response.interfaceDescriptor());
        assertEquals(Arrays.asList(IQtiOemHookResponse.kInterfaceName, "android.hidl.base@1.0::IBase"),
                response.interfaceChain());
    }
}
