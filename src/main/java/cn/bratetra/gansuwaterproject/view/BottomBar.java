package cn.bratetra.gansuwaterproject.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titled tabs; each tab shows its fragment in the container, one at a time. The fragments
 * go into the child fragment manager of the fragment whose view holds this bar, or into the
 * activity's when no fragment holds it.
 */
public class BottomBar extends LinearLayout {

    private int containerId;
    private float titleSize = 14;
    private int beforeColor = Color.GRAY;
    private int afterColor = Color.BLACK;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * Title size in sp.
     */
    public BottomBar setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * Colours ("#rrggbb") of the unselected and the selected titles.
     */
    public BottomBar setTitleBeforeAndAfterColor(String beforeColor, String afterColor) {
        this.beforeColor = Color.parseColor(beforeColor);
        this.afterColor = Color.parseColor(afterColor);
        return this;
    }

    public BottomBar addItem(Fragment fragment, String title) {
        final int index = fragments.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(v -> select(index));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        fragments.add(fragment);
        tabs.add(tab);
        return this;
    }

    /**
     * Shows the first tab once the bar is in its window (so the hosting fragment's view is known).
     */
    public void build() {
        post(() -> select(0));
    }

    private void select(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? afterColor : beforeColor);
        }
        fragmentManager().beginTransaction().replace(containerId, fragments.get(index)).commit();
    }

    private FragmentManager fragmentManager() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        FragmentManager activityManager = ((FragmentActivity) context).getSupportFragmentManager();
        Fragment host = findHost(activityManager.getFragments());
        return host != null ? host.getChildFragmentManager() : activityManager;
    }

    /**
     * The innermost fragment whose view contains this bar.
     */
    private Fragment findHost(List<Fragment> candidates) {
        for (Fragment fragment : candidates) {
            if (fragment.getView() != null && contains(fragment.getView())) {
                Fragment inner = findHost(fragment.getChildFragmentManager().getFragments());
                return inner != null ? inner : fragment;
            }
        }
        return null;
    }

    private boolean contains(View view) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent == view) return true;
        }
        return false;
    }
}
