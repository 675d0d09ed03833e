/*
 * A learning card's description and section code, the code held as a string; both are read-only
 * here.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class LearnCardInfroBean implements Serializable {
    private String description;
    private String sectionCode;

    public String getDescription() {
        return description;
    }

    public String getSectionCode() {
        return sectionCode;
    }

}
