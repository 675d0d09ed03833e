/*
 * Builds one quiz page per question for a ViewPager: the HTML question title above its answer
 * options, sorted by prefix. Tapping an option marks it right or wrong, locks that question,
 * repaints the list, and reports the page position and result through OnOptionClick. The answer
 * state is stored on the WordTestEntity and its options. A page rebuilt after being destroyed
 * therefore shows the earlier answer and stays locked.
 */
package britetec.com.xinghuo_daying.ui.pm_word.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.WordTestEntity;

public class PmWordTestViewPagerAdapter extends PagerAdapter {
    /**
     * Must be set before the user can tap an option, because the click handler calls the listener
     * without a null check.
     */
    public void setOnOptionClick(OnOptionClick onOptionClick) {
        this.onOptionClick = onOptionClick;
    }

    private Context context;
    private ArrayList<WordTestEntity> wordTestEntities;
    private OnOptionClick onOptionClick;

    /**
     * Until this runs, getCount returns 0 and no page is built; it keeps the caller's list rather
     * than a copy.
     */
    public void setData(ArrayList<WordTestEntity> wordTestEntities) {
        this.wordTestEntities = wordTestEntities;
        notifyDataSetChanged();
    }

    public PmWordTestViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return wordTestEntities != null ? wordTestEntities.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final WordTestEntity wordTestEntity = wordTestEntities.get(position);
        View view = View.inflate(context, R.layout.item_pm_word_test_view_pager, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        RecyclerView rlvOptions = view.findViewById(R.id.rlv_options);
        rlvOptions.setLayoutManager(new LinearLayoutManager(context));
        final BaseQuickAdapter optionsAdapter = new BaseQuickAdapter<WordTestEntity.OptionEntity, BaseViewHolder>(R.layout.item_test_options) {
            @Override
            protected void convert(BaseViewHolder helper, WordTestEntity.OptionEntity item) {

                helper.setText(R.id.tv_content, item.getPrefix() + "　" + item.getContent());
                // State 1 uses the correct background and ic_correct, state 2 the error background
                // and ic_error, and any other value only the normal background.
                switch (item.getState()) {
                    default:
                        helper.setBackgroundRes(R.id.ll_convert_view, R.drawable.shape_wordreview_option_normal);
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.ll_convert_view, R.drawable.shape_wordreview_option_correct);
                        helper.setImageResource(R.id.iv_state, R.drawable.ic_correct);
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.ll_convert_view, R.drawable.shape_wordreview_option_error);
                        helper.setImageResource(R.id.iv_state, R.drawable.ic_error);
                        break;
                }
            }
        };
        rlvOptions.setAdapter(optionsAdapter);
        // Sorts the entity's own list in place by String.compareTo on the prefixes, so prefixes C,
        // A, B become A, B, C in the stored list too; click positions below index this sorted
        // order.
        Collections.sort(wordTestEntity.getOptions(), (lhs, rhs) -> lhs.getPrefix().compareTo(rhs.getPrefix()));
        optionsAdapter.setNewData(wordTestEntity.getOptions());
        optionsAdapter.setOnItemClickListener((adapter, view1, position1) -> {
            // canClick is stored on the question, so after one option is chosen, further taps do
            // nothing, even on a rebuilt page.
            if (wordTestEntity.isCanClick()) {
                WordTestEntity.OptionEntity item = (WordTestEntity.OptionEntity) adapter.getData().get(position1);
                // Only the string "1" marks the right answer; any other value, including null,
                // counts as wrong.
                if ("1".equals(item.getIsAnswer())) {
                    item.setState(1);
                } else {
                    item.setState(2);
                }
                wordTestEntity.setCanClick(false);
                optionsAdapter.notifyDataSetChanged();
                // position is the pager page, not the option row, so the listener learns which
                // question was answered and whether it was right (1) or wrong (2).
                onOptionClick.OnOptionClick(position, item.getState());
            }
        });
        // The title is parsed as HTML, so tags in it become styled text.
        tvContent.setText(Html.fromHtml(wordTestEntity.getQuestionTitle()));

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public interface OnOptionClick {
        void OnOptionClick(int position, int state);
    }
}
