/*
 * Builds answer-review pages for a ViewPager, one per QuestionList, with the options shown in a
 * grid of prefix and content cells. instantiateItem inflates a page, hides the analysis panel,
 * fills in the correct answer, the user's answer and the analysis, and attaches a GvAdapter for
 * the options. The expand and collapse listeners share the panel and that GvAdapter. Expanding
 * shows the panel and highlights the correct and wrong options, and collapsing hides the panel and
 * clears the highlighting.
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
import com.britetec.baselibrary.widget.NoScrollGridView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.QuestionList;

/**
 * 阅读理解题型2
 */
public class Vp02Adapter extends PagerAdapter {
    private Context context;
    /**
     * Stays null until setDatas; getCount then returns 0, so no page is built without data.
     */
    private List<QuestionList> datas;

    public Vp02Adapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the list reference. Because getItemPosition keeps its default, pages that already
     * exist are not rebuilt with the new content.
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
        // Each page view is its own key object, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager asks only for positions below getCount, so datas is non-null here.
        final QuestionList data = datas.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_read_analysisy_02, null);
        final AutoLinearLayout ll_read_analy = (AutoLinearLayout) view.findViewById(R.id.ll_read_analy2);
        // The panel starts hidden, so the collapse listener does nothing until the expand listener
        // has shown it.
        ll_read_analy.setVisibility(View.GONE);
        final TextView tv_analysisy_up = (TextView) view.findViewById(R.id.tv_analysisy_up2);
        final TextView tv_analysisi = (TextView) view.findViewById(R.id.tv_analysisi2);
        NoScrollGridView gridview = (NoScrollGridView) view.findViewById(R.id.gridview);
        TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);
        //解析
        tv_right_answer.setText(data.getOptCorrectPrefix());
        // An empty answer prefix shows the label 未做; the prefix must be non-null.
        if (data.getOptAnswerPrefix().equals(""))
            tv_user_answer.setText("未做");
        else
            tv_user_answer.setText(data.getOptAnswerPrefix());
        tv_jie_xi_content.setText(data.getAnalysis());

        gridview.setFocusable(false);
        // Built per page and final, so the two listeners switch highlighting only on this page's
        // grid.
        final GvAdapter adapter = new GvAdapter(context, data);
        gridview.setAdapter(adapter);

        tv_analysisi.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // isShown also accounts for ancestor visibility. Expanding reveals the panel,
                // turns highlighting on and clears all compound drawables from tv_analysisi.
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

        tv_analysisy_up.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Collapsing hides the panel, turns highlighting off and puts arrow_down at the
                // right of tv_analysisi.
                if (ll_read_analy.isShown()) {
                    ll_read_analy.setVisibility(View.GONE);
                    adapter.setShowItem(false);
                    //修改图标方向
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_down);
                    // Bounds must be set for setCompoundDrawables to draw the icon.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_analysisi.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        // The ViewPager contract requires the page to be added to the container here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Renders one question's options as grid cells and, in highlight mode, marks the correct and
     * wrongly chosen options through selected and enabled states.
     */
    private class GvAdapter extends MyBaseAdapter {
        private boolean isShowItem = false;
        private List<QuestionList.OptionList> optionLists;
        private Context context;
        private QuestionList data;

        /**
         * Re-runs getView on the visible cells so that they show the new mode.
         */
        public void setShowItem(boolean showItem) {
            isShowItem = showItem;
            notifyDataSetChanged();
        }

        /**
         * This constructor leaves data and optionLists null, so getCount and getView work only
         * with the two-argument form.
         */
        public GvAdapter(Context context) {
            this.context = context;
        }

        public GvAdapter(Context context, QuestionList data) {
            this.data = data;
            this.context = context;
            this.optionLists = data.getOptionList();
        }

        @Override
        public int getCount() {
            return optionLists.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final QuestionList.OptionList optionList = optionLists.get(position);
            GvViewHolder holder;
            // The cell layout is inflated only when no recycled view exists; otherwise the holder
            // in its tag is reused.
            if (convertView == null) {
                holder = new GvViewHolder();
                convertView = View.inflate(context, R.layout.gv_item_wordincontext, null);
                holder.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            holder.tv_option.setText(optionList.getPrefix());
            holder.tv_content.setText(optionList.getContent());
            // Example with correct option A and user answer D: A is selected, D is disabled, and
            // the rest stay neutral. If the user chose A, only A is marked. Outside highlight
            // mode, all cells reset.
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
                        // Only the option the user wrongly chose is disabled.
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

        private class GvViewHolder {
            private TextView tv_option;
            private TextView tv_content;
        }
    }
}
