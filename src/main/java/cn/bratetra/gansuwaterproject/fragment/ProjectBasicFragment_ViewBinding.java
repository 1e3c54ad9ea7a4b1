/*
 * Assigns ProjectBasicFragment's annotated view fields from the inflated layout and clears them
 * again on unbind. The constructor looks up each id under source. findRequiredViewAsType fails if
 * a view is missing or has the wrong type, with the quoted text naming the field in the error.
 * unbind works once per binding, since it nulls target at the end.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ProjectBasicFragment_ViewBinding<T extends ProjectBasicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectBasicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id here matches the one in the fragment's @BindView annotation. Changing one without
    // the other breaks the lookup.
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tvProName, "field 'tvProName'", TextView.class);
    target.tvProType = Utils.findRequiredViewAsType(source, R.id.tvProType, "field 'tvProType'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
    target.tvProTask = Utils.findRequiredViewAsType(source, R.id.tvProTask, "field 'tvProTask'", TextView.class);
    target.tvIsTender = Utils.findRequiredViewAsType(source, R.id.tvIsTender, "field 'tvIsTender'", TextView.class);
    target.tvIsSupervision = Utils.findRequiredViewAsType(source, R.id.tvIsSupervision, "field 'tvIsSupervision'", TextView.class);
    target.tvProBook = Utils.findRequiredViewAsType(source, R.id.tvProBook, "field 'tvProBook'", TextView.class);
    target.tvProAddress = Utils.findRequiredViewAsType(source, R.id.tvProAddress, "field 'tvProAddress'", TextView.class);
    target.layoutFile = Utils.findRequiredViewAsType(source, R.id.layoutFile, "field 'layoutFile'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after they are torn down.
    target.tvProName = null;
    target.tvProType = null;
    target.tvUnitName = null;
    target.tvProTask = null;
    target.tvIsTender = null;
    target.tvIsSupervision = null;
    target.tvProBook = null;
    target.tvProAddress = null;
    target.layoutFile = null;
    target.progress = null;

    this.target = null;
  }
}
