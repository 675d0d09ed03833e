/*
 * Holds one plan record, made of a section code, a period, a pair of score bounds, text fields and
 * the NetCourseBean courses attached to it. It is a plain holder of setters and getters with no
 * logic, so nothing here checks that scoreStart is at most scoreEnd.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.util.List;

public class PlanTotalInfo {

	private String id;
	private String sectionCode;
	private String peroid;
	/**
	 * scoreStart and scoreEnd are a pair of int bounds that both stay 0 until set.
	 */
	private int scoreStart;
	private int scoreEnd ;
	private String title;
	private String content;
	private String comment;
	private String createDate ;
	/**
	 * The list reference is stored and returned as given, so changes made through getCourseList
	 * show up in this object; it stays null until setCourseList is called.
	 */
	private List<NetCourseBean> courseList;
	
	public void setId(String id) {this.id = id;}
	public void setSectionCode(String sectionCode) {this.sectionCode = sectionCode;}
	public void setPeroid(String peroid) {this.peroid = peroid;}
	public void setScoreStart(int scoreStart) {this.scoreStart = scoreStart;}
	public void setScoreEnd(int scoreEnd) {this.scoreEnd = scoreEnd;}
	public void setTitle(String title) {this.title = title;}
	public void setContent(String content) {this.content = content;}
	public void setComment(String comment) {this.comment = comment;}
	public void setCreateDate(String createDate) {this.createDate = createDate;}
	public void setCourseList(List<NetCourseBean> courseList) {this.courseList = courseList;}

	public String getId() {return id;}
	public String getSectionCode() {return sectionCode;}
	public String getPeroid() {return peroid;}
	public int getScoreStart() {return scoreStart;}
	public int getScoreEnd() {return scoreEnd;}
	public String getTitle() {return title;}
	public String getContent() {return content;}
	public String getComment() {return comment;}
	public String getCreateDate() {return createDate;}
	public List<NetCourseBean> getCourseList() {return courseList;}
}
