/*
 * A saved address as display strings: real name, district text, detail address, id and an isDef
 * flag. isDef is kept as a string, so callers compare text values, not booleans.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyAddress implements Serializable {
    private String detailAddress;
    private String districtCn;
    private String id;
    private String isDef;
    private String realname;

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrictCn() {
        return districtCn;
    }

    public String getId() {
        return id;
    }

    public String getIsDef() {
        return isDef;
    }

    public String getRealname() {
        return realname;
    }

}
