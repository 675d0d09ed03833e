package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * The logged-in user of the earlier version, as the login reply's dataInfo gives it.
 * fActivation and sActivation are 1 once the CET-4 / CET-6 material is activated.
 */
public class User implements Serializable {
    private String id;
    private String nickName;
    private String mobile;
    private String icon;
    private String levelType;
    private int fActivation;
    private int sActivation;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLevelType() {
        return levelType;
    }

    public int getfActivation() {
        return fActivation;
    }

    public void setfActivation(int fActivation) {
        this.fActivation = fActivation;
    }

    public int getsActivation() {
        return sActivation;
    }

    public void setsActivation(int sActivation) {
        this.sActivation = sActivation;
    }
}
