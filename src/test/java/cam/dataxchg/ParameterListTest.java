/*
 * Runs the demonstration main methods of several classes and checks the start or some line of what
 * each prints, then checks that a ParameterList written as text and as binary reads back with the
 * same list name, item names and values. run() swaps System.out and System.in for in-memory
 * streams and puts the originals back in a finally block, even when a main throws.
 */
package cam.dataxchg;

import cam.numutil.Cmplx;
import cam.numutil.NumberToString;
import cam.symfun.ExpressionTransform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.*;

public class ParameterListTest {

    /**
     * Unlike Runnable, this lets a lambda that throws checked exceptions be passed to run().
     */
    interface Main {
        void run() throws Exception;
    }

    /** Runs a demonstration main with an empty standard input and returns what it printed. */
    static String run(Main main) throws Exception {
        // The original streams are saved first so that the finally block can restore them.
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // An empty input means any main that reads from standard input reaches end of stream at
        // once instead of waiting.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        try {
            main.run();
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        // Dropping carriage returns lets the expected text use \n on platforms whose line
        // separator is \r\n.
        return printed.toString().replace("\r", "");
    }

    @Test
    public void demonstrationMainsRunAsTheyAre() throws Exception {
        String list = run(() -> ParameterList.main(new String[0]));
        // The lookahead splits just before Colors without removing it. Two equal halves mean that
        // main prints the same listing twice.
        String[] halves = list.split("(?=Colors\n)");
        assertEquals(2, halves.length);
        assertEquals(halves[0], halves[1]);
        assertTrue(list.contains("java.lang.Double hue 3.00089\n"));

        // Only the start or one fragment of each output is checked, so changes further on in these
        // mains do not break the test.
        assertTrue(run(() -> ParameterSpecifier.main(new String[0])).startsWith(
                "name : Int Range\nassociated parameter  name : Integer Range\n"));
        assertTrue(run(() -> Cmplx.main(new String[0])).startsWith("1.0 5.0i\n"));
        assertTrue(run(() -> NumberToString.main(new String[0])).startsWith("-0.000000000000\n"));
        assertTrue(run(() -> ExpressionTransform.main(new String[0])).contains("Program End"));
    }

    /**
     * Holds one item for each typed add method, plus a string added with no value, so both round
     * trips cover every kind.
     */
    static ParameterList sample() {
        ParameterList list = new ParameterList("Sample");
        list.addBoolean("flag", true);
        list.addChar("letter", 'q');
        list.addString("word", "blue");
        list.addString("phrase", "dark blue");
        list.addString("empty");
        list.addInt("count", -7);
        list.addLong("big", 1L << 40);
        list.addFloat("small", 0.25f);
        list.addDouble("dt", 0.1);
        return list;
    }

    /**
     * Items are compared by position from 1 to the count, so order must survive the round trip as
     * well as names and values.
     */
    static void assertSameItems(ParameterList expected, ParameterList actual) {
        assertEquals(expected.getListName(), actual.getListName());
        assertEquals(expected.getItemCount(), actual.getItemCount());
        for (int i = 1; i <= expected.getItemCount(); i++) {
            assertEquals(expected.getItemName(i), actual.getItemName(i));
            assertEquals(expected.getItemValue(i), actual.getItemValue(i));
        }
    }

    @Test
    public void textAndBinaryFormsReadBackWhatTheyWrote() {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        sample().output(text);
        // The list is created empty and input fills it, including the list name that
        // assertSameItems compares.
        ParameterList fromText = new ParameterList();
        fromText.input(new ByteArrayInputStream(text.toByteArray()));
        assertSameItems(sample(), fromText);

        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        sample().outputBinary(binary);
        ParameterList fromBinary = new ParameterList();
        fromBinary.inputBinary(new ByteArrayInputStream(binary.toByteArray()));
        assertSameItems(sample(), fromBinary);
    }
}
