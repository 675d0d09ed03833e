/*
 * Binds the six view fields of ForgetPasswordActivity to their layout views and clears them again.
 * ButterKnife.inject in the activity's onCreate runs the lookups after setContentView, and reset
 * drops the references.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class ForgetPasswordActivity$$ViewInjector
{
    /**
     * Each lookup goes through finder.findRequiredView, which fails with the quoted field
     * description when the id is missing from source. A layout that lacks any of these ids
     * therefore stops injection. Each view found is cast to its field's widget type.
     */
    public static void inject (final ButterKnife.Finder finder, ForgetPasswordActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode'");
        target.tvGetCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
        target.etPhoneNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
        target.etCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
        target.etNewPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
        target.tvConfirm = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivCheckPassword, "field 'ivCheckPassword'");
        target.ivCheckPassword = (ImageView) view;
    }

    /**
     * Sets every injected field back to null so the activity no longer holds its views; the fields
     * must be injected again before use.
     */
    public static void reset (ForgetPasswordActivity target) {
        target.tvGetCode = null;
        target.etPhoneNum = null;
        target.etCode = null;
        target.etNewPassword = null;
        target.tvConfirm = null;
        target.ivCheckPassword = null;
    }
}
