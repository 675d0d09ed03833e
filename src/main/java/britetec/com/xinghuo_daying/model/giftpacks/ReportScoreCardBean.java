/*
 * Holds one score-card row, made of a name, a score, a suggestion and teacher-evaluation state,
 * with item type 1 for a multi-type adapter. formatFloat renders the score, and showSuggestion
 * picks the text, deferring to showTeacherEvaluates when the card is teacher-evaluated.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;

public class ReportScoreCardBean implements MultiItemEntity {

	public static final int REPORT_SCORE_CARD_ITEM = 1;

	public ReportScoreCardBean(String name, float score, String suggestion, boolean isTeachereEvaluates, int evaluateStatus) {
		this.name = name;
		this.score = score;
		this.suggestion = suggestion;
		this.isTeachereEvaluates = isTeachereEvaluates;
		this.evaluateStatus = evaluateStatus;
	}

	public void setEvaluateStatus(int evaluateStatus) {
		this.evaluateStatus = evaluateStatus;
	}

	public int getEvaluateStatus() {
		return evaluateStatus;
	}

	private String name;  //名称
	private float score;  //分数
	private String suggestion;  //建议
	/**
	 * teacherEvaluate is only reached through its own getter and setter; showSuggestion and
	 * showTeacherEvaluates read suggestion instead.
	 */
	private String teacherEvaluate;
	private boolean isTeachereEvaluates;
	private int evaluateStatus; // 0:老师已批改，1:老师批改中，2:老师拒绝批改

	public void setName(String name) {this.name = name;}
	public void setScore(float score) {this.score = score;}
	public void setSuggestion(String suggestion) {this.suggestion = suggestion;}

	public String getName() { return name;}
	public float getScore() {return score;}
	public String getSuggestion() {return suggestion;}

	public void setTeachereEvaluates(boolean teachereEvaluates) {
		isTeachereEvaluates = teachereEvaluates;
	}

	public boolean isTeachereEvaluates() {
		return isTeachereEvaluates;
	}

	public String getTeacherEvaluate() {
		return teacherEvaluate;
	}

	public void setTeacherEvaluate(String teacherEvaluate) {
		this.teacherEvaluate = teacherEvaluate;
	}

	/**
	 * The pattern prints at most two fraction digits and drops trailing zeros, so 85.0 prints as
	 * 85 and 85.456 as 85.46.
	 */
	public String formatFloat() {
		DecimalFormat df2 = new DecimalFormat("###################.##");
		return df2.format(score);
	}

	public String showSuggestion(){
		// When isTeachereEvaluates is false, the stored suggestion is returned whatever
		// evaluateStatus holds.
		return isTeachereEvaluates ? showTeacherEvaluates(evaluateStatus) : suggestion;
	}

	/**
	 * Takes the status as a parameter instead of reading the field: 0 and 2 return suggestion, 1
	 * returns a fixed waiting message, and anything else returns a single space.
	 */
	public String showTeacherEvaluates(int type){
		switch (type) {
			case 0:
			    return suggestion;
			case 1:
				return "老师批改中，请稍后查看";
			case 2:
				return suggestion;
			default:
			    return " ";
		}
	}

	@Override
	public int getItemType() {
		return REPORT_SCORE_CARD_ITEM;
	}
}
