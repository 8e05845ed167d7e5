/*
 * Provides helpers for ReflectiveHasher. One decrypts a blob into a string, one looks up a
 * declared method and makes it callable, and a checked exception type reports reflective failures.
 */
package com.baidu.cesium.hash;

import com.baidu.cesium.crypto.cipher.CipherUtils;
import com.baidu.cesium.crypto.cipher.KeyProvider;

import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class StringCipher
{
    public static String decryptString(byte[] blob) throws InvalidAlgorithmParameterException, InvalidKeyException,
        BadPaddingException, IllegalBlockSizeException
    {
        byte[] key = KeyProvider.getKey();
        // The provider's key is passed as both of the first two arguments of decrypt.
        byte[] data = CipherUtils.decrypt(key, key, blob);

        // Bytes become text using the platform default charset.
        return new String(data);
    }

    public static Method findMethod(Class<?> klass, String name, Class<?>[] param) throws NoSuchMethodException
    {
        Method method = klass.getDeclaredMethod(name, param);
        // Making the method accessible lets invoke reach non-public methods.
        method.setAccessible(true);

        return method;
    }

    public static class CipherException extends Exception
    {
        public CipherException(String msg)
        {
            super(msg);
        }

        public CipherException(String msg, Throwable e)
        {
            super(msg, e);
        }

        public CipherException(Throwable e)
        {
            super(e);
        }
    }
}
