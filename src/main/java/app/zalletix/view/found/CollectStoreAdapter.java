package app.zalletix.view.found;

import android.content.Context;

/**
 * Store list rows (picture, name, address, distance) as in SubbranchAdapter, for the
 * stores the customer has collected on the discovery page.
 */
public class CollectStoreAdapter extends SubbranchAdapter {

    public CollectStoreAdapter(Context context) {
        super(context);
    }
}
