package support;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.SeldeNex.StatisticsCalculator.R;

/**
 * In statistics calculator activity, define an event handler 
 * for <code>onItemSelected</code> events
 */
public class MySpinnerAdapter implements AdapterView.OnItemSelectedListener {
	/**
	 * Only the bound fields or only sdVarianceText are set, depending on the constructor; the
	 * others stay null. An adapter must therefore listen only to the spinner its constructor
	 * matches.
	 */
	private EditText lowerBoundText;
	private EditText upperBoundText;
	private TextView ansText;
	private EditText sdVarianceText;

	/**
	 * Constructor for screens with lower and upper bound inputs
	 */
	public MySpinnerAdapter(EditText lowerBound, EditText upperBound, TextView ans) {
		this.lowerBoundText = lowerBound;
		this.upperBoundText = upperBound;
		this.ansText = ans;
	}
	
	/**
	 * Constructor for screens with an SD/Variance input
	 */
	public MySpinnerAdapter(EditText sdVarianceText, TextView ans) {
		// Leaves both bound fields null, so this adapter must never receive xSpinner events.
		this.sdVarianceText = sdVarianceText;
		this.ansText = ans;
	}
	
	/**
	 * Customize the {@code onItemSelected} event
	 * 
	 * @param parent Use {@code parent.getId()} to determine which Spinner is selected and then 
	 * performed customized tasks like changing {@code EditText}'s visibility and so on
	 * @param pos Use {@code pos} to determine the content of the selected option
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Get the content of the selected option
		String item = (String) parent.getItemAtPosition(pos);
		
		// Reset the text of ansText when a different option is selected
		ansText.setText(R.string.ans);
		
		// Change the visibility of EditTexts based on what options 
		// (Spinners: P(x < X < y) and P(x < X), P(X < y)) are selected
		switch (parent.getId()) {
		// For the bound Spinner
		case R.id.xSpinner:
			// Labels are compared after trimming and ignoring case; any other label leaves both
			// fields' visibility unchanged.
			if (item.trim().equalsIgnoreCase("< X <")) {
				lowerBoundText.setVisibility(EditText.VISIBLE);
				upperBoundText.setVisibility(EditText.VISIBLE);
			} else if (item.trim().equalsIgnoreCase("X <")) {
				// The hidden field is cleared so an earlier entry does not linger where the user
				// cannot see it. INVISIBLE still keeps its layout space.
				lowerBoundText.setText("");
				lowerBoundText.setVisibility(EditText.INVISIBLE);
				upperBoundText.setVisibility(EditText.VISIBLE);
			} else if (item.trim().equalsIgnoreCase("< X")) {
				lowerBoundText.setVisibility(EditText.VISIBLE);
				upperBoundText.setText("");
				upperBoundText.setVisibility(EditText.INVISIBLE);
			}
			break;
			
		// When the SD/Variance Spinner is selected, the corresponding hints need to be changed
		case R.id.sdVarianceSpinner:
			// Relies on spinner order: position 0 is variance, 1 is standard deviation.
			if (pos == 0) {
				sdVarianceText.setHint(R.string.varianceHint);
			} else if (pos == 1) {
				sdVarianceText.setHint(R.string.stdDeviationHint);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
