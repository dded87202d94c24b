/*
 * Holds only an empty nested Placeholder class, which has no fields or methods.
 */
package unnamed;

public final class EmptyHolder {

    public static final class Placeholder {
    }
}
