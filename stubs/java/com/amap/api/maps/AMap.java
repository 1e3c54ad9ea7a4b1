// Stands in for the AMap SDK's com.amap.api.maps.AMap: keeps the camera, markers and polylines that
// MapView shows, and the marker click listener.
package com.amap.api.maps;

import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private OnMarkerClickListener markerClickListener;
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private float minZoom = 3;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    // Only the normal map is drawn.
    public void setMapType(int type) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        View view = marker.getView();
        // The marker's view itself goes into the map, and this listener replaces the view's own
        // click listener; the SDK draws fromView icons as bitmaps instead. The listener's result
        // is ignored, unlike in the SDK.
        view.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(marker);
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        mapView.invalidate();
    }

    public void clear() {
        for (Marker marker : markers) {
            mapView.removeView(marker.getView());
        }
        markers.clear();
        polylines.clear();
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            // Only the minimum is applied here; the SDK also caps zoom at its maximum level.
            zoom = Math.max(update.zoom, minZoom);
        }
        mapView.requestLayout();
        mapView.invalidate();
    }

    // Moves at once; there is no animation.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMinZoomLevel(float level) {
        minZoom = level;
        if (zoom < minZoom) {
            moveCamera(CameraUpdateFactory.zoomTo(minZoom));
        }
    }
}
