/*
 * Two static string helpers: one URL-encodes text as UTF-8, the other tests a whole string against
 * a regular expression.
 */
package britetec.com.xinghuo_daying.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class StringUtil {



    /**
          *  将字符串编码成 UTF-8 码
         * @return
         */
        public static String getUTF8String ( String originalStr){
            String xmlUTF8 = "";
            StringBuffer sb = new StringBuffer();
            // A null originalStr is appended as the text "null" and encoded as such.
            sb.append(originalStr);
            try {
                // The bytes are decoded back with the default charset before URLEncoder encodes
                // them; for example, "a b" becomes "a+b".
                xmlUTF8 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
                System.out.println("utf-8 编码：" + xmlUTF8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return xmlUTF8;
        }

    /**
                * 正则匹配
               * @param regex
                *            正则表达式字符串
              * @param str
                *           要匹配的字符串
              * @return 如果str符合regex的正则表达式格式,返回true, 否则返回 false;
                */
          public static boolean isRegexMatch(String regex, String str) {
          Pattern pattern = Pattern.compile(regex);
          // matches() needs the whole string to fit, so \d+ rejects "12a". The pattern is
          // recompiled on each call.
          return pattern.matcher(str).matches();
        }


}
