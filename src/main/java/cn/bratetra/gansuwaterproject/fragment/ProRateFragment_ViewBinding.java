/*
 * Copies the bottomBar view of the fragment's layout into its bottomBar field, and fails at once
 * if the layout has no such view of that type. unbind clears the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.view.BottomBar;

public class ProRateFragment_ViewBinding<T extends ProRateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProRateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBar = null;

    this.target = null;
  }
}
