package britetec.com.xinghuo_daying.ui.home;

/**
 * The earlier version's MVP home presenter that InstanceFactory creates by name. (ui/home/HomePresenter.kt beside
 * it is the later Kotlin copy of xinghuo_daying2's presenter and stays out of the build.) Like
 * GraduateHomePresenter it starts nothing on attach; HomeContract.Presenter adds no operations.
 */
public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void onAttached() {

    }
}
