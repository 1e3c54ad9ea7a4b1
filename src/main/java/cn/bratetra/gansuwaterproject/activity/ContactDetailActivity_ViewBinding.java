/*
 * Butter Knife binding that fills the contact detail screen's toolbar, avatar and text fields from
 * an inflated layout, then clears them later. The constructor looks up each view by its R.id and
 * writes it straight into the target's package-visible field. unbind nulls those same fields and
 * then drops the target, so each binding instance can be unbound only once.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.TextImageView;

public class ContactDetailActivity_ViewBinding<T extends ContactDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ContactDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted field name goes into that error message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", BKToolbar.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", TextImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvSendMsg = Utils.findRequiredViewAsType(source, R.id.tvSendMsg, "field 'tvSendMsg'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // On a second call, target is already null, so this throws instead of silently doing
        // nothing; callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvUnit = null;
        target.tvDepartment = null;
        target.tvPosition = null;
        target.tvPhone = null;
        target.tvSendMsg = null;
        target.tvCall = null;
        target.tvEmail = null;

        // Clearing target last is what makes the guard above reject any later unbind call.
        this.target = null;
    }
}
