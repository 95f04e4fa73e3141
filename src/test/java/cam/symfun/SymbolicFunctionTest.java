/*
 * Tests that DoubleSymbolicFunction parses an expression in x and gives its value, with operator
 * priorities and order, every named function, the original text from toString, and how errors are
 * reported. Errors found when a function is built from a string are printed to standard output
 * without throwing, while SymbolicFunction.initialize throws for an operator missing its operand.
 */
package cam.symfun;

import cam.graphics.DoubleSymbolicFunction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.*;

public class SymbolicFunctionTest {

    /**
     * A new function is parsed from the string on every call and evaluated at x.
     */
    static double value(String f, double x) {
        return new DoubleSymbolicFunction(f).evaluate(x);
    }

    @Test
    public void expressionsOfXGiveTheirValues() {
        double x = 0.7;
        assertEquals(x * x + Math.sin(x), value("x^2+sin(x)", x), 1e-12);
        assertEquals(Math.exp(-x * x / 2), value("exp(-x^2/2)", x), 1e-12);
        assertEquals((x + 1) * (x - 1), value("(x+1)*(x-1)", x), 1e-12);
        // A minus straight after another operator is read as unary.
        assertEquals(-2 * x, value("2*-x", x), 1e-12);
        assertEquals(1e-3 * x, value("1e-3*x", x), 1e-15);
        assertEquals(Math.atan2(x, 1), value("atan2(x,1)", x), 1e-12);
        assertEquals(0.0, value("0", x), 0.0);
        assertEquals(x, value("(x)", x), 0.0);
        // toString gives back the text exactly as it was given.
        assertEquals("exp(-x^2/2)", new DoubleSymbolicFunction("exp(-x^2/2)").toString());
    }

    @Test
    public void operatorsKeepTheirPrioritiesAndOrder() {
        assertEquals(7.0, value("1+2*x", 3), 0.0);
        // -3^2 gives -9, so the power is taken before the unary minus.
        assertEquals(-9.0, value("-x^2", 3), 0.0);
        assertEquals(64.0, value("2^x^2", 3), 0.0);       // left to right: (2^3)^2
        // Division runs left to right, so 8 / 2 / 2 = 2.
        assertEquals(2.0, value("8/x/2", 2), 0.0);
        // Likewise 6 - 2 - 3 = 1.
        assertEquals(1.0, value("x-2-3", 6), 0.0);
        assertEquals(5.0, value("+x", 5), 0.0);
        assertEquals(Math.sqrt(3), value("sqrt(abs(-x))", 3), 1e-12);
        // .5e1 reads as 5, so (5 + 5) / 4 = 2.5, and the atan2 term is zeroed.
        assertEquals(2.5, value("atan2(x,1)*0+(x+.5e1)/4", 5), 1e-12);
    }

    @Test
    public void eachFunctionNameComputesItsFunction() {
        String[] names = {"sin", "cos", "tan", "asin", "acos", "atan", "sinh", "cosh", "tanh", "exp", "log", "sqrt", "abs"};
        double[] expected = {Math.sin(0.5), Math.cos(0.5), Math.tan(0.5), Math.asin(0.5), Math.acos(0.5),
            Math.atan(0.5), Math.sinh(0.5), Math.cosh(0.5), Math.tanh(0.5), Math.exp(0.5), Math.log(0.5),
            Math.sqrt(0.5), 0.5};
        // Names and expected values pair by index, and the name is the assert message so that a
        // failure shows which function broke.
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], expected[i], value(names[i] + "(x)", 0.5), 1e-15);
        // An unknown name gives -1 rather than an exception.
        assertEquals(-1, new RealOperatorLib().getOperatorIndex("foo"));
    }

    @Test
    public void faultyExpressionsPrintTheirErrorsAndDoNotThrow() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Errors are printed, so standard output is captured and the original restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            new DoubleSymbolicFunction("foo(x)");
            new DoubleSymbolicFunction("x$1");
            new DoubleSymbolicFunction("atan2(x)");
            // PlotFunction.setFunction also reports the unbalanced bracket without throwing.
            new cam.graphics.PlotFunction().setFunction("(x");
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text, text.contains("Unbalanced"));
        assertTrue(text, text.contains("Offending Symbol = foo"));
        assertTrue(text, text.contains("Offending Symbol :  $"));
        assertTrue(text, text.contains("Offending String = x$1"));
        assertTrue(text, text.contains("Incorrect Number of Arguments"));
    }

    @Test
    public void anOperatorWithoutItsOperandIsAnError() {
        for (String f : new String[] {"x+", "x^", "sin()"}) {
            // Unlike the constructors above, initialize throws when an operator or function has no
            // operand.
            Exception e = assertThrows(f, Exception.class, () -> new SymbolicFunction().initialize(new String[] {"x"}, f));
            assertTrue(f, e.getMessage().contains("Incorrect Number of Arguments"));
        }
    }
}
