package configcache;

import tasks.Outcome;

/** The config kept in memory and in its file. */
public final class ConfigCache {
    public Outcome cachedTask;
    public final ConfigFile storage;

    public ConfigCache(ConfigFile storage) {
        this.storage = storage;
    }
}
