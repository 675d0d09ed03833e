/*
 * Displays a mixed learning plan in one RecyclerView, where rows of type 0 show a plan's HTML text
 * and rows of type 1 show a course card. The base adapter picks the layout for each row from the
 * item's getItemType value, then convert fills that layout's binding, so each bean's type code
 * must match the layout registered for it.
 */
package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemPlanCardBinding;
import britetec.com.xinghuo_daying.databinding.ItemPlanContentBinding;
import britetec.com.xinghuo_daying.model.giftpacks.NetCourseBean;
import britetec.com.xinghuo_daying.model.giftpacks.PlanContentBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;

public class LearningPlanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, DataBindingViewHolder> {

    public Context context;

    public LearningPlanAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // Types 0 and 1 must equal what PlanContentBean and NetCourseBean return from getItemType;
        // otherwise convert casts the binding and the bean to the wrong class.
        addItemType(0, R.layout.item_plan_content);
        addItemType(1, R.layout.item_plan_card);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                ItemPlanContentBinding binding1 = (ItemPlanContentBinding) helper.getBinding();
                PlanContentBean planContent = (PlanContentBean) item;
                binding1.setContentBean(planContent);
                // The content is parsed as HTML, so its tags are shown as formatting rather than
                // as literal text.
                binding1.tvContent.setText(Html.fromHtml(planContent.getContent()));
                // mData is the whole row list, course cards included, so the flag is false only
                // when this plan text is the single row.
                binding1.setIsShow(mData.size() > 1);
                break;
            case 1:
                ItemPlanCardBinding binding2 = (ItemPlanCardBinding) helper.getBinding();
                NetCourseBean netCourseBean = (NetCourseBean) item;
                binding2.setCourseBean(netCourseBean);
                binding2.tvCourseName.setText(netCourseBean.getName());
                // Tapping a card opens the course detail route with the course id, item clicks
                // enabled and local play turned off.
                binding2.setCourseClick(v -> TRouter.go("netclass_detail",
                        Ext.EXT.append("itemClickable", true)
                                .append("isLocalPlay", false)
                                .put("ncId", ((NetCourseBean) item).getId())));
                break;
        }
    }

    /**
     * The pattern has no grouping and at most two optional decimals, so 3.0f gives "3" and 2.456f
     * gives "2.46".
     */
    public String formatFloat(float number) {
        DecimalFormat decimalFormat = new DecimalFormat("###################.##");
        return decimalFormat.format(number);
    }
}
