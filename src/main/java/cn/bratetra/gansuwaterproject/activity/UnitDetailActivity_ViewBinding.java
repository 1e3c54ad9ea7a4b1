/*
 * Binds UnitDetailActivity's toolbar and five text views to views found under a source view, and
 * nulls them on unbind. Each lookup fails if its id is missing or has another type. unbind may run
 * only once, because the target is cleared at the end and a second call throws
 * IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

public class UnitDetailActivity_ViewBinding<T extends UnitDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UnitDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The toolbar is found under R.id.toolBar, with a capital B.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", BKToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvMoney = null;
    target.tvContact = null;
    target.tvContent = null;

    this.target = null;
  }
}
