/*
 * Shows a geometric distribution tab built on the discrete base fragment. extractInput parses p
 * and builds integerDistribution, and showAnswer checks p and X before deferring to the
 * superclass. reset clears the tab's own state without calling the superclass.
 */
package com.example.scfinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SeldeNex.StatisticsCalculator.R;

import zensalin.GeometricDistribution;

public class Geometric extends DiscreteDistributionFragment{
	private Double probOfSuccess;
	private View view;
	private EditText probOfSuccessText;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
			Bundle savedInstanceState) {		
		view = inflater.inflate(R.layout.fragment_geometric, viewgroup, false);
		findViewsAndSetupListeners(view);
		probOfSuccessText = (EditText) view.findViewById(R.id.probEditText);
		probOfSuccessText.addTextChangedListener(new MyTextWatcher());
		return view;
	}

	@Override
	protected void showAnswer() throws Exception {
		if (probOfSuccess>1) throw new Exception("Error: P cannot be greater than 1");
		subTitle.setText("X ~ Geometric(" + probOfSuccess + ")");
		// The subtitle is already set when X is rejected, so p = 0.25 with X = 0 shows X ~
		// Geometric(0.25) and then the error.
		if (xValue<1) throw new Exception("Error: X cannot be less than 1"); 
		super.showAnswer();
	}
	
	@Override
	protected void showMoments() throws Exception {
		if (integerDistribution == null) throw new Exception("Please enter a value for p");
		super.showMoments();
	}

	@Override
	protected void extractInput(boolean answerButtonClicked) throws Exception {	
		// The empty check applies only to calls from the answer button; otherwise empty text
		// reaches parseDouble, which throws NumberFormatException.
		if ((probOfSuccessText.getText().toString()).equals("") && answerButtonClicked)
			throw new Exception("Error: Please enter a value for P");
		probOfSuccess = Double.parseDouble(probOfSuccessText.getText().toString());
		integerDistribution = new GeometricDistribution(probOfSuccess);
		super.extractInput(answerButtonClicked);
	}

	@Override
	protected void reset(boolean clearTextFieldsAndSubtitle) {
		if (clearTextFieldsAndSubtitle) {
			probOfSuccessText.setText("");
			xText.setText("");
		}
		ans.setText(R.string.ans);
		subTitle.setText(R.string.geometricFunction);
		probOfSuccess = null;
		xValue = null;
		integerDistribution = null;
	}
}
