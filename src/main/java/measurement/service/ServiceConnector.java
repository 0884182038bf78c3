package measurement.service;

/** The client's side of the measurement service; {@code service} is null until connected. */
public final class ServiceConnector {
    /**
     * Public and mutable, so any holder of the connector may set or clear it.
     */
    public MeasurementServiceInterface service;
    private final MeasurementLogger logger;

    public ServiceConnector(MeasurementLogger logger) {
        this.logger = logger;
    }

    public MeasurementLogger logger() {
        return logger;
    }
}
