/*
 * Holds four section scores plus a total and a type, converts the four into percentages for a
 * radar chart, and provides a data-binding adapter that hands a float array to
 * EvaluationRadarView.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import android.databinding.BindingAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import britetec.com.xinghuo_daying.widget.EvaluationRadarView;

public class ReportRadarBean implements MultiItemEntity{

	public static final int REPORT_RADAR = 0;

	private float writeScore;
	private float readScore;
	private float transScore;
	private float listenScore;
	private float totalScore;
	private int type;

	public void setType(int type) { this.type = type;}
	public void setTotalScore(float totalScore) { this.totalScore = totalScore;}
	public void setListenScore(float listenScore) {this.listenScore = listenScore;}
	public void setReadScore(float readScore) {this.readScore = readScore;}
	public void setTransScore(float transScore) {this.transScore = transScore;}
	public void setWriteScore(float writeScore) {this.writeScore = writeScore;}

	public int getType() { return type;}
	public float getTotalScore() { return totalScore;}
	public float getListenScore() {return listenScore;}
	public float getReadScore() {return readScore;}
	public float getTransScore() {return transScore;}
	public float getWriteScore() {return writeScore;}

	/**
	 * Static binding adapter: a view in a layout whose radardata attribute is bound to a float
	 * array gets this call, which passes the array straight to setData.
	 */
	@BindingAdapter("bind:radardata")
	public static void loadRadar(EvaluationRadarView view, float[] data) {
		view.setData(data);
	}

	/**
	 * Divides each score by a fixed divisor and multiplies by 100, in the order write, read,
	 * trans, listen. For example, a writeScore of 53.25 gives 53.25 / 106.5 * 100 = 50. Results
	 * are not clamped, so a score above its divisor gives more than 100.
	 */
	public float[] getScores() {
		float[] scores = new float[4];
		scores[0] = (float) (writeScore / 106.5 * 100);
		scores[1] = (float) (readScore / 248.5 * 100);
		scores[2] = (float) (transScore / 106.5 * 100);
		scores[3] = (float) (listenScore / 248.5 * 100);
		return scores;
	}

	@Override
	public int getItemType() {
		return REPORT_RADAR;
	}
}
