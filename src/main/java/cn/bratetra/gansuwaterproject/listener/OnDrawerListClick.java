/*
 * Callback that hands a chosen drawer region's name and code onward.
 */
package cn.bratetra.gansuwaterproject.listener;

/**
 * 侧滑界面二级点击事件
 */
public interface OnDrawerListClick {

    void getDrawerItem(String adName,String adCode);
}
