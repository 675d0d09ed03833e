/*
 * Lets the user pick a school and returns its name to the caller. On start it gets the
 * fine-location permission if needed, takes one location fix, and searches the fix's city for
 * schools. The POI names found fill the list. Once a city is known, each edit of the search box
 * requests nationwide input suggestions, whose keys replace the list. Both search callbacks write
 * into the shared totalList and hand it to the adapter. Tapping a row puts that name in the
 * "schoolName" extra, sets result code 222 and finishes.
 */
package britetec.com.xinghuo_daying.activity2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.LocationUtil;

public class InSchoolActivity extends BaseActivity {
    private EditText et_search_school;
    private ListView lv_nearby_school;
    private InSchoolListAdapter inSchoolListAdapter;
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    private int searchType = 0;
    /**
     * Set only by the location callback. While it is null or empty, typing sends no suggestion
     * request.
     */
    String city;
    int radius = 10 * 1000;
    /**
     * Page number passed to the city POI search. Nothing shown changes it from 0, so only the
     * first result page is requested.
     */
    private int loadIndex = 0;
    private PoiSearch mPoiSearch = null;  //接受地址搜索
    //输入建议接口
    public SuggestionSearch suggestionSearch;
    /**
     * Replaced with the latitude and longitude of each location fix.
     */
    LatLng center = null;
    /**
     * The adapter holds this same list object, not a copy, so both callbacks change what is shown.
     * Suggestions and POI results both clear it before adding their entries.
     */
    private List<String> totalList = new ArrayList<>();//搜索到的
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_school);

        initView();
        /**初始化POI搜索，接受地址信息,校园名称*/
        mPoiSearch = PoiSearch.newInstance();
        // POI results arrive here from the searchInCity call in initLocation.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            //地址信息的回调
            public void onGetPoiResult(PoiResult poiResult) {
                // Hidden before any check, so the not-found early return also ends the spinner.
                showProgress(false);
                // A null result or RESULT_NOT_FOUND shows a toast and keeps whatever the list
                // already holds.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(InSchoolActivity.this,"未找到结果",Toast.LENGTH_LONG).show();
                    return;


                }
                // NO_ERROR and AMBIGUOUS_KEYWORD both replace the list with POI names. Any other
                // error shows nothing, and the progress is already hidden.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    totalList.clear();
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                        totalList.add(poiResult.getAllPoi().get(i).name
                        );
                    }
                    initData(totalList);
                }
                if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    totalList.clear();
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                        totalList.add(poiResult.getAllPoi().get(i).name
                        );
                    }
                    initData(totalList);

                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                showProgress(false);
                Log.e("TAG", poiDetailResult.toString());
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(InSchoolActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(InSchoolActivity.this, poiDetailResult.getName() + ": " + poiDetailResult.getAddress(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                showProgress(false);
                Log.e("TAG", poiIndoorResult.toString());
            }
        });

        //输入返回的适配器
        suggestionSearch = SuggestionSearch.newInstance();
        // Suggestion results arrive here from the text watcher's requests. The list is cleared
        // first, so a null result or a null suggestion list empties the screen rather than leaving
        // old entries. Otherwise each suggestion's key becomes one row; for example, three
        // suggestions give three rows.
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                totalList.clear();
                if (res == null || res.getAllSuggestions() == null) {
                    initData(totalList);
                    return;
                }
                List<SuggestionResult.SuggestionInfo> info = res.getAllSuggestions();

                for (int i = 0; i < info.size(); i++) {
                    totalList.add(info.get(i).key);
                }
                initData(totalList);
            }
        };
        suggestionSearch.setOnGetSuggestionResultListener(listener);
        // Below API 23 the permission is granted at install, so location starts at once. From 23
        // on, a missing permission is requested with code 200, and initLocation then waits for
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(InSchoolActivity.this, Manifest.permission.
                    ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(InSchoolActivity.this,
                        permissions, 200);
            } else {
                //初始化地图
                initLocation();
            }
        } else {
            //初始化地图
            initLocation();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the code-200 request made in onCreate are handled here.
        if (requestCode == 200) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A grant starts location. After a denial, when a rationale may still be shown,
                // location is started anyway.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 用户选择了不再询问时，跳转到应用设置界面
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 123);
                    } else {
                        initLocation();
                    }
                } else if (grantResults.length > 0) {
                    initLocation();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen reports no grant, so the permission is checked again when the user
        // comes back. Location starts only if the permission is now granted.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(InSchoolActivity.this,
                        permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "设置界面手动开启权限",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限获取成功",
                            Toast.LENGTH_SHORT).show();

                    initLocation();
                }
            }
        }
    }

    /**
     * Passes the shared list to the adapter, which keeps the reference and redraws.
     */
    private void initData(List<String> poiInfos) {
        inSchoolListAdapter.setData(poiInfos);
    }


    public void initView() {
        et_search_school = (EditText) findViewById(R.id.et_search_school);
        lv_nearby_school = (ListView) findViewById(R.id.lv_nearby_school);
        // The adapter must exist before the search callbacks set in onCreate can call initData.
        inSchoolListAdapter = new InSchoolListAdapter(this);
        lv_nearby_school.setAdapter(inSchoolListAdapter);
        et_search_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The request is nationwide and is not limited to the located city; city only
                // gates it. Clearing the box sends nothing and leaves the last results on screen.
                if (!TextUtils.isEmpty(city) && !s.toString().equals("")) {
                    searchType = 1;
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city("全国"));
                }
            }
        });
    }

    //初始化定位 ，获取定位的学校名称
    private void initLocation() {
        // Hidden again by the POI callback or by onConnectHotSpotMessage.
        showProgress(true);
        searchType = 0;
        LocationUtil.getInstance().init(this);
        LocationUtil.getInstance().setLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopping on the first fix means each initLocation call runs only one POI search.
                LocationUtil.getInstance().stopLocation();
                city = bdLocation.getCity();
                center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword("学校").pageNum(loadIndex));
                Log.e("city-->", "定位的城市" + city);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                showProgress(false);
                LocationUtil.getInstance().stopLocation();
            }
        });
        LocationUtil.getInstance().startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both search objects are created in onCreate and released here.
        mPoiSearch.destroy();
        suggestionSearch.destroy();
    }

    /**
     * Shows one name per row. The list it holds is the activity's totalList, so it changes
     * whenever either callback clears and refills it.
     */
    class InSchoolListAdapter extends BaseAdapter {
        private List<String> poiInfos;
        LayoutInflater inflater;
        private Context context;

        public InSchoolListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * 设置列表数据
         */
        public void setData(List<String> poiInfos) {
            this.poiInfos = poiInfos;
            notifyDataSetChanged();
        }

        /**
         * 获取列表数据条数
         *
         * @return result
         */
        @Override
        public int getCount() {
            // Before the first setData the list is null and the adapter shows zero rows.
            return poiInfos == null ? 0 : poiInfos.size();
        }

        /**
         * 获取位置对象
         *
         * @param position position
         * @return object
         */
        @Override
        public Object getItem(int position) {
            return poiInfos == null ? null : poiInfos.get(position);

        }

        /**
         * 获取位置的ID
         *
         * @param position position
         * @return position
         */
        @Override
        public long getItemId(int position) {
            // Ids are simply the row positions.
            return position;
        }

        /**
         * 获取列表中的view对象
         *
         * @param position    position
         * @param convertView convertView
         * @param parent      parent
         * @return convertView
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InSchoolViewHolder inSchoolViewHolder;
            // Final so the click listener below captures this row's name.
            final String name = poiInfos.get(position);
            if (convertView == null) {
                inSchoolViewHolder = new InSchoolViewHolder();
                convertView = inflater.inflate(R.layout.list_item_school, null);
                inSchoolViewHolder.tv_list_title_catalog = (TextView) convertView.findViewById(R.id.tv_title_catalog);
                convertView.setTag(inSchoolViewHolder);
            } else {
                inSchoolViewHolder = (InSchoolViewHolder) convertView.getTag();
            }
            int state = 1;
            inSchoolViewHolder.tv_list_title_catalog.setText(name);

            if (state == 1) {
                inSchoolViewHolder.tv_list_title_catalog.setSelected(true);
            } else {
                inSchoolViewHolder.tv_list_title_catalog.setSelected(false);
            }
            // A new listener is set on every bind. A recycled row therefore returns the name at
            // its current position, not the name it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                                Intent intentSchool = new Intent();
                                intentSchool.putExtra("schoolName", name);
                                // The caller receives result code 222 with the chosen name in the
                                // "schoolName" extra.
                                setResult(222, intentSchool);
                                finish();
                }
            });

            return convertView;
        }

        /**
         * viewholder
         */
        class InSchoolViewHolder {
            private TextView tv_list_title_catalog;
        }
    }
}
