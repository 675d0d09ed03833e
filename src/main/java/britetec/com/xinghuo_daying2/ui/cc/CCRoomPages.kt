package britetec.com.xinghuo_daying2.ui.cc

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.NetLesson

import britetec.com.xinghuo_daying2.R

/**
 * The chat and intro pages below a CC room's title (the live, replay and local replay rooms): their tags, tag ids
 * and pages go into the room's lists, the intro page shows the intent's "lesson" (or its "title"), and the tags and
 * the pager follow each other.
 */
fun Activity.initCCRoomPages(tagList: ArrayList<RadioButton>, idList: ArrayList<Int>, pages: ArrayList<View>,
                             adapter: PagerAdapter) {
    val inflater = LayoutInflater.from(this)
    val chat = findViewById<RadioButton>(R.id.rb_cc_chat_tag)
    chat.visibility = View.VISIBLE
    tagList.add(chat)
    idList.add(R.id.rb_cc_chat_tag)
    pages.add(inflater.inflate(R.layout.cc_room_chat_page, null))

    val intro = findViewById<RadioButton>(R.id.rb_cc_intro_tag)
    intro.visibility = View.VISIBLE
    tagList.add(intro)
    idList.add(R.id.rb_cc_intro_tag)
    val introView = inflater.inflate(R.layout.cc_room_intro_page, null)
    val lesson = intent.getSerializableExtra("lesson") as? NetLesson
    introView.findViewById<TextView>(R.id.tv_cc_intro_name).text = lesson?.name ?: intent.getStringExtra("title") ?: ""
    introView.findViewById<TextView>(R.id.tv_cc_intro_teacher).text = lesson?.teacher ?: ""
    pages.add(introView)

    val pager = findViewById<ViewPager>(R.id.vp_cc_info)
    pager.adapter = adapter
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            tagList[position].isChecked = true
        }
    })
    findViewById<RadioGroup>(R.id.rg_cc_info_tag).setOnCheckedChangeListener { _, checkedId ->
        pager.setCurrentItem(idList.indexOf(checkedId), true)
    }
    tagList[0].isChecked = true
}
