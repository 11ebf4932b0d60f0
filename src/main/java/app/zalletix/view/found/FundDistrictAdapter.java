package app.zalletix.view.found;

import android.content.Context;

/**
 * Store list rows (picture, name, address, distance) as in SubbranchAdapter, for the
 * stores of the fund district list.
 */
public class FundDistrictAdapter extends SubbranchAdapter {

    public FundDistrictAdapter(Context context) {
        super(context);
    }
}
