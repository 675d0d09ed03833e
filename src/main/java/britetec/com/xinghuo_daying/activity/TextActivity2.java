/*
 * Shows a three-level province, city and area picker fed from a JSON asset. onCreate parses the
 * asset on the main thread. A worker thread then fills the static item1 list and messages the
 * main-thread handler, which loads the picker and only then makes tvOptions clickable. Tapping
 * tvOptions opens the picker, and a choice writes the joined place names back into tvOptions.
 */
package britetec.com.xinghuo_daying.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.entity.Area;
import britetec.com.xinghuo_daying.entity.City;
import britetec.com.xinghuo_daying.entity.Province;
import britetec.com.xinghuo_daying.widget.WheelView.view.OptionsPickerView;

public class TextActivity2 extends Activity {

    private List<Province> provinces;
    OptionsPickerView pvOptions;
    /**
     * Static, so once it is filled it survives across instances in the same process. Later
     * launches reuse it instead of the newly parsed list.
     */
    static ArrayList<Province> item1 ;
    private TextView tvTime;

    /**
     * Created by a field initializer on the main thread, so handleMessage runs there and may touch
     * views. The message code is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println(System.currentTimeMillis());
            pvOptions.setPicker(item1,true);
            //设置是否循环滚动
            pvOptions.setCyclic(false, false, false);
            pvOptions.setSelectOptions(0, 0, 0);
            // Taps are accepted only once the picker has its data.
            tvOptions.setClickable(true);
        }
    };

    private TextView tvOptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        tvTime = (TextView) findViewById(R.id.tvTime);
        tvOptions = (TextView) findViewById(R.id.tvOptions);
        initJsonData();
        pvOptions= new OptionsPickerView<>(TextActivity2.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());
                // Both branches send the same message; the branch only decides whether provinces
                // is copied into item1 first.
                if(item1 != null){
                    handler.sendEmptyMessage(0x123);
                }else{
                    item1 = (ArrayList<Province>) provinces;
                    handler.sendEmptyMessage(0x123);
                }
            }
        }).start();
        pvOptions.setTitle("选择城市");
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                // With a non-empty city list, the text joins the province, city and area names at
                // the three selected positions. Otherwise only the province name is used.
                if (item1.get(options1).getCaList()!=null&&item1.get(options1).getCaList().size()!=0){
                     tx = item1.get(options1).getNAME()
                            +item1.get(options1).getCaList().get(option2).getNAME()
                            + item1.get(options1).getCaList().get(option2).getAreaList().get(options3).getNAME();
                    Log.d("cccccccccxx",item1.get(options1).getCODE());
                    Log.d("cccccccccxx","city"+item1.get(options1).getCODE());
                    Log.d("cccccccccxx",item1.get(options1).getCaList().get(option2).getCODE());
                    Log.d("cccccccccxx","area"+item1.get(options1).getCaList().get(option2).getAreaList().get(options3).getCODE());
                    tvOptions.setText(tx);
                }else{
                    tx = item1.get(options1).getNAME();
                    Log.d("cccccccccxx",item1.get(options1).getCODE());
                    tvOptions.setText(tx);
                }

            }
        });

        tvOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                pvOptions.show();
            }
        });


        // Stays disabled until the handler has set up the picker.
        tvOptions.setClickable(false);

    }






    /**
     * Formats with the default locale down to minutes, with no seconds.
     */
    public static String  getTime(Date date){//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);

    }


    private JSONObject mJsonObj;
    /**
     * Reads the whole asset into memory in 1 KB chunks, decodes it as UTF-8 and maps its dataList
     * array to Province objects with Gson. Any failure is only printed, which leaves provinces
     * null.
     */
    private void initJsonData() {//解析数据
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("phoneMobile.json");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while(true) {
                int len = is.read(buf);
                if(len == -1) {
                    break;
                }
                bos.write(buf, 0, len);
            }
            is.close();
            sb.append(new String(bos.toByteArray(), "utf-8"));
            mJsonObj = new JSONObject(sb.toString());
            Gson gson = new Gson();
            provinces = gson.fromJson(mJsonObj.getString("dataList"),
                    new TypeToken<List<Province>>() {}.getType() );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
