/*
 * Starts the program by scheduling GUI setup on the Swing event thread, choosing a look and feel,
 * then creating the controller that builds the model and window.
 */
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ResidueDesigns {

    private static void createAndShowGUI() {
        //Use the first installed Look and Feel
        UIManager.LookAndFeelInfo[] lnf 
                 = UIManager.getInstalledLookAndFeels();
        // Takes the first entry in the installed list; if setting it fails, a message is printed
        // and the default look and feel stays.
        String lookAndFeel = lnf[0].getClassName();
        try {UIManager.setLookAndFeel(lookAndFeel);} 
         catch (Exception e) 
          {System.out.println("Sucks! Can't set LookAndFeel!");}
        
        //Start the party
         new Controller();
    }

   
    public static void main(String[] args) {
        
        // Builds the GUI on the event dispatch thread, where Swing components are meant to be
        // created.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {createAndShowGUI();}
        });
    }
}
