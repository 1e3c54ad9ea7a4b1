/*
 * Minimal BaseActivity subclass that only supplies activity_project_manager as its layout.
 * initView and initData do nothing, no load-status view is returned, and the LoadDataView passed
 * to getLoadView is ignored.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

public class ProjectManagerActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_project_manager;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }
}
