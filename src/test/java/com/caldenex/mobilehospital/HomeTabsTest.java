/*
 * Drives the app from its splash screen through the three tabs of MainActivity. It covers the
 * paged and filtered doctor list, the timed refresh of online states, login prompts on signed-out
 * tabs, the me tab, and the dialog that follows a rejected token. launch, tab, rows and doctorList
 * are static so that ConsultationsTabTest can reuse them. Server replies arrive asynchronously, so
 * every step that changes the screen is followed by Replies.waitFor or by idling the main looper.
 */
package com.caldenex.mobilehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;
import com.caldenex.mobilehospital.model.CommonStringEntry;
import com.caldenex.mobilehospital.model.DocListEntity;
import com.caldenex.mobilehospital.request.HospitalApi;
import com.caldenex.mobilehospital.utils.ObjectCache;
import com.caldenex.mobilehospital.view.ConditionsChoiceListView;
import com.caldenex.mobilehospital.view.MyLoadMoreListView;
import com.caldenex.oauth.ViewIds;
import com.caldenex.oauth.activities.BasicUserInfoActivity;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.activities.SettingsActivity;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.util.DialogUtils;
import com.caldenex.oauth.widget.InputWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import stubserver.HospitalServer;

public class HomeTabsTest extends ServerTest {



    /** The launcher's splash runs out, and the main screen that it opens. */
    static MainActivity launch() {
        // setup() takes the splash through create, start and resume. Its timer fires only when the
        // main looper is advanced 3 seconds, after which the splash must have finished and started
        // the screen that Screens.follow returns.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        MainActivity main = Screens.follow(splash);
        // The first page of doctors loads asynchronously, so launch returns only once the list has
        // rows.
        Replies.waitFor(() -> rows(main) > 0);
        return main;
    }

    static ListView doctorList(Activity main) {
        return (ListView) main.findViewById(R.id.mainLV);
    }

    static int rows(Activity main) {
        ListView list = doctorList(main);
        // Before the first reply the list has no adapter and counts as 0. After it, footer views
        // are counted by the adapter and subtracted.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static DocListEntity.DataEntity row(Activity main, int position) {
        return (DocListEntity.DataEntity) doctorList(main).getAdapter().getItem(position);
    }

    static View tab(Activity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(index);
    }

    /** Picks an entry of one of the two filter tabs, as the user taps it. */
    static void pick(Activity main, int tab, int list, int position) {
        main.findViewById(tab).performClick();
        ListView choices = (ListView) main.findViewById(list);
        // The click on the tab opens its choice list first. The item click then passes no row view
        // and uses the position as both position and id.
        choices.performItemClick(null, position, position);
    }

    static void scrollToEnd(Activity main) {
        MyLoadMoreListView list = (MyLoadMoreListView) doctorList(main);
        int total = list.getAdapter().getCount();
        // Reports every item as visible and then an idle scroll state, which is what makes the
        // list ask for the next page.
        list.onScroll(list, 0, total, total);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void appStartsOnTheHomeTabWithAllDoctorsPagedToTheLastPage() {
        MainActivity main = launch();
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildCount());
        assertTrue(tab(main, 0).isSelected());
        assertEquals(10, rows(main));
        // the score of doctor 101 in hospital-data.json
        assertEquals(4.5f, ((RatingBar) doctorList(main).getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0);
        scrollToEnd(main);
        // Page 1 gave 10 doctors and page 2 adds 2, so the first scroll ends at 12. The second
        // scroll finds no more pages: the progress view hides and the count stays 12.
        Replies.waitFor(() -> rows(main) == 12);
        scrollToEnd(main);
        Replies.waitFor(() -> !main.findViewById(R.id.pro).isShown());
        assertEquals(12, rows(main));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void departmentAndHospitalFiltersAndTheNoDoctorView() {
        MainActivity main = launch();
        // The department choices come from their own reply, so the test waits for all 5 before
        // picking index 2.
        Replies.waitFor(() -> ((ListView) main.findViewById(R.id.firstLeftLV)).getCount() == 5);
        pick(main, R.id.leftTabTvLayout, R.id.firstLeftLV, 2);
        Replies.waitFor(() -> rows(main) == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("外科", row(main, i).getKs());
        }
        assertEquals("外科", ((TextView) main.findViewById(R.id.leftTabTV)).getText().toString());
        pick(main, R.id.rightTabTvLayout, R.id.secondLeftLV, 2);
        Replies.waitFor(() -> rows(main) == 1);
        assertEquals("赵磊", row(main, 0).getYsxm());
        pick(main, R.id.rightTabTvLayout, R.id.secondLeftLV, 3);
        // Hospital index 3 combined with the department already chosen matches no doctor, so the
        // failed view shows with its text.
        Replies.waitFor(() -> main.findViewById(R.id.load_failed_view).isShown());
        assertEquals("没有找到医生", ((TextView) main.findViewById(R.id.load_failed_text)).getText().toString());

        // a reply that brought no departments: the hospital alone filters
        MainActivity noDepartments = launch();
        ((ConditionsChoiceListView) noDepartments.findViewById(R.id.mainView)).setData(new LinkedHashMap<>(),
                (LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>) ObjectCache.get("hospitalKey"));
        // With an empty department map, only the hospital map cached under hospitalKey remains.
        // The same index 3 pick alone then gives 2 doctors.
        pick(noDepartments, R.id.rightTabTvLayout, R.id.secondLeftLV, 3);
        Replies.waitFor(() -> rows(noDepartments) == 2);

        // With no active network, the pick is refused with a toast instead of a request.
        shadowOf(main.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        pick(main, R.id.leftTabTvLayout, R.id.firstLeftLV, 0);
        assertEquals("网络不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineStatesAreRefreshedEvery5sOnlyWhileTheTabShows() {
        MainActivity main = launch();
        TextView waiting = (TextView) doctorList(main).getChildAt(0).findViewById(R.id.waiting_count);
        Replies joined = new Replies();
        // Joining order 5001's queue on the server raises doctor 101's queue to 1, and the list
        // shows it only after its 5-second refresh.
        HospitalApi.enqueueUser(5001, 9001, 0, 1, joined, null);
        joined.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Replies.waitFor(() -> row(main, 0).getQueue_num() == 1);

        // Pausing the main screen stops the refresh. After the user leaves the queue and 10
        // seconds pass, row 0 still holds 1.
        Screens.last.pause();
        Replies left = new Replies();
        HospitalApi.enqueueUser(5001, 9001, 1, 2, left, null);
        left.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Replies.waitFor(() -> true);
        assertEquals(1, row(main, 0).getQueue_num());
        assertTrue(waiting.getText().toString().contains("人排队"));
    }

    @Test
    public void signedOutTabsAskForLoginAndALoginBringsHomeBack() {
        MainActivity main = launch();
        ActivityController<? extends Activity> home = Screens.last;
        // Tab 1 needs a signed-in user, so the click starts the login screen and tab 0 stays
        // selected.
        tab(main, 1).performClick();
        assertTrue(tab(main, 0).isSelected());
        // the login screen covers the main screen, which Android stops and whose state it saves
        home.pause().stop().saveInstanceState(new Bundle());
        LoginActivity login = Screens.follow(main);
        TestAccounts.register("13800000401", "abc123");
        ((InputWidget) login.findViewById(ViewIds.user_inputWidget)).setContent("13800000401");
        ((InputWidget) login.findViewById(ViewIds.password_inputWidget)).setContent("abc123");
        login.findViewById(ViewIds.login_btn).performClick();
        Replies.waitFor(login::isFinishing);
        // Restarting and resuming the covered main screen after the login finishes brings it back
        // on the home tab with the user signed in.
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main, 0).isSelected());
        assertTrue(UserSession.getInstance().isLoggedIn());
        tab(main, 2).performClick();
        assertTrue(tab(main, 2).isSelected());
        // A login broadcast with login_tag 1, sent while tab 2 shows, switches the main screen
        // back to tab 0.
        main.sendBroadcast(new Intent("com.caldenex.oauth.receiver.LoginReceiver").putExtra("login_tag", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main, 0).isSelected());
    }

    @Test
    public void doctorRowsOpenDetailsAndAskSignedOutUsersToLogIn() {
        MainActivity main = launch();
        View first = doctorList(main).getChildAt(0);
        first.findViewById(R.id.consultLayout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestAccounts.signIn("13800000402", "abc123");
        first.findViewById(R.id.consultLayout).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra("TARGET_URL").startsWith("https://clinic.example/instant-diag-101.htm?userid="));
        // Clicking the row itself, rather than its consult part, opens doctor details for the
        // row's doctor.
        doctorList(main).performItemClick(first, 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra("doctorId", 0));
    }

    @Test
    public void meTabShowsTheUserAndOpensProfileAndSettings() {
        TestAccounts.signIn("13800000403", "abc123");
        MainActivity main = launch();
        tab(main, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) main.findViewById(R.id.mine_phone)).getText().toString().startsWith("会员"));
        main.findViewById(R.id.ll_my_user).performClick();
        assertEquals(BasicUserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.my_ask_video).performClick();
        assertEquals(AskMyVidioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewGroup title = (ViewGroup) main.findViewById(R.id.title_bar);
        // The settings entry is reached as the fourth child of the title bar.
        title.getChildAt(3).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReplyThatSignsTheUserOutShowsOneDialogThenOpensLogin() {
        TestAccounts.signIn("13800000404", "abc123");
        MainActivity main = launch();
        // The server rejects the stale token, and a single dialog appears after the failed reply.
        // Pressing its button clears the flag, ends the session and opens login with the TOKEN
        // extra.
        UserSession.getInstance().setToken("stale");
        tab(main, 1).performClick();
        Replies.waitFor(() -> DialogUtils.singleDialogShowing);
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertEquals("网络异常，请重新登录。", ((TextView) relogin.findViewById(ViewIds.single_button_Message)).getText().toString());
        relogin.findViewById(ViewIds.single_button_Sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(DialogUtils.singleDialogShowing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("TOKEN", login.getStringExtra("navigator_activity_booking"));
    }
}
