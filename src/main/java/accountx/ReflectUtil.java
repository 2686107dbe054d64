/*
 * Reflection helpers that find fields and methods by name and then read or invoke them. The search
 * walks from a class up through its superclasses, stops before Object, and makes the member
 * accessible. Misses and most failures return null instead of throwing, so null cannot distinguish
 * a missing member from a member that returned null.
 */
package accountx;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    private static Object[] EMPTY_ARGS = new Object[]{};

    /**
     * obj may be null for static methods, and a null args array is replaced by an empty one.
     * Exceptions from the target are printed and become null; an IllegalArgumentException from
     * mismatched arguments is not caught.
     */
    public static Object invokeMethod(Class clazz, Object obj, String methodName, Class<?>[] paramTypes, Object... args) {

        Method method = findMethod(clazz, methodName, paramTypes);
        if (method == null) {
            return null;
        }

        try {
            return method.invoke(obj, args == null ? EMPTY_ARGS : args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure gives null, including an unknown class or a missing field (findField returns
     * null, so field.get throws).
     */
    public static Object getFieldValue(ClassLoader loader, String className, Object obj, String fieldName) {
        try {
            Class clazz = loader.loadClass(className);
            Field field = findField(clazz, fieldName);
            return field.get(obj);
        } catch (Exception e) {
            return null;
        }

    }


    public static Object invokeMethodByName(ClassLoader loader, String className, Object obj, String methodName, Class<?>[] paramTypes, Object... args) {

        try {
            Class clazz = loader.loadClass(className);
            return invokeMethod(clazz, obj, methodName, paramTypes, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Field findField(Class clazz, String fieldName) {

        // Object itself is never searched, so a member declared only on Object, such as hashCode,
        // is found only where a subclass redeclares it.
        if (clazz == null || clazz == Object.class || TextUtils.isEmpty(fieldName)) {
            return null;
        }

        try {
            Field field = clazz.getDeclaredField(fieldName);
            if (!field.isAccessible()) field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return findField(clazz.getSuperclass(), fieldName);
        }

    }

    public static Method findMethod(Class clazz, String methodName, Class... parameterTypes) {

        if (clazz == null || clazz == Object.class || TextUtils.isEmpty(methodName)) {
            return null;
        }

        try {
            // getDeclaredMethod needs the exact parameter types. On a miss the search recurses
            // into the superclass, so the nearest declaration wins.
            Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return findMethod(clazz.getSuperclass(), methodName, parameterTypes);
        }

    }
}
