/*
 * Drives the app through AppDriver under Robolectric to check the project-management screens from
 * start to finish: inquiry with region and year filters and paging, and adding, modifying,
 * deleting, reviewing, declaring and auditing projects, plus notices. Most tests seed projects
 * first through addProjects, which calls ProjectPresenter.saveProjectInfo directly and waits for
 * every success callback, and then reach a screen with open, added or reviewed. The helpers show,
 * loaded and toastAfter keep the steps in order. Each click that starts a request is followed by a
 * wait until no "加载中" text shows and no SwipeRefreshLayout is refreshing, so the assertions read a
 * settled screen.
 */
package cn.bratetra.gansuwaterproject;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.activity.ProjectAddActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectModifyActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectReportActivity;
import cn.bratetra.gansuwaterproject.presenter.ProjectPresenter;
import cn.bratetra.gansuwaterproject.utils.FileUtil;

/**
 * The project-management tab: inquiry, reports, add, modify, declare, review and notices. A tall
 * screen shows every row of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProjectManagementTest {

    @Test
    public void inquiryFiltersByRegionAndYearAndOpensAProject() throws Exception {
        AppDriver app = open("tianshui", "Tianshui@2019", "项目查询");
        assertTrue(app.screen().contains("秦州区关子水库除险加固工程"));
        ListView tree = app.current().findViewById(R.id.listTree);
        // The drawer's region count before filtering. Comparing it after the retry shows that the
        // reload replaced the regions instead of adding a second copy of them.
        int regions = tree.getCount();
        app.click("imgMenu");
        app.click("天水市");
        // With the default year, 麦积区 has no rows, so a toast appears along with the empty state
        // and its retry button.
        assertEquals("当前区域无数据", toastAfter(app, "麦积区"));
        assertTrue(app.screen().contains("暂无数据"));
        // The retry fetches the region tree again, which replaces the drawer's regions.
        app.click("重新加载");
        loaded(app);
        assertEquals(regions, tree.getCount());
        app.click("tvYear");
        app.type("-", "2020");
        app.click("确定");
        // Once the year is 2020, the 麦积区 project shows and the 秦州区 one is gone, so both filters
        // apply together.
        assertTrue(app.waitFor(() -> app.screen().contains("麦积区山洪灾害预警系统建设")));
        assertFalse(app.screen().contains("秦州区关子水库除险加固工程"));
        app.click("麦积区山洪灾害预警系统建设");
        assertTrue(app.current() instanceof ProjectDetailNewActivity);
    }

    @Test
    public void aNextPagePastTheLastKeepsTheLoadedRows() throws Exception {
        AppDriver app = open("tianshui", "Tianshui@2019", "项目查询");
        // Each list is asked for a page past its last one. The empty answer must only raise a
        // toast and leave the rows already shown. The report list's toast text differs from the
        // inquiry list's.
        app.loadMore("lvInquire");
        assertEquals("暂无更多数据", app.lastToast());
        assertTrue(app.screen().contains("秦州区关子水库除险加固工程"));
        assertFalse(app.screen().contains("暂无数据"));
        app.back();
        show(app, "项目录入");
        app.loadMore("lvReport");
        assertEquals("暂无更多", app.lastToast());
        assertFalse(app.screen().contains("暂无数据"));
        app.back();
        show(app, "项目申报");
        app.loadMore("lvDeclare");
        assertFalse(app.screen().contains("暂无数据"));
    }

    @Test
    public void inquiryAppendsTheNextPageAtTheEndAndRefreshReplacesPageOne() throws Exception {
        AppDriver app = AppDriver.login("tianshui", "Tianshui@2019");
        // There are 31 names, one more than the 30 rows that page one holds here, so the second
        // page carries exactly one row.
        String[] names = new String[31];
        for (int i = 0; i < names.length; i++) {
            names[i] = "分页项目" + i;
        }
        // The counts below assume that filtering by 2015 shows only these 31 projects.
        addProjects(app, "2015", names);
        app.click("项目管理");
        show(app, "项目查询");
        app.click("tvYear");
        app.type("-", "2015");
        app.click("确定");
        ListView list = app.view("lvInquire");
        // Footer views are left out, so only project rows are counted.
        assertTrue(app.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 30));
        // Scrolling to the last row of page one fetches the next page, which appends the 31st row
        // at the end.
        app.scroll("lvInquire", 29);
        assertTrue(app.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 31));
        app.scroll("lvInquire", 0);
        app.pullDown("refreshLayout");
        // This count includes footer views, so 30 holds only when page one is shown alone again
        // with no footer left.
        assertTrue(app.waitFor(() -> list.getCount() == 30));
    }

    @Test
    public void addProjectWithAnAttachedFile() throws Exception {
        AppDriver.backend();
        // A file in external storage's Download folder for the file picker to list. Its name is
        // checked on the form and again after the server has stored it.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        Files.write(new File(download, "项目建议书.txt").toPath(), "建议书".getBytes(UTF_8));
        AppDriver app = open("chengguan", "Chengguan@2019", "项目录入");
        app.click("btnRight");
        // fill sets no target, so one target value (5) is entered here; without it the save would
        // be refused as incomplete.
        fill(app, "带附件的新项目");
        app.click("item_value", "治理水土流失面积(平方公里)");
        app.type("-", "5");
        app.click("确定");
        app.click("btn_upload");
        app.click("Download/");
        app.click("项目建议书.txt");
        app.click("确定");
        assertEquals("项目建议书.txt", app.<TextView>view("file_name").getText().toString());
        assertEquals("新增项目成功", toastAfter(app, "保存"));
        assertTrue(app.current() instanceof ProjectReportActivity);
        // Reloading the report list brings in the new project's row and its menu.
        app.pullDown("refreshLayout");
        loaded(app);
        // The modify screen shows what the server kept, the file too.
        app.click("imgMore", "带附件的新项目");
        app.click("修改");
        show(app, "确定");
        assertEquals("城关区青白石街道", app.<TextView>view("unit_address").getText().toString());
        // The server keeps the file under a name that ends in an underscore plus the original
        // name.
        assertTrue(app.<TextView>view("file_name").getText().toString().endsWith("_项目建议书.txt"));
    }

    @Test
    public void addRefusesEmptyRequiredFieldsAndMissingTargetsAfterTheScreenTurns() throws Exception {
        AppDriver app = open("chengguan", "Chengguan@2019", "项目录入");
        app.click("btnRight");
        // Rotating recreates the add screen. The performance container must then hold one child,
        // not a second copy added on recreation.
        app.rotate();
        assertEquals(1, app.<ViewGroup>view("fragment_performace").getChildCount());
        // Saving with nothing filled is refused. After fill, only the targets are missing, and the
        // save is still refused without leaving the add screen.
        assertEquals("请填写所有信息，再次提交", toastAfter(app, "保存"));
        fill(app, "未填绩效的项目");
        assertEquals("请填写所有信息，再次提交", toastAfter(app, "保存"));
        assertTrue(app.current() instanceof ProjectAddActivity);
    }

    @Test
    public void modifySavesTheChangesWithoutANewFile() throws Exception {
        AppDriver app = added("待修改的项目");
        app.click("imgMore", "待修改的项目");
        app.click("修改");
        show(app, "确定");
        // The modify screen is filled from the stored project; "测试任务" is the task set by
        // addProjects.
        assertEquals("测试任务", app.<TextView>view("task").getText().toString());
        app.type("project_name", "已修改的项目");
        // Picking a type clears its targets, so one target is filled in before saving.
        pickType(app);
        app.click("item_value", "新修梯田(亩)");
        app.type("-", "800");
        app.click("确定");
        // A modify save shows the same success text as an add.
        assertEquals("新增项目成功", toastAfter(app, "修改"));
        app.pullDown("refreshLayout");
        loaded(app);
        assertFalse(app.screen().contains("待修改的项目"));
        app.click("已修改的项目");
        assertTrue(app.current() instanceof ProjectDetailNewActivity);
    }

    @Test
    public void modifyKeepsTheLoadedTypeAndSendsNothingIncomplete() throws Exception {
        AppDriver app = added("类型未改的项目");
        app.click("imgMore", "类型未改的项目");
        app.click("修改");
        show(app, "确定");
        // An empty name makes the form incomplete. The refusal must also leave no dialog showing.
        app.type("project_name", "");
        assertEquals("请填写所有信息，再次提交", toastAfter(app, "修改"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The loaded type keeps its loaded targets, so restoring the name is enough for the save
        // to pass.
        app.type("project_name", "类型未改已修改的项目");
        assertEquals("新增项目成功", toastAfter(app, "修改"));
        app.pullDown("refreshLayout");
        loaded(app);
        app.click("imgMore", "类型未改已修改的项目");
        app.click("修改");
        show(app, "确定");
        // A new type comes with its targets unfilled.
        pickType(app);
        assertEquals("请填写所有信息，再次提交", toastAfter(app, "修改"));
        assertTrue(app.current() instanceof ProjectModifyActivity);
        app.back();
        app.click("imgMore", "类型未改已修改的项目");
        app.click("修改");
        // With the backend failing, the modify screen falls back to its retry button. A retry must
        // not add a second performance fragment. The finally block restores the backend, whose
        // state is static and shared with later tests.
        AppDriver.failBackend(true);
        try {
            show(app, "确定");
            app.click("重新加载");
            loaded(app);
            assertEquals(1, app.<ViewGroup>view("fragment_performace").getChildCount());
        } finally {
            AppDriver.failBackend(false);
        }
    }

    @Test
    public void reviewedProjectRefusesDeclareAndModify() throws Exception {
        AppDriver app = added("待复核的项目");
        review(app, "待复核的项目");
        app.click("imgMore", "待复核的项目");
        // Once reviewed, both the modify and declare menu items are refused with a toast and no
        // screen opens.
        assertEquals("该项目已经复核，不可修改", toastAfter(app, "修改"));
        assertEquals("该项目已经复核", toastAfter(app, "申报"));
        assertTrue(app.current() instanceof ProjectReportActivity);
    }

    @Test
    public void deleteRemovesTheProject() throws Exception {
        AppDriver app = added("待删除的项目");
        app.click("imgMore", "待删除的项目");
        assertEquals("删除成功", toastAfter(app, "删除"));
        assertFalse(app.screen().contains("待删除的项目"));
    }

    @Test
    public void declareReportsTheCheckedProject() throws Exception {
        AppDriver app = reviewed("待上报的项目");
        show(app, "项目申报");
        // Confirming with no box ticked is refused.
        assertEquals("请选择项目", toastAfter(app, "btConfirm"));
        app.click("checkbox", "待上报的项目");
        // A reload binds the rows again; the box stays ticked, as the project is still chosen.
        app.pullDown("refreshLayout");
        loaded(app);
        assertTrue(app.<CheckBox>view("checkbox", "待上报的项目").isChecked());
        assertEquals("上报成功", toastAfter(app, "btConfirm"));
        // A reported project's box is hidden, and the project leaves the selection, so the next
        // confirm asks for a choice again.
        assertEquals(View.INVISIBLE, app.view("checkbox", "待上报的项目").getVisibility());
        assertEquals("请选择项目", toastAfter(app, "btConfirm"));
    }

    @Test
    public void selectAllInDeclareLeavesOutReportedProjects() throws Exception {
        AppDriver app = reviewed("全选前已上报的项目", "全选上报的项目");
        show(app, "项目申报");
        app.click("checkbox", "全选前已上报的项目");
        assertEquals("上报成功", toastAfter(app, "btConfirm"));
        // The server refuses a project reported already, so this succeeds only without it.
        app.click("btnRight");
        assertEquals("上报成功", toastAfter(app, "btConfirm"));
        assertEquals(View.INVISIBLE, app.view("checkbox", "全选上报的项目").getVisibility());
        // What was sent is no longer selected.
        assertFalse(app.<CheckBox>view("checkbox", "全选上报的项目").isChecked());
        assertEquals("请选择项目", toastAfter(app, "btConfirm"));
    }

    @Test
    public void auditSendsTheVerdictAndTheListsShowIt() throws Exception {
        AppDriver app = reviewed("待审核的项目");
        show(app, "项目申报");
        app.click("checkbox", "待审核的项目");
        assertEquals("上报成功", toastAfter(app, "btConfirm"));
        app.back();
        show(app, "项目审核");
        // btConfirm opens the audit dialog, and its confirm_button sends the verdict. With no
        // project ticked, the send is refused even though the text is filled.
        app.click("btConfirm");
        app.type("etContent", "同意");
        assertEquals("请选择项目", toastAfter(app, "confirm_button"));
        app.click("checkbox", "待审核的项目");
        app.click("btConfirm");
        // Choosing "not passed" with a reason finishes the audit.
        app.click("rb_no_pass");
        app.type("etContent", "资料不全");
        assertEquals("审核完成", toastAfter(app, "confirm_button"));
        // Not passed: it leaves the review list and may be reported again.
        assertFalse(app.screen().contains("待审核的项目"));
        app.back();
        show(app, "项目申报");
        // The project's box in the declare list is visible again, so it can be reported once more.
        assertEquals(View.VISIBLE, app.view("checkbox", "待审核的项目").getVisibility());
    }

    @Test
    public void noticesAreThoseOfTheLoggedInUser() throws Exception {
        // The lanzhou user sees its own notices, and the notice addressed to 城关区 is not among
        // them.
        String screen = open("lanzhou", "Lanzhou@2019", "通知公告").screen();
        assertTrue(screen.contains("七里河区西津河综合治理工程请补报监理月报。"));
        assertTrue(screen.contains("汛期将至，请做好在建工程安全度汛工作。"));
        assertFalse(screen.contains("请城关区于本周内提交2020年项目建议书。"));
    }

    @Test
    public void noNoticesShowTheEmptyState() throws Exception {
        // The admin user has no notices, so the list shows its empty state.
        assertTrue(open("admin", "Gansu@2019", "通知公告").screen().contains("暂无数据"));
    }

    /** Logs in and opens that tile of the project-management tab. */
    private static AppDriver open(String username, String password, String tile) throws Exception {
        AppDriver app = AppDriver.login(username, password);
        app.click("项目管理");
        show(app, tile);
        return app;
    }

    /** Clicks what opens a screen and waits until it has loaded. */
    private static void show(AppDriver app, String idNameOrText) {
        app.click(idNameOrText);
        loaded(app);
    }

    /** Waits until no loading shows and no list is refreshing. */
    private static void loaded(AppDriver app) {
        assertTrue(app.waitFor(() -> {
            // Some screens have no refreshLayout or a different view under that id; there, only
            // the loading text decides.
            View refresh = app.current().findViewById(R.id.refreshLayout);
            return !app.screen().contains("加载中") && !(refresh instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) refresh).isRefreshing());
        }));
    }

    /** Clicks and returns the toast that follows, once the lists have reloaded. */
    private static String toastAfter(AppDriver app, String idNameOrText) {
        // Taking the toast count before the click means the wait needs a new toast, even one whose
        // text matches an earlier toast.
        int shown = ShadowToast.shownToastCount();
        app.click(idNameOrText);
        assertTrue(app.waitFor(() -> ShadowToast.shownToastCount() > shown));
        // Waiting after the toast lets any lists reloaded by the action settle before the caller
        // checks the screen.
        loaded(app);
        return app.lastToast();
    }

    /** Picks the type 水土保持 and waits for its targets. */
    private static void pickType(AppDriver app) {
        app.click("project_type");
        // The type dialog is waited for by its title before a type is picked, and the targets list
        // is waited for after.
        assertTrue(app.waitFor(() -> app.screen().contains("请选择项目类型")));
        app.click("水土保持");
        assertTrue(app.waitFor(() -> app.screen().contains("新修梯田(亩)")));
    }

    /** Fills the add screen's fields, picking type 水土保持 and year 2018, but no target. */
    private static void fill(AppDriver app, String name) {
        app.type("project_name", name);
        pickType(app);
        app.click("tv_year");
        app.click("2018");
        app.type("tv_money", "120");
        app.type("unit_name", "城关区水务局");
        app.type("unit_address", "城关区青白石街道");
        app.type("task", "治理水土流失");
    }

    /** Saves projects of the user's region for that year as the add screen does, without a file. */
    private static void addProjects(AppDriver app, String year, String... names) {
        // A one-element array, so the anonymous callback can change the count.
        int[] saved = {0};
        for (String name : names) {
            Map<String, String> params = new HashMap<>();
            params.put("projName", name);
            // The fields mirror the add screen's form: category "2", the given year, one target as
            // preKey and preValue, and a file part built from an empty path.
            params.put("projCateId", "2");
            params.put("rptYear", year);
            params.put("address", "测试地点");
            params.put("task", "测试任务");
            params.put("preEstimatedInvest", "100");
            params.put("constUnit", "测试单位");
            params.put("preKey", "201");
            params.put("preValue", "3");
            // Each save starts without waiting for the one before. Only successes are counted, so
            // any failed save makes the wait below time out and the test fail.
            new ProjectPresenter().saveProjectInfo(params, FileUtil.prepareFilePart("projPrpsDocFile", ""), new ProjectHandleView() {
                @Override
                public void getSteerListOnSuccess(Object data) {
                    saved[0]++;
                }

                @Override
                public void getSteerListOnFailure(String msg) {
                }

                @Override
                public void onNetworkFailure(String msg) {
                }

                @Override
                public void onLoginInvalid(String msg) {
                }
            });
        }
        assertTrue(app.waitFor(() -> saved[0] == names.length));
    }

    /** Passes the project's review through its row menu in the report list. */
    private static void review(AppDriver app, String name) {
        app.click("imgMore", name);
        app.click("申报");
        app.type("etContent", "同意");
        // Passing review shows "复核完成" once the lists have reloaded.
        assertEquals("复核完成", toastAfter(app, "confirm_button"));
    }

    /** As chengguan, adds the projects for 2019 and opens the report list. */
    private static AppDriver added(String... names) throws Exception {
        AppDriver app = AppDriver.login("chengguan", "Chengguan@2019");
        addProjects(app, "2019", names);
        app.click("项目管理");
        show(app, "项目录入");
        return app;
    }

    /** As chengguan, adds the projects and passes their review; ends on the project-management tab. */
    private static AppDriver reviewed(String... names) throws Exception {
        AppDriver app = added(names);
        for (String name : names) {
            review(app, name);
        }
        // Back leaves the report list, so callers start on the project-management tab.
        app.back();
        return app;
    }
}
