package com.galvovex.hsdt;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvovex.hsdt.core.home.bean.HomeMainConentTabBean;
import com.galvovex.hsdt.core.home.view.HomeMainConentTabActivity;
import com.galvovex.hsdt.core.home.view.HomeMyCardActivity;
import com.galvovex.hsdt.core.home.view.HomeNoticeActivity;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.view.AboutActivity;
import com.galvovex.hsdt.core.me.view.GongGaoActivity;
import com.galvovex.hsdt.core.me.view.KaiPiaoActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityBjNew;
import com.galvovex.hsdt.core.me.view.MyTrainInOutActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.galvovex.hsdt.Screens.rowText;
import static com.galvovex.hsdt.Screens.tapText;
import static com.galvovex.hsdt.Ui.text;
import static com.galvovex.hsdt.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banners, operations news, the news lists and their pages, the tiles and the tile editor. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobsTest {

    private MainActivity main;
    /**
     * Expected page addresses are built from this base rather than a fixed host, so they match
     * whichever address the server was started on.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestServer.start().baseUrl();
        main = Screens.main();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
        Screens.release(main);
    }

    // ---- jobs ----

    @Test
    public void bannersShowThePublishedAdsAndATapOpensItsPage() {
        Banner banner = main.findViewById(R.id.banner_home);
        // The banner is filled only after the ads arrive, so counting before it has an adapter
        // would read zero.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getAdapter() != null);
        assertEquals(3, banner.getRealCount()); // the seed's fourth ad ran out in 2024
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the
        // banner pages are the children of that view.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The test waits for the first page's image so that the tap lands on a page that is bound
        // and drawn.
        waitFor(() -> pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0).findViewById(R.id.img_bg)).getDrawable() != null);

        Ui.tap(pages.getChildAt(0));
        OpenWebActivity page = Screens.next(main, OpenWebActivity.class);
        assertEquals(base + "/pages/dynamic?type=0&n=5", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertEquals("乘车码多城互通", text(page, R.id.tv_common_title));
    }

    @Test
    public void operationsNewsShowOnTheHomeTabAndPageThroughTheirList() {
        RecyclerView home = main.findViewById(R.id.rv_home_yunying);
        // Ten rows is the size of one page of operations news.
        waitFor(() -> home.getAdapter().getItemCount() == 10);
        tapText(main, "2号线增开早高峰区间车");
        OpenWebActivity page = Screens.next(main, OpenWebActivity.class);
        assertEquals(base + "/pages/dynamic?type=0&n=1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());

        Ui.tap(main.findViewById(R.id.tx_home_yunying_more));
        HomeNoticeActivity list = Screens.next(main, HomeNoticeActivity.class);
        assertEquals("运营动态", text(list, R.id.tv_common_title));
        RecyclerView rv = Screens.rows(list);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        // Scrolling to row 9, the last of the first page, triggers the next request. The total of
        // 12 means the second page brought two more rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 12); // the second page, loaded at the end of the first
        rv.scrollToPosition(11);
        tapText(list, "一季度服务质量报告");
        page = Screens.next(list, OpenWebActivity.class);
        assertEquals(base + "/pages/dynamic?type=0&n=11", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void aNextPageOfNewsThatFailedIsAskedForAgain() {
        Ui.tap(main.findViewById(R.id.tx_home_yunying_more));
        HomeNoticeActivity list = Screens.next(main, HomeNoticeActivity.class);
        RecyclerView rv = Screens.rows(list);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Only the next request to this path fails, so the retry later in the test gets a normal
        // answer. The toast below shows the app reported the failure and did not append anything.
        TestServer.start().failNext("/manage/AppExternal/userApp/queryOperatOrPartDynamicList");
        rv.scrollToPosition(9);
        waitFor(() -> "服务器内部错误".equals(ShadowToast.getTextOfLatestToast()));
        // back up the list and down again: the last row is bound again and asks again
        rv.scrollToPosition(0);
        Ui.idle(100);
        rv.scrollToPosition(5);
        Ui.idle(100);
        rv.scrollToPosition(9);
        waitFor(() -> rv.getAdapter().getItemCount() == 12); // the second page, not the third
        rv.scrollToPosition(11);
        tapText(list, "一季度服务质量报告");
        OpenWebActivity page = Screens.next(list, OpenWebActivity.class);
        assertEquals(base + "/pages/dynamic?type=0&n=11", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void paymentOffersAndMetroNewsOpenFromTheirTiles() {
        tapText(main, "支付优惠");
        HomeNoticeActivity offers = Screens.next(main, HomeNoticeActivity.class);
        RecyclerView rv = Screens.rows(offers);
        // Three laid-out rows, plus the image of the third, mean the offers list is fully bound
        // before its last row is tapped.
        waitFor(() -> rv.getChildCount() == 3
                && ((ImageView) rv.getChildAt(2).findViewById(R.id.iv_notice_img)).getDrawable() != null);
        Ui.tap(rv.getChildAt(2));
        OpenWebActivity page = Screens.next(offers, OpenWebActivity.class);
        // Rows of the offers list open with type=2, where the operations news rows opened with
        // type=0.
        assertEquals(base + "/pages/dynamic?type=2&n=2", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());

        tapText(main, "更多");
        HomeMainConentTabActivity tiles = Screens.next(main, HomeMainConentTabActivity.class);
        tapText(tiles, "地铁要闻");
        HomeNoticeActivity news = Screens.next(tiles, HomeNoticeActivity.class);
        RecyclerView rows = Screens.rows(news);
        waitFor(() -> rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);
        assertEquals("地铁3号线一期工程进展顺利", rowText(rows, 0, R.id.view_notice_title));
        assertEquals("2024-06-20 10:00:00", rowText(rows, 0, R.id.view_notice_content));
    }

    @Test
    public void everyTileReachesTheScreenItNames() {
        // A fresh number keeps this user's state apart from other tests. The tiles below are
        // checked only after the second login reports the user as verified.
        String mobile = Ui.newMobile("1370000");
        Ui.logIn(mobile);
        Ui.verifyOnServer("王五");
        // log in again: the login now says the user is verified
        Ui.logInAgain(mobile);

        tapText(main, "支付方式");
        // A null url makes assertStarted check only which screen was started.
        assertStarted(main, HomeMyCardActivity.class, null);
        tapText(main, "公交换乘");
        assertStarted(main, OpenWebActivity.class, "https://www.metro-service.example/hsdtwap/bmfw_gjhc");
        tapText(main, "更多");
        HomeMainConentTabActivity editor = Screens.next(main, HomeMainConentTabActivity.class);
        // Each entry holds a tile title, the screen that tile should start and the expected url
        // extra, or null to skip that check. The coupons address includes the logged-in user's id,
        // read when the test runs.
        Object[][] tiles = {
                {"乘客须知", OpenWebActivity.class, "https://www.metro-service.example/hsdtwap/bmfw_pwxx?menuid=%27149065%27"},
                {"失物招领", OpenWebActivity.class, "https://www.metro-service.example/hsdtwap/bmfw_swzl"},
                {"联系我们", AboutActivity.class, null},
                {"公告", GongGaoActivity.class, null},
                {"乘车订单", MyOrderTrainActivityBjNew.class, null},
                {"未完成订单", MyTrainInOutActivity.class, null},
                {"购票订单", MyOrderTrainActivity.class, null},
                {"开具发票", KaiPiaoActivity.class, null},
                {"我的卡券", OpenWebActivity.class, "http://coupons.metro-service.example:9006/?user_id=" + UserUtils.getUserId()}};
        for (Object[] tile : tiles) {
            // tapText can only find tiles that the grid has laid out, so the grid is scrolled to
            // its second row before this tile is tapped.
            if (tile[0].equals("购票订单")) {
                ((RecyclerView) editor.findViewById(R.id.rv_content_ccfw)).scrollToPosition(6); // the grid's second row
            }
            tapText(editor, (String) tile[0]);
            // getNextStartedActivity removes the intent it returns. Checking right after each tap
            // therefore ties every started screen to its own tile, and a tile that starts nothing
            // fails at that tile.
            assertStarted(editor, (Class<?>) tile[1], (String) tile[2]);
        }
    }

    @Test
    public void paymentMethodsInShijiazhuangAskToOpenItsRideCodeService() {
        String mobile = Ui.newMobile("1370000");
        Ui.logIn(mobile);
        Ui.verifyOnServer("赵六");
        Ui.logInAgain(mobile);
        Ui.click(main, R.id.tv_home_city);
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The city is chosen by its label's position in the picker's item list, so the test does
        // not depend on the order of the list.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("石家庄市"));

        tapText(main, "支付方式");
        waitFor(() -> Ui.dialogText("继续") != null);
        // Cancelling closes the prompt, so the wait at the end sees a dialog raised by the
        // editor's tile.
        Ui.tap(Ui.dialogText("取消"));
        tapText(main, "更多");
        HomeMainConentTabActivity tiles = Screens.next(main, HomeMainConentTabActivity.class);
        tapText(tiles, "支付方式");
        waitFor(() -> Ui.dialogText("继续") != null);
    }

    @Test
    public void editedTilesAreSavedAndShownOnTheHomeTab() {
        tapText(main, "更多");
        HomeMainConentTabActivity editor = Screens.next(main, HomeMainConentTabActivity.class);
        // The same button toggles between edit and done, and its text changes with the mode.
        Ui.click(editor, R.id.tv_common_down); // 编辑
        tapText(editor, "地铁要闻");
        tapText(editor, "我的卡券");
        Ui.click(editor, R.id.tv_common_down); // 完成
        assertEquals("编辑", text(editor, R.id.tv_common_down));

        RecyclerView grid = main.findViewById(R.id.rv_home_tab);
        // The four tiles already on the home tab, plus the two added in tap order, plus the
        // trailing 更多 tile, make 7.
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        String[] titles = {"咨询服务", "支付方式", "支付优惠", "公交换乘", "地铁要闻", "我的卡券", "更多"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((HomeMainConentTabBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(i)).getTitle());
        }
        tapText(main, "地铁要闻");
        HomeNoticeActivity news = Screens.next(main, HomeNoticeActivity.class);
        assertEquals("地铁要闻", text(news, R.id.tv_common_title));
    }

    /**
     * Reads the next intent started from the given screen, compares its component class name with
     * the expected screen, and checks the url extra only when one is given.
     */
    private static void assertStarted(android.app.Activity from, Class<?> screen, String url) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (url != null) {
            assertEquals(url, started.getStringExtra("url"));
        }
    }
}
