/*
 * Checks the bundle persistence and record table of AppController against Robolectric's
 * preferences, SQLite and log. Bundles are stored under KEY as a JSON array of entries with a
 * name, a value and a type. Unsupported or malformed entries are dropped with a warning on the
 * AppState tag. Record writes must run off the main thread.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private static final String KEY = "default_event_parameters";
    private final PreferenceStore store = new PreferenceStore(new AnalyticsHost(RuntimeEnvironment.getApplication()));

    @Test
    public void savedBundleLoadsBackWithoutUnsupportedValues() {
        Bundle bundle = new Bundle();
        bundle.putString("name", "text");
        bundle.putLong("count", 5L);
        bundle.putDouble("ratio", 1.5);
        bundle.putInt("unsupported", 3);
        // Strings, longs and doubles round-trip; the int is skipped and logged with its class.
        new AppController(store).saveBundle(bundle);
        Bundle loaded = new AppController(store).loadBundle();
        assertEquals("text", loaded.getString("name"));
        assertEquals(5L, loaded.getLong("count"));
        assertEquals(1.5, loaded.getDouble("ratio"), 0.0);
        assertFalse(loaded.containsKey("unsupported"));
        assertTrue(warnings().contains("Cannot serialize bundle value to SharedPreferences. Type: class java.lang.Integer"));

        // Saving an empty bundle removes the key instead of storing an empty array.
        new AppController(store).saveBundle(new Bundle());
        assertFalse(store.getPreferences().contains(KEY));
    }

    @Test
    public void malformedEntriesAreDroppedAndTheRestRead() {
        // a lacks v and t, b pairs value x with type l, and c has the unknown type z; all three
        // are dropped and only d survives.
        store.getPreferences().edit().putString(KEY, "[{\"n\":\"a\"},{\"n\":\"b\",\"v\":\"x\",\"t\":\"l\"},{\"n\":\"c\",\"v\":\"1\",\"t\":\"z\"},{\"n\":\"d\",\"v\":\"kept\",\"t\":\"s\"}]").commit();
        Bundle loaded = new AppController(store).loadBundle();
        assertEquals(1, loaded.size());
        assertEquals("kept", loaded.getString("d"));
        assertTrue(warnings().contains("Unrecognized persisted bundle type. Type: z"));
    }

    @Test
    public void storedValueThatIsNoArrayGivesTheTargetBundle() {
        // Valid JSON that is not an array makes loadBundle give up on the stored value.
        store.getPreferences().edit().putString(KEY, "{}").commit();
        AppController parameters = new AppController(store);
        // The fallback is the controller's own target bundle, the same instance on each call, and
        // it stays empty.
        assertSame(parameters.target, parameters.loadBundle());
        assertTrue(parameters.loadBundle().isEmpty());
        assertTrue(warnings().contains("Error loading bundle from SharedPreferences. Values will be lost"));
    }

    @Test
    public void recordsAreInsertedAndDeletedOffTheMainThread() throws Exception {
        Database database = new Database(RuntimeEnvironment.getApplication(), "records.db");
        AppController dao = new AppController(database);
        // On the test's main thread each write throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> dao.runInTransaction(new Record("a", "1")));
        assertThrows(IllegalStateException.class, () -> dao.deleteRow("a"));
        assertThrows(IllegalStateException.class, dao::deleteAll);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // A single worker thread runs the writes in order; get() rethrows any failure as
        // ExecutionException.
        worker.submit(() -> {
            dao.runInTransaction(new Record("a", "1"));
            dao.runInTransaction(new Record("b", "2"));
            dao.deleteRow("a");
        }).get();
        assertEquals(Arrays.asList("b=2"), rows(database));
        // The shared statement's lock is released once the writes finish.
        assertFalse(((SharedStatement) dao.cache).locked.get());
        worker.submit(dao::deleteAll).get();
        assertTrue(rows(database).isEmpty());
        worker.shutdown();
    }

    private static List<String> rows(Database database) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor after every key=value row is read.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT key, value FROM records", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "=" + cursor.getString(1));
            }
        }
        return rows;
    }

    private static List<String> warnings() {
        List<String> messages = new ArrayList<>();
        // Collects the messages logged under the AppState tag, the tag the warnings above are
        // checked on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppState")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
