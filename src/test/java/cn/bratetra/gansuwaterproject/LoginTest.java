/*
 * Tests of the login flow. A successful login must store the bearer token, profile values and chat
 * user, and the next launch from the splash screen must go straight to the main screen. Empty
 * fields, a wrong password, a stopped backend and a rejected token are each refused with their own
 * message, and the five bottom tabs must each show exactly one fragment and mark their icon. Tests
 * either call AppDriver.login or start the backend and launch the splash activity themselves,
 * granting permissions before the login screen appears.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bratetra.gansuwaterproject.activity.LoginActivity;
import cn.bratetra.gansuwaterproject.activity.SplashActivity;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.fragment.ChartFragment;
import cn.bratetra.gansuwaterproject.fragment.ChatFragment;
import cn.bratetra.gansuwaterproject.fragment.MineFragment;
import cn.bratetra.gansuwaterproject.fragment.ProjectManFragment;
import cn.bratetra.gansuwaterproject.fragment.ProjectNavFragment;
import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginStoresTokenProfileAndChatUserAndTheNextStartSkipsLogin() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        assertTrue(GWApplication.getIns().getToken().startsWith("Bearer "));
        assertEquals("王建国", SPTool.getStringValue("key_default_nick_name"));
        assertEquals("620000", SPTool.getStringValue("key_user_ad_code"));
        assertTrue(app.waitFor(() -> JMessageClient.getMyInfo() != null));
        assertEquals("admin", JMessageClient.getMyInfo().getUserName());

        // A fresh driver launched from the splash screen must reach MainActivity without any
        // typing, which shows the stored login is reused on the next start.
        AppDriver next = new AppDriver().launch(SplashActivity.class);
        assertTrue(next.waitFor(() -> next.current() instanceof MainActivity));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.allowPermissions();
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity));
        // The empty-field toasts are asserted without waiting, and the name is checked before the
        // password. The wrong-password case waits because it needs a server reply.
        app.click("btLogin");
        assertEquals("用户名不得为空", app.lastToast());
        app.type("etName", "admin");
        app.click("btLogin");
        assertEquals("密码不得为空", app.lastToast());
        app.type("etPwd", "wrong");
        app.click("btLogin");
        assertTrue(app.waitFor(() -> "用户名或密码错误".equals(app.lastToast())));
        assertTrue(app.current() instanceof LoginActivity);
        // A refused login must leave the stored token empty.
        assertEquals("", GWApplication.getIns().getToken());
    }

    @Test
    public void serverDownShowsTheNetworkFailure() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.allowPermissions();
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity));
        app.type("etName", "admin");
        app.type("etPwd", "Gansu@2019");
        // The backend is stopped only after the fields are filled. It is restarted in finally so
        // that later tests still have a server even if an assertion here fails.
        AppDriver.stopBackend();
        try {
            app.click("btLogin");
            assertTrue(app.waitFor(() -> "网络连接失败，请检查网络".equals(app.lastToast())));
            assertTrue(app.current() instanceof LoginActivity);
        } finally {
            AppDriver.restartBackend();
        }
    }

    @Test
    public void aRejectedTokenAsksToLogInAgain() throws Exception {
        AppDriver app = AppDriver.login("lanzhou", "Lanzhou@2019");
        // Swapping in a token the server does not know makes the request behind tvNotify come back
        // rejected. That request must bring up a re-login dialog whose confirm button returns to
        // the login screen.
        GWApplication.getIns().setToken("Bearer unknown");
        app.click("layoutThree");
        app.click("tvNotify");
        assertTrue(app.waitFor(() -> app.screen().contains("登录已失效，请重新登录")));
        app.click("确定");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity));
    }

    @Test
    public void theFiveTabsSwitchAndBackOnceWarns() throws Exception {
        AppDriver app = AppDriver.login("lanzhou", "Lanzhou@2019");
        String[] tabs = {"One", "Two", "Three", "Four", "Five"};
        Class<?>[] fragments = {ProjectNavFragment.class, ChartFragment.class, ProjectManFragment.class, ChatFragment.class, MineFragment.class};
        // Tabs are visited from last to first, so each click moves away from the tab chosen before
        // it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            app.click("layout" + tabs[i]);
            assertEquals(fragments[i], shown((FragmentActivity) app.current()).get(0).getClass());
            for (int j = 0; j < tabs.length; j++) {
                // Only the clicked tab's image may be selected; every other tab image must be
                // unselected.
                assertEquals(i == j, app.view("img" + tabs[j]).isSelected());
            }
        }
        // A single back press on the main screen only shows a warning toast and keeps MainActivity
        // open.
        app.back();
        assertEquals("再按一次退出程序", app.lastToast());
        assertTrue(app.current() instanceof MainActivity);
    }

    /**
     * Collects the fragments that are not hidden and asserts there is exactly one, so switching
     * tabs must hide the previous fragment rather than leave two showing.
     */
    private static List<Fragment> shown(FragmentActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
        return shown;
    }
}
