/*
 * Shows the reading-practice catalogue for one catalogue id and acts on a tap. onCreate keeps the
 * "catalogIdType" and "from" extras, and onStart sends the list request through Catalog03Http with
 * action id 0. On success the parsed list is copied, the adapter attached and a click handler set.
 * Reported rows open the report screen, and when from is "8" the open detail screen first submits
 * its record and closes. Unreported rows return their id to the caller with result code 9.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class Catalog03Activity extends BaseActivity {
    private ListView lv_catalog;
    private List<Catalog03Bean> catalogList;
    private Catalog03Http catalog03Http;
    private String catalogIdType, from;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static Catalog03Activity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Reuses the layout of the translation and writing catalogue, so that layout must contain
        // lv_catalog.
        setContentView(R.layout.activity_catalog02);
        catalogIdType = getIntent().getStringExtra("catalogIdType");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points at this instance, so destroying an older screen
        // does not wipe the reference to a newer one.
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("目录");
        lv_catalog = (ListView) findViewById(R.id.lv_catalog);
        // Runs on every onStart, so returning to this screen re-sends the request with the same
        // catalogIdType.
        catalog03Http = new Catalog03Http(this, this);
        catalog03Http.request(catalogIdType);
    }


    private class LvAdapter extends MyBaseAdapter {

        @Override
        public int getCount() {
            // catalogList stays null if the first reply fails to parse, because Catalog03Http
            // keeps its old value on a JSONException; the null check then yields an empty list.
            return catalogList == null ? 0 : catalogList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Catalog03Bean catalogBean = catalogList.get(position);
            final String hasReport = catalogBean.getHasReport();
            String name = catalogBean.getName();
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(Catalog03Activity.this).inflate(R.layout.list_item_catalog, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title_catalog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_title.setText(name);

            // hasReport "1" gives the lighter text colour and anything else the darker one. The
            // colour is set every time since recycled rows keep their old colour.
            if (hasReport.equals("1")) {
                holder.tv_title.setTextColor(0xFFB3B3B3);
            } else {
                holder.tv_title.setTextColor(0xFF4A4A4A);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_title;
        }
    }


    @Override
    public void onRequestSuccess(int actionId) {
        // Action id 0 matches the id used in Catalog03Http.request.
        if (actionId == 0) {
            catalogList = catalog03Http.getCatalogList();
        }
        lv_catalog.setAdapter(new LvAdapter());
        lv_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                //点击
                String hasReport = catalogList.get(position).getHasReport();
                // A row with hasReport "1" leads to its report. Example: from "8" with readingType
                // "2" submits the informationMatchingFragment options as record content "2" for
                // the detail screen's id and closes that screen. It then opens the report and
                // closes this list too.
                if (hasReport.equals("1")) {
                    if (from.equals("8")) {
                        ReadSpecialProjectDetialActivity activity = ReadSpecialProjectDetialActivity.getInstance();
                        // readingType selects which fragment's optionMap is sent. A value other
                        // than "1", "2" or "3" sends nothing, but the detail screen is still
                        // finished.
                        if (activity.readingType.equals("1")) {
                            activity.exerciseRecordHttp.requestRecordContent("2", activity.id, activity.wordsInContextFragment.optionMap);
                        } else if (activity.readingType.equals("2")) {
                            activity.exerciseRecordHttp.requestRecordContent("2", activity.id, activity.informationMatchingFragment.optionMap);
                        } else if (activity.readingType.equals("3")) {
                            activity.exerciseRecordHttp.requestRecordContent("2", activity.id, activity.articleReadFragment.optionMap);
                        }
                        activity.finish();
                    }
                    // The report screen gets the chapter id and from "2"; when from is not "8"
                    // this list stays open underneath it.
                    Intent intent = new Intent(Catalog03Activity.this, ReadSpecialRoportActivity.class);
                    intent.putExtra("catalogId", catalogList.get(position).getId());
                    intent.putExtra("from", "2");
                    startActivity(intent);

                    if (from.equals("8")) {
                        finish();
                    }

                } else {

                    // Rows without a report hand back catalogType "2" and the chapter id under
                    // result code 9, then close this list.
                    Intent intent = new Intent();
                    intent.putExtra("catalogType", "2");
                    intent.putExtra("catalogId", catalogList.get(position).getId());
                    setResult(9, intent);
                    finish();
                }

            }
        });
    }

    /**
     * Follows the same request pattern as the translation and writing catalogue, but act is fixed
     * to the reading list and catalogId comes from the caller.
     */
    private class Catalog03Http extends HttpRequest {

        private List<Catalog03Bean> catalogList;

        public List<Catalog03Bean> getCatalogList() {
            return catalogList;
        }

        public Catalog03Http(Context context, INetResult iNetResult) {
            super(context, iNetResult);
        }

        /**
         * Sends catalogId as given, the current level as section, and the user id, or an empty
         * userId when not logged in.
         */
        public void request(String catalogId) {
            RequestParams params = new RequestParams();
            params.put("act", "sqReadingCatalogList");
            params.put("section", AppHolder.getInstance().getLevelType());
            params.put("catalogId", catalogId);
            if (LoginUtil.checkLogin()) {
                params.put("userId", AppHolder.getInstance().getUser().getId());
            } else {
                params.put("userId", "");
            }
            postRequest("http://mobile-api.example/phoneMobile.do", params, 0);
        }

        @Override
        public void onRequestSuccess(JSONObject response, int actionId) throws IOException {
            Gson gson = new Gson();
            if (actionId == 0) {
                try {
                    // On a JSONException the previous list, which is null before any success, is
                    // left in place.
                    catalogList = gson.fromJson(response.getString("dataList"), new TypeToken<List<Catalog03Bean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gson populates these fields from each dataList entry by name.
     */
    private class Catalog03Bean {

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
