/*
 * Shows a project's acceptance details: a list of related people and one acceptance record's time,
 * unit, opinion, pass result and file. Loading is chained. initData fetches the people, and only
 * when that succeeds does it call getAcceptCompletionData, which sets the final SUCCESS status; if
 * the people request fails, the record is never requested. Both requests use one presenter, which
 * initView creates and onDestroyView destroys. Tapping the file label either opens a copy that is
 * already downloaded or, after the user confirms, starts a download service with the fileName and
 * fileUrl set when the record loaded.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.http.HttpConstans;
import cn.bratetra.gansuwaterproject.IView.ProCompletionIView;
import cn.bratetra.gansuwaterproject.IView.ProPersonIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProAcceptAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProCompletionProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProPersonProtocol;
import cn.bratetra.gansuwaterproject.service.DownloadFileService;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AcceptFragment extends BaseFragment {
    @BindView(R.id.tvAcceptTime)
    TextView tvAcceptTime;//验收时间

    @BindView(R.id.tvAcceptUnit)
    TextView tvAcceptUnit;//验收单位


    @BindView(R.id.tvAcceptIdea)
    TextView tvAcceptIdea;//验收意见

    @BindView(R.id.tvAcceptOk)
    TextView tvAcceptOk;//是否合格

    @BindView(R.id.tvAcceptFile)
    TextView tvAcceptFile;//验收文件

    @BindView(R.id.lvLegalPerson)
    ListView lvPerson;//项目相关人

    @BindView(R.id.tvPersonEmpty)
    TextView tvPersonEmpty;


    /**
     * Both stay empty until a record that has a file loads, and the file label's click handler
     * reads both.
     */
    String fileUrl = "";
    String fileName = "";


    private LoadDataView loadDataView;
    private ProjectMsgPresenter projectMsgPresenter;
    /**
     * The adapter holds this same list instance, so new data is put into it in place (clear, then
     * addAll) rather than replacing it.
     */
    private ArrayList<ProPersonProtocol> personProtocolList;

    private ProAcceptAdapter acceptAdapter;

    private String proId;

    /**
     * The project id travels in the arguments Bundle under "proId", which initView reads back, so
     * create instances only through this method.
     */
    public static AcceptFragment newInstance(String proId) {
        Bundle args = new Bundle();
        args.putString("proId", proId);
        AcceptFragment fragment = new AcceptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        // This needs the arguments that newInstance sets.
        proId = getArguments().getString("proId");
        personProtocolList = new ArrayList<>();
        acceptAdapter = new ProAcceptAdapter(getActivity(), personProtocolList);
        lvPerson.setAdapter(acceptAdapter);

        tvAcceptFile.setOnClickListener((view) -> {
            // "暂无" is the text set when the record has no file, so a tap does nothing in that
            // case.
            if (tvAcceptFile.getText().toString().equals("暂无")) {
                return;
            }
            // The local copy is looked up by file name alone in the download folder, so an earlier
            // download with the same name is opened instead of being downloaded again.
            if (FileUtil.fileIsExists(FolderManager.getFileDownloadPath() + "/" + fileName)) {
                FileUtil.lookFile(getActivity(), fileName);
            } else {
                DialogUtils.generalDialog(getActivity(), "确定下载当前文件吗", (dialog, which) -> {
                    // The download runs in a service, which receives the name to save under and
                    // the URL, and starts only from the dialog's callback.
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
        // A retry from the error view runs the whole chain again, starting with the people
        // request.
        this.loadDataView.setErrorListner((view) -> initData());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pro_accept;
    }

    @Override
    protected void initData() {
        // The loading state stays until the record request finishes or one of the failure statuses
        // replaces it.
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> params = new HashMap<>();
        params.put("projId", proId);
        projectMsgPresenter.getAcceptPerson(params, new ProPersonIView() {
            @Override
            public void getPersonOnSuccess(ArrayList<ProPersonProtocol> personProtocolList) {
                // The list is expected to be non-null. An empty list shows the empty label, and
                // the record load still goes ahead.
                if (personProtocolList.size() > 0) {
                    tvPersonEmpty.setVisibility(View.GONE);
                    lvPerson.setVisibility(View.VISIBLE);
                    AcceptFragment.this.personProtocolList.clear();
                    AcceptFragment.this.personProtocolList.addAll(personProtocolList);
                    acceptAdapter.notifyDataSetChanged();
                } else {
                    tvPersonEmpty.setVisibility(View.VISIBLE);
                    lvPerson.setVisibility(View.GONE);
                }
                // This runs on both branches, so the record loads whether or not any people were
                // found.
                getAcceptCompletionData();
            }

            @Override
            public void getPersonOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), msg);
            }

            @Override
            public void onNetworkFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
            }

            @Override
            public void onLoginInvalid(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // After marking the failure, this hands off to the base class's handling of an
                // invalid login.
                showLoginOther();
            }
        });
    }

    /**
     * 获取验收情况
     */
    private void getAcceptCompletionData() {
        Map<String, String> params = new HashMap<>();
        params.put("projId", proId);
        projectMsgPresenter.getAcceptCompletion(params, new ProCompletionIView() {
            @Override
            public void getCompletionOnSuccess(ArrayList<ProCompletionProtocol> completionList) {
                if (completionList.size() > 0) {
                    // Only the first record is shown; any further records are ignored.
                    ProCompletionProtocol protocol = completionList.get(0);
                    tvAcceptTime.setText(protocol.completionTime == null ? "无" : protocol.completionTime);
                    tvAcceptUnit.setText(protocol.completionUnit == null ? "无" : protocol.completionUnit);
                    tvAcceptIdea.setText(protocol.completionOpinion == null ? "无" : protocol.completionOpinion);
                    // Only the exact string "1" counts as passed, and null or any other value
                    // shows 不合格. Calling equals on the literal avoids a NullPointerException when
                    // the field is null.
                    tvAcceptOk.setText("1".equals(protocol.completionQualified) ? "合格" : "不合格");
                    if (protocol.completionFile != null && !TextUtils.isEmpty(String.valueOf(protocol.completionFile))) {
                        fileUrl = HttpConstans.BASE_URL + "/api/file/" + protocol.completionFile;
                        // The split splits on a single backslash and keeps the last part. For
                        // example, "docs\report.pdf" gives ["docs", "report.pdf"], so fileName is
                        // "report.pdf", while fileUrl keeps the full value; a value with no
                        // backslash is used whole as the name.
                        String[] strArrayFileName = String.valueOf(protocol.completionFile).split("\\\\");
                        fileName = strArrayFileName[strArrayFileName.length - 1];
                        tvAcceptFile.setText(fileName);
                    } else {
                        tvAcceptFile.setText("暂无");
                    }
                }
                // This is also reached when the list is empty, so SUCCESS shows with the record
                // labels unchanged.
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
            }

            @Override
            public void getCompletionOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), msg);
            }

            @Override
            public void onNetworkFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
            }

            @Override
            public void onLoginInvalid(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view; if the view is rebuilt, initView creates a
        // new one.
        projectMsgPresenter.destroy();
    }


}
