/*
 * Drives the fill-order page's invoice dialog under Robolectric through the shared page helpers.
 * openInvoice opens the page once per test and keeps it in activity. It then taps the invoice
 * floor and returns the latest dialog's root view. Tests tap labels found with withText and type
 * into fields found with shown. After confirming they read the page's texts, the latest toast, or
 * whether the dialog is still shown. Saved values are checked by opening the dialog again on the
 * same page. company switches the title to 单位 and types a name and tax id, and last picks the
 * final shown copy of a repeated field.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.clickText;
import static com.jd.lib.settlement.FillOrderPage.idle;
import static com.jd.lib.settlement.FillOrderPage.pickRegions;
import static com.jd.lib.settlement.FillOrderPage.shown;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The invoice floor opens the invoice dialog with the options the backend gives
 * (invoiceGeneral); the chosen type, title, tax id, content, delivery way and recipient are saved
 * (result 4, the order request with the invoice) and the reloaded floor shows them. A company's
 * tax id is checked by the backend (ruleCheck) and an empty required field is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class InvoiceDialogFragmentTest extends PageTest {

    /**
     * Null until openInvoice opens the default page. A test can set it first to open the page with
     * other extras, as the gift-order test does.
     */
    private NewFillOrderActivity activity;

    @Test
    public void aCompanyInvoiceWithItsContentIsSavedAndTheFloorShowsIt() throws Exception {
        View dialog = openInvoice();
        withText(dialog, "普通发票").performClick();
        idle();
        // For 普通发票 both ways of sending, with the goods and separately, are offered.
        assertTrue(contains(texts(dialog), "随货寄送") && contains(texts(dialog), "单独寄送"));
        // a look at the separate way's recipient form, then back to sending with the goods
        withText(dialog, "单独寄送").performClick();
        idle();
        // The separate way's recipient form shows its name field once chosen.
        assertTrue(shown(dialog, R.id.invoice_put_consignee_name) != null);
        withText(dialog, "随货寄送").performClick();
        idle();
        company(dialog, "Example Trading Co., Ltd.", "91110105MA01ABCD2X");
        withText(dialog, "商品类别").performClick();
        withText(dialog, "确定").performClick();

        // The floor shortens the title: "Example Trad..." is the company name cut to its first 12
        // characters plus an ellipsis.
        List<String> page = waitForText(activity, "(商品类别-");
        assertTrue(page.toString(), contains(page, "普通发票") && contains(page, "随货寄送-") && contains(page, "Example Trad..."));
        assertTrue(!dialog.isShown());
    }

    @Test
    public void aVatInvoiceKeepsItsRecipientAndTheRegionPickedFromProvinceToTown() throws Exception {
        View dialog = openInvoice();
        withText(dialog, "增值税专用发票").performClick();
        idle();
        // The 增值税专用发票 fields come filled with a tax id, so no company is typed in this test.
        assertTrue(contains(texts(dialog), "91110105MA01ABCD2X"));
        ((EditText) shown(dialog, R.id.invoice_put_consignee_name)).setText("Wang Fang");
        ((EditText) shown(dialog, R.id.invoice_put_consignee_phone)).setText("13900000002");
        ((EditText) shown(dialog, R.id.invoice_put_consignee_detail_address)).setText("Wangjing SOHO T1, Floor 8");
        shown(dialog, R.id.consignee_region_layout).performClick();
        pickRegions("Beijing", "Chaoyang District", "Wangjing", "Wangjing Street");
        TextView regionText = shown(dialog, R.id.invoice_put_consignee__region_content);
        // The region label is filled after the picker closes, so the test waits for the last level
        // before comparing. The four names are joined with no separator.
        until(() -> regionText.getText().toString().endsWith("Wangjing Street"));
        assertEquals("BeijingChaoyang DistrictWangjingWangjing Street", regionText.getText().toString());
        withText(dialog, "确定").performClick();
        waitForText(activity, "增值税专用发票");

        // Reopening on the same page must show the saved recipient's name and address.
        View reopened = openInvoice();
        assertTrue(texts(reopened).toString(), contains(texts(reopened), "Wang Fang") && contains(texts(reopened), "Wangjing SOHO T1, Floor 8"));
        // confirmed unchanged, the saved recipient's phone passes
        withText(reopened, "确定").performClick();
        assertTrue(until(() -> !reopened.isShown()));
    }

    @Test
    public void aWrongTaxIdIsRefusedWithTheBackendsMessage() throws Exception {
        View dialog = openInvoice();
        company(dialog, "Example Trading Co., Ltd.", "12345");
        withText(dialog, "确定").performClick();
        String refusal = "The taxpayer ID is 15, 18 or 20 digits or capital letters; please check it.";
        assertTrue(until(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the dialog stays open, and the floor still shows its original "(商品明细-"
        // content.
        assertTrue(dialog.isShown());
        assertTrue(contains(texts(activity), "(商品明细-"));
    }

    @Test
    public void emptyRequiredFieldsAreRefusedAndTheFilledEInvoiceIsSaved() throws Exception {
        View dialog = openInvoice();
        // An empty name and tax id are refused with the app's own empty-input string, not a
        // backend message.
        company(dialog, "", "");
        withText(dialog, "确定").performClick();
        assertEquals(activity.getString(R.string.settlement_invoice_empty_input), ShadowToast.getTextOfLatestToast());

        // After switching to 个人, the cleared phone is refused with the mobile error string.
        withText(dialog, "个人").performClick();
        EditText phone = shown(dialog, R.id.invoice_put_consignee_phone);
        phone.setText("");
        withText(dialog, "确定").performClick();
        assertEquals(activity.getString(R.string.fill_order_address_mobile_error_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());

        phone.setText("13700000003");
        ((EditText) shown(dialog, R.id.invoice_put_consignee_mail)).setText("wang.fang@example.com");
        withText(dialog, "确定").performClick();
        // This wait does not assert; the reopened dialog then shows that the email was saved.
        until(() -> !dialog.isShown());
        View reopened = openInvoice();
        assertTrue(texts(reopened).toString(), contains(texts(reopened), "wang.fang@example.com"));
    }

    @Test
    public void aGiftOrdersInvoiceSentSeparatelyNeedsItsRecipientsRegionAndKeepsTheRecipient() throws Exception {
        // activity is set before openInvoice, so this test's page opens with giftBuy true and
        // openInvoice reuses it.
        activity = FillOrderPage.open(FillOrderPage.cartIntent().putExtra("giftBuy", true));
        View withGoods = openInvoice();
        withText(withGoods, "普通发票").performClick();
        idle();
        // The test taps the separate way and then back to with-goods before confirming, so the
        // saved way is the one tapped last.
        withText(withGoods, "发票单独寄送").performClick();
        idle();
        withText(withGoods, "发票随货寄送").performClick();
        withText(withGoods, "确定").performClick();
        assertTrue(until(() -> !withGoods.isShown()));
        waitForText(activity, "发票随货寄送");

        View dialog = openInvoice();
        withText(dialog, "发票单独寄送").performClick();
        idle();
        // the recipient of the gift's invoice is the last of the recipient forms
        ((EditText) last(dialog, R.id.invoice_put_consignee_name)).setText("Wang Fang");
        ((EditText) last(dialog, R.id.invoice_put_consignee_phone)).setText("13900000002");
        ((EditText) last(dialog, R.id.invoice_put_consignee_detail_address)).setText("Century Avenue 100, Floor 5");
        withText(dialog, "确定").performClick();
        // With name, phone and address filled but no region, confirming is refused with the region
        // error.
        assertEquals(activity.getString(R.string.fill_order_address_region_error_hint), ShadowToast.getTextOfLatestToast());

        last(dialog, R.id.consignee_region_layout).performClick();
        pickRegions("Shanghai", "Pudong New Area", "Lujiazui", "Lujiazui Street");
        idle();
        // Once the region is picked, the same confirm closes the dialog.
        withText(dialog, "确定").performClick();
        assertTrue(until(() -> !dialog.isShown()));
        // The floor is polled for the separate-sending label, since the page is filled again after
        // the dialog closes.
        assertTrue(until(() -> withText(activity.getWindow().getDecorView(), "发票单独寄送") != null));

        View reopened = openInvoice();
        // The way is tapped again so the gift recipient's form shows before its saved values are
        // read.
        withText(reopened, "发票单独寄送").performClick();
        idle();
        assertTrue(texts(reopened).toString(), contains(texts(reopened), "Wang Fang") && contains(texts(reopened), "Century Avenue 100, Floor 5"));
        // confirmed unchanged, the saved recipient's phone passes
        withText(reopened, "确定").performClick();
        assertTrue(until(() -> !reopened.isShown()));
        assertTrue(until(() -> withText(activity.getWindow().getDecorView(), "发票单独寄送") != null));
    }

    /** Opens the page (once) and the invoice dialog from its floor; returns the dialog's root. */
    private View openInvoice() throws Exception {
        // Opening only once keeps later calls on the page that holds the saved invoice.
        if (activity == null) {
            activity = FillOrderPage.open();
        }
        // The click result is asserted, so a missing invoice floor fails here.
        assertTrue(clickText(activity.getWindow().getDecorView(), "发票"));
        // The latest dialog is taken only after 商品类别 appears in the page's texts.
        waitForText(activity, "商品类别");
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The last shown view under root with the id, or null. */
    private static View last(View root, int id) {
        // A view counts only if it and all its ancestors are shown, and hidden groups are not
        // searched. A match found later in child order replaces an earlier one, so the result is
        // the last match in depth-first order. For example, with two recipient forms that both
        // hold invoice_put_consignee_name, it returns the second form's field.
        View found = root.isShown() && root.getId() == id ? root : null;
        for (int i = 0; root.isShown() && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View inner = last(((ViewGroup) root).getChildAt(i), id);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /**
     * idle() lets the company fields appear before they are typed into. Passing empty strings
     * clears them.
     */
    private static void company(View dialog, String name, String taxId) throws Exception {
        withText(dialog, "单位").performClick();
        idle();
        ((EditText) shown(dialog, R.id.invoice_title_company_name)).setText(name);
        ((EditText) shown(dialog, R.id.company_code)).setText(taxId);
    }
}
