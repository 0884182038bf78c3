/*
 * Each call checks its arguments on the caller's thread and then either queues a write on the
 * engine's worker with execute, or submits a read and blocks until the worker returns it. The
 * reads take a copy of a store collection inside the worker task and filter that copy on the
 * calling thread, so the filtering does not run while queued writes change the store. The app id
 * in appInfo.b is the key into the engine's per-app stores. The origin and name-prefix filters
 * share one rule, where a null filter matches everything.
 */
package measurement.service;

import android.os.Bundle;
import android.os.Parcel;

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
import java.util.concurrent.Callable;

/** The measurement service: writes are queued on the engine's worker thread, reads wait for it. */
public final class MeasurementServiceImpl extends MeasurementServiceStub {
    /**
     * Holds the per-app stores and the worker that runs every task queued or awaited here.
     */
    public final MeasurementApp engine;

    public MeasurementServiceImpl(MeasurementApp engine) {
        this.engine = engine;
    }

    /**
     * Fails on the caller's thread before anything is queued: NullPointerException for a null
     * appInfo, and IllegalArgumentException for a null or empty app id.
     */
    public void checkAppInfo(zzo appInfo) {
        Checks.checkNotNull(appInfo);
        Checks.checkNotEmpty(appInfo.b);
    }

    public void submitTask(Runnable task) {
        engine.execute(task);
    }

    /**
     * Goes to engine.execute exactly as submitTask does.
     */
    public void submitServiceTask(Runnable task) {
        engine.execute(task);
    }

    /**
     * Blocks the caller until the worker has run task. Any exception from submitting or waiting is
     * rethrown as IllegalStateException, with the original kept as its cause.
     */
    private <T> T await(Callable<T> task) {
        try {
            return engine.submit(task).get();
        } catch (Exception e) {
            throw new IllegalStateException("Measurement store query failed", e);
        }
    }

    /** An unset origin or namePrefix matches all. */
    private static boolean matches(String origin, String name, String wantOrigin, String namePrefix) {
        // Example: wantOrigin "app" with namePrefix "_" keeps origin "app" with name "_x", drops
        // origin "auto", and drops a name without the "_" prefix.
        return (wantOrigin == null || wantOrigin.equals(origin))
                && (namePrefix == null || name.startsWith(namePrefix));
    }

    @Override
    public void registerApp(zzo appInfo) {
        checkAppInfo(appInfo);
        submitTask(new PairArgRunnable(this, appInfo, 1));
    }

    @Override
    public void onAppForeground(zzo appInfo) {
        checkAppInfo(appInfo);
        submitTask(new AppTaskRunnable(this, appInfo, 1));
    }

    @Override
    public void startAppSession(zzo appInfo) {
        // This skips checkAppInfo, so a null appInfo fails here with NullPointerException when b
        // is read. Type 1 logs the internal "_s" event on the worker.
        Checks.checkNotEmpty(appInfo.b);
        Checks.checkNotNull(appInfo.x);
        submitServiceTask(new ServiceTaskRunnable(this, appInfo, 1));
    }

    @Override
    public void clearAppData(zzo appInfo) {
        Checks.checkNotEmpty(appInfo.b);
        Checks.checkNotNull(appInfo.x);
        // In ServiceTaskRunnable, every type other than 1 clears the app's events, so 4 takes that
        // branch.
        submitServiceTask(new ServiceTaskRunnable(this, appInfo, 4));
    }

    /** Forgets all of the app's data. */
    @Override
    public void resetAppData(zzo appInfo) {
        checkAppInfo(appInfo);
        // The removal runs on the worker, after writes for this app that were queued earlier.
        submitTask(() -> engine.stores.remove(appInfo.b));
    }

    @Override
    public void logEvent(zzbd event, zzo appInfo) {
        Checks.checkNotNull(event);
        checkAppInfo(appInfo);
        submitTask(() -> engine.logEvent(appInfo.b, event));
    }

    public void handleEvent(zzbd event, String appId, String origin) {
        Checks.checkNotNull(event);
        Checks.checkNotEmpty(appId);
        // Keeps the event's name and params but uses the given origin.
        submitTask(() -> engine.logEvent(appId, new zzbd(event.name, event.params, origin)));
    }

    @Override
    public void recordEvent(long timestamp, String name, String origin, String appId) {
        Checks.checkNotEmpty(name);
        Checks.checkNotEmpty(appId);
        // The event has no parameters, only name and origin.
        submitTask(() -> engine.logEvent(appId, new zzbd(name, new Bundle(), origin)));
    }

    @Override
    public byte[] getEventBytes(zzbd event, String appId) {
        Checks.checkNotEmpty(appId);
        // This runs on the caller's thread and touches no store. Recycling the parcel after
        // marshall leaves the returned array intact.
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /** The app's events having every parameter named in the bundle. */
    @Override
    public List<zzna> getEventsWithParams(zzo appInfo, Bundle bundle) {
        checkAppInfo(appInfo);
        List<zzna> list = new ArrayList<>();
        // The copy is made inside the worker task. Example: a bundle with key "a" keeps events
        // whose params have "a", with any other keys. A null or empty bundle keeps every event.
        for (zzna event : await(() -> new ArrayList<>(engine.store(appInfo.b).events))) {
            if (bundle == null || event.params.keySet().containsAll(bundle.keySet())) {
                list.add(event);
            }
        }
        return list;
    }

    @Override
    public String getAppInstanceId(zzo appInfo) {
        checkAppInfo(appInfo);
        return await(() -> engine.store(appInfo.b).instanceId);
    }

    @Override
    public zzaj getAppInstanceInfo(zzo appInfo) {
        // Goes through getAppInstanceId, so it has the same checks and blocks the caller in the
        // same way.
        return new zzaj(getAppInstanceId(appInfo));
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle, zzo appInfo) {
        checkAppInfo(appInfo);
        submitTask(new DefaultParametersRunnable(this, appInfo.b, bundle));
    }

    @Override
    public void setUserProperty(zznt userProperty, zzo appInfo) {
        Checks.checkNotNull(userProperty);
        checkAppInfo(appInfo);
        submitTask(new TripleArgRunnable(this, userProperty, appInfo, 4));
    }

    @Override
    public void clearUserProperties(zzo appInfo) {
        checkAppInfo(appInfo);
        // The clear waits its turn behind earlier queued writes.
        submitTask(() -> engine.store(appInfo.b).userProperties.clear());
    }

    /** A true flag includes internal names. */
    @Override
    public List<zznt> getUserProperties(String origin, String namePrefix, boolean flag, zzo appInfo) {
        checkAppInfo(appInfo);
        return getUserPropertiesForOrigin(appInfo.b, origin, namePrefix, flag);
    }

    @Override
    public List<zznt> getUserPropertiesForOrigin(String appId, String origin, String namePrefix, boolean flag) {
        Checks.checkNotEmpty(appId);
        List<zznt> list = new ArrayList<>();
        // Example: with flag false, "_x" is dropped even when it matches origin and prefix.
        for (StoredUserProperty property : await(new AppIdCallable(this, appId, 0))) {
            if ((flag || !MeasurementUtils.isInternalName(property.name))
                    && matches(property.origin, property.name, origin, namePrefix)) {
                list.add(new zznt(property));
            }
        }
        return list;
    }

    @Override
    public void setConditionalUserProperty(zzae conditionalProperty, zzo appInfo) {
        // d is the property whose name the prefix filter in queryConditionalUserProperties tests.
        Checks.checkNotNull(conditionalProperty.d);
        checkAppInfo(appInfo);
        submitTask(new DispatchRunnable(this, conditionalProperty, appInfo, 1));
    }

    public void clearConditionalUserProperty(zzae conditionalProperty) {
        Checks.checkNotNull(conditionalProperty.d);
        // Builds an appInfo from the property's own appId, so the same app-id check applies.
        zzo appInfo = new zzo(conditionalProperty.appId, null);
        checkAppInfo(appInfo);
        submitTask(() -> engine.deleteConditionalProperty(conditionalProperty, appInfo));
    }

    @Override
    public List<zzae> getConditionalUserProperties(String origin, String namePrefix, zzo appInfo) {
        checkAppInfo(appInfo);
        return queryConditionalUserProperties(appInfo.b, origin, namePrefix);
    }

    @Override
    public List<zzae> queryConditionalUserProperties(String appId, String origin, String namePrefix) {
        Checks.checkNotEmpty(appId);
        List<zzae> list = new ArrayList<>();
        for (zzae property : await(() -> new ArrayList<>(engine.store(appId).conditional.values()))) {
            if (matches(property.origin, property.d.name, origin, namePrefix)) {
                list.add(property);
            }
        }
        return list;
    }
}
