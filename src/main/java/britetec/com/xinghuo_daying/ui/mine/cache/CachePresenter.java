/*
 * Reads and deletes cached exams and caption sets in the default Realm, filtered by the stored
 * section code in their level field. loadCache builds one CacheItem per result, in result order,
 * and hands both the live results and the rows to the view, which passes them back for deletion.
 * The delete methods walk the row list inside a single transaction, removing each selected row
 * from the view and the same index from the results.
 */
package britetec.com.xinghuo_daying.ui.mine.cache;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class CachePresenter extends CacheContract.Presenter {

    @Override
    public void onAttached() {

    }

    /**
     * Position 1 loads caption sets and 0 loads exams; any other value loads nothing. Exceptions
     * reach the caller, which then empties the list.
     */
    void loadCache(int position) throws Exception {
        if (position == 1) {
            RealmResults<CaptionList> list = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(CaptionList.class, "level", SpUtil.getSectionCode());
            List<CacheItem> data = new ArrayList<>();
            for (CaptionList l : list) {
                // The size shown for a caption set is the file size of its listening part.
                CacheItem item = new CacheItem(l.realmGet$name(), l.realmGet$id(), l.realmGet$captionListening().realmGet$fileSize());
                data.add(item);
            }
            mView.caption(list, data);
        }
        if (position == 0) {
            RealmResults<Exam> exams = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(Exam.class, "level", SpUtil.getSectionCode());
            List<CacheItem> data = new ArrayList<>();
            for (Exam exam : exams) {
                CacheItem cacheItem = new CacheItem(exam.realmGet$name(), exam.realmGet$id(), exam.realmGet$fileSize());
                data.add(cacheItem);
            }
            mView.exam(exams, data);
        }
    }

    void deleteCaption(RealmResults<CaptionList> captions, List<CacheItem> data) {
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(realm -> {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected()) {
                        // Removing the row shrinks data, which is the adapter's own list, and
                        // deleting from the live results shrinks them too, so i-- revisits the
                        // index that now holds the next row. With rows A, B, C and A and B
                        // selected, A is removed at 0, then B at 0, and C stays.
                        mView.delete(i);
                        captions.deleteFromRealm(i);
                        i--;
                    }
                }
            });
        } finally {
            // The instance opened here is closed even if the transaction throws.
            db.close();
        }
    }

    void deleteExam(RealmResults<Exam> mExams, List<CacheItem> data) {
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(realm -> {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected()) {
                        // Same index walk as deleteCaption, applied to the exam results.
                        mView.delete(i);
                        mExams.deleteFromRealm(i);
                        i--;
                    }
                }
            });
        } finally {
            db.close();
        }
    }
}
