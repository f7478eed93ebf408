/*
 * Checks the consultations tab of the main screen: the signed-in user's order list, the action
 * each order row offers for its state, and the empty view for a user with no orders. openTab signs
 * in, launches the app through HomeTabsTest.launch and clicks the second tab. The list fills from
 * a server reply that arrives after the click, so each test waits with Replies.waitFor before it
 * reads the list.
 */
package com.caldenex.mobilehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.TestAccounts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConsultationsTabTest extends ServerTest {



    /**
     * Clicking tab 1 only posts the tab switch to the main looper, so the looper is idled before
     * the caller looks for R.id.lv_order.
     */
    private static MainActivity openTab(String phone) {
        TestAccounts.signIn(phone, "abc123");
        MainActivity main = HomeTabsTest.launch();
        HomeTabsTest.tab(main, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ListView orders(MainActivity main) {
        return (ListView) main.findViewById(R.id.lv_order);
    }

    /**
     * Asks the adapter for a new row view with no recycled view, so the row exists whichever rows
     * the ListView has laid out, and clicks reach that new view's listeners.
     */
    private static View orderRow(MainActivity main, int index) {
        ListView list = orders(main);
        return list.getAdapter().getView(index, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersOfTheSignedInUserWithTheActionOfEachState() {
        MainActivity main = openTab("13800000001");
        Replies.waitFor(() -> orders(main).getAdapter() != null);
        // Footer views count in the adapter's count, so they are subtracted to leave only the
        // orders; with one footer the adapter reports 5 for the 4 orders.
        assertEquals(4, orders(main).getAdapter().getCount() - orders(main).getFooterViewsCount());

        View consult = orderRow(main, 0);
        assertEquals("未咨询", text(consult, R.id.state));
        assertEquals("咨询", text(consult, R.id.action));
        consult.findViewById(R.id.action).performClick();
        Intent queue = shadowOf(main).getNextStartedActivity();
        assertEquals(QueueActivity.class.getName(), queue.getComponent().getClassName());
        assertEquals(101, queue.getIntExtra("doctorId", 0));
        assertEquals(5001, queue.getIntExtra("orderId", 0));

        View unpaid = orderRow(main, 1);
        assertEquals("未支付", text(unpaid, R.id.state));
        unpaid.findViewById(R.id.action).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("TARGET_URL")
                .startsWith("https://clinic.example/pay-5002.htm?userid="));

        View expired = orderRow(main, 2);
        // Row 2's action opens a dialog instead of a screen, and the dialog's right button starts
        // the dial intent checked below.
        expired.findViewById(R.id.action).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(text(call.getWindow().getDecorView(), R.id.dialog_message).startsWith("您的咨询时间已过期"));
        call.findViewById(R.id.dialog_right).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());

        // Row 3 has two click targets: the whole row opens the order's details page in the web
        // screen, and the doctor part opens doctor details for doctor 106. Each click gets its own
        // fresh row view.
        orderRow(main, 3).findViewById(R.id.ll_order).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("TARGET_URL")
                .startsWith("https://clinic.example/details-5004.htm"));
        orderRow(main, 3).findViewById(R.id.doctor_detail).performClick();
        assertEquals(106, shadowOf(main).getNextStartedActivity().getIntExtra("doctorId", 0));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyView() {
        MainActivity main = openTab("13800000409");
        Replies.waitFor(() -> main.findViewById(R.id.noData).isShown());
    }
}
