/*
 * Hosts a NoteView where the user annotates a bitmap with pen strokes or text, choosing stroke
 * width, colour and text size from a collapsible toolbar, and then saves the result through the
 * presenter. A new note starts in doNote from a bitmap the activity hands over. An existing note
 * starts in editNote, which restores its saved settings into the fields, the toolbar and NoteView,
 * then loads its image with Glide. The listeners in handleEvent and the helpers chooseType and
 * chooseSize share type, paintWidth, paintColor, textSize and isEdit. The back button saves only
 * while something is drawn, then asks the host activity to close the note. configView must run
 * before handleEvent, doNote or editNote, because they all index the size view lists it fills.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import com.pelvivel.appcommon.base.LifeV4Fragment

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.jetbrains.anko.dip
import org.jetbrains.anko.toast

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

/**
 * 考研课笔记
 */
class KaoyanNoteFragment : LifeV4Fragment<NetLessonsPresenter>() {
    /**
     * The cast fails if the fragment is attached to any other activity; the host supplies
     * videoParam and the close and refresh calls used after saving.
     */
    private val videoActivity: VideoKaoyanActivity by lazy { activity as VideoKaoyanActivity }

    /**
     * tvSizes, ivSizes and sizes are parallel lists: position i of each refers to the same size
     * option, so all three must keep seven entries in the same order.
     */
    private lateinit var tvSizes: ArrayList<TextView>
    private lateinit var ivSizes: ArrayList<ImageView>

    /**
     * 1画笔，2文字
     */
    private var type = "1"
    /**
     * Text sizes offered in the picker; the chosen value is kept in textSize and sent as fontSize.
     */
    private val sizes = arrayListOf(16, 20, 24, 30, 36, 48, 56)

    /**
     * Stroke width in dp; the radio group sets only 1, 2, 4 or 7, and the value is turned into
     * pixels with dip before it reaches NoteView.
     */
    private var paintWidth = 1
    /**
     * Kept as a hex string because it is sent to the server unchanged, parsed with
     * Color.parseColor for NoteView, and matched against the five palette strings in editNote.
     */
    private var paintColor = "#FF3A2F"
    private var textSize = 16
    /**
     * isEdit is true after editNote and false after doNote; on save it decides whether the
     * existing note key is sent and which close method the activity gets.
     */
    var isEdit = false

    /**
     * Assigned only in editNote, so it may be read only while isEdit is true, as the save handler
     * does.
     */
    private lateinit var videoNoteBean: VideoNoteBean


    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_kaoyan_note

    /**
     * Collects the size views, opens the toolbar, applies the current type, and pushes the default
     * colour and width to NoteView.
     */
    override fun configView(view: View) {
        tvSizes = arrayListOf(
            requireView().findViewById(R.id.tv_size_1),
            requireView().findViewById(R.id.tv_size_2),
            requireView().findViewById(R.id.tv_size_3),
            requireView().findViewById(R.id.tv_size_4),
            requireView().findViewById(R.id.tv_size_5),
            requireView().findViewById(R.id.tv_size_6),
            requireView().findViewById(R.id.tv_size_7)
        )

        ivSizes = arrayListOf(
            requireView().findViewById(R.id.iv_size_1),
            requireView().findViewById(R.id.iv_size_2),
            requireView().findViewById(R.id.iv_size_3),
            requireView().findViewById(R.id.iv_size_4),
            requireView().findViewById(R.id.iv_size_5),
            requireView().findViewById(R.id.iv_size_6),
            requireView().findViewById(R.id.iv_size_7)
        )

        requireView().findViewById<ImageView>(R.id.iv_open_tool).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_tool).visibility = View.VISIBLE

        chooseType()

        // Marks the first entry, 16, which matches the default textSize.
        tvSizes[0].isSelected = true
        ivSizes[0].isSelected = true


        requireView().findViewById<NoteView>(R.id.note_view)
            .setPaintColor(Color.parseColor(paintColor))
        requireView().findViewById<NoteView>(R.id.note_view)
            .setLineStrokeWidth(this.requireActivity().dip(paintWidth))

    }

    /**
     * Syncs the toolbar and NoteView with type. Pen mode hides the text-size row and shows the
     * width group; text mode does the reverse. It also ends delete mode, because it reselects the
     * paint or text icon.
     */
    private fun chooseType() {

        requireView().findViewById<ImageView>(R.id.iv_paint).isSelected = type == "1"
        requireView().findViewById<ImageView>(R.id.iv_text).isSelected = type == "2"

        if (type == "1") {
            requireView().findViewById<LinearLayout>(R.id.ll_text_size).visibility = View.GONE
            requireView().findViewById<RadioGroup>(R.id.rg_paint_width).visibility = View.VISIBLE

            // Collapses the size dropdown so it does not stay open while its row is hidden.
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.iv_size_down_up).isSelected = false
            }

            requireView().findViewById<NoteView>(R.id.note_view).setDrawMode(1)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_text_size).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rg_paint_width).visibility = View.GONE
            requireView().findViewById<NoteView>(R.id.note_view).setDrawMode(10)
        }
    }


    /**
     * Wraps each field as a JSON-typed request body so the map can be sent as separate parts next
     * to the bitmap.
     */
    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create("application/json".toMediaTypeOrNull(), value)
    }

    override fun handleEvent() {
        // Back doubles as save: iv_back's selected state follows the have-draw listener below, so
        // it is selected only while NoteView holds a drawing.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            if (requireView().findViewById<ImageView>(R.id.iv_back).isSelected) {
                //需要保存

                if (requireView().findViewById<ImageView>(R.id.iv_delete).isSelected) {
                    requireView().findViewById<NoteView>(R.id.note_view).setDeleteFlag(false)
                    requireView().findViewById<ImageView>(R.id.iv_delete).isSelected = false
                    chooseType()
                }

                val map = HashMap<String, RequestBody>()
                // If videoParam is null, courseKey and videoKey are simply left out of the
                // request.
                videoActivity.videoParam?.let {
                    map["courseKey"] = toRequestBody(it.courseKey)
                    map["videoKey"] = toRequestBody(it.key)
                }
                // An edit sends the stored note key; a new note sends an empty key.
                if (isEdit) {
                    map["key"] = toRequestBody(videoNoteBean.key)
                } else {
                    map["key"] = toRequestBody("")
                }
                map["fontSize"] = toRequestBody(textSize.toString())
                map["lineWidth"] = toRequestBody(paintWidth.toString())
                map["color"] = toRequestBody(paintColor)

                // The first callback receives a message string, which is toasted before the bar is
                // refreshed. The second receives the saved bean: an edit passes it to
                // closeEditNote, while a new note just closes. It then clears the save state.
                presenter.netVideoNote(
                    requireView().findViewById<NoteView>(R.id.note_view).imageBitmap, map,
                    { str -> run { requireActivity().toast(str);videoActivity.refreshHideBar() } },
                    { bean ->
                        if (isEdit) {
                            videoActivity.closeEditNote(bean)
                        } else {
                            videoActivity.closeNote()
                        }
                        requireView().findViewById<ImageView>(R.id.iv_back).isSelected = false
                        videoActivity.refreshHideBar()
                    })
            } else {
                // Nothing is drawn, so the note closes without a request.
                if (isEdit) {
                    videoActivity.closeEditNote()
                } else {
                    videoActivity.closeNote()
                }
            }
        }
        // Toggles delete mode. Entering it requires existing content and deselects the paint and
        // text icons, so delete is the only active tool. Leaving it restores the current type
        // through chooseType.
        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            if (requireView().findViewById<ImageView>(R.id.iv_delete).isSelected) {
                //关闭删除
                requireView().findViewById<NoteView>(R.id.note_view).setDeleteFlag(false)
                requireView().findViewById<ImageView>(R.id.iv_delete).isSelected = false
                chooseType()
            } else {
                if (requireView().findViewById<NoteView>(R.id.note_view).isHaveDraw()) {
                    requireView().findViewById<ImageView>(R.id.iv_paint).isSelected = false
                    requireView().findViewById<ImageView>(R.id.iv_text).isSelected = false
                    requireView().findViewById<NoteView>(R.id.note_view).setDeleteFlag(true)
                    requireView().findViewById<ImageView>(R.id.iv_delete).isSelected = true
                } else {
                    requireActivity().toast("暂无需要删除内容")
                }
            }
        }
        // Expanding the toolbar hides the small open button; closing it does the reverse, so
        // exactly one of the two is shown.
        requireView().findViewById<ImageView>(R.id.iv_open_tool).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_open_tool).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_tool).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_close_tool).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_open_tool).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_tool).visibility = View.GONE
        }
        // type changes only in these two handlers; "1" is pen and "2" is text.
        requireView().findViewById<ImageView>(R.id.iv_paint).setOnClickListener {
            type = "1"
            chooseType()
        }
        requireView().findViewById<ImageView>(R.id.iv_text).setOnClickListener {
            type = "2"
            chooseType()
        }
        // Toggles the size dropdown, with the arrow icon's selected state matching whether it is
        // open.
        requireView().findViewById<LinearLayout>(R.id.ll_choose_size).setOnClickListener {
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility == View.VISIBLE) {
                //关闭
                requireView().findViewById<ImageView>(R.id.iv_size_down_up).isSelected = false
                requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility =
                    View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_size_down_up).isSelected = true
                requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility =
                    View.VISIBLE
            }
        }

        // Tapping the already selected size does nothing. Another size is applied, and the
        // dropdown collapses if it is open.
        tvSizes.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                if (!textView.isSelected) {
                    //选中另一个
                    chooseSize(index)
                    if (requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility == View.VISIBLE) {
                        //关闭
                        requireView().findViewById<ImageView>(R.id.iv_size_down_up).isSelected =
                            false
                        requireView().findViewById<ConstraintLayout>(R.id.cl_choose_size).visibility =
                            View.GONE
                    }
                }
            }
        }

        // Maps the four radio buttons to 1, 2, 4 and 7 dp. An unlisted id leaves paintWidth
        // unchanged, but the width is still reapplied.
        requireView().findViewById<RadioGroup>(R.id.rg_paint_width)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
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
                requireView().findViewById<NoteView>(R.id.note_view)
                    .setLineStrokeWidth(requireActivity().dip(paintWidth))
            }
        // Maps the five radio buttons to palette colours; the same strings are checked again in
        // editNote.
        requireView().findViewById<RadioGroup>(R.id.rg_paint_color)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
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
                requireView().findViewById<NoteView>(R.id.note_view)
                    .setPaintColor(Color.parseColor(paintColor))
            }

        // The listener reports whether NoteView has content. When it becomes empty, delete mode
        // ends and the current tool returns; in every case the flag drives iv_back's save state.
        requireView().findViewById<NoteView>(R.id.note_view).setOnHaveDrawListener {
            if (!it) {
                chooseType()
                requireView().findViewById<NoteView>(R.id.note_view).setDeleteFlag(false)
                requireView().findViewById<ImageView>(R.id.iv_delete).isSelected = false
            }
            requireView().findViewById<ImageView>(R.id.iv_back).isSelected = it

        }
    }

    /**
     * Selects exactly one position in both lists and deselects the rest, e.g. select 2 shows "24",
     * sets textSize to 24 and passes 24 to NoteView.
     */
    private fun chooseSize(select: Int) {

        tvSizes.forEachIndexed { index, _ ->
            if (index == select) {
                tvSizes[index].isSelected = true
                ivSizes[index].isSelected = true
                requireView().findViewById<TextView>(R.id.tv_size).text = sizes[index].toString()

                textSize = sizes[index]
                requireView().findViewById<NoteView>(R.id.note_view).setDrawTextSize(textSize)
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
     * Starts a new note on the given bitmap with the plain save icon; the tool settings stay as
     * they were last set.
     */
    fun doNote(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setImageResource(R.drawable.select_kaoyan_back_save)
        isEdit = false
        requireView().findViewById<NoteView>(R.id.note_view).setImageBitmap(bitmap)
    }

    /**
     * Restores a saved note: its size, width and colour go into the fields and the toolbar, then
     * its image is loaded into NoteView.
     */
    fun editNote(item: VideoNoteBean) {
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setImageResource(R.drawable.select_kaoyan_back_save_edit)

        isEdit = true
        videoNoteBean = item

        // Going through Float accepts values such as "24.0" and turns them into 24. If either
        // value fails to parse, both fall back to the defaults 16 and 1.
        try {
            textSize = item.fontSize.toFloat().toInt()
            paintWidth = videoNoteBean.lineWidth.toFloat().toInt()
        } catch (e: Exception) {
            textSize = 16
            paintWidth = 1
        }


        paintColor = videoNoteBean.color
        // A size not in the list, e.g. 18, leaves every size option deselected, and neither
        // tv_size nor NoteView's text size is updated.
        sizes.forEachIndexed { index, i ->
            if (i == textSize) {
                tvSizes[index].isSelected = true
                ivSizes[index].isSelected = true
                requireView().findViewById<TextView>(R.id.tv_size).text = sizes[index].toString()

                requireView().findViewById<NoteView>(R.id.note_view).setDrawTextSize(textSize)
            } else {
                tvSizes[index].isSelected = false
                ivSizes[index].isSelected = false
            }
        }

        // check() also fires the width listener, which sets the same value again. A width other
        // than 1, 2, 4 or 7 leaves the radio group unchanged, but NoteView still receives it
        // below.
        when (paintWidth) {
            1 -> requireView().findViewById<RadioGroup>(R.id.rg_paint_width)
                .check(R.id.rb_paint_width_1)
            2 -> requireView().findViewById<RadioGroup>(R.id.rg_paint_width)
                .check(R.id.rb_paint_width_2)
            4 -> requireView().findViewById<RadioGroup>(R.id.rg_paint_width)
                .check(R.id.rb_paint_width_3)
            7 -> requireView().findViewById<RadioGroup>(R.id.rg_paint_width)
                .check(R.id.rb_paint_width_4)
        }
        requireView().findViewById<NoteView>(R.id.note_view)
            .setLineStrokeWidth(requireActivity().dip(paintWidth))


        // A colour outside the palette leaves the radio group unchanged; Color.parseColor below
        // throws IllegalArgumentException if the string cannot be parsed.
        when (paintColor) {
            "#FF3A2F" -> requireView().findViewById<RadioGroup>(R.id.rg_paint_color)
                .check(R.id.rb_paint_color_1)
            "#FECC01" -> requireView().findViewById<RadioGroup>(R.id.rg_paint_color)
                .check(R.id.rb_paint_color_2)
            "#008AFF" -> requireView().findViewById<RadioGroup>(R.id.rg_paint_color)
                .check(R.id.rb_paint_color_3)
            "#32C759" -> requireView().findViewById<RadioGroup>(R.id.rg_paint_color)
                .check(R.id.rb_paint_color_4)
            "#000000" -> requireView().findViewById<RadioGroup>(R.id.rg_paint_color)
                .check(R.id.rb_paint_color_5)
        }
        requireView().findViewById<NoteView>(R.id.note_view)
            .setPaintColor(Color.parseColor(paintColor))

        // Scales the image by the smaller of the screen-to-image ratios so it fits the screen and
        // keeps its aspect ratio. For example, a 1920x1080 image on a 2340x1080 screen gives
        // ratios 1.21875 and 1.0, so 1.0 is used and the image stays 1920x1080.
        Glide.with(this).asBitmap().load(item.img).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val width = resource.width
                val height = resource.height
                val m = Matrix()//按屏幕缩放图片
                val deskHeight = ScreenUtils.getScreenHeight()
                val deskWidth = ScreenUtils.getScreenWidth()
                val scaleWidth = deskWidth.toFloat() / width;
                val scaleHeight = deskHeight.toFloat() / height;
                if (scaleWidth < scaleHeight) {
                    m.postScale(scaleWidth, scaleWidth)
                } else {
                    m.postScale(scaleHeight, scaleHeight)
                }
                // The last argument, true, turns on bitmap filtering while scaling.
                val bm = Bitmap.createBitmap(resource, 0, 0, width, height, m, true)
                requireView().findViewById<NoteView>(R.id.note_view).setImageBitmap(bm)
            }

            // No placeholder is shown when the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

    }

}
