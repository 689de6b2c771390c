/*
 * Exercises the message list, message detail and announcement screens for a user logged in by
 * setUp, who also has one trip message added on the server. The list then shows that message above
 * one titled 注册成功, so most checks expect two rows, newest first. Tests match row text and the
 * unread dot (me_msg_circle) against the server's read flags. They follow taps into detail screens
 * by opening the intent the list started, and make the session stale by posting a second login.
 */
package com.galvovex.hsdt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.core.me.view.GongGaoActivity;
import com.galvovex.hsdt.core.me.view.GongGaoDetailActivity;
import com.galvovex.hsdt.core.me.view.MeMsgOrderDetailActivity;
import com.galvovex.hsdt.core.me.view.MyMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.galvovex.hsdt.Screens.rowText;
import static com.galvovex.hsdt.Screens.rows;
import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages (list, mark read, detail) and announcements (list, detail), each started from its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1360000");
        logIn(mobile);
        // Together with the 注册成功 message this gives two rows; being newest, this one sits at row 0
        // and at index 0 of server.messages.
        server.addMessage(mobile, "出行消息", "进站提醒", "您已于中心广场站进站。");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    // ---- jobs ----

    @Test
    public void messageListShowsTheServersMessagesAndMarkAllReadIsStored() {
        MyMsgActivity list = open(MyMsgActivity.class, null);
        RecyclerView rv = rows(list);
        // Two bound rows means the server's reply has arrived and been laid out.
        Ui.waitFor(() -> rv.getChildCount() == 2);
        assertEquals("进站提醒", rowText(rv, 0, R.id.me_msg_set));
        assertEquals("注册成功", rowText(rv, 1, R.id.me_msg_set));
        // An unread row shows its dot VISIBLE; once read it turns INVISIBLE, not GONE, which the
        // later waits expect.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.me_msg_circle).getVisibility());

        tap(list.findViewById(R.id.tx_order)); // 已读全部
        Ui.waitFor(() -> "已标记为已读".equals(ShadowToast.getTextOfLatestToast()));
        // Every message the server holds must now be read; the subtype is the failure message, so
        // a failing assert names the message.
        for (StandInServer.MessageView m : server.messages(mobile)) {
            assertTrue(m.noticeSubType, m.read);
        }
        // The list reloads after marking, so the wait covers both the row count and the dot.
        Ui.waitFor(() -> rv.getChildCount() == 2
                && rv.getChildAt(0).findViewById(R.id.me_msg_circle).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() {
        MyMsgActivity list = open(MyMsgActivity.class, null);
        RecyclerView rv = rows(list);
        Ui.waitFor(() -> rv.getChildCount() == 2);
        // Row 0 starts the detail screen, which is then built from the recorded intent rather than
        // launched by itself.
        tap(rv.getChildAt(0));

        MeMsgOrderDetailActivity detail = open(MeMsgOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("进站提醒", text(detail, R.id.me_msg_set));
        assertEquals("您已于中心广场站进站。", text(detail, R.id.me_msg_context));
        assertEquals("如有问题，请联系客服：0000-1000001", text(detail, R.id.me_msg_type_tel));
        // Only the opened message turns read on the server; the second one stays unread.
        Ui.waitFor(() -> server.messages(mobile).get(0).read);
        assertFalse(server.messages(mobile).get(1).read);
        // the list hears the detail screen and hides that row's dot
        Ui.waitFor(() -> rv.getChildAt(0).findViewById(R.id.me_msg_circle).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void announcementListAndDetail() {
        GongGaoActivity list = open(GongGaoActivity.class, null);
        RecyclerView rv = rows(list);
        // Three announcements, newest first: row 0 is dated 06-05 and row 1, opened below, 06-01.
        Ui.waitFor(() -> rv.getChildCount() == 3);
        assertEquals("关于端午节期间延长运营时间的公告", rowText(rv, 0, R.id.me_msg_set));
        assertEquals("2024-06-05 09:00", rowText(rv, 0, R.id.me_msg_time));
        tap(rv.getChildAt(1));

        GongGaoDetailActivity detail = open(GongGaoDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("乘车码服务升级公告", text(detail, R.id.me_msg_set));
        assertTrue(text(detail, R.id.me_msg_context).startsWith("6月3日凌晨0:00至2:00乘车码服务系统升级"));
        assertEquals("2024-06-01 18:30", text(detail, R.id.me_msg_time));
    }

    // ---- rules ----

    @Test
    public void aStaleSessionGetsNoMessages() {
        // The second login leaves the session the app holds stale, so the list request fails with
        // the expired-login toast.
        post("AppExternal/user/login", loginBody(mobile));
        MyMsgActivity list = open(MyMsgActivity.class, null);

        Ui.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load leaves the adapter empty and marks nothing read.
        assertEquals(0, rows(list).getAdapter().getItemCount());
        assertFalse(server.messages(mobile).get(0).read);
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        // Ten more messages make twelve, so the first page holds ten rows and the two oldest fall
        // on page two.
        for (int i = 1; i <= 10; i++) {
            server.addMessage(mobile, "出行消息", "出站提醒" + i, "您已出站。");
        }
        MyMsgActivity list = open(MyMsgActivity.class, null);
        RecyclerView rv = rows(list);
        Ui.waitFor(() -> rv.getAdapter().getItemCount() == 10);

        post("AppExternal/user/login", loginBody(mobile)); // the session goes stale: the next page fails
        // Binding the tenth row asks for the next page while the session is stale.
        rv.scrollToPosition(9);
        Ui.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The session is restored before the same page is asked for again.
        logInAgain(mobile);
        rv.setItemViewCacheSize(0); // rows scrolled back into view are bound again
        rv.scrollToPosition(0);
        // The short idle lets the scroll to the top be laid out before scrolling back down.
        Ui.idle(100);
        rv.scrollToPosition(9); // the last row is bound again: the same page is asked for

        // The retried page adds the two oldest rows, giving twelve.
        Ui.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        Ui.waitFor(() -> Ui.find(rv, "注册成功") != null); // the two oldest, on the second page
        assertNotNull(Ui.find(rv, "进站提醒"));
    }

    @Test
    public void markAllReadWithNothingUnreadSendsNothing() {
        MyMsgActivity list = open(MyMsgActivity.class, null);
        RecyclerView rv = rows(list);
        Ui.waitFor(() -> rv.getChildCount() == 2);
        tap(list.findViewById(R.id.tx_order));
        Ui.waitFor(() -> "已标记为已读".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor(() -> rv.getChildAt(0).findViewById(R.id.me_msg_circle).getVisibility() == View.INVISIBLE);

        server.addMessage(mobile, "出行消息", "出站提醒", "您已于火车站出站。"); // arrives after the list was read
        tap(list.findViewById(R.id.tx_order));
        // The newly added message was never loaded into the list, so the app finds nothing unread
        // and shows the no-unread toast; the server's copy of that message stays unread.
        Ui.waitFor(() -> "没有未读消息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.messages(mobile).get(0).read);
    }
}
