/*
 * Holds a user's chosen exam date, school and major id and name, as plain strings with getters and
 * setters.
 */
package britetec.com.xinghuo_daying.model;

public class PmEntity {
    private String kyDate;//科考日期
    private String kySchool;//科考学校
    private String kyProfessionId;//科考专业id
    private String kyProfessionName;//科考专业name

    /**
     * Sets every field to "" so a new instance never returns null from a getter until a setter is
     * given null.
     */
    public PmEntity() {
        kyDate="";
        kySchool="";
        kyProfessionId="";
        kyProfessionName="";
    }

    public String getKyDate() {
        return kyDate;
    }

    public void setKyDate(String kyDate) {
        this.kyDate = kyDate;
    }

    public String getKySchool() {
        return kySchool;
    }

    public void setKySchool(String kySchool) {
        this.kySchool = kySchool;
    }

    public String getKyProfessionId() {
        return kyProfessionId;
    }

    public void setKyProfessionId(String kyProfessionId) {
        this.kyProfessionId = kyProfessionId;
    }

    public String getKyProfessionName() {
        return kyProfessionName;
    }

    public void setKyProfessionName(String kyProfessionName) {
        this.kyProfessionName = kyProfessionName;
    }
}
