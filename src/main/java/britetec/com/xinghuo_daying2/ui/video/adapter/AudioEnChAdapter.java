package britetec.com.xinghuo_daying2.ui.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.libxhbase.BaseAdapter;
import com.example.libxhbase.ViewHolder;
import com.example.libxhnet.oldapi.bean.Advert;
import com.example.libxhnet.oldapi.bean.LrcRow;

import britetec.com.xinghuo_daying2.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lyric list of the audio player (AudioActivity, ListenQuanWenFragment,
 * NewListenQuanWenFragment, which use its members both as properties and as get/set calls).
 * A row's text holds the English line and, after the first line break, its Chinese line;
 * noShowEn / noShowCH hide either half. The row at currentPos is the one being played and shows
 * highlighted. The header row shows the track's title.
 */
public class AudioEnChAdapter extends BaseAdapter<LrcRow> {

    private final Function1<? super LrcRow, Unit> onRowClick;
    private final Function1<? super Advert, Unit> onAdvertClick;

    private boolean noShowEn = false;
    private boolean noShowCH = false;
    private String title = "";
    private int currentPos = -1;
    /** The lyric file the rows came from (lrcurl2 when there is a second file, else lrcurl). */
    private String urlKey = "";
    private boolean havaTop = false;
    private float textSizeSp = 16f;

    public AudioEnChAdapter() {
        this(row -> Unit.INSTANCE, advert -> Unit.INSTANCE);
    }

    public AudioEnChAdapter(Function1<? super LrcRow, Unit> onRowClick, Function1<? super Advert, Unit> onAdvertClick) {
        super(true);
        this.onRowClick = onRowClick;
        this.onAdvertClick = onAdvertClick;
    }

    public boolean isNoShowEn() {
        return noShowEn;
    }

    public void setNoShowEn(boolean noShowEn) {
        this.noShowEn = noShowEn;
        notifyDataSetChanged();
    }

    public boolean isNoShowCH() {
        return noShowCH;
    }

    public void setNoShowCH(boolean noShowCH) {
        this.noShowCH = noShowCH;
        notifyDataSetChanged();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        notifyDataSetChanged();
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setHavaTop(boolean havaTop) {
        this.havaTop = havaTop;
        notifyDataSetChanged();
    }

    /** The size names of the text-size dialog; "常规" is the default. */
    public void setTextSize(String size) {
        if ("小".equals(size)) {
            textSizeSp = 14f;
        } else if ("大".equals(size)) {
            textSizeSp = 18f;
        } else if ("超大".equals(size) || "特大".equals(size)) {
            textSizeSp = 20f;
        } else {
            textSizeSp = 16f;
        }
        notifyDataSetChanged();
    }

    @Override
    public View convertView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_audio_ench, parent, false);
    }

    @Override
    public View headerView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_audio_ench_header, parent, false);
    }

    @Override
    public void header(ViewHolder holder) {
        holder.setText(R.id.tv_title, title);
        holder.setVisible(R.id.view_top, havaTop ? View.VISIBLE : View.GONE);
    }

    @Override
    public void convert(ViewHolder holder, LrcRow item) {
        String[] lines = item.getRowData().split("\n", 2);
        String en = lines[0].trim();
        String ch = lines.length > 1 ? lines[1].trim() : "";
        holder.setText(R.id.tv_en, en)
                .setText(R.id.tv_ch, ch)
                .setVisible(R.id.tv_en, noShowEn || en.isEmpty() ? View.GONE : View.VISIBLE)
                .setVisible(R.id.tv_ch, noShowCH || ch.isEmpty() ? View.GONE : View.VISIBLE);
        boolean playing = getData().indexOf(item) == currentPos;
        for (int id : new int[]{R.id.tv_en, R.id.tv_ch}) {
            TextView tv = holder.getView(id);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tv.setSelected(playing);
            tv.setTypeface(playing ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        holder.itemView.setOnClickListener(v -> onRowClick.invoke(item));
    }
}
