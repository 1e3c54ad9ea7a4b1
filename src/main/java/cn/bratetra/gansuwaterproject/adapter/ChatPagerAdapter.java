/*
 * Supplies fragments from a caller-built list to a ViewPager, with tab titles taken from one of
 * two fixed arrays chosen by isProject. The page count comes from the chosen title array rather
 * than the list, so the list needs at least four fragments when isProject is true and two
 * otherwise.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ChatPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles = {"消息", "通讯录"};
    private final String[] mTitlesPro = {"工程信息", "单位信息", "工程进度", "资金情况"};
    private List<Fragment> listFragment;
    private boolean isProject;

    public ChatPagerAdapter(FragmentManager fm,
                            List<Fragment> listFragment,
                            boolean isProject) {
        super(fm);
        this.listFragment = listFragment;
        this.isProject = isProject;

    }

    @Override
    public Fragment getItem(int position) {

        return listFragment.get(position);
    }


    @Override
    public int getCount() {
        // Example: isProject true gives four pages titled from mTitlesPro; false gives two, "消息"
        // and "通讯录".
        if (isProject) {
            return mTitlesPro.length;
        } else {
            return mTitles.length;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (isProject) {
            return mTitlesPro[position];
        } else {
            return mTitles[position];
        }
    }


}
