package aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The install referrer service, asked with a bundle holding "package_name". */
public interface ReferrerService extends IInterface {
    /**
     * Throws RemoteException when the binder call fails.
     */
    Bundle requestReferrer(Bundle bundle) throws RemoteException;
}
