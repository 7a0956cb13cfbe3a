/*
 * Lets the user enter a discrete joint distribution as a grid of text fields: X values down the
 * side in xLayout, Y values across the top in yLayout, and probabilities in the matrix rows. Two
 * number pickers set the counts, and one shared listener adds or removes trailing fields so that
 * the grid stays X-picker rows by Y-picker columns. The answer button reads every field back by
 * those picker values, builds a DiscreteJointDistribution and shows its moments in a dialog. The
 * clear button blanks every field.
 */
package com.example.scfinal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.SeldeNex.StatisticsCalculator.R;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import zensalin.DiscreteJointDistribution;

public class JointDistributionFragment extends SherlockFragment{
	protected ActionBar mActionBar;
	protected View fragment;
	protected TableLayout matrix;
	protected LinearLayout xLayout, yLayout;
	protected NumberPicker x, y;
	protected Button ansButton, clearButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
			Bundle savedInstanceState) {
		fragment = inflater.inflate(R.layout.activity_joint_distribution, viewgroup, false);
		matrix = (TableLayout) fragment.findViewById(R.id.matrixTableLayout);
		xLayout = (LinearLayout) fragment.findViewById(R.id.xLinearLayout);
		yLayout = (LinearLayout) fragment.findViewById(R.id.yLinearLayout);
		x = (NumberPicker) fragment.findViewById(R.id.numberPicker1);
		y = (NumberPicker) fragment.findViewById(R.id.numberPicker2);
		ansButton = (Button) fragment.findViewById(R.id.ansButton);
		clearButton = (Button) fragment.findViewById(R.id.clearButton);
		
		setUpNumberChangedListener();
		// A picker with no range clamps every value to 0, so both get 1 to 10 values first.
		x.setMinValue(1); x.setMaxValue(10);
		y.setMinValue(1); y.setMaxValue(10);
		// The extract methods read exactly as many fields as these picker values, so the field
		// counts in the inflated layout must match them.
		x.setValue(3);
		y.setValue(3);
		
		setUpOnClickListeners();
		return fragment;
	}
	
	/**
	 * Appends rowsToAdd X fields and, for each one, a table row with one cell per current Y value,
	 * so each new row is as wide as the existing rows.
	 */
	protected void addRows(int rowsToAdd){
		// Add new x values
		for (int rowsAdded = 0; rowsAdded < rowsToAdd; rowsAdded++){
			EditText xEntry = new EditText(getActivity());
			setTextFieldAttributes(xEntry, 3, 3);
			xLayout.addView(xEntry);
			
			// Add new row
			TableRow row = new TableRow(getActivity());
			int numColumns = y.getValue();
			for (int columnsAdded = 0; columnsAdded < numColumns; columnsAdded++){		
				EditText matrixEntry = new EditText(getActivity());
				setTextFieldAttributes(matrixEntry, 3, 3);
				row.addView(matrixEntry);
			}
			
			matrix.addView(row); 
		}
	}
	/**
	 * Drops the last X field and the last matrix row together, which keeps the two counts equal.
	 * With a range of 1 to 10, at most 9 rows can be removed in one call.
	 */
	protected void removeRows(int rowsToRemove){
		for (int removed = 0; removed < rowsToRemove; removed++){
			xLayout.removeViewAt(xLayout.getChildCount()-1);
			matrix.removeViewAt(matrix.getChildCount()-1);
		}
	}
	
	/**
	 * Appends one Y field per new column and adds one cell to every existing row. The row count
	 * comes from the matrix itself, not from the X picker.
	 */
	protected void addColumns(int columnsToAdd){
		for (int columnsAdded = 0; columnsAdded < columnsToAdd; columnsAdded++){
			// Add new y value
			EditText yEntry = new EditText(getActivity());
			setTextFieldAttributes(yEntry, 3, 3);
			yLayout.addView(yEntry);
			
			int numRows = matrix.getChildCount();
			for (int row = 0; row < numRows; row++){
				// Add new table column entry
				EditText matrixEntry = new EditText(getActivity());
				setTextFieldAttributes(matrixEntry, 3, 3);
				TableRow tableRow = (TableRow) matrix.getChildAt(row);
				tableRow.addView(matrixEntry);
			}
		}
	}
	
	protected void removeColumns(int columnsToRemove){
		// The row count is taken once, because removing columns does not change it.
		int numRows = matrix.getChildCount();
		for (int removed = 0; removed < columnsToRemove; removed++){
			yLayout.removeViewAt(yLayout.getChildCount()-1);
			for (int rowIndex = 0; rowIndex< numRows; rowIndex++){
				TableRow row = (TableRow) matrix.getChildAt(rowIndex);
				// Each pass strips the trailing cell of every row, so the grid narrows by one
				// column for each Y field removed.
				row.removeViewAt(row.getChildCount()-1);
			}
		}
	}	
	
	protected void setUpNumberChangedListener(){
		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// One listener serves both pickers, so the picker id chooses the axis and the sign
				// of newVal - oldVal chooses growth or shrinkage. For example, X going from 3 to 5
				// adds 2 rows, and Y going from 4 to 2 removes 2 columns.
				int difference = newVal - oldVal;
				if (picker.getId() == R.id.numberPicker1){ // Changing # of X values ==> # of rows in the matrix change
					if (difference > 0) // Add X values ==> add new rows
						addRows(difference);
					else if (difference < 0) // Remove X Values ==> remove rows
						removeRows(Math.abs(difference));
				} else if (picker.getId() == R.id.numberPicker2){ // Changing # of Y values ==> # of cols in the matrix change
					if (difference > 0)  // Add Y values ==> add new columns
						addColumns(difference);
					else if (difference < 0) // Remove Y values ==> remove columns
						removeColumns(Math.abs(difference));
				} 
			} 
		};
		x.setOnValueChangedListener(listener);
		y.setOnValueChangedListener(listener);
	}
	
	protected void setUpOnClickListeners(){
		ansButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		 // An empty or non-numeric field makes parseDouble throw NumberFormatException,
        		 // which shows the fixed joint-distribution message; any other exception shows its
        		 // own message.
        		 try {
					showAnswer();
				} catch (NumberFormatException e){
					Toast.makeText(getActivity(), R.string.jointDistributionErrorMsg, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
				}
        	}
        });
		
		clearButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		clearTextFields();
        	}
        });
	}
	
	protected void showAnswer(){
		double[] xValues = extractXValues();
		double[] yValues = extractYValues();
		double[][] tableInputs = extractTableInputs();
		// X values index the rows and Y values index the columns of tableInputs, matching the
		// order in which the fields were read.
		DiscreteJointDistribution jd = new DiscreteJointDistribution(xValues, yValues, tableInputs);
		
		// Set up dialog and find appropriate text views
		Dialog dialog = new Dialog(getActivity());
		// The title bar is removed before setContentView, because window features must be
		// requested before the content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_joint_distribution);
		TextView meanX = (TextView) dialog.findViewById(R.id.meanXValueTextView);
		TextView meanY = (TextView) dialog.findViewById(R.id.meanYValueTextView);
		TextView meanXY = (TextView) dialog.findViewById(R.id.meanXYValueTextView);
		TextView sdX = (TextView) dialog.findViewById(R.id.sdXValueTextView);
		TextView sdY = (TextView) dialog.findViewById(R.id.sdYValueTextView);
		TextView covariance = (TextView) dialog.findViewById(R.id.covarianceValueTextView);
		TextView correlation = (TextView) dialog.findViewById(R.id.correlationValueTextView);
		
		// Set text in all the text views
		meanX.setText(Double.toString(jd.getMeanOfX()));
		meanY.setText(Double.toString(jd.getMeanOfY()));
		meanXY.setText(Double.toString(jd.getExpectedValueOfXY()));
		sdX.setText(Double.toString(jd.getStandardDeviationOfX()));
		sdY.setText(Double.toString(jd.getStandardDeviationOfY()));
		covariance.setText(Double.toString(jd.getCovariance()));
		correlation.setText(Double.toString(jd.getCorrelation()));

		dialog.show();
	}
	
	protected double[] extractXValues(){
		// Reads one field per X picker value, so the first x.getValue() children of xLayout must
		// be EditTexts.
		int numRows = x.getValue();
		double[] inputs = new double[numRows];
		for (short row = 0; row < numRows; row++){
			EditText inputField = (EditText) xLayout.getChildAt(row);
			inputs[row] = Double.parseDouble(inputField.getText().toString());
		}	
		return inputs;
	}
	
	protected double[] extractYValues(){
		int numColumns = y.getValue();
		double[] inputs = new double[numColumns];
		for (short column = 0; column < numColumns; column++){
			EditText inputField = (EditText) yLayout.getChildAt(column);
			inputs[column] = Double.parseDouble(inputField.getText().toString());
		}
		return inputs;
	}
	
	protected double[][] extractTableInputs(){
		// inputs[row][column] holds the cell for the row-th X value and the column-th Y value.
		// Short counters are enough for the 10 by 10 limit.
		double[][] inputs = new double[x.getValue()][y.getValue()];	
		int numRows = x.getValue(), numColumns = y.getValue();
		for (short row = 0; row < numRows; row++){
			for (short column = 0; column < numColumns; column++){
				TableRow tableRow = (TableRow) matrix.getChildAt(row);
				EditText inputField = (EditText) tableRow.getChildAt(column);
				inputs[row][column] = Double.parseDouble(inputField.getText().toString());
			} 
		}	
		return inputs;
	}
	
	protected void clearTextFields(){
		// Uses the matrix row count as the index into xLayout as well, which relies on both
		// holding the same number of children. The Y fields are cleared in a separate pass because
		// their count follows the columns.
		int numRows = matrix.getChildCount();
		for (int rowIndex = 0; rowIndex < numRows; rowIndex++){
			// Clear the x values text fields
			((EditText) xLayout.getChildAt(rowIndex)).setText("");
			
			// Clear the joint distribution matrix text fields
			TableRow row = (TableRow) matrix.getChildAt(rowIndex);
			int numColumns = row.getChildCount();
			for (int column = 0; column < numColumns; column++){
				((EditText) row.getChildAt(column)).setText("");
			}
		}
		
		// clear the y values text fields
		for (int column = 0; column < yLayout.getChildCount(); column++){
			((EditText)yLayout.getChildAt(column)).setText("");
		}
	}
	
	// Sets the typical attributes for all the text fields on the screen
	protected EditText setTextFieldAttributes(EditText textField, int ems, int maxEms){
		// The number class with the decimal flag accepts fractional entries such as 0.25. The ems
		// values set the field width, and the field is returned so that calls can be chained.
		textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		textField.setTextSize(12.5f);
		textField.setEms(ems);
		textField.setMaxEms(maxEms);
		return textField;
	}
}
