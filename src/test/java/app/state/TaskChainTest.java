/*
 * Covers more AppController layouts: a serial task chain on an executor, a throwable turned into
 * nested controllers, a shared tracker set, small builders, and discard. The chain test uses a
 * single-thread executor, so every step and the thread flag share one worker thread.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {
    @Test
    public void stepsRunInOrderOnTheFlaggedThreadPastAFailure() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The chain submits each step after the previous one finishes, whether it failed or not.
        AppController chain = new AppController(executor, 17);
        List<String> steps = Collections.synchronizedList(new ArrayList<>());
        Task failed = chain.thenSubmit(() -> {
            steps.add("a");
            // The failure stays in this step's task and does not stop b or c.
            throw new IOException("step failed");
        });
        Task chained = chain.submitChained(() -> {
            steps.add("b");
            // This runs inside the step, so it reports the worker thread's flag, which is set.
            return Tasks.forResult(chain.isCurrentThreadFlagged());
        });
        Task last = chain.thenSubmit(() -> steps.add("c"));
        // steps.add returns true, which becomes the result of step c.
        assertEquals(true, last.getResult());
        assertEquals(true, chained.getResult());
        assertEquals("step failed", assertThrows(IOException.class, failed::getResult).getMessage());
        assertEquals(Arrays.asList("a", "b", "c"), steps);
        // The flag is per thread: the test thread was never flagged.
        assertFalse(chain.isCurrentThreadFlagged());
        executor.shutdown();
    }

    @Test
    public void throwableNestsOneControllerPerCause() {
        // The function trims each stack trace to its first element.
        AppController trace = new AppController(new RuntimeException("outer", new IOException("inner")), stack -> Arrays.copyOf(stack, 1));
        assertEquals("outer", trace.delegate);
        assertEquals(RuntimeException.class.getName(), trace.target);
        assertEquals(1, ((StackTraceElement[]) trace.cache).length);
        // listener holds the controller for the cause, and the innermost one has none.
        AppController cause = (AppController) trace.listener;
        assertEquals("inner", cause.delegate);
        assertNull(cause.listener);
    }

    @Test
    public void trackersAreBuiltOnceOnTheApplicationContext() {
        // Clears the shared instance so this test builds a fresh one.
        AppController.fallbackInstance = null;
        Context application = RuntimeEnvironment.getApplication();
        // A ContextWrapper still gives the trackers the application context, and the second call
        // returns the cached instance.
        AppController trackers = AppController.getInstance(new ContextWrapper(application), null);
        assertSame(trackers, AppController.getInstance(application, null));
        assertSame(application, ((BatteryChargingTracker) trackers.delegate).context);
        assertSame(application, ((BatteryNotLowTracker) trackers.target).context);
        assertSame(application, ((NetworkStateTracker) trackers.cache).context);
        assertSame(application, ((StorageNotLowTracker) trackers.listener).context);
    }

    @Test
    public void smallLayoutsHandOnTheirFields() throws Exception {
        List<SourceObserver> observers = new ArrayList<>();
        // The registration function receives the controller's listener, whose owner points back to
        // the controller.
        AppController observed = new AppController(observers::add, new SharedCallback(null));
        assertSame(observed.listener, observers.get(0));
        assertSame(observed, observers.get(0).owner);

        AppController configLayout = new AppController(19);
        ConfigContainer config = configLayout.buildConfig();
        assertSame(configLayout.delegate, config.values);
        // The built config's time is the epoch, 0 ms.
        assertEquals(0L, config.time.getTime());
        assertSame(configLayout.cache, config.entries);
        assertSame(configLayout.listener, config.metadata);

        ComponentRuntime runtime = new AppController(8).build();
        assertNull(runtime.executor);
        assertNull(runtime.processor);
        assertEquals("", runtime.name);
        // The components list is unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> runtime.components.add("component"));
    }

    @Test
    public void discardNeedsACache() {
        // Layout 3 answers false, while layout 9 throws IllegalStateException.
        assertFalse(new AppController(3).discard(new Item()));
        assertThrows(IllegalStateException.class, () -> new AppController(9).discard(new Item()));
    }
}
