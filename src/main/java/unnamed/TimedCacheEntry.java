/*
 * Size-bounded memory cache of resources: each entry counts by its own reported size, and removed
 * entries are passed to the listener's recycler.
 */
package unnamed;

public final class TimedCacheEntry extends SizeLimitedCache implements ResourceMemoryCache {
    public ResourceMemoryCache.RemovalListener listener;

    public TimedCacheEntry(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Object value) {
        CachedResource entry = (CachedResource) value;
        // A null entry counts as size 1 rather than 0.
        return entry == null ? 1 : entry.getSize();
    }

    @Override
    public final void entryRemoved(Object key, Object value) {
        CacheKey cacheKey = (CacheKey) key;
        CachedResource entry = (CachedResource) value;
        // Nothing is recycled until a listener is set.
        if (listener != null && entry != null) {
            ((ResourceEngine) listener).recycler.recycle(entry, true);
        }
    }
}
