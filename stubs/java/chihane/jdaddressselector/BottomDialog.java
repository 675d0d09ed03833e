// Stand-in for the JD-style address selector (chihane.jdaddressselector), not served by any registry: only the members this app calls.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A bottom dialog for picking province, city, county and street. The region lists come from the
 * library's own database, which is not here: the dialog shows only its close button (id iv_close).
 */
public class BottomDialog extends Dialog {
    private OnAddressSelectedListener listener;

    public BottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout close = new RelativeLayout(context);
        close.setId(context.getResources().getIdentifier("iv_close", "id", context.getPackageName()));
        root.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48));
        setContentView(root);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
