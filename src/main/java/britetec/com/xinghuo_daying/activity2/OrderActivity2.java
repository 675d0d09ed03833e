/*
 * Order list screen with two tabs, online-course orders and book orders, that share one container.
 * ButterKnife fills the view fields, and on a fresh start the course-order fragment is put in the
 * container. Tapping a tab replaces the container's fragment, shows that tab's indicator view,
 * hides the other one and records the tab in type.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.fragment.MyBookOrderFragment;
import britetec.com.xinghuo_daying.fragment2.MyNetClassOrderFragment2;

public class OrderActivity2 extends BaseActivity {
    @InjectView(R.id.tvNetOrder)
    TextView tvNetOrder;
    @InjectView(R.id.vNetOrder)
    View vNetOrder;
    @InjectView(R.id.tvBookOrder)
    TextView tvBookOrder;
    @InjectView(R.id.vBookOrder)
    View vBookOrder;
    @InjectView(R.id.container)
    LinearLayout container;
    @InjectView(R.id.ivBack)
    ImageView ivBack;

    /**
     * 1网课/0图书
     */
    public int type = 1;
    /**
     * Both fragments are made once per activity instance and reused, so switching tabs swaps the
     * same two objects in and out.
     */
    private MyBookOrderFragment myBookOrderFragment;
    private MyNetClassOrderFragment2 myNetClassOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must come after setContentView so the views to inject exist.
        ButterKnife.inject(this);
        myNetClassOrderFragment = new MyNetClassOrderFragment2();
        myBookOrderFragment = new MyBookOrderFragment();
        // Only on a first start; on recreation the fragment manager restores the fragment that was
        // shown.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, myNetClassOrderFragment);
            transaction.commit();
        }
        setListeners();
    }

    private void setListeners() {
        tvBookOrder.setOnClickListener(this);
        tvNetOrder.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // type 0 marks the book tab, as the field's doc says; a repeat tap on the same tab
        // replaces the fragment with itself again.
        if (v == tvBookOrder) {
            type = 0;
            vBookOrder.setVisibility(View.VISIBLE);
            vNetOrder.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, myBookOrderFragment);
            transaction.commit();
        }
        if (v == tvNetOrder) {
            type = 1;
            vBookOrder.setVisibility(View.GONE);
            vNetOrder.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, myNetClassOrderFragment);
            transaction.commit();
        }
        // The back icon closes the screen whichever tab is shown.
        if (v == ivBack) {
            finish();
        }
    }
}
