/*
 * Minimal course entry holding only an id, an image string and a name, each with a plain getter
 * and setter; the main page's live entry uses this type.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class NetCourseBean {
    private String id;
    private String nc_img;
    private String nc_name;
    public void setNc_name(String nc_name) {
        this.nc_name = nc_name;
    }

    public String getNc_name() {
        return nc_name;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setNc_img(String nc_img) {
        this.nc_img = nc_img;
    }

    public String getNc_img() {
        return nc_img;
    }

    public String getId() {
        return id;
    }
}
