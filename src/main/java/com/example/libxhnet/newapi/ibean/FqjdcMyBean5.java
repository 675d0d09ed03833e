/*
 * Wraps a single FqjdcMyBean4 word summary as wordNote, with one getter and setter; the field is
 * null until set.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdcMyBean5 implements Serializable{

    private static final long serialVersionUID = 1L;

    private FqjdcMyBean4 wordNote;

    public FqjdcMyBean4 getWordNote() {
        return wordNote;
    }

    public void setWordNote(FqjdcMyBean4 wordNote) {
        this.wordNote = wordNote;
    }

}
