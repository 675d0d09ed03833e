/*
 * Represents one answer option in a listening, reading or translation question and drives its look
 * through data binding. The bindable state picks both the circle background and the text color, so
 * changing it through setState updates bound views.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;

/**
 * 类描述：听力/阅读/翻译 试题选项
 */

public class SpecialOptions extends BaseObservable {

    private String id;
    private int isAnswer;
    private String name;
    private String content;

    @Bindable
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Raises a change for property id 11 so binding expressions tied to that id re-evaluate.
        notifyPropertyChanged(11);
    }

    private int state = 0;//选项文字框背景 蓝色1 红色-1 白色0 灰色2

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Sets state to 1 and returns this for chaining; it writes the field directly, so no change
     * notification is raised, and setError does the same with -1.
     */
    public SpecialOptions setCorrect() {
        this.state = 1;
        return this;
    }

    public SpecialOptions setError() {
        this.state = -1;
        return this;
    }

    /**
     * Reads the state passed in rather than the field, so a layout can supply any value; values
     * other than -1, 0, 1 and 2 fall back to the white circle.
     */
    public Drawable getBackground(int state) {
        switch (state){
            case -1:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_red);
            case 0:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_whit);
            case 1:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_blue);
            case 2:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_gray);
            default:
                return App.getAppContext().getResources().getDrawable(R.drawable.shape_circle_whit);
        }
    }

    /**
     * Only state 0 gets black text; every other value, including -1, 1 and 2, gets white.
     */
    public int getTextColor(int state){
        if (state==0)
            return App.getAppContext().getResources().getColor(R.color.black);
        else
            return App.getAppContext().getResources().getColor(R.color.white);
    }
}
