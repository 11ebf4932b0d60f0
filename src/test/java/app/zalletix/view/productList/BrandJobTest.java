/*
 * Checks the brand screens with Robolectric: the all-brands list of a brand class opens the goods
 * of the tapped brand, and the classify tab reloads its brand classes when its brand page is shown
 * after a refresh. setUp registers a two-brand reply, brands 8 and 9, for every test. Each check
 * reads the requests the backend recorded and the intents the screens started.
 */
package app.zalletix.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.MainActivity;

import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.base.BaseFragment;

/** J4: all brands of a brand class, then one brand's goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        server.reply("EasySupport.GetAllBrandList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":2,\"brandClassName\":\"母婴\","
                + "\"brandList\":[{\"brandId\":\"8\",\"brandName\":\"贝贝\",\"sortLetters\":\"B\"},{\"brandId\":\"9\",\"brandName\":\"童乐\",\"sortLetters\":\"T\"}]}}");
    }

    @Test
    public void brandListOpensTheGoodsOfTheBrandTapped() {
        Intent start = new Intent().putExtra("BrandClassId", "3").putExtra("BrandName", "品牌");
        GoodsBrandAllActivity brands = Robolectric.buildActivity(GoodsBrandAllActivity.class, start).setup().get();
        idle();

        assertTrue(server.requests().toString().contains("EasySupport.GetAllBrandList"));
        // The title comes from the reply's brandClassName, not from the BrandName extra.
        assertEquals("母婴", ((TextView) brands.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, brands.getModels().size());

        ListView list = brands.getPullToRefreshAdapterViewBase().getRefreshableView();
        // Position 1 is expected to open brand 9, the second in the reply; its id arrives as an
        // int although the reply sends the string "9".
        list.performItemClick(null, 1, 1);
        Intent goods = shadowOf(brands).getNextStartedActivity();
        assertEquals(BrandPrefectureRcyActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(9, goods.getIntExtra("CURRENT_BRAND_ID", 0));

        Robolectric.buildActivity(BrandPrefectureRcyActivity.class, goods).setup();
        idle();
        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("EasySupport.GetBrandItemList") && sent.contains("\"BrandId\":\"9\""));
    }

    /** The classify screen refreshed while its brand tab is hidden reloads the brands once that tab is shown. */
    @Test
    public void hiddenBrandTabReloadsWhenShown() {
        login();
        ConfigPrefs.putString(RuntimeEnvironment.getApplication(), "IS_OPEN_BRAND", "1");
        // lastTabCurrent is static, so it is reset before building MainActivity to make it open on
        // the first tab.
        MainActivity.lastTabCurrent = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tab_goods).performClick();
        idle();
        ((BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)).onRefresh();
        idle();
        // split gives one piece more than the matches while text follows the last one, e.g. two
        // loads give three pieces; only the difference is compared.
        int loads = sent().split("EasySupport.GetBrandClassList").length;

        ((ViewPager) main.findViewById(R.id.classify_view_pager)).setCurrentItem(1, false);
        idle();
        // Showing the brand page must send exactly one more brand class request.
        assertEquals(loads + 1, sent().split("EasySupport.GetBrandClassList").length);
    }
}
