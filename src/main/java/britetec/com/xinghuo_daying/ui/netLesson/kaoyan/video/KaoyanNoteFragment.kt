/*
 * Lets the user draw or type a note over a bitmap and saves it. doNote starts a new note from a
 * given bitmap, and editNote loads an existing VideoNoteBean's style values and image. The pen,
 * text, width, colour and size controls keep the fragment's fields and note_view in step.
 * iv_back's selected state follows note_view's have-draw callback, so pressing back either saves
 * through the presenter and then closes, or just closes. The host activity must be a
 * VideoKaoyanActivity, which supplies the video keys and the close callbacks.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.libxhnet.oldapi.bean.VideoNoteBean

import kotlinx.android.synthetic.main.fragment_kaoyan_note.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.toast

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class KaoyanNoteFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * Parallel to sizes: index i in tvSizes, ivSizes and sizes is the same font-size option. Both
     * lists are filled in configView, so the size handlers and chooseSize need configView to have
     * run.
     */
    private lateinit var tvSizes: ArrayList<TextView>
    private lateinit var ivSizes: ArrayList<ImageView>
    /**
     * The cast runs on first use and throws ClassCastException if the host is any other activity.
     */
    private val activity by lazy { getActivity() as VideoKaoyanActivity }
    /**
     * True only after editNote, which also sets videoNoteBean; the save path reads
     * videoNoteBean.key only when this is true.
     */
    private var isEdit = false
    private lateinit var videoNoteBean: VideoNoteBean
    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_kaoyan_note

    private var type = "1"  //1 画笔 2 文字
    private val sizes = arrayListOf(16, 20, 24, 30, 36, 48, 56)
    /**
     * A dp value: it is converted with dip before it reaches note_view, but it is sent unconverted
     * as lineWidth.
     */
    private var paintWidth = 1
    /**
     * Kept as a hex string because it is parsed for note_view, sent as-is when saving and matched
     * against the radio buttons in editNote.
     */
    private var paintColor = "#FF3A2F"
    private var textSize = 16


    override fun configView(view: View) {
        tvSizes = arrayListOf(tv_size_1, tv_size_2, tv_size_3, tv_size_4, tv_size_5, tv_size_6, tv_size_7)
        ivSizes = arrayListOf(iv_size_1, iv_size_2, iv_size_3, iv_size_4, iv_size_5, iv_size_6, iv_size_7)
        iv_open_tool.visibility = View.GONE
        cl_tool.visibility = View.VISIBLE
        chooseType()
        // Only the selection flags are set because the default textSize of 16 already equals
        // sizes[0].
        tvSizes[0].isSelected = true
        ivSizes[0].isSelected = true
        note_view.setPaintColor(Color.parseColor(paintColor))
        note_view.setLineStrokeWidth(requireActivity().dip(paintWidth))
    }

    /**
     * Syncs the icons, panels and note_view's draw mode to type. It is also how delete mode is
     * left, since entering delete mode clears both tool icons. Switching to the pen collapses an
     * open size picker.
     */
    private fun chooseType() {
        iv_paint.isSelected = type == "1"
        iv_text.isSelected = type == "2"
        if (type == "1") {
            ll_text_size.visibility = View.GONE
            rg_paint_width.visibility = View.VISIBLE
            if (cl_choose_size.visibility == View.VISIBLE) {
                cl_choose_size.visibility = View.GONE
                iv_size_down_up.isSelected = false
            }
            note_view.setDrawMode(1)
        } else {
            ll_text_size.visibility = View.VISIBLE
            rg_paint_width.visibility = View.GONE
            note_view.setDrawMode(10)
        }
    }


    /**
     * Wraps one form value as a JSON-typed body; a new note's key becomes an empty body.
     */
    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("application/json"), value)
    }

    override fun handleEvent() {
        // Selected means note_view reports drawn content (see setOnHaveDrawListener), so only then
        // is a save request made.
        iv_back.setOnClickListener {
            //保存笔记
            if (iv_back.isSelected) {
                // Leaves delete mode before saving so the tool icons return to the current type.
                if (iv_delete.isSelected) {
                    note_view.setDeleteFlag(false)
                    iv_delete.isSelected = false
                    chooseType()
                }
                //网络请求保存
                val map = HashMap<String, RequestBody>()
                //视频入参
                activity.getVideoParam()?.let {
                    map["courseKey"] = toRequestBody(it.courseKey)
                    map["videoKey"] = toRequestBody(it.key)
                }
                //笔记入参
                if (isEdit) map["key"] = toRequestBody(videoNoteBean.key)
                else map["key"] = toRequestBody("")

                map["fontSize"] = toRequestBody(textSize.toString())
                map["lineWidth"] = toRequestBody(paintWidth.toString())
                map["color"] = toRequestBody(paintColor)

                // On success the saved note goes to closeEditNote, or closeNote is called, and
                // iv_back is deselected so a later press only closes. On failure only a toast is
                // shown and the state stays, so the user can retry.
                presenter.netVideoNote(
                    note_view.imageBitmap,
                    map, failedBlock = { msg ->
                        requireActivity().toast(msg)
                    }) { note ->
                    if (isEdit) activity.closeEditNote(note)
                    else activity.closeNote()
                    iv_back.isSelected = false
                }
            } else {
                // Nothing drawn: closes without a request, and closeEditNote gets no note.
                if (isEdit) activity.closeEditNote()
                else activity.closeNote()
            }

        }

        // Toggles delete mode. It can be entered only when note_view has drawn content, and the
        // pen and text icons stay cleared while it is on.
        iv_delete.setOnClickListener {
            if (iv_delete.isSelected) {
                note_view.setDeleteFlag(false)
                iv_delete.isSelected = false
                chooseType()
            } else {
                if (note_view.isHaveDraw()) {
                    iv_paint.isSelected = false
                    iv_text.isSelected = false
                    note_view.setDeleteFlag(true)
                    iv_delete.isSelected = true
                } else {
                    requireActivity().toast("暂无需要删除内容")
                }
            }
        }

        iv_open_tool.setOnClickListener {
            iv_open_tool.visibility = View.GONE
            cl_tool.visibility = View.VISIBLE
        }

        iv_close_tool.setOnClickListener {
            iv_open_tool.visibility = View.VISIBLE
            cl_tool.visibility = View.GONE
        }

        //选择画笔
        iv_paint.setOnClickListener {
            type = "1"
            chooseType()
        }
        //选择文字
        iv_text.setOnClickListener {
            type = "2"
            chooseType()
        }

        //选择字号
        ll_choose_size.setOnClickListener {
            if (cl_choose_size.visibility == View.VISIBLE) {
                iv_size_down_up.isSelected = false
                cl_choose_size.visibility = View.GONE
            } else {
                iv_size_down_up.isSelected = true
                cl_choose_size.visibility = View.VISIBLE
            }
        }

        // Tapping the size that is already selected does nothing; any other size is applied and
        // the picker collapses.
        tvSizes.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                if (!textView.isSelected) {
                    chooseSize(index)
                    if (cl_choose_size.visibility == View.VISIBLE) {
                        iv_size_down_up.isSelected = false
                        cl_choose_size.visibility = View.GONE
                    }
                }
            }
        }

        // Maps each radio button to a dp width of 1, 2, 4 or 7; editNote maps the same values
        // back. An unmatched id keeps the previous width, which is applied again.
        rg_paint_width.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_paint_width_1 -> {
                    paintWidth = 1
                }
                R.id.rb_paint_width_2 -> {
                    paintWidth = 2
                }
                R.id.rb_paint_width_3 -> {
                    paintWidth = 4
                }
                R.id.rb_paint_width_4 -> {
                    paintWidth = 7
                }
            }
            note_view.setLineStrokeWidth(requireActivity().dip(paintWidth))
        }

        // Five fixed colours; editNote's when matches the same strings back to the buttons.
        rg_paint_color.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_paint_color_1 -> {
                    paintColor = "#FF3A2F"
                }
                R.id.rb_paint_color_2 -> {
                    paintColor = "#FECC01"
                }
                R.id.rb_paint_color_3 -> {
                    paintColor = "#008AFF"
                }
                R.id.rb_paint_color_4 -> {
                    paintColor = "#32C759"
                }
                R.id.rb_paint_color_5 -> {
                    paintColor = "#000000"
                }
            }
            note_view.setPaintColor(Color.parseColor(paintColor))
        }

        // When the canvas becomes empty, delete mode is left and the current tool is restored.
        // iv_back mirrors haveDraw so that back saves only when something is drawn.
        note_view.setOnHaveDrawListener { haveDraw ->
            if (!haveDraw) {
                chooseType()
                note_view.setDeleteFlag(false)
                iv_delete.isSelected = false
            }
            iv_back.isSelected = haveDraw
        }

    }

    /**
     * Selects one option across all three lists. For example, position 3 selects the fourth icons,
     * shows "30" in tv_size and sets note_view's text size to 30.
     */
    private fun chooseSize(position: Int) {
        for (index in tvSizes.indices) {
            if (index == position) {
                tvSizes[index].isSelected = true
                ivSizes[index].isSelected = true
                tv_size.text = sizes[index].toString()
                textSize = sizes[index]
                note_view.setDrawTextSize(textSize)
            } else {
                tvSizes[index].isSelected = false
                ivSizes[index].isSelected = false
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Starts a new note. The width, colour and size fields keep whatever values they already had.
     */
    fun doNote(bitmap: Bitmap) {
        iv_back.imageResource = R.drawable.select_kaoyan_back_save
        isEdit = false
        note_view.setImageBitmap(bitmap)
    }

    //笔记编辑
    fun editNote(item: VideoNoteBean) {
        // Uses a different back icon for editing an existing note.
        iv_back.imageResource = R.drawable.select_kaoyan_back_save_edit

        isEdit = true
        videoNoteBean = item

        // Parsed through Float, so "20.0" becomes 20 and "2.5" becomes 2. If either parse fails,
        // both values fall back to 16 and 1.
        try {
            textSize = item.fontSize.toFloat().toInt()
            paintWidth = item.lineWidth.toFloat().toInt()
        } catch (e: Exception) {
            textSize = 16
            paintWidth = 1
        }
        // Used unchecked; Color.parseColor below needs a string it accepts.
        paintColor = videoNoteBean.color

        // A textSize that is not in sizes leaves every option deselected, and neither tv_size nor
        // note_view's text size is updated.
        for (index in sizes.indices) {
            if (sizes[index] == textSize) {
                tvSizes[index].isSelected = true
                ivSizes[index].isSelected = true
                tv_size.text = sizes[index].toString()
                note_view.setDrawTextSize(textSize)
            } else {
                tvSizes[index].isSelected = false
                ivSizes[index].isSelected = false
            }
        }

        // check fires rg_paint_width's listener when the selection changes, which sets the same
        // width. A width outside 1, 2, 4 and 7 leaves the group as it was.
        when (paintWidth) {
            1 -> {
                rg_paint_width.check(R.id.rb_paint_width_1)
            }
            2 -> {
                rg_paint_width.check(R.id.rb_paint_width_2)
            }
            4 -> {
                rg_paint_width.check(R.id.rb_paint_width_3)
            }
            7 -> {
                rg_paint_width.check(R.id.rb_paint_width_4)
            }
        }
        note_view.setLineStrokeWidth(requireActivity().dip(paintWidth))

        // A colour outside the five presets leaves rg_paint_color unchanged but is still applied
        // to note_view below.
        when (paintColor) {
            "#FF3A2F" -> {
                rg_paint_color.check(R.id.rb_paint_color_1)
            }
            "#FECC01" -> {
                rg_paint_color.check(R.id.rb_paint_color_2)
            }
            "#008AFF" -> {
                rg_paint_color.check(R.id.rb_paint_color_3)
            }
            "#32C759" -> {
                rg_paint_color.check(R.id.rb_paint_color_4)
            }
            "#000000" -> {
                rg_paint_color.check(R.id.rb_paint_color_5)
            }
        }
        note_view.setPaintColor(Color.parseColor(paintColor))

        // Loads the note image asynchronously and replaces note_view's bitmap when it is ready.
        // onLoadCleared is empty, so the scaled copy stays set.
        Glide.with(this).asBitmap().load(item.img)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // Fits the image to the screen with its aspect ratio kept by using the smaller
                // factor. Example: a 1920x1080 image on a 1080x2340 screen gives scaleWidth 0.5625
                // and scaleHeight about 2.17, so 0.5625 wins, giving about 1080x608.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    val matrix = Matrix()
                    val fixHeight = ScreenUtils.getScreenHeight()
                    val fixWidth = ScreenUtils.getScreenWidth()
                    val scaleWidth = fixWidth.toFloat() / width
                    val scaleHeight = fixHeight.toFloat() / height
                    if (scaleWidth < scaleHeight) {
                        matrix.postScale(scaleWidth, scaleWidth)
                    } else {
                        matrix.postScale(scaleHeight, scaleHeight)
                    }
                    // The filter flag is true, so the scaled copy is smoothed.
                    val newBitmap = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true)
                    note_view.setImageBitmap(newBitmap)
                }
            })
    }
}
