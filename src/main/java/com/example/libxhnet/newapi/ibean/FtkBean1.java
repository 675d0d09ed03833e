package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FtkBean1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<FtkBean2> typeList;//一级目录
    private List<FtkBean2> gradeList;//科目学段列表
    private List<FtkBean2> yearList;//年份的目录
    private List<FtkBean2> paperList;//考卷列表
    private String type;//一级目录type
    private String gradekey;//科目学段key

    public FtkBean1() {
        super();
    }

    /**
     * Sets only the three lists; paperList, type and gradekey are left null.
     */
    public FtkBean1(List<FtkBean2> typeList, List<FtkBean2> gradeList,
                    List<FtkBean2> yearList) {
        super();
        this.typeList = typeList;
        this.gradeList = gradeList;
        this.yearList = yearList;
    }

    /**
     * Adds type to the three-list form; paperList and gradekey stay null.
     */
    public FtkBean1(List<FtkBean2> typeList, List<FtkBean2>gradeList,
                    List<FtkBean2>yearList, String type) {
        super();
        this.typeList = typeList;
        this.gradeList = gradeList;
        this.yearList = yearList;
        this.type = type;
    }

    /**
     * The full form sets all six fields; list references are stored as given, so the caller and
     * this object share them.
     */
    public FtkBean1(List<FtkBean2> typeList, List<FtkBean2> gradeList,
                    List<FtkBean2> yearList, List<FtkBean2> paperList, String type,
                    String gradekey) {
        super();
        this.typeList = typeList;
        this.gradeList = gradeList;
        this.yearList = yearList;
        this.paperList = paperList;
        this.type = type;
        this.gradekey = gradekey;
    }

    public List<FtkBean2> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<FtkBean2> paperList) {
        this.paperList = paperList;
    }

    /**
     * The accessor follows the field's lowercase k, getGradekey, unlike the gradeKey spelling used
     * in Findex2studyBean1.
     */
    public String getGradekey() {
        return gradekey;
    }

    public void setGradekey(String gradekey) {
        this.gradekey = gradekey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FtkBean2> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<FtkBean2> typeList) {
        this.typeList = typeList;
    }

    public List<FtkBean2> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<FtkBean2> gradeList) {
        this.gradeList = gradeList;
    }

    public List<FtkBean2> getYearList() {
        return yearList;
    }

    public void setYearList(List<FtkBean2> yearList) {
        this.yearList = yearList;
    }
}
