package tv.settings.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the box vendor's AIDL interface of the "tv.settings.aidl.MacAddressService"
 * settings service (not served anywhere). Written in the form the aidl tool generates: the
 * interface, its Stub and the Proxy that talks to a bound service.
 */
public interface MacAddressInterface extends IInterface {

    String getEthMac() throws RemoteException;

    abstract class Stub extends Binder implements MacAddressInterface {
        private static final String DESCRIPTOR = "tv.settings.aidl.MacAddressInterface";
        static final int TRANSACTION_getEthMac = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MacAddressInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MacAddressInterface) {
                return (MacAddressInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getEthMac) {
                data.enforceInterface(DESCRIPTOR);
                String result = getEthMac();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MacAddressInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getEthMac() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getEthMac, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
