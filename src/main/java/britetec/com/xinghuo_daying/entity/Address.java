/*
 * Holds a postal address as strings: the recipient's real name, a phone number, province, city and
 * area with their ids, and the street detail. There are only getters and no constructor, so the
 * fields can be filled only by reflection or deserialization and stay null otherwise.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Address implements Serializable {
    private String area;
    private String areaId;
    private String city;
    private String cityId;
    private String detailAddress;
    private String phone;
    private String province;
    private String provinceId;
    private String realName;

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRealName() {
        return realName;
    }

}
