/*
 * Wraps a single string, long, double or boolean in an immutable holder and gives it loosely typed
 * arithmetic, comparison and equality that resolve type mismatches instead of failing. Each
 * instance stores its payload in the shared value field and in at most one typed field. Every
 * operation dispatches on which typed field is non-null and returns either a new Value or this
 * unchanged. Mixed long and double operands are widened to double. Unsupported combinations give
 * false for predicates and the left operand for arithmetic.
 */
package de.talnedex.sis.idev.res.data.util;

public class Value {
	
	private String stringValue = null;
	private Long longValue = null;
	private Double doubleValue = null;
	private Boolean booleanValue = null;
	private Object objectValue = null;
	
	/**
	 * Holds the same object as whichever typed field was set. toString, toObject and equality read
	 * this field, so a Value built from a null string has every field null.
	 */
	private Object value = null;
	
	private Value(String stringValue)
	{
		this.value = stringValue;
		this.stringValue = stringValue;
	}
	
	private Value(Long longValue)
	{
		this.value = longValue;
		this.longValue = longValue;
	}
	
	private Value(Double doubleValue)
	{
		this.value = doubleValue;
		this.doubleValue = doubleValue;
	}
	
	private Value(Boolean booleanValue)
	{
		this.value = booleanValue;
		this.booleanValue = booleanValue;
	}
	
	private Value(Object objectValue)
	{
		this.value = objectValue;
		this.objectValue = objectValue;
	}
	
	public static Value valueFor(long value)
	{
		return new Value(new Long(value));
	}
	
	public static Value valueFor(double value)
	{
		return new Value(new Double(value));
	}
	
	public static Value valueFor(String value)
	{
		return new Value(value);
	}
	
	public static Value valueFor(boolean value)
	{
		return new Value(new Boolean(value));
	}
	
	/**
	 * Doubles are narrowed by truncation toward zero, so 2.9 gives 2 and -2.9 gives -2. Strings,
	 * booleans and null give 0 rather than being parsed, so a Value of "5" yields 0.
	 */
	public long toLong()
	{
		if(this.longValue != null)
		{
			return this.longValue.longValue();
		}
		else if(this.doubleValue != null)
		{
			return this.doubleValue.longValue();
		}
		
		return 0;
	}
	
	/**
	 * Only a boolean payload is read; any other type, including the string "true", gives false.
	 */
	public boolean toBoolean()
	{
		if(this.booleanValue != null)
		{
			return this.booleanValue.booleanValue();
		}
		return false;
	}
	
	/**
	 * A long is widened, so 3 gives 3.0, and non-numeric payloads give 0.0.
	 */
	public double toDouble()
	{
		if(this.doubleValue != null)
		{
			return this.doubleValue.doubleValue();
		}
		else if(this.longValue != null)
		{
			return this.longValue.doubleValue();
		}
		
		return 0;
	}
	
	/**
	 * Returns null, not the text "null", when the payload is null, so callers using the result
	 * must handle that.
	 */
	public String toString()
	{
		if(this.value != null)
		{
			return this.value.toString();
		}
		
		return null;
	}
	
	/**
	 * Non-boolean operands, including a null payload, give false, so not() of a string and not()
	 * of true agree.
	 */
	public Value not()
	{
		if(this.booleanValue != null)
		{
			if(this.booleanValue.booleanValue() == false)
			{
				return valueFor(true);
			}
			else
			{
				return valueFor(false);
			}
		}
		else
		{
			return valueFor(false);
		}
	}
	
	/**
	 * Both eq and ne go through valueEq, so ne is always the exact negation of eq.
	 */
	public Value eq(Value other)
	{
		return valueFor(valueEq(other));
	}
	
	public Value ne(Value other)
	{
		return valueFor(!valueEq(other));
	}

	/**
	 * Two null payloads are equal, and null never equals non-null. A long against a double
	 * compares as doubles, so 2 eq 2.0 is true. Other pairs use the payload's equals, so 2 against
	 * "2" is false. Double against double follows Double.equals, where NaN equals NaN and 0.0
	 * differs from -0.0.
	 */
	private boolean valueEq(Value other)
	{
		Object otherValue = other.value;

		if(otherValue != null)
		{
			if(this.value != null)
			{
				if(this.longValue != null)
				{
					if(other.doubleValue != null)
					{
						return other.doubleValue.doubleValue() == this.longValue.doubleValue();
					}
					return this.value.equals(otherValue);
				}
				else if(this.doubleValue != null)
				{
					if(other.longValue != null)
					{
						return other.longValue.doubleValue() == this.doubleValue.doubleValue();
					}
					return this.value.equals(otherValue);
				}
				else
				{
					return this.value.equals(otherValue);
				}
			}
			else
			{
				return false;
			}
		}
		else if(this.value != null)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Only long and double payloads are compared; if either side is anything else the result is
	 * false. For strings gt, lt, ge and le are therefore all false, and ge is not the negation of
	 * lt. Long pairs compare exactly and mixed pairs compare as doubles.
	 */
	public Value gt(Value other)
	{
		if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() > other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() > other.doubleValue.doubleValue());
			}
			
			return valueFor(false);
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() > other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() > other.longValue.doubleValue());
			}
			else
			{
				return valueFor(false);
			}
		}
		
		return valueFor(false);
	}
	
	/**
	 * Same dispatch as gt; 3 lt 3.5 widens 3 to 3.0 and gives true.
	 */
	public Value lt(Value other)
	{
		if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() < other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() < other.doubleValue.doubleValue());
			}
			
			return valueFor(false);
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() < other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() < other.longValue.doubleValue());
			}
			else
			{
				return valueFor(false);
			}
		}
		
		return valueFor(false);
	}
	
	/**
	 * Same dispatch as gt; a NaN double on either side makes the result false, as it does for le.
	 */
	public Value ge(Value other)
	{
		if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() >= other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() >= other.doubleValue.doubleValue());
			}
			
			return valueFor(false);
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() >= other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() >= other.longValue.doubleValue());
			}
			else
			{
				return valueFor(false);
			}
		}
		
		return valueFor(false);
	}
	
	public Value le(Value other)
	{
		if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() <= other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() <= other.doubleValue.doubleValue());
			}
			
			return valueFor(false);
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() <= other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() <= other.longValue.doubleValue());
			}
			else
			{
				return valueFor(false);
			}
		}
		
		return valueFor(false);
	}
	
	/**
	 * A string on the left concatenates the other payload's toString, so "a" plus 5 gives "a5". A
	 * non-string left operand does not convert, so 5 plus "a" returns the 5 unchanged. Two
	 * booleans are combined with logical AND, so true plus false gives false.
	 */
	public Value plus(Value other)
	{
		if(this.stringValue != null)
		{
			if(other.value != null)
			{
				return valueFor(this.stringValue + other.value.toString());
			}
			else
			{
				// The same instance is returned rather than a copy; its fields are assigned only
				// in constructors, so sharing it exposes no later changes.
				return this;
			}
		}
		else if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				// A long sum stays long and wraps on overflow as Java long arithmetic does. A
				// double on either side widens the result, so 1 plus 0.5 gives 1.5.
				return valueFor(this.longValue.longValue() + other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() + other.doubleValue.doubleValue());
			}
			
			return this;
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() + other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() + other.longValue.doubleValue());
			}
			else
			{
				return this;
			}
		}
		
		if(this.booleanValue != null)
		{
			if(other.booleanValue != null)
			{
				return valueFor(this.booleanValue.booleanValue() && other.booleanValue.booleanValue());
			}
			else
			{
				return valueFor(false);
			}
		}
		else if(this.objectValue != null)
		{
			return this;
		}
		
		// Reached only when the payload is null. The cast selects the String constructor, yielding
		// another null-payload Value.
		return valueFor((String) null);
	}
	
	/**
	 * Only numeric left operands change. String, boolean and mismatched right operands return this
	 * unchanged, so "a" minus 1 stays "a".
	 */
	public Value minus(Value other)
	{
		if(this.stringValue != null)
		{
			return this;
		}
		else if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() - other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() - other.doubleValue.doubleValue());
			}
			
			return this;
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() - other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() - other.longValue.doubleValue());
			}
			else
			{
				return this;
			}
		}
		
		if(this.booleanValue != null)
		{
			return this;
		}
		else if(this.objectValue != null)
		{
			return this;
		}
		
		return valueFor((String) null);
	}
	
	/**
	 * Follows the same dispatch as minus; 3 times 2.5 widens to 7.5, while long products wrap on
	 * overflow.
	 */
	public Value mult(Value other)
	{
		if(this.stringValue != null)
		{
			return this;
		}
		else if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() * other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() * other.doubleValue.doubleValue());
			}
			
			return this;
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() * other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() * other.longValue.doubleValue());
			}
			else
			{
				return this;
			}
		}
		
		if(this.booleanValue != null)
		{
			return this;
		}
		else if(this.objectValue != null)
		{
			return this;
		}
		
		return valueFor((String) null);
	}
	
	/**
	 * Divides this by other. Two longs use integer division truncating toward zero, so 7 by 2
	 * gives 3, and a long divisor of zero throws ArithmeticException. Any double operand gives
	 * double division, where dividing by zero yields infinity or NaN.
	 */
	public Value diff(Value other)
	{
		if(this.stringValue != null)
		{
			return this;
		}
		else if(this.longValue != null)
		{
			if(other.longValue != null)
			{
				return valueFor(this.longValue.longValue() / other.longValue.longValue());
			}
			else if(other.doubleValue != null)
			{
				return valueFor(this.longValue.doubleValue() / other.doubleValue.doubleValue());
			}
			
			return this;
		}
		else if(this.doubleValue != null)
		{
			if(other.doubleValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() / other.doubleValue.doubleValue());
			}
			else if(other.longValue != null)
			{
				return valueFor(this.doubleValue.doubleValue() / other.longValue.doubleValue());
			}
			else
			{
				return this;
			}
		}
		
		if(this.booleanValue != null)
		{
			return this;
		}
		else if(this.objectValue != null)
		{
			return this;
		}
		
		return valueFor((String) null);
	}
	
	/**
	 * Exposes the raw boxed payload, which is null for a null-string Value.
	 */
	public Object toObject()
	{
		return this.value;
	}
}
