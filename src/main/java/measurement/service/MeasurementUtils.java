package measurement.service;

public final class MeasurementUtils {

    /** Internal names, set by the service itself, start with "_". */
    public static boolean isInternalName(String name) {
        // Null and the empty string are not internal.
        return name != null && name.startsWith("_");
    }
}
