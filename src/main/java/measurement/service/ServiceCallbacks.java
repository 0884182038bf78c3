package measurement.service;

import android.content.Intent;

/** What the hosting service does for MeasurementServiceHelper. */
public interface ServiceCallbacks {
    /** Stops the service if startId is its last start; returns whether it did. */
    boolean stopForStartId(int startId);

    /**
     * Takes the intent whose work is over.
     */
    void releaseWakefulIntent(Intent intent);
}
