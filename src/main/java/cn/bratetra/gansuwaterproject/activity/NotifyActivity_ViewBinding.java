/*
 * Binds NotifyActivity's toolbar and notification list to their views by id, and sets both fields
 * back to null on unbind.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

public class NotifyActivity_ViewBinding<T extends NotifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view has another type, and
    // names the field in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", BKToolbar.class);
    target.lvNotifyList = Utils.findRequiredViewAsType(source, R.id.lvNotifyList, "field 'lvNotifyList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.lvNotifyList = null;

    this.target = null;
  }
}
