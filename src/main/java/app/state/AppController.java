/*
 * Serves as a general holder whose four untyped fields (delegate, target, cache, listener) take
 * different roles depending on which constructor built the instance. Each method casts those
 * fields to the types its matching constructor stored, and calling it on an instance built another
 * way fails with a ClassCastException or NullPointerException. The layouts cover a serial task
 * chain, nested variable scopes with parent lookup, a Bundle persisted as JSON in
 * SharedPreferences, a captured exception chain, an emoji codepoint lookup, action mode callback
 * adapters, database deletes in transactions, a fragment store, a dependency graph sort and module
 * flattening. State never crosses between layouts; only getInstance shares an instance
 * process-wide through a static field.
 */
package app.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppController implements SupportActionModeCallback {
    /**
     * Set lazily by getInstance and reused on every later call, whatever Context is passed then.
     */
    public static AppController fallbackInstance;
    public static AppController instance;
    // The meaning of each field depends on the constructor that was used.
    public Object delegate;
    public Object target;
    public Object cache;
    public Object listener;

    /**
     * delegate starts as an empty HashSet. The observer is built with this controller before it is
     * registered on source, so it can reach the controller when the source notifies it.
     */
    public AppController(ObservableSource source, SharedCallback callback) {
        this.target = callback;
        this.cache = source;
        SourceObserver observer = new SourceObserver(this, 0);
        this.listener = observer;
        source.addObserver(observer);
        this.delegate = new HashSet<>();
    }

    /**
     * Uses the application context, so the trackers do not keep the caller's possibly
     * shorter-lived context.
     */
    public AppController(Context context, TaskExecutor taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        this.delegate = new BatteryChargingTracker(applicationContext, taskExecutor);
        this.target = new BatteryNotLowTracker(applicationContext, taskExecutor);
        this.cache = new NetworkStateTracker(applicationContext, taskExecutor);
        this.listener = new StorageNotLowTracker(applicationContext, taskExecutor);
    }

    /**
     * Needs the instance from the Executor constructor with i equal to 17. Under the cache lock,
     * the callable is attached after the current tail in target and runs on the delegate executor.
     * The tail then moves to a finalizer step after this task, so the next submission waits for
     * it. The caller gets the task itself, not the finalizer.
     */
    public Task thenSubmit(Callable callable) {
        synchronized (this.cache) {
            Task task = ((Task) this.target).continueWith((Executor) this.delegate, wrapCallable(callable));
            this.target = withFinalizer(task);
            return task;
        }
    }

    /**
     * Same chaining as thenSubmit, but uses continueWithTask, so when the callable yields a Task,
     * the chain waits for that inner task before the finalizer and the next submission run.
     */
    public Task submitChained(Callable callable) {
        synchronized (this.cache) {
            Task task = ((Task) this.target).continueWithTask((Executor) this.delegate, wrapCallable(callable));
            this.target = withFinalizer(task);
            return task;
        }
    }

    public Continuation wrapCallable(Callable callable) {
        return new SharedCallback(this, callable, 9);
    }

    /**
     * The returned task becomes the chain's new tail, so later submissions hang off this TaskStep
     * and not directly off the caller's task.
     */
    public Task withFinalizer(Task task) {
        return task.continueWith((Executor) this.delegate, new TaskStep(this, 20));
    }

    /**
     * Fits the layout of int constructor case 8. The runtime gets an unmodifiable view of target,
     * so it cannot add to the list, but anything added to target later through this holder still
     * shows through the view.
     */
    public ComponentRuntime build() {
        return new ComponentRuntime((RuntimeExecutor) this.delegate, Collections.unmodifiableList((List) this.target), (ComponentProcessor) this.cache, (String) this.listener);
    }

    /**
     * Fits the layout of int constructor case 19: JSON object, time, JSON array, JSON object, in
     * that order.
     */
    public ConfigContainer buildConfig() throws JSONException {
        return new ConfigContainer((JSONObject) this.delegate, (Date) this.target, (JSONArray) this.cache, (JSONObject) this.listener);
    }

    /**
     * Reads the ThreadLocal made by the i equal to 17 constructor. Comparing with Boolean.TRUE
     * turns the null seen on threads where nothing was stored into false.
     */
    public boolean isCurrentThreadFlagged() {
        return Boolean.TRUE.equals(((ThreadLocal) this.listener).get());
    }

    /**
     * Only i equal to 17 builds the task chain layout. Any other value builds two empty lists with
     * a no-op processor, and the executor is stored in both cases.
     */
    public AppController(Executor executor, int i) {
        if (i != 17) {
            this.target = new ArrayList<>();
            this.cache = new ArrayList<>();
            this.listener = ProcessorDefaults.NOOP;
            this.delegate = executor;
            return;
        }
        // Seeds the chain with a task from Tasks.forResult(null), so the first submission has a
        // tail to continue from.
        this.target = Tasks.forResult(null);
        // A private lock object that guards reads and writes of the tail in target.
        this.cache = new Object();
        this.listener = new ThreadLocal<>();
        this.delegate = executor;
        // The first job queued on the executor, ahead of any submitted callable.
        executor.execute(new ThreadFlagSetter(this, 0));
    }

    /**
     * Builds one scope. cache holds this scope's bindings. listener holds names that define and
     * defineIfAbsent refuse to write. delegate is the parent scope, or null for a root. target is
     * the evaluator shared down the scope chain.
     */
    public AppController(AppController appController, Evaluator evaluator) {
        this.cache = new HashMap<>();
        this.listener = new HashMap<>();
        this.delegate = appController;
        this.target = evaluator;
    }

    /**
     * The child gets this scope as its parent and the same evaluator, and starts with no bindings
     * of its own.
     */
    public AppController createChild() {
        return new AppController(this, (Evaluator) this.target);
    }

    public Value execute(Value value) {
        return ((Evaluator) this.target).evaluate(this, value);
    }

    /**
     * Walks outward through parent scopes and returns the nearest binding. For example, if only
     * the root binds x, a child's resolve("x") misses locally and recurses into the root.
     * containsKey is used, so a key stored with a null value would still count as found.
     */
    public Value resolve(String str) {
        if (((Map) this.cache).containsKey(str)) {
            return (Value) ((Map) this.cache).get(str);
        }
        AppController appController = (AppController) this.delegate;
        if (appController != null) {
            return appController.resolve(str);
        }
        // Reached only when no scope up to the root binds the name.
        throw new IllegalArgumentException(String.format("%s is not defined", str));
    }

    /**
     * Assigns to an existing binding where it lives. If the name is not local but an ancestor
     * defines it, the write goes to that ancestor, and this scope's protected-name map is never
     * consulted on that path. Otherwise the value is stored locally unless the name is protected,
     * where it is silently ignored. A null value removes the local binding.
     */
    public void define(String str, Value value) {
        if (!((Map) this.cache).containsKey(str)) {
            AppController appController = (AppController) this.delegate;
            if (appController != null && appController.isDefined(str)) {
                ((AppController) this.delegate).define(str, value);
                return;
            }
        }
        if (((Map) this.listener).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.cache).remove(str);
        } else {
            ((Map) this.cache).put(str, value);
        }
    }

    /**
     * Unlike define, never looks at parent scopes: it always writes locally, shadowing any outer
     * binding and replacing an existing local value. Protected names are skipped, and null removes
     * the local binding.
     */
    public void defineIfAbsent(String str, Value value) {
        if (((Map) this.listener).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.cache).remove(str);
        } else {
            ((Map) this.cache).put(str, value);
        }
    }

    /**
     * True if this scope or any ancestor binds the name; define uses it to decide whether a write
     * belongs to a parent.
     */
    public boolean isDefined(String str) {
        if (((Map) this.cache).containsKey(str)) {
            return true;
        }
        AppController appController = (AppController) this.delegate;
        if (appController != null) {
            return appController.isDefined(str);
        }
        return false;
    }

    /**
     * The value of i selects which fields are filled and with what. Fields a case does not set
     * stay null; case 9, for instance, sets only listener.
     */
    public AppController(int i) {
        switch (i) {
            case 3:
                this.delegate = new ObjectPool(10, 1);
                this.target = new ArrayMapCompat();
                this.cache = new ArrayList<>();
                this.listener = new HashSet<>();
                return;
            case 5:
                this.delegate = new ArrayList<>();
                this.target = new HashMap<>();
                this.cache = new HashMap<>();
                return;
            case 6:
                this.delegate = new ArrayMapLite();
                this.target = new SparseArray<>();
                this.cache = new LongSparseMap();
                this.listener = new ArrayMapLite();
                return;
            case 8:
                this.delegate = null;
                this.target = new ArrayList<>();
                this.cache = null;
                this.listener = "";
                return;
            case 9:
                this.listener = Collections.emptyList();
                return;
            case 11:
                // Builds a root scope in cache with no parent and a child scope in target, both
                // sharing one evaluator. The module registry goes in listener.
                Evaluator evaluator = new Evaluator(27);
                this.delegate = evaluator;
                AppController appController = new AppController((AppController) null, evaluator);
                this.cache = appController;
                this.target = appController.createChild();
                ModuleRegistry registry = new ModuleRegistry(2);
                this.listener = registry;
                // Bound in the root, so every scope created below it can resolve require through
                // the parent chain.
                appController.define("require", new RequireCommand(registry));
                // Pre-registered in the same registry object that RequireCommand holds, so it is
                // present before any script runs.
                registry.modules.put("internal.platform", PlatformModule.INSTANCE);
                appController.define("runtime.counter", new NumberValue(0.0d));
                return;
            case 14:
                this.delegate = new Object();
                // The Handler is bound to the main thread's looper, so its callback runs on the
                // main thread.
                this.target = new Handler(Looper.getMainLooper(), new MainHandlerCallback(this, 1));
                return;
            case 19:
                this.delegate = new JSONObject();
                this.target = ConfigContainer.DEFAULT_TIME;
                this.cache = new JSONArray();
                this.listener = new JSONObject();
                return;
            case 21:
                // Both registries receive this holder, and flatten later fills them from loaded
                // modules.
                this.delegate = new ScopeRegistry(this);
                this.target = new InstanceRegistry(this);
                this.cache = new SharedCallback(this);
                this.listener = new EmptyLogger();
                return;
            default:
                this.delegate = new ObjectPool(256, 0);
                this.target = new ObjectPool(256, 0);
                this.cache = new ObjectPool(256, 0);
                // Room for 32 Variable references, all null at first.
                this.listener = new Variable[32];
                return;
        }
    }

    public boolean discard(Item item) {
        Asserts.check(this.cache);
        return false;
    }

    /**
     * The preference key is fixed. target is an empty Bundle used as the fallback when nothing
     * valid is stored. cache stays null until loadBundle or saveBundle fills it.
     */
    public AppController(PreferenceStore store) {
        this.listener = store;
        StringChecks.checkNotEmpty("default_event_parameters");
        this.delegate = "default_event_parameters";
        this.target = new Bundle();
    }

    /**
     * A null bundle counts as empty. An empty bundle removes the key instead of writing an empty
     * array. Otherwise each entry becomes an object with name n, string value v and type tag t.
     * For example, a Long 3 under "count" is stored as {"n":"count","v":"3","t":"l"}.
     */
    public void saveBundle(Bundle bundle) {
        Bundle bundle2;
        if (bundle == null) {
            bundle2 = new Bundle();
        } else {
            bundle2 = bundle;
        }
        SharedPreferences.Editor edit = ((PreferenceStore) this.listener).getPreferences().edit();
        if (bundle2.size() == 0) {
            edit.remove((String) this.delegate);
        } else {
            JSONArray jSONArray = new JSONArray();
            for (String str2 : bundle2.keySet()) {
                Object obj = bundle2.get(str2);
                // Null values are dropped without a log entry.
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str2);
                        jSONObject.put("v", obj.toString());
                        if (obj instanceof String) {
                            jSONObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jSONObject.put("t", "l");
                        } else if (obj instanceof Double) {
                            jSONObject.put("t", "d");
                        } else {
                            ((PreferenceStore) this.listener).host.getLogger().warning.log("Cannot serialize bundle value to SharedPreferences. Type", obj.getClass());
                            // Skips the put below, so values that are not String, Long or Double
                            // are never persisted.
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        ((PreferenceStore) this.listener).host.getLogger().warning.log("Cannot serialize bundle value to SharedPreferences", e);
                    }
                }
            }
            edit.putString((String) this.delegate, jSONArray.toString());
        }
        // apply queues the write asynchronously, so the stored data may lag briefly behind the
        // in-memory copy.
        edit.apply();
        // The bundle passed in is kept by reference as the in-memory copy, including entries that
        // were not written, so later loadBundle calls return it without reading preferences.
        this.cache = bundle2;
    }

    /**
     * Reads preferences only while cache is null; after the first call, the same Bundle is
     * returned. A bad entry is dropped on its own, while unparsable JSON loses everything stored.
     * For example, [{"n":"a","v":"x","t":"s"},{"n":"b","v":"oops","t":"l"}] yields a bundle
     * holding only a="x", because parsing "oops" as a long throws NumberFormatException.
     */
    public Bundle loadBundle() {
        if (this.cache == null) {
            String string = ((PreferenceStore) this.listener).getPreferences().getString((String) this.delegate, (String) null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String name = jSONObject.getString("n");
                            String type = jSONObject.getString("t");
                            char c = 65535;
                            // The hashCode test only preselects a branch that equals confirms. c
                            // ends as 0 for "s", 1 for "d" and 2 for "l", and stays 65535 for any
                            // other tag.
                            int hashCode = type.hashCode();
                            if (hashCode != 100) {
                                if (hashCode != 108) {
                                    if (hashCode == 115 && type.equals("s")) {
                                        c = 0;
                                    }
                                } else if (type.equals("l")) {
                                    c = 2;
                                }
                            } else if (type.equals("d")) {
                                c = 1;
                            }
                            if (c != 0) {
                                if (c != 1) {
                                    if (c != 2) {
                                        ((PreferenceStore) this.listener).host.getLogger().warning.log("Unrecognized persisted bundle type. Type", type);
                                    } else {
                                        bundle.putLong(name, Long.parseLong(jSONObject.getString("v")));
                                    }
                                } else {
                                    bundle.putDouble(name, Double.parseDouble(jSONObject.getString("v")));
                                }
                            } else {
                                bundle.putString(name, jSONObject.getString("v"));
                            }
                        } catch (JSONException | NumberFormatException e) {
                            ((PreferenceStore) this.listener).host.getLogger().warning.log("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    this.cache = bundle;
                } catch (JSONException e) {
                    ((PreferenceStore) this.listener).host.getLogger().warning.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // Covers both a missing key and unparsable JSON. The fallback Bundle is then cached,
            // so later calls do not retry reading.
            if (this.cache == null) {
                this.cache = this.target;
            }
        }
        return (Bundle) this.cache;
    }

    /**
     * Creates the shared instance with the first caller's arguments; later arguments are ignored.
     */
    public static synchronized AppController getInstance(Context context, TaskExecutor taskExecutor) {
        AppController appController;
        synchronized (AppController.class) {
            if (fallbackInstance == null) {
                fallbackInstance = new AppController(context, taskExecutor);
            }
            appController = fallbackInstance;
        }
        return appController;
    }

    /**
     * Captures an exception and, recursively, its cause chain. delegate is the localized message,
     * which may be null; target is the class name; cache is the trimmed stack; listener is the
     * cause's holder, or null at the end. A RuntimeException caused by an IOException gives two
     * linked holders.
     */
    public AppController(Throwable th, StackTraceTrimmer trimmer) {
        this.delegate = th.getLocalizedMessage();
        this.target = th.getClass().getName();
        this.cache = trimmer.trim(th.getStackTrace());
        Throwable cause = th.getCause();
        this.listener = cause != null ? new AppController(cause, trimmer) : null;
    }

    /**
     * Keeps the typeface in listener and metadata in delegate. It sizes target at two chars per
     * metadata entry, then fills target and the trie at once.
     */
    public AppController(Typeface typeface, MetadataList metadataList) {
        this.listener = typeface;
        this.delegate = metadataList;
        this.cache = new TrieNode(1024);
        this.target = new char[(metadataList.size() * 2)];
        buildCharLookup(metadataList);
    }

    /**
     * For entry i, Character.toChars writes the id into slots 2i and 2i+1. An id in the Basic
     * Multilingual Plane fills only slot 2i and leaves 2i+1 as its initial zero char. The entry is
     * added to the trie over codepoint indexes 0 to length minus 1, after a check that rejects an
     * empty codepoint sequence.
     */
    public void buildCharLookup(MetadataList metadataList) {
        int size = metadataList.size();
        for (int i = 0; i < size; i++) {
            EmojiEntry entry = new EmojiEntry(this, i);
            Character.toChars(entry.getId(), (char[]) this.target, i * 2);
            Preconditions.checkArgument(entry.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((TrieNode) this.cache).put(entry, 0, entry.getCodepointsLength() - 1);
        }
    }

    /**
     * Adapts support action mode callbacks to a platform ActionMode.Callback held in delegate.
     * cache lists the action mode wrappers made so far, and listener maps each menu to its
     * wrapper.
     */
    public AppController(Context context, ActionMode.Callback callback) {
        this.target = context;
        this.delegate = callback;
        this.cache = new ArrayList<>();
        this.listener = new ArrayMapCompat();
    }

    @Override
    public boolean onCreateActionMode(SupportActionMode mode, Menu menu) {
        // The support mode and menu are swapped for cached wrappers, so the platform callback sees
        // the same objects on create, prepare and destroy.
        return ((ActionMode.Callback) this.delegate).onCreateActionMode(getActionMode(mode), wrapMenu(menu));
    }

    @Override
    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        return ((ActionMode.Callback) this.delegate).onPrepareActionMode(getActionMode(mode), wrapMenu(menu));
    }

    @Override
    public void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) this.delegate).onDestroyActionMode(getActionMode(mode));
    }

    @Override
    public boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem) {
        // Menu items are wrapped anew on every click and not cached, unlike modes and menus.
        return ((ActionMode.Callback) this.delegate).onActionItemClicked(getActionMode(mode), new MenuItemWrapper((Context) this.target, (SupportMenuItem) menuItem));
    }

    /**
     * Finds a wrapper by reference identity with a linear scan. If none exists, it creates one and
     * keeps it in cache. This method never removes entries, so the list grows with each distinct
     * mode.
     */
    public ActionMode getActionMode(SupportActionMode mode) {
        int size = ((ArrayList) this.cache).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.cache).get(i);
            if (wrapper != null && wrapper.supportMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper2 = new ActionModeWrapper((Context) this.target, mode);
        ((ArrayList) this.cache).add(wrapper2);
        return wrapper2;
    }

    /**
     * Returns the cached wrapper for this menu, creating and storing one on first use.
     */
    public Menu wrapMenu(Menu menu) {
        Menu menu2 = (Menu) ((ArrayMapCompat) this.listener).getOrDefault(menu, null);
        if (menu2 != null) {
            return menu2;
        }
        MenuWrapper wrapper = new MenuWrapper((Context) this.target, (SupportMenu) menu);
        ((ArrayMapCompat) this.listener).put(menu, wrapper);
        return wrapper;
    }

    /**
     * Holds the database in delegate, an insert adapter in target, and two reusable statements:
     * cache for single-row deletes and listener for delete-all.
     */
    public AppController(Database database) {
        this.delegate = database;
        this.target = new InsertAdapterImpl(this, database, 4);
        this.cache = new SharedStatementImpl(this, database, 0);
        this.listener = new SharedStatementImpl(this, database, 1);
    }

    /**
     * Fits the layout of int constructor case 5. A null state removes the entry. Either way, the
     * previous value for the key, or null, is returned.
     */
    public FragmentState putOrRemove(String str, FragmentState state) {
        if (state != null) {
            return (FragmentState) ((HashMap) this.cache).put(str, state);
        }
        return (FragmentState) ((HashMap) this.cache).remove(str);
    }

    /**
     * Refuses to run on the main thread. The transaction is marked successful only if insert
     * returns normally. endTransaction runs in finally, so a throwing insert leaves the
     * transaction ended without that mark.
     */
    public void runInTransaction(Record record) {
        ((Database) this.delegate).assertNotMainThread();
        ((Database) this.delegate).beginTransaction();
        try {
            ((InsertAdapter) this.target).insert(record);
            ((Database) this.delegate).setTransactionSuccessful();
        } finally {
            ((Database) this.delegate).endTransaction();
        }
    }

    /**
     * Binds the key as argument 1, using SQL NULL for a null key, and runs the delete in its own
     * transaction.
     */
    public void deleteRow(String str) {
        ((Database) this.delegate).assertNotMainThread();
        CompiledStatement stmt = ((SharedStatement) this.cache).acquire();
        if (str == null) {
            stmt.sqliteStatement.bindNull(1);
        } else {
            stmt.sqliteStatement.bindString(1, str);
        }
        ((Database) this.delegate).beginTransaction();
        try {
            stmt.executeUpdateDelete();
            ((Database) this.delegate).setTransactionSuccessful();
        } catch (Throwable e) {
            ((Database) this.delegate).endTransaction();
            ((SharedStatement) this.cache).release(stmt);
            throw e;
        }
        ((Database) this.delegate).endTransaction();
        SharedStatement shared = (SharedStatement) this.cache;
        // Frees the shared statement for reuse.
        if (stmt == shared.current) {
            shared.locked.set(false);
        }
    }

    /**
     * Runs the second shared statement, which deletes every record, in its own transaction. It
     * takes no bound arguments.
     */
    public void deleteAll() {
        ((Database) this.delegate).assertNotMainThread();
        CompiledStatement stmt = ((SharedStatement) this.listener).acquire();
        ((Database) this.delegate).beginTransaction();
        // Same failure handling as deleteRow: end, release, rethrow.
        try {
            stmt.executeUpdateDelete();
            ((Database) this.delegate).setTransactionSuccessful();
        } catch (Throwable e) {
            ((Database) this.delegate).endTransaction();
            ((SharedStatement) this.listener).release(stmt);
            throw e;
        }
        ((Database) this.delegate).endTransaction();
        SharedStatement shared = (SharedStatement) this.listener;
        // Frees the shared statement for reuse.
        if (stmt == shared.current) {
            shared.locked.set(false);
        }
    }

    /**
     * Evaluates statements in the order of their key iterator and returns the last result. An
     * empty list gives UNDEFINED. The first ControlSignal stops the loop and is returned as is, so
     * the caller can act on it.
     */
    public Value evaluateSequence(StatementList statements) {
        Value result = Value.UNDEFINED;
        Iterator iterator = statements.keyIterator();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            result = ((Evaluator) this.target).evaluate(this, statements.get(index));
            if (result instanceof ControlSignal) {
                break;
            }
        }
        return result;
    }

    /**
     * Converts each statement to a value and checks it against the root scope held in cache.
     * PendingCall and PendingReference values are then evaluated in the given scope. Only the last
     * result is returned, and an empty call gives UNDEFINED.
     */
    public Value evaluateAll(AppController appController, Statement... statements) {
        Value result = Value.UNDEFINED;
        for (Statement statement : statements) {
            result = Utils.toValue(statement);
            Utils.checkScope((AppController) this.cache);
            if ((result instanceof PendingCall) || (result instanceof PendingReference)) {
                result = ((Evaluator) this.delegate).evaluate(appController, result);
            }
        }
        return result;
    }

    /**
     * Depth-first topological sort over the edge lists in target. arrayList collects finished
     * nodes in post-order, with dependencies first. hashSet holds the nodes on the current path.
     * With A→B and B→C, visiting A appends C, B, A. A node already finished is skipped, and a node
     * met again while on the path means a cycle.
     */
    public void visit(Object node, ArrayList arrayList, HashSet hashSet) {
        if (!arrayList.contains(node)) {
            if (!hashSet.contains(node)) {
                hashSet.add(node);
                ArrayList edges = (ArrayList) ((ArrayMapCompat) this.target).getOrDefault(node, null);
                // A node missing from the map, or mapped to null, is treated as having no edges.
                if (edges != null) {
                    int size = edges.size();
                    for (int i = 0; i < size; i++) {
                        visit(edges.get(i), arrayList, hashSet);
                    }
                }
                hashSet.remove(node);
                arrayList.add(node);
                return;
            }
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
    }

    /**
     * Adds the node with a null edge list only if absent, so existing edges are kept.
     */
    public void addNode(Object node) {
        if (((ArrayMapCompat) this.target).indexOfKey(node) < 0) {
            ((ArrayMapCompat) this.target).put(node, null);
        }
    }

    /**
     * If bit 2 of defaults is set, overriding is forced on; for example, defaults equal to 2 gives
     * allowOverride true. Otherwise the caller's flag is used.
     */
    public static void flattenWithDefault(AppController appController, List list, boolean allowOverride, int defaults) {
        appController.flatten(list, (defaults & 2) != 0 ? true : allowOverride);
    }

    /**
     * Expands modules depth-first: each head is added to an insertion-ordered set, and its
     * included modules go in front of the rest of the work list. For [A] with A including [B, C],
     * the set grows to {A}, then {A, B}, then {A, B, C}. A module reached twice keeps its first
     * position. All modules are loaded into the instance registry in set order before any scopes
     * are registered.
     */
    public void flatten(List list, boolean allowOverride) {
        Set set = EmptySet.INSTANCE;
        while (!list.isEmpty()) {
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            Module head = (Module) list.get(0);
            if (head == null) {
                throw new IllegalStateException("Flatten - No head element in list");
            }
            list = list.subList(1, list.size());
            LinkedHashSet linkedHashSet;
            if (head.includedModules.isEmpty()) {
                // The set is copied into a new one on each step, so earlier sets are never
                // changed.
                int capacity = Utils.mapCapacity(set.size() + 1);
                linkedHashSet = new LinkedHashSet<>(capacity);
                linkedHashSet.addAll(set);
                linkedHashSet.add(head);
            } else {
                // Included modules are queued ahead of the remaining ones.
                Collection collection = head.includedModules;
                ArrayList arrayList;
                if (list instanceof Collection) {
                    arrayList = new ArrayList<>(collection.size() + list.size());
                    arrayList.addAll(collection);
                    arrayList.addAll(list);
                } else {
                    arrayList = new ArrayList<>(collection);
                    CollectionsUtil.addAll(arrayList, list);
                }
                list = arrayList;
                int capacity = Utils.mapCapacity(set.size() + 1);
                linkedHashSet = new LinkedHashSet<>(capacity);
                linkedHashSet.addAll(set);
                linkedHashSet.add(head);
            }
            set = linkedHashSet;
        }
        InstanceRegistry instanceRegistry = (InstanceRegistry) this.target;
        Objects.requireNonNull(instanceRegistry);
        for (Module module : (Set<Module>) set) {
            instanceRegistry.loadModule(module, allowOverride);
            ((HashSet) instanceRegistry.eagerInstances).addAll(module.eagerInstances);
        }
        ScopeRegistry scopeRegistry = (ScopeRegistry) this.delegate;
        Objects.requireNonNull(scopeRegistry);
        for (Module module : (Set<Module>) set) {
            scopeRegistry.scopeDefinitions.addAll(module.scopes);
        }
    }

    /**
     * target maps each fragment's who to its state manager. This returns null both for unknown
     * names and for slots cleared by removeActive.
     */
    public Fragment getFragmentByName(String str) {
        FragmentStateManager manager = (FragmentStateManager) ((HashMap) this.target).get(str);
        if (manager != null) {
            return manager.fragment;
        }
        return null;
    }

    /**
     * Drops the null slots left behind by removeActive.
     */
    public void removeNullEntries() {
        ((HashMap) this.target).values().removeAll(Collections.singleton(null));
    }

    /**
     * Skips cleared slots.
     */
    public List getActiveFragments() {
        ArrayList arrayList = new ArrayList<>();
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) ((HashMap) this.target).values()) {
            if (manager != null) {
                arrayList.add(manager);
            }
        }
        return arrayList;
    }

    /**
     * Keeps a null for each cleared slot, so the result has one element per map entry.
     */
    public List getFragments() {
        ArrayList arrayList = new ArrayList<>();
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) ((HashMap) this.target).values()) {
            if (manager != null) {
                arrayList.add(manager.fragment);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * Compares the argument with each fragment's who, and on a miss searches that fragment's child
     * store recursively. The first hit in HashMap iteration order wins.
     */
    public Fragment findFragmentByTag(String str) {
        for (FragmentStateManager manager : (Collection<FragmentStateManager>) ((HashMap) this.target).values()) {
            if (manager != null) {
                Fragment fragment = manager.fragment;
                if (!str.equals(fragment.who)) {
                    fragment = fragment.childManager.store.findFragmentByTag(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * The duplicate check runs outside the lock; only the add itself is synchronized.
     */
    public void addFragment(Fragment fragment) {
        if (!((ArrayList) this.delegate).contains(fragment)) {
            synchronized (this.delegate) {
                ((ArrayList) this.delegate).add(fragment);
            }
            fragment.added = true;
            return;
        }
        throw new IllegalStateException("Fragment already added: " + fragment);
    }

    /**
     * A fragment not in the list leaves the list unchanged, but its added flag is still cleared.
     */
    public void removeFragment(Fragment fragment) {
        synchronized (this.delegate) {
            ((ArrayList) this.delegate).remove(fragment);
        }
        fragment.added = false;
    }

    /**
     * An empty list returns the shared immutable empty list. Otherwise the copy is taken under the
     * lock, so callers can iterate it while others add or remove.
     */
    public List getFragmentsSnapshot() {
        ArrayList arrayList;
        if (((ArrayList) this.delegate).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (this.delegate) {
            arrayList = new ArrayList<>((ArrayList) this.delegate);
        }
        return arrayList;
    }

    public void addActive(FragmentStateManager manager) {
        Fragment fragment = manager.fragment;
        // Only fills a missing or cleared slot, so an existing live manager is never replaced.
        if (((HashMap) this.target).get(fragment.who) == null) {
            ((HashMap) this.target).put(fragment.who, manager);
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                fragment.toString();
            }
        }
    }

    /**
     * Retained fragments are also removed from the RetainedFragments in listener. The slot is set
     * to null rather than removed, leaving the key as a placeholder.
     */
    public void removeActive(FragmentStateManager manager) {
        Fragment fragment = manager.fragment;
        if (fragment.retainInstance) {
            ((RetainedFragments) this.listener).remove(fragment);
        }
        if (((HashMap) this.target).put(fragment.who, null) != null && FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            fragment.toString();
        }
    }

    /**
     * Cleared before being returned to the pool, so a later acquireList gets an empty list.
     */
    public void releaseList(ArrayList arrayList) {
        arrayList.clear();
        ((ObjectPool) this.delegate).release(arrayList);
    }

    public ArrayList acquireList() {
        ArrayList arrayList = (ArrayList) ((ObjectPool) this.delegate).acquire();
        // An empty pool yields null, and a fresh list is made instead.
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    /**
     * Returns null for an unknown who as well as for a slot cleared by removeActive.
     */
    public FragmentStateManager findActiveFragment(String str) {
        return (FragmentStateManager) ((HashMap) this.target).get(str);
    }
}
