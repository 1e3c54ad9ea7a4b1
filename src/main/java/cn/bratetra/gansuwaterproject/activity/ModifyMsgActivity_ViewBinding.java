/*
 * Connects ModifyMsgActivity to its inflated layout by looking up the phone, email and position
 * fields and the toolbar, failing if any is absent; unbind clears those references once.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

public class ModifyMsgActivity_ViewBinding<T extends ModifyMsgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyMsgActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup checks the view's type, so a layout id bound to a different widget class
        // fails here instead of at first use.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'etPosition'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", BKToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etEmail = null;
        target.etPosition = null;
        target.toolbar = null;

        this.target = null;
    }
}
