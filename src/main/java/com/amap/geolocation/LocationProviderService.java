package com.amap.geolocation;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface LocationProviderService extends IInterface {

    int locate(Bundle bundle) throws RemoteException;

    abstract class LocationProviderStub extends Binder implements LocationProviderService {

        private static final String DESCRIPTOR = "com.amap.api.service.locationprovider.ILocationProviderService";
        static final int TRANSACTION_locate = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Cast an IBinder object into an LocationProviderService
         * interface, generating a proxy if needed.
         */
        public static LocationProviderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof LocationProviderService) {
                return (LocationProviderService) iin;
            }
            return new LocationProviderProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_locate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = 0;
                    Bundle bb;
                    if (0 != data.readInt()) {
                        bb = android.os.Bundle.CREATOR.createFromParcel(data);
                        _result = this.locate(bb);
                        reply.writeNoException();
                        reply.writeInt(_result);
                        if (bb != null) {
                            reply.writeInt(1);
                            bb.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                            return true;
                        }
                    } else {
                        _result = this.locate(null);
                        reply.writeNoException();
                        reply.writeInt(_result);
                    }
                    reply.writeInt(0);
                    return true;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static final class LocationProviderProxy implements LocationProviderService {

            private IBinder mRemote;

            LocationProviderProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final int locate(Bundle bundle) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_locate, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        bundle.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

}
