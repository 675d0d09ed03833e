/*
 * Binds recommended wrong questions as an expandable two-level list: type 0 rows are
 * RecommendWrongList headers and type 1 rows are RecommendWrongChild entries showing name and
 * wrong rate. A header tap toggles that group's children. An entry tap checks the default Realm
 * for a stored Exam with the entry's exam id. It opens the exam detail screen only when at least
 * one match exists and otherwise shows a toast.
 */
package britetec.com.xinghuo_daying.ui.assorted.wrongbook;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemWrongRecommentBinding;
import britetec.com.xinghuo_daying.databinding.ItemWrongTilteBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.RecommendWrongChild;
import britetec.com.xinghuo_daying.model.RecommendWrongList;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class RecommendWrongAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, DataBindingViewHolder> {
    public RecommendWrongAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_wrong_tilte);
        // Type 1 uses the recommendation row layout, and convert casts to RecommendWrongChild for
        // it.
        addItemType(1, R.layout.item_wrong_recomment);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                ItemWrongTilteBinding binding = (ItemWrongTilteBinding) helper.getBinding();
                RecommendWrongList list = (RecommendWrongList) item;
                binding.setName(list.name);
                // The listener is replaced on every bind, so a recycled view always acts on the
                // group it currently shows.
                helper.itemView.setOnClickListener(view -> {
                    if (list.isExpanded()) {
                        collapse(helper.getAdapterPosition());
                    } else {
                        expand(helper.getAdapterPosition());
                    }
                    // The state is read after the toggle, so selected means the group is now
                    // collapsed.
                    binding.ivIconMore.setSelected(!list.isExpanded());
                });
                break;
            }
            case 1: {
                ItemWrongRecommentBinding binding = (ItemWrongRecommentBinding) helper.getBinding();
                RecommendWrongChild child = (RecommendWrongChild) item;
                binding.setName(child.name);
                binding.setSource(child.wrongRate);
                // examId here is the parent group's id, which the fragment copies into each child.
                binding.setContent(view -> isDownload(child.examId));
                break;
            }
        }
    }

    /**
     * Counts the Exam rows whose id field equals examId. One or more matches routes to exam_detail
     * with that id, and zero matches shows the not-downloaded toast.
     */
    private void isDownload(String examId) {
        List<Exam> list = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(Exam.class, "id", examId);
        if(list.size()>0){
            HashMap map = new HashMap();
            map.put("id", examId);
            TRouter.go("exam_detail", map);
        }else{
            ToastUtil.show("该套试卷尚未下载！");
        }
    }
}
