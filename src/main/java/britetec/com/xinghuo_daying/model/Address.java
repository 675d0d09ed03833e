/*
 * Holds one shipping address and exposes it to Android data binding. The plain getters return raw
 * fields, while the *Str getters put a Chinese label in front for display. Only setDistrictCn and
 * setIsDefault raise change notifications. Each fires the raw field's id plus the ids of the
 * derived properties that read it, so a bound view refreshes both.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description: 地址实体类
 */
public class Address extends BaseObservable implements Serializable {

    private String id;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String districtCn;
    private String mobile;
    private String receiver;
    /**
     * Gson reads the value from either a "zipCode" or a "zipcode" key, and writes it back under
     * "zipCode".
     */
    @SerializedName(value = "zipCode", alternate = "zipcode")
    private String zipCode;
    /**
     * Default flag kept as an int: exactly 1 marks the default address, and any other value,
     * including the initial 0, counts as not default.
     */
    private int isDefault;
    private String detailAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    @Bindable
    public String getDistrictCn() {
        return districtCn;
    }

    @Bindable
    public String getDistrictCnStr() {
        // Built fresh on every call; a null districtCn gives the label followed by "null".
        return "详细地址：" + districtCn;
    }

    public void setDistrictCn(String districtCn) {
        this.districtCn = districtCn;
        // data binding ids of districtCn and districtCnStr
        notifyPropertyChanged(144);
        notifyPropertyChanged(139);
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileStr() {
        return "联系电话：" + mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverStr() {
        return "收 货 人：" + receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Bindable
    public int getIsDefault() {
        return isDefault;
    }

    @Bindable
    public boolean isDefaultBoolean() {
        return isDefault == 1;
    }

    @Bindable
    public String getDefaultStr() {
        // Example: isDefault 1 shows "默认地址", while 0 or 2 shows the prompt "设为默认地址".
        return isDefault == 1 ? "默认地址" : "设为默认地址";
    }

    /**
     * The ids are literal numbers rather than generated binding constants, so check them again
     * whenever bindable properties change.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
        // data binding ids of isDefault, defaultBoolean and defaultStr
        notifyPropertyChanged(244);
        notifyPropertyChanged(27);
        notifyPropertyChanged(22);
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * Unlike the other *Str getters, adds no label and returns the same value as getDetailAddress.
     */
    public String getDetailAddressStr() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
