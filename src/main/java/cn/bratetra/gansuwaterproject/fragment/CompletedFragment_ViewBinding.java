/*
 * Binds the completion time and completion file text views of the completion screen to the
 * fragment's fields, and clears them again. The constructor looks up each view by id and checks
 * its type; unbind nulls both fields and then the target.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class CompletedFragment_ViewBinding<T extends CompletedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompletedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCompletedTime = Utils.findRequiredViewAsType(source, R.id.tvCompletedTime, "field 'tvCompletedTime'", TextView.class);
    target.tvCompletedFile = Utils.findRequiredViewAsType(source, R.id.tvCompletedFile, "field 'tvCompletedFile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompletedTime = null;
    target.tvCompletedFile = null;

    this.target = null;
  }
}
