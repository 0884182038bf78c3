/*
 * Deferred task. When run, it passes appInfo.b to the engine's register call, so the registration
 * happens on whatever thread or executor runs this Runnable, not on the thread that built it.
 */
package common;

import com.google.android.gms.measurement.internal.zzo;

import measurement.service.MeasurementServiceImpl;

/** Registers the app with the engine (type 1, binder code 4). */
public final class PairArgRunnable implements Runnable {
    private final MeasurementServiceImpl service;
    private final zzo appInfo;

    public PairArgRunnable(MeasurementServiceImpl service, zzo appInfo, int type) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        service.engine.register(appInfo.b);
    }
}
