/*
 * Supplies review pages to a ViewPager, one per QuestionList, showing the title, a grid of option
 * prefixes, the correct answer, the user's answer and the analysis. instantiateItem inflates and
 * fills each page and attaches a GvAdapter for its option grid. The page's two listeners share the
 * analysis panel and that adapter. The expand listener shows the panel and highlights the options,
 * and the collapse listener hides the panel and turns highlighting off.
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

public class Vp03Adapter extends PagerAdapter {
    /**
     * Null until setDatas; getCount returns 0 in that case, so no pages are built.
     */
    private List<QuestionList> datas;
    private LayoutInflater inflater;
    private Context context;

    public Vp03Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list. With the default getItemPosition, pages already created keep their
     * old content after this call.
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
        // The page view doubles as the key object returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position is below getCount, so datas is non-null here.
        QuestionList data = datas.get(position);
        View view = inflater.inflate(R.layout.layout_read_analysisy_03, null);
        final AutoLinearLayout ll_read_analy = (AutoLinearLayout) view.findViewById(R.id.ll_read_analy3);
        final TextView tv_analysisy_up = (TextView) view.findViewById(R.id.tv_analysisy_up3);
        final TextView tv_analysisi = (TextView) view.findViewById(R.id.tv_analysisi3);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        NoScrollGridView gridview = (NoScrollGridView) view.findViewById(R.id.gridview);
        TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
        TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);

        gridview.setFocusable(false);
        // One adapter per page, final so both listeners affect only this page's grid.
        final GvAdapter adapter = new GvAdapter(context, data);
        gridview.setAdapter(adapter);

        tv_analysisi.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // isShown is false if the panel or any ancestor is hidden. Expanding reveals the
                // panel, turns highlighting on and removes every compound drawable from
                // tv_analysisi.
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
                // Collapsing hides the panel, clears the highlighting and restores arrow_down on
                // the right of tv_analysisi.
                if (ll_read_analy.isShown()) {
                    ll_read_analy.setVisibility(View.GONE);
                    adapter.setShowItem(false);
                    //修改图标方向
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_down);
                    // setCompoundDrawables draws only at bounds set beforehand.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_analysisi.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        tv_title.setText(data.getTitle());
        tv_right_answer.setText(data.getOptCorrectPrefix());
        // An empty answer prefix shows the label 未做; the value must be non-null.
        if (data.getOptAnswerPrefix().equals(""))
            tv_user_answer.setText("未做");
        else
            tv_user_answer.setText(data.getOptAnswerPrefix());

        tv_jie_xi_content.setText(data.getAnalysis());

        // The page is attached here, as the ViewPager contract requires before returning.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Shows only the prefix of each option in a grid cell and marks answer correctness through the
     * cell's selected and enabled states.
     */
    private class GvAdapter extends MyBaseAdapter {
        private List<QuestionList.OptionList> optionLists;
        private Context context;
        private QuestionList data;
        private boolean isShowItem = false;

        public GvAdapter(Context context, QuestionList data) {
            this.data = data;
            this.context = context;
            // Read once from the question; getCount and getView assume the option list is
            // non-null.
            optionLists = data.getOptionList();
        }

        /**
         * Refreshes the visible cells so that they show or drop the highlighting.
         */
        public void setShowItem(boolean showItem) {
            isShowItem = showItem;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return optionLists.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final QuestionList.OptionList optionList = optionLists.get(position);
            GvViewHolder holder;
            // Inflates gv_item_infomation only when nothing is recycled; otherwise it reuses the
            // holder from the view's tag.
            if (convertView == null) {
                holder = new GvViewHolder();
                convertView = View.inflate(context, R.layout.gv_item_infomation, null);
                holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            holder.tv_item.setText(optionList.getPrefix());
            // Example with correct option C and user answer A: C is selected, A is disabled, and
            // the others stay neutral. If the user chose C, only C changes. Outside highlight
            // mode, all cells reset to unselected and enabled.
            if (isShowItem) {
                if (optionList.getId().equals(data.getOptCorrect())) {
                    //正确答案
                    holder.tv_item.setSelected(true);
                    holder.tv_item.setEnabled(true);
                } else {
                    //如果答错了显示错误答案
                    if (data.getOptCorrect().equals(data.getOptAnswer())) {
                        holder.tv_item.setEnabled(true);
                        holder.tv_item.setSelected(false);
                    } else {
                        // Only the user's wrong choice is disabled, which relies on getOptAnswer
                        // matching option ids.
                        if (optionList.getId().equals(data.getOptAnswer())) {
                            holder.tv_item.setEnabled(false);
                            holder.tv_item.setSelected(false);
                        } else {
                            holder.tv_item.setEnabled(true);
                            holder.tv_item.setSelected(false);
                        }
                    }
                }
            } else {
                //非解析模式
                holder.tv_item.setSelected(false);
                holder.tv_item.setEnabled(true);
            }
            return convertView;
        }

        private class GvViewHolder {
            private TextView tv_item;
        }
    }
}
