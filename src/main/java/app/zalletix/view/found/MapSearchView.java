/*
 * Runs keyword address searches for the address screen and lists the results. The constructor
 * wires the input field: an editor action triggers search, and clearing the text empties the list.
 * A tap on a result is checked with MapAddressFinder.inRange before it goes to the listener.
 * search prefixes the keyword with the current city and calls MapAddressFinder.byName. Its
 * main-thread callback fills the adapter and shows emptyView only when nothing was found.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.Polygon;

import java.util.List;

/**
 * Keyword search of the address screen: searching (the keyboard's search key) lists the matching
 * addresses, the empty view shows when there are none, and a tapped address in the delivery
 * range is handed to the listener.
 */
public class MapSearchView {

    private final Activity activity;
    private final MapInfoBean mapInfoBean;
    private final MapAdapter adapter;
    private final LinearLayout emptyView;

    public MapSearchView(final Activity activity, ListView resultLv, final AutoCompleteTextView inputTv, View resultPanel,
                         MapInfoBean mapInfoBean, final List<Polygon> polygons, LinearLayout emptyView,
                         final MapAdapter.OnAddressClickListener listener, boolean fromDetail) {
        this.activity = activity;
        this.mapInfoBean = mapInfoBean;
        this.emptyView = emptyView;
        adapter = new MapAdapter(activity);
        resultLv.setAdapter(adapter);
        resultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model at the tapped position, taken from the latest search's results.
                MapInfoBean info = adapter.getItem(position);
                if (MapAddressFinder.inRange(activity, polygons, info)) {
                    listener.onAddressclick(info);
                }
            }
        });
        inputTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, runs a search. Returning true marks
                // the action as handled.
                search(inputTv.getText().toString().trim());
                return true;
            }
        });
        // Shows a search key on the keyboard, and single-line input keeps Enter from inserting a
        // newline.
        inputTv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputTv.setSingleLine();
        inputTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully cleared field empties the list. Other edits keep the old results
                // until the next search, and emptyView is left as it was.
                if (s.length() == 0) {
                    adapter.setModels(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void search(String keyword) {
        // Blank input, including only spaces since the caller trims, starts no look-up.
        if (keyword.length() == 0) {
            return;
        }
        // Without a current city the prefix is empty, and every keyword starts with the empty
        // string, so the keyword is sent unchanged.
        String city = mapInfoBean == null || mapInfoBean.getCurrentCity() == null ? "" : mapInfoBean.getCurrentCity();
        // Narrows the look-up to the city: with city "X", the keyword "Road" is sent as "XRoad",
        // while "XRoad" is sent as it is.
        MapAddressFinder.byName(activity, mapInfoBean, keyword.startsWith(city) ? keyword : city + keyword, new MapAddressFinder.Result() {
            @Override
            public void onFound(List<MapInfoBean> addresses) {
                adapter.setModels(addresses);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
