/*
 * Presenter with no behaviour; onAttached is empty.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

public class PmWordUnitPresenter extends  PmWordUnitConstract.Presenter{
    @Override
    public void onAttached() {

    }
}
