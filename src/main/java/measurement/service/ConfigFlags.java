package measurement.service;

/** Settings read through MeasurementApp.config, each with its default. */
public enum ConfigFlags {
    /** How long a recorded deep link counts, in milliseconds. */
    DEEP_LINK_TIMEOUT(30 * 60 * 1000L);

    /**
     * The flag's default; DEEP_LINK_TIMEOUT is 30 × 60 × 1000 = 1,800,000 ms, half an hour.
     */
    final long value;

    ConfigFlags(long value) {
        this.value = value;
    }
}
