/*
 * Binds five views of the SMS login layout by id into the fields of a LoginBySmsCodeActivity, and
 * can null them again.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class LoginBySmsCodeActivity$$ViewInjector {
    /**
     * findRequiredView receives a field description to name in its error when a view is missing;
     * each result is cast to the field's widget type.
     */
    public static void inject(ButterKnife.Finder finder, LoginBySmsCodeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
        target.etPhoneNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
        target.etCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode'");
        target.tvGetCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvReturnLogin, "field 'tvReturnLogin'");
        target.tvReturnLogin = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
        target.tvConfirm = (TextView) view;
    }

    /**
     * Clears the same five fields so the activity no longer refers to the views.
     */
    public static void reset(LoginBySmsCodeActivity target) {
        target.etPhoneNum = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvReturnLogin = null;
        target.tvConfirm = null;
    }
}
