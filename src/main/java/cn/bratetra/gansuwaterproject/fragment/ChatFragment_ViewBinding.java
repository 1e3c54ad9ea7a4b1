/*
 * Binds the two views of a chat screen, a tab strip and a pager, to the fragment's fields, and
 * clears them again. The constructor looks up each view by id and casts it to its field's type.
 * unbind then drops both references along with the target.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.chatViewPager = Utils.findRequiredViewAsType(source, R.id.chatViewPager, "field 'chatViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.chatViewPager = null;

    this.target = null;
  }
}
