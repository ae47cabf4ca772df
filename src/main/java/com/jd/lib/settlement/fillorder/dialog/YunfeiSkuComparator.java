package com.jd.lib.settlement.fillorder.dialog;

import com.jd.lib.settlement.core.entity.current.YunFeiShowSku;

import java.util.Comparator;

/**
 * Orders a vendor's freight items: the remote (oversized) items that cause extra freight first,
 * the others after them, each group in its given order.
 */
public final class YunfeiSkuComparator implements Comparator<YunFeiShowSku> {

    @Override
    public int compare(YunFeiShowSku first, YunFeiShowSku second) {
        return (second.isRemoteSku ? 1 : 0) - (first.isRemoteSku ? 1 : 0);
    }
}
