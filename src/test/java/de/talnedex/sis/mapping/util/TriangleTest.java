package de.talnedex.sis.mapping.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class TriangleTest {
	@Test
	public void areaHeightsAndPythagoras() {
		Triangle t = new Triangle(new PointXY(0, 0), new PointXY(4, 0), new PointXY(0, 3));
		// getA is the area: 4 × 3 / 2 = 6.
		assertEquals(6.0, t.getA(), 1e-9);
		assertEquals(5.0, t.getHypothenuse(3, 4), 1e-9);
		// The height on the hypotenuse is 2 × 6 / 5 = 2.4.
		assertEquals(2.4, t.ha(), 1e-9);
		// a leg from hypotenuse and the other leg, both ways round
		assertEquals(3.0, t.calcPytagoras(Triangle.ANKATHETE1, 5, 0, 4), 1e-9);
		assertEquals(4.0, t.calcPytagoras(Triangle.ANKATHETE2, 5, 3, 0), 1e-9);
	}
}
