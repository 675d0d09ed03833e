/*
 * Holds one province: its code, name, the FID value and a list of City entries, all set together
 * through the only constructor, since there is no no-argument one. getPickerViewText returns NAME
 * alone.
 */
package britetec.com.xinghuo_daying.entity;

import java.util.List;

public class Province {

    private String CODE;
    private String NAME;
    private String FID;
    private List<City> caList;

    /**
     * Leaves caList out, so printing a province never walks its cities.
     */
    @Override
    public String toString() {
        return "Province{" +
                "CODE='" + CODE + '\'' +
                ", NAME='" + NAME + '\'' +
                ", FID='" + FID + '\'' +
                '}';
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public Province(String CODE, String NAME, String FID, List<City> caList) {
        this.CODE = CODE;
        this.NAME = NAME;
        this.FID = FID;
        this.caList = caList;

    }

    public List<City> getCaList() {
        return caList;
    }


    /**
     * Same value as getNAME.
     */
    public String getPickerViewText() {
        return this.NAME;
    }


    public void setCaList(List<City> caList) {
        this.caList = caList;
    }
}
