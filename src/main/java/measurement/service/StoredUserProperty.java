package measurement.service;

/** A user property as the engine keeps it. */
public final class StoredUserProperty {
    public final String name;
    public final Object value;
    /**
     * Only null wanted origins match a property whose origin is null.
     */
    public final String origin;

    public StoredUserProperty(String name, Object value, String origin) {
        this.name = name;
        this.value = value;
        this.origin = origin;
    }
}
