/*
 * Describes one named parameter, either as a discrete list of int, double or String values or as
 * an int or double range given by minimum, maximum and increment. The type field holds the Java
 * class name that says which fields apply. The other constructors and the initialize overloads
 * each fill one of these forms; initialize first calls init to clear every field, so an object can
 * be reused for another form. output prints a text dump whose layout is chosen by discreteFlag and
 * then by type.
 */
package cam.dataxchg;

import java.io.OutputStream;
import java.io.PrintWriter;

public class ParameterSpecifier
{
  // Fields

  String       type;
  String       parameterName;
  String       associatedParameterName;
  String       associatedParameterListName;
  boolean      discreteFlag; // true for sData, iData, and dData - false for Ranges
  double       dRangeMin, dRangeMax, dIncrement;
  /**
   * Defaults to 3 both here and in init; like dScientificFlag it is stored, returned and printed,
   * but this class never applies it to a value.
   */
  int          dPrecision = 3;
  boolean      dScientificFlag;
  int          iRangeMin, iRangeMax, iIncrement;
  /**
   * Length of whichever value array is set, and 0 for ranges; the copy paths use it, not the
   * source array's length, as the number of entries to copy.
   */
  int          dataCount;
  String []    sData;
  int []       iData;
  double []    dData;

// Constructors

public ParameterSpecifier() {init();}

/**
 * Does not call init, so unset fields keep their Java defaults. ps.parameterName and ps.type must
 * be non-null, because new String of null throws NullPointerException; the associated names are
 * copied only when present.
 */
public ParameterSpecifier(ParameterSpecifier ps)
{
  parameterName = new String(ps.parameterName);

  if (ps.associatedParameterName != null)
  {associatedParameterName = new String(ps.associatedParameterName);}

  if (ps.associatedParameterListName != null)
  {associatedParameterListName = new String(ps.associatedParameterListName);}

  type          = new String(ps.type);
  dRangeMin     = ps.dRangeMin;
  dRangeMax     = ps.dRangeMax;
  dIncrement    = ps.dIncrement;
  dPrecision    = ps.dPrecision;
  dScientificFlag = ps.dScientificFlag;
  iRangeMin     = ps.iRangeMin;
  iRangeMax     = ps.iRangeMax;
  iIncrement    = ps.iIncrement;
  discreteFlag  = ps.discreteFlag;
  dataCount     = ps.dataCount;
  
  // Only the first non-null array, checked in the order dData, iData, sData, is copied; the early
  // returns skip the rest.
  if (ps.dData != null)
  {
	dData = new double[dataCount];
	for (int i=0; i<dataCount; i++) {dData[i] = ps.dData[i];}
    return;
  }
  
  if (ps.iData != null)
  {
	iData = new int[dataCount];
	for (int i=0; i<dataCount; i++) {iData[i] = ps.iData[i];}
	return;
  }
  
  if (ps.sData != null)
  {
	sData = new String[dataCount];
	for (int i=0; i<dataCount; i++) {sData[i] = new String(ps.sData[i]);}
	return;
  }
}

/**
 * Values are stored as given, with no check that the minimum is below the maximum.
 */
public ParameterSpecifier(String name, double rangeMin, double rangeMax, double increment)
{
  parameterName = new String(name);
  type          = new String("java.lang.Double");

  dRangeMin  = rangeMin;
  dRangeMax  = rangeMax;
  dIncrement = increment;

  discreteFlag = false;
}

/**
 * Overload resolution picks this constructor only when all three bounds are ints. main's ("Int
 * Range", 0, 10, 1) lands here, while ("Double Range", -1.0, 10.0, 1.0) lands in the double one.
 */
public ParameterSpecifier(String name, int rangeMin, int rangeMax, int increment)
{
  parameterName = new String(name);
  type          = "java.lang.Integer";

  iRangeMin  = rangeMin;
  iRangeMax  = rangeMax;
  iIncrement = increment;

  discreteFlag = false;
}

/**
 * The values are copied into a new array, so later changes to dVals do not reach this object; a
 * null dVals throws NullPointerException.
 */
public ParameterSpecifier(String name, double [] dVals)
{
  parameterName = new String(name);
  type          = "java.lang.Double";
  dataCount     = dVals.length;
  dData         = new double[dataCount];
  for (int i=0; i<dataCount; i++) {dData[i] = dVals[i];}
  discreteFlag = true;
}

public ParameterSpecifier(String name, int [] iVals)
{
  parameterName = new String(name);
  type          = "java.lang.Integer";
  dataCount     = iVals.length;
  iData         = new int[dataCount];
  for (int i=0; i<dataCount; i++) {iData[i] = iVals[i];}
  discreteFlag = true;
}

public ParameterSpecifier(String name, String [] sVals)
{
  parameterName = new String(name);
  type          = "java.lang.String";
  dataCount     = sVals.length;
  sData         = new String[dataCount];
  for (int i=0; i<dataCount; i++) {sData[i] = new String(sVals[i]);}
  discreteFlag = true;
}

// Get Methods

public final String getAssociatedParameterListName() {return associatedParameterListName;}
public final String getAssociatedParameterName()     {return associatedParameterName;}
public final int    getDataCount()                   {return dataCount;} 
public final boolean getDiscreteFlag()               {return discreteFlag;}
public final double getDoubleIncrement()             {return dIncrement;} 
public final double getDoubleRangeMax()              {return dRangeMax;} 
public final double getDoubleRangeMin()              {return dRangeMin;} 
/**
 * Throws NullPointerException when no double list is held, and ArrayIndexOutOfBoundsException for
 * an index outside 0..dataCount-1; the int and String getters behave the same way.
 */
public final double getDoubleValue(int valueIndex)   {return dData[valueIndex];}
public final int    getIntIncrement()                {return iIncrement;} 
public final int    getIntRangeMax()                 {return iRangeMax;} 
public final int    getIntRangeMin()                 {return iRangeMin;} 
public final int    getIntValue(int valueIndex)      {return iData[valueIndex];}
/**
 * Returns a copy, and throws NullPointerException if no name is set, as after the no-argument
 * constructor.
 */
public final String getParameterName()               {return new String(parameterName);}
public final boolean getScientificFormatFlag()       {return dScientificFlag;}
public final String getStringValue(int valueIndex)   {return new String(sData[valueIndex]);}
public final String getType()                        {return new String(type);}
public final int    getValuePrecision()              {return dPrecision;}

// Set  Methods

void init()
{
  type    = null;
  parameterName  = null;
  associatedParameterName      = null;
  associatedParameterListName = null;

  discreteFlag  = false;
  dRangeMin     = 0.0;
  dRangeMax     = 0.0;
  dIncrement    = 0.0;
  dPrecision    = 3;
  dScientificFlag = false;
  iRangeMin     = 0;
  iRangeMax     = 0;
  iIncrement    = 0;
  dataCount     = 0;
  sData         = null;
  iData         = null; 
  dData         = null;
}

/**
 * Works like the copy constructor, except that init runs first and the associated names are not
 * copied, so they end up null.
 */
public void initialize(ParameterSpecifier ps)
{
  init();
  parameterName  = new String(ps.parameterName);
  type    = new String(ps.type);
  dRangeMin     = ps.dRangeMin;
  dRangeMax     = ps.dRangeMax;
  dIncrement    = ps.dIncrement;
  dPrecision    = ps.dPrecision;
  dScientificFlag = ps.dScientificFlag;
  iRangeMin     = ps.iRangeMin;
  iRangeMax     = ps.iRangeMax;
  iIncrement    = ps.iIncrement;
  discreteFlag  = ps.discreteFlag;
  dataCount     = ps.dataCount;

  if (ps.dData != null)
  {
	dData = new double[dataCount];
	for (int i=0; i<dataCount; i++) {dData[i] = ps.dData[i];}
    return;
  }
  
  if (ps.iData != null)
  {
	iData = new int[dataCount];
	for (int i=0; i<dataCount; i++) {iData[i] = ps.iData[i];}
	return;
  }
  
  if (ps.sData != null)
  {
	sData = new String[dataCount];
	for (int i=0; i<dataCount; i++) {sData[i] = new String(ps.sData[i]);}
	return;
  }
}

public void initialize(String name, double rangeMin, double rangeMax, double increment)
{
  // Clearing first matters because the copy paths take dData before iData and sData, so an array
  // left over from an earlier list form would be copied instead of the current one.
  init();
  parameterName  = new String(name);
  type    = new String("java.lang.Double");

  dRangeMin  = rangeMin;
  dRangeMax  = rangeMax;
  dIncrement = increment;
  discreteFlag = false;
}

public void initialize(String name, int rangeMin, int rangeMax, int increment)
{
  init();
  parameterName  = new String(name);
  type    = "java.lang.Integer";

  iRangeMin  = rangeMin;
  iRangeMax  = rangeMax;
  iIncrement = increment;

  discreteFlag = false;
}

public void initialize(String name, double [] dVals)
{
  init();
  parameterName  = new String(name);
  type    = "java.lang.Double";
  dataCount     = dVals.length;
  dData = new double[dataCount];
  for (int i=0; i<dataCount; i++) {dData[i] = dVals[i];}
  discreteFlag = true;
}

public void initialize(String name, int [] iVals)
{
  init();
  parameterName  = new String(name);
  type    = "java.lang.Integer";
  dataCount     = iVals.length;
  iData = new int[dataCount];
  for (int i=0; i<dataCount; i++) {iData[i] = iVals[i];}
  discreteFlag = true;
}

public void initialize(String name, String [] sVals)
{
  init();
  parameterName  = new String(name);
  type    = "java.lang.String";
  dataCount     = sVals.length;
  sData = new String[dataCount];
  for (int i=0; i<dataCount; i++) {sData[i] = new String(sVals[i]);}
  discreteFlag = true;
}

/**
 * Prints all five examples to standard output, then waits for one byte on standard input; any read
 * error is ignored.
 */
public static void main(String [] args)
{
  double [] dVals = {1.0, 2.0, 3.0, 4.5};
  String [] sVals = {"A", "B", "C"};
  int [] iVals    = {1, 5, 9};
  ParameterSpecifier ps1 = new ParameterSpecifier("Int Range", 0, 10, 1);
  ParameterSpecifier ps2 = new ParameterSpecifier("Double Vals", dVals);
  ParameterSpecifier ps3 = new ParameterSpecifier("Double Range", -1.0, 10.0, 1.0);
  ParameterSpecifier ps4 = new ParameterSpecifier("String Vals", sVals);
  ParameterSpecifier ps5 = new ParameterSpecifier("Int Vals", iVals);
  ps1.setAssociatedParameterName("Integer Range");
  ps1.setAssociatedParameterListName("Parameter Values");

  ps1.output(System.out);
  ps2.output(System.out);
  ps3.output(System.out);
  ps4.output(System.out);
  ps5.output(System.out);

  try {System.in.read();} catch (Exception e) {}
}

/**
 * The PrintWriter flushes on each println and is never closed, so os stays open for the caller.
 * type must be non-null, or the first equals call throws NullPointerException.
 */
public void output(OutputStream os)
{
	PrintWriter	stdOutput = new PrintWriter(os, true);
	stdOutput.println("name : " + parameterName);
	if (getAssociatedParameterName() != null)
		stdOutput.println("associated parameter  name : " + getAssociatedParameterName());
	if (getAssociatedParameterListName() != null)
		stdOutput.println("associated parameter list name : " + getAssociatedParameterListName());
		
	// For a list, prints the count and one value per line; doubles also print the flag as 1 or 0
	// and the precision. For example, ps2 prints count 4, then 1.0, 2.0, 3.0, 4.5, flag 0 and
	// precision 3.
	if (discreteFlag)
	{
		stdOutput.println("data count : " + dataCount);
		if (type.equals("java.lang.Integer"))
		{for (int i=0; i<dataCount; i++) stdOutput.println(iData[i]);}
		if (type.equals("java.lang.Double"))
		{
			for (int i=0; i<dataCount; i++) stdOutput.println(dData[i]);
			if (dScientificFlag)
				stdOutput.println("Scientific Format Flag : 1 ");
			else
				stdOutput.println("Scientific Format Flag : 0 ");
			stdOutput.println("Precision              : " + dPrecision);
		}
		if (type.equals("java.lang.String"))
		{for (int i=0; i<dataCount; i++) stdOutput.println(sData[i]);}
	}
	
	// For a range, prints min, max and increment, so ps1 prints 0, 10 and 1; a type outside the
	// three names prints nothing in this block.
	if (!discreteFlag)
	{
		if (type.equals("java.lang.Integer"))
		{
			stdOutput.println("Min        : " + iRangeMin);
			stdOutput.println("Max        : " + iRangeMax);
			stdOutput.println("Increment  : " + iIncrement);
		}
		if (type.equals("java.lang.Double"))
		{
			stdOutput.println("Min        : " + dRangeMin);
			stdOutput.println("Max        : " + dRangeMax);
			stdOutput.println("Increment  : " + dIncrement);
			if (dScientificFlag)
				stdOutput.println("Scientific Format Flag : 1 ");
			else
				stdOutput.println("Scientific Format Flag : 0 ");
			stdOutput.println("Precision              : " + dPrecision);
		}
	}
}

public final void setAssociatedParameterListName(String name) {associatedParameterListName = new String(name);}
public final void setAssociatedParameterName(String name) {associatedParameterName  = new String(name);}

/**
 * Any nonzero value sets the flag, so 1, 2 or -1 all mean true and only 0 means false.
 */
public final void setScientificFormatFlag(int sciFlag)
{
  if (sciFlag==0) dScientificFlag = false;
  else            dScientificFlag = true;
}

public final void setScientificFormatFlag(boolean flag) {dScientificFlag = flag;}
public final void setValuePrecision(int precision)      {dPrecision = precision;}
}
