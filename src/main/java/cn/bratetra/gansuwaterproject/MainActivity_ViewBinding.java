/*
 * Connects MainActivity's icon and label fields and its five tab click handlers to the views of a
 * layout, and undoes all of it in unbind. The constructor looks up each required view by id and
 * assigns it to the activity's package-visible fields, then puts a debouncing listener on each of
 * the five tab layouts that forwards every click to onViewClick. Those layout views are kept in
 * fields only so that unbind can detach their listeners again.
 */
package cn.bratetra.gansuwaterproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is what a second unbind call checks for.
   */
  protected T target;

  private View layoutOneView;

  private View layoutTwoView;

  private View layoutThreeView;

  private View layoutFourView;

  private View layoutFiveView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.imgFour, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.imgFive, "field 'imgFive'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'tvFive'", TextView.class);
    // The tab layouts serve only as click sources, so they are looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.layoutOne, "method 'onViewClick'");
    layoutOneView = view;
    // All five tabs share one handler, and onViewClick tells them apart by the id of the clicked
    // view; the debouncing listener skips a click that arrives right after another, so a double
    // tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTwo, "method 'onViewClick'");
    layoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutThree, "method 'onViewClick'");
    layoutThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFour, "method 'onViewClick'");
    layoutFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFive, "method 'onViewClick'");
    layoutFiveView = view;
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
    // Guards against a repeated unbind, which would otherwise hit the null layout fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.imgFive = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;

    // Listeners are removed before the views are released, so the layouts can no longer call back
    // into the activity.
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    layoutTwoView.setOnClickListener(null);
    layoutTwoView = null;
    layoutThreeView.setOnClickListener(null);
    layoutThreeView = null;
    layoutFourView.setOnClickListener(null);
    layoutFourView = null;
    layoutFiveView.setOnClickListener(null);
    layoutFiveView = null;

    // Cleared last; this is what makes the check at the top fail on a repeated call.
    this.target = null;
  }
}
