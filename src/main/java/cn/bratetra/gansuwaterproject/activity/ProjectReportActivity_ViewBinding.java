/*
 * Binds three fields of a ProjectReportActivity (the report list, the swipe-refresh layout and the
 * toolbar) to views found under a source view, and clears them again on unbind. The constructor
 * stores the target that unbind depends on. unbind works only once: it nulls the target, so a
 * second call throws IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;

public class ProjectReportActivity_ViewBinding<T extends ProjectReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout ids and field types must match.
    target.lvReport = Utils.findRequiredViewAsType(source, R.id.lvReport, "field 'lvReport'", LoadMoreListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The toolbar field is looked up under R.id.toolBar, with a capital B.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", BKToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvReport = null;
    target.refreshLayout = null;
    target.toolbar = null;

    // Clearing the target is what makes a repeated unbind throw.
    this.target = null;
  }
}
