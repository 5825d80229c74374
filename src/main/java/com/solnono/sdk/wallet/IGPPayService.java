/*
 * Defines a one-method Binder interface that carries three strings between processes, laid out in
 * the standard AIDL form. A caller turns an IBinder into the interface with Stub.asInterface. That
 * returns the local object when it lives in the same process, and otherwise a Proxy. The Proxy
 * packs the strings into a Parcel and calls transact, and Stub.onTransact on the receiving side
 * reads them back in the same order and calls the concrete implementation. A process-wide fallback
 * stored through setDefaultImpl runs when the remote side reports the call as unhandled.
 */
package com.solnono.sdk.wallet;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGPPayService extends IInterface{
    public void takeGooglePlayHistoryOrder(final String googleJsonInfo, final String goodsId, final String extraParams) throws RemoteException;

    /**
     * Does nothing and returns null from asBinder, so it has no Binder that could be passed to
     * another process.
     */
    class Default implements com.solnono.sdk.wallet.IGPPayService {
        @Override
        public void takeGooglePlayHistoryOrder(String googleJsonInfo, String goodsId, String extraParams) throws RemoteException {

        }

        @Override
        public IBinder asBinder()
    {
        return null;
    }
}

    abstract class Stub extends android.os.Binder implements com.solnono.sdk.wallet.IGPPayService
    {
        /**
         * The proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use the same value or the call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.solnono.sdk.wallet.IGPPayService";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.solnono.sdk.wallet.IGPPayService interface,
         * generating a proxy if needed.
         */
        public static com.solnono.sdk.wallet.IGPPayService asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // Non-null only when the binder belongs to this process, which lets local callers skip
            // marshalling entirely.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.solnono.sdk.wallet.IGPPayService))) {
                return ((com.solnono.sdk.wallet.IGPPayService)iin);
            }
            return new com.solnono.sdk.wallet.IGPPayService.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }

        /**
         * Both sides must agree on this code; the single method takes the first user transaction
         * code.
         */
        static final int TRANSACTION_takeGooglePlayHistoryOrder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    // Answers the framework's request for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_takeGooglePlayHistoryOrder:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order the Proxy writes them (googleJsonInfo,
                    // goodsId, extraParams); changing the order on one side only would silently
                    // swap the values.
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    this.takeGooglePlayHistoryOrder(_arg0, _arg1, _arg2);
                    // Writes the no-exception header that readException in the Proxy expects.
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.solnono.sdk.wallet.IGPPayService
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public void takeGooglePlayHistoryOrder(final java.lang.String googleJsonInfo, final java.lang.String goodsId, final java.lang.String extraParams) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(googleJsonInfo);
                    _data.writeString(goodsId);
                    _data.writeString(extraParams);
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_takeGooglePlayHistoryOrder, _data, _reply, 0);
                    // transact returns false when the remote does not handle the code; a
                    // registered default then runs instead, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().takeGooglePlayHistoryOrder(googleJsonInfo, goodsId, extraParams);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both Parcels come from the shared pool and are returned here even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.solnono.sdk.wallet.IGPPayService sDefaultImpl;
        }

        /**
         * Returns true only when impl was stored.
         */
        public static boolean setDefaultImpl(com.solnono.sdk.wallet.IGPPayService impl) {
            // Only the first non-null implementation is kept.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.solnono.sdk.wallet.IGPPayService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }


}
