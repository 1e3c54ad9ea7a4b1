/*
 * Connects each annotated TextView field of ProjectPlanDetailActivity to its view by resource id,
 * and disconnects them all again. The constructor looks up every id in the given source view and
 * assigns the result to the matching field on the target. unbind nulls those same fields and
 * forgets the target, so the views can be released. A second unbind call throws.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ProjectPlanDetailActivity_ViewBinding<T extends ProjectPlanDetailActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public ProjectPlanDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or has a different
    // type. The quoted field name is used to describe that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPlanType = Utils.findRequiredViewAsType(source, R.id.tvPlanType, "field 'tvPlanType'", TextView.class);
    target.tvInvestment = Utils.findRequiredViewAsType(source, R.id.tvInvestment, "field 'tvInvestment'", TextView.class);
    target.tvPlanUnit = Utils.findRequiredViewAsType(source, R.id.tvPlanUnit, "field 'tvPlanUnit'", TextView.class);
    target.tvPlanDesign = Utils.findRequiredViewAsType(source, R.id.tvPlanDesign, "field 'tvPlanDesign'", TextView.class);
    target.tvPlanReply = Utils.findRequiredViewAsType(source, R.id.tvPlanReply, "field 'tvPlanReply'", TextView.class);
    target.tvPlanNumber = Utils.findRequiredViewAsType(source, R.id.tvPlanNumber, "field 'tvPlanNumber'", TextView.class);
    target.tvPlanudget = Utils.findRequiredViewAsType(source, R.id.tvPlanudget, "field 'tvPlanudget'", TextView.class);
    target.tvCentralInvestment = Utils.findRequiredViewAsType(source, R.id.tvCentralInvestment, "field 'tvCentralInvestment'", TextView.class);
    target.tvProvinceInvestment = Utils.findRequiredViewAsType(source, R.id.tvProvinceInvestment, "field 'tvProvinceInvestment'", TextView.class);
    target.tvCityInvestment = Utils.findRequiredViewAsType(source, R.id.tvCityInvestment, "field 'tvCityInvestment'", TextView.class);
    target.tvCountyInvestment = Utils.findRequiredViewAsType(source, R.id.tvCountyInvestment, "field 'tvCountyInvestment'", TextView.class);
    target.tvOtherInvestment = Utils.findRequiredViewAsType(source, R.id.tvOtherInvestment, "field 'tvOtherInvestment'", TextView.class);
    target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tvLoan, "field 'tvLoan'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: once target has been set to null, any further call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here, so this list must change together with the
    // constructor's list.
    target.tvTitle = null;
    target.tvPlanType = null;
    target.tvInvestment = null;
    target.tvPlanUnit = null;
    target.tvPlanDesign = null;
    target.tvPlanReply = null;
    target.tvPlanNumber = null;
    target.tvPlanudget = null;
    target.tvCentralInvestment = null;
    target.tvProvinceInvestment = null;
    target.tvCityInvestment = null;
    target.tvCountyInvestment = null;
    target.tvOtherInvestment = null;
    target.tvLoan = null;
    target.tvFile = null;

    // Clearing the target last is what makes the guard above trigger on the next call.
    this.target = null;
  }
}
