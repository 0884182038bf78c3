package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder base of a service stub: checks each call's interface token against the descriptor and
 * hands the call to the three-argument onTransact.
 */
public abstract class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        // Registers this object for the descriptor, so a caller in the same process gets it back
        // from queryLocalInterface.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes past the call range (interface queries, dumps) are the Binder's own.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller's interface token differs, before any argument
        // is read.
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }

    protected abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;
}
