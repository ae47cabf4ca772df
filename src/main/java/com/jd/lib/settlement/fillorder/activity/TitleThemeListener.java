/*
 * Theme-change callback that asks the given title bar to refresh itself. The theme flag and
 * background colour passed in are ignored, and the stored activity is not used here.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.JdThemeTitle;

final class TitleThemeListener implements IThemeChangeListener {
	final NewFillOrderActivity activity;
	final JdThemeTitle title;

	TitleThemeListener(NewFillOrderActivity self, JdThemeTitle jdThemeTitle) {
		this.activity = self;
		this.title = jdThemeTitle;
	}

	public final void onThemeChange(boolean isThemeMode, String bgColor) {
		title.notifyChange();
	}
}
