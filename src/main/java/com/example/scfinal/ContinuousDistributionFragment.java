package com.example.scfinal;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.SherlockFragment;

import org.apache.commons.math3.distribution.AbstractRealDistribution;

/**
 * Base for the continuous distributions. A subclass builds ard in extractInput, and the range
 * shown depends on which bound fields are non-empty.
 */
public abstract class ContinuousDistributionFragment extends SherlockFragment
		implements View.OnClickListener {

	protected Spinner xRangeSpinner;
	protected EditText xLowerBoundText;
	protected EditText xUpperBoundText;
	protected Button getAnswerButton;
	protected Button showMomentsButton;
	protected Button clearButton;
	protected TextView ans;
	protected TextView subTitle;
	protected String nullDistributionErrorMessage = "<PLEASE PROVIDE AN APPROPRIATE ERROR MESSAGE>";
	
	protected Double xUpperBound;
	protected Double xLowerBound;
	protected AbstractRealDistribution ard;
	
	protected void findViewsAndSetupListeners(View fragmentView) {
		
		/*
		 * Initialization of elements 
		 */
		ans = (TextView) fragmentView.findViewById(R.id.ans);
		subTitle = (TextView) fragmentView.findViewById(R.id.subtitleTextView);
		xLowerBoundText = (EditText) fragmentView.findViewById(R.id.xLowerBoundEditText);
		xUpperBoundText = (EditText) fragmentView.findViewById(R.id.xUpperBoundEditText);
		xRangeSpinner = (Spinner) fragmentView.findViewById(R.id.xSpinner);
		getAnswerButton = (Button) fragmentView.findViewById(R.id.getAnswerButton);
		clearButton = (Button) fragmentView.findViewById(R.id.clearButton);
		showMomentsButton = (Button) fragmentView.findViewById(R.id.showMomentsButton);
		
		
		xLowerBoundText.addTextChangedListener(new MyTextWatcher());
		xUpperBoundText.addTextChangedListener(new MyTextWatcher());
		xRangeSpinner.setOnItemSelectedListener(new MySpinnerAdapter());
		getAnswerButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		showMomentsButton.setOnClickListener(this);
	}

	/**
	 * Handles interaction with buttons
	 */
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.getAnswerButton:
				// Old bounds and ard are cleared first, so a field that was emptied reads as null
				// instead of keeping its last value.
				reset(false);
				extractInput();
				showAnswer(true);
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
			Toast.makeText(getActivity(), e.getLocalizedMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Extracts input from user, may be very different for each distribution
	 * Should be overridden
	 * @throws Exception
	 */
	protected void extractInput() throws Exception {
		// An empty field leaves its bound null, meaning no limit on that side. Text such as "-"
		// throws NumberFormatException, which is toasted on click and ignored while typing.
		if(!xLowerBoundText.getText().toString().equals("")) {
			this.xLowerBound = Double.parseDouble(xLowerBoundText.getText().toString());
		}
		if(!xUpperBoundText.getText().toString().equals("")) {
			this.xUpperBound = Double.parseDouble(xUpperBoundText.getText().toString());
		}
	}

	/**
	 * Resets UI to a blank state
	 * Sets all variables to null
	 * Should be overridden
	 * @param clearTextFields Pass in true if you want the EditTexts to also be cleared
	 */
	
	protected void reset(boolean clearTextFields) {
		if (clearTextFields) {
			xLowerBoundText.setText("");
			xUpperBoundText.setText("");
		}
		
		ans.setText(R.string.ans);
		
		/*
		 * Set variables to null 
		 */
		xUpperBound = null;
		xLowerBound = null;
		ard = null;
	}

	/**
	 * Shows answer based on parameters provided 
	 * Prints error message if inapplicable values were provided
	 * Modifie code below if other outputs are required
	 * @throws Exception 
	 *
	 */
	protected void showAnswer(boolean answerButtonClicked) throws Exception {
		Double result;
		if (ard == null) {
			throw new Exception(nullDistributionErrorMessage);
		}
		else if(xLowerBound == null && xUpperBound == null && answerButtonClicked) {
				throw new Exception("Error: No upper or lower bound for X");
		}
		else if(xLowerBound == null) {
			// This branch is also reached while typing with both bounds empty. Unboxing the null
			// upper bound then throws, and the text watcher ignores it.
			result = ard.cumulativeProbability(xUpperBound);
			ans.setText("P (X<" + xUpperBound + ") = " + result);
		}
		else if(xUpperBound == null) {
			// The upper tail is 1 − F(a): if F(2) is 0.8, P(X > 2) shows 0.2.
			result = 1 - ard.cumulativeProbability(xLowerBound);
			ans.setText("P (X >" + xLowerBound + ") = " + result);
		}
		else if(xLowerBound > xUpperBound) {
			throw new Exception("Error: Lower bound of X cannot be greater than its upper bound");
		}
		else {
			// P(a<X<b) = F(b) − F(a). With F(b) 0.9 and F(a) 0.3 this shows 0.6. Equal bounds give
			// 0.
			result = ard.cumulativeProbability(xUpperBound)
					- ard.cumulativeProbability(xLowerBound);
			ans.setText("P (" + xLowerBound + "<X<" + xUpperBound + ") = " + result);
		}
	}
	/**
	 * Creates a dialog displaying the mean, variance and standard deviation of the distribution
	 * Override for finer details
	 * @throws Exception
	 */
	protected void showMoments() throws Exception {
		if (ard == null) {
			throw new Exception(nullDistributionErrorMessage);
		}
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_moments);
		TextView temp = (TextView) dialog.findViewById(R.id.meanValueTextView);
		temp.setText(Double.toString(ard.getNumericalMean()));
		temp = (TextView) dialog.findViewById(R.id.varianceValueTextView);
		temp.setText(Double.toString(ard.getNumericalVariance()));
		temp = (TextView) dialog.findViewById(R.id.sdValueTextView);
		// Standard deviation is the square root of variance: a variance of 4 shows 2.
		temp.setText(Double.toString(Math.pow(ard.getNumericalVariance(), 0.5)));
		dialog.show();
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
			// This must pass false, because clearing text here would call setText and fire this
			// watcher again.
			reset(false);
			try {
				extractInput();
				showAnswer(false);
			} catch (Exception e) {
				// Incomplete input while typing is ignored
			}
		}
	}
	
	/**
	 * Shows or hides the bound fields according to the range selected in the spinner
	 *
	 */
	class MySpinnerAdapter implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			String item = (String) parent.getItemAtPosition(pos);
			ans.setText(R.string.ans);
			if (parent.getId() == R.id.xSpinner) {
				// Labels are matched trimmed and case-insensitively, so the spinner entries must
				// keep these exact strings.
				if (item.trim().equalsIgnoreCase("< X <")) {
					xLowerBoundText.setVisibility(View.VISIBLE);
					xUpperBoundText.setVisibility(View.VISIBLE);
				} else if (item.trim().equalsIgnoreCase("X <")) {
					// Emptying the hidden field makes its bound null, which gives a one-sided
					// range, and it fires the text watcher to recompute.
					xLowerBoundText.setText("");
					xLowerBoundText.setVisibility(View.INVISIBLE);
					xUpperBoundText.setVisibility(View.VISIBLE);
				} else if (item.trim().equalsIgnoreCase("< X")) {
					xLowerBoundText.setVisibility(View.VISIBLE);
					xUpperBoundText.setText("");
					xUpperBoundText.setVisibility(View.INVISIBLE);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
