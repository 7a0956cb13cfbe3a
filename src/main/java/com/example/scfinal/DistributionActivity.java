/*
 * Hosts the calculator screens. Action-bar tabs and a ViewPager of seven distribution fragments
 * are kept in step both ways: choosing a tab moves the pager, and swiping selects the tab. A side
 * drawer switches between that pager and a separate joint-distribution view, and drawer movement
 * toggles the action bar between tab and standard mode. The options menu toggles a night theme by
 * restarting the activity, shares text, opens the store listing, or shows an about dialog.
 */
package com.example.scfinal;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class DistributionActivity extends SherlockFragmentActivity {
	
	/**
	 * This is static so the chosen theme survives the finish-and-restart done in
	 * onOptionsItemSelected.
	 */
	protected static int themeId = R.style.AppTheme;
	protected ActionBar mActionBar;
	protected ViewPager mPager;
	protected DrawerLayout mDrawerLayout;
	protected ListView mNavigationDrawerItems;
	protected Bundle savedInstance;
	protected Intent starterIntent;
	protected View jointDistribution;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme must come before setContentView so the inflated views pick up the theme.
		setTheme(themeId);
		setContentView(R.layout.activity_main);					
		
		mActionBar = getSupportActionBar();
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mPager = (ViewPager) findViewById(R.id.pager);
		jointDistribution = findViewById(R.id.jointDistributionFragment);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mNavigationDrawerItems = (ListView) findViewById(R.id.left_expandable_ListView);
		/*
		 * Switches between univariate and joint distributions
		 */
		mNavigationDrawerItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every drawer choice clears the tabs, so choosing position 0 again does not add a
				// second set. Position 1 leaves zero tabs, which the drawer listener's getTabCount
				// checks use to stay in standard mode.
				mActionBar.removeAllTabs();
				if(position == 0) {
					jointDistribution.setVisibility(View.INVISIBLE);
					mPager.setVisibility(View.VISIBLE);
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					mActionBar.setTitle("Univariate Distributions");
					mActionBar.setSubtitle("Single Random Variable");
					setUpTabs();
					// This builds a new adapter, and with it new fragment instances, each time
					// univariate mode is chosen.
					setUpPageChangeListener();
				}
				else if (position == 1) {
					mPager.setVisibility(View.INVISIBLE);
					jointDistribution.setVisibility(View.VISIBLE);
					mActionBar.setTitle("Joint Distributions");
					mActionBar.setSubtitle("Two Random Variables");
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				}
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
		});

		mActionBar.setHomeButtonEnabled(true);
		setUpDrawerListener();
		// The adapter is set before the tabs are added, so the pager already has pages when tab
		// selection calls setCurrentItem.
		setUpPageChangeListener();
		setUpTabs();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu options) {
		getSupportMenuInflater().inflate(R.menu.main, options);
		return super.onCreateOptionsMenu(options);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// A restarted activity builds its menu unchecked, so the checkbox is restored from the
		// static themeId.
		if(themeId == R.style.DarkTheme)
			menu.findItem(R.id.nightModeCheckBox).setChecked(true);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			}
			else {
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
			break;
		case R.id.nightModeCheckBox:
			// The checked state of an options item is not flipped automatically, so it is toggled
			// here before being read.
			item.setChecked(!item.isChecked());
			if(item.isChecked()) {
				themeId = R.style.DarkTheme;
			}
			else {
				themeId = R.style.AppTheme;
			}
			// Finishing and starting a fresh instance runs onCreate again, which applies the new
			// themeId.
			this.finish();
			this.startActivity(new Intent(getApplicationContext(), DistributionActivity.class));
			break;
		case R.id.share_app:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareText = getString(R.string.share_text);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		case R.id.rate_app:
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity( new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())));
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Oops! Something went wrong", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.about_developer:
			Dialog d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			d.setContentView(R.layout.about_developer_dialog);
			d.setTitle("About Developer");
			d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON ,R.drawable.ic_action_about);
			d.show();
			break;
		}
		// Returns true for every item, so ids that are not handled here are still reported as
		// consumed.
		return true;
	}
	/*
	 * Sets up listener to detect drawer slides
	 * Functions: changes action bar content depending on drawer state
	 * Override for finer control
	 */
	protected void setUpDrawerListener() {
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			
			@Override
			public void onDrawerStateChanged(int newState) {
			}
			
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Any nonzero offset means the drawer is partly open, so the tabs are hidden while
				// it slides. At zero they return only if tabs exist, which keeps the joint view in
				// standard mode.
				if(slideOffset > 0) {
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				}
				else {
					if(mActionBar.getTabCount() != 0) {
						mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					}
				}
			}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				mActionBar.setDisplayHomeAsUpEnabled(true);
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				if(mActionBar.getTabCount() != 0) {
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				}
				mActionBar.setDisplayHomeAsUpEnabled(false);
			}
		});
	}
	
	/*
	 * Sets up listener to deal with fragment switches
	 * Changes actionbar tabs
	 */
	
	protected void setUpPageChangeListener() {
		FragmentManager fm = getSupportFragmentManager();
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Selecting the tab calls back onTabSelected, and its setCurrentItem targets the
				// page already shown.
				mActionBar.setSelectedNavigationItem(position);
			}
		});
		MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(fm);
		mPager.setAdapter(viewPagerAdapter);		
	}
	
	private void setUpTabs() {
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				// The tab position is used directly as the page index, so tab order must match the
				// fragment order.
				mPager.setCurrentItem(tab.getPosition(), true);
			}
			
			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}
			
			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}
		};
		
		// These labels must stay in the same order as the fragments array in MyViewPagerAdapter.
		String[] distributions = new String[] {"Binomial", "Normal", "Uniform", "Poisson", "Exponential", "Gamma", "Geometric"};

		for(String dist : distributions) {
			ActionBar.Tab tab = mActionBar.newTab().setText(dist).setTabListener(tabListener);
			mActionBar.addTab(tab);
		}	
		
	}
	
	/*
	 * Adapter to pass fragments to the pager and display them
	 */
	protected class MyViewPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The fragments are created once per adapter, and getItem hands back the same instance for
		 * a position every time.
		 */
		Fragment[] fragments = {
				new Binomial(),
				new Normal(),
				new Uniform(),
				new Poisson(),
				new Exponential(),
				new Gamma(),
				new Geometric()
		};
		/**
		 * The page count comes from the array length, so adding a fragment also needs a matching
		 * tab label.
		 */
		final int PAGE_COUNT = fragments.length;
		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/*
		 * This gets the item for each position in the actionBar.
		 */
		public Fragment getItem(int index) {
			return fragments[index];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#getCount()
		 */
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

	}
}
