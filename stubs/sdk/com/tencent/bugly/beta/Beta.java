// Stand-in for Tencent Bugly's upgrade module Beta: the upgrade strategy comes from Tencent's
// servers, not reachable here, so a check finds no upgrade.
package com.tencent.bugly.beta;

public class Beta {
	public static boolean autoCheckUpgrade = true;
	public static boolean showInterruptedStrategy = true;

	public static void checkUpgrade(boolean isManual, boolean isSilence) {
	}
}
