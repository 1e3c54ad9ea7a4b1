/*
 * Butter Knife view binding for ProjectInquireActivity. The constructor finds the six bound views
 * by id and attaches debouncing click listeners to tvYear, imgMenu and imgBack. All three forward
 * to onViewClick, which tells them apart by view id. unbind nulls the fields, detaches those three
 * listeners and drops the target.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;

public class ProjectInquireActivity_ViewBinding<T extends ProjectInquireActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvYear view so unbind can remove its click listener.
   */
  private View view2131231215;

  /**
   * Keeps the imgMenu view so unbind can remove its click listener.
   */
  private View view2131230891;

  /**
   * Keeps the imgBack view. It has no field in the activity and is kept here only for unbinding.
   */
  private View view2131230883;

  @UiThread
  public ProjectInquireActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference reused for each view that needs a listener.
    View view;
    target.lvInquire = Utils.findRequiredViewAsType(source, R.id.lvInquire, "field 'lvInquire'", LoadMoreListView.class);
    target.lvTree = Utils.findRequiredViewAsType(source, R.id.listTree, "field 'lvTree'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The description names both the field and the method, and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClick'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    view2131231215 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before its reset runs,
    // so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClick'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // imgBack is bound only for its click; no field is assigned.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvInquire = null;
    target.lvTree = null;
    target.drawerLayout = null;
    target.tvYear = null;
    target.refreshLayout = null;
    target.imgMenu = null;

    // Removing the listeners stops the views from calling back into an unbound activity.
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;

    this.target = null;
  }
}
