/*
 * Loads the writing and translation lists for the current user and level, then shows each as a
 * list of groups of ten, one row per group. Both requests start in onCreate; onRequestSuccess
 * stores the writing list under code 0 and the translation list under code 1 and refreshes the
 * matching adapter. Tapping a header shows or hides its list, and tapping a row opens
 * WriteActivity or TranslateActivity with the whole list and the first index of that group.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Translate;
import britetec.com.xinghuo_daying.entity.Write;
import britetec.com.xinghuo_daying.http.TranslateListHttp;
import britetec.com.xinghuo_daying.http.WriteListHttp;

/**
 * 写作翻译
 *
 */
public class WriteAndTranslateListActivity extends BaseActivity {

    private TextView tvWrite;
    private TextView tvTranslate;
    private NoScrollListView lvWrite;
    private NoScrollListView lvTranslate;
    private WriteAdapter writeAdapter;
    private TranslateAdapter translateAdapter;
    private WriteListHttp writeListHttp = new WriteListHttp(this, this);
    private TranslateListHttp translateListHttp = new TranslateListHttp(this, this);
    /**
     * Both lists stay null until their request succeeds; the adapters report no rows while they
     * are null.
     */
    private List<Write> writeList;
    private List<Translate> translateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_and_translate_list);
        tvWrite = (TextView) findViewById(R.id.tvWrite);
        tvTranslate = (TextView) findViewById(R.id.tvTranslate);
        lvWrite = (NoScrollListView) findViewById(R.id.lvWrite);
        lvTranslate = (NoScrollListView) findViewById(R.id.lvTranslate);

        writeAdapter = new WriteAdapter();
        lvWrite.setAdapter(writeAdapter);
        translateAdapter = new TranslateAdapter();
        lvTranslate.setAdapter(translateAdapter);
        // If reading the user or level throws, no request is made, the progress indicator is not
        // shown, both lists stay empty and an error message is shown.
        try {
            writeListHttp.requestWriteList(AppHolder.getInstance().getUser().getId(), AppHolder.getInstance().getLevelType());
            translateListHttp.requestTranslateList(AppHolder.getInstance().getUser().getId(), AppHolder.getInstance().getLevelType());
            showProgress(true);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);

        // Each result is fetched from its request object only when its own code arrives, so the
        // two lists can fill in either order.
        if (requestCode == 0) {
            writeList = writeListHttp.getWriteList();
            writeAdapter.notifyDataSetChanged();
        }

        if (requestCode == 1) {
            translateList = translateListHttp.getTranslateList();
            translateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("写作翻译");
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvWrite.setOnClickListener(this);
        tvTranslate.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        if (v == tvWrite) {
            // The header's selected state tracks whether its list is visible; each tap flips both
            // together.
            if (tvWrite.isSelected()) {
                tvWrite.setSelected(false);
                lvWrite.setVisibility(View.GONE);
            } else {
                tvWrite.setSelected(true);
                lvWrite.setVisibility(View.VISIBLE);
            }
        }
        if (v == tvTranslate) {
            if (tvTranslate.isSelected()) {
                tvTranslate.setSelected(false);
                lvTranslate.setVisibility(View.GONE);
            } else {
                tvTranslate.setSelected(true);
                lvTranslate.setVisibility(View.VISIBLE);
            }
        }
    }

    private class WriteAdapter extends BaseAdapter {

        //每10篇为一组
        @Override
        public int getCount() {
            // Rows are groups of ten rounded up: 25 entries give 3 rows, 30 give 3, and a null or
            // empty list gives 0.
            return writeList != null && 0 != writeList.size() ?
                    (writeList.size() % 10 == 0 ? writeList.size() / 10 : writeList.size() / 10 + 1) : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the row index as text rather than an entry.
            return "" + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WriteViewHolder holder = null;
            // A new row view gets its holder stored in the tag; recycled views reuse it, so
            // findViewById runs once per view.
            if (null == convertView) {
                holder = new WriteViewHolder();
                convertView = View.inflate(WriteAndTranslateListActivity.this, R.layout.item_expand_child_view, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (WriteViewHolder) convertView.getTag();
            }

            Write item = writeList.get(position);
            holder.title.setText(position + 1 + "");
            // Row index 1 is labelled "2" with range "11-20"; the range is always ten wide.
            holder.time.setText((position * 10 + 1) + "-" + (position * 10 + 10));
            holder.price.setText("");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    Intent intent = new Intent(WriteAndTranslateListActivity.this, WriteActivity.class);
                    // The list is passed as a Serializable extra, which needs the ArrayList cast;
                    // a list of another List type would fail here.
                    intent.putExtra("writeList", (ArrayList<Write>) writeList);
                    // Opens at the first entry of the group: row index 2 starts WriteActivity at
                    // index 20.
                    intent.putExtra("position", position * 10);
                    startActivity(intent);

                }
            });
            return convertView;
        }

        class WriteViewHolder {
            TextView title;
            TextView time;
            TextView price;
        }

    }

    private class TranslateAdapter extends BaseAdapter {

        //每10篇为一组
        @Override
        public int getCount() {
            // Uses the same rounding into groups of ten as the writing list.
            return translateList != null && 0 != translateList.size() ?
                    (translateList.size() % 10 == 0 ? translateList.size() / 10 : translateList.size() / 10 + 1) : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the entry at the row index itself, not the group's first entry.
            return translateList != null && 0 != translateList.size() ?
                    translateList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TranslateViewHolder holder = null;
            if (null == convertView) {
                holder = new TranslateViewHolder();
                convertView = View.inflate(WriteAndTranslateListActivity.this, R.layout.item_expand_child_view, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (TranslateViewHolder) convertView.getTag();
            }

            Translate item = translateList.get(position);
            holder.title.setText(position + 1 + "");
            // Labels follow the writing list: row index 0 shows "1" and "1-10".
            holder.time.setText((position * 10 + 1) + "-" + (position * 10 + 10));
            holder.price.setText("");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    Intent intent = new Intent(WriteAndTranslateListActivity.this, TranslateActivity.class);
                    intent.putExtra("translateList", (ArrayList<Translate>) translateList);
                    // Row index 3 opens TranslateActivity at index 30, the first entry of that
                    // group.
                    intent.putExtra("position", position * 10);
                    startActivity(intent);

                }
            });
            return convertView;
        }

        class TranslateViewHolder {
            TextView title;
            TextView time;
            TextView price;
        }

    }
}
