/*
 * Binds a list of project report records to rows that show the project name, the region name and
 * the record's fakeName, each with a "more" icon that opens a popup offering declare, modify and
 * delete. The popup actions are passed to a WritingProjectListener, which the host installs
 * through setWritingProjectListener and which must be set before any popup action is tapped, since
 * the adapter calls it directly. Declare and modify are refused with a toast when reviewStatus is
 * "0"; delete has no status check. Tapping the row body opens ProjectDetailNewActivity for the
 * project, with is_detail_all set to false.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.protocol.ProjectWritingProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;

import java.util.ArrayList;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 项目综合信息录入
 */
public class ProjectReportAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is stored by reference, so the host can change it and then call
     * notifyDataSetChanged to refresh the rows.
     */
    private ArrayList<ProjectWritingProtocol.RecordsBean> writingList;
    /**
     * Receives the declare, modify and delete requests from the popup; getView never assigns it.
     */
    private WritingProjectListener writingProjectListener;

    public ProjectReportAdapter(Context context, ArrayList<ProjectWritingProtocol.RecordsBean> writingList) {
        this.context = context;
        this.writingList = writingList;
    }

    public void setWritingProjectListener(WritingProjectListener writingProjectListener) {
        this.writingProjectListener = writingProjectListener;
    }

    @Override
    public int getCount() {
        return writingList.size();
    }

    @Override
    public Object getItem(int position) {
        return writingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids change when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The record is read before the view branch and kept final so that each click lambda below
        // keeps the record this row was last bound to.
        final ProjectWritingProtocol.RecordsBean recordsBean = writingList.get(position);
        //复用缓存
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout_ attributes of
            // item_project_report are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_report, null);
            viewHolder.imgMore = convertView.findViewById(R.id.imgMore);
            viewHolder.tvCity = convertView.findViewById(R.id.tvCity);
            viewHolder.tvType = convertView.findViewById(R.id.tvType);
            viewHolder.tvContent = convertView.findViewById(R.id.tvContent);
            viewHolder.item = convertView.findViewById(R.id.item);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses its cached child views, and only the text and listeners are
            // rebound below.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvContent.setText(recordsBean.projName);
        viewHolder.tvCity.setText(recordsBean.adName);
        viewHolder.tvType.setText(recordsBean.fakeName);

        // A new listener is set on every bind, replacing the one from the row's previous record,
        // and a fresh popup is built on each tap.
        viewHolder.imgMore.setOnClickListener(v -> {
            //设置popwindow显示位置
            final QuickPopup popup = QuickPopupBuilder.with(context)
                    .contentView(R.layout.pop_pro_report_more)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.LEFT))
                    .build();
            popup.setBackground(0)
                    .showPopupWindow(viewHolder.imgMore);

            // These views are looked up inside the popup's content layout pop_pro_report_more, not
            // inside the row.
            TextView tvDeclare = popup.findViewById(R.id.tvDeclare);
            TextView tvDelete = popup.findViewById(R.id.tvDelete);
            TextView tvModify = popup.findViewById(R.id.tvModify);
            tvDeclare.setOnClickListener(view -> {
                // The toast text says the project has already been reviewed, so "0" is treated as
                // the reviewed state and blocks declaring.
                if (recordsBean.reviewStatus.equals("0")) {
                    ToastUtils.showShort(context, "该项目已经复核");
                } else {
                    popup.dismiss();
                    // The popup is dismissed before the callback so it does not stay on screen
                    // over whatever the listener opens; the year is passed along with the id.
                    writingProjectListener.setProjectDeclare(recordsBean.projId, recordsBean.rptYear);
                }
            });
            tvModify.setOnClickListener(view -> {
                if (recordsBean.reviewStatus.equals("0")) {
                    ToastUtils.showShort(context, "该项目已经复核，不可修改");
                } else {
                    popup.dismiss();
                    writingProjectListener.setProjectModify(recordsBean.projId);
                }
            });
            // Deletion is forwarded whatever the review status is; any confirmation is left to the
            // listener.
            tvDelete.setOnClickListener(view -> {
                popup.dismiss();
                writingProjectListener.setProjectDelete(recordsBean.projId);
            });
        });
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ProjectDetailNewActivity.class)
                        .putExtra("proId", recordsBean.projId)
                        .putExtra("is_detail_all", false));
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imgMore;
        TextView tvCity;
        TextView tvType;
        TextView tvContent;
        LinearLayout item;
    }

    /**
     * Callbacks receive only the identifiers taken from the tapped record, not the record itself.
     */
    public interface WritingProjectListener {
        //申报
        void setProjectDeclare(String proId, String reportYear);

        // 修改
        void setProjectModify(String projId);

        //删除
        void setProjectDelete(String projId);
    }
}
