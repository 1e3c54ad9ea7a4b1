/*
 * Wires ProjectAddActivity's annotated fields to the views of its layout and sends clicks on the
 * type, year, upload and attachment views to onViewClicked. The constructor looks up each required
 * view by id and casts it to the declared type. It keeps the four clickable views so that unbind
 * can remove their listeners. unbind clears every bound field, the listeners and the target, and a
 * second call throws IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

public class ProjectAddActivity_ViewBinding<T extends ProjectAddActivity> implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the
   * three fields below.
   */
  private View projectTypeClickable;

  private View tvYearClickable;

  private View btnUploadClickable;

  private View fileNameClickable;

  @UiThread
  public ProjectAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when the id is missing from the layout or
    // the view has a different type.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
    target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
    projectTypeClickable = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not open two dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", EditText.class);
    target.unitAddress = Utils.findRequiredViewAsType(source, R.id.unit_address, "field 'unitAddress'", EditText.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_name, "field 'file_name' and method 'onViewClicked'");
    target.file_name = Utils.castView(view, R.id.file_name, "field 'file_name'", TextView.class);
    fileNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", BKToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a second unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectName = null;
    target.projectType = null;
    target.tvYear = null;
    target.tvMoney = null;
    target.unitName = null;
    target.unitAddress = null;
    target.task = null;
    target.btnUpload = null;
    target.file_name = null;
    target.toolBar = null;

    // Removes the listeners so the views stop holding references back to the activity after
    // unbinding.
    projectTypeClickable.setOnClickListener(null);
    projectTypeClickable = null;
    tvYearClickable.setOnClickListener(null);
    tvYearClickable = null;
    btnUploadClickable.setOnClickListener(null);
    btnUploadClickable = null;
    fileNameClickable.setOnClickListener(null);
    fileNameClickable = null;

    this.target = null;
  }
}
