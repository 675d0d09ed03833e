/*
 * Binds a list of Teacher records to list rows. getView inflates item_teacher_info only when no
 * recycled row is given, caches its four child views in a ViewHolder stored as the row's tag, and
 * then fills in the portrait URI, name, tags and an HTML-rendered introduction. The list passed in
 * is kept by reference, so the count and the items follow whatever the caller's list holds. A
 * private helper wraps an HTML fragment in a full page and loads it into a WebView.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Teacher;

public class CourseTeacherInfoAdapter extends BaseAdapter {

    private List<Teacher> teacherList = new ArrayList<Teacher>();
    private Context mcontext;

    /**
     * The list must not be null, because getCount and getView read from it directly.
     */
    public CourseTeacherInfoAdapter(Context context, List<Teacher> teacherList) {
        super();
        this.teacherList = teacherList;
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return teacherList.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list's order or contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        Teacher teacher = teacherList.get(position);
        // A null convertView means there is no row to reuse, so the row is inflated and tagged
        // with a new holder. Otherwise the holder is read back from the tag, which skips the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mcontext, R.layout.item_teacher_info, null);
            holder.ivPortrait = (SimpleDraweeView) view.findViewById(R.id.iv_teahcer_portrait);
            holder.tvTeacherName = (TextView) view.findViewById(R.id.tvTeacherName);
            holder.tvTeacherNick = (TextView) view.findViewById(R.id.tvTeacherNick);
            holder.wvTeacherIntro = (TextView) view.findViewById(R.id.wvTeacherIntro);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Any exception while binding, such as a null Teacher entry, is printed and the row is
        // still returned, possibly only partly filled.
        try {
            holder.ivPortrait.setImageURI(teacher.getHeadImg());
            holder.tvTeacherName.setText(TextUtils.isEmpty(teacher.getName()) ? "" : teacher.getName());
            holder.tvTeacherNick.setText(TextUtils.isEmpty(teacher.getTags())?"":teacher.getTags());
            // A null or empty introduction shows fixed placeholder text. Anything else is parsed
            // as HTML into styled text, so tags such as <p> are rendered rather than shown as
            // text.
            holder.wvTeacherIntro.setText(TextUtils.isEmpty(teacher.getIntroduce()) ?"暂无介绍":  Html.fromHtml(teacher.getIntroduce()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initWebView(WebView webview, String courseIntroUrl) {
        Log.e("webview.courseIntroUrl:", courseIntroUrl);
        String data = getHtmlData(courseIntroUrl);
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        // Report the load to the GrowingIO agent
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadDataWithBaseURL",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadDataWithBaseURL((View) webview, null, data, "text/html", "utf-8", null);
        }
        // Returning true cancels every link navigation, and the same wrapped page is loaded again
        // in its place, so the clicked url is ignored.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String data = getHtmlData(courseIntroUrl);
                webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadDataWithBaseURL",
                        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadDataWithBaseURL((View) webview, null, data, "text/html", "utf-8", null);
                }
                Log.e("webview.load:", "DATA");
                return true;
            }
        });

    }


    /**
     * For example, "<p>Hi</p>" becomes
     * "<html><head><style>…</style></head><body><p>Hi</p></body></html>". The style limits images
     * to the page width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<style>img{max-width: 100%; width:auto; }</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    /**
     * Holds the row's child views so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        SimpleDraweeView ivPortrait;
        TextView tvTeacherName;
        TextView tvTeacherNick;
        TextView wvTeacherIntro;
    }


}
