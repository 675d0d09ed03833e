/*
 * A named section with a boxed Integer code. An unset code reads as null rather than 0, and
 * unboxing that null to int throws.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Section implements Serializable {
    private Integer code;
    private String name;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
