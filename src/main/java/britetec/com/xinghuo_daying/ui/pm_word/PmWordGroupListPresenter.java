/*
 * Presenter with no behaviour; onAttached is empty.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

public class PmWordGroupListPresenter extends PmWordGroupListConstract.Presenter{
    @Override
    public void onAttached() {

    }
}
