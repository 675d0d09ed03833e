package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * One line of a word list: the word and two further texts (field1, field2).
 */
public class KynBean2 implements Serializable {
    private String word;
    private String field1;
    private String field2;

    public String getWord() {
        return word;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }
}
