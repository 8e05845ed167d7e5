/*
 * Produces MD5 hex digests, either of a file's content through the framework helper or of a string
 * computed here.
 */
package com.baidu.rap.infrastructure.utils;

import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 获取文件的MD5值，文件不存在时返回null
     * 
     * @return 对应的MD5值
     */
    public static String getFileHash(String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        
        // A missing path yields null instead of reaching the hashing helper.
        if (!TextUtils.isEmpty(file) && !new File(file).exists()) {
            return null;
        }
        
        // Because md5 starts empty, the framework's fileMd5 is always called. An empty result from
        // it also becomes null.
        String md5 = "";
        
        if (TextUtils.isEmpty(md5)) {
            md5 = com.baidu.hao123.framework.handler.Md5Utils.fileMd5(file);
        }
        
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        
        return md5;
    }
    
    public static String md5(String source) {
        
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        
        MessageDigest alga;
        try {
            alga = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // 每个字符只取低8位
        char[] chars = source.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        byte[] digesta = alga.digest(bytes);
        StringBuffer hexstr = new StringBuffer();
        String shastr = null;
        for (int i = 0; i < digesta.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 prints "ff" rather than
            // "ffffffff".
            shastr = Integer.toHexString(digesta[i] & 0xFF);
            // Pads single-digit bytes, so 0x0a becomes "0a" and the output stays at 32 lowercase
            // hex characters.
            if (shastr.length() < 2) {
                hexstr.append(0);
            }
            hexstr.append(shastr);
        }
        return hexstr.toString();
       
    }
}
