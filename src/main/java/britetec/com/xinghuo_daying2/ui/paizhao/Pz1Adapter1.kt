/*
 * Keeps a capped list of photo URLs and shows them as image tiles, plus a trailing "add" tile
 * while below the cap. Every change to urls ends by rebuilding the adapter data through buildData,
 * so urls is the only source of the items shown. convert picks the tile kind by id -1 and applies
 * the shared clear-button flag at bind time.
 */
package britetec.com.xinghuo_daying2.ui.paizhao

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.ImgFile

import britetec.com.xinghuo_daying2.R

/**
 * 拍照  图片记录 相关
 *
 */
class Pz1Adapter1 : BaseQuickAdapter<ImgFile, BaseViewHolder>(R.layout.activity_zp1_item1) {

    /**
     * Cap on real photos, default 2; initPhotos replaces it and clears urls.
     */
    private var maxPic = 2

    /** 已选图片 url 列表 */
    private val urls: MutableList<String> = mutableListOf()

    private var isClearVisible = true

    fun getSelectedUrls(): List<String> = urls.filter { it.isNotEmpty() }

    fun initPhotos(maxPic: Int) {
        this.maxPic = maxPic
        urls.clear()
        setNewData(buildData())
    }

    fun addPhoto(fileUrl: String) {
        // Adds past the cap are silently dropped. Duplicate URLs are kept, and remove below drops
        // only the first match.
        if (urls.size >= maxPic) return
        urls.add(fileUrl)
        setNewData(buildData())
    }

    /**
     * Removes by URL, not position. The add tile has url "", so tapping it removes nothing but
     * still rebuilds.
     */
    fun deletePhoto(position: Int, item: ImgFile?) {
        if (item == null) return
        val url = item.url ?: ""
        if (url.isNotEmpty()) urls.remove(url)
        setNewData(buildData())
    }

    fun setClearButtonVisible(visible: Boolean) {
        if (isClearVisible != visible) {
            isClearVisible = visible
            // Rebinds only when the flag actually changes.
            notifyDataSetChanged()
        }
    }

    fun setUrls(newUrls: List<String>?) {
        urls.clear()
        if (!newUrls.isNullOrEmpty()) {
            // For example, with maxPic 2 the input ["a","","b","c"] gives ["a","b"].
            urls.addAll(newUrls.filter { it.isNotEmpty() }.take(maxPic))
        }
        setNewData(buildData())
    }

    private fun buildData(): List<ImgFile> {
        val list = mutableListOf<ImgFile>()

        urls.filter { it.isNotEmpty() }.forEachIndexed { i, url ->
            val img = ImgFile().apply {
                // Ids are 1-based so they never collide with the -1 placeholder.
                id = i + 1
                setUrl(url)
            }
            list.add(img)
        }

        // 未满时追加一个 id 为 -1 的"添加"占位项
        if (list.size < maxPic) {
            list.add(ImgFile().apply {
                id = -1
                setUrl("")
            })
        }
        return list
    }

    override fun convert(helper: BaseViewHolder, item: ImgFile) {
        val flImg = helper.getView<FrameLayout>(R.id.fl_img_1)
        val addBox = helper.getView<LinearLayout>(R.id.lladd132)
        val ivImg = helper.getView<ImageView>(R.id.iv_img_1)
        val clear = helper.getView<View>(R.id.clear_1)

        if (item.id == -1) {
            addBox.visibility = View.VISIBLE
            flImg.visibility = View.GONE
        } else {
            addBox.visibility = View.GONE
            flImg.visibility = View.VISIBLE
            Glide.with(mContext).load(item.url).into(ivImg)
            // Clear visibility is set only on photo tiles.
            clear.visibility = if (isClearVisible) View.VISIBLE else View.GONE
        }

        // Every tile registers all three ids, and the listener tells them apart by view id.
        helper.addOnClickListener(R.id.iv_img_1)
            .addOnClickListener(R.id.clear_1)
            .addOnClickListener(R.id.lladd132)
    }
}
