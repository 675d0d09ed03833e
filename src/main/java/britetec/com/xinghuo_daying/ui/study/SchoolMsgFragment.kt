/*
 * Collects a student number, a real name and a school picked on another screen, then submits them
 * through SchoolPresenter. configView shows the stored user's avatar and name. handleEvent wires
 * the school picker, the text watchers, the focus-driven hint layout and the submit button. A
 * chosen school arrives through update, which stores it in yanMsg, restyles the school label and
 * rechecks the submit rule. Submit is enabled only while both fields are non-empty and a school id
 * is set.
 */
package britetec.com.xinghuo_daying.ui.study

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
import androidx.constraintlayout.widget.ConstraintSet

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.example.libxhnet.oldapi.bean.YanMessage

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class SchoolMsgFragment : LifeV4Fragment<SchoolPresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = SchoolMsgFragment().apply { arguments = bundle }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_school_msg

    override fun getPresenter(): SchoolPresenter = SchoolPresenter(this)
    /**
     * Holds the selected school. Its id starts unset, so submit stays disabled until update runs.
     */
    private var yanMsg = YanMessage()

    override fun configView(view: View) {
        super.configView(view)
        val userinfo = SpUtil.getUserInfo()
        val imgHead: ImageView = requireView().findViewById(R.id.img_head)
        val tvUserName: TextView = requireView().findViewById(R.id.tv_userName)
        Glide.with(requireContext()).load(userinfo.img).into(imgHead)
        tvUserName.text = userinfo.name
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        requireView().findViewById<View>(R.id.cl_school).setOnClickListener {
            // The activity is resolved by an action string built from the package name. Because
            // the activity starts it, the result for request code 400 goes to the activity's
            // onActivityResult, not to this fragment.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SearchSchoolActivity")
            intent.putExtra("type", "exam_school")
            requireActivity().startActivityForResult(intent, 400)
        }

        val etNum: EditText = requireView().findViewById(R.id.et_num)
        val etName: EditText = requireView().findViewById(R.id.et_name2)
        val hint_name: TextView = requireView().findViewById(R.id.tv_name)
        val hint_name2: TextView = requireView().findViewById(R.id.tv_name2)
        val btn1: Button = requireView().findViewById(R.id.btn1)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Applies the same rule as update. Watching both fields keeps the button current as
            // either one is typed.
            override fun afterTextChanged(p0: Editable?) {
                btn1.isEnabled = etNum.text.toString().isNotEmpty()
                        && etName.text.toString().isNotEmpty()
                        && !yanMsg.currentSchoolId.isNullOrEmpty()

            }
        }
        etNum.addTextChangedListener(watcher)
        etName.addTextChangedListener(watcher)
        // Only an empty field changes with focus. When it gains focus, the side label shows and
        // the placeholder clears. When it loses focus, the label hides and the centered "我的学号"
        // placeholder returns. A filled field always keeps the label and left alignment.
        etNum.setOnFocusChangeListener { _, p1 ->
            if (etNum.text.isNullOrEmpty()) {
                if (p1) {
                    hint_name.visibility = View.VISIBLE
                    etNum.gravity = Gravity.CENTER_VERTICAL
                    etNum.hint = ""
                } else {
                    hint_name.visibility = View.GONE
                    etNum.gravity = Gravity.CENTER
                    etNum.hint = "我的学号"
                }
            } else {
                hint_name.visibility = View.VISIBLE
                etNum.gravity = Gravity.CENTER_VERTICAL
                etNum.hint = ""
            }
        }
        // Repeats the number field's focus behaviour for the name field, restoring "真实姓名" when it
        // is left empty.
        etName.setOnFocusChangeListener { _, p1 ->
            if (etName.text.isNullOrEmpty()) {
                if (p1) {
                    hint_name2.visibility = View.VISIBLE
                    etName.gravity = Gravity.CENTER_VERTICAL
                    etName.hint = ""
                } else {
                    hint_name2.visibility = View.GONE
                    etName.gravity = Gravity.CENTER
                    etName.hint = "真实姓名"
                }
            } else {
                hint_name2.visibility = View.VISIBLE
                etName.gravity = Gravity.CENTER_VERTICAL
                etName.hint = ""
            }
        }
        btn1.setOnClickListener {
            saveData()
        }
    }

    private fun saveData() {
        val username = requireView().findViewById<EditText>(R.id.et_name2)
        val usernum = requireView().findViewById<EditText>(R.id.et_num)
        // Values are nullable because the school fields in yanMsg may still be null.
        val map = mutableMapOf<String, String?>()
        map["studentName"] = username.text.toString()
        map["studentId"] = usernum.text.toString()
        map["schoolKey"] = yanMsg.currentSchoolId
        map["schoolName"] = yanMsg.currentSchool
        // The callback receives the server's message, shows it, then closes the screen.
        presenter.saveUserExamInfo(map) {
            ToastUtils.showLong(it)
            requireActivity().onBackPressed()
        }
    }

    fun update(item: FeedbackQuestion) {
        yanMsg.currentSchool = item.name
        yanMsg.currentSchoolId = item.id
        // Despite its name, this holds a TextView that is shown once a school is chosen.
        val imageView = requireView().findViewById<TextView>(R.id.tv_school)
        val tv_hint = requireView().findViewById<TextView>(R.id.tv_hint)
        tv_hint.text = item.name
        tv_hint.gravity = Gravity.CENTER_VERTICAL
        imageView.visibility = View.VISIBLE

        // A 0 by 0 size means match constraints, so the label stretches from the parent's left
        // edge to img_right.
        val params = ConstraintLayout.LayoutParams(0, 0)
        params.rightToLeft = R.id.img_right
        params.topToTop = ConstraintSet.PARENT_ID
        params.bottomToBottom = ConstraintSet.PARENT_ID
        params.leftToLeft = ConstraintSet.PARENT_ID
        params.rightMargin = DeviceUtil.dp2px(requireContext(), 5f).toInt()
        tv_hint.setPadding(DeviceUtil.dp2px(requireContext(), 25f).toInt(), 0, 0, 0)
        tv_hint.layoutParams = params

        val etNum: EditText = requireView().findViewById(R.id.et_num)
        val etName: EditText = requireView().findViewById(R.id.et_name2)
        val btn1: Button = requireView().findViewById(R.id.btn1)
        // Picking a school edits no text, so the watcher does not fire and the rule is rechecked
        // here.
        btn1.isEnabled = etNum.text.toString().isNotEmpty()
                && etName.text.toString().isNotEmpty()
                && !yanMsg.currentSchoolId.isNullOrEmpty()

    }
}
