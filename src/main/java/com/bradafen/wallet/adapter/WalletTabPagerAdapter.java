/*
 * Supplies fragments to a ViewPager by index and builds custom tab views that show a title and an
 * icon. createTabView reads tabIconIds, which only the five-argument constructor sets, so tabs
 * must be built from an adapter made that way. The first tab starts with its selected icon from
 * the fixed four-entry selectedIcons table, and the other tabs use the icons passed in.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;

import java.util.List;

public class WalletTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> tabTitles;
    private Context mContext;
    private View mTabView;
    private TextView tabTextView;
    private ImageView tabImageView;
    private int[] tabIconIds;
    /**
     * Indexed by tab position in the order home, consume, card manager, person. Only index 0 is
     * read in this class.
     */
    private int[] selectedIcons = {
            R.drawable.icon_home_select,
            R.drawable.icon_consume_select,
            R.drawable.icon_cardmanager_select,
            R.drawable.icon_person_select
    };

    public WalletTabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.tabTitles = titles;
    }

    public WalletTabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles, int[] ints) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.tabTitles = titles;
        this.tabIconIds = ints;
    }

    public View createTabView(int position) {
        // The fields are overwritten on each call, so they hold only the last tab view built.
        mTabView = LayoutInflater.from(mContext).inflate(R.layout.f_wallet_newmain_tablayout, null);
        tabTextView = (TextView) mTabView.findViewById(R.id.tab_textview);
        tabImageView = (ImageView) mTabView.findViewById(R.id.tab_imageview);
        tabTextView.setText(tabTitles.get(position));
        // Every tab's icon array and title list must cover its position, or this throws for that
        // index.
        tabImageView.setImageResource(tabIconIds[position]);
        // The first tab swaps its normal icon for the selected one, so it looks selected before
        // any tab change is handled.
        if (position == 0) {
            tabImageView.setImageResource(selectedIcons[position]);
        }
        return mTabView;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so the titles list must be at least
        // as long for getPageTitle.
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
