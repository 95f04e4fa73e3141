/*
 * Adapts a SymbolicFunction to DoubleFunctionInterface by initializing it with the single variable
 * name "x" and the expression string passed to setFunction.
 */
package cam.graphics;

import cam.symfun.SymbolicFunction;

public class DoubleSymbolicFunction
	implements DoubleFunctionInterface
{
	//-------------------------------------------------------------------------
	//Data
	//-------------------------------------------------------------------------
	SymbolicFunction F = new SymbolicFunction();

	//-------------------------------------------------------------------------
	//Constructors
	//-------------------------------------------------------------------------
	public DoubleSymbolicFunction(){}
	public DoubleSymbolicFunction(String f){setFunction(f);}
	
	//-------------------------------------------------------------------------
	//Methods
	//-------------------------------------------------------------------------
	public double evaluate(double x){return F.evaluate(x);}
	public void setFunction(String f)
	{
		String [] names = new String[1]; names[0] = new String("x");
		// Failures are only printed to standard output, not thrown, so the caller cannot tell
		// whether the expression was accepted.
		try{F.initialize(names, f);}
		catch (Exception e) {System.out.println(e.getMessage());}
	}
	public String toString(){return F.getConstructorString();}
}
