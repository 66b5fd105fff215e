import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Units modulo the modulus, with labels and chords for drawing them on a circle.
 */
public class ModMultGroup implements Iterable {

    //Fields
    private ArrayList<BigInteger>  elements = new ArrayList<BigInteger>();
    private ArrayList<ArrayList<BigInteger>> 
                                        orbits = new ArrayList<ArrayList<BigInteger>>();
    private ArrayList<CircleLabel>    labels = new ArrayList<CircleLabel>();
    private ArrayList<Chord>            chords = new ArrayList<Chord>();
    private BigInteger                mod;
    private BigInteger                mul;

    //Constructors
        public ModMultGroup(BigInteger modulus, BigInteger multiplier) {
        this.mod = modulus;
        this.mul = multiplier;
        
        //Generate the group of units
            for (BigInteger i = BigInteger.ONE;i.compareTo(modulus)< 0; i=i.add(BigInteger.ONE)) {
                // Keeps 1 up to modulus-1 where the gcd is 1. A modulus of 1 or less leaves
                // elements, labels and chords empty.
                if(relativelyPrime(i, modulus)) elements.add(i);
            }

        //Generate the labels
            for (int i = 0; i < elements.size(); i++) {
                labels.add(new CircleLabel(elements.get(i).toString(), 
                        angle(i)));
            }
        
        //Generate the chords
            ArrayList<BigInteger> tempList = new ArrayList<BigInteger>(elements);
            ArrayList<BigInteger> orbit;
            // Multiplying by a multiplier coprime to the modulus permutes the units. Each orbit
            // therefore returns to its first member, and every member is still in tempList when
            // reached. For modulus 7 and multiplier 2 the orbits are 1,2,4 and 3,6,5.
            while (!tempList.isEmpty()) {
             //Create an orbit from an item in tempList
                 BigInteger member = tempList.get(0);
                 orbit = new ArrayList<BigInteger>();
                 while (!orbit.contains(member)) {
                     //Add the current member
                     orbit.add(tempList.remove(tempList.indexOf(member)));
                     //Chordify the current member and a product
                     BigInteger multiple = member.multiply(mul).mod(mod);
                     chords.add(chordify(member, multiple));
                     //Get the next member
                     member = multiple;
                 }
             //Add it to the orbits
                 orbits.add(new ArrayList<BigInteger>(orbit));
            }
    }
    
    //Find if two numbers are relatively prime
        public boolean relativelyPrime(BigInteger a, BigInteger b) {
            return a.gcd(b).compareTo(BigInteger.ONE) == 0;
        }
    
    /**
     * Chord ends are placed by each value's index among the units, not by the value itself.
     */
    private Chord
     chordify(BigInteger a, BigInteger b) {
        return new Chord(angle(elements.indexOf(a)), 
                         angle(elements.indexOf(b)));
    }
    
    //What angle corresponds to the ith number in the group?
     private Double
      angle(Integer index) {
        // Spaces elements evenly by index. With 6 units, index 2 sits at 2π/3.
        return 2*Math.PI*index/elements.size();
    }
    
    //Iterators
        public Iterator<BigInteger> 
            iterator() {return elements.iterator();}
        /**
         * These are the lists' own iterators, so a remove through them changes the group.
         */
        public Iterator<CircleLabel> 
            labelIterator() {return labels.iterator();}
        public Iterator<Chord> 
            chordIterator() {return chords.iterator();}
    //getters
        public BigInteger modulus(){return mod;}
        public BigInteger multiplier(){return mul;}
}
