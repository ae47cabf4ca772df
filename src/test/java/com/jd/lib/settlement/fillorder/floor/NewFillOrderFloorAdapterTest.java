/*
 * Renders floors in a real RecyclerView in a Robolectric BaseActivity, once with each builder, and
 * reads what the user would see. SettlementOrderUtils.supportNewUIFloor is set by reflection to
 * pick the style, and the order is parsed from a single-quoted answer whose phone number is
 * 3DES-encrypted the way the page expects. After a tall layout the visible texts are collected.
 * The list is then shrunk and scrolled, so the adapter's edge listening posts events on the "page"
 * SyncEventBus, which a listener collects.
 */
package com.jd.lib.settlement.fillorder.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.NewCurrentOrderHelper;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.sdk.aac.util.SyncEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewFillOrderFloorAdapterTest {
    /**
     * Collects bus event names across a showOrder call; the test clears it before each style.
     */
    private final ArrayList<String> events = new ArrayList<>();

    private static void visibleTexts(View view, ArrayList<String> texts) {
        // An invisible view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private ArrayList<String> showOrder(boolean newStyle) throws Exception {
        ReflectionHelpers.setStaticField(SettlementOrderUtils.class, "supportNewUIFloor", newStyle);
        // The phone number is encrypted with DesCommonUtils.key so that the address floor can
        // decrypt it and show 138****0001.
        String answer = "{'deliveryMatchChar':'Freight','productPriceMatchChar':'Products',"
                + "'priceList':[{'label':'Products','operator':'','value':'105.30'},{'label':'Freight','operator':'+','value':'6.00'}],"
                + "'lastOderInfo':{'invoice':{'IdInvoiceType':1,'InvoiceTypeName':'e-invoice'},"
                + "'payment':{'paymentId':4,'paymentName':'Online payment'},"
                + "'address':{'id':7,'name':'Li','provinceName':'Beijing','cityName':'Chaoyang','addressDetail':'Jianguo Road 88',"
                + "'MobileReal':'" + DesCommonUtils.encryptThreeDESECB("13800000001", DesCommonUtils.key) + "'},"
                + "'sortVenderIds':['8888','1001'],'commodities':[],'venderSkuList':{"
                + "'8888':{'venderName':'Self-run store','isSelfVender':true,'productList':[{'venderCommodityList':[{'id':'100','name':'Steel water bottle','jdPrice':'39.90','num_int':2}]}]},"
                + "'1001':{'venderName':'Tea shop','productList':[{'venderCommodityList':[{'id':'200','num_int':1}]},{'venderCommodityList':[{'id':'201','num_int':1}]}]}}}}";
        NewCurrentOrder order = NewCurrentOrderHelper.parseOrder(null, JDJSON.parseObject(answer));

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        FloorInitializer.init();
        // The bus name "page" and action name "NewFillOrderActiviy" given here are the ones the
        // listener below registers and answers to, so the adapter's events reach it.
        NewFillOrderFloorAdapter adapter = new NewFillOrderFloorAdapter(activity, new NewFillOrderFloorData("page", "NewFillOrderActiviy"), list);
        adapter.setFloorTemplateCreator(new NewFillOrderFloorTemplateCreator());
        // Edge listening makes the adapter post events as floors cross the list's edges, which the
        // scroll below sets off.
        adapter.setListenEdgeChange(true);
        list.setAdapter(adapter);
        SyncEventBus.getInstances("page").register(new SyncEventBus.EventBusListener() {
            public void onEvent(String event, Object extra) {
                events.add(event);
            }

            public String getActionName() {
                return "NewFillOrderActiviy";
            }

            public boolean isValid() {
                return true;
            }

            public Object getData(String event) {
                return null;
            }
        });
        adapter.showFloors(newStyle ? new NewFloorController().buildFloors(order) : new FillOrderFloorBuilder().buildFloors(order));
        // Laid out at 1080 x 1900 so all floors of this short order can be bound and their texts
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1900);
        ArrayList<String> texts = new ArrayList<>();
        visibleTexts(list, texts);
        // Shrinking to 400 and scrolling 600 pixels moves the top floors past the top edge, so
        // edge events fire; the texts were gathered before this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 600);
        return texts;
    }

    @Test
    public void theFloorsShowTheAddressTheItemsByVenderAndTheSumsAndReportTheAddressLeavingTheTop() throws Exception {
        // Both styles run in one test. The events are cleared each time, so the last event checked
        // belongs to that style's scroll.
        for (boolean newStyle : new boolean[]{true, false}) {
            events.clear();
            ArrayList<String> texts = showOrder(newStyle);
            assertTrue(texts.toString(), texts.contains("138****0001"));
            // The new style shows only the detailed address, and the older one joins province,
            // city and detail with spaces.
            assertTrue(texts.toString(), texts.contains(newStyle ? "Jianguo Road 88" : "Beijing Chaoyang Jianguo Road 88"));
            assertTrue(texts.toString(), texts.indexOf("Self-run store") < texts.indexOf("Steel water bottle"));
            assertTrue(texts.toString(), texts.indexOf("Steel water bottle") < texts.indexOf("Tea shop"));
            assertTrue(texts.toString(), texts.indexOf("Products") < texts.indexOf("Freight"));
            // The freight line shows its '+' operator and a space before the value 6.00.
            assertTrue(texts.toString(), texts.contains("+ 6.00"));
            assertEquals("option_1001", events.get(events.size() - 1));
        }
    }
}
