/*
 * Turns a sentence into IntervalWord objects that pair a word's text with its start and end
 * offsets (end exclusive), in the form UnderlineTextView draws. getAllIntervalWords and
 * findIntervalWords split the sentence into letter runs the same way WordPositionFinder does,
 * returning all runs or only those equal to a given word. getIntervalWordsFromCorrectSequence
 * instead finds each comma-separated entry as plain text after the previous match, through
 * findExactWordPosition, so an entry may contain punctuation. addSpacesAroundWord pads a range
 * with spaces, which shifts every offset after its start.
 */
package com.pelvivel.appcommon.tagtext2;

import com.example.libxhnet.newapi.ibean.IntervalWord;

import java.util.ArrayList;
import java.util.List;

public class WordPositionUtils {


    /**
     * 获取字符串中所有的IntervalWord接口对象
     * 
     * @param sentence 要处理的字符串
     * @return IntervalWord接口对象列表，包含所有单词及其位置信息
     */
    public static List<IntervalWord> getAllIntervalWords(String sentence) {
        List<IntervalWord> intervalWords = new ArrayList<>();
        
        if (sentence == null || sentence.isEmpty()) {
            return intervalWords;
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
                    // The stored text is the run as written; "a b." yields ("a",0,1) and
                    // ("b",2,3).
                    intervalWords.add(new IntervalWord(currentWord, start, i));
                    start = -1;
                }
            }
        }
        
        // 处理字符串末尾可能存在的单词
        if (start != -1) {
            String currentWord = sentence.substring(start, sentenceLength);
            intervalWords.add(new IntervalWord(currentWord, start, sentenceLength));
        }
        
        return intervalWords;
    }
    

    /*
    * 查找字符串中指定单词出现的所有位置接口，区分大小写
    *
    * @param sentence 要搜索的字符串
    * @param word 要查找的单词
    * @return 匹配的单词位置接口列表，如果没有找到则返回空列表
    */
    public static List<IntervalWord> findIntervalWords(String sentence, String word) {
        return findIntervalWords(sentence, word, false);
    }

    /**
     * 查找字符串中指定单词出现的所有位置接口
     * 
     * @param sentence 要搜索的字符串
     * @param word 要查找的单词
     * @param ignoreCase 是否忽略大小写
     * @return 匹配的单词位置接口列表，如果没有找到则返回空列表
     */
    public static List<IntervalWord> findIntervalWords(String sentence, String word, boolean ignoreCase) {
        List<IntervalWord> intervalWords = new ArrayList<>();
        
        if (sentence == null || sentence.isEmpty() || word == null || word.isEmpty()) {
            return intervalWords;
        }
        
        int sentenceLength = sentence.length();
        int start = -1;
        // The target is lower-cased once here, and each run is lower-cased at the comparison, so a
        // single equals covers both modes.
        String searchWord = ignoreCase ? word.toLowerCase() : word;
        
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
                    String compareWord = ignoreCase ? currentWord.toLowerCase() : currentWord;
                    
                    if (compareWord.equals(searchWord)) {
                        // 如果忽略大小写，使用小写形式，否则使用原始单词
                        String wordContent = ignoreCase ? currentWord.toLowerCase() : currentWord;
                        intervalWords.add(new IntervalWord(wordContent, start, i));
                    }
                    start = -1;
                }
            }
        }
        
        // 处理字符串末尾可能存在的单词
        if (start != -1) {
            String currentWord = sentence.substring(start, sentenceLength);
            String compareWord = ignoreCase ? currentWord.toLowerCase() : currentWord;
            
            if (compareWord.equals(searchWord)) {
                // 如果忽略大小写，使用小写形式，否则使用原始单词
                String wordContent = ignoreCase ? currentWord.toLowerCase() : currentWord;
                intervalWords.add(new IntervalWord(wordContent, start, sentenceLength));
            }
        }
        
        return intervalWords;
    }

    /**
     * 根据逗号分割的正确单词顺序从原句中找出对应的单词范围，生成IntervalWord接口列表
     * 要求：每个单词都必须在原句中找到
     *
     * @param sentence 原句字符串
     * @param correctSequence 逗号分割的正确单词顺序字符串
     * @return 单词范围接口列表
     * @throws IllegalArgumentException 当正确顺序中的单词在原句中找不到时抛出异常
     */
    public static List<IntervalWord> getIntervalWordsFromCorrectSequence(String sentence, String correctSequence) {
        if (correctSequence == null || correctSequence.trim().isEmpty()) {
            return new ArrayList<>();
        }
        
        // 分割逗号分离的单词
        String[] correctWords = correctSequence.trim().split(",");
        List<IntervalWord> intervalWords = new ArrayList<>();
        
        // 记录当前搜索位置，确保单词按顺序出现
        int currentSearchPosition = 0;
        int sentenceLength = sentence.length();
        
        // The search resumes at the previous match's end, so repeated entries map to successive
        // occurrences: "the,the" on "the cat the dog" gives [0,3) and [8,11).
        for (String wordStr : correctWords) {
            if (wordStr == null || wordStr.trim().isEmpty()) {
                continue;
            }
            
            String correctWord = wordStr.trim();
            
            // 从当前搜索位置开始查找单词
            int[] wordPosition = findExactWordPosition(sentence, correctWord, currentSearchPosition);
            
            if (wordPosition == null) {
                throw new IllegalArgumentException("无法在原句中找到单词: " + correctWord + "（从位置" + currentSearchPosition + "开始查找）");
            }
            
            // 添加找到的单词到结果列表
            intervalWords.add(new IntervalWord(correctWord, wordPosition[0], wordPosition[1]));
            
            // 更新搜索位置为当前单词的结束位置
            currentSearchPosition = wordPosition[1];
            
            // 如果已经到达句子末尾，提前结束
            if (currentSearchPosition >= sentenceLength) {
                break;
            }
        }
        
        return intervalWords;
    }
    
    /**
     * 在指定起始位置查找精确单词的位置
     *
     * @param sentence 原句
     * @param word 要查找的单词
     * @param startPosition 开始搜索的位置
     * @return 单词的起始和结束位置数组 [start, end]，如果未找到则返回null
     */
    private static int[] findExactWordPosition(String sentence, String word, int startPosition) {
        // The word must be non-empty, because charAt(0) below reads its first character;
        // getIntervalWordsFromCorrectSequence passes only trimmed, non-blank entries.
        if (sentence == null || word == null || startPosition < 0 || startPosition >= sentence.length()) {
            return null;
        }
        
        final int wordLength = word.length();
        final int sentenceLength = sentence.length();
        
        // 如果剩余长度不足以包含单词，直接返回null
        if (sentenceLength - startPosition < wordLength) {
            return null;
        }
        
        // 使用第一个字符作为快速过滤器
        final char firstChar = word.charAt(0);
        
        // Left-to-right scan in which the first hit that passes the boundary checks wins. For
        // "cat" in "concat cat" from 0, the match at 3 is rejected because 'n' precedes it, and
        // [7,10) is returned.
        for (int i = startPosition; i <= sentenceLength - wordLength; i++) {
            // 首先检查第一个字符是否匹配，这是一个快速过滤
            if (sentence.charAt(i) != firstChar) {
                continue;
            }
            
            // 第一个字符匹配后，检查整个单词是否匹配
            boolean matches = true;
            for (int j = 0; j < wordLength; j++) {
                if (sentence.charAt(i + j) != word.charAt(j)) {
                    matches = false;
                    break;
                }
            }
            
            // 单词首尾为字母时，要求其前后不是字母，避免匹配到更长单词的内部
            boolean startOk = i == 0 || !Character.isLetter(firstChar) || !Character.isLetter(sentence.charAt(i - 1));
            boolean endOk = i + wordLength == sentenceLength || !Character.isLetter(word.charAt(wordLength - 1))
                    || !Character.isLetter(sentence.charAt(i + wordLength));
            if (matches && startOk && endOk) {
                return new int[]{i, i + wordLength};
            }
        }
        
        return null;
    }
    
    /**
     * 在指定单词的前后分别添加一个空格
     * 
     * @param sentence 原始句子
     * @param start 单词开始位置
     * @param end 单词结束位置
     * @return 处理后的句子
     */
    public static String addSpacesAroundWord(String sentence, int start, int end) {
        if (sentence == null || sentence.isEmpty() || start < 0 || end > sentence.length() || start >= end) {
            return sentence;
        }
        
        // "abcdef" with start 2 and end 4 becomes "ab cdef" after the first insert, and the second
        // insert at 5 gives "ab cd ef".
        StringBuilder result = new StringBuilder(sentence);
        
        // 在单词前添加空格
        result.insert(start, " ");
        
        // 在单词后添加空格（需要考虑前面已经插入了一个空格）
        result.insert(end + 1, " ");
        
        return result.toString();
    }
}
