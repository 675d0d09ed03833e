/*
 * Binds views from CommunityNewsDetailActivity's inflated layout to its package-visible fields,
 * and clears them again. inject looks up each id through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it. It then attaches a debounced click listener to ivColl
 * that calls the activity's no-argument onClick. reset nulls each field that inject set. Every
 * field here must match an @InjectView field in the activity and an id in its layout, so adding,
 * renaming or retyping a view means changing inject, reset and the activity field together.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.britetec.baselibrary.widget.NoScrollListView;

import britetec.com.xinghuo_daying.R;

public class CommunityNewsDetailActivity$$ViewInjector {
    /**
     * ButterKnife.inject(this) calls this after setContentView, with the activity as both target
     * and source. findRequiredView throws if an id is missing from the layout, and the quoted
     * description names the field in that error. A cast throws ClassCastException if the layout
     * holds a different view class under that id. Each lookup and assignment is independent of the
     * others, so their order carries no meaning.
     */
    public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity target, Object source) {
        View view;
        // Each pair follows the same pattern: look up the id, then cast to the exact type declared
        // on the activity field. A widget type changed in the layout must be changed here and on
        // the field too.
        view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
        target.tvComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.rlBackground, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
        target.etComment = (EditText) view;
        view = finder.findRequiredView(source, R.id.tvUnfavor, "field 'tvUnfavor'");
        target.tvUnfavor = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivUnFavor, "field 'ivUnFavor'");
        target.ivUnFavor = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvfavor, "field 'tvfavor'");
        target.tvfavor = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivFavor, "field 'ivFavor'");
        target.ivFavor = (ImageView) view;
        view = finder.findRequiredView(source, R.id.lvAbout, "field 'lvAbout'");
        target.lvAbout = (NoScrollListView) view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (PullToRefreshScrollView) view;
        view = finder.findRequiredView(source, R.id.llTopView, "field 'llTopView'");
        target.llTopView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llFloat, "field 'llFloat'");
        target.llFloat = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
        target.lvComment = (NoScrollListView) view;
        view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
        target.ll2 = (LinearLayout) view;
        // v1 and vBackground are declared as plain View, so they are assigned without a cast and
        // accept any view class the layout puts under those ids.
        view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v1 = view;
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.vBackground, "field 'vBackground'");
        target.vBackground = view;
        view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
        target.rlComment = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
        target.tvPublish = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBrowse, "field 'tvBrowse'");
        target.tvBrowse = (TextView) view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
        target.tvCommentNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvGuan, "field 'tvGuan'");
        target.tvGuan = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvFloatCommentNum, "field 'tvFloatCommentNum'");
        target.tvFloatCommentNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (WebView) view;
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = (ImageView) view;
        view = finder.findRequiredView(source, R.id.llQQ, "field 'llQQ'");
        target.llQQ = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llWeiXin, "field 'llWeiXin'");
        target.llWeiXin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llFriend, "field 'llFriend'");
        target.llFriend = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llQQZone, "field 'llQQZone'");
        target.llQQZone = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llWeiBo, "field 'llWeiBo'");
        target.llWeiBo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llEmail, "field 'llEmail'");
        target.llEmail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llCopy, "field 'llCopy'");
        target.llCopy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llMessage, "field 'llMessage'");
        target.llMessage = (LinearLayout) view;
        // The description names the method as well as the field because this view also carries the
        // activity's @OnClick(R.id.ivColl) binding.
        view = finder.findRequiredView(source, R.id.ivColl, "field 'ivColl' and method 'onClick'");
        target.ivColl = (ImageView) view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable step it posts after the first click, so rapid repeat taps on ivColl trigger
        // one collect request. The clicked view p0 is not passed on because the target method
        // takes no arguments.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick();
                }
            });
    }

    /**
     * Nulls each field that inject assigned, so the activity no longer holds references to the
     * layout's views. Code that runs after reset must not read these fields until inject runs
     * again.
     */
    public static void reset(britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity target) {
        target.tvComment = null;
        target.rlBackground = null;
        target.etComment = null;
        target.tvUnfavor = null;
        target.ivUnFavor = null;
        target.tvfavor = null;
        target.ivFavor = null;
        target.lvAbout = null;
        target.listview = null;
        target.llTopView = null;
        target.llFloat = null;
        target.lvComment = null;
        target.ll2 = null;
        target.v1 = null;
        target.tv1 = null;
        target.vBackground = null;
        target.rlComment = null;
        target.tvPublish = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvBrowse = null;
        target.image = null;
        target.tvCommentNum = null;
        target.tvGuan = null;
        target.tvFloatCommentNum = null;
        target.webview = null;
        target.ivShare = null;
        target.llQQ = null;
        target.llWeiXin = null;
        target.llFriend = null;
        target.llQQZone = null;
        target.llWeiBo = null;
        target.llEmail = null;
        target.llCopy = null;
        target.llMessage = null;
        target.ivColl = null;
    }
}
