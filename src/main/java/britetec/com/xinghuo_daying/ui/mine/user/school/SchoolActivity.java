/*
 * Lets the user pick a school name from nearby or searched places and saves it. On start it asks
 * for the device location, and the city found triggers a place search for schools in that city.
 * Once a city is known, typing in the search box triggers keyword suggestions instead. Both result
 * callbacks write into one shared list that is handed to the adapter. Tapping a row sends the name
 * through the presenter, and on success the name is stored in the locally saved user before the
 * screen closes.
 */
package britetec.com.xinghuo_daying.ui.mine.user.school;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.prinoro.aspect.Permission;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySchoolBinding;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.utils.LocationUtil;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class SchoolActivity extends BaseActivity<SchoolPresenter, ActivitySchoolBinding> implements SchoolContract.View {


    private SchoolAdapter adapter;
    /**
     * A single list reused by both search callbacks and passed to the adapter each time results
     * arrive.
     */
    private ArrayList<String> totalList;
    PoiSearch poiSearch;
    /**
     * Set only by the location callback; until then, typed text triggers no suggestion request.
     */
    String city;
    private SuggestionSearch suggestionSearch;

    @Override
    public void initView() {
        mViewBinding.recyclerView.setHasFixedSize(true);
        new ItemDecoration(this, mViewBinding.recyclerView);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        totalList = new ArrayList<>();
        adapter = new SchoolAdapter();
        mViewBinding.etSearchSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the request before a location has arrived and when the box is emptied; the
                // suggestion query itself uses a fixed city value rather than the located one.
                if (!TextUtils.isEmpty(city)&&!s.toString().equals("")) {
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city("全国"));
                }
            }
        });
        mViewBinding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes the adapter's current data, which is the name list set
                // most recently.
                String schoolName = ((SchoolAdapter) adapter).getData().get(position);
                mPresenter.changeUserInfo(schoolName);

            }
        });

    }


    @Override
    public void initData() {
        mViewBinding.recyclerView.setAdapter(adapter);
        // Both search clients must exist before initLocation runs, because the location callback
        // uses poiSearch as soon as a fix arrives.
        poiSearch = PoiSearch.newInstance();

        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiResult(PoiResult result) {
                // A missing result or a not-found status shows a toast; other statuses are handled
                // below.
                if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // On success every place name is appended to the shared list without clearing
                    // it first, then the adapter is refreshed; the return skips the
                    // ambiguous-keyword branch.
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        for (int i = 0; i < result.getAllPoi().size(); i++) {
                            totalList.add(result.getAllPoi().get(i).name);
                        }
                        initData(totalList);
                        return;
                    }
                    // An ambiguous keyword can still carry places, and they are used only when the
                    // list is present; any other status falls through with no visible effect.
                    if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD && result.getAllPoi() != null) {
                        for (int i = 0; i < result.getAllPoi().size(); i++) {
                            totalList.add(result.getAllPoi().get(i).name);
                        }
                        initData(totalList);
                    }
                } else {
                    Toast.makeText(SchoolActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                }
            }

            // Shows either the place's name and address or a not-found toast.
            public void onGetPoiDetailResult(PoiDetailResult result) {
                Log.e("TAG", result.toString());
                if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(SchoolActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SchoolActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                Log.e("TAG", result.toString());
            }

        });
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Unlike place results, suggestions replace the list: it is cleared first, so a
                // null result or a null suggestion list empties the rows.
                totalList.clear();
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    initData(totalList);
                    return;
                }
                List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                for (int i = 0; i < allSuggestions.size(); i++) {
                    totalList.add(allSuggestions.get(i).key);

                }
                initData(totalList);
            }
        });
        initLocation();
    }

    /**
     * Shows the given list; every caller passes the shared totalList.
     */
    private void initData(List<String> totalList) {
        adapter.setNewData(totalList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onBackPressed(View view) {
        onBackPressed();
    }

    /**
     * Carries a location-permission annotation; the listener is registered before startLocation,
     * so it is in place when the first fix arrives.
     */
    @Permission(Manifest.permission.ACCESS_COARSE_LOCATION)
    private void initLocation() {
        LocationUtil.getInstance().init(this);
        LocationUtil.getInstance().setLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Locating stops after the first fix, so the school search runs once per screen;
                // the city found also enables suggestion requests.
                LocationUtil.getInstance().stopLocation();
                city = bdLocation.getCity();
                // Searches the located city for the school keyword, with at most 50 results per
                // page.
                poiSearch.searchInCity((new PoiCitySearchOption())
                        .city(city)
                        .keyword("学校")
                        .pageCapacity(50)
                );
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                // A hotspot message also ends locating, without starting a search.
                LocationUtil.getInstance().stopLocation();
            }
        });

        LocationUtil.getInstance().startLocation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and both search clients.
        LocationUtil.getInstance().stopLocation();
        poiSearch.destroy();
        suggestionSearch.destroy();
    }



    @Override
    public void changeUserInfo(String schoolName) {
        // Copies the chosen name into the locally stored user, saves it back, then leaves the
        // screen.
        User user = SpUtil.getUser();
        user.setSchoolName(schoolName);
        SpUtil.putUser(user);
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
