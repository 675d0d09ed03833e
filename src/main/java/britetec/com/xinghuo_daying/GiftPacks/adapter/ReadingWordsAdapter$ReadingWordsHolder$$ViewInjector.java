/*
 * Binds a ReadingWordsAdapter row holder to its prefix and content text views by resource id, and
 * nulls them in reset. ButterKnife.inject in the holder's constructor calls inject with the item
 * view.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ReadingWordsAdapter$ReadingWordsHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReadingWordsAdapter.ReadingWordsHolder target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and names the field in the error.
        view = finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'");
        target.mTvOption = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) view;
    }

    public static void reset(ReadingWordsAdapter.ReadingWordsHolder target) {
        target.mTvOption = null;
        target.mTvContent = null;

    }
}
