/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex, returning an empty string if
 * hashing fails.
 */
package britetec.com.xinghuo_daying.utils;

import java.security.MessageDigest;

public class MD5Utils {
    public static String getMD5String(String str){
        String md5str = "";
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            md5str = bytesToHex(digest.digest(str.getBytes("UTF-8")));
        }catch (Exception e){
            e.printStackTrace();
        }
        return md5str;
    }
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Bytes are signed, so -1 becomes 255 and prints as "ff". Values under 16 get a
            // leading zero, so 10 prints as "0a", which keeps the result at 32 characters.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toLowerCase();
    }
}
