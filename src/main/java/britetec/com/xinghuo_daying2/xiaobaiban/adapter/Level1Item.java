package britetec.com.xinghuo_daying2.xiaobaiban.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.oldapi.bean.ResourceListBean;

/**
 * A resource row of the course trees (type 1), the leaf under a Level0Item; endFlag marks the
 * last row of its catalogue.
 */
public class Level1Item implements MultiItemEntity {
    public ResourceListBean data;
    public boolean endFlag;

    public Level1Item(ResourceListBean data) {
        this.data = data;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
