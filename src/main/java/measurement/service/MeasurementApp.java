package measurement.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzna;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The measurement engine: per app id, in memory, the events logged, user properties, conditional
 * user properties, default event parameters and an app instance id, worked on one worker thread.
 */
public final class MeasurementApp {
    public final Config config = new Config();
    /** The wall clock DeepLinkTracker reads. */
    public final Callable<Long> clock = System::currentTimeMillis;
    /** While set, no deep link is recorded. */
    public volatile boolean disabled;
    /**
     * A plain HashMap, used only from the worker thread, as store() checks.
     */
    final Map<String, Store> stores = new HashMap<>();
    private final MeasurementLogger logger = new MeasurementLogger();
    private final Prefs prefs;
    /**
     * Set by the thread factory. If a task run through execute throws, the executor makes a new
     * thread and this field follows it.
     */
    private volatile Thread worker;
    private final ExecutorService executor =
            Executors.newSingleThreadExecutor(task -> worker = new Thread(task, "measurement"));

    public MeasurementApp(Context context) {
        // Deep link state is kept in the "measurement" preferences file, apart from App's "app"
        // file.
        prefs = new Prefs(context.getSharedPreferences("measurement", Context.MODE_PRIVATE));
    }

    /** The app is its own scheduler: one worker thread runs the tasks in order. */
    public MeasurementApp scheduler() {
        return this;
    }

    public <T> Future<T> submit(Callable<T> task) {
        // Tasks run one at a time in submission order on the single worker.
        return executor.submit(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorkerThread() {
        // Until the executor has made its first thread, worker is null and this check fails on
        // every thread.
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** The store needs no setup; only the worker thread may use it. */
    public void verifyInitialized() {
        checkOnWorkerThread();
    }

    public MeasurementLogger logger() {
        return logger;
    }

    public Prefs prefs() {
        return prefs;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void finishReferrerCheck() {
        // Only logs; no state changes.
        logger.verbose.log("Install Referrer check finished");
    }

    /** The app's store, made on first use. */
    Store store(String appId) {
        checkOnWorkerThread();
        // The lookup needs no lock, because the check above keeps every access on one thread.
        Store store = stores.get(appId);
        if (store == null) {
            store = new Store();
            stores.put(appId, store);
        }
        return store;
    }

    public void register(String appId) {
        store(appId);
    }

    /** Keeps the event, its parameters over the app's default ones. */
    public void logEvent(String appId, zzbd event) {
        Store store = store(appId);
        // A copy, so the event's parameters never change the defaults, and event keys win. With
        // defaults {a:1, b:2} and an event {b:3}, the stored event has {a:1, b:3}.
        Bundle params = new Bundle(store.defaultParams);
        params.putAll(event.params);
        store.events.add(new zzna(event.name, params, event.origin));
    }

    /** Logs an internal event (its name starts with "_") of origin "auto". */
    public void logInternal(String appId, String name) {
        logEvent(appId, new zzbd(name, new Bundle(), "auto"));
    }

    public void clearEvents(String appId) {
        store(appId).events.clear();
    }

    /** Sets a user property; one without a value is removed. */
    public void setUserProperty(String appId, zznt property) {
        Map<String, StoredUserProperty> properties = store(appId).userProperties;
        // A null value removes the key, so a removed property is absent rather than stored as
        // null.
        if (property.Q() == null) {
            properties.remove(property.name);
        } else {
            properties.put(property.name, new StoredUserProperty(property.name, property.Q(), property.origin));
        }
    }

    public void saveConditionalProperty(zzae property, zzo appInfo) {
        // Keyed by the property's name, so a second one with the same name replaces the first.
        store(appInfo.b).conditional.put(property.d.name, property);
    }

    public void deleteConditionalProperty(zzae property, zzo appInfo) {
        store(appInfo.b).conditional.remove(property.d.name);
    }

    /** A null bundle clears the defaults. */
    public void setDefaultParameters(String appId, Bundle params) {
        // The bundle is held, not copied, so later changes by the caller show in events logged
        // afterwards.
        store(appId).defaultParams = params == null ? new Bundle() : params;
    }

    /** What is kept for one app. */
    static final class Store {
        /**
         * Made once per store, so it stays the same for the app while this engine lives; it is not
         * kept in preferences.
         */
        final String instanceId = UUID.randomUUID().toString();
        final List<zzna> events = new ArrayList<>();
        final Map<String, StoredUserProperty> userProperties = new LinkedHashMap<>();
        final Map<String, zzae> conditional = new LinkedHashMap<>();
        Bundle defaultParams = new Bundle();
    }

    /** Settings: each flag's default for every app. */
    public static final class Config {
        /**
         * The app id is not read; every app gets the flag's default.
         */
        public long getLong(String appId, ConfigFlags flag) {
            return flag.value;
        }
    }

    /** The deep link last recorded and when, kept in SharedPreferences. */
    public static final class Prefs {
        public final StringPreference deepLinkUrl;
        public final LongPreference deepLinkTimestamp;

        Prefs(SharedPreferences shared) {
            deepLinkUrl = new StringPreference(shared, "deeplink_url");
            deepLinkTimestamp = new LongPreference(shared, "deeplink_timestamp");
        }
    }

    /** The string twin of LongPreference. */
    public static final class StringPreference {
        private final SharedPreferences shared;
        private final String key;

        StringPreference(SharedPreferences shared, String key) {
            this.shared = shared;
            this.key = key;
        }

        public String get() {
            // Null until set.
            return shared.getString(key, null);
        }

        public void set(String value) {
            shared.edit().putString(key, value).apply();
        }
    }
}
