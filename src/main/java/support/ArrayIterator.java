/*
 * Walks a double array front to back: hasNext compares index with the array length, and next boxes
 * the value at index, then advances it.
 */
package support;

import java.util.Iterator;

/**
 * Iterates over the values of a double array, in order
 */
public class ArrayIterator implements Iterator<Double> {

	private double[] values;
	private int index = 0; // Index of the value that next() returns

	public ArrayIterator(double[] values) {
		this.values = values;
	}

	@Override
	public boolean hasNext() {
		return index < values.length;
	}

	@Override
	public Double next() {
		return values[index++];
	}
}
