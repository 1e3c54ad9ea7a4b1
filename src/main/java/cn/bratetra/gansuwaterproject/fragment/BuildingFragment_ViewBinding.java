/*
 * Binds BuildingFragment's lvBuilding list to its view by id, and sets it back to null on unbind.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class BuildingFragment_ViewBinding<T extends BuildingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuildingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.lvBuilding is missing from source or is not a ListView.
    target.lvBuilding = Utils.findRequiredViewAsType(source, R.id.lvBuilding, "field 'lvBuilding'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBuilding = null;

    this.target = null;
  }
}
