/*
 * Binds the two user text views and attaches a click listener to three views, each forwarding the
 * tapped view to onViewClick. The three clickable views are kept in fields so unbind can take
 * their listeners off before dropping everything, including the target.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewBtExit;

  private View viewLayoutInquire;

  private View viewLayoutModify;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserUnit = Utils.findRequiredViewAsType(source, R.id.tvUserUnit, "field 'tvUserUnit'", TextView.class);
    View view;
    // Throws if the id is missing from the layout; the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.btExit, "method 'onViewClick'");
    viewBtExit = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main thread
    // has finished with the previous one. This keeps a fast double tap from, for example, opening
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutInquire, "method 'onViewClick'");
    viewLayoutInquire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutModify, "method 'onViewClick'");
    viewLayoutModify = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvUserUnit = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment once unbind has run.
    viewBtExit.setOnClickListener(null);
    viewBtExit = null;
    viewLayoutInquire.setOnClickListener(null);
    viewLayoutInquire = null;
    viewLayoutModify.setOnClickListener(null);
    viewLayoutModify = null;

    // Clearing the target makes any later unbind call throw at the check above.
    this.target = null;
  }
}
