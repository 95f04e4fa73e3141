/*
 * Turns numbers into text, either as a fixed decimal with a set count of fractional digits or in
 * scientific form as a coefficient, an "e" and an exponent of at least two digits. One
 * decimalFormat serves both modes, so the precision also sets the coefficient's digits, and the
 * scientific flag is read on each toString call.
 */
package cam.numutil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class NumberToString {

    DecimalFormat decimalFormat;  // These format floating point numbers.
    DecimalFormat expoFormat;

    String decimalFormatString;
    String expoFormatString;

    private boolean scientific = true;

    private int precision=5;

    public NumberToString() {
        precision = 4;
        scientific = true;
        String decimal = "0.";
        for (int i = 0; i < precision; i++) {
            decimal = decimal + "0";
        }
        // The pattern ends in "0." plus one zero per digit of precision; at precision 4 it is
        // "########0.0000", so 3.14159 gives "3.1416".
        decimalFormatString = "########" + decimal;
        decimalFormat = new DecimalFormat(decimalFormatString);

        // The exponent is always whole, so the "#" fraction never shows, while "00" pads it: 5
        // gives "05" and -3 gives "-03".
        expoFormatString = "00.#";
        expoFormat = new DecimalFormat(expoFormatString);
    }


   public static void main(String[] args) {
     NumberToString nts = new NumberToString();
      nts.setScientific(false);
       nts.setPrecision(12);
       System.out.println(nts.toString(-0.0));
       System.out.println(nts.toString(-123456789012.3456));
       System.out.println(nts.toString(23450.00001043444));
        nts.setPrecision(10);
        System.out.println(nts.toString(23450.00001073444));
       nts.setScientific(false);
       System.out.println(nts.toString(23450.00001073444));
        nts.setScientific(true);
        nts.setPrecision(4);
       System.out.println(nts.toString(122300.000004500));
       nts.toString(-122300.0000045e+0);
       System.out.println(nts.toString(-122300.000004500));

// Wait till I see some key pressed.
       BufferedReader in = new BufferedReader(
                                new InputStreamReader(System.in));
       try {
           in.readLine();
       }
       catch (java.lang.Exception e) {
       }
   }

    /**
     * Change the precision used to represent the values.  This affects the number of digits shown.
     * The precision is the number of digits after the decimal point; in scientific notation
     * it applies to the coefficient.
     */
    public void setPrecision(int p){
        precision = p;
        String decimal = "0.";
        for (int i = 0; i < precision; i++) {
            decimal = decimal + "0";
        }
        decimalFormatString = "################" + decimal;
        // Reapplying the pattern to the existing formatter takes effect at the next toString call,
        // in both modes.
        decimalFormat.applyPattern(decimalFormatString);
    }


    public void setScientific(boolean b) {
        scientific = b;
    }


    public String toString(double value){
        if (!scientific) return decimalFormat.format(value);
          double expo = 0;
          double coef = 0.0;
          // For zero, coef and expo stay 0, which gives "0.0000e00" at precision 4.
          if (value != 0) {  // avoid taking the log of zero
              // For 122300, log10 is about 5.09, so expo is 5, coef is 1.223 and the result at
              // precision 4 is "1.2230e05"; a negative value keeps its sign in coef.
              expo = Math.floor(Math.log10(Math.abs(value)));
              coef = value/Math.pow(10, expo);
          }
          return decimalFormat.format(coef) + "e" + expoFormat.format(expo);
    }



    public String toString(float value){
        return toString((double) value);
    }



    public String toString(int value){
        if (scientific) return toString((double)value);
        // Without scientific form, integers print their exact digits with no fraction.
        return String.valueOf(value);
    }



    public String toString(long value){
        if (scientific) return toString((double)value);
        return String.valueOf(value);
    }



}
