/*
 * Holds one listening exercise: question text, a total-time label, and an observable playing flag
 * that data-bound views can watch for changes.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.ObservableBoolean;

//听力强化每一个题目
public class HearingExercise {

    public String questionContent;
    public String totalTime;
    public ObservableBoolean isPlaying = new ObservableBoolean();

    /**
     * Every new instance starts with the same fixed question text and the label "/12:00"; callers
     * must overwrite these fields to show real content.
     */
    public HearingExercise() {
        questionContent = "这是题目这是题目这是题目这是题目这是题目这是题目这是题目这是题目这是题目这是题目这是题目这是题目";
        totalTime = "/12:00";
    }

}
