/*
 * Binds one level cell of the nested five-per-row grid built by Dt1Adapter.set_which. The stage id
 * copied into each level picks the icon, end icon and accent text color. A level that is not
 * completed gets a shared icon and grey text instead, and id "0" cells are filler and hidden. From
 * the cell's position it sizes the cell for Flexbox and decides whether the divider llc3 shows. It
 * also registers llc1 for child clicks, which Dt1Adapter turns into an EventBus message.
 */
package britetec.com.xinghuo_daying2.ui.ditu1;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.PreparationMapLevel;
import com.google.android.flexbox.FlexboxLayoutManager;

import britetec.com.xinghuo_daying2.R;

public class Dt1AdapterItem1 extends BaseQuickAdapter<PreparationMapLevel,BaseViewHolder> {
    public  String level_1="1";
    public  String level_2="2";
    public  String level_3="3";
    public  String level_4="4";
    public  String level_5="5";
    /**
     * Cells per row. It must match the 5 that Dt1Adapter.set_which pads to, or the row-end checks
     * below fall on the wrong cells.
     */
    int spanCount = 5;

    public Dt1AdapterItem1() {
        super(R.layout.activity_ditu1_list1_item1_item1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PreparationMapLevel item) {

        disableClipOnParents(helper.itemView);

        ImageView ivc1 = helper.itemView.findViewById(R.id.ivc1);
        TextView tvc1 = helper.itemView.findViewById(R.id.tvc1);
        ImageView ivc2 = helper.itemView.findViewById(R.id.ivc2);

        LinearLayout llc = helper.itemView.findViewById(R.id.llc);
        LinearLayout llc1 = helper.itemView.findViewById(R.id.llc1);
        LinearLayout llc3 = helper.itemView.findViewById(R.id.llc3);


        // Only the completed flag changes the first icon and text color; the end icon depends on
        // the stage id alone.
        if (level_1.equals(item.getId())) {
            ivc1.setImageResource(item.getCompleted() ? R.mipmap.icon_dt11 : R.mipmap.icon_dt66);
            tvc1.setText(item.getCatalogName());
            //颜色变换
            tvc1.setTextColor(Color.parseColor(item.getCompleted() ? "#FF2774F3" : "#989898"));
            ivc2.setImageResource(R.mipmap.icon_dt12);
        }
        if (level_2.equals(item.getId())) {
            ivc1.setImageResource(item.getCompleted() ? R.mipmap.icon_dt51 : R.mipmap.icon_dt66);
            tvc1.setText(item.getCatalogName());
            //颜色变换
            tvc1.setTextColor(Color.parseColor(item.getCompleted() ? "#FF598F73" : "#989898"));
            ivc2.setImageResource(R.mipmap.icon_dt46);
        }
        if (level_3.equals(item.getId())) {
            ivc1.setImageResource(item.getCompleted() ? R.mipmap.icon_dt52 : R.mipmap.icon_dt66);
            tvc1.setText(item.getCatalogName());
            //颜色变换
            tvc1.setTextColor(Color.parseColor(item.getCompleted() ? "#FFBB7F25" : "#989898"));
            ivc2.setImageResource(R.mipmap.icon_dt47);
        }
        if (level_4.equals(item.getId())) {
            ivc1.setImageResource(item.getCompleted() ? R.mipmap.icon_dt53 : R.mipmap.icon_dt66);
            tvc1.setText(item.getCatalogName());
            //颜色变换
            tvc1.setTextColor(Color.parseColor(item.getCompleted() ? "#FF5952C4" : "#989898"));
            ivc2.setImageResource(R.mipmap.icon_dt48);
        }
        if (level_5.equals(item.getId())) {
            ivc1.setImageResource(item.getCompleted() ? R.mipmap.icon_dt54 : R.mipmap.icon_dt66);
            tvc1.setText(item.getCatalogName());
            //颜色变换
            tvc1.setTextColor(Color.parseColor(item.getCompleted() ? "#FF117FAA" : "#989898"));
            ivc2.setImageResource(R.mipmap.icon_dt49);
        }

        // Filler keeps its space with INVISIBLE rather than GONE, so the row still spans five
        // slots. The else branch restores visibility for holders reused from filler cells.
        if("0".equals(item.getId())){
            ivc1.setImageResource( R.mipmap.icon_dt54);
            tvc1.setText(item.getCatalogName());
            //颜色变换
            tvc1.setTextColor(Color.parseColor( "#FF117FAA"));
            ivc2.setImageResource(R.mipmap.icon_dt49);
            ivc1.setVisibility(View.INVISIBLE);
            tvc1.setVisibility(View.INVISIBLE);
            llc3.setVisibility(View.INVISIBLE);

        } else {
            ivc1.setVisibility(View.VISIBLE);
            tvc1.setVisibility(View.VISIBLE);
        }



        int layoutPosition = helper.getLayoutPosition();
        // Position modulo 5 equal to 4 marks the fifth cell of a row, for example positions 4 and
        // 9.
        boolean isLast4NotLast = ((layoutPosition % spanCount) == (spanCount - 1)) ; // 恰好最后一个
        boolean isLast = (helper.getLayoutPosition() == getItemCount()-1); // 整个列表的最后一项
        int lP = helper.getLayoutPosition()+1;
        // The bounds check runs first, so getItem is never called past the end. These flags feed
        // the divider chain below, tried in order: row end or list end gives GONE, a cell before
        // filler or a filler cell gives INVISIBLE, and any other cell shows it. Example with 7
        // levels plus 3 filler: position 6 sees filler next and gets INVISIBLE, and position 9 is
        // a row end and gets GONE.
        boolean isLast4NO = lP<getItemCount() && getItem(lP) != null && "0".equals(getItem(lP).getId()) ; // 下一项是占位数据

        // Row-end cells wrap their content with no grow and a basis of -1, meaning no percentage
        // basis. Other cells start at width 0, grow, and use a 20% basis, so four growing cells
        // and one wrapped cell share a line.
        if (isLast4NotLast) { // 并且是最后一列
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) llc.getLayoutParams();
            layoutParams.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFlexGrow(0f);
            layoutParams.setFlexBasisPercent(-1f);
            llc.setLayoutParams(layoutParams);
        } else {
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) llc.getLayoutParams();
            layoutParams.setWidth(0);
            layoutParams.setFlexGrow(1f);
            layoutParams.setFlexBasisPercent(0.2f);
            llc.setLayoutParams(layoutParams);
        }

        // 最后一列不显示分割线
        if (isLast4NotLast) llc3.setVisibility(View.GONE);
        // 其他列
        else if(isLast) llc3.setVisibility(View.GONE);
        else if (isLast4NO) llc3.setVisibility(View.INVISIBLE);
        else if ("0".equals(item.getId())) {
            llc3.setVisibility(View.INVISIBLE);
        }else {
            llc3.setVisibility(View.VISIBLE);
        }

        // Clicks on llc1 go to the listener that Dt1Adapter.set_which sets, and filler cells
        // register it too.
        helper.addOnClickListener(R.id.llc1);
    }


    /**
     * Walks from the item view up through each ancestor that is a View, turning off clipChildren
     * and clipToPadding so cell content may draw outside its own bounds and padding. Runs on every
     * bind. If the item view is not yet attached, only the item view itself changes, and the walk
     * stops at the first parent that is not a View.
     */
    private void disableClipOnParents(View v) {
        if (v == null) return;
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
            ((ViewGroup) v).setClipToPadding(false);
        }
        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }
}
