/*
 * Turns a mean and a spread typed into two text fields into a Commons Math NormalDistribution,
 * where a spinner chooses whether the spread is a variance or a standard deviation. extractInput
 * validates and parses both fields into mean and stdDeviation. showAnswer must come after it
 * because it builds ard from those values. reset optionally empties the fields and always drops
 * the parsed values. Changing the spinner reruns reset, extractInput and showAnswer so the shown
 * answer follows the new meaning of the spread field.
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.SeldeNex.StatisticsCalculator.R;

import org.apache.commons.math3.distribution.NormalDistribution;

public class Normal extends ContinuousDistributionFragment{

	EditText meanText;
	EditText sdVarianceText;
	Spinner sdVarianceSpinner;
	
	Double mean;
	Double stdDeviation;
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup view, Bundle savedInstanceState) {
		View currentView = inflator.inflate(R.layout.fragment_normal, view, false);
		findViewsAndSetupListeners(currentView);
		meanText = (EditText)currentView.findViewById(R.id.meanEditText);
		sdVarianceText = (EditText)currentView.findViewById(R.id.sdVarianceEditText);
		sdVarianceSpinner = (Spinner)currentView.findViewById(R.id.sdVarianceSpinner);
		sdVarianceSpinner.setOnItemSelectedListener(new SDVarianceSpinnerAdapter());
		meanText.addTextChangedListener(new MyTextWatcher());
		sdVarianceText.addTextChangedListener(new MyTextWatcher());
		return currentView;
	}
	
	protected void extractInput() throws Exception{
		
		if(meanText.getText().toString().equals(""))
			throw new Exception("Error: Please enter a value for \u03BC");
		// Text such as "-" or "." is not empty but makes parseDouble throw NumberFormatException,
		// which leaves this method as its error.
		mean = Double.parseDouble(meanText.getText().toString());
		
		if(sdVarianceText.getText().toString().equals(""))
			throw new Exception("Error: Please enter a value for " + sdVarianceSpinner.getSelectedItem());
		// At spinner position 1 this value is used as the standard deviation just as entered.
		stdDeviation = Double.parseDouble(sdVarianceText.getText().toString());
		
		//Spinner position 0 means variance was entered, so convert it to SD
		if(sdVarianceSpinner.getSelectedItemPosition()==0){
			// Position 0 means the value is a variance, so its square root becomes the SD, e.g. 4
			// gives 2. A negative variance has no square root, so it is an error.
			if(stdDeviation < 0)
				throw new Exception("Error: \u03C3\u00B2 cannot be less than 0");
			stdDeviation =  Math.pow(stdDeviation, .5);
		}
		
		// The superclass step runs only once mean and stdDeviation both hold their final values.
		super.extractInput();
	}
	
	protected void showAnswer(boolean getAnswerButtonClicked) throws Exception{

		// Commons Math rejects a standard deviation that is not positive, so a variance or SD of 0
		// fails here rather than in extractInput.
		ard = new NormalDistribution(mean,stdDeviation);
		// The label shows the variance as SD squared, e.g. mean 1 and variance 4 give "X ~
		// Normal(1.0, 2.0²)".
		subTitle.setText("X ~ Normal(" + mean + ", " + stdDeviation + "\u00B2)");
		super.showAnswer(getAnswerButtonClicked);
	}
	
	protected void showMoments() throws Exception {
		
		// ard is assigned in showAnswer, so this catches moments asked for before any distribution
		// was built.
		if(ard == null)
			throw new Exception("Please enter values for \u03BC and \u03C3\u00B2/\u03C3");
		
		super.showMoments();
	}
	
	/**
	 * With false, the typed entries survive so they can be parsed again straight away, as the
	 * spinner listener does.
	 */
	protected void reset(boolean clearTextField) {
		
		if(clearTextField){
			meanText.setText("");
			sdVarianceText.setText("");
		}
		
		subTitle.setText(R.string.normalFunctionVariance);
		ans.setText(R.string.ans);
		
		subTitle.setText(R.string.normalFunctionVariance);

		stdDeviation = null;
		mean = null;
		
		super.reset(clearTextField);
	}

	/**
	 * Recomputes the answer whenever the spread field changes meaning, so an entry of 4 becomes SD
	 * 2 when position 0 (variance) is picked.
	 */
	class SDVarianceSpinnerAdapter implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Any failure, such as an empty field, is swallowed, so partial input shows no error
			// when the spinner changes.
			try{
				reset(false);
				extractInput();
				showAnswer(false);
			}
			catch(Exception e){
				//Answer will only be displayed if valid values are entered 
			}
			
			// Positions other than 0 and 1 leave the hint as it was.
			if(position == 0)
				sdVarianceText.setHint(R.string.varianceHint);
			else if(position == 1)
				sdVarianceText.setHint(R.string.stdDeviationHint);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
}
