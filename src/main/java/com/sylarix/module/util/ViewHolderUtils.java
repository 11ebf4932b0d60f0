/*
 * Finds child views of a list row and caches them by id in a SparseArray stored as the row's tag.
 * Repeated lookups on a recycled row therefore skip findViewById. The four extra lookup methods
 * all delegate to get.
 */
package com.sylarix.module.util;

import android.util.SparseArray;
import android.view.View;

/**
 * View-holder lookup: the children found are cached in a SparseArray kept as the row's tag.
 */
public class ViewHolderUtils {

	private ViewHolderUtils() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> holder;
		Object tag = convertView.getTag();
		// Any tag that is not a SparseArray is overwritten by a new cache, so this helper cannot
		// share the row's tag with other data.
		if (tag instanceof SparseArray) {
			holder = (SparseArray<View>) tag;
		} else {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		// A missing id is cached as null and looked up again on the next call. The unchecked cast
		// fails at the caller if the view has a different type.
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}

	public static <T extends View> T getView(View convertView, int id) {
		return get(convertView, id);
	}

	public static <T extends View> T findView(View convertView, int id) {
		return get(convertView, id);
	}

	public static <T extends View> T findViewById(View convertView, int id) {
		return get(convertView, id);
	}

	public static <T extends View> T findChildView(View convertView, int id) {
		return get(convertView, id);
	}
}
