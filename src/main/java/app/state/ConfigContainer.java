/*
 * Holds one fetched configuration as four final fields: the values and metadata JSON objects, the
 * entries array, and the fetch time.
 */
package app.state;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A configuration: its values, the time they were fetched, its entries and its metadata.
 */
public class ConfigContainer {
    /**
     * This is the Date at millisecond 0 of the epoch, 1970-01-01T00:00:00Z.
     */
    public static final Date DEFAULT_TIME = new Date(0L);
    public final JSONObject values;
    public final Date time;
    public final JSONArray entries;
    public final JSONObject metadata;

    public ConfigContainer(JSONObject values, Date time, JSONArray entries, JSONObject metadata) {
        this.values = values;
        this.time = time;
        this.entries = entries;
        this.metadata = metadata;
    }
}
