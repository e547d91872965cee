/*
 * Groups seven components so they can be passed together. Each field is final and set once by the
 * constructor, which does no null checks, so callers read the fields directly.
 */
package app.state;

public final class ComponentSet {
    public final ConfigComponent config;
    public final StorageComponent storage;
    public final NetworkComponent network;
    public final CacheComponent cache;
    public final SessionComponent session;
    public final UiComponent ui;
    public final WorkerComponent worker;

    public ComponentSet(ConfigComponent config, StorageComponent storage, NetworkComponent network, CacheComponent cache, SessionComponent session, UiComponent ui, WorkerComponent worker) {
        this.config = config;
        this.storage = storage;
        this.network = network;
        this.cache = cache;
        this.session = session;
        this.ui = ui;
        this.worker = worker;
    }
}
