/*
 * Runnable posted to the brand's icon view; it loads the brand's img into YbBrandView.iconView
 * with default display options, so the load runs from the view's message queue instead of inline.
 */
package com.jd.lib.settlement.receipt.view;

import com.jd.lib.settlement.receipt.model.ServiceBrand;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

final class YbBrandIconLoader implements Runnable {
    final ServiceBrand brand;
    final YbBrandView brandView;

    YbBrandIconLoader(YbBrandView NameView, ServiceBrand NameTxt) {
        this.brandView = NameView;
        brand = NameTxt;
    }

    @Override
    public final void run() {
       JDDisplayImageOptions options = new JDDisplayImageOptions();
		 JDImageUtils.displayImage(brand.img, brandView.iconView, options, false);
    }
}
