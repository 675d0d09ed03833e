/*
 * Shows one collected listening exercise at a time while stepping through the collection list
 * passed in the intent. onCreate reads the list, position and type and asks CollectDetialHttp for
 * that item's details. onRequestSuccess with code 0 takes the loaded HearingsExerciseBean, and
 * initData sets up the audio Player, the title, the tapescript and one pager page per question.
 * Swiping left on the last page, or cancelling on the last page, advances position and repeats the
 * request. Those paths share position, collectionId, vpCurrentItem, isPlay and
 * questionListBeanList. Each page lists its options through LvAdapter, which colours them
 * according to the shared lookAnalysis flag.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britetec.baselibrary.widget.NoScrollListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.bean.TopicCollectBean;
import britetec.com.xinghuo_daying.http.CollectDetialHttp;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.widget.AutofitViewPager;

/**
 * onRequestSuccess, the click listener passed in initListener, and the rightText and title views
 * used in onStart are all inherited from BaseActivity.
 */
public class MyCollectionListeningDetailActivity extends BaseActivity {
    @InjectView(R.id.tv_hearing_exercise_title)
    TextView tv_hearing_exercise_title;
    @InjectView(R.id.tv_article)
    TextView tvArticle;
    @InjectView(R.id.bt_drag)
    Button btDrag;
    @InjectView(R.id.tv_indicate)
    TextView tvIndicate;
    @InjectView(R.id.ll_indicate)
    AutoLinearLayout llIndicate;
    @InjectView(R.id.vp_content)
    AutofitViewPager vpContent;
    @InjectView(R.id.andioscript_open)
    ImageView andioscriptOpen;
    @InjectView(R.id.rl_audioscript)
    AutoRelativeLayout rlAudioscript;
    @InjectView(R.id.audioscript_content)
    TextView audioscriptContent;
    @InjectView(R.id.andioscript_close)
    TextView andioscriptClose;
    @InjectView(R.id.ll_audioscript)
    AutoLinearLayout llAudioscript;
    @InjectView(R.id.ll_wrongtopicanalysis)
    AutoLinearLayout llWrongtopicanalysis;
    @InjectView(R.id.ivPlayAndPause)
    ImageView ivPlayAndPause;
    @InjectView(R.id.sk_hearing_jin_du)
    SeekBar sk_hearing_jin_du;
    @InjectView(R.id.tv_now_time)
    TextView tv_now_time;
    @InjectView(R.id.tv_finish_time)
    TextView tv_finish_time;
    /**
     * Upper bound for the drag offset. The btDrag handler clamps the top margin of
     * llWrongtopicanalysis to the range 0..moveMaxHeight.
     */
    private int moveMaxHeight;
    /**
     * Drag state for btDrag: startY is the y of the press, moveY is the distance from it at the
     * latest move, and changeY is the accumulated offset applied as the top margin.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    private VpAdapter vpAdapter;
    private LvAdapter lvAdapter;
    private int vpPosition;
    private boolean lookAnalysis = false;//点击解析，显示正确答案
    //状态标记是否停止或点击暂停，还是第一次播放
    private boolean isPlay = false;
    /**
     * onPageSelected keeps this in step with the pager. The swipe handler and the cancel button
     * read it to tell whether the last question is showing, and reset it to 0 when moving to the
     * next item.
     */
    private int vpCurrentItem = 0;//vp当前的位置
    /**
     * Created anew in initData on every successful load, and null until the first load succeeds.
     */
    private Player listenPlayer;
    private LyricLoadHelper mLyricLoadHelper;
    private CollectDetialHttp collectDetialHttp;
    private HearingsExerciseBean readSpecialDetialMap;
    private String audioUrl;
    /**
     * Questions of the loaded exercise. VpAdapter counts and reads this list, and the cancel
     * button removes entries from it.
     */
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionListBeanList;
    private String collectionId;
    /**
     * Collected items from the intent, plus the index of the one shown. position only grows, by
     * one per advance, and stops at the last index.
     */
    ArrayList<TopicCollectBean> collectionList;
    int position;
    /**
     * Comes from the intent and is sent with every detail request. onStart compares it with "1"
     * and "2" to choose the title and whether the cancel button is wired.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_listening_detail);
        ButterKnife.inject(this);
        // The drag handle starts hidden, so its touch handler acts only if the handle is shown
        // again.
        btDrag.setVisibility(View.GONE);

        Intent intent = getIntent();
        collectionList = intent.getParcelableArrayListExtra("collectionList");
        position = intent.getIntExtra("position", 0);
        // Assumes the intent carries the list and a position inside it. A missing list or an
        // out-of-range index fails here.
        collectionId = collectionList.get(position).getId();
        // Must be non-null, because onStart calls type.equals.
        type = intent.getStringExtra("type");

        collectDetialHttp = new CollectDetialHttp(this, this);
        // The reply arrives through onRequestSuccess. Until then questionListBeanList, vpAdapter,
        // audioUrl and listenPlayer stay null.
        collectDetialHttp.requestCollectDetails(type,collectionId);
        // Listeners are attached before any data arrives. The pager touch handler's null check on
        // vpAdapter covers touches made before the first load.
        initListener();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0 is handled. It fires again after each advance to the next collection
        // item, so initData rebuilds the player and the pager adapter for the new item.
        if (requestCode == 0) {
            readSpecialDetialMap = collectDetialHttp.getReadSpecialDetialMap();
            try {
                initData();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // listenPlayer is null until the first load succeeds.
        if (listenPlayer != null)
            listenPlayer.pause();
    }

    public void initData() {
        //网络音乐的播放
        listenPlayer = new Player(sk_hearing_jin_du);
        mLyricLoadHelper = new LyricLoadHelper();
        questionListBeanList = readSpecialDetialMap.getHearingsExerciseQuestionListBeanList();
        tv_hearing_exercise_title.setText(readSpecialDetialMap.getTitle());

        // The tapescript is HTML, rendered through Html.fromHtml into the collapsible script
        // panel.
        audioscriptContent.setText(Html.fromHtml(readSpecialDetialMap.getTapescripts()));
        audioUrl = readSpecialDetialMap.getAudioUrl();

        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                ivPlayAndPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {
                // The total time appears as "/" followed by DateUtil's formatting of the duration,
                // beside tv_now_time.
                tv_finish_time.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long pos) {
                tv_now_time.setText(DateUtil.formateTimerMinAndSec(pos));
                mLyricLoadHelper.notifyTime(pos);
                // Selected marks the play button as playing. onClick1 reads this state to choose
                // between pausing and resuming.
                ivPlayAndPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String time) {
                tv_now_time.setText(time);
            }
        });

        // Keeps up to 50 pages on each side of the current one built, so question pages within
        // that range are not rebuilt when swiping.
        vpContent.setOffscreenPageLimit(50);
        vpContent.setAdapter(vpAdapter = new VpAdapter());
        // The indicator reads current/total and is 1-based, so with 4 questions it shows 1/4.
        tvIndicate.setText("1/" + vpAdapter.getCount());
    }

    private void initListener() {

        // Both views deliver their clicks to this activity's onClick.
        rlAudioscript.setOnClickListener(this);
        andioscriptClose.setOnClickListener(this);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpCurrentItem = position;
                // position + 1 is added as numbers before the string is joined, so index 2 of 5
                // shows 3/5.
                tvIndicate.setText(position + 1 + "/" + vpAdapter.getCount());
                if (position == vpAdapter.getCount() - 1) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = false;
                // getStartX comes from AutofitViewPager. On ACTION_UP, a negative endx - startx
                // counts as a leftward swipe: a start of 500 and an end of 320 give -180.
                float startx = vpContent.getStartX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        float endx = event.getX();
                        if ((endx - startx) < 0) {
                            // Only a left swipe on the last question moves on. On other pages
                            // result stays false, so the pager still receives the event.
                            if (vpAdapter != null && vpCurrentItem == vpAdapter.getCount() - 1) {
                                if (position != collectionList.size() - 1) {
                                    position++;
                                    collectionId = collectionList.get(position).getId();
                                    collectDetialHttp.requestCollectDetails(type,collectionId);
                                    // With isPlay false, the next play press calls playUrl instead
                                    // of resuming. The old audio stops now, but audioUrl is
                                    // replaced only when the reply reaches initData.
                                    isPlay = false;
                                    listenPlayer.stop();
                                    ivPlayAndPause.setSelected(false);
                                    vpCurrentItem = 0;
                                } else {
                                    Toast.makeText(MyCollectionListeningDetailActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                }
                                // Returning true consumes the ACTION_UP whether or not a next item
                                // exists.
                                result = true;
                            }
                        }
                        break;
                }
                return result;
            }
        });

        btDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the press point. Every later move is measured from here, not
                        // from the previous move.
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY() - startY;
                        // changeY is an int, so the compound assignment casts the sum. From 0, a
                        // move of 29.6 gives 30.1 and stores 30. A move of -10.7 gives -10.2,
                        // which stores -10 and is then clamped to 0 below.
                        changeY += moveY + 0.5f;
                        // New MATCH_PARENT params are built on every move, and only topMargin
                        // varies.
                        AutoFrameLayout.LayoutParams layoutParams = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // Keeps the offset and changeY inside 0..moveMaxHeight, so later moves
                        // start from the clamped value.
                        if (changeY < 0) {
                            layoutParams.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            layoutParams.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            layoutParams.topMargin = changeY;
                        }
                        llWrongtopicanalysis.setLayoutParams(layoutParams);
                        // Move events are consumed. DOWN returns false.
                        result = true;
                        break;
                }
                return result;
            }
        });
    }

    //音频播放
    public void onClick1(View v) {
        // Does nothing until initData has set audioUrl. A selected button pauses. An unselected
        // one starts the stream on the first press after each load (isPlay false) and resumes it
        // otherwise.
        if (v == ivPlayAndPause && audioUrl != null) {
            if (ivPlayAndPause.isSelected()) {
                ivPlayAndPause.setSelected(false);
                listenPlayer.pause();
            } else {
                if (!isPlay) {
                    ivPlayAndPause.setSelected(true);
                    listenPlayer.playUrl(audioUrl);
                    Log.i("json", "正在播放网络音乐.....");
                    isPlay = true;
                } else {
                    ivPlayAndPause.setSelected(true);
                    listenPlayer.play();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_audioscript:
                // Toggles the script panel, with the arrow pointing up when the panel is open and
                // down when it is closed. Any other visibility, such as INVISIBLE, is left
                // unchanged.
                if (llAudioscript.getVisibility() == View.GONE) {
                    llAudioscript.setVisibility(View.VISIBLE);
                    andioscriptOpen.setImageResource(R.mipmap.arrow_up);
                } else if (llAudioscript.getVisibility() == View.VISIBLE) {
                    llAudioscript.setVisibility(View.GONE);
                    andioscriptOpen.setImageResource(R.mipmap.arrow_down);
                }
                break;
            case R.id.andioscript_close:
                // Closing always hides the panel and restores the down arrow, whatever state it
                // was in.
                llAudioscript.setVisibility(View.GONE);
                andioscriptOpen.setVisibility(View.VISIBLE);
                andioscriptOpen.setImageResource(R.mipmap.arrow_down);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views through the generated injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. For "1" it puts the collected drawable on rightText and makes a tap
        // cancel the collection of the current question. For "2" it only sets a different title.
        if (type.equals("1")) {
            Drawable drawable = getResources().getDrawable(R.drawable.collected);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightText.setCompoundDrawables(drawable, null, null, null);
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that come before the first load.
                    if (questionListBeanList == null) {
                        return;
                    }
                    HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionListBeanList.get(vpCurrentItem);
                    ExerciseCollectHttp http = new ExerciseCollectHttp(MyCollectionListeningDetailActivity.this, MyCollectionListeningDetailActivity.this);
                    // The cancel request goes out before the local list changes, carrying the
                    // exercise id, the question id and the user's answer.
                    http.cancleListenCollectRequest(readSpecialDetialMap.getId(), questionListBean.getId(), questionListBean.getOptAnswer());
                    // On any page but the last, the question is removed locally and the adapter is
                    // reattached so every page rebuilds from the shorter list. The next question
                    // then sits at the same index: 5 questions at index 2 leave 4, and the
                    // indicator reads 3/4.
                    if (vpCurrentItem != vpAdapter.getCount() - 1) {
                        questionListBeanList.remove(vpCurrentItem);
                        vpContent.setAdapter(vpAdapter);
                        tvIndicate.setText(vpCurrentItem + 1 + "/" + vpAdapter.getCount());
                        vpContent.setCurrentItem(vpCurrentItem);
                    } else {
                        // On the last page the question stays in the list, and the screen advances
                        // to the next collection item the same way the left swipe does.
                        if (position != collectionList.size() - 1) {
                            position++;
                            collectionId = collectionList.get(position).getId();
                            collectDetialHttp.requestCollectDetails(type,collectionId);
                            isPlay = false;
                            listenPlayer.stop();
                            ivPlayAndPause.setSelected(false);
                            vpCurrentItem = 0;
                        }else {
                            Toast.makeText(MyCollectionListeningDetailActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            title.setText("题目详情");
        } else if (type.equals("2")) {
            title.setText("错题详情");
        }
    }

    public class VpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count follows questionListBeanList, which must be non-null once this
            // adapter is attached.
            return questionListBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is enough to match a page
            // with its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            vpPosition = position;

            // Each page inflates its own copy of the question layout.
            View view = null;
            if (position == vpPosition) {
                view = View.inflate(MyCollectionListeningDetailActivity.this, R.layout.vp_item_wrongtopicanalysis, null);
            }

            final NoScrollListView lvOptions = (NoScrollListView) view.findViewById(R.id.lv_options);
            final TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
            final TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
            final TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);
            final TextView tv_jie_xi = (TextView) view.findViewById(R.id.tv_jie_xi);
            final ImageView iv_look_open = (ImageView) view.findViewById(R.id.iv_look_open);
            final TextView tv_look_close = (TextView) view.findViewById(R.id.tv_look_close);
            final AutoLinearLayout ll_right_or_user = (AutoLinearLayout) view.findViewById(R.id.ll_right_or_user);
            // Answers start hidden and the look-analysis row starts visible. Tapping that row
            // reveals the answers, and tv_look_close hides them again.
            ll_right_or_user.setVisibility(View.GONE);
            AutoRelativeLayout rl_look_analysis = (AutoRelativeLayout) view.findViewById(R.id.rl_look_analysis);
            rl_look_analysis.setVisibility(View.VISIBLE);
            final HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionListBeanList.get(position);
            tv_right_answer.setText(questionListBean.getOptCorrectPrefix());
            questionListBean.getOptCorrectPrefix();
            questionListBean.getOptCorrect();
            final List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean>
                    exerciseOptionListBeanList = questionListBean.getExerciseOptionListBeanList();
            rl_look_analysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_right_or_user.setVisibility(View.VISIBLE);
                    iv_look_open.setVisibility(View.GONE);
                    tv_look_close.setVisibility(View.VISIBLE);
                    // lookAnalysis is one flag for the whole activity, and LvAdapter.getView reads
                    // it while drawing. It is therefore set before the new adapter is attached.
                    lookAnalysis = true;
                    lvAdapter = new LvAdapter(exerciseOptionListBeanList, questionListBean.getOptCorrect(), questionListBean.getOptAnswer());
                    lvOptions.setAdapter(lvAdapter);
                    //用户答案
                    if (TextUtils.isEmpty(questionListBean.getOptAnswer())) {
                        tv_user_answer.setText("未做");
                    } else
                        tv_user_answer.setText(questionListBean.getOptAnswerPrefix());
                    // The analysis label and text appear only when the question has non-empty
                    // analysis.
                    if (!TextUtils.isEmpty(questionListBean.getAnalysis())) {
                        tv_jie_xi.setVisibility(View.VISIBLE);
                        tv_jie_xi_content.setVisibility(View.VISIBLE);
                        tv_jie_xi_content.setText(questionListBean.getAnalysis());
                    }
                }
            });

            tv_look_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_right_or_user.setVisibility(View.GONE);
                    iv_look_open.setVisibility(View.VISIBLE);
                    tv_look_close.setVisibility(View.GONE);
                    lookAnalysis = false;
                    // Reattaching after clearing the flag redraws the options in the plain style.
                    lvAdapter = new LvAdapter(exerciseOptionListBeanList, questionListBean.getOptCorrect(), questionListBean.getOptAnswer());
                    lvOptions.setAdapter(lvAdapter);
                    tv_jie_xi.setVisibility(View.GONE);
                    tv_jie_xi_content.setVisibility(View.GONE);
                }
            });

            //选择题
            lvAdapter = new LvAdapter(exerciseOptionListBeanList, questionListBean.getOptCorrect(), questionListBean.getOptAnswer());
            lvOptions.setAdapter(lvAdapter);

            // The same view is added here and returned as the page key, and destroyItem removes
            // it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Lists one question's options. It marks the option whose id equals the right answer id and
     * the user's differing choice, but only while lookAnalysis is true.
     */
    public class LvAdapter extends MyBaseAdapter {
        private List<HearingsExerciseBean.HearingsExerciseQuestionListBean.
                ExerciseOptionListBean> optionList;
        private String rightAnswerid;
        private String userAnswerid;

        public LvAdapter(List<HearingsExerciseBean.HearingsExerciseQuestionListBean.
                ExerciseOptionListBean> OptionBeanList, String rightAnswer, String userAnswer) {
            this.optionList = OptionBeanList;
            this.rightAnswerid = rightAnswer;
            this.userAnswerid = userAnswer;
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through the view holder stored as the convertView tag, so each
            // layout is inflated only once.
            LvViewHoider lvViewHoider;
            if (convertView == null) {
                lvViewHoider = new LvViewHoider();
                convertView = LayoutInflater.from(MyCollectionListeningDetailActivity.this).
                        inflate(R.layout.lvitem_options_02, null);
                lvViewHoider.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
                lvViewHoider.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(lvViewHoider);
            } else {
                lvViewHoider = (LvViewHoider) convertView.getTag();
            }
            HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean exerciseOptionListBean = optionList.get(position);
            String prefix = exerciseOptionListBean.getPrefix();
            String id = exerciseOptionListBean.getId();
            String content = exerciseOptionListBean.getContent();

            // Every branch sets background, text colour and text, so a recycled row never keeps
            // the previous option's marking.
            if (lookAnalysis) {
                // The right answer is tested first, so a correct user choice shows only the
                // circlebule style. rightAnswerid must be non-null while lookAnalysis is true.
                if (rightAnswerid.equals(id)) {//正确答案
                    lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlebule));
                    lvViewHoider.tv_option.setTextColor(Color.parseColor("#ffffff"));
                    lvViewHoider.tv_option.setText(prefix);
                } else if (userAnswerid != null && userAnswerid.equals(id)) {//用户答案 错误答案
                    lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlered));
                    lvViewHoider.tv_option.setTextColor(Color.parseColor("#ffffff"));
                    lvViewHoider.tv_option.setText(prefix);
                } else {

                    lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlekong));
                    lvViewHoider.tv_option.setTextColor(Color.parseColor("#000000"));
                    lvViewHoider.tv_option.setText(prefix);
                }
            } else {
                lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlekong));
                lvViewHoider.tv_option.setTextColor(Color.parseColor("#000000"));
                lvViewHoider.tv_option.setText(prefix);
            }

            lvViewHoider.tv_content.setText(content);
            return convertView;
        }

        /**
         * Caches the option label and content views of one row.
         */
        class LvViewHoider {
            private TextView tv_option;
            private TextView tv_content;
        }
    }
}
