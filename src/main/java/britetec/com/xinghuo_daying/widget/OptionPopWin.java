/*
 * Shows one ViewPager page per AnswerBean in the list given to the constructor, and fills a page's
 * option grid through showOptions once that page's RecyclerView can be found by its tag. Each page
 * selection resizes the pager for that question's option count and refills its grid. A pick writes
 * straight into the passed list, recounts the entered answers into the caller's text view and
 * turns the page, so the caller's list and screen adapters see the answers without any copying
 * back.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.AnswerBean;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter.OptionGridAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter.OptionViewPagerAdapter;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

/**
 * The scan input's answer picker, sliding up from the bottom: one page per question with its options
 * A up to the question's last option, five to a row. Picking an option stores it as the answer,
 * updates the entered count and moves to the next question; after the last one the picker closes.
 * A tap above the panel closes it too.
 */
public class OptionPopWin extends PopupWindow {
    /**
     * A question's last option is looked up here and its index gives the option count: last option
     * D is index 3, so A to D are shown.
     */
    private static final String OPTIONS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Context mContext;
    private final ViewPager viewpager;
    private final TextView tvQuestionNum;
    private final Handler handler = new Handler();

    /** list must hold currentPosition; the total shows the last question's number. */
    public OptionPopWin(final Context mContext, final TextView tv_input_count, final String title, final int currentPosition, final List<AnswerBean> list) {
        this.mContext = mContext;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.select_answer, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_pop_title);
        tvQuestionNum = (TextView) view.findViewById(R.id.tv_quesionNum);
        TextView tvQuestionAll = (TextView) view.findViewById(R.id.tv_quesionNum_all);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        // Any other start position is sized by the onPageSelected that setCurrentItem below
        // triggers.
        if (currentPosition == 0) {
            // The first page gets no onPageSelected call.
            setViewPagerHeight(list, currentPosition);
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setViewPagerHeight(list, position);
                tvQuestionNum.setText(String.valueOf(list.get(position).getNo()));
                // Null while that page's view does not exist yet; the grid is then left as it is.
                RecyclerView recyclerView = (RecyclerView) viewpager.findViewWithTag("mRecyclerView" + position);
                if (recyclerView != null) {
                    showOptions(recyclerView, tv_input_count, list, position);
                }
            }
        });
        viewpager.setAdapter(new OptionViewPagerAdapter(list));
        viewpager.setCurrentItem(currentPosition);
        // The first page's list is attached only after this layout pass.
        handler.postDelayed(() -> {
            RecyclerView recyclerView = (RecyclerView) viewpager.findViewWithTag("mRecyclerView" + currentPosition);
            if (recyclerView != null) {
                showOptions(recyclerView, tv_input_count, list, currentPosition);
            }
        }, 100);
        tvTitle.setText(title);
        tvQuestionNum.setText(String.valueOf(list.get(currentPosition).getNo()));
        // The total is the last entry's number, not the list size: questions numbered 21 to 40
        // show /40.
        tvQuestionAll.setText("/" + list.get(list.size() - 1).getNo());

        setOutsideTouchable(true);
        // On release, a touch above the ll_pop panel's top edge closes the window; returning true
        // consumes every touch that reaches the root.
        view.setOnTouchListener((v, event) -> {
            int top = view.findViewById(R.id.ll_pop).getTop();
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
                dismiss();
            }
            return true;
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
    }

    private void showOptions(RecyclerView recyclerView, final TextView tv_input_count, final List<AnswerBean> list, int position) {
        // Gives -1 when the last option is not a letter in OPTIONS, and then no options are
        // listed.
        int index = OPTIONS.indexOf(String.valueOf(list.get(position).getMaxOption()));
        final List<String> optionList = new ArrayList<>();
        for (int i = 0; i <= index; i++) {
            optionList.add(String.valueOf(OPTIONS.charAt(i)));
        }
        OptionGridAdapter adapter = new OptionGridAdapter(optionList, list.get(position).getmAnswer());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, optionPosition) -> {
            // The answer goes to the page shown now.
            int current = viewpager.getCurrentItem();
            list.get(current).setmAnswer(optionList.get(optionPosition));
            // Recounted over the whole list each time, so changing an answer does not count it
            // twice.
            int count = getInputCount(list);
            tv_input_count.setText("已录入" + count);
            if (mContext instanceof ScanInputActivity) {
                ScanInputActivity activity = (ScanInputActivity) mContext;
                activity.hearingAdapter.notifyDataSetChanged();
                activity.readingAdapter.notifyDataSetChanged();
            }
            // Turning the page fires onPageSelected, which sizes and fills the next question's
            // grid; a pick on the last question closes the picker instead.
            if (current + 1 != list.size()) {
                viewpager.setCurrentItem(current + 1);
            } else {
                dismiss();
            }
        });
    }

    private int getInputCount(List<AnswerBean> list) {
        int count = 0;
        for (AnswerBean answerBean : list) {
            // TextUtils.isEmpty treats both null and "" as not yet answered.
            if (!TextUtils.isEmpty(answerBean.getmAnswer())) {
                count++;
            }
        }
        return count;
    }

    /** Five options to a row, 56dp a row, plus the pager's top and bottom padding. */
    private void setViewPagerHeight(List<AnswerBean> list, int position) {
        int index = OPTIONS.indexOf(String.valueOf(list.get(position).getMaxOption()));
        // Rows are clamped to 1 to 4: last option E (index 4) gives 4/5+1 = 1 row, F (index 5)
        // gives 2, index -1 gives 1.
        int rows = Math.min(4, Math.max(1, index / 5 + 1));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
        // The padding is 25 raw pixels above and below, which is why 50 is added to the height
        // below.
        viewpager.setPadding(0, 25, 0, 25);
        // Two rows give dp2px(112) + 50 pixels.
        params.height = (int) DeviceUtil.dp2px(mContext, 56 * rows) + 50;
        viewpager.setLayoutParams(params);
    }
}
