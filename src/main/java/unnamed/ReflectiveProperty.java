/*
 * Base for a serializable reference to a callable, holding an optional bound receiver plus the
 * owner class, name and JVM signature that identify it; subclasses build the reflected form in
 * computeReflected, and the field for it is transient, so serialization drops it.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public abstract class ReflectiveProperty implements ReflectedCallable, Serializable {
    public final Object receiver;

    public static final class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();
    }

    public transient ReflectedCallable reflected;

    public abstract ReflectedCallable computeReflected();

    public ReflectiveProperty() {
        // Unbound instances use the NoReceiver marker, so receiver is never null here.
        this.receiver = NoReceiver.INSTANCE;
        this.owner = null;
        this.name = null;
        this.signature = null;
        this.isTopLevel = false;
    }

    /**
     * No owner yields null; a top-level owner becomes a package container, any other goes through
     * Reflections.getOrCreateClass.
     */
    public final DeclarationContainer getContainer() {
        Class cls2 = this.owner;
        DeclarationContainer container;
        if (cls2 == null) {
            container = null;
        } else if (isTopLevel) {
            Objects.requireNonNull(Reflections.factory);
            container = new PackageContainer(cls2);
        } else {
            container = Reflections.getOrCreateClass(cls2);
        }
        return container;
    }

    public ReflectiveProperty(Object receiver, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = ClassNameUtils.class;
        this.name = "classSimpleName";
        this.signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
        this.isTopLevel = isTopLevel;
    }

    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
}
