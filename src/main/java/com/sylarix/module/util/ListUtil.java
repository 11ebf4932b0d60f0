package com.sylarix.module.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ListUtil {

	private ListUtil() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.size() == 0;
	}

	/** The list itself, or an empty list for null. */
	public static <T> List<T> toList(List<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}

	/**
	 * The array's items as a new list, or an empty list for null. The list is typed as its caller
	 * takes it: the stores tab hands its recommended stores to a list of stores.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> toList(Object[] array) {
		return array == null ? new ArrayList<T>() : new ArrayList<T>((List<T>) Arrays.asList(array));
	}
}
