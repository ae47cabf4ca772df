package com.jd.lib.settlement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Drives the fill-order page as the host opens it (the cart's intent) against the running
 * BackendStandIn, and reads what the page and its dialogs show.
 */
public final class FillOrderPage {

    private FillOrderPage() {
    }

    /** The cart's intent: the four items of cart.json, as the cart page sends them. */
    public static Intent cartIntent() {
        return cartIntent(new CartSkuSummary("100001", 2), new CartSkuSummary("100002", 1),
                new CartSkuSummary("200001", 1), new CartSkuSummary("200002", 1));
    }

    /** The intent with the given items of the cart checked. */
    public static Intent cartIntent(CartSkuSummary... items) {
        SubmitOrderProductInfo cart = new SubmitOrderProductInfo();
        cart.checkedStatisticsSkuList.addAll(Arrays.asList(items));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFillOrderActivity.class);
        intent.putExtra("selectedCartResponseInfo", (Parcelable) cart);
        intent.putExtra("sourceType", 1);
        return intent;
    }

    /** Opens the page with the cart's intent and waits until it shows the order's total. */
    public static NewFillOrderActivity open() throws InterruptedException {
        return open(cartIntent());
    }

    /** Opens the page with the intent and waits until it shows the order's total. */
    public static NewFillOrderActivity open(Intent intent) throws InterruptedException {
        final NewFillOrderActivity activity = Robolectric.buildActivity(NewFillOrderActivity.class, intent).setup().get();
        final TextView total = activity.findViewById(R.id.fill_order_money);
        until(() -> total.getText().length() > 0);
        return activity;
    }

    /** Lets the backend answer and the main looper run. */
    public static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds, five seconds at most; returns whether it holds. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Idles until the page shows the total; returns the total it shows. */
    public static String waitForTotal(Activity activity, String total) throws InterruptedException {
        TextView money = activity.findViewById(R.id.fill_order_money);
        until(() -> total.equals(money.getText().toString()));
        return money.getText().toString();
    }

    /** Idles until the activity or one of its dialogs shows a text containing part; returns what they show. */
    public static List<String> waitForText(Activity activity, String part) throws InterruptedException {
        until(() -> contains(texts(activity), part));
        return texts(activity);
    }

    /** The texts the activity's window and the dialogs on it show, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static boolean contains(List<String> texts, String part) {
        for (String text : texts) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The first shown TextView under root whose text contains part, or null. */
    public static TextView withText(View root, String part) {
        return (TextView) first(root, view -> view instanceof TextView && ((TextView) view).getText().toString().contains(part));
    }

    /** The first shown view under root with the id, or null. */
    public static <T extends View> T shown(View root, int id) {
        return (T) first(root, view -> view.getId() == id);
    }

    /** The first shown view under root, root included, that matches, or null. */
    private static View first(View root, Predicate<View> match) {
        if (!root.isShown()) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Picks each region in turn in the region picker's list, once the picker lists it. */
    public static void pickRegions(String... regions) throws InterruptedException {
        for (String region : regions) {
            until(() -> position(ShadowDialog.getLatestDialog().getWindow().getDecorView(), region) >= 0);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ListView list = list(picker);
            int position = position(picker, region);
            list.performItemClick(list.getChildAt(position), position, position);
        }
    }

    private static int position(View picker, String region) {
        ListView list = list(picker);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (region.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the host screen host://name (address list, cart, ...) resolve, so the page's Intent to it starts. */
    public static void hostPage(String name) {
        hostPage("host", name);
    }

    /** Lets the screen at scheme://authority (a host screen, a web page) resolve, so the page's Intent to it starts. */
    public static void hostPage(String scheme, String authority) {
        ComponentName page = new ComponentName(RuntimeEnvironment.getApplication(), "host." + authority);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addDataAuthority(authority, null);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(page, filter);
    }

    /**
     * Clicks the nearest view, from the shown text containing part up, that listens for clicks, as
     * a user taps, a second after the last tap (the page's click guard); false when there is none.
     */
    public static boolean clickText(View root, String part) {
        for (View view = withText(root, part); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                return tap(view);
            }
        }
        return false;
    }

    /** Clicks the view and lets a second pass, after which the page's click guard takes taps again. */
    public static boolean tap(View view) {
        boolean clicked = view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return clicked;
    }

    /** Starts a backend stand-in on cart.json as change leaves it. */
    public static BackendStandIn backendWith(Consumer<JSONObject> change) throws IOException {
        JSONObject cart = JSON.parseObject(BackendStandIn.class.getResourceAsStream("cart.json"), JSONObject.class);
        change.accept(cart);
        BackendStandIn backend = new BackendStandIn(new ByteArrayInputStream(cart.toJSONString().getBytes(StandardCharsets.UTF_8)));
        backend.start();
        return backend;
    }
}
