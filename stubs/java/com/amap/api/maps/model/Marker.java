// Stands in for a marker placed on an AMap (renderer stand-in: it is kept, not drawn).
package com.amap.api.maps.model;

public class Marker {
    private final String title;

    public Marker(MarkerOptions options) {
        title = options.getTitle();
    }

    public String getTitle() {
        return title;
    }
}
