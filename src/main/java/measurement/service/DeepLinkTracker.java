/*
 * Saves incoming link parameters as a URL string with a wall-clock timestamp in preferences. The
 * two read methods use only that timestamp to tell whether a link was recorded and whether its age
 * exceeds a configured timeout.
 */
package measurement.service;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public final class DeepLinkTracker {
    public final MeasurementApp app;

    public DeepLinkTracker(MeasurementApp app) {
        this.app = app;
    }

    // Stores the bundle as a URL (origin as path, entries as query) and when it was stored
    public final void recordDeepLink(String origin, Bundle bundle) {
        this.app.scheduler().checkOnWorkerThread();
        if (!this.app.isDisabled()) {
            String url;
            // An empty bundle leaves url null, so neither preference changes and an earlier link
            // is kept.
            if (bundle.isEmpty()) {
                url = null;
            } else {
                Uri.Builder builder = new Uri.Builder();
                // Example: a null origin with the bundle {campaign=spring} gives
                // auto?campaign=spring.
                builder.path((origin == null || origin.isEmpty()) ? "auto" : origin);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                url = builder.build().toString();
            }
            if (!TextUtils.isEmpty(url)) {
                this.app.prefs().deepLinkUrl.set(url);
                LongPreference timestamp = this.app.prefs().deepLinkTimestamp;
                Objects.requireNonNull(this.app.clock);
                timestamp.set(System.currentTimeMillis());
            }
        }
    }

    public final boolean isTimeoutExpired() {
        if (!hasRecordedDeepLink()) {
            return false;
        }
        Objects.requireNonNull(this.app.clock);
        // Example: stored at 1000 ms, now 5000 ms, timeout 3000 gives 4000 > 3000, so true; an age
        // exactly equal to the timeout is not expired.
        return System.currentTimeMillis() - this.app.prefs().deepLinkTimestamp.get() > this.app.config.getLong(null, ConfigFlags.DEEP_LINK_TIMEOUT);
    }

    public final boolean hasRecordedDeepLink() {
        return this.app.prefs().deepLinkTimestamp.get() > 0;
    }
}
