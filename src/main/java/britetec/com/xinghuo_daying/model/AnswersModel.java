/*
 * Represents one numbered point on an answer sheet and picks the circle background that shows its
 * result: red for wrong, gray for not done, blue for correct.
 */
package britetec.com.xinghuo_daying.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;

/**
 * description: 答题点的model
 */
public class AnswersModel implements Serializable {

    /**
     * 标题
     */
    private String index;

    /**
     * 点的状态
     * -1 表示错误
     * 0 表示未做
     * 1 表示正确
     */
    private int state;

    /**
     * state starts at 0, the not-done value.
     */
    public AnswersModel(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Chooses by the type argument, not the state field, so callers pass getState(). A type of 0
     * gives gray, and so does any value other than -1, 0 or 1.
     */
    public Drawable getItemBackground(int type) {
        switch (type) {
            case -1:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_red);
            case 0:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_gray);
            case 1:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_blue);
        }
        return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_gray);
    }
}
