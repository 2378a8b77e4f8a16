/*
 * Logging helpers for the image loader. Every public method, whatever its level, calls the one
 * private log method with a throwable or null, a message and its format arguments. That method
 * formats the message and then combines it with the throwable's stack trace.
 */
package com.brivezo.universalimageloader.utils;

import com.brivezo.log.Log;
import com.brivezo.universalimageloader.core.ImageLoader;

/**
 * 日志工具类
 */
public final class L {

	private L() {}

	public static void d(String message, Object... args) {
		log(null, message, args);
	}

	public static void i(String message, Object... args) {
		log(null, message, args);
	}

	public static void w(String message, Object... args) {
		log(null, message, args);
	}

	public static void e(Throwable ex) {
		log(ex, null);
	}

	public static void e(String message, Object... args) {
		log(null, message, args);
	}

	public static void e(Throwable ex, String message, Object... args) {
		log(ex, message, args);
	}

	private static void log(Throwable ex, String message, Object... args) {

		//format the message string
		String formatedMessage = null;
		// With no arguments the message is used verbatim, so a plain "100%" is not parsed as a
		// format.
		if(args.length > 0) {
			formatedMessage = String.format(message, args);
		} else {
			formatedMessage = message;
		}

		//format the throwable's message
		if(ex != null) {
			// e(Throwable) passes a null message, so the throwable's own message is used.
			String throwableMsg = formatedMessage == null ? ex.getMessage() : formatedMessage;
			String.format("%1$s\n%2$s", throwableMsg, Log.getStackTraceString(ex));
		}

		String tag = ImageLoader.TAG;
	}
}
