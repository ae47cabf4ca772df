/*
 * Static helpers for invoice data: one maps a numeric invoice type id to the matching type entry
 * of an InvoiceInfoData. The other completes a consignee either by building its area text or by
 * copying fields from a backup consignee. getInstance lazily creates one shared instance, although
 * both helpers are static and need none.
 */
package com.jd.lib.settlement.receipt.invoicehelper;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoData;
import com.jd.lib.settlement.core.entity.invoice.InvoiceTypeAac;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;

public final class InvoiceHelper {

	private static InvoiceHelper getInstance;

	private InvoiceHelper() {

	}

	public static InvoiceHelper getInstance() {
		if (getInstance == null) {
			getInstance = new InvoiceHelper();
		}
		return getInstance;
	}

	/**
	 * 1 maps to normal, 2 to VAT and 3 to electronic; any other id returns null without reading
	 * invoiceInfoData, which must be non-null for ids 1 to 3.
	 */
	public static InvoiceTypeAac getInvoiceType(int invoiceTypeId, InvoiceInfoData invoiceInfoData) {
		InvoiceTypeAac invoiceTypeAac = null;
		if (invoiceTypeId == 1) {
			invoiceTypeAac = invoiceInfoData.normalInvoice;
		} else if (invoiceTypeId == 3) {
			invoiceTypeAac = invoiceInfoData.electroInvoice;
		} else if (invoiceTypeId == 2) {
			invoiceTypeAac = invoiceInfoData.vatInvoice;
		}
		return invoiceTypeAac;
	}

	/**
	 * 合并收货地址格式
	 */
	public static InvoiceConsigneeAac mergeConsigneeAddress(InvoiceConsigneeAac consigneeAac, InvoiceConsigneeAac backupInvoiceConsigneeAac) {
		if (consigneeAac != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(OrderUtils.emptyIfNull(consigneeAac.consigneeProvince));
			sb.append(OrderUtils.emptyIfNull(consigneeAac.consigneeCity));
			sb.append(OrderUtils.emptyIfNull(consigneeAac.consigneeCounty));
			sb.append(OrderUtils.emptyIfNull(consigneeAac.consigneeTown));
			// The four area parts are joined with no separator; for example province "A", city
			// "B", county "C" and town "D" give "ABCD".
			String splitText = sb.toString();
			if (!TextUtils.isEmpty(splitText)) {
				consigneeAac.areaSplitText = splitText;
			} else if (backupInvoiceConsigneeAac != null) {
				consigneeAac.consigneeAddress = backupInvoiceConsigneeAac.consigneeAddress;
				consigneeAac.consigneeName = backupInvoiceConsigneeAac.consigneeName;
				consigneeAac.consigneeProvince = backupInvoiceConsigneeAac.consigneeProvince;
				consigneeAac.consigneeProvinceId = backupInvoiceConsigneeAac.consigneeProvinceId;
				consigneeAac.consigneeCity = backupInvoiceConsigneeAac.consigneeCity;
				consigneeAac.consigneeCityId = backupInvoiceConsigneeAac.consigneeCityId;
				consigneeAac.consigneeCounty = backupInvoiceConsigneeAac.consigneeCounty;
				consigneeAac.consigneeCountyId = backupInvoiceConsigneeAac.consigneeCountyId;
				consigneeAac.consigneeTown = backupInvoiceConsigneeAac.consigneeTown;
				consigneeAac.consigneeTownId = backupInvoiceConsigneeAac.consigneeTownId;
			}
		}

		// Returns the same object it was given, changed in place, or null for a null input.
		return consigneeAac;
	}
}
