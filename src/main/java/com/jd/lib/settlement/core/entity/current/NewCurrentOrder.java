/*
 * Holds a large set of order values as plain fields: public ones are read and written directly,
 * private ones mostly through getters and setters that just return or assign them. Address,
 * invoice, virtual-pay and pay-ship parts sit in nested objects created empty with the order, and
 * the address and invoice shortcut getters fall back to null, 0 or false when those objects have
 * been set to null. Conversion methods move an address between this order and the UserInfo model,
 * while setCoupons and parseNewModelForYouHuiLipinPage replace the coupon state from a coupon
 * answer or from another order. The static imageDomain is shared by every instance.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.floor.SelfPickAddressDetailEntity;
import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.core.entity.invoice.VatInvoiceType;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderFreightRisk;
import com.jd.lib.settlement.core.entity.vender.VenderPayment;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.entity.vender.VenderShipmentVO;
import com.jd.lib.settlement.core.entity.virtualpay.balance.UsedBalance;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.CouponInfo;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacket;
import com.jd.lib.settlement.core.payship.entity.DeliveryTimeTabTips;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.virtualpay.coupon.model.CouponResponse;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.OrderErrorTips;
import com.weltetia.common.entity.TheFreightRisk;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.UserInfoJDBeanEntity;
import com.weltetia.common.entity.settlement.AddressTagInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.NotifyInfos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The order of the fill-order page as the current-order answer gives it (filled by
 * NewCurrentOrderHelper.parseOrder) together with what the pages choose on it. Passed between pages
 * as the "ExtraNewCurrentOrder" extra. The address getters read the order's address, the invoice
 * getters its invoice. It is the notice-bar message of the pages that show it (its notifyInfos).
 */
public class NewCurrentOrder extends NotifyMessage {

    /**
     * Static, so one value is shared by all orders: setImageDomain on any instance changes what
     * getImageDomain returns on every other. If an order travels by Java serialization this value
     * does not go with it, since static fields are not serialized.
     */
    public static String imageDomain;

    /**
     * From here the public fields are read and written directly by other classes. Apart from
     * pointData they have no starting value, so object and String fields start null, numbers 0 and
     * booleans false until something assigns them.
     */
    public String transferJson;
    public String addTransferJson;
    public String submitTransferJson;
    public String promotionTimeMsg;
    public long promotionTime;
    public long promotionTimeStamp;
    public boolean supportAllEncode;
    public String orderSupportShipType;
    public String submitPresaleMessage;
    public boolean isEmptyLastOderInfo;
    public boolean isSupportNewUIFloor;
    public boolean forbidConsignmentGift;
    public boolean forbidService;
    /**
     * Values are EntryMsgMap, whose clone comes from Object.clone and is shallow: a clone shares
     * its clickMsgs list with the original, so adding to that list through one shows in the other.
     */
    public HashMap<String, EntryMsgMap> entryMsgMaps;
    public YunfeiPlus commodityPlus;
    public YunfeiPlus yunfeiPlus;
    public boolean isShowPlusPrice;
    public String locOrderType;
    public int mainSkuNum;
    public int minBuy;
    public int maxBuy;
    public String moreThanMaxBuyMsg;
    public String lessThanMinBuyMsg;
    public String identityCardWithStar;
    public BuyLicense buyLicense;
    public boolean dreamBuy;
    public BuyLicense dreamBuyLicense;
    public String invoiceOverSeaMsg;
    public String pickAddressSkus;
    public boolean isRecommendPick;
    public boolean isAllSupportPick;
    public boolean isSupportCartAdd;
    public boolean isNewUser;
    public String o2oForLocPoint;
    public boolean isCanAddItemSplit;
    public boolean isCouponsSplit;
    public FirstBuyMap firstBuyMap;
    public boolean isSupportPayshipment;
    public String selfVenderIdString;
    public String selfVenderIdNum;
    public String popVenderIdNum;
    public String depositFirstMsg;
    public List<String> sortVenderIds;
    /**
     * getPaymentId and getIdPaymentType read paymentId from this object and answer 0 while it is
     * null.
     */
    public VenderPayment payment;
    public HashMap<String, String> venderUnSupport7DaysReplaceTips;
    /**
     * The vender maps from here down are keyed by String and start null, so a lookup has to check
     * that the map itself is set before calling get.
     */
    public HashMap<String, VenderSKUVO> venderSkuList;
    public HashMap<String, VenderShipmentVO> venderShipmentList;
    public HashMap<String, VenderPackagingInfo> venderPackagingList;
    public HashMap<String, VenderFreightRisk> venderFreightRiskInfos;
    public HashMap<String, VenderEntryMsgMap> venderEntryMsgMaps;
    public HashMap<String, AtmosphereVO> venderAtmosphereList;
    public HashMap<String, ImmBuyGiftMsg> venderImmBuyGiftMsgList;
    /**
     * Values are boxed Boolean; get returns null for a missing key, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    public HashMap<String, Boolean> venderRemark;
    public int venderRemarkCount;
    public String venderRemarkJson;
    public List<VenderData> venderDataList;
    public int presaleCanRefund;
    public String agreePayDeposit;
    public String presaleCanRefundMsg;
    public int internationalAndPresalePointType;
    public boolean isSupportImmediatelyBuySubCart;
    public boolean immediatelyBuy;
    public String yunfeeListMessage;
    public ElementNameMap elementNameMap;
    public String bottomNotify;
    public HashMap<String, FloorObject> floorStyle;
    public String tip;
    public int jdBeanLimit;
    public DeliveryTimeTabTips tabsMsgMap;
    public boolean isUploadJW;
    public int isCancelBackShowMsg;
    public int currentResultCode;
    public List<String> refreshUrlList;
    public HashMap<String, BubbleInfo> bubbleMap;
    public String invoiceSaveJson;
    public String shipmentJson;
    public String packageVenderId;
    public boolean isPickAddress;
    public String inputPasswordExplain;
    public boolean isShortPwd;
    public String aiPoint;
    public String predictDeliveryType;
    public int availableTotal;
    public int unAvailableTotal;
    public String bestCouponsMsg;
    public String bestCouponsSelectCode;
    public String bestCouponsUsedCode;
    public ArrayList<String> cGiftPoolsId;
    public NotifyInfos canUseBottomNotifyInfos;
    public NotifyInfos cantUseBottomNotifyInfos;
    public NotifyInfos supportBindECardMsg;
    public String cantUseMessage;
    public String preparedMessage;
    public String resultCode;
    public String isScanGiftGardNew;
    public String isScanMessageNew;
    public CartAdd cartAdd;
    public UsedBalance currBalance;
    public UsedJdbean currJdbean;
    public RedPacket currRedPacket;
    /**
     * Three separate CouponCardInfo objects; not the private couponInfo list further down, which
     * holds CouponInfo entries, and getCouponInfos and getCouponInfo differ by one letter.
     */
    public CouponCardInfo couponInfos;
    public CouponCardInfo giftCardInfos;
    public CouponCardInfo consignmentGiftInfos;
    /**
     * setCoupons overwrites couponExceptionMainMsg, couponExceptionMsg and couponExceptionType
     * here, along with bestCouponsMsg, discountFee and the two bestCoupons codes above.
     */
    public String couponExceptionMainMsg;
    public String couponExceptionMsg;
    public int couponExceptionType;
    public int couponTipsCode;
    public String couponTipsMsg;
    public List<Delivery> deliveries;
    public String deliveryId;
    public String discountFee;
    public String hasSelectedOTC;
    public boolean isAvailable;
    public boolean isEmptyAddr;
    public boolean isGetMiaoSha;
    public boolean isJDCardSelected;
    public boolean isNotSupportAiPredict;
    public boolean isOneHour;
    public boolean isSecondSave;
    public String isSelectWmCard;
    public String isSupportWmGiftCard;
    public String possessWmCard;
    public int isSelectedCardNum;
    public String jdCardExceptionMainMsg;
    public String jdCardExceptionMsg;
    public int jdCardExceptionType;
    public int jdCardPageNum;
    public String jwData;
    public int mGiftType;
    public int mSourceType;
    public int mSourceTypeTemp;
    public boolean mSyncCurrentOrderFromConfirmCoupon;
    public String miaoShaSkuList;
    public long miaoShaTime;
    public long miaoShaTimeStamp;
    public String noStockTitle;
    public int operationType;
    public String otcSkuList;
    public boolean pickAddressTag;
    public SelfPickAddressDetailEntity selfPickAddressDetailEntity;
    public int skuSource;
    public boolean useWithHold;
    public WithHoldEntity withHoldEntity;
    public YunFeiCoudan yunfeiCoudan;
    public SeckillPromotion seckillPromotion;
    public boolean isRegularBuy;
    public FreightRiskInfos freightRiskInfo;
    /**
     * The one public field here with a starting value: pointData begins as an empty PointData, so
     * getPointData returns an object rather than null unless a caller assigns null to the field.
     */
    public PointData pointData = new PointData();
    public SubmitOrderIdCardMap submitOrderIdCardMap;
    public SubmitOrderPhoneMap submitOrderPhoneMap;

    /**
     * From here the fields are private; other code goes through the accessors below, which, apart
     * from the methods commented there, just return or assign the field.
     */
    private int interruptTime;
    private boolean areaItemChangeFlag;
    private String areaItemChangeMsg;
    private int areaItemStockStatus;
    private ArrayList<SamItemChangeSkusEntity> areaItemChangeSkus;
    private boolean samItemChangeFlag;
    private String samItemChangeMsg;
    private int samItemStockStatus;
    private ArrayList<SamItemChangeSkusEntity> samItemChangeSkus;
    private int stockStatus;
    private ArrayList<OrderCommodity> orderCommodityArrayList;
    private ManfanPromotion manfanPromotion;
    private ArrayList<OrderCommodity> unuseJQSkus;
    private ArrayList<OrderCommodity> unuseDQSkus;
    private ArrayList<OrderCommodity> unuseCouponsSkus;
    private String deliveryWarnMsg;
    private String deliveryWarnUrl;
    private String yunfeiMatchChar;
    private String productPriceMatchChar;
    private String deliveryMatchChar;
    private String deliveryChangeMsg;
    private int limitYunfeiSkuOrderNum;
    private ArrayList<YunFeiDetail> yunFeiDetails;
    /**
     * Starts as an empty list, and getDeliveryServiceDetails hands out this same list, so a caller
     * that adds to it changes the order.
     */
    private ArrayList<DeliveryServiceDetail> deliveryServiceDetails = new ArrayList<DeliveryServiceDetail>();
    private ArrayList<DeliverySku> deliverySkuList;
    private String yunfeiWarnMsg;
    private String yunfeiWarnUrl;
    private ArrayList<ShuiFeiDetail> shuiFeiDetails;
    private String taxMatchChar;
    private String remoteFeeChar;
    private String taxWarnMsg;
    private String taxWarnUrl;
    private boolean isCodInform;
    private int orderBulk;
    private boolean hasTang9;
    private int payWayId;
    private String promiseTimeRange;
    private int paymentWay;
    private String paymentWayName;
    private String postCustomerId;
    private String postPayee;
    private String show311Text;
    private String show411Text;
    private String param;
    /**
     * Kept alongside the seven values copied out of it; see
     * setNewCurrentOrderSecurityPasswordBlock for why the block and those copies can differ.
     */
    private NewCurrentOrderSecurityPasswordBlock newCurrentOrderSecurityPasswordBlock;
    private ArrayList<NewCurrentOrderPayWaysItem> payWaysItemList;
    /**
     * Boxed Boolean fields that start at false; their setters take a primitive boolean, so through
     * these accessors the getters return true or false, never null, and a caller may unbox the
     * result directly.
     */
    private Boolean forbidBalance = false;
    private Boolean forbidCoupon = false;
    private Boolean forbidGiftCard = false;
    private Boolean forbidJdBean = false;
    private Boolean forbidRedPacket = false;
    private boolean isPresale;
    private boolean isInternationalAndPresale;
    private boolean isInternational;
    private boolean isAreaWrong;
    private String areaWrongMsg;
    private String areaExplainMsg;
    private String areaExplainUrl;
    private ArrayList<PresellPaymentInfo> presellPaymentList;
    private String payStepType;
    private String paymentInfoDecription;
    private String lastPriceTip;
    private String earnestDescription;
    private boolean isLimitBuyVender;
    private boolean isIdCardVerifyRequired;
    private String factPaymentName;
    private String internationalMessage;
    private UserInfoJDBeanEntity userInfo;
    private String changeAreaMessage;
    private double discountAmount;
    private String bottomAddr;
    private String otherMessage;
    private String payOnlineMessage;
    /**
     * Declared with CharKeyObject values but set from a map of Object values through
     * setYunFeeCharKeyObject; see there for when a value's type is checked.
     */
    private HashMap<String, CharKeyObject> yunFeeCharKeyObject;
    private ArrayList<NewCurrentOrderPriceItem> priceItemList;
    private String receivableLable;
    private String receivablePrice;
    private String backMessage;
    private String judgeAddress;
    private String addressMessage1;
    private String addressMessage2;
    private OrderErrorTips payshipOrderErrorTips;
    private OrderErrorTips counponOrderErrorTips;
    private String promiseUseFreeFright;
    private int isNewJDBeanRule;
    private String addressChangeMessage;
    private String exceptionMsg;
    private String exceptionButton;
    /**
     * Kept as a string; isRelySubmitNoStock() turns it into a boolean on each call.
     */
    private String isRelySubmitNoStock;
    private String submitModeSwitch;
    private String addAddressSwitch;
    private String totalPrice;
    private String productPrice;
    private String jdBeanRealNameMessage;
    private String jdBeanRealNameUrl;
    private boolean miaoSha;
    private boolean balance;
    private boolean jdBean;
    private boolean jdCard;
    private boolean eCard;
    private ArrayList<String> counponType;
    private ArrayList<String> liPinKaType;
    private AddressGlobal addressGlobal;
    private boolean isAddressGlobal;
    /**
     * Starts as an empty AllAddressByPin so getAddreList works before any address data is set;
     * setAllAddressByPin may still replace it with null.
     */
    private AllAddressByPin allAddressByPin = new AllAddressByPin();
    /**
     * Like deliveryServiceDetails, allGiftInfo, couponInfo and couponList start as empty lists
     * rather than null.
     */
    private ArrayList<GiftCardInfo> allGiftInfo = new ArrayList<GiftCardInfo>();
    private ArrayList<GiftCardInfo> availableGiftCardInfo;
    private ArrayList<GiftCardInfo> unAvailableGiftCardInfo;
    private String cartStr;
    private boolean changeJingOrDongQuan;
    /**
     * setCouponInfo, setCoupons and parseNewModelForYouHuiLipinPage replace this list object
     * rather than edit it, so a list taken earlier from getCouponInfo no longer reflects the order
     * after those calls; couponList below behaves the same with its setter.
     */
    private ArrayList<CouponInfo> couponInfo = new ArrayList<CouponInfo>();
    private List<Coupon> couponList = new ArrayList<Coupon>();
    private boolean easyBuy;
    private String functionId;
    private GiftInvoiceConsigneeMap giftInvoiceConsigneeMap;
    private boolean giftbuy;
    private String helpMsg;
    private String helpMsgECard;
    private boolean iousBuy;
    private boolean is170;
    private boolean isImmediateOrder;
    private boolean isOpenApp;
    private String isScanMessage;
    private boolean isUseJdBean;
    private boolean isYYS;
    private int maxSelectNum;
    private int modifyType;
    private String msgCode;
    private String msgUuid;
    private String notifyMessage;
    private String notifyMobile;
    private String payPasswordKey;
    private String payPasswordValue;
    private int productsNumber;
    private String scanGiftGard;
    private boolean solidCard;
    private ArrayList<TheFreightRisk> theFreightRisks;
    private TimeOrderParam timeOrderParam;
    private String validateCodeSource;
    private VatInvoiceType vatInvoice;
    private String wareId;
    private int wareNum;
    private boolean eCardAvailable;
    /**
     * Separate from the public freightRiskInfo and its own freightRiskList; setting one does not
     * change the other.
     */
    private List<FreightRiskList> freightRiskLists;
    private String beforeTimeItemCouponsMsg;
    private ArrayList<CouponInfo> beforeTimeUseItemCoupons;
    private ArrayList<CouponInfo> canAddItemCoupons;
    private String canAddItemCouponsForUseMsg;
    private String canAddItemCouponsMsg;
    private String cantAddItemCouponsMsg;
    private String cantUseCouponsMsg;
    private String couponInfoSkusMessage;
    private String couponRule;
    private String hasMoreMessage;
    private boolean hasMore;
    private double leftTotalFee;
    private String noCanUsedCouponExplainMsg;
    private int showCanUseSkulimitNum;
    private String totalFeeWasteMsg;
    private int jdbeanerror;
    private boolean hasSopSku;
    private boolean changeBigItemResult;
    private int supportPaymentType;
    /**
     * Starts as an empty NewCurrentOrderPayShipMap, so getNewCurrentOrderPayShipMap returns an
     * object to fill in place rather than null.
     */
    private NewCurrentOrderPayShipMap newCurrentOrderPayShipMap = new NewCurrentOrderPayShipMap();
    private SubmitOrderInfo submitOrderInfo;
    private SubmitChildOrderInfo submitChildOrderInfo;
    private String openPasswordTip;
    private String showSecurityFunctionId;
    private String showSecurityMessage;
    private String showSecuritySubmitKey;
    private String showSecurityUrl;
    private boolean isOpenPaymentPassword;
    private boolean hasOpenPaymentPassword;
    private boolean needRemark;
    private String giftSenderImg;
    private String giftSenderMessage;
    private String senderId;
    private String presaleStepPay;
    private String remark;
    /**
     * The address, invoice and virtual-pay parts start as empty objects; their setters accept
     * null, and the address and invoice shortcut getters near the end check for it.
     */
    private NewCurrentOrderAddress newCurrentOrderAddress = new NewCurrentOrderAddress();
    private NewCurrentOrderInvoice newCurrentOrderInvoice = new NewCurrentOrderInvoice();
    private NewCurrentOrderVirtualPay newCurrentOrderVirtualPay = new NewCurrentOrderVirtualPay();
    private boolean giftBuyHidePrice;
    private String usid;

    /**
     * The getters for public fields from here to getSubmitOrderPhoneMap return the field as it
     * stands, so they always agree with direct field access.
     */
    public UsedBalance getCurrBalance() {
        return currBalance;
    }

    public UsedJdbean getCurrJdbean() {
        return currJdbean;
    }

    public RedPacket getCurrRedPacket() {
        return currRedPacket;
    }

    public CouponCardInfo getCouponInfos() {
        return couponInfos;
    }

    public CouponCardInfo getGiftCardInfos() {
        return giftCardInfos;
    }

    public void setNoStockTitle(String noStockTitle) {
        this.noStockTitle = noStockTitle;
    }

    public void setYunfeiCoudan(YunFeiCoudan yunfeiCoudan) {
        this.yunfeiCoudan = yunfeiCoudan;
    }

    public void setSeckillPromotion(SeckillPromotion seckillPromotion) {
        this.seckillPromotion = seckillPromotion;
    }

    public boolean isRegularBuy() {
        return isRegularBuy;
    }

    /**
     * setRegularBuy and setIsRegularBuy both assign the same public isRegularBuy field; either
     * name works and the last call wins.
     */
    public void setRegularBuy(boolean isRegularBuy) {
        this.isRegularBuy = isRegularBuy;
    }

    public void setIsRegularBuy(boolean isRegularBuy) {
        this.isRegularBuy = isRegularBuy;
    }

    public FreightRiskInfos getFreightRiskInfo() {
        return freightRiskInfo;
    }

    public PointData getPointData() {
        return pointData;
    }

    public SubmitOrderIdCardMap getSubmitOrderIdCardMap() {
        return submitOrderIdCardMap;
    }

    public SubmitOrderPhoneMap getSubmitOrderPhoneMap() {
        return submitOrderPhoneMap;
    }

    public int getInterruptTime() {
        return interruptTime;
    }

    public void setInterruptTime(int interruptTime) {
        this.interruptTime = interruptTime;
    }

    /**
     * The areaItem and samItem accessors work on two separate, parallel groups of flag, message,
     * stock status and sku list; setting a value in one group leaves the other unchanged.
     */
    public boolean isAreaItemChangeFlag() {
        return areaItemChangeFlag;
    }

    public void setAreaItemChangeFlag(boolean areaItemChangeFlag) {
        this.areaItemChangeFlag = areaItemChangeFlag;
    }

    public String getAreaItemChangeMsg() {
        return areaItemChangeMsg;
    }

    public void setAreaItemChangeMsg(String areaItemChangeMsg) {
        this.areaItemChangeMsg = areaItemChangeMsg;
    }

    public void setAreaItemStockStatus(int areaItemStockStatus) {
        this.areaItemStockStatus = areaItemStockStatus;
    }

    /**
     * The list getters here and below return the stored list itself and the setters store the list
     * they are given, without copies, so later edits on either side are shared.
     */
    public ArrayList<SamItemChangeSkusEntity> getAreaItemChangeSkus() {
        return areaItemChangeSkus;
    }

    public void setAreaItemChangeSkus(ArrayList<SamItemChangeSkusEntity> areaItemChangeSkus) {
        this.areaItemChangeSkus = areaItemChangeSkus;
    }

    public boolean isSamItemChangeFlag() {
        return samItemChangeFlag;
    }

    public void setSamItemChangeFlag(boolean samItemChangeFlag) {
        this.samItemChangeFlag = samItemChangeFlag;
    }

    public String getSamItemChangeMsg() {
        return samItemChangeMsg;
    }

    public void setSamItemChangeMsg(String samItemChangeMsg) {
        this.samItemChangeMsg = samItemChangeMsg;
    }

    public void setSamItemStockStatus(int samItemStockStatus) {
        this.samItemStockStatus = samItemStockStatus;
    }

    public ArrayList<SamItemChangeSkusEntity> getSamItemChangeSkus() {
        return samItemChangeSkus;
    }

    public void setSamItemChangeSkus(ArrayList<SamItemChangeSkusEntity> samItemChangeSkus) {
        this.samItemChangeSkus = samItemChangeSkus;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public ArrayList<OrderCommodity> getOrderCommodityArrayList() {
        return orderCommodityArrayList;
    }

    public void setOrderCommodityArrayList(ArrayList<OrderCommodity> orderCommodityArrayList) {
        this.orderCommodityArrayList = orderCommodityArrayList;
    }

    public ManfanPromotion getManfanPromotion() {
        return manfanPromotion;
    }

    public void setManfanPromotion(ManfanPromotion manfanPromotion) {
        this.manfanPromotion = manfanPromotion;
    }

    public ArrayList<OrderCommodity> getUnuseJQSkus() {
        return unuseJQSkus;
    }

    public void setUnuseJQSkus(ArrayList<OrderCommodity> unuseJQSkus) {
        this.unuseJQSkus = unuseJQSkus;
    }

    public ArrayList<OrderCommodity> getUnuseDQSkus() {
        return unuseDQSkus;
    }

    public void setUnuseDQSkus(ArrayList<OrderCommodity> unuseDQSkus) {
        this.unuseDQSkus = unuseDQSkus;
    }

    public ArrayList<OrderCommodity> getUnuseCouponsSkus() {
        return unuseCouponsSkus;
    }

    public void setUnuseCouponsSkus(ArrayList<OrderCommodity> unuseCouponsSkus) {
        this.unuseCouponsSkus = unuseCouponsSkus;
    }

    public String getDeliveryWarnMsg() {
        return deliveryWarnMsg;
    }

    public void setDeliveryWarnMsg(String deliveryWarnMsg) {
        this.deliveryWarnMsg = deliveryWarnMsg;
    }

    public String getDeliveryWarnUrl() {
        return deliveryWarnUrl;
    }

    public void setDeliveryWarnUrl(String deliveryWarnUrl) {
        this.deliveryWarnUrl = deliveryWarnUrl;
    }

    public String getYunfeiMatchChar() {
        return yunfeiMatchChar;
    }

    public void setYunfeiMatchChar(String yunfeiMatchChar) {
        this.yunfeiMatchChar = yunfeiMatchChar;
    }

    public String getProductPriceMatchChar() {
        return productPriceMatchChar;
    }

    public void setProductPriceMatchChar(String productPriceMatchChar) {
        this.productPriceMatchChar = productPriceMatchChar;
    }

    public String getDeliveryMatchChar() {
        return deliveryMatchChar;
    }

    public void setDeliveryMatchChar(String deliveryMatchChar) {
        this.deliveryMatchChar = deliveryMatchChar;
    }

    public String getDeliveryChangeMsg() {
        return deliveryChangeMsg;
    }

    public void setDeliveryChangeMsg(String deliveryChangeMsg) {
        this.deliveryChangeMsg = deliveryChangeMsg;
    }

    public int getLimitYunfeiSkuOrderNum() {
        return limitYunfeiSkuOrderNum;
    }

    public void setLimitYunfeiSkuOrderNum(int limitYunfeiSkuOrderNum) {
        this.limitYunfeiSkuOrderNum = limitYunfeiSkuOrderNum;
    }

    public ArrayList<YunFeiDetail> getYunFeiDetails() {
        return yunFeiDetails;
    }

    public void setYunFeiDetails(ArrayList<YunFeiDetail> yunFeiDetails) {
        this.yunFeiDetails = yunFeiDetails;
    }

    public ArrayList<DeliveryServiceDetail> getDeliveryServiceDetails() {
        return deliveryServiceDetails;
    }

    /**
     * Unlike deliveryServiceDetails, this list starts null and is set through setDeliverySkuList.
     */
    public ArrayList<DeliverySku> getDeliverySkuList() {
        return deliverySkuList;
    }

    public void setDeliverySkuList(ArrayList<DeliverySku> deliverySkuList) {
        this.deliverySkuList = deliverySkuList;
    }

    public void setYunfeiWarnMsg(String yunfeiWarnMsg) {
        this.yunfeiWarnMsg = yunfeiWarnMsg;
    }

    public void setYunfeiWarnUrl(String yunfeiWarnUrl) {
        this.yunfeiWarnUrl = yunfeiWarnUrl;
    }

    public ArrayList<ShuiFeiDetail> getShuiFeiDetails() {
        return shuiFeiDetails;
    }

    public void setShuiFeiDetails(ArrayList<ShuiFeiDetail> shuiFeiDetails) {
        this.shuiFeiDetails = shuiFeiDetails;
    }

    public String getTaxMatchChar() {
        return taxMatchChar;
    }

    public void setTaxMatchChar(String taxMatchChar) {
        this.taxMatchChar = taxMatchChar;
    }

    public String getRemoteFeeChar() {
        return remoteFeeChar;
    }

    public void setRemoteFeeChar(String remoteFeeChar) {
        this.remoteFeeChar = remoteFeeChar;
    }

    public String getTaxWarnMsg() {
        return taxWarnMsg;
    }

    public void setTaxWarnMsg(String taxWarnMsg) {
        this.taxWarnMsg = taxWarnMsg;
    }

    public String getTaxWarnUrl() {
        return taxWarnUrl;
    }

    public void setTaxWarnUrl(String taxWarnUrl) {
        this.taxWarnUrl = taxWarnUrl;
    }

    public void setIsCodInform(boolean isCodInform) {
        this.isCodInform = isCodInform;
    }

    public void setOrderBulk(int orderBulk) {
        this.orderBulk = orderBulk;
    }

    public void setHasTang9(boolean hasTang9) {
        this.hasTang9 = hasTang9;
    }

    public void setPayWayId(int payWayId) {
        this.payWayId = payWayId;
    }

    public void setPromiseTimeRange(String promiseTimeRange) {
        this.promiseTimeRange = promiseTimeRange;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }

    public void setPaymentWayName(String paymentWayName) {
        this.paymentWayName = paymentWayName;
    }

    public void setPostCustomerId(String postCustomerId) {
        this.postCustomerId = postCustomerId;
    }

    public void setPostPayee(String postPayee) {
        this.postPayee = postPayee;
    }

    public void setShow311Text(String show311Text) {
        this.show311Text = show311Text;
    }

    public void setShow411Text(String show411Text) {
        this.show411Text = show411Text;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * Copies seven values out of the block, at call time, into this order's own fields, which
     * getOpenPasswordTip, the getShowSecurity getters, getIsOpenPaymentPassword and
     * isHasOpenPaymentPassword read. Changes made to the block afterwards do not reach those
     * getters until this setter runs again. A null argument is stored first and then the next line
     * throws NullPointerException, so the copied values keep what they held before.
     */
    public void setNewCurrentOrderSecurityPasswordBlock(NewCurrentOrderSecurityPasswordBlock newCurrentOrderSecurityPasswordBlock) {
        this.newCurrentOrderSecurityPasswordBlock = newCurrentOrderSecurityPasswordBlock;
        isOpenPaymentPassword = newCurrentOrderSecurityPasswordBlock.isOpenPaymentPassword;
        hasOpenPaymentPassword = newCurrentOrderSecurityPasswordBlock.hasOpenPaymentPassword;
        showSecurityUrl = newCurrentOrderSecurityPasswordBlock.showSecurityUrl;
        showSecurityFunctionId = newCurrentOrderSecurityPasswordBlock.showSecurityFunctionId;
        showSecurityMessage = newCurrentOrderSecurityPasswordBlock.showSecurityMessage;
        showSecuritySubmitKey = newCurrentOrderSecurityPasswordBlock.showSecuritySubmitKey;
        openPasswordTip = newCurrentOrderSecurityPasswordBlock.openPasswordTip;
    }

    public void setPayWaysItemList(ArrayList<NewCurrentOrderPayWaysItem> payWaysItemList) {
        this.payWaysItemList = payWaysItemList;
    }

    public Boolean getForbidBalance() {
        return forbidBalance;
    }

    /**
     * Takes a primitive boolean, which Java boxes into the Boolean field, so null cannot be passed
     * in here.
     */
    public void setForbidBalance(boolean forbidBalance) {
        this.forbidBalance = forbidBalance;
    }

    public Boolean getForbidCoupon() {
        return forbidCoupon;
    }

    public void setForbidCoupon(boolean forbidCoupon) {
        this.forbidCoupon = forbidCoupon;
    }

    public Boolean getForbidGiftCard() {
        return forbidGiftCard;
    }

    public void setForbidGiftCard(boolean forbidGiftCard) {
        this.forbidGiftCard = forbidGiftCard;
    }

    public Boolean getForbidJdBean() {
        return forbidJdBean;
    }

    public void setForbidJdBean(boolean forbidJdBean) {
        this.forbidJdBean = forbidJdBean;
    }

    public Boolean getForbidRedPacket() {
        return forbidRedPacket;
    }

    public void setForbidRedPacket(boolean forbidRedPacket) {
        this.forbidRedPacket = forbidRedPacket;
    }

    public boolean getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(boolean isPresale) {
        this.isPresale = isPresale;
    }

    public boolean getIsInternationalAndPresale() {
        return isInternationalAndPresale;
    }

    public void setIsInternationalAndPresale(boolean isInternationalAndPresale) {
        this.isInternationalAndPresale = isInternationalAndPresale;
    }

    public boolean getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    /**
     * Read through isAreaWrong() but written through setIsAreaWrong(); the two names differ in
     * form, so search for both when tracing this flag.
     */
    public boolean isAreaWrong() {
        return isAreaWrong;
    }

    public void setIsAreaWrong(boolean isAreaWrong) {
        this.isAreaWrong = isAreaWrong;
    }

    public String getAreaWrongMsg() {
        return areaWrongMsg;
    }

    public void setAreaWrongMsg(String areaWrongMsg) {
        this.areaWrongMsg = areaWrongMsg;
    }

    public String getAreaExplainMsg() {
        return areaExplainMsg;
    }

    public void setAreaExplainMsg(String areaExplainMsg) {
        this.areaExplainMsg = areaExplainMsg;
    }

    public String getAreaExplainUrl() {
        return areaExplainUrl;
    }

    public void setAreaExplainUrl(String areaExplainUrl) {
        this.areaExplainUrl = areaExplainUrl;
    }

    public ArrayList<PresellPaymentInfo> getPresellPaymentList() {
        return presellPaymentList;
    }

    public void setPresellPaymentList(ArrayList<PresellPaymentInfo> presellPaymentList) {
        this.presellPaymentList = presellPaymentList;
    }

    public String getPayStepType() {
        return payStepType;
    }

    public void setPayStepType(String payStepType) {
        this.payStepType = payStepType;
    }

    public void setPaymentInfoDecription(String paymentInfoDecription) {
        this.paymentInfoDecription = paymentInfoDecription;
    }

    public void setLastPriceTip(String lastPriceTip) {
        this.lastPriceTip = lastPriceTip;
    }

    public void setEarnestDescription(String earnestDescription) {
        this.earnestDescription = earnestDescription;
    }

    public boolean getIsLimitBuyVender() {
        return isLimitBuyVender;
    }

    public void setIsLimitBuyVender(boolean isLimitBuyVender) {
        this.isLimitBuyVender = isLimitBuyVender;
    }

    public boolean getIsIdCardVerifyRequired() {
        return isIdCardVerifyRequired;
    }

    public void setIsIdCardVerifyRequired(boolean isIdCardVerifyRequired) {
        this.isIdCardVerifyRequired = isIdCardVerifyRequired;
    }

    public void setFactPaymentName(String factPaymentName) {
        this.factPaymentName = factPaymentName;
    }

    public String getInternationalMessage() {
        return internationalMessage;
    }

    public void setInternationalMessage(String internationalMessage) {
        this.internationalMessage = internationalMessage;
    }

    /**
     * Returns the UserInfoJDBeanEntity field, a different type from the UserInfo that
     * toOldModelForUserInfo builds; nothing in this class links the two.
     */
    public UserInfoJDBeanEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoJDBeanEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getChangeAreaMessage() {
        return changeAreaMessage;
    }

    public void setChangeAreaMessage(String changeAreaMessage) {
        this.changeAreaMessage = changeAreaMessage;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getBottomAddr() {
        return bottomAddr;
    }

    public void setBottomAddr(String bottomAddr) {
        this.bottomAddr = bottomAddr;
    }

    public String getOtherMessage() {
        return otherMessage;
    }

    public void setOtherMessage(String otherMessage) {
        this.otherMessage = otherMessage;
    }

    public void setPayOnlineMessage(String payOnlineMessage) {
        this.payOnlineMessage = payOnlineMessage;
    }

    /**
     * Returns the map stored by setYunFeeCharKeyObject as it is; a value's type is checked only
     * when a caller reads it as a CharKeyObject.
     */
    public HashMap<String, CharKeyObject> getYunFeeCharKeyObject() {
        return yunFeeCharKeyObject;
    }

    public ArrayList<NewCurrentOrderPriceItem> getPriceItemList() {
        return priceItemList;
    }

    public void setPriceItemList(ArrayList<NewCurrentOrderPriceItem> priceItemList) {
        this.priceItemList = priceItemList;
    }

    public String getReceivableLable() {
        return receivableLable;
    }

    public void setReceivableLable(String receivableLable) {
        this.receivableLable = receivableLable;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public String getBackMessage() {
        return backMessage;
    }

    public void setBackMessage(String backMessage) {
        this.backMessage = backMessage;
    }

    public String getJudgeAddress() {
        return judgeAddress;
    }

    public void setJudgeAddress(String judgeAddress) {
        this.judgeAddress = judgeAddress;
    }

    public String getAddressMessage1() {
        return addressMessage1;
    }

    public void setAddressMessage1(String addressMessage1) {
        this.addressMessage1 = addressMessage1;
    }

    public String getAddressMessage2() {
        return addressMessage2;
    }

    public void setAddressMessage2(String addressMessage2) {
        this.addressMessage2 = addressMessage2;
    }

    public void setPayshipOrderErrorTips(OrderErrorTips payshipOrderErrorTips) {
        this.payshipOrderErrorTips = payshipOrderErrorTips;
    }

    public void setCounponOrderErrorTips(OrderErrorTips counponOrderErrorTips) {
        this.counponOrderErrorTips = counponOrderErrorTips;
    }

    public void setPromiseUseFreeFright(String promiseUseFreeFright) {
        this.promiseUseFreeFright = promiseUseFreeFright;
    }

    public int getIsNewJDBeanRule() {
        return isNewJDBeanRule;
    }

    public void setIsNewJDBeanRule(int isNewJDBeanRule) {
        this.isNewJDBeanRule = isNewJDBeanRule;
    }

    public String getAddressChangeMessage() {
        return addressChangeMessage;
    }

    public void setAddressChangeMessage(String addressChangeMessage) {
        this.addressChangeMessage = addressChangeMessage;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public String getExceptionButton() {
        return exceptionButton;
    }

    public void setExceptionButton(String exceptionButton) {
        this.exceptionButton = exceptionButton;
    }

    /**
     * Stores the string unchanged; the boolean view comes from isRelySubmitNoStock() further down.
     */
    public void setIsRelySubmitNoStock(String isRelySubmitNoStock) {
        this.isRelySubmitNoStock = isRelySubmitNoStock;
    }

    public String getSubmitModeSwitch() {
        return submitModeSwitch;
    }

    public void setSubmitModeSwitch(String submitModeSwitch) {
        this.submitModeSwitch = submitModeSwitch;
    }

    public String getAddAddressSwitch() {
        return addAddressSwitch;
    }

    public void setAddAddressSwitch(String addAddressSwitch) {
        this.addAddressSwitch = addAddressSwitch;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getJdBeanRealNameMessage() {
        return jdBeanRealNameMessage;
    }

    public void setJdBeanRealNameMessage(String jdBeanRealNameMessage) {
        this.jdBeanRealNameMessage = jdBeanRealNameMessage;
    }

    public String getJdBeanRealNameUrl() {
        return jdBeanRealNameUrl;
    }

    public void setJdBeanRealNameUrl(String jdBeanRealNameUrl) {
        this.jdBeanRealNameUrl = jdBeanRealNameUrl;
    }

    public void setMiaoSha(boolean miaoSha) {
        this.miaoSha = miaoSha;
    }

    public boolean isBalance() {
        return balance;
    }

    public void setBalance(boolean balance) {
        this.balance = balance;
    }

    public boolean isJdBean() {
        return jdBean;
    }

    public void setJdBean(boolean jdBean) {
        this.jdBean = jdBean;
    }

    public void setJdCard(boolean jdCard) {
        this.jdCard = jdCard;
    }

    public void setECard(boolean eCard) {
        this.eCard = eCard;
    }

    public ArrayList<String> getCounponType() {
        return counponType;
    }

    public void setCounponType(ArrayList<String> counponType) {
        this.counponType = counponType;
    }

    public ArrayList<String> getLiPinKaType() {
        return liPinKaType;
    }

    public void setLiPinKaType(ArrayList<String> liPinKaType) {
        this.liPinKaType = liPinKaType;
    }

    public AddressGlobal getAddressGlobal() {
        return addressGlobal;
    }

    public void setAddressGlobal(AddressGlobal addressGlobal) {
        this.addressGlobal = addressGlobal;
    }

    public boolean getIsAddressGlobal() {
        return isAddressGlobal;
    }

    public void setIsAddressGlobal(boolean isAddressGlobal) {
        this.isAddressGlobal = isAddressGlobal;
    }

    /**
     * Returns null after setAllAddressByPin(null), while getAddreList in the same state returns an
     * empty list.
     */
    public AllAddressByPin getAllAddressByPin() {
        return allAddressByPin;
    }

    public void setAllAddressByPin(AllAddressByPin allAddressByPin) {
        this.allAddressByPin = allAddressByPin;
    }

    public ArrayList<GiftCardInfo> getAllGiftInfo() {
        return allGiftInfo;
    }

    /**
     * Replaces the list created with the order; a null argument is stored as given.
     */
    public void setAllGiftInfo(ArrayList<GiftCardInfo> allGiftInfo) {
        this.allGiftInfo = allGiftInfo;
    }

    public ArrayList<GiftCardInfo> getAvailableGiftCardInfo() {
        return availableGiftCardInfo;
    }

    public void setAvailableGiftCardInfo(ArrayList<GiftCardInfo> availableGiftCardInfo) {
        this.availableGiftCardInfo = availableGiftCardInfo;
    }

    public ArrayList<GiftCardInfo> getUnAvailableGiftCardInfo() {
        return unAvailableGiftCardInfo;
    }

    public void setUnAvialableGiftCardInfo(ArrayList<GiftCardInfo> unAvailableGiftCardInfo) {
        this.unAvailableGiftCardInfo = unAvailableGiftCardInfo;
    }

    public String getCartStr() {
        return cartStr;
    }

    public void setCartStr(String cartStr) {
        this.cartStr = cartStr;
    }

    public void setChangeJingOrDongQuan(boolean changeJingOrDongQuan) {
        this.changeJingOrDongQuan = changeJingOrDongQuan;
    }

    public ArrayList<CouponInfo> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(ArrayList<CouponInfo> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public boolean isEasyBuy() {
        return easyBuy;
    }

    public void setEasyBuy(boolean easyBuy) {
        this.easyBuy = easyBuy;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setGiftInvoiceConsigneeMap(GiftInvoiceConsigneeMap giftInvoiceConsigneeMap) {
        this.giftInvoiceConsigneeMap = giftInvoiceConsigneeMap;
    }

    public boolean isGiftbuy() {
        return giftbuy;
    }

    public void setGiftbuy(boolean giftbuy) {
        this.giftbuy = giftbuy;
    }

    public void setHelpMsg(String helpMsg) {
        this.helpMsg = helpMsg;
    }

    public void setHelpMsgECard(String helpMsgECard) {
        this.helpMsgECard = helpMsgECard;
    }

    public boolean isIousBuy() {
        return iousBuy;
    }

    public void setIousBuy(boolean iousBuy) {
        this.iousBuy = iousBuy;
    }

    public boolean is170() {
        return is170;
    }

    public void setIs170(boolean is170) {
        this.is170 = is170;
    }

    public boolean getIsImmediateOrder() {
        return isImmediateOrder;
    }

    public void setIsImmediateOrder(boolean isImmediateOrder) {
        this.isImmediateOrder = isImmediateOrder;
    }

    public boolean getIsOpenApp() {
        return isOpenApp;
    }

    public void setIsOpenApp(boolean isOpenApp) {
        this.isOpenApp = isOpenApp;
    }

    public void setIsScanMessage(String isScanMessage) {
        this.isScanMessage = isScanMessage;
    }

    public void setIsUseJdBean(boolean isUseJdBean) {
        this.isUseJdBean = isUseJdBean;
    }

    public boolean isYYS() {
        return isYYS;
    }

    public void setIsYYS(boolean isYYS) {
        this.isYYS = isYYS;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public int getModifyType() {
        return modifyType;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public String getNotifyMobile() {
        return notifyMobile;
    }

    public void setNotifyMobile(String notifyMobile) {
        this.notifyMobile = notifyMobile;
    }

    /**
     * payPasswordKey and payPasswordValue are separate strings with separate setters; setting one
     * leaves the other as it was.
     */
    public String getPayPasswordKey() {
        return payPasswordKey;
    }

    public void setPayPasswordKey(String payPasswordKey) {
        this.payPasswordKey = payPasswordKey;
    }

    public String getPayPasswordValue() {
        return payPasswordValue;
    }

    public void setPayPasswordValue(String payPasswordValue) {
        this.payPasswordValue = payPasswordValue;
    }

    public void setProductsNumber(int productsNumber) {
        this.productsNumber = productsNumber;
    }

    public void setScanGiftGard(String scanGiftGard) {
        this.scanGiftGard = scanGiftGard;
    }

    public boolean isSolidCard() {
        return solidCard;
    }

    public void setSolidCard(boolean solidCard) {
        this.solidCard = solidCard;
    }

    public void setTheFreightRisks(ArrayList<TheFreightRisk> theFreightRisks) {
        this.theFreightRisks = theFreightRisks;
    }

    public void setTimeOrderParam(TimeOrderParam timeOrderParam) {
        this.timeOrderParam = timeOrderParam;
    }

    public String getValidateCodeSource() {
        return validateCodeSource;
    }

    public void setValidateCodeSource(String validateCodeSource) {
        this.validateCodeSource = validateCodeSource;
    }

    public void setVatInvoice(VatInvoiceType vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public int getWareNum() {
        return wareNum;
    }

    public void setWareNum(int wareNum) {
        this.wareNum = wareNum;
    }

    /**
     * The accessors are named iseCardAvailable and seteCardAvailable, with a lower-case e straight
     * after is and set.
     */
    public boolean iseCardAvailable() {
        return eCardAvailable;
    }

    public void seteCardAvailable(boolean eCardAvailable) {
        this.eCardAvailable = eCardAvailable;
    }

    public void setFreightRiskLists(List<FreightRiskList> freightRiskLists) {
        this.freightRiskLists = freightRiskLists;
    }

    /**
     * setCoupons is where most fields behind these coupon getters get their values from a coupon
     * answer; couponInfoSkusMessage, couponRule, leftTotalFee and totalFeeWasteMsg are not among
     * those it writes.
     */
    public String getBeforeTimeItemCouponsMsg() {
        return beforeTimeItemCouponsMsg;
    }

    public ArrayList<CouponInfo> getBeforeTimeUseItemCoupons() {
        return beforeTimeUseItemCoupons;
    }

    public ArrayList<CouponInfo> getCanAddItemCoupons() {
        return canAddItemCoupons;
    }

    public String getCanAddItemCouponsForUseMsg() {
        return canAddItemCouponsForUseMsg;
    }

    public String getCanAddItemCouponsMsg() {
        return canAddItemCouponsMsg;
    }

    public String getCantAddItemCouponsMsg() {
        return cantAddItemCouponsMsg;
    }

    public String getCantUseCouponsMsg() {
        return cantUseCouponsMsg;
    }

    public String getCouponInfoSkusMessage() {
        return couponInfoSkusMessage;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public String getHasMoreMessage() {
        return hasMoreMessage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public double getLeftTotalFee() {
        return leftTotalFee;
    }

    public String getNoCanUsedCouponExplainMsg() {
        return noCanUsedCouponExplainMsg;
    }

    public int getShowCanUseSkulimitNum() {
        return showCanUseSkulimitNum;
    }

    public String getTotalFeeWasteMsg() {
        return totalFeeWasteMsg;
    }

    public int getJdbeanerror() {
        return jdbeanerror;
    }

    public boolean getHasSopSku() {
        return hasSopSku;
    }

    public boolean isChangeBigItemResult() {
        return changeBigItemResult;
    }

    public int getSupportPaymentType() {
        return supportPaymentType;
    }

    public void setSupportPaymentType(int supportPaymentType) {
        this.supportPaymentType = supportPaymentType;
    }

    public NewCurrentOrderPayShipMap getNewCurrentOrderPayShipMap() {
        return newCurrentOrderPayShipMap;
    }

    public SubmitOrderInfo getSubmitOrderInfo() {
        return submitOrderInfo;
    }

    public void setSubmitOrderInfo(SubmitOrderInfo submitOrderInfo) {
        this.submitOrderInfo = submitOrderInfo;
    }

    public SubmitChildOrderInfo getSubmitChildOrderInfo() {
        return submitChildOrderInfo;
    }

    public void setSubmitChildOrderInfo(SubmitChildOrderInfo submitChildOrderInfo) {
        this.submitChildOrderInfo = submitChildOrderInfo;
    }

    /**
     * These getters, with getIsOpenPaymentPassword and isHasOpenPaymentPassword below, read the
     * values setNewCurrentOrderSecurityPasswordBlock last copied out of the block, not the stored
     * block itself.
     */
    public String getOpenPasswordTip() {
        return openPasswordTip;
    }

    public String getShowSecurityFunctionId() {
        return showSecurityFunctionId;
    }

    public String getShowSecurityMessage() {
        return showSecurityMessage;
    }

    public String getShowSecuritySubmitKey() {
        return showSecuritySubmitKey;
    }

    public String getShowSecurityUrl() {
        return showSecurityUrl;
    }

    public boolean getIsOpenPaymentPassword() {
        return isOpenPaymentPassword;
    }

    /**
     * Changes only this order's copy of the flag; the stored block keeps its own value, and a
     * later setNewCurrentOrderSecurityPasswordBlock call overwrites this one.
     */
    public void setIsOpenPaymentPassword(boolean isOpenPaymentPassword) {
        this.isOpenPaymentPassword = isOpenPaymentPassword;
    }

    public boolean isHasOpenPaymentPassword() {
        return hasOpenPaymentPassword;
    }

    public boolean getNeedRemark() {
        return needRemark;
    }

    public String getGiftSenderImg() {
        return giftSenderImg;
    }

    public String getGiftSenderMessage() {
        return giftSenderMessage;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getPresaleStepPay() {
        return presaleStepPay;
    }

    public void setPresaleStepPay(String presaleStepPay) {
        this.presaleStepPay = presaleStepPay;
    }

    public String getRemark() {
        return remark;
    }

    public NewCurrentOrderAddress getNewCurrentOrderAddress() {
        return newCurrentOrderAddress;
    }

    /**
     * Accepts null; the address getters below then return null, 0 or false, and
     * parseOldModelForUserInfo has no gift-sender values to carry over.
     */
    public void setNewCurrentOrderAddress(NewCurrentOrderAddress newCurrentOrderAddress) {
        this.newCurrentOrderAddress = newCurrentOrderAddress;
    }

    public NewCurrentOrderInvoice getNewCurrentOrderInvoice() {
        return newCurrentOrderInvoice;
    }

    /**
     * Accepts null; the invoice getters below then return null, and isSendSeparate returns false.
     */
    public void setNewCurrentOrderInvoice(NewCurrentOrderInvoice newCurrentOrderInvoice) {
        this.newCurrentOrderInvoice = newCurrentOrderInvoice;
    }

    public NewCurrentOrderVirtualPay getNewCurrentOrderVirtualPay() {
        return newCurrentOrderVirtualPay;
    }

    /**
     * Stores the given object, null included, in place of the one created with the order.
     */
    public void setNewCurrentOrderVirtualPay(NewCurrentOrderVirtualPay newCurrentOrderVirtualPay) {
        this.newCurrentOrderVirtualPay = newCurrentOrderVirtualPay;
    }

    public boolean isGiftBuyHidePrice() {
        return giftBuyHidePrice;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    /**
     * Reads the static field, so every order returns the same value.
     */
    public String getImageDomain() {
        return imageDomain;
    }

    /**
     * An instance method that writes the static field: setting it on one order changes
     * getImageDomain for all of them, including orders created earlier.
     */
    public void setImageDomain(String imageDomain) {
        NewCurrentOrder.imageDomain = imageDomain;
    }

    /** The parsed yunFeeCharKeyObject map, whose values are CharKeyObject. */
    @SuppressWarnings("unchecked")
    public void setYunFeeCharKeyObject(HashMap<String, Object> yunFeeCharKeyObject) {
        // Reinterprets the map without checking or copying it: the same HashMap object is stored,
        // and because generic types are erased at run time, a value that is not a CharKeyObject
        // throws ClassCastException only where a caller reads it as CharKeyObject, not here.
        this.yunFeeCharKeyObject = (HashMap<String, CharKeyObject>) (HashMap<String, ?>) yunFeeCharKeyObject;
    }

    /**
     * Boolean.parseBoolean gives true only for the text true in any letter case; null and any
     * other text give false. Example: "true" or "TRUE" gives true, while "1", "yes" or an unset
     * field gives false.
     */
    public boolean isRelySubmitNoStock() {
        return Boolean.parseBoolean(isRelySubmitNoStock);
    }

    /**
     * Reads the public invoiceOverSeaMsg field; no other field backs this getter.
     */
    public String getInvoiceDescription() {
        return invoiceOverSeaMsg;
    }

    /**
     * Answers 0 when payment is null, so a missing payment and a paymentId of 0 look the same to
     * callers.
     */
    public int getPaymentId() {
        return payment == null ? 0 : payment.paymentId;
    }

    /**
     * Another name for getPaymentId; both return the same value.
     */
    public int getIdPaymentType() {
        return getPaymentId();
    }

    public ArrayList<UserAddress> getAddreList() {
        // Both a null allAddressByPin and a null list from its getAddressList lead to a fresh
        // empty list, so adding to that result does not reach the order. Example: after
        // setAllAddressByPin(null) this returns a new empty list each call; otherwise the list
        // getAddressList gives is passed through unchanged.
        ArrayList<UserAddress> list = allAddressByPin == null ? null : allAddressByPin.getAddressList();
        return list == null ? new ArrayList<UserAddress>() : list;
    }

    public long getId() {
        // 0 when the order has no address object, the same value an address whose id is 0 gives.
        return newCurrentOrderAddress == null ? 0 : newCurrentOrderAddress.id;
    }

    public String getName() {
        // The String getters from here read one address field each and give null when the order
        // has no address object, which callers cannot tell apart from an address whose field is
        // null.
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.name;
    }

    public String getMobile() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.mobile;
    }

    public String getNormalMobile() {
        // Reads MobileReal, the field parseOldModelForUserInfo fills from the UserAddress's
        // mobileReal.
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.MobileReal;
    }

    public String getPhone() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.phone;
    }

    public String getWhere() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.where;
    }

    public String getAddressDetail() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.addressDetail;
    }

    public String getIdentityCard() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.identityCard;
    }

    public Integer getIdProvince() {
        // Integer getters: null when there is no address object, and unboxing that null into an
        // int throws NullPointerException.
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.idProvince;
    }

    public Integer getIdCity() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.idCity;
    }

    public Integer getIdArea() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.idArea;
    }

    public Integer getIdTown() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.idTown;
    }

    public String getProvinceName() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.provinceName;
    }

    public String getCityName() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.cityName;
    }

    public String getCountryName() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.countryName;
    }

    public String getTownName() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.townName;
    }

    public boolean getAddressDefault() {
        // False both with no address object and with addressDefault false.
        return newCurrentOrderAddress != null && newCurrentOrderAddress.addressDefault;
    }

    public AddressTagInfo getAddressTagInfo() {
        // Returns the address's addressTagMap object itself, so edits to it change the order's
        // address.
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.addressTagMap;
    }

    public String getGiftSenderConsigneeName() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.giftSenderConsigneeName;
    }

    public String getGiftSenderConsigneeMobile() {
        return newCurrentOrderAddress == null ? null : newCurrentOrderAddress.giftSenderConsigneeMobile;
    }

    public String getCompanyName() {
        // Invoice getters: each reads one field of the invoice object and gives null when that
        // object is null.
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.CompanyName;
    }

    public String getInvoiceTitle() {
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.InvoiceTitle;
    }

    public String getInvoiceTypeName() {
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.InvoiceTypeName;
    }

    public Integer getIdInvoiceType() {
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.IdInvoiceType;
    }

    public Integer getIdInvoiceContentsType() {
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.IdInvoiceContentsType;
    }

    public String getInvoiceContentsTypeName() {
        // The field names differ from the getter names here: this one reads InvoiceContentsType,
        // and getInvoiceContentTypeBookName below reads InvoiceContentsTypeBook.
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.InvoiceContentsType;
    }

    public Integer getIdInvoiceContentTypeBook() {
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.IdInvoiceContentTypeBook;
    }

    public String getInvoiceContentTypeBookName() {
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.InvoiceContentsTypeBook;
    }

    public String getInvoicePutTypeContents() {
        // Delegates to the invoice's own getInvoicePutTypeContents, and gives null when there is
        // no invoice object.
        return newCurrentOrderInvoice == null ? null : newCurrentOrderInvoice.getInvoicePutTypeContents();
    }

    public boolean isSendSeparate() {
        // False with no invoice object, otherwise the invoice's sendSeparate flag.
        return newCurrentOrderInvoice != null && newCurrentOrderInvoice.sendSeparate;
    }

    /** The order's address in the older UserInfo model. */
    public UserInfo toOldModelForUserInfo() {
        // Builds a new UserInfo on each call, so changes made to it do not reach the order.
        UserInfo userInfo = new UserInfo();
        // The address goes through toUserAddressForOrderAddress, which passes
        // newCurrentOrderAddress as it is, null included, to SettlementOrderUtils.toUserAddress.
        userInfo.setUserAddress(toUserAddressForOrderAddress(newCurrentOrderAddress));
        return userInfo;
    }

    /** The address a UserInfo carries, as the UserAddress model. */
    public UserAddress toModelForUserAddress(UserInfo userInfo) {
        // Uses nothing of this order; a null userInfo gives null, otherwise whatever UserAddress
        // it holds, null included.
        return userInfo == null ? null : userInfo.getUserAddress();
    }

    public UserAddress toUserAddressForOrderAddress(NewCurrentOrderAddress address) {
        // Only forwards to SettlementOrderUtils.toUserAddress; the argument need not be this
        // order's address.
        return SettlementOrderUtils.toUserAddress(address);
    }

    /** Takes the address chosen on the address pages (the older UserInfo model) as the order's address. */
    public void parseOldModelForUserInfo(UserInfo userInfo) {
        // A null userInfo, or one that holds no UserAddress, leaves the order's address unchanged.
        UserAddress userAddress = userInfo == null ? null : userInfo.getUserAddress();
        if (userAddress == null) {
            return;
        }
        // A new address object is filled rather than the current one edited, so a reference taken
        // earlier from getNewCurrentOrderAddress keeps the old values, and fields not copied below
        // hold whatever a new NewCurrentOrderAddress holds.
        NewCurrentOrderAddress address = new NewCurrentOrderAddress();
        address.id = userAddress.id;
        address.name = userAddress.name;
        address.mobile = userAddress.mobile;
        // Several values move between differently named members: mobileReal to MobileReal,
        // ProvinceName, CityName, CountryName and TownName to their lower-case names,
        // isDefaultAddr to addressDefault and UserLevel to userLevel.
        address.MobileReal = userAddress.mobileReal;
        address.addressDetail = userAddress.addressDetail;
        address.idProvince = userAddress.idProvince;
        address.idCity = userAddress.idCity;
        address.idArea = userAddress.idArea;
        address.idTown = userAddress.idTown;
        address.provinceName = userAddress.ProvinceName;
        address.cityName = userAddress.CityName;
        address.countryName = userAddress.CountryName;
        address.townName = userAddress.TownName;
        address.isForeignOverSea = userAddress.isForeignOverSea;
        address.isGangAoTai = userAddress.isGangAoTai;
        address.areaCode = userAddress.areaCode;
        address.nameCode = userAddress.nameCode;
        address.email = userAddress.email;
        address.postCode = userAddress.postCode;
        address.phone = userAddress.phone;
        address.addressDefault = userAddress.isDefaultAddr;
        address.addressTagMap = userAddress.addressTagMap;
        address.identityCard = userAddress.identityCard;
        address.isIdTown = userAddress.isNoIdTown;
        address.where = userAddress.where;
        address.zip = userAddress.zip;
        address.pin = userAddress.pin;
        address.userLevel = userAddress.UserLevel;
        // The gift-sender consignee values come from the order's current address, not from
        // userInfo, so choosing another address keeps them; with no current address they stay as a
        // new NewCurrentOrderAddress holds them.
        if (newCurrentOrderAddress != null) {
            address.giftSenderConsigneeName = newCurrentOrderAddress.giftSenderConsigneeName;
            address.giftSenderConsigneeMobile = newCurrentOrderAddress.giftSenderConsigneeMobile;
            address.giftSenderConsigneeMobileReal = newCurrentOrderAddress.giftSenderConsigneeMobileReal;
        }
        // Swapped in only after every value is copied, so the address getters keep reading the old
        // address until this line.
        newCurrentOrderAddress = address;
    }

    /**
     * Takes a coupon answer (getCashCouponsNew, useOrCancelCoupon) for the older coupon page, which
     * reads the coupons and their messages from the order.
     */
    public void setCoupons(CouponResponse response) {
        // Expects a response whose usedElecCoupons is set; a null response or a null
        // usedElecCoupons throws NullPointerException here, before any field changes.
        CouponResponse.UsedElecCoupons used = response.usedElecCoupons;
        // The three coupon lists go through toCouponInfos, so each becomes a new CouponInfo list,
        // empty rather than null when the answer's list is null. Example: a null used.Coupons
        // leaves getCouponInfo returning an empty list. couponList is not touched by this method.
        couponInfo = toCouponInfos(used.Coupons);
        canAddItemCoupons = toCouponInfos(used.canAddItemCoupons);
        beforeTimeUseItemCoupons = toCouponInfos(used.beforeTimeUseItemCoupons);
        // These values are copied as they are, null, 0 and false included, so a value the answer
        // does not set overwrites what the order held before.
        hasMore = used.hasMore;
        hasMoreMessage = used.hasMoreMessage;
        showCanUseSkulimitNum = used.showCanUseSkulimitNum;
        noCanUsedCouponExplainMsg = used.notCanUsedCouponExplainMsg;
        // exceptionMsg1 feeds couponExceptionMainMsg and exceptionMsg2 feeds couponExceptionMsg;
        // notCanUsedCouponExplainMsg above feeds noCanUsedCouponExplainMsg.
        couponExceptionMainMsg = used.exceptionMsg1;
        couponExceptionMsg = used.exceptionMsg2;
        couponExceptionType = used.exceptionType;
        bestCouponsMsg = used.bestCouponsMsg;
        discountFee = used.discountFee;
        bestCouponsSelectCode = used.bestCouponsSelectCode;
        bestCouponsUsedCode = used.bestCouponsUsedCode;
        // notifyInfos is the field inherited from NotifyMessage, so this call also replaces the
        // order's notice-bar message with the one in the coupon answer, null included.
        notifyInfos = response.notifyInfos;
        // These five messages come from the response itself, not from usedElecCoupons.
        cantUseCouponsMsg = response.cantUseCouponsMsg;
        canAddItemCouponsMsg = response.canAddItemCouponsMsg;
        canAddItemCouponsForUseMsg = response.canAddItemCouponsForUseMsg;
        cantAddItemCouponsMsg = response.cantAddItemCouponsMsg;
        beforeTimeItemCouponsMsg = response.beforeTimeItemCouponsMsg;
    }

    private static ArrayList<CouponInfo> toCouponInfos(List<Coupon> coupons) {
        // Converts by writing the Coupon list to JSON text with JDJSON and parsing that text back
        // as CouponInfo objects, so the result is a new list of new objects. Example: two Coupons
        // give a list of two CouponInfo objects, and editing them leaves the Coupons unchanged; a
        // null list gives a new empty list.
        return coupons == null ? new ArrayList<CouponInfo>()
                : new ArrayList<CouponInfo>(JDJSON.parseArray(JDJSON.toJSONString(coupons), CouponInfo.class));
    }

    /** Takes the coupons chosen on the coupon page, which hands back its copy of the order. */
    public void parseNewModelForYouHuiLipinPage(NewCurrentOrder order) {
        // A null order leaves this order's coupons as they are.
        if (order != null) {
            // Takes the other order's list objects themselves, not copies, so both orders share
            // them afterwards and a change through either shows in the other; no other field of
            // that order is taken.
            couponList = order.getCouponList();
            couponInfo = order.getCouponInfo();
        }
    }
}
