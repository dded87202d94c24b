/*
 * Per-thread Boolean that reads FALSE on each thread until set.
 */
package unnamed;

public final class ThreadLocalFlag extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
