/*
 * Binds a two-level expandable list of wrong questions: type 0 rows are WrongList group headers
 * showing name and count, and type 1 rows are WrongChild entries. Tapping a header expands or
 * collapses its children in place. Tapping an entry routes to a listening or reading exam screen
 * with a packed id string and type 3. Each entity's item type must match the 0 or 1 registered
 * here, because convert casts both binding and item by that type.
 */
package britetec.com.xinghuo_daying.ui.assorted.wrongbook;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemWrongContentBinding;
import britetec.com.xinghuo_daying.databinding.ItemWrongTilteBinding;
import britetec.com.xinghuo_daying.model.WrongChild;
import britetec.com.xinghuo_daying.model.WrongList;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class MyWrongAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, DataBindingViewHolder> {
    public MyWrongAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 pairs with the title layout, and type 1 with the content layout.
        addItemType(0, R.layout.item_wrong_tilte);
        addItemType(1, R.layout.item_wrong_content);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                ItemWrongTilteBinding binding = (ItemWrongTilteBinding) helper.getBinding();
                WrongList list = (WrongList) item;
                binding.setName(list.name);
                binding.setNumber(list.num);
                // The position is read when the click happens, not at bind time, because expanding
                // an earlier group shifts the rows below it.
                helper.itemView.setOnClickListener(view -> {
                    if (list.isExpanded()) {
                        collapse(helper.getAdapterPosition());
                    } else {
                        expand(helper.getAdapterPosition());
                    }
                    // isExpanded is read after the toggle, so the icon ends up selected when the
                    // group has just been collapsed.
                    binding.ivIconMore.setSelected(!list.isExpanded());
                });
                break;
            }
            case 1: {
                ItemWrongContentBinding binding = (ItemWrongContentBinding) helper.getBinding();
                WrongChild child = (WrongChild) item;
                binding.setName(child.name);
                binding.setNumber(child.num);
                // index is zero-based and is shown one-based, so index 0 displays "1".
                binding.setPosition(child.index + 1 + "");
                binding.setContent(view->{
                    HashMap map = new HashMap();
                    // Packs the route id as "childId,examId,name"; for example, child 12 of exam 7
                    // named A gives "12,7,A".
                    map.put("id", child.id+","+child.examId+","+child.name);
                    map.put("type", 3);
                    // A questionType of "1" opens exam_listen, and any other non-null value opens
                    // exam_read.
                    if (child!=null&&child.questionType != null)
                        TRouter.go(child.questionType.equals("1")?"exam_listen":"exam_read", map);
                    else
                        ToastUtil.show("数据有误！");
                });
                break;
            }
        }
    }
}
