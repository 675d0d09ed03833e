/*
 * Lists the cached download folders for one tab of the parent MyWrongChche screen, lets the user
 * tick and delete them, and opens a viewer when a row is tapped. createCacheDir picks the storage
 * folder from the tab number (0, 1 or 22) and the level type "01" or "02". genDirList then keeps
 * only the subfolders whose name matches a record in that tab's ORMLite helper. dirList backs the
 * adapter, while listCache holds the same names in the same order so click handlers can find a row
 * by index. Every change to the ticked set goes through dataChanged, which redraws the list and
 * reports the ticked count to the parent activity.
 */
package britetec.com.xinghuo_daying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ElectronicExamPaperActivity;
import britetec.com.xinghuo_daying.activity.MyWrongChche;
import britetec.com.xinghuo_daying.activity.NewTypeCacheActivity;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.Item;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.utils.FileEdit;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewExercisesUtils;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoUtils;

public class MusicCacheFragment extends BaseFragment {
    private ListView lvMusicCache;
    private File file;
    private Item item;
    /**
     * Rows shown by the adapter. genDirList rebuilds it from disk, so it holds only entries that
     * have a matching database record for the current tab.
     */
    private List<Item> dirList = new ArrayList<Item>();
    private CacheListAdapter adapter = new CacheListAdapter();
    /**
     * Tab number that selects the folder, the database helper and the click target. Any value
     * other than 0, 1 or 22 makes createCacheDir do nothing, so the list stays empty.
     */
    private int position;
    /**
     * Scratch value for the row being bound in getView; after a redraw it holds the size of the
     * last row bound.
     */
    private double size = 0;
    private MyWrongChche parentActivity;
    /**
     * Folder names in dirList order. Click handlers index it with the row position, so it has to
     * be rebuilt or trimmed whenever dirList changes.
     */
    private ArrayList<String> listCache = new ArrayList<>();
    private int currentPosition;
    /**
     * One database helper per tab: utils3 serves tab 0, utils2 serves tab 22 and utils1 serves tab
     * 1. Each is used both to filter folders and to delete records.
     */
    private ORMLiteDaoUtils utils1 = new ORMLiteDaoUtils(getActivity());
    private ORMLiteDaoNewTypeUtils utils2 = new ORMLiteDaoNewTypeUtils(getActivity());
    private ORMLiteDaoNewExercisesUtils utils3 = new ORMLiteDaoNewExercisesUtils(getActivity());
    private TextView tv_no_cache;


    /**
     * The tab number is kept in a field and in the arguments, so a fragment the system rebuilds
     * with the no-argument constructor gets the same tab back.
     */
    public static MusicCacheFragment newInstance(int position) {
        MusicCacheFragment fragment = new MusicCacheFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_cache, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvMusicCache = (ListView) view.findViewById(R.id.lvMusicCache);
        tv_no_cache = (TextView) view.findViewById(R.id.tv_no_cache);
        // The host activity must be a MyWrongChche, or the cast throws; dataChanged and the
        // checkbox listener both call back into it.
        parentActivity = (MyWrongChche) getActivity();
        if (getArguments() != null) {
            // The current field value is the fallback when the key is absent.
            position = getArguments().getInt("position", position);
        }
        // Must run before the loop below, which copies dirList names into listCache. The click
        // listeners it installs read listCache only at tap time, so they see the filled list.
        createCacheDir();
        lvMusicCache.setAdapter(adapter);
        lvMusicCache.setDividerHeight(1);

        for(int i = 0;i<dirList.size();i++){
            listCache.add(dirList.get(i).getFile().getName());
        }
    }

    private void createCacheDir() {
        // Each branch does the same three steps for one tab: choose a folder by level type, fill
        // dirList from it, and install a click handler. If the level type is neither "01" nor
        // "02", file stays null and genDirList leaves the list empty without touching the
        // empty-state text.
        if (position == 0) {
            //真题试听
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam1");
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam2");
            }
            genDirList(file, position);
            lvMusicCache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ElectronicExamPaperActivity.class);
                    intent.putExtra("from", "cache");
                    // Looks up the records keyed by the tapped folder's name in the tab-0 helper
                    // and passes the first one's id, name and image url. get(0) needs at least one
                    // match, which genDirList checked when it added the row.
                    intent.putExtra("paperId", utils3.qryWsld(listCache.get(position)).get(0).getId());
                    intent.putExtra("paperName", utils3.qryWsld(listCache.get(position)).get(0).getName());
                    intent.putExtra("imageView", utils3.qryWsld(listCache.get(position)).get(0).getImUrl());
                    startActivity(intent);
                }
            });
        } else if (position == 22) {
            //新题型听力
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1");
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2");
            }
            genDirList(file, position);
            lvMusicCache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), NewTypeCacheActivity.class);
                    intent.putExtra("paperName", listCache.get(position));
                    startActivity(intent);
                }
            });
        } else if (position == 1) {
            //字幕听力
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1");
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2");
            }
            genDirList(file, position);
            lvMusicCache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ScanListenDetailActivity.class);
                    intent.putExtra("from", "cache");
                    // The receiver gets the whole cached name list plus the index of the tapped
                    // entry.
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("listCache", listCache);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Wraps every entry of file, folder or plain file, in an Item and keeps it only if the tab's
     * helper returns a non-empty result for its name. For example, with entries A and B where only
     * A has a record, dirList ends as [A]. listFiles gives no guaranteed order, so row order
     * follows whatever the file system returns.
     */
    private void genDirList(File file, int position) {
        dirList.clear();
        if (file != null) {
            if (file.exists() && file.isDirectory()) {
                File[] dirs = file.listFiles();
                if (dirs != null) {
                    if (dirs.length > 0) {
                        for (int i = 0; i < dirs.length; i++) {
                            // item is a field reused as a loop temporary; each pass assigns a
                            // fresh Item, so earlier rows are not overwritten.
                            item = new Item();
                            item.setFile(dirs[i]);
                            //真题试听
                            if (position == 0) {
                                if (utils3.qryWsld(item.getFile().getName()) != null && utils3.qryWsld(item.getFile().getName()).size() > 0) {
                                    dirList.add(item);
                                }
                            } else if (position == 22) {
                                if (utils2.qryWsld(item.getFile().getName()) != null && utils2.qryWsld(item.getFile().getName()).size() > 0) {
                                    dirList.add(item);
                                }
                            } else if (position == 1) {
                                if (utils1.qryWsld(item.getFile().getName()) != null && utils1.qryWsld(item.getFile().getName()).size() > 0) {
                                    dirList.add(item);
                                }
                            }
                        }
                    }
                }
            }
            // This visibility update only runs when file is non-null. A missing or unreadable
            // directory leaves dirList empty and shows the empty-state text.
            if (dirList != null && dirList.size() > 0) {
                tv_no_cache.setVisibility(View.GONE);
            } else {
                tv_no_cache.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ticks or unticks every listed row, then refreshes the view and the parent's count.
     */
    public void setCheck(boolean flag) {
        for (int i = 0; i < dirList.size(); i++) {
            dirList.get(i).setChecked(flag);
        }
        dataChanged();
    }

    /**
     * Recounts ticked rows from dirList instead of tracking increments, so the value passed to
     * parentActivity.setNumber is always the current total; for example, 2 ticked out of 5 reports
     * 2.
     */
    private void dataChanged() {
        adapter.notifyDataSetChanged();
        int number = 0;
        for (int i = 0; i < dirList.size(); i++) {
            if (dirList.get(i).getChecked()) {
                number++;
            }
        }
        parentActivity.setNumber(number);
    }

    /**
     * Ticked rows are collected first so dirList is not changed while it is being scanned. Nothing
     * happens when no row is ticked.
     */
    public void deleteData() {
        List<Item> deleSelect = new ArrayList<Item>();
        for (int i = 0; i < dirList.size(); i++) {
            if (dirList.get(i).getChecked()) {
                deleSelect.add(dirList.get(i));
            }
        }
        if (deleSelect.size() == 0 || dirList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < deleSelect.size(); i++) {

                // For each row the folder tree is deleted first, then the database record found by
                // the folder name. The name can still be read from the Item's File after the
                // folder is gone.
                GetFileSizeUtil.deleteDir(deleSelect.get(i).getFile());
                deleteDataBase(deleSelect.get(i).getFile().getName());
                // keep the click lookup list in step with the shown items
                listCache.remove(deleSelect.get(i).getFile().getName());
            }
            dirList.removeAll(deleSelect);
            UiUtil.showShortToast(getActivity(), "清除缓存成功");

            deleSelect.clear();
            // Recounts the rows that are left, none of which were ticked, and redraws the list.
            dataChanged();
            tv_no_cache.setVisibility(dirList.size() > 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 删除数据库数据
     *
     * @param name
     */
    private void deleteDataBase(String name) {
        // Deletes the first record matching name from the current tab's helper. qryWsld must
        // return at least one entry, which holds for names that passed genDirList's filter.
        if (position == 0) {
            utils3.deleteWsld(utils3.qryWsld(name).get(0));
        } else if (position == 22) {
            utils2.deleteWsld(utils2.qryWsld(name).get(0));
        } else if (position == 1) {
            utils1.deleteWsld(utils1.qryWsld(name).get(0));
        }
    }

    /**
     * Redraws rows from the current dirList without rescanning the folder. Files changed on disk
     * only appear after createCacheDir runs again.
     */
    public void update() {
        adapter.notifyDataSetChanged();
    }

    private class CacheListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dirList == null ? 0 : dirList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; rows are read straight from dirList by index instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CacheBiewHolder vh = null;
            // Rows are recycled: a new view gets a holder stored as its tag, and a reused view
            // returns its existing holder.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.paperchche, null);
                vh = new CacheBiewHolder();
                vh.tv_cache_name = (TextView) convertView.findViewById(R.id.my_name);
                vh.ch_delete = (CheckBox) convertView.findViewById(R.id.my_delete1);
                vh.file_size = (TextView) convertView.findViewById(R.id.my_size);
                convertView.setTag(vh);
            } else {
                vh = (CacheBiewHolder) convertView.getTag();
            }
            final Item item = dirList.get(position);
            // The old listener is removed and the new one attached only after the state is set
            // here, so binding a row triggers no listener.
            vh.ch_delete.setOnCheckedChangeListener(null);
            vh.ch_delete.setChecked(item.getChecked());
            item.setChecked(vh.ch_delete.isChecked());
            // Size is read from disk again every time a row is bound, for example each time it
            // scrolls into view.
            size = FileEdit.getSize(item.getFile());
            // Rounded half-up to two places, then formatted with at least one integer digit and
            // exactly two decimals. For example, 3.14159 becomes 3.14 and shows as "3.14MB", and
            // 0.5 shows as "0.50MB".
            BigDecimal b = new BigDecimal(size);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            DecimalFormat df1 = new DecimalFormat("#0.00");

            String sizes = df1.format(f1);
            vh.file_size.setText(sizes + "MB");
            vh.tv_cache_name.setText(item.getFile().getName());


            vh.ch_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking first calls the parent's allselectchuxiuan and then marks the row;
                    // unticking only clears the mark. item is the row captured at bind time, so a
                    // recycled view's new listener always refers to its new row.
                    if (isChecked) {
                        parentActivity.allselectchuxiuan();
                        item.setChecked(true);

                    } else {
                        item.setChecked(false);
                    }
                    dataChanged();
                }
            });
            return convertView;
        }

        class CacheBiewHolder {
            TextView tv_cache_name;
            TextView file_size;
            CheckBox ch_delete;
            TextView tv_delete;
        }
    }
}
