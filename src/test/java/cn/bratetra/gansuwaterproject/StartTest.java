/*
 * Starts the app from the splash screen with no stored login. Once permissions are granted, it
 * must land on the login screen with an empty name field and a visible login button.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.LoginActivity;
import cn.bratetra.gansuwaterproject.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithNothingStoredLandsOnLogin() throws Exception {
        AppDriver.backend();
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.allowPermissions();
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity));
        assertEquals("", app.<android.widget.EditText>view("etName").getText().toString());
        assertTrue(app.view("btLogin").isShown());
    }
}
