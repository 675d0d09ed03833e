/*
 * Activity holding two private setup routines that work on one shared string field, data. set()
 * fills data from the "dingwei" intent extra and writes and reads the MMKV key "bottomAdvertInfo".
 * Depending on the top activity, it then finishes or starts another screen, and it builds a
 * PopDialog2. set_ench_icon parses the same data into int and long positions, adds four image
 * views to linear_forpop, and assembles a LessonDetail2 with three catalog tabs. Both routines
 * parse data as a number, so set_ench_icon expects set() to have stored a decimal string first.
 */
package britetec.com.xinghuo_daying.ui.main.news;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.Advert;
import com.example.libxhnet.oldapi.bean.Catalog;
import com.example.libxhnet.oldapi.bean.CommonData2;
import com.example.libxhnet.oldapi.bean.GradeMenu;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.LessonDetail2;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.dialog.PopDialog2;
import britetec.com.xinghuo_daying.widegt.FlyBanner;

public class Act1 extends AppCompatActivity {
    FlyBanner flyBanner;

    /**
     * Starts empty and is replaced by the intent extra in set(). Integer.parseInt throws
     * NumberFormatException on the empty string, so it must hold digits before either parse runs.
     */
    String data="";

    private void set_ench_icon(int index) {

        List<String> detailList2 =  new ArrayList<String>();
        List<GradeMenu> list =  new ArrayList<GradeMenu>();

        // The fixed text splits into eight one-letter entries. Arrays.asList returns a fixed-size
        // list backed by that array.
        if (!TextUtils.isEmpty("a,b,c,d,e,f,g,h")) {
            String[] strArray = "a,b,c,d,e,f,g,h".split(",");
            detailList2 = Arrays.asList(strArray);
        }

        // The same text is parsed twice, once as an int and once into positionLong. "3" gives 3
        // and 3L. A value above Integer.MAX_VALUE would fit the long, but parseInt throws before
        // the long parse is reached.
        int ccc = Integer.parseInt(data);
        positionLong = Long.parseLong(data);
        list.add(new GradeMenu());

        LinearLayout linear_forpop = new LinearLayout(this);
        // The freshly built LinearLayout is replaced by the layout's linear_forpop view, and the
        // images below are added to that view.
        linear_forpop = findViewById(R.id.linear_forpop);
        LinearLayout.LayoutParams layoutParams_img = new LinearLayout.LayoutParams(-1,-1);
        // Adds four ImageViews that all share one MATCH_PARENT (-1, -1) params object.
        for (int i = 0; i < 4; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(layoutParams_img);
            Glide.with(this).load("").into(img);
            linear_forpop.addView(img);
        }

        List<LessonDetail2> detailList = new ArrayList<LessonDetail2>();
        LessonDetail2 lessonDetail2 = new LessonDetail2();
        lessonDetail2.setImg("");
        lessonDetail2.setTitle("测试测试测试测试测试测试测试测试");

        String name1 = "个性化页签1";
        String id1 = "1924801765712281090";
        String name2 = "个性化页签2";
        String id2 = "1924801765712281093";
        String name3 = "个性化页签3";
        String id3 = "1924801765712281104";
        // Each Catalog pairs names and keys in order, so tab 1 gets id1 with name1, and the list
        // keeps that order.
        ArrayList<Catalog> catalogArrayList = new ArrayList<>();
        Catalog catalog1 = new Catalog();
        catalog1.setCatalogKey(id1);
        catalog1.setCatalogName(name1);
        Catalog catalog2 =  new Catalog();
        catalog2.setCatalogKey(id2);
        catalog2.setCatalogName(name2);
        Catalog catalog3 =  new Catalog();
        catalog3.setCatalogKey(id3);
        catalog3.setCatalogName(name3);
        catalogArrayList.add(catalog1);
        catalogArrayList.add(catalog2);
        catalogArrayList.add(catalog3);
        ArrayList<CommonData2> common1 = new ArrayList<>();
        common1.add(new CommonData2());
        common1.add(new CommonData2());
        common1.add(new CommonData2());
        // The tabs and the three empty CommonData2 entries are attached to a LessonDetail2 that
        // stays local to this method.
        lessonDetail2.setTabList(catalogArrayList);
        lessonDetail2.setList(common1);


    }

    private void set() {
        // getStringExtra returns null when the extra is absent. The later Integer.parseInt(null)
        // then throws NumberFormatException.
        data = getIntent().getStringExtra("dingwei");
        List<Advert> advertList = new ArrayList<>();
        List<BjyyBeanYewu3> bjyyBeanYewu3List = new ArrayList<>();

        advertList.add(new Advert("", "", "", "", 0, "", "", "", "", "", "", "", "", ""));
        for (int i = 0; i < bjyyBeanYewu3List.size(); i++) {
            if ("1".equals(bjyyBeanYewu3List.get(i).getName())) {
                bjyyBeanYewu3List.get(i).setEnable(true);
            }
        }
        MmkvUtils.getInstance().set_common("bottomAdvertInfo", "");
        MmkvUtils.getInstance().get_common("bottomAdvertInfo", "");

        // The check matches any top activity whose local class name contains "MainActivity".
        // Otherwise it starts an Intent whose action is the app package name plus
        // ".hs.act.MainActivityXH".
        if (ActivityUtils.getTopActivity().getLocalClassName().contains("MainActivity")) {
            finish();
        } else {
            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"));
        }

        // finish() does not end this method, so the parse and the dialog construction still run
        // after finishing.
        position = Integer.parseInt(data);
        popDialog2 = new PopDialog2(getApplicationContext(), new Advert(), dialog -> null, () -> null);
    }

    /**
     * Both positions default to 1 until the numeric parse of data overwrites them.
     */
    long  positionLong = 1;
    int position=1;
    private PopDialog2 popDialog2;

    private List<String> detailList;
    private List<Lesson> detailList2;
    private boolean typeface;

}
