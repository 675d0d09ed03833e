/*
 * Lets the user bind a school, a student number and a real name to their account, then submit
 * them. configView shows the stored avatar and nickname. handleEvent wires the school picker, the
 * two text fields and the submit button. update stores a chosen FeedbackQuestion as the school in
 * yanMsg and restyles the school row. saveData sends the three values through SchoolPresenter,
 * then shows the reply and goes back. The submit button is enabled only while both fields and the
 * school id are non-empty.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.YanMessage
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R

class SchoolMsgFragment : LifeV4Fragment<SchoolPresenter>(){
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = SchoolMsgFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Builds a new SchoolPresenter bound to this fragment on every call, so saveData's call works
     * on a fresh instance rather than a stored one.
     */
    override fun getPresenter(): SchoolPresenter {
        return SchoolPresenter(this)
    }

    /**
     * Holds the chosen school. update writes currentSchool and currentSchoolId, the enable checks
     * read the id, and saveData sends both.
     */
    var yanMsg: YanMessage = YanMessage()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_school_msg
    }

    override fun configView(view: View?) {
        super.configView(view)
        // Reads the stored user info and shows its img as the avatar through Glide and its name as
        // the nickname.
        var userinfo = SpUtil.getUserInfo()
        val imgheader = requireView().findViewById(R.id.img_header) as ImageView
        val nickname = requireView().findViewById(R.id.tv_nick_name) as TextView
        Glide.with(requireContext()).load(userinfo.img).into(imgheader)
        nickname.text = userinfo.name

    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        requireView().findViewById<View>(R.id.ctl_school).setOnClickListener {
            //选择就读学校
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SearchSchoolActivity")
            intent.putExtra("type", "exam_school")
            requireActivity().startActivityForResult(intent, 400)
        }
        // The local names cross the ids. etName2 is et_name, the student number field paired with
        // tv_name. etName is et_name2, the real name field paired with tv_name2. The hints set
        // below confirm this.
        val etName2 = requireView().findViewById<EditText>(R.id.et_name)
        val etName = requireView().findViewById<EditText>(R.id.et_name2)
        val tv_name = requireView().findViewById<TextView>(R.id.tv_name)
        val tv_name2 = requireView().findViewById<TextView>(R.id.tv_name2)
        val btn1 = requireView().findViewById<Button>(R.id.btn1)

        etName2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both watchers apply the same rule. For example, if the number is "123" and the
                // name is filled but no school id is set yet, btn1 stays disabled until update
                // supplies the id.
                if (etName2.text.toString().isNotEmpty() && etName.text.toString().isNotEmpty() && !yanMsg.currentSchoolId.isNullOrEmpty()) {
                    btn1.isEnabled = true
                } else {
                    btn1.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (etName2.text.toString().isNotEmpty() && etName.text.toString().isNotEmpty() && !yanMsg.currentSchoolId.isNullOrEmpty()) {
                    btn1.isEnabled = true
                } else {
                    btn1.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Acts as a floating label. When the text is empty and the field gains focus, the small
        // tv_name label appears and the text aligns vertically. When it loses focus, the label
        // hides and the centred hint returns. Once text is present, the label stays visible either
        // way.
        etName2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->

            if (etName2.text.isNullOrEmpty()) {
                if (hasFocus) {
                    tv_name.visibility = View.VISIBLE
                    etName2.gravity = Gravity.CENTER_VERTICAL
                    etName2.hint = ""
                } else {
                    tv_name.visibility = View.GONE
                    etName2.gravity = Gravity.CENTER
                    etName2.hint = "我的学号"
                }
                //输入内容为空且失去焦点时，隐藏右下角名字并将提示字体居中显示
            } else {
                tv_name.visibility = View.VISIBLE
                etName2.gravity = Gravity.CENTER_VERTICAL
                etName2.hint = ""
                //输入内容不为空，显示右下角名字并将输入的字体设置成垂直居中显示
            }
        }
        //监听et_name2的focus
        etName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->

            if (etName.text.isNullOrEmpty()) {
                // Same label pattern as above, for the real name field and tv_name2.
                if (hasFocus) {
                    tv_name2.visibility = View.VISIBLE
                    etName.gravity = Gravity.CENTER_VERTICAL
                    etName.hint = ""
                } else {
                    tv_name2.visibility = View.GONE
                    etName.gravity = Gravity.CENTER
                    etName.hint = "真实姓名"
                }
                //输入内容为空且失去焦点时，隐藏右下角名字并将提示字体居中显示
            } else {
                tv_name2.visibility = View.VISIBLE
                etName.gravity = Gravity.CENTER_VERTICAL
                etName.hint = ""
                //输入内容不为空，显示右下角名字并将输入的字体设置成垂直居中显示
            }
        }
        btn1.setOnClickListener {
            //提交数据
            //关闭当前页面
            saveData()
        }
    }

    private fun saveData() {
        // The ids are read the other way round from handleEvent's locals, so studentName comes
        // from et_name2 (real name) and studentId comes from et_name (student number).
        val etName2 = requireView().findViewById<EditText>(R.id.et_name2)
        val etName = requireView().findViewById<EditText>(R.id.et_name)

        // A LinkedHashMap keeps the four keys in insertion order.
        var map = LinkedHashMap<String, String>()
        map["studentName"] = etName2.text.toString()
        map["studentId"] = etName.text.toString()
        map["schoolKey"] = yanMsg.currentSchoolId
        map["schoolName"] = yanMsg.currentSchool
        // The callback receives the server message, shows it as a long toast and then leaves the
        // screen through onBackPressed.
        getPresenter().saveUserExamInfo(map) {
            ToastUtils.showLong(it)
            requireActivity().onBackPressed()
        }
    }

    /**
     * 回调使用
     */
    fun update(item: FeedbackQuestion) {
        // Stores the picked item's name and id as the school, which makes the enable check at the
        // end of this method able to pass.
        yanMsg.currentSchool = item.name
        yanMsg.currentSchoolId = item.id
        val tv_school = requireView().findViewById<TextView>(R.id.tv_school)
        val et_school = requireView().findViewById<TextView>(R.id.et_school)
        et_school.text = item.name
        et_school.gravity = Gravity.CENTER_VERTICAL
        tv_school.visibility = View.VISIBLE
        // In ConstraintLayout a width and height of 0 mean match-constraints, and 0 for topToTop,
        // bottomToBottom and leftToLeft is PARENT_ID. So et_school spans from the parent's left
        // edge to 5 dp before img_right, at full parent height. These new params replace the old
        // ones completely.
        var layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.rightToLeft = R.id.img_right
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        layoutParams.leftToLeft = 0
        layoutParams.rightMargin = DeviceUtil.dp2px(requireContext(), 5f).toInt()

        // Insets the school text 25 dp from its left edge.
        et_school.setPadding(
            DeviceUtil.dp2px(
                requireContext(),
                25f
            ).toInt(), 0, 0, 0
        )

        et_school.layoutParams = layoutParams

        val etName2 = requireView().findViewById<EditText>(R.id.et_name)
        val etName = requireView().findViewById<EditText>(R.id.et_name2)
        val btn1 = requireView().findViewById<Button>(R.id.btn1)
        // Rechecked here because the school can be chosen after both fields are already filled,
        // and then no text watcher would fire.
        if (etName2.text.toString().isNotEmpty() && etName.text.toString().isNotEmpty() && !yanMsg.currentSchoolId.isNullOrEmpty()) {
            btn1.isEnabled = true
        } else {
            btn1.isEnabled = false
        }
    }
}
