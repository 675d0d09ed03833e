/*
 * Shows the word-recitation catalogue as a list. onCreate fires the catalogue request and inflates
 * the layout, and the success callback takes the list from the request object and attaches a new
 * adapter. The adapter reads the activity's list field directly, so the callback and row rendering
 * share that list. Tapping a row opens OutlineWordAcitivity with that entry's id under
 * "catalogId".
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.ReciteWordsCatalogueBean;
import britetec.com.xinghuo_daying.http.ReciteWordsCatalogueHttp;

/**
 * 背单词页面
 */
public class BackWordActivity extends BaseActivity {

    private BackWordAdapter backWordAdapter;
    private ListView lv_back_word;
    private ReciteWordsCatalogueHttp reciteWordsCatalogueHttp;
    /**
     * Null until a success callback with request code 0 fills it; the adapter treats null as an
     * empty list.
     */
    private List<ReciteWordsCatalogueBean> reciteWordsCatalogueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取背单次目录页面URL的http请求对象，并直接开始请求
        reciteWordsCatalogueHttp = new ReciteWordsCatalogueHttp(this, this);
        // The request starts before initView; initData uses lv_back_word, so the view must have
        // been found by the time the callback runs.
        reciteWordsCatalogueHttp.request();
        initView();

    }

    /**
     * 设置或查找布局文件中的View
     */
    public void initView() {
        setContentView(R.layout.activity_back_word);
        lv_back_word = (ListView) findViewById(R.id.lv_back_word);
    }

    /**
     * 请求成功后调用此方法
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 0) {

            //取出请求到的背单词目录
            reciteWordsCatalogueList = reciteWordsCatalogueHttp.getReciteWordsCatalogueList();
        }
        // Runs for every success code, not only 0, so each callback replaces the adapter; with
        // another code the list keeps its previous value.
        initData();
    }


    /**
     * 数据处理
     */
    public void initData() {
        backWordAdapter = new BackWordAdapter();
        lv_back_word.setAdapter(backWordAdapter);
    }

    /**
     * 页面可见时设置标题
     */
    @Override
    protected void onStart() {
        super.onStart();
        // title is inherited from BaseActivity; this runs again each time the page returns to the
        // foreground.
        title.setText("背单词");
    }

    class BackWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reporting 0 for a null list lets the adapter be attached before any data arrives
            // without any row being built.
            return reciteWordsCatalogueList == null ? 0 : reciteWordsCatalogueList.size();
        }

        @Override
        public Object getItem(int position) {
            return reciteWordsCatalogueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ReciteWordsCatalogueBean reciteWordsCatalogue = reciteWordsCatalogueList.get(position);
            //布局用途提取出来
            BackViewHolder backViewHolder;
            if (convertView == null) {
                //有关id减少和优化，减少耗时
                backViewHolder = new BackViewHolder();
                // Inflated without a parent; the holder stored in the tag caches the three child
                // views so a recycled convertView skips the lookups.
                convertView = LayoutInflater.from(BackWordActivity.this).inflate(R.layout.list_item_back_word, null);
                backViewHolder.iv_word_group = (ImageView) convertView.findViewById(R.id.iv_word_group);
                backViewHolder.tv_back_word_yi_wan_cheng_num = (TextView) convertView.findViewById(R.id.tv_back_word_yi_wan_cheng_num);
                backViewHolder.tv_back_word_yi_wan_cheng_numtital = (TextView) convertView.findViewById(R.id.tv_back_word_yi_wan_cheng_numtital);
                convertView.setTag(backViewHolder);
            } else {
                backViewHolder = (BackViewHolder) convertView.getTag();
            }

            //加载单词分组的图片
            if (!"".equals(reciteWordsCatalogue.getIconUrl())){
                Picasso.with(getBaseContext()).load(reciteWordsCatalogue.getIconUrl()).into(backViewHolder.iv_word_group);
            } else {
                // A recycled row may still hold a load or image from its previous item; cancelling
                // and clearing keeps that old icon off a row whose URL is empty.
                Picasso.with(getBaseContext()).cancelRequest(backViewHolder.iv_word_group);
                backViewHolder.iv_word_group.setImageDrawable(null);
            }
            //设置已完成的个数
            backViewHolder.tv_back_word_yi_wan_cheng_num.setText("" + reciteWordsCatalogue.getCompleteNum());
            // With the line above the row reads completed/total, e.g. 12 and 50 give "12" and
            // "/50".
            backViewHolder.tv_back_word_yi_wan_cheng_numtital.setText("/" + reciteWordsCatalogue.getTotalNum());

            /**
             * 条目监听接口
             */
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener is reset on every getView call, so a recycled view opens the
                    // entry it now shows, captured through the final reciteWordsCatalogue.
                    Intent intent = new Intent(BackWordActivity.this,OutlineWordAcitivity.class);
                    intent.putExtra("catalogId",reciteWordsCatalogue.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class BackViewHolder {
            private ImageView iv_word_group;
            private TextView tv_back_word_yi_wan_cheng_num;
            private TextView tv_back_word_yi_wan_cheng_numtital;
        }
    }
}
