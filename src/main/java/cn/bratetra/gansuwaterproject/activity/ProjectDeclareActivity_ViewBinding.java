/*
 * Binds the four views that ProjectDeclareActivity marks with BindView. The constructor looks up
 * each view by id in the source view and assigns it, cast to its type, to the matching field of
 * the target. unbind nulls those fields and drops the target.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;

public class ProjectDeclareActivity_ViewBinding<T extends ProjectDeclareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectDeclareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the view is missing or of
    // the wrong type.
    target.lvDeclare = Utils.findRequiredViewAsType(source, R.id.lvDeclare, "field 'lvDeclare'", LoadMoreListView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", BKToolbar.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.btConfirm, "field 'btConfirm'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDeclare = null;
    target.toolBar = null;
    target.btConfirm = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
