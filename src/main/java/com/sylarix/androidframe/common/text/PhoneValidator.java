/*
 * Three public names for one mobile-number check, all answered by isValidPhone.
 */
package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

public class PhoneValidator {

	/**
	 * Anchored to the whole text: "12345678901" matches, while twelve digits or a leading space do
	 * not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	private PhoneValidator() {
	}

	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean isValidPhone(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static boolean isValid(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isMobileNumber(String phone) {
		return isValidPhone(phone);
	}
}
