/*
 * Finishes one service start request: when the callbacks accept stopping for this startId, it logs
 * completion and releases the wakeful intent.
 */
package measurement.service;

import android.content.Intent;

public final class WakefulIntentTask implements Runnable {
    public MeasurementServiceHelper service;
    public int startId;
    public MeasurementLogger logger;
    public Intent intent;

    @Override
    public final void run() {
        // If stopForStartId returns false, nothing is logged and this task does not release the
        // intent.
        if (service.callbacks.stopForStartId(startId)) {
            logger.verbose.log("Local AppMeasurementService processed last upload request. StartId", startId);
            service.getLogger().verbose.log("Completed wakeful intent.");
            service.callbacks.releaseWakefulIntent(intent);
        }
    }

    public WakefulIntentTask(MeasurementServiceHelper service, int startId, MeasurementLogger logger, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }
}
