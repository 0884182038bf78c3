/*
 * Callable for the engine's executor. It returns a new ArrayList built from the app's stored user
 * properties, so the caller's list stays the same when the engine's map changes later.
 */
package measurement.service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the app's user properties (type 0, binder codes 7, 14 and 15). */
public final class AppIdCallable implements Callable<List<StoredUserProperty>> {
    private final MeasurementServiceImpl service;
    private final String appId;

    public AppIdCallable(MeasurementServiceImpl service, String appId, int type) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public List<StoredUserProperty> call() {
        return new ArrayList<>(service.engine.store(appId).userProperties.values());
    }
}
