/*
 * Builds the main window: the drawing panel in the centre, the number label on top and two buttons
 * below, with this object listening to both buttons. Change Numbers opens the modal dialog and
 * refreshes the drawing and label after it closes; Slow Draw starts the panel's animated drawing.
 * Closing the window exits the program.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class View implements ActionListener {
    //Fields
        private JFrame       frame = new JFrame("Residue Designs");
        private JPanel    southPanel = new JPanel();
        private JButton changeButton = new JButton("Change Numbers");
        private JButton   drawButton = new JButton("Slow Draw");
        private Controller controller;
        private Model            model;
        private CandyPanel     candyPanel;
        private NorthPanel     northPanel;
    //Constructor
        public View(Controller controller, Model model) {
            this.controller = controller;
            this.model = model;
            
            //Pieces of UI
                candyPanel = new CandyPanel(model);
                northPanel = new NorthPanel(model);
                frame.add(candyPanel,  BorderLayout.CENTER);
                frame.add(northPanel, BorderLayout.NORTH);
                frame.add(southPanel, BorderLayout.SOUTH);
                southPanel.setLayout(new FlowLayout());
                southPanel.add(  changeButton);
                southPanel.add(    drawButton);
                
            //Adding listener
                changeButton.addActionListener(this);
                drawButton.addActionListener(this);
                
            //Other misc. settings
                frame.pack();
                frame.setLocationRelativeTo(null);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setVisible(true);
        }

        /**
         * The modal dialog blocks here until hidden, so the repaint and relabel run after any
         * accepted change; after a cancel they simply redraw the same numbers.
         */
        private void changeNumbers() {
            new MyDialog(frame, true, model, "Enter New Numbers");
            candyPanel.repaint();
            northPanel.relabel();
            northPanel.repaint();
        }
        
        private void slowDraw() {
            candyPanel.slowDraw();
        }
        
        /**
         * Routes each click by comparing the event source with the two buttons.
         */
        public void actionPerformed(ActionEvent ae) {
            if (ae.getSource() == changeButton) changeNumbers();
            if (ae.getSource() == drawButton) slowDraw();
        }
}
