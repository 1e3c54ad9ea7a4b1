/*
 * Opens turn-by-turn driving directions in the Baidu or Amap app to a fixed destination label.
 * Each public method builds that app's own deep-link URI from the latitude and longitude, then
 * hands it to startNavi. startNavi locks the intent to the app's package and turns a missing app
 * into a short toast.
 */
package cn.bratetra.gansuwaterproject.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起地图应用导航到项目位置（坐标为高德/国测局坐标）
 */
public class NaviWaysUtils {

    private static final String DEST_NAME = "项目位置";

    public static void setUpBaiduAPPNavi(Context context, double latitude, double longitude) {
        // coord_type=gcj02 tells the map app which datum the latitude and longitude are in. src
        // carries this app's package name.
        String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + DEST_NAME + "&coord_type=gcj02&mode=driving&src=andr." + context.getPackageName();
        startNavi(context, uri, "com.baidu.BaiduMap", "未安装百度地图");
    }

    public static void setUpGaodeAppNavi(Context context, double latitude, double longitude) {
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + DEST_NAME + "&dev=0&t=0";
        startNavi(context, uri, "com.autonavi.minimap", "未安装高德地图");
    }

    /**
     * Starts the map app; when no installed activity takes the intent the user is told so.
     */
    private static void startNavi(Context context, String uri, String packageName, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package set, an uninstalled app makes startActivity throw
        // ActivityNotFoundException instead of showing a chooser, and the catch below turns that
        // into the toast.
        intent.setPackage(packageName);
        // Needed when context is not an activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, notInstalled);
        }
    }
}
