/*
 * Tests of project documents and navigation. A document must download once, open in a viewer for
 * the msword type, and on a second click open at once without another prompt. A failed download
 * must remove its partial file, the declaration detail screen must only save into the download
 * folder, and navigation must send coordinates only to an installed map app. The helpers resolve a
 * path in the download folder, read the bytes the stub backend serves from its resources, and
 * search the intents sent outside the app for one that views a given file.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bratetra.gansuwaterproject.activity.ProjectDetailActivity;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.service.DownloadFileService;

/** Documents, and navigation to a project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDocumentsTest {

    /**
     * Returns the download-folder file for a name whether or not it exists; each test deletes or
     * seeds that file before acting.
     */
    private static File local(String name) throws Exception {
        AppDriver.backend();
        return new File(FolderManager.getFileDownloadPath(), name);
    }

    /**
     * Reads the expected bytes from the files resource folder beside the stub server class, so a
     * download can be compared byte for byte.
     */
    private static byte[] served(String name) throws Exception {
        try (InputStream in = stub.backend.BackendServer.class.getResourceAsStream("files/" + name)) {
            return in.readAllBytes();
        }
    }

    private static boolean opened(AppDriver app, String name) {
        // An intent counts only if it is a view action, its data ends with a slash and the exact
        // file name, and its type is application/msword.
        return app.outsideIntents.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())
                && i.getData().toString().endsWith("/" + name) && "application/msword".equals(i.getType()));
    }

    @Test
    public void documentDownloadsOnceThenOpensAtOnce() throws Exception {
        File file = local("p02_proposal.doc");
        // Deleting the file first forces a real download behind the confirm dialog.
        file.delete();
        AppDriver app = ProjectDetailTest.openFromInquiry("七里河区西津河综合治理工程");
        app.click("tvProBook");
        app.click("确定");
        assertTrue(app.waitFor(() -> opened(app, "p02_proposal.doc")));
        assertArrayEquals(served("p02_proposal.doc"), Files.readAllBytes(file.toPath()));

        // Clearing the recorded intents and dialogs lets the second click prove that the existing
        // file opens directly with no new dialog.
        app.outsideIntents.clear();
        ShadowDialog.reset();
        app.click("tvProBook");
        assertTrue(opened(app, "p02_proposal.doc"));
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void failedDownloadRemovesThePartialFile() throws Exception {
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        File partial = local("p09_missing.doc");
        // Three bytes seed a leftover partial file that a 404 response must delete.
        Files.write(partial.toPath(), new byte[]{1, 2, 3});
        // The download service is started directly with a URL built from the gansu.base.url system
        // property and a file the server does not have.
        app.current().startService(new Intent(app.current(), DownloadFileService.class)
                .putExtra("file_name", "p09_missing.doc")
                .putExtra("file_url", System.getProperty("gansu.base.url") + "/api/file/p09_missing.doc"));
        assertTrue(app.waitFor(() -> "下载失败：404".equals(app.lastToast())));
        assertFalse(partial.exists());
    }

    @Test
    public void declarationDocumentDownloadsIntoTheFolderOnly() throws Exception {
        File file = local("p01_proposal.doc");
        file.delete();
        AppDriver app = AppDriver.login("admin", "Gansu@2019");
        app.current().startActivity(new Intent(app.current(), ProjectDetailActivity.class).putExtra("proId", "p01"));
        assertTrue(app.waitFor(() -> app.current() instanceof ProjectDetailActivity
                && "p01_proposal.doc".equals(app.<TextView>view("file_name").getText().toString())));
        // Rotating recreates the activity. The performance container must still hold exactly one
        // child, not a second copy added on recreation.
        app.rotate();
        assertEquals(1, app.<ViewGroup>view("fragment_performace").getChildCount());
        app.click("file_name");
        app.click("确定");
        assertTrue(app.waitFor(() -> ("文件已下载中至：" + file.getAbsolutePath()).equals(app.lastToast())));
        assertArrayEquals(served("p01_proposal.doc"), Files.readAllBytes(file.toPath()));

        // A file name containing a parent-directory step must be refused with a download error,
        // and nothing may be written to the root path.
        app.<TextView>view("file_name").setText("../p01_proposal.doc");
        app.click("file_name");
        app.click("确定");
        assertEquals("下载错误：../p01_proposal.doc", app.lastToast());
        assertFalse(new File(FolderManager.getRootPath(), "p01_proposal.doc").exists());
    }

    @Test
    public void navigationSendsTheCoordinatesToAnInstalledMapAppOnly() throws Exception {
        AppDriver app = ProjectDetailTest.openFromInquiry("七里河区西津河综合治理工程");
        // With checkActivities on, starting an activity that no installed component can handle
        // fails. Only the registered map component with the amapuri view filter can therefore
        // receive the navigation intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName gaode = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gaode);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("amapuri");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gaode, filter);
        app.click("tvProAddress");
        app.click("高德地图");
        app.click("确定");
        Intent navi = app.outsideIntents.get(app.outsideIntents.size() - 1);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The destination latitude and longitude from the project must appear in the navigation
        // URI.
        assertTrue(navi.getData().toString().contains("dlat=36.052&dlon=103.772"));

        // Confirming without choosing the registered app must end in a toast saying the other map
        // app is not installed.
        app.click("tvProAddress");
        app.click("确定");
        assertEquals("未安装百度地图", app.lastToast());
    }
}
