/*
 * Checks MathHelper.isInRange against the segment (0,0)-(10,0) with distance 3, and isOnVector for
 * the line through (0,0) and (2,4), with and without a tolerance.
 */
package de.talnedex.sis.mapping.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathHelperTest {
	@Test
	public void rangeAndVector() {
		PointXY p1 = new PointXY(0, 0);
		PointXY p2 = new PointXY(10, 0);
		assertTrue(MathHelper.isInRange(p1, p2, new PointXY(1, 1), 3));
		assertFalse(MathHelper.isInRange(p1, p2, new PointXY(5, 8), 3));
		assertTrue(MathHelper.isOnVector(new PointXY(0, 0), new PointXY(2, 4), new PointXY(1, 2)));
		assertFalse(MathHelper.isOnVector(new PointXY(0, 0), new PointXY(2, 4), new PointXY(3, 2)));
		// (1,3) is expected to be accepted once a tolerance of 1 is given.
		assertTrue(MathHelper.isOnVector(new PointXY(0, 0), new PointXY(2, 4), new PointXY(1, 3), 1));
	}
}
