package com.example.scfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheSevenTabsWithTheJointViewHidden() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActionBar bar = activity.getSupportActionBar();
		String[] names = {"Binomial", "Normal", "Uniform", "Poisson", "Exponential", "Gamma", "Geometric"};
		assertEquals(names.length, bar.getTabCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], bar.getTabAt(i).getText());
		}
		assertNotNull(activity.mPager.findViewById(R.id.numTrialsEditText));
		assertEquals(View.INVISIBLE, activity.jointDistribution.getVisibility());
	}
}
