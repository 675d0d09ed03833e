/*
 * Holds a city's code and name with its list of Area entries; the list is null, not empty, when
 * absent.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class City implements Serializable {
    private java.util.List<Area> areaList;
    private String cODE;
    private String nAME;

    public java.util.List<Area> getAreaList() {
        return areaList;
    }

    public String getCODE() {
        return cODE;
    }

    public String getNAME() {
        return nAME;
    }

}
