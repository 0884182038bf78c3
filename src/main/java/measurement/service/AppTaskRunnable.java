package measurement.service;

import com.google.android.gms.measurement.internal.zzo;

/** Logs the app's coming to the foreground (type 1, binder code 6) as event "_fg". */
public final class AppTaskRunnable implements Runnable {
    private final MeasurementServiceImpl service;
    private final zzo appInfo;

    public AppTaskRunnable(MeasurementServiceImpl service, zzo appInfo, int type) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        // The app's default event parameters are merged into the event.
        service.engine.logInternal(appInfo.b, "_fg");
    }
}
