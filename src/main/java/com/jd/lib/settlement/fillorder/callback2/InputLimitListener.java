/*
 * Single-method callback interface that hands a CharSequence of input text to its implementer.
 */
package com.jd.lib.settlement.fillorder.callback2;

public interface InputLimitListener {
	void dealInputMaxContent(CharSequence text);
}
