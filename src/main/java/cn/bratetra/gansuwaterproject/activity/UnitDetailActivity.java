/*
 * Shows one supervising or construction unit, passed in as a Parcelable extra. initView reads the
 * extras and sets type. initData then fills the toolbar title and five text views from the
 * matching bean, showing "无" for null fields. initData reads type and the beans, so it depends on
 * initView having run first, and one of the two extras must be present.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.protocol.ProUnitProtocol;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

public class UnitDetailActivity extends BaseActivity {


    @BindView(R.id.toolBar)
    BKToolbar toolbar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private ProUnitProtocol.ConstUnitBean constUnitBean;
    private ProUnitProtocol.SuperUnitBean superUnitBean;
    /**
     * Stays 0 when neither extra is present. initData then takes the construction branch and reads
     * constUnitBean.
     */
    private int type;//1:监理单位；2施工单位。

    @Override
    protected int layoutId() {
        return R.layout.activity_unit_detail;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {
        if (type == 1) {
            // The title is set with no "无" fallback, unlike the other fields.
            toolbar.getTvTitle().setText(superUnitBean.superUnit);
            // In this branch tvName and tvContact both show superContact.
            tvName.setText(superUnitBean.superContact == null ? "无" : superUnitBean.superContact);
            tvPhone.setText(superUnitBean.superPhone == null ? "无" : superUnitBean.superPhone);
            tvMoney.setText(superUnitBean.mount == null ? "无" : superUnitBean.mount);
            tvContact.setText(superUnitBean.superContact == null ? "无" : superUnitBean.superContact);
            tvContent.setText(superUnitBean.superContent == null ? "无" : superUnitBean.superContent);
        } else {
            toolbar.getTvTitle().setText(constUnitBean.unitConst);
            tvName.setText(constUnitBean.contact == null ? "无" : constUnitBean.contact);
            tvPhone.setText(constUnitBean.phone == null ? "无" : constUnitBean.phone);
            // For a construction unit, contractMount fills tvMoney and constContract fills
            // tvContact.
            tvMoney.setText(constUnitBean.contractMount == null ? "无" : constUnitBean.contractMount);
            tvContact.setText(constUnitBean.constContract == null ? "无" : constUnitBean.constContract);
            tvContent.setText(constUnitBean.constContent == null ? "无" : constUnitBean.constContent);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent().getParcelableExtra("bean_const") != null) {
            constUnitBean = getIntent().getParcelableExtra("bean_const");
            type = 2;
        }
        // Checked after bean_const, so if both extras are present the supervising unit wins and
        // type ends as 1.
        if (getIntent().getParcelableExtra("bean_super") != null) {
            superUnitBean = getIntent().getParcelableExtra("bean_super");
            type = 1;
        }
        // The toolbar's left button closes the screen.
        toolbar.getBtnLeft().setOnClickListener(v -> {
            finish();
        });
    }
}
