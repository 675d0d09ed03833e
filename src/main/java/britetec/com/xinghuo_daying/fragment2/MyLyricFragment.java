/*
 * Shows the lines of a listening track in a RecyclerView that highlights and scrolls to the
 * current sentence, and lets the user look up a selected word and add it to the word book.
 * LyricLoadHelper holds the lines; the host passes playback time in through notyfyLyric, and the
 * helper calls back with the current sentence index. Selecting a word sends a lookup; a result
 * with code 108 opens a dialog at the top of the screen with the first word found, pausing host
 * playback until it is dismissed, and code 1 confirms the word was added. setLyrics and
 * notyfyLyric need onViewCreated to have run first.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.List;

import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ListenActivity;
import britetec.com.xinghuo_daying.activity.NewTypeListenWrongDetailActivity;
import britetec.com.xinghuo_daying.adapter.MyLyricAdapter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.Lyric;
import britetec.com.xinghuo_daying.entity.Word;
import britetec.com.xinghuo_daying.http.LookUpWordHttp;
import britetec.com.xinghuo_daying.http.NewWordsAddHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.widget.WordView;

public class MyLyricFragment extends BaseFragment implements WordView.OnWordSelectListener {

    /**
     * Set by newInstance or setLyrics; onViewCreated hands it to the helper and the adapter.
     */
    private List<Lyric> lyrics;
    private RecyclerView rv_lyric;
    private MyLyricAdapter mAdapter;
    private LyricLoadHelper mLyricLoadHelper;
    /**
     * onLyricLoaded swaps in a new adapter only for a non-null list; onLyricSentenceChanged moves
     * the highlight and scrolls to that index.
     */
    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {
        @Override
        public void onLyricLoaded(List<Lyric> lyricSentences, int index) {
            if (lyricSentences != null) {
                lyrics = lyricSentences;
                mAdapter = new MyLyricAdapter(R.layout.lyric_line, lyrics);
                rv_lyric.setAdapter(mAdapter);
                mAdapter.setShowIndex(index);
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLyricSentenceChanged(int indexOfCurSentence) {
            // mAdapter exists once onViewCreated has run.
            mAdapter.setShowIndex(indexOfCurSentence);
            mAdapter.notifyDataSetChanged();
            rv_lyric.smoothScrollToPosition(indexOfCurSentence);
        }
    };

    private ListenActivity mActivity;
    private LookUpWordHttp lookUpWordHttp;
    private NewWordsAddHttp newWordsAddHttp;

    private ImageView bookBtn;
    private Word word;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is null when the host is not a ListenActivity.
        mActivity = getActivity() instanceof ListenActivity ? (ListenActivity) getActivity() : null;
        lookUpWordHttp = new LookUpWordHttp(getContext(), this);
        newWordsAddHttp = new NewWordsAddHttp(getContext(), this);
    }

    public static MyLyricFragment newInstance(List<Lyric> lyrics) {
        MyLyricFragment currentPageFragment = new MyLyricFragment();
        // Kept on the instance, not in the arguments.
        currentPageFragment.lyrics = lyrics;
        return currentPageFragment;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            case 108:

                // Only the first word of the lookup result is shown.
                if (lookUpWordHttp.getWords() != null && lookUpWordHttp.getWords().size() > 0) {
                    try {
                        word = lookUpWordHttp.getWords().get(0);
                        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                        // dialog is always an AlertDialog here, so only the VdsAgent.showDialog
                        // branch runs, and content is set on the window after it.
                        if (!(dialog instanceof AlertDialog)) {
                            dialog.show();
                        } else {
                            VdsAgent.showDialog(dialog);
                        }
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.word_show_layout, null);
                        TextView name = (TextView) inflate.findViewById(R.id.name);
                        TextView mean = (TextView) inflate.findViewById(R.id.mean);
                        bookBtn = (ImageView) inflate.findViewById(R.id.bookBtn);
                        // Kept in a field so onClick can tell this button apart; the fragment is
                        // its click listener.
                        bookBtn.setOnClickListener(this);
                        dialog.setCanceledOnTouchOutside(true);
                        ImageView playBtn = (ImageView) inflate.findViewById(R.id.playBtn);
                        playBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // A new Player for each tap; nothing plays when the word has no
                                // audio path.
                                Player player = new Player(null);
                                if (!TextUtils.isEmpty(word.getKpeAudioPath())) {
                                    String voicePath = word.getKpeAudioPath();
                                    player.playUrl(voicePath);
                                }
                            }
                        });
                        // A word w with phonogram p shows as w, two spaces, then p in square
                        // brackets.
                        name.setText(word.getWord() + "  [" + word.getKpePhonogram() + "]");
                        mean.setText(word.getKpeContent());
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.TOP);
                        dialogWindow.setWindowAnimations(R.style.DialogTopStyle);
                        dialogWindow.setContentView(inflate);
                        // Host playback is paused while the dialog is up and resumed in onDismiss;
                        // only these two host activity types are paused and resumed.
                        if (getActivity() instanceof ListenActivity) {
                            ((ListenActivity) getActivity()).playerPause();
                        } else if (getActivity() instanceof NewTypeListenWrongDetailActivity) {
                            ((NewTypeListenWrongDetailActivity) getActivity()).playerPause();
                        }
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (getActivity() instanceof ListenActivity) {
                                    ((ListenActivity) getActivity()).continuePlay();
                                } else if (getActivity() instanceof NewTypeListenWrongDetailActivity) {
                                    ((NewTypeListenWrongDetailActivity) getActivity()).continuePlay();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                break;
            // Result of the word-book add: clears the progress shown in onClick and confirms with
            // a toast.
            case 1:
                showProgress(false);
                UiUtil.showShortToast(getActivity(), "成功添加至生词本");
                break;
        }
    }

    /**
     * Uses rv_lyric and mLyricLoadHelper, so it must come after onViewCreated; it swaps in a new
     * adapter and gives the helper the new lines.
     */
    public void setLyrics(List<Lyric> lyrics) {
        this.lyrics = lyrics;
        mAdapter = new MyLyricAdapter(R.layout.lyric_line, lyrics);
        rv_lyric.setAdapter(mAdapter);
        mLyricLoadHelper.setmLyric(lyrics);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The helper compares the time with the lines and may call onLyricSentenceChanged.
     */
    public void notyfyLyric(long time) {
        mLyricLoadHelper.notifyTime(time);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_lyric, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper gets the lines and the listener before the adapter and list are set up.
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setmLyric(lyrics);
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mAdapter = new MyLyricAdapter(R.layout.lyric_line, lyrics);
        rv_lyric = (RecyclerView) view.findViewById(R.id.rv_lyric_fragment);
        rv_lyric.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_lyric.setAdapter(mAdapter);
    }

    @Override
    public void onWordSelect(String s) {
        // The lookup result comes back in onRequestSuccess.
        lookUpWordHttp.request(s);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        // Adds the last looked-up word to the word book; the progress shown here is cleared when
        // code 1 succeeds.
        if (view == bookBtn) {
            try {
                newWordsAddHttp.request(word.getId(), 0);
                showProgress(true);
            } catch (Exception e) {
            }
        }
    }
}
