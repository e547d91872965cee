/*
 * Exercises the script scopes, runtime and module loader built by AppController. A scope writes a
 * name into the nearest scope that already holds it, and otherwise into its own map. Names in the
 * listener map are never written. The runtime evaluates statements and returns the last value, and
 * flatten loads a module tree once per module.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    @Test
    public void scopesWriteTheNearestHolder() {
        AppController root = new AppController((AppController) null, new Evaluator(0));
        AppController child = root.createChild();
        root.define("x", new NumberValue(1));
        // root already holds x, so the child's define overwrites root's value instead of making a
        // local one.
        child.define("x", new NumberValue(2));
        assertEquals(2.0, root.resolve("x").raw);
        assertFalse(((Map) child.cache).containsKey("x"));
        // defineIfAbsent looks only at the child's own map, so it makes a local x = 3 that hides
        // root's x.
        child.defineIfAbsent("x", new NumberValue(3));
        assertEquals(3.0, child.execute(new PendingReference("x")).raw);
        assertEquals(2.0, root.resolve("x").raw);
        // Defining null removes the local x, and resolving falls back to root's 2.
        child.define("x", null);
        assertEquals(2.0, child.resolve("x").raw);
        // No scope holds y, so it goes into the child's map and root cannot see it.
        child.define("y", new Value("local"));
        assertTrue(child.isDefined("y"));
        assertFalse(root.isDefined("y"));
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> child.resolve("z"));
        assertEquals("z is not defined", missing.getMessage());
    }

    @Test
    public void protectedNamesAreNeverWritten() {
        AppController scope = new AppController((AppController) null, new Evaluator(0));
        ((Map) scope.listener).put("const", Value.UNDEFINED);
        scope.define("const", new NumberValue(1));
        scope.defineIfAbsent("const", new NumberValue(1));
        assertFalse(scope.isDefined("const"));
    }

    @Test
    public void runtimeRequiresModulesAndReturnsTheLastValue() {
        AppController runtime = new AppController(11);
        AppController scope = (AppController) runtime.target;
        Value require = new PendingReference("require");
        scope.define("name", new Value("internal.platform"));
        // require is called with a reference, which resolves to the module name before the lookup.
        assertSame(PlatformModule.INSTANCE, runtime.evaluateAll(scope, new PendingCall(require, new PendingReference("name"))));
        // Only the last statement's value is returned; runtime.counter resolves to 0.0 here.
        assertEquals(0.0, runtime.evaluateAll(scope, new Value("first"), new PendingReference("runtime.counter")).raw);
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> runtime.evaluateAll(scope, new PendingCall(require, new Value("unknown"))));
        assertEquals("unknown is not defined", unknown.getMessage());
    }

    @Test
    public void sequenceStopsAtTheFirstControlSignal() {
        AppController scope = (AppController) new AppController(11).target;
        StatementList statements = new StatementList();
        // The statements are put out of order; evaluation follows the keys 0, 1, 2 and returns at
        // the first ControlSignal, so late is never reached.
        statements.put(2, new ControlSignal("late"));
        statements.put(1, new ControlSignal("stop"));
        statements.put(0, new PendingReference("runtime.counter"));
        assertEquals("stop", scope.evaluateSequence(statements).raw);
        // An empty sequence gives UNDEFINED.
        assertSame(Value.UNDEFINED, scope.evaluateSequence(new StatementList()));
    }

    @Test
    public void flattenLoadsEachIncludedModuleOnce() {
        Module a = module("a");
        Module b = module("b");
        Module c = module("c");
        a.includedModules.addAll(Arrays.asList(b, c));
        // b is reached twice, through a and through c, yet only three instances are registered.
        c.includedModules.add(b);
        a.eagerInstances.add("eager");
        b.scopes.add("scope");
        AppController loader = new AppController(21);
        loader.flatten(Arrays.asList(a), false);
        InstanceRegistry instances = (InstanceRegistry) loader.target;
        assertEquals(3, instances.instances.size());
        assertTrue(instances.eagerInstances.contains("eager"));
        assertTrue(((ScopeRegistry) loader.delegate).scopeDefinitions.contains("scope"));

        AppController empty = new AppController(21);
        empty.flatten(new ArrayList<>(), false);
        assertTrue(((InstanceRegistry) empty.target).instances.isEmpty());
    }

    @Test
    public void aNameDefinedTwiceNeedsOverride() {
        Module a = module("a");
        Module c = module("c");
        a.includedModules.add(c);
        a.definitions.put("shared", "from a");
        c.definitions.put("shared", "from c");
        // Both a and c define shared, so a plain flatten throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new AppController(21).flatten(Arrays.asList(a), false));
        AppController loader = new AppController(21);
        // With these arguments flattenWithDefault accepts the clash and keeps c's definition.
        AppController.flattenWithDefault(loader, Arrays.asList(a), false, 2);
        assertEquals("from c", ((InstanceRegistry) loader.target).instances.get("shared"));
    }

    private static Module module(String name) {
        // Each module maps its own name to itself, so the instance count shows how many modules
        // loaded.
        Module module = new Module();
        module.definitions.put(name, name);
        return module;
    }
}
