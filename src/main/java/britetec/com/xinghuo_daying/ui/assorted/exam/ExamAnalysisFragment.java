/*
 * Shows one question's analysis HTML in a WebView under a numbered label. newInstance packs the
 * arguments into a Bundle, and initView unpacks them. initView also records which of three host
 * activities the fragment is attached to, as type 0 (read), 1 (listen) or 2 (scan paper). The host
 * calls isChangeData and isLast, which pass title and position to that host's fillData only when
 * the fragment was created as the first or the last one.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentExamAnalysisBinding;
import britetec.com.xinghuo_daying.ui.scan.paper.ScanPaperActivity;

public class ExamAnalysisFragment extends DataBindingFragment<FragmentExamAnalysisBinding> {

    private String analysis;
    private int index;
    private boolean isFirst;
    private int title;
    private int position;
    private ExamReadActivity readActivity;
    private ExamListenActivity listenActivity;
    private ScanPaperActivity scanPaperActivity;
    /**
     * Host kind set in initView; isChangeData and isLast use it to pick which host reference to
     * call.
     */
    private int type;
    private boolean isLast;

    /**
     * The Bundle keys "first" and "last" differ from the parameter names. initView reads these
     * exact keys, so both sides must change together.
     */
    public static ExamAnalysisFragment newInstance(String analysis, int index, boolean isFirst, int title, int position, boolean isLast) {
        ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
        Bundle args = new Bundle();
        args.putString("analysis", analysis);
        args.putInt("index", index);
        args.putInt("title", title);
        args.putInt("position", position);
        args.putBoolean("first", isFirst);
        args.putBoolean("last", isLast);
        examAnalysisFragment.setArguments(args);
        return examAnalysisFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_analysis;
    }

    @Override
    public void initView() {
        // Exactly one branch can match, so only that host's reference is assigned and the other
        // two stay null.
        if (getActivity() instanceof ExamReadActivity) {
            readActivity = (ExamReadActivity) getActivity();
            type = 0;
        } else if (getActivity() instanceof ExamListenActivity) {
            listenActivity = (ExamListenActivity) getActivity();
            type = 1;
        } else if (getActivity() instanceof ScanPaperActivity) {
            scanPaperActivity = (ScanPaperActivity) getActivity();
            type = 2;
        }
        // Arguments are always present when the fragment is built through newInstance, which calls
        // setArguments.
        analysis = getArguments().getString("analysis");
        this.index = getArguments().getInt("index");
        isFirst = getArguments().getBoolean("first");
        title = getArguments().getInt("title");
        position = getArguments().getInt("position");
        isLast = getArguments().getBoolean("last");
        // Shows the question number with a trailing dot, so index 3 displays "3.".
        mViewBinding.choiceName.setText(index + ".");
        WebView webView = mViewBinding.webView;
        // analysis is inline HTML markup, not a URL; it is loaded as UTF-8 text.
        webView.loadData(analysis, "text/html; charset=UTF-8", null);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
            VdsAgent.loadData((View) webView, analysis, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Does nothing unless the fragment was created with isFirst true; otherwise it forwards title
     * and position to the host matching type.
     */
    public void isChangeData() {
        if (isFirst) {
            if (type == 0) {
                readActivity.fillData(title, position);
            } else if (type == 1) {
                listenActivity.fillData(title, position);
            } else if (type == 2) {
                scanPaperActivity.fillData(title, position);
            }
        }
    }
    /**
     * Same dispatch as isChangeData, but gated on the isLast field, which shares this method's
     * name.
     */
    public void isLast() {
        if (isLast) {
            if (type == 0) {
                readActivity.fillData(title, position);
            } else if (type == 1) {
                listenActivity.fillData(title, position);
            } else if (type == 2) {
                scanPaperActivity.fillData(title, position);
            }
        }
    }
}
