/*
 * Collects the fields of a new project on one form and submits them, with an optional attached
 * file, through ProjectPresenter. Tapping the type field fetches the type list once and caches it
 * in ProjectTypeProtocolList; choosing a type then loads that type's performance indicators into
 * the embedded PerformanceFragment, whose edited values saveProjectInfo reads back later.
 * Attaching a file first runs a storage-permission check with request code 100, then opens the
 * file picker with request code 200, and the first returned item is kept in fileItem. Submitting
 * requires every text field and a selected type, joins the filled indicator ids and values into
 * comma lists, sends a multipart request, and closes the screen on success.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.fragment.PerformanceFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectPresenter;
import cn.bratetra.gansuwaterproject.protocol.PerformanceProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectTypeProtocol;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.BottomListDialog;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.utils.PermissionCheckUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Fields annotated with BindView are filled by ProjectAddActivity_ViewBinding before they are
 * used. The right text of the toolbar acts as the submit button.
 */
public class ProjectAddActivity extends BaseActivity {

    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.unit_address)
    EditText unitAddress;
    @BindView(R.id.unit_name)
    EditText unitName;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.task)
    EditText task;
    @BindView(R.id.toolBar)
    BKToolbar toolBar;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.file_name)
    TextView file_name;
    /**
     * Stays null until the picker returns a file. requestSaveInfo then receives an empty path
     * instead of a file path.
     */
    private FileItem fileItem;//附件

    private PerformanceFragment fragmentPerformace;
    /**
     * Empty until the first successful load. While it is empty, each tap on the type field
     * triggers a new fetch instead of opening the picker.
     */
    private ArrayList<ProjectTypeProtocol> ProjectTypeProtocolList = new ArrayList<>();
    /**
     * Set only when a type is picked in the dialog. Its value is sent as projCateId, and
     * saveProjectInfo refuses to submit while it is null or its value is empty.
     */
    private ProjectTypeProtocol projectTypeProtocol;
    private LSProgressDialog progressDialog;
    private ProjectPresenter presenter;
    /**
     * Choices for the year dialog. The picked string is sent unchanged as rptYear.
     */
    public static final String[] Year = new String[]{"2015", "2016", "2017", "2018", "2019"};

    @Override
    protected int layoutId() {
        return R.layout.activity_project_add;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressDialog = new LSProgressDialog(this);
        presenter = new ProjectPresenter();
        toolBar.getBtnLeft().setOnClickListener(v -> finish());

        // Submits the form. Validation inside saveProjectInfo decides whether a request is
        // actually sent.
        toolBar.getTvRight().setOnClickListener(v -> {
            saveProjectInfo();
        });

        /**
         * 权限被拒绝后引导用户去设置中开启
         */
        PermissionCheckUtils.setOnOnWantToOpenPermissionListener(new PermissionCheckUtils.OnWantToOpenPermissionListener() {
            @Override
            public void onWantToOpenPermission() {
                // 提示用户去系统设置中开启权限
                Toast.makeText(ProjectAddActivity.this, "请去设置的应用管理中打开应用读取内存的权限", Toast.LENGTH_SHORT).show();
            }
        });
        // Underlines the attachment name so it reads as a link; tapping it opens the file.
        file_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        file_name.getPaint().setAntiAlias(true);  //抗锯齿
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {
        setFragment();
    }

    private void setFragment() {
        // The fragment receives this activity. saveProjectInfo later reads its datas list to
        // gather the indicator values.
        fragmentPerformace = new PerformanceFragment(this);
        // Replaces the one that the system restores when the screen turns. If the state is already
        // saved, this does not throw, but the fragment replace may be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_performace, fragmentPerformace).commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_year, R.id.file_name, R.id.project_type, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload: //点击上传按钮
                String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // A return of 0 means the permission is already held, so the picker opens at once.
                // Request code 100 is the code that onRequestPermissionsResult filters on, so both
                // places must change together.
                int checkedPermission = PermissionCheckUtils.checkActivityPermissions(this, permissions, 100, null);
                // 已有权限时直接跳转文件选择界面
                if (checkedPermission == 0) {
                    jumpActivity();
                }
                break;
            case R.id.file_name: //单击附件
                // In this class the name text is set only together with fileItem. A non-empty name
                // therefore means an attachment was picked.
                if (!file_name.getText().toString().isEmpty() && !fileItem.getPath().isEmpty()) {
                    Intent intent = new Intent();
                    File file = new File(fileItem.getPath());
                    // From Android N on, passing file URIs to other apps is rejected. A content
                    // URI from the FileProvider authority is built instead and read access is
                    // granted. Older versions pass the plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        Uri fileUri = FileProvider.getUriForFile(this, "com.gan_su_water.provider", file);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(fileUri, FileUtil.getMIMEType(file));
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(file), FileUtil.getMIMEType(file));
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_year://年度选择
                BottomListDialog tvYeardialog = new BottomListDialog(this, tvYear.getText().toString(), "请选择年度", Year);
                tvYeardialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // pos indexes the same Year array the dialog was built from, so the chosen
                        // string is written back to the year field.
                        tvYear.setText(Year[pos]);
                    }
                });
                tvYeardialog.show();
                break;
            case R.id.project_type://项目类型选择
                // Uses the cached list when it has entries. Otherwise it shows the progress dialog
                // and fetches; loadProjectType opens the picker itself once the list arrives.
                if (ProjectTypeProtocolList.size() > 0) {
                    showProjectTypeSelect();
                } else {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    loadProjectType();
                }
                break;
            default:
                break;

        }
    }


    /**
     * 跳转文件选择界面
     */
    private void jumpActivity() {
        Intent intent = new Intent(this, AllFileActivity.class);
        // Request code 200 ties the picker's result to the matching case in onActivityResult.
        startActivityForResult(intent, 200);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * 上面申请权限的结果会回调到这里
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 不是上面使用的权限请求码则return掉
        if (requestCode != 100) {
            return;
        }

        // 看看有没有没允许的权限
        int result = 1; // 0.has no permission 1.has permission completely
        for (int i = 0; i < permissions.length; i++) {
            // ANDs each grant into result, so a single denial drops it to 0. Example: grants
            // GRANTED then DENIED give 1&1=1, then 1&0=0, and the picker does not open. With empty
            // arrays the loop does not run, so result stays 1.
            result &= (grantResults[i] == PackageManager.PERMISSION_GRANTED) ? 1 : 0;
        }
        // 都允许了
        if (result != 0) {
            jumpActivity();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker can return without an Intent; without this check, reading the extra would
        // fail.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 200:
                // 处理返回的文件
                if (resultCode == 200) {
                    ArrayList<FileItem> items = data.getParcelableArrayListExtra("file");
                    if (items != null && items.size() > 0) {
                        fileItem = items.get(0);
                        file_name.setText(items.get(0).getName());

                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 项目类型
     */
    private void showProjectTypeSelect() {
        BottomListDialog dialog = new BottomListDialog(this, projectType.getText().toString(), "请选择项目类型", ProjectTypeProtocolList);

        dialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Keeps the chosen type for submission, shows its label, and requests the
                // indicators for its value. Each new choice hands a fresh indicator list to the
                // fragment.
                projectTypeProtocol = ProjectTypeProtocolList.get(pos);
                projectType.setText(ProjectTypeProtocolList.get(pos).label);
                getPerformanceByProjectId(ProjectTypeProtocolList.get(pos).value);

            }
        });
        dialog.show();
    }

    /**
     * 请求项目类型接口
     */
    private void loadProjectType() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        presenter.GetProjectType(params, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object o) {
                if (o != null) {
                    ArrayList<ProjectTypeProtocol> projectTypeProtocols = (ArrayList<ProjectTypeProtocol>) o;

                    // A null or empty result leaves the previous cache in place, but the picker is
                    // still opened with whatever the cache holds.
                    if (projectTypeProtocols != null && projectTypeProtocols.size() > 0) {
                        ProjectTypeProtocolList.clear();
                        ProjectTypeProtocolList.addAll(projectTypeProtocols);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showProjectTypeSelect();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShort(ProjectAddActivity.this, "项目类型获取失败，请重新尝试");
                }
            }

            @Override
            public void getSteerListOnFailure(String message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectAddActivity.this, message);
            }

            @Override
            public void onNetworkFailure(String failure) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectAddActivity.this, failure);
            }

            @Override
            public void onLoginInvalid(String invalid) {
                // Closes the progress dialog before handing over to showLoginOther, so it doesn't
                // stay on screen.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showLoginOther();
            }
        });
    }


    /***
     * 根据项目类型获取相对应的实绩指标
     *
     * @param projectCategoryId 项目类型Id
     */
    private void getPerformanceByProjectId(String projectCategoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", projectCategoryId);
        presenter.GetPerformancesById(params, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object o) {
                if (o != null) {
                    // Unchecked cast; the presenter is expected to deliver a list of
                    // PerformanceProtocol for this call.
                    ArrayList<PerformanceProtocol> performanceProtocols = (ArrayList<PerformanceProtocol>) o;

                    fragmentPerformace.setDatas(performanceProtocols, true);
                }
                else {
                    ToastUtils.showShort(ProjectAddActivity.this, "项目类型获取失败，请重新尝试");
                }
            }

            @Override
            public void getSteerListOnFailure(String message) {
                ToastUtils.showShort(ProjectAddActivity.this, message);
            }

            @Override
            public void onNetworkFailure(String failure) {
                ToastUtils.showShort(ProjectAddActivity.this, failure);
            }

            @Override
            public void onLoginInvalid(String invalid) {
                showLoginOther();
            }
        });
    }


    private void saveProjectInfo() {
        String name = projectName.getText().toString();
        String type = projectType.getText().toString();
        String year = tvYear.getText().toString();
        String money = tvMoney.getText().toString();
        String unitName = this.unitName.getText().toString();
        String address = this.unitAddress.getText().toString();
        String projectTask = task.getText().toString();//项目任务

        // All seven text fields must be non-empty and a type must have been picked from the
        // dialog. Typed text alone cannot stand in for projectTypeProtocol.
        if (name.isEmpty() || type.isEmpty() || year.isEmpty() || money.isEmpty() || unitName.isEmpty()
                || address.isEmpty() || projectTask.isEmpty() || projectTypeProtocol == null || projectTypeProtocol.value == null
                || projectTypeProtocol.value.isEmpty()) {
            Toast.makeText(ProjectAddActivity.this, "请填写所有信息，再次提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request is built. Every exit path below, including the empty-indicator
        // case, dismisses it again.
        if (progressDialog != null) {
            progressDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("projName", name);//项目名称
        params.put("projCateId", projectTypeProtocol.value);//项目类型
        params.put("rptYear", year);//年度
        params.put("address", address);//地点
        params.put("task", projectTask);//任务
        params.put("preEstimatedInvest", money);//投资
        params.put("constUnit", unitName);//建设单位


        // Builds parallel comma lists from the indicators whose perfValue is filled. Unfilled
        // indicators are skipped in both lists, so positions stay aligned. Example: ids 3 and 7
        // with values 10 and 20 give "3,7," and "10,20,".
        StringBuffer idBuffer = new StringBuffer();//id
        StringBuffer valueBuffer = new StringBuffer();//value
        if (fragmentPerformace != null && fragmentPerformace.datas != null && fragmentPerformace.datas.size() > 0) {
            for (PerformanceProtocol performanceProtocol : fragmentPerformace.datas) {
                if (!TextUtils.isEmpty(performanceProtocol.perfValue)) {
                    idBuffer.append(performanceProtocol.id);
                    idBuffer.append(",");

                    valueBuffer.append(performanceProtocol.perfValue);
                    valueBuffer.append(",");
                }
            }
        }
        // Stops when no indicator was filled, because the buffers hold only a trailing comma or
        // nothing. The same message as for empty fields is shown.
        if (idBuffer.length() <= 1 || valueBuffer.length() <= 1) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(ProjectAddActivity.this, "请填写所有信息，再次提交", Toast.LENGTH_SHORT).show();
        } else {
            // 去掉末尾的逗号
            String preKey = idBuffer.toString().substring(0, idBuffer.length() - 1);
            String preValue = valueBuffer.toString().substring(0, valueBuffer.length() - 1);
            params.put("preKey", preKey);
            params.put("preValue", preValue);
            // When no attachment was picked, an empty path is passed on to
            // FileUtil.prepareFilePart.
            requestSaveInfo(params, fileItem != null ? fileItem.getPath() : "");
        }
    }


    private void requestSaveInfo(Map<String, String> params, String filePath) {
        // The attachment goes as the multipart part projPrpsDocFile, alongside the text
        // parameters.
        MultipartBody.Part body = FileUtil.prepareFilePart("projPrpsDocFile", filePath);
        presenter.saveProjectInfo(params, body, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object o) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectAddActivity.this, "新增项目成功");
                // Closes the form after a successful save. The entered data is not kept.
                finish();
            }

            @Override
            public void getSteerListOnFailure(String message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectAddActivity.this, message);
            }

            @Override
            public void onNetworkFailure(String failure) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectAddActivity.this, failure);
            }

            @Override
            public void onLoginInvalid(String invalid) {
                // Each callback dismisses the progress dialog first, so none of the four outcomes
                // leaves it showing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showLoginOther();
            }
        });
    }
}
