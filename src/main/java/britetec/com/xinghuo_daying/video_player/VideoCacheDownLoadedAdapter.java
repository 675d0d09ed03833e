/*
 * Shows cached video entries as list rows with a name and a checkbox, and keeps each row's checked
 * state in a map keyed by adapter position. The map starts with false for each initial item.
 * setSelectItem toggles an entry, the checkbox listener writes to it, and convert reads it back so
 * reused views show the right state. setShowBox sets visibility only for rows bound afterwards,
 * and callers read selections through getMap.
 */
package britetec.com.xinghuo_daying.video_player;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.entity.MyVideoCacheEntity;

/**
 * 已缓存
 */

public class VideoCacheDownLoadedAdapter extends BaseQuickAdapter<MyVideoCacheEntity, BaseViewHolder> {

    private boolean isShowCb = false;
    /**
     * Keys are positions, not items, so an entry belongs to whatever item sits at that position;
     * getMap returns this same map, not a copy.
     */
    private Map<Integer, Boolean> cbMap = new HashMap<>();

    public VideoCacheDownLoadedAdapter(int layoutResId, List<MyVideoCacheEntity> data) {
        super(layoutResId, data);
        initMap();
    }

    private void initMap() {
        for (int i = 0; i < mData.size(); i++) {
            //把复选框的状态都设置为未选择
            cbMap.put(i ,false);
        }
    }

    public void setShowBox(boolean isShowCb) {
        this.isShowCb = isShowCb;
    }

    /**
     * 设置选中的条目
     *
     * @param position 条目的位置
     */
    public void setSelectItem(int position) {
        //切换该位置的复选框状态
        if (cbMap.get(position) == true) {   //如果为选中，则设置为没选中
            cbMap.put(position, false);
        } else {     //如果为没选中，则设置为选中
            cbMap.put(position, true);
        }
        //刷新该条目
        notifyItemChanged(position);
    }

    public Map<Integer,Boolean> getMap(){
        return cbMap;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyVideoCacheEntity item) {
        int position = baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.tv_videoCache_downloaded, item.getName());
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_videoCache_downloaded);
        if (isShowCb) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox's space, so the row layout does not shift when the
            // boxes are shown or hidden.
            checkBox.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced before setChecked below, so setChecked on a recycled view
        // records into this row's position, not the position the view last showed.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                //记录该位置的checkbox状态
                cbMap.put(position, b);
            }
        });
        //从集合中取出item的状态
        if (cbMap.get(position) == null) {
            // Positions with no entry, such as items added after construction, default to
            // unchecked.
            cbMap.put(position,false);
        }
        checkBox.setChecked(cbMap.get(position));
    }
}
