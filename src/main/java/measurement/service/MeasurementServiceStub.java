/*
 * Decodes binder transactions. onTransact picks a branch by transaction code, reads that call's
 * arguments from data in a fixed order, and forwards them to MeasurementServiceImpl by casting
 * this, so the cast fails unless this is such an instance. Some branches compute a result and
 * write it to reply. Others check the app argument and queue a runnable, replying before that work
 * is done. Codes 3, 8, 22 and 23, and any value outside 1 to 26, return false. Each handled code
 * writes the no-exception status and returns true.
 */
package measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.BaseStub;
import aidl.ParcelReader;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzna;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;
import common.PairArgRunnable;
import common.TripleArgRunnable;
import tasks.ServiceTaskRunnable;
import util.Checks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class MeasurementServiceStub extends BaseStub implements MeasurementServiceInterface {

    public MeasurementServiceStub() {
        // Only the descriptor is set up here; all dispatch lives in onTransact.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply)
            throws RemoteException {
        switch (code) {
            case 1: {
                zzbd event = ParcelReader.readTyped(data, zzbd.CREATOR);
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                // Comes after the last read in each branch; changing the order of reads would
                // misalign them with what the caller wrote.
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // Unlike codes 2, 4 and 6, this call is made directly rather than queued, so the
                // reply waits for it to return.
                service.logEvent(event, appInfo);
                reply.writeNoException();
                break;
            }
            case 2: {
                zznt userProperty = ParcelReader.readTyped(data, zznt.CREATOR);
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // A null userProperty throws NullPointerException here, before anything is queued.
                Objects.requireNonNull(userProperty, "null reference");
                service.checkAppInfo(appInfo);
                // Queued, not run: the reply below is written without waiting for the task.
                service.submitTask(new TripleArgRunnable(service, userProperty, appInfo, 4));
                reply.writeNoException();
                break;
            }
            case 4: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                // Queued the same way as code 2; the reply does not wait for it.
                service.submitTask(new PairArgRunnable(service, appInfo, 1));
                reply.writeNoException();
                break;
            }
            case 5: {
                zzbd event = ParcelReader.readTyped(data, zzbd.CREATOR);
                String appId = data.readString();
                String origin = data.readString();
                // Code 5 forwards the event with appId and origin in read order and has no zzo
                // argument.
                ParcelReader.enforceNoDataAvail(data);
                ((MeasurementServiceImpl) this).handleEvent(event, appId, origin);
                reply.writeNoException();
                break;
            }
            case 6: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                service.submitTask(new AppTaskRunnable(service, appInfo, 1));
                reply.writeNoException();
                break;
            }
            case 7: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                // The boolean travels as an int; any nonzero value means true.
                boolean includeAll = data.readInt() != 0;
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                String appId = appInfo.b;
                Checks.checkNotNull(appId);
                // The lookup runs on the engine's scheduler, and future.get() blocks this binder
                // thread until it completes.
                Future future = service.engine.scheduler().submit(new AppIdCallable(service, appId, 0));
                List<zznt> list = null;
                try {
                    List<StoredUserProperty> stored = (List) future.get();
                    // Sized to stored.size() as an upper bound, since filtering can drop entries.
                    list = new ArrayList<>(stored.size());
                    for (StoredUserProperty property : stored) {
                        // Internal properties are only returned when all of them were asked for
                        if (includeAll || !MeasurementUtils.isInternalName(property.name)) {
                            // Example: with includeAll false and properties a and b, where only
                            // a's name passes isInternalName, just b is copied; with includeAll
                            // true both are.
                            list.add(new zznt(property));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // On interruption or failure the error is logged and list stays null, so
                    // writeTypedList sends a null list (length -1) rather than an empty one.
                    service.engine.logger().error.log("Failed to get user properties. appId", MeasurementLogger.wrapAppId(appInfo.b), e);
                }
                // The no-exception status goes before the result data, as readers of the reply
                // expect.
                reply.writeNoException();
                reply.writeTypedList(list);
                break;
            }
            case 9: {
                zzbd event = ParcelReader.readTyped(data, zzbd.CREATOR);
                String string = data.readString();
                ParcelReader.enforceNoDataAvail(data);
                // Sent with writeByteArray, which writes a null array as a length of -1.
                byte[] eventBytes = ((MeasurementServiceImpl) this).getEventBytes(event, string);
                reply.writeNoException();
                reply.writeByteArray(eventBytes);
                break;
            }
            case 10: {
                // Read order is long, name, origin, appId, matching recordEvent's parameters.
                long readLong = data.readLong();
                String name = data.readString();
                String origin = data.readString();
                String appId = data.readString();
                ParcelReader.enforceNoDataAvail(data);
                ((MeasurementServiceImpl) this).recordEvent(readLong, name, origin, appId);
                reply.writeNoException();
                break;
            }
            case 11: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(appInfo);
                reply.writeNoException();
                // A null id is written as a null string.
                reply.writeString(appInstanceId);
                break;
            }
            case 12: {
                zzae conditionalProperty = ParcelReader.readTyped(data, zzae.CREATOR);
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                // Unlike code 2, this call is made directly on the binder thread.
                ParcelReader.enforceNoDataAvail(data);
                ((MeasurementServiceImpl) this).setConditionalUserProperty(conditionalProperty, appInfo);
                reply.writeNoException();
                break;
            }
            case 13: {
                // Unlike code 12, only the property is read; no zzo argument follows.
                zzae conditionalProperty = ParcelReader.readTyped(data, zzae.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                ((MeasurementServiceImpl) this).clearConditionalUserProperty(conditionalProperty);
                reply.writeNoException();
                break;
            }
            case 14: {
                String origin = data.readString();
                String namePrefix = data.readString();
                ClassLoader classLoader = ParcelReader.classLoader;
                // Here origin and namePrefix come before the flag int and the zzo argument; code
                // 15 starts with appId instead and has no zzo argument.
                boolean flag = data.readInt() != 0;
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                List<zznt> userProperties = ((MeasurementServiceImpl) this).getUserProperties(origin, namePrefix, flag, appInfo);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                break;
            }
            case 15: {
                String appId = data.readString();
                String origin = data.readString();
                String namePrefix = data.readString();
                ClassLoader classLoader = ParcelReader.classLoader;
                boolean flag = data.readInt() != 0;
                ParcelReader.enforceNoDataAvail(data);
                List<zznt> userPropertiesForOrigin = ((MeasurementServiceImpl) this).getUserPropertiesForOrigin(appId, origin, namePrefix, flag);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesForOrigin);
                break;
            }
            case 16: {
                String origin = data.readString();
                String namePrefix = data.readString();
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                // Codes 16 and 17 both reply with a List<zzae>; 16 identifies the app through the
                // zzo argument, 17 through an appId string.
                List<zzae> conditionalUserProperties = ((MeasurementServiceImpl) this).getConditionalUserProperties(origin, namePrefix, appInfo);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                break;
            }
            case 17: {
                String appId = data.readString();
                String origin = data.readString();
                String namePrefix = data.readString();
                ParcelReader.enforceNoDataAvail(data);
                List<zzae> queryConditionalUserProperties = ((MeasurementServiceImpl) this).queryConditionalUserProperties(appId, origin, namePrefix);
                reply.writeNoException();
                reply.writeTypedList(queryConditionalUserProperties);
                break;
            }
            case 18: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                ((MeasurementServiceImpl) this).clearUserProperties(appInfo);
                reply.writeNoException();
                break;
            }
            case 19: {
                Bundle bundle = ParcelReader.readTyped(data, Bundle.CREATOR);
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                // appInfo.b goes on as appId and is checked non-null before the bundle is queued
                // with it.
                String appId = appInfo.b;
                Checks.checkNotNull(appId);
                service.submitTask(new DefaultParametersRunnable(service, appId, bundle));
                reply.writeNoException();
                break;
            }
            case 20: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                ((MeasurementServiceImpl) this).resetAppData(appInfo);
                reply.writeNoException();
                break;
            }
            case 21: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                zzaj appInstanceInfo = ((MeasurementServiceImpl) this).getAppInstanceInfo(appInfo);
                reply.writeNoException();
                // Writes a presence marker: 0 for null, or 1 followed by the object written with
                // PARCELABLE_WRITE_RETURN_VALUE (flag 1).
                if (appInstanceInfo == null) {
                    reply.writeInt(0);
                    break;
                } else {
                    reply.writeInt(1);
                    appInstanceInfo.writeToParcel(reply, 1);
                    break;
                }
            }
            case 24: {
                // appInfo is read before the bundle here, the reverse of code 19.
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                Bundle bundle = ParcelReader.readTyped(data, Bundle.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                List<zzna> eventsWithParams = ((MeasurementServiceImpl) this).getEventsWithParams(appInfo, bundle);
                reply.writeNoException();
                reply.writeTypedList(eventsWithParams);
                break;
            }
            case 25: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // Codes 25 and 26 skip checkAppInfo, requiring instead a non-empty appInfo.b and a
                // non-null appInfo.x, and they queue through submitServiceTask rather than
                // submitTask.
                Checks.checkNotEmpty(appInfo.b);
                Checks.checkNotNull(appInfo.x);
                service.submitServiceTask(new ServiceTaskRunnable(service, appInfo, 1));
                reply.writeNoException();
                break;
            }
            case 26: {
                zzo appInfo = ParcelReader.readTyped(data, zzo.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Checks.checkNotEmpty(appInfo.b);
                Checks.checkNotNull(appInfo.x);
                // Same checks as code 25; only the ServiceTaskRunnable type differs, 4 instead of
                // 1.
                service.submitServiceTask(new ServiceTaskRunnable(service, appInfo, 4));
                reply.writeNoException();
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
