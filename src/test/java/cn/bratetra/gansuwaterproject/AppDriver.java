package cn.bratetra.gansuwaterproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.backend.BackendServer;

/**
 * Drives the app as a user would under Robolectric: the activities it starts are opened in turn,
 * finished ones are closed and their results handed back, and views are found by their id names.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** Intents of the activities that the app started and that are not its own (dial, mail...). */
    public final List<Intent> outsideIntents = new ArrayList<>();
    /** The page each WebView last finished loading. */
    private final Map<WebView, String> loadedPages = new WeakHashMap<>();

    private static java.nio.file.Path sdcard;

    /**
     * Points the app at the back-end stand-in, starting one on a free loopback port unless a
     * base URL is given already, and gives it its external storage.
     */
    public static synchronized void backend() throws java.io.IOException {
        if (sdcard == null) {
            sdcard = java.nio.file.Files.createTempDirectory("sdcard");
        }
        // One external storage for the whole run, as on a device (the app keeps its path).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sdcard);
        if (System.getProperty("gansu.base.url") == null) {
            BackendServer server = BackendServer.start(0);
            System.setProperty("gansu.base.url", "http://127.0.0.1:" + server.port());
            System.getProperties().put(BACKEND, server);
        }
    }

    /** Where the back end that runs is kept for the test classes' sandboxes, which share only the JDK. */
    private static final String BACKEND = "appdriver.backend";

    /** Stops the back end, as if the server could not be reached. */
    public static void stopBackend() {
        ReflectionHelpers.callInstanceMethod(System.getProperties().get(BACKEND), "stop");
    }

    /** Starts the back end again on the same port, with its data as seeded. */
    public static void restartBackend() throws java.io.IOException {
        int port = ReflectionHelpers.callInstanceMethod(System.getProperties().get(BACKEND), "port");
        System.getProperties().put(BACKEND, BackendServer.start(port));
    }

    /** Makes the back end answer every request with an error (HTTP 500), or again as before, its data and logins kept. */
    public static void failBackend(boolean fail) {
        Object backend = System.getProperties().get(BACKEND);
        com.sun.net.httpserver.HttpServer http = ReflectionHelpers.getField(backend, "server");
        http.removeContext("/");
        http.createContext("/", fail ? exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        } : (com.sun.net.httpserver.HttpHandler) backend);
    }

    public AppDriver launch(Class<? extends Activity> activityClass) {
        open(new Intent(RuntimeEnvironment.getApplication(), activityClass), -1);
        settle(0);
        return this;
    }

    /** Starts the app and logs in through the login screen; ends on the main screen. */
    public static AppDriver login(String username, String password) throws java.io.IOException {
        backend();
        AppDriver app = new AppDriver().launch(cn.bratetra.gansuwaterproject.activity.SplashActivity.class);
        app.allowPermissions();
        if (!app.waitFor(() -> app.current() instanceof cn.bratetra.gansuwaterproject.activity.LoginActivity)) {
            throw new AssertionError("no login screen: " + app.screen());
        }
        app.type("etName", username);
        app.type("etPwd", password);
        app.click("btLogin");
        // Ends once the map tab has loaded: neither its loading view nor its dialog shows 加载中.
        if (!app.waitFor(() -> app.current() instanceof MainActivity && !app.screen().contains("加载中"))) {
            throw new AssertionError("not logged in: " + app.screen() + app.lastToast());
        }
        return app;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void open(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.push(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recreates the current activity from its saved state, as the system does when the screen turns. */
    public void rotate() {
        stack.peek().recreate();
        settle(0);
    }

    /** Runs a service that the app started, as the system would. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens what the app started and closes what it finished, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                changed = true;
                startService(service);
                continue;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                changed = true;
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    outsideIntents.add(next);
                    continue;
                }
                int requestCode = -1;
                if (top != null) {
                    ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                    if (forResult != null) {
                        requestCode = forResult.requestCode;
                    }
                }
                open(next, requestCode);
                continue;
            }
            if (top != null && top.isFinishing()) {
                changed = true;
                ActivityController<? extends Activity> finished = stack.pop();
                int requestCode = requestCodes.pop();
                int resultCode = shadowOf(finished.get()).getResultCode();
                Intent data = shadowOf(finished.get()).getResultIntent();
                finished.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    if (requestCode >= 0) {
                        shadowOf(stack.peek().get()).receiveResult(
                                new Intent(RuntimeEnvironment.getApplication(), finished.get().getClass()), resultCode, data);
                    }
                    stack.peek().resume();
                }
            }
        }
    }

    /** Lets the app run for about the given time (answers from the server arrive meanwhile). */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            draw();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        follow();
    }

    /**
     * Draws the screen as the display would, so that what moves when drawn (a drawer sliding open)
     * moves on; and ends the loading of the WebViews' pages, as no web engine runs here: a page
     * has loaded at the first drawing after it was asked for, and its WebView's WebChromeClient, if
     * it has one by then, is told.
     */
    private void draw() {
        if (current() != null) {
            View decor = current().getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
            loadPages(decor);
        }
    }

    private void loadPages(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            WebChromeClient client = shadowOf(web).getWebChromeClient();
            if (url != null && !url.startsWith("javascript:") && !url.equals(loadedPages.get(web))) {
                loadedPages.put(web, url);
                if (client != null) {
                    client.onProgressChanged(web, 100);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lets the app run until the condition holds or ten seconds pass; returns the condition. */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(0);
            sleep(30);
        }
        return condition.getAsBoolean();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = popup();
        if (popup != null) {
            return popup.getContentView();
        }
        return current().getWindow().getDecorView();
    }

    /** The popup window (a row's menu...) that is showing, or null. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = shown(root(), v -> v.getId() == id);
        if (view == null) {
            view = root().findViewById(id);
        }
        if (view == null) {
            view = current().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen());
        }
        return (T) view;
    }

    /** The first shown view, depth first, that passes the test (hidden tabs keep their views). */
    private static View shown(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Holds the picture before the camera that the current screen has open: the camera gives one
     * preview frame (NV21) that shows it, grey, in the middle of white, scaled down to fit.
     */
    public void showCamera(BufferedImage picture) {
        Camera camera = ReflectionHelpers.getField(current(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size.width, size.height);
        double scale = Math.min(1, Math.min((double) size.width / picture.getWidth(), (double) size.height / picture.getHeight()));
        int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
        g.drawImage(picture, (size.width - w) / 2, (size.height - h) / 2, w, h, null);
        g.dispose();
        byte[] nv21 = java.util.Arrays.copyOf(((DataBufferByte) frame.getRaster().getDataBuffer()).getData(), size.width * size.height * 3 / 2);
        java.util.Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        settle(0);
    }

    /** Puts text into the field with that id name; "-" is the first field shown (a number picker takes the number). */
    public void type(String idName, String text) {
        View field = "-".equals(idName) ? shown(root(), v -> v instanceof EditText || v instanceof NumberPicker) : view(idName);
        if (field instanceof NumberPicker) {
            ((NumberPicker) field).setValue(Integer.parseInt(text));
        } else {
            ((EditText) field).setText(text);
        }
        settle(0);
    }

    /** The view with that id name in the list row that shows the text. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName, String rowText) {
        View row = findText(root(), rowText);
        if (row == null) {
            throw new IllegalArgumentException("no row " + rowText + " on " + screen());
        }
        while (!(row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return (T) row.findViewById(id(idName));
    }

    /** Clicks the view with that id name in the list row that shows the text. */
    public void click(String idName, String rowText) {
        view(idName, rowText).performClick();
        settle(0);
    }

    /** Scrolls the list to that row (or its last) and lets it come to rest, as a swipe would. */
    public void scroll(String listIdName, int position) {
        AbsListView list = view(listIdName);
        list.setSelection(Math.min(position, list.getCount() - 1));
        settle(0);
        for (int state : new int[]{AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange", ClassParameter.from(int.class, state));
        }
        settle(0);
    }

    /** Scrolls the list to its end and waits until the next page it asks for has come. */
    public void loadMore(String listIdName) {
        scroll(listIdName, Integer.MAX_VALUE);
        ListView list = view(listIdName);
        if (!waitFor(() -> list.getFooterViewsCount() == 0)) {
            throw new AssertionError("next page still loading: " + screen());
        }
    }

    /** Clicks the view with that id name, or else the first shown view with that text. */
    public void click(String idNameOrText) {
        View view = findText(root(), idNameOrText);
        if (view == null) {
            view = view(idNameOrText);
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle(0);
    }

    /** Long-presses the view with that id name, or else the first shown view with that text. */
    public void longClick(String idNameOrText) {
        View view = findText(root(), idNameOrText);
        if (view == null) {
            view = view(idNameOrText);
        }
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle(0);
    }

    /** Presses the keyboard's action key (search, done...) in the field with that id name. */
    public void pressImeAction(String idName) {
        TextView field = view(idName);
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle(0);
    }

    /** Touches the view with that id name at the given fraction of its height, as a finger tap. */
    public void touch(String idName, float fractionOfHeight) {
        View view = view(idName);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * fractionOfHeight;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(0);
    }

    /** Pulls the view with that id name down from its top, as a finger does to refresh a list. */
    public void pullDown(String idName) {
        View view = view(idName);
        float x = view.getWidth() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, 1 + i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, 401, 0));
        settle(500);
        // Robolectric steps view animations but has no drawing pass to end them, where the
        // spinner (the refresh layout's image child) would call back to start the refresh.
        if (view instanceof android.support.v4.widget.SwipeRefreshLayout
                && ((android.support.v4.widget.SwipeRefreshLayout) view).isRefreshing()) {
            try {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (((ViewGroup) view).getChildAt(i) instanceof android.widget.ImageView) {
                        end.invoke(((ViewGroup) view).getChildAt(i));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            settle(0);
        }
    }

    private View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Grants what the current activity last asked for, as a user tapping "allow" would. */
    public void allowPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            settle(0);
        }
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (popup() != null) {
            popup().dismiss();
        } else {
            current().onBackPressed();
        }
        settle(0);
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The current activity's name and the texts that it shows, with their views' id names. */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(current().getClass().getSimpleName()).append('\n');
        texts(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        } else if (popup() != null) {
            out.append("-- popup\n");
            texts(popup().getContentView(), out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            out.append("  page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (view instanceof EditText) {
                text = "[" + text + "] (" + textView.getHint() + ")";
            } else if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (!text.trim().isEmpty()) {
                String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                        ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
                out.append("  ").append(id).append(text.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
