/*
 * Public-field holder for an indexed, named group with its id and a list of ExamListDetail papers.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class ExamList {
    public int index;
    public String id;
    public String name;
    public List<ExamListDetail> paperList;
}
