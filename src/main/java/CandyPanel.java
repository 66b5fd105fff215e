/*
 * Draws the residue design: a large circle, one text label per group element spaced around it, and
 * one straight chord per element, all read afresh from the model's iterators on every paint. The
 * centre and radius come from the panel's current size minus a fixed margin, and angles become
 * screen points through cosine for x and sine for y. A Swing timer drives the slow draw: each tick
 * raises the count of chords shown, and paintComponent draws only that many until the count
 * reaches the total.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.Timer;

class CandyPanel extends JPanel implements ActionListener {
    private static final long serialVersionUID = 0L;
    
    /******Constants********/
        private double offset = 35;
        /**
         * Timer delay in milliseconds between slow-draw steps; the margin above is the pixel gap
         * between the panel edge and the circle.
         */
        private int      step = 30;

    /******Fields********/
        private boolean slowDraw = false;
        /**
         * Number of chords painted while slowDraw is true; ignored otherwise.
         */
        private int        shown = 0;
        /**
         * Repeating timer that calls actionPerformed on this panel every step milliseconds once
         * started.
         */
        private Timer      timer = new Timer(step, this);
        private Model model;
        
    /********Constructors*******/
        public CandyPanel(Model model) {this(model, 600);}
        /**
         * Asks for a square panel; the circle itself is sized from the real width and height, so
         * it follows resizing.
         */
        public CandyPanel(Model model, int size) {
         this.model = model;
         setPreferredSize(new Dimension(size, size));
        }
        
    @Override public void paintComponent(Graphics g) {
     super.paintComponent(g);
     
     Graphics2D g2d = (Graphics2D) g;
     
     //Draw big circle
         g2d.draw(new Ellipse2D.Double(offset, offset, 
            getDiameter(), getDiameter()));
         
     //Label the circle
         Iterator<CircleLabel> i = model.labelIterator();
         // Labels sit on a circle 15 pixels wider than the drawn one, so the text falls just
         // outside the outline.
         double bigger = getRadius(15);
         while (i.hasNext()) {
             CircleLabel label = i.next();
             double angle = label.angle();
             //adjust in by a little for the font size
             g2d.drawString(label.text(), 
                 -7f + (float) getX(angle, bigger), 
                 7f  + (float) getY(angle, bigger));
         }
         
     //Draw circles' orbits
         Iterator<Chord> j = model.chordIterator();
         // While slow drawing, only the first chords shown so far.
         int drawn = 0;
         // Because of short-circuiting, drawn is counted only during a slow draw; with shown at 3
         // the chords at positions 0, 1 and 2 are drawn, and with shown at 0 none are.
         while (j.hasNext() && (!slowDraw || drawn++ < shown)) {
             Chord chord = j.next();
             g2d.draw(spawnLine(chord));
         }
    }

    /******Slow draw*********/
        /**
         * Shows the circle and labels at once, then one more chord each step, in the model's
         * order, until all of the current group's chords are in.
         */
        public void slowDraw() {
            // Resetting to zero before the repaint makes the first frame show only the circle and
            // labels; restart also cancels a slow draw already running.
            shown = 0;
            slowDraw = true;
            timer.restart();
            repaint();
        }
        /**
         * Walks the chord iterator each tick to count the chords, so a group swapped in mid-draw
         * is measured correctly; with 100 chords the draw ends after 100 ticks, about 3 seconds,
         * after which all chords paint normally.
         */
        public void actionPerformed(ActionEvent ae) {
            shown++;
            int total = 0;
            for (Iterator<Chord> j = model.chordIterator(); j.hasNext(); j.next()) total++;
            if (shown >= total) {
                slowDraw = false;
                timer.stop();
            }
            repaint();
        }

    /******Get sizes*********/
        private double getCenter() {return offset + getRadius();}
        private double getRadius() {return getRadius(0);}
        /**
         * Radius of the main circle plus an extra distance, used to push labels outward.
         */
        private double getRadius(double more) {
            return more + (getDiameter() / 2f);
        }
        /**
         * Uses the shorter side so the circle fits; a 600 by 600 panel gives a diameter of 530, a
         * radius of 265 and a centre at 35 + 265 = 300.
         */
        private double getDiameter() {
            return Math.min(getWidth(), getHeight()) - 2*offset;
        }
        
    /******Polar to Cartesian coordinates******/
        private double getX(double angle){return getX(angle, getRadius());}
        private double getY(double angle){return getY(angle, getRadius());}
        private double getX(double angle, double radius) {
            return getXorY(angle, radius, false);
        }
        private double getY(double angle, double radius) {
            return getXorY(angle, radius, true);
        }
        /**
         * Angle 0 lies at the right of the centre, and since screen y grows downward, larger
         * angles move clockwise; at π/2 with radius 265 and centre 300, y is 565, the bottom.
         */
        private double getXorY(double angle, double radius, boolean y) {
            if (y) angle = Math.sin(angle);
            else angle = Math.cos(angle);
            return getCenter() + radius * angle;
        }
        
    /*******create Point2D.Doubles and Line2D.Doubles from Doubles********/
        private Point2D.Double 
            spawnPoint(Double angle, Double radius) {
             // Converts an angle in radians and a radius into a screen point about the circle's
             // centre.
             return new Point2D.Double(
                     getX(angle, radius),
                     getY(angle, radius));
        }
        private Point2D.Double 
            spawnPoint(Double angle) {
            return spawnPoint(angle, getRadius());
            }
        private Line2D.Double
            spawnLine(Chord chord) {
             // Both ends are placed on the main circle, so every chord joins two label positions.
             Point2D.Double start = spawnPoint(chord.startAngle());
             Point2D.Double   end = spawnPoint(chord.endAngle());
             return new Line2D.Double(start, end);
    }
}
