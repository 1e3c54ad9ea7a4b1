/*
 * Copies the two unit list views of the fragment's layout into lvSuper and lvConst, and fails at
 * once if either is missing or is not a NoScrollListView. unbind nulls both fields and the target,
 * and calling it again throws IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.NoScrollListView;

public class UnitMsgFragment_ViewBinding<T extends UnitMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnitMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvSuper = Utils.findRequiredViewAsType(source, R.id.lvSuper, "field 'lvSuper'", NoScrollListView.class);
    target.lvConst = Utils.findRequiredViewAsType(source, R.id.lvConst, "field 'lvConst'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is what marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSuper = null;
    target.lvConst = null;

    this.target = null;
  }
}
