/*
 * Binds BiddingFragment's lvBidding list to its view by id, and sets it back to null on unbind.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class BiddingFragment_ViewBinding<T extends BiddingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BiddingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.lvBidding is missing from source or is not a ListView.
    target.lvBidding = Utils.findRequiredViewAsType(source, R.id.lvBidding, "field 'lvBidding'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBidding = null;

    this.target = null;
  }
}
