package com.pelvivel.appcommon.tagtext2;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringReplacer {
    /**
     * 将source中指定索引区间的word字符串替换为前后加空格的形式
     *
     * @param source 源字符串
     * @param word   需要替换的word字符串
     * @param start  word在source中的起始索引（包含）
     * @param end    word在source中的结束索引（不包含）
     * @return 替换后的字符串，若参数无效则返回原字符串
     */
    public static String replaceWordWithSpaces(String source, String word, int start, int end) {
        // 校验参数有效性
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(word)) {
            Log.e("StringReplacer", "Source or word is empty");
            return source;
        }

        // 校验索引范围
        if (start < 0 || end > source.length() || start >= end) {
            Log.e("StringReplacer", "Invalid start/end index: start=" + start + ", end=" + end);
            return source;
        }

        // 核心逻辑：替换指定位置的word
        // 注意：start和end是word本身的索引，替换时保留前后部分，仅修改[start, end)区间
        String prefix = source.substring(0, start); // word之前的部分
        String suffix = source.substring(end);     // word之后的部分
        // 新的word字符串：前后各加一个空格
        String newWord = " " + word + " ";
        // 验证指定区间的内容是否就是word
        if (!source.substring(start,end).equals(word)) {
            return source;
        }
        return prefix + newWord + suffix;
    }


    /**
     * 对目标字符串中独立出现的单词 word 进行前后加空格。
     * 但不针对包含 word 的其他单词。
     *
     * @param target 目标字符串
     * @param word   需要处理的单词
     * @return 处理后的字符串
     */
    public static String replaceIndependentWordWithSpaces(String target,String word) {
        // \b is defined by \w, so only whole-word matches get spaces. "cat catalog cat" with "cat"
        // becomes " cat  catalog  cat ".
        if (TextUtils.isEmpty(target)||TextUtils.isEmpty(word)) {
            return target;
        }

        // 构建正则表达式：
        /*\b这是一个边界匹配符，用来匹配一个单词的边界。
        它确保匹配的word不会是另一个单词的一部分。*/
        String regexPattern = "\\b" + Pattern.quote(word) + "\\b";

        // 使用正则表达式的 replaceAll 方法进行替换
        return target.replaceAll(regexPattern, Matcher.quoteReplacement(" " + word + " "));
    }

}
