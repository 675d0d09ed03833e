/*
 * Runs a word-practice screen in one of three modes, chosen by the string id11 that onCreate reads
 * from MmkvUtils: "听写模式设置", "速刷模式设置" or "随身听模式设置". onCreate creates two presenters. configView
 * binds the views. initData then sets up the mode's layout with set_buju, draws the progress bar
 * and step buttons with set_view, and hands the first request to the subclass's donetwork. Replies
 * reach OnFqjdctx6Success: flag 1 loads the current word (sound URL, keys, position), and flag 2
 * answers a previous/next request, moves first_pos and asks for details again through setdata1.
 * All audio goes through the GetAssetsFileMP3TXTJSONAPKUtil2 singleton, and the shared field is_bo
 * (true means paused) keeps the lifecycle callbacks, click handlers and the iv124 icon in step.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean10;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ipresenter.Fqjdctx4Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdctx6Presenter;
import com.example.libxhnet.newapi.iview.Fqjdctx4View;
import com.example.libxhnet.newapi.iview.Fqjdctx6View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.utils.MProgressDialogUtils;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting.Qjdc_tx_sst_FragmentFactory1;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup31;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.GetAssetsFileMP3TXTJSONAPKUtil2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.ScreenListener;

public abstract class QjdctxAct1Act1F1Base1 extends LifeV4Fragment<BasePresenter> implements Fqjdctx6View, Fqjdctx4View {

    /**
     * Playback state shared by every audio path: true means paused (music_isstop calls set_pause
     * and shows icon_qjdc103), false means playing or resumed (icon_qjdc104).
     */
    public boolean is_bo;

    /**
     * Copied from the fragment arguments in onCreate; name, rvitem and from are passed on to each
     * child fragment that set_fargment builds.
     */
    protected String tablayoutId;
    protected int from;
    protected String name, id11;
    protected int rvitem;

    /**
     * presenter1 handles the word-detail and step requests and answers through the OnFqjdctx6*
     * callbacks; presenter2 handles keyboard-input checks and answers through OnFqjdctx4*. Both
     * are released in onDestroy.
     */
    protected Fqjdctx6Presenter presenter1;
    protected Fqjdctx4Presenter presenter2;

    /**
     * first_pos is the current word position from the server. first_pos2 records the direction of
     * the last step request, 0 for previous and 1 for next, so the flag-2 reply knows which way to
     * move first_pos.
     */
    protected int first_pos = 0;
    protected int first_pos2 = 0;

    /**
     * Mode number set by set_buju (1, 2 or 3); setdata21 and setdata22 send it as the mode of the
     * userSpecialrecord request.
     */
    protected int type = 1;
    /**
     * conut_pos is the total shown after the slash in tx_ptxt1, and max_progress is the progress
     * bar maximum; the detail replies set both to the same total.
     */
    protected int conut_pos = 1;
    protected int max_progress = 1;

    protected RelativeLayout rl24553;
    protected RelativeLayout rl877;
    protected RelativeLayout rl8772;
    protected RelativeLayout rl576534;
    protected RelativeLayout rl87721;
    protected RelativeLayout rl2385;

    protected ProgressBar tx_proress1;
    protected TextView tx_ptxt1;
    protected LinearLayout tx_ll1;
    protected LinearLayout tx_ll2;
    protected TextView tx_tv41;
    protected TextView tx_tv42;
    protected TextView tx_tv3;
    protected TextView tx_edt1;
    protected TextView tx_tv_qzan1;
    protected boolean tx_edt1_enable;
    protected TextView tx_tv32;


    protected TextView tx_tv4111;
    protected LottieAnimationView lav_play1;
    protected LottieAnimationView lav_play2;

    /**
     * Sound URL of the current word; the setdata2 family does nothing while it is empty or null.
     */
    protected String url1;
    protected List<BjyyBeanYewu3> mlist1;

    /**
     * Keys of the current word, taken from each detail or step reply and sent back with every
     * later request and with the detail-screen jump.
     */
    protected String cishukey;
    protected String dancikey;
    /**
     * key5 picks the layout in set_pos1 and in the flag-1 reply and is the same in every mode.
     * key6 and key7 are rebound per mode in set_buju before they are read.
     */
    protected String key5 = "QjdctxAct1Act1F1F1-flowLayouttip5";
    protected String key6 = "QjdctxAct1Act1F1F1-flowLayouttip6";
    protected String key7 = "QjdctxAct1Act1F1F1-flowLayouttip7";

    /**
     * Repeat count and timing passed to playMusic. With stored key6 "2" and key7 "1", set_pos1
     * gives loop1 = 3 and looptime = 5 * 2 = 10; with nothing stored they are 1 and 5.
     */
    protected int loop1 = 0;
    protected int looptime = 0;
    protected ImageView iv124;
    protected TextView tx_tv4222;
    protected List<String> groupKeyList;


    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f41;
    }

    /**
     * Releases both presenters first, then passes true to setIs_auto and shuts the shared player
     * down with MusicDestory, so audio does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        set_music_view(true);
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).MusicDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            // Read from MMKV rather than from the arguments, and only when arguments exist. When
            // nothing is stored, the default is the key string itself, which matches none of the
            // three mode strings, so set_buju, set_view and setdata1 then do nothing.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }
        presenter1 = new Fqjdctx6Presenter();
        presenter1.onCreate(this);
        presenter2 = new Fqjdctx4Presenter();
        presenter2.onCreate(this);
    }

    @Override
    public void initData() {
        super.initData();
        set_buju();
        set_view();
        donetwork();
    }

    /**
     * Hides all six containers first, so only the ones the current mode turns back on stay
     * visible. "速刷模式设置" only rebinds its keys and shows nothing. key6 and key7 are assigned before
     * set_pos1 or set_pos2 runs because both read them.
     */
    private void set_buju() {
        rl24553.setVisibility(View.GONE);
        rl877.setVisibility(View.GONE);
        rl8772.setVisibility(View.GONE);
        rl576534.setVisibility(View.GONE);
        rl87721.setVisibility(View.GONE);
        rl2385.setVisibility(View.GONE);
        if (id11.equals("听写模式设置")) {
            type = 1;
            key6 = "QjdctxAct1Act1F1F1-flowLayouttip6";
            key7 = "QjdctxAct1Act1F1F1-flowLayouttip7";
            set_pos1();
        }
        if (id11.equals("速刷模式设置")) {
            type = 2;
            key6 = "QjdctxAct1Act2F1F1-flowLayouttip6";
            key7 = "QjdctxAct1Act2F1F1-flowLayouttip7";
        }
        if (id11.equals("随身听模式设置")) {
            type = 3;
            key6 = "QjdctxAct1Act3F1F1-flowLayouttip6";
            key7 = "QjdctxAct1Act3F1F1-flowLayouttip7";
            set_pos2();
        }


    }

    /**
     * Integer.parseInt throws NumberFormatException if key5 holds something that is not a number.
     * A value other than 0 or 1 leaves all three groups hidden.
     */
    protected void set_pos1() {
        int flag = Integer.parseInt(MmkvUtils.getInstance().get_common(key5, "0"));
        // Flag 1 shows the rl877 group together with the two shared containers. The loop settings
        // are not computed here, so loop1 and looptime keep their earlier values.
        if (flag == 1) {
            rl24553.setVisibility(View.VISIBLE);
            rl877.setVisibility(View.VISIBLE);
            rl576534.setVisibility(View.VISIBLE);
        }
        // Flag 0 shows the rl8772 group and derives the playback settings from key6 and key7 (see
        // loop1 for a worked example).
        if (flag == 0) {
            rl24553.setVisibility(View.VISIBLE);
            rl8772.setVisibility(View.VISIBLE);
            rl576534.setVisibility(View.VISIBLE);
            loop1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key6, "0")) + 1;
            looptime = 5 * (Integer.parseInt(MmkvUtils.getInstance().get_common(key7, "0")) + 1);
        }


    }

    /**
     * Used only by the "随身听模式设置" mode. It always derives loop1 and looptime and then fills the
     * child containers.
     */
    protected void set_pos2() {
        rl87721.setVisibility(View.VISIBLE);
        rl2385.setVisibility(View.VISIBLE);
        loop1 = Integer.parseInt(MmkvUtils.getInstance().get_common(key6, "0")) + 1;
        looptime = 5 * (Integer.parseInt(MmkvUtils.getInstance().get_common(key7, "0")) + 1);
        set_fargment();
    }

    /**
     * The factory's SparseArrayCompat maps a container view id (key) to a fragment class (value).
     * clear removes earlier instances synchronously, then this transaction replaces each container
     * with a new instance tagged by its class name. It also runs on every flag-1 reply in
     * "随身听模式设置", so the child fragments are rebuilt for each word.
     */
    private void set_fargment() {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        SparseArrayCompat<Class<? extends Fragment>> fragmentClasses = Qjdc_tx_sst_FragmentFactory1.get2();
        clear(this.getChildFragmentManager().beginTransaction(), this.getChildFragmentManager(), fragmentClasses);
        int size = fragmentClasses.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putInt("rvitem", rvitem);
            bundle.putInt("from", from);
            Fragment fragment = FragmentHelper.newFragment(fragmentClasses.valueAt(i), bundle);
            trans.replace(fragmentClasses.keyAt(i), fragment, fragment.getClass().getName());
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * 每次修改后清理所有的碎片再添加，防止重叠
     */
    public void clear(FragmentTransaction trans, FragmentManager fm, SparseArrayCompat<Class<? extends Fragment>> fragmentClasses) {
        int size = fragmentClasses.size();
        for (int i = 0; i < size; i++) {
            String topFragmentTag = FragmentHelper.newFragment(fragmentClasses.valueAt(i), null).getClass().getName();
            Fragment fragment = fm.findFragmentByTag(topFragmentTag);
            if (fragment != null) {
                trans.remove(fragment);
            }
        }
        trans.commitNowAllowingStateLoss();
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        lav_play1 = rootView.findViewById(R.id.lav_play1);
        lav_play2 = rootView.findViewById(R.id.lav_play2);
        tx_proress1 = rootView.findViewById(R.id.tx_proress1);
        tx_ptxt1 = rootView.findViewById(R.id.tx_ptxt1);
        tx_ll1 = rootView.findViewById(R.id.tx_ll1);
        rl24553 = rootView.findViewById(R.id.rl24553);
        rl877 = rootView.findViewById(R.id.rl877);
        rl8772 = rootView.findViewById(R.id.rl8772);
        rl576534 = rootView.findViewById(R.id.rl576534);
        rl87721 = rootView.findViewById(R.id.rl87721);
        rl2385 = rootView.findViewById(R.id.rl2385);
        tx_tv3 = rootView.findViewById(R.id.tx_tv3);
        tx_tv41 = rootView.findViewById(R.id.tx_tv41);
        tx_tv42 = rootView.findViewById(R.id.tx_tv42);
        tx_edt1 = rootView.findViewById(R.id.tx_edt1);
        tx_tv_qzan1 = rootView.findViewById(R.id.tx_tv_qzan1);
        tx_ll2 = rootView.findViewById(R.id.tx_ll2);
        tx_tv32 = rootView.findViewById(R.id.tx_tv32);
        tx_tv4111 = rootView.findViewById(R.id.tx_tv4111);
        iv124 = rootView.findViewById(R.id.iv124);
        tx_tv4222 = rootView.findViewById(R.id.tx_tv4222);


        // Tracks the screen state in screen: on or unlocked sets 0, off sets 1.
        screenListener = new ScreenListener(requireActivity());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                screen = 0;
            }

            @Override
            public void onScreenOff() {
                screen = 1;
            }

            @Override
            public void onUserPresent() {
                screen = 0;
            }
        });
    }


    /**
     * Opens the detail activity through an implicit intent whose action is the app package plus
     * ".hs.act.QjdcDetailAct1". The name and both keys are written to MMKV under shared keys
     * before the start. Playback is then paused: is_bo becomes true, music_isstop pauses the
     * player, and set_music_view posts the EventBus message.
     */
    protected void set_jump_detail(String name, String cishukey, String dancikey) {
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcDetailAct1");
        intent.putExtra("name", name);
        intent.putExtra("rvitem", 1);
        intent.putExtra("from", 0);
        // Overwrites the same MMKV key that onCreate reads into id11; both tx_tv3 and tx_tv32 pass
        // id11 itself, so the stored value stays the same.
        MmkvUtils.getInstance().set_common("我的-搜索列表", name);
        MmkvUtils.getInstance().set_common("共同部分-key1", cishukey);
        MmkvUtils.getInstance().set_common("共同部分-key2", dancikey);
        startActivity(intent);
        is_bo = true;
        music_isstop(is_bo);
        set_music_view(is_bo);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Both title views open the detail screen for the word currently loaded.
        tx_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_jump_detail(id11, cishukey, dancikey);
            }
        });
        tx_tv32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_jump_detail(id11, cishukey, dancikey);
            }
        });


        // Opens a bottom popup with an input field, without focusing it or raising the soft
        // keyboard. The popup reports back through two callbacks.
        tx_edt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(requireActivity())
                        .autoOpenSoftInput(false)
                        .autoFocusEditText(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                            }

                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                            }
                        })
                        .asCustom(
                                new CommentEditTextBottomPopup31(requireActivity(), new CommentEditTextBottomPopup31.OnPopBackClickLinster() {
                                    @Override
                                    public void onback1(EditText editText) {
                                        // Shows the typed word, then sends it to
                                        // userKeyboardInputError together with the stored
                                        // flowLayouttip1 value (default "0"). The reply comes back
                                        // through OnFqjdctx4Success, which calls setdata3.
                                        tx_edt1.setText(editText.getText().toString());
                                        String user_mtd = MmkvUtils.getInstance().get_common("QjdctxAct1Act1F1F1-flowLayouttip1", "0");
                                        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userKeyboardInputError";
                                        presenter2.get1(url, cishukey, dancikey, editText.getText().toString(), user_mtd);
                                    }

                                    @Override
                                    public void onback2(EditText editText, int or) {

                                        // Popup action codes: 1 clears the field and steps back, 2
                                        // replays the current sound with lav_play1, and 3 clears
                                        // the field and steps forward. Any other code is ignored.
                                        if (or == 1) {
                                            editText.setText("");
                                            setdata21();
                                        }

                                        if (or == 2) {
                                            setdata2(lav_play1, url1, loop1, looptime);
                                        }

                                        if (or == 3) {
                                            editText.setText("");
                                            setdata22();
                                        }

                                    }
                                }))
                        .show();
            }
        });

        tx_tv41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdata21();
            }
        });

        tx_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdata2(lav_play1, url1, loop1, looptime);
            }
        });

        lav_play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdata2(lav_play1, url1, loop1, looptime);
            }
        });

        // Counts repeats. If the player's loop count already equals loop1 it is kept; otherwise it
        // goes up by one. Once it reaches loop1 the word advances through tx_tv42. Example with
        // loop1 = 3: a stored count of 1 becomes 2, and the sound replays on lav_play2; a stored
        // count of 2 becomes 3, and the next word is requested.
        lav_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int loop2 = GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).getLoop();
                int loop3;
                if (loop2 == loop1) {
                    loop3 = loop2;
                } else {
                    loop3 = loop2 + 1;
                }
                GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setLoop(loop3);
                if (loop3 >= loop1) {
                    tx_tv42.performClick();
                } else {
                    setdata2(lav_play2, url1, loop1, looptime);
                }
            }
        });

        tx_tv42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdata22();
            }
        });

        // The step buttons in "随身听模式设置" pause playback and refresh the icon before requesting the
        // previous or next word.
        tx_tv4111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                is_bo = true;
                music_isstop(is_bo);
                set_music_view(is_bo);
                setdata21();
            }
        });


        tx_tv4222.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_bo = true;
                music_isstop(is_bo);
                set_music_view(is_bo);
                setdata22();
            }
        });


        // Toggles between paused and playing. music_isstop drives the player and the icon, and
        // set_music_view updates the auto flag and, when pausing, posts the EventBus message.
        iv124.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (is_bo == false) {
                    is_bo = true;
                } else {
                    is_bo = false;
                }
                music_isstop(is_bo);
                set_music_view(is_bo);
            }
        });


    }

    /**
     * Resumes playback through stop_start_music2 before the base onResume runs.
     */
    @Override
    public void onResume() {
        stop_start_music2();
        super.onResume();
    }

    /**
     * Pauses only when the screen is on, so turning the screen off does not stop the audio;
     * leaving the screen by navigation does.
     */
    @Override
    public void onPause() {
        PowerManager pm = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (isScreenOn) {
            stop_start_music();
        }
        super.onPause();
    }

    /**
     * In both branches is_bo ends true. Only when playback was running does it also switch the
     * icon and call set_pause.
     */
    private void stop_start_music() {
        if (is_bo == false) {
            is_bo = true;
            //暂停播放
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(is_bo);
            iv124.setImageResource(R.mipmap.icon_qjdc103);
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).set_pause();
        } else {
            is_bo = true;
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(is_bo);
        }
    }

    /**
     * Returns until configView has bound iv124. In both branches is_bo ends false, but only a
     * paused player is restarted, through set_reset2.
     */
    private void stop_start_music2() {
        if (iv124 == null) {
            return;
        }
        if (is_bo == true) {
            is_bo = false;
            //播放
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(is_bo);
            iv124.setImageResource(R.mipmap.icon_qjdc104);
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).set_reset2();
        } else {
            is_bo = false;
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(is_bo);
        }
    }

    /**
     * Uses its parameter, not the field. It pauses with set_pause or resumes with set_reset2;
     * music_isstop2 below differs only in resuming through set_reset.
     */
    protected void music_isstop(boolean is_bo) {
        if (iv124 == null) {
            return;
        }
        if (is_bo) {
            iv124.setImageResource(R.mipmap.icon_qjdc103);
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).set_pause();
        } else {
            iv124.setImageResource(R.mipmap.icon_qjdc104);
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).set_reset2();
        }
    }


    protected void music_isstop2(boolean is_bo) {
        if (iv124 == null) {
            return;
        }
        if (is_bo) {
            iv124.setImageResource(R.mipmap.icon_qjdc103);
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).set_pause();
        } else {
            iv124.setImageResource(R.mipmap.icon_qjdc104);
            GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).set_reset();
        }
    }

    /**
     * The parameter only goes to setIs_auto; the icon and the EventBus post follow the field
     * this.is_bo. Callers set the field first, except onDestroy, which passes true whatever the
     * field holds.
     */
    protected void set_music_view(boolean is_bo) {

        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(is_bo);
        if (this.is_bo) {
            if (iv124 != null) {
                iv124.setImageResource(R.mipmap.icon_qjdc103);
            }
            EventBus.getDefault().post(new EventMsg("巧记单词通用详情页控制音频按钮状态", 0));
        } else {
            if (iv124 != null) {
                iv124.setImageResource(R.mipmap.icon_qjdc104);
            }
        }
    }


    /**
     * Same icon and event logic as set_music_view, but it leaves the auto flag untouched and has
     * no null check on iv124.
     */
    protected void set_music_view2(boolean is_bo) {
        if (this.is_bo) {
            iv124.setImageResource(R.mipmap.icon_qjdc103);
            EventBus.getDefault().post(new EventMsg("巧记单词通用详情页控制音频按钮状态", 0));
        } else {
            iv124.setImageResource(R.mipmap.icon_qjdc104);
        }
    }


    /**
     * Requests the current word's details with request id 1, which routes the reply to the flag-1
     * branch of OnFqjdctx6Success. "1" is sent for "听写模式设置" and "2" for "随身听模式设置"; "速刷模式设置" sends
     * nothing.
     */
    protected void setdata1(int mode, String cishukey, String dancikey) {
        if (id11.equals("听写模式设置")) {
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/dictationDetails";
            presenter1.get1(1, url, "1", cishukey, dancikey);
        }
        if (id11.equals("速刷模式设置")) {

        }
        if (id11.equals("随身听模式设置")) {
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/dictationDetails";
            presenter1.get1(1, url, "2", cishukey, dancikey);
        }
    }


    /**
     * Requests a step with request id 2, so the reply lands in the flag-2 branch. The progress
     * dialog shown here is dismissed by that branch or by the fail and no-data callbacks. In mode
     * 3 the first key is sent empty.
     */
    protected void setdata11(int mode, int is_select, String cishukey, String dancikey) {
        MProgressDialogUtils.showMprogressDialog(getActivity(), "");
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userSpecialrecord";
        String cishukey1 = cishukey;
        if (mode == 3) {
            cishukey1 = "";
        }
        presenter1.get2(2, url, cishukey1, dancikey, "" + mode, "", "" + is_select);
    }

    /**
     * Does nothing at position 0. Otherwise it records direction 0 so the reply decrements
     * first_pos, and sends is_select 0.
     */
    protected void setdata21() {
        if (first_pos < 1) {
            return;
        }
        first_pos2 = 0;
        setdata11(type, 0, cishukey, dancikey);
    }


    /**
     * Stops only once first_pos is past max_progress. With max_progress 10, a request is still
     * sent at position 10, and the server can end the session with overFlag "1".
     */
    protected void setdata22() {
        if (first_pos > max_progress) {
            return;
        }
        first_pos2 = 1;
        setdata11(type, 1, cishukey, dancikey);
    }

    /**
     * MusicDestory2 stops the previous sound before playMusic starts url1 with the given animation
     * view, repeat count and timing. The completion callback does nothing.
     */
    protected void setdata2(LottieAnimationView lav_play1, String url1, int loop1, int looptime) {
        if (TextUtils.isEmpty(url1)) {
            return;
        }
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).MusicDestory2();
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).playMusic(requireActivity(), lav_play1,
                true, url1, loop1, looptime, iMediaPlayer -> {

                });
    }

    /**
     * Same as setdata2 but passes no animation view to playMusic.
     */
    protected void setdata212(String url1, int loop1, int looptime) {
        if (TextUtils.isEmpty(url1)) {
            return;
        }
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).MusicDestory2();
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).playMusic(requireActivity(), null,
                true, url1, loop1, looptime, iMediaPlayer -> {

                });
    }

    protected void setdata211(LottieAnimationView lav_play1, String url1, int loop1, int looptime) {
        if (TextUtils.isEmpty(url1)) {
            return;
        }
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).MusicDestory2();
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).playMusic(requireActivity(), lav_play1,
                true, url1, loop1, looptime, iMediaPlayer -> {

                });
    }

    /**
     * Clears both text views first. ifWindow "1" enables the input field and "2" disables it; any
     * other value keeps the previous tx_edt1_enable. state "2" selects skin_color_FFFF2E00 for the
     * text and anything else selects skin_color_FF62CA00. A non-empty correctWord shows the answer
     * line and locks the field.
     */
    protected void setdata3(String ifWindow, String state,
                            String userword, String correctWord) {
        tx_edt1.setText("");
        tx_tv_qzan1.setText("");
        if (ifWindow.equals("1")) {
            tx_edt1_enable = true;
        } else if (ifWindow.equals("2")) {
            tx_edt1_enable = false;
        }
        tx_edt1.setEnabled(tx_edt1_enable);
        tx_edt1.setText(userword);
        if (state.equals("2")) {
            tx_edt1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FFFF2E00));
        } else {
            tx_edt1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FF62CA00));
        }
        if (!TextUtils.isEmpty(correctWord)) {
            tx_tv_qzan1.setText(Html.fromHtml("正确答案：<font color='#62CA00'>" + correctWord + "</font>"));
            tx_edt1_enable = false;
            tx_edt1.setEnabled(false);
        }
    }


    ScreenListener screenListener;
    private int screen = 0;

    /**
     * "听写模式设置" drives tx_tv41 and tx_tv42, "随身听模式设置" drives tx_tv4111 and tx_tv4222, and "速刷模式设置"
     * leaves the buttons alone.
     */
    protected void set_view() {
        if (id11.equals("听写模式设置")) {
            set_view_btn_enable(tx_proress1, tx_ptxt1, max_progress, first_pos, conut_pos, tx_tv41, tx_tv42, R.mipmap.icon_qjdc64, R.mipmap.icon_qjdc65, R.mipmap.icon_qjdc66, R.mipmap.icon_qjdc67);
        }
        if (id11.equals("速刷模式设置")) {

        }
        if (id11.equals("随身听模式设置")) {
            set_view_btn_enable(tx_proress1, tx_ptxt1, max_progress, first_pos, conut_pos, tx_tv4111, tx_tv4222, R.mipmap.icon_qjdc64, R.mipmap.icon_qjdc65, R.mipmap.icon_qjdc66, R.mipmap.icon_qjdc67);
        }
    }

    /**
     * The parameters shadow the fields of the same names. Example with max_progress 10: at
     * position 1 the left button is disabled and the right one enabled; at 5 both are enabled; at
     * 11 the left one is enabled and the right one disabled with rightDrawable2. The label reads
     * "position/total" with the position colored.
     */
    protected void set_view_btn_enable(ProgressBar tx_proress1,
                                       TextView tx_ptxt1, int max_progress, int first_pos, int conut_pos, TextView leftBtn, TextView rightBtn, int leftDrawable1, int leftDrawable2, int rightDrawable1, int rightDrawable2) {
        tx_proress1.setMax(max_progress);
        tx_proress1.setProgress(first_pos);
        tx_ptxt1.setText(Html.fromHtml("<font color='#5467FF'>" + first_pos + "</font>/" + conut_pos));
        if (first_pos > 1) {
            if (first_pos < max_progress + 1) {
                leftBtn.setEnabled(true);
                rightBtn.setEnabled(true);
                leftBtn.setSelected(true);
                rightBtn.setSelected(true);
                leftBtn.setCompoundDrawablesWithIntrinsicBounds(0, leftDrawable1, 0, 0);
                rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, rightDrawable1, 0, 0);
            } else {
                leftBtn.setEnabled(true);
                rightBtn.setEnabled(false);
                leftBtn.setSelected(true);
                rightBtn.setSelected(false);
                leftBtn.setCompoundDrawablesWithIntrinsicBounds(0, leftDrawable1, 0, 0);
                rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, rightDrawable2, 0, 0);
            }
        } else {
            leftBtn.setEnabled(false);
            rightBtn.setEnabled(true);
            leftBtn.setSelected(false);
            rightBtn.setSelected(true);
            leftBtn.setCompoundDrawablesWithIntrinsicBounds(0, leftDrawable2, 0, 0);
            rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, rightDrawable1, 0, 0);
        }
    }

    /**
     * Both failure paths dismiss the dialog from setdata11; only a failure also shows the error
     * text.
     */
    @Override
    public void OnFqjdctx6Fail(String erroy) {
        MProgressDialogUtils.onDesMprogressDialog();
        ToastUtils.showLong(erroy);
    }

    @Override
    public void OnFqjdctx6Nodata(String nodata) {
        MProgressDialogUtils.onDesMprogressDialog();
    }


    @Override
    public void OnFqjdctx6Success(int flag, Object bean) {
        // Flag 1 is a word-detail reply from setdata1 or from the subclass's first request.
        if (flag == 1) {
            if (id11.equals("听写模式设置")) {
                FqjdctxMyBean8 bean1 = (FqjdctxMyBean8) bean;
                // Saves the whole bean as JSON and both keys under mode-specific MMKV names ending
                // in 1, so they can be read back later.
                MmkvUtils.getInstance().set_common_json2("听写模式点开始按钮bean", bean1);
                MmkvUtils.getInstance().set_common("wordClassifyKey1", bean1.getWord().getWordClassifyKey());
                MmkvUtils.getInstance().set_common("classifyKey1", bean1.getWord().getClassifyCatalogRelationKey());
                // When either count cannot be parsed, both become 0, which also makes max_progress
                // 0.
                try {
                    first_pos = Integer.parseInt(bean1.getWordNumIng());
                    conut_pos = Integer.parseInt(bean1.getWordNumTotal());
                } catch (Exception e) {
                    first_pos = 0;
                    conut_pos = 0;
                }

                max_progress = conut_pos;
                mlist1 = new ArrayList<>();
                url1 = bean1.getWord().getSound();
                cishukey = bean1.getWord().getWordClassifyKey();
                dancikey = bean1.getWord().getClassifyCatalogRelationKey();
                // Reuses the key5 layout flag. Flag 1 fills the input field through setdata3. Flag
                // 0 marks playback as running (is_bo false) and shuts down any player still
                // holding the previous word.
                int flag2 = Integer.parseInt(MmkvUtils.getInstance().get_common(key5, "0"));
                if (flag2 == 1) {
                    setdata3(bean1.getWord().getIfWindow(), bean1.getWord().getUserwordstate(),
                            bean1.getWord().getUserword(), bean1.getWord().getCorrectWord());
                }
                if (flag2 == 0) {
                    is_bo = false;
                    set_music_view(false);
                    GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).MusicDestory();
                }
            }
            // Keys are saved under names ending in 3 and the child fragments are rebuilt for the
            // new word. The counts change only when both strings are non-empty, and here the
            // parsing is not wrapped in try/catch.
            if (id11.equals("随身听模式设置")) {
                FqjdctxMyBean8 bean1 = (FqjdctxMyBean8) bean;
                MmkvUtils.getInstance().set_common_json2("随身听模式点开始按钮bean", bean1);
                MmkvUtils.getInstance().set_common("wordClassifyKey3", bean1.getWord().getWordClassifyKey());
                MmkvUtils.getInstance().set_common("classifyKey3", bean1.getWord().getClassifyCatalogRelationKey());
                cishukey = bean1.getWord().getWordClassifyKey();
                dancikey = bean1.getWord().getClassifyCatalogRelationKey();
                set_fargment();
                if (!TextUtils.isEmpty(bean1.getWordNumIng()) && !TextUtils.isEmpty(bean1.getWordNumTotal())) {
                    first_pos = Integer.parseInt(bean1.getWordNumIng());
                    max_progress = conut_pos = Integer.parseInt(bean1.getWordNumTotal());
                }
                mlist1 = new ArrayList<>();
                url1 = bean1.getWord().getSound();
                is_bo = false;
                set_music_view(false);
                GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).MusicDestory();
            }
            // After either mode has updated its state, the buttons are redrawn, and then the
            // subclass gets the same bean through onsuccess_music.
            set_view();
            onsuccess_music(flag, bean);
        }
        if (flag == 2) {
            MProgressDialogUtils.onDesMprogressDialog();
            FqjdctxMyBean8 bean2 = (FqjdctxMyBean8) bean;
            // listenForm "3" or "4" ends the session by opening one of two answer activities and
            // finishing this activity. overFlag "1" leaves through onBackPressed instead.
            if (!TextUtils.isEmpty(bean2.getListenForm())) {
                if (bean2.getListenForm().equals("3")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act4");
                    intent.putExtra("name", "听写答案");
                    intent.putExtra("rvitem", 1);
                    intent.putExtra("from", 0);
                    MmkvUtils.getInstance().set_common("听写答案", "id");
                    startActivity(intent);
                    requireActivity().finish();
                    return;
                }
                if (bean2.getListenForm().equals("4")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act41");
                    intent.putExtra("name", "听写答案");
                    intent.putExtra("rvitem", 1);
                    intent.putExtra("from", 0);
                    MmkvUtils.getInstance().set_common("听写答案", "id");
                    startActivity(intent);
                    requireActivity().finish();
                    return;
                }
            }

            if (!TextUtils.isEmpty(bean2.getOverFlag()) && bean2.getOverFlag().equals("1")) {
                requireActivity().onBackPressed();
                return;
            }

            if (bean2.getWord() == null) {
                ToastUtils.showLong("没有单词key");
                return;
            }
            cishukey = bean2.getWord().getWordClassifyKey();
            dancikey = bean2.getWord().getClassifyCatalogRelationKey();
            // Moves first_pos one step in the recorded direction, then asks for the new word's
            // details. In "听写模式设置" the flag-1 reply then overwrites first_pos with the server's
            // wordNumIng, so the server value wins. Example: at 5, next gives 6 locally before
            // that reply.
            if (first_pos2 == 0) {
                first_pos = first_pos - 1;
            }
            if (first_pos2 == 1) {
                first_pos = first_pos + 1;
            }
            setdata1(first_pos2, cishukey, dancikey);
        }
    }

    /**
     * Always passes "1" as ifWindow, which re-enables the field unless the reply carries a correct
     * word; a non-empty word shows the answer and locks the field again.
     */
    @Override
    public void OnFqjdctx4Success(Object bean) {
        FqjdctxMyBean10 bean1 = (FqjdctxMyBean10) bean;
        String ifwindow = "1";
        setdata3(ifwindow, bean1.getUserwordstate(), bean1.getUserword(), bean1.getWord());
    }

    @Override
    public String getIdentifier() {
        // Returns the calling thread's CPU time in milliseconds, as a string.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @Override
    public void OnFqjdctx4Fail(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }

    @Override
    public void OnFqjdctx4Nodata(String defaultEmptyTip) {
    }

    //数据加载
    protected abstract void donetwork();

    /**
     * Called at the end of every flag-1 reply, after set_view, with the same flag and bean.
     */
    protected abstract void onsuccess_music(int flag, Object bean);
}
