/*
 * Renders a region tree that has been flattened into list rows. Each TreeBean is indented and
 * styled by its numeric adGrad level, and grades 1 and 2 get an arrow reflecting isExpanded. The
 * adapter holds two lists: treeBeans is what the list shows through getCount and getItem, while
 * elementsData is only exposed through getElementsData. Neither list is changed here, so callers
 * expand or collapse nodes by editing the lists they reach through the getters and then refreshing
 * the adapter.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.bean.TreeBean;

import java.util.ArrayList;

public class TreeViewAdapter extends BaseAdapter {
    /**
     * Only this list determines what rows are shown and in what order.
     */
    private ArrayList<TreeBean> treeBeans;
    private ArrayList<TreeBean> elementsData;
    private int indentionBase;   // 树形节点下一级前置间隔
    private Context context;

    public TreeViewAdapter(Context context, ArrayList<TreeBean> expListItems, ArrayList<TreeBean> treeViewItems) {
        this.context = context;
        treeBeans = expListItems;
        elementsData = treeViewItems;
        // setPadding works in pixels, so each level adds 10 px of left indent, not a
        // density-scaled amount.
        indentionBase = 10;
    }

    public ArrayList<TreeBean> getTreeBeans() {
        return treeBeans;
    }

    public ArrayList<TreeBean> getElementsData() {
        return elementsData;
    }

    @Override
    public int getCount() {
        return treeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return treeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * context.getDrawable, used for the row backgrounds, exists only from API 21, which is why the
     * method is marked as requiring Lollipop.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tree_view, null);
            holder.disclosureImg = convertView.findViewById(R.id.disclosureImg);
            holder.imgIcon = convertView.findViewById(R.id.imgIcon);
            holder.contentText = convertView.findViewById(R.id.contentText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreeBean treeBean = (TreeBean) getItem(position);
        // setFakeBoldText changes the TextView's own paint, so grades 1 to 3 each set it
        // explicitly and a recycled row does not keep the previous row's weight.
        TextPaint paint = holder.contentText.getPaint();
        // adGrad is a string holding the tree level; grades 1 and 2 are styled identically, bold
        // and dark, while grade 3 is regular weight in a lighter grey.
        switch (Integer.parseInt(treeBean.adGrad)) {
            case 1:
                paint.setFakeBoldText(true);
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.color_3c3c3c));
                break;
            case 2:
                paint.setFakeBoldText(true);
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.color_3c3c3c));
                break;
            case 3:
                paint.setFakeBoldText(false);
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                break;
        }
        // Only the left padding is replaced, and the other three sides are kept. For example,
        // grade 1 gives 10 × (1 + 1) = 20 px and grade 3 gives 10 × (3 + 1) = 40 px.
        holder.imgIcon.setPadding(indentionBase * (Integer.parseInt(treeBean.adGrad) + 1), holder.imgIcon.getPaddingTop(),
                holder.imgIcon.getPaddingRight(), holder.imgIcon.getPaddingBottom());

        //判断是否为城市
        boolean isCity=treeBean.adGrad.equals("1") || treeBean.adGrad.equals("2");

        holder.contentText.setText(treeBean.adName);


        // A collapsed grade 1 or 2 node shows the right-pointing arrow, while an expanded one
        // shows the down arrow; both keep a white background.
        if (isCity && !treeBean.isExpanded) {
            holder.disclosureImg.setImageResource(R.mipmap.icon_arraw_next);
            holder.disclosureImg.setVisibility(View.VISIBLE);
            convertView.setBackground(context.getDrawable(R.color.color_white));
        } else if (isCity && treeBean.isExpanded) {
            holder.disclosureImg.setImageResource(R.mipmap.icon_arraw_down);
            holder.disclosureImg.setVisibility(View.VISIBLE);
            convertView.setBackground(context.getDrawable(R.color.color_white));
        } else if (!isCity) {
            holder.disclosureImg.setImageResource(R.mipmap.icon_arraw_next);
            // INVISIBLE rather than GONE keeps the arrow's space, so leaf text lines up with the
            // rows that show an arrow.
            holder.disclosureImg.setVisibility(View.INVISIBLE);
            // Leaf rows get the fafafa background to set them apart from the white group rows. The
            // background is reset on every branch because the row views are recycled.
            convertView.setBackground(context.getDrawable(R.color.color_fafafa));

        }

        return convertView;
    }

    /**
     * The holder is static, so unlike the inner holders of the other adapters it holds no
     * reference to the adapter.
     */
    static class ViewHolder {
        TextView contentText;
        ImageView disclosureImg;
        ImageView imgIcon;
    }
}
