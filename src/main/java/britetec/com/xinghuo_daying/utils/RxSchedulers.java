/*
 * Supplies one shared RxJava transformer that subscribes on the io scheduler, delivers on the main
 * thread and rewrites errors into display messages. io_main casts it to the caller's element type.
 * A TokenException passes through unchanged and also triggers clearing the saved login and posting
 * "loginEx" on EventBus.
 */
package britetec.com.xinghuo_daying.utils;

import android.text.TextUtils;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.api.TokenException;
import britetec.com.xinghuo_daying.config.Config;

public class RxSchedulers {

    public static final Observable.Transformer<?, ?> mTransformer = observable -> observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(throwable -> {
                if (throwable instanceof TokenException) {
                    return Observable.error(throwable);
                }
                // A socket timeout becomes a fixed network-problem message. Every other non-token
                // error becomes a RuntimeException carrying ErrorFormat.format's text.
                if (throwable instanceof SocketTimeoutException) {
                    return Observable.error(new Throwable("您的网络环境出现问题！请检查网络。"));
                }
                if (throwable.getMessage()!=null&&throwable.getMessage().contains("404")) {
                    Log.d("星火英语RxSchedulers", throwable.getClass().getSimpleName());
                }
                return Observable.error(new RuntimeException(ErrorFormat.format(throwable)));
            }).doOnError(throwable -> {
                // doOnError runs after the rewrite, so it can only see a TokenException because
                // that case is passed through unchanged.
                if (throwable instanceof TokenException) {
                    SpUtil.clear();
                    Config.authorization = null;
                    EventBus.getDefault().post("loginEx");
                }
                TextUtils.equals(throwable.getMessage(), "ignore");
                Log.e("星火英语", "call: "+throwable.getLocalizedMessage(), throwable);
            });

    /**
     * The cast is valid for any T, because the transformer changes only scheduling and errors,
     * never the element values.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> io_main(){
        return (Observable.Transformer<T, T>) mTransformer;
    }
}
