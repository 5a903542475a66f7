package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.more.MoreApplyActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Home behind the signature check, all apps and "my apps". */
@RunWith(RobolectricTestRunner.class)
public class FKNewMainActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private static GridView homeTiles(FKNewMainActivity main) {
        waitFor("the home tiles", () -> {
            GridView grid = (GridView) main.findViewById(R.id.home_apply_grid);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 1;
        });
        return (GridView) main.findViewById(R.id.home_apply_grid);
    }

    private static String tileName(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.applyName)).getText().toString();
    }

    private long splashRequests() {
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.type.equals("LooppicList.Req") && r.body.contains("\"type\":\"2\"")).count();
        }
    }

    @Test
    public void advertisementLeadsToTheMainScreen() {
        long before = splashRequests();
        FKAdvertisementActivity ad = Robolectric.buildActivity(FKAdvertisementActivity.class).setup().get();
        waitFor("the splash ad request", () -> splashRequests() > before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(FKNewMainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheServersTilesAndEachTabCanBeSelected() {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        GridView grid = homeTiles(main);
        assertEquals("购卡", tileName(grid, 0));
        assertEquals("更多", tileName(grid, grid.getAdapter().getCount() - 1));
        assertNotNull(server.last("GetHomePageAllFunction.Req"));

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(1).select();
        AppTestSupport.runFor(300);
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(3).select();
        AppTestSupport.runFor(300);
        assertEquals(3, pager.getCurrentItem());
        // nobody is logged in: "me" asks for the login
        assertEquals(FKLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTabsShowTheMembersCardAndPoints() {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        waitFor("the card", () -> main.findViewById(R.id.card_manager_balance_tv) != null
                && "¥500.00".equals(((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString()));
        tabs.getTabAt(3).select();
        waitFor("the points", () -> main.findViewById(R.id.yufuijifen_item_balance_text) != null
                && "¥1288.00".equals(((TextView) main.findViewById(R.id.yufuijifen_item_balance_text)).getText().toString()));
    }

    @Test
    public void moreTileListsAllAppsAndSavesMyApps() {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        GridView grid = homeTiles(main);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.applyLayout).performClick();
        assertEquals(MoreApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MoreApplyActivity more = Robolectric.buildActivity(MoreApplyActivity.class).setup().get();
        ExpandableListView all = (ExpandableListView) more.findViewById(R.id.all_apply);
        assertEquals(1, all.getExpandableListAdapter().getGroupCount());
        ListAdapter mine = ((GridView) more.findViewById(R.id.my_apply_grid)).getAdapter();
        assertEquals(17, mine.getCount());

        more.findViewById(R.id.compile).performClick();
        TextView title = (TextView) more.findViewById(com.bradafen.etcsdk.R.id.tv_title);
        assertEquals("我的应用编辑", title.getText().toString());
        assertEquals(View.VISIBLE, more.findViewById(R.id.title_right_tv).getVisibility());
        // in edit mode a tap on an app of all apps takes it out of "my apps", a second one puts it back
        GridView apps = (GridView) all.getExpandableListAdapter().getChildView(0, 0, true, null, all).findViewById(R.id.gv_toolbar);
        assertEquals("信用卡还款", ((AllApplyResponse.Apply) apps.getItemAtPosition(8)).getFunctionName());
        apps.performItemClick(null, 8, 8);
        assertEquals(16, mine.getCount());
        more.findViewById(R.id.title_right_tv).performClick();
        assertEquals("更多", title.getText().toString());
        assertFalse(SpUtils.getSaveString(more, "person_apply", "personApply").contains("信用卡还款"));
        more.findViewById(R.id.compile).performClick();
        apps.performItemClick(null, 8, 8);
        more.findViewById(R.id.title_right_tv).performClick();
        assertEquals(17, mine.getCount());
        assertTrue(SpUtils.getSaveString(more, "person_apply", "personApply").contains("信用卡还款"));
    }
}
