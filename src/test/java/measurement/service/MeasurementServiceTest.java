/*
 * Drives MeasurementServiceImpl through raw Binder transactions. data builds the request Parcel,
 * call sends it under a code and rethrows any exception written to the reply, and names turns a
 * reply of user properties into "name=value" strings. Paired codes check that what one stores
 * another returns: 2 with 14 or 7 for user properties, 12 with 16 for conditional ones. Other
 * tests run work on the app's worker through submit and check WakefulIntentTask against callbacks
 * that stop only one start id.
 */
package measurement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    private final MeasurementApp app = new MeasurementApp(RuntimeEnvironment.getApplication());
    private final MeasurementServiceImpl service = new MeasurementServiceImpl(app);
    private final zzo info = new zzo("app1", "x");

    /** Writes the descriptor and args (Parcelable with presence int, Boolean as int, else String). */
    private Parcel data(Object... args) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
        for (Object arg : args) {
            if (arg instanceof Parcelable) {
                // Writes 1 and then the object; a null argument is not Parcelable, so it goes to
                // writeString instead.
                data.writeTypedObject((Parcelable) arg, 0);
            } else if (arg instanceof Boolean) {
                data.writeInt((Boolean) arg ? 1 : 0);
            } else {
                // Any other value is cast to String, so only Parcelables, Booleans, Strings and
                // null can be passed.
                data.writeString((String) arg);
            }
        }
        return data;
    }

    private Parcel call(int code, Object... args) throws Exception {
        Parcel reply = Parcel.obtain();
        // transact gives false for an unhandled code, which fails here; readException rethrows an
        // exception the service wrote.
        assertTrue(service.transact(code, data(args), reply, 0));
        reply.readException();
        return reply;
    }

    private List<String> names(Parcel reply) {
        List<String> names = new ArrayList<>();
        for (zznt property : reply.createTypedArrayList(zznt.CREATOR)) {
            names.add(property.name + "=" + property.Q());
        }
        return names;
    }

    @Test
    public void userPropertySetByCode2IsReadByCode14() throws Exception {
        call(2, new zznt("color", "red", "app"), info);
        // Code 14 gets two null strings, false and the app info, and returns only the property set
        // by code 2.
        assertEquals(List.of("color=red"), names(call(14, null, null, false, info)));
    }

    @Test
    public void conditionalPropertyIsSavedThenDeleted() throws Exception {
        call(12, new zzae("app1", "app", new zznt("plan", "gold", "app")), info);
        List<zzae> saved = call(16, null, null, info).createTypedArrayList(zzae.CREATOR);
        assertEquals("gold", saved.get(0).d.Q());
        // A null value removes the saved conditional property, so code 16 then returns an empty
        // list.
        call(12, new zzae("app1", "app", new zznt("plan", null, "app")), info);
        assertTrue(call(16, null, null, info).createTypedArrayList(zzae.CREATOR).isEmpty());
    }

    @Test
    public void deepLinkIsRecordedAndTimesOutOnlyPastTimeout() throws Exception {
        DeepLinkTracker tracker = new DeepLinkTracker(app);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // get waits for the worker, so the deep link is recorded before the prefs are read.
        app.submit(() -> {
            tracker.recordDeepLink("origin", bundle);
            return null;
        }).get();
        assertEquals("origin?k=v", app.prefs().deepLinkUrl.get());
        assertTrue(tracker.hasRecordedDeepLink());
        assertFalse(tracker.isTimeoutExpired());
        long timeout = app.config.getLong(null, ConfigFlags.DEEP_LINK_TIMEOUT);
        // Moves the recorded time one second past the configured timeout; just after recording it
        // had not expired.
        app.prefs().deepLinkTimestamp.set(System.currentTimeMillis() - timeout - 1000);
        assertTrue(tracker.isTimeoutExpired());
    }

    @Test
    public void wakefulIntentIsReleasedOnlyWhenStopped() {
        List<Intent> released = new ArrayList<>();
        MeasurementServiceHelper helper = new MeasurementServiceHelper(new ServiceCallbacks() {
            @Override
            public boolean stopForStartId(int startId) {
                // Only start id 2 is stopped, so only the second task releases the intent.
                return startId == 2;
            }

            @Override
            public void releaseWakefulIntent(Intent intent) {
                released.add(intent);
            }
        }, app.logger());
        Intent intent = new Intent();
        new WakefulIntentTask(helper, 1, app.logger(), intent).run();
        assertTrue(released.isEmpty());
        new WakefulIntentTask(helper, 2, app.logger(), intent).run();
        assertEquals(List.of(intent), released);
    }

    @Test
    public void referrerRequestWithoutServiceFinishesOnTheWorker() throws Exception {
        ReferrerConnection connection = new ReferrerConnection(new ReferrerFetcher(app), "app1");
        // get rethrows a failure from the worker, so the test passes only if the run with null
        // arguments completes.
        app.submit(() -> {
            new DispatchRunnable(connection, null, null, 0).run();
            return null;
        }).get();
    }

    @Test
    public void unknownCodeIsUnhandledAndLeftoverDataRefused() throws Exception {
        assertFalse(service.transact(99, data(), Parcel.obtain(), 0));
        // The string left over after the app info makes code 4 fail with BadParcelableException.
        assertThrows(BadParcelableException.class, () -> call(4, info, "extra"));
    }

    @Test
    public void code7LeavesInternalNamesOutUnlessAllAsked() throws Exception {
        // _fot is stored like any property, as Long 1; code 7 with false lists only color, with
        // true both.
        call(2, new zznt("_fot", 1L, "auto"), info);
        call(2, new zznt("color", "red", "app"), info);
        assertEquals(List.of("color=red"), names(call(7, info, false)));
        assertEquals(List.of("_fot=1", "color=red"), names(call(7, info, true)));
    }
}
