/*
 * Connects the five clickable views of ProjectManFragment's layout to its onViewClick method and
 * detaches them on unbind. The constructor finds each id under source, keeps the view in a field,
 * and gives it a debouncing listener that forwards the tapped view. unbind removes every listener
 * and drops the references. After that the binding cannot be used again.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ProjectManFragment_ViewBinding<T extends ProjectManFragment> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can remove the listeners it attached.
   */
  private View layoutInquireView;

  private View layoutReportView;

  private View layoutDeclareView;

  private View layoutReviewView;

  private View tvNotifyView;

  @UiThread
  public ProjectManFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.layoutInquire, "method 'onViewClick'");
    layoutInquireView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not start
    // the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutReport, "method 'onViewClick'");
    layoutReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDeclare, "method 'onViewClick'");
    layoutDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutReview, "method 'onViewClick'");
    layoutReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotify, "method 'onViewClick'");
    tvNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener ends the views' reference to the fragment through the forwarding
    // callbacks.
    layoutInquireView.setOnClickListener(null);
    layoutInquireView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
    layoutDeclareView.setOnClickListener(null);
    layoutDeclareView = null;
    layoutReviewView.setOnClickListener(null);
    layoutReviewView = null;
    tvNotifyView.setOnClickListener(null);
    tvNotifyView = null;

    this.target = null;
  }
}
