/*
 * Connects AcceptFragment's annotated view fields to views in the inflated layout and later clears
 * them. The constructor looks up each view by id and type, and if a required view is missing or of
 * the wrong type it fails with a message naming the field. unbind sets every field and the stored
 * target to null, and it works only once per binding.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class AcceptFragment_ViewBinding<T extends AcceptFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AcceptFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tvAcceptTime, "field 'tvAcceptTime'", TextView.class);
    target.tvAcceptUnit = Utils.findRequiredViewAsType(source, R.id.tvAcceptUnit, "field 'tvAcceptUnit'", TextView.class);
    target.tvAcceptIdea = Utils.findRequiredViewAsType(source, R.id.tvAcceptIdea, "field 'tvAcceptIdea'", TextView.class);
    target.tvAcceptOk = Utils.findRequiredViewAsType(source, R.id.tvAcceptOk, "field 'tvAcceptOk'", TextView.class);
    target.tvAcceptFile = Utils.findRequiredViewAsType(source, R.id.tvAcceptFile, "field 'tvAcceptFile'", TextView.class);
    // The lvPerson field is bound to the layout id lvLegalPerson, so the field name and the id
    // differ here.
    target.lvPerson = Utils.findRequiredViewAsType(source, R.id.lvLegalPerson, "field 'lvPerson'", ListView.class);
    target.tvPersonEmpty = Utils.findRequiredViewAsType(source, R.id.tvPersonEmpty, "field 'tvPersonEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAcceptTime = null;
    target.tvAcceptUnit = null;
    target.tvAcceptIdea = null;
    target.tvAcceptOk = null;
    target.tvAcceptFile = null;
    target.lvPerson = null;
    target.tvPersonEmpty = null;

    this.target = null;
  }
}
