/*
 * Runs one of three jobs chosen by type, casting owner, primary and secondary to what that branch
 * expects: an install referrer request, a conditional property save or delete, or sending default
 * event parameters to a connected service. Callers must pass objects that match the type, since a
 * mismatch fails with a ClassCastException when run.
 */
package measurement.service;

import android.os.Bundle;
import android.os.RemoteException;

import aidl.ReferrerService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzo;
import util.Checks;

public final class DispatchRunnable implements Runnable {
    /**
     * 0 and 1 pick the referrer and conditional-property jobs; any other value picks default event
     * parameters.
     */
    public final int type;
    public final Object owner;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // owner supplies the fetcher and package name; primary is the referrer service
                // handle and may be null.
                ReferrerConnection referrerClient = ((ReferrerConnection) owner);
                ReferrerFetcher helper = referrerClient.client;
                String pkg = referrerClient.packageName;
                ReferrerService referrerService = ((ReferrerService) primary);
                helper.app.scheduler().checkOnWorkerThread();
                if (referrerService != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", pkg);
                    try {
                        if (referrerService.requestReferrer(bundle) == null) {
                            helper.app.logger().error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        helper.app.logger().error.log("Exception occurred while retrieving the Install Referrer", e.getMessage());
                    }
                } else {
                    helper.app.logger().warn.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                // Reached after a success, a null reply, a caught exception or a missing service
                // alike, so each of those outcomes finishes the referrer check.
                helper.app.scheduler().checkOnWorkerThread();
                helper.app.finishReferrerCheck();
                return;
            // owner is the service implementation; its engine is verified before primary is
            // inspected.
            case 1:
                ((MeasurementServiceImpl) owner).engine.verifyInitialized();
                // A conditional property without a value is deleted, otherwise stored
                if (((zzae) primary).d.Q() == null) {
                    ((MeasurementServiceImpl) owner).engine.deleteConditionalProperty((zzae) primary, (zzo) secondary);
                    return;
                } else {
                    ((MeasurementServiceImpl) owner).engine.saveConditionalProperty((zzae) primary, (zzo) secondary);
                    return;
                }
            default:
                // Here primary is the zzo argument and secondary the Bundle, which the service
                // call takes in the reverse order.
                ServiceConnector connector = ((ServiceConnector) owner);
                MeasurementServiceInterface service = connector.service;
                if (service == null) {
                    connector.logger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Checks.checkNotNull((zzo) primary);
                    service.setDefaultEventParameters((Bundle) secondary, (zzo) primary);
                    return;
                } catch (RemoteException e) {
                    connector.logger().error.log("Failed to send default event parameters to service", e);
                    return;
                }
        }
    }

    /**
     * Argument order differs from field order: type comes last.
     */
    public DispatchRunnable(Object owner, Object primary, Object secondary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.owner = owner;
    }
}
