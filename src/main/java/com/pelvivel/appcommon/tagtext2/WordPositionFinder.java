/*
 * Finds where a word occurs as a whole word in a sentence and returns each hit as an Interval,
 * start inclusive and end exclusive. Both methods split the sentence into maximal runs of letters,
 * as judged by Character.isLetter, and compare each run with the word: one exactly, one ignoring
 * case. Digits, spaces and punctuation all end a run, so a word that holds any non-letter, such as
 * an apostrophe, can never match.
 */
package com.pelvivel.appcommon.tagtext2;

import java.util.ArrayList;
import java.util.List;

public class WordPositionFinder {

    /**
     * 在字符串中查找指定单词出现的开始下标和结束下标
     * 使用精确的字符匹配来确保返回正确的位置信息
     *
     * @param sentence 要搜索的字符串
     * @param word 要查找的单词
     * @return 匹配的单词位置接口列表，如果没有找到则返回空列表
     */
    public static List<Interval> findWordPositions(String sentence, String word) {
        List<Interval> positions = new ArrayList<>();
        
        if (sentence == null || sentence.isEmpty() || word == null || word.isEmpty()) {
            return positions;
        }
        
        int sentenceLength = sentence.length();
        // Index where the current letter run began, or -1 while the scan is between runs.
        int start = -1;
        
        // 遍历整个字符串，手动识别单词边界
        for (int i = 0; i < sentenceLength; i++) {
            char c = sentence.charAt(i);
            
            // 判断当前字符是否为单词字符（字母）
            boolean isWordChar = Character.isLetter(c);
            
            if (isWordChar) {
                // 当前是单词字符
                if (start == -1) {
                    // 开始一个新单词
                    start = i;
                }
            } else {
                // 当前是非单词字符
                if (start != -1) {
                    // 找到一个完整单词的结尾
                    String currentWord = sentence.substring(start, i);
                    // For "Hi, hi!" and "hi" the runs are [0,2) and [4,6); only [4,6) is an exact
                    // match, while the ignore-case method below returns both.
                    if (currentWord.equals(word)) {
                        positions.add(new Interval(start, i));
                    }
                    start = -1;
                }
            }
        }
        
        // 处理字符串末尾可能存在的单词
        if (start != -1) {
            // A run that reaches the end of the sentence has no closing non-letter, so it is
            // checked here with the sentence length as its end.
            String currentWord = sentence.substring(start, sentenceLength);
            if (currentWord.equals(word)) {
                positions.add(new Interval(start, sentenceLength));
            }
        }
        
        return positions;
    }
    
    /**
     * 忽略大小写的单词位置查找方法
     * 
     * @param sentence 要搜索的字符串
     * @param word 要查找的单词
     * @return 匹配的单词位置接口列表，如果没有找到则返回空列表
     */
    public static List<Interval> findWordPositionsIgnoreCase(String sentence, String word) {
        List<Interval> positions = new ArrayList<>();
        
        if (sentence == null || sentence.isEmpty() || word == null || word.isEmpty()) {
            return positions;
        }
        
        int sentenceLength = sentence.length();
        int start = -1;
        
        // 遍历整个字符串，手动识别单词边界
        for (int i = 0; i < sentenceLength; i++) {
            char c = sentence.charAt(i);
            
            // 判断当前字符是否为单词字符（字母）
            boolean isWordChar = Character.isLetter(c);
            
            if (isWordChar) {
                // 当前是单词字符
                if (start == -1) {
                    // 开始一个新单词
                    start = i;
                }
            } else {
                // 当前是非单词字符
                if (start != -1) {
                    // 找到一个完整单词的结尾
                    String currentWord = sentence.substring(start, i);
                    if (currentWord.equalsIgnoreCase(word)) {
                        positions.add(new Interval(start, i));
                    }
                    start = -1;
                }
            }
        }
        
        // 处理字符串末尾可能存在的单词
        if (start != -1) {
            String currentWord = sentence.substring(start, sentenceLength);
            if (currentWord.equalsIgnoreCase(word)) {
                positions.add(new Interval(start, sentenceLength));
            }
        }
        
        return positions;
    }
}
