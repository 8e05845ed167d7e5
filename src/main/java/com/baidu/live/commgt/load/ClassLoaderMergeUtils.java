/*
 * Merges several dex-based class loaders into the first one by reflection, so that the first
 * loader can see the classes and native libraries of all of them. mergeClassLoaders picks a path
 * by API level. Both paths read each loader's pathList object, join its dexElements in argument
 * order and collect its native library directories. They then write the combined values into the
 * first loader's pathList and return that loader. The pathList fields of the other loaders are
 * never written.
 */
package com.baidu.live.commgt.load;

import android.os.Build;

import com.baidu.rap.app.videoplay.screen.ReflectUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ClassLoader 合并
 */
public class ClassLoaderMergeUtils {

    private static final String TAG = "YYClassLoaderMergeUtils";

    /**
     * 合并多个 DexClassLoader
     */
    public static ClassLoader mergeClassLoaders(ClassLoader... classLoaders) {
        // Stays null when classLoaders is null or empty, or when a reflective read or write throws
        // IllegalAccessException, so callers get null in every such case.
        ClassLoader mergeClassLoader = null;
        if (classLoaders != null && classLoaders.length > 0) {
            try {
                // At API 22 and below, nativeLibraryDirectories is handled as an Object[] and
                // nativeLibraryPathElements is left alone; above 22 the directories are handled as
                // a List<File> and the path elements are merged too.
                if (Build.VERSION.SDK_INT <= 22) {
                    mergeClassLoader = mergeClassLoadersV22(classLoaders);
                } else {
                    mergeClassLoader = baseMergeClassLoaders(classLoaders);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return mergeClassLoader;
    }

    /**
     * Appends each loader's dex elements after those already collected, so loaders A and B with 2
     * and 3 elements give A's 2 followed by B's 3. Native library directories are added to one
     * list with repeats kept, while native library path elements are deduplicated by equals.
     */
    public static ClassLoader baseMergeClassLoaders(ClassLoader... classLoaders)
            throws IllegalAccessException {
        Object[] mergeDexPathListEles = null;
        Object[] mergeNativeLibDirEles = null;
        List<File> mergeNativeLibDirs = new ArrayList<File>();
        for (ClassLoader classLoader : classLoaders) {
            Object dexPathList = getDexPathList(classLoader);
            Object[] childDexPathListEles = getDexElements(dexPathList);
            // The first loader's array is used as it is; each later loader's elements are joined
            // into a new array.
            if (null == mergeDexPathListEles) {
                mergeDexPathListEles = childDexPathListEles;
            } else {
                mergeDexPathListEles = expandFieldArray(mergeDexPathListEles, childDexPathListEles);
            }
            Object childNativeLibDirs = getNativeLibraryDirectories(dexPathList);
            mergeNativeLibDirs.addAll((List<File>) childNativeLibDirs);

            Object[] childNativeLibDirEles = getNativeLibraryPathElements(dexPathList);
            if (null == mergeNativeLibDirEles) {
                mergeNativeLibDirEles = childNativeLibDirEles;
            } else {
                mergeNativeLibDirEles = deduplicateExpandFieldArray(mergeNativeLibDirEles, childNativeLibDirEles);
            }
        }
        // Needs at least one loader: with an empty array this index throws
        // ArrayIndexOutOfBoundsException.
        ClassLoader mainClassLoader = classLoaders[0];
        updateElementsAndNativeLibDirs(mainClassLoader, mergeDexPathListEles, mergeNativeLibDirs, mergeNativeLibDirEles);
        return mainClassLoader;
    }

    /**
     * Same merge as baseMergeClassLoaders, except that the directories are joined as arrays with
     * expandFieldArray, repeats kept, and no path elements are merged.
     */
    public static ClassLoader mergeClassLoadersV22(ClassLoader... classLoaders) throws IllegalAccessException {
        Object[] mergeDexPathListEles = null;
        Object[] mergeNativeLibDirs = null;
        for (ClassLoader t : classLoaders) {
            Object childPathList = getDexPathList(t);
            Object[] childDexPathListEles = getDexElements(childPathList);
            if (null == mergeDexPathListEles) {
                mergeDexPathListEles = childDexPathListEles;
            } else {
                mergeDexPathListEles = expandFieldArray(mergeDexPathListEles, childDexPathListEles);
            }
            Object[] childNativeLibDirs = (Object[]) getNativeLibraryDirectories(childPathList);
            if (null == mergeNativeLibDirs) {
                mergeNativeLibDirs = childNativeLibDirs;
            } else {
                mergeNativeLibDirs = expandFieldArray(mergeNativeLibDirs, childNativeLibDirs);
            }


        }
        ClassLoader mainClassLoader = classLoaders[0];
        updateElementsAndNativeLibDirsV22(mainClassLoader, mergeDexPathListEles, mergeNativeLibDirs);
        return mainClassLoader;
    }

    /**
     * Field.set throws IllegalArgumentException if an array's type does not fit the field, so the
     * merged arrays keep the component type of the first loader's arrays.
     */
    private static void updateElementsAndNativeLibDirsV22(ClassLoader mainclassLoader, Object[] mergeDexElements, Object[] nativeLibDirs)
            throws IllegalAccessException {
        Object pathList = getDexPathList(mainclassLoader);
        Field dexLibsField = ReflectUtils.getField(pathList.getClass(), "dexElements", true);
        dexLibsField.set(pathList, mergeDexElements);
        Field nativeLibDirsField = ReflectUtils.getField(pathList.getClass(), "nativeLibraryDirectories", true);
        nativeLibDirsField.set(pathList, nativeLibDirs);
    }

    /**
     * 把合并后的数组复制到classloader的dexElements中
     */
    private static void updateElementsAndNativeLibDirs(ClassLoader mainclassLoader, Object[] dexElemenets, List<File> nativeLibDirs, Object[] nativeLibDirEle)
            throws IllegalAccessException {
        // The fields are replaced one after another, so if a later set throws, the earlier fields
        // stay replaced.
        Object pathList = getDexPathList(mainclassLoader);
        Field dexLibsField = ReflectUtils.getField(pathList.getClass(), "dexElements", true);
        dexLibsField.set(pathList, dexElemenets);
        Field nativeLibDirsField = ReflectUtils.getField(pathList.getClass(), "nativeLibraryDirectories", true);
        nativeLibDirsField.set(pathList, nativeLibDirs);
        Field nativeLibDirEleField = ReflectUtils.getField(pathList.getClass(), "nativeLibraryPathElements", true);
        nativeLibDirEleField.set(pathList, nativeLibDirEle);
    }

    private static Object getDexPathList(ClassLoader classLoader) throws IllegalAccessException {
        // The field is looked up on BaseDexClassLoader itself, so subclasses of it are read
        // through the same field.
        Field f = ReflectUtils.getField(BaseDexClassLoader.class, "pathList", true);
        Object dexPathList = f.get(classLoader);
        return dexPathList;
    }

    private static Object[] getDexElements(Object pathList)
            throws IllegalAccessException {
        Field f = ReflectUtils.getField(pathList.getClass(), "dexElements", true);
        Object[] objects = (Object[]) f.get(pathList);
        return objects;
    }

    private static Object getNativeLibraryDirectories(Object pathList)
            throws IllegalAccessException {
        // Returned as Object because the callers cast it differently by API level, to Object[] or
        // to List<File>.
        Field f = ReflectUtils.getField(pathList.getClass(), "nativeLibraryDirectories", true);
        Object nativeLibraryDirectories = f.get(pathList);
        return nativeLibraryDirectories;
    }

    private static Object[] getNativeLibraryPathElements(Object pathList)
            throws IllegalAccessException {
        Field f = ReflectUtils.getField(pathList.getClass(), "nativeLibraryPathElements", true);
        Object[] objects = (Object[]) f.get(pathList);
        return objects;
    }

    /**
     * 基于反射 扩展 field 字段的数组
     */
    private static Object[] expandFieldArray(Object[] expandArray, Object[] extendArray) throws IllegalArgumentException {
        // Uses the first array's component type, so the result can be stored back into the same
        // field; lengths 2 and 3 give a 5-slot array with expandArray first.
        Object[] temp = (Object[]) Array.newInstance(expandArray.getClass().getComponentType(),
                expandArray.length + extendArray.length);
        System.arraycopy(expandArray, 0, temp, 0, expandArray.length);
        System.arraycopy(extendArray, 0, temp, expandArray.length, extendArray.length);
        return temp;
    }

    /**
     * 扩展数组并去除重复的元素
     */
    private static Object[] deduplicateExpandFieldArray(Object[] expandArray, Object[] extendArray)
            throws IllegalArgumentException {
        // Keeps every element of expandArray, repeats included, and adds an element of extendArray
        // only if no equal one is present yet; [a, b] with [b, c] gives [a, b, c].
        List<Object> temp = new ArrayList<Object>(Arrays.asList(expandArray));
        for (Object ext : extendArray) {
            if (!temp.contains(ext)) {
                temp.add(ext);
            }
        }
        Object[] result =
                (Object[]) Array.newInstance(expandArray.getClass().getComponentType(),
                        temp.size());

        for (int i = 0; i < result.length; i++) {
            result[i] = temp.get(i);
        }
        return result;
    }

}
