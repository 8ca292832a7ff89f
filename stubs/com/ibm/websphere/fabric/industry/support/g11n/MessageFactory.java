// Stand-in for the platform's message lookup, which can't be had: reads the texts of the
// project's message bundle.
package com.ibm.websphere.fabric.industry.support.g11n;

import java.util.ResourceBundle;

public final class MessageFactory {
	private static final String BUNDLE = "com.ibm.websphere.fabric.healthcare.payer.service.util.messages";

	private MessageFactory() {
	}

	public static String getExceptionMessage(String key) {
		return getMessage(key);
	}

	public static String getLogMessage(String key) {
		return getMessage(key);
	}

	public static String getMessage(String key) {
		return ResourceBundle.getBundle(BUNDLE).getString(key);
	}
}
