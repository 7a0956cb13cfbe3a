/*
 * Computes binomial probabilities from a number of trials n, a success probability p and a value
 * x, and shows the distribution's moments. onCreateView inflates the layout, and the base class
 * wires up the shared views. Every edit to the n, p or x field resets the output, re-reads the
 * input and redraws the answer. extractInput builds the distribution first and then lets the base
 * class read x. showAnswer checks p and x before the base class prints P(X=x), P(X<=x) and P(X>x).
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SeldeNex.StatisticsCalculator.R;

import org.apache.commons.math3.distribution.BinomialDistribution;

/**
 * Fragment for the Binomial Distribution
 * 
 */
public class Binomial extends DiscreteDistributionFragment {

	private View view;
	private Integer numTrials;
	private Double probOfSuccess;
	private EditText numTrialsText;
	private EditText probOfSuccessText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_binomial, container, false);
		// This has to run before the lookups below, because it assigns xText, subTitle and ans,
		// which reset and showAnswer use.
		findViewsAndSetupListeners(view);
		
		/*
		 * More Initialization
		 */
		numTrialsText = (EditText) view.findViewById(R.id.numTrialsEditText);
		probOfSuccessText = (EditText) view.findViewById(R.id.probValueEditText);
		// While typing, errors from half-entered values are swallowed by the watcher, so only the
		// button path shows them as toasts.
		numTrialsText.addTextChangedListener(new MyTextWatcher());
		probOfSuccessText.addTextChangedListener(new MyTextWatcher());

		
		return view;
	}

	@Override
	protected void showAnswer() throws Exception {
		// If P > 1
		if (probOfSuccess > 1) {
			throw new Exception("Error: P cannot be greater than 1");
		}
		
		// The subtitle is set before the X check, so it shows n and p even when X > N is then
		// rejected.
		subTitle.setText("X ~ Binomial(" + numTrials + ", " + probOfSuccess + ")");
		// If X > N
		if (xValue > numTrials) {
			throw new Exception("Error: X cannot be greater than N");
		}
		super.showAnswer();
	}

	@Override
	protected void showMoments() throws Exception {
		if (this.integerDistribution == null) {
			throw new Exception("Please enter values for n and p");
		}
		super.showMoments();
	}

	// Get input from user
	@Override
	protected void extractInput(boolean answerButtonClicked) throws Exception {
		// Input for N		
		if (numTrialsText.getText().toString().equals("")) {
			throw new Exception("Error: Please enter a value for n");
		}
		else {
			// Text that is not an integer makes parseInt throw, and onClick toasts that message.
			numTrials = Integer.parseInt(numTrialsText.getText().toString());
		}
		
		// Input for P
		if (probOfSuccessText.getText().toString().equals("")) {
			throw new Exception("Error: Please enter a value for p");
		}
		else {
			probOfSuccess = Double.parseDouble(probOfSuccessText.getText().toString());
		}
		
		// Create the binomial distribution
		integerDistribution = new BinomialDistribution(numTrials, probOfSuccess);
		// The base class reads x last, so the distribution already exists even when x is empty on
		// the typing path.
		super.extractInput(answerButtonClicked);
	}

	// Reset UI and Variables
	// @param clears EditTexts if true
	@Override
	protected void reset(boolean clearTextFields) {
		if (clearTextFields) {
			numTrialsText.setText("");
			xText.setText("");
			probOfSuccessText.setText("");
		}
		subTitle.setText(R.string.binomialFunction);
		ans.setText(R.string.ans);
		xValue = null;
		numTrials = null;
		probOfSuccess = null;
		// With the distribution nulled, showMoments throws until the input is extracted again.
		integerDistribution = null;
	}
}
