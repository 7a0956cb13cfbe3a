/*
 * Tests the joint-distribution class against a hand-worked table, covering both constructor
 * rejections and the derived moments. Because JUnit 4 creates a new instance for each test method,
 * every test gets a freshly built fixture.
 */
package test;

import org.junit.Assert;
import org.junit.Test;

import zensalin.DiscreteJointDistribution;

/**
 * Checks DiscreteJointDistribution on a 2 × 3 table worked out by hand: x = {1, 2} by rows,
 * y = {0, 1, 2} by columns, so a swapped row and column index gives other figures.
 */
public class DiscreteJointDistributionTest {

	private static final double DELTA = 1e-12;
	private double[] xValues = {1, 2};
	private double[] yValues = {0, 1, 2};
	/**
	 * Row sums are 0.5 and 0.5, which gives P(X). Column sums are 0.375, 0.5 and 0.125, which
	 * gives P(Y). The total is 1.
	 */
	private double[][] matrix = {{0.125, 0.25, 0.125}, {0.25, 0.25, 0}};
	private DiscreteJointDistribution jd = new DiscreteJointDistribution(xValues, yValues, matrix);

	/**
	 * Passes only if the constructor throws IllegalArgumentException with a message containing the
	 * given text. The AssertionError raised by fail is not caught, so a constructor that accepts
	 * the table fails the test.
	 */
	private void assertRejected(double[] x, double[] y, double[][] p, String message) {
		try {
			new DiscreteJointDistribution(x, y, p);
			Assert.fail("Accepted a table that " + message);
		} catch (IllegalArgumentException e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void testDiscreteJointDistribution() {
		assertRejected(new double[] {1}, yValues, matrix, "rows");
		assertRejected(xValues, new double[] {0, 1}, matrix, "columns");
		// These entries still total exactly 1, so only the negative −0.375 can cause the
		// rejection.
		assertRejected(xValues, yValues, new double[][] {{0.75, 0.25, 0.125}, {0.25, -0.375, 0}},
				"Error: Probability can never be less than 0");
		// Every entry is non-negative but the total is 1.25, so only the sum check can reject this
		// table.
		assertRejected(xValues, yValues, new double[][] {{0.125, 0.25, 0.125}, {0.25, 0.25, 0.25}},
				"Error: Sum of all probabilities must equal to 1");
	}

	@Test
	public void testGetMeanOfX() {
		// 1 × 0.5 + 2 × 0.5
		Assert.assertEquals(1.5, jd.getMeanOfX(), DELTA);
	}

	@Test
	public void testGetMeanOfY() {
		// 0 × 0.375 + 1 × 0.5 + 2 × 0.125
		Assert.assertEquals(0.75, jd.getMeanOfY(), DELTA);
	}

	@Test
	public void testGetStandardDeviationOfX() {
		Assert.assertEquals(0.5, jd.getStandardDeviationOfX(), DELTA);
	}

	@Test
	public void testGetVarianceOfX() {
		// E[X²] = 2.5, E[X]² = 2.25
		Assert.assertEquals(0.25, jd.getVarianceOfX(), DELTA);
	}

	@Test
	public void testGetStandardDeviationOfY() {
		Assert.assertEquals(Math.sqrt(0.4375), jd.getStandardDeviationOfY(), DELTA);
	}

	@Test
	public void testGetVarianceOfY() {
		// E[Y²] = 1, E[Y]² = 0.5625
		Assert.assertEquals(0.4375, jd.getVarianceOfY(), DELTA);
	}

	@Test
	public void testGetExpectedValueOfXYAndCovariance() {
		// 1 × 1 × 0.25 + 1 × 2 × 0.125 + 2 × 1 × 0.25
		Assert.assertEquals(1.0, jd.getExpectedValueOfXY(), DELTA);
		Assert.assertEquals(1.0, jd.getExpectedValueOfXY2(), DELTA);
		// Covariance is E[XY] − E[X]E[Y], which is 1 − 1.5 × 0.75 = −0.125.
		Assert.assertEquals(-0.125, jd.getCovariance(), DELTA);
		// Correlation is the covariance divided by the product of the standard deviations, 0.5 and
		// √0.4375.
		Assert.assertEquals(-0.125 / (0.5 * Math.sqrt(0.4375)), jd.getCorrelation(), DELTA);
	}

}
