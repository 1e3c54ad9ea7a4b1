/*
 * Tests of the map tab. They cover per-city count markers, drilling into a region through the side
 * drawer to its project markers and blue outline, and marker placement by coordinates. They also
 * cover year changes that keep or replace markers, a single-region user whose drawer is locked,
 * and retry after a failed count. The markers helper reads the map view's children as text views
 * keyed by their text, and showsBlue renders a view into a bitmap. Native graphics mode is set so
 * that drawing produces real pixels to inspect.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.fragment.ProjectNavFragment;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTabTest {

    /** The marker views that the map shows, by their text. */
    static Map<String, View> markers(AppDriver app) {
        // Casts every child of the map view to TextView. Two markers with the same text leave only
        // the later one in the result.
        ViewGroup map = app.view("mapView");
        Map<String, View> markers = new HashMap<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            markers.put(((TextView) map.getChildAt(i)).getText().toString(), map.getChildAt(i));
        }
        return markers;
    }

    /**
     * Draws the view into a new ARGB bitmap of its laid-out size and returns true at the first
     * pixel that is exactly Color.BLUE. A view with zero width or height would make createBitmap
     * throw.
     */
    private static boolean showsBlue(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.BLUE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void countsThenARegionsProjectsWithItsOutlineAndOneOpens() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        // 2019's counts per city; 嘉峪关 has one project that no user can add to
        assertTrue(app.waitFor(() -> markers(app).containsKey("1")));
        app.click("imgMenu");
        app.click("兰州市");
        app.click("七里河区");
        assertTrue(app.waitFor(() -> markers(app).containsKey("七里河区西津河综合治理工程")));
        // 黄峪沟 has no coordinates: no marker; nor any count marker is left
        assertEquals(1, markers(app).size());
        // The district outline drawn on the map must contain pure blue pixels.
        assertTrue(showsBlue(app.view("mapView")));
        app.click("七里河区西津河综合治理工程");
        assertTrue(app.current() instanceof ProjectDetailNewActivity);
        assertEquals("p02", app.current().getIntent().getStringExtra("proId"));
    }

    @Test
    public void projectsStandWhereTheirCoordinatesFallAndAnEmptyYearKeepsThem() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        app.click("imgMenu");
        app.click("甘肃省");
        assertTrue(app.waitFor(() -> markers(app).containsKey("嘉峪关市讨赖河水源地保护工程")));
        // geoCenter is "lng,lat": 嘉峪关 (98.3E, 39.8N) stands west and north of 七里河 (103.8E, 36.1N)
        View west = markers(app).get("嘉峪关市讨赖河水源地保护工程");
        View east = markers(app).get("七里河区西津河综合治理工程");
        assertTrue(west.getLeft() < east.getLeft() && west.getTop() < east.getTop());
        // Choosing a year that has no projects must toast, update the year label, and keep the
        // markers already shown.
        app.click("tvYear");
        app.type("-", "2001");
        app.click("确定");
        assertTrue(app.waitFor(() -> "当前年份下政区项目数量为空".equals(app.lastToast())));
        assertEquals("2001", app.<TextView>view("tvYear").getText().toString());
        assertTrue(markers(app).containsKey("嘉峪关市讨赖河水源地保护工程"));
    }

    @Test
    public void aSingleRegionShowsItsProjectsStraightAwayWithTheDrawerLocked() throws Exception {
        AppDriver app = AppDriver.login("chengguan", "Chengguan@2019");
        // 城关区 has no project in 2019
        assertTrue(app.waitFor(() -> "当前条件下无项目数据".equals(app.lastToast())));
        // A user with a single region gets no menu button and a right drawer locked closed, but
        // can still change the year to load that region's projects.
        assertFalse(app.view("imgMenu").isShown());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, app.<DrawerLayout>view("drawer_layout").getDrawerLockMode(Gravity.RIGHT));
        app.click("tvYear");
        app.type("-", "2020");
        app.click("确定");
        assertTrue(app.waitFor(() -> markers(app).containsKey("城关区山洪沟道防治工程")));
    }

    @Test
    public void aFailedCountOffersRetryWhichLoadsTheTreeOnceAndAnOutlineMayBeMissing() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        assertTrue(app.waitFor(() -> markers(app).containsKey("1")));
        // The tree's row count before the failure lets the test check that the retry does not add
        // the regions a second time.
        int regions = app.<ListView>view("listTree").getCount();
        // failBackend(true) makes the year change fail so the error view with its retry button
        // appears; turning it off before the retry lets the reload succeed.
        AppDriver.failBackend(true);
        app.click("tvYear");
        app.type("-", "2001");
        app.click("确定");
        assertTrue(app.waitFor(() -> app.screen().contains("加载失败")));
        AppDriver.failBackend(false);
        app.click("重新加载");
        assertTrue(app.waitFor(() -> "当前年份下政区项目数量为空".equals(app.lastToast())));
        assertEquals(regions, app.<ListView>view("listTree").getCount());

        // The district search finds the region but gives no boundary for it.
        DistrictResult result = new DistrictResult();
        result.getDistrict().add(new DistrictItem());
        // The boundary-less result is passed to each ProjectNavFragment in the main activity, and
        // the test passes as long as handling it does not throw.
        for (android.support.v4.app.Fragment tab : ((MainActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProjectNavFragment) ((ProjectNavFragment) tab).onDistrictSearched(result);
        }
    }
}
