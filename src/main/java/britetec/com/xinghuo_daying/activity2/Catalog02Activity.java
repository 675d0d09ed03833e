/*
 * Shows the chapter list for translation or writing practice and acts on a tap. onCreate stores
 * the "type" and "from" extras, and onStart builds a Catalog02Http and sends the request whose act
 * depends on type. The helper keeps the parsed list. The activity's onRequestSuccess copies that
 * list, attaches an adapter and installs the click handler. Depending on from, a tap either
 * returns the chosen chapter to the caller or opens the exercise screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/*
点击章节进入翻译或写作界面
 */
public class Catalog02Activity extends BaseActivity {
    private ListView lv_catalog;
    /**
     * Filled only from the helper in onRequestSuccess. The adapter and click handler read it by
     * position, so it must be set before the adapter is attached.
     */
    private List<Catalog02Bean> catalogList;
    /**
     * type picks the translation or writing list and is passed on to the exercise screen; from
     * decides what a tap does.
     */
    private String type, from;
private Catalog02Http catalog02Http;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog02);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("目录");
        lv_catalog = (ListView) findViewById(R.id.lv_catalog);
        // onStart runs every time the screen becomes visible, so each return here creates a fresh
        // helper and sends the request again.
        catalog02Http = new Catalog02Http(this, this);

        // Only "3" selects the translation list; any other type requests the writing list.
        if(type.equals("3")){
            catalog02Http.request("sqTranslationCatalogList");
        }else{
            catalog02Http.request("sqWritingCatalogList");
        }
    }


    private class LvAdapter extends MyBaseAdapter {

        @Override
        public int getCount() {
            return catalogList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Catalog02Bean catalogBean = catalogList.get(position);
           String hasReport = catalogBean.getHasReport();
            String name = catalogBean.getName();
            // A row is inflated only when no recycled view is given, and the holder stored as its
            // tag saves the findViewById lookup on later reuse.
            if (convertView == null) {
               holder = new ViewHolder();
                convertView = LayoutInflater.from(Catalog02Activity.this).inflate(R.layout.list_item_catalog, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title_catalog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(name);
            // Rows whose hasReport is "1" get the lighter text colour and all others the darker
            // one. The colour is set on every call because a recycled view keeps the previous
            // row's colour.
            if (hasReport.equals("1")) {
                holder.tv_title.setTextColor(0xFFB3B3B3);
            } else {
                holder.tv_title.setTextColor(0xFF4A4A4A);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv_title;
    }

    @Override
    public void onRequestSuccess(int actionId) {
        // Action id 1 is the one Catalog02Http.request posts with. For any other id the list is
        // left as it was, but the adapter and listener are still installed.
        if (actionId == 1) {
            catalogList = catalog02Http.getCatalogList();
            for(Catalog02Bean b:catalogList){
                Log.i("aaaaaaaaaa", "onRequestSuccess: "+b.getId());
            }
        }
        lv_catalog.setAdapter(new LvAdapter());
        lv_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                //点击
                if(from.equals("2")){
                    // With from "2" the intent that started this screen is reused as the result,
                    // carrying entryType "2", the chapter id and its position under result code 2,
                    // and the screen closes.
                    Intent intent = getIntent();
                    intent.putExtra("entryType", "2");
                    intent.putExtra("entryId", catalogList.get(position).getId());
                    intent.putExtra("position", position);
                    setResult(2, intent);
                    finish();
                }else if(from.equals("1")){
                // With from "1" the exercise screen is opened with the same data plus type and
                // from "1", and this list stays open. Any other from value makes a tap do nothing.
                Intent intent = new Intent(Catalog02Activity.this, TransOrWritExerciseActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("entryType", "2");
                    intent.putExtra("position", position);
                    intent.putExtra("entryId", catalogList.get(position).getId());
                    intent.putExtra("from", "1");
                startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the catalogue request with action id 1 and parses "dataList" from the reply. On a
     * JSONException the previous list is kept, which is empty before the first success.
     */
    public static class Catalog02Http extends HttpRequest {
        private List<Catalog02Bean> catalogList;

        public List<Catalog02Bean> getCatalogList() {
            return catalogList;
        }

        public Catalog02Http(Context context, INetResult iNetResult) {
            super(context, iNetResult);
        }

        /**
         * Sends act, the current level as section, and the user id, or an empty userId when not
         * logged in. Action id 1 ties the reply to the check in both onRequestSuccess methods.
         */
        public void request(String act) {
            RequestParams params = new RequestParams();
            params.put("act", act);
            params.put("section", AppHolder.getInstance().getLevelType());
            if (LoginUtil.checkLogin()) {
                params.put("userId", AppHolder.getInstance().getUser().getId());
            } else {
                params.put("userId", "");
            }
            postRequest("http://mobile-api.example/phoneMobile.do", params, 1);
        }

        @Override
        public void onRequestSuccess(JSONObject response, int actionId) throws IOException {
            Gson gson = new Gson();
            if (actionId == 1) {
                try {
                    // dataList is read as a JSON string and turned into a typed list; the
                    // TypeToken subclass keeps the element type that generics would otherwise
                    // erase.
                    catalogList = gson.fromJson(response.getString("dataList"), new TypeToken<List<Catalog02Bean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (catalogList == null) {
                        catalogList = new ArrayList<Catalog02Bean>();
                    }
                }
            }
        }
    }

    /**
     * Gson fills these fields from each dataList entry by matching the names hasReport, id and
     * name.
     */
    public class Catalog02Bean {

        private String hasReport;
        private String id;
        private String name;

        public String getHasReport() {
            return hasReport;
        }

        public void setHasReport(String hasReport) {
            this.hasReport = hasReport;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
