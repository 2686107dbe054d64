/*
 * Loads a declared method by class name and method name through a given class loader, and invokes
 * a method with accessibility switched on for the call.
 */
package accountx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectInvoker {

	public static Object invokeMethod(Method method, Object instance, Object... args) throws IllegalAccessException, InvocationTargetException {
		// A null method gives null instead of an exception.
		if (method != null) {
			boolean accessible = method.isAccessible();
			if (!accessible) {
				method.setAccessible(true);
			}
			Object result = method.invoke(instance, args);
			if (!accessible) {
				method.setAccessible(false);
			}
			return result;
		}
		return null;
	}

	public static Method loadMethod(ClassLoader loader, String className, String methodName, Class<?>[] parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
		// Passing false loads the class without running its static initializers.
		Class clazz = Class.forName(className, false, loader);
		if (clazz != null) {
			return clazz.getDeclaredMethod(methodName, parameterTypes);
		}
		return null;
	}
}
