/*
 * Shows an exponential distribution tab. extractInput reads λ from its text field, showAnswer
 * builds the Apache Commons Math distribution from it and then hands off to the superclass, and
 * reset clears the field and λ. rate gets a value only in extractInput, so extractInput must run
 * before showAnswer.
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SeldeNex.StatisticsCalculator.R;

import org.apache.commons.math3.distribution.ExponentialDistribution;

public class Exponential extends ContinuousDistributionFragment{
	private Double rate;
	private View view;
	private EditText rateText;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_exponential, viewgroup, false);
		findViewsAndSetupListeners(view);
		rateText = (EditText) view.findViewById(R.id.rateValueEditText);
		rateText.addTextChangedListener(new MyTextWatcher());
		return view;
	}
	
	@Override
	protected void showAnswer(boolean getAnswerButtonClicked) throws Exception {
		// ExponentialDistribution takes the mean rather than the rate, so λ is inverted: λ = 2
		// gives a mean of 0.5.
		ard = new ExponentialDistribution(1/rate);
		super.showAnswer(getAnswerButtonClicked);
	}

	@Override
	protected void showMoments() throws Exception {
		// In this class ard is assigned only in showAnswer, so moments are available only after an
		// answer has been built.
		if (ard == null) throw new Exception("Please enter a value for \u03bb");
		super.showMoments();
	}

	@Override
	protected void extractInput() throws Exception {
		if ((rateText.getText().toString()).equals(""))
			throw new Exception("Error: Please enter a value for \u03bb");
		rate = Double.parseDouble(rateText.getText().toString());
		super.extractInput();
	}

	@Override
	protected void reset(boolean clearTextFields) {
		if (clearTextFields) rateText.setText("");
		subTitle.setText(R.string.exponentialFunction);
		rate = null;
		super.reset(clearTextFields);
	}
}
