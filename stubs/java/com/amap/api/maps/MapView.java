// Stands in for the AMap SDK's com.amap.api.maps.MapView (a native map renderer): a plain view that
// shows each marker's view where its position falls for the camera and draws polylines as lines.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        paint.setStyle(Paint.Style.STROKE);
    }

    public AMap getMap() {
        return map;
    }

    // The lifecycle calls drive the native renderer, which this view does not have.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Equirectangular projection: 256 * 2^zoom pixels for 360 degrees, the camera target at the
     * centre of the view.
     */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    private float screenX(LatLng latLng) {
        return (float) (getWidth() / 2.0 + (latLng.longitude - map.target.longitude) * pixelsPerDegree());
    }

    private float screenY(LatLng latLng) {
        return (float) (getHeight() / 2.0 - (latLng.latitude - map.target.latitude) * pixelsPerDegree());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A marker's view stands with its bottom centre on its position.
        for (Marker marker : map.markers) {
            View view = marker.getView();
            int x = Math.round(screenX(marker.getPosition())) - view.getMeasuredWidth() / 2;
            int y = Math.round(screenY(marker.getPosition())) - view.getMeasuredHeight();
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (PolylineOptions line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                if (path.isEmpty()) {
                    path.moveTo(screenX(point), screenY(point));
                } else {
                    path.lineTo(screenX(point), screenY(point));
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        super.dispatchDraw(canvas);
    }
}
