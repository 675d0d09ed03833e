/*
 * Serializable row for one reading category: name, question count, correct count and accuracy, all
 * kept as strings.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ReadListBean implements Serializable {
    public String name;//专项名称
    public String num;//题目数量
    public String rightNum;//正确数
    public String rightRate;//正确率
}
