/*
 * Defines the callback contract through which a raw OEM-hook response (a request serial, an error
 * number and a byte payload) is delivered over HIDL, together with the IBase introspection calls
 * every such interface carries. Callers obtain an instance through asInterface or getService,
 * which return the in-process object when the binder is local and otherwise a Proxy that packs
 * each call into an HwParcel and sends it with a numeric transaction code. An implementation
 * extends Stub, whose onTransact unpacks the same parcels, checks the interface token and
 * dispatches to the matching method, writing a status and result only for two-way calls. Proxy and
 * Stub must agree on codes, token strings and argument order, so a change to one side has to be
 * mirrored in the other.
 */
package vendor.qti.hardware.radio.qcrilhook.V1_0;

import android.hidl.base.V1_0.DebugInfo;
import android.hidl.base.V1_0.IBase;
import android.os.HidlSupport;
import android.os.HwBinder;
import android.os.HwBlob;
import android.os.HwParcel;
import android.os.IHwBinder;
import android.os.IHwInterface;
import android.os.NativeHandle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public interface IQtiOemHookResponse extends IBase {
   /**
    * Fully qualified descriptor; the same literal is repeated throughout the file rather than
    * referencing this constant, so renaming the interface means updating every copy.
    */
   String kInterfaceName = "vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse";

   /**
    * Returns null for a null binder, the local object if the binder belongs to this process, or a
    * Proxy only after the remote side confirms it implements this descriptor.
    */
   static IQtiOemHookResponse asInterface(IHwBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // Succeeds only when the binder is a Stub in this process, because
         // Stub.queryLocalInterface answers for this exact descriptor and returns null for
         // anything else.
         IHwInterface iface = binder.queryLocalInterface("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse");
         if (iface != null && iface instanceof IQtiOemHookResponse) {
            return (IQtiOemHookResponse)iface;
         } else {
            // The Proxy is built before verification, but it is discarded unless the remote
            // descriptor check below passes.
            IQtiOemHookResponse proxy = new IQtiOemHookResponse.Proxy(binder);

            try {
               // A remote Stub replies with its own descriptor followed by the base one, so the
               // loop matches on the first entry; a failed call lands in the empty catch and falls
               // through to null.
               Iterator<String> iterator = proxy.interfaceChain().iterator();

               while(iterator.hasNext()) {
                  String descriptor = iterator.next();
                  if (descriptor.equals("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse")) {
                     return proxy;
                  }
               }
            } catch (RemoteException e) {
            }

            // Reached when the remote chain lacks this descriptor or the query threw, so callers
            // must handle null rather than expect an exception.
            return null;
         }
      }
   }

   /**
    * Re-resolves through the underlying binder, so the result is typed as this interface or is
    * null when the object does not implement it.
    */
   static IQtiOemHookResponse castFrom(IHwInterface iface) {
      return iface == null ? null : asInterface(iface.asBinder());
   }

   /**
    * Looks up the named instance from the service manager; retry is passed through to
    * HwBinder.getService, and a lookup that yields no binder becomes null via asInterface.
    */
   static IQtiOemHookResponse getService(String serviceName, boolean retry) throws RemoteException {
      return asInterface(HwBinder.getService("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse", serviceName, retry));
   }

   /**
    * Uses the instance name "default", the same name the deprecated no-argument overload uses.
    */
   static IQtiOemHookResponse getService(boolean retry) throws RemoteException {
      return getService("default", retry);
   }

   /**
    * Same lookup as the retrying overload but calls the HwBinder.getService form that takes no
    * retry flag.
    */
   @Deprecated
   static IQtiOemHookResponse getService(String serviceName) throws RemoteException {
      return asInterface(HwBinder.getService("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse", serviceName));
   }

   @Deprecated
   static IQtiOemHookResponse getService() throws RemoteException {
      return getService("default");
   }

   /**
    * Sent with the one-way flag by Proxy and dispatched as transaction code 1 by Stub; the caller
    * does not wait for the receiver to finish handling it.
    */
   void oemHookRawResponse(int serial, int rilErrorNumber, ArrayList<Byte> responseData) throws RemoteException;

   IHwBinder asBinder();

   ArrayList<String> interfaceChain() throws RemoteException;

   void debug(NativeHandle fd, ArrayList<String> options) throws RemoteException;

   String interfaceDescriptor() throws RemoteException;

   ArrayList<byte[]> getHashChain() throws RemoteException;

   void setHALInstrumentation() throws RemoteException;

   boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException;

   void ping() throws RemoteException;

   DebugInfo getDebugInfo() throws RemoteException;

   void notifySyspropsChanged() throws RemoteException;

   boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException;

   /**
    * Client-side implementation that forwards every call across mRemote; IBase calls carry the
    * base interface token, while oemHookRawResponse carries this interface's token.
    */
   public static final class Proxy implements IQtiOemHookResponse {
      /**
       * Set once in the constructor and never null, because requireNonNull rejects a null binder
       * with an exception.
       */
      private IHwBinder mRemote;

      public Proxy(IHwBinder remote) {
         this.mRemote = Objects.requireNonNull(remote);
      }

      public IHwBinder asBinder() {
         return this.mRemote;
      }

      /**
       * Asks the remote side for its descriptor, so printing a Proxy performs a binder call; if
       * that call fails, a fixed placeholder string is returned instead.
       */
      public String toString() {
         try {
            return this.interfaceDescriptor() + "@Proxy";
         } catch (RemoteException e) {
            return "[class or subclass of vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse]@Proxy";
         }
      }

      /**
       * Equality is delegated to HidlSupport so two proxies can compare equal when they refer to
       * the same remote object.
       */
      public final boolean equals(Object other) {
         return HidlSupport.interfacesEqual(this, other);
      }

      /**
       * Hashes the binder rather than the proxy object, keeping hash codes consistent with the
       * binder-based equality above.
       */
      public final int hashCode() {
         return this.asBinder().hashCode();
      }

      /**
       * Arguments are written in the order token, serial, rilErrorNumber, payload; Stub case 1
       * reads them back in that same order.
       */
      public void oemHookRawResponse(int serial, int rilErrorNumber, ArrayList<Byte> responseData) throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse");
         _hidl_args.writeInt32(serial);
         _hidl_args.writeInt32(rilErrorNumber);
         // The payload is sent as an int8 vector, so each Byte in the list becomes one signed byte
         // on the wire.
         _hidl_args.writeInt8Vector(responseData);
         HwParcel _hidl_reply = new HwParcel();

         try {
            // Flag 1 marks the call as one-way, which is why no verifySuccess follows and the
            // reply parcel is only released.
            this.mRemote.transact(1, _hidl_args, _hidl_reply, 1);
            _hidl_args.releaseTemporaryStorage();
         } finally {
            // The reply parcel is released in finally, so it is freed even when transact throws a
            // RemoteException.
            _hidl_reply.release();
         }

      }

      public ArrayList<String> interfaceChain() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         ArrayList<String> _hidl_out_descriptors;
         try {
            this.mRemote.transact(256067662, _hidl_args, _hidl_reply, 0);
            // Throws if the reply status is not success, so the result is never read from a failed
            // reply.
            _hidl_reply.verifySuccess();
            _hidl_args.releaseTemporaryStorage();
            // Read before the finally block releases the reply parcel, since parcel data cannot be
            // read after release.
            _hidl_out_descriptors = _hidl_reply.readStringVector();
         } finally {
            _hidl_reply.release();
         }

         return _hidl_out_descriptors;
      }

      /**
       * Two-way call that returns nothing; the reply is checked only for status. The Stub default
       * ignores both the handle and the options.
       */
      public void debug(NativeHandle fd, ArrayList<String> options) throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         _hidl_args.writeNativeHandle(fd);
         _hidl_args.writeStringVector(options);
         HwParcel _hidl_reply = new HwParcel();

         try {
            this.mRemote.transact(256131655, _hidl_args, _hidl_reply, 0);
            _hidl_reply.verifySuccess();
            _hidl_args.releaseTemporaryStorage();
         } finally {
            _hidl_reply.release();
         }

      }

      /**
       * Two-way call returning the single descriptor string that the remote Stub reports for
       * itself.
       */
      public String interfaceDescriptor() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         String _hidl_out_descriptor;
         try {
            this.mRemote.transact(256136003, _hidl_args, _hidl_reply, 0);
            _hidl_reply.verifySuccess();
            _hidl_args.releaseTemporaryStorage();
            _hidl_out_descriptor = _hidl_reply.readString();
         } finally {
            _hidl_reply.release();
         }

         return _hidl_out_descriptor;
      }

      /**
       * Unpacks a vector of fixed 32-byte arrays from a two-level buffer: a 16-byte header
       * followed by one contiguous child buffer that holds the elements.
       */
      public ArrayList<byte[]> getHashChain() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         ArrayList<byte[]> _hidl_out_hashchain;
         try {
            this.mRemote.transact(256398152, _hidl_args, _hidl_reply, 0);
            _hidl_reply.verifySuccess();
            _hidl_args.releaseTemporaryStorage();
            _hidl_out_hashchain = new ArrayList<>();
            // The header is 16 bytes because Stub writes the child-buffer pointer at offset 0, the
            // count at offset 8 and a boolean at offset 12.
            HwBlob _hidl_blob = _hidl_reply.readBuffer(16L);
            int _hidl_vec_size = _hidl_blob.getInt32(8L);
            // For example, a count of 2 gives a 64-byte child buffer; it is resolved against the
            // header handle at offset 0, where the sender placed the child blob.
            HwBlob childBlob = _hidl_reply.readEmbeddedBuffer((long)(_hidl_vec_size * 32), _hidl_blob.handle(), 0L, true);
            _hidl_out_hashchain.clear();

            // Element i is copied from offset i*32, so with two entries the second array starts at
            // byte 32 of the child buffer.
            for(int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
               byte[] _hidl_vec_element = new byte[32];
               long _hidl_array_offset_1 = (long)(_hidl_index_0 * 32);
               childBlob.copyToInt8Array(_hidl_array_offset_1, _hidl_vec_element, 32);
               _hidl_out_hashchain.add(_hidl_vec_element);
            }
         } finally {
            _hidl_reply.release();
         }

         return _hidl_out_hashchain;
      }

      /**
       * Sent one-way (flag 1) with no reply checked; on the Stub side the matching case sends no
       * reply either.
       */
      public void setHALInstrumentation() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         try {
            this.mRemote.transact(256462420, _hidl_args, _hidl_reply, 1);
            _hidl_args.releaseTemporaryStorage();
         } finally {
            _hidl_reply.release();
         }

      }

      /**
       * Handled by the local binder object with no transaction, so it registers the recipient
       * without contacting the remote side.
       */
      public boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException {
         return this.mRemote.linkToDeath(recipient, cookie);
      }

      /**
       * Two-way call with no payload; success is signalled only by verifySuccess not throwing.
       */
      public void ping() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         try {
            this.mRemote.transact(256921159, _hidl_args, _hidl_reply, 0);
            _hidl_reply.verifySuccess();
            _hidl_args.releaseTemporaryStorage();
         } finally {
            _hidl_reply.release();
         }

      }

      /**
       * Two-way call; the DebugInfo fields are filled from the reply by readFromParcel before the
       * reply is released.
       */
      public DebugInfo getDebugInfo() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         DebugInfo _hidl_out_info;
         try {
            this.mRemote.transact(257049926, _hidl_args, _hidl_reply, 0);
            _hidl_reply.verifySuccess();
            _hidl_args.releaseTemporaryStorage();
            _hidl_out_info = new DebugInfo();
            _hidl_out_info.readFromParcel(_hidl_reply);
         } finally {
            _hidl_reply.release();
         }

         return _hidl_out_info;
      }

      /**
       * One-way call like setHALInstrumentation, so any failure on the receiving side is not
       * reported back to the caller.
       */
      public void notifySyspropsChanged() throws RemoteException {
         HwParcel _hidl_args = new HwParcel();
         _hidl_args.writeInterfaceToken("android.hidl.base@1.0::IBase");
         HwParcel _hidl_reply = new HwParcel();

         try {
            this.mRemote.transact(257120595, _hidl_args, _hidl_reply, 1);
            _hidl_args.releaseTemporaryStorage();
         } finally {
            _hidl_reply.release();
         }

      }

      /**
       * Delegates directly to the binder, mirroring linkToDeath.
       */
      public boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException {
         return this.mRemote.unlinkToDeath(recipient);
      }
   }

   /**
    * Server-side base class; subclasses supply oemHookRawResponse and may override debug, while
    * most IBase methods here are final and answer locally.
    */
   public abstract static class Stub extends HwBinder implements IQtiOemHookResponse {
      /**
       * Lists this descriptor first and the base descriptor second, which is the order asInterface
       * relies on when it checks a remote chain.
       */
      public final ArrayList<String> interfaceChain() {
         return new ArrayList(Arrays.asList("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse", "android.hidl.base@1.0::IBase"));
      }

      /**
       * Empty by default; onTransact still writes a success status after it returns.
       */
      public void debug(NativeHandle fd, ArrayList<String> options) {
      }

      public final String interfaceDescriptor() {
         return "vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse";
      }

      /**
       * Returns two 32-byte arrays; every element must be exactly 32 bytes, or the getHashChain
       * case in onTransact throws while building the reply.
       */
      public final ArrayList<byte[]> getHashChain() {
         return new ArrayList(Arrays.asList((byte[])(new byte[]{(byte)27, (byte)-108, (byte)-98, (byte)88, (byte)68, (byte)-58, (byte)-110, (byte)-80, (byte)-46, (byte)-35, (byte)-11, (byte)94, (byte)-123, (byte)110, (byte)3, (byte)-5, (byte)-48, (byte)34, (byte)13, (byte)52, (byte)-105, (byte)103, (byte)-90, (byte)-74, (byte)-30, (byte)100, (byte)-3, (byte)-14, (byte)-84, (byte)126, (byte)-12, (byte)78}), (byte[])(new byte[]{(byte)-20, (byte)127, (byte)-41, (byte)-98, (byte)-48, (byte)45, (byte)-6, (byte)-123, (byte)-68, (byte)73, (byte)-108, (byte)38, (byte)-83, (byte)-82, (byte)62, (byte)-66, (byte)35, (byte)-17, (byte)5, (byte)36, (byte)-13, (byte)-51, (byte)105, (byte)87, (byte)19, (byte)-109, (byte)36, (byte)-72, (byte)59, (byte)24, (byte)-54, (byte)76})));
      }

      public final void setHALInstrumentation() {
      }

      /**
       * Returns true without storing the recipient, since the object lives in this process.
       */
      public final boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
         return true;
      }

      public final void ping() {
      }

      /**
       * Only pid is obtained at run time, from HidlSupport.getPidIfSharable; ptr and arch are set
       * to zero.
       */
      public final DebugInfo getDebugInfo() {
         DebugInfo info = new DebugInfo();
         info.pid = HidlSupport.getPidIfSharable();
         info.ptr = 0L;
         info.arch = 0;
         return info;
      }

      /**
       * Calls HwBinder.enableInstrumentation when the system-properties change notification
       * arrives.
       */
      public final void notifySyspropsChanged() {
         HwBinder.enableInstrumentation();
      }

      public final boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) {
         return true;
      }

      /**
       * Matches only the exact descriptor string, so asking for the base descriptor returns null.
       */
      public IHwInterface queryLocalInterface(String descriptor) {
         return "vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse".equals(descriptor) ? this : null;
      }

      /**
       * Publishes this object under serviceName, which is the name that getService(serviceName,
       * ...) later looks up.
       */
      public void registerAsService(String serviceName) throws RemoteException {
         this.registerService(serviceName);
      }

      public String toString() {
         return this.interfaceDescriptor() + "@Stub";
      }

      /**
       * Every case first enforces an interface token: this interface's own for code 1 and the base
       * token for the IBase codes. An unknown code falls through the switch without writing or
       * sending a reply.
       */
      public void onTransact(int _hidl_code, HwParcel _hidl_request, HwParcel _hidl_reply, int _hidl_flags) throws RemoteException {
         switch(_hidl_code) {
         // One-way case: the arguments are read in the order Proxy wrote them and no status is
         // written back, matching the Proxy's flag 1.
         case 1:
            _hidl_request.enforceInterface("vendor.qti.hardware.radio.qcrilhook@1.0::IQtiOemHookResponse");
            int serial = _hidl_request.readInt32();
            int rilErrorNumber = _hidl_request.readInt32();
            ArrayList<Byte> responseData = _hidl_request.readInt8Vector();
            this.oemHookRawResponse(serial, rilErrorNumber, responseData);
            break;
         // Each two-way case writes status 0 before its result and then calls send, which is the
         // layout the Proxy reads after verifySuccess.
         case 256067662:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            ArrayList<String> _hidl_out_descriptors = this.interfaceChain();
            _hidl_reply.writeStatus(0);
            _hidl_reply.writeStringVector(_hidl_out_descriptors);
            _hidl_reply.send();
            break;
         case 256131655:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            NativeHandle fd = _hidl_request.readNativeHandle();
            ArrayList<String> options = _hidl_request.readStringVector();
            this.debug(fd, options);
            _hidl_reply.writeStatus(0);
            _hidl_reply.send();
            break;
         case 256136003:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            String _hidl_out_descriptor = this.interfaceDescriptor();
            _hidl_reply.writeStatus(0);
            _hidl_reply.writeString(_hidl_out_descriptor);
            _hidl_reply.send();
            break;
         // Builds the header-plus-child layout that Proxy.getHashChain reads back: the pointer at
         // 0, the count at 8 and a boolean at 12.
         case 256398152:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            ArrayList<byte[]> _hidl_out_hashchain = this.getHashChain();
            _hidl_reply.writeStatus(0);
            HwBlob _hidl_blob = new HwBlob(16);
            int _hidl_vec_size = _hidl_out_hashchain.size();
            _hidl_blob.putInt32(8L, _hidl_vec_size);
            // The boolean at offset 12 is written as false and is not read by the Proxy reader
            // above.
            _hidl_blob.putBool(12L, false);
            // Sized at 32 bytes per element, so two hashes need a 64-byte child blob, filled at
            // offsets 0 and 32.
            HwBlob childBlob = new HwBlob(_hidl_vec_size * 32);

            for(int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
               long _hidl_array_offset_1 = (long)(_hidl_index_0 * 32);
               byte[] _hidl_array_item_1 = _hidl_out_hashchain.get(_hidl_index_0);
               // A null or wrongly sized element aborts the reply with IllegalArgumentException
               // before send is called.
               if (_hidl_array_item_1 == null || _hidl_array_item_1.length != 32) {
                  throw new IllegalArgumentException("Array element is not of the expected length");
               }

               childBlob.putInt8Array(_hidl_array_offset_1, _hidl_array_item_1);
            }

            // Linking the child into the header at offset 0 is what lets the receiver locate it
            // through readEmbeddedBuffer.
            _hidl_blob.putBlob(0L, childBlob);
            _hidl_reply.writeBuffer(_hidl_blob);
            _hidl_reply.send();
            break;
         // No reply is sent for this code or for the system-properties code below, because both
         // arrive as one-way calls.
         case 256462420:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            this.setHALInstrumentation();
            break;
         case 256921159:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            this.ping();
            _hidl_reply.writeStatus(0);
            _hidl_reply.send();
            break;
         case 257049926:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            DebugInfo _hidl_out_info = this.getDebugInfo();
            _hidl_reply.writeStatus(0);
            _hidl_out_info.writeToParcel(_hidl_reply);
            _hidl_reply.send();
            break;
         case 257120595:
            _hidl_request.enforceInterface("android.hidl.base@1.0::IBase");
            this.notifySyspropsChanged();
         }

      }

      /**
       * The Stub is its own binder, so the local branch of asInterface returns the object itself.
       */
      public IHwBinder asBinder() {
         return this;
      }
   }
}
