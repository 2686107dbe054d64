/*
 * Reflection helpers for reaching members of classes loaded by a given class loader. findField and
 * findMethod walk up the superclass chain, stop before Object and make what they find accessible.
 * The by-name entry points load the class, look up the member and return null rather than throwing
 * on most failures.
 */
package accountx;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static Object[] EMPTY_ARGS = new Object[0];

    /**
     * Returns null when no method matches or when the invocation throws a checked reflection
     * exception. A null args array is replaced with an empty one.
     */
    public static Object invokeMethod(Class clazz, Object receiver, String name, Class<?>[] types, Object... args) {
        Method method = findMethod(clazz, name, types);
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args == null ? EMPTY_ARGS : args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getFieldValue(ClassLoader loader, String className, Object receiver, String fieldName) {
        try {
            // Any failure ends in null. This covers a missing class, a missing field (findField
            // returns null, so field.get throws) and a wrong receiver.
            Field field = findField(loader.loadClass(className), fieldName);
            return field.get(receiver);
        } catch (Exception e) {
        }
        return null;
    }

    public static Object invokeMethodByName(ClassLoader loader, String className, Object receiver, String methodName, Class<?>[] types, Object... args) {
        Object result = null;
        try {
            result = invokeMethod(loader.loadClass(className), receiver, methodName, types, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the loader-based helpers, this resolves the class with Class.forName. It looks only
     * at methods declared on that class, not on its superclasses, and any exception yields null.
     */
    public static Object invokeStaticByName(String className, String methodName, Class<?>[] types, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz != null) {
                Method method = clazz.getDeclaredMethod(methodName, types);
                if (method != null) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Field findField(Class clazz, String fieldName) {
        // Stopping at Object ends the recursion, so members declared on Object itself are never
        // found.
        if (clazz == null || clazz == Object.class || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            Field f = clazz.getDeclaredField(fieldName);
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            return f;
        } catch (NoSuchFieldException e) {

        }
        return findField(clazz.getSuperclass(), fieldName);
    }

    public static Method findMethod(Class clazz, String name, Class... parameterTypes) {
        if (clazz == null || clazz == Object.class || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
        }
        // When the method is not declared here, the search moves to the superclass with the same
        // exact parameter types.
        return findMethod(clazz.getSuperclass(), name, parameterTypes);
    }
}
