/*
 * Fills one list row per teacher with a portrait loaded from the logo URI by a Fresco
 * SimpleDraweeView, the name, the tags, and the introduction rendered from HTML. Rows are reused
 * through a ViewHolder stored in the row's tag. Two private helpers wrap an HTML fragment in a
 * page that limits images to the view width. They load that page into a WebView and reload the
 * same content on any link tap.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.CourseDetailTeacherBean;

public class CourseTeacherInfoAdapter extends BaseAdapter {

    private List<CourseDetailTeacherBean> teacherList = new ArrayList<>();
    private Context mcontext;

    public CourseTeacherInfoAdapter(Context context,List<CourseDetailTeacherBean> listDatas) {
        // The caller's list is kept as given, not copied, so getCount and getView see its current
        // contents.
        teacherList = listDatas;
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return teacherList.size();
    }

    @Override
    public Object getItem(int i) {
        return teacherList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final CourseDetailTeacherBean teacherInfo = teacherList.get(i);
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mcontext, R.layout.item_teacher_info, null);
            vh.ivPortrait = (SimpleDraweeView) convertView.findViewById(R.id.iv_teahcer_portrait);
            vh.tvTeacherName = (TextView) convertView.findViewById(R.id.tvTeacherName);
            vh.tvTeacherNick = (TextView) convertView.findViewById(R.id.tvTeacherNick);
            vh.wvTeacherIntro = (TextView) convertView.findViewById(R.id.wvTeacherIntro);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // `Uri.parse` throws on a null logo, so a missing logo clears the portrait instead of
        // being parsed.
        try {
            vh.ivPortrait.setImageURI(teacherInfo.getLogo() == null ? null : Uri.parse(teacherInfo.getLogo()));
            // Empty names and tags become empty strings, which clears text left by a recycled row.
            vh.tvTeacherName.setText(TextUtils.isEmpty(teacherInfo.getName())?"":teacherInfo.getName());
            vh.tvTeacherNick.setText(TextUtils.isEmpty(teacherInfo.getTags())?"":teacherInfo.getTags());
            // Html.fromHtml turns the introduction markup into styled text for a plain TextView.
            // An empty introduction shows '暂无介绍'.
            vh.wvTeacherIntro.setText(TextUtils.isEmpty(teacherInfo.getIntroduce())?"暂无介绍":Html.fromHtml(teacherInfo.getIntroduce()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * 初始化WebView
     */
    private void initWebView(final WebView webView, final String courseIntroUrl) {

        Log.e("webview.courseIntroUrl:",courseIntroUrl);

        // A null base URL loads the wrapped HTML as inline data, in UTF-8.
        webView.loadDataWithBaseURL(null, getHtmlData(courseIntroUrl),"text/html","utf-8",null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadDataWithBaseURL(null, getHtmlData(courseIntroUrl),"text/html","utf-8",null);
                Log.e("webview.load:","DATA");
                return true;
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        // Wraps the fragment in a full page whose style keeps images within the view width. For
        // example '<p>x</p>' becomes
        // '<html><head><style>…</style></head><body><p>x</p></body></html>', and a null body turns
        // into the text 'null'.
        String head = "<head><style>img{max-width: 100%; width:auto; }</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    static class ViewHolder {

        SimpleDraweeView ivPortrait;
        TextView tvTeacherName;
        TextView tvTeacherNick;
        TextView wvTeacherIntro;
    }
}
