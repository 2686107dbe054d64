/*
 * Holds a value only through a WeakReference and returns it from getValue, which ignores thisRef.
 * The value may be cleared once nothing else references it.
 */
package accountx;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;

public final class WeakLazy<T> {
    /**
     * The block runs at construction, not on the first getValue.
     */
    public WeakLazy(Function0<? extends T> block) {
        this();
        Intrinsics.checkParameterIsNotNull(block, "block");
        reference = new WeakReference(block.invoke());
    }

    public WeakLazy() {
    }

    private WeakReference<T> reference;

    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        WeakReference<T> ref = reference;
        if (ref != null) {
            return ref.get();
        }
        return null;
    }
}
