/*
 * Checks two AppController modes under Robolectric. In the first, support action mode callbacks
 * are forwarded to a platform ActionMode.Callback through wrappers cached per support mode, and
 * calls on those wrappers reach the recording proxies beneath. In the second, a MetadataList
 * becomes a char table with two chars per entry and a codepoint trie, and an empty sequence is
 * rejected.
 */
package app.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionModeEmojiTest {
    @Test
    public void supportCallbacksReachThePlatformThroughCachedWrappers() {
        List<Object[]> calls = new ArrayList<>();
        AppController adapter = new AppController(RuntimeEnvironment.getApplication(), proxy(ActionMode.Callback.class, calls));
        SupportActionMode mode = proxy(SupportActionMode.class, calls);
        SupportMenu menu = proxy(SupportMenu.class, calls);
        // Every proxy answers TRUE to boolean methods, so each forwarded callback should return
        // true.
        assertTrue(adapter.onCreateActionMode(mode, menu));
        assertTrue(adapter.onPrepareActionMode(mode, menu));
        assertTrue(adapter.onActionItemClicked(mode, proxy(SupportMenuItem.class, calls)));
        adapter.onDestroyActionMode(mode);
        Object[] create = (Object[]) find(calls, "onCreateActionMode")[1];
        Object[] prepare = (Object[]) find(calls, "onPrepareActionMode")[1];
        Object[] click = (Object[]) find(calls, "onActionItemClicked")[1];
        // find returns the first recorded call; its second slot is the argument array the platform
        // callback got.
        ActionModeWrapper wrapper = (ActionModeWrapper) create[0];
        assertSame(mode, wrapper.supportMode);
        assertSame(wrapper, prepare[0]);
        assertSame(wrapper, click[0]);
        assertSame(wrapper, ((Object[]) find(calls, "onDestroyActionMode")[1])[0]);
        // The same support menu passed to create and prepare gets one shared menu wrapper.
        assertSame(create[1], prepare[1]);
        // A different support mode gets its own wrapper.
        assertNotSame(wrapper, adapter.getActionMode(proxy(SupportActionMode.class, calls)));

        // The proxy answers 7 to any int method, so 7 shows getItemId went through the item
        // wrapper to the support item.
        assertEquals(7, ((MenuItem) click[1]).getItemId());
        ((Menu) create[1]).add("item");
        wrapper.setTitle("title");
        assertTrue(wrapper.getMenu() instanceof MenuWrapper);
        // find throws AssertionError for a name never recorded, so every delegated call must have
        // reached a proxy.
        for (String method : new String[] {"getItemId", "add", "setTitle", "getMenu"}) {
            find(calls, method);
        }
    }

    @Test
    public void charTableAndTrieHoldEachEntry() {
        MetadataList metadata = new MetadataList(new int[] {0x41, 0x1F600}, new int[][] {{0x31, 0x20E3}, {0x1F600}});
        AppController repo = new AppController(Typeface.DEFAULT, metadata);
        // Each id takes two chars: 0x41 is 'A' padded with '\0', and 0x1F600 becomes its surrogate
        // pair.
        assertArrayEquals(new char[] {'A', '\0', '\uD83D', '\uDE00'}, (char[]) repo.target);
        TrieNode root = (TrieNode) repo.cache;
        // The trie is keyed by each entry's codepoint sequence rather than its id: id 0x41 sits
        // under 0x31 and then 0x20E3.
        assertEquals(0x41, root.children.get(0x31).children.get(0x20E3).entry.getId());
        assertEquals(0x1F600, root.children.get(0x1F600).entry.getId());
        IllegalArgumentException empty = assertThrows(IllegalArgumentException.class, () -> new AppController(Typeface.DEFAULT, new MetadataList(new int[] {0x41}, new int[][] {{}})));
        assertEquals("invalid metadata codepoint length", empty.getMessage());
    }

    /**
     * Records each call as its method name and arguments; a menu getter answers a new support menu.
     */
    private static <T> T proxy(Class<T> type, List<Object[]> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            calls.add(new Object[] {method.getName(), args});
            Class<?> result = method.getReturnType();
            return result == boolean.class ? Boolean.TRUE : result == int.class ? (Object) 7 : result == Menu.class ? proxy(SupportMenu.class, calls) : null;
        }));
    }

    private static Object[] find(List<Object[]> calls, String method) {
        for (Object[] call : calls) {
            if (call[0].equals(method)) {
                return call;
            }
        }
        throw new AssertionError(method + " was not called");
    }
}
