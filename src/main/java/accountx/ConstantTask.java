package accountx;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Declares no members besides an empty Companion, so its behaviour is entirely Chain's.
 */
public final class ConstantTask<R> extends Chain<Object, R> {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is unused; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
