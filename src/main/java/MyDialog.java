/*
 * Modal dialog that reads a new modulus and multiplier from two text fields and hands them to the
 * model. Okay parses both fields and calls submit: on success the dialog hides, otherwise it stays
 * open with an error in its top label. Cancel just hides it. Because the dialog is modal and made
 * visible in its own constructor, creating it blocks the caller until it is hidden, which is how
 * View knows when to refresh.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class MyDialog extends JDialog implements ActionListener {
    private static final long serialVersionUID = 0L;
    //Fields
        private JPanel        myPanel = new JPanel();
        private JPanel       northPanel = new JPanel();
        private JPanel     centerPanel = new JPanel();
        private JPanel      southPanel = new JPanel();
        private JLabel       modPrompt = new JLabel("New modulus");
        private JLabel       mulPrompt = new JLabel("New multiplier");
        private JTextField    modField = new JTextField(10);
        private JTextField    mulField = new JTextField(10);
        private JButton      okayButton = new JButton("Okay");
        private JButton    cancelButton = new JButton("Cancel");
        private JLabel          message = new JLabel("Choose new numbers");
    //Reference to the Model, mostly just for submit
        private    Model model;

    //Constructor
        public MyDialog(JFrame parent, boolean modal, Model model, String title) {
            //hook up the parent and title
                super(parent, modal);
                // Kept so Okay can pass the parsed numbers to submit.
                this.model = model;
                setTitle(title);
            //Add the panel and panel dissection
                getContentPane().add(myPanel);
                myPanel.setLayout(new BorderLayout());
                myPanel.add(    northPanel, BorderLayout.NORTH);
                myPanel.add(  centerPanel, BorderLayout.CENTER);
                myPanel.add(   southPanel, BorderLayout.SOUTH);
            //Add the labels, fields and buttons
                northPanel.add(message);
                centerPanel.add(modPrompt);
                centerPanel.add(modField);
                centerPanel.add(mulPrompt);
                centerPanel.add(mulField);
                southPanel.add( okayButton);
                southPanel.add(cancelButton);
            //Register listeners
                okayButton.addActionListener(this);
                cancelButton.addActionListener(this);
            //Pack, move to center, display
                pack();
                setLocationRelativeTo(parent);
                // For a modal dialog this call blocks until the dialog is hidden, so the
                // constructor returns only after Okay succeeds or the dialog is cancelled or
                // closed.
                setVisible(true);
        }
        
    /**
     * Shows the text in the top label and leaves the dialog open so the user can correct the
     * fields.
     */
    private void error(String s) {
        message.setText(s);
        repaint();
    }
    
    /**
     * Handles both buttons; the two source checks are separate, and only the matching one acts.
     */
    public void actionPerformed(ActionEvent ae) {
        //If okay pushed, submit the numbers to the model,
        // which will return false if they're invalid.
        // Otherwise set visibility to false.
         if (okayButton == ae.getSource()) {
             BigInteger modulus = getInputFrom(modField);
             BigInteger multiplier = getInputFrom(mulField);
             // A field that failed to parse arrives as null, which submit rejects along with
             // non-positive or non-coprime pairs.
             if (model.submit(modulus, multiplier))
                 setVisible(false);
             else 
                 error("Numbers must be relatively prime integers greater than 1.");
         }
         
         if (cancelButton == ae.getSource()) {
             setVisible(false);
         }
     }
    
    /**
     * Returns null for any text that is not a whole number, including an empty field, instead of
     * letting the exception reach the button handler.
     */
    private BigInteger getInputFrom(JTextField field) {
        try {return new BigInteger(field.getText());}
        catch (NumberFormatException nfe) {return null;}
    }
}
