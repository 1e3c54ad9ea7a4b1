/*
 * Connects ChartFragment's six view fields to the views with matching IDs under the given root,
 * and clears them again. The constructor uses Utils.findRequiredViewAsType, which throws if an ID
 * is absent or the view has a different type. unbind sets every field and the stored target to
 * null, so it can run only once: a second call finds no target and throws IllegalStateException.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bratetra.gansuwaterproject.R;

public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also passes the field's description, which ButterKnife puts in its error message
    // when the view is missing.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.listTree = Utils.findRequiredViewAsType(source, R.id.listTree, "field 'listTree'", ListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tvAdName, "field 'tvAdName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target is nulled at the end of unbind, so this guard rejects any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.listTree = null;
    target.drawerLayout = null;
    target.imgMenu = null;
    target.tvYear = null;
    target.tvAdName = null;

    this.target = null;
  }
}
