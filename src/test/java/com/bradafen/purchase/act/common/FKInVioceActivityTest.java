package com.bradafen.purchase.act.common;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.act.buyentity.EnterprisePopup;
import com.bradafen.purchase.act.buyentity.FKPaySelectActivity;
import com.bradafen.purchase.act.buyentity.InvoiceHistoryPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Invoice details: an electronic invoice to a company looked up by name, then its title in the history. */
@RunWith(RobolectricTestRunner.class)
public class FKInVioceActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    private static FKInVioceActivity openInvoice(FKPaySelectActivity pay, Intent[] started) {
        int mark = com.android.yufupay.AppTestSupport.server().received.size();
        pay.findViewById(R.id.invoice_RL).performClick();
        started[0] = next(pay);
        FKInVioceActivity invoice = open(FKInVioceActivity.class, started[0]);
        waitFor("the saved invoice and its history", () -> PurchaseTestSupport.askedSince(mark, "QueryInvoiceHisytory.Req") != null
                && !Boolean.TRUE.equals(ReflectionHelpers.getField(invoice, "programmaticInput")));
        return invoice;
    }

    @Test
    public void companyInvoiceIsSavedWithItsTaxNumberAndItsTitleKeptInTheHistory() {
        FKPaySelectActivity pay = PurchaseTestSupport.paySelect("13800012005");
        String userId = server.store.byMobile("13800012005").userId;
        Intent[] started = new Intent[1];
        FKInVioceActivity invoice = openInvoice(pay, started);
        ((GridView) invoice.findViewById(R.id.select_invoice_grid)).performItemClick(null, 2, 2);
        invoice.findViewById(R.id.invoice_type_radio_company).performClick();
        ((EditText) invoice.findViewById(R.id.invoice_person_content_tv)).setText("北京福卡商贸");
        EnterprisePopup found = ReflectionHelpers.getField(invoice, "enterpriseDialog");
        waitFor("the enterprises found", () -> found.getAdapter().getCount() == 1);
        found.getListView().performItemClick(null, 1, 1);
        EditText tax = (EditText) invoice.findViewById(R.id.invoice_duty_et);
        waitFor("the tax number", () -> "91110105MA01FK0001".equals(tax.getText().toString()));
        ((EditText) invoice.findViewById(R.id.invoice_email_et)).setText("finance@fuka.example");
        invoice.findViewById(R.id.write_fapiao_btn).performClick();
        waitFor("the invoice saved", invoice::isFinishing);
        PurchaseTestSupport.returnResult(invoice, started[0], pay);
        assertEquals("电子发票", ((TextView) pay.findViewById(R.id.invoice_TV)).getText().toString());
        Map<String, Object> saved = server.module(PurchaseModule.class).invoices.get(userId);
        assertEquals("北京福卡商贸有限公司", saved.get("invoiceTitle"));
        assertEquals("finance@fuka.example", saved.get("invoiceEmail"));
        List<Map<String, Object>> titles = server.module(PurchaseModule.class).invoiceTitles.get(userId);
        assertEquals("91110105MA01FK0001", titles.get(0).get("taxnumber"));

        // the next time the saved title shows, and the history offers it to delete
        FKInVioceActivity again = openInvoice(pay, started);
        assertEquals("北京福卡商贸有限公司", ((EditText) again.findViewById(R.id.invoice_person_content_tv)).getText().toString());
        InvoiceHistoryPopup history = ReflectionHelpers.getField(again, "invoiceHistoryDialog");
        waitFor("the history", () -> history.getHistoryItems() != null);
        GridView grid = (GridView) history.popupWindow.getContentView().findViewById(R.id.home_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.invoice_title_imgv).performClick();
        waitFor("the title deleted", titles::isEmpty);
    }

    @Test
    public void taxNumberAndEmailAreChecked() {
        FKPaySelectActivity pay = PurchaseTestSupport.paySelect("13800012014");
        FKInVioceActivity invoice = openInvoice(pay, new Intent[1]);
        ((GridView) invoice.findViewById(R.id.select_invoice_grid)).performItemClick(null, 2, 2);
        invoice.findViewById(R.id.invoice_type_radio_company).performClick();
        ((EditText) invoice.findViewById(R.id.invoice_person_content_tv)).setText("某某");
        invoice.findViewById(R.id.write_fapiao_btn).performClick();
        assertEquals("请输入电子邮箱地址", PurchaseTestSupport.lastToast());
        ((EditText) invoice.findViewById(R.id.invoice_email_et)).setText("finance@");
        invoice.findViewById(R.id.write_fapiao_btn).performClick();
        assertEquals("请输入正确的电子邮箱地址", PurchaseTestSupport.lastToast());
        ((EditText) invoice.findViewById(R.id.invoice_email_et)).setText("finance@fuka.example");
        invoice.findViewById(R.id.write_fapiao_btn).performClick();
        assertEquals("请输入纳税人识别号", PurchaseTestSupport.lastToast());

        // the service refuses a number of the wrong form: the app shows its error screen
        ((EditText) invoice.findViewById(R.id.invoice_duty_et)).setText("12345");
        invoice.findViewById(R.id.write_fapiao_btn).performClick();
        Intent error = next(invoice);
        assertEquals(com.bradafen.baselib.base.FCErrorDialogActivity.class.getName(), error.getComponent().getClassName());
        assertEquals("纳税人识别号格式不正确", com.bradafen.baselib.util.AppConfig.errorMessage);
        assertEquals("", server.module(PurchaseModule.class).invoices.get(server.store.byMobile("13800012014").userId).get("invoiceNumber"));
    }
}
