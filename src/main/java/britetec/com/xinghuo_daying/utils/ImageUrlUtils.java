/*
 * Splits a comma-separated URL string into a fixed-size list; split drops trailing empty entries.
 */
package britetec.com.xinghuo_daying.utils;

import java.util.Arrays;
import java.util.List;

/**
 * ImageUrl帮助类
 */
public class ImageUrlUtils {
    public static List<String> formatImage(String url){
        String[] arrs = url.split(",");
        return Arrays.asList(arrs);
    }
}
