/*
 * Checks the scan-to-login flow from start to finish. After logging in, the test opens the capture
 * screen from the main screen and feeds the camera a blank frame, then a generated QR code, and
 * expects a return to MainActivity with a success toast. It then asks the backend over plain HTTP,
 * as the web page that displayed the code would, for the token tied to that code, and expects the
 * app's own token. qrCode builds the images that showCamera takes.
 */
package cn.bratetra.gansuwaterproject;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bratetra.gansuwaterproject.activity.CaptureActivity;
import cn.bratetra.gansuwaterproject.http.HttpConstans;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /**
     * Renders text as a 240x240 QR image: QRCodeWriter gives a BitMatrix of modules, and each one
     * is copied to a pixel so a decoder reading RGB frames can find the code.
     */
    private static BufferedImage qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // A set module becomes black (0x000000) and an unset one white (0xFFFFFF).
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }

    @Test
    public void aScannedCodeReachesTheServerForTheLoggedInUser() throws Exception {
        AppDriver app = AppDriver.login("lanzhou", "Lanzhou@2019");
        app.click("imgCapture");
        // Grants the pending permission request before checking that the capture screen is the one
        // showing.
        app.allowPermissions();
        assertTrue(app.current() instanceof CaptureActivity);
        // a frame without a code: the camera keeps looking
        app.showCamera(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB));
        assertTrue(app.current() instanceof CaptureActivity);
        // nanoTime makes the code differ on each run, so the server lookup cannot match a token
        // stored for an earlier run's code.
        String code = "web-" + System.nanoTime();
        app.showCamera(qrCode(code));
        // The test waits for the return to MainActivity rather than checking at once, since
        // decoding and the server call take time to finish.
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity));
        assertEquals("扫码登录成功", app.lastToast());
        // the web page that showed the code now gets the user's token for it
        HttpURLConnection web = (HttpURLConnection) new URL(HttpConstans.BASE_URL + "/api/code/getToken?code=" + code).openConnection();
        web.setRequestMethod("POST");
        try (InputStream in = web.getInputStream()) {
            // The response is checked as raw text: it must hold a "result" field equal to the
            // token the app has after login, which shows the scan bound this user to the code.
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("\"result\":\"" + GWApplication.getIns().getToken() + "\""));
        }
    }
}
