import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The rules the jobs rest on: which numbers the model takes, and the group it draws.
 */
public class ModelTest {

    private static BigInteger big(long n) {return BigInteger.valueOf(n);}

    @Test public void submitRefusesBadNumbersAndKeepsTheCurrentGroup() {
        Model model = new Model(null);
        assertFalse(model.submit(null, big(2)));
        assertFalse(model.submit(big(7), null));
        assertFalse(model.submit(big(0), big(2)));
        assertFalse(model.submit(big(7), big(-2)));
        assertFalse(model.submit(big(12), big(4)));
        assertEquals(big(101), model.modulus());
        assertEquals(big(2), model.multiplier());
        // 1 passes, as the comment on submit says.
        assertTrue(model.submit(big(1), big(1)));
        assertEquals(big(1), model.modulus());
        assertTrue(model.submit(big(7), big(1)));
    }

    @Test public void groupHasTheUnitsAndOneChordPerUnitOrbitByOrbit() {
        List<BigInteger> units = new ArrayList<BigInteger>();
        new ModMultGroup(big(12), big(5)).iterator().forEachRemaining(units::add);
        assertEquals(List.of(big(1), big(5), big(7), big(11)), units);

        // Modulus 7: units 1 to 6 sit at index times 2π/6; the orbits of 2 are 1,2,4 and 3,6,5.
        List<String> chords = new ArrayList<String>();
        for (Iterator<Chord> i = new ModMultGroup(big(7), big(2)).chordIterator(); i.hasNext();) {
            Chord c = i.next();
            chords.add(unit(c.startAngle()) + ">" + unit(c.endAngle()));
        }
        assertEquals(List.of("1>2", "2>4", "4>1", "3>6", "6>5", "5>3"), chords);
    }
    private static long unit(double angle) {return 1 + Math.round(angle * 6 / (2 * Math.PI));}
}
