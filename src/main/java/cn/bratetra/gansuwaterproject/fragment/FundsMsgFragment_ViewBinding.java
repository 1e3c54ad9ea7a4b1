/*
 * Binds the payment and shortfall lists of the project funding screen, both NoScrollListView, to
 * the fragment's fields, and clears them again. The constructor looks up each view by id and
 * checks its type; unbind nulls both fields and then the target.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.NoScrollListView;

public class FundsMsgFragment_ViewBinding<T extends FundsMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FundsMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvPay = Utils.findRequiredViewAsType(source, R.id.lvPay, "field 'lvPay'", NoScrollListView.class);
    target.lvFewer = Utils.findRequiredViewAsType(source, R.id.lvFewer, "field 'lvFewer'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPay = null;
    target.lvFewer = null;

    this.target = null;
  }
}
