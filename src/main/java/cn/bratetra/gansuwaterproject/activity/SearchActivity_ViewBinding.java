/*
 * Binds SearchActivity's edit text and list fields. It attaches debounced click listeners to the
 * search and back views, and both forward to onViewClick, which switches on the clicked id. It
 * keeps those two views so unbind can detach their listeners. unbind may run only once, because
 * the target is nulled at the end.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View tvSearchView;

  private View imgBackView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.eTContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'eTContent'", EditText.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvContent, "field 'lvContent'", ListView.class);
    // The string names the method this view serves, used in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClick'");
    tvSearchView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the current
    // one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
    imgBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eTContent = null;
    target.lvContent = null;

    // Removing the listeners drops the anonymous classes that capture the target activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
