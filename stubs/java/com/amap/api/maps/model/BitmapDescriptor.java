// Stands in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: holds the view that the map
// shows for a marker instead of a bitmap drawn from it.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
