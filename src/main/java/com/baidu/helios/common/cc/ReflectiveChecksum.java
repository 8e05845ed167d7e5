/*
 * Computes a 32-bit checksum by calling methods of a class found by name at run time, with the
 * class and method names produced by ReflectUtil.decode from Constants. The nested loader resolves
 * the class, a three-argument update method and a no-argument value method once, at construction.
 * Each update call then creates a fresh instance, feeds it the byte range and reads its value, so
 * no running state carries over between calls.
 */
package com.baidu.helios.common.cc;

import java.lang.reflect.Method;

final class ReflectiveChecksum extends AbstractChecksum {

    public static final int ID = 8;

    private ReflectionLoader loader;

    /**
     * The checksum is 32 bits and 4 bytes, and its initial value 4294967295 has all 32 bits set;
     * type and flags pass through unchanged.
     */
    public ReflectiveChecksum(int type, int flags) {
        this.initialValue = 4294967295L;
        this.byteLength = 4;
        this.bitLength = 32;
        this.type = type;
        this.flags = flags;

        this.loader = new ReflectionLoader();
    }

    @Override
    public ChecksumResult update(byte[] buffer, int offset, int length) {
        // If any reflective step throws, the method returns this value, the same as initialValue;
        // this includes lookups that left the class or methods null.
        long result = 4294967295L;
        try {
            Object target = loader.createInstance();
            loader.update(target, buffer, offset, length);
            result = loader.getValue(target);
        } catch (Exception ignore) {
        }
        return ChecksumResult.of(new long[]{result});
    }


    /**
     * A utility to reflection methods and load method instances.
     */
    private static class ReflectionLoader {
        private Class<?> targetClass;

        private Method updateMethod;

        private Method getValueMethod;

        private ReflectionLoader() {
            init();
        }

        private long getValue(Object instance) throws ReflectUtil.ReflectException {
            try {
                // The cast unboxes a Long, and any other return type ends up rethrown as
                // ReflectException.
                return (Long) getValueMethod.invoke(instance);
            } catch (Exception ex) {
                throw new ReflectUtil.ReflectException("");
            }
        }

        /**
         * Resolves the target class and its methods from encoded names.
         */
        private void init() {
            try {
                String realKey = ReflectUtil.decode(Constants.className());
                // Object's class loader is the bootstrap loader, so only classes visible to it are
                // found.
                this.targetClass = Class.forName(realKey, true, Object.class.getClassLoader());
                String realUpdateKey = ReflectUtil.decode(Constants.updateName());
                this.updateMethod = ReflectUtil.findMethod(targetClass, realUpdateKey,
                        new Class[]{byte[].class, int.class, int.class});
                String realGetValueKey = ReflectUtil.decode(Constants.valueName());
                this.getValueMethod = ReflectUtil.findMethod(targetClass, realGetValueKey, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void update(Object instance, byte[] buffer, int offset, int length)
                throws ReflectUtil.ReflectException {
            try {
                updateMethod.invoke(instance, buffer, offset, length);
            } catch (Exception ex) {
                throw new ReflectUtil.ReflectException("");
            }
        }

        private Object createInstance() throws IllegalAccessException, InstantiationException {
            return targetClass.newInstance();
        }
    }
}
