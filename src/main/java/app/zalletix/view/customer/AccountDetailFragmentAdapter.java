/*
 * Fragment pager for the account screen that hands its tab titles and fragments unchanged to
 * NewCouponFragmentAdapter and adds no behaviour of its own.
 */
package app.zalletix.view.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.zalletix.view.coupon.NewCouponFragmentAdapter;

import java.util.List;

/**
 * Titled fragment pager of the account screen (see NewCouponFragmentAdapter).
 */
public class AccountDetailFragmentAdapter extends NewCouponFragmentAdapter {

    public AccountDetailFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
