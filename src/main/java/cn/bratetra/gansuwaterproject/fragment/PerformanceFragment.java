/*
 * Shows a list of PerformanceProtocol records in a RecyclerView, but never loads them itself:
 * callers push records in through setDatas. The constructor creates the backing list once.
 * initView builds the adapter over that same list instance, so setDatas refills it in place and
 * then tells the adapter to redraw. setDatas reads the adapter, so it may only be called after
 * initView has run.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.PerformanceAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.protocol.PerformanceProtocol;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's check for fragments with a non-default constructor is silenced here, because the screens
 * hand this class its Context through the constructor. The system recreates it through the empty
 * one, and the fragment then takes its activity.
 */
@SuppressLint("ValidFragment")
public class PerformanceFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PerformanceAdapter adapter;
    /**
     * Shared with the adapter, which was built over this exact instance; it is refilled in place
     * and never replaced.
     */
    public List<PerformanceProtocol> datas;
    private LoadDataView loadDataView;
    private final Context context;

    public PerformanceFragment() {
        this(null);
    }

    public PerformanceFragment(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A fragment rebuilt through the empty constructor has a null context, so the adapter
        // falls back to the host activity.
        adapter = new PerformanceAdapter(context != null ? context : getActivity(), datas);
        // Turns off nested scrolling so the list does not take part in nested scrolling with an
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        initWidget();
    }

    private void initWidget() {
        // The layout manager uses the application context rather than the fragment's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(GWApplication.getIns().getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty because the records arrive only through setDatas.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void getLoadView(LoadDataView view) {
        this.loadDataView = view;
    }

    public void setDatas(List<PerformanceProtocol> datas,boolean isEdit) {
        // Clearing and then adding keeps the adapter's list reference valid; the edit flag is set
        // before the redraw so every row is drawn in the new mode.
        this.datas.clear();
        this.datas.addAll(datas);
        adapter.setIsEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_performace;
    }

}
