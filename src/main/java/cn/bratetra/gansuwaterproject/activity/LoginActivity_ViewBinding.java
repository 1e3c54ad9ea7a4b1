/*
 * Connects LoginActivity to its inflated layout: the constructor looks up the name and password
 * fields and the login button, failing if any is absent, and sends button clicks through a
 * debouncing listener to onViewClick; unbind detaches all of it once.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the login button.
     */
    private View view2131230763;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btLogin, "method 'onViewClick'");
        view2131230763 = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etName = null;
        target.etPwd = null;

        // Removing the listener stops the button from calling onViewClick on an activity that is
        // going away.
        view2131230763.setOnClickListener(null);
        view2131230763 = null;

        this.target = null;
    }
}
