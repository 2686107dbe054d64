/*
 * A method annotation, kept at runtime so reflection can read it, that names the Lifecycle event a
 * method is tied to.
 */
package accountx;

import android.arch.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleHook {

    Lifecycle.Event event();
}
