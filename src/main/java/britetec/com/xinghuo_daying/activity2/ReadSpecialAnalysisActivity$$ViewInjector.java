/*
 * Copies the views of the reading-analysis screen into the matching fields of a
 * ReadSpecialAnalysisActivity and clears those fields again. inject looks up each view by resource
 * id through the ButterKnife finder and casts it to the field's declared type. reset nulls every
 * field that inject set, so the two methods must stay in step whenever a bound view is added or
 * removed.
 */
package britetec.com.xinghuo_daying.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.AutoScrollView;

/**
 * Holds no state; both static methods act only on the target passed in, so one target's bindings
 * never leak into another's.
 */
public class ReadSpecialAnalysisActivity$$ViewInjector {
    /**
     * source is the object the finder searches, the activity itself when called from
     * ButterKnife.inject(this). findRequiredView fails with the quoted description when an id is
     * missing from the layout, so each id here must exist in activity_read_specialanalysis. Every
     * cast must also match the real view class in that layout, or inject throws a
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity2.ReadSpecialAnalysisActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_quit, "field 'ivQuit'");
        target.ivQuit = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'");
        target.rlClose = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_catalog, "field 'ivCatalog'");
        target.ivCatalog = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
        target.rlAnswerSheet = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'");
        target.rlCollect = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_more, "field 'rlMore'");
        target.rlMore = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (AutoScrollView) view;
        // The field named view holds a plain View, so no cast is needed; the activity reads its
        // top as the starting height of the scroll view.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.bt_drag, "field 'btDrag'");
        target.btDrag = (Button) view;
        view = finder.findRequiredView(source, R.id.rl_fragment, "field 'rlFragment'");
        target.rlFragment = (AutoRelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_fragment, "field 'llFragment'");
        target.llFragment = (AutoLinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = (AutoFrameLayout) view;
    }

    /**
     * Must clear exactly the fields set in inject, in any order; adding a binding above without
     * nulling it here keeps that view referenced after reset.
     */
    public static void reset(britetec.com.xinghuo_daying.activity2.ReadSpecialAnalysisActivity target) {
        target.ivQuit = null;
        target.rlClose = null;
        target.ivCatalog = null;
        target.rlAnswerSheet = null;
        target.ivCollect = null;
        target.rlCollect = null;
        target.ivMore = null;
        target.rlMore = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.scrollView = null;
        target.view = null;
        target.btDrag = null;
        target.rlFragment = null;
        target.llFragment = null;
        target.rlContent = null;
    }
}
