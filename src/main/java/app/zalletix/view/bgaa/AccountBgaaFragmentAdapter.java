/*
 * Adds nothing to NewCouponFragmentAdapter. The constructor hands the fragment manager, titles and
 * fragments straight to it, so paging and titles behave the same way.
 */
package app.zalletix.view.bgaa;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.zalletix.view.coupon.NewCouponFragmentAdapter;

import java.util.List;

/**
 * Titled fragment pager of the account screen (see NewCouponFragmentAdapter).
 */
public class AccountBgaaFragmentAdapter extends NewCouponFragmentAdapter {

    public AccountBgaaFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
