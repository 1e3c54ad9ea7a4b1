/*
 * Binds PerformanceGoalFragment's listPer list to its view by id, and sets it back to null on
 * unbind.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class PerformanceGoalFragment_ViewBinding<T extends PerformanceGoalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PerformanceGoalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.listPer is missing from source or is not a ListView.
    target.listPer = Utils.findRequiredViewAsType(source, R.id.listPer, "field 'listPer'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listPer = null;

    this.target = null;
  }
}
