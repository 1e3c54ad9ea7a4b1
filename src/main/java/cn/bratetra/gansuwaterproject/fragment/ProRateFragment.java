/*
 * Project progress screen. A BottomBar switches between five fragments inside flContent: bidding,
 * start of construction, completion, trial run and acceptance. Each is built with the project id
 * from the arguments. All five are created up front in initView. This fragment loads no data
 * itself and ignores the status view it is given.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.view.BottomBar;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

public class ProRateFragment extends BaseFragment {

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;


    private String proId;

    public static ProRateFragment newInstance(String proId){
        Bundle bundle=new Bundle();
        bundle.putString("proId",proId);
        ProRateFragment pro=new ProRateFragment();
        pro.setArguments(bundle);
        return pro;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        proId=getArguments().getString("proId");
        // setContainer comes first so the items know their host view, and build comes last, after
        // all items have been added. Titles are 16 in size and use #666666 as the colour before
        // selection and #4763e9 after.
        bottomBar.setContainer(R.id.flContent)
                .setTitleSize(16)
                .setTitleBeforeAndAfterColor("#666666","#4763e9")
                .addItem(BiddingFragment.newInstance(proId),"招投标")
                .addItem(BuildingFragment.newInstance(proId),"开工建设")
                .addItem(CompletedFragment.newInstance(proId),"完工")
                .addItem(TestRunFragment.newInstance(proId),"试运行")
                .addItem(AcceptFragment.newInstance(proId),"验收")
                .build();
    }

    /**
     * Empty because each item fragment receives the project id and this fragment has nothing of
     * its own to load.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void getLoadView(LoadDataView view) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pro_rate;
    }
}
