/*
 * Checks the seven univariate pages in MainActivity's pager, reaching each one by selecting its
 * tab. Helpers type into a page's fields, press its buttons and return the latest toast, move its
 * range spinners, and read the moments dialog. The tests check the answer each page shows while
 * fields are typed, along with the subtitles, moments and error toasts. They also cover the clear
 * button and how the range spinner hides the bound it does not use.
 */
package com.example.scfinal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.SeldeNex.StatisticsCalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each page is reached the way a user reaches it: MainActivity started, its tab selected, the
 * page's fields typed into.
 */
@RunWith(RobolectricTestRunner.class)
public class UnivariatePagesTest {

	/**
	 * Tab positions in the action bar, in the order MainActivityTest checks them.
	 */
	private static final int BINOMIAL = 0, NORMAL = 1, UNIFORM = 2, POISSON = 3, EXPONENTIAL = 4,
			GAMMA = 5, GEOMETRIC = 6;
	private MainActivity activity;

	@Before
	public void startMainActivity() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private View page(int tab) {
		activity.getSupportActionBar().setSelectedNavigationItem(tab);
		idle();
		// The view comes from the fragment the adapter holds at the tab's index, read after the
		// tab is selected and queued work has run.
		return ((MainActivity.MyViewPagerAdapter) activity.mPager.getAdapter()).fragments[tab].getView();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String click(View page, int id) {
		page.findViewById(id).performClick();
		idle();
		// Only the latest toast is returned, so a click that shows no toast can return the text of
		// an earlier one.
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Passing false selects without animation, and idling then lets the spinner's listener run
	 * before the page is read.
	 */
	private static void selectRange(View page, int id, int position) {
		((Spinner) page.findViewById(id)).setSelection(position, false);
		idle();
	}

	/** The moments dialog's mean, variance and standard deviation. */
	private static String moments(View page) {
		click(page, R.id.showMomentsButton);
		Dialog dialog = ShadowDialog.getLatestDialog();
		return text(dialog.getWindow().getDecorView(), R.id.meanValueTextView) + " "
				+ text(dialog.getWindow().getDecorView(), R.id.varianceValueTextView) + " "
				+ text(dialog.getWindow().getDecorView(), R.id.sdValueTextView);
	}

	@Test
	public void binomialAnswersAsTypedAndShowsMoments() {
		View page = page(BINOMIAL);
		type(page, R.id.numTrialsEditText, "10");
		type(page, R.id.probValueEditText, "0.5");
		type(page, R.id.xEditText, "3");
		// With n = 10 and p = 0.5, P(X = 3) = 120 / 1024 = 0.1171875 and P(X ≤ 3) = (1 + 10 + 45 +
		// 120) / 1024 = 0.171875; the answer appears as soon as the three fields are typed.
		String expected = "P(X=3) = 0.11718750000000014\nP(X<=3) = 0.171875\nP(X>3) = 0.828125";
		assertEquals(expected, text(page, R.id.ans));
		assertEquals("X ~ Binomial(10, 0.5)", text(page, R.id.subtitleTextView));
		type(page, R.id.ans, ""); // so that only Get Answer can put the answer back
		click(page, R.id.getAnswerButton);
		assertEquals(expected, text(page, R.id.ans));
		// Mean np = 5, variance np(1 − p) = 2.5, and standard deviation √2.5.
		assertEquals("5.0 2.5 1.5811388300841898", moments(page));
	}

	@Test
	public void normalAnswersForAVarianceOrAStandardDeviation() {
		View page = page(NORMAL);
		type(page, R.id.meanEditText, "0");
		type(page, R.id.sdVarianceEditText, "4");
		type(page, R.id.xUpperBoundEditText, "2");
		// The 4 is first read as a variance, so the SD is 2 and P(X < 2) = Φ(1) = 0.8413.
		assertEquals("P (X<2.0) = 0.841344746068543", text(page, R.id.ans));
		type(page, R.id.xLowerBoundEditText, "-2");
		assertEquals("P (-2.0<X<2.0) = 0.6826894921370861", text(page, R.id.ans));

		TextView sdVariance = (TextView) page.findViewById(R.id.sdVarianceEditText);
		type(page, R.id.xLowerBoundEditText, "");
		// Spinner position 1 reads the same 4 as a standard deviation, which gives Φ(0.5) = 0.6915
		// and changes the field's hint; position 0 turns both back.
		selectRange(page, R.id.sdVarianceSpinner, 1);
		assertEquals("P (X<2.0) = 0.691462461274013", text(page, R.id.ans));
		assertEquals(activity.getString(R.string.stdDeviationHint), sdVariance.getHint().toString());
		selectRange(page, R.id.sdVarianceSpinner, 0);
		assertEquals("P (X<2.0) = 0.841344746068543", text(page, R.id.ans));
		assertEquals(activity.getString(R.string.varianceHint), sdVariance.getHint().toString());
	}

	@Test
	public void uniformAnswersBetweenTwoBoundsAndShowsMoments() {
		View page = page(UNIFORM);
		type(page, R.id.lowerBoundEditText, "0");
		type(page, R.id.upperBoundEditText, "10");
		type(page, R.id.xLowerBoundEditText, "2");
		type(page, R.id.xUpperBoundEditText, "5");
		// On [0, 10], P(2 < X < 5) = 3 / 10, and the moments are mean 5 and variance 10² / 12 =
		// 8.333.
		assertEquals("P (2.0<X<5.0) = 0.3", text(page, R.id.ans));
		assertEquals("5.0 8.333333333333334 2.886751345948129", moments(page));
	}

	@Test
	public void poissonAnswersAsTyped() {
		View page = page(POISSON);
		// With λ = 2, P(X = 1) = 2e⁻² = 0.2707 and P(X ≤ 1) = 3e⁻² = 0.4060.
		type(page, R.id.rateValueEditText, "2");
		type(page, R.id.xEditText, "1");
		assertEquals("P(X=1) = 0.2706705664732254\nP(X<=1) = 0.4060058497099027\nP(X>1) = 0.5939941502900973",
				text(page, R.id.ans));
		assertEquals("X ~ Poisson(2.0)", text(page, R.id.subtitleTextView));
	}

	@Test
	public void exponentialAnswersBelowAndAboveABound() {
		View page = page(EXPONENTIAL);
		type(page, R.id.rateValueEditText, "2");
		type(page, R.id.xUpperBoundEditText, "1");
		// With rate 2, P(X < 1) = 1 − e⁻² = 0.8647; spinner position 2 asks for X above the lower
		// bound, so P(X > 1) = e⁻² = 0.1353.
		assertEquals("P (X<1.0) = 0.8646647167633873", text(page, R.id.ans));
		selectRange(page, R.id.xSpinner, 2);
		type(page, R.id.xLowerBoundEditText, "1");
		assertEquals("P (X >1.0) = 0.1353352832366127", text(page, R.id.ans));
	}

	@Test
	public void gammaAnswersAsTyped() {
		View page = page(GAMMA);
		type(page, R.id.alphaEditText, "2");
		type(page, R.id.gammaEditText, "4");
		type(page, R.id.xUpperBoundEditText, "1");
		// 0.9084 is 1 − e⁻⁴(1 + 4), the shape-2 Gamma CDF at 1 with the second field read as a
		// rate of 4.
		assertEquals("P (X<1.0) = 0.9084218055563291", text(page, R.id.ans));
		assertEquals("X ~ Gamma(2, 4.0)", text(page, R.id.subtitleTextView));
	}

	@Test
	public void geometricCountsTrialsToTheFirstSuccess() {
		View page = page(GEOMETRIC);
		type(page, R.id.probEditText, "0.5");
		type(page, R.id.xEditText, "2");
		// With p = 0.5 and X counting trials up to the first success, P(X = 2) = 0.5 × 0.5 = 0.25
		// and P(X ≤ 2) = 1 − 0.5² = 0.75.
		assertEquals("P(X=2) = 0.25\nP(X<=2) = 0.75\nP(X>2) = 0.25", text(page, R.id.ans));
		assertEquals("X ~ Geometric(0.5)", text(page, R.id.subtitleTextView));
		// P(X<=2) = 0.75 and P(X<=3) = 0.875, so 3 trials are the first to reach 0.8.
		Geometric geometric =
				(Geometric) ((MainActivity.MyViewPagerAdapter) activity.mPager.getAdapter()).fragments[GEOMETRIC];
		assertEquals(3, geometric.integerDistribution.inverseCumulativeProbability(0.8));
	}

	@Test
	public void discretePagesToastTheirErrors() {
		View binomial = page(BINOMIAL);
		// Moments need n and p first; with no field filled, Get Answer reports the missing n.
		assertEquals("Please enter values for n and p", click(binomial, R.id.showMomentsButton));
		assertEquals("Error: Please enter a value for n", click(binomial, R.id.getAnswerButton));
		type(binomial, R.id.numTrialsEditText, "2");
		type(binomial, R.id.probValueEditText, "0.5");
		type(binomial, R.id.xEditText, "3");
		// x = 3 with n = 2 leaves the answer at its default string, and Get Answer then toasts the
		// reason.
		assertEquals(activity.getString(R.string.ans), text(binomial, R.id.ans));
		assertEquals("Error: X cannot be greater than N", click(binomial, R.id.getAnswerButton));

		View geometric = page(GEOMETRIC);
		type(geometric, R.id.probEditText, "0.5");
		type(geometric, R.id.xEditText, "0");
		assertEquals("Error: X cannot be less than 1", click(geometric, R.id.getAnswerButton));

		View poisson = page(POISSON);
		// A rate of 0 is refused when the answer is asked for.
		type(poisson, R.id.rateValueEditText, "0");
		type(poisson, R.id.xEditText, "1");
		assertEquals("Error: \u03BB has to be greater than 0 (\u03BB > 0)", click(poisson, R.id.getAnswerButton));
	}

	@Test
	public void continuousPagesToastTheirErrors() {
		View page = page(EXPONENTIAL);
		// Moments need the rate first. With the rate set but neither bound, Get Answer reports the
		// missing bounds, and a lower bound of 3 above an upper bound of 1 is refused.
		assertEquals("Please enter a value for \u03bb", click(page, R.id.showMomentsButton));
		type(page, R.id.rateValueEditText, "2");
		assertEquals("Error: No upper or lower bound for X", click(page, R.id.getAnswerButton));
		type(page, R.id.xLowerBoundEditText, "3");
		type(page, R.id.xUpperBoundEditText, "1");
		assertEquals("Error: Lower bound of X cannot be greater than its upper bound",
				click(page, R.id.getAnswerButton));
	}

	@Test
	public void clearEmptiesTheFieldsAndPutsBackTheStrings() {
		View binomial = page(BINOMIAL);
		type(binomial, R.id.numTrialsEditText, "10");
		type(binomial, R.id.probValueEditText, "0.5");
		type(binomial, R.id.xEditText, "3");
		// Clear empties the typed fields and puts back the default subtitle and answer strings.
		click(binomial, R.id.clearButton);
		assertEquals("", text(binomial, R.id.numTrialsEditText) + text(binomial, R.id.probValueEditText)
				+ text(binomial, R.id.xEditText));
		assertEquals(activity.getString(R.string.binomialFunction), text(binomial, R.id.subtitleTextView));
		assertEquals(activity.getString(R.string.ans), text(binomial, R.id.ans));

		View uniform = page(UNIFORM);
		type(uniform, R.id.lowerBoundEditText, "0");
		type(uniform, R.id.upperBoundEditText, "10");
		type(uniform, R.id.xLowerBoundEditText, "2");
		click(uniform, R.id.clearButton);
		assertEquals("", text(uniform, R.id.lowerBoundEditText) + text(uniform, R.id.upperBoundEditText)
				+ text(uniform, R.id.xLowerBoundEditText));
		assertEquals(activity.getString(R.string.uniformFunction), text(uniform, R.id.subtitleTextView));
		assertEquals(activity.getString(R.string.ans), text(uniform, R.id.ans));
	}

	@Test
	public void rangeSpinnerHidesAndEmptiesTheBoundItDoesNotUse() {
		View page = page(UNIFORM);
		View lower = page.findViewById(R.id.xLowerBoundEditText);
		View upper = page.findViewById(R.id.xUpperBoundEditText);
		type(page, R.id.lowerBoundEditText, "0");
		type(page, R.id.upperBoundEditText, "10");
		type(page, R.id.xLowerBoundEditText, "2");
		type(page, R.id.xUpperBoundEditText, "5");

		// Position 1 asks for X below a bound, so it hides and empties the lower-bound field, and
		// on [0, 10] the answer becomes P(X < 5) = 0.5.
		selectRange(page, R.id.xSpinner, 1); // X <
		assertEquals(View.INVISIBLE, lower.getVisibility());
		assertEquals("", text(page, R.id.xLowerBoundEditText));
		assertEquals("P (X<5.0) = 0.5", text(page, R.id.ans));

		selectRange(page, R.id.xSpinner, 0); // < X <
		assertEquals(View.VISIBLE, lower.getVisibility());
		// The lower bound is typed again because position 1 emptied it; position 2 then hides and
		// empties the upper-bound field, giving P(X > 2) = 0.8.
		type(page, R.id.xLowerBoundEditText, "2");
		selectRange(page, R.id.xSpinner, 2); // < X
		assertEquals(View.VISIBLE, lower.getVisibility());
		assertEquals(View.INVISIBLE, upper.getVisibility());
		assertEquals("", text(page, R.id.xUpperBoundEditText));
		assertEquals("P (X >2.0) = 0.8", text(page, R.id.ans));
	}
}
