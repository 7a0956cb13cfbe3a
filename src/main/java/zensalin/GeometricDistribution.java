package zensalin;

import org.apache.commons.math3.distribution.AbstractIntegerDistribution;

/**
 * Counts trials up to and including the first success; probability() treats x = 1 as the first
 * trial.
 */
public class GeometricDistribution extends AbstractIntegerDistribution {
	
	double probOfSuccess;
	
	/**
	 * Constructor of Geometric distribution class
	 * @param probabilityOfSuccess The probability of success of the Bernoulli trial
	 * */
	public GeometricDistribution(double probabilityOfSuccess){
		// No range check is done; p = 0 makes the mean and variance infinite.
		this.probOfSuccess = probabilityOfSuccess;
	}
	
	/**
	 * @return cumulative probability till x. P(cumulative) = P(X=x) + P(X=x-1)+...+P(X=1)
	 * @param x The point till which cumulative probability will be calculated 
	 * */
	public double cumulativeProbability(int x){
		double sum = 0;
		// Sums P(1)..P(x), so x < 1 returns 0. With p = 0.5 and x = 2: 0.5 + 0.25 = 0.75.
		for(int i = 1;i <= x;i++)
			sum = sum + probability(i);
		return sum;
	}

	/**
	 * Mean of a geometric distribution. Uses standard formula and does not use series definition
	 * @return mean of geometric distribution
	 * */
	@Override
	public double getNumericalMean() {
		// For example, p = 0.25 gives 4 trials on average.
		return 1/probOfSuccess;
	}

	/**
	 * Variance of a geometric distribution. Uses standard formula and does not use series definition
	 * @return variance of geometric distribution
	 * */
	@Override
	public double getNumericalVariance() {
		// For example, p = 0.5 gives 0.5 / 0.25 = 2.
		return (1 - probOfSuccess)/Math.pow(probOfSuccess, 2);
	}

	/**
	 * @return The lower bound of the geometric distribution (1, the first trial)
	 * */
	@Override
	public int getSupportLowerBound() {
		return 1;
	}

	/**
	 * @return The upper bound of the geometric distribution (unbounded, so Integer.MAX_VALUE)
	 * */
	@Override
	public int getSupportUpperBound() {
		return Integer.MAX_VALUE;
	}

	/**
	 * @return Whether the support is connected (always true: every trial count from 1 up)
	 * */
	@Override
	public boolean isSupportConnected() {
		return true;
	}

	/**
	 * @return P(X = x), the probability that the first success is on trial x
	 * */
	@Override
	public double probability(int x) {
		// p(1-p)^(x-1). With p = 0.5 and x = 3: 0.5 × 0.25 = 0.125. There is no trial before the first.
		if(x < 1)
			return 0;
		return probOfSuccess * (Math.pow((1.0-probOfSuccess), x - 1));
	}

}
