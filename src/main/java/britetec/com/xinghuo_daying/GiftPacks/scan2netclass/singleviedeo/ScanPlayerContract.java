/*
 * Pairs the single-video screen's view interface with an abstract presenter typed on that view, a
 * List and a Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo;

import android.content.Context;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;

public interface ScanPlayerContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, List, Context> {
    }
}
