/*
 * Holds a batch of words with the id of the next catalog; being Serializable, it can be put in an
 * Intent or Bundle as long as each WordEntity is serializable too.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WordListEntity implements Serializable {

    private String nextCatalogId;
    private ArrayList<WordEntity> words;

    public String getNextCatalogId() {
        return nextCatalogId;
    }

    public void setNextCatalogId(String nextCatalogId) {
        this.nextCatalogId = nextCatalogId;
    }

    public ArrayList<WordEntity> getWords() {
        return words;
    }

    public void setWords(ArrayList<WordEntity> words) {
        this.words = words;
    }

}
