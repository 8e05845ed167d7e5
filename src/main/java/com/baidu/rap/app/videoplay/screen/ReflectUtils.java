/*
 * Looks up a field declared directly on a class and returns it when it is public or, if
 * forceAccess is set, after making it accessible.
 */
package com.baidu.rap.app.videoplay.screen;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class ReflectUtils {
    /**
     * Returns null for a null class, an empty name, a non-public field without forceAccess, or any
     * lookup error, which is printed. Inherited fields are not found because only getDeclaredField
     * is used.
     */
    public static Field getField(final Class<?> clazz, final String fieldName, boolean forceAccess) {
        if ((clazz == null) || TextUtils.isEmpty(fieldName)) {
            return null;
        }

        try {
            final Field field = clazz.getDeclaredField(fieldName);
            if (isPublicMember(field)) {
                return field;
            }

            if (!forceAccess) {
                return null;
            } else {
                field.setAccessible(true);
                return field;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static boolean isPublicMember(final Member member) {
        return ((member != null) && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic());
    }
}
