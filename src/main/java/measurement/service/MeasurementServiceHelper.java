package measurement.service;

/** Ties the hosting service's callbacks to the measurement logger. */
public final class MeasurementServiceHelper {
    public final ServiceCallbacks callbacks;
    private final MeasurementLogger logger;

    /**
     * Both are stored as given, with no null check.
     */
    public MeasurementServiceHelper(ServiceCallbacks callbacks, MeasurementLogger logger) {
        this.callbacks = callbacks;
        this.logger = logger;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }
}
