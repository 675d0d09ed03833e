/*
 * Word list response pairing a list of words with a hasReport flag. The flag is kept as a String,
 * so callers compare text rather than a boolean.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class SPWordList {

    private String hasReport;
    private List<SPWord> words;

    public String getHasReport() {
        return hasReport;
    }

    public void setHasReport(String hasReport) {
        this.hasReport = hasReport;
    }

    public List<SPWord> getWords() {
        return words;
    }

    public void setWords(List<SPWord> words) {
        this.words = words;
    }
}
