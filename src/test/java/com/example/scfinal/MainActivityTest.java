/*
 * Checks MainActivity as a user drives it: the seven tabs at start, the drawer switching between
 * the pager and the joint view, and night mode restarting the activity in the dark theme. It also
 * covers the share and rate intents, the about dialog, and the tabs and pager keeping in step. The
 * static helpers optionsMenu and choose build the options menu the way the window does and select
 * an item from it; DistributionActivityTest reuses choose.
 */
package com.example.scfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.ActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void dayTheme() {
		// themeId is static and the night-mode test changes it, so it is reset after every test.
		MainActivity.themeId = R.style.AppTheme;
	}

	/** The options menu as the window builds it: created, then prepared. */
	static Menu optionsMenu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// Create and then prepare run in the window's order, so the menu carries whatever state
		// either step sets, such as the night-mode item's check mark.
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	/** Chooses an item of the options menu, or the home button for android.R.id.home. */
	static void choose(Activity activity, int id) {
		Menu menu = optionsMenu(activity);
		// The home button is not an options-menu item, so it gets a bare RoboMenuItem carrying its
		// id; any other id is looked up in the built menu.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
				id == android.R.id.home ? new RoboMenuItem(id) : menu.findItem(id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the drawer's slide run to its end, a frame at a time. */
	private void settleDrawer() {
		// Twenty steps of 50 ms move the clock on by one second, and computeScroll after each step
		// moves the drawer along its scroller until the slide ends.
		for (int frame = 0; frame < 20; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			activity.mDrawerLayout.computeScroll();
		}
	}

	@Test
	public void startsOnTheSevenTabsWithTheJointViewHidden() {
		ActionBar bar = activity.getSupportActionBar();
		String[] names = {"Binomial", "Normal", "Uniform", "Poisson", "Exponential", "Gamma", "Geometric"};
		assertEquals(names.length, bar.getTabCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], bar.getTabAt(i).getText());
		}
		assertNotNull(activity.mPager.findViewById(R.id.numTrialsEditText));
		assertEquals(View.INVISIBLE, activity.jointDistribution.getVisibility());
	}

	@Test
	public void drawerSwitchesBetweenThePagesAndTheJointView() {
		ActionBar bar = activity.getSupportActionBar();
		choose(activity, android.R.id.home);
		settleDrawer();
		// Opening the drawer swaps the tabs for standard navigation, and closing it brings the
		// tabs back.
		assertTrue(activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
		choose(activity, android.R.id.home);
		settleDrawer();
		assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());

		choose(activity, android.R.id.home);
		settleDrawer();

		// Position 1 of the drawer list closes the drawer, hides the pager, shows the joint view
		// and renames the action bar.
		activity.mNavigationDrawerItems.performItemClick(null, 1, 1);
		settleDrawer();
		assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
		assertEquals(View.VISIBLE, activity.jointDistribution.getVisibility());
		assertEquals(View.INVISIBLE, activity.mPager.getVisibility());
		assertEquals("Joint Distributions", bar.getTitle());
		assertEquals("Two Random Variables", bar.getSubtitle());
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());

		choose(activity, android.R.id.home);
		settleDrawer();
		// Position 0 goes back to the univariate pages and their tabs.
		activity.mNavigationDrawerItems.performItemClick(null, 0, 0);
		settleDrawer();
		assertEquals(View.INVISIBLE, activity.jointDistribution.getVisibility());
		assertEquals(View.VISIBLE, activity.mPager.getVisibility());
		assertEquals("Univariate Distributions", bar.getTitle());
		assertEquals("Single Random Variable", bar.getSubtitle());
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
	}

	@Test
	public void nightModeStartsTheActivityAgainInTheDarkTheme() {
		choose(activity, R.id.nightModeCheckBox);
		// Night mode finishes this activity and starts it again, so the new instance is built from
		// the recorded intent to read its theme.
		assertTrue(activity.isFinishing());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		MainActivity night = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(R.style.DarkTheme, (int) shadowOf(night).callGetThemeResId());
		assertTrue(optionsMenu(night).findItem(R.id.nightModeCheckBox).isChecked());
		View drawer = night.findViewById(R.id.left_drawer_LinearLayout);
		// The night instance also shows its menu item checked and gives the drawer a dark gray
		// background.
		assertEquals(Color.DKGRAY, ((ColorDrawable) drawer.getBackground()).getColor());

		choose(night, R.id.nightModeCheckBox);
		Intent day = shadowOf(night).getNextStartedActivity();
		// Choosing night mode again from the night instance restarts it in the day theme.
		assertEquals(R.style.AppTheme, (int) shadowOf(Robolectric.buildActivity(MainActivity.class, day).setup().get())
				.callGetThemeResId());
	}

	@Test
	public void shareOffersTheShareTextToAChooser() {
		choose(activity, R.id.share_app);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share text travels inside the chooser as its EXTRA_INTENT, a plain-text send.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStoreAppOrElseItsWebPage() {
		choose(activity, R.id.rate_app);
		// Robolectric records a started intent whether or not anything handles it, so the store
		// link is the first thing seen.
		assertEquals("market://details?id=com.SeldeNex.StatisticsCalculator",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// With no store app, only a browser handles the web page.
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.SeldeNex.StatisticsCalculator"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checks on, starting an intent that nothing resolves fails; only the web
		// page has a resolver here, so the rate action falls back to it.
		shadowOf(activity.getApplication()).checkActivities(true);
		choose(activity, R.id.rate_app);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void aboutShowsTheAboutDialog() {
		choose(activity, R.id.about_developer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About Developer", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void tabsAndPagerFollowEachOther() {
		ActionBar bar = activity.getSupportActionBar();
		// Selecting a tab moves the pager, and moving the pager selects the matching tab.
		bar.setSelectedNavigationItem(3);
		assertEquals(3, activity.mPager.getCurrentItem());
		activity.mPager.setCurrentItem(5);
		assertEquals(5, bar.getSelectedNavigationIndex());
	}
}
