/*
 * Binds the exam grid: header rows show the group name, and paper rows show the cover image plus a
 * marker that depends on whether the paper is stored in Realm. Each bind queries Realm by the
 * paper id, caches the answer by adapter position in isDownload, and wires the click to report 0
 * for a stored paper and 1 for one still to download. notifyDelete drops the cache and rebinds
 * every row.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import com.chad.library.adapter.base.support.BaseSectionQuickAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.databinding.HeardPaperSelectBinding;
import britetec.com.xinghuo_daying.databinding.ItemExamListBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamList;
import britetec.com.xinghuo_daying.model.ExamListSection;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;

public class ExamListAdapter extends BaseSectionQuickAdapter<ExamListSection, DataBindingViewHolder> {

    /**
     * Maps an adapter position to whether an Exam with that paper's id exists in Realm; it is
     * filled in convert and read by the click handler.
     */
    private HashMap<Integer, Boolean> isDownload;
    private OnItemClickListener listener;

    public ExamListAdapter(int layoutResId, int sectionHeadResId, List<ExamListSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void notifyDelete(){
        // Clearing the cache and rebinding recomputes every flag from Realm.
        if (isDownload != null) {
            isDownload.clear();
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convertHead(DataBindingViewHolder helper, ExamListSection item) {
        HeardPaperSelectBinding binding = (HeardPaperSelectBinding) helper.getBinding();
        binding.tvYear.setText(item.header);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, ExamListSection item) {
        if (isDownload == null) {
            isDownload = new HashMap<>();
        }
        int position = helper.getAdapterPosition();
        // index selects this row's paper from the group's shared paperList.
        String id = item.t.paperList.get(item.t.index).id;
        fileIsDownload(position, id);
        //点击事件
        helper.itemView.setOnClickListener(v -> {
            // The flag is looked up by the position captured at bind time, while the position
            // reported is the adapter position at click time.
            listener.onItemClick(isDownload.get(position) ? 0 : 1, id, helper.getAdapterPosition());
        });

        ItemExamListBinding binding = (ItemExamListBinding) helper.getBinding();
        // The marker is shown only for papers not yet stored.
        binding.setIsShow(!isDownload.get(position));
        binding.image.setImageURI(item.t.paperList.get(item.t.index).img);
    }

    private void fileIsDownload(int position, String id) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults results = RealmOperationHelper.getInstance(realm).queryByFieldAll(Exam.class, "id", id);
        // One or more matching records count as downloaded; the Realm instance is closed once the
        // count has been read.
        isDownload.put(position, results.size() > 0 ? true : false);
        realm.close();
    }

    public interface OnItemClickListener {
        void onItemClick(int type, String id, int position);
    }

}
