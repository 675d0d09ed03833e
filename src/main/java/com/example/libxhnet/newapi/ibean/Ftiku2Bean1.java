/*
 * Holds one generic record: an id, four key fields (id1 to id4) and ten text slots, all strings.
 * The constructors fill only id and some text slots. id1 to id4 and txt7 to txt10 are never set by
 * any constructor and get values only through their setters.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 一条笔记/记录的通用数据：id（"-1" 为尚未保存）、id1~id4 为关联的 key，txt1~txt10 为各项文字。
 * The three-argument form keeps the id with the two texts shown in the list (txt3, txt4);
 * the seven-argument form keeps the id with txt1~txt6.
 */
public class Ftiku2Bean1 implements Serializable {
    /**
     * A String, so the unsaved check must use equals. A null id is a different case from "-1" and
     * needs its own handling.
     */
    private String id;
    private String id1;
    private String id2;
    private String id3;
    private String id4;
    private String txt1;
    private String txt2;
    private String txt3;
    private String txt4;
    private String txt5;
    private String txt6;
    private String txt7;
    private String txt8;
    private String txt9;
    private String txt10;

    public Ftiku2Bean1() {
    }

    /**
     * Every field except id, txt3 and txt4 stays null, so code that reads txt1, txt2 or txt5
     * onward must handle null.
     */
    public Ftiku2Bean1(String id, String txt3, String txt4) {
        this.id = id;
        this.txt3 = txt3;
        this.txt4 = txt4;
    }

    /**
     * The arguments fill txt1 to txt6 in order, while txt7 to txt10 and id1 to id4 stay null.
     */
    public Ftiku2Bean1(String id, String txt1, String txt2, String txt3, String txt4, String txt5, String txt6) {
        this.id = id;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txt5 = txt5;
        this.txt6 = txt6;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    /**
     * Returns the second key field, which is independent of id. Changing one does not change the
     * other.
     */
    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getId3() {
        return id3;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }

    public String getId4() {
        return id4;
    }

    public void setId4(String id4) {
        this.id4 = id4;
    }

    public String getTxt1() {
        return txt1;
    }

    public void setTxt1(String txt1) {
        this.txt1 = txt1;
    }

    public String getTxt2() {
        return txt2;
    }

    public void setTxt2(String txt2) {
        this.txt2 = txt2;
    }

    public String getTxt3() {
        return txt3;
    }

    public void setTxt3(String txt3) {
        this.txt3 = txt3;
    }

    public String getTxt4() {
        return txt4;
    }

    public void setTxt4(String txt4) {
        this.txt4 = txt4;
    }

    public String getTxt5() {
        return txt5;
    }

    public void setTxt5(String txt5) {
        this.txt5 = txt5;
    }

    public String getTxt6() {
        return txt6;
    }

    public void setTxt6(String txt6) {
        this.txt6 = txt6;
    }

    /**
     * txt7 to txt10 are reachable only through these accessors, because no constructor assigns
     * them.
     */
    public String getTxt7() {
        return txt7;
    }

    public void setTxt7(String txt7) {
        this.txt7 = txt7;
    }

    public String getTxt8() {
        return txt8;
    }

    public void setTxt8(String txt8) {
        this.txt8 = txt8;
    }

    public String getTxt9() {
        return txt9;
    }

    public void setTxt9(String txt9) {
        this.txt9 = txt9;
    }

    public String getTxt10() {
        return txt10;
    }

    public void setTxt10(String txt10) {
        this.txt10 = txt10;
    }
}
