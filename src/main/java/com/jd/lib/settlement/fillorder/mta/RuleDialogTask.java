/*
 * Task posted by RuleFetchListener that turns a rule response into a list dialog. The listener's
 * ruleType picks which JSON field to read, and OrderUtils parses that field into dialog entries. A
 * style-8 dialog with the listener's title and button text is shown only when parsing returns a
 * non-null list.
 */
package com.jd.lib.settlement.fillorder.mta;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

final class RuleDialogTask implements Runnable {

	final RuleFetchListener parent;
	final HttpResponse response;

	RuleDialogTask(RuleFetchListener parent, HttpResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		JDJSONObject data = response.getFastJsonObject();
		String ruleName = "";
		// Each value from 0 to 8 maps to one field name; any other value falls to default and
		// keeps the initial ruleName. Example: ruleType 2 reads invoiceUseRule.
		switch (parent.ruleType) {
			case 0:
				ruleName = "jdUseRule";
				break;
			case 1:
				ruleName = "couponsUseRule";
				break;
			case 2:
				ruleName = "invoiceUseRule";
				break;
			case 3:
				ruleName = "priceProtectMes";
				break;
			case 4:
				ruleName = "freightRiskUseRule";
				break;
			case 5:
				ruleName = "giftCardsRule";
				break;
			case 6:
				ruleName = "invoiceCodeRule";
				break;
			case 7:
				ruleName = "lowestPriceRule";
				break;
			case 8:
				ruleName = "consignmentGiftRule";
				break;
			default:
				break;
		}
		List<ListDialogEntity> entities = OrderUtils.parseDialogEntities(data.optJSONObject(ruleName));
		if (entities != null) {
			JDDialog ruleDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(parent.activity, parent.title, entities, parent.buttonText);
			// Lets a tap outside the dialog close it.
			ruleDialog.setCanceledOnTouchOutside(true);
			ruleDialog.show();
		}
	}

}
