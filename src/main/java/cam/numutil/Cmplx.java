package cam.numutil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

// A very simple class for complex number arithmetic.  
//  public Cmplx(double aa, double bb) constructor sets aa -> a and bb ->b.
// public Cmplx() sets a=0 and b=0.
// public void assign(Cmplx b) sets a=b.a, b=b.b.
// public void setValue(double aa, double bb) sets a=aa and b=bb.
// public void setReal(double aa) sets a=aa.
// public void setImag(double bb) sets b=bb.
// public double getReal() gets a.
// public double getImag() gets b.
// public Cmplx plus(Cmplx b) returns a new Cmplx object that is the sum of this and b.
// public void plusEquals(Cmplx b) sets this.a=this.a+b.a, and this.b=this.b+b.b.
// public Cmplx minus(Cmplx b) returns a new Cmplx object that is the difference of this and b.
// public void minusEquals(Cmplx b)
// public Cmplx times(Cmplx b)
// public void timesEquals(Cmplx b)
// public Cmplx divide(Cmplx b)
// public void divideEquals(Cmplx b)
// There are the same methods for scalar double arguments.

public class Cmplx {
	public double a;
	public double b;
    public static Cmplx I = new Cmplx (0.0,1.0);
	public Cmplx(double aa, double bb) {
		a=aa;
		b=bb;
	}
	public Cmplx() {
		a=0;
		b=0;
	}
	public void assign(Cmplx x) {
		a=x.a;
		b=x.b;
	}
	public Cmplx divide(Cmplx x) {
		// Division multiplies by the conjugate: (a+bi)/(c+di) = ((ac+bd)+(bc-ad)i)/(c²+d²). For
		// example, 2/(i) gives normsq 1, real part 0 and imaginary part -2, which is -2i. A zero
		// divisor yields NaN or infinite parts.
		double normsq=x.a*x.a+x.b*x.b;
		Cmplx result = new Cmplx((a*x.a+b*x.b)/normsq, (b*x.a-a*x.b)/normsq);
		return result;
	}
	public Cmplx divide(double x) {
		Cmplx result = new Cmplx(a/x, b/x);
		return result;
	}
   public void divideEquals(Cmplx x) {
	double normsq=x.a*x.a+x.b*x.b;
	// The result is computed into a temporary so the new b is not built from an
	// already-overwritten a.
	Cmplx result = new Cmplx((a*x.a+b*x.b)/normsq, (b*x.a-a*x.b)/normsq);
	a=result.a;
	b=result.b;
}
    public void divideEquals(double x) {
	   a=a/x;
	   b=b/x;
}
public double getImag() {
	return b;
}
public double getReal() {
	return a;
}
public static void main(String[] args) {
	Cmplx A = new Cmplx(1,5);
	A.print(System.out);
	Cmplx B = new Cmplx();
	Cmplx C = new Cmplx();
	Cmplx D = new Cmplx();
	Cmplx E = new Cmplx();
	C.assign(A.times(A));
	D.assign(C.divide(A));
	E=D.minus(A);
	E.print(System.out);
	B.setValue(1,2);
	C.setValue(2,-3);
	D.assign(B.minus(5).times(C.minus(-1)));
	D.print(System.out);
	A.setValue(0,0);
	A.plusEquals(B.times(C));
	A.minusEquals(B.times(-1));
	A.plusEquals(C.times(-5));
	A.plusEquals(-5);
	A.print(System.out);
	E=A.minus(D);
	E.print(System.out);
  //-------Used by the main method only
  BufferedReader in = new BufferedReader(
                                new InputStreamReader(System.in));
  // This blocks until a line is entered on standard input.
  try { in.readLine(); }  // Wait till I see some key pressed.
     catch (java.lang.Exception e) { }
  //--------
  }
public Cmplx minus(Cmplx x) {
		Cmplx result=new Cmplx(a-x.a,b-x.b);
		return result;
	}
public Cmplx minus(double x) {
		// A real scalar changes only the real part.
		Cmplx result = new Cmplx(a-x, b);
		return result;
	}
public void minusEquals(Cmplx x) {
		a=a-x.a;
		b=b-x.b;
	}
public void  minusEquals(double x) {
		a=a-x;
}
public Cmplx plus(Cmplx x) {
		Cmplx result=new Cmplx(a+x.a,b+x.b);
		return result;
	}
public Cmplx plus(double x) {
		Cmplx result=new Cmplx(a+x, b);
		return result;
	}
public void plusEquals(Cmplx x) {
		a=a+x.a;
		b=b+x.b;
	}
public void plusEquals(double x) {
		a=a+x;
}
public void print(OutputStream stream) {
    PrintWriter  writer = new PrintWriter(stream,true);
    writer.println(a+" "+b+"i");
}
public void setImag(double x) {
	b=x;
}
public void setReal(double x) {
	a=x;
}
public void setValue(double aa, double bb) {
	a=aa;
	b=bb;
}
public Cmplx times(Cmplx x) {
		Cmplx result=new Cmplx(a*x.a - b*x.b,a*x.b + b*x.a);
		return result;
	}
public Cmplx times(double x) {
		Cmplx result = new Cmplx(a*x, b*x);
		return result;
	}
public void timesEquals(Cmplx x) {
	// A temporary is used here for the same reason, since b needs the old value of a.
	Cmplx result=new Cmplx(a*x.a - b*x.b,a*x.b + b*x.a);
		a=result.a;
		b=result.b;
	}
public void timesEquals(double x) {
		a=a*x;
		b=b*x;
}
}
