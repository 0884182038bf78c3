package tasks;

import com.google.android.gms.measurement.internal.zzo;

import measurement.service.MeasurementServiceImpl;

/** Type 1 starts a session of the app (event "_s", binder code 25); 4 clears its events (code 26). */
public final class ServiceTaskRunnable implements Runnable {
    private final MeasurementServiceImpl service;
    private final zzo appInfo;
    private final int type;

    public ServiceTaskRunnable(MeasurementServiceImpl service, zzo appInfo, int type) {
        this.service = service;
        this.appInfo = appInfo;
        this.type = type;
    }

    @Override
    public void run() {
        // Any type other than 1 clears the events.
        if (type == 1) {
            service.engine.logInternal(appInfo.b, "_s");
        } else {
            service.engine.clearEvents(appInfo.b);
        }
    }
}
