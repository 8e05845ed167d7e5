/*
 * Reflection helpers that turn off access checks. newInstance calls a declared constructor chosen
 * by its exact parameter types. The field getter and setter share findField, which searches the
 * object's class and then each superclass, stopping before Object. Every failure is printed and
 * becomes null or a no-op.
 */
package com.baidu.hao123.framework.handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ReflectUtils {
    public static Object newInstance(Class<?> c, Class<?>[] parameterTypes, Object[] params) {
        Object object = null;
        try {
            // getDeclaredConstructor also matches private constructors, but only those declared on
            // c itself.
            Constructor<?> constructor = c.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(params);
        } catch (Exception e) {
            e.printStackTrace();
            return object;
        }
    }

    public static void setFieldValue(Object object, String field, Object value) {
        Field target = findField(object, field);
        if (target != null) {
            target.setAccessible(true);
            try {
                target.set(object, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Object getFieldValue(Object object, String field) {
        Field target = findField(object, field);
        if (target == null) {
            return null;
        }
        target.setAccessible(true);
        try {
            return target.get(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Field findField(Object object, String field) {
        Class<?> objectClass = object.getClass();
        // getDeclaredField sees only one class's own fields, private ones included, so each miss
        // moves one level up the hierarchy.
        while (objectClass != Object.class) {
            try {
                return objectClass.getDeclaredField(field);
            } catch (Exception e) {
                objectClass = objectClass.getSuperclass();
            }
        }
        return null;
    }
}
