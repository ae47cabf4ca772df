/*
 * Builds and enqueues the checkout shipping requests for ship types, time ranges and pick-site
 * dates. Each method fills an OrderQueueHttpSetting with a function id and JSON parameters, and
 * hooks on a listener class from this package. It attaches a progress-bar root when the
 * ProgressHost supplies one, then adds the setting to the HttpGroup chosen at construction.
 * Results never return to the caller: the listeners read lifecycleKey and post events on the
 * SyncEventBus for that key, so subscribers must use the same key.
 */
package com.jd.lib.settlement.ship.request;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.aac.util.LifecycleUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ShipRequester {

  public static final String TAG = ShipRequester.class.getSimpleName();

  /* **************** Field ***************** */

  String lifecycleKey;
  private HttpGroup httpGroup;

  /* **************** Life Cycle ***************** */

  public ShipRequester(String lifecycleKey) {
    this.lifecycleKey = lifecycleKey;
    // The activity's async pool is used when the key maps to a BaseActivity; otherwise a new
    // HttpGroupUtil supplies one, so httpGroup is assigned on both paths.
    BaseActivity activity = LifecycleUtil.getInstance().getActivity(lifecycleKey);
    if (activity != null) {
      httpGroup = activity.getHttpGroupaAsynPool();
    } else {
      HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
      httpGroup = httpGroupUtil.getHttpGroupaAsynPool();
    }
  }

  public final void requestShipTypes(int id, PaymentAndDelivery paymentAndDelivery,
      String shipKey) {

    OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
    // Only this request gets a cancel listener, and that listener finishes the page's activity
    // when the queue cancels.
    setting.setOnQueueCancelListener(new QueueCancelListener(this));

    JSONObject paymentJson = ShipViewHelper.buildPaymentOrderJson(id, paymentAndDelivery);
    if (paymentJson != null) {
      setting.setJsonParams(paymentJson);
    }

    // A null paymentAndDelivery is tolerated here, and the request then goes out without transfer
    // JSON.
    if (paymentAndDelivery != null) {
      setting.setAddTransferJson(paymentAndDelivery.addTransferJson);
      setting.setTransferJson(paymentAndDelivery.transferJson);
    }

    setting.setFunctionId("shipmentTypes");
    setting.setNotifyUser(false);
    setting.setEffect(1);

    setting.setUseFastJsonParser(true);
    setting.setListener(new ShipDataListener(this, shipKey));

    attachProgressBar(setting);

    httpGroup.add(setting);
  }

  public final void requestTimeRange(PaymentAndDelivery paymentAndDelivery,
      TimeRangeParams timeRangeParams) {

    OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
    // timeRangeParams must be non-null because its fields are read unconditionally; the same
    // object is handed to the listener and echoed back in every result event.
    JSONObject timeRangeJson = ShipViewHelper.buildPromiseOrderJson(paymentAndDelivery,
        timeRangeParams.promiseTagType,
        timeRangeParams.promiseDate);

    if (null != timeRangeJson) {
      setting.setJsonParams(timeRangeJson);
      setting.setAddTransferJson(paymentAndDelivery.addTransferJson);
      setting.setTransferJson(paymentAndDelivery.transferJson);
    }

    setting.setUseFastJsonParser(true);
    setting.setFunctionId("getJZDTimeRang");

    setting.setNotifyUser(false);
    setting.setEffect(1);
    setting.setListener(new TimeRangeListener(this, timeRangeParams));
    attachProgressBar(setting);
    httpGroup.add(setting);
  }

  public final void requestPickSiteDate(int pickSiteId, String is211, PaymentAndDelivery payment) {

    OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
    httpSetting.setFunctionId("pickSiteDate");
    if (payment != null) {
      httpSetting.putJsonParam("venderId", payment.venderId);
    }
    httpSetting.putJsonParam("pickSiteId", pickSiteId);

    if (isNotEmpty(is211)) {
      httpSetting.putJsonParam("is211", is211);
    }

    // Boolean flags are sent only when true, so a false flag is missing from the body rather than
    // sent as false.
    if (payment != null) {

      if (payment.isInternational) {
        httpSetting.putJsonParam("isInternational", payment.isInternational);
      }

      if (payment.isPresale) {
        httpSetting.putJsonParam("isPresale", true);
      }

      if (payment.isRegularBuy) {
        httpSetting.putJsonParam("isRegularBuy", payment.isRegularBuy);
      }
    }

    // The businessId from AdvertUtils is added only when it is non-empty.
    String businessId = AdvertUtils.getBusinessId();
    if (!TextUtils.isEmpty(businessId)) {
      httpSetting.putJsonParam("businessId", businessId);
    }

    httpSetting.setNotifyUser(false);
    httpSetting.setEffect(0);

    httpSetting.setUseFastJsonParser(true);
    httpSetting.setListener(new SelfDatesListener(this));

    attachProgressBar(httpSetting);

    httpGroup.add(httpSetting);
  }

  private static boolean isNotEmpty(String s) {
    return !TextUtils.isEmpty(s);
  }

  /* **************** UI ***************** */

  public interface ProgressHost {

    ViewGroup getProgressBarRoot();
  }

  private ProgressHost progressHost;

  /**
   * The host is consulted at each request, so setProgressHost affects only requests issued
   * afterwards; with no host or no root, the setting keeps its default.
   */
  private void attachProgressBar(HttpSetting httpSetting) {
    if (progressHost != null) {
      ViewGroup rootLayout = progressHost.getProgressBarRoot();
      if (rootLayout != null) {
        httpSetting.setProgressBarRootLayout(rootLayout);
      }
    }
  }

  public final void setProgressHost(ProgressHost progressHost) {
    this.progressHost = progressHost;
  }

  /* **************** Data Object ***************** */

  public static final class TimeRangeParams implements Serializable {

    /**
     * Serializable so it can travel in Bundles and as an event payload. Only promiseTagType and
     * promiseDate are read in this package; the other fields ride along to the subscribers.
     */
    public int shipInfoTimeType;
    public int id;
    public String promiseTagType;
    public int tabType;
    public String promiseDate;
  }
}
