/*
 * Exercises three older invoice editors under Robolectric, each started with the extras hostIntent
 * builds. The two activities are built directly, and their finish and result are read through
 * their shadows. The dialog-hosted fragment is shown over an opened fill-order page through
 * ConfigurableDialogFragment, with the same extras as its arguments. Each test first waits for the
 * recipient's email to appear, then taps an invoice type, fills any required fields and confirms.
 * assertInvoiceReturned then checks the returned order for the expected type id and name.
 */
package com.jd.lib.settlement.receipt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.idle;
import static com.jd.lib.settlement.FillOrderPage.pickRegions;
import static com.jd.lib.settlement.FillOrderPage.shown;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.until;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static com.jd.lib.settlement.FillOrderPage.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jd.lib.settlement.FillOrderPage;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.base.dialog.DialogConfig;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderInvoice;
import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.jd.lib.settlement.receipt.fragment.InvoiceInfoEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older invoice editors, started by the host with the order, the cart and the invoice
 * params: each loads the invoice options from the backend (invoiceGeneral) and returns the order
 * with the chosen invoice as result 4 (a normal invoice sent on its own with its way and the
 * recipient's region); the dialog-hosted editor checks a company's tax id with the backend
 * (ruleCheck) before it returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OlderInvoiceEditorsTest extends PageTest {

    @Test
    public void theSingleScreenEditorReturnsTheOrderWithTheChosenInvoice() throws Exception {
        Activity editor = Robolectric.buildActivity(ReceiptInfoEditNewActivity.class, hostIntent(ReceiptInfoEditNewActivity.class)).setup().get();
        // The email is not among the host's extras, so its appearance shows the editor has loaded
        // its data before any type is tapped.
        waitForText(editor, "li.ming@example.com");
        withText(editor.getWindow().getDecorView(), "普通发票").performClick();
        // idle() lets the type change settle before the confirm button is looked up.
        idle();
        withText(editor.getWindow().getDecorView(), "确定").performClick();

        // Type 1 under the tapped name is expected, so the host's type 3 must have been replaced.
        assertInvoiceReturned(editor, 1, "普通发票");
    }

    @Test
    public void theEditorWithTypeFragmentsShowsEachTypeAndReturnsTheChosenOne() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle later.
        ActivityController<InvoiceInfoEditActivity> controller = Robolectric.buildActivity(InvoiceInfoEditActivity.class, hostIntent(InvoiceInfoEditActivity.class)).setup();
        Activity editor = controller.get();
        waitForText(editor, "li.ming@example.com");
        View root = editor.getWindow().getDecorView();
        EditText email = shown(root, R.id.receive_information_email_edit);
        email.setText("new@example.com");
        // Cycling through pause, stop, restart and resume checks that the typed email survives
        // going to the background. The same EditText is read afterwards, so the activity is not
        // recreated here.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("new@example.com", email.getText().toString());
        withText(root, "增值税专用发票").performClick();
        // waitForText returns the texts it found, so the bank name and the tax id are checked from
        // one snapshot of the 增值税专用发票 fields.
        assertTrue(contains(waitForText(editor, "Bank of Beijing"), "91110105MA01ABCD2X"));
        withText(root, "普通发票").performClick();
        idle();
        // Going back to 普通发票 must show its way of sending and drop the other type's bank details.
        assertTrue(contains(texts(editor), "随货寄送") && !contains(texts(editor), "Bank of Beijing"));
        sendSeparately(root);
        tap(shown(root, R.id.invoice_put_consignee__region_content));
        pickRegions("Beijing", "Chaoyang District", "Wangjing", "Wangjing Street");
        EditText address = shown(root, R.id.invoice_put_consignee_detail_address);
        // An address of only spaces counts as empty. Confirming shows the detail-address toast and
        // the editor stays open.
        address.setText("   ");
        withText(root, "确定").performClick();
        assertEquals(editor.getString(R.string.settlement_invoice_put_type_detail_address), ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        address.setText("Wangjing SOHO T1, Floor 8");
        withText(root, "确定").performClick();

        // Besides type and name, the returned order must carry the 单独寄送 way set by sendSeparately.
        // It must also carry the town of the last region picked.
        NewCurrentOrder order = assertInvoiceReturned(editor, 1, "普通发票");
        assertEquals("单独寄送", order.getNewCurrentOrderInvoice().invoicePutTypeContents);
        // The recipient is read by reflection from giftInvoiceConsigneeMap. 52001 is the town id
        // expected for the fourth region level picked.
        GiftInvoiceConsigneeMap recipient = ReflectionHelpers.getField(order, "giftInvoiceConsigneeMap");
        assertEquals(52001, recipient.consigneeTownId);
    }

    @Test
    public void theDialogEditorChecksTheTaxIdWithTheBackendBeforeItCloses() throws Exception {
        // The dialog editor needs a host page, so the fill-order page is opened first and the
        // dialog is shown over it.
        NewFillOrderActivity page = FillOrderPage.open();
        Bundle arguments = new Bundle();
        arguments.putAll(hostIntent(InvoiceInfoEditFragment.class).getExtras());
        // The order is taken from the arguments so its invoice can be checked after the dialog
        // closes.
        NewCurrentOrder order = (NewCurrentOrder) arguments.getSerializable("ExtraNewCurrentOrder");
        new ConfigurableDialogFragment.Builder(page.getSupportFragmentManager()).setHeightMode(DialogConfig.HEIGHT_MODE_HALF)
                .setContentClass(InvoiceInfoEditFragment.class).setArguments(arguments).setTag("invoice_info").build().showDialog();
        waitForText(page, "li.ming@example.com");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "普通发票").performClick();
        idle();
        withText(dialog, "单位").performClick();
        idle();
        ((EditText) shown(dialog, R.id.company_name)).setText("Example Trading Co., Ltd.");
        EditText taxId = shown(dialog, R.id.company_code);
        taxId.setText("12345");
        withText(dialog, "确定").performClick();
        String refusal = "The taxpayer ID is 15, 18 or 20 digits or capital letters; please check it.";
        // The refusal is the backend's text, shown as a toast once ruleCheck answers, so it is
        // polled for. The dialog must stay shown afterwards.
        assertTrue(until(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShown());

        taxId.setText("91110105MA01ABCD2X");
        sendSeparately(dialog);
        withText(dialog, "确定").performClick();
        assertTrue(until(() -> !dialog.isShown()));
        // With 单独寄送 chosen and a valid tax id, the order's invoice ends with put type 2.
        assertEquals(2, (int) order.getNewCurrentOrderInvoice().invoicePutType);
    }

    /** Chooses to send the invoice on its own, to the recipient filled in. */
    private static void sendSeparately(View root) throws Exception {
        // idle() lets the recipient form appear before its fields are looked up with shown().
        withText(root, "单独寄送").performClick();
        idle();
        ((EditText) shown(root, R.id.invoice_put_consignee_name)).setText("Wang Fang");
        ((EditText) shown(root, R.id.invoice_put_consignee_phone)).setText("13900000002");
        ((EditText) shown(root, R.id.invoice_put_consignee_detail_address)).setText("Wangjing SOHO T1, Floor 8");
    }

    /** What the host sends: the order (its invoice as the page had it), the cart and the invoice params. */
    private static Intent hostIntent(Class<?> editor) {
        // The invoice starts as type 3 with put type 0, so each test can tell the editor's choice
        // apart from what the host sent.
        NewCurrentOrder order = new NewCurrentOrder();
        NewCurrentOrderInvoice invoice = new NewCurrentOrderInvoice();
        invoice.IdInvoiceType = 3;
        invoice.InvoiceTypeName = "电子发票";
        invoice.invoicePutType = 0;
        invoice.invoicePutTypeContents = "邮箱";
        order.setNewCurrentOrderInvoice(invoice);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor);
        // The cart's extras are added first. The order and params are put after them, so these two
        // keys replace any same keys from the cart.
        intent.putExtras(FillOrderPage.cartIntent());
        intent.putExtra("ExtraNewCurrentOrder", order);
        intent.putExtra("invoiceInfoParams", new InvoiceInfoParams());
        return intent;
    }

    private static NewCurrentOrder assertInvoiceReturned(Activity editor, int type, String name) throws Exception {
        // until polls isFinishing, so an editor that finishes only after a backend answer is still
        // caught.
        until(editor::isFinishing);
        assertEquals(4, shadowOf(editor).getResultCode());
        // The order comes back under the same key, "ExtraNewCurrentOrder", that hostIntent sent it
        // under.
        NewCurrentOrder order = (NewCurrentOrder) shadowOf(editor).getResultIntent().getSerializableExtra("ExtraNewCurrentOrder");
        assertEquals(type, order.getNewCurrentOrderInvoice().IdInvoiceType);
        assertEquals(name, order.getNewCurrentOrderInvoice().InvoiceTypeName);
        return order;
    }
}
