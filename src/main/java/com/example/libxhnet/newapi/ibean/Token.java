/*
 * Holds a piece of text with its start and end offsets in public final fields that are set once by
 * the constructor. toString prints all three values.
 */
package com.example.libxhnet.newapi.ibean;

/**
 * 句子中的一段（单词或非单词）及其位置：start 含、end 不含。
 */
public class Token {
    public final String text;
    public final int start;
    public final int end;

    public Token(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "Token{text='" + text + "', start=" + start + ", end=" + end + "}";
    }
}
