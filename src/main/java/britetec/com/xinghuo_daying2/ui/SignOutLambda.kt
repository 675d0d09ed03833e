/*
 * Signs the user out when invoked as a no-argument function, resetting state kept in several
 * stores. It first resets the SpUtil login flag and stored user objects, writes a fixed preset
 * selection and a home marker to MMKV, and posts an event. It then blanks each user field through
 * DataProvider and a batched UserSpUtils editor, and finally clears the UserData instance.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.pelvivel.appcommon.libuser1.DataProvider
import com.pelvivel.libusers.UserData
import com.pelvivel.libusers.UserSpUtils
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus

object SignOutLambda : () -> Unit {
    override fun invoke() {
        SpUtil.setLogin(false)
        val user = LoginResponse()
        SpUtil.setUser(user)
        val user_info = UserInfo()
        SpUtil.setUserInfo(user_info)
        SpUtil.setLoginInfo("")
        // A fixed preset replaces any earlier selection, so the next user starts from the same
        // choice; id and url hold the same value.
        var bjyyBeanYewu3 = BjyyBeanYewu3()
        bjyyBeanYewu3.id = "532648787350438272"
        bjyyBeanYewu3.name = "英语四级"
        bjyyBeanYewu3.url = "532648787350438272"
        MmkvUtils.getInstance().set_common_json2("选择学段bean", bjyyBeanYewu3)
        MmkvUtils.getInstance().set_common("HomeData4", "HomeData4")
        EventBus.getDefault().post(EventMsg2("SettingActivityMineFragment2", "10086"))

        DataProvider.setUser_token("")
        DataProvider.setUser_userId("")
        DataProvider.setUser_state("")
        DataProvider.setUser_grade("")
        DataProvider.setUser_gradename("")
        DataProvider.setUser_img("")
        DataProvider.setUser_signature("")
        DataProvider.setUser_sex("")
        DataProvider.setUser_name("")
        DataProvider.setUser_birth("")
        DataProvider.setUser_postgraduateRecordKey("")
        DataProvider.setUser_ipStr("")
        // Writes the same twelve keys as empty strings in one batch, which is saved only by the
        // apply() call at the end.
        UserSpUtils
            .SpExt(UserData.get())
            .add("user_token", "")
            .add("user_userId", "")
            .add("user_state", "")
            .add("user_grade", "")
            .add("user_gradename", "")
            .add("user_img", "")
            .add("user_signature", "")
            .add("user_sex", "")
            .add("user_name", "")
            .add("user_birth", "")
            .add("user_postgraduateRecordKey", "")
            .add("user_ipStr", "")
            .apply()
        // Runs after apply(), since the editor above was built from this same UserData instance.
        UserData.get().clear()


    }
}
