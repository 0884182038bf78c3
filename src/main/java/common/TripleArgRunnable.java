/*
 * Deferred task that holds a property and the app info. When run, it passes appInfo.b and the
 * property to the engine's setUserProperty, so the change is made on the thread that runs it
 * rather than on the thread that built it.
 */
package common;

import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;

import measurement.service.MeasurementServiceImpl;

/** Sets a user property of the app (type 4, binder code 2). */
public final class TripleArgRunnable implements Runnable {
    private final MeasurementServiceImpl service;
    private final zznt property;
    private final zzo appInfo;

    public TripleArgRunnable(MeasurementServiceImpl service, zznt property, zzo appInfo, int type) {
        this.service = service;
        this.property = property;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        service.engine.setUserProperty(appInfo.b, property);
    }
}
