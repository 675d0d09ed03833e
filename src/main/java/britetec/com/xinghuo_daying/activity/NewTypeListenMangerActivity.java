/*
 * Lists the cached listening folders for the current level and lets the user delete them one at a
 * time or in a batch. genDirList scans the level's download folder and keeps only entries whose
 * folder name matches a database record. The resulting Item list is shared by the adapter,
 * select-all, batch delete and the selection counter through each Item's checked flag. The texts
 * of rightText and allselect serve as the mode state and are switched in onClick and the checkbox
 * listener. Every deletion removes both the folder and the database record found by the folder's
 * name.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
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
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.utils.FileEdit;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog1;
import britetec.com.xinghuo_daying.widget.SlideListView;

public class NewTypeListenMangerActivity extends BaseActivity {


    private TextView nocache;
    private SlideListView listen_lv;
    private TextView haveselect;
    private ImageView im_delete;
    private TextView allselect;
    private ImageView Word_guide;
    private RelativeLayout Ne_Re;

    /**
     * Scratch variable reused for each entry while genDirList builds the list.
     */
    private Item item;
    /**
     * The checked flag of each Item is the only record of the selection, and setNumber and both
     * delete paths read it from here.
     */
    private List<Item> dirList = new ArrayList<>();
    private File file;
    private CacheAdapter adapter = new CacheAdapter();
    private double size = 0;
    private int currentPosition;
    /**
     * Reset to 0 at the end of every setNumber call, so each count starts fresh.
     */
    private int checkNum=0;
    private ORMLiteDaoNewTypeUtils ORMUtils = new ORMLiteDaoNewTypeUtils(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_type_listen_manger);
        nocache = (TextView) findViewById(R.id.nocache);
        listen_lv = (SlideListView) findViewById(R.id.listen_lv);
        haveselect = (TextView) findViewById(R.id.haveselect);
        im_delete = (ImageView) findViewById(R.id.im_delete);
        allselect = (TextView) findViewById(R.id.allselect);
        Word_guide = (ImageView) findViewById(R.id.Word_guide);
        Ne_Re = (RelativeLayout) findViewById(R.id.Ne_Re);
        allselect.setOnClickListener(this);
        // The list is filled before the adapter is attached, so the first getCount already sees
        // the scanned folders.
        createCacheDir();
        listen_lv.setAdapter(adapter);
        deleter();
        allselect.setText("全选");
    }

    @Override
    public void onResume() {
        // Refreshing re-runs getView, which recalculates each folder's size after returning to
        // this screen.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    private void deleter() {
        im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checked items are collected first so that dirList is not modified while it is
                // being scanned.
                List<Item> deleSelect=new ArrayList<>();
                for(int i=0;i<dirList.size();i++){
                    if(dirList.get(i).getChecked()){
                        deleSelect.add(dirList.get(i));
                    }
                }
                // With nothing checked, the click does nothing and the edit panel stays open.
                if(deleSelect.size()==0){
                    return;
                }
                if(dirList.size()==0){
                    return;
                }

                ORMLiteDaoNewTypeUtils utils = new ORMLiteDaoNewTypeUtils(NewTypeListenMangerActivity.this);
                //批量删除:先删除文件夹,再删除数据库记录
                for(int i=0;i<deleSelect.size();i++){
                    // Each folder is deleted before its database record is looked up by folder
                    // name. A failed lookup, such as an empty result at get(0), is caught and
                    // printed, so the remaining items are still processed.
                    GetFileSizeUtil.deleteDir(deleSelect.get(i).getFile());
                    try {
                        utils.deleteWsld(utils
                                .qryWsld(deleSelect.get(i).getFile().getName()).get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the collected items are removed from the list in memory. The folder is not
                // scanned again.
                dirList.removeAll(deleSelect);
                UiUtil.showShortToast(NewTypeListenMangerActivity.this, "清除缓存成功");
                Ne_Re.setVisibility(View.INVISIBLE);
                deleSelect.clear();
                adapter.notifyDataSetChanged();
            }
        });

    }
    private void dataChanged(){
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // The visible text is the state here. "编辑" opens the edit panel, and "取消" closes it and
        // clears every check.
        if(v==rightText){
            if(TextUtils.equals("编辑",rightText.getText().toString())){
                Ne_Re.setVisibility(View.VISIBLE);
                rightText.setText("取消");

            }else if(TextUtils.equals("取消",rightText.getText().toString())){
                Ne_Re.setVisibility(View.INVISIBLE);
                rightText.setText("编辑");
                for(int i=0;i<dirList.size();i++){
                    if(dirList.get(i).getChecked()){
                        dirList.get(i).setChecked(false);
                    }
                }
                dataChanged();
            }
        }
        if(v==Word_guide){
            Word_guide.setVisibility(View.GONE);
        }

        // allselect's text switches between select-all and deselect-all. Deselecting also zeroes
        // checkNum, but setNumber below recounts from the flags in either case.
        if(v==allselect){
            if(TextUtils.equals("全选",allselect.getText().toString())){
                allselect.setText("取消全选");
                haveselect.setVisibility(View.VISIBLE);
                for(int i=0;i<dirList.size();i++){
                    dirList.get(i).setChecked(true);
                }
                dataChanged();
            }else if(TextUtils.equals("取消全选",allselect.getText().toString())){
                allselect.setText("全选");
                for(int i=0;i<dirList.size();i++){
                    if(dirList.get(i).getChecked()){
                        dirList.get(i).setChecked(false);
                        checkNum=0;
                    }
                }
                dataChanged();
            }
            setNumber();

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置导航遮罩层
        boolean isShowNotice =
                SharedPrefsUtil.getValue(this, "cache_hint_new_type", false);
        if (isShowNotice) {
            Word_guide.setVisibility(View.GONE);
        } else {
            Word_guide.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putValue(this, "cache_hint_new_type", true);
        }
        Word_guide.setOnClickListener(this);
        // Only levels "01" and "02" set a title. Any other level keeps the existing header.
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            setHeadTitle("CET-4新题型听力");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            setHeadTitle("CET-6新题型听力");
        }

        // Every start returns the header button to "编辑", even if edit mode was open.
        setRightText("编辑");
        rightText.setOnClickListener(this);
    }

    /**
     * Picks the download folder for level "01" or "02". For any other level, file keeps its
     * previous value, which is null on the first call, so genDirList skips the scan.
     */
    private void createCacheDir() {
        if (AppHolder.getInstance().getLevelType().equals("01")){
            file = new File(Environment.getExternalStorageDirectory()+"/"
                    + "spark_download"+"/spark_new_listen1");
        }else if (AppHolder.getInstance().getLevelType().equals("02")){
            file = new File(Environment.getExternalStorageDirectory()+"/"
                    + "spark_download"+"/spark_new_listen2");
        }
        genDirList(file);
    }


    /**
     * Clears the list, then wraps each entry of the folder in a new Item. An entry is kept only
     * when qryWsld finds at least one record for its name. The no-cache text is shown when nothing
     * is kept. When file is null, the list is emptied and the text is left as it was.
     */
    private void genDirList(File file) {
        dirList.clear();
        if (file != null) {
            if (file.exists() && file.isDirectory()) {
                File[] dirs = file.listFiles();
                if (dirs != null && dirs.length > 0) {
                    for (int i = 0; i < dirs.length; i++) {
                        item = new Item();
                        item.setFile(dirs[i]);
                        if (ORMUtils.qryWsld(item.getFile().getName()) != null
                                && ORMUtils.qryWsld(item.getFile().getName()).size() > 0) {
                            dirList.add(item);
                        }
                    }

                }
            }

            if (dirList != null && dirList.size() > 0) {
                nocache.setVisibility(View.GONE);
            } else {
                nocache.setVisibility(View.VISIBLE);
            }
        }
    }

    class CacheBiewHolder {
        TextView tv_cache_name;
        TextView tv_delete;
        CheckBox ch_delete;
        TextView file_size;
    }


    public class CacheAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check guards getCount, but the list is created at construction and never
            // replaced.
            return dirList == null ? 0 : dirList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CacheBiewHolder holder = new CacheBiewHolder();
            if (convertView == null) {
                convertView = View.inflate(NewTypeListenMangerActivity.this, R.layout.commonlayout, null);
                holder = new CacheBiewHolder();
                holder.tv_cache_name = (TextView) convertView
                        .findViewById(R.id.tv_cache_name);
                holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.ch_delete = (CheckBox) convertView.findViewById(R.id.ch_delete);
                holder.file_size = (TextView) convertView.findViewById(R.id.file_size);
                convertView.setTag(holder);
            } else {
                holder = (CacheBiewHolder) convertView.getTag();
            }

            final Item item = dirList.get(position);
            // The old listener is detached before setChecked, because a recycled row still carries
            // the listener of the item it showed before. That listener would otherwise overwrite
            // that other item's flag.
            holder.ch_delete.setOnCheckedChangeListener(null);
            holder.ch_delete.setChecked(item.getChecked());
            item.setChecked(holder.ch_delete.isChecked());
            // BigDecimal rounds the size half-up to two decimals. For example, 3.14159 is shown as
            // "3.14MB".
            size = FileEdit.getSize(item.getFile());
            BigDecimal b = new BigDecimal(size);
            double file_Size = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.file_size.setText(file_Size + "MB");
            holder.tv_cache_name.setText(item.getFile().getName());
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // Asks for confirmation before deleting the folder of this row.
                    final CustomAlertDialog1 alertDialog = new CustomAlertDialog1(
                            NewTypeListenMangerActivity.this) {
                        @Override
                        public void onDialogConfirmClick() {
                            currentPosition = position;
                            ORMLiteDaoNewTypeUtils utils = new ORMLiteDaoNewTypeUtils(NewTypeListenMangerActivity.this);
                            try {
                                //删除数据库记录
                                utils.deleteWsld(utils.qryWsld(item.getFile().getName()).get(0));
                            } catch (Exception e) { }
                            boolean result = GetFileSizeUtil.deleteDir(item.getFile());
                            // After a successful delete, createCacheDir rebuilds dirList from disk
                            // with new Item objects, so any checkbox selections are dropped.
                            if (result) {
                                UiUtil.showShortToast(
                                        NewTypeListenMangerActivity.this, "删除成功");
                                createCacheDir();
                                adapter.notifyDataSetChanged();
                                listen_lv.backUp();
                            } else {
                                UiUtil.showShortToast(
                                        NewTypeListenMangerActivity.this, "删除失败");
                            }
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
            // Checking a box opens edit mode and shows "取消" on the header button. Unchecking only
            // clears the flag. Both then recount the selection.
            holder.ch_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    if (isChecked) {
                        Ne_Re.setVisibility(View.VISIBLE);
                        rightText.setText("取消");
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                    setNumber();
                }
            });
            return convertView;
        }
    }
    /**
     * Counts the checked items and shows the total. For example, 2 checked out of 5 gives "已选择2项".
     * The counter is then reset for the next call.
     */
    private void setNumber(){
        for(int i=0;i<dirList.size();i++){
            if(dirList.get(i).getChecked()){
                checkNum+=1;
            }
        }
        haveselect.setText("已选择" + checkNum + "项");
        checkNum=0;
    }
}
