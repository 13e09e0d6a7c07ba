/*
 * Supplies a ViewPager with fragments and tab titles from two lists taken by reference, matched by
 * position; the page count comes from the fragment list alone.
 */
package cn.melveren.tvbusiness.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，titles 与 fragments 按位置一一对应
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list must be at least as long as the fragment list, or asking for a page
        // title past its end throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
