/*
 * Plain holder for a failed request's numeric type and message, which stay 0 and null until set.
 */
package com.sylarix.androidframe.framework.model.request;

public class RequestError {

	private int type;
	private String message;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
