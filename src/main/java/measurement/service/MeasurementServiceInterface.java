/*
 * Declares the remote calls of the measurement service, each able to throw RemoteException as a
 * binder interface. MeasurementServiceStub decodes incoming transactions into calls of the same
 * names on MeasurementServiceImpl for several of them. Where it does, the stub reads values from
 * the parcel in the order these parameters are listed.
 */
package measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzna;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    void clearAppData(zzo appInfo) throws RemoteException;

    void clearUserProperties(zzo appInfo) throws RemoteException;

    List<zzae> getConditionalUserProperties(String origin, String namePrefix, zzo appInfo) throws RemoteException;

    String getAppInstanceId(zzo appInfo) throws RemoteException;

    /**
     * Stub code 9 sends the result with writeByteArray.
     */
    byte[] getEventBytes(zzbd event, String string) throws RemoteException;

    List<zzna> getEventsWithParams(zzo appInfo, Bundle bundle) throws RemoteException;

    /**
     * Code 21 writes 0 for a null result, otherwise 1 followed by the object.
     */
    zzaj getAppInstanceInfo(zzo appInfo) throws RemoteException;

    List<zznt> getUserProperties(String origin, String namePrefix, boolean flag, zzo appInfo) throws RemoteException;

    /**
     * Code 15 reads appId, origin and namePrefix, then the flag as an int, matching this parameter
     * order.
     */
    List<zznt> getUserPropertiesForOrigin(String appId, String origin, String namePrefix, boolean flag) throws RemoteException;

    void onAppForeground(zzo appInfo) throws RemoteException;

    void logEvent(zzbd event, zzo appInfo) throws RemoteException;

    /**
     * Code 10 reads the long first, then name, origin and appId.
     */
    void recordEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    void registerApp(zzo appInfo) throws RemoteException;

    List<zzae> queryConditionalUserProperties(String appId, String origin, String namePrefix) throws RemoteException;

    void resetAppData(zzo appInfo) throws RemoteException;

    void setConditionalUserProperty(zzae conditionalProperty, zzo appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, zzo appInfo) throws RemoteException;

    void setUserProperty(zznt userProperty, zzo appInfo) throws RemoteException;

    void startAppSession(zzo appInfo) throws RemoteException;
}
