/*
 * Binds caption-listening items into a list where each row shows a download state and lets the
 * user download that item's audio, one item at a time. mState maps an adapter position to a state:
 * -1 not yet checked, 0 not downloaded, 1 downloading, 2 stored in Realm. dPosition and isDowning
 * mark the single active download. A download click starts the download service, detects the
 * remote file, asks for confirmation and then starts the downloader. Outside code reports
 * progress, completion or failure through downLoading, downLoadCompleted and downFailed, and calls
 * downLoadLyric to fetch the subtitles and save the item to Realm, which posts a DownLoadEvent.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.adapter;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinoro.aspect.Permission;
import com.prinoro.aspect.SingleClick;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

import britetec.com.xinghuo_daying.databinding.ItemCaptionListBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.DownLoadEvent;
import britetec.com.xinghuo_daying.ui.music.FileDownloadService;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.LyricLoadUtils;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class CaptionListAdapter extends BaseQuickAdapter<CaptionList, DataBindingViewHolder> {
    private OnItemClickListener listener;
    /**
     * Keyed by adapter position, not item id, so it must be cleared whenever positions shift, as
     * notifyDelete does.
     */
    private HashMap<Integer, Integer> mState = new HashMap<>();
    private boolean isDowning;
    private CustomAlertDialog dDialog;
    /**
     * Index of the item whose download is current; every download callback and downLoadLyric act
     * on this index.
     */
    private int dPosition;
    private OnDetectBigUrlFileListener detectListener;
    private float progress;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CaptionListAdapter(@LayoutRes int layoutResId, @Nullable List<CaptionList> data) {
        super(layoutResId, data);
    }

    /**
     * Dropping every cached state makes each row query Realm again on its next bind, so rows that
     * moved or lost their saved copy show the right state.
     */
    public void notifyDelete() {
        mState.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CaptionList item) {
        int position = holder.getAdapterPosition();
        ItemCaptionListBinding binding = (ItemCaptionListBinding) holder.getBinding();
        //尚未记录状态
        if (mState.get(position) == null) {
            mState.put(position, -1);
        }
        //正在下载状态
        if (isDowning && dPosition == position) {
            // The downloading row is drawn as state 1 without writing 1 into mState, so once
            // isDowning is cleared the row falls back to its stored state: 2 after
            // downLoadCompleted, 0 after downFailed.
            if (mState.get(position) != 1) {
                binding.setState(1);
            }
            binding.pbClDowning.setProgress(progress);
        } else {
            //状态未确定
            if (mState.get(position) == -1) {
                // The Realm lookup runs only once per position; later binds reuse the cached value
                // until notifyDelete clears the map.
                mState.put(position, fileIsDownLoad(item.realmGet$id()) ? 2 : 0);
                binding.setState(mState.get(position));
                // The handler reads the position at click time rather than using the captured one,
                // so it stays correct after items above it move.
                binding.setDownload(view -> downloadClick(view, holder.getAdapterPosition()));
            } else {
                binding.setState(mState.get(position));
            }
        }
        binding.setCaption(item);
        binding.setContent(view -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @SingleClick
    private void downloadClick(View view, int position) {
        // Only one download may run; a second click while isDowning just shows a busy toast.
        if (isDowning) {
            ToastUtil.show("有任务正在进行中!");
        } else {
            SensorsUtils.sensorsLearn("字幕听力", "下载");
            dPosition = position;
            prepareDownload();
        }
    }

    private void prepareDownload() {
        detectListener = new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String fileUrl, String fileName, String saveDir, long fileSize) {
                // The size is stored on the in-memory item as a whole-megabyte string, e.g.
                // 5,242,880 bytes / 1024 = 5120, then / 1000 = 5, giving "5"; the manage list
                // later shows it with an "MB" suffix.
                mData.get(dPosition).realmGet$captionListening().realmSet$fileSize(fileSize / 1024 / 1000 + "");
                showDialog(fileSize, saveDir);
            }

            @Override
            public void onDetectUrlFileExist(String fileUrl) {
                // The downloader already knows this URL, so its record is removed and detection is
                // run again, which then reaches onDetectNewDownloadFile and the confirm dialog.
                FileDownloader.delete(fileUrl, false, null);
                FileDownloader.detect(fileUrl, detectListener);
            }

            @Override
            public void onDetectUrlFileFailed(String fileUrl, DetectBigUrlFileFailReason failReason) {
                ToastUtil.show("链接文件失败：" + failReason.getMessage());
            }
        };
        Intent intent = new Intent(mContext, FileDownloadService.class);
        mContext.startService(intent);
        FileDownloader.detect(mData.get(dPosition).realmGet$captionListening().realmGet$audioUrl(), detectListener);
    }

    private void showDialog(long fileSize, String saveDir) {
        dDialog = new CustomAlertDialog(mContext) {
            @Override
            public void onDialogConfirmClick() {
                dismiss();
                fileToDownLoad(saveDir);
            }

            @Override
            public void onDialogCancelClick() {
                dismiss();
            }
        };
        dDialog.setTitle("是否下载");
        // This uses the same integer division as the stored size, so any file under 1,024,000
        // bytes shows as 0 MB.
        dDialog.setMessage("音频大小：" + fileSize / 1024 / 1000 + " MB");
        dDialog.setCancel("取消");
        dDialog.setConfirm("下载");
        dDialog.show();
    }

    /**
     * 字幕听力文件下载
     */
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void fileToDownLoad(String saveDie) {
        // isDowning is set before the rebind so that convert draws dPosition as downloading, with
        // the current progress.
        isDowning = true;
        notifyItemChanged(dPosition);
        // The file name is the item id plus ".mp3", the same name that downLoadLyric later writes
        // into audioUrl.
        FileDownloader.createAndStart(mData.get(dPosition).realmGet$captionListening()
                .realmGet$audioUrl(), saveDie + "/caption", mData.get(dPosition).realmGet$id() + ".mp3");
    }

    /**
     * Returns the remote audio URL of the current item until downLoadLyric replaces it with the
     * local file path.
     */
    public String getFileIrl() {
        return mData.get(dPosition).realmGet$captionListening().realmGet$audioUrl();
    }

    public void downLoadLyric() {
        // Runs on a new thread because URL.openStream does network I/O, which Android forbids on
        // the main thread; the result goes back through EventBus, code 1 with an empty message on
        // success and code 2 with the exception text on failure.
        new Thread(() -> {
            try {
                var lyric = LyricLoadUtils.loadLyricForHttp(new URL(mData.get(dPosition)
                        .realmGet$captionListening().realmGet$subtitleUrl()).openStream());
                mData.get(dPosition).realmGet$captionListening().realmSet$lyric(lyric);
                // Points the item at the downloaded file on external storage, so the copy saved to
                // Realm refers to the local audio.
                mData.get(dPosition).realmGet$captionListening().realmSet$audioUrl(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "SparkDownload/caption/" + mData.get(dPosition).realmGet$id() + ".mp3");
                mData.get(dPosition).realmSet$level(SpUtil.getSectionCode());
                RealmOperationHelper.getInstance(Realm.getDefaultInstance()).add(mData.get(dPosition));
                EventBus.getDefault().post(new DownLoadEvent(1, ""));
            } catch (IOException e) {
                EventBus.getDefault().post(new DownLoadEvent(2, e.toString()));
            }
        }).start();
    }


    public void downLoadCompleted() {
        // Clearing isDowning and marking state 2 makes the row show as downloaded when it is
        // rebound.
        isDowning = false;
        mState.put(dPosition, 2);
        notifyItemChanged(dPosition);
    }

    public void downLoading(float progress) {
        this.progress = progress;
        notifyItemChanged(dPosition);
    }

    public void downFailed() {
        // Resets the row to not downloaded, removes the downloader's record and file for the
        // remote URL, and deletes any Realm copy with this id so the item can be downloaded again.
        mState.put(dPosition, 0);
        isDowning = false;
        progress = 0;
        FileDownloader.delete(mData.get(dPosition).realmGet$captionListening().realmGet$audioUrl(), true, null);
        deleteDownload();
        notifyItemChanged(dPosition);
    }

    private void deleteDownload() {
        RealmOperationHelper.getInstance(Realm.getDefaultInstance()).deleteByFieldFirst(CaptionList.class, "id",
                mData.get(dPosition).realmGet$id());
    }

    /**
     * True when Realm holds at least one CaptionList with this id; that is the only test behind
     * state 2 on a row's first bind.
     */
    private boolean fileIsDownLoad(String id) {
        return RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(
                CaptionList.class, "id", id).size() > 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
