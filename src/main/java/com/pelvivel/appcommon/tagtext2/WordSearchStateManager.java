/*
 * Returns successive batches of substring matches of a word and remembers where the last batch
 * ended, so the next call resumes there. The offset lives in a static map keyed only by the
 * trimmed word, so every caller and every text shares it; resetWordState clears it so a search can
 * start again from 0.
 */
package com.pelvivel.appcommon.tagtext2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordSearchStateManager {
    // 存储每个单词的当前查找状态
    private static final Map<String, Integer> searchStates = new HashMap<>();
    /**
     * 级联查找方法：每次调用返回从上次查找结束位置之后的所有匹配项
     * @param text 原始文本
     * @param word 目标单词
     * @return List<Interval> 单词单次调用时的位置列表，如果查找结束则返回空列表
     */
    public static List<Interval> findNextPositions(String text, String word) {
        word = word.trim();
        List<Interval> intervals = new ArrayList<>();
        if(TextUtils.isEmpty(word)){
            return intervals;
        }
        
        // 获取当前单词的查找状态，如果没有则从0开始
        int startIndex = searchStates.getOrDefault(word, 0);
        
        // 从上次结束位置开始依次查找
        while (startIndex <= text.length() - word.length()) {
            // indexOf also counts hits inside longer words, and resuming at each match's end skips
            // overlaps: "aaa" with "aa" gives only [0,2).
            int index = text.indexOf(word, startIndex);
            if (index == -1) break;
            
            int endIndex = index + word.length();
            intervals.add(new Interval(index, endIndex));
            
            // 下一次查找的起始位置
            startIndex = endIndex;
        }
        
        // 如果找到了匹配项，更新下次查找的起始位置
        if (!intervals.isEmpty()) {
            // 使用最后一个找到的单词的结束位置作为下次查找的起始位置
            int lastEndPos = intervals.get(intervals.size() - 1).end;
            // For "ab ab" and "ab", the first call returns [0,2) and [3,5) and stores 5; later
            // calls return an empty list until the word is reset.
            searchStates.put(word, lastEndPos);
        }
        
        return intervals;
    }
    
    /**
     * 重置某个单词的查找状态
     * @param word 要重置的单词
     */
    public static void resetWordState(String word) {
        word = word.trim();
        if(TextUtils.isEmpty(word)){
            return;
        }
        searchStates.remove(word);
    }
}
