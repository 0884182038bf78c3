package measurement.service;

/** Asks the install referrer service for the app's referrer. */
public final class ReferrerFetcher {
    public final MeasurementApp app;

    /**
     * app is final, so it stays the same for the fetcher's life.
     */
    public ReferrerFetcher(MeasurementApp app) {
        this.app = app;
    }
}
