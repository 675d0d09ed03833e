/*
 * Holds a province's name and college count with the list of its colleges, for a list grouped by
 * province.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

/**
 * 省份学校数据
 */

public class ProvinceCollegesEntity {
    private String provinceName;
    /**
     * Count kept as a string, so it is shown as given and not checked against the size of
     * collegesEntities.
     */
    private String provinceCollegesNum;
    private List<CollegesEntity> collegesEntities;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCollegesNum() {
        return provinceCollegesNum;
    }

    public void setProvinceCollegesNum(String provinceCollegesNum) {
        this.provinceCollegesNum = provinceCollegesNum;
    }

    public List<CollegesEntity> getCollegesEntities() {
        return collegesEntities;
    }

    public void setCollegesEntities(List<CollegesEntity> collegesEntities) {
        this.collegesEntities = collegesEntities;
    }
}
