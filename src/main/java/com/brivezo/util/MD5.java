/*
 * Two MD5 helpers, both returning the digest as 32 lowercase hex characters: two per byte, high
 * nibble first. They return null when MD5 is unavailable. getMD5 hashes raw bytes, and makeMd5
 * hashes a string's bytes.
 */
package com.brivezo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {  
  
    /** 
     * 计算byte数组的MD5 
     * @param btInput 输入的字节数组 
     * @return 返回MD5十六进制字符串. 
     */  
    public static String getMD5(byte[] btInput) {  
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',  
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String md5 = null;  
        try {  
            // MD5 Algorithm.  
             MessageDigest mdInst = MessageDigest.getInstance("MD5");  
             
          // Input bytes.  
             mdInst.update(btInput);  
             
          // Converts to byte array.  
             byte[] md = mdInst.digest();  
             
          // Converts to hex code.  
             char str[] = new char[16 * 2];  
             int k = 0;  
             // An MD5 digest is always 16 bytes, so the 32-char array is filled exactly.
             for (int i = 0; i < 16; i++) {  
                 byte byte0 = md[i];  
                 // The byte is sign-extended to int, so the shifted value is masked. Byte 0xAB
                 // becomes 0xFFFFFFAB; >>> 4 and then & 0xf gives 0xA, written as 'a', and the
                 // next line writes 'b'.
                 str[k++] = hexDigits[byte0 >>> 4 & 0xf];  
                 str[k++] = hexDigits[byte0 & 0xf];  
             } 
             
          // Return the string.  
             md5 = new String(str);  
           } catch (Exception e) {  
              // Any exception during hashing is printed and null is returned.
              e.printStackTrace(); 
            }   
           return md5;  
    }
    
    public static String makeMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset. A null text throws NullPointerException
            // here, which this method does not catch.
            byte[] data = text.getBytes();
            digest.update(data);
            byte digestBytes[] = digest.digest();
            int len = digestBytes.length;
            StringBuilder buf = new StringBuilder(len << 1);
            // 把数组每一字节换成16进制连成md5字符串
            for (int i = 0; i < len; i++) {
                buf.append(Character
                        .forDigit((digestBytes[i] & 0xf0) >> 4, 16));
                buf.append(Character.forDigit(digestBytes[i] & 0x0f, 16));

            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
