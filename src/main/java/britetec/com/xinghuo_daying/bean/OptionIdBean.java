/*
 * Holds a single optionId string in a Serializable bean with one getter and setter.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;

public class OptionIdBean implements Serializable {
    private String optionId;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
