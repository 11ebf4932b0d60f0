/*
 * Shows up to the first three picture strings of an array in a grid. Each image keeps its own
 * string as a view tag. A tap opens a single dialog with that string as its QR content; the dialog
 * is created on first use and reused after that.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.customView.ReimbursedDialog;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.sylarix.module.util.ViewHolderUtils;

public class OrderIconGridAdapter extends BaseAdapter {
    private Context context;
    private String[] picInfoList;
    private LayoutInflater inflater;
    private ReimbursedDialog reimbursedDialog;

    public OrderIconGridAdapter(Context context, String[] picInfoList) {
        this.context = context;
        Logger.error(TAG, "StickyGridAdapter:list.size" + picInfoList.length);
        inflater = LayoutInflater.from(context);
        this.picInfoList = picInfoList;
    }

    @Override
    public int getCount() {
        int count = picInfoList == null ? 0 : picInfoList.length;
        // The count is capped at three: 5 pictures show 3, and 2 pictures show 2.
        return count <= 3 ? count : 3;
    }

    @Override
    public String getItem(int position) {
        return picInfoList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        String pic = getItem(position);
        Logger.error(TAG, "getView:" + pic);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_icon_grid, parent, false);
        }
        ImageView imagePic = (ImageView) ViewHolderUtils.get(convertView, R.id.item_grida_image);
        // The tag holds the picture string itself, not the position, so the click handler needs no
        // array lookup.
        imagePic.setTag(R.id.tag_position, pic);
        imagePic.setOnClickListener(listener);
        ImageLoader.getInstance().displayImage(pic, imagePic);

        return convertView;
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag(R.id.tag_position);
            if (!StringUtils2.isEmpty(tag)) {
                // The dialog is built once from the constructor's context, which the cast requires
                // to be a BaseActivity, and is reused for later taps.
                if (reimbursedDialog == null) {
                    reimbursedDialog = new ReimbursedDialog((BaseActivity) context);
                }
                reimbursedDialog.setQRString(tag).show();
            }
        }
    };
    private static final String TAG = "OrderIconGridAdapter";
}
