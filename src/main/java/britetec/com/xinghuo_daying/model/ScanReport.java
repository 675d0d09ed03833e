/*
 * Per-question scan result comparing the right option with the user's option. The user's option is
 * set after construction.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ScanReport implements Serializable {
    public int index;
    public String rOption;
    public String uOption;
    public String type;

    public ScanReport(int index, String rOption, String type) {
        this.index = index;
        this.rOption = rOption;
        this.type = type;
    }

    /**
     * Throws if rOption is null; a null uOption just gives false. For example, a right option of
     * "A" with no user option counts as wrong.
     */
    public boolean getRight() {
        return rOption.equals(uOption);
    }
}
