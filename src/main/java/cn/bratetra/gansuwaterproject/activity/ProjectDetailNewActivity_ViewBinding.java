/*
 * Butter Knife view binding for ProjectDetailNewActivity. The constructor looks up the four
 * @BindView fields by id in source, checks their type and assigns them to the target. unbind sets
 * those fields back to null and drops the target.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ProjectDetailNewActivity_ViewBinding<T extends ProjectDetailNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectDetailNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.proViewPager = Utils.findRequiredViewAsType(source, R.id.proViewPager, "field 'proViewPager'", ViewPager.class);
    target.imgFlow = Utils.findRequiredViewAsType(source, R.id.imgFlow, "field 'imgFlow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tabLayout = null;
    target.proViewPager = null;
    target.imgFlow = null;

    // Clearing target makes the check above fail on any later call.
    this.target = null;
  }
}
