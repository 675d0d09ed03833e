/*
 * Concrete presenter for the word-showing screen; attaching does nothing.
 */
package britetec.com.xinghuo_daying.ui.sp_words.show;

public class WordShowPresenter extends WordShowContract.Presenter {
    @Override
    public void onAttached() {

    }
}
