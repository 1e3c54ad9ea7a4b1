// Stands in for the AMap SDK's com.amap.api.maps.model.Marker: a position, the view shown for it and
// the object the app attaches.
package com.amap.api.maps.model;

import android.view.View;

public final class Marker {
    private final MarkerOptions options;
    private Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public View getView() {
        return options.getIcon().getView();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
