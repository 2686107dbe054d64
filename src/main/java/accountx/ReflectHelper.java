/*
 * Reflection utilities for resolving methods and types named in text. loadClasses turns type-name
 * strings into Class objects, mapping primitive names through primitiveClass and loading the rest
 * with the shared classLoader. findMethod then locates a matching method, searching interfaces
 * before the class itself and then its superclasses. getParamNames collects the @ParamName values
 * for each parameter.
 */
package accountx;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.messenger.Messenger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectHelper {

	/**
	 * Public and static, so reassigning it changes where every later loadClasses call looks up
	 * non-primitive types.
	 */
	public static ClassLoader classLoader = ReflectHelper.class.getClassLoader();

	/**
	 * Needed because Class.forName cannot load primitive types from names such as "int"; any other
	 * name, including "void", gives null.
	 */
	public static Class<?> primitiveClass(String typeName) {
		if ("boolean".equals(typeName)) {
			return boolean.class;
		} else if ("byte".equals(typeName)) {
			return byte.class;
		} else if ("char".equals(typeName)) {
			return char.class;
		} else if ("double".equals(typeName)) {
			return double.class;
		} else if ("float".equals(typeName)) {
			return float.class;
		} else if ("int".equals(typeName)) {
			return int.class;
		} else if ("long".equals(typeName)) {
			return long.class;
		} else if ("short".equals(typeName)) {
			return short.class;
		} else {
			return null;
		}
	}

	/**
	 * The search is depth-first: each directly implemented interface and its superinterfaces come
	 * before the class's own declared methods, then the superclass. A null class or Object ends a
	 * branch. getDeclaredMethod needs exact parameter types, so subtypes do not match.
	 */
	public static Method findMethod(Class clazz, String name, Class... parameterTypes) {
		if (clazz == null || clazz == Object.class || TextUtils.isEmpty(name)) {
			return null;
		}

		Class[] interfaces = clazz.getInterfaces();
		for (Class intf : interfaces) {
			Method method = findMethod(intf, name, parameterTypes);
			if (method != null) {
				return method;
			}
		}

		try {
			if (Messenger.S_DEBUG) {
				Log.d("Messenger", "Utils.methodOf: " + clazz + "." + name + "(" + Arrays.toString(parameterTypes) + "), " + Arrays.toString(clazz.getDeclaredMethods()));
			}
			Method method = clazz.getDeclaredMethod(name, parameterTypes);
			// Made accessible so that a non-public method found on the class can be invoked later.
			method.setAccessible(true);
			return method;
		} catch (NoSuchMethodException e) {
			return findMethod(clazz.getSuperclass(), name, parameterTypes);
		}
	}

	public static Class[] loadClasses(String[] typeArray) {
		// Null or empty input gives null, which getDeclaredMethod treats as an empty parameter
		// list.
		if (typeArray == null || typeArray.length == 0) {
			return null;
		}
		Class[] parameterTypes = new Class[typeArray.length];
		try {
			for (int i = 0; i < parameterTypes.length; i++) {
				parameterTypes[i] = primitiveClass(typeArray[i]);
				if (parameterTypes[i] == null) {
					parameterTypes[i] = Class.forName(typeArray[i], false, classLoader);
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return parameterTypes;
	}

	public static String[] getParamNames(Method method) {
		Annotation[][] annotations = method.getParameterAnnotations();
		// A parameter without @ParamName leaves a null entry at its index.
		String[] paramNames = new String[annotations.length];
		for (int i = 0; i < paramNames.length; i++) {
			for (Annotation annotation : annotations[i]) {
				if (annotation instanceof ParamName) {
					paramNames[i] = ((ParamName) annotation).value();
					break;
				}
			}
		}
		return paramNames;
	}
}
