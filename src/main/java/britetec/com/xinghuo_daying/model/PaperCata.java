/*
 * Groups papers under one named paper set type, with an index and id.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

/**
 * 套卷类型
 */

public class PaperCata {
    public int index;
    public String name;
    public List<Paper> paperList;
    public String id;

}
