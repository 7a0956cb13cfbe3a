/*
 * Checks DistributionActivity under Robolectric in two ways. One test drives its drawer from the
 * seven tabs to the joint view and back, watching the action bar's tabs, navigation mode and title
 * and the pager. The other picks night mode from the options menu, then builds a new activity from
 * the recorded restart intent to see the dark theme applied.
 */
package com.example.scfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.ActionBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistributionActivityTest {

	@After
	public void dayTheme() {
		// themeId is static, so a test that turns night mode on would otherwise leave the dark
		// theme for every later test.
		DistributionActivity.themeId = R.style.AppTheme;
	}

	@Test
	public void drawerRemovesTheTabsForTheJointViewAndBuildsThemAgain() {
		// UnivariateDistribution is built and held as a DistributionActivity, so it carries the
		// drawer, tabs and joint view checked here.
		DistributionActivity activity = Robolectric.buildActivity(UnivariateDistribution.class).setup().get();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(7, bar.getTabCount());

		activity.mNavigationDrawerItems.performItemClick(null, 1, 1);
		assertEquals(0, bar.getTabCount());
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
		assertEquals(View.VISIBLE, activity.jointDistribution.getVisibility());
		assertEquals("Joint Distributions", bar.getTitle());

		// Kept so the final assertNotSame can show that coming back from the joint view gives the
		// pager a new adapter rather than the old one.
		PagerAdapter before = activity.mPager.getAdapter();
		activity.mNavigationDrawerItems.performItemClick(null, 0, 0);
		assertEquals(7, bar.getTabCount());
		assertEquals("Geometric", bar.getTabAt(6).getText());
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(View.VISIBLE, activity.mPager.getVisibility());
		assertNotSame(before, activity.mPager.getAdapter());
	}

	@Test
	public void nightModeStartsDistributionActivityAgainInTheDarkTheme() {
		DistributionActivity activity = Robolectric.buildActivity(DistributionActivity.class).setup().get();
		MainActivityTest.choose(activity, R.id.nightModeCheckBox);
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(DistributionActivity.class.getName(), restart.getComponent().getClassName());
		DistributionActivity night = Robolectric.buildActivity(DistributionActivity.class, restart).setup().get();
		assertEquals(R.style.DarkTheme, (int) shadowOf(night).callGetThemeResId());
	}
}
