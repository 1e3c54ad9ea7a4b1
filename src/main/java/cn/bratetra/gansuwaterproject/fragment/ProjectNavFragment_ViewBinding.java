/*
 * Connects ProjectNavFragment to its inflated layout. The map, drawer, year text, menu image and
 * tree list go into the fragment's fields. Clicks on the year text, menu image, search text and
 * capture image all go to the one onViewClick, with the clicked view as its argument. unbind
 * undoes both steps and may run only once.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

import com.amap.api.maps.MapView;

public class ProjectNavFragment_ViewBinding<T extends ProjectNavFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including search and
   * capture, which have no field on the fragment.
   */
  private View tvYearView;

  private View imgMenuView;

  private View tvSearchView;

  private View imgCaptureView;

  @UiThread
  public ProjectNavFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // If the view is missing, this fails with the quoted description, which names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClick'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // The debounced listener drops a click that comes in quick succession after another before it
    // reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClick'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lvTree = Utils.findRequiredViewAsType(source, R.id.listTree, "field 'lvTree'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCapture, "method 'onViewClick'");
    imgCaptureView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.drawerLayout = null;
    target.tvYear = null;
    target.imgMenu = null;
    target.lvTree = null;

    // Removing the listeners matters because each anonymous listener holds the fragment; a view
    // that outlives the binding would otherwise keep the fragment reachable.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imgCaptureView.setOnClickListener(null);
    imgCaptureView = null;

    this.target = null;
  }
}
