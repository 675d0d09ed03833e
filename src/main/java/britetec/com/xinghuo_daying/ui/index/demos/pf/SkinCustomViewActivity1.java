/*
 * Shows the custom-view skin layout through the base activity and does no further setup in
 * initCreate.
 */
package britetec.com.xinghuo_daying.ui.index.demos.pf;

import android.os.Bundle;

import britetec.com.xinghuo_daying.R;

public class SkinCustomViewActivity1 extends SkinBaseActivity1 {

    @Override
    protected int layoutId() {
        return R.layout.skin_activity_custom_view;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
    }
}
