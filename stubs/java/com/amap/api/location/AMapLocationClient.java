// Stands in for AMap's location client (a device). The fix is the platform LocationManager's
// newest last known location of any provider; its city and AOI name come from the platform
// Geocoder (locality, feature name). No fix gives an error code and an empty city. The lookup runs
// off the main thread; the listener is called on the main looper, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** No permission to read the location. */
    public static final int ERROR_NO_PERMISSION = 12;
    /** No provider has a fix. */
    public static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deliver(find());
                }
            }, "location").start();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(locate);
        started = true;
        locate.run();
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                if (option.onceLocation) {
                    started = false;
                } else {
                    main.postDelayed(locate, option.interval);
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private AMapLocation find() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                for (String provider : manager.getAllProviders()) {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                        best = fix;
                    }
                }
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            failed.setError(ERROR_NO_PERMISSION, "缺少定位权限");
            return failed;
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            failed.setError(ERROR_NO_FIX, "定位失败，没有可用的位置");
            return failed;
        }
        AMapLocation location = new AMapLocation(best);
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                location.setCity(address.getLocality() != null ? address.getLocality() : "");
                location.setAoiName(address.getFeatureName() != null ? address.getFeatureName() : "");
            }
        } catch (Exception e) {
            // no geocoder or no answer: the fix stands, the place names stay empty
        }
        return location;
    }
}
