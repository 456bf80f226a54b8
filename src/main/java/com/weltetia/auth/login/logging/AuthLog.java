/*
 * Sends error and info messages to Android Log under one fixed tag, and only when the static
 * enabled switch is on, which is off by default.
 */
package com.weltetia.auth.login.logging;

import android.util.Log;

public class AuthLog
{
	public static boolean enabled;

	public static void setEnabled(boolean enabled)
	{
		AuthLog.enabled = enabled;
	}

	public static void logError(String message)
	{
		if (!enabled) {
			return;
		}
		Log.e("JDMob.Auth.Login", message);
	}

	public static void logError(String message, Throwable throwable)
	{
		if (!enabled) {
			return;
		}
		Log.e("JDMob.Auth.Login", message, throwable);
	}

	public static void logInfo(String message)
	{
		if (!enabled) {
			return;
		}
		Log.i("JDMob.Auth.Login", message);
	}
}
