/*
 * Feeds a ViewPager with one answer-review page per QuestionList, each page listing the options
 * and showing the correct answer, the user's answer and the analysis text. setDatas stores the
 * list and notifies the pager, and instantiateItem inflates a page, fills it and attaches a nested
 * LvAdapter for that question's options. The two click listeners on a page share that page's panel
 * ll_read_analy and its LvAdapter. One shows the panel and switches the options into highlight
 * mode, and the other hides the panel and switches highlighting off. Each page view is also the
 * pager's key object, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.QuestionList;

public class Vp01Adapter extends PagerAdapter {
    /**
     * Null until setDatas runs; getCount reports 0 in that state, so the pager never asks for a
     * page before data arrives.
     */
    private List<QuestionList> datas;
    private LayoutInflater inflater;
    private Context context;

    public Vp01Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference. getItemPosition is not overridden, so the default
     * POSITION_UNCHANGED applies and pages that already exist keep their old content; only the
     * page count is re-read.
     */
    public void setDatas(List<QuestionList> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself, so reference equality identifies
        // the page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager only asks for positions 0 to getCount()-1, so datas is non-null here.
        QuestionList data = datas.get(position);
        // Inflated without a parent; the view is attached by the container.addView call at the
        // end.
        View view = inflater.inflate(R.layout.layout_read_analysisi_01, null);
        final AutoLinearLayout ll_read_analy = (AutoLinearLayout) view.findViewById(R.id.ll_read_analy);
        final TextView tv_analysisy_up = (TextView) view.findViewById(R.id.tv_analysisy_up);
        final TextView tv_analysisi = (TextView) view.findViewById(R.id.tv_analysisi);
        TextView tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        NoScrollListView listview = (NoScrollListView) view.findViewById(R.id.listview);
        TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);

        // The option list is made non-focusable and disabled, so it only displays and takes no
        // focus or taps away from the pager.
        listview.setFocusable(false);
        listview.setEnabled(false);
        // One LvAdapter per page. It is final so both listeners below toggle the highlight mode of
        // this page's options only.
        final LvAdapter adapter = new LvAdapter(context, data);
        listview.setAdapter(adapter);

        // isShown is false while the panel or any ancestor is not visible. On expand, the handler
        // reveals the panel, turns on option highlighting and clears every compound drawable of
        // tv_analysisi, so no arrow shows while the panel is open.
        tv_analysisi.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!ll_read_analy.isShown()) {
                    ll_read_analy.setVisibility(View.VISIBLE);
                    adapter.setShowItem(true);
                    //修改图标方向
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_analysisi.setCompoundDrawables(null, null, null, null);
                }
            }
        });

        // On collapse, the handler hides the panel, turns highlighting off and puts arrow_down
        // back at the right (end) side of tv_analysisi.
        tv_analysisy_up.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (ll_read_analy.isShown()) {
                    ll_read_analy.setVisibility(View.GONE);
                    adapter.setShowItem(false);
                    //修改图标方向
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_down);
                    // setCompoundDrawables draws a drawable only at bounds set beforehand, so the
                    // intrinsic minimum size is applied first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_analysisi.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        tv_topic.setText(data.getTitle());
        tv_right_answer.setText(data.getOptCorrectPrefix());
        // An empty answer prefix means the question was not answered, and the fixed label 未做 is
        // shown instead. The prefix must be non-null for equals to run.
        if (data.getOptAnswerPrefix().equals(""))
            tv_user_answer.setText("未做");
        else
            tv_user_answer.setText(data.getOptAnswerPrefix());
        tv_jie_xi_content.setText(data.getAnalysis());
        // The ViewPager contract requires instantiateItem to add its view to the container before
        // returning the key object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Lists one question's options. In highlight mode it marks the correct option as selected and
     * a wrongly chosen option as disabled, through the TextView's view states.
     */
    private class LvAdapter extends MyBaseAdapter {
        private QuestionList data;
        private Context context;
        private List<QuestionList.OptionList> optionLists;
        /**
         * Starts false, so options look neutral until the expand handler calls setShowItem(true).
         */
        private boolean isShowItem = false;
        private LayoutInflater inflater;

        /**
         * notifyDataSetChanged makes the list call getView again, so every visible row picks up
         * the new mode.
         */
        public void setShowItem(boolean showItem) {
            isShowItem = showItem;
            notifyDataSetChanged();
        }

        public LvAdapter(Context context, QuestionList data) {
            this.data = data;
            this.context = context;
            // Read once at construction; getCount assumes the question's option list is non-null.
            this.optionLists = this.data.getOptionList();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return optionLists.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuestionList.OptionList optionList = optionLists.get(position);
            ViewHolder holder;
            // The row layout is inflated only when there is no recycled view. A recycled row
            // reuses the holder stored in its tag, so every branch below must reset both states.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.lvitem_options_02, null);
                holder.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_option.setText(optionList.getPrefix());
            holder.tv_content.setText(optionList.getContent());
            // Example with correct option B and user answer C: B is selected and enabled, C is
            // disabled, and A and D stay enabled and unselected. If the user chose B, only B
            // changes. Outside highlight mode, every row is reset to unselected and enabled.
            if (isShowItem) {
                if (optionList.getId().equals(data.getOptCorrect())) {
                    //正确答案
                    holder.tv_option.setSelected(true);
                    holder.tv_option.setEnabled(true);
                } else {
                    //如果答错了显示错误答案
                    if (data.getOptCorrect().equals(data.getOptAnswer())) {
                        holder.tv_option.setEnabled(true);
                        holder.tv_option.setSelected(false);
                    } else {
                        // Only the option the user wrongly picked is disabled. This requires
                        // getOptAnswer to be comparable with option ids.
                        if (optionList.getId().equals(data.getOptAnswer())) {
                            holder.tv_option.setEnabled(false);
                            holder.tv_option.setSelected(false);
                        } else {
                            holder.tv_option.setEnabled(true);
                            holder.tv_option.setSelected(false);
                        }
                    }
                }
            } else {
                //非解析模式
                holder.tv_option.setSelected(false);
                holder.tv_option.setEnabled(true);
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView tv_option;
            private TextView tv_content;
        }
    }
}
