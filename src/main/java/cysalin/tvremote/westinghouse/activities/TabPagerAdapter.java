/*
 * Supplies one new fragment per pager position, with the number of pages fixed when the adapter is
 * built.
 */
package cysalin.tvremote.westinghouse.activities;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    int pageCount;

    public TabPagerAdapter(FragmentManager supportFragmentManager, int pageCount) {
        super(supportFragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        // Position 0 gives IrRemoteFragment, 1 gives RemoteControlFragment and 2 gives
        // ThirdTabFragment; any other position returns null.
        if (position != 0) {
            if (position != 1) {
                return position != 2 ? null : new ThirdTabFragment();
            }
            return new RemoteControlFragment();
        }
        return new IrRemoteFragment();
    }
}
