package com.jd.lib.settlement.core.helper.commodity;

import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityAffiliatedVO;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Counts a vendor's commodities and lays them out as the rows the commodity floors and the
 * commodity list show.
 */
public final class CommodityCounter {

    /** Floor mode of a vendor holding a single commodity: one floor per row. */
    private static final int MODE_SINGLE = 1;

    /** Floor mode of a vendor holding several commodities: one list floor. */
    private static final int MODE_MORE = 2;

    /** Commodity type of an item bought in exchange (redemption). */
    private static final int TYPE_REDEMPTION = 16;

    private CommodityCounter() {
    }

    /**
     * The rows of a vendor's commodities: each commodity (viewType 0, a redemption item viewType
     * 2) followed by its gifts and attachments (viewType 6, the last one marked). Commodities of a
     * product holding more than one are marked as a pack; every row but the first has a divider.
     */
    public static ArrayList<VenderCommodityFloorData> getCommodityFloorData(VenderSKUVO vo) {
        ArrayList<VenderCommodityFloorData> rows = new ArrayList<VenderCommodityFloorData>();
        for (VenderProductVO product : products(vo)) {
            boolean pack = product.venderCommodityList.size() > 1;
            for (VenderCommodity commodity : product.venderCommodityList) {
                VenderCommodityFloorData row = new VenderCommodityFloorData();
                if (commodity.type == TYPE_REDEMPTION) {
                    row.viewType = 2;
                    row.gift16Commodity = commodity;
                } else {
                    row.viewType = 0;
                    row.mainCommodity = commodity;
                    row.isPackProduct = pack;
                }
                row.isShowLine = !rows.isEmpty();
                rows.add(row);
                List<VenderCommodityAffiliatedVO> gifts = commodity.affiliatedVoList;
                if (gifts != null) {
                    for (int i = 0; i < gifts.size(); i++) {
                        VenderCommodityAffiliatedVO gift = gifts.get(i);
                        gift.isLastGift = i == gifts.size() - 1;
                        VenderCommodityFloorData giftRow = new VenderCommodityFloorData();
                        giftRow.viewType = 6;
                        giftRow.giftCommodity = gift;
                        rows.add(giftRow);
                    }
                }
            }
        }
        return rows;
    }

    /** One row per commodity (its mainCommodity), for the list floor's pictures. */
    public static ArrayList<VenderCommodityFloorData> getMoreCommodityFloorData(VenderSKUVO vo) {
        ArrayList<VenderCommodityFloorData> rows = new ArrayList<VenderCommodityFloorData>();
        for (VenderProductVO product : products(vo)) {
            for (VenderCommodity commodity : product.venderCommodityList) {
                VenderCommodityFloorData row = new VenderCommodityFloorData();
                row.mainCommodity = commodity;
                rows.add(row);
            }
        }
        return rows;
    }

    /** {@link #MODE_SINGLE} for a vendor holding one commodity, else {@link #MODE_MORE}. */
    public static int getFloorMode(VenderSKUVO vo) {
        return getMoreCommodityFloorData(vo).size() == 1 ? MODE_SINGLE : MODE_MORE;
    }

    /** The number of pieces a vendor's commodities add up to. */
    public static int getCommodityCount(VenderSKUVO vo) {
        int count = 0;
        for (VenderProductVO product : products(vo)) {
            for (VenderCommodity commodity : product.venderCommodityList) {
                count += commodity.num_int;
            }
        }
        return count;
    }

    /** The number of pieces the commodities add up to. */
    public static int count(List<OrderCommodity> commodities) {
        int count = 0;
        for (OrderCommodity commodity : commodities) {
            if (commodity != null) {
                try {
                    count += Integer.parseInt(commodity.num);
                } catch (NumberFormatException e) {
                    // a commodity without a number adds nothing
                }
            }
        }
        return count;
    }

    /** The commodities of all vendors as the order's commodity list. */
    public static ArrayList<OrderCommodity> extractOrderCommodities(Map<String, VenderSKUVO> venderSkuList) {
        ArrayList<OrderCommodity> commodities = new ArrayList<OrderCommodity>();
        if (venderSkuList != null) {
            for (VenderSKUVO vo : venderSkuList.values()) {
                for (VenderProductVO product : products(vo)) {
                    for (VenderCommodity commodity : product.venderCommodityList) {
                        OrderCommodity item = new OrderCommodity();
                        item.id = commodity.id;
                        item.name = commodity.name;
                        item.imageUrl = commodity.imageUrl;
                        item.jdPrice = commodity.jdPrice;
                        item.num = String.valueOf(commodity.num_int);
                        item.type = commodity.type;
                        item.promoId = commodity.promoId;
                        item.mark = commodity.mark;
                        commodities.add(item);
                    }
                }
            }
        }
        return commodities;
    }

    /** The vendor's products that hold commodities. */
    private static List<VenderProductVO> products(VenderSKUVO vo) {
        List<VenderProductVO> products = new ArrayList<VenderProductVO>();
        if (vo != null && vo.productList != null) {
            for (VenderProductVO product : vo.productList) {
                if (product != null && product.venderCommodityList != null) {
                    products.add(product);
                }
            }
        }
        return products;
    }
}
