/*
 * Exercises the fragment store and the dependency graph layouts of AppController. The store keeps
 * added fragments and active state managers looked up by who, and removals leave null placeholders
 * until they are compacted. The graph visits dependencies depth first and takes its lists from a
 * pool.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentGraphTest {
    @Test
    public void addedFragmentsAreSnapshotted() {
        AppController store = new FragmentManager().store;
        // The snapshot is unmodifiable even before anything is added.
        assertThrows(UnsupportedOperationException.class, () -> store.getFragmentsSnapshot().add(new Fragment()));
        Fragment fragment = new Fragment();
        store.addFragment(fragment);
        assertTrue(fragment.added);
        // Adding a fragment that is already added throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> store.addFragment(fragment));
        assertEquals(Collections.singletonList(fragment), store.getFragmentsSnapshot());
        store.removeFragment(fragment);
        assertFalse(fragment.added);
        assertTrue(store.getFragmentsSnapshot().isEmpty());
    }

    @Test
    public void activeFragmentsAreFoundAndRemovedToPlaceholders() {
        AppController store = new FragmentManager().store;
        Fragment retained = new Fragment();
        retained.retainInstance = true;
        ((RetainedFragments) store.listener).retained.put(retained.who, retained);
        FragmentStateManager first = new FragmentStateManager(retained);
        store.addActive(first);
        store.addActive(new FragmentStateManager(retained));
        // A second manager for the same who does not replace the first.
        assertSame(first, store.findActiveFragment(retained.who));
        Fragment parent = new Fragment();
        Fragment child = new Fragment();
        parent.childManager.store.addActive(new FragmentStateManager(child));
        store.addActive(new FragmentStateManager(parent));
        // Lookup by tag also searches child stores: the child is active only in the parent's child
        // manager.
        assertSame(child, store.findFragmentByTag(child.who));
        assertSame(parent, store.getFragmentByName(parent.who));
        assertNull(store.findFragmentByTag("unknown"));

        store.removeActive(first);
        assertTrue(((RetainedFragments) store.listener).retained.isEmpty());
        assertNull(store.getFragmentByName(retained.who));
        // Removal leaves a null placeholder, so getFragments still has two slots while
        // getActiveFragments counts only the live one.
        assertEquals(2, store.getFragments().size());
        assertTrue(store.getFragments().contains(null));
        assertEquals(1, store.getActiveFragments().size());
        store.removeNullEntries();
        assertEquals(Collections.singletonList(parent), store.getFragments());

        FragmentState state = new FragmentState();
        // putOrRemove returns the previous state; a null state removes the key, so the second
        // removal finds nothing.
        assertNull(store.putOrRemove(parent.who, state));
        assertSame(state, store.putOrRemove(parent.who, null));
        assertNull(store.putOrRemove(parent.who, null));
    }

    @Test
    public void visitPutsDependenciesFirstAndOnce() {
        AppController graph = new AppController(3);
        ArrayMapCompat edges = (ArrayMapCompat) graph.target;
        edges.put("A", new ArrayList<>(Arrays.asList("B", "C")));
        edges.put("C", new ArrayList<>(Arrays.asList("B")));
        // addNode keeps the existing edge list for A and adds an entry for B.
        graph.addNode("A");
        graph.addNode("B");
        assertNotNull(edges.get("A"));
        assertTrue(edges.containsKey("B"));
        ArrayList order = new ArrayList();
        // Trace: A visits B, which is added first; C then reaches B again, which is skipped, so C
        // and then A follow.
        graph.visit("A", order, new HashSet());
        assertEquals(Arrays.asList("B", "C", "A"), order);
        // B to A closes the loop A, B, A, which visit reports with a RuntimeException.
        edges.put("B", new ArrayList<>(Arrays.asList("A")));
        RuntimeException cycle = assertThrows(RuntimeException.class, () -> graph.visit("A", new ArrayList(), new HashSet()));
        assertEquals("This graph contains cyclic dependencies", cycle.getMessage());
    }

    @Test
    public void listsComeFromThePool() {
        AppController graph = new AppController(3);
        ArrayList list = graph.acquireList();
        list.add("stale");
        // The released list comes back on the next acquire, emptied; the pool is then empty, so a
        // third acquire makes a new list.
        graph.releaseList(list);
        assertSame(list, graph.acquireList());
        assertTrue(list.isEmpty());
        assertNotSame(list, graph.acquireList());
    }
}
