/*
 * Hosts NewShoppingCartFragment in a single container; no title layout is passed to the base
 * class.
 */
package app.zalletix.view.shoppingcart;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

/**
 * 购物车页：NewShoppingCartFragment 的宿主（它读本页的 intent：businessId、storeId、itemCartIds ...）.
 */
public class ShoppingCartActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_fragment_host, 0);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        // After a recreation the fragment manager restores the fragment already in the container.
        // A new fragment is therefore added only when none is there; without this check the cart
        // would be added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_host, new NewShoppingCartFragment())
                    .commit();
        }
    }
}
