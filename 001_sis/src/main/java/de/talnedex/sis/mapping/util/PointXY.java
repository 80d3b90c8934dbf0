/*
 * Mutable integer point whose public fields X and Y are read and written directly.
 */
package de.talnedex.sis.mapping.util;

/**
 * Punkt mit ganzzahligen Koordinaten.
 */
public class PointXY {
	public int X;
	public int Y;

	public PointXY(int x, int y) {
		X = x;
		Y = y;
	}

	public String toString() {
		return "(" + X + "," + Y + ")";
	}
}
