package com.bradafen.wallet.fragment;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.MerchantModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.ui.FKCommerciallisting;
import com.bradafen.wallet.ui.FKMarkerActivity;
import com.bradafen.wallet.ui.FKMerChantAreaListActivity;
import com.bradafen.wallet.ui.FKMerChantCityListActivity;
import com.bradafen.wallet.ui.FKMerchantDetialActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Find merchants: the "卡消费" tab's list, its filters and sort, city and area, search and the map. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeFragmentTest {

    private ServerStandIn server;
    private FKNewMainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        AppTestSupport.grantStartPermissions();
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        names(main, R.id.commercial_list, 1);
        AppTestSupport.runFor(1000);
    }

    /** The merchants a list shows once at least that many have come. */
    private static List<String> names(Activity a, int id, int atLeast) {
        waitFor("the merchants", () -> a.findViewById(id) != null && ((ListView) a.findViewById(id)).getAdapter() != null
                && ((ListView) a.findViewById(id)).getAdapter().getCount() >= atLeast);
        ListAdapter adapter = ((ListView) a.findViewById(id)).getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof QueryEnterMerchantItem) {
                names.add(((QueryEnterMerchantItem) adapter.getItem(i)).getShopName());
            }
        }
        return names;
    }

    /** The distance a list shows for that shop. */
    private static String distanceOf(Activity a, int id, String name) {
        ListAdapter adapter = ((ListView) a.findViewById(id)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof QueryEnterMerchantItem && name.equals(((QueryEnterMerchantItem) item).getShopName())) {
                return ((QueryEnterMerchantItem) item).getDistance();
            }
        }
        throw new AssertionError(name);
    }

    /** A field of a request's JSON body. */
    private static String field(String body, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    private void waitForList(String field, String shown) {
        waitFor("a query with " + field, () -> server.last("QueryNewEnterMerchants.Req").body.contains(field));
        try {
            waitFor(shown, () -> shown.equals(names(main, R.id.commercial_list, 0).toString()));
        } catch (AssertionError e) {
            throw new AssertionError(names(main, R.id.commercial_list, 0).toString(), e);
        }
    }

    private void choose(int filter, String item) {
        main.findViewById(filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.consume_gridview);
        org.junit.Assert.assertNull("the filter grid is the popup's, not on the tab", main.findViewById(R.id.consume_gridview));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (item.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item);
    }

    @Test
    public void nearestMerchantComesFirstAndOpensItsDetail() {
        List<String> shown = names(main, R.id.commercial_list, 5);
        assertEquals("国贸餐厅", shown.get(0));
        assertTrue(server.last("QueryNewEnterMerchants.Req").body.contains("\"sortingWay\":\"2\""));
        // the list's first row is its pull-to-refresh header
        QueryEnterMerchantItem first = (QueryEnterMerchantItem) ((ListView) main.findViewById(R.id.commercial_list)).getAdapter().getItem(1);
        assertTrue(first.getDistance(), first.getDistance().matches("\\d+m"));
        assertTrue(first.getDistance().length() < 5);

        ListView list = (ListView) main.findViewById(R.id.commercial_list);
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FKMerchantDetialActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FKMerchantDetialActivity.class, next).setup().get();
        assertTrue(AppTestSupport.texts(detail), AppTestSupport.texts(detail).contains(first.getShopName()));
        // the taps wired by their numbered ids: the address opens the map
        detail.findViewById(R.id.merchant_address_layout).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(FKMarkerActivity.class.getName(), map.getComponent().getClassName());
        // which asks for the shops around from where the list did
        String asked = server.last("QueryNewEnterMerchants.Req").body;
        String center = "|" + field(asked, "userLongitude") + "|" + field(asked, "userLatitude") + "|5000|";
        Robolectric.buildActivity(FKMarkerActivity.class, map).setup();
        waitFor("the map's query", () -> server.last("QueryCustomInfoByMap") != null && server.last("QueryCustomInfoByMap").body.contains(center));
    }

    @Test
    public void typePayWayAndOfferSortNarrowAndOrderTheList() {
        choose(R.id.f_card_commercial_relative1, "商场超市");
        waitForList("\"shopType\":\"27\"", "[朝阳超市, 中关村超市]");
        assertEquals("商场超市", ((TextView) main.findViewById(R.id.filter_type)).getText().toString());

        choose(R.id.f_card_commercial_relative4, "付款码");
        waitForList("\"offlineConsumptionPatterns\":\"2\"", "[中关村超市]");

        choose(R.id.f_card_commercial_relative1, "全部");
        waitForList("\"shopType\":\"0\"", "[国贸餐厅, 中关村超市]");
        choose(R.id.f_card_commercial_relative4, "全部");
        waitForList("\"offlineConsumptionPatterns\":\"\"", "[国贸餐厅, 朝阳超市, 望京面包店, 中关村超市, 海淀加油站]");
        choose(R.id.f_card_commercial_relative2, "优惠排序");
        // offers first, each part by distance
        waitForList("\"sortingWay\":\"1\"", "[国贸餐厅, 望京面包店, 中关村超市, 朝阳超市, 海淀加油站]");
    }

    private ListView cityList() {
        main.findViewById(R.id.f_card_commercial_relative3).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FKMerChantCityListActivity.class.getName(), next.getComponent().getClassName());
        FKMerChantCityListActivity cities = Robolectric.buildActivity(FKMerChantCityListActivity.class, next).setup().get();
        ListView lv = (ListView) cities.findViewById(R.id.lv);
        waitFor("the cities", () -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3);
        return lv;
    }

    private static void clickCity(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (AppTestSupport.texts(lv.getAdapter().getView(i, null, lv)).contains(name)) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aCityWithoutAreasIsChosenAtOnceAndACityWithAreasOpensThem() {
        ListView lv = cityList();
        clickCity(lv, "上海市");
        waitFor("the areas of Shanghai", () -> server.last("GetAreaTable.Req") != null && server.last("GetAreaTable.Req").body.contains("\"cityId\":\"14\""));
        waitForList("\"cityId\":\"14\"", "[外滩餐厅]");
        assertEquals("上海市", ((TextView) main.findViewById(R.id.filter_area)).getText().toString());

        lv = cityList();
        clickCity(lv, "北京市");
        Activity cities = (Activity) lv.getContext();
        waitFor("the areas of Beijing", () -> shadowOf(cities).peekNextStartedActivity() != null);
        Intent next = shadowOf(cities).getNextStartedActivity();
        assertEquals(FKMerChantAreaListActivity.class.getName(), next.getComponent().getClassName());
        FKMerChantAreaListActivity areas = Robolectric.buildActivity(FKMerChantAreaListActivity.class, next).setup().get();
        areas.findViewById(R.id.all_area).performClick();
        waitForList("\"cityId\":\"13\"", "[国贸餐厅, 朝阳超市, 望京面包店, 中关村超市, 海淀加油站]");
        assertEquals("北京市", ((TextView) main.findViewById(R.id.filter_area)).getText().toString());
    }

    @Test
    public void merchantsComeInPagesOfTen() {
        MerchantModule module = server.module(MerchantModule.class);
        if (module.cities.put("16", "广州市") == null) {
            for (int i = 0; i < 12; i++) {
                module.addMerchant("16", "", "33", "1", "广州服务店" + i, 23.13 + i * 0.01, 113.26, false);
            }
        }
        clickCity(cityList(), "广州市");
        waitFor("the first page", () -> names(main, R.id.commercial_list, 0).size() == 10);
        MerchantFragment.getInstance().onLoadMore();
        waitFor("the second page", () -> names(main, R.id.commercial_list, 0).size() == 12);
        assertTrue(server.last("QueryNewEnterMerchants.Req").body.contains("\"currentNum\":2"));
    }

    @Test
    public void searchListsMatchingShopsAndTheMapAddsTheOnesAround() {
        String list = server.last("QueryNewEnterMerchants.Req").body;
        String lat = field(list, "userLatitude"), lng = field(list, "userLongitude");
        EditText search = (EditText) main.findViewById(R.id.consume_et_search);
        search.setText("超市");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FKCommerciallisting.class.getName(), next.getComponent().getClassName());
        FKCommerciallisting listing = Robolectric.buildActivity(FKCommerciallisting.class, next).setup().get();
        List<String> found = names(listing, R.id.commercial_list, 2);
        java.util.Collections.sort(found);
        assertEquals("[中关村超市, 朝阳超市]", found.toString());
        String asked = server.last("QueryNewEnterMerchants.Req").body;
        assertTrue(asked.contains("\"shopName\":\"超市\""));
        // the search asks from where the tab's list did: a shop is as far in both
        assertEquals(lat, field(asked, "userLatitude"));
        assertEquals(lng, field(asked, "userLongitude"));
        assertEquals(distanceOf(main, R.id.commercial_list, "朝阳超市"), distanceOf(listing, R.id.commercial_list, "朝阳超市"));

        listing.findViewById(R.id.commercial_map_tv).performClick();
        next = shadowOf(listing).getNextStartedActivity();
        assertEquals(FKMarkerActivity.class.getName(), next.getComponent().getClassName());
        FKMarkerActivity map = Robolectric.buildActivity(FKMarkerActivity.class, next).setup().get();
        // the SOAP service adds the shop within 5 km of the member
        assertEquals(found.size() + 1, names(map, R.id.marker_merchant_list, 3).size());
        assertTrue(names(map, R.id.marker_merchant_list, 3).contains("国贸餐厅"));
        assertTrue(server.last("QueryCustomInfoByMap").body.contains("|" + lng + "|" + lat + "|5000|"));
        assertEquals(distanceOf(main, R.id.commercial_list, "国贸餐厅"), distanceOf(map, R.id.marker_merchant_list, "国贸餐厅"));
    }
}
