/*
 * Process-wide, mutable static flags, each starting as true; any code in the process can read or
 * reset them.
 */
package com.jd.lib.settlement.fillorder.mta;

public final class FeatureSwitches {
	public static boolean enabled = true;
	public static boolean coudanExpoPending = true;
	public static boolean plusExpoPending = true;
}
