/*
 * Carries one answer-detail row of a report, made of a name, its rule list, the teacher's text and
 * a status, with item type 21 for a multi-type adapter. showTeacherEvaluates turns the status into
 * the text to display.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ReportAnswerDetailBean implements MultiItemEntity{


	public static final int REPORT_ANSWER_DETAIL_ITEM = 21;
	private String name;  //名称
	private List<EvaluateRule> reportRules;
	private String teacherValues;
	private int evaluateStatus; // 0:老师已批改，1:老师批改中，2:老师拒绝批改
	/**
	 * Kept as an int flag; its getter is named isSubmited but returns this int, not a boolean.
	 */
	private int isSubmited;

	public void setTeacherValues(String teacherValues) {
		this.teacherValues = teacherValues;
	}

	public String getTeacherValues() {
		return teacherValues;
	}

	public ReportAnswerDetailBean(String name, List<EvaluateRule> reportRules, String teacherValues,
								  int evaluateStatus, int isSubmited) {
		this.name = name;
		this.reportRules = reportRules;
		this.teacherValues = teacherValues;
		this.evaluateStatus = evaluateStatus;
		this.isSubmited = isSubmited;
	}

	public void setEvaluateStatus(int evaluateStatus) {
		this.evaluateStatus = evaluateStatus;
	}

	public int getEvaluateStatus() {
		return evaluateStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReportRules(List<EvaluateRule> reportRules) {
		this.reportRules = reportRules;
	}

	public List<EvaluateRule> getReportRules() {
		return reportRules;
	}

	public void setSubmited(int submited) {
		isSubmited = submited;
	}

	public int isSubmited() {
		return isSubmited;
	}

	/**
	 * Statuses 0 and 2 both return teacherValues as stored, status 1 returns a fixed waiting
	 * message, and any other value returns a single space. For example, evaluateStatus 1 yields
	 * the waiting message even when teacherValues is set.
	 */
	public String showTeacherEvaluates(){
		switch (evaluateStatus) {
			case 0:
				return teacherValues;
			case 1:
				return "老师批改中，请稍后查看";
			case 2:
				return teacherValues;
			default:
				return " ";
		}
	}
	@Override
	public int getItemType() {
		return REPORT_ANSWER_DETAIL_ITEM;
	}
}
