/*
 * Holds one page of teacher entries with the total page count, which is kept as a string and needs
 * parsing before any numeric paging.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class TeacherInfoBody {

    private String totalPages;
    private List<TeacherInfoBean> teacherList;

    public String getTotalPages() {
        return totalPages;
    }

    public List<TeacherInfoBean> getTeacherList() {
        return teacherList;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public void setTeacherList(List<TeacherInfoBean> teacherList) {
        this.teacherList = teacherList;
    }
}
