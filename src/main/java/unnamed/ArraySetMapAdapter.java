/*
 * Presents a CompactArraySet through the map-style MapCollectionsBase API, with each item serving
 * as both key and value. Writes add only the key, reads and removals go straight to the set, and
 * operations that need real map pairs throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class ArraySetMapAdapter extends MapCollectionsBase<Object, Object> {
    public ArraySetMapAdapter(CompactArraySet backing) {
        this.backing = backing;
    }

    @Override
    public final void putItem(Object key, Object value) {
        // The value is dropped, because a set stores only the key.
        backing.add(key);
    }

    @Override
    public final int size() {
        return backing.itemCount;
    }

    @Override
    public final Map<Object, Object> asMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final Object keyAt(int index, int offset) {
        // The offset is ignored, since key and value are the same item.
        return backing.items[index];
    }

    @Override
    public final int indexOfKey(Object key) {
        return backing.indexOf(key);
    }

    @Override
    public final int indexOfValue(Object value) {
        // Values are the set items themselves, so this is the same lookup as for a key.
        return backing.indexOf(value);
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final void removeAt(int index) {
        backing.removeAt(index);
    }

    public final CompactArraySet backing;
}
