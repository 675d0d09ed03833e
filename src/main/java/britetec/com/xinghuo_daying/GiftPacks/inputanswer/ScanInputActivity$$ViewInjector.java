/*
 * Binds the views of ScanInputActivity's layout to that activity's fields, and clears them again.
 * inject looks up each id in source through the ButterKnife Finder, casts the result to the
 * field's declared type and assigns it. reset sets the same fields back to null. Both methods
 * cover the same set of fields, so a field added to or removed from one should be changed in the
 * other too.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;

public class ScanInputActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails with an error instead of handing back null
     * when the id is absent from source. The quoted description names the target field, so that
     * error points at the field that could not be bound. Each cast must match the view class the
     * layout really declares, or it throws ClassCastException at bind time. Every assignment is
     * independent, so the order of the steps does not matter.
     */
    public static void inject(ButterKnife.Finder finder, ScanInputActivity target, Object source) {
        // The single local variable is reused for every lookup. Only the cast result stored on
        // target is kept after each step.
        View view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        target.mScrollView = ((ScrollView) view);
        // Four section header rows, for listening, reading, translation and writing. They are
        // bound as AutoRelativeLayout, so the layout must declare these ids with that class.
        view = finder.findRequiredView(source, R.id.arl_hearing, "field 'arl_hearing'");
        target.arl_hearing = ((AutoRelativeLayout) view);
        view = finder.findRequiredView(source, R.id.arl_reading, "field 'arl_reading'");
        target.arl_reading = ((AutoRelativeLayout) view);
        view = finder.findRequiredView(source, R.id.arl_translate, "field 'arl_translate'");
        target.arl_translate = ((AutoRelativeLayout) view);
        view = finder.findRequiredView(source, R.id.arl_writing, "field 'arl_writing'");
        target.arl_writing = ((AutoRelativeLayout) view);
        // RecyclerViews for the listening and reading grids. The translation and writing lists are
        // bound further down.
        view = finder.findRequiredView(source, R.id.rv_hearing, "field 'rv_hearing'");
        target.rv_hearing = ((RecyclerView) view);
        view = finder.findRequiredView(source, R.id.rv_reading, "field 'rv_reading'");
        target.rv_reading = ((RecyclerView) view);
        view = finder.findRequiredView(source, R.id.tv_hearing_right, "field 'tv_hearing_right'");
        target.tv_hearing_right = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_reading_right, "field 'tv_reading_right'");
        target.tv_reading_right = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_translate_right, "field 'tv_translate_right'");
        target.tv_translate_right = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_writing_right, "field 'tv_writing_right'");
        target.tv_writing_right = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = ((TextView) view);
        view = finder.findRequiredView(source, R.id.divider_hearing, "field 'divider_hearing'");
        target.divider_hearing = ((AutoRelativeLayout) view);
        view = finder.findRequiredView(source, R.id.divider_reading, "field 'divider_reading'");
        target.divider_reading = ((AutoRelativeLayout) view);
        // The resource id here is tv_tl_intput_count, while the field is tv_tl_input_count. The
        // description string carries the field name, so a failed lookup reports the field.
        view = finder.findRequiredView(source, R.id.tv_tl_intput_count, "field 'tv_tl_input_count'");
        target.tv_tl_input_count = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_tl_total_count, "field 'tv_tl_total_count'");
        target.tv_tl_total_count = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_yd_input_count, "field 'tv_yd_input_count'");
        target.tv_yd_input_count = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_yd_total_count, "field 'tv_yd_total_count'");
        target.tv_yd_total_count = ((TextView) view);
        // Two text views for the remaining-chances text of the translation and writing sections.
        view = finder.findRequiredView(source, R.id.tv_translate_remain, "field 'tv_translate_remain'");
        target.tv_translate_remain = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_writing_remain, "field 'tv_writing_remain'");
        target.tv_writing_remain = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_fy_input_count, "field 'tv_fy_input_count'");
        target.tv_fy_input_count = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_fy_total_count, "field 'tv_fy_total_count'");
        target.tv_fy_total_count = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_xz_input_count, "field 'tv_xz_input_count'");
        target.tv_xz_input_count = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_xz_total_count, "field 'tv_xz_total_count'");
        target.tv_xz_total_count = ((TextView) view);
        // The id divider_translate is bound to the field mDividerTranslate, and divider_writing
        // further down is bound to mDividerWriting. Here the id and the field name differ.
        view = finder.findRequiredView(source, R.id.divider_translate, "field 'mDividerTranslate'");
        target.mDividerTranslate = ((AutoRelativeLayout) view);
        view = finder.findRequiredView(source, R.id.rv_translate, "field 'rv_translate'");
        target.rv_translate = ((RecyclerView) view);
        view = finder.findRequiredView(source, R.id.divider_writing, "field 'mDividerWriting'");
        target.mDividerWriting = ((AutoRelativeLayout) view);
        view = finder.findRequiredView(source, R.id.rv_writing, "field 'rv_writing'");
        target.rv_writing = ((RecyclerView) view);
        // Photo upload rows and their preview images for translation and writing. They are bound
        // whether or not the section later uses them.
        view = finder.findRequiredView(source, R.id.ll_fy_upload_photo, "field 'll_fy_upload_photo'");
        target.ll_fy_upload_photo = ((LinearLayout) view);
        view = finder.findRequiredView(source, R.id.ll_xz_upload_photo, "field 'll_xz_upload_photo'");
        target.ll_xz_upload_photo = ((LinearLayout) view);
        view = finder.findRequiredView(source, R.id.iv_fy_upload_photo, "field 'iv_fy_upload_photo'");
        target.iv_fy_upload_photo = ((ImageView) view);
        view = finder.findRequiredView(source, R.id.iv_xz_upload_photo, "field 'iv_xz_upload_photo'");
        target.iv_xz_upload_photo = ((ImageView) view);
        view = finder.findRequiredView(source, R.id.tv_jump_input, "field 'tv_jump_input'");
        target.tv_jump_input = ((TextView) view);
        view = finder.findRequiredView(source, R.id.tv_submit_prompt, "field 'tv_submit_prompt'");
        target.tv_submit_prompt = ((TextView) view);
    }

    /**
     * Nulls every field that inject assigned, in the same set, so the target no longer holds
     * references to the destroyed views. After this runs, any access to these fields on target
     * sees null until inject runs again.
     */
    public static void reset(ScanInputActivity target) {
        target.mScrollView = null;
        target.arl_hearing = null;
        target.arl_reading = null;
        target.arl_translate = null;
        target.arl_writing = null;
        target.rv_hearing = null;
        target.rv_reading = null;
        target.tv_hearing_right = null;
        target.tv_reading_right = null;
        target.tv_translate_right = null;
        target.tv_writing_right = null;
        target.tv_submit = null;
        target.divider_hearing = null;
        target.divider_reading = null;
        target.tv_tl_input_count = null;
        target.tv_tl_total_count = null;
        target.tv_yd_input_count = null;
        target.tv_yd_total_count = null;
        target.tv_translate_remain = null;
        target.tv_writing_remain = null;
        target.tv_fy_input_count = null;
        target.tv_fy_total_count = null;
        target.tv_xz_input_count = null;
        target.tv_xz_total_count = null;
        target.mDividerTranslate = null;
        target.rv_translate = null;
        target.mDividerWriting = null;
        target.rv_writing = null;
        target.ll_fy_upload_photo = null;
        target.ll_xz_upload_photo = null;
        target.iv_fy_upload_photo = null;
        target.iv_xz_upload_photo = null;
        target.tv_jump_input = null;
        target.tv_submit_prompt = null;
    }
}
