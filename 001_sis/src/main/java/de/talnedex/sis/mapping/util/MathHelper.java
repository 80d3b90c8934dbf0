/*
 * Tests PointXY values with plane geometry. isInRange finds out whether a point lies near two
 * others using triangle heights from one shared Triangle. isOnVector finds out whether a point
 * lies on the line through two points by comparing slopes within a tolerance. isInRange is
 * synchronized because each call reinitialises that static Triangle.
 */
package de.talnedex.sis.mapping.util;

import de.talnedex.sis.mapping.debug.Logger;

public class MathHelper {
	/**
	 * Reused by every isInRange call; the synchronized method stops concurrent calls from mixing
	 * init and the height reads.
	 */
	private static final Triangle triangle_ = new Triangle();
	
	public  static final double VARIANCE = 0.07;

	/**
	 * prüft, ob eine Streckte P1 - P2 innerhalb eines bestimmten Punktes C liegt
	 */
	public static final synchronized boolean isInRange(PointXY p1, PointXY p2, PointXY c, int maxDistance) {
		triangle_.init(p1, p2, c);
		// With A=p1, B=p2, C=c, ha is p1's distance to line p2–c and hb is p2's distance to line
		// p1–c; e.g. p1(0,0), p2(4,0), c(0,3) give ha 2.4 and hb 4, so maxDistance 3 is true.
		// Collinear points give area 0 and heights 0.
		double hb =  triangle_.hb();
		double ha =  triangle_.ha();
		if (Logger.getInstance().isDebug()) {			
			Logger.getInstance().debug("isInRange,param", "P1:"+p1.toString()+" P2:"+p2.toString()+" C:"+c.toString()+" Range:"+maxDistance);
			Logger.getInstance().debug("isInRange, Tri", triangle_.toString());
			Logger.getInstance().debug("isInRange, ha ", "ha:"+ha);
			Logger.getInstance().debug("isInRange, hb ", "hb:"+hb);
			Logger.getInstance().debug("isInRange, ha<=maxdist",  ( ha <= maxDistance ) ? "- T R U E -" : "-false-");
			Logger.getInstance().debug("isInRange, hb<=maxdist",  ( hb <= maxDistance ) ? "- T R U E -" : "-false-");
		}
		
		return ((hb <= maxDistance) || ( ha <= maxDistance));
	}
	
	/**
	  * prüft, ob der um "variance" abweichende Punkt auf der Vektorlinie liegt
	 */
	public static boolean isOnVector(PointXY p1, PointXY p2, PointXY toCheck, double variance) {
		// Waagerechte 
		if (((p2.Y - p1.Y) == 0) && ((toCheck.Y - p1.Y) == 0)) {
			// When the segment and the point share p1's Y, only the X range counts, bounds
			// included, in either order of p1 and p2.
			if ((p1.X >= toCheck.X && p2.X <=  toCheck.X) || (p2.X >= toCheck.X && p1.X <= toCheck.X)) {
				return true;
			} else {
				return false;
			}
		} else if (((p2.Y - p1.Y) == 0) || ((toCheck.Y - p1.Y) == 0)) {
			// Exactly one line is horizontal here, so the slopes can't match, and the divisions
			// below never see a zero Y difference.
			return false;
		}

		// Compares dx/dy from p1 to p2 and from p1 to toCheck; e.g. p1(0,0), p2(2,4), toCheck(1,2)
		// give 0.5 - 0.5 = 0, which lies strictly inside ±variance.
		double result = ((double)(p2.X - p1.X) / (p2.Y - p1.Y)) - ((double)(toCheck.X - p1.X) / (toCheck.Y - p1.Y));
			
		return ((result < variance) && (result > 0 - variance));
	}
	/**
	  * prüft, ob der nächste Punkt auf der Vektorlinie liegt
	 */
	public static boolean isOnVector(PointXY p1, PointXY p2, PointXY toCheck) {
		Logger.getInstance().log(40, "isOnVector", "with default VARIANCE:"+VARIANCE);
		return isOnVector(p1, p2, toCheck, VARIANCE);
	}
	
	/**
	 * A positive diviation also tests the line moved up and down in Y; e.g. 2 tries offsets 0, +1,
	 * -1, +2, -2 and stops at the first hit.
	 */
	public static boolean isOnVector(PointXY p1, PointXY p2, PointXY toCheck, int diviation) {
		if (diviation <= 0) {
			return isOnVector(p1, p2, toCheck);
		}
		else {
			if (isOnVector(p1, p2, toCheck)) return true;
			
			for (int count = 1; count <= diviation; count++) {
				if (isOnVector(new PointXY(p1.X, p1.Y + count), new PointXY(p2.X, p2.Y + count), toCheck))
					return true;
				if (isOnVector(new PointXY(p1.X, p1.Y - count), new PointXY(p2.X, p2.Y - count), toCheck))
					return true;
			}
		}
		return false;
	}
}
