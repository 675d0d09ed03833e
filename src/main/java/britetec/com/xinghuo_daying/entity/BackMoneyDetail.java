/*
 * Read-only record with address, fee, phone, reason, remark and time as strings, plus an int type.
 * The fields can be set only by reflection or deserialization, so absent strings are null and a
 * missing type reads as 0.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class BackMoneyDetail implements Serializable {
    private String address;
    private String fee;
    private String id;
    private String phone;
    private String reason;
    private String remark;
    private String time;
    private int type;

    public String getAddress() {
        return address;
    }

    public String getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

}
