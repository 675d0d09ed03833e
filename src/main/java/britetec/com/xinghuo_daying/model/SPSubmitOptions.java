/*
 * Serializable answer-option state for one question, with a derived display status and a matching
 * circle background. When status is unset, both getStatus and getItemBackground fill it in from
 * userOptionId. Whichever runs first writes the field, and later calls see the stored value.
 */
package britetec.com.xinghuo_daying.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;

public class SPSubmitOptions implements Serializable {

    private String id;
    private String status;
    private String userOptionId;
    private String rightOptionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        // A null status becomes "1" when the user picked an option and "3" when not; a status
        // already set, including "2", is returned unchanged. Because this fill writes the field,
        // setting userOptionId afterwards no longer changes the status.
        if (status == null && userOptionId != null) {
            status = "1";
        } else if (status == null && userOptionId == null) {
            status = "3";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserOptionId() {
        return userOptionId;
    }

    public void setUserOptionId(String userOptionId) {
        this.userOptionId = userOptionId;
    }

    public String getRightOptionId() {
        return rightOptionId;
    }

    public void setRightOptionId(String rightOptionId) {
        this.rightOptionId = rightOptionId;
    }

    public Drawable getItemBackground() {
        // Repeats the fill from getStatus, so the background is right even if getStatus was never
        // called.
        if (status == null && userOptionId != null) {
            status = "1";
        } else if (status == null && userOptionId == null) {
            status = "3";
        }
        // Statuses "1", "2" and "3" pick the blue, red and gray circles. Any other value falls
        // through to gray below.
        switch (status) {
            case "1":
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_blue);
            case "2":
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_red);
            case "3":
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_gray);
        }
        return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_gray);
    }

}
