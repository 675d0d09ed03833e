/*
 * Binds each NetClass course to one list row. It picks a type icon, then works out a state label,
 * a limit label, a buyer, reservation or receiver count and the prices from the live and free
 * flags, the obtain fields, and the reserve and sale times compared with the current time. It then
 * fills in the title, the schedule and the teachers. Clicking the row sends two analytics events
 * built from the static courseType and sectionCode in NetClassFragment, then routes to the course
 * detail page. The play icon opens the video player. Time checks go through compare_date and
 * sold-out checks go through reachedLimit.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.model.NetClass;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

/**
 * Rows are recycled, so any view that a branch of convert leaves untouched keeps the text and
 * visibility set for the course bound there before.
 */
public class NetClassListAdapter extends BaseQuickAdapter<NetClass, BaseViewHolder> {
    /**
     * This is set from a course's obtain status in convert and read in the recorded paid branch.
     * It is false when a course has no obtain status.
     */
    private boolean ncState = false;

    /**
     * The list may be null, as the annotation allows; the base adapter takes both arguments
     * unchanged.
     */
    public NetClassListAdapter(@LayoutRes int layoutResId, @Nullable List<NetClass> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NetClass nc) {

        SimpleDraweeView ivNetClass = helper.getView(R.id.iv_netClass);
        ImageView ivNetType = helper.getView(R.id.iv_netType_netClass);
        ImageView ivPlay = helper.getView(R.id.iv_play_netClass);
        TextView tvTitle = helper.getView(R.id.tv_title_netClass);
        TextView tvState = helper.getView(R.id.tv_state_netClass);
        TextView tvTime = helper.getView(R.id.tv_time_netClass);
        TextView tvLimitSale = helper.getView(R.id.tv_limitSale_netClass);
        TextView tvSale = helper.getView(R.id.tv_Sale_netClass);
        TextView tvOriginalPrice = helper.getView(R.id.tv_originalPrice_netClass);
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags.
        // Doing it again on a recycled row changes nothing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvCurrentPrice = helper.getView(R.id.tv_currentPrice_netClass);
        TextView tvTeacher = helper.getView(R.id.tv_teacher_netClass);

        RelativeLayout rlNetClass = helper.getView(R.id.rl_netClass);

        // The lambda captures this binding's nc, so a recycled row routes to its newest course.
        // Both tracking events are sent before navigating.
        rlNetClass.setOnClickListener(v -> {// 用户点击网课事件

            sensorsTrackNetClass(nc);
            sensorsSection();

            HashMap<String, Object> map = new HashMap<>();
            map.put("ncId", nc.getId());
            map.put("isLocalPlay", false);

            // itemClickable is false when obtainType is null or "", and true for any other value,
            // so the detail page learns whether the course has an obtain type.
            if (TextUtils.isEmpty(nc.getObtainType())) {
                map.put("itemClickable", false);
            } else {
                map.put("itemClickable", true);
            }

            TRouter.go("netclass_detail", map);

        });

        // The icon is shown only when a preview id exists. The listener below is attached either
        // way, but a GONE view cannot be tapped.
        if (!TextUtils.isEmpty(nc.getPreviewCcId())) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

        ivPlay.setOnClickListener(v -> {// 试听网课点击弹出视频播放界面；
            Intent intent = new Intent(mContext, VideoCoursePlayActivity.class);
            intent.putExtra("videoId", nc.getPreviewCcId());
            intent.putExtra("videoTitle", nc.getName());
            mContext.startActivity(intent);
        });

        ivNetClass.setImageURI(nc.getListImg());

        // This is reset on every bind before any branch reads it, so no value leaks between rows.
        // Only the exact string "1" gives true.
        if (!TextUtils.isEmpty(nc.getObtainStatus())) {
            ncState = nc.getObtainStatus().equals("1") ? true : false;
        } else {
            ncState = false;
        }

        // The current time is formatted with the same pattern compare_date parses. So
        // compare_date(t, date) returns 1 when t is still ahead, -1 when it has passed, and 0 when
        // t is missing or unparseable.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

        // These stay null when the start or end time is empty, and string concatenation then
        // prints "null" in the schedule text.
        String startTime;
        String startMonth;
        String startDay;
        String endMonth;
        String endDay;
        startMonth = null;
        startDay = null;
        endMonth = null;
        endDay = null;
        startTime = null;


        // isLive 1 is a live course and 0 a recorded course. Any other value is treated as a
        // replay, which gets its icon and has its state, sale, limit and price texts cleared.
        if (nc.getIsLive() == 1) {// 直播课

            ivNetType.setImageResource(R.drawable.zhiboke);

            // Only isFree 0 counts as paid; any other value takes the free branch.
            if (nc.getIsFree() == 0) {// 收费课程

                LogUtils.e(nc.getSaleEndTime());

                // -2 means there is no reserve start time. It is kept apart from compare_date's
                // results of 1, 0 and -1.
                int compare1 = -2;
                if (!TextUtils.isEmpty(nc.getReserveStartTime())) {
                    compare1 = compare_date(nc.getReserveStartTime(), date);// -1:预约已开始
                }

                // An empty or unparseable sale start gives 0, which matches neither -1 nor 1. The
                // state then falls through to the obtainType checks.
                int compare2 = compare_date(nc.getSaleStartTime(), date);

                int compare3 = compare_date(nc.getSaleEndTime(), date);

                // The first matching case sets the label. The open-reservation and on-sale cases
                // apply only while obtainStatus is empty.
                if (compare1 == -1 && compare2 == 1 && TextUtils.isEmpty(nc.getObtainStatus())) {// 预约已开始，售卖未开始
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("正在预约");
                } else if (compare2 == -1 && TextUtils.isEmpty(nc.getObtainStatus())) {// 正常售卖中
                    // The course is sold out when the sale has ended or the sale count has reached
                    // the limit. An empty saleNum or limitNumber does not count as reaching the limit.
                    if (compare3 == -1 || reachedLimit(nc.getSaleNum(), nc.getLimitNumber())) {
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText("已售罄");
                    } else {
                        tvState.setVisibility(View.GONE);
                    }
                } else if ("1".equals(nc.getObtainType())) {// 已预约
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("已预约");
                } else if ("4".equals(nc.getObtainType()) || "5".equals(nc.getObtainType())) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("已购买");
                } else {// 未购买
                    if (compare3 == -1 || reachedLimit(nc.getSaleNum(), nc.getLimitNumber())) {
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText("已售罄");
                    } else {
                        tvState.setVisibility(View.GONE);
                    }
                }

                // The limit label shows only while the sale has not ended and the limit is not
                // reached. When limitNumber is empty, this view is not touched.
                if (!TextUtils.isEmpty(nc.getLimitNumber())) {
                    if (compare3 != -1 && !reachedLimit(nc.getSaleNum(), nc.getLimitNumber())) {
                        tvLimitSale.setVisibility(View.VISIBLE);
                        tvLimitSale.setText("限购" + nc.getLimitNumber() + "人");
                    } else {
                        tvLimitSale.setVisibility(View.GONE);
                    }
                }

                // While the sale runs, the count shows buyers. Before the sale, it shows
                // reservations, and falls back to 0 when the value is empty or the literal text
                // "null".
                if (compare2 == -1) {// 正常售卖中，销量代表已购
                    if (!TextUtils.isEmpty(nc.getSaleNum())) {
                        if (compare3 == -1 || reachedLimit(nc.getSaleNum(), nc.getLimitNumber())) {
                            tvSale.setVisibility(View.VISIBLE);
                            tvSale.setText("已有" + nc.getSaleNum() + "人购买");
                        } else {
                            tvSale.setVisibility(View.VISIBLE);
                            tvSale.setText("已有" + nc.getSaleNum() + "人购买");
                        }
                    }
                } else {// 售卖未开始
                    if (!TextUtils.isEmpty(nc.getReserveNumber()) && nc.getReserveNumber() != null && !"null".equals(nc.getReserveNumber())) {
                        tvSale.setVisibility(View.VISIBLE);
                        tvSale.setText("已有" + nc.getReserveNumber() + "人预约");
                    } else {
                        tvSale.setVisibility(View.VISIBLE);
                        tvSale.setText("已有0人预约");
                    }
                }

                // A trailing ".00" is dropped. For example, "99.00" shows as "¥99", while "99.50"
                // stays "¥99.50". Both price views are left as they were when the value is empty.
                if (!TextUtils.isEmpty(nc.getOriginalPrice())) {
                    tvOriginalPrice.setVisibility(View.VISIBLE);

                    String originalPrice = String.valueOf(nc.getOriginalPrice());
                    tvOriginalPrice.setText("¥" + (originalPrice.endsWith(".00") ? originalPrice.replace(".00", "") : originalPrice));
                }

                if (!TextUtils.isEmpty(nc.getPresentPrice())) {
                    tvCurrentPrice.setVisibility(View.VISIBLE);
                    String nowPrice = String.valueOf(nc.getPresentPrice());
                    tvCurrentPrice.setText("¥" + (nowPrice.endsWith(".00") ? nowPrice.replace(".00", "") : nowPrice));
                }

            } else {// 免费课，表示免费直播课程

                LogUtils.e(nc.getSaleEndTime());
                // Only obtainType "2" or "3" marks a free course as received.
                if ("2".equals(nc.getObtainType()) || "3".equals(nc.getObtainType())) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("已领取");
                } else {
                    tvState.setVisibility(View.GONE);
                }

                // Unlike paid live courses, the free limit label does not check the sale end or
                // the sale count.
                if (!TextUtils.isEmpty(nc.getLimitNumber())) {
                    tvLimitSale.setVisibility(View.VISIBLE);
                    tvLimitSale.setText("限售" + nc.getLimitNumber() + "人");
                }

                if (!TextUtils.isEmpty(nc.getReceiveNumber()) && nc.getReceiveNumber() != null && !"null".equals(nc.getReceiveNumber())) {
                    tvSale.setVisibility(View.VISIBLE);
                    tvSale.setText("已有" + nc.getReceiveNumber() + "人领取");
                } else {
                    tvSale.setVisibility(View.VISIBLE);
                    tvSale.setText("已有0人领取");
                }

                // Free courses hide the struck original price and show the fixed "免费" text instead
                // of a price.
                tvOriginalPrice.setVisibility(View.GONE);
                tvCurrentPrice.setText("免费");
            }

        } else if (nc.getIsLive() == 0) {// 普通网课

            ivNetType.setImageResource(R.drawable.luboke);

            if (nc.getIsFree() == 0) {// 收费课程

                // Paid recorded courses key their state on obtainType, not obtainStatus. Only the
                // reserved case also needs ncState.
                int compare1 = -2;
                if (!TextUtils.isEmpty(nc.getReserveStartTime())) {
                    compare1 = compare_date(nc.getReserveStartTime(), date);// -1:预约已开始
                }
                int compare2 = compare_date(nc.getSaleStartTime(), date);// -1:售卖已开始
                if (!TextUtils.isEmpty(nc.getSaleEndTime())) {
                    compare_date(nc.getSaleEndTime(), date);
                }

                if (compare1 == -1 && compare2 == 1 && TextUtils.isEmpty(nc.getObtainType())) {// 预约已开始，售卖未开始
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("正在预约");
                } else if (compare1 == -2 && compare2 == 1 && TextUtils.isEmpty(nc.getObtainType())) {// 无预约，售卖未开始
                    tvState.setVisibility(View.GONE);
                } else if (compare2 == 1 && "1".equals(nc.getObtainType())) {// 已预约
                    if (ncState) {
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText(" 已预约");
                    } else {
                        tvState.setVisibility(View.GONE);
                    }
                } else if ("4".equals(nc.getObtainType()) || "5".equals(nc.getObtainType())) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("已购买");
                } else {// 未购买,未领取
                    tvState.setVisibility(View.GONE);
                }

                // The limit label is always hidden for recorded courses, whatever limitNumber
                // holds.
                if (TextUtils.isEmpty(nc.getLimitNumber())) {
                    tvLimitSale.setVisibility(View.GONE);
                } else {
                    tvLimitSale.setVisibility(View.GONE);
                }

                // When a reservation exists and the sale has not started, the reservation count is
                // shown. Otherwise the sale count is shown. An empty count leaves the view as it
                // was.
                if (!TextUtils.isEmpty(nc.getReserveStartTime()) && compare2 == 1) {// 有预约且售卖未开始
                    if (!TextUtils.isEmpty(nc.getReserveNumber())) {
                        tvSale.setVisibility(View.VISIBLE);
                        tvSale.setText("已有" + nc.getReserveNumber() + "人预约");
                    }
                } else {

                    if (!TextUtils.isEmpty(nc.getSaleNum())) {
                        tvSale.setVisibility(View.VISIBLE);
                        tvSale.setText("已有" + nc.getSaleNum() + "人购买");
                    }

                }

                if (!TextUtils.isEmpty(nc.getOriginalPrice())) {
                    tvOriginalPrice.setVisibility(View.VISIBLE);

                    String originalPrice = String.valueOf(nc.getOriginalPrice());
                    tvOriginalPrice.setText("¥" + (originalPrice.endsWith(".00") ? originalPrice.replace(".00", "") : originalPrice));
                }

                if (!TextUtils.isEmpty(nc.getPresentPrice())) {
                    tvCurrentPrice.setVisibility(View.VISIBLE);

                    String nowPrice = String.valueOf(nc.getPresentPrice());
                    tvCurrentPrice.setText("¥" + (nowPrice.endsWith(".00") ? nowPrice.replace(".00", "") : nowPrice));
                }
            } else {// 免费课程

                if ("2".equals(nc.getObtainType()) || "3".equals(nc.getObtainType())) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("已领取");
                } else {
                    tvState.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(nc.getLimitNumber())) {
                    tvLimitSale.setVisibility(View.GONE);
                } else {
                    tvLimitSale.setVisibility(View.GONE);
                }

                // There is no "0" fallback here, unlike free live courses. An empty receive count
                // leaves the view unchanged.
                if (!TextUtils.isEmpty(nc.getReceiveNumber())) {
                    tvSale.setVisibility(View.VISIBLE);
                    tvSale.setText("已有" + nc.getReceiveNumber() + "人领取");
                }

                tvOriginalPrice.setVisibility(View.GONE);
                tvCurrentPrice.setText("免费");

            }

        } else {// 回放

            // Replays hide every sale-related view and blank the price text, so recycled values
            // from a priced row do not show.
            ivNetType.setImageResource(R.drawable.huifang2x);
            tvState.setVisibility(View.GONE);
            tvLimitSale.setVisibility(View.GONE);
            tvSale.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
            tvCurrentPrice.setText("");
        }

        if (!TextUtils.isEmpty(nc.getName())) {
            tvTitle.setText(nc.getName());
        }

        // The times are expected to begin with "yyyy-MM-dd". The substrings take the year (0–4),
        // month (5–7) and day (8–10). A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(nc.getStartTime())) {
            startTime = nc.getStartTime().substring(0, 4);
            startMonth = nc.getStartTime().substring(5, 7);
            startDay = nc.getStartTime().substring(8, 10);
        }
        if (!TextUtils.isEmpty(nc.getEndTime())) {
            endMonth = nc.getEndTime().substring(5, 7);
            endDay = nc.getEndTime().substring(8, 10);
        }

        // Recorded courses show only the lesson count. Live courses and replays get a range such
        // as "yyyy.MM.dd-MM.dd" followed by the count.
        if (nc.getIsLive() == 0){
            tvTime.setText(nc.getCatalogNumber() + "课时");
        } else {
            tvTime.setText(startTime + "." + startMonth + "." + startDay + "-" + endMonth + "." + endDay + "    " + nc.getCatalogNumber() + "课时");
        }

        if (!TextUtils.isEmpty(nc.getTeacherNames())) {
            tvTeacher.setText(nc.getTeacherNames());
        }

    }

    /**
     * This only delegates to the base class, so view holder creation behaves as it would without
     * the override.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    /**
     * 日期比较，s晚于e返回1，s早于e返回-1，相等或解析失败返回0
     */
    private int compare_date(String s, String e) {

        // A new format is built on each call. Null or badly formatted input throws inside the try
        // and is mapped to 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = df.parse(s);
            Date date2 = df.parse(e);
            if (date1.getTime() > date2.getTime()) {
                return 1;
            } else if (date1.getTime() < date2.getTime()) {
                return -1;
            }else {
                return 0;
            }

        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * Both counts must be non-empty before they are parsed. For example, "50" and "50" give true,
     * and "49" and "50" give false. Non-numeric text throws NumberFormatException.
     */
    private static boolean reachedLimit(String saleNum, String limitNumber) {
        return !TextUtils.isEmpty(saleNum) && !TextUtils.isEmpty(limitNumber)
                && Integer.parseInt(saleNum) >= Integer.parseInt(limitNumber);
    }

    private void sensorsTrackNetClass(NetClass nc) {
        String viewDetailFirstLevel = "";
        String viewDetailSecondLevel = "";
        // courseType "1", "2" or "3" maps to a first-level category, and sectionCode "1" or "2"
        // maps to a second-level one. Any other code sends an empty string.
        switch (NetClassFragment.courseType) {
            case "1":
                viewDetailFirstLevel = "四级";
                break;
            case "2":
                viewDetailFirstLevel = "六级";
                break;
            case "3":
                viewDetailFirstLevel = "考研";
                break;
        }
        switch (NetClassFragment.sectionCode) {
            case "1":
                viewDetailSecondLevel = "系统课";
                break;
            case "2":
                viewDetailSecondLevel = "公开课";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("viewDetailType", "网课");                                        //商品类型
            jsonObject.put("viewDetailId", nc.getId());                                      //商品ID
            jsonObject.put("viewDetailName", nc.getName());                                  //商品标题
            // Prices are sent as numbers, and an empty price is left out.
            jsonObject.put("viewDetailOriginalPrice", TextUtils.isEmpty(nc.getOriginalPrice()) ? null : Double.valueOf(nc.getOriginalPrice()));  //商品原价
            jsonObject.put("viewDetailPresentPrice", TextUtils.isEmpty(nc.getPresentPrice()) ? null : Double.valueOf(nc.getPresentPrice()));    //商品现价
            jsonObject.put("viewDetailFirstLevel",viewDetailFirstLevel);                     //一级考试分类
            jsonObject.put("viewDetailSecondLevel",viewDetailSecondLevel);                   //二级分类
            jsonObject.put("viewDetailTeachers", nc.getTeacherNames());                      //教师名称
            // Only isFree 1 is reported as free; every other value is sent as paid.
            jsonObject.put("viewDetailChargeType", 1 == nc.getIsFree() ? "免费" : "付费");    //付费类型
            SensorsUtils.sensorsTrack("viewDetailPage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sensorsSection() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Here sectionCode picks the exam level. A code other than "1", "2" or "3" leaves
            // sectionSecondLevel out of the event.
            switch (NetClassFragment.sectionCode) {
                case "1":
                    jsonObject.put("sectionSecondLevel", "四级");
                    break;
                case "2":
                    jsonObject.put("sectionSecondLevel", "六级");
                    break;
                case "3":
                    jsonObject.put("sectionSecondLevel", "考研");
                    break;
            }
            jsonObject.put("sectionName", "网课详情");
            jsonObject.put("sectionFirstLevel", "网课");
            // courseType "1" reports 系统课, and any other value reports 公开课.
            jsonObject.put("sectionThirdLevel", NetClassFragment.courseType.equals("1") ? "系统课" : "公开课");
            jsonObject.put("sectionFourthLevel", "网课详情");
            SensorsUtils.sensorsTrack("sectionClick", jsonObject);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }


}
