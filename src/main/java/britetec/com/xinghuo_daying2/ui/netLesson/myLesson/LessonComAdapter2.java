/*
 * Shows a paged list of Comment rows, each with a Glide-loaded avatar, a name, a time, the content
 * and an optional official reply that starts at one line and can be expanded. Expansion is
 * remembered per adapter position in expandStatusMap: tapping the expand label marks the position
 * and rebinds that row, and convert then lets the reply use all its lines. setNewData clears that
 * map, so a fresh data set starts collapsed. setMore tells the load-more footer whether another
 * page can follow. setupEmptyView builds the empty-list view in code.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.Comment;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying2.R;

public class LessonComAdapter2 extends BaseQuickAdapter<Comment, BaseViewHolder> {
    private static final String TAG = "LessonComAdapter2";
    /**
     * Keys are adapter positions. Entries are only ever put as true and are cleared when new data is set.
     */
    private Map<Integer, Boolean> expandStatusMap = new HashMap<>(); // 存储展开状态

    public int total = 0;


    public LessonComAdapter2(int layoutResId) {
        super(layoutResId);
        initEmptyView();
    }

    public LessonComAdapter2(int layoutResId, OnLoadMoreListener loadMoreListener) {
        super(layoutResId);
        initEmptyView();
    }

    /**
     * Stretches an existing empty view to fill the list in both directions. With no empty view, or
     * no layout params on it, it does nothing.
     */
    private void initEmptyView() {
        View emptyView = getEmptyView();
        if (emptyView != null) {
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * 设置首屏数据
     *
     * @param listBeans 数据
     */
    public void setData(List<Comment> listBeans) {
        setNewData(listBeans);
    }

    @Override
    public void setNewData(List<Comment> data) {
        // Clearing before the base call keeps stale expanded flags from applying to new items that
        // land at the same positions.
        expandStatusMap.clear();
        super.setNewData(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // This position drives the last-row border check and is the expandStatusMap key, and the
        // expand click listener below captures it. With 5 items, only position 4 drops the bottom
        // border. The border is set or removed on every bind because rows are recycled.
        int position = helper.getAdapterPosition();
        // 只对非最后一项设置底部边框
        if (position == getData().size() - 1) {
            // 移除底部边框
            ((LinearLayout) helper.getView(R.id.ll_right_content)).setBackground(null);
        } else {
            // 保留底部边框
            ((LinearLayout) helper.getView(R.id.ll_right_content)).setBackgroundResource(R.drawable.item_bottom_border);
        }
        
        // 使用Glide加载网络头像
        ImageView avatar = helper.getView(R.id.img_avatar);
        // A null or empty image URL skips Glide and shows the placeholder color as the background
        // instead.
        if (item.getImg() != null && !item.getImg().isEmpty()) {
            Glide.with(avatar.getContext())
                .load(item.getImg())
                .placeholder(R.color.color_f8f8fa)
                .into(avatar);
        } else {
            avatar.setBackgroundResource(R.color.color_f8f8fa);
        }
        
        // A null name shows "匿名用户", and a null time or content shows empty text.
        helper.setText(R.id.tv1, item.getName() != null ? item.getName() : "匿名用户")
                .setText(R.id.tv_time, item.getTime() != null ? item.getTime() : "")
                .setText(R.id.tv_comment_content, item.getContent() != null ? item.getContent() : "");
        
        // 处理官方回复内容
        if ("1".equals(item.getExistOfficialReply())) {
            
            helper.getView(R.id.ll_official_reply).setVisibility(View.VISIBLE);
            
            // 获取原始内容
            String originalContent = item.getOfficialReplyContent() != null ? item.getOfficialReplyContent() : "";
            
            // 创建 SpannableString 用于设置部分文本样式
            String labelAndFirstPart = "官方回复  ";
            // labelAndFirstPart is the 4-character label plus two spaces, so labelLength is 6. The
            // fixed range 0 to 6 used by the spans below therefore covers exactly the label and
            // its spaces.
            String fullText = labelAndFirstPart + originalContent;
            SpannableString spannableString = new SpannableString(fullText);
            int labelLength = labelAndFirstPart.length();

            // 设置"官方回复"颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#B891A1BA"));
            spannableString.setSpan(colorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 将"官方回复"设置为粗体
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView tvReplyContent = helper.getView(R.id.tv_reply_content);
            Context context = tvReplyContent.getContext();

            // 设置"官方回复"大小
            float dp13 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                    context.getResources().getDisplayMetrics());
            AbsoluteSizeSpan firstPartSizeSpan = new AbsoluteSizeSpan((int) dp13);
            spannableString.setSpan(firstPartSizeSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The extra space makes firstLineText 7 characters long. Indexes 0 to 6 get the same
            // color, bold and 13dp spans, and a 0dp size span on 6 to 7 shrinks the added space to
            // nothing.
            String firstLineText = labelAndFirstPart + " "; // 多加一个空格
            String firstLineFullText = firstLineText + originalContent;
            SpannableString firstLineSpannable = new SpannableString(firstLineFullText);
            firstLineSpannable.setSpan(colorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstLineSpannable.setSpan(boldSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstLineSpannable.setSpan(firstPartSizeSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 将标签后的空格大小设为0
            float dp0 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                    context.getResources().getDisplayMetrics());
            AbsoluteSizeSpan remainingSizeSpan = new AbsoluteSizeSpan((int) dp0);
            firstLineSpannable.setSpan(remainingSizeSpan, labelLength, firstLineText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            tvReplyContent.setText(firstLineSpannable);


            helper.getView(R.id.ll_official_reply).setVisibility(View.VISIBLE);
            TextView tvExpand = helper.getView(R.id.tv_expand);

            // 显示展开状态
            boolean isExpanded = expandStatusMap.getOrDefault(position, false);
            if (isExpanded) {
                // An expanded row shows every line and hides the expand label for that position
                // until setNewData clears the map.
                tvReplyContent.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setVisibility(View.GONE);
            } else {
                // The line count is only known after layout. The text is therefore first laid out
                // without a limit, and the listener below decides afterwards whether to cut it to
                // one line.
                if (originalContent != null && !originalContent.isEmpty()) {

                    // 先设置为最大行数测量完整文本
                    tvReplyContent.setMaxLines(Integer.MAX_VALUE);

                    // 等布局完成后检查行数
                    tvReplyContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 移除监听器避免重复调用
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // The listener removes itself on its first callback, so it
                                // measures once per bind. Below API 16 the older
                                // removeGlobalOnLayoutListener name performs the same removal.
                                tvReplyContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                tvReplyContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }

                            // 检查完整文本的行数
                            int lineCount = tvReplyContent.getLineCount();
                            Log.d(TAG, "完整文本行数: " + lineCount);

                            // Either way the reply ends at one line; only a reply that wrapped
                            // past one line gets the "展开" label.
                            if (lineCount > 1) {
                                // 只有超过一行时才限制显示第一行并显示展开按钮
                                tvReplyContent.setMaxLines(1);
                                tvExpand.setText("展开");
                                tvExpand.setVisibility(View.VISIBLE);
                            } else {
                                // 如果只有一行，不需要展开功能
                                tvReplyContent.setMaxLines(1);
                                tvExpand.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // An empty reply has nothing to expand, so the label stays hidden.
                    tvExpand.setVisibility(View.GONE);
                    tvReplyContent.setMaxLines(1); // 确保空内容只显示一行
                }
            }
            
        } else {
            helper.getView(R.id.ll_official_reply).setVisibility(View.GONE);

        }
        
        // 展开按钮点击事件
        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. The rebind from
                // notifyItemChanged reads the true flag and shows the full reply.
                expandStatusMap.put(position, true);
                notifyItemChanged(position);

            }
        });
    }

    /**
     * 设置是否加载更多
     *
     * @param isLoadMore
     */
    public void setMore(boolean isLoadMore) {
        // true means another page may follow, and the footer returns to idle. false marks the end
        // of the data, so the footer shows the end state.
        if (isLoadMore)
            loadMoreComplete();
        else
            loadMoreEnd();
    }

    /**
     * 将dp值转换为px值
     * @param context Context
     * @param dipValue dp值
     * @return 转换后的px值
     */
    private int dipToPx(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.0, so the result is 28 rather than 27.
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * 创建自定义空View并设置为空数据View
     * @param context Context
     */
    public void setupEmptyView(Context context, ViewGroup parentView) {
        // If either argument is null, the current empty view is left in place.
        if (context == null || parentView == null) return;
        // Builds a vertical column, centered horizontally, with the ic_no_com image 40dp from the
        // top and a gray message 10dp below it.
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);

        // 创建并添加ImageView
        ImageView emptyImage = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.topMargin = dipToPx(context, 40);
        emptyImage.setLayoutParams(imageParams);
        emptyImage.setImageResource(R.drawable.ic_no_com);
        rootLayout.addView(emptyImage);

        // 创建并添加TextView
        TextView emptyText = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dipToPx(context, 10);
        emptyText.setLayoutParams(textParams);
        emptyText.setText("还没有人评论过哟~");
        // With a single argument, setTextSize takes its value in sp.
        emptyText.setTextSize(15);
        emptyText.setTextColor(android.graphics.Color.parseColor("#666666"));
        rootLayout.addView(emptyText);

        // 直接设置到本对象的空数据View
        this.setEmptyView(rootLayout);
    }
}
