/*
 * An activity whose creation only delegates to DistributionActivity's onCreate.
 */
package com.example.scfinal;

import android.os.Bundle;

public class UnivariateDistribution extends DistributionActivity{

	@Override
	protected void onCreate(Bundle savedState){
		
		super.onCreate(savedState);
		
	}
	
}
