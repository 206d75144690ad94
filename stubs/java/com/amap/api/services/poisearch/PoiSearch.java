// Stands in for AMap's POI search: the places near the search bound's centre, as the platform
// Geocoder finds them (Geocoder.getFromLocation), one page of the query's size; looked up off the
// main thread and delivered to onPoiSearched on the main looper (1000 = success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NO_SERVICE = 1804;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        /**
         * Keyword, category and city are kept but never read in this stub; AMap's search filters
         * places by them.
         */
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        /**
         * Never read here: results are the geocoder's addresses near the centre, whatever the
         * radius, where AMap keeps them within it.
         */
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<PoiItem> items = new ArrayList<>();
                int code = CODE_SUCCESS;
                // With no bound this stub answers an empty success; AMap would search within the
                // query's city instead.
                if (bound != null) {
                    try {
                        int upTo = (query.pageNum + 1) * query.pageSize;
                        List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(
                                bound.center.getLatitude(), bound.center.getLongitude(), upTo);
                        if (found != null) {
                            for (int i = query.pageNum * query.pageSize; i < found.size(); i++) {
                                items.add(toItem(found.get(i)));
                            }
                        }
                    } catch (Exception e) {
                        code = CODE_NO_SERVICE;
                    }
                }
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(new PoiResult(items), rCode);
                        }
                    }
                });
            }
        }, "poi-search").start();
    }

    private PoiItem toItem(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        String title = address.getFeatureName() != null ? address.getFeatureName() : line;
        LatLonPoint point = address.hasLatitude() && address.hasLongitude()
                ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : bound.center;
        return new PoiItem(point, title, line != null ? line : "");
    }
}
