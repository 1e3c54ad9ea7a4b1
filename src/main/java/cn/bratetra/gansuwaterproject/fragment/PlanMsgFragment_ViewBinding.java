/*
 * Binds PlanMsgFragment's lvPlan list to its view by id, and sets it back to null on unbind.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class PlanMsgFragment_ViewBinding<T extends PlanMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlanMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.lvPlan is missing from source or is not a ListView.
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lvPlan, "field 'lvPlan'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPlan = null;

    this.target = null;
  }
}
