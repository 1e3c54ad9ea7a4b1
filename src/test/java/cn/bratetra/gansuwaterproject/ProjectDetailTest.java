/*
 * Tests of the project detail screen opened from the inquiry list or the report list. They cover
 * the info tab, performance targets, plan details, unit details, each construction stage and its
 * empty state, funds, and the follow toggle. openFromInquiry is shared with the document tests: it
 * logs in as admin, opens the inquiry list under project management, and waits until the detail
 * title matches the chosen project. text reads a TextView by its id name.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectPlanDetailActivity;
import cn.bratetra.gansuwaterproject.activity.UnitDetailActivity;

/** Project detail: tabs, units, plans, stages, funds, follow. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    /** Logs in as admin and opens a 2019 project from the inquiry list. */
    static AppDriver openFromInquiry(String projName) throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        app.click("项目管理");
        app.click("layoutInquire");
        assertTrue(app.waitFor(() -> app.screen().contains(projName)));
        app.click(projName);
        // Checking the title as well as the activity class makes the wait hold only once the
        // detail screen shows the chosen project.
        assertTrue(app.waitFor(() -> app.current() instanceof ProjectDetailNewActivity
                && projName.equals(app.<TextView>view("tvTitle").getText().toString())));
        return app;
    }

    private static String text(AppDriver app, String id) {
        return app.<TextView>view(id).getText().toString();
    }

    @Test
    public void aPlanWithoutATypeShowsOther() throws Exception {
        AppDriver app = openFromInquiry("嘉峪关市讨赖河水源地保护工程");
        app.click("方案信息");
        app.click("讨赖河水源地保护工程实施方案");
        assertTrue(app.current() instanceof ProjectPlanDetailActivity);
        assertEquals("其他", text(app, "tvPlanType"));
    }

    @Test
    public void projectFromInquiryShowsInfoUnitsStagesAndFunds() throws Exception {
        AppDriver app = openFromInquiry("永登县庄浪河灌区节水改造工程");
        // A project opened from the inquiry list must show four tabs; the report-list test expects
        // only one.
        assertEquals(4, app.<TabLayout>view("tabLayout").getTabCount());
        assertEquals("衬砌干支渠42公里，配套量水设施", text(app, "tvProTask"));
        app.click("绩效目标");
        assertTrue(app.screen().contains("改善灌溉面积(万亩)"));
        app.click("方案信息");
        app.click("庄浪河灌区节水改造初步设计");
        assertTrue(app.current() instanceof ProjectPlanDetailActivity);
        assertEquals("甘水发〔2019〕21号", text(app, "tvPlanNumber"));
        app.back();

        app.click("单位信息");
        assertTrue(app.waitFor(() -> app.screen().contains("兰州新区水利建设有限公司")));
        app.click("兰州新区水利建设有限公司");
        assertTrue(app.current() instanceof UnitDetailActivity);
        assertEquals("何军", text(app, "tvName"));
        assertEquals("干支渠衬砌及配套", text(app, "tvContent"));
        app.back();

        app.click("工程进度");
        assertTrue(app.waitFor(() -> app.screen().contains("兰州新区水利建设有限公司") && app.screen().contains("永登县水务局")));
        // The stage buttons switch content within the same screen. The test-run stage must show
        // its start time and its attached file name.
        app.click("试运行");
        assertTrue(app.waitFor(() -> app.screen().contains("tvStartTime: 2019-11-01")));
        assertEquals("p03_testrun.doc", text(app, "tvTestRunFile"));
        app.click("资金情况");
        assertTrue(app.waitFor(() -> app.screen().contains("tvPayContent: 完工款")));
    }

    @Test
    public void emptyStagesShowTheirEmptyState() throws Exception {
        AppDriver app = openFromInquiry("七里河区西津河综合治理工程");
        app.click("工程进度");
        app.click("完工");
        assertTrue(app.waitFor(() -> app.screen().contains("暂无数据")));
        app.click("试运行");
        assertTrue(app.waitFor(() -> app.screen().contains("暂无数据")));
        ViewGroup bar = app.view("bottomBar");
        // With the test-run stage chosen, the fourth bottom-bar label (index 3) must be blue and
        // the third must be back to grey.
        assertEquals(Color.parseColor("#4763e9"), ((TextView) bar.getChildAt(3)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) bar.getChildAt(2)).getCurrentTextColor());
        // The acceptance stage shows its own empty view. Switching back to completion must show
        // the empty text again.
        app.click("验收");
        assertTrue(app.waitFor(() -> app.view("tvPersonEmpty").isShown()));
        app.click("完工");
        assertTrue(app.waitFor(() -> app.screen().contains("暂无数据")));
    }

    /**
     * Identifies the follow icon by the resource id its drawable was created from, as recorded by
     * Robolectric's drawable shadow.
     */
    private static int icon(AppDriver app) {
        return shadowOf(app.<ImageView>view("imgFlow").getDrawable()).getCreatedFromResId();
    }

    @Test
    public void followTogglesOnTheServerAndTheIconFollows() throws Exception {
        AppDriver app = openFromInquiry("秦州区关子水库除险加固工程");
        int before = icon(app);
        // The expected icon after a click is the other of the two, so the test works whether the
        // project starts out followed or not.
        int after = before == R.mipmap.icon_flow ? R.mipmap.icon_flow_p : R.mipmap.icon_flow;
        app.click("imgFlow");
        assertTrue(app.waitFor(() -> icon(app) == after));
        // Going back and reopening checks that the new follow state came from the server. The
        // final click restores the starting state so a rerun begins the same way.
        app.back();
        app.click("秦州区关子水库除险加固工程");
        assertTrue(app.waitFor(() -> app.current() instanceof ProjectDetailNewActivity && icon(app) == after));
        app.click("imgFlow");
        assertTrue(app.waitFor(() -> icon(app) == before));
    }

    @Test
    public void reportListOpensOnlyTheProjectInfo() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        app.click("项目管理");
        app.click("layoutReport");
        assertTrue(app.waitFor(() -> app.screen().contains("七里河区西津河综合治理工程")));
        app.click("七里河区西津河综合治理工程");
        assertTrue(app.waitFor(() -> app.current() instanceof ProjectDetailNewActivity
                && app.screen().contains("tvProName: 七里河区西津河综合治理工程")));
        // Opened from the report list, the screen must show only the info tab and hide the follow
        // icon.
        assertEquals(1, app.<TabLayout>view("tabLayout").getTabCount());
        assertFalse(app.view("imgFlow").isShown());
    }
}
