/*
 * Reads the "dingwei" intent extra into the shared data field and builds local sample data for the
 * screen. set() fills data, writes and reads the bottomAdvertInfo entry, then either finishes this
 * activity or starts the main screen, and parses data into aa. set_ench_icon() reads the same
 * field as a long into aa1. It also adds four image views to the ll567 container and assembles a
 * lesson detail with three catalog tabs. set_ench_icon() depends on set() having filled data
 * first.
 */
package britetec.com.xinghuo_daying2.ui.main.news;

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
import com.pelvivel.appcommon.widgets.FlyBanner;
import com.pelvivel.appcommon.widgets.PopDialog2;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class Act1 extends AppCompatActivity {
    private List<String> detailList;
    private List<Lesson> detailList2;
    FlyBanner flyBanner;
    private boolean typeface;
    private PopDialog2 popDialog2;
    /**
     * Starts as an empty string; set() overwrites it from the intent, and both methods parse it as
     * a base-10 number.
     */
    String data = "";
    /**
     * Receives the int value of data at the end of set(), e.g. "42" gives 42.
     */
    int aa =1;
    /**
     * Receives the long value of data in set_ench_icon().
     */
    long aa1 =1L;

    private void set_ench_icon(int tempselet_index1) {
        List<GradeMenu> list = new ArrayList<>();

        // Splitting on commas gives eight one-letter entries, and Arrays.asList wraps the split
        // array in a fixed-size list, so adding to or removing from lv4List would throw.
        String str=  "a,b,c,d,e,f,g,h";
        //判断str是否为Null 或 空字符串
        List<String> lv4List = TextUtils.isEmpty(str) ? new ArrayList<>() : Arrays.asList(str.split(","));

        // The parsed int is discarded, so this line only validates data: null or any text that is
        // not a base-10 integer throws NumberFormatException before the views below are touched.
        Integer.parseInt(data);

        aa1 = Long.parseLong(data);

        list.add(new GradeMenu());

        LinearLayout main_5_1 = new LinearLayout(this);

        // The container must already be in the activity's content view; otherwise findViewById
        // returns null and the addView call in the loop fails.
        LinearLayout main_5_1_tabs = findViewById(R.id.ll567);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // Every one of the four image views shares the single layoutParams2 instance, which fills
        // the parent in both directions.
        for (int i = 0; i < 4; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(layoutParams2);
            Glide.with(this).load("").into(image);
            main_5_1_tabs.addView(image);
        }

        List<LessonDetail2> lessonDetails =new ArrayList<>();

        LessonDetail2 lessonDetail2 = new LessonDetail2();
        lessonDetail2.setImg("");
        lessonDetail2.setTitle("测试测试测试测试测试测试测试测试");

        ArrayList<Catalog> catalogList =new ArrayList<Catalog>();

        Catalog catalog1 =new Catalog();
        catalog1.setCatalogKey("1924801765712281090");
        catalog1.setCatalogName("个性化页签1");

        Catalog catalog2 =new Catalog();
        catalog2.setCatalogKey("1924801765712281093");
        catalog2.setCatalogName("个性化页签2");

        Catalog catalog3 =new Catalog();
        catalog3.setCatalogKey("1924801765712281104");
        catalog3.setCatalogName("个性化页签3");


        catalogList.add(catalog1);
        catalogList.add(catalog2);
        catalogList.add(catalog3);

        ArrayList<CommonData2>  commonDatas=new ArrayList<>();
        commonDatas.add(new CommonData2());
        commonDatas.add(new CommonData2());
        commonDatas.add(new CommonData2());

        // The detail gets the three catalogs in the order added (tabs 1, 2, 3) and three blank
        // CommonData2 entries, so the tab and list counts match.
        lessonDetail2.setTabList(catalogList);
        lessonDetail2.setList(commonDatas);

        BjyyBeanYewu3 bjyyBeanYewu = new BjyyBeanYewu3();
        bjyyBeanYewu.setId("");
        bjyyBeanYewu.setImg("");
        bjyyBeanYewu.setName("");
        bjyyBeanYewu.setUrl("");
    }




    private void set() {
        // getStringExtra returns null when the extra is absent, and the parse near the end of this
        // method then throws.
        data = getIntent().getStringExtra("dingwei");
        List<Advert> list = new ArrayList<>();
        List<BjyyBeanYewu3> newList = new ArrayList<>();

        list.add(new Advert("", "", "", "", 0, "", "", "","", "", "", "","", ""));


        // Marks each entry whose name is exactly "1" as enabled; calling equals on the literal
        // keeps a null name from throwing.
        for (int i = 0; i < newList.size(); i++) {
            if("1".equals(newList.get(i).getName())){
                newList.get(i).setEnable(true);
            }
        }


        // Both calls go through the MmkvUtils singleton with the same bottomAdvertInfo key, the
        // write first and then a read with an empty default.
        MmkvUtils.getInstance().set_common("bottomAdvertInfo","");
        MmkvUtils.getInstance().get_common("bottomAdvertInfo","");

        // getLocalClassName is relative to the package and the test uses contains, so both
        // MainActivity and MainActivityXH match. The other case starts an activity through an
        // intent whose action is the package name plus ".hs.act.MainActivityXH".
        if (ActivityUtils.getTopActivity().getLocalClassName().contains("MainActivity")) {
            finish();
        } else {
            startActivity(new Intent(AppUtils.getAppPackageName()+".hs.act.MainActivityXH"));
        }

        // finish() only schedules the close, so this parse and the dialog creation still run in
        // both branches.
        aa = Integer.parseInt(data);
        // The dialog is built with the application context, not the activity, and with a blank
        // Advert.
        popDialog2 = new PopDialog2(getApplicationContext(),new Advert(),t1 ->null,() ->null);


    }
}
