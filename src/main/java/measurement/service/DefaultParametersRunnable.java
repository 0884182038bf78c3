/*
 * Deferred task that hands the app id and bundle to the engine's setDefaultParameters when run.
 * The bundle is held by reference, so changes made to it before the task runs are seen.
 */
package measurement.service;

import android.os.Bundle;

/** Sets the app's default event parameters (binder code 19). */
public final class DefaultParametersRunnable implements Runnable {
    private final MeasurementServiceImpl service;
    private final String appId;
    private final Bundle params;

    public DefaultParametersRunnable(MeasurementServiceImpl service, String appId, Bundle params) {
        this.service = service;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public void run() {
        service.engine.setDefaultParameters(appId, params);
    }
}
