/*
 * Runtime-retained annotation that names a method parameter; ReflectHelper.getParamNames reads it.
 */
package accountx;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Named Param: 参数名称
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamName {
	String value();
}
