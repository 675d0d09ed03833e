/*
 * Builds on PmMajorContract.Presenter, and its onAttached is empty.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

public class PmMajorListPresenter extends PmMajorContract.Presenter {
    @Override
    public void onAttached() {

    }
}
