/*
 * Shows the current modulus and multiplier in a single label above the drawing. The text is read
 * from the model only when relabel runs.
 */
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class NorthPanel extends JPanel {
    private static final long serialVersionUID = 0L;
    //Fields
        private Model model;
        private JLabel topLabel = new JLabel();
    
    //constructor
        public NorthPanel(Model model) {
            this.model = model;
            setLayout(new FlowLayout());
            relabel();
            add(topLabel);
        }
        
    /**
     * Must be called again after the model changes, or the label keeps the old numbers.
     */
    public void relabel() {
        topLabel.setText(
                "Modulus:" + model.modulus().toString()
              + "  Multiplier:" + model.multiplier().toString());
    }
}
