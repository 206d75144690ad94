/*
 * Lets the user pick a location from their saved addresses or from nearby places, and returns the
 * choice as the activity result. initData reads starting coordinates from the intent, then starts
 * a location request. Its callback stores street, lng and lat and runs postPoi. setAddress loads
 * the saved addresses, and onResume repeats that load. postPoi searches within 2000 m of the
 * current position, and onPoiSearched fills poiItems. A tap in either list puts "addressRegion",
 * "lng" and "lat" into the result intent and finishes.
 */
package com.obveria.jindal.activity.address;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.adapter.SelectAddressPoiAdapter;
import com.obveria.jindal.adapter.SelectShouAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.MyAddressModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.GDLocationUtil;
import com.obveria.jindal.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.window_head_right_tv)
    TextView windowHeadRightTv;
    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.select_address_shou_lv)
    NoScrollListView selectAddressShouLv;
    @BindView(R.id.select_address_near_lv)
    NoScrollListView selectAddressNearLv;
    private String street;
    private double lng;
    private double lat;
    private List<PoiItem> poiItems;
    private List<MyAddressModel> myAddressModels;
    private SelectAddressPoiAdapter selectAddressPoiAdapter;
    private SelectShouAdapter selectShouAdapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        windowHeadRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Both coordinates default to 0.0 and are overwritten when a location arrives. postPoi is
        // only called from the location callback, so the nearby list stays empty until a location
        // comes in.
        lng = getIntent().getDoubleExtra("select_address_lng", 0.0d);
        lat = getIntent().getDoubleExtra("select_address_lat", 0.0d);
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The AOI name is both shown to the user and used as the keyword for the nearby
                // search.
                street = location.getAoiName();
                selectAddressTv.setText(location.getAoiName());
                lng = location.getLongitude();
                lat = location.getLatitude();
                postPoi();
            }
        });
        windowHeadTitle.setText("请选择收货地址");
        windowHeadRightTv.setText("新增地址");
        windowHeadRightTv.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        poiItems = new ArrayList<>();
        myAddressModels = new ArrayList<>();
        selectAddressPoiAdapter = new SelectAddressPoiAdapter(this, poiItems);
        selectAddressNearLv.setAdapter(selectAddressPoiAdapter);
        selectShouAdapter = new SelectShouAdapter(this, myAddressModels);
        selectAddressShouLv.setAdapter(selectShouAdapter);
        // 附近地址在定位结果到达后搜索（见上）
        setAddress();
    }

    @Override
    protected void initLis() {
        selectAddressShouLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // Saved entries give their address text and their own coordinates. Both lists use
                // the same extra keys, so the caller reads either kind of choice the same way.
                intent.putExtra("addressRegion", myAddressModels.get(position).getAddress());
                intent.putExtra("lng", myAddressModels.get(position).getLng());
                intent.putExtra("lat", myAddressModels.get(position).getLat());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        selectAddressNearLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // Nearby entries give the POI title and the coordinates from its LatLonPoint.
                intent.putExtra("addressRegion", poiItems.get(position).getTitle());
                intent.putExtra("lng", poiItems.get(position).getLatLonPoint().getLongitude());
                intent.putExtra("lat", poiItems.get(position).getLatLonPoint().getLatitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.window_head_back, R.id.window_head_right_tv, R.id.select_address_search})
    public void onViewClicked(View view) {
        // This intent is only used by the search case. The other branches either finish or build
        // their own intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.window_head_right_tv:
                // Adding an address needs a logged-in user according to UserPF. Otherwise only a
                // toast is shown.
                if (MyApplication.UserPF.readIsLogin()) {
                    startActivity(new Intent(this, AddTheAddressActivity.class));
                } else {
                    Toast.makeText(this, "请登陆后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_address_search:
                intent.setClass(this, AddressCityListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void postPoi() {

        // The query uses street as the keyword, a fixed POI type and an empty city. It asks for
        // page 0 with up to 20 results.
        PoiSearch.Query query = new PoiSearch.Query(street, "商务住宅", "");
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first and longitude second. The bound is a 2000-metre circle
        // around that point.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 2000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any rCode other than 1000, or a null result, leaves the previous nearby list unchanged.
        if (rCode != 1000 || poiResult == null) return;
        // Clearing and then calling addAll keeps the same list instance that
        // selectAddressPoiAdapter was built with.
        poiItems.clear();
        ArrayList<PoiItem> pois = poiResult.getPois();
        poiItems.addAll(pois);
        selectAddressPoiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_address;
    }

    private void setAddress() {
        // This uses the same request and parsing as the address list screen. The decoded "obj"
        // field replaces the contents of myAddressModels in place.
        OkGo.<String>post("http://api.example/action/ac_user/my_address").tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                        myAddressModels.clear();
                        List<MyAddressModel> listmodels = FastJsonUtils.getObjectsList(str, MyAddressModel.class);
                        myAddressModels.addAll(listmodels);
                        selectShouAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refetches on every return to the screen, so an address added through
        // AddTheAddressActivity shows up in the saved list.
        setAddress();
    }
}
