/*
 * Wraps android.util.Log behind a debug switch: every public method first checks isEnabled, which
 * follows Configurators.isDebuggable. Only log(int, String, Object) writes to logcat, splitting
 * long text into several pieces. The other methods at most build message text, some of it prefixed
 * with the caller's class and method by formatMessage.
 */
package com.brivezo.log;

import com.brivezo.core.Configurators;

/**
 * 除 log(int, String, Object) 外，其余方法只格式化消息而不输出日志
 */
public final class Log {
	
	/**
	 * Longest piece written in one println call; longer messages are cut into pieces of this size.
	 */
	private static final int MAX_LOG_LENGTH = 3 * 1000;
	
	/**
	 * Same values as the android.util.Log priorities, so they can be passed straight to println.
	 */
	public static final int VERBOSE 		 = android.util.Log.VERBOSE;
	public static final int DEBUG 			 = android.util.Log.DEBUG;
	public static final int INFO			 = android.util.Log.INFO;
	public static final int WARN 			 = android.util.Log.WARN;
	public static final int ERROR 			 = android.util.Log.ERROR;
	public static final int ASSERT 			 = android.util.Log.ASSERT;
	
	public static boolean isEnabled() {
		return Configurators.isDebuggable();
	}
	
	public static void log(int priority, String tag, Object msg) {
		if (!isEnabled()) {
			return;
		}
		// A null message is logged as the text NULL MESSAGE.
		String message = (msg == null) ? "NULL MESSAGE" : msg.toString();
		int msgLength = message.length();
		if(msgLength > MAX_LOG_LENGTH) {
			int frontIndex = 0;
			int backIndex = 0;
			
			int loopTimes;
			// Rounds up. For a 7000-character message, 7000/3000 = 2, plus 1 gives 3 pieces:
			// [0,3000), [3000,6000) and [6000,7000). A message of exactly 6000 characters gives 2
			// pieces.
			if(msgLength % MAX_LOG_LENGTH == 0) {
				loopTimes = msgLength / MAX_LOG_LENGTH;
			} else {
				loopTimes = msgLength / MAX_LOG_LENGTH + 1;
			}
			
			for(int i = 0; i < loopTimes; i++) {
				frontIndex = i * MAX_LOG_LENGTH;
				if(frontIndex >= msgLength) {
					break;
				}
				backIndex = (i + 1) * MAX_LOG_LENGTH;
				// Clamps the last piece to the end of the message.
				if(backIndex >= msgLength) {
					backIndex = msgLength;
				}
				android.util.Log.println(priority, tag, message.substring(frontIndex, backIndex));
			}
		} else {
			android.util.Log.println(priority, tag, message);
		}
	}
	
	public static void log(int priority, Object msg) {
		if (isEnabled()) {
			formatMessage(msg);
		}
	}
	
	public static void v(Object msg) {
		if (isEnabled()) {
			formatMessage(msg);
		}
	}
	
	public static void v(String tag, Object msg) {
		isEnabled();
	}
	
	public static void d(Object msg) {
		if (isEnabled()) {
			formatMessage(msg);
		}
	}
	
	public static void d(String tag, Object msg) {
		isEnabled();
	}
	
	public static void i(Object msg) {
		if (isEnabled()) {
			i("cineapp", formatMessage(msg));
		}
	}
	
	public static void i(String tag, Object msg) {
		isEnabled();
	}
	
	public static void w(Object msg) {
		if (isEnabled()) {
			w("cineapp", formatMessage(msg));
		}
	}
	
	public static void w(String tag, Object msg) {
		isEnabled();
	}
	
	public static void e(Object msg) {
		if (isEnabled()) {
			e("cineapp", formatMessage(msg));
		}
	}
	
	public static void e(String tag, Object msg) {
		if (isEnabled()) {
			e(tag, msg.toString(), null);
		}
	}
	
	public static void e(String tag, Object msg, Throwable tr) {
		if (isEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append(msg == null ? "NULL MESSAGE" : msg.toString());
			// The stack trace follows the message after a newline.
			if (tr != null) {
				sb.append("\n").append(android.util.Log.getStackTraceString(tr));
			}
		}
	}
	
	/**
	 * Handy function to get a loggable stack trace from a Throwable
	 * @param tr An exception to log
	 */
	public static String getStackTraceString(Throwable tr) {
	    return android.util.Log.getStackTraceString(tr);
	}
	
	/**
	 * Index 2 of the new Throwable's stack is the code that called the public Log method, because
	 * 0 is formatMessage and 1 is that method. Calling formatMessage through another layer would
	 * name the wrong caller. A null message returns NULL MESSAGE with no prefix.
	 */
	private static String formatMessage(Object msg) {
		if (msg == null) {
			msg = "NULL MESSAGE";
		} else {
			StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(caller.getClassName()).append(".").append(caller.getMethodName()).append("(): ");
			stringBuffer.append(msg);
			msg = stringBuffer.toString();
		}
		
		return (String)msg;
	}

}
