package cysalin.tvremote.westinghouse.activities;

import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Pager with fixed positions: 0 IR remote, 1 remote control, 2 third tab.
 */
public class TabPagerAdapter extends u_2 {
    int pageCount;

    public TabPagerAdapter(n_2 supportFragmentManager, int pageCount) {
        super(supportFragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        // Count comes from the caller; it should not be above 3, since positions past 2 have no
        // fragment.
        return this.pageCount;
    }

    @Override
    public androidx.fragment.app.e_2 p(int position) {
        if (position != 0) {
            if (position != 1) {
                // Any position outside 0 to 2 returns null.
                return position != 2 ? null : new ThirdTabFragment();
            }
            return new RemoteControlFragment();
        }
        return new IrRemoteFragment();
    }
}
