/*
 * Shows a rider's position for an order on an AMap map, along with the rider's name, photo, phone
 * and a countdown. onCreate binds the views and hands the saved state to the MapView. initView
 * then posts the order and client coordinates from the launching intent and sets up the map. The
 * response fills the header views, starts the countdown, stores the phone number and drops a
 * marker at the rider's coordinates. Enabling my-location makes the map call activate, which
 * starts a one-shot location fix; the fix is handed to the map and the camera moves to the
 * intent's coordinates.
 */
package com.obveria.jindal.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.widget.RoundImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts both as the map's location source and as the location client's listener, so the two
 * interfaces share mListener and mlocationClient.
 */
public class OrderMapActivity extends Activity implements LocationSource, AMapLocationListener {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.order_map_mapview)
    MapView orderMapMapview;
    @BindView(R.id.order_map_time)
    CountdownView orderMapTime;
    @BindView(R.id.order_map_riv)
    RoundImageView orderMapRiv;
    @BindView(R.id.order_map_name)
    TextView orderMapName;

    private AMap aMap;
    /**
     * Callback supplied by the map in activate and nulled in deactivate; onLocationChanged drops
     * fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate, then destroyed and nulled in deactivate, so a later activate
     * builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Dialed by the call button; it stays empty until the rider request succeeds, so a call before
     * then dials tel: with no number.
     */
    private String phone = "";
    /**
     * Rider coordinates kept as the response's strings and parsed to doubles only for the marker.
     */
    private String dm_lat;
    private String dm_lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent so the layout can draw
            // beneath it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_order_map);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before getMap is called in
        // initView, and it exists only after ButterKnife.bind.
        orderMapMapview.onCreate(savedInstanceState);
        initView();
    }

    @OnClick({R.id.window_head_back, R.id.order_map_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.order_map_phone:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示").setMessage("您确定拨打电话？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dia, int which) {
                                try {
                                    // ACTION_CALL places the call directly; if starting it throws,
                                    // for instance without call permission, the catch shows a
                                    // failure dialog instead.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderMapActivity.this);
                                    builder.setMessage("拨号获取失败");
                                    builder.show();
                                }
                            }
                        }).setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling requests tagged with this activity keeps a late response from touching views
        // and the map after they are destroyed.
        OkGo.getInstance().cancelTag(this);
        orderMapMapview.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must see each lifecycle event its host gets, so resume, pause, save and
        // destroy are all forwarded to it.
        orderMapMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderMapMapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        orderMapMapview.onSaveInstanceState(outState);
    }

    private void initView() {
        windowHeadTitle.setText("查看骑手");
        // The request is only queued here; initMap sets aMap straight after, before the response
        // handler adds the marker that needs it.
        setData();
        initMap();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = orderMapMapview.getMap();
        }
        setUpMap();
    }

    private void setData() {
        OkGo.<String>post("http://api.shop.example/action/ac_order/look_rider").tag(this)
                .params("dm_id", getIntent().getStringExtra("dm_id"))
                .params("lat", getIntent().getStringExtra("lat"))
                .params("lng", getIntent().getStringExtra("lng"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is passed through Base64Util.decryptBASE64, and the rider data
                        // is read from its obj field.
                        String decrypt = Base64Util.decryptBASE64(s);
                        String object = FastJsonUtils.getStr(decrypt, "obj");
                        orderMapName.setText(FastJsonUtils.getStr(object, "dm_name"));
                        String url = FastJsonUtils.getStr(object, "dm_img");
                        Glide.with(OrderMapActivity.this).load(url).asBitmap().into(orderMapRiv);
                        String nowTime = getTime();
                        String add_time = FastJsonUtils.getStr(object, "add_time");
                        int addTime = Integer.parseInt(add_time);
                        int now = Integer.parseInt(nowTime);
                        // add_time and the current second are both whole seconds, so their
                        // difference times 1000 is the countdown in milliseconds; add_time 600
                        // seconds after now gives 600000.
                        long remaining = (addTime - now) * 1000;
                        orderMapTime.start(remaining);
                        phone = FastJsonUtils.getStr(object, "dm_tel");
                        dm_lat = FastJsonUtils.getStr(object, "dm_lat");
                        dm_lng = FastJsonUtils.getStr(object, "dm_lng");
                        MarkerOptions markers = new MarkerOptions();
                        markers.position(new LatLng(Double.parseDouble(dm_lat), Double.parseDouble(dm_lng)));
                        // The title shows the distance string from the response as sent, with no
                        // unit added here.
                        markers.title("骑手距您" + FastJsonUtils.getStr(object, "distance"));
                        aMap.addMarker(markers);
                    }
                });
    }

    private String getTime() {
        // Current time in whole seconds as a string, for comparison with add_time.
        long time = System.currentTimeMillis();
        return String.valueOf(time / 1000);
    }

    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this activity as location source and enabling my-location is what makes the
        // map call activate.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is built only once per activation, with setOnceLocation, so it delivers a
        // single high-accuracy fix to onLocationChanged.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and releases the client; nulling it lets the next activate create a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate are ignored; an error code of 0 marks a successful
        // fix.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                // The camera centers on the lat and lng extras from the intent, not on the fix
                // itself; both extras must be numeric or parseDouble throws.
                LatLng latLng = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng")));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));  //设置缩放级别
            } else {
                // Failed fixes are only logged with their code and description, and the map
                // listener is not called.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }
}
