/*
 * Tests how the statistics tab hands data to its chart web page. The app passes the region code,
 * year, token and API base by loading a javascript:getJson('...') URL into webView, and pushed
 * parses that JSON back out of the WebView's last loaded URL. One test follows the data through a
 * region pick and a year pick. The other makes the backend fail at first, so the page is ready
 * before the region tree arrives, and then retries. Both log in as admin and start on the
 * province.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.http.HttpConstans;

@RunWith(RobolectricTestRunner.class)
public class ChartTabTest {

    /** What the app last pushed to the chart page through getJson, or null. */
    private static JsonObject pushed(AppDriver app) {
        // shadowOf gives Robolectric's record of loadUrl calls; only the last one is read, so each
        // later push replaces the earlier one here.
        String url = shadowOf(app.<WebView>view("webView")).getLastLoadedUrl();
        String call = "javascript:getJson('";
        // Strips the prefix and the closing "')" (two characters) to get the JSON text; for
        // example javascript:getJson('{"year":"2019"}') leaves {"year":"2019"}. Any other last
        // URL, such as the page itself, gives null.
        return url != null && url.startsWith(call) ? JsonParser.parseString(url.substring(call.length(), url.length() - 2)).getAsJsonObject() : null;
    }

    @Test
    public void thePageGetsTheRegionYearTokenAndApiUrlAndAgainOnEachPick() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        app.click("统计");
        // waitFor keeps checking until the first push appears, since it follows loading that does
        // not finish at once.
        assertTrue(app.waitFor(() -> pushed(app) != null));
        assertEquals("甘肃省", app.<TextView>view("tvAdName").getText().toString());
        JsonObject data = pushed(app);
        // The province's code goes with the name 甘肃省 shown in tvAdName.
        assertEquals("620000", data.get("adCode").getAsString());
        assertEquals("2019", data.get("year").getAsString());
        assertEquals(GWApplication.getIns().getToken(), data.get("token").getAsString());
        assertEquals(HttpConstans.BASE_URL + "/api", data.get("apiUrl").getAsString());
        app.click("imgMenu");
        app.click("兰州市");
        // Picking a city and then a district in the menu pushes again, now with the district's
        // code.
        app.click("城关区");
        assertEquals("620102", pushed(app).get("adCode").getAsString());
        app.click("tvYear");
        // "-" types into the first field shown, here the year picker's input.
        app.type("-", "2020");
        app.click("确定");
        assertEquals("2020", pushed(app).get("year").getAsString());
        // The year pick keeps the district chosen before, so both fields of the newest push are
        // checked.
        assertEquals("620102", pushed(app).get("adCode").getAsString());
    }

    @Test
    public void theDataReachesAPageThatLoadedBeforeTheRegionTree() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        // The region tree fails at first, so it comes, on retry, long after the page could load.
        AppDriver.failBackend(true);
        app.click("统计");
        assertTrue(app.waitFor(() -> app.screen().contains("加载失败")));
        AppDriver.failBackend(false);
        app.click("重新加载");
        assertTrue(app.waitFor(() -> pushed(app) != null));
        // The push still arrives, carrying the province, even though the page had already finished
        // loading.
        assertEquals("620000", pushed(app).get("adCode").getAsString());
    }
}
