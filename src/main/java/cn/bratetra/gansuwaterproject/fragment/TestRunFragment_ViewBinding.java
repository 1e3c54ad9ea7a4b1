/*
 * Copies the start-time, end-time and file text views of the fragment's layout into its fields,
 * and fails at once if any is missing or is not a TextView. unbind nulls the three fields and the
 * target, so a second unbind throws.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class TestRunFragment_ViewBinding<T extends TestRunFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestRunFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTestRunFile = Utils.findRequiredViewAsType(source, R.id.tvTestRunFile, "field 'tvTestRunFile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because a null this.target is what a second call checks for.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTestRunFile = null;

    this.target = null;
  }
}
