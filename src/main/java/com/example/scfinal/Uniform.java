/*
 * Reads the bounds A and B from two text fields, builds a Commons Math UniformRealDistribution
 * from them in showAnswer, and labels the subtitle. extractInput only checks that each field is
 * filled in and parses it. showAnswer therefore has to follow it, and it is where the order of the
 * bounds is enforced. reset optionally clears both fields and always sets the parsed bounds back
 * to null.
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SeldeNex.StatisticsCalculator.R;

import org.apache.commons.math3.distribution.UniformRealDistribution;

public class Uniform extends ContinuousDistributionFragment{

	EditText lowerBoundText;
	EditText upperBoundText;
	
	Double lowerBound;
	Double upperBound;
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup view, Bundle savedInstanceState) {
		View currentView = inflator.inflate(R.layout.fragment_uniform, view, false);
		findViewsAndSetupListeners(currentView);
		lowerBoundText = (EditText)currentView.findViewById(R.id.lowerBoundEditText);
		upperBoundText = (EditText)currentView.findViewById(R.id.upperBoundEditText);
		lowerBoundText.addTextChangedListener(new MyTextWatcher());
		upperBoundText.addTextChangedListener(new MyTextWatcher());
		return currentView;
	}
	
	protected void extractInput() throws Exception{
		

		if(lowerBoundText.getText().toString().equals(""))
			throw new Exception("Error: Please enter a value for A");
		lowerBound = Double.parseDouble(lowerBoundText.getText().toString());
		
		if(upperBoundText.getText().toString().equals(""))
			throw new Exception("Error: Please enter a value for B");
		// Neither bound is compared with the other here.
		upperBound = Double.parseDouble(upperBoundText.getText().toString());
		
		super.extractInput();
	}
	
	protected void showAnswer(boolean getAnswerButtonClicked) throws Exception{
		
		// Commons Math requires the lower bound to be strictly below the upper one, so A = 5, B =
		// 2 or A = B = 3 throws at this line.
		ard = new UniformRealDistribution(lowerBound,upperBound);
		
		// Double concatenation prints decimals, e.g. A 0 and B 1 give "Uniform(0.0, 1.0)".
		subTitle.setText("Uniform(" + lowerBound + ", " + upperBound + ")");
		
		super.showAnswer(getAnswerButtonClicked);
	}
	
	protected void showMoments() throws Exception {
		
		// ard is assigned in showAnswer, so this catches moments asked for before valid bounds
		// were entered.
		if(ard == null)
			throw new Exception("Please enter values for both a and b");
		
		super.showMoments();
	}
	
	protected void reset(boolean clearTextFields) {
		
		if(clearTextFields){
			lowerBoundText.setText("");
			upperBoundText.setText("");
		}
		subTitle.setText(R.string.uniformFunction);
		
		// Dropping the parsed bounds means a later step cannot reuse bounds from earlier input.
		upperBound = null;
		lowerBound = null;
		super.reset(clearTextFields);
		
	}
}
