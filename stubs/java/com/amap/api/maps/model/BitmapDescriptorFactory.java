// Stands in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
