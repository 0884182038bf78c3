package measurement.service;

/** A connection of {@code client} to the install referrer service, for package packageName. */
public final class ReferrerConnection {
    public final ReferrerFetcher client;
    public final String packageName;

    /**
     * Both are stored as given, with no null check.
     */
    public ReferrerConnection(ReferrerFetcher client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }
}
