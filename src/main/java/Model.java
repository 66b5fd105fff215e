/*
 * Keeps the current group and hands out its labels, chords, modulus and multiplier by delegation,
 * so callers always see whichever group is current. It starts with modulus 101 and multiplier 2,
 * and submit swaps in a new group only when the inputs pass its checks.
 */
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

public class Model {
    private Controller      controller;
    private BigInteger             mod;
    private BigInteger             mul;
    private ModMultGroup    group;
    private Vector<String>  labels = new Vector<String>();
    //Constructors
     public Model(Controller controller) {
         // Default numbers shown when the program opens.
         this(controller, new BigInteger("101"), new BigInteger("2"));
     }
     public Model(Controller controller, BigInteger modulus, 
                  BigInteger multiplier) {
         this.controller = controller;
         this.group = new ModMultGroup(modulus, multiplier);
     }
     
     public boolean 
         submit(BigInteger modulus, BigInteger multiplier) {
         
         // Rejects missing, zero or negative numbers and any pair with a common factor; 12 and 5
         // pass, while 12 and 4 fail because their gcd is 4.
         if (  (modulus    == null
             || multiplier == null)
             || (!positive(modulus) 
             || !positive(multiplier))
             || !group.relativelyPrime(modulus, multiplier)
         ) return false;
         
         hardReset(modulus, multiplier);
         return true;
     }
     
     public boolean positive(BigInteger n) { 
         return n.compareTo(BigInteger.ZERO) > 0;
         }
     /**
      * Replaces the whole group; nothing is notified, so the view must repaint and relabel itself.
      */
     private void hardReset(BigInteger modulus, BigInteger multiplier) {
      group = new ModMultGroup(modulus, multiplier);
     }
     
     //iterators
     
      public Iterator<CircleLabel>
       labelIterator() {return group.labelIterator();}
      public Iterator<Chord>
       chordIterator() {return group.chordIterator();}
      
      //Getters
       public  BigInteger modulus(){return group.modulus();}
       public  BigInteger multiplier(){return group.multiplier();}
}
