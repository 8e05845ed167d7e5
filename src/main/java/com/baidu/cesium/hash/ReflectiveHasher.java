/*
 * Computes a 32-bit digest by calling methods of a class resolved at run time from decrypted
 * names. The nested ReflectiveDigest looks up the class and methods once per hasher, and each
 * digest call creates a fresh instance, feeds it the byte range and reads back a long.
 */
package com.baidu.cesium.hash;

import java.lang.reflect.Method;

final class ReflectiveHasher extends AbstractHasher
{
    public static final int ALGORITHM_ID = 8;

    private ReflectiveDigest digester;

    public ReflectiveHasher(int algorithmId, int variant)
    {
        this.mask = BitPacker.BIT_MASK;
        this.algorithmId = algorithmId;
        this.byteLength = 4;
        this.bitWidth = 32;
        this.variant = variant;
        digester = new ReflectiveDigest();
    }

    @Override
    public BitArray digest(final byte[] data, final int offset, int length)
    {
        // Any failure is swallowed and leaves this fallback with all 32 low bits set. This
        // includes a class or method that initialize could not resolve.
        long result = 0xffffffffL;

        try
        {
            Object instance = digester.createInstance();
            digester.update(instance, data, offset, length);
            result = digester.finish(instance);
        }
        catch (Exception e)
        {
          // ignore
        }

        return BitArray.valueOf(new long[] { result });
    }

    private static class ReflectiveDigest
    {
        private Method updateMethod;
        private Method digestMethod;
        private Class<?> type;

        private ReflectiveDigest()
        {
            initialize();
        }

        private long finish(Object instance) throws StringCipher.CipherException
        {
            try
            {
                // The cast needs the method to return long or Long; invoke boxes a primitive
                // result.
                return (Long) digestMethod.invoke(instance);
            }
            catch (Exception e)
            {
                throw new StringCipher.CipherException("");
            }
        }

        private void initialize()
        {
            // Object's class loader is the bootstrap loader, so only classes that loader can load
            // are found. Because initialize is true, the class's static initializer runs here.
            try
            {
                // the class and method names are stored encrypted
                type = Class.forName(StringCipher.decryptString(ByteBlobs.getBlobThree()),
                        true, Object.class.getClassLoader());

                String name1 = StringCipher.decryptString(ByteBlobs.getBlobFive());
                updateMethod = StringCipher.findMethod(type, name1, new Class<?>[] { byte[].class, int.class, int.class });

                name1 = StringCipher.decryptString(ByteBlobs.getBlobFour());
                // A null parameter array matches a method with no parameters. getDeclaredMethod
                // only sees methods the class declares itself, not inherited ones.
                digestMethod = StringCipher.findMethod(type, name1, null);
            }
            catch (Exception e)
            {
                // Failures are printed and leave the fields null, so later calls throw and digest
                // returns its fallback.
                e.printStackTrace();
            }
        }

        private void update(Object instance, byte[] data, int offset, int length) throws StringCipher.CipherException
        {
            try
            {
                updateMethod.invoke(instance, data, offset, length);
            }
            catch (Exception e)
            {
                throw new StringCipher.CipherException("");
            }
        }

        private Object createInstance() throws IllegalAccessException, InstantiationException
        {
            // Requires an accessible no-argument constructor on the loaded class.
            return type.newInstance();
        }
    }
}
