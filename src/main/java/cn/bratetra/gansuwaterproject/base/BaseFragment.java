/*
 * Gives fragments the same setup order as BaseActivity, and hands an expired login to the hosting
 * activity.
 */
package cn.bratetra.gansuwaterproject.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bratetra.gansuwaterproject.view.LoadDataView;

/**
 * Inflates layoutId() inside a LoadDataView, binds the views, then runs initView, getLoadView
 * and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // Views are bound from the inflated layout before initView runs, so subclasses can use
        // their @BindView fields there.
        unbinder = ButterKnife.bind(this, view);
        // The LoadDataView wraps the inflated layout and is returned as the fragment's root view,
        // so every bound view sits inside it.
        LoadDataView loadDataView = new LoadDataView(getActivity(), view);
        initView(savedInstanceState);
        getLoadView(loadDataView);
        initData();
        return loadDataView;
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void getLoadView(LoadDataView loadDataView);

    protected abstract void initData();

    public void showLoginOther() {
        // When the fragment is detached (getActivity() null) or its host is not a BaseActivity,
        // nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoginOther();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound fields are cleared whenever the view
        // goes away.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
