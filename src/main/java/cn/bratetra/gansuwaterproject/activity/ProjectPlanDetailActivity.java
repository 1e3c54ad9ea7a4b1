/*
 * Shows the details of one plan record, which arrives as a serializable intent extra under "bean",
 * and lets the user open or download its two attached documents. initView reads the extra and
 * wires the back button and the two document labels. initData fills every text view, using "无" for
 * a null field and "暂无" for a missing document. It also turns each stored document path into a
 * download URL and a bare file name kept in fields. The click handlers only work once initData has
 * set those fields: they open the file if it is already in the download folder, or ask for
 * confirmation and then start DownloadFileService with the name and URL.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.http.HttpConstans;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.service.DownloadFileService;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

/**
 * 描述：方案详情
 */
public class ProjectPlanDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPlanType)
    TextView tvPlanType;
    @BindView(R.id.tvInvestment)
    TextView tvInvestment;
    @BindView(R.id.tvPlanUnit)
    TextView tvPlanUnit;
    @BindView(R.id.tvPlanDesign)
    TextView tvPlanDesign;
    @BindView(R.id.tvPlanReply)
    TextView tvPlanReply;
    @BindView(R.id.tvPlanNumber)
    TextView tvPlanNumber;
    @BindView(R.id.tvPlanudget)
    TextView tvPlanudget;
    @BindView(R.id.tvCentralInvestment)
    TextView tvCentralInvestment;
    @BindView(R.id.tvProvinceInvestment)
    TextView tvProvinceInvestment;
    @BindView(R.id.tvCityInvestment)
    TextView tvCityInvestment;
    @BindView(R.id.tvCountyInvestment)
    TextView tvCountyInvestment;
    @BindView(R.id.tvOtherInvestment)
    TextView tvOtherInvestment;
    @BindView(R.id.tvLoan)
    TextView tvLoan;
    @BindView(R.id.tvFile)
    TextView tvFile;

    /**
     * Stays null when the intent carries no "bean" extra; initData then only shows a toast and
     * leaves every view unfilled.
     */
    private ProjectMsgProtocol.ProjfileBean projfileBean;

    /**
     * Bare name and full URL of the design document. Both stay empty until initData finds a
     * planDesignDoc.
     */
    String fileDesignName = "";
    String fileUrl = "";

    /**
     * Same pair for the reply document, filled from replyDocuments.
     */
    String fileReplyName = "";
    String replyUrl = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_project_plan_detail;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast is applied only when the extra is present, so a missing bean leaves the field
        // null and does not throw here.
        if (getIntent().getSerializableExtra("bean") != null) {
            projfileBean = (ProjectMsgProtocol.ProjfileBean) getIntent().getSerializableExtra("bean");
        }
        findViewById(R.id.imgBack).setOnClickListener(view -> finish());

        tvPlanDesign.setOnClickListener(view -> {
            // The label reads "暂无" only when initData found no design document, so this return
            // stops a lookup or download with an empty name and URL.
            if (tvPlanDesign.getText().toString().equals("暂无")) {
                return;
            }
            //判断文件是否已经下载
            if (FileUtil.fileIsExists(FolderManager.getFileDownloadPath() + "/" + fileDesignName)) {
                //打开文件
                FileUtil.lookFile(ProjectPlanDetailActivity.this, fileDesignName);
            } else {
                // The dialog's positive button hands the name and URL to DownloadFileService. The
                // existence check above looks for that same name directly under
                // FolderManager.getFileDownloadPath().
                DialogUtils.generalDialog(ProjectPlanDetailActivity.this,
                        "确定下载当前文件吗", (dialogInterface, i) -> {
                            //可以下载
                            Intent intent = new Intent(ProjectPlanDetailActivity.this, DownloadFileService.class);
                            intent.putExtra("file_name", fileDesignName);
                            intent.putExtra("file_url", fileUrl);
                            startService(intent);
                        });
            }

        });

        // Same open-or-download flow as the design label, but it uses the reply document's name
        // and URL.
        tvFile.setOnClickListener(view -> {
            if (tvFile.getText().toString().equals("暂无")) {
                return;
            }
            //判断文件是否已经下载
            if (FileUtil.fileIsExists(FolderManager.getFileDownloadPath() + "/" + fileReplyName)) {
                //打开文件
                FileUtil.lookFile(ProjectPlanDetailActivity.this, fileReplyName);
            } else {
                DialogUtils.generalDialog(ProjectPlanDetailActivity.this,
                        "确定下载当前文件吗", (dialogInterface, i) -> {
                            //可以下载
                            Intent intent = new Intent(ProjectPlanDetailActivity.this, DownloadFileService.class);
                            intent.putExtra("file_name", fileReplyName);
                            intent.putExtra("file_url", replyUrl);
                            startService(intent);
                        });
            }

        });


    }

    @Override
    protected void initData() {

        // A missing bean leaves the views empty and both file labels blank rather than "暂无".
        // Clicking a label then finds an empty file name.
        if (projfileBean == null) {
            ToastUtils.showShort(this, "数据有误");
            return;
        }
        // Only "1" and "2" have their own labels. "3", every other code and no code show "其他".
        switch (String.valueOf(projfileBean.planType)) {
            case "1":
                tvPlanType.setText("初设");
                break;
            case "2":
                tvPlanType.setText("实施方案");
                break;
            case "3":
                tvPlanType.setText("其他");
                break;
            default:
                tvPlanType.setText("其他");
                break;
        }
        // Only null is replaced by "无"; an empty string is shown as blank.
        tvTitle.setText(projfileBean.planname == null ? "无" : projfileBean.planname);
        tvInvestment.setText(projfileBean.planEstimateInvest == null ? "无" : projfileBean.planEstimateInvest);
        tvPlanUnit.setText(projfileBean.planDesignUnit == null ? "无" : projfileBean.planDesignUnit);
        if (projfileBean.planDesignDoc != null) {
            // The raw stored path is appended to the base URL unchanged. For example,
            // "upload\\a\\plan.pdf" becomes BASE_URL + "/api/file/upload\\a\\plan.pdf". The split
            // then cuts the path at every backslash, and the last piece, "plan.pdf", becomes the
            // local file name. A path with no backslash gives the whole string as the name.
            fileUrl = HttpConstans.BASE_URL + "/api/file/" + projfileBean.planDesignDoc;
            String[] split = projfileBean.planDesignDoc.split("\\\\");
            fileDesignName = split[split.length - 1];
            tvPlanDesign.setText(fileDesignName);
        } else {
            tvPlanDesign.setText("暂无");
        }
        tvPlanReply.setText(projfileBean.planAprvUnit == null ? "无" : projfileBean.planAprvUnit);
        tvPlanNumber.setText(projfileBean.planAprvNo == null ? "无" : projfileBean.planAprvNo);
        tvPlanudget.setText(projfileBean.replyInvest == null ? "无" : projfileBean.replyInvest);
        // The investment and loan fields go through String.valueOf, while the earlier amount
        // fields are used as strings directly.
        tvCentralInvestment.setText(projfileBean.centralInvest == null ? "无" : String.valueOf(projfileBean.centralInvest));
        tvProvinceInvestment.setText(projfileBean.proInvest == null ? "无" : String.valueOf(projfileBean.proInvest));
        tvCityInvestment.setText(projfileBean.municipalInvest == null ? "无" : String.valueOf(projfileBean.municipalInvest));
        tvCountyInvestment.setText(projfileBean.countyInvest == null ? "无" : String.valueOf(projfileBean.countyInvest));
        tvLoan.setText(projfileBean.loan == null ? "无" : String.valueOf(projfileBean.loan));
        tvOtherInvestment.setText(projfileBean.otherInvest == null ? "无" : String.valueOf(projfileBean.otherInvest));
        // Same URL and name derivation as the design document, applied to replyDocuments.
        if (projfileBean.replyDocuments != null) {
            replyUrl = HttpConstans.BASE_URL + "/api/file/" + projfileBean.replyDocuments;
            String[] split = projfileBean.replyDocuments.split("\\\\");
            fileReplyName = split[split.length - 1];
            tvFile.setText(fileReplyName);
        } else {
            tvFile.setText("暂无");
        }

    }
}
