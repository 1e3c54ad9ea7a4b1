/*
 * Edits an existing project. On start it reads the "proId" extra, fetches the project detail
 * through ProjectPresenter, and fills the form and the PerformanceFragment with it. Tapping the
 * type field loads the project types once, and each pick reloads the performance targets. The
 * upload button checks the storage permission, opens AllFileActivity and keeps the first file
 * returned. The toolbar's right text runs saveProjectInfo, which validates the form, needs the
 * loaded detail and at least one filled target, then sends a multipart request.
 * getProjectDetailById uses loadDataView, so getLoadView must run before initData.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import cn.bratetra.gansuwaterproject.protocol.ProjectDetailProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectTypeProtocol;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.view.BottomListDialog;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;
import com.study.fileselectlibrary.utils.PermissionCheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 项目修改页面
 */
public class ProjectModifyActivity extends BaseActivity {

    /**
     * The view fields are filled by ProjectModifyActivity_ViewBinding; projectType, tvYear,
     * btnUpload and file_name also send their clicks to onViewClicked.
     */
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.unit_name)
    EditText unitName;
    @BindView(R.id.unit_address)
    EditText unitAddress;
    @BindView(R.id.task)
    EditText task;
    @BindView(R.id.layer)
    LinearLayout layer;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.toolBar)
    BKToolbar toolBar;
    /**
     * Choices offered by the year picker; the chosen string is sent unchanged as rptYear.
     */
    public static final String[] Year = new String[]{"2015","2016","2017","2018","2019"};
    /**
     * Cache of project types. loadProjectType fills it on the first type tap, and later taps open
     * the picker without a request; only a non-empty response replaces it.
     */
    private ArrayList<ProjectTypeProtocol> ProjectTypeProtocolList = new ArrayList<>();
    private ProjectPresenter presenter;
    /**
     * Holds the performance target rows; saveProjectInfo reads its datas list to build preKey and
     * preValue.
     */
    private PerformanceFragment fragmentPerformace;
    private LSProgressDialog progressDialog;
    /**
     * First file picked in AllFileActivity; its path becomes the uploaded document part, and an
     * empty path is used while it is null.
     */
    private FileItem fileItem;
    //项目类型
    private ProjectTypeProtocol projectTypeProtocol;
    private LoadDataView loadDataView;
    /**
     * The loaded detail. Saving takes projId, currentStage and adCode from its first obj entry,
     * and stops without a message while it is null.
     */
    private ProjectDetailProtocol projectDetailProtocol;

    @Override
    protected int layoutId() {
        // Reuses the add-project layout; initView changes the toolbar texts for editing.
        return R.layout.activity_project_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressDialog = new LSProgressDialog(this);
        presenter = new ProjectPresenter();

        toolBar.getTvTitle().setText("修改项目");
        toolBar.getTvRight().setText("修改");
        toolBar.getBtnLeft().setOnClickListener(view -> finish());
        // The right toolbar text is the submit action for the whole form.
        toolBar.getTvRight().setOnClickListener(view -> saveProjectInfo());

        // The toast asks the user to enable the storage permission in the app settings;
        // PermissionCheckUtils decides when to call it.
        PermissionCheckUtils.setOnOnWantToOpenPermissionListener(new PermissionCheckUtils.OnWantToOpenPermissionListener() {
            @Override
            public void onWantToOpenPermission() {
                Toast.makeText(ProjectModifyActivity.this, "请去设置的应用管理中打开应用读取内存的权限", Toast.LENGTH_SHORT).show();
            }
        });
        // Underlines the file name so it reads as a link; antialiasing smooths the drawn text.
        file_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        file_name.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initData() {
        // The fragment is replaced before the detail request so that loadProjectInfo has a
        // fragment to give the targets to.
        setFragment();

        //获取intent传过来的项目id
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing, and that null goes into the request
        // map as projId.
        String projectId = intent.getStringExtra("proId");
        getProjectDetailById(projectId);
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // The form container is handed to BaseActivity for its LoadDataView handling.
        return layer;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        // Kept because getProjectDetailById drives its status. The error listener reruns all of
        // initData, so a retry builds a new fragment and requests the detail again.
        this.loadDataView = loadDataView;
        this.loadDataView.setErrorListner((View v) -> {
            initData();
        });
    }

    private void setFragment() {
        fragmentPerformace = new PerformanceFragment(this);
        // A retry replaces the fragment of the failed load. commitAllowingStateLoss does not throw
        // if state was already saved, but the replace can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_performace, fragmentPerformace).commitAllowingStateLoss();
    }

    /**
     * Single click handler for the bound views; the switch picks the action by view id.
     */
    @OnClick({R.id.project_type, R.id.tv_year, R.id.btn_upload,R.id.file_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_type:
                // An empty cache triggers a request first; loadProjectType opens the picker itself
                // once the types arrive.
                if (ProjectTypeProtocolList.size() > 0) {
                    showProjectTypeSelect();
                } else {
                    loadProjectType();
                }
                break;
            case R.id.tv_year:
                // The current year text is passed as the preselected entry; the pick overwrites
                // tvYear.
                BottomListDialog dialog = new BottomListDialog(this, tvYear.getText().toString(), "请选择年度", Year);
                dialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        tvYear.setText(Year[position]);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_upload:
                // Request code 100 is matched in onRequestPermissionsResult. Only a result of 0
                // opens the picker here; otherwise the picker opens from the permission callback
                // once the user grants the permission.
                int requestResult = PermissionCheckUtils.checkActivityPermissions(ProjectModifyActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100, null);
                if (requestResult == 0) {//有必要的权限
                    jumpActivity();
                }
                break;
        }
    }

    private void jumpActivity() {
        Intent intent = new Intent(ProjectModifyActivity.this, AllFileActivity.class);
        // Request code 200 is matched in onActivityResult, which also requires result code 200
        // from the picker.
        startActivityForResult(intent, 200);//请求码自己决定就可以
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // ANDs all grant flags: it starts at 1 and becomes 0 once any entry is not granted.
            // For example {GRANTED} keeps 1 and opens the picker, while {DENIED} gives 0 and
            // nothing opens.
            int grantedNumbers = 1;
            for (int i = 0; i < permissions.length; i++) {//这里主要返回了你有没有同意获取权限
                grantedNumbers &= (grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
            }
            if (grantedNumbers == 1) {
                //您已经同意您们的权限
                jumpActivity();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is no file list to read, so the current choice stays.
        if (data == null) return;
        if (requestCode == 200 && resultCode == 200) {
            // Only the first selected file is kept and replaces any earlier one; an empty list
            // leaves the previous choice and label.
            ArrayList<FileItem> selectedFileList = data.getParcelableArrayListExtra("file");
            if(selectedFileList!=null && selectedFileList.size()>0){
                fileItem = selectedFileList.get(0);
                file_name.setText(selectedFileList.get(0).getName());
            }
        }
    }

    private void showProjectTypeSelect() {
        // The current type label is passed as the preselected entry.
        BottomListDialog dialog = new BottomListDialog(this, projectType.getText().toString(), "请选择项目类型", ProjectTypeProtocolList);
        dialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The loaded detail sets the type object too, so a pick is needed only to change
                // it. Picking reloads the performance list and replaces values already entered.
                projectTypeProtocol = ProjectTypeProtocolList.get(position);
                projectType.setText(ProjectTypeProtocolList.get(position).label);
                getPerformanceByProjectId(ProjectTypeProtocolList.get(position).value);
            }
        });
        dialog.show();
    }

    /**
     * 项目类型
     */
    private void loadProjectType() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        // Type list request with type "0". A non-null response whose list is non-empty replaces
        // the cache, and the picker opens even when the list is empty. Every failure only shows a
        // toast.
        presenter.GetProjectType(map, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object response) {
                if (response != null) {
                    // Unchecked cast: the presenter hands back an Object that must be a list of
                    // ProjectTypeProtocol.
                    ArrayList<ProjectTypeProtocol> list = (ArrayList<ProjectTypeProtocol>) response;
                    if (list != null && list.size() > 0) {
                        ProjectTypeProtocolList.clear();
                        ProjectTypeProtocolList.addAll(list);
                    }
                    showProjectTypeSelect();
                } else {
                    Toast.makeText(ProjectModifyActivity.this, "项目类型获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getSteerListOnFailure(String message) {
                Toast.makeText(ProjectModifyActivity.this, "项目类型获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(String message) {
                Toast.makeText(ProjectModifyActivity.this, "项目类型获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginInvalid(String message) {
                Toast.makeText(ProjectModifyActivity.this, "token失效", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据项目编码，查询需要填写的项目绩效明细
     *
     * @param projectCategoryId
     */
    private void getPerformanceByProjectId(String projectCategoryId) {
        // The id is the value of the type just picked.
        Map<String, String> map = new HashMap<>();
        map.put("id", projectCategoryId);
        presenter.GetPerformancesById(map, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object response) {
                if (response != null) {
                    ArrayList<PerformanceProtocol> list = (ArrayList<PerformanceProtocol>) response;
                    // A non-null list replaces the fragment rows, passing the same true flag as
                    // loadProjectInfo.
                    fragmentPerformace.setDatas(list, true);
                } else {
                    Toast.makeText(ProjectModifyActivity.this, "项目绩效获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getSteerListOnFailure(String message) {
                Toast.makeText(ProjectModifyActivity.this, "项目绩效获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(String message) {
                Toast.makeText(ProjectModifyActivity.this, "项目绩效获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginInvalid(String message) {
                Toast.makeText(ProjectModifyActivity.this, "token失效", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 保存上传项目信息
     */
    private void saveProjectInfo() {
        // The dialog is shown before validation. Each early return dismisses it, and so does every
        // callback in requestSaveInfo.
        if (progressDialog != null)
            progressDialog.show();
        String name = projectName.getText().toString();
        String type = projectType.getText().toString();
        String year = tvYear.getText().toString();
        String money = tvMoney.getText().toString();
        String unit = unitName.getText().toString();
        String address = unitAddress.getText().toString();
        String projectTask = task.getText().toString();

        // Every text field must be non-empty; there is no trimming, so spaces pass. The type needs
        // a value, which comes from the loaded detail or from a pick.
        if (name.isEmpty()
                || type.isEmpty()
                || year.isEmpty()
                || money.isEmpty()
                || unit.isEmpty()
                || address.isEmpty()
                || projectTask.isEmpty()
                || projectTypeProtocol == null
                || projectTypeProtocol.value == null
                || projectTypeProtocol.value.isEmpty()
                ) {
            if (progressDialog != null)
                progressDialog.dismiss();
            Toast.makeText(this, "请填写所有信息，再次提交", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Runs after field validation, so a form filled before the detail arrived still stops
        // here.
        if(projectDetailProtocol==null) {
            if (progressDialog != null)
                progressDialog.dismiss();
            return;
        }
        // Fields the form cannot edit are taken from the first obj entry of the loaded detail.
        map.put("projId", projectDetailProtocol.obj.get(0).projId);
        map.put("projName", name);
        map.put("projCateId", projectTypeProtocol.value);  //选择返回的字典表中的value
        map.put("currentStage", projectDetailProtocol.obj.get(0).currentStage);
        map.put("rptYear", year);
        map.put("adCode", projectDetailProtocol.obj.get(0).adCode);
        map.put("address", address);
        map.put("task", projectTask);
        map.put("preEstimatedInvest", money);
        map.put("constUnit", unit);

        // Builds two parallel comma lists of target ids and values, skipping rows with an empty
        // value so the positions stay aligned. Rows (3,"10"), (5,""), (7,"2.5") give "3,7," and
        // "10,2.5,".
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();

        if (fragmentPerformace != null && fragmentPerformace.datas != null && fragmentPerformace.datas.size() > 0) {
            for (PerformanceProtocol protocol : fragmentPerformace.datas) {
                if (!TextUtils.isEmpty(protocol.perfValue)) {
                    key.append(protocol.id).append(",");
                    value.append(protocol.perfValue).append(",");
                }
            }
        }

        // Cuts off the trailing comma, so the example becomes "3,7" and "10,2.5". When no row has
        // a value, nothing is appended and the save stops.
        if(key.length()>1 && value.length()>1){
            String preKey = key.toString().substring(0, key.length() - 1);
            String preValue = value.toString().substring(0, value.length() - 1);
            map.put("preKey", preKey);
            map.put("preValue", preValue);
        }else {
            // No target has a value: nothing is sent.
            if (progressDialog != null)
                progressDialog.dismiss();
            Toast.makeText(ProjectModifyActivity.this, "请填写所有信息，再次提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no picked file, an empty path is passed to FileUtil.prepareFilePart.
        requestSaveInfo(map, fileItem != null ? fileItem.getPath() : "");
    }

    private void requestSaveInfo(Map<String, String> map, String filePath) {
        // The file goes under the part name projPrpsDocFile, next to the map fields.
        MultipartBody.Part filePart = FileUtil.prepareFilePart("projPrpsDocFile", filePath);
        presenter.saveProjectInfo(map, filePart, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Only success closes the screen. The failure callbacks just hide the dialog, so
                // the entered form stays.
                finish();
                Toast.makeText(ProjectModifyActivity.this, "新增项目成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getSteerListOnFailure(String message) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onNetworkFailure(String message) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onLoginInvalid(String message) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * 通过id，下载项目详细信息
     * @param id
     */
    private void getProjectDetailById(String id) {
        // Shows the loading state. Success switches to SUCCESS even with a null response; failures
        // set FAILURE or NOTNETWORK, and the error listener from getLoadView retries through
        // initData.
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String,String> map  = new HashMap<>();
        map.put("projId",id);
        presenter.getProjectInfo(map, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object response) {
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                if (response != null) {
                    // Stored before the form is filled so that saveProjectInfo can read it.
                    projectDetailProtocol = (ProjectDetailProtocol) response;
                    loadProjectInfo(projectDetailProtocol);
                } else {
                    Toast.makeText(ProjectModifyActivity.this, "项目详情获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getSteerListOnFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                Toast.makeText(ProjectModifyActivity.this, "项目详情获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                Toast.makeText(ProjectModifyActivity.this, "项目详情获取失败，请重新尝试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginInvalid(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                Toast.makeText(ProjectModifyActivity.this, "token失效", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载项目信息
     * @param projectDetailProtocol
     */
    @SuppressLint("ResourceAsColor")
    private void loadProjectInfo(ProjectDetailProtocol projectDetailProtocol) {
        if(projectDetailProtocol!=null && projectDetailProtocol.obj!=null && projectDetailProtocol.obj.size()>0){
            // Only the first obj entry is used to fill the form.
            ProjectDetailProtocol.ObjBean objBean = projectDetailProtocol.obj.get(0);
            projectName.setText(objBean.projName);
            projectType.setText(objBean.cateName);
            tvYear.setText(objBean.rptYear);
            // Builds a type holder with only the value, so saving passes the type check without a
            // new pick; its label stays unset.
            projectTypeProtocol = new ProjectTypeProtocol();
            projectTypeProtocol.value = objBean.projCateId;
            unitAddress.setText(objBean.address);
            unitName.setText(objBean.constUnit);
            task.setText(objBean.task);
            // A null amount shows as empty, and saving then requires the user to enter one.
            tvMoney.setText(objBean.pre_estimated_invest != null? objBean.pre_estimated_invest : "");

            if( !TextUtils.isEmpty(objBean.projPrpsDoc)){
                // The stored path is split on backslashes and only the last part is shown, so
                // "docs\plan.pdf" shows "plan.pdf"; a path without backslashes is shown whole.
                String[] split = objBean.projPrpsDoc.split("\\\\");
                String fileName =  split[split.length-1];
                file_name.setText(fileName);
            }else {
                // A placeholder text is shown when the detail has no stored document.
                file_name.setText("暂无");
            }
        }
        // A unitConst entry, when present, overrides the constUnit set from obj just above.
        if(projectDetailProtocol!=null && projectDetailProtocol.unitConst!=null && projectDetailProtocol.unitConst.size()>0){
            unitName.setText(projectDetailProtocol.unitConst.get(0).unitConst);
        }
        if(projectDetailProtocol!=null && projectDetailProtocol.target!=null && projectDetailProtocol.target.size()>0){
            // The detail's targets fill the fragment, as a later type pick would replace them.
            fragmentPerformace.setDatas(projectDetailProtocol.target, true);
        }
    }
}
