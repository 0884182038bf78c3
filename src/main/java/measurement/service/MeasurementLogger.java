package measurement.service;

import android.util.Log;

/** Logs to android.util.Log at three levels; each message is followed by its arguments. */
public final class MeasurementLogger {
    public final Level error = new Level(Log.ERROR);
    public final Level warn = new Level(Log.WARN);
    public final Level verbose = new Level(Log.VERBOSE);

    /** The app id as it appears in a message. */
    public static Object wrapAppId(String appId) {
        // Returned unchanged, so the id prints as given.
        return appId;
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            // Each argument follows the message after ", "; with no arguments the message is
            // logged unchanged.
            StringBuilder text = new StringBuilder(message);
            for (Object arg : args) {
                text.append(", ").append(arg);
            }
            // All three levels log under the same "Measurement" tag.
            Log.println(priority, "Measurement", text.toString());
        }
    }
}
