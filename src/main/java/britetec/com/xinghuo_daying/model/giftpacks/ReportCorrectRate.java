/*
 * Holds a name with a correct count and a total count, and reports the correct rate as a
 * percentage, with item type 20 for a multi-type adapter.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReportCorrectRate implements MultiItemEntity {

	public static final int REPORT_CORRECT_ATE = 20;

	private String name;
	private int totalCount;
	private int correctCount;

	public ReportCorrectRate(String name, int totalCount, int correctCount) {
		this.name = name;
		this.totalCount = totalCount;
		this.correctCount = correctCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}

	public String getName() {
		return name;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getCorrectCount() {
		return correctCount;
	}

	/**
	 * Returns 0 straight away when correctCount is 0, without dividing; otherwise the cast to
	 * float keeps the fraction, so 3 correct of 4 gives 75.0 rather than the 0 that integer
	 * division would give.
	 */
	public float getCorrectRate(){
		return correctCount == 0 ? 0 : (float) correctCount / totalCount * 100;
	}


	@Override
	public int getItemType() {
		return REPORT_CORRECT_ATE;
	}
}
