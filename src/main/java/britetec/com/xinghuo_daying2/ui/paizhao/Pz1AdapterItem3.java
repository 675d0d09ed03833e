/*
 * Binds one grid cell per ImgFile: an item with id -1 becomes the "add picture" cell, and any
 * other item shows its image loaded by Glide from its URL. spanCount limits how many real images
 * may sit beside the add cell before it hides. Taps are not handled here; three child views are
 * registered so that the adapter's child-click listener receives them.
 */
package britetec.com.xinghuo_daying2.ui.paizhao;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.ImgFile;

import britetec.com.xinghuo_daying2.R;

public class Pz1AdapterItem3 extends BaseQuickAdapter<ImgFile, BaseViewHolder> {
    public Pz1AdapterItem3() {
        super(R.layout.activity_zp1_item1);
    }

    /**
     * Defaults to 2. The add cell stays visible only while the list size, placeholder included, is
     * at most this value.
     */
    int spanCount = 2;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount=spanCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImgFile item) {
        FrameLayout fl_img = holder.itemView.findViewById(R.id.fl_img_1);//图片
        LinearLayout lladd = holder.itemView.findViewById(R.id.lladd132);//添加图片的布局
        ImageView im = holder.itemView.findViewById(R.id.iv_img_1);//图片
        ImageView clear = holder.itemView.findViewById(R.id.clear_1);//清除图片的控件
        // An id of -1 marks the placeholder entry, not a real picture.
        if (item.getId()==-1) {
            // Example with spanCount 2: [image, placeholder] has size 2, so the add layout stays
            // visible; [image, image, placeholder] has size 3, so it is hidden.
            if (getData().size()>getSpanCount()){
                lladd.setVisibility(View.GONE);
            }else{
                lladd.setVisibility(View.VISIBLE);
            }
            fl_img.setVisibility(View.GONE);
        }else{
            lladd.setVisibility(View.GONE);
            fl_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getUrl()).into(im);
        }
        // These only register the ids, so that taps reach whatever item-child click listener is
        // set on the adapter.
        holder.addOnClickListener(R.id.iv_img_1);//1.显示图
        holder.addOnClickListener(R.id.clear_1);//1.删除
        holder.addOnClickListener(R.id.lladd132);//添加上传
    }
}
