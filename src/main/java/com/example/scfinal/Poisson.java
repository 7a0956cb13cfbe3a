/*
 * Reads a Poisson rate λ from one text field, builds a Commons Math PoissonDistribution into the
 * inherited integerDistribution, and labels the subtitle. extractInput sets rate, so it has to run
 * before showAnswer, which reads it and rejects λ ≤ 0. reset optionally clears the field and
 * always sets rate back to null.
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SeldeNex.StatisticsCalculator.R;

import org.apache.commons.math3.distribution.PoissonDistribution;

public class Poisson extends DiscreteDistributionFragment {

	private Double rate;
	private EditText rateText;
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflator,ViewGroup view,Bundle savedInstanceState){
		this.view = inflator.inflate(R.layout.fragment_poisson, view, false);
		findViewsAndSetupListeners(this.view);
		
		rateText = (EditText)this.view.findViewById(R.id.rateValueEditText);
		rateText.addTextChangedListener(new MyTextWatcher());
		
		// This inherited field holds the λ-specific message for a missing distribution.
		nullDistributionErrorMessage = "Please enter a value for \u03BB";
		
		return this.view;
	}
	
	@Override
	protected void showAnswer() throws Exception{
		
		// Values such as 0 or -2 are reported here with the λ > 0 rule.
		if(rate <= 0)
			throw new Exception("Error: \u03BB has to be greater than 0 (\u03BB > 0)");
		
		subTitle.setText("X ~ Poisson(" + rate + ")");
		super.showAnswer();
	}
	
	@Override
	protected void extractInput(boolean answerButtonClicked) throws Exception{
		
		// When the answer button was not pressed, an empty field skips this message and fails in
		// parseDouble instead.
		if(rateText.getText().toString().equals("") && answerButtonClicked)
			throw new Exception("Error: Please enter a value for \u03BB");
		
		rate = Double.parseDouble(rateText.getText().toString());
		
		// Commons Math's PoissonDistribution rejects a non-positive mean, so it is built only for
		// λ > 0 and showAnswer's own check reports the rest.
		if(rate > 0)
			integerDistribution = new PoissonDistribution(rate);
		
		super.extractInput(answerButtonClicked);
	}
	
	protected void reset(boolean clearTextFields){
		
		if(clearTextFields)
			rateText.setText("");
		subTitle.setText(R.string.poissonFunction);
		// Cleared so a later step can't reuse a rate from earlier input.
		rate = null;
		super.reset(clearTextFields);
	}
	
}
