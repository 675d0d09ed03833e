package britetec.com.xinghuo_daying.bean;

import java.util.List;

/**
 * The user's wrongly answered words.
 */
public class WrongWordMapBean {
    private List<WordsListBean> wordList;

    public List<WordsListBean> getWordList() {
        return wordList;
    }
}
