/*
 * Supplies fragments from a caller-built list to a ViewPager, with titles from one of two fixed
 * arrays chosen by isProject. The count follows the chosen title array, so the list needs at least
 * four fragments for a project and one otherwise.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class DetailPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles = {"工程信息"};
    private final String[] mTitlesPro = {"工程信息", "单位信息", "工程进度", "资金情况"};
    private List<Fragment> listFragment;
    private boolean isProject;

    public DetailPagerAdapter(FragmentManager fm,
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
        // Example: isProject false gives a single page titled "工程信息"; true gives four pages.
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
