/*
 * Butter Knife view binder for ProjectModifyActivity. The constructor finds each view by id in
 * source, casts it and assigns it to the activity's field, and for the four clickable views it
 * installs listeners that forward to onViewClicked. unbind clears those fields and listeners, and
 * a second call throws.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

/**
 * target is kept until unbind; the four View fields exist only so unbind can remove their click
 * listeners.
 */
public class ProjectModifyActivity_ViewBinding<T extends ProjectModifyActivity> implements Unbinder {
    protected T target;

    private View projectTypeView;
    private View tvYearView;
    private View btnUploadView;
    private View fileNameView;

    @UiThread
    public ProjectModifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has the wrong type, and the
        // description string names the field in that error.
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
        // The view is looked up once and cast separately because it serves both as a field and as
        // a click source.
        View view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
        target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
        this.projectTypeView = view;
        // The debouncing listener drops rapid repeat clicks, then passes the view to
        // onViewClicked, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        this.tvYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields without click handling are looked up and cast in one call.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
        target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", EditText.class);
        target.unitAddress = Utils.findRequiredViewAsType(source, R.id.unit_address, "field 'unitAddress'", EditText.class);
        target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        this.btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_name, "field 'file_name' and method 'onViewClicked'");
        target.file_name = Utils.castView(view, R.id.file_name, "field 'file_name'", TextView.class);
        this.fileNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", BKToolbar.class);
        target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call lands here and throws.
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
        target.layer = null;

        // Clearing the listeners drops the views' references to the activity through the
        // forwarding closures.
        this.projectTypeView.setOnClickListener(null);
        this.projectTypeView = null;
        this.tvYearView.setOnClickListener(null);
        this.tvYearView = null;
        this.btnUploadView.setOnClickListener(null);
        this.btnUploadView = null;
        this.fileNameView.setOnClickListener(null);
        this.fileNameView = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
