/*
 * Shows a pop-up with a ViewPager of questions, one page per AnswerBean, each holding a grid of
 * answer letters from A to that question's maxOption. Each page's RecyclerView is looked up by the
 * tag "mRecyclerView" plus its position and filled by showOptions when the page is selected, and
 * once after a 100 ms delay for the opening page. Tapping a letter stores it in the shared answer
 * list, refreshes the hosting ScanInputActivity's adapters and entered count, and moves to the
 * next question, closing after the last. setViewPagerHeight resizes the pager to the number of
 * option rows for the current question.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.adapter.OptionGridAdapter;
import britetec.com.xinghuo_daying.GiftPacks.adapter.OptionViewPagerAdapter;
import britetec.com.xinghuo_daying.GiftPacks.bean.AnswerBean;
import britetec.com.xinghuo_daying.GiftPacks.inputanswer.CustomGridLayoutManager;
import britetec.com.xinghuo_daying.GiftPacks.inputanswer.ScanInputActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

/**
 * 选择答案的pop
 */
public class OptionPopWin extends PopupWindow {
    private Context mContext;
    private View view;
    private TextView tvTitle, tvQuestionNum, tv_quesionNum_all;
    private ViewPager viewpager;
    /**
     * Option letters come from a prefix of this alphabet, so an option's position here is its
     * index in the grid.
     */
    private String optionStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private OptionViewPagerAdapter optionViewPagerAdapter;
    private Handler handler = new Handler();

    public OptionPopWin(final Context mContext, final TextView tv_input_count, final String title, final int currentPosition, final List<AnswerBean> list) {
        this.mContext = mContext;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.select_answer, null);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_pop_title);
        this.tvQuestionNum = (TextView) view.findViewById(R.id.tv_quesionNum);
        this.tv_quesionNum_all = (TextView) view.findViewById(R.id.tv_quesionNum_all);
        this.viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        // Selecting page 0 when the pager is already at 0 triggers no page-selected callback, so
        // the height is set directly here.
        if (currentPosition == 0) {
            //第一页不会回调onPageSelected，先设置高度
            setViewPagerHeight(list, currentPosition);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Height, question number and option grid are refreshed for each newly selected
                // page.
                setViewPagerHeight(list, position);
                tvQuestionNum.setText(String.valueOf(list.get(position).getNo()));

                // The page's RecyclerView is found by tag and is null until that page has actually
                // been created, in which case no grid is filled.
                RecyclerView recyclerView = (RecyclerView) viewpager.findViewWithTag("mRecyclerView" + position);
                //viewpager里面包括的recyclerView的已经真正的显示出来，才为非null
                if (recyclerView != null) {
                    Log.e("刷新", "" + position);
                    showOptions(recyclerView, tv_input_count, list, position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        optionViewPagerAdapter = new OptionViewPagerAdapter(list);
        viewpager.setAdapter(optionViewPagerAdapter);
        // Registered before this call, the page listener runs for any start position other than 0.
        viewpager.setCurrentItem(currentPosition);

        //由于刚打开时候viewPager添加的recyclerView不再回调而显示reccyclerView
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView recyclerView = (RecyclerView) viewpager.findViewWithTag("mRecyclerView" + currentPosition);
                if (recyclerView != null) {
                    showOptions(recyclerView, tv_input_count, list, currentPosition);
                }
            }
        }, 100);
        tvTitle.setText(title);
        tvQuestionNum.setText(String.valueOf(list.get(currentPosition).getNo()));
        // The total shows the last question's number, for example "/25", not the list size.
        tv_quesionNum_all.setText("/" + String.valueOf(list.get(list.size() - 1).getNo()));

        setOutsideTouchable(true);
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // On touch up, any point above the top of ll_pop dismisses the pop-up. Every touch
                // on the root is consumed.
                int height = view.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Semi-transparent black background behind the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }


    private void showOptions(RecyclerView recyclerView, final TextView tv_input_count, final List<AnswerBean> list, final int position) {

        String userAnswer = list.get(position).getmAnswer();
        String maxOption = list.get(position).getMaxOption();
        // maxOption "D" gives index 3 and options A to D; a value not in the alphabet gives -1 and
        // an empty grid.
        final int index = optionStr.indexOf(maxOption);
        final List<String> optionList = new ArrayList<>();
        for (int i = 0; i <= index; i++) {
            optionList.add(String.valueOf(optionStr.charAt(i)));
        }
        // Five options per row with grid scrolling off, matching the row heights in
        // setViewPagerHeight.
        CustomGridLayoutManager gridLayoutManager1 = new CustomGridLayoutManager(mContext, 5);
        gridLayoutManager1.setScrollEnabled(false);
        OptionGridAdapter optionGridAdapter = new OptionGridAdapter(optionList, userAnswer);
        recyclerView.setLayoutManager(gridLayoutManager1);
        recyclerView.setAdapter(optionGridAdapter);

        optionGridAdapter.setOnItemClickListener(new OptionGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击选项自动跳转到下一题
                String mAnswer = optionList.get(position);
                // The answer is written to the bean of the current page, which is the page whose
                // grid was tapped.
                AnswerBean answerBean = list.get(viewpager.getCurrentItem());
                answerBean.setmAnswer(mAnswer);
                list.set(viewpager.getCurrentItem(), answerBean);

                int nextPostion = viewpager.getCurrentItem() + 1;//跳转下一题
                // The activity's lists show the same beans, so they are refreshed to display the
                // new answer.
                if (mContext instanceof ScanInputActivity) {
                    ((ScanInputActivity) mContext).hearingAdapter.notifyDataSetChanged();
                    ((ScanInputActivity) mContext).readingAdapter.notifyDataSetChanged();
                }
                // The count is recomputed over the whole list each time, so changing an existing
                // answer does not raise it.
                int num = getInputCount(list);
                tv_input_count.setText("已录入" + num);
                if (num != 0) {
                    ((ScanInputActivity) mContext).canSubmit = true;
                }
                // Moves to the next question, or on the last question dismisses the pop-up through
                // the activity's optionPopWin field.
                if (nextPostion != list.size()) {
                    viewpager.setCurrentItem(nextPostion);
                } else {
                    if (mContext instanceof ScanInputActivity) {
                        ((ScanInputActivity) mContext).optionPopWin.dismiss();
                    }
                }
            }
        });

    }


    /**
     * Counts answers that are neither null nor empty, for example 1 for three questions with only
     * one answered.
     */
    private int getInputCount(List<AnswerBean> list) {
        int inputCount = 0;
        for (int i = 0; i < list.size(); i++) {
            String mAnswer = list.get(i).getmAnswer();
            if (!TextUtils.isEmpty(mAnswer)) {
                inputCount += 1;
            }
        }
        return inputCount;
    }

    /**
     * Needs the pager's parent to be a LinearLayout, because its layout params are cast to that
     * type.
     */
    private void setViewPagerHeight(List<AnswerBean> list, int position) {
        String maxOption = list.get(position).getMaxOption();
        int index = optionStr.indexOf(maxOption);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
        // The 25 px top and bottom padding is the 50 px added to every height below.
        viewpager.setPadding(0, 25, 0, 25);//上下padding
        //每行5个选项，按行数计算高度：每行56dp，再加上下padding
        if (index < 5) {
            // One row is 56 dp: indexes 0 to 4 need one row, 5 to 9 two, 10 to 14 three, and
            // anything higher gets four rows, so "G" at index 6 gives 112 dp plus 50 px.
            params.height = (int) DeviceUtil.dp2px(mContext, 56) + 50;
        } else if (index >= 5 && index < 10) {
            params.height = (int) DeviceUtil.dp2px(mContext, 112) + 50;
        } else if (index >= 10 && index < 15) {
            params.height = (int) DeviceUtil.dp2px(mContext, 168) + 50;
        } else {
            params.height = (int) DeviceUtil.dp2px(mContext, 224) + 50;
        }
        viewpager.setLayoutParams(params);
    }

}
