/*
 * Hosts the calculator: a ViewPager of seven single-distribution fragments kept in step with seven
 * action bar tabs, and a joint-distribution view that a navigation drawer swaps in place of the
 * pager. The drawer list, the home button and drawer slide events together decide whether the
 * action bar shows tabs. It shows them only while the univariate item is checked and the drawer is
 * closed. The options menu toggles a night theme, held in a static field and applied when the
 * activity is recreated, and also offers sharing, rating and an about dialog.
 */
package com.example.scfinal;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class MainActivity extends SherlockFragmentActivity {
	/**
	 * This field is static so that it outlives the activity that finish() ends when night mode is
	 * toggled; the restarted activity reads it in onCreate.
	 */
	protected static int themeId = R.style.AppTheme; // Theme can be _.AppTheme or _.DarkTheme
	protected ActionBar mActionBar;
	protected Intent starterIntent;
	protected ViewPager mPager;
	protected View jointDistribution;
	protected DrawerLayout mDrawerLayout;
	protected ListView mNavigationDrawerItems;
	protected Bundle savedInstance;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick it up.
        setTheme(themeId);
        setContentView(R.layout.activity_main); 
        
        mActionBar = getSupportActionBar();
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        mPager = (ViewPager) findViewById(R.id.pager);
        jointDistribution = findViewById(R.id.jointDistributionFragment);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The joint view is hidden rather than removed, so switching from the drawer only flips
        // visibility and each side keeps the values the user entered.
        jointDistribution.setVisibility(View.INVISIBLE);
        mNavigationDrawerItems = (ListView) findViewById(R.id.left_expandable_ListView);	
        
        if (themeId != R.style.AppTheme){ // User chose night mode
        	// Drawer background is dark grey in night mode
        	findViewById(R.id.left_drawer_LinearLayout).setBackgroundColor(Color.DKGRAY);
        	mActionBar.setLogo(R.drawable.ic_drawer_dark);
        }

        // Item 0 starts checked, and onDrawerSlide and onDrawerClosed test for it before restoring
        // the tabs.
        mNavigationDrawerItems.setItemChecked(0, true);
        mNavigationDrawerItems.setOnItemClickListener(new OnItemClickListener(){
        	@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        		mNavigationDrawerItems.setItemChecked(position, true);
        		if (position == 0){ // Univariate Distributions
        			jointDistribution.setVisibility(View.INVISIBLE);
        			mPager.setVisibility(View.VISIBLE);
        			mActionBar.setTitle("Univariate Distributions");
					mActionBar.setSubtitle("Single Random Variable");
        		} else if (position == 1){ // Joint Distributions
        			mNavigationDrawerItems.setSelection(1);
        			mPager.setVisibility(View.INVISIBLE);
        			jointDistribution.setVisibility(View.VISIBLE);
        			mActionBar.setTitle("Joint Distributions");
        			mActionBar.setSubtitle("Two Random Variables");
        		}
        		// Closing the drawer leads to onDrawerClosed, which brings the tabs back only if
        		// item 0 is now checked.
        		mDrawerLayout.closeDrawer(Gravity.LEFT);
        	}
        });
        
        mActionBar.setHomeButtonEnabled(true);
        setUpDrawerListener();
        setUpTabs();
        setUpPageChangeListener();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		if (themeId == R.style.DarkTheme) // Set check mark in night mode
			menu.findItem(R.id.nightModeCheckBox).setChecked(true);
		
		return true; // Return true so display will show
	}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// The home button, enabled in onCreate, toggles the left drawer instead of navigating up.
    	if (item.getItemId() == android.R.id.home){
    		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
    			mDrawerLayout.closeDrawer(Gravity.LEFT);
    		else mDrawerLayout.openDrawer(Gravity.LEFT);
    		return true;
    	}
    	
    	switch (item.getItemId()){
    		case R.id.nightModeCheckBox: // Night mode under options menu
    			// Menu check state is not toggled automatically, so it is flipped here by hand: an
    			// unchecked box becomes checked and selects DarkTheme.
    			item.setChecked(!item.isChecked());
                if(item.isChecked()) themeId = R.style.DarkTheme;
                else themeId = R.style.AppTheme;
                finish(); // Finish activity and start it again
                // The new activity applies the updated static themeId in its own onCreate.
                startActivity(new Intent(getApplicationContext(), MainActivity.class)); 
                return true;
            case R.id.share_app:
            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            	sharingIntent.setType("text/plain");
            	String shareBody = getString(R.string.share_text);
            	sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            	startActivity(Intent.createChooser(sharingIntent,"Share via"));
            	return true;
            case R.id.rate_app:
            	// The market scheme opens a store app. If no activity handles it, the
            	// ActivityNotFoundException branch opens the store's web page instead, and any
            	// other failure shows a toast.
            	Uri uri = Uri.parse("market://details?id=" + getPackageName());
            	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            	try {
            		startActivity(goToMarket); 
            	} catch (ActivityNotFoundException e) {
            		startActivity(new Intent(Intent.ACTION_VIEW,
            				Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            	} catch (Exception e) {
        			Toast.makeText(getApplicationContext(), "Oops! Something went wrong", Toast.LENGTH_LONG).show();
        		}
            	return true;
            case R.id.about_developer:
        		Dialog d = new Dialog(this);
        		// FEATURE_LEFT_ICON must be requested before setContentView, and the icon drawable
        		// can be set only after that request.
        		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        		d.setContentView(R.layout.about_developer_dialog);
        		d.setTitle("About Developer");
        		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_action_about);
        		d.show();
        		return true;
            default:
            	// Items not handled above still return true, so they are reported as consumed.
            	return true;
	    }
    }
    
    protected void setUpDrawerListener(){
    	mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) { }
			
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Any visible part of the drawer switches the bar to standard mode so that no tabs
				// show beside it. At offset 0, the tabs return only for the univariate item.
				if (slideOffset > 0)
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				else if (mNavigationDrawerItems.getCheckedItemPosition() == 0)
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			}
			
			@Override
			public void onDrawerOpened(View drawerView) { }
			
			@Override
			public void onDrawerClosed(View drawerView) {
				if (mNavigationDrawerItems.getCheckedItemPosition() == 0)
					mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				mActionBar.setDisplayHomeAsUpEnabled(false);
			}
		});
    }
    
    protected void setUpPageChangeListener(){
    	final FragmentManager fm = getSupportFragmentManager();
    	mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
    		@Override
    		public void onPageSelected(int position){
    			super.onPageSelected(position);
    			// Together with onTabSelected, this keeps the tab index and the page index equal
    			// in both directions.
    			mActionBar.setSelectedNavigationItem(position);
    		}
    	});
    	
    	MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(fm);
    	mPager.setAdapter(viewPagerAdapter);
    }
    
    private void setUpTabs(){
		ActionBar.TabListener tabListener = new ActionBar.TabListener(){
			@Override
			public void onTabReselected(Tab tab, FragmentTransaction ft) { }
		
			@Override
			public void onTabSelected(Tab tab, FragmentTransaction ft) {
				// The tab position is used as the page index, so tabNames and the adapter's
				// fragments array must list the distributions in the same order.
				mPager.setCurrentItem(tab.getPosition(), true);
			}

			@Override
			public void onTabUnselected(Tab tab, FragmentTransaction ft) { }
        };
        
        String[] tabNames = {"Binomial", "Normal", "Uniform", "Poisson", "Exponential", "Gamma", "Geometric"};
        for (String title : tabNames){
        	Tab tab = mActionBar.newTab().setText(title).setTabListener(tabListener);
        	mActionBar.addTab(tab);
        }
    }
    
    protected class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    	/**
    	 * Each adapter holds one instance per distribution, and getItem returns that same instance
    	 * for an index each time. For example, index 4 is both the Exponential tab and the
    	 * Exponential fragment.
    	 */
    	Fragment[] fragments = {new Binomial(), new Normal(), new Uniform(), new Poisson(),
    			new Exponential(), new Gamma(), new Geometric()};
    	/**
    	 * PAGE_COUNT follows the array length, so it is 7 and matches the seven tabs.
    	 */
    	final int PAGE_COUNT = fragments.length;
    	
		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			return fragments[index];
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}	
    }
}
