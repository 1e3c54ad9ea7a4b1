/*
 * Tests of the Mine tab. They cover the profile header, the followed-projects list and opening one
 * of its projects, editing the profile, and logging out. After logout the second test logs back in
 * to check that the edited position and phone were saved on the server, not just shown on screen.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.FocusActivity;
import cn.bratetra.gansuwaterproject.activity.LoginActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineShowsTheProfileAndOpensAFollowedProject() throws Exception {
        AppDriver app = AppDriver.login("zhouming", "Zhouming@2019");
        app.click("layoutFive");
        assertTrue(app.screen().contains("tvUserName: 周明\n  tvUserUnit: 定西市水务局/"));
        app.click("我的关注");
        assertTrue(app.current() instanceof FocusActivity);
        assertTrue(app.waitFor(() -> app.screen().contains("tvContent: 城关区农村供水管网改造工程")));
        // Loading another page of the followed list must not replace its rows with the empty
        // state.
        app.loadMore("lvInquire");
        assertFalse(app.screen().contains("暂无数据"));
        app.click("城关区农村供水管网改造工程");
        assertTrue(app.current() instanceof ProjectDetailNewActivity);
        assertEquals("p01", app.current().getIntent().getStringExtra("proId"));
    }

    @Test
    public void modifiedInfoIsSavedAndLogoutClearsTheStoredLogin() throws Exception {
        AppDriver app = AppDriver.login("maqiang", "Maqiang@2019");
        app.click("layoutFive");
        app.click("修改信息");
        // With phone and email cleared and no position chosen, saving must be rejected because
        // nothing was changed.
        app.type("etPhone", "");
        app.type("etEmail", "");
        app.click("保存");
        assertEquals("请至少选择一项修改内容", app.lastToast());
        app.click("etPosition");
        app.click("副局长");
        app.type("etPhone", "13993519999");
        app.click("保存");
        assertTrue(app.waitFor(() -> "修改成功".equals(app.lastToast())));
        app.back();

        app.click("btExit");
        app.click("确定");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity));
        // Concatenating the stored token and user name checks that both are empty in a single
        // assertion.
        assertEquals("", SPTool.getStringValue("key_token") + SPTool.getStringValue("key_default_user_name"));
        // Logout must also sign out the chat user.
        assertNull(JMessageClient.getMyInfo());

        app.type("etName", "maqiang");
        app.type("etPwd", "Maqiang@2019");
        app.click("btLogin");
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity));
        app.click("layoutFive");
        assertTrue(app.screen().contains("tvUserUnit: 武威市水务局/副局长"));
        app.click("修改信息");
        assertTrue(app.screen().contains("etPhone: [13993519999]"));
    }
}
