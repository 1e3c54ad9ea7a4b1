/*
 * Handles taps on the drawer tree list. A grade "3" row or the 甘肃省 row is reported through
 * OnDrawerListClick; any other row toggles open or closed. Both toggles edit the adapter's
 * displayed list in place and then refresh the adapter. The code uses position as an index into
 * getTreeBeans, so getItem must read from that same list.
 */
package cn.bratetra.gansuwaterproject.listener;

import android.view.View;
import android.widget.AdapterView;

import cn.bratetra.gansuwaterproject.adapter.TreeViewAdapter;
import cn.bratetra.gansuwaterproject.bean.TreeBean;

import java.util.ArrayList;

/**
 *
 * 自定义TreeView点击事件
 */

public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {
    private TreeViewAdapter treeViewAdapter;
    private OnDrawerListClick onDrawerListClick;
    public TreeViewItemClickListener(TreeViewAdapter treeViewAdapter, OnDrawerListClick onDrawerListClick){
        this.treeViewAdapter = treeViewAdapter;
        this.onDrawerListClick = onDrawerListClick;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        //获取数据源
        TreeBean treeBean = (TreeBean) treeViewAdapter.getItem(position);
        ArrayList<TreeBean> originalData = treeViewAdapter.getTreeBeans();
        ArrayList<TreeBean> elementsData = treeViewAdapter.getElementsData();
        // Rows that match this test never expand or collapse, and their isExpanded flag is left
        // unchanged.
        if (treeBean.adGrad.equals("3")||treeBean.adName.equals("甘肃省")){
            onDrawerListClick.getDrawerItem(treeBean.adName,treeBean.adCode);
        }else {
            if (treeBean.isExpanded) {
                treeBean.isExpanded = false;
                //收起：移除紧跟在该节点后、级别更深的所有节点
                ArrayList<TreeBean> result = new ArrayList<>();
                // Scans forward and stops at the first row whose grade is not deeper than the
                // tapped row's. For example, a tapped grade 1 row followed by grades 2, 3, 2, 1
                // loses the three rows before the grade 1.
                for (int i = position + 1; i < originalData.size(); i++) {
                    if (Integer.parseInt(treeBean.adGrad) >= Integer.parseInt(originalData.get(i).adGrad)) {
                        break;
                    }

                    result.add(originalData.get(i));
                }
                originalData.removeAll(result);
                treeViewAdapter.notifyDataSetChanged();
            } else {
                //展开：把直接子节点以折叠状态插入到该节点之后
                treeBean.isExpanded = true;
                // count starts at 1, so the first child lands directly after the tapped row.
                // Children keep their elementsData order and are marked collapsed, so
                // grandchildren stay hidden until their parent is tapped.
                int count = 1;

                for (TreeBean child : elementsData) {
                    if (child.parentId.equals(treeBean.id)) {
                        child.isExpanded = false;
                        originalData.add(position + count, child);
                        count = count + 1;
                    }
                }
                treeViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
