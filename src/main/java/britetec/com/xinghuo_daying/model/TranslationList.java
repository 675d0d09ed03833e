/*
 * Groups translation questions under a single type string.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class TranslationList {

    public String type;
    public List<Translation> questionList;
}
