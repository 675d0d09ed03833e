/*
 * Shows scoring rules as one header row, built from the two strings given at construction,
 * followed by one row per list element: each String becomes a section title and each
 * RuleDetailBean a difficulty row with content and a selected marker. Adapter position p maps to
 * list index p - 1, because position 0 is always the header. Only difficulty rows are clickable;
 * onClick passes the click to analytics hooks and to the registered OnItemClickListener with the
 * position stored in the row's tag.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.RuleDetailBean;

/**
 * 评分规则
 */
public class TranslateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER, //头部视图
        ITEM_TYPE_TITLE, //标题视图
        ITEM_TYPE_RULE, //内容视图
    }

    /**
     * Mixed list where String entries are titles and other entries are rule rows; it does not
     * contain the header.
     */
    private List<Object> list;
    private String header;
    private String headerContent;

    public TranslateListAdapter(List<Object> list, String header, String headerContent) {
        this.list = list;
        this.header = header;
        this.headerContent = headerContent;
    }


    /**
     * Static description of the onClick execution, built once in the static block and passed to
     * the click aspect on every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            VdsAgent.onClick(this, v);
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The listener gets the adapter position from the row tag, so the first list element
            // is reported as 1, not 0; the aspect call sits in finally so it runs whether or not
            // the listener throws.
            try {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        } catch (Throwable thrown) {
            // Lets any throwable, checked ones included, leave onClick, which declares none,
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TranslateListAdapter.java", TranslateListAdapter.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter.TranslateListAdapter", "android.view.View", "v", "", "void"), 41);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only rule rows register this adapter as click listener; title and header rows get none,
        // and any unknown type falls back to the header layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal()) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_title, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_RULE.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_detail, parent, false);
            v.setOnClickListener(this);
            return new RuleDetailViewHolder(v);
        } else {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_header, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).tv_rule_title.setText(list.get(i - 1).toString());

        } else if (viewHolder instanceof RuleDetailViewHolder) {
            // Levels 1, 2 and 3 map to 困难, 一般 and 简单, and any other level leaves the label empty.
            // A row counts as selected when its level equals its selectLevel, e.g. level 2 with
            // selectLevel 2 gets the selected icon and background; both are set on every bind so
            // recycled rows don't keep an old state.
            if (list.get(i - 1) instanceof RuleDetailBean) {
                int level = ((RuleDetailBean) list.get(i - 1)).getLevel();
                String content = ((RuleDetailBean) list.get(i - 1)).getContent();
                int selectLevel = ((RuleDetailBean) list.get(i - 1)).getSelectLevel();
                String degree = "";
                if (level == 1) {
                    degree = "困难";
                } else if (level == 2) {
                    degree = "一般";
                } else if (level == 3) {
                    degree = "简单";
                }
                ((RuleDetailViewHolder) viewHolder).tv_rule_degree.setText(degree);
                ((RuleDetailViewHolder) viewHolder).tv_rule_detail.setText(content);
                ((RuleDetailViewHolder) viewHolder).iv_rule_select.setImageResource(level == selectLevel?R.drawable.icon_rule_select : R.drawable.icon_rule_noselect);
                ((RuleDetailViewHolder) viewHolder).rl_rule_root.setBackgroundResource(level == selectLevel?R.drawable.rule_detail_bg_select:R.drawable.rule_detail_bg);

            }


        } else {
            ((HeaderViewHolder) viewHolder).tv_header_title.setText(header);
            // The header content is parsed as HTML so its markup shows as styled text.
            Spanned span = Html.fromHtml(headerContent);
            ((HeaderViewHolder) viewHolder).tv_header_content.setText(span);
        }
        // This tag is what onClick reads as the position, so it is set for every row type.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: a null list gives no rows at all, header included, while
        // an empty list gives the header only.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
        } else {
            // Any non-String element gets the rule layout, but onBindViewHolder fills the row only
            // for a RuleDetailBean.
            if (list.get(position - 1) instanceof String) {
                return ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_RULE.ordinal();
            }
        }

    }


    //难度视图
    public static class RuleDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rule_degree; //难度
        TextView tv_rule_detail; //内容
        ImageView iv_rule_select;
        RelativeLayout rl_rule_root;

        public RuleDetailViewHolder(View view) {
            super(view);
            tv_rule_degree = (TextView) view.findViewById(R.id.tv_rule_degree);
            tv_rule_detail = (TextView) view.findViewById(R.id.tv_rule_detail);
            iv_rule_select = (ImageView) view.findViewById(R.id.iv_rule_select);
            rl_rule_root = (RelativeLayout) view.findViewById(R.id.rl_rule_root);

        }
    }

    //标题视图
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rule_title; //标题

        public TitleViewHolder(View view) {
            super(view);
            tv_rule_title = (TextView) view.findViewById(R.id.tv_rule_title);
        }
    }

    //头部视图
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_header_title; //标题
        TextView tv_header_content; //内容

        public HeaderViewHolder(View view) {
            super(view);
            tv_header_title = (TextView) view.findViewById(R.id.tv_header_title);
            tv_header_content = (TextView) view.findViewById(R.id.tv_header_content);
        }
    }
}
