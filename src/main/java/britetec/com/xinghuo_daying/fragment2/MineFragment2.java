package britetec.com.xinghuo_daying.fragment2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.learningcard.LearningCardActivity;
import britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo.ScanSinglePlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.AchievementReportActivity;
import britetec.com.xinghuo_daying.activity.ActiveBookActivity;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.activity.KaoYanHomeActivity;
import britetec.com.xinghuo_daying.activity.LoginActivity;
import britetec.com.xinghuo_daying.activity.MYCartActivity;
import britetec.com.xinghuo_daying.ui.mine.collection.CollectionActivity;
import britetec.com.xinghuo_daying.ui.mine.community.CommunityActivity;
import britetec.com.xinghuo_daying.ui.mine.coupons.CouponsActivity;
import britetec.com.xinghuo_daying.activity.MyPaperActivity;
import britetec.com.xinghuo_daying.activity.MyVideoWrongChche;
import britetec.com.xinghuo_daying.activity.MyWrongChche;
import britetec.com.xinghuo_daying.activity.NewWordsActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity.SystemMessageActivity;
import britetec.com.xinghuo_daying.ui.assorted.wrongbook.WrongBookActivity;
import britetec.com.xinghuo_daying.activity2.ExersiseActivity;
import britetec.com.xinghuo_daying.activity2.MyNetClassActivity2;
import britetec.com.xinghuo_daying.activity2.OrderActivity2;
import britetec.com.xinghuo_daying.activity2.PersonalSettingActivity2;
import britetec.com.xinghuo_daying.activity2.SettingsWithHelpActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.PopupBean;
import britetec.com.xinghuo_daying.http.HomePageInfoHttp;
import britetec.com.xinghuo_daying.http.MessageListHttp;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.view.ParallaxScrollView;

/**
 * The "mine" tab. Most entries route through the single onClick below, network results arrive in
 * onRequestSuccess by request code, and the user's level code is kept in AppHolder.
 */
public class MineFragment2 extends BaseFragment {

    private View view;
    private ImageView ivHeader, ivBackground, ivSettings, ivSystemMessage, youDangAn;
    private TextView tvNickName, tvMobile, tvXueBa, tvOrder, tvCart, tvCouponsToClass, tvAchievement, tvMyPaper, tvNewWords,
            tvWrongNotebook, tvCommunity, tvMyNetClass, tvHelp, tvActivePaper, tvWrongChche;
    private TextView VideotvWrongChche;
    private TextView tv_english_rank;
    private RelativeLayout rl_english_rank,rl_lerningcard;
    private TextView rlCollection;
    private View isHasNewMsg;
    private ParallaxScrollView scrollView;
    private TextView tvExerise;

    private RelativeLayout rl_bg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are opened here because they need the activity. They hold only the id of
        // the last popup shown.
        sp = getActivity().getSharedPreferences("mine", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params on the root element of fragment_mine2 are
        // not applied.
        view = View.inflate(getActivity(), R.layout.fragment_mine2, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
        ivBackground = (ImageView) view.findViewById(R.id.ivBackground);
        ivSettings = (ImageView) view.findViewById(R.id.ivSettings);
        ivSystemMessage = (ImageView) view.findViewById(R.id.ivSystemMessage);
        tvOrder = (TextView) view.findViewById(R.id.tvOrder);
        tvCart = (TextView) view.findViewById(R.id.tvCart);
        rlCollection = (TextView) view.findViewById(R.id.rlCollection);
        tvMyNetClass = (TextView) view.findViewById(R.id.tvMyNetClass);
        tvNickName = (TextView) view.findViewById(R.id.tvNickName);
        tvMobile = (TextView) view.findViewById(R.id.tvMobile);
        youDangAn = (ImageView) view.findViewById(R.id.iv_you_dang_an);
        tvXueBa = (TextView) view.findViewById(R.id.tv_my_xue_ba);
        tvMyPaper = (TextView) view.findViewById(R.id.tvMyPaper);
        tvCommunity = (TextView) view.findViewById(R.id.tvCommunity);
        tvNewWords = (TextView) view.findViewById(R.id.tvNewWords);
        tvWrongNotebook = (TextView) view.findViewById(R.id.tvWrongNotebook);
        tvAchievement = (TextView) view.findViewById(R.id.tvAchievement);
        tvActivePaper = (TextView) view.findViewById(R.id.tvActivePaper);
        tvCouponsToClass = (TextView) view.findViewById(R.id.tvCouponsToClass);
        tvHelp = (TextView) view.findViewById(R.id.tvHelp);
        isHasNewMsg = view.findViewById(R.id.isHasNewMsg);
        scrollView = (ParallaxScrollView) view.findViewById(R.id.scrollView);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        tvWrongChche = (TextView) view.findViewById(R.id.tvWrongChche);
        VideotvWrongChche = (TextView) view.findViewById(R.id.VideotvWrongChche);
        tv_english_rank = (TextView) view.findViewById(R.id.tv_english_rank);
        rl_english_rank = (RelativeLayout) view.findViewById(R.id.rl_english_rank);
        rl_lerningcard = (RelativeLayout) view.findViewById(R.id.rl_lerningcard);
        tvExerise = (TextView) view.findViewById(R.id.tvexersise);

        // hide() must run after the views above are bound. It reads the level only once per view
        // creation.
        hide();
        setListeners();

    }

    private void hide() {
        // Level "03" hides the paper-cache and community entries; every other level shows them.
        if (AppHolder.getInstance().getLevelType().equals("03")) {
            tvWrongChche.setVisibility(View.GONE);
            tvCommunity.setVisibility(View.GONE);
        }else {
            tvWrongChche.setVisibility(View.VISIBLE);
            tvCommunity.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        ivSettings.setOnClickListener(this);
        ivSystemMessage.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvCouponsToClass.setOnClickListener(this);
        tvAchievement.setOnClickListener(this);
        tvMyPaper.setOnClickListener(this);
        tvNewWords.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvCart.setOnClickListener(this);
        tvCommunity.setOnClickListener(this);
        tvWrongNotebook.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        tvMyNetClass.setOnClickListener(this);
        tvActivePaper.setOnClickListener(this);
        tvWrongChche.setOnClickListener(this);
        VideotvWrongChche.setOnClickListener(this);
        rl_lerningcard.setOnClickListener(this);
        tvExerise.setOnClickListener(this);



        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            dateFormat.parse("14");
        } catch (ParseException e) {
            e.printStackTrace();
        }

            rl_english_rank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.myCorDialog);

                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    //获取自定义布局文件的视图
                    final View dialogView = inflater.inflate(R.layout.layout_list_dialog, null, false);
                    //自定义布局应用到dialog中

                    builder.setView(dialogView);

                    builder.setCancelable(true);

                    final TextView tv_ct4 = (TextView) dialogView.findViewById(R.id.tv_ct4);

                    final TextView tv_ct6 = (TextView) dialogView.findViewById(R.id.tv_ct6);

                    final TextView tv_ky = (TextView) dialogView.findViewById(R.id.tv_ky);

                    final AlertDialog dialog = builder.create();
                    tv_ct4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Order matters here: getLevelType() is read before setLevelType("01")
                            // below, so the test sees the level that was active before this
                            // choice. Coming from "03" restarts HomeActivity and finishes this
                            // screen; otherwise it only switches to tab 4. When not logged in, no
                            // server call is made and only the local level changes.
                            tv_english_rank.setText("四级");
                            if (LoginUtil.checkLogin(getActivity(), false)) {
                                homePageInfoHttp.changeTypeLevel("01");
                                if (AppHolder.getInstance().getLevelType().equals("03")) {
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    intent.putExtra("level", 1);
                                    startActivity(intent);
                                    getActivity().finish();
                                }else {
                                    ((HomeActivity) getActivity()).setCurrentTab(4);
                                }
                            }

                                // The level is set whether or not the user is logged in, so the
                                // label and the course filter still change for guests.
                                AppHolder.getInstance().setLevelType("01");
                                NetClassFragment2.ncLevel = "cet4";
                                NetClassFragment2.ncLevelType = "system_course";

                            dialog.dismiss();
                        }
                    });
                    tv_ct6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            tv_english_rank.setText("六级");
                            if (LoginUtil.checkLogin(getActivity(), false)) {
                                homePageInfoHttp.changeTypeLevel("02");
                                if (AppHolder.getInstance().getLevelType().equals("03")) {
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    intent.putExtra("level", 1);
                                    startActivity(intent);
                                    getActivity().finish();
                                }else {
                                    ((HomeActivity) getActivity()).setCurrentTab(4);
                                }
                            }
                            AppHolder.getInstance().setLevelType("02");

                            NetClassFragment2.ncLevel = "cet6";
                            NetClassFragment2.ncLevelType = "system_course";
                            dialog.dismiss();
                        }
                    });
                    tv_ky.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            tv_english_rank.setText("考研");
                            if (LoginUtil.checkLogin(getActivity(), false)) {
                                homePageInfoHttp.changeTypeLevel("03");
                                // This is the reverse of the two branches above:
                                // KaoYanHomeActivity is started only when the previous level was
                                // not "03". Picking "03" again while already on it just closes the
                                // dialog.
                                if (!AppHolder.getInstance().getLevelType().equals("03")) {
                                    Intent intent = new Intent(getActivity(), KaoYanHomeActivity.class);
                                    intent.putExtra("level", 1);
                                    startActivity(intent);
                                    getActivity().finish();
                                }

                            }
                            AppHolder.getInstance().setLevelType("03");
                            NetClassFragment2.ncLevel = "pe";
                            NetClassFragment2.ncLevelType = "system_course";
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });


        // The height of rl_bg is only known after the first layout pass. The listener removes
        // itself after one call, so the original height is captured once, before any
        // pull-to-stretch changes it.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.setParallaxImageView(rl_bg);
                int originalHeight = rl_bg.getHeight();//rl_bg 是零件的跟布局
                scrollView.setOriginalHeight(originalHeight);
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        scrollView.setOnSizeChangeListener(new ParallaxScrollView.OnSizeChangeListener() {
            @Override
            public void onSizeChange(float distanceY) {
                // The header grows with the pull distance and keeps its square shape. Example:
                // 86dp at density 2 is 172px, so a pull of 40px makes it 212 by 212.
                ivHeader.getLayoutParams().height = (int) (DeviceUtil.dp2px(getActivity(), 86) + distanceY);//头像大小
                ivHeader.getLayoutParams().width = (int) (DeviceUtil.dp2px(getActivity(), 86) + distanceY);//头像大小
                ivHeader.requestLayout();
            }

            @Override
            public void onRelease(float orginalheight) {
                // On release the header goes back to the fixed 86dp size, whatever value the
                // scroll view passes in.
                int height = (int) DeviceUtil.dp2px(getActivity(), 86);
                ivHeader.getLayoutParams().height = height;
                ivHeader.getLayoutParams().width = height;
                ivHeader.requestLayout();
            }
        });

        youDangAn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtil.checkLogin(getActivity(), true)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PersonalSettingActivity2.class);
                intent.putExtra("phoneNumber", AppHolder.getInstance().getUser().getMobile());
                startActivity(intent);
            }
        });
        tvXueBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtil.checkLogin(getActivity(), true)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PersonalSettingActivity2.class);
                intent.putExtra("phoneNumber", AppHolder.getInstance().getUser().getMobile());
                startActivity(intent);
            }
        });

    }


    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 1 carries the unread message count: above zero shows the dot, while zero or less
        // hides it. Code 4 carries the popup requested in onResume.
        if (requestCode == 1) {
            num = messageListHttp.getNum();
            if (num > 0) {
                isHasNewMsg.setVisibility(View.VISIBLE);
            } else {
                isHasNewMsg.setVisibility(View.GONE);
            }
        } else if (requestCode == 4) {
            popupBean = homePageInfoHttp.getPopupBean();
            SharedPreferences.Editor editor = sp.edit();
            // "0" is the default when no popup has been recorded yet. A popup is shown only when
            // its id differs from the last stored one, and the id is saved right after showing it.
            // Because requestPopup runs on every resume, this is what stops the same popup from
            // reappearing. A null bean shows nothing and stores nothing.
            String id = sp.getString("id", "0");
            if(popupBean!=null&&!id.equals(popupBean.getId())){
                initPopWindow();
                editor.putString("id", popupBean.getId());
                // commit() writes synchronously, so the stored id is on disk before the next
                // resume reads it.
                editor.commit();
            }

        }
    }

    private PopupWindow popupWindow;
    private SimpleDraweeView iv_ppw_popup;
    private ImageView iv_ppw_close;
    private MessageListHttp messageListHttp = new MessageListHttp(getActivity(), this);
    private SharedPreferences sp;
    private PopupBean popupBean;
    private HomePageInfoHttp homePageInfoHttp =new HomePageInfoHttp(getActivity(),this);
    private int num;

    /**
     * This needs popupBean to be non-null, because its image URL is read below. It is only called
     * from onRequestSuccess after that check.
     */
    public void initPopWindow() {
        View popwindow = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
        popupWindow = new PopupWindow(popwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_ppw_popup = (SimpleDraweeView) popwindow.findViewById(R.id.iv_ppw_popup);
        iv_ppw_close = (ImageView) popwindow
                .findViewById(R.id.iv_ppw_close);

        View rootview = view;
        // On older Android versions, a background drawable is required for outside touches and the
        // back key to dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        } else {
            // The popup is shown through the GrowingIO agent, centered with no offset.
            VdsAgent.showAtLocation(popupWindow, rootview, Gravity.CENTER, 0, 0);
        }


        Picasso.with(getActivity()).load(popupBean.getImg()).
                placeholder(R.drawable.default_image_h)
                .into(iv_ppw_popup);



        // Both views route to onClick. The image performs the jump for popupBean's type, and the
        // close button falls through to the dismiss branch.
        iv_ppw_popup.setOnClickListener(this);
        iv_ppw_close.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, because login state and level can change on other screens while
        // this fragment is paused.
        setDataToView();
        homePageInfoHttp.requestPopup(4);
        // The message count is fetched only for a logged-in user. For guests, the dot keeps its
        // last state.
        if (LoginUtil.checkLogin()) {
            messageListHttp.messageNum(AppHolder.getInstance().getUser().getId());
        }
        // The level label is written into tvMobile, which setDataToView has just hidden. For "03",
        // tvMobile keeps the value set there.
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            tvMobile.setText("四级");
            AppHolder.getInstance().setLevelType("01");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            tvMobile.setText("六级");
            AppHolder.getInstance().setLevelType("02");
        }


        // The rank label follows the current level code. Any code other than these three leaves
        // the previous text.
        if(AppHolder.getInstance().getLevelType().equals("01")){
            tv_english_rank.setText("四级");
        }
        else if(AppHolder.getInstance().getLevelType().equals("02")){
            tv_english_rank.setText("六级");
        }
        else  if(AppHolder.getInstance().getLevelType().equals("03")){
            tv_english_rank.setText("考研");
        }
    }

    private void setDataToView() {
        if (LoginUtil.checkLogin()) {
            // An empty icon skips loading, so a logged-in user without an icon keeps whatever
            // image the header already shows.
            if (!TextUtils.isEmpty(AppHolder.getInstance().getUser().getIcon())) {
                Picasso.with(getContext())
                        .load(AppHolder.getInstance().getUser().getIcon())
                        .placeholder(R.mipmap.img_person_head_bg)
                        .into(ivHeader);
            }
            tvNickName.setText(AppHolder.getInstance().getUser().getNickName());
            tvMobile.setText(AppHolder.getInstance().getUser().getMobile());
            tvMobile.setVisibility(View.GONE);
            // The listeners are attached again on every resume. Each one checks login again,
            // because the user may log out after they are set.
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginUtil.checkLogin(getActivity(), true)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PersonalSettingActivity2.class);
                    intent.putExtra("phoneNumber", AppHolder.getInstance().getUser().getMobile());
                    startActivity(intent);
                }
            });
            tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginUtil.checkLogin(getActivity(), true)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PersonalSettingActivity2.class);
                    intent.putExtra("phoneNumber", AppHolder.getInstance().getUser().getMobile());
                    startActivity(intent);
                }
            });
            tvMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginUtil.checkLogin(getActivity(), true)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PersonalSettingActivity2.class);
                    intent.putExtra("phoneNumber", AppHolder.getInstance().getUser().getMobile());
                    startActivity(intent);
                }
            });
        } else {
            // Only the header listener is replaced for guests. Earlier listeners on the nickname
            // and tvMobile stay attached but are guarded by their own login check.
            ivHeader.setImageResource(R.mipmap.img_person_head_bg);
            tvMobile.setVisibility(View.GONE);
            tvNickName.setText("点击头像登录");
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginUtil.intentToLogin(getActivity());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // These are separate if blocks rather than an else-if chain. Each view matches at most one
        // of them, and the last test decides whether the popup is dismissed.
        if (view == tvCouponsToClass) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "您需要登录");
                return;
            }
            Intent intent = new Intent(getActivity(), CouponsActivity.class);
            startActivity(intent);
        }
        if (view == ivHeader) {
            Intent intent2 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent2);
        }

        if (view == ivSettings) {
            Intent intent = new Intent(getActivity(), SettingsWithHelpActivity.class);
            startActivity(intent);
        }
        if (view == ivSystemMessage) {
            if (LoginUtil.checkLogin()) {
                Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(intent);
            } else {
                LoginUtil.intentToLogin(getActivity());

            }
        }
        if (view == tvHelp) {
            Intent intent = new Intent(getActivity(), SettingsWithHelpActivity.class);
            startActivity(intent);
        }
        if (view == tvAchievement) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "登录才能查看");
                return;
            }
            Intent intent = new Intent(getActivity(), AchievementReportActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        if (view == tvMyPaper) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                return;
            }
            Intent intent = new Intent(getActivity(), MyPaperActivity.class);
            startActivity(intent);
        }
        if (view == tvNewWords) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "登录才能查看");
                return;
            }
            Intent intent = new Intent(getActivity(), NewWordsActivity.class);
            startActivity(intent);
        }
        if (view == tvOrder) {
            if (LoginUtil.checkLogin()) {
                Intent intent = new Intent(getActivity(), OrderActivity2.class);
                startActivity(intent);
            } else {
                LoginUtil.intentToLogin(getActivity());
            }
        }
        if (view == tvCart) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "登录才能查看");
                return;
            }
            Intent intent = new Intent(getActivity(), MYCartActivity.class);
            startActivity(intent);
        }
        if (view == tvCommunity) {
            if (LoginUtil.checkLogin()) {
                Intent intent2 = new Intent(getActivity(), ScanSinglePlayer.class);
                Intent intent = new Intent(getActivity(), CommunityActivity.class);
                startActivity(intent);
            } else {
                LoginUtil.intentToLogin(getActivity());
            }
        }
        if (view == tvWrongNotebook) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "登录才能查看");
                return;
            }
            Intent intent = new Intent(getActivity(), WrongBookActivity.class);
            startActivity(intent);
        }
        if (view == rlCollection) {
            if (LoginUtil.checkLogin()) {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent);
            } else {
                LoginUtil.intentToLogin(getActivity());
            }
        }
        if (view == tvMyNetClass) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                return;
            }
            Intent intent = new Intent(getActivity(), MyNetClassActivity2.class);
            startActivity(intent);
        }
        if (view == tvActivePaper) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "该功能需要登录");
                return;
            }
            Intent intent2 = new Intent(getActivity(), ActiveBookActivity.class);
            startActivity(intent2);
        }

        if (view == tvWrongChche) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "该功能需要登录");
                return;
            }
            // Only levels "01" and "02" open the cache screen, each with its own title. Any other
            // level does nothing; for "03" this entry is hidden by hide().
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                Intent intent_4 = new Intent(getActivity(), MyWrongChche.class);
                intent_4.putExtra("title", "CET_4试卷缓存");
                startActivity(intent_4);
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                Intent intent_6 = new Intent(getActivity(), MyWrongChche.class);
                intent_6.putExtra("title", "CET_6试卷缓存");
                startActivity(intent_6);
            }


        }

        // Unlike the paper cache, this screen opens for every level once the user is logged in.
        if (view == VideotvWrongChche) {
            if (!LoginUtil.checkLogin(getActivity(), true)) {
                UiUtil.showShortToast(getActivity(), "该功能需要登录");
                return;
            }
                Intent intent = new Intent(getActivity(), MyVideoWrongChche.class);
                startActivity(intent);

        }
        // The learning-card and exercise entries open without a login check.
        if(view == rl_lerningcard){
            Intent intent = new Intent(getActivity(), LearningCardActivity.class);
            startActivity(intent);
        }
        if(view == tvExerise){
            Intent intent = new Intent(getActivity(), ExersiseActivity.class);
            startActivity(intent);
        }
        if (view == iv_ppw_popup) {
            Intent intent = new Intent();
            // Jump types are matched as strings. An unknown type does nothing, and a null type
            // throws in the switch. "7" and "8" post the same event. The event is posted before
            // the activity starts, so it goes to subscribers that are already registered.
            switch (popupBean.getJumpType()) {
                case "2":
                    intent.setClass(getActivity(), ProgressWebViewActivity.class);
                    intent.putExtra("url", popupBean.getContentId());
                    intent.putExtra("title", popupBean.getTitle());
                    startActivity(intent);
                    break;
                case "3":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("home");
                    startActivity(intent);
                    break;
                case "4":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-4");
                    startActivity(intent);
                    break;
                case "5":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-5");
                    startActivity(intent);
                    break;
                case "6":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-6");
                    startActivity(intent);
                    break;
                case "7":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("commuity");
                    startActivity(intent);
                    break;
                case "8":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("commuity");
                    startActivity(intent);
                    break;
                case "9":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("book");
                    startActivity(intent);
                    break;
                case "10":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("mine");
                    startActivity(intent);
                    break;
            }

        } else if (popupWindow != null  && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed when the fragment pauses so it is not left over another screen.
        // onResume may then show a new one if the server returns a different id.
        if (popupWindow!= null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
