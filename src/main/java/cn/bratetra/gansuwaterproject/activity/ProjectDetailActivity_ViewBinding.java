/*
 * Connects ProjectDetailActivity to its layout: the constructor looks up each view by id under the
 * given root view and stores it, cast to the declared type, in the activity field of the same
 * name. unbind sets every one of those fields to null and drops the activity reference. The two
 * must be called in that order and unbind only once, because a second call finds no target and
 * throws.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

public class ProjectDetailActivity_ViewBinding<T extends ProjectDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the bindings as
     * released.
     */
    protected T target;

    @UiThread
    public ProjectDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is a required one, and the quoted field name is the label used when the view
        // is missing or has another type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", BKToolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrllview_layer, "field 'scrollView'", LinearLayout.class);
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
        target.projectType = Utils.findRequiredViewAsType(source, R.id.project_type, "field 'projectType'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
        target.unitAddress = Utils.findRequiredViewAsType(source, R.id.unit_address, "field 'unitAddress'", TextView.class);
        target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", TextView.class);
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.receUnit = Utils.findRequiredViewAsType(source, R.id.rece_unit, "field 'receUnit'", TextView.class);
        target.superUnit = Utils.findRequiredViewAsType(source, R.id.super_unit, "field 'superUnit'", TextView.class);
        target.replyMomey = Utils.findRequiredViewAsType(source, R.id.reply_momey, "field 'replyMomey'", TextView.class);
        target.receMoney = Utils.findRequiredViewAsType(source, R.id.rece_money, "field 'receMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolBar = null;
        target.scrollView = null;
        target.projectName = null;
        target.projectType = null;
        target.tvYear = null;
        target.sign = null;
        target.tvMoney = null;
        target.unitName = null;
        target.unitAddress = null;
        target.task = null;
        target.fileName = null;
        target.tvState = null;
        target.tvPayMoney = null;
        target.receUnit = null;
        target.superUnit = null;
        target.replyMomey = null;
        target.receMoney = null;

        // Clearing the reference last lets the activity be collected even while this binding
        // object is still held.
        this.target = null;
    }
}
