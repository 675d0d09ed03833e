/*
 * Builds a list row in code, with a single-line black title at the left, vertically centred, and a
 * 25 dp icon from the given drawable resource at the right. The row is at least 48 dp tall. Sizes
 * in dp are converted through ParamsUtil.dpToPx, while every padding value is in raw pixels.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.video_player.ParamsUtil;

public class VideoListView extends RelativeLayout {
    protected TextView videoView;
    protected TextView videoView_title;
    protected ImageView imageView;
    /**
     * Hard-coded ids given to the title and message text views through setId.
     */
    protected final int VIDEOIDVIEW_ID = 5000001;
    protected final int VIDEOIDVIEW_ID01 = 5000002;

    public VideoListView(Context context, String msg, String msg_title,int DrawableId) {
        super(context);
        videoView = new TextView(context);
        videoView_title = new TextView(context);
        videoView_title.setText(msg_title);
        videoView_title.setId(VIDEOIDVIEW_ID);
        videoView_title.setTextSize(15f);
        videoView_title.setTextColor(Color.BLACK);
        videoView_title.setPadding(0, 10, 0, 0);
        videoView_title.setSingleLine();

        // msg goes into a second text view that is styled like the title but starts GONE.
        videoView.setText(msg);
        videoView.setId(VIDEOIDVIEW_ID01);
        videoView.setTextSize(15f);
        videoView.setTextColor(Color.BLACK);
        videoView.setPadding(0, 10, 0, 0);
        videoView.setSingleLine();
        videoView.setVisibility(GONE);

        imageView = new ImageView(context);
        imageView.setImageResource(DrawableId);
        imageView.setPadding(0, 10, 10, 0);

        LayoutParams VideoLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        VideoLayoutParams.addRule(CENTER_VERTICAL);
        this.addView(videoView_title, VideoLayoutParams);

        // The icon's box is 25 dp square whatever the drawable's size. ALIGN_PARENT_RIGHT with
        // CENTER_VERTICAL puts it at the right edge, level with the title.
        LayoutParams imageLayoutParams = new LayoutParams(ParamsUtil.dpToPx(context, 25), ParamsUtil.dpToPx(context, 25));
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLayoutParams.addRule(CENTER_VERTICAL);
        this.addView(imageView, imageLayoutParams);

        this.setMinimumHeight(ParamsUtil.dpToPx(context, 48));
        this.setPadding(10, 10, 10, 10);
    }
}
