/*
 * Shows the result of a word PK match whose id comes from the "id" intent extra. configView shows
 * the local user's avatar and attaches the result list. initData asks the presenter for the match
 * result and fills in both players' names, avatars, scores, the round list and the win, lose or
 * draw art. handleEvent wires the back, share and play-again actions. The flag field gates sharing
 * until a result has arrived, and share info is fetched once and cached in shareBean.
 */
package com.example.appdancipk1

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.adapter.ResultAdapter
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.PkShareInfoBean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_dancipk_result.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class DanCiPKResultActivity:LifeFullDarkActivity<DanCiPkPresenter>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_dancipk_result
    }
    override fun getPresenter(): DanCiPkPresenter =DanCiPkPresenter(this)
    var shareBean: PkShareInfoBean? =null
    /**
     * Falls back to an empty string when the extra is missing, and the same value is passed to
     * both getMatchResult and getPkShareInfo.
     */
    private val id by lazy { intent.getStringExtra("id")?:"" }
    /**
     * Built on first access, which happens in configView when it is attached to rv_list. initData
     * later fills it through setData.
     */
    private val adapter by lazy {
        ResultAdapter{

        }
    }
    override fun configView() {
        super.configView()
        var userInfo= SpUtil.getUserInfo()
        // Loads the local profile image into the first player's slot. initData loads this same
        // view again from the result's field4 once the result arrives.
        iv_user_head_1.let {
            Glide.with(this)
                .asBitmap()
                .load(userInfo.img)
                .placeholder(R.drawable.ic_moren_head)
                .error(R.drawable.ic_moren_head)
                .centerCrop()
                .into(object :BitmapImageViewTarget(it){
                    // Wraps the loaded bitmap, already center-cropped, in a circular
                    // RoundedBitmapDrawable. Glide sets the placeholder and error drawables
                    // through setDrawable, not setResource, so those images are not rounded.
                    override fun setResource(resource: Bitmap?) {
                        val drawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(
                                it.context.resources,
                                resource
                            )
                        drawable.isCircular = true
                        it.setImageDrawable(drawable)
                    }
                })
        }
        rv_list.layoutManager=LinearLayoutManager(this@DanCiPKResultActivity)
        rv_list.adapter=adapter
    }
    /**
     * Becomes true only inside the getMatchResult success callback. While it is false, the share
     * button shows a toast instead of opening the popup.
     */
    private var flag=false
    override fun initData() {
        super.initData()
        // The failure callback is empty, so on failure the views keep their layout defaults and
        // flag stays false.
        presenter.getMatchResult(id,{
            flag=true
            // Posted each time a result is delivered, before any view is updated.
            EventBus.getDefault().post(EventMsg2("updatePKStar", ""))
            tv_user_name_1.text=it.field5
            iv_user_head_1.let { it1 ->
                Glide.with(this)
                    .asBitmap()
                    .load(it.field4)
                    .placeholder(R.drawable.ic_moren_head)
                    .error(R.drawable.ic_moren_head)
                    .centerCrop()
                    .into(object :BitmapImageViewTarget(it1){
                        override fun setResource(resource: Bitmap?) {
                            val drawable: RoundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(
                                    it1.context.resources,
                                    resource
                                )
                            drawable.isCircular = true
                            it1.setImageDrawable(drawable)
                        }
                    })
            }

            tv_user_name_2.text=it.field7
            iv_user_head_2.let {temp->
                Glide.with(this)
                    .asBitmap()
                    .load(it.field6)
                    .placeholder(R.drawable.ic_moren_head)
                    .error(R.drawable.ic_moren_head)
                    .centerCrop()
                    .into(object :BitmapImageViewTarget(temp){
                        override fun setResource(resource: Bitmap?) {
                            val drawable: RoundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(
                                    temp.context.resources,
                                    resource
                                )
                            drawable.isCircular = true
                            temp.setImageDrawable(drawable)
                        }
                    })
            }

            // field2 and field3 are shown as text exactly as received, as the first and second
            // player's numbers.
            tv_num_1.text=it.field2
            tv_num_2.text=it.field3
            adapter.setData(it.list)
            // "0": first player lost, "1": first player won, otherwise a draw
            when(it.field1){
                "0"->{
                    // In each branch the winner's side shows its iv_win badge and the ffe210 ring
                    // background. On a draw both sides use the 80ffffff ring and neither badge
                    // shows. iv_text and iv_emoji pick the fail, success or draw art from the
                    // first player's side.
                    iv_win_1.visibility= View.GONE
                    iv_win_2.visibility= View.VISIBLE


                    iv_user_head_bg_1.setBackgroundResource(R.drawable.shape_circle_e6e6e6_80ffffff)
                    iv_user_head_bg_2.setBackgroundResource(R.drawable.shape_circle_e6e6e6_ffe210)
                    iv_text.setImageResource(R.mipmap.icon_pk_fail_text)
                    iv_emoji.setImageResource(R.mipmap.icon_pk_emoji_fail)
                }
                "1"->{
                    iv_win_1.visibility= View.VISIBLE
                    iv_win_2.visibility= View.GONE


                    iv_user_head_bg_1.setBackgroundResource(R.drawable.shape_circle_e6e6e6_ffe210)
                    iv_user_head_bg_2.setBackgroundResource(R.drawable.shape_circle_e6e6e6_80ffffff)
                    iv_text.setImageResource(R.mipmap.icon_pk_success_text)
                    iv_emoji.setImageResource(R.mipmap.icon_pk_emoji_success)
                }
                else->{
                    iv_win_1.visibility= View.GONE
                    iv_win_2.visibility= View.GONE


                    iv_user_head_bg_1.setBackgroundResource(R.drawable.shape_circle_e6e6e6_80ffffff)
                    iv_user_head_bg_2.setBackgroundResource(R.drawable.shape_circle_e6e6e6_80ffffff)
                    iv_text.setImageResource(R.mipmap.icon_pk_ping_text)
                    iv_emoji.setImageResource(R.mipmap.icon_pk_emoji_ping)
                }
            }
        },{

        })
    }
    override fun handleEvent() {
        super.handleEvent()
        // Logs the click before going back, so the event is recorded even though the activity then
        // closes.
        toolbar.setNavigationOnClickListener {
            SaUtil.clickWordPK("比赛结果","比赛结果返回")
            this@DanCiPKResultActivity.onBackPressed()
        }
        ll_share.setOnClickListener {
            // The handler body runs only when XHUtils.isFastClick() returns true. Otherwise the
            // tap is ignored with no feedback.
            if (XHUtils.isFastClick()){
                if (!flag){
                    Toast.makeText(this@DanCiPKResultActivity,"比赛结果未出，请稍后再试",Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                SaUtil.clickWordPK("比赛结果","比赛结果分享")

                // The first successful tap fetches share info, stores it in shareBean and opens
                // the popup. Later taps reuse the cached bean without a request. The failure
                // callback is empty, so shareBean stays null and the next tap tries the request
                // again.
                if (shareBean==null){
                    presenter.getPkShareInfo(id,{
                        shareBean=it
                        XPopup.Builder(this@DanCiPKResultActivity)
                            .hasShadowBg(true)
                            .shadowBgColor(ContextCompat.getColor(this@DanCiPKResultActivity, R.color.color_CC000000))
                            .autoOpenSoftInput(false)
                            .asCustom(DcpkPopup1(this@DanCiPKResultActivity,shareBean ))
                            .show()
                    },{

                    })
                }else{
                    XPopup.Builder(this@DanCiPKResultActivity)
                        .hasShadowBg(true)
                        .shadowBgColor(ContextCompat.getColor(this@DanCiPKResultActivity, R.color.color_CC000000))
                        .autoOpenSoftInput(false)
                        .asCustom(DcpkPopup1(this@DanCiPKResultActivity,shareBean ))
                        .show()
                }
            }
        }
        tv_again.setOnClickListener {
            if (XHUtils.isFastClick()){
                SaUtil.clickWordPK("比赛结果","再来一局")


                // The new match uses the id stored under the MMKV key "DanCiPk_ID", not this
                // page's match id. If that value is missing or empty, the tap does nothing.
                isLogin {
                    val id=MmkvUtils.getInstance().get_common("DanCiPk_ID")?:""
                    if (id.isNotEmpty()){
                        // Starts the match screen through an implicit intent whose action is the
                        // app package name plus ".hs.act.DanCiPKMatchActivity". finish then
                        // removes this result page, so going back does not return to it.
                        var i= android.content.Intent(AppUtils.getAppPackageName()+ ".hs.act.DanCiPKMatchActivity")
                        i.putExtra("id",id)
                        startActivity(i)
                        finish()
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports time on page only when recordTime is nonzero, with the season title from MMKV,
        // or an empty string if it is absent. Any exception while building or sending the report
        // is caught and ignored, so onDestroy always completes.
        try
        {
            if (recordTime!=0L){
                var jsonObject = JSONObject()
                jsonObject.put("Season_name", MmkvUtils.getInstance().get_common("DanCiPk_TITLE")?:"")
                jsonObject.put("Page_title", "比赛结果")
                SaUtil.PageViewDuration(jsonObject,recordTime,"Time_on_page","PageView_WordPK")
            }

        }catch (e: java.lang.Exception){
        }
    }

}
