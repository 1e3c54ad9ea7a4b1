/*
 * Shows a project's completion (acceptance) time and its attached file, and lets the user open or
 * download that file. newInstance stores the project id in the arguments, and initView reads it
 * back and sets the file view's click handler. initData asks the presenter for the completion
 * records and fills the views from the first one. It also sets fileName and fileUrl, which the
 * click handler later reads. initData drives loadDataView through its states, so getLoadView must
 * have supplied that view first; its error action simply reruns initData.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.http.HttpConstans;
import cn.bratetra.gansuwaterproject.IView.ProCompletedIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProCompletedProrocol;
import cn.bratetra.gansuwaterproject.service.DownloadFileService;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**项目信息tab---->验收备案
 */

public class CompletedFragment extends BaseFragment {


    @BindView(R.id.tvCompletedTime)
    TextView tvCompletedTime;
    @BindView(R.id.tvCompletedFile)
    TextView tvCompletedFile;
    private LoadDataView loadDataView;
    private String proId;
    private ProjectMsgPresenter projectMsgPresenter;
    private ProCompletedProrocol proCompletedProrocol;
    /**
     * Both stay empty until a record with a file has loaded, and the click handler reads whatever
     * they hold at the time of the click.
     */
    String fileName = "";
    String fileUrl = "";

    public CompletedFragment() {
        // Required empty public constructor
    }

    public static CompletedFragment newInstance(String proId) {

        Bundle args = new Bundle();
        args.putString("proId", proId);
        CompletedFragment fragment = new CompletedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pro_completed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        proId = getArguments().getString("proId");

        tvCompletedFile.setOnClickListener(v -> {
            // The placeholder text is the one written when the record has no file, so a click does
            // nothing in that case.
            if (tvCompletedFile.getText().toString().equals("暂无")){
                return;
            }
            // The file is looked for by name in the download folder. If it is already there it
            // opens straight away; otherwise, after the user confirms, DownloadFileService is
            // started with the name and URL.
            if (FileUtil.fileIsExists(FolderManager.getFileDownloadPath() + "/" + fileName)) {
                FileUtil.lookFile(getActivity(), fileName);
            } else {
                DialogUtils.generalDialog(getActivity(), "确定下载当前文件吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), DownloadFileService.class);
                        intent.putExtra("file_name", fileName);
                        intent.putExtra("file_url", fileUrl);
                        getActivity().startService(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // Retrying from the error view repeats the whole request, including the START state.
        this.loadDataView.setErrorListner(v -> initData());
    }

    @Override
    protected void initData() {

        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> body = new HashMap<>();
        body.put("projId", proId);
        projectMsgPresenter.getProjectCompleted(body, new ProCompletedIView() {
            @Override
            public void getCompletedOnSuccess(ArrayList<ProCompletedProrocol> proCompletedList) {
                // Only the first record is shown. An empty list gives the EMPTY state instead of
                // blank fields.
                if (proCompletedList.size() > 0) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    proCompletedProrocol = proCompletedList.get(0);
                    tvCompletedTime.setText(proCompletedProrocol.completeTime == null ? " 暂无" : proCompletedProrocol.completeTime);

                    if (proCompletedProrocol.completeFile != null
                            && !TextUtils.isEmpty(String.valueOf(proCompletedProrocol.completeFile))) {
                        fileUrl = HttpConstans.BASE_URL + "/api/file/" + proCompletedProrocol.completeFile;
                        // The pattern matches a single backslash, so the name is the last path
                        // segment. For example, a stored value of "a\b\plan.pdf" gives the name
                        // "plan.pdf", while the URL keeps the full value. A value with no
                        // backslash is used whole.
                        String[] split = String.valueOf(proCompletedProrocol.completeFile).split("\\\\");
                        fileName = split[split.length - 1];
                        tvCompletedFile.setText(fileName);
                    } else {
                        tvCompletedFile.setText("暂无");
                    }
                } else {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                }
            }

            @Override
            public void getCompletedOnFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), message);
            }

            @Override
            public void onNetworkFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);

                ToastUtils.showShort(getActivity(), message);
            }
            @Override
            public void onLoginInvalid(String message) {
                // An expired login shows the failure state and then hands off to showLoginOther.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released along with the view it reports to.
        projectMsgPresenter.destroy();
    }
}
