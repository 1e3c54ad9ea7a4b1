/*
 * Shows one project's details: initData reads the "proId" extra and asks ProjectPresenter for the
 * project info, and a successful reply is cached in projectDetailProtocol and spread over the
 * bound text views, the focus icon and the performance fragment. The loading view handed over in
 * getLoadView tracks the request state, and its error listener reruns initData. Tapping the icon
 * sends the opposite focus value and, on success, flips both the icon and the cached value so the
 * next tap toggles back. Tapping the file name asks for confirmation, then downloads the first
 * listed file into the download folder unless it is already there.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.constants.DownloadListener;
import cn.bratetra.gansuwaterproject.constants.DownloadUtil;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.fragment.PerformanceFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectDetailProtocol;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目详情页
 */

public class ProjectDetailActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    BKToolbar toolBar;
    @BindView(R.id.scrllview_layer)
    LinearLayout scrollView;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.unit_name)
    TextView unitName;
    @BindView(R.id.unit_address)
    TextView unitAddress;
    @BindView(R.id.task)
    TextView task;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rece_unit)
    TextView receUnit;
    @BindView(R.id.super_unit)
    TextView superUnit;
    @BindView(R.id.reply_momey)
    TextView replyMomey;
    @BindView(R.id.rece_money)
    TextView receMoney;
    private LoadDataView loadDataView;
    /**
     * Last successful detail reply; the focus click reads it and the focus callback writes its
     * first obj entry's focus value.
     */
    private ProjectDetailProtocol projectDetailProtocol;
    private PerformanceFragment fragmentPerformace;

    /**
     * Sent as projId in both the detail request and the download request.
     */
    private String proId = "";
    /**
     * Filled from the first obj entry of the detail reply and sent as projcateId when downloading.
     */
    private String projectCateId = "";
    private String projectFileName = "";
    private ProjectPresenter presenter;
    private LSProgressDialog progressDialog;

    @Override
    protected int layoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both are created before any request is made, because getProjectDetailById and
        // downloadFile use them directly.
        presenter = new ProjectPresenter();
        progressDialog = new LSProgressDialog(this);
        setFragment();
        toolBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetailActivity.this.finish();
            }
        });
        fileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the whole current text of the file name view is passed on, which may
                // hold several names separated by commas.
                DialogUtils.generalDialog(ProjectDetailActivity.this, "确定下载该文件吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        downloadFile(fileName.getText().toString());
                    }
                });
            }
        });
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only after a detail reply with at least one obj entry and a project id,
                // since the toggle needs the cached focus state to know which value to send.
                if (projectDetailProtocol != null && projectDetailProtocol.obj != null && projectDetailProtocol.obj.size() > 0 && projectDetailProtocol.obj.get(0).projId != null) {
                    getProjectFouse(projectDetailProtocol.obj.get(0).projId, projectDetailProtocol.obj.get(0).focus);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing or empty extra means no request is made, so the loading view keeps whatever
        // state it had.
        proId = getIntent().getStringExtra("proId");
        if (proId != null && !TextUtils.isEmpty(proId)) {
            getProjectDetailById();
        }
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return scrollView;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // Retrying goes through initData, so the extra is read again and the whole detail request
        // is repeated.
        this.loadDataView.setErrorListner(v -> initData());
    }

    private void setFragment() {
        fragmentPerformace = new PerformanceFragment(this);
        // Replaces the one that the system restores when the screen turns. commitAllowingStateLoss
        // does not throw if the activity state is already saved, but the fragment may then be
        // missing after restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_performace, fragmentPerformace).commitAllowingStateLoss();
    }

    /**
     * 根据当前项目的id获取项目详情
     */
    private void getProjectDetailById() {
        // This needs loadDataView to have been supplied through getLoadView; each callback below
        // replaces START with its own final state.
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> params = new HashMap<>();
        params.put("projId", proId);
        presenter.getProjectInfo(params, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object object) {
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                // A null result still leaves the view in SUCCESS and only shows the failure toast.
                if (object != null) {
                    projectDetailProtocol = (ProjectDetailProtocol) object;
                    loadProjectInfo(projectDetailProtocol);
                } else {
                    Toast.makeText(ProjectDetailActivity.this, "项目详情获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getSteerListOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                Toast.makeText(ProjectDetailActivity.this, "项目详情获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(String error) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                Toast.makeText(ProjectDetailActivity.this, "项目详情获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginInvalid(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                Toast.makeText(ProjectDetailActivity.this, "token失效", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关注项目
     *
     * @param projId    项目id
     * @param isFouseed 项目关注状态，0表示未关注 1表示已关注
     */
    private void getProjectFouse(String projId, int isFouseed) {
        Map<String, String> params = new HashMap<>();
        params.put("projId", projId);
        // The request carries the wanted state, not the current one: a current focus of 0 sends
        // "1", and any other value sends "0".
        params.put("focus", isFouseed == 0 ? 1 + "" : 0 + "");
        presenter.getProjectFocused(params, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object object) {
                // isFouseed is the state before the tap, so 0 means the project is now focused and
                // gets the yes icon.
                if (isFouseed == 0) {
                    sign.setImageResource(R.mipmap.yes);
                } else {
                    sign.setImageResource(R.mipmap.no);
                }
                // Keeping the cached focus value in step is what makes the next tap send the
                // opposite request.
                projectDetailProtocol.obj.get(0).focus = isFouseed == 0 ? 1 : 0;
            }

            @Override
            public void getSteerListOnFailure(String msg) {
                Toast.makeText(ProjectDetailActivity.this, "关注失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(String error) {
                Toast.makeText(ProjectDetailActivity.this, "关注失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginInvalid(String msg) {
                Toast.makeText(ProjectDetailActivity.this, "token失效", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void loadProjectInfo(ProjectDetailProtocol protocol) {
        if (protocol != null && protocol.obj != null && protocol.obj.size() > 0) {
            // Only the first obj entry is shown; any further entries are ignored.
            ProjectDetailProtocol.ObjBean objBean = protocol.obj.get(0);
            this.projectCateId = objBean.projCateId;
            projectName.setText(objBean.projName);
            projectType.setText(objBean.cateName);
            tvYear.setText(objBean.rptYear);
            unitAddress.setText(objBean.address);
            // This construction unit text is replaced below if the reply also carries a non-empty
            // unitConst list.
            unitName.setText(objBean.constUnit);
            task.setText(objBean.task);
            tvMoney.setText(objBean.pre_estimated_invest != null ? objBean.pre_estimated_invest : "");
            tvState.setText(objBean.currentStage);
            sign.setImageResource(objBean.focus == 0 ? R.mipmap.no : R.mipmap.yes);
            fileName.setText(objBean.projPrpsDoc);
            // Called only inside this guard, which ensures ReceMoneyCount can read obj.get(0).
            ReceMoneyCount(protocol);
        }
        // The link styling is applied even when the reply has no obj entry.
        fileName.setTextColor(ContextCompat.getColor(this, R.color.viewfinder_laser));
        fileName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        fileName.getPaint().setAntiAlias(true);//抗锯齿

        if (protocol != null && protocol.objProjPlan != null && protocol.objProjPlan.size() > 0) {
            // Only the first plan entry is shown, and PFmoneycount relies on this guard for a
            // non-empty objProjPlan.
            tvPayMoney.setText(protocol.objProjPlan.get(0).mountNumbr);
            PFmoneycount(protocol);
        }
        if (protocol != null && protocol.unitConst != null && protocol.unitConst.size() > 0) {
            unitName.setText(protocol.unitConst.get(0).unitConst);
            receUnit.setText(protocol.unitConst.get(0).unitConst);
        }
        if (protocol != null && protocol.target != null && protocol.target.size() > 0) {
            fragmentPerformace.setDatas(protocol.target, false);
        }
        if (protocol != null && protocol.unitSuper != null && protocol.unitSuper.size() > 0) {
            superUnit.setText(protocol.unitSuper.get(0).superUnit);
        }
    }

    /**
     * Adds the six funding amounts of the first plan entry and writes the total, then each part,
     * all in 万元. For example, central 100 and provincial 50 with the rest 0 give a total of 150.0,
     * shown as "150.0万元" because the doubles are joined to the text as they are.
     */
    private void PFmoneycount(ProjectDetailProtocol protocol) {
        double centralInvest = protocol.objProjPlan.get(0).centralInvest;
        double proInvest = protocol.objProjPlan.get(0).proInvest;
        double municipalInvest = protocol.objProjPlan.get(0).municipalInvest;
        double countyInvest = protocol.objProjPlan.get(0).countyInvest;
        double loan = protocol.objProjPlan.get(0).loan;
        double otherInvest = protocol.objProjPlan.get(0).otherInvest;

        double cott = centralInvest + proInvest + municipalInvest + countyInvest + loan + otherInvest;
        replyMomey.setText(cott + "万元" + "\n\n" + "中央投资" + centralInvest + "万元" + ";" +
                "省级投资" + proInvest + "万元" + ";" +
                "市级投资" + municipalInvest + "万元" + ";" +
                "县级投资" + countyInvest + "万元" + ";" +
                "贷款" + loan + "万元" + ";" +
                "其他资金" + otherInvest + "万元");
    }

    /**
     * Builds the received-funds text the same way as PFmoneycount, but from the six FPC amounts of
     * the first obj entry.
     */
    private void ReceMoneyCount(ProjectDetailProtocol protocol) {
        double FPCCentralFund = protocol.obj.get(0).FPCCentralFund;
        double FPCPrvnFund = protocol.obj.get(0).FPCPrvnFund;
        double FPCmunicipalFund = protocol.obj.get(0).FPCmunicipalFund;
        double FPCcountyFund = protocol.obj.get(0).FPCcountyFund;
        double FPCSelfFund = protocol.obj.get(0).FPCSelfFund;
        double FPCotherFund = protocol.obj.get(0).FPCotherFund;

        double cott = FPCCentralFund + FPCPrvnFund + FPCmunicipalFund + FPCcountyFund + FPCSelfFund + FPCotherFund;
        receMoney.setText(cott + "万元" + "\n\n" + "中央投资" + FPCCentralFund + "万元" + ";" +
                "省级投资" + FPCPrvnFund + "万元" + ";" +
                "市级投资" + FPCmunicipalFund + "万元" + ";" +
                "县级投资" + FPCcountyFund + "万元" + ";" +
                "贷款" + FPCSelfFund + "万元" + ";" +
                "其他资金" + FPCotherFund + "万元");
    }

    private void downloadFile(String fileNameText) {
        // Only the first name is downloaded: "a.pdf,b.pdf" gives "a.pdf".
        String[] fileNames = fileNameText.split(",", 0);
        final String name = fileNames[0];
        final String folder = FolderManager.getFileDownloadPath();
        final String path = folder + "/" + name;
        // Names that would resolve outside the download folder are refused before any request is
        // made.
        if (!isInsideFolder(folder, path)) {
            ToastUtils.showShort(this, "下载错误：" + name);
            return;
        }
        // An existing file at the target path is reported instead of being downloaded again.
        if (FileUtil.fileIsExists(path)) {
            ToastUtils.showShort(this, "文件已下载至：" + path);
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("filename", name);
        params.put("projId", proId);
        // projectCateId is still empty if the detail request has not succeeded yet.
        params.put("projcateId", projectCateId);
        DownloadUtil downloadUtil = new DownloadUtil(params);
        // Every outcome callback dismisses the progress dialog that was shown above; progress
        // updates are only logged.
        downloadUtil.downloadFile(path, new DownloadListener() {
            @Override
            public void onFinish(File file) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectDetailActivity.this, "文件已下载中至：" + file.getAbsolutePath());
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.show("下载进度", progress + "");
            }

            @Override
            public void onFailed(String error) {
                LogUtils.show("下载错误", error);
                ToastUtils.showShort(ProjectDetailActivity.this, "下载错误：" + error);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Compares canonical paths, so ".." parts are resolved first: with folder "/d", the name
     * "../x" gives "/d/../x", which resolves to "/x" and fails the "/d/" prefix check. The
     * trailing separator stops a sibling such as "/d2/x" from passing, and any IOException counts
     * as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder + "/").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @param file 打开文件下载成功后的下载文件
     */
    private void openFile(File file) {
        // Builds a GET_CONTENT intent that carries a FileProvider uri for the file under the
        // "output" extra, with read and write permission granted on it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri = FileProvider.getUriForFile(this, "com.gan_su_water.provider", file);//自动转换uri
        intent.putExtra("output", fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }
}
