/*
 * Shows a listening passage's lyric sentences in a scrolling list, keeps the highlighted sentence
 * in step with playback, and lets the user look up and save tapped words. Playback time enters
 * through notyfyLyric, which feeds LyricLoadHelper; its listener highlights and scrolls the
 * adapter, shifting sentence indices by 7. When the user drags the list, onScroll tracks the row 7
 * below the top and shows its start time, and once scrolling settles the host activity's
 * listenPlayer seeks there and plays. Selecting a word sends a LookUpWordHttp request; a
 * successful lookup opens a dialog that pauses playback until dismissed, and its book button saves
 * the word through NewWordsAddHttp.
 */
package britetec.com.xinghuo_daying.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ListenActivity;
import britetec.com.xinghuo_daying.activity.NewTypeListenWrongDetailActivity;
import britetec.com.xinghuo_daying.activity.WrongListenQuestion2Activity;
import britetec.com.xinghuo_daying.adapter.LyricAdapter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.Lyric;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.entity.Word;
import britetec.com.xinghuo_daying.http.LookUpWordHttp;
import britetec.com.xinghuo_daying.http.NewWordsAddHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.widget.WordView;

/**
 * The fragment itself is handed to LyricAdapter as its word-select listener, and the
 * ShowOrHideQuestionListener callbacks let the host activity swap in another chapter's lyrics.
 */
public class ListenTextFragment extends BaseFragment implements WordView.OnWordSelectListener, ListenActivity.ShowOrHideQuestionListener {

    /**
     * Handles both network callbacks routed through BaseFragment: request code 108 with at least
     * one result builds the word dialog, and request code 1 hides progress and shows a
     * confirmation toast.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 108 && lookUpWordHttp.getWords() != null && lookUpWordHttp.getWords().size() > 0) {
            try {
                // Only the first match is used; it goes into the field so the dialog's play button
                // and onClick's book handling act on this same word.
                word = lookUpWordHttp.getWords().get(0);
                // The dialog is shown first and its custom layout is then installed through the
                // window, not through the builder.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.show();
                View view = LayoutInflater.from(getContext()).inflate(R.layout.word_show_layout, null);
                TextView name =
                        (TextView) view.findViewById(R.id.name);
                TextView mean = (TextView) view.findViewById(R.id.mean);
                // Kept as a field because onClick recognises the save action by comparing the
                // clicked view with it; each new dialog replaces the reference.
                bookBtn = (ImageView) view.findViewById(R.id.bookBtn);
                bookBtn.setOnClickListener(this);
                dialog.setCanceledOnTouchOutside(true);

                ImageView playBtn = (ImageView) view.findViewById(R.id.playBtn);
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new Player with a null argument is created on every tap; when the word
                        // has no audio path nothing is played.
                        Player player = new Player(null);
                        if (!TextUtils.isEmpty(word.getKpeAudioPath())) {
                            player.playUrl(word.getKpeAudioPath());
                        }
                    }
                });
                // Example: word "abandon" with phonogram "əˈbændən" shows as abandon  [əˈbændən].
                name.setText(word.getWord() + "  [" + word.getKpePhonogram() + "]");
                mean.setText(word.getKpeContent());
                Window window = dialog.getWindow();
                // The dialog sits at the top of the screen and uses the DialogTopStyle animations.
                window.setGravity(Gravity.TOP);
                window.setWindowAnimations(R.style.DialogTopStyle);
                window.setContentView(view);

                // Only ListenActivity and NewTypeListenWrongDetailActivity hosts are paused; the
                // dismiss listener checks the same two types to resume, so pause and resume stay
                // paired.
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
        // Ends the save started in onClick, which switched progress on.
        if (requestCode == 1) {
            showProgress(false);
            UiUtil.showShortToast(getActivity(), "成功添加至生词本");
        }
    }

    /**
     * Its results are read back in the 108 branch of onRequestSuccess.
     */
    private LookUpWordHttp lookUpWordHttp;
    /**
     * Most recently looked-up word, shared by the dialog's play button and the book button.
     */
    private Word word;
    private NewWordsAddHttp newWordsAddHttp;
    private ImageView bookBtn;

    public ListenTextFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers report to this fragment's onRequestSuccess; onWordSelect and onClick need
        // onCreate to have run first.
        lookUpWordHttp = new LookUpWordHttp(getContext(), this);
        newWordsAddHttp = new NewWordsAddHttp(getContext(), this);
    }

    /**
     * Only stores the list, since no view exists yet; onViewCreated later pushes it into the
     * adapter and helper.
     */
    public static ListenTextFragment newInstance(List<Lyric> lyrics) {
        ListenTextFragment listenLyricFragment = new ListenTextFragment();
        listenLyricFragment.lyrics = lyrics;
        return listenLyricFragment;
    }

    /**
     * Can be called before the view exists: the null adapter check skips the push and
     * onViewCreated picks up the stored list later.
     */
    public void setLyrics(List<Lyric> lyrics) {
        this.lyrics = lyrics;
        try {
            if (mLyricAdapter != null) {
                mLyricAdapter.setLyric(lyrics);
                mLyricLoadHelper.setmLyric(lyrics);
                mLyricAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listen_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLyricListView = (ListView) view.findViewById(R.id.lrcListView);
        tv_line = (TextView) view.findViewById(R.id.tv_line_lyric);
        tv_time = (TextView) view.findViewById(R.id.tv_time_lyric);
        rv_content = (RelativeLayout) view.findViewById(R.id.rl_content_lyric);
        // Passing this makes the fragment the adapter's word-select listener.
        mLyricAdapter = new LyricAdapter(getContext(),this);
        mLyricAdapter.setLyric(lyrics);
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setmLyric(lyrics);
        // Helper callbacks drive highlighting and scrolling through mLyricListener.
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mLyricListView.setAdapter(mLyricAdapter);
        mLyricListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A finger drag sets isTouch and pauses whichever of the three supported hosts'
                // players is currently playing.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isTouch = true;
                    if (getActivity() instanceof ListenActivity) {
                        if (((ListenActivity) getActivity()).listenPlayer.isPlaying()) {
                            ((ListenActivity) getActivity()).listenPlayer.pause();
                        }
                    } else if (getActivity() instanceof NewTypeListenWrongDetailActivity) {
                        if (((NewTypeListenWrongDetailActivity) getActivity()).listenPlayer.isPlaying()) {
                            ((NewTypeListenWrongDetailActivity) getActivity()).listenPlayer.pause();
                        }
                    } else if (getActivity() instanceof WrongListenQuestion2Activity) {
                        if (((WrongListenQuestion2Activity) getActivity()).listenPlayer.isPlaying()) {
                            ((WrongListenQuestion2Activity) getActivity()).listenPlayer.pause();
                        }
                    }
                }

                // Seeks only after a user drag; the smooth scroll from onLyricSentenceChanged
                // leaves isTouch false and triggers no seek. The target is the start time of row
                // index + 7, the same row onScroll last highlighted; example: first visible row 3
                // seeks to row 10's start time.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isTouch) {
                        if (getActivity() instanceof ListenActivity) {
                            ((ListenActivity) getActivity()).listenPlayer.seek(mLyricAdapter.mLyrics.get(index + 7).getStartTime());
                            if (!((ListenActivity) getActivity()).listenPlayer.isPlaying()) {
                                ((ListenActivity) getActivity()).listenPlayer.play();
                            }
                        } else if (getActivity() instanceof NewTypeListenWrongDetailActivity) {
                            ((NewTypeListenWrongDetailActivity) getActivity()).listenPlayer.seek(mLyricAdapter.mLyrics.get(index + 7).getStartTime());
                            if (!((NewTypeListenWrongDetailActivity) getActivity()).listenPlayer.isPlaying()) {
                                ((NewTypeListenWrongDetailActivity) getActivity()).listenPlayer.play();
                            }
                        } else if (getActivity() instanceof WrongListenQuestion2Activity) {
                            ((WrongListenQuestion2Activity) getActivity()).listenPlayer.seek(mLyricAdapter.mLyrics.get(index + 7).getStartTime());
                            if (!((WrongListenQuestion2Activity) getActivity()).listenPlayer.isPlaying()) {
                                ((WrongListenQuestion2Activity) getActivity()).listenPlayer.play();
                            }
                        }
                        // The time label is only needed while dragging, so it is hidden once the
                        // seek is done.
                        if (tv_time.getVisibility() == View.VISIBLE) {
                            tv_time.setVisibility(View.GONE);
                        }
                        if (isTouch) {
                            isTouch = false;
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only user drags update the readout; programmatic scrolls run with isTouch false
                // and are ignored here.
                if (isTouch) {
                    if (tv_time.getVisibility() == View.GONE) {
                        tv_time.setVisibility(View.VISIBLE);
                    }
                    // Example: with firstVisibleItem 2, row 9's start time is shown and
                    // highlighted, and index stores 2 for the seek when scrolling stops.
                    tv_time.setText(DateUtil.formateTimer(mLyricAdapter.mLyrics.get(firstVisibleItem + 7).getStartTime()));
                    mLyricAdapter.setCurrentSentenceIndex(firstVisibleItem+7);
                    mLyricAdapter.notifyDataSetChanged();
                    index = firstVisibleItem;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards the playback position to LyricLoadHelper, which answers through mLyricListener;
     * onViewCreated must already have created the helper.
     */
    public void notyfyLyric(long currentTime) {
        mLyricLoadHelper.notifyTime(currentTime);
    }

    private ListView mLyricListView;
    private LyricAdapter mLyricAdapter;
    private List<Lyric> lyrics;
    private LyricLoadHelper mLyricLoadHelper;
    private TextView tv_line, tv_time;
    private RelativeLayout rv_content;
    /**
     * True from the start of a user drag until the list settles or the helper reports a sentence
     * change.
     */
    private boolean isTouch = false;
    /**
     * First visible row recorded during the last drag; the seek target is this value plus 7.
     */
    private int index = 0;

    /**
     * Orders lyrics by ascending start time, then gives each sentence the next one's start time
     * divided by 1000.0 as its during-time and the last one Integer.MAX_VALUE. Example: starts 0,
     * 2500 and 6000 give 2.5, 6.0 and MAX_VALUE. The final step reads index size() - 1, so the
     * list must not be empty.
     */
    private void sortLyric() {
        Collections.sort(lyrics, new Comparator<Lyric>() {
            @Override
            public int compare(Lyric lhs, Lyric rhs) {
                if (lhs.getStartTime() > rhs.getStartTime()) {
                    return 1;
                } else if (lhs.getStartTime() < rhs.getStartTime()) {
                    return -1;
                }
                return 0;
            }
        });
        for (int i = 0; i < lyrics.size() - 1; i++) {
            lyrics.get(i).setDuringTime(lyrics.get(i + 1).getStartTime() / 1000.0);
        }
        lyrics.get(lyrics.size() - 1).setDuringTime(Integer.MAX_VALUE);
    }

    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {

        @Override
        public void onLyricLoaded(List<Lyric> sentences, int indexOfCurSentence) {

            // A null list leaves the adapter's current sentences untouched.
            if (sentences != null) {
                mLyricAdapter.setLyric(sentences);
                mLyricAdapter.setCurrentSentenceIndex(indexOfCurSentence);
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLyricSentenceChanged(int indexOfCurSentence) {
            // The helper's index is shifted by 7 for both highlight and scroll; the row is
            // scrolled over 500 ms to half the content height minus 30dp from the top. Example:
            // sentence 4 highlights and scrolls to row 11.
            mLyricAdapter.setCurrentSentenceIndex(indexOfCurSentence + 7);
            mLyricAdapter.notifyDataSetChanged();
            mLyricListView.smoothScrollToPositionFromTop(indexOfCurSentence + 7, rv_content.getHeight() / 2 - DeviceUtil.dp2px(getContext(), 30), 500);
            // Clearing isTouch stops the idle event that follows this smooth scroll from seeking
            // the player.
            isTouch = false;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the dialog's book button is handled here; the word's id is sent with 0 as second
        // argument and progress stays on until request code 1 arrives.
        if (v == bookBtn) {
            try {
                newWordsAddHttp.request(word.getId(), 0);
                showProgress(true);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onWordSelect(String w) {
        // Progress stays on while the lookup runs; the result is read in the 108 branch of
        // onRequestSuccess.
        lookUpWordHttp.request(w);
        showProgress(true);
    }

    /**
     * Question visibility changes need no work in this fragment.
     */
    @Override
    public void onStateChanged(boolean isShow) {
    }

    @Override
    public void onNext(NewTypeListenChapter chapter) {
        // setLyrics replaces the field and also pushes the list into the adapter and helper.
        setLyrics(chapter.getLyricList());
    }

    @Override
    public void onPrevious(NewTypeListenChapter chapter) {
        // Same as onNext: the previous chapter's lyrics replace the displayed list.
        setLyrics(chapter.getLyricList());
    }
}
