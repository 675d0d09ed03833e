/*
 * Public-field holder of a read-only flag and a list of answers.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.ArrayList;

public class InputBean {
    public boolean isReadonly;
    public ArrayList<AnswerBean> answers;
}
