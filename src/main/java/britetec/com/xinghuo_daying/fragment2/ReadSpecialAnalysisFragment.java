/*
 * Shows the answer analysis for a set of reading questions as a swipeable pager, with a
 * collapsible panel that holds the passage translation rendered from HTML. The host activity
 * passes the detail map and the question list through the constructor. When the view is created,
 * the bound views are injected, initData picks one of three page adapters by the detail map's
 * reading type and moves the pager to the activity's current item, and initListener wires the
 * clicks and page changes. Each page change updates the page counter, switches the activity's
 * sliding menu and sets the activity's collect icon from its per-page status list. Each adapter
 * renders one question per page and marks its options so that the correct choice and a wrong user
 * choice look different.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.widget.NoScrollGridView;
import com.britetec.baselibrary.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ReadSpecialAnalysisActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.view.MyViewPager;

/**
 * ValidFragment is suppressed because of the two-argument constructor. When the framework
 * recreates a fragment it uses the no-argument constructor, which leaves readSpecialDetialMap null
 * and datas empty. initData returns early in that case, so the pager stays empty.
 */
@SuppressLint("ValidFragment")
public class ReadSpecialAnalysisFragment extends BaseFragment {
    @InjectView(R.id.tv_indicate)
    TextView tvIndicate;
    @InjectView(R.id.ll_indicate)
    AutoLinearLayout llIndicate;
    @InjectView(R.id.vp_content)
    MyViewPager vpContent;
    @InjectView(R.id.reference_open)
    ImageView referenceOpen;
    @InjectView(R.id.rl_reference)
    AutoRelativeLayout rlReference;
    @InjectView(R.id.reference_content)
    TextView referenceContent;
    @InjectView(R.id.reference_close)
    TextView referenceClose;
    @InjectView(R.id.ll_reference)
    AutoLinearLayout llReference;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Root of the inflated layout; it is also the source the bound views are injected from.
     */
    private View view;
    private String readingType;
    /**
     * One entry per pager page. Every adapter counts pages from this list, and its last index
     * decides when the sliding menu is switched off.
     */
    public List<QuestionList> datas = new ArrayList<>();
    private ReadSpecialDetialMap readSpecialDetialMap;
    private String currentStatus;
    /**
     * Host activity, set in onCreate. Page setup and page changes read its vpCurrentItem,
     * hasCollects and ivCollect and call its setSlidingMenuEnable.
     */
    private ReadSpecialAnalysisActivity activity;

    public ReadSpecialAnalysisFragment() {
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in the pager
     * counts.
     */
    public ReadSpecialAnalysisFragment(ReadSpecialDetialMap readSpecialDetialMap, List<QuestionList> datas) {
        this.readSpecialDetialMap = readSpecialDetialMap;
        this.datas = datas;
    }

    /**
     * Lets the host activity reach the pager. It returns null before onCreateView and after
     * onDestroyView resets the bindings.
     */
    public MyViewPager getViewPager() {
        return vpContent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ReadSpecialAnalysisActivity, or this cast throws a
        // ClassCastException.
        activity = (ReadSpecialAnalysisActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used here.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_readspecial_analysis, null);
        // Injection must come before initData and initListener, because both use the bound fields.
        ButterKnife.inject(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // This is the no-argument construction path described on the class.
        if (readSpecialDetialMap == null) {
            return;
        }
        // Each opening paragraph tag is rewritten to carry an inline style attribute before the
        // text is parsed into spanned text for the collapsible panel.
        String html = readSpecialDetialMap.getTranslation().replace("<p>", "<p style=\"line-height:26px;font-family:\"Microsoft YaHei\";\">");

        Html.fromHtml(html);
        referenceContent.setText(Html.fromHtml(html));
        readingType = readSpecialDetialMap.getReadingType();
        // The reading type selects the page layout: 1 uses Vp02Adapter (option grid, no title), 2
        // uses Vp03Adapter (title and a grid of prefixes only), and 3 uses Vp01Adapter (title and
        // an option list). Any other value leaves the pager without an adapter.
        if (readingType.equals("1")) {
            vpContent.setAdapter(new Vp02Adapter());
        } else if (readingType.equals("2")) {
            vpContent.setAdapter(new Vp03Adapter());
        } else if (readingType.equals("3")) {
            vpContent.setAdapter(new Vp01Adapter());
        }
        vpContent.setCurrentItem(activity.vpCurrentItem);
        // The counter is 1-based while the pager index is 0-based. With vpCurrentItem 2 and five
        // questions, the indicator reads 3 and the total reads /5.
        tvIndicate.setText(activity.vpCurrentItem + 1 + "");
        tvTotal.setText("/" + datas.size());
    }

    private void initListener() {
        // The fragment itself is the click listener; onClick dispatches on the view id.
        rlReference.setOnClickListener(this);
        referenceClose.setOnClickListener(this);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the counter, the sliding menu and the collect icon in step with the page now
            // shown.
            @Override
            public void onPageSelected(int position) {
                tvIndicate.setText((position + 1) + "");

                //判断菜单侧滑开关
                if (position == datas.size() - 1) {
                    // With five pages, only position 4 turns the menu off, and every earlier page
                    // turns it back on.
                    activity.setSlidingMenuEnable(false);
                } else {
                    activity.setSlidingMenuEnable(true);
                }

                // hasCollects is indexed by page position, so it needs at least datas.size()
                // entries. A status other than "0" or "1" leaves the icon as it was.
                currentStatus = activity.hasCollects.get(position);
                if (currentStatus.equals("0")) {
                    activity.ivCollect.setImageResource(R.mipmap.collection_menu);
                } else if (currentStatus.equals("1")) {
                    activity.ivCollect.setImageResource(R.mipmap.collected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the GrowingIO agent and then to the base fragment before handling
        // this fragment's own ids.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_reference:
                // Only GONE counts as closed. Any other visibility is treated as open and
                // collapses the panel, and the arrow is flipped to match.
                if (llReference.getVisibility() == View.GONE) {
                    referenceOpen.setImageResource(R.mipmap.arrow_up1);
                    llReference.setVisibility(View.VISIBLE);
                } else {
                    referenceOpen.setImageResource(R.mipmap.arrow_down);
                    llReference.setVisibility(View.GONE);
                }
                break;
            case R.id.reference_close:
                // Close always collapses the panel, whatever its state, and resets the arrow to
                // point down.
                referenceOpen.setImageResource(R.mipmap.arrow_down);
                llReference.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so getViewPager and the panel views are null until the next
        // onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * One page per question, showing the title, the options as a list, the correct and user answer
     * prefixes, and the analysis text.
     */
    private class Vp01Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            QuestionList data = datas.get(position);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_readanalysis01, null);
            TextView tv_topic = (TextView) view.findViewById(R.id.tv_topic);
            NoScrollListView listview = (NoScrollListView) view.findViewById(R.id.listview);
            TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
            TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
            TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);

            tv_topic.setText(data.getTitle());
            tv_right_answer.setText(data.getOptCorrectPrefix());
            // An empty user answer prefix means the question was left unanswered, so a fixed
            // not-done label is shown instead.
            if (data.getOptAnswerPrefix().equals("")) {
                tv_user_answer.setText("未做");
            } else {
                tv_user_answer.setText(data.getOptAnswerPrefix());
            }
            tv_jie_xi_content.setText(data.getAnalysis());
            // The list is for reading only: it neither takes focus nor is enabled.
            listview.setFocusable(false);
            listview.setEnabled(false);
            listview.setAdapter(new LvAdapter(data));
            // The page must be added to the container here. destroyItem removes the same view when
            // the pager drops the page.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Renders the options of one question as list rows with a prefix and content.
         */
        private class LvAdapter extends MyBaseAdapter {
            private QuestionList data;
            private List<QuestionList.OptionList> optionLists;


            public LvAdapter(QuestionList data) {
                this.data = data;
                optionLists = this.data.getOptionList();
            }

            @Override
            public int getCount() {
                return optionLists.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                QuestionList.OptionList optionList = optionLists.get(position);
                ViewHolder holder;
                // Rows are recycled: a new row is inflated and its holder tagged only when no
                // convertView is supplied.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.lvitem_options_02, null);
                    holder.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
                    holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_option.setText(optionList.getPrefix());
                holder.tv_content.setText(optionList.getContent());
                //设置正确答案和错误答案
                if (optionList.getId().equals(data.getOptCorrect())) {
                    // The correct option is selected. When the user's answer differs from the
                    // correct one, the option the user chose is disabled, and every other option
                    // is enabled and unselected. With correct b and answer c, b is selected, c is
                    // disabled and the rest are plain. If the answer is b, only b is selected.
                    // Both flags are set on every branch because recycled rows keep their previous
                    // state.
                    holder.tv_option.setSelected(true);
                    holder.tv_option.setEnabled(true);
                } else if (!data.getOptCorrect().equals(data.getOptAnswer())) {
                    if (optionList.getId().equals(data.getOptAnswer())) {
                        holder.tv_option.setEnabled(false);
                        holder.tv_option.setSelected(false);
                    } else {
                        holder.tv_option.setEnabled(true);
                        holder.tv_option.setSelected(false);
                    }
                } else {
                    holder.tv_option.setEnabled(true);
                    holder.tv_option.setSelected(false);
                }
                return convertView;
            }

            private class ViewHolder {
                private TextView tv_option;
                private TextView tv_content;
            }
        }
    }

    /**
     * One page per question without a title: an option grid, the answer prefixes and the analysis.
     */
    private class Vp02Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            QuestionList data = datas.get(position);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_readanalysis02, null);
            NoScrollGridView gridview = (NoScrollGridView) view.findViewById(R.id.gridview);
            TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
            TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
            TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);

            tv_right_answer.setText(data.getOptCorrectPrefix());
            if (data.getOptAnswerPrefix().equals("")) {
                tv_user_answer.setText("未做");
            } else {
                tv_user_answer.setText(data.getOptAnswerPrefix());
            }
            tv_jie_xi_content.setText(data.getAnalysis());
            gridview.setFocusable(false);
            // The grid adapter is set before the grid is disabled, the reverse of Vp01Adapter's
            // order. In both cases the embedded view ends up unfocusable and disabled.
            gridview.setAdapter(new GvAdapter(data));
            gridview.setEnabled(false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Same marking rules as the list adapter, drawn with a grid cell that shows both the
         * prefix and the content.
         */
        private class GvAdapter extends MyBaseAdapter {
            private QuestionList data;
            private List<QuestionList.OptionList> optionLists;


            public GvAdapter(QuestionList data) {
                this.data = data;
                optionLists = data.getOptionList();
            }

            @Override
            public int getCount() {
                return optionLists.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                QuestionList.OptionList optionList = optionLists.get(position);
                GvViewHolder holder;
                if (convertView == null) {
                    holder = new GvViewHolder();
                    convertView = View.inflate(getContext(), R.layout.gv_item_wordincontext, null);
                    holder.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
                    holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                    convertView.setTag(holder);
                } else {
                    holder = (GvViewHolder) convertView.getTag();
                }
                holder.tv_option.setText(optionList.getPrefix());
                holder.tv_content.setText(optionList.getContent());
                //设置正确答案和错误答案
                if (optionList.getId().equals(data.getOptCorrect())) {
                    // Both flags are set on every branch, for the same recycling reason as in the
                    // list adapter.
                    holder.tv_option.setSelected(true);
                    holder.tv_option.setEnabled(true);
                } else if (!data.getOptCorrect().equals(data.getOptAnswer())) {
                    if (optionList.getId().equals(data.getOptAnswer())) {
                        holder.tv_option.setEnabled(false);
                        holder.tv_option.setSelected(false);
                    } else {
                        holder.tv_option.setEnabled(true);
                        holder.tv_option.setSelected(false);
                    }
                } else {
                    holder.tv_option.setEnabled(true);
                    holder.tv_option.setSelected(false);
                }


                return convertView;
            }

            private class GvViewHolder {
                private TextView tv_option;
                private TextView tv_content;
            }
        }
    }

    /**
     * One page per question, with a title and a grid of option prefixes only, plus the answer
     * prefixes and the analysis.
     */
    private class Vp03Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            QuestionList data = datas.get(position);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.vp_item_readanalysis03, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            NoScrollGridView gridview = (NoScrollGridView) view.findViewById(R.id.gridview);
            TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
            TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
            TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);

            tv_title.setText(data.getTitle());
            tv_right_answer.setText(data.getOptCorrectPrefix());
            if (data.getOptAnswerPrefix().equals("")) {
                tv_user_answer.setText("未做");
            } else {
                tv_user_answer.setText(data.getOptAnswerPrefix());
            }
            tv_jie_xi_content.setText(data.getAnalysis());
            gridview.setFocusable(false);
            gridview.setAdapter(new GvAdapter(data));
            gridview.setEnabled(false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each grid cell shows only the option prefix; the option content is not displayed.
         */
        private class GvAdapter extends MyBaseAdapter {
            private QuestionList data;
            private List<QuestionList.OptionList> optionLists;


            public GvAdapter(QuestionList data) {
                this.data = data;
                optionLists = data.getOptionList();
            }

            @Override
            public int getCount() {
                return optionLists.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                QuestionList.OptionList optionList = optionLists.get(position);
                GvViewHolder holder;
                if (convertView == null) {
                    holder = new GvViewHolder();
                    convertView = View.inflate(getContext(), R.layout.gv_item_infomation, null);
                    holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                    convertView.setTag(holder);
                } else {
                    holder = (GvViewHolder) convertView.getTag();
                }
                holder.tv_item.setText(optionList.getPrefix());

                //设置正确答案和错误答案
                if (optionList.getId().equals(data.getOptCorrect())) {
                    // Same three-way marking as the other adapters, applied to the single cell
                    // text view.
                    holder.tv_item.setSelected(true);
                    holder.tv_item.setEnabled(true);
                } else if (!data.getOptCorrect().equals(data.getOptAnswer())) {
                    if (optionList.getId().equals(data.getOptAnswer())) {
                        holder.tv_item.setEnabled(false);
                        holder.tv_item.setSelected(false);
                    } else {
                        holder.tv_item.setEnabled(true);
                        holder.tv_item.setSelected(false);
                    }
                } else {
                    holder.tv_item.setEnabled(true);
                    holder.tv_item.setSelected(false);
                }

                return convertView;
            }

            private class GvViewHolder {
                private TextView tv_item;
            }
        }
    }
}
