/*
 * Lists project search results and colours the current keyword inside each project name through
 * SearchTextView.setSpecifiedTextsColor. setSearchText stores the keyword and calls
 * notifyDataSetChanged, so the visible rows rebind with the new highlight while the list itself
 * stays the same. In each row, the detail text opens ProjectDetailNewActivity with is_detail_all
 * set to true. The navigation icon passes the whole record to the GoMapDetail callback, which is
 * set through setGoMapListener.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.protocol.ProjectListProtocol;
import cn.bratetra.gansuwaterproject.widget.SearchTextView;

import java.util.ArrayList;

/**
 * 搜索
 */

public class SearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProjectListProtocol> projectList;
    private String searchText = "";
    /**
     * Must be set through setGoMapListener before a navigation icon is tapped, because the click
     * calls it without a check.
     */
    private GoMapDetail goMapDetail;

    public SearchAdapter(Context context, ArrayList<ProjectListProtocol> projectList) {
        this.context = context;
        this.projectList = projectList;
    }

    public void setGoMapListener(GoMapDetail goMapDetail) {
        this.goMapDetail = goMapDetail;
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHolder viewHolder;
        // The record is final so that both click lambdas capture this row's current record.
        final ProjectListProtocol fullProjectInfoBean = projectList.get(position);
        if (convertView == null) {
            viewHolder = new SearchHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sercah, null);
            viewHolder.tvContent = convertView.findViewById(R.id.tvContent);
            viewHolder.tvGoDetail = convertView.findViewById(R.id.tvDetail);
            viewHolder.imgNav = convertView.findViewById(R.id.imgNav);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHolder) convertView.getTag();
        }
        // The keyword is applied on every bind, so a recycled row always shows the highlight for
        // the current searchText.
        viewHolder.tvContent.setSpecifiedTextsColor(fullProjectInfoBean.projName, searchText);
        // The project id travels under the key "proId", the same key that ProjectReportAdapter
        // uses for this activity.
        viewHolder.tvGoDetail.setOnClickListener(v -> context.startActivity(new Intent(context, ProjectDetailNewActivity.class)
                .putExtra("proId", fullProjectInfoBean.projId)
                .putExtra("is_detail_all", true)));

        // Unlike the detail link, the whole record is handed over so the callback can place it on
        // the map.
        viewHolder.imgNav.setOnClickListener(v -> goMapDetail.goMapMaker(fullProjectInfoBean));
        return convertView;
    }


    class SearchHolder {
        SearchTextView tvContent;
        TextView tvGoDetail;
        ImageView imgNav;
    }

    //更改关键字
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        // Without this call, rows already on screen would keep the old highlight until they are
        // scrolled and rebound.
        notifyDataSetChanged();
    }

    public interface GoMapDetail {
        //定位到地图所在位置
        void goMapMaker(ProjectListProtocol mRecordsBean);
    }
}
