package cn.bratetra.gansuwaterproject;

import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bratetra.gansuwaterproject.activity.SplashActivity;

/**
 * The start command's runner: launches SplashActivity as the launcher would, allows the storage
 * permission, waits past the splash and prints the screen it lands on. Then it reads commands
 * from standard input, one a line, and prints the screen after each (with the toast and the
 * outside apps started, such as a file viewer or a map app):
 * type ID TEXT ("-" for the first field shown: a dialog's input, a year picker), click ID-or-TEXT,
 * row ID TEXT (click ID in the list row showing TEXT), long ID-or-TEXT (long press), ime ID (the
 * keyboard's action key), touch ID FRACTION (a tap at that fraction of its height), pull ID (pull
 * to refresh), item LIST-ID POSITION, scroll LIST-ID POSITION, camera IMAGE-FILE, back, allow,
 * wait MILLIS, screen, quit. The device's storage holds Download/项目建议书.txt to attach.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.backend();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        Files.write(new File(download, "项目建议书.txt").toPath(), "项目建议书".getBytes("UTF-8"));
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        if (RuntimeEnvironment.getApplication().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            app.allowPermissions();
        }
        app.settle(2000);
        System.out.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        int toasts = ShadowToast.shownToastCount();
        int outside = 0;
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "type":
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "click":
                        app.click(line.trim().substring(6));
                        break;
                    case "long":
                        app.longClick(line.trim().substring(5));
                        break;
                    case "ime":
                        app.pressImeAction(words[1]);
                        break;
                    case "touch":
                        app.touch(words[1], Float.parseFloat(words[2]));
                        break;
                    case "pull":
                        app.pullDown(words[1]);
                        break;
                    case "row":
                        app.click(words[1], words[2]);
                        break;
                    case "scroll":
                        app.scroll(words[1], Integer.parseInt(words[2]));
                        break;
                    case "item":
                        android.widget.AdapterView<?> list = app.view(words[1]);
                        int position = Integer.parseInt(words[2]);
                        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
                        if (row != null && row.isClickable()) {
                            row.performClick();
                        } else {
                            list.performItemClick(row, position, list.getItemIdAtPosition(position));
                        }
                        break;
                    case "camera":
                        app.showCamera(javax.imageio.ImageIO.read(new java.io.File(line.trim().substring(7))));
                        break;
                    case "back":
                        app.back();
                        break;
                    case "allow":
                        app.allowPermissions();
                        break;
                    case "wait":
                        app.settle(Long.parseLong(words[1]));
                        break;
                    case "quit":
                        return;
                    case "screen":
                    case "":
                        break;
                    default:
                        System.out.println("? type ID TEXT | click ID-or-TEXT | row ID TEXT | long ID-or-TEXT | ime ID | touch ID FRACTION | pull ID | item LIST-ID POSITION | scroll LIST-ID POSITION | camera IMAGE-FILE | back | allow | wait MILLIS | screen | quit");
                        continue;
                }
                app.settle(1000);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (app.current() == null) {
                System.out.println("== the app has closed");
                return;
            }
            System.out.print(app.screen());
            while (outside < app.outsideIntents.size()) {
                android.content.Intent started = app.outsideIntents.get(outside++);
                System.out.println("-- started: " + started.getAction() + " " + started.getData() + " " + started.getType()
                        + (started.getPackage() != null ? " in " + started.getPackage() : ""));
            }
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("-- toast: " + app.lastToast());
            }
        }
    }
}
