/*
 * Serializable result record with public fields for an order's id, prices as text, payment
 * details, risk, stock, area, captcha and message data, plus nested lists and maps of other entity
 * types. Getters return the fields as stored without copying, and several of them wrap boxed
 * Integer or Boolean fields that stay null until assigned.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderInfo implements Serializable {
    public String orderId;
    public String orderDate;
    public String orderType;
    public String price;
    public String factPrice;
    /**
     * Boxed Integer, so it is null until set; assigning the getter's null result to an int throws
     * NullPointerException.
     */
    public Integer idPaymentType;
    public String paymentCode;
    public String factPaymentName;
    public String successUrl;
    public boolean isRiskUser;
    public String riskUrl;
    public boolean isBindBankCard;
    public String transfersCode;
    public String transfersCodeDes;
    public String accountName;
    public String account;
    public String bankOfAccount;
    public String unionPay;
    public String mUnionPayDes;
    public String explain;
    public String feedBackMsg;
    /**
     * Array reference that is null until assigned; no length is fixed here.
     */
    public String[] skus;
    public String submitWithWmCard;
    public String message;
    public Integer messageType;
    /**
     * Primitive ints such as errorType and interruptTime default to 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    public int errorType;
    public int interruptTime;
    public Integer stockStatus;
    public boolean isAreaWrong;
    public String areaWrongMsg;
    public boolean isInputPassword;
    /**
     * Boxed Boolean, unlike the primitive flags around it, so it has a third state, null, when
     * never set.
     */
    public Boolean isIdTown;
    public boolean isRebackShoppingCar;
    public String noStockTitle;
    public ArrayList<OrderCommodity> noStockOrderCommodityList;
    public ArrayList<OrderCommodity> showNoStockOrderCommodityList;
    public List<CommonStockSkuMap> commonStockSkuList;
    public PurchaseLimitMap purchaseLimitMap;
    public RiskCodeMap riskCodeMap;
    public RiskOrderMap riskOrderMap;
    public boolean isRefreshCurrentOrder;
    public String scaleSkuMsg;
    public List<ScaleSku> scaleSkuList;
    public ArrayList<PriceChangeOrderCommondity> priceChangeCommodities;
    public String captchaUrl;
    public String captchaCode;
    public String captchaKey;

    public String getOrderType() {
        return orderType;
    }

    public String getPrice() {
        return price;
    }

    public String getFactPrice() {
        return factPrice;
    }

    public Integer getIdPaymentType() {
        return idPaymentType;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getFactPaymentName() {
        return factPaymentName;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public Integer getStockStatus() {
        return stockStatus;
    }

    public String getAreaWrongMsg() {
        return areaWrongMsg;
    }

    /**
     * Returns the primitive flag, so an unset value reads as false.
     */
    public boolean getIsInputPassword() {
        return isInputPassword;
    }

    /**
     * May return null; testing the result directly in an if statement unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getIsIdTown() {
        return isIdTown;
    }

    public boolean isRebackShoppingCar() {
        return isRebackShoppingCar;
    }

    public String getNoStockTitle() {
        return noStockTitle;
    }

    /**
     * Returns the list object held by this instance, not a copy, so adding to it changes this
     * order info.
     */
    public ArrayList<OrderCommodity> getNoStockOrderCommodityList() {
        return noStockOrderCommodityList;
    }

    public ArrayList<OrderCommodity> getShowNoStockOrderCommodityList() {
        return showNoStockOrderCommodityList;
    }

    public ArrayList<PriceChangeOrderCommondity> getPriceChangeCommodities() {
        return priceChangeCommodities;
    }
}
