/*
 * Summary of a chosen paper with its image, name and id, all public fields.
 */
package britetec.com.xinghuo_daying.model;

public class SelectedPaper {

    public String paperImg;
    public String paperName;
    public String paperId;
}
