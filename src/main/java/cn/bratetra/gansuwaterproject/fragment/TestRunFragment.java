/*
 * Shows a project's trial-run stage: its start time, end time and attached file. initView reads
 * the project id from the arguments and sets the file click. initData sends the id to the
 * presenter and fills the views from the first returned record. It also sets fileName and fileUrl,
 * which the click handler later reads to open or download the file. The load view's retry button
 * runs initData again, and the presenter is destroyed with the view.
 */
package cn.bratetra.gansuwaterproject.fragment;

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

/**项目进度---->试运行
 */
public class TestRunFragment extends BaseFragment {

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTestRunFile)
    TextView tvTestRunFile;
    private LoadDataView loadDataView;
    private String proId;
    private ProjectMsgPresenter projectMsgPresenter;
    /**
     * Both stay empty until a record with a file arrives; the file text then shows fileName.
     */
    String fileName = "";
    String fileUrl = "";

    public TestRunFragment() {
        // Required empty public constructor
    }

    /**
     * The id travels in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static TestRunFragment newInstance(String proId) {

        Bundle args = new Bundle();
        args.putString("proId", proId);
        TestRunFragment fragment = new TestRunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_test_run;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        // Needs the arguments set by newInstance; without them getArguments returns null here.
        proId = getArguments().getString("proId");

        // Same as the completed stage: a local copy opens at once, otherwise a confirmed download.
        tvTestRunFile.setOnClickListener(v -> {
            // The placeholder text means the record had no file, so the click does nothing.
            if (tvTestRunFile.getText().toString().equals("暂无")) {
                return;
            }
            // This is the same path that DownloadFileService writes to and FileUtil.lookFile
            // opens, so a finished download opens directly on the next click.
            if (FileUtil.fileIsExists(FolderManager.getFileDownloadPath() + "/" + fileName)) {
                FileUtil.lookFile(getActivity(), fileName);
            } else {
                DialogUtils.generalDialog(getActivity(), "确定下载当前文件吗", (dialog, which) -> {
                    // The extra keys must match the ones DownloadFileService reads, and the
                    // download starts only after the user confirms.
                    Intent intent = new Intent(getActivity(), DownloadFileService.class);
                    intent.putExtra("file_name", fileName);
                    intent.putExtra("file_url", fileUrl);
                    getActivity().startService(intent);
                });
            }
        });
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        this.loadDataView.setErrorListner(v -> initData());
    }

    @Override
    protected void initData() {
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> body = new HashMap<>();
        // The server's key is projId, unlike the argument key proId.
        body.put("projId", proId);
        projectMsgPresenter.getProjectTestRun(body, new ProCompletedIView() {
            @Override
            public void getCompletedOnSuccess(ArrayList<ProCompletedProrocol> testRunList) {
                // Only the first record is shown.
                if (testRunList == null || testRunList.size() < 1) {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                    return;
                }
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                ProCompletedProrocol testRun = testRunList.get(0);
                // A null time shows the placeholder; an empty string is shown as it is.
                tvStartTime.setText(testRun.startTime == null ? "暂无" : testRun.startTime);
                tvEndTime.setText(testRun.endTime == null ? "暂无" : testRun.endTime);
                if (!TextUtils.isEmpty(testRun.testrunFile)) {
                    // The local name is the part after the last backslash of the server path.
                    fileUrl = HttpConstans.BASE_URL + "/api/file/" + testRun.testrunFile;
                    // The regex matches one literal backslash, so a path such as dir\sub\plan.pdf
                    // yields plan.pdf; a path with no backslash is kept whole.
                    String[] split = testRun.testrunFile.split("\\\\");
                    fileName = split[split.length - 1];
                    tvTestRunFile.setText(fileName);
                } else {
                    tvTestRunFile.setText("暂无");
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
                // An expired login also marks the view as failed before showLoginOther takes over.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the view is torn down first; initView creates a fresh presenter each
        // time it runs.
        projectMsgPresenter.destroy();
    }
}
