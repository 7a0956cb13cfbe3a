package com.example.scfinal;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.SherlockFragment;

import org.apache.commons.math3.distribution.AbstractIntegerDistribution;

/*
 * Functions in this class should work with all fragments, but if some fragment needs special handling, 
 * it should override the specific function.
 */
public abstract class DiscreteDistributionFragment extends SherlockFragment implements View.OnClickListener {

	protected EditText xText; // user-entered data for x=a
	protected TextView ans; // output, displayed once calculated
	protected Button getAnswerButton;
	protected Button clearButton;
	protected Button showMomentsButton;
	protected TextView subTitle;
	protected AbstractIntegerDistribution integerDistribution;
	/**
	 * Shown by showMoments when no distribution has been built. Subclasses may replace it or
	 * override showMoments.
	 */
	protected String nullDistributionErrorMessage = "<PLEASE INCLUDE APPROPRIATE ERROR MESSAGE HERE";
	
	/**
	 * DiscreteDistributionFragment stores the input that's common to all of its
	 * subclasses
	 */
	protected Integer xValue; // Stores user input

	/**
	 * Find Views in the fragment and setup common listeners
	 * @param fragmentView - View of the fragment
	 */
	protected void findViewsAndSetupListeners(View fragmentView) {

		/*
		 * Initialize common elements 
		 */
		ans = (TextView) fragmentView.findViewById(R.id.ans);
		subTitle = (TextView) fragmentView.findViewById(R.id.subtitleTextView);
		xText = (EditText) fragmentView.findViewById(R.id.xEditText);
		getAnswerButton = (Button) fragmentView.findViewById(R.id.getAnswerButton);
		clearButton = (Button)fragmentView.findViewById(R.id.clearButton);
		showMomentsButton = (Button)fragmentView.findViewById(R.id.showMomentsButton);
			
		/*
		 * Attach listeners
		 */
		getAnswerButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		showMomentsButton.setOnClickListener(this);
		xText.addTextChangedListener(new MyTextWatcher());
	}

	/**
	 * Handles interactions with buttons
	 * Calls several functions to perform operations
	 */
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.getAnswerButton:
				// Clearing first means a stale value or distribution is never used after a field
				// has been emptied. extractInput must rebuild them.
				reset(false);
				extractInput(true);
				showAnswer();
				break;
			case R.id.clearButton:
				reset(true);
				break;
			case R.id.showMomentsButton:
				showMoments();
				break;
			}
		} catch (Exception e) {
			// Toasts an error message if there is one
			Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Displays the answer to the user
	 * !!!!!!Please override with exact text in fragment sub-classes
	 * @throws Exception
	 */
	protected void showAnswer() throws Exception {
		// With Binomial(2, 0.5) and x = 1 this shows P(X=1) = 0.5, P(X<=1) = 0.75 and P(X>1) =
		// 0.25. A null xValue throws on unboxing, which the text watcher ignores.
		Double dblAns = integerDistribution.probability(xValue);
		Double cumulative = integerDistribution.cumulativeProbability(xValue.intValue());
		ans.setText("P(X=" + xValue + ") = " + dblAns + "\n" + "P(X<=" + xValue + ") = " + cumulative
				+ "\n" + "P(X>" + xValue + ") = " + (1 - cumulative));
	}

	/**
	 * Extracts the input from the user
	 * This function contains code common to all sub fragments
	 * Specific to every sub fragment, but must be overridden
	 * @throws Exception
	 */
	protected void extractInput(boolean answerButtonClicked) throws Exception {
		// An empty x is an error only on a button click. While typing, xValue just stays null.
		// Subclasses call this after building their distribution.
		if (this.xText.getText().toString().equals("") && answerButtonClicked) {
			throw new Exception("Error: Please enter a value for x");
		} 
		else if(!this.xText.getText().toString().equals("")){
			// Text such as "-" throws NumberFormatException, which is toasted on click and ignored
			// while typing.
			this.xValue = Integer.parseInt(this.xText.getText().toString());
		}
	}

	/**
	 * Displays moments
	 * This version extracts moments from AbstractIntegerDistribution class and so should
	 * work every time as long as AbstractIntegerDistribution is properly included
	 * 
	 * @throws Exception
	 */
	protected void showMoments() throws Exception {
		if (this.integerDistribution == null) {
			throw new Exception(nullDistributionErrorMessage);
		}
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_moments);
		TextView temp = (TextView) dialog.findViewById(R.id.meanValueTextView);
		temp.setText(Double.toString(this.integerDistribution.getNumericalMean()));
		temp = (TextView) dialog.findViewById(R.id.varianceValueTextView);
		temp.setText(Double.toString(this.integerDistribution.getNumericalVariance()));
		temp = (TextView) dialog.findViewById(R.id.sdValueTextView);
		// Standard deviation is the square root of variance: a variance of 0.25 shows 0.5.
		temp.setText(Double.toString(Math.pow(this.integerDistribution.getNumericalVariance(), 0.5)));
		dialog.show();
	}

	/**
	 * Resets the UI and reinitializes variables
	 * !!!Must be overridden
	 * @param clearTextFields pass in true if u want to clear EditText
	 */
	protected void reset(boolean clearTextFields) {
		if (clearTextFields) {
			xText.setText("");
		}
		ans.setText(R.string.ans);
		xValue = null;
		// Nulled so that showMoments fails until extractInput builds a new distribution.
		integerDistribution = null;
	}

	/**
	 * Dynamic TextWatcher to update UI and call showAnswer every time the texts in the EditText change
	 *
	 */
	class MyTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// This must pass false, because clearing text here would fire this watcher again
			// through setText.
			reset(false);
			try {
				extractInput(false);
				showAnswer();
			} catch (Exception e) {
				// Incomplete input while typing is ignored
			}
		}
	}

}
