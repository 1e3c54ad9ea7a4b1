/*
 * Connects ChatContactFragment's refresh layout, contact list, side bar and search box to the
 * views with matching IDs under the root. Utils.findRequiredViewAsType throws if an ID is missing
 * or the view has another type. unbind nulls these fields and the target, and a second call throws
 * IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChatContactFragment_ViewBinding<T extends ChatContactFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatContactFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", LoadMoreListView.class);
    // The layout ID side_bar is bound to the field named sideBar.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.lvContact = null;
    target.sideBar = null;
    target.editContent = null;

    this.target = null;
  }
}
