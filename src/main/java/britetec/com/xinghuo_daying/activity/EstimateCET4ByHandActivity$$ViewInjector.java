/*
 * Copies the nine views of the CET-4 hand-entry screen into the fields of an
 * EstimateCET4ByHandActivity, and can clear them again. inject looks up each id in source through
 * the Finder, casts the view to the field's widget type and stores it. reset sets the same nine
 * fields back to null, so the activity must not use them after reset until inject runs again.
 */
package britetec.com.xinghuo_daying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.R;

public class EstimateCET4ByHandActivity$$ViewInjector {
    /**
     * The string passed with each id names the target field, and the Finder uses it when a
     * required view cannot be found. The casts require the layout to declare eight EditText views,
     * plus a TextView or subclass for submitBtn.
     */
    public static void inject(ButterKnife.Finder finder, final britetec.com.xinghuo_daying.activity.EstimateCET4ByHandActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etDuanpianxinwen, "field 'etDuanpianxinwen'");
        target.etDuanpianxinwen = (EditText) view;
        view = finder.findRequiredView(source, R.id.etChangduihua, "field 'etChangduihua'");
        target.etChangduihua = (EditText) view;
        view = finder.findRequiredView(source, R.id.etTinglipianzhang, "field 'etTinglipianzhang'");
        target.etTinglipianzhang = (EditText) view;
        view = finder.findRequiredView(source, R.id.etCihuilijie, "field 'etCihuilijie'");
        target.etCihuilijie = (EditText) view;
        view = finder.findRequiredView(source, R.id.etChangpianyuedu, "field 'etChangpianyuedu'");
        target.etChangpianyuedu = (EditText) view;
        view = finder.findRequiredView(source, R.id.etZixiyuedu, "field 'etZixiyuedu'");
        target.etZixiyuedu = (EditText) view;
        view = finder.findRequiredView(source, R.id.etFanyiScore, "field 'etFanyiScore'");
        target.etFanyiScore = (EditText) view;
        view = finder.findRequiredView(source, R.id.etXiezuoScore, "field 'etXiezuoScore'");
        target.etXiezuoScore = (EditText) view;
        view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
        target.submitBtn = (TextView) view;
    }

    public static void reset(britetec.com.xinghuo_daying.activity.EstimateCET4ByHandActivity target) {
        target.etDuanpianxinwen = null;
        target.etChangduihua = null;
        target.etTinglipianzhang = null;
        target.etCihuilijie = null;
        target.etChangpianyuedu = null;
        target.etZixiyuedu = null;
        target.etFanyiScore = null;
        target.etXiezuoScore = null;
        target.submitBtn = null;
    }
}
