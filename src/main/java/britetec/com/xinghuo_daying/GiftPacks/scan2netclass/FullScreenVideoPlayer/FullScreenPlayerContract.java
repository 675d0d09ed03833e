/*
 * Declares an empty view interface and an abstract full-screen player presenter typed on a List
 * payload and a Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.FullScreenVideoPlayer;

import android.content.Context;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;

public interface FullScreenPlayerContract {
    abstract class Presenter extends BasePresenter<View, List, Context> {

    }

    interface View extends BaseView {

    }
}
