/*
 * Robolectric tests for the screens reached from HomeActivity's navigation drawer and for
 * SettingsActivity. Most tests seed the database through the service classes, build HomeActivity
 * and switch content with the drawer or onMenuClicked. They then read the fragment in the content
 * frame through ReadingsTest.content, which idles the main looper first. Lists are checked through
 * their adapters, and some checks reach framework state by reflection. Async tasks run inline
 * before each test, and one test swaps in an executor that holds tasks back so it can see the
 * screen while its load is pending.
 */
package com.brinetia.dailyreadings2015;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.brinetia.dailyreadings2015.commons.models.Feast;
import com.brinetia.dailyreadings2015.commons.models.Guide;
import com.brinetia.dailyreadings2015.feasts.so.FeastsSo;
import com.brinetia.dailyreadings2015.feasts.views.FeastListFragment;
import com.brinetia.dailyreadings2015.guides.local.GuideSqliteUtil;
import com.brinetia.dailyreadings2015.guides.local.GuidesTable;
import com.brinetia.dailyreadings2015.guides.so.GuidesSo;
import com.brinetia.dailyreadings2015.guides.views.GuideListFragment;
import com.brinetia.dailyreadings2015.main.nav.MenuConstants;
import com.brinetia.dailyreadings2015.main.view.AboutFragment;
import com.brinetia.dailyreadings2015.main.view.HomeActivity;
import com.brinetia.dailyreadings2015.main.view.SettingsActivity;
import com.brinetia.dailyreadings2015.readings.view.ReadingsDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.brinetia.dailyreadings2015.ReadingsTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer, the Bible guide, feasts, about and share, and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The application context is used to seed data and to read preferences and resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Running AsyncTask work on the calling thread makes loads finish during setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ListAdapter listOf(View view, int listId) {
        return ((ListView) view.findViewById(listId)).getAdapter();
    }

    @Test
    public void drawerEntriesSwitchContentAndTitle() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView menu = home.findViewById(R.id.homeNavigationMenuFragment_menu_listView);
        // There are five drawer rows: readings, guide, feasts, about and settings, at positions 0
        // to 4.
        assertEquals(5, menu.getAdapter().getCount());

        // Position 1 is bound into the row view made for position 0, so a reused row must still
        // open the guide list.
        menu.getAdapter().getView(1, menu.getAdapter().getView(0, null, menu), menu).performClick();
        assertEquals(GuideListFragment.class, content(home).getClass());

        // Each entry holds a drawer position, the fragment class it should show and the action bar
        // title. Ending on position 0 leaves the readings screen showing.
        Object[][] entries = {{1, GuideListFragment.class, "Bible Guide"}, {2, FeastListFragment.class, "Feast Days"},
                {3, AboutFragment.class, "About"}, {0, ReadingsDetailsFragment.class, "Today's Reading"}};
        for (Object[] entry : entries) {
            menu.getAdapter().getView((Integer) entry[0], null, menu).performClick();
            assertEquals(entry[1], content(home).getClass());
            assertEquals(entry[2], home.getSupportActionBar().getTitle());
        }

        View settingsRow = menu.getAdapter().getView(4, null, menu);
        assertEquals("Settings", ((TextView) settingsRow.findViewById(R.id.navMainItem_title_textView)).getText());
        // Settings opens its own activity instead of changing content, so the readings fragment
        // left by the loop is still shown.
        settingsRow.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ReadingsDetailsFragment.class, content(home).getClass());
    }

    @Test
    public void guideListsOldThenNewTestamentAndFeastsListsTheFeasts() throws Exception {
        // initData and initFeastsData fill the guide and feast tables before the activity reads
        // them.
        new GuidesSo(context).initData();
        new FeastsSo(context).initFeastsData();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.onMenuClicked(MenuConstants.BIBLE_GUIDE);
        ListAdapter guides = listOf(content(home).getView(), R.id.guidesGuideListFragment_guideList_listView);
        // There are 73 books. Positions 0 to 45 hold the 46 Old Testament books from Genesis to
        // Malachi, and positions 46 to 72 hold the 27 New Testament books from Matthew to
        // Revelation.
        assertEquals(73, guides.getCount());
        assertEquals("Genesis", ((Guide) guides.getItem(0)).getBookName());
        assertEquals("Malachi", ((Guide) guides.getItem(45)).getBookName());
        assertEquals("Matthew", ((Guide) guides.getItem(46)).getBookName());
        assertEquals("Revelation", ((Guide) guides.getItem(72)).getBookName());

        home.onMenuClicked(MenuConstants.DATES_TO_NOTE);
        ListAdapter feasts = listOf(content(home).getView(), R.id.feastsFeastListFragment_feastList_listView);
        assertEquals(12, feasts.getCount());
        View row = feasts.getView(2, null, null);
        assertEquals("Nativity of the Lord", ((TextView) row.findViewById(R.id.feastsFeastItem_name_textView)).getText());
        // The row shows the feast's display date, while its tag holds the Feast itself, whose id
        // carries the same day as yyyy-MM-dd.
        assertEquals("December 25, 2026", ((TextView) row.findViewById(R.id.feastsFeastItem_date_textView)).getText());
        assertEquals("2026-12-25", ((Feast) row.getTag()).getId());
    }

    @Test
    public void aRestartedGuideListReloadsWithoutACrash() {
        new GuidesSo(context).initData();
        // The controller is kept so the activity can be driven through later lifecycle steps.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.onMenuClicked(MenuConstants.BIBLE_GUIDE);
        ListView guides = content(home).getView().findViewById(R.id.guidesGuideListFragment_guideList_listView);
        assertEquals(73, guides.getAdapter().getCount());

        // the reload waits, so the list is laid out while it is still empty
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        // Tasks started by this pause, stop and restart are only queued in the list and never run.
        controller.pause().stop().restart();
        // Laying out at a fixed size makes the list measure against its adapter while the load is
        // still pending; the test passes when this does not throw.
        guides.layout(0, 0, 480, 800);
    }

    @Test
    public void guidesComeBackSortedById() throws Exception {
        // Ids go in as 3, 1, 2, so the order of the result cannot come from insert order.
        new GuideSqliteUtil(context, GuidesTable.OT).createList(Arrays.asList(
                new Guide(3, "Leviticus", "Lv", "Pentateuch"), new Guide(1, "Genesis", "Gn", "Pentateuch"),
                new Guide(2, "Exodus", "Ex", "Pentateuch")));

        List<Guide> guides = new GuidesSo(context).getAllOtGuide();

        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(guides.get(0).getId(), guides.get(1).getId(), guides.get(2).getId()));
    }

    @Test
    public void aboutSharesTheTextFromItsMenuAndItsImage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onMenuClicked(MenuConstants.ABOUT);
        Fragment about = content(home);

        Menu menu = new MenuBuilder(home);
        about.onCreateOptionsMenu(menu, home.getMenuInflater());
        MenuItem shareItem = menu.findItem(R.id.homeFragment_share_item);
        assertTrue(MenuItemCompat.getActionProvider(shareItem) instanceof ShareActionProvider);
        // ShareActionProvider keeps its share intent in the ActivityChooserModel for its history
        // file. The static get is called by reflection with the same file name to read that intent
        // back.
        Object model = ReflectionHelpers.callStaticMethod(Class.forName("androidx.appcompat.widget.ActivityChooserModel", true,
                        ShareActionProvider.class.getClassLoader()), "get",
                ClassParameter.from(Context.class, home),
                ClassParameter.from(String.class, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Intent providerIntent = ReflectionHelpers.callInstanceMethod(model, "getIntent");
        assertEquals(Intent.ACTION_SEND, providerIntent.getAction());

        // Tapping the share image starts a plain-text send, and its text must match the text in
        // the menu provider's intent.
        about.getView().findViewById(R.id.aboutFragment_share_imageView).performClick();
        Intent imageIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, imageIntent.getAction());
        assertEquals("text/plain", imageIntent.getType());
        assertTrue(imageIntent.getStringExtra(Intent.EXTRA_TEXT).contains("Daily Readings app"));
        assertEquals(imageIntent.getStringExtra(Intent.EXTRA_TEXT), providerIntent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsShowItsThreePreferences() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // SettingsActivity adds its fragment through the framework fragment manager, so it is
        // looked up there and not in the support manager.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);

        // Each preference is found by its key string from resources: dark mode, read speed and
        // font size.
        for (int key : new int[]{R.string.settingsPreference_darkMode_key, R.string.settingsPreference_readSpeed_key,
                R.string.settingsPreference_fontSize_key}) {
            assertNotNull(fragment.findPreference(settings.getString(key)));
        }
    }

    @Test
    public void darkModeAndFontSizeReachTheScreens() {
        // dark_mode true and font_size 20 are written before the activity starts, so each screen
        // reads them when it is created.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("dark_mode", true).putString("font_size", "20").commit();
        new GuidesSo(context).initData();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int dark = context.getResources().getColor(R.color.app_darkBackground);

        View readings = content(home).getView();
        assertEquals(dark, ((ColorDrawable) readings.getBackground()).getColor());
        TextView frText = readings.findViewById(R.id.readingsDetailsFragment_frText_textView);
        // The font size is read as sp: 20 sp converted with the display metrics must equal the
        // text size in pixels, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()), frText.getTextSize(), 0.01);

        home.onMenuClicked(MenuConstants.BIBLE_GUIDE);
        View guides = content(home).getView();
        assertEquals(dark, ((ColorDrawable) guides.getBackground()).getColor());
        View guideRow = listOf(guides, R.id.guidesGuideListFragment_guideList_listView).getView(0, null, null);
        // Guide list rows take the dark background too, not only the list container.
        assertEquals(dark, ((ColorDrawable) guideRow.getBackground()).getColor());

        home.onMenuClicked(MenuConstants.DATES_TO_NOTE);
        assertEquals(dark, ((ColorDrawable) content(home).getView().getBackground()).getColor());
        // A final idle lets work posted by the switch to the feasts screen run before the test
        // ends.
        shadowOf(getMainLooper()).idle();
    }
}
