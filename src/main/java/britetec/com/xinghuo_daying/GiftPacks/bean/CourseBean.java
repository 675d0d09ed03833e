/*
 * Serializable course record made of plain fields with getters and setters: identifiers, name,
 * image and time strings, prices, catalog and sale counts, and a course-type code. No accessor
 * checks or derives anything.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing the fields
 * therefore stops instances serialized before the change from being read back.
 */
public class CourseBean  implements Serializable {
    private int catalog_number;
    /**
     * The three prices are doubles stored exactly as given, with no rounding here.
     */
    private double current_price;
    private double gift_book_price;
    private String id;
    /**
     * End and live times are strings in whatever format the caller supplies, and nothing here
     * parses them.
     */
    private String nc_end_time;
    private String nc_img;
    private String nc_live_time;
    private String nc_name;
    /** 直播课—1，一对多课—2 */
    private int nc_type;
    private double original_price;
    private int sale_number;

    public int getCatalog_number() {
        return catalog_number;
    }

    public void setCatalog_number(int catalog_number) {
        this.catalog_number = catalog_number;
    }

    public double getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(double current_price) {
        this.current_price = current_price;
    }

    public double getGift_book_price() {
        return gift_book_price;
    }

    public void setGift_book_price(double gift_book_price) {
        this.gift_book_price = gift_book_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNc_end_time() {
        return nc_end_time;
    }

    public void setNc_end_time(String nc_end_time) {
        this.nc_end_time = nc_end_time;
    }

    public String getNc_img() {
        return nc_img;
    }

    public void setNc_img(String nc_img) {
        this.nc_img = nc_img;
    }

    public String getNc_live_time() {
        return nc_live_time;
    }

    public void setNc_live_time(String nc_live_time) {
        this.nc_live_time = nc_live_time;
    }

    public String getNc_name() {
        return nc_name;
    }

    public void setNc_name(String nc_name) {
        this.nc_name = nc_name;
    }

    public int getNc_type() {
        return nc_type;
    }

    public void setNc_type(int nc_type) {
        this.nc_type = nc_type;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getSale_number() {
        return sale_number;
    }

    public void setSale_number(int sale_number) {
        this.sale_number = sale_number;
    }
}
