/*
 * Network callback for a rule request that keeps the rule type and dialog texts for later use.
 * When the request ends, it posts a RuleDialogTask to the application handler, which builds the
 * dialog there rather than inside this callback. onError and onReady are empty, so a failed
 * request shows nothing.
 */
package com.jd.lib.settlement.fillorder.mta;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class RuleFetchListener implements HttpGroup.OnCommonListener {

	final int ruleType;
	final BaseActivity activity;
	final String title;
	final String buttonText;

	RuleFetchListener(int ruleType, BaseActivity activity, String title, String buttonText) {
		this.ruleType = ruleType;
		this.activity = activity;
		this.title = title;
		this.buttonText = buttonText;
	}

	@Override
	public final void onEnd(HttpResponse response) {
		BaseApplication.getHandler().post(new RuleDialogTask(this, response));
	}

	@Override
	public final void onError(HttpError error) {
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams setting) {
	}

}
