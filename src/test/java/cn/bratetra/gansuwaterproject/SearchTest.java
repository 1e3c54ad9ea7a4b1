/*
 * Checks the search screen. Typing a name and tapping tvSearch lists matches in lvContent. A row's
 * buttons either move the map onto the project's marker or open its detail screen. The
 * empty-input, no-match and no-coordinates cases are checked too. search and rows are the shared
 * steps, and rows waits until the list holds the given count.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static void search(AppDriver app, String name) {
        app.type("editContent", name);
        app.click("tvSearch");
    }

    private static boolean rows(AppDriver app, int count) {
        return app.waitFor(() -> app.<ListView>view("lvContent").getCount() == count);
    }

    @Test
    public void aFoundProjectGoesToTheMapOrOpensItsDetail() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        // The first tap opens the search screen; the tap inside search submits the query.
        app.click("tvSearch");
        search(app, "西津河");
        assertTrue(rows(app, 1));
        app.click("imgNav");
        assertTrue(app.current() instanceof MainActivity);
        View marker = MapTabTest.markers(app).get("七里河区西津河综合治理工程");
        View map = app.view("mapView");
        // the camera stands on the project, its marker's foot in the middle of the map
        assertEquals(map.getWidth() / 2, (marker.getLeft() + marker.getRight()) / 2, 1);
        assertEquals(map.getHeight() / 2, marker.getBottom(), 1);
        app.click("tvSearch");
        search(app, "西津河");
        assertTrue(rows(app, 1));
        app.click("详情");
        assertTrue(app.current() instanceof ProjectDetailNewActivity);
        // The detail screen receives the project's id "p02" as the proId extra.
        assertEquals("p02", app.current().getIntent().getStringExtra("proId"));
    }

    @Test
    public void anEmptySearchNoMatchAndAProjectWithoutCoordinates() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        app.click("tvSearch");
        // A second tap with no text entered is refused with a toast.
        app.click("tvSearch");
        assertEquals("内容不能为空", app.lastToast());
        search(app, "没有这个项目");
        assertTrue(app.waitFor(() -> app.screen().contains("暂无数据")));
        search(app, "黄峪沟");
        assertTrue(rows(app, 1));
        app.click("imgNav");
        // A project with no coordinates gives a toast, and no marker is added to the map.
        assertEquals("经纬度为空，无法添加Maker点", app.lastToast());
        assertTrue(MapTabTest.markers(app).isEmpty());
    }
}
