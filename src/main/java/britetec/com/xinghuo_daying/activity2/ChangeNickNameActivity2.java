/*
 * Lets the user change their nickname in two server steps. A confirm tap stores the typed text in
 * nickName, validates it locally, asks UpdateNickNameHttp whether the name is free and shows a
 * progress message. The callback with action id 1 sends the actual update if the name can be used.
 * The callback with action id 0 saves the new name on the stored user and closes the screen.
 * nickName is shared between the tap and both callbacks.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.regex.Pattern;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.User;
import britetec.com.xinghuo_daying.http.UpdateNickNameHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class ChangeNickNameActivity2 extends BaseActivity {

    private String nickName;

    @InjectView(R.id.btnConfrim)
    TextView btnConfrim;

    @InjectView(R.id.etName)
    EditText etName;

    private UpdateNickNameHttp updateNickNameHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name2);
        // Must run before btnConfrim is used below, since it assigns the injected fields.
        ButterKnife.inject(this);
        updateNickNameHttp = new UpdateNickNameHttp(this, this);
        btnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                nickName = etName.getText().toString();

                if (isRightName(nickName)) {

                    try {
                        updateNickNameHttp.checkUsername(nickName);
                        showProgressWithText(true, "正在提交...");
                    } catch (Exception e) {

                        // Any exception from checkUsername sends the user to login instead, and
                        // the progress message is never shown in that case.
                        LoginUtil.intentToLogin(ChangeNickNameActivity2.this);
                    }

                }
            }
        });
    }

    /**
     * Checks run in order and only the first failure is toasted: empty, over 15 characters, any
     * character that is not an ASCII letter, digit or underscore, then all digits. Example:
     * "abc_1" passes, "a b" fails the character check and "12345" fails the last one.
     */
    private boolean isRightName(String nickName) {
        boolean isRightName = false;

        if (TextUtils.isEmpty(nickName)) {
            UiUtil.showShortToast(this, "请输入昵称");
        } else if (nickName.length() > 15) {
            UiUtil.showShortToast(this, "不能超过15个字符");
        } else if (!Pattern.compile("\\w+").matcher(nickName).matches()) {
            UiUtil.showShortToast(this, "不能含有特殊字符");
        }else if (Pattern.compile("^[0-9]*$").matcher(nickName).matches()){

            UiUtil.showShortToast(this,"不能为纯数字");
        } else {
            isRightName = true;
        }
        return isRightName;
    }

    @Override
    public void onRequestSuccess(int actionId) {
        super.onRequestSuccess(actionId);
        if (actionId == 0) {

            UiUtil.showShortToast(this, "修改成功");
            // The changed user is written back through setUser with this context, so later reads
            // of AppHolder see the new nickname.
            User user = AppHolder.getInstance().getUser();
            user.setNickName(nickName);
            AppHolder.getInstance().setUser(user, this);
            finish();
        } else if (actionId == 1) {
            if (updateNickNameHttp.getCanuse()) {

                updateNickNameHttp.request(nickName);
            } else {

                UiUtil.showShortToast(this, "该昵称已被占用");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("修改昵称");
    }

}
