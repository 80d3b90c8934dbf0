/*
 * Models a triangle from three points. init stores the side lengths a, b and c, each named after
 * the point across from it, and their sum. getA derives the area with Heron's formula, and ha, hb
 * and hc give each side's height as twice the area over that side. Each init call overwrites all
 * the state, so one instance can be reused for many triangles.
 */
package de.talnedex.sis.mapping.util;

public class Triangle {
	/**
	 * These three values pick which side calcPytagoras solves for.
	 */
	public static final int ANKATHETE1=10;
	public static final int ANKATHETE2=20;
	public static final int HYPOTHENUSE=30;
		
	protected PointXY pA_ = null;
	protected PointXY pB_ = null;
	protected PointXY pC_ = null;
	protected double a_ = 0.0d;
	protected double b_ = 0.0d;
	protected double c_ = 0.0d;
	protected double A_ = 0.0d;
	protected double U_ = 0.0d;
	
	public Triangle(PointXY pA, PointXY pB, PointXY pC) {
		init(pA, pB, pC);
	}

	public Triangle() {

	}
	
	public void init(PointXY pA, PointXY pB, PointXY pC) {
		pA_ = pA;
		pB_ = pB;
		pC_ = pC;

		// a_ is the distance B–C, b_ is C–A and c_ is A–B.
		a_ = calcHypothenuse(pB_, pC_);
		b_ = calcHypothenuse(pC_, pA_);
		c_ = calcHypothenuse(pA_, pB_);
		U_ = a_ + b_ + c_;
	}

	protected double calcHypothenuse(PointXY pA, PointXY pB) {
		double kath1 = 0.0;
		double kath2 = 0.0;
		
		kath1 = pA.X - pB.X;
		kath2 = pA.Y - pB.Y;
		
		return getHypothenuse(kath1, kath2);
	}

	public double getA() {
		//	half the circumference (Heron's formula)
		double S = U_ / 2.0;

		double helper = S * (S - a_) * (S - b_) * (S - c_);
		
		// Rounding can make the product slightly negative for nearly collinear points, so any
		// product of zero or less gives area 0 and never NaN; e.g. sides 3, 4, 5 give 6·3·2·1 = 36
		// and area 6.
		if (helper == 0 || helper < 0) return 0;
		
		return Math.sqrt(helper);
	}

	public double getHypothenuse(final double ankat1, final double ankat2) {
		return calcPytagoras(HYPOTHENUSE, 0.0, ankat1, ankat2);
	}
	
	public double ha() {
		return hside(a_);
	}

	public double hb() {
		return hside(b_);
	}

	public double hc() {
		return hside(c_);
	}

	/**
	 * A zero-length side, from two equal points, gives 0/0 = NaN.
	 */
	protected double hside(final double side) {
		return (getA() * 2) / side;
	}
	
	/**
	 * A leg case returns -1 when the hypotenuse is shorter than the given leg, and an unknown
	 * selector returns 0; e.g. legs 3 and 4 give hypotenuse 5, and hypotenuse 5 with leg 3 gives
	 * 4.
	 */
	protected double calcPytagoras(final int calcwhat, final double hypothenuse, final double ankat1, final double ankat2) {
		double k1 = -1.0;
		double k2 = -1.0;
		double h = -1.0;

		switch (calcwhat) {
			case ANKATHETE1:
				k2 = Math.pow(ankat2, 2);
				h = Math.pow(hypothenuse, 2);
				if ((h - k2) >= 0) k1 =  Math.sqrt(h - k2);
				return k1;
			case ANKATHETE2:
				k1 = Math.pow(ankat1, 2);
				h = Math.pow(hypothenuse, 2);
				if ((h - k1) >= 0) k2 = Math.sqrt(h - k1);
				return k2;
			case HYPOTHENUSE:
				k1 = Math.pow(ankat1, 2);
				k2 = Math.pow(ankat2, 2);
				h = Math.sqrt(k1 + k2);
				return h;
			default:
				return 0.0;
		}
	}
	
	/**
	 * Needs init first, since the points start as null.
	 */
	public String toString() {
		return "a:"+a_+" b:"+b_+" c:"+c_+" Pa:"+pA_.toString()  + " Pb:"+pB_.toString()  + " Pc:"+pC_.toString(); 
	}

}
