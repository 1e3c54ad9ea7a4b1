/*
 * Fills ProMsgFragment's annotated view fields from the inflated layout. It also sends clicks on
 * the three tab layouts to its onViewClick through debouncing listeners. unbind undoes both: it
 * nulls the fields, removes the listeners and drops the target. A second unbind call throws. The
 * constructor is meant to run on the UI thread.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ProMsgFragment_ViewBinding<T extends ProMsgFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131230945;

  private View view2131230953;

  private View view2131230954;

  @UiThread
  public ProMsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in that error.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", FrameLayout.class);
    target.imgBasicMsg = Utils.findRequiredViewAsType(source, R.id.imgBasicMsg, "field 'imgBasicMsg'", ImageView.class);
    target.tvBasicMsg = Utils.findRequiredViewAsType(source, R.id.tvBasicMsg, "field 'tvBasicMsg'", TextView.class);
    target.imgPerGoal = Utils.findRequiredViewAsType(source, R.id.imgPerGoal, "field 'imgPerGoal'", ImageView.class);
    target.tvPerGoal = Utils.findRequiredViewAsType(source, R.id.tvPerGoal, "field 'tvPerGoal'", TextView.class);
    target.imgPlanMsg = Utils.findRequiredViewAsType(source, R.id.imgPlanMsg, "field 'imgPlanMsg'", ImageView.class);
    target.tvPlanMsg = Utils.findRequiredViewAsType(source, R.id.tvPlanMsg, "field 'tvPlanMsg'", TextView.class);
    // layoutBasic is both a bound field and a click source, so it is looked up once and then cast.
    // layoutPer and layoutPlan only get listeners and have no fields.
    view = Utils.findRequiredView(source, R.id.layoutBasic, "field 'layoutBasic' and method 'onViewClick'");
    target.layoutBasic = Utils.castView(view, R.id.layoutBasic, "field 'layoutBasic'", LinearLayout.class);
    view2131230945 = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPer, "method 'onViewClick'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPlan, "method 'onViewClick'");
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flLayout = null;
    target.imgBasicMsg = null;
    target.tvBasicMsg = null;
    target.imgPerGoal = null;
    target.tvPerGoal = null;
    target.imgPlanMsg = null;
    target.tvPlanMsg = null;
    target.layoutBasic = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;

    this.target = null;
  }
}
