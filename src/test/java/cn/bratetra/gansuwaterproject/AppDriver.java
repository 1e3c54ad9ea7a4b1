package cn.bratetra.gansuwaterproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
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

    /**
     * Points the app at the back-end stand-in, starting one on a free loopback port unless a
     * base URL is given already.
     */
    public static synchronized void backend() throws java.io.IOException {
        if (System.getProperty("gansu.base.url") == null) {
            BackendServer server = BackendServer.start(0);
            System.setProperty("gansu.base.url", "http://127.0.0.1:" + server.port());
        }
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
        if (!app.waitFor(() -> app.current() instanceof MainActivity)) {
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

    /** Opens what the app started and closes what it finished, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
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
            if (current() != null) {
                computeScroll(current().getWindow().getDecorView());
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
        follow();
    }

    /** Moves what scrolls or slides (a drawer opening...) on, as drawing the screen would. */
    private static void computeScroll(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScroll(((ViewGroup) view).getChildAt(i));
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
        int id = id(idName);
        View view = root().findViewById(id);
        if (view == null) {
            view = current().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen());
        }
        return (T) view;
    }

    /** Puts text into the field with that id name; "-" is the first field shown (a number picker takes the number). */
    public void type(String idName, String text) {
        View field = "-".equals(idName) ? field(root()) : view(idName);
        if (field instanceof NumberPicker) {
            ((NumberPicker) field).setValue(Integer.parseInt(text));
        } else {
            ((EditText) field).setText(text);
        }
        settle(0);
    }

    private View field(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText || view instanceof NumberPicker) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Pulls the refresh layout with that id name down and lets go, when it is at its top. */
    public void pullToRefresh(String idName) {
        SwipeRefreshLayout layout = view(idName);
        if (layout.isEnabled()) {
            layout.setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        }
        settle(0);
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
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle(0);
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
