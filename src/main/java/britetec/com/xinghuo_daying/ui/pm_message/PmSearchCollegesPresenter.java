/*
 * Presenter for the college search screen; its attach hook does nothing.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

public class PmSearchCollegesPresenter extends PmSearchCollegesContract.Presenter {


    @Override
    public void onAttached() {

    }
}
