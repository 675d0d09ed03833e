/*
 * Shows one choice question, and the same fragment serves the reading, listening and scanned-paper
 * screens. initView works out which host it is in, restores the question and its position from the
 * arguments, and picks a list or grid layout for the options. It then hands the host's answer map
 * to the option adapter. Tapping an option writes the choice into the host's maps, refreshes the
 * options and calls the host's next() 100 ms later. The host calls isChangeData and isLast to
 * reload through its fillData when this fragment was created as the first or last one.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import org.parceler.Parcels;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentExamRead1Binding;
import britetec.com.xinghuo_daying.model.ExamQuestionItem;
import britetec.com.xinghuo_daying.ui.scan.paper.ScanPaperActivity;

public class RealExamReadChoiceFragment1 extends DataBindingFragment<FragmentExamRead1Binding> {
    ExamQuestionItem mItem;
    /**
     * Shown as the question number when questionNo is empty; for scanned papers, index minus one
     * is the slot in the host's options list, so it counts from 1.
     */
    int index;
    private boolean isFirst;
    ExamOptionAdapter mAdapter;
    int type;//0阅读1听力2扫描试卷
    /**
     * Only the field matching type is set in initView; the other two stay null.
     */
    ExamReadActivity readActivity;
    ExamListenActivity listenActivity;
    ScanPaperActivity scanPaperActivity;
    /**
     * title and position are not used here except to be passed back unchanged to the host's
     * fillData.
     */
    private int title;
    private int position;
    private boolean isLast;

    /**
     * Values go into the arguments Bundle, with the item wrapped by Parceler, so they survive the
     * fragment being recreated; initView reads them back, so fragments must be built through this
     * method.
     */
    public static RealExamReadChoiceFragment1 newInstance(ExamQuestionItem item, int index, boolean isFirst,int title,int position,boolean isLast) {
        RealExamReadChoiceFragment1 fragment = new RealExamReadChoiceFragment1();
        Bundle args = new Bundle();
        args.putParcelable("item", Parcels.wrap(item));
        args.putInt("index", index);
        args.putInt("title", title);
        args.putInt("position", position);
        args.putBoolean("first", isFirst);
        args.putBoolean("last", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ExamReadActivity) {
            readActivity = (ExamReadActivity) activity;
            type = 0;
        } else if (activity instanceof ExamListenActivity) {
            listenActivity = (ExamListenActivity) activity;
            type = 1;
        } else if (activity instanceof ScanPaperActivity) {
            scanPaperActivity = (ScanPaperActivity) activity;
            type = 2;
        }
        mItem = Parcels.unwrap(getArguments().getParcelable("item"));
        index = getArguments().getInt("index");
        isFirst = getArguments().getBoolean("first");
        title = getArguments().getInt("title");
        position = getArguments().getInt("position");
        isLast = getArguments().getBoolean("last");
        // Four options give a one-column list using item_option_listener and adapter type 1.
        // Otherwise, empty content gives a 3-column grid and other content a 5-column grid, both
        // with item_option_read and type 0; for example, seven options with no content use 3
        // columns.
        if (mItem.realmGet$optionList().size() == 4) {
            // The ternary covers the whole concatenation, so an empty questionNo shows only the
            // index (index 3 gives "3"), while questionNo "21" with content "Why" gives "21.Why".
            mViewBinding.setTitle(TextUtils.isEmpty(mItem.realmGet$questionNo())?index+"":mItem.realmGet$questionNo()+ "." + formatContent(mItem.realmGet$content()));
            mViewBinding.rvExamRead.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new ExamOptionAdapter(R.layout.item_option_listener, mItem.realmGet$optionList());
            mAdapter.setType(1);
        } else if (TextUtils.isEmpty(mItem.realmGet$content())) {
            mViewBinding.setTitle(TextUtils.isEmpty(mItem.realmGet$questionNo())?index+"":mItem.realmGet$questionNo()+ "." + formatContent(mItem.realmGet$content()));
            mViewBinding.rvExamRead.setLayoutManager(new GridLayoutManager(mContext, 3));
            mAdapter = new ExamOptionAdapter(R.layout.item_option_read, mItem.realmGet$optionList());
            mAdapter.setType(0);
        } else {
            mViewBinding.setTitle(TextUtils.isEmpty(mItem.realmGet$questionNo())?index+"":mItem.realmGet$questionNo()+ "." + formatContent(mItem.realmGet$content()));
            mViewBinding.rvExamRead.setLayoutManager(new GridLayoutManager(mContext, 5));
            mAdapter = new ExamOptionAdapter(R.layout.item_option_read, mItem.realmGet$optionList());
            mAdapter.setType(0);
        }
        // The adapter reads the same answer map that the click handler writes, which is why
        // notifyDataSetChanged is enough to show the new selection.
        if (type == 0) {
            mAdapter.setAnswer(readActivity.mAnswer);
        } else if (type == 1) {
            mAdapter.setAnswer(listenActivity.mAnswer);
        } else if (type == 2) {
            mAdapter.setAnswer(scanPaperActivity.mAnswer);
        }
        mViewBinding.rvExamRead.setAdapter(mAdapter);
        mViewBinding.rvExamRead.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 0) {
                    // The answer map is keyed by question id, so a second tap replaces the earlier
                    // choice; the caption map records the chosen option's name under its id.
                    readActivity.mAnswer.put(mItem.realmGet$id(), mItem.realmGet$optionList().get(position).realmGet$id());
                    readActivity.mCaption.put(mItem.realmGet$optionList().get(position).realmGet$id(), mItem.realmGet$optionList().get(position).realmGet$name());
                    mAdapter.notifyDataSetChanged();
                    // next() is posted 100 ms after the refresh is queued, rather than called at
                    // once.
                    mViewBinding.rvExamRead.postDelayed(()->readActivity.next(),100);
                } else if (type == 1) {
                    listenActivity.mAnswer.put(mItem.realmGet$id(), mItem.realmGet$optionList().get(position).realmGet$id());
                    listenActivity.mCaption.put(mItem.realmGet$optionList().get(position).realmGet$id(), mItem.realmGet$optionList().get(position).realmGet$name());
                    mAdapter.notifyDataSetChanged();
                    mViewBinding.rvExamRead.postDelayed(()->listenActivity.next(),100);
                } else if (type == 2) {
                    scanPaperActivity.mAnswer.put(mItem.realmGet$id(), mItem.realmGet$optionList().get(position).realmGet$id());
                    // Scanned papers store the chosen option's name in the host's options list
                    // instead of a caption map; index 1 writes options.get(0).
                    scanPaperActivity.options.get(index - 1).uOption = mItem.realmGet$optionList().get(position).realmGet$name();
                    mAdapter.notifyDataSetChanged();
                    mViewBinding.rvExamRead.postDelayed(()->scanPaperActivity.next(),100);
                }
            }
        });
    }

    /**
     * Turns null or empty content into "".
     */
    private String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }


    /**
     * Does something only when this fragment was created as the first one, asking the host to
     * reload with this fragment's title and position.
     */
    public void isChangeData() {
        if (isFirst) {
            if (type == 0) {
                readActivity.fillData(title,position);
            } else if (type == 1) {
                listenActivity.fillData(title,position);
            } else if (type == 2) {
                scanPaperActivity.fillData(title,position);
            }
        }
    }
    /**
     * Same as isChangeData, but only for the fragment created as the last one.
     */
    public void isLast(){
        if (isLast){
            if (type == 0) {
                readActivity.fillData(title,position);
            } else if (type == 1) {
                listenActivity.fillData(title,position);
            } else if (type == 2) {
                scanPaperActivity.fillData(title,position);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_read1;
    }
}
