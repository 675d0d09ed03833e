/*
 * A delivery address keyed by id, with province, city and area ids, detail text, real name, phone
 * and an isDef string flag.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class ReceiveAddress implements Serializable {
    private String areaId;
    private String cityId;
    private String detailAddress;
    private String id;
    private String isDef;
    private String phone;
    private String provinceId;
    private String realName;

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getId() {
        return id;
    }

    public String getIsDef() {
        return isDef;
    }

    /**
     * isDef is the only field with a setter, so a caller can change the default mark on a loaded
     * address in place without rebuilding it; the value is stored as given, with no check.
     */
    public void setIsDef(String isDef) {
        this.isDef = isDef;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRealName() {
        return realName;
    }

}
