/*
 * Exam paper item with an id and an image address, listed under a PaperCata.
 */
package britetec.com.xinghuo_daying.model;

/**
 * 试卷
 */

public class Paper {
    public String id;
    public String img;
}
