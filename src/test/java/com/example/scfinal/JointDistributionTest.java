/*
 * Checks the joint-distribution view that MainActivity's drawer opens. fill types x values, y
 * values and a probability table into the view's layouts, answer presses the answer button and
 * reads seven results from the dialog, and click returns the latest toast. The tests check the
 * answers for two table sizes and that the two number pickers resize the x, y and table layouts.
 * They also check that bad tables are toasted and that the clear button empties every field.
 */
package com.example.scfinal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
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
 * The joint view, reached through MainActivity's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class JointDistributionTest {

	private MainActivity activity;
	private View joint;

	/**
	 * Position 1 of the drawer list opens the joint view, so every test starts on it.
	 */
	@Before
	public void openTheJointView() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.mNavigationDrawerItems.performItemClick(null, 1, 1);
		joint = activity.jointDistribution;
	}

	private ViewGroup group(int id) {
		return (ViewGroup) joint.findViewById(id);
	}

	/** Turns a picker from its value to another, as a user's scroll does. */
	private void pick(int id, int value) {
		NumberPicker picker = (NumberPicker) joint.findViewById(id);
		int old = picker.getValue();
		picker.setValue(value);
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
	}

	/** Types the x values, the y values, then the table row by row. */
	private void fill(String[] x, String[] y, String... table) {
		for (int i = 0; i < x.length; i++) {
			((TextView) group(R.id.xLinearLayout).getChildAt(i)).setText(x[i]);
		}
		for (int j = 0; j < y.length; j++) {
			((TextView) group(R.id.yLinearLayout).getChildAt(j)).setText(y[j]);
		}
		for (int cell = 0; cell < table.length; cell++) {
			// Cells run across each row, so in a 3 by 3 table cell 5 lands in row 5 / 3 = 1 and
			// column 5 % 3 = 2; rows follow the x values and columns the y values.
			ViewGroup row = (ViewGroup) group(R.id.matrixTableLayout).getChildAt(cell / y.length);
			((TextView) row.getChildAt(cell % y.length)).setText(table[cell]);
		}
	}

	private String click(int id) {
		joint.findViewById(id).performClick();
		// Running the main looper's queued work lets the click's toast or dialog appear before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** E(X), E(Y), E(XY), SD(X), SD(Y), covariance and correlation, as the answer dialog shows them. */
	private String answer() {
		click(R.id.ansButton);
		Dialog dialog = ShadowDialog.getLatestDialog();
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] {R.id.meanXValueTextView, R.id.meanYValueTextView, R.id.meanXYValueTextView,
				R.id.sdXValueTextView, R.id.sdYValueTextView, R.id.covarianceValueTextView,
				R.id.correlationValueTextView}) {
			shown.append(((TextView) dialog.findViewById(id)).getText()).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void answersForTheTableAndAfterResizingIt() {
		// Rows x = 1, 2, 3 have masses 0.3, 0.4, 0.3 and columns y = 0, 1, 2 the same, so E(X) =
		// 2, E(Y) = 1 and Var(X) = 4.6 − 4 = 0.6, which gives SD 0.7746; the table's symmetry
		// makes the covariance 0.
		fill(new String[] {"1", "2", "3"}, new String[] {"0", "1", "2"},
				"0.1", "0.1", "0.1", "0.1", "0.2", "0.1", "0.1", "0.1", "0.1");
		assertEquals("2.0 1.0 2.0 0.7745966692414832 0.7745966692414834 0.0 0.0", answer());

		pick(R.id.numberPicker1, 4);
		pick(R.id.numberPicker2, 5);
		assertEquals(4, group(R.id.xLinearLayout).getChildCount());
		assertEquals(5, group(R.id.yLinearLayout).getChildCount());
		ViewGroup matrix = group(R.id.matrixTableLayout);
		assertEquals(4, matrix.getChildCount());
		for (int row = 0; row < 4; row++) {
			assertEquals(5, ((ViewGroup) matrix.getChildAt(row)).getChildCount());
		}

		pick(R.id.numberPicker1, 2);
		pick(R.id.numberPicker2, 2);
		assertEquals(2, matrix.getChildCount());
		assertEquals(2, ((ViewGroup) matrix.getChildAt(1)).getChildCount());
		fill(new String[] {"0", "1"}, new String[] {"0", "1"}, "0.4", "0.1", "0.1", "0.4");
		// Every margin here is 0.5 and E(XY) = 0.4, so the covariance is 0.4 − 0.25 = 0.15 and the
		// correlation is 0.15 / (0.5 × 0.5) = 0.6.
		assertEquals("0.5 0.5 0.4 0.5 0.5 0.15000000000000002 0.6000000000000001", answer());
		// 0.7 + 0.1 + 0.1 + 0.1 adds up to 0.9999999999999999 in floating point, and is still a table.
		fill(new String[] {"0", "1"}, new String[] {"0", "1"}, "0.7", "0.1", "0.1", "0.1");
		// Here P(X = 1) = P(Y = 1) = 0.2, so each SD is √(0.2 × 0.8) = 0.4, the covariance is 0.1
		// − 0.04 = 0.06 and the correlation is 0.06 / 0.16 = 0.375.
		assertEquals("0.2 0.2 0.1 0.4 0.4 0.06 0.3749999999999999", answer());
	}

	@Test
	public void badTablesAreToastedAndClearEmptiesEveryField() {
		String[] x = {"1", "2", "3"}, y = {"0", "1", "2"};
		assertEquals(activity.getString(R.string.jointDistributionErrorMsg), click(R.id.ansButton));
		fill(x, y, "0.1", "0.1", "0.1", "0.1", "0.1", "0.1", "0.1", "0.1", "0.1");
		// Nine cells of 0.1 add up to 0.9, not 1.
		assertEquals("Error: Sum of all probabilities must equal to 1", click(R.id.ansButton));
		// These cells add up to 1, so the sum check passes and only the −0.1 cell is left to
		// report.
		fill(x, y, "0.1", "0.1", "0.1", "0.1", "0.1", "0.1", "0.1", "0.4", "-0.1");
		assertEquals("Error: Probability can never be less than 0", click(R.id.ansButton));

		click(R.id.clearButton);
		for (int id : new int[] {R.id.xLinearLayout, R.id.yLinearLayout, R.id.matrixTableLayout}) {
			assertEquals("", allText(group(id)));
		}
	}

	/**
	 * Joins the text of every TextView under a view, so an empty result means that each field
	 * under it is empty.
	 */
	private static String allText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		String text = "";
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			text += allText(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}
}
