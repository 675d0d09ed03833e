/*
 * Builds a list of subfolders from a download folder on external storage, chosen by the current
 * level type, keeping only those that have a matching database record, and shows each one's name
 * and size. The user can delete folders one at a time through a confirm dialog, or in bulk after
 * ticking checkboxes or using select-all. Selection lives only in each Item's checked flag inside
 * dirList: the row checkboxes and the select-all and cancel handlers write it, and the adapter,
 * bulk delete and setNumber read it. The header's right text ("编辑"/"取消") and the select-all label
 * ("全选"/"取消全选") act as the mode state, compared by their text.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Item;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.utils.FileEdit;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoUtils;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog1;
import britetec.com.xinghuo_daying.widget.SlideListView;

/*
 * 已下载录音列表的Activity
 * */
public class WordListen_downloadmangerActivity extends BaseActivity {
    /**
     * Scratch field that genDirList overwrites for each folder entry; getView uses its own local
     * item instead.
     */
    private Item item;
    private SlideListView word_lv;
    private ImageView Wd_guide;
    private TextView Word_tv_nocache, word_haveselect, word_allselect, select;
    private ImageView word_delete;
    private RelativeLayout word_Re;
    private File f;
    /**
     * Backing list for the adapter, holding only folders that have a database record; it is
     * rebuilt by genDirList and trimmed by bulk delete.
     */
    private List<Item> dirList = new ArrayList<Item>();
    private CacheListAdapter adapter = new CacheListAdapter();
    private File file;
    /**
     * Overwritten by every getView call, so it only holds the size of the last row that was bound.
     */
    private double size = 0;
    /**
     * Counter used only inside setNumber, which sets it back to zero after each use.
     */
    private int checkNum = 0;
    private ORMLiteDaoUtils ormLiteDaoUtils = new ORMLiteDaoUtils(this);
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_screen_listen_downloadmanger);
        word_lv = (SlideListView) findViewById(R.id.word_lv);
        Word_tv_nocache = (TextView) findViewById(R.id.Word_tv_nocache);
        word_haveselect = (TextView) findViewById(R.id.word_haveselect);
        word_delete = (ImageView) findViewById(R.id.word_delete);
        word_allselect = (TextView) findViewById(R.id.word_allselect);
        Wd_guide = (ImageView) findViewById(R.id.Wd_guide);
        word_Re = (RelativeLayout) findViewById(R.id.word_Re);
        word_allselect.setOnClickListener(this);
        createCacheDir();
        word_lv.setAdapter(adapter);
        word_lv.setDividerHeight(1);
        // Stored here and shown as the header title in onStart, which runs after onCreate.
        packageName = getIntent().getStringExtra("tvTitle");
        deleter();
        word_allselect.setText("全选");
    }

    /**
     * Installs the bulk-delete handler, which removes the folder and the first matching database
     * record for each ticked item, then leaves edit mode.
     */
    private void deleter() {
        word_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                List<Item> deleSelect = new ArrayList();
                boolean failed = false;
                for (int i = 0; i < dirList.size(); i++) {
                    if (dirList.get(i).getChecked()) {
                        deleSelect.add(dirList.get(i));
                    }
                }
                // With nothing ticked, it returns before the toast and the UI reset, so edit mode
                // stays open.
                if (deleSelect.size() == 0 || dirList.size() == 0) {
                    return;
                } else {
                    ORMLiteDaoUtils ormLiteDaoUtils1 = new ORMLiteDaoUtils(WordListen_downloadmangerActivity.this);
                    for (int p = 0; p < deleSelect.size(); p++) {
                        // When a folder can't be deleted, it is dropped from deleSelect and p is
                        // stepped back so the next element, now shifted into this index, is not
                        // skipped. For example, ticked [A,B,C] with B failing removes B at p=1,
                        // resets p to 0, and the loop then handles C at p=1; A and C are then
                        // removed from dirList.
                        if (!GetFileSizeUtil.deleteDir(deleSelect.get(p).getFile())) {
                            deleSelect.remove(p--);
                            failed = true;
                            continue;
                        }
                        // get(0) throws when the query returns no rows; that case is logged and
                        // the folder is still treated as deleted.
                        try {
                            ormLiteDaoUtils1.deleteWsld(ormLiteDaoUtils1.qryWsld(deleSelect.get(p).getFile().getName()).get(0));
                        } catch (Exception e) {
                            Log.e("tag", "数据库内容为空");
                        }
                    }
                }
                // Only the folders that were actually deleted leave the list; failed ones stay
                // visible and stay ticked.
                dirList.removeAll(deleSelect);
                // A single failure shows the failure toast, even when other folders were deleted.
                UiUtil.showShortToast(WordListen_downloadmangerActivity.this, failed ? "删除失败" : "清除缓存成功");
                word_Re.setVisibility(View.INVISIBLE);
                rightText.setText("编辑");
                word_haveselect.setVisibility(View.INVISIBLE);
                deleSelect.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void dataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Rebinding the rows on every resume recomputes each folder's size from disk in getView.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Level "01" and "02" map to two different subfolders. Any other value leaves file unchanged,
     * which is null on the first call, so genDirList then only clears the list.
     */
    private void createCacheDir() {
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2");
        }
        genDirList(file);
    }

    /**
     * 获取dir
     *
     * @param file
     */
    private void genDirList(File file) {
        // Clearing first lets createCacheDir be called again after a single delete without
        // duplicating rows.
        dirList.clear();
        if (file != null) {
            // A missing path or a plain file gives an empty list, so the "no cache" label is shown
            // below.
            if (!file.exists() || !file.isDirectory()) {
            } else {
                File[] dirs = file.listFiles();
                if (dirs != null && dirs.length > 0) {
                    for (int i = 0; i < dirs.length; i++) {
                        item = new Item();
                        item.setFile(dirs[i]);
                        // A folder is listed only if querying by its name returns at least one
                        // record; folders on disk without a record are hidden.
                        if (ormLiteDaoUtils.qryWsld(item.getFile().getName()) != null && ormLiteDaoUtils.qryWsld(item.getFile().getName()).size() > 0) {
                            dirList.add(item);
                        }
                    }
                }
            }
            if (dirList != null && dirList.size() > 0) {
                Word_tv_nocache.setVisibility(View.GONE);
            } else {
                Word_tv_nocache.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The guide image is shown on the first start only, because the flag is saved as true at
        // once.
        boolean isShowNotice = SharedPrefsUtil.getValue(this, "cache_hint_word_screen", false);
        if (isShowNotice) {
            Wd_guide.setVisibility(View.GONE);
        } else {
            Wd_guide.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putValue(this, "cache_hint_word_screen", true);
        }
        Wd_guide.setOnClickListener(this);
        setHeadTitle(packageName);
        setRightText("编辑");
        rightText.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // "编辑" opens the edit bar. "取消" closes it and unticks every item, so no selection survives
        // leaving edit mode.
        if (v == rightText) {
            if (TextUtils.equals("编辑", rightText.getText().toString())) {
                word_Re.setVisibility(View.VISIBLE);
                rightText.setText("取消");
            } else if (TextUtils.equals("取消", rightText.getText().toString())) {
                rightText.setText("编辑");
                word_Re.setVisibility(View.INVISIBLE);
                for (int i = 0; i < dirList.size(); i++) {
                    if (dirList.get(i).getChecked()) {
                        dirList.get(i).setChecked(false);
                    }
                }
                dataChanged();
            }
        }
        if (v == Wd_guide) {
            Wd_guide.setVisibility(View.GONE);
        }
        // Select-all ticks every item and shows the count label. The second press unticks all of
        // them but leaves the label visible, so it then reads zero.
        if (v == word_allselect) {
            if (TextUtils.equals("全选", word_allselect.getText().toString())) {
                word_allselect.setText("取消全选");
                word_haveselect.setVisibility(View.VISIBLE);
                for (int i = 0; i < dirList.size(); i++) {
                    dirList.get(i).setChecked(true);
                }
                dataChanged();
            } else if (TextUtils.equals("取消全选", word_allselect.getText().toString())) {
                word_allselect.setText("全选");
                for (int i = 0; i < dirList.size(); i++) {
                    if (dirList.get(i).getChecked()) {
                        dirList.get(i).setChecked(false);
                    }
                }
                dataChanged();
            }
            setNumber();
        }
    }

    /**
     * Counts ticked items on each call rather than keeping a running total; for example, 3 of 5
     * ticked shows "已选择3项".
     */
    private void setNumber() {
        for (int i = 0; i < dirList.size(); i++) {
            if (dirList.get(i).getChecked()) {
                checkNum = checkNum + 1;
            }
        }
        word_haveselect.setText("已选择" + checkNum + "项");
        checkNum = 0;
    }


    private int currentPosition;
    private int position;
    private CacheListAdapter.CacheBiewHolder holder1;

    public class CacheListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dirList == null ? 0 : dirList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item, so rows must be read from dirList by position, as getView does.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class CacheBiewHolder {
            TextView tv_cache_name;
            TextView tv_delete;
            CheckBox ch_delete;
            TextView file_size;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CacheBiewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(WordListen_downloadmangerActivity.this, R.layout.commonlayout, null);
                holder = new CacheBiewHolder();
                holder.tv_cache_name = (TextView) convertView.findViewById(R.id.tv_cache_name);
                holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.ch_delete = (CheckBox) convertView.findViewById(R.id.ch_delete);
                holder.file_size = (TextView) convertView.findViewById(R.id.file_size);
                convertView.setTag(holder);
            } else {
                holder = (CacheBiewHolder) convertView.getTag();
            }
            final Item item = dirList.get(position);

            // The old listener is removed before setChecked so that binding a recycled row doesn't
            // fire the previous row's listener, which would change that item's flag and switch the
            // UI into edit mode.
            holder.ch_delete.setOnCheckedChangeListener(null);
            holder.ch_delete.setChecked(item.getChecked());

            item.setChecked(holder.ch_delete.isChecked());

            // Folder size is computed from disk on every bind, then rounded half-up to two
            // decimals with "MB" appended, so 12.3456 is shown as "12.35MB".
            size = FileEdit.getSize(item.getFile());
            BigDecimal bigDecimal = new BigDecimal(size);
            double sizeMb = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.file_size.setText(sizeMb + "MB");
            holder.tv_cache_name.setText(item.getFile().getName());
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CustomAlertDialog1 alertDialog = new CustomAlertDialog1(WordListen_downloadmangerActivity.this) {
                        @Override
                        public void onDialogConfirmClick() {
                            // The database record is removed before the folder, so it is gone even
                            // when the folder deletion then fails.
                            currentPosition = position;
                            ORMLiteDaoUtils ormLiteDaoUtils1 = new ORMLiteDaoUtils(WordListen_downloadmangerActivity.this);
                            try {
                                ormLiteDaoUtils1.deleteWsld(ormLiteDaoUtils1.qryWsld(item.getFile().getName()).get(0));
                            } catch (Exception e) {
                                Log.e("tag", "数据库内容为空");
                            }
                            if (GetFileSizeUtil.deleteDir(item.getFile())) {
                                UiUtil.showShortToast(WordListen_downloadmangerActivity.this, "删除成功");
                                // On success the list is rebuilt from disk and the database
                                // instead of removing the single row, which also updates the "no
                                // cache" label.
                                createCacheDir();
                                CacheListAdapter.this.notifyDataSetChanged();
                                word_lv.backUp();
                            } else {
                                UiUtil.showShortToast(WordListen_downloadmangerActivity.this, "删除失败");
                            }

                            // The dialog closes on both outcomes.
                            dismiss();
                        }

                        @Override
                        public void onDialogCancelClick() {
                            dismiss();
                        }
                    };
                    alertDialog.setMessage("是否删除该缓存?");
                    alertDialog.show();
                }
            });

            holder.ch_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Ticking any box enters edit mode. Unticking only clears the flag, so the
                    // mode stays open until "取消" is pressed.
                    if (isChecked) {
                        item.setChecked(true);
                        rightText.setText("取消");
                        word_Re.setVisibility(View.VISIBLE);
                    } else {
                        item.setChecked(false);
                    }
                    setNumber();
                }
            });

            return convertView;
        }

    }


}
