/*
 * Replaces emoji codes in text with scaled drawable images. Each regex match is lowercased and
 * looked up by name as a field of R.drawable, and the bitmap behind that resource id is set as an
 * ImageSpan over the matched characters. str2emoj supplies the code pattern, getExpressionString
 * compiles it case-insensitively and logs lookup errors, and getImgSize picks a square image size
 * from screen width.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import britetec.com.xinghuo_daying.R;

public class ExpressionUtil {
    /*
     * 对spanableString进行正则判断，如果符合要求，则以表情图片代替
     */
    public static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start, int imgSize) throws SecurityException,
            NoSuchFieldException, NumberFormatException, IllegalArgumentException,
            IllegalAccessException {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // 跳过起始位置之前的匹配
            if (matcher.start() < start) {
                continue;
            }
            // A code with no matching drawable throws NoSuchFieldException and ends the whole
            // pass; spans set before it stay in place.
            Field field = R.drawable.class.getDeclaredField(key.toLowerCase(Locale.ROOT));
            int resId = Integer.parseInt(field.get(null).toString()); // 通过上面匹配得到的字符串来生成图片资源id
            if (resId != 0) {
                int _imgSize  = imgSize;
                Bitmap tmp = BitmapFactory.decodeResource(context.getResources(), resId);
                Bitmap bitmap = Bitmap.createScaledBitmap(tmp, _imgSize, _imgSize, false);
                ImageSpan imageSpan = new ImageSpan(bitmap); // 通过图片资源id来得到bitmap，用一个ImageSpan来包装
                int end = matcher.start() + key.length(); // 计算该图片名字的长度，也就是要替换的字符串的长度
                spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 将该图片替换字符串中规定的位置中
                if (end < spannableString.length()) { // 如果整个字符串还未验证完，则继续。。
                    // Each call places one span and then recurses from that span's end, so
                    // recursion depth equals the number of images. For "a f003 f010" the first
                    // call covers 2 to 6, and the next call starts at 6.
                    dealExpression(context, spannableString, patten, end, _imgSize);
                }
                break;
            }
        }
    }

    public static SpannableString getExpressionString(Context context, String str,
                                                      String zhengze, int imgSize) {
        SpannableString spannableString = new SpannableString(str);
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE); // 通过传入的正则表达式来生成一个pattern
        try {
            dealExpression(context, spannableString, sinaPatten, 0, imgSize);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    public static SpannableString str2emoj (Context context, String str, int imgSize){
        // Matches four-character codes such as f000 to f099, f100 to f129, f130 and f131.
        String zhengze = "f0[0-9]{2}|f1[0,1,2][0-9]|f1[3][0,1]";
        return getExpressionString(context, str, zhengze, imgSize);
    }

    public static int getImgSize(Context context){
        int imgSize = 0;
        // Width buckets: up to 481 gives 50, up to 769 gives 80, up to 1081 gives 160, up to 1441
        // gives 190, and anything wider gives 210, so a 1080-wide screen gets 160.
        if(DeviceUtil.getDeviceWidth(context)<=481){
            imgSize = 50;
        }else if(DeviceUtil.getDeviceWidth(context)<=769){
            imgSize = 80;
        }else if(DeviceUtil.getDeviceWidth(context)<=1081){
            imgSize = 160;
        }else if(DeviceUtil.getDeviceWidth(context)<=1441){
            imgSize = 190;
        }else if(DeviceUtil.getDeviceWidth(context)>1441){
            imgSize = 210;
        }
        return imgSize;
    }
}
