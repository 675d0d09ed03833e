/*
 * Binds a ReadingReadAdapter row holder to its two text views by resource id, and nulls them again
 * in reset. ButterKnife.inject in the holder's constructor runs inject with the row's item view as
 * source.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReadingReadAdapter$ReadingReadHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReadingReadAdapter.ReadingReadHolder target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and names the field in its message.
        view = finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'");
        target.mTvOption = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) view;
    }

    public static void reset(ReadingReadAdapter.ReadingReadHolder target) {
        target.mTvOption = null;
        target.mTvContent = null;

    }
}
