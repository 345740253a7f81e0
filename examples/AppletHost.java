// Stands in for the applet host: no applet host that a registry serves runs on this JDK. Like a
// host it builds the applet, puts it in a window, calls init and start, shows the window, and
// on closing calls stop and destroy. It gives the applet no stub (code base, parameters, status).
//
//   java -cp target/scrabble.jar examples/AppletHost.java

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import scrabble.ScrabbleApplet;

public class AppletHost
{
  public static void main( String[] args )
  {
    final ScrabbleApplet cApplet = new ScrabbleApplet();

    JFrame cFrame = new JFrame( "Scrabble Applet" );
    cFrame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
    cFrame.addWindowListener( new WindowAdapter()
    {
      public void windowClosing( WindowEvent cEvent )
      {
        // A host stops the applet before destroying it. This listener runs before DISPOSE_ON_CLOSE
        // disposes the frame.
        cApplet.stop();
        cApplet.destroy();
      }
    } );
    cFrame.getContentPane().add( cApplet );

    // Init and start run before pack, so the components they add count in the window's size.
    cApplet.init();
    cApplet.start();

    cFrame.pack();
    cFrame.setLocationRelativeTo( null );
    cFrame.setVisible( true );
  }
}
