/*
 * Butter Knife binding for FocusActivity. The constructor assigns the list, drawer and
 * refresh-layout fields by id and wires the back image to onViewClick through a debouncing
 * listener. unbind clears those fields, detaches that listener and drops the target.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;

public class FocusActivity_ViewBinding<T extends FocusActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View imgBackView;

    @UiThread
    public FocusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lvInquire = Utils.findRequiredViewAsType(source, R.id.lvInquire, "field 'lvInquire'", LoadMoreListView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
        imgBackView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvInquire = null;
        target.drawerLayout = null;
        target.refreshLayout = null;

        // Removing the listener stops it from holding a reference to the target after unbind.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
