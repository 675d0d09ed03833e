package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FtkBean5 implements Serializable {
    private static final long serialVersionUID = 1L;
    // 答题 班级排名 我的个人信息
    private List<FtkBean5f1> paperList;
    // 班级排名
    private List<FtkBean5f1> rankingList;
    // 我的个人信息
    private String userRowNo;
    private String userName;// 用户账号
    private String userScore;// 用户学生得分
    private String paperName;// 试卷名称


    public FtkBean5() {
        super();
    }

    /**
     * Leaves paperName null; the six-argument form or setPaperName is needed when a name must be
     * present.
     */
    public FtkBean5(List<FtkBean5f1> paperList, List<FtkBean5f1> rankingList,
                    String userRowNo, String userName, String userScore) {
        super();
        this.paperList = paperList;
        this.rankingList = rankingList;
        this.userRowNo = userRowNo;
        this.userName = userName;
        this.userScore = userScore;
    }

    /**
     * Same as the five-argument form plus paperName as the last argument, with the other arguments
     * in the same order.
     */
    public FtkBean5(List<FtkBean5f1> paperList, List<FtkBean5f1> rankingList,
                    String userRowNo, String userName, String userScore,
                    String paperName) {
        super();
        this.paperList = paperList;
        this.rankingList = rankingList;
        this.userRowNo = userRowNo;
        this.userName = userName;
        this.userScore = userScore;
        this.paperName = paperName;
    }


    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public List<FtkBean5f1> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<FtkBean5f1> paperList) {
        this.paperList = paperList;
    }

    public List<FtkBean5f1> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<FtkBean5f1> rankingList) {
        this.rankingList = rankingList;
    }

    /**
     * userRowNo is a String, so comparing or ordering it against other ranks needs parsing, and
     * this class does not tie it to any position in rankingList.
     */
    public String getUserRowNo() {
        return userRowNo;
    }

    public void setUserRowNo(String userRowNo) {
        this.userRowNo = userRowNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
