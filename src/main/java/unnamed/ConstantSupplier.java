/*
 * Supplies a fixed value chosen by kind: kind 0 yields the shared immutable set from
 * Collections.emptySet(), and any other kind yields null.
 */
package unnamed;

import java.util.Collections;

public final class ConstantSupplier implements ValueProvider {
    public static final ConstantSupplier EMPTY_SET_SUPPLIER = new ConstantSupplier(0);
    public static final ConstantSupplier NULL_SUPPLIER = new ConstantSupplier(1);
    public final int kind;

    public ConstantSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Collections.emptySet();
            default: {
                // reads the holder's static field; the value itself is not used
                Component component = StaticComponents.defaultComponent;
                return null;
            }
        }
    }
}
