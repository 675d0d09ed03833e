/*
 * Public-field holder pairing an id with an img string.
 */
package britetec.com.xinghuo_daying.model;

public class ExamListDetail {
    public String id;
    public String img;
}
