/*
 * Shows a gamma distribution tab that takes a whole-number shape α and a rate λ. Unlike the
 * exponential tab, extractInput builds the distribution itself, so it must run before showAnswer.
 * showAnswer only writes the subtitle and then defers to the superclass. reset clears both fields
 * and both parameters.
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SeldeNex.StatisticsCalculator.R;

import org.apache.commons.math3.distribution.GammaDistribution;

public class Gamma extends ContinuousDistributionFragment{
	Double gamma, xLowerBound, xUpperBound;
	Integer alpha;
	View view;
	EditText alphaText, gammaText;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gamma, viewgroup, false);
		findViewsAndSetupListeners(view);
		alphaText = (EditText) view.findViewById(R.id.alphaEditText);
		gammaText = (EditText) view.findViewById(R.id.gammaEditText);
		alphaText.addTextChangedListener(new MyTextWatcher());
		gammaText.addTextChangedListener(new MyTextWatcher());
		nullDistributionErrorMessage = "Please enter values for both \u03b1 and \u03bb";
		return view;
	}

	@Override
	protected void extractInput() throws Exception {		
		if (alphaText.getText().toString().equals(""))
			throw new Exception("Error: Please enter a value for \u03b1");
		// α is parsed as an Integer, so text such as 2.5 throws NumberFormatException.
		alpha = Integer.parseInt(alphaText.getText().toString());
		if (gammaText.getText().toString().equals(""))
			throw new Exception("Error: Please enter value for \u03bb");
		gamma = Double.parseDouble(gammaText.getText().toString());
		// GammaDistribution takes a shape and a scale, so the scale is 1/λ: α = 2 and λ = 4 give a
		// scale of 0.25.
		ard = new GammaDistribution(alpha, 1/gamma);
		super.extractInput();
	}

	@Override
	protected void showAnswer(boolean answerButtonClicked) throws Exception {
		// With those inputs the subtitle reads X ~ Gamma(2, 4.0), because λ is a Double and α is
		// an Integer.
		subTitle.setText("X ~ Gamma(" + alpha + ", " + gamma + ")");
		super.showAnswer(answerButtonClicked);
	}

	@Override
	protected void reset(boolean clearTextFields) {
		if (clearTextFields){
			alphaText.setText("");
			gammaText.setText("");
		}
		subTitle.setText(R.string.gammaFunction);
		alpha = null;
		gamma = null;
		super.reset(clearTextFields);
	}
}
