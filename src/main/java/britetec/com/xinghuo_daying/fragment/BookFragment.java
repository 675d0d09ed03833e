/*
 * Hosts the practice screen: a top bar with a category dropdown and two tabs, and a child
 * container that shows a TestPaperFragment for the chosen paper category. onViewCreated binds the
 * views and requests the category list. onRequestSuccess then fills the dropdown from the first
 * category's sub-list and opens the tab remembered in bookTypeNoNetwork. Clicks on tabs or
 * dropdown rows swap the child fragment and update currentTypeId, which the search screen
 * receives. Each onResume also asks for a promotional popup, which is shown at most once per popup
 * id through the "book" SharedPreferences.
 */
package britetec.com.xinghuo_daying.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.activity.MYCartActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity.SearchActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.PopupBean;
import britetec.com.xinghuo_daying.entity.BookDetailType;
import britetec.com.xinghuo_daying.entity.BookType;
import britetec.com.xinghuo_daying.http.HomePageInfoHttp;
import britetec.com.xinghuo_daying.http.PtlListHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 类： 练习
 */

public class BookFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivBuy;
    private TextView tvfenlei;
    private RelativeLayout rlBackground, rlShi, rlCi;
    private BookTypeAdapter bAdapter;
    private PtlListHttp ptlListHttp;
    /**
     * Categories from the server: index 0 owns the sub-list shown in the dropdown, and indices 1
     * and 2 back the rlShi and rlCi tabs; null until request code 0 succeeds.
     */
    private List<BookType> types;
    private ListView lvXuan;
    private RelativeLayout llsearch;
    private ImageView ivBack;
    ImageView ivSpeak;
    TextView tvShi;
    TextView tvCi;
    View vZhuan;
    View vCi;
    View vShi;
    private ImageView ivSan;
    /**
     * Last tab chosen: 1 for rlShi, 2 for rlCi; the default 0 falls into the same branch as 1 when
     * the list arrives, so types.get(1) opens first.
     */
    private int bookTypeNoNetwork;
    private OnRequestSuccess onRequestSuccess;
    /**
     * Id of the category now shown in the container; passed as "typeId" to SearchActivity and
     * stays null until a category is chosen or loaded.
     */
    private String currentTypeId;
    /**
     * Written by the adapter on each getView with types.get(0); it holds no per-row state.
     */
    private BookType bookType;
    /**
     * Dropdown row that is drawn enabled; -1 means no row matches any position, so every row
     * starts disabled.
     */
    private int mCurrentItem = -1;
    //首页推广需要的
    private PopupWindow popupWindow;
    private SimpleDraweeView iv_ppw_popup;
    private ImageView iv_ppw_close;
    private PopupBean popupBean;
    /**
     * Built when the fragment object is constructed; its popup response arrives in
     * onRequestSuccess as request code 4.
     */
    private HomePageInfoHttp homePageInfoHttp = new HomePageInfoHttp(getActivity(), this);
    /**
     * Private preferences file "book" that keeps the id of the last popup shown, so the same popup
     * is not shown again.
     */
    private SharedPreferences book;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and view lookups happen later in onViewCreated.
        View view = View.inflate(getActivity(), R.layout.fragment_book, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bAdapter = new BookTypeAdapter();
        // Needs an attached activity, which onCreate has, unlike the field initialisers.
        book = getActivity().getSharedPreferences("book", Context.MODE_PRIVATE);
    }

    /**
     * Repeats the category request and shows progress; the progress is hidden again only when
     * request code 0 comes back.
     */
    public void loadData() {
        ptlListHttp.request();
        showProgress(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a popup with a new id can appear after returning to this
        // screen.
        homePageInfoHttp.requestPopup(3);

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Any exception in either branch is caught and dropped, so a short list or a missing view
        // ends the handler quietly.
        try {
            // Code 0 is the category list; the getActivity check skips the work if the fragment
            // has been detached while the request was running.
            if (requestCode == 0 && getActivity() != null) {
                showProgress(false);
                types = ptlListHttp.getBookTypes();    //服务器返回的图书分类
                setBacList();
                if (types != null) {
                    // Needs at least three categories, since indices 1 or 2 are read here.
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    if (bookTypeNoNetwork == 2) {
                        ft.replace(R.id.container, TestPaperFragment.newInstance(types.get(2).getId(),types.get(2).gettName()));
                    } else {
                        ft.replace(R.id.container, TestPaperFragment.newInstance(types.get(1).getId(),types.get(1).gettName()));
                    }

                    // Allows state loss because this runs from an asynchronous response that may
                    // arrive after the activity has saved its state.
                    ft.commitAllowingStateLoss();
                    currentTypeId = types.get(bookTypeNoNetwork == 2 ? 2 : 1).getId(); //默认按试题分类
                }
            }
            /**网络请求成功且获取数据*/
            if (requestCode == 4) {
                popupBean = homePageInfoHttp.getPopupBean();
                SharedPreferences.Editor editor = book.edit();
                // Default "0" means that when no popup was stored yet, any popup whose id differs
                // from "0" is shown.
                String id = book.getString("id", "0");
                if (popupBean != null) {
                    if (!id.equals(popupBean.getId())) {
                        // The id is stored only after the popup is built, so a failure inside
                        // initPopWindow jumps to the catch before the id is saved, and the popup
                        // is tried again on the next response.
                        initPopWindow();
                        editor.putString("id",popupBean.getId());
                        editor.commit();
                    }
                }
            }
        }catch (Exception e){

        }

    }
    /**广告图*/
    public void initPopWindow() {
        // A new PopupWindow is built on each call, and popupWindow keeps the latest one for
        // onClick and onPause to dismiss.
        View popwindow = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
        popupWindow = new PopupWindow(popwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_ppw_popup = (SimpleDraweeView) popwindow.findViewById(R.id.iv_ppw_popup);
        iv_ppw_close = (ImageView) popwindow.findViewById(R.id.iv_ppw_close);
        View rootview = getView();

        // An empty background drawable lets outside touches and the back key dismiss the window,
        // together with the two flags below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Centres the window over the fragment's root view, so getView must not be null here.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        Picasso.with(getActivity()).load(popupBean.getImg()).placeholder(R.drawable.default_image_h).
                into(iv_ppw_popup);
        // Both popup views send clicks to onClick, which tells them apart by reference.
        iv_ppw_popup.setOnClickListener(this);
        iv_ppw_close.setOnClickListener(this);
    }

    /**
     * The tvfenlei label takes the name of category 0, and the list shows that category's sub-list
     * through the adapter.
     */
    private void setBacList() {
        if (types != null) {
            tvfenlei.setText(types.get(0).gettName());
            bAdapter.notifyDataSetChanged();
            lvXuan.setAdapter(bAdapter);
            lvXuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    // For example, tapping row 2 opens a TestPaperFragment for
                    // types.get(0).getpList().get(2), then closes the dropdown and redraws the
                    // rows so only row 2 is enabled.
                    ft.replace(R.id.container, TestPaperFragment.newInstance(types.get(0).getpList().get(position).getId(),types.get(0).getpList().get(position).gettName()));
                    ft.commit();
                    ivSan.setSelected(false);
                    rlBackground.setVisibility(View.GONE);
                    currentTypeId = types.get(0).getpList().get(position).getId();
                    mCurrentItem = position;
                    bAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBack = ((ImageView) view.findViewById(R.id.ivBack));
        ivSan = (ImageView) view.findViewById(R.id.ivSanJiao);
        ivBuy = (ImageView) view.findViewById(R.id.ivBuy);
        tvfenlei = (TextView) view.findViewById(R.id.tvfenlei);
        rlBackground = (RelativeLayout) view.findViewById(R.id.rlBackground);
        ivSpeak = (ImageView) view.findViewById(R.id.ivSpeak);
        llsearch = (RelativeLayout) view.findViewById(R.id.llsearch);
        lvXuan = (ListView) view.findViewById(R.id.lvXuan);
        rlShi = (RelativeLayout) view.findViewById(R.id.rlShi);
        rlCi = (RelativeLayout) view.findViewById(R.id.rlCi);
        vCi = view.findViewById(R.id.vCi);
        vZhuan = view.findViewById(R.id.vZhuan);
        vShi = view.findViewById(R.id.vShi);
        tvShi = (TextView) view.findViewById(R.id.tvShi);
        tvCi = (TextView) view.findViewById(R.id.tvCi);
        //设置listview的宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int widthScreen;
        widthScreen = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvXuan.getLayoutParams();
        params.width = widthScreen / 3;
        lvXuan.setLayoutParams(params);
        ptlListHttp = new PtlListHttp(getActivity(), this);
        // The result comes back in onRequestSuccess with request code 0.
        ptlListHttp.request();
        setListeners();
        // With no network the container gets an empty TestPaperFragment made with null id and
        // name, because no category list can arrive.
        if (!isHasNetWork(getActivity())) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container, TestPaperFragment.newInstance(null,null));
            ft.commitAllowingStateLoss();
        }

    }

    private void setListeners() {
        tvfenlei.setOnClickListener(this);
        llsearch.setOnClickListener(this);
        rlBackground.setOnClickListener(this);
        rlShi.setOnClickListener(this);
        rlCi.setOnClickListener(this);
        rlCi.setOnClickListener(this);
        ivBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == tvfenlei) {
            // tvfenlei toggles the dropdown: opening it moves the indicator and selection to the
            // category tab and flips the triangle icon, and closing it only hides it.
            if (rlBackground.getVisibility() == View.GONE) {
                ivSan.setSelected(true);
                setViewVisable(vZhuan);
                setSelected(tvfenlei);
                rlBackground.setVisibility(View.VISIBLE);
            } else {
                ivSan.setSelected(false);
                rlBackground.setVisibility(View.GONE);
            }
        }
        if (view == llsearch) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("typeId",currentTypeId);
            startActivity(intent);
        }
        // rlBackground is the dimmed area behind the list, so tapping it closes the dropdown.
        if (view == rlBackground) {
            rlBackground.setVisibility(View.GONE);
            ivSan.setSelected(false);
        }
        // The tab state changes even when types is null, but the child fragment and currentTypeId
        // change only once the list has loaded.
        if (view == rlCi) {
            bookTypeNoNetwork = 2;
            rlBackground.setVisibility(View.GONE);
            setViewVisable(vCi);
            setSelected(tvCi);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (types != null) {
                ft.replace(R.id.container, TestPaperFragment.newInstance(types.get(2).getId(),types.get(2).gettName()));

                ft.commit();
                currentTypeId = types.get(2).getId();//全局变量中的试题分类id
            }
        }
        if (view == rlShi) {
            bookTypeNoNetwork = 1;
            rlBackground.setVisibility(View.GONE);
            setViewVisable(vShi);
            setSelected(tvShi);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (types != null) {
                ft.replace(R.id.container, TestPaperFragment.newInstance(types.get(1).getId(),types.get(1).gettName()));
                ft.commit();
                currentTypeId = types.get(1).getId();//全局变量中的试题分类id
            }
        }
        if (view == ivBuy) {
            // The cart opens only when LoginUtil.checkLogin returns true.
            if (LoginUtil.checkLogin(getActivity(),true)) {
                Intent intent = new Intent(getActivity(), MYCartActivity.class);
                startActivity(intent);
            }
        }

        if (view == iv_ppw_popup) {
            Intent intent = new Intent();
            // jumpType "2" opens a web page with contentId as the url. The others post an EventBus
            // string to HomeActivity and then start it, and "7" and "8" share one route. Any other
            // value starts nothing.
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
        } else if (view == iv_ppw_close) {
            // Dismissing keeps the popupWindow reference, so a later isShowing check stays safe to
            // call.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Adapter for the dropdown, backed directly by types.get(0).getpList() in the outer fragment
     * rather than by a copy.
     */
    class BookTypeAdapter extends BaseAdapter {
        private BookTypeViewHolder holder;

        @Override
        public int getCount() {
            // Zero rows until the category list arrives, so the list shows empty before that.
            return types != null ? types.get(0).getpList().size() : 0;//按照试卷分类的个数显示
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no item object; click handling reads the list by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the BookTypeViewHolder kept in the view tag, so the row layout
            // is inflated only for new rows.
            if (convertView == null) {
                holder = new BookTypeViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_book_type, null);
                holder.textview = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);

            } else {
                holder = (BookTypeViewHolder) convertView.getTag();
            }
            bookType = types.get(0);
            holder.textview.setText(bookType.getpList().get(position).gettName());
            // The enabled state marks the chosen row, presumably through the row layout's state
            // colours; all other rows are set disabled each time, because recycled views keep
            // their old state.
            if (mCurrentItem == position) {
                holder.textview.setEnabled(true);
            } else {
                holder.textview.setEnabled(false);
            }
            return convertView;
        }

        class BookTypeViewHolder {
            TextView textview;
        }
    }

    /**
     * Hides all three tab indicators, then shows the one passed in, so only one indicator is
     * visible at a time.
     */
    public void setViewVisable(View v) {
        vZhuan.setVisibility(View.GONE);
        vCi.setVisibility(View.GONE);
        vShi.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for the text labels: only the view passed in stays selected.
     */
    public void setSelected(View v) {
        tvCi.setSelected(false);
        tvShi.setSelected(false);
        tvfenlei.setSelected(false);
        v.setSelected(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Callback type that receives a category id; the instance is stored by setOnRequestSuccess.
     */
    public interface OnRequestSuccess {
        void OnBookTypeChange(String typeId);
    }

    public void setOnRequestSuccess(OnRequestSuccess onRequestSuccess) {
        this.onRequestSuccess = onRequestSuccess;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup on pause so the window does not outlive the visible screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
