/*
 * Gets the device position from the AMap location SDK in high-accuracy, one-shot mode. init keeps
 * the application context that every client is built with, so it must run before either request.
 * getLocation builds a throwaway client that destroys itself on its first result.
 * getCurrentLocation reuses one static client and replaces its listener on each call.
 * destroyLocation destroys that client and clears the field, so the next call builds a new one.
 */
package com.obveria.jindal.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：init 在 Application 中调用；getLocation 每次定位一次，
 * getCurrentLocation 用共用的定位客户端（destroyLocation 结束它）
 */
public class GDLocationUtil {
    private static Context context;
    private static AMapLocationClient mLocationClient;

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    public static void init(Context context) {
        // Stores the application context, not the given one, so this static field holds no
        // activity.
        GDLocationUtil.context = context.getApplicationContext();
    }

    private static AMapLocationClient newClient() {
        AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        return client;
    }

    /**
     * 定位一次，结果交给 listener
     */
    public static void getLocation(final MyLocationListener listener) {
        final AMapLocationClient client = newClient();
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is destroyed before the listener runs, so it is released even if the
                // listener throws.
                client.onDestroy();
                listener.result(location);
            }
        });
        client.startLocation();
    }

    /**
     * 用共用的客户端定位当前位置（再次调用时替换上一次的 listener）
     */
    public static synchronized void getCurrentLocation(final MyLocationListener listener) {
        if (mLocationClient == null) {
            mLocationClient = newClient();
        }
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.result(location);
            }
        });
        mLocationClient.startLocation();
    }

    public static synchronized void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
