/*
 * Presenter for the word-detail screen; attaching it does no work.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_detail;

public class PmWordDetailPresenter extends PmWordDetailConstract.Presenter {


    @Override
    public void onAttached() {

    }
}
