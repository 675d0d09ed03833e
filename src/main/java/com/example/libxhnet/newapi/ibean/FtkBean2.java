package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Dictionary entry (type, grade, year or paper of the exercise home): id and name.
 */
public class FtkBean2 implements Serializable {

    private String id;
    private String name;

    public FtkBean2() {
    }

    public FtkBean2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** An entry built in the app; the third value (always "" so far) is not kept. */
    public FtkBean2(String id, String name, String extra) {
        this.id = id;
        this.name = name;
    }

    /** 总数（如练习总题数） */
    private String field2;
    /** 已完成数 */
    private String field3;

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
