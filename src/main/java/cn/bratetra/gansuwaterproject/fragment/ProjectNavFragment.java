/*
 * Shows water projects on a map for a chosen year and region, with a drawer tree for picking a
 * region. initData loads the region tree first. With several regions, the drawer opens up and
 * per-region project counts appear as count markers. With exactly one region, the drawer stays
 * locked and that region's projects appear as named markers plus a district boundary outline.
 * Changing the year reruns whichever path applies, judged by whether the menu icon is visible.
 * Tapping a project marker opens its detail screen, search results arrive over EventBus as one
 * marker, and the MapView lifecycle is forwarded from the fragment callbacks.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.IView.ProjectCountIView;
import cn.bratetra.gansuwaterproject.IView.ProjectListIView;
import cn.bratetra.gansuwaterproject.IView.TreeListIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.CaptureActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.activity.SearchActivity;
import cn.bratetra.gansuwaterproject.adapter.TreeViewAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.bean.TreeBean;
import cn.bratetra.gansuwaterproject.listener.OnDrawerListClick;
import cn.bratetra.gansuwaterproject.listener.TreeViewItemClickListener;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProCountProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectListProtocol;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.DateTimeDialogOnlyYMD;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

/**
 * Acts as the year dialog's date-set listener and the district search listener, so both results
 * come back to methods on this fragment.
 */
public class ProjectNavFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, DistrictSearch.OnDistrictSearchListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.listTree)
    ListView lvTree;

    @Override
    protected int layoutId() {
        return R.layout.fragment_project_nav;
    }

    /**
     * Obtained once from mapView in initView; every marker, polyline and camera call below goes
     * through it.
     */
    private AMap aMap;
    /**
     * Full region tree from the server. It is handed to TreeViewAdapter by reference, so it is
     * cleared and refilled in place, never reassigned.
     */
    private ArrayList<TreeBean> elementsData;
    /**
     * Sent as the "year" parameter of every count and project request and passed on to search;
     * onDateSet replaces it with the picked year.
     */
    private String dataYear = "2019";
    private NavPresenter presenter;
    private DateTimeDialogOnlyYMD dateTimeDialog;
    /**
     * Turns the date picked in the dialog into a four-digit year string only; month and day are
     * dropped.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy");
    /**
     * Only the tree entries whose adGrad is "2"; the adapter shows these as the top-level rows and
     * also receives the full list.
     */
    private ArrayList<TreeBean> treeBeans;
    private TreeViewAdapter treeViewAdapter;
    private LSProgressDialog progressDialog;
    private LoadDataView loadDataView;
    /**
     * Projects of the region last loaded; replaced as a whole on each non-empty result of
     * getSteerProject.
     */
    private ArrayList<ProjectListProtocol> projectList;
    /**
     * Set only when the tree has exactly one entry, and reused by onDateSet; in multi-region mode
     * it stays null and is not read.
     */
    private String defaultAdCode;
    private String defaultAdName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before getMap is used; the later
        // lifecycle calls are forwarded below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Needed for the setSearchMaker subscriber; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new NavPresenter();
        progressDialog = new LSProgressDialog(getActivity());
        elementsData = new ArrayList<>();
        treeBeans = new ArrayList<>();
        projectList = new ArrayList<>();
        treeViewAdapter = new TreeViewAdapter(getActivity(), treeBeans, elementsData);
        // A tree row click reports its adName and adCode, which loads that region's project
        // markers and boundary.
        TreeViewItemClickListener itemClickListener = new TreeViewItemClickListener(treeViewAdapter, new OnDrawerListClick() {
            @Override
            public void getDrawerItem(String adName, String adCode) {
                getSteerProject(adCode, adName);
            }
        });
        lvTree.setAdapter(treeViewAdapter);
        lvTree.setOnItemClickListener(itemClickListener);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Count markers carry a ProCountProtocol. Returning false lets the map apply its
                // default click handling and skips the detail screen.
                if (marker.getObject() instanceof ProCountProtocol) {
                    return false;
                }
                LogUtils.show("点击maker", "" + marker.getObject());
                // Project markers from initMaker and initMakerList carry the projId String. Those
                // two and the count markers are the only marker kinds added here.
                String projId = (String) marker.getObject();
                if (TextUtils.isEmpty(projId)) {
                    ToastUtils.showShort(getActivity(), "数据有误，无法查看详情");
                    return false;
                }
                // The detail screen gets the project id and is_detail_all set to true.
                startActivity(new Intent(getActivity(), ProjectDetailNewActivity.class).putExtra("proId", projId).putExtra("is_detail_all", true));
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // START stays shown until a count or project request reports SUCCESS, FAILURE or
        // NOTNETWORK.
        loadDataView.changeStatusView(ViewStatus.START);
        initMapCamera();
        getAllSteerList();
    }

    /**
     * Fetches the region tree and picks the screen mode from its size. An empty or null list
     * changes nothing.
     */
    private void getAllSteerList() {
        presenter.getAllSteerList(new TreeListIView() {
            @Override
            public void getTreeListOnSuccess(ArrayList<TreeBean> list) {
                if (list != null && list.size() > 0) {
                    // Several regions show the menu icon and unlock the drawer. One region hides
                    // the icon, and onDateSet later reads that visibility to choose its reload
                    // path.
                    if (list.size() > 1) {
                        imgMenu.setVisibility(View.VISIBLE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        // A retry loads the tree again, so it replaces the one already there.
                        elementsData.clear();
                        treeBeans.clear();
                        elementsData.addAll(list);
                        for (int i = 0; i < elementsData.size(); i++) {
                            // Children stay in elementsData only; treeBeans gets just the grade
                            // "2" entries.
                            if (elementsData.get(i).adGrad.equals("2")) {
                                treeBeans.add(elementsData.get(i));
                            }
                        }
                        treeViewAdapter.notifyDataSetChanged();
                        // No progress dialog on this first load, because the load view already
                        // shows START.
                        getProjectCount(620000, false);
                    } else {
                        imgMenu.setVisibility(View.GONE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        // Keeps the only region so a year change can reload it without the drawer.
                        defaultAdCode = list.get(0).adCode;
                        defaultAdName = list.get(0).adName;
                        getSteerProject(defaultAdCode, defaultAdName);
                    }
                }
            }

            @Override
            public void getTreeListOnFailure(String message) {
                // The error view's listener, set in getLoadView, reruns initData for a retry.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), message);
            }

            @Override
            public void onNetworkFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(getActivity(), message);
            }

            @Override
            public void onLoginInvalid(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    /**
     * Resets the camera, then asks for project counts under adCode for dataYear. showProgress is
     * true only when a year change triggers the call. For example, 620000 is sent as the string
     * "620000".
     */
    private void getProjectCount(int adCode, boolean showProgress) {
        initMapCamera();
        if (showProgress && progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode + "");
        params.put("year", dataYear);
        presenter.getProjectCount(params, new ProjectCountIView() {
            @Override
            public void getProjectCountOnSuccess(ArrayList<ProCountProtocol> list) {
                // On an empty result no markers are redrawn, so the markers already on the map
                // stay; the status still becomes SUCCESS.
                if (list != null && list.size() > 0) {
                    initProCountMaker(list);
                } else {
                    ToastUtils.showShort(getActivity(), "当前年份下政区项目数量为空");
                }
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void getProjectCountOnFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), message);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNetworkFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(getActivity(), message);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoginInvalid(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showLoginOther();
            }
        });
    }

    /**
     * Clears every overlay, including boundary polylines, then adds one count marker per entry,
     * labelled with its remark.
     */
    private void initProCountMaker(ArrayList<ProCountProtocol> list) {
        aMap.clear();
        for (int i = 0; i < list.size(); i++) {
            // An entry missing latitude, longitude or remark gets a toast and is skipped.
            // Non-numeric coordinates would make parseDouble throw NumberFormatException.
            if (TextUtils.isEmpty(list.get(i).AD_LAT) || TextUtils.isEmpty(list.get(i).AD_LONG) || TextUtils.isEmpty(list.get(i).remark)) {
                ToastUtils.showShort(getActivity(), "数据有误，无法添加标记点");
                continue;
            }
            double lat = Double.parseDouble(list.get(i).AD_LAT);
            double lon = Double.parseDouble(list.get(i).AD_LONG);
            LatLng latLng = new LatLng(lat, lon);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.icon(BitmapDescriptorFactory.fromView(getCountBitmapView(list.get(i).remark)));
            Marker marker = aMap.addMarker(markerOption);
            // The protocol object is attached so the click listener can tell count markers apart
            // from project markers.
            marker.setObject(list.get(i));
        }
    }

    /**
     * Shows the progress dialog once and requests the region's projects for dataYear. On success
     * it replaces projectList, starts the boundary search and redraws the markers.
     */
    private void getSteerProject(String adCode, String adName) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("year", dataYear);
        presenter.getSteerProject(params, new ProjectListIView() {
            @Override
            public void getProjectListOnSuccess(ArrayList<ProjectListProtocol> list) {
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (list != null && list.size() > 0) {
                    projectList.clear();
                    projectList.addAll(list);
                    // The boundary search runs asynchronously and draws its polylines in
                    // onDistrictSearched.
                    getDistrict(adName);
                    initMakerList();
                } else {
                    // An empty result leaves projectList and the current markers as they were.
                    ToastUtils.showShort(getActivity(), "当前条件下无项目数据");
                }
            }

            @Override
            public void getProjectListOnFailure(String message) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), message);
            }

            @Override
            public void onLoginInvalid(String message) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }

            @Override
            public void onNetworkFailure(String message) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(getActivity(), message);
            }
        });
    }

    /**
     * Shows a single project from search, clearing all other markers and boundaries first.
     * geoCenter is "lon,lat", so "104.5,35.2" becomes LatLng(35.2, 104.5).
     */
    private void initMaker(ProjectListProtocol protocol) {
        aMap.clear();
        if (TextUtils.isEmpty(protocol.geoCenter)) {
            ToastUtils.showShort(getActivity(), "经纬度为空，无法添加Maker点");
            return;
        }
        String[] s = protocol.geoCenter.split(",");
        double lon = Double.parseDouble(s[0]);
        double lat = Double.parseDouble(s[1]);
        LatLng latLng = new LatLng(lat, lon);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromView(getBitmapView(protocol)));
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(protocol.projId);
        // The pan animates, while moveCamera applies the zoom of 8 at once.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(8));
    }

    /**
     * Clears the map and adds a named marker for each project that has a geoCenter, storing its
     * projId for the click listener.
     */
    private void initMakerList() {
        aMap.clear();
        for (int i = 0; i < projectList.size(); i++) {
            if (!TextUtils.isEmpty(projectList.get(i).geoCenter)) {
                String geoCenter = projectList.get(i).geoCenter;
                LogUtils.show("当前政区项目经纬度--", "" + geoCenter);
                String[] s = geoCenter.split(",");
                double lon = Double.parseDouble(s[0]);
                double lat = Double.parseDouble(s[1]);
                LogUtils.show("转换后经纬度", lat + "," + lon);
                // The camera centres and zooms to 10 only on index 0. If the first project lacks
                // geoCenter, the camera does not move.
                if (i == 0) {
                    LatLng latLng = new LatLng(lat, lon);
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                }
                LatLng latLng = new LatLng(lat, lon);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);
                markerOption.icon(BitmapDescriptorFactory.fromView(getBitmapView(projectList.get(i))));
                Marker marker = aMap.addMarker(markerOption);
                marker.setObject(projectList.get(i).projId);
            }
        }
    }

    /**
     * Routes the four toolbar views: drawer, search, year picker and camera scan.
     */
    @OnClick({R.id.imgMenu, R.id.tvYear, R.id.tvSearch, R.id.imgCapture})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgMenu:
                if (drawerLayout != null) {
                    // The drawer opens from the right edge; the menu icon is visible only in
                    // multi-region mode.
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.tvSearch:
                // Search gets the current year; a result picked there comes back through the
                // SEARCH_GO_TO_MAP event.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("year", dataYear));
                break;
            case R.id.tvYear:
                if (dateTimeDialog == null) {
                    // The dialog is built once on first tap and reused; each tap toggles it with
                    // hideOrShow.
                    dateTimeDialog = new DateTimeDialogOnlyYMD(getActivity(), this, false, false, true);
                }
                dateTimeDialog.hideOrShow();
                break;
            case R.id.imgCapture:
                requestPer();
                break;
        }
    }

    /**
     * Runs a new keyword search by district name with boundaries requested, so that each returned
     * item carries districtBoundary data.
     */
    private void getDistrict(String districtName) {
        DistrictSearch districtSearch = new DistrictSearch(getActivity());
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(districtName);
        query.setShowBoundary(true);
        districtSearch.setQuery(query);
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAnsy();// 异步搜索
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Draws one blue polyline per matched district item that has a boundary, on top of the
        // markers already placed.
        for (DistrictItem item : districtResult.getDistrict()) {
            PolylineOptions polylineOptions = new PolylineOptions();
            List<LatLng> bounds = parseData(item);
            if (bounds == null) {
                continue;
            }
            polylineOptions.addAll(bounds);
            polylineOptions.width(6).color(Color.BLUE);
            aMap.addPolyline(polylineOptions);
        }
    }

    /**
     * Each boundary string is "lng,lat;lng,lat;…". Every pair is swapped into LatLng(lat, lng),
     * and the first point of each ring is added again to close it. For example, "1,2;3,4" gives
     * (2,1), (4,3), (2,1). All rings go into one list. Null means no boundary, and the caller
     * skips it.
     */
    private List<LatLng> parseData(DistrictItem dItem) {
        String[] polyStr = dItem.districtBoundary();
        if (polyStr == null || polyStr.length == 0) {
            return null;
        }
        List<LatLng> res = new ArrayList<>();
        for (String aPolyStr : polyStr) {
            String[] lngLatStr = aPolyStr.split(";");
            boolean isFirst = true;
            LatLng firstLatLng = null;
            for (String aLngLatStr : lngLatStr) {
                String[] split = aLngLatStr.split(",");
                if (isFirst) {
                    isFirst = false;
                    firstLatLng = new LatLng(Double.parseDouble(split[1]),
                            Double.parseDouble(split[0]));
                }
                LatLng latLng = new LatLng(Double.parseDouble(split[1]),
                        Double.parseDouble(split[0]));
                res.add(latLng);
            }
            if (firstLatLng != null) {
                res.add(firstLatLng);
            }
        }
        return res;
    }


    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        this.loadDataView.setErrorListner(view -> initData());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Matches the register in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Only the camera permission is requested, for the scan screen.
     */
    private String[] mPerms = {
            Manifest.permission.CAMERA
    };

    /**
     * Opens the scan screen if the camera is already granted. Otherwise it asks with request code
     * 1, which onRequestPermissionsResult handles.
     */
    private void requestPer() {
        //检查权限
        int permissionState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        } else {
            requestPermissions(mPerms, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is checked alone. A grant opens the scan screen; a denial shows a confirm
        // dialog whose button calls requestPer again.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                } else {
                    DialogUtils.onlyConfirmDialog(getActivity(), "必须授予必要权限", (dialog, which) -> requestPer());
                }
            }
        }
    }

    @Override
    public void onDateSet(Date date, int flag) {
        dataYear = mFormatter.format(date);
        tvYear.setText(dataYear);
        if (imgMenu.getVisibility() == View.VISIBLE) {
            getProjectCount(620000, true);
        } else {
            getSteerProject(defaultAdCode, defaultAdName);
        }
    }

    /**
     * Inflates the bubble layout with the project name; fromView turns this view into the marker
     * icon.
     */
    private View getBitmapView(ProjectListProtocol protocol) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_map_bubble, null);
        TextView textTitle = view.findViewById(R.id.tvTitle);
        textTitle.setText(protocol.projName);
        return view;
    }

    /**
     * Same as getBitmapView, but the bubble shows the count text from remark.
     */
    private View getCountBitmapView(String count) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_project_count, null);
        TextView tvCount = view.findViewById(R.id.tvCount);
        tvCount.setText(count);
        return view;
    }

    /**
     * Delivered on the main thread for the SEARCH_GO_TO_MAP tag, and replaces the map's contents
     * with the chosen project.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = AppConstatns.SEARCH_GO_TO_MAP)
    public void setSearchMaker(ProjectListProtocol protocol) {
        if (aMap != null) {
            initMaker(protocol);
        }
    }

    /**
     * Recentres on a fixed point at zoom 6 and sets 6 as the minimum zoom, so the view cannot zoom
     * out further.
     */
    private void initMapCamera() {
        if (aMap != null) {
            LatLng latLng = new LatLng(36.0590912375, 103.8345336914);
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            aMap.setMinZoomLevel(6);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(6));
        }
    }
}
