package zensalin;

import java.util.Iterator;

import support.ArrayIterator;

/**
 * Joint probability mass function over a finite grid: rows are X values, columns are Y values.
 */
public class DiscreteJointDistribution {

	private double[] xValues;
	private double[] yValues;
	//Vertical axis = X
	//Horizontal axis = Y
	private double[][] matrix;
	private double SUM_OF_PROBABILITIES = 1.0;
	
	/**
	 * Initializes the joint probability matrix
	 * @param xValues X axis values. Number of X values should be the same as number of rows in probabilityMatrix.
	 * @param yValues Y axis values. Number of Y values should be the same as number of columns in probabilityMatric
	 * @param probabilityMatrix The 2D matrix of X-Y probabilities . such that probabilityMatrix[xIndex][yIndex] = P(X = xValues[xIndex] and Y = yValues[yIndex])
	 * 
	 * */
	public DiscreteJointDistribution(double[] xValues,double[] yValues,double[][] probabilityMatrix) {
		
		//Check if number of rows = X values and number of columns = Y values
		if(xValues.length != probabilityMatrix.length)
			throw new IllegalArgumentException("Number of X values (" + xValues.length + ")" + "dont match the number of rows in the probability matrix (" + probabilityMatrix.length);
		
		// Only row 0's length is compared, so every row is taken to have yValues.length entries.
		// An empty matrix fails here with an index error.
		if(yValues.length != probabilityMatrix[0].length)
			throw new IllegalArgumentException("Number of Y values (" + yValues.length + ")" + "dont match the number of columns in the probability matrix (" + probabilityMatrix[0].length);
		
		//Check if all probabilities sum to 1 and none of the probabilities are negative
		double sum = 0;
		for(int i = 0;i < probabilityMatrix.length;i++)
			for(int j = 0;j < probabilityMatrix[0].length;j++){
				if(probabilityMatrix[i][j] < 0)
					throw new IllegalArgumentException("Error: Probability can never be less than 0");
				sum = sum + probabilityMatrix[i][j];
			}
		
		// Decimal inputs such as tenths rarely add up to exactly 1 in floating point, so a rounding
		// error is allowed.
		if(Math.abs(sum - SUM_OF_PROBABILITIES) > 1e-9)
			throw new IllegalArgumentException("Error: Sum of all probabilities must equal to 1");
		
		// The arrays are kept by reference, not copied, so later changes by the caller change
		// every result.
		this.xValues = xValues;
		this.yValues = yValues;
		this.matrix = probabilityMatrix;
	}
	
	/**
	 * @return Mean of X distribution
	 * */
	public double getMeanOfX(){
		double ans = 0;
		
		// The row sum is the marginal P(X = xi). For example, x = {0, 1} with row sums 0.3 and 0.7
		// gives a mean of 0.7.
		for(int i = 0;i < xValues.length;i++){
			double xi = xValues[i];
			double sum = 0;
			//Iterate through the row of X
			for(int j = 0;j < yValues.length;j++)
				sum = sum + matrix[i][j];	
			ans = ans + (xi * sum);
		}
		return ans;
	}
	
	/**
	 * @return Mean of Y distribution
	 * */
	public double getMeanOfY(){
		double ans = 0;
		
		//Iterate through the columns
		for(int j = 0;j < yValues.length; j++){
			double yj = yValues[j];
			double sum = 0;
			//Iterate through the rows of a column
			for(int i = 0;i < xValues.length;i++)
				sum = sum + matrix[i][j];
			
			ans = ans + yj * sum;
		}
		return ans;
	}
	
	/**
	 * @return SD of X distribution
	 * */
	public double getStandardDeviationOfX(){
		return Math.pow(getVarianceOfX(), .5);
	}
	
	/**
	 * @return Variance of X distribution
	 * */
	public double getVarianceOfX(){
		// Var(X) = E[X²] - E[X]². With the example above, 0.7 - 0.49 = 0.21.
		double ans = 0;
		for(int i = 0;i < xValues.length;i++)
			for(int j = 0;j < matrix[0].length;j++)
				ans = ans + Math.pow(xValues[i], 2) * matrix[i][j]; 
		ans = ans - Math.pow(getMeanOfX(), 2);
		return ans;
	}
	
	/**
	 * @return SD of Y distribution
	 * */
	public double getStandardDeviationOfY(){
		return Math.pow(getVarianceOfY(), .5);
	}
	
	/**
	 * @return Variance of Y distribution
	 * */
	public double getVarianceOfY(){
		// Same as for X, using column marginals: E[Y²] - E[Y]².
		double ans = 0;
		for(int j = 0;j < yValues.length;j++)
			for(int i = 0;i < matrix.length;i++){
				ans = ans + Math.pow(yValues[j], 2) * matrix[i][j];}
		ans = ans - Math.pow(getMeanOfY(), 2);
		return ans;
	}
	
	/**
	 * @return E(XY)
	 * */
	public double getExpectedValueOfXY(){
		// Sums x·y·p over every cell of the matrix.
		double ans = 0;
		for(int i = 0;i < xValues.length;i++)
			for(int j = 0;j < yValues.length;j++)
				ans = ans + xValues[i] * yValues[j] * matrix[i][j];
		return ans;
	}
	
	/**
	 * Alternate definition of E(XY) using iterator
	 * @return E(XY)
	 * */
	public double getExpectedValueOfXY2(){
		
		Iterator<Double> itX = new ArrayIterator(xValues);
		Iterator<Double> itY;
		// The iterators yield values only, so i and j track the matrix cell. The result matches
		// getExpectedValueOfXY.
		int i = 0; 
		int j;
		double ans = 0;
		
		while(itX.hasNext()){
			double xValue = itX.next();
			//Start over at the first Y value for every row
			itY = new ArrayIterator(yValues);
			j = 0;
			
			while(itY.hasNext()){
				double yValue = itY.next();
				ans = ans + xValue * yValue * matrix[i][j];
				j++;
			}
			
			i++;
		}
		
		return ans;
	}
	
	/**
	 * @return Covariance of the distribution
	 * */
	public double getCovariance(){
		// Cov(X, Y) = E[XY] - E[X]E[Y].
		return getExpectedValueOfXY() - (getMeanOfX() * getMeanOfY());
	}
	
	/**
	 * @return Correlation of the distribution
	 * */
	public double getCorrelation(){
		// If X or Y takes a single value, its SD is 0 and the division gives NaN or infinity.
		return getCovariance()/(getStandardDeviationOfX() * getStandardDeviationOfY());
	}
}
