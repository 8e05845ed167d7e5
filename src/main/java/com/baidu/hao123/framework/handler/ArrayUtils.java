package com.baidu.hao123.framework.handler;

import java.lang.reflect.Array;

public class ArrayUtils {
	/**
	 * 向array数组头添加一个元素element
	 * @param componentType
	 * @param array
	 * @param element
	 * @return 新的array
	 */
	public static Object prependToArray(Class componentType, Object[] array, Object element) {
		// array must not be null. The result is one longer: element at 0 and the originals shifted
		// by one, e.g. [b, c] with a gives [a, b, c]. componentType must accept element and every
		// original, or Array.set throws.
		Object arrayExt = Array.newInstance(componentType, array.length + 1);
		Array.set(arrayExt, 0, element);
		for (int i = 1; i < array.length +1; i++) {
			Array.set(arrayExt, i, array[i-1]);
		}
		return arrayExt;
	}

    /**
     * Check if an array contains the specified element.
     * <p>
     * It will always return false if the specified array is null.
     *
     * @param array to check
     * @param element to look for in the array.
     * @return true if the element was found.
     */
    public static <T> boolean contains(final T[] array, final T element) {
        return indexOf(array, element) != -1;
    }

    /**
     * Find the index of the given element in the array.
     * <p>
     * It will return -1 if the array is null, or if the specified
     * element cannot be found in the array.
     *
     * @param target   The target array.
     * @param elem The element to look for.
     * @return The index for it, or -1 in any of the mentioned conditions.
     */
    public static <T> int indexOf(final T[] target, final T elem) {
        // A null array counts as containing nothing, not even a null element.
        if (target == null) {
            return -1;
        }

        for (int i = 0; i < target.length; i++) {
            if (equalsNullSafe(target[i], elem)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Test if two objects are equal (for example the same string or the same
     * object, but null safe.
     *
     * @param obj1 The first elem to compare.
     * @param obj2 The second elem to compare.
     * @return True if the two objects are equal.
     */
    private static boolean equalsNullSafe(final Object obj1,
                                          final Object obj2) {
        // Identity is checked first so two nulls match; equals is called only on a non-null obj1.
        return (obj1 == obj2) || ((obj1 != null) && obj1.equals(obj2));
    }
}
