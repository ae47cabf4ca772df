/*
 * Parses one canned current-order answer into a NewCurrentOrder before each test and checks both
 * directions. First, parseOrder fills the order, its address, invoice, payment and vendor floors.
 * Second, toOrderStr builds the request payload for the part that the modify type selects. Address
 * text travels through DesCommonUtils' 3DES ECB helpers, so the answer is built with enc and
 * payload fields are checked with dec. Each test starts from a freshly parsed order, so changes
 * made in one test never reach another.
 */
package com.jd.lib.settlement.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.common.entity.DesCommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewCurrentOrderHelperTest {

    /**
     * Rebuilt by parseAnswer for each test; tests change its modify type, coupons and payment
     * before building payloads.
     */
    private NewCurrentOrder order;

    private static String enc(String text) throws Exception {
        // ECB with one fixed key is deterministic: the same plain text always gives the same
        // cipher text, so encrypted fields can be compared directly.
        return DesCommonUtils.encryptThreeDESECB(text, DesCommonUtils.key);
    }

    private static String dec(String text) throws Exception {
        return DesCommonUtils.decryptThreeDESECB(text, DesCommonUtils.key);
    }

    @Before
    public void parseAnswer() throws Exception {
        // Single-quoted JSON, which JDJSON parses. The address fields are encrypted as the backend
        // sends them, and MobileReal carries the phone that later leaves as Mobile.
        String answer = "{'supportAllEncode':true,'orderSupportShipType':'1',"
                + "'lastOderInfo':{'transferJson':{'k':'v'},'imageDomain':'https://img.test/','minBuy':1,"
                + "'address':{'id':7,'name':'" + enc("张三") + "','MobileReal':'" + enc("13812345678") + "',"
                + "'where':'" + enc("北京市朝阳区") + "','addressDetail':'" + enc("建国路1号") + "',"
                + "'email':'" + enc("z@example.com") + "','idProvince':1,'idCity':72,'idArea':2799,'idTown':0,"
                + "'areaCode':'86','postCode':'100000'},"
                + "'invoice':{'IdInvoiceType':1,'InvoiceTypeName':'e-invoice','CompanyName':'ACME','sendSeparate':true},"
                + "'virtualPay':{'CommodityPrice':300.5,'couponDiscount':20,'IsUseBalance':true},"
                + "'payment':{'paymentId':4,'paymentCode':'online'},"
                + "'sortVenderIds':['8888','1001'],'commodities':[],"
                + "'venderSkuList':{"
                + "'8888':{'venderName':'Self','isSelfVender':true,'productList':[{'type':1,'venderCommodityList':["
                + "{'id':'100','name':'A','num_int':2,'affiliatedVoList':[{'id':'g1','name':'gift','type':1}]}]}]},"
                + "'1001':{'venderName':'Shop','productList':[{'type':1,'venderCommodityList':["
                + "{'id':'200','num_int':1},{'id':'201','num_int':3}]}]}},"
                + "'yunfeiDetail':[{'venderId':'8888','yunfei':'6.00'}]}}";
        order = NewCurrentOrderHelper.parseOrder(null, JDJSON.parseObject(answer));
    }

    @Test
    public void parseOrderFillsTheOrderAndItsParts() {
        assertTrue(order.supportAllEncode);
        // transferJson arrives as an object and is kept as its JSON text.
        assertEquals("{\"k\":\"v\"}", order.transferJson);
        // The address getters return the decrypted text.
        assertEquals("张三", order.getName());
        assertEquals("13812345678", order.getNormalMobile());
        assertEquals("北京市朝阳区", order.getWhere());
        assertEquals("建国路1号", order.getAddressDetail());
        assertEquals("z@example.com", order.getNewCurrentOrderAddress().email);
        assertEquals(72, order.getIdCity().intValue());
        assertEquals("e-invoice", order.getInvoiceTypeName());
        assertEquals("ACME", order.getCompanyName());
        assertTrue(order.isSendSeparate());
        assertEquals(20, order.getNewCurrentOrderVirtualPay().couponDiscount, 0);
        assertTrue(order.getNewCurrentOrderVirtualPay().IsUseBalance);
        assertEquals(4, order.payment.paymentId);
        // The image domain, given once on lastOderInfo, turns up on the freight detail entries.
        assertEquals("https://img.test/", order.getYunFeiDetails().get(0).imageDomain);

        // Vendors follow sortVenderIds and carry their commodity rows.
        List<VenderData> venders = order.venderDataList;
        // Vendor 8888 comes first because it leads sortVenderIds.
        assertEquals("8888", venders.get(0).venderID);
        assertTrue(venders.get(0).isSelfVender);
        assertEquals("Shop", venders.get(1).venderName);
        ArrayList<VenderCommodityFloorData> rows = venders.get(0).venderSKUVO.venderCommodityFloorData;
        // One commodity gives two rows: the main row, then its gift row with view type 6, marked
        // as the last gift.
        assertEquals(2, rows.size());
        assertEquals("100", rows.get(0).mainCommodity.id);
        assertEquals(6, rows.get(1).viewType);
        assertTrue(rows.get(1).giftCommodity.isLastGift);
        // Floor mode 1 for the vendor with one commodity and 2 for the vendor with two; the
        // commodity count adds num_int, 1 + 3 = 4.
        assertEquals(1, CommodityCounter.getFloorMode(venders.get(0).venderSKUVO));
        assertEquals(2, CommodityCounter.getFloorMode(venders.get(1).venderSKUVO));
        assertEquals(4, CommodityCounter.getCommodityCount(venders.get(1).venderSKUVO));
        // The single commodity of the self vendor gets a service floor in the address's region.
        assertEquals("100", order.venderSkuList.get("8888").serviceFloorData.skuId);
        // Province 1 is taken from the address's idProvince.
        assertEquals(1, order.venderSkuList.get("8888").serviceFloorData.idProvince);
        // Three entries, matching the commodities 100, 200 and 201 of both vendors.
        assertEquals(3, order.getOrderCommodityArrayList().size());
    }

    @Test
    public void addressPayloadSendsTheAddressEncrypted() throws Exception {
        // Modify type 1 makes toOrderStr send the address fields.
        order.setModifyType(1);

        JSONObject payload = NewCurrentOrderHelper.toOrderStr(order);

        // Name is compared as cipher text and the rest are decrypted; Mobile carries the
        // MobileReal value, encrypted again.
        assertEquals(enc("张三"), payload.getString("Name"));
        assertEquals("13812345678", dec(payload.getString("Mobile")));
        assertEquals("北京市朝阳区", dec(payload.getString("Where")));
        assertEquals("建国路1号", dec(payload.getString("addressDetail")));
        assertEquals("z@example.com", dec(payload.getString("email")));
        assertEquals(1, payload.getInt("IdProvince"));
        assertEquals(2799, payload.getInt("IdArea"));
        assertEquals("86", payload.getString("areaCode"));
        assertEquals(7, payload.getLong("Id"));
        assertFalse(payload.getBoolean("isPickAddress"));
        assertFalse(payload.has("addressDefault"));
        assertTrue(payload.has("isOpenPaymentPassword"));
    }

    @Test
    public void invoicePayloadIsTheSavedInvoice() throws Exception {
        // With modify type 3 the saved invoice JSON becomes the payload, plus shared fields such
        // as needRemark, and no address fields are sent.
        order.setModifyType(3);
        order.invoiceSaveJson = "{\"invoiceTitle\":{\"selectedInvoiceTitle\":5}}";

        JSONObject payload = NewCurrentOrderHelper.toOrderStr(order);

        assertEquals(5, payload.getJSONObject("invoiceTitle").getInt("selectedInvoiceTitle"));
        assertFalse(payload.has("Name"));
        assertTrue(payload.has("needRemark"));
    }

    @Test
    public void couponPayloadSendsOnlyTheSelectedCoupons() throws Exception {
        Coupon chosen = new Coupon();
        chosen.Id = "c1";
        chosen.Key = "k1";
        chosen.Selected = true;
        Coupon other = new Coupon();
        other.Id = "c2";
        List<Coupon> coupons = new ArrayList<>();
        coupons.add(chosen);
        coupons.add(other);
        // Only the coupon marked Selected is sent, with its Id, Key and Selected flag.
        order.setCouponList(coupons);
        order.setModifyType(5);

        JSONArray sent = NewCurrentOrderHelper.toOrderStr(order).getJSONArray("TheCoupons");

        assertEquals(1, sent.length());
        assertEquals("c1", sent.getJSONObject(0).getString("Id"));
        assertEquals("k1", sent.getJSONObject(0).getString("Key"));
        assertTrue(sent.getJSONObject(0).getBoolean("Selected"));

        // With no coupon selected, the TheCoupons key is left out entirely instead of being sent
        // as an empty array.
        chosen.Selected = false;
        assertFalse(NewCurrentOrderHelper.toOrderStr(order).has("TheCoupons"));
    }

    @Test
    public void paymentPayloadSendsTheChosenPayment() throws Exception {
        order.setModifyType(21);
        // The parsed paymentId, 4, is sent.
        assertEquals(4, NewCurrentOrderHelper.toOrderStr(order).getInt("paymentId"));

        // A paymentId of -1 drops the key from the payload.
        order.payment.paymentId = -1;
        assertFalse(NewCurrentOrderHelper.toOrderStr(order).has("paymentId"));
    }
}
