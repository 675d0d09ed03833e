/*
 * Lists the user's practice history and opens the matching exercise screen for a tapped entry.
 * onCreate builds the list with an empty adapter first, then initData sends the history request,
 * and onRequestSuccess stores the loaded list in a field and hands it to the adapter. The item
 * handler reads that same field by position, so it relies on the adapter showing
 * practiceHistoryBeanList in the same order.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.PracticeHistoryAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.PracticeHistoryBean;
import britetec.com.xinghuo_daying.http.PracticeHistoryHttp;

/**
 * 练习历史
 */
public class PracticeHistoryActivity extends BaseActivity {
    /**
     * Filled only in onRequestSuccess and null until the first response arrives.
     */
    private List<PracticeHistoryBean> practiceHistoryBeanList;
    private PracticeHistoryHttp practiceHistrotyHttp;
    private PracticeHistoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_history);
        initView();
        initData();

    }



    public void initData() {
        // Sent once per creation; the response arrives through onRequestSuccess.
        practiceHistrotyHttp = new PracticeHistoryHttp(this,this);
        practiceHistrotyHttp.requestPracticeHistroty();
    }


    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);

        // requestCode is not checked, since this screen makes only the one history request.
        practiceHistoryBeanList = practiceHistrotyHttp.getPracticeHistoryBeanList();
        adapter.setData(practiceHistoryBeanList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("练习历史");
    }

    public void initView() {
        // Runs before initData so the adapter exists when the response arrives.
        ListView listview= (ListView) findViewById(R.id.listview);
        adapter = new PracticeHistoryAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The position indexes the list last passed to the adapter.
                PracticeHistoryBean bean = practiceHistoryBeanList.get(position);
                // Training types 1 to 4 each open a screen for the entry's catalog id; any other
                // value does nothing.
                switch (bean.getTrainingType()){
                    //听力特训营
                    case "1":
                        Intent intent=new Intent(PracticeHistoryActivity.this,HearingExerciseActivity.class);
                        // The listening screen takes the id as typeId, with catalogType fixed to
                        // 2.
                        intent.putExtra("typeId",bean.getCatalogId());
                        intent.putExtra("catalogType","2");
                        startActivity(intent);
                        break;
                    //读写特训营
                    case "2":
                        Intent intentRead = new Intent(PracticeHistoryActivity.this, ReadSpecialProjectDetialActivity.class);
                        intentRead.putExtra("catalogType", "2");
                        // The reading screen takes the same id under the key catalogId.
                        intentRead.putExtra("catalogId", bean.getCatalogId());
                        startActivity(intentRead);
                        break;
                    //翻译特训营
                    case "3":
                        Intent intent3=new Intent(PracticeHistoryActivity.this, TransOrWritExerciseActivity.class);
                        // Translation and writing share TransOrWritExerciseActivity and differ
                        // only in type, 3 or 4; entryType 2 and from 3 are the same for both.
                        intent3.putExtra("entryType","2");
                        intent3.putExtra("entryId",bean.getCatalogId());
                        intent3.putExtra("type","3");
                        intent3.putExtra("from","3");
                        startActivity(intent3);
                        break;
                    //写作特训营
                    case "4":
                        Intent intent2=new Intent(PracticeHistoryActivity.this, TransOrWritExerciseActivity.class);
                        intent2.putExtra("entryType","2");
                        intent2.putExtra("entryId",bean.getCatalogId());
                        intent2.putExtra("type","4");
                        intent2.putExtra("from","3");
                        startActivity(intent2);
                        break;
                }
            }
        });
    }
}
