/*
 * Inflates activity_upcoming and binds the lvUpcoming list. It returns no load-status layout and
 * sets no adapter or data in its hooks, so nothing is shown in the list from this code.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

public class UpcomingActivity extends BaseActivity {

    @BindView(R.id.lvUpcoming)
    ListView lvUpcoming;

    @Override
    protected int layoutId() {
        return R.layout.activity_upcoming;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // Returning null means BaseActivity gets no layout for load-status views on this screen.
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
