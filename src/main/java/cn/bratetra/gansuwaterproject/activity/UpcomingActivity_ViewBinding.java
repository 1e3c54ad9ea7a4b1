/*
 * Binds UpcomingActivity's lvUpcoming list to its view by id, and sets it back to null on unbind.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class UpcomingActivity_ViewBinding<T extends UpcomingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpcomingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.lvUpcoming is missing from source or is not a ListView.
    target.lvUpcoming = Utils.findRequiredViewAsType(source, R.id.lvUpcoming, "field 'lvUpcoming'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvUpcoming = null;

    this.target = null;
  }
}
