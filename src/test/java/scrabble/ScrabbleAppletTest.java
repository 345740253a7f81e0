package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The applet sets the board's static applet; surefire gives this class a JVM of its own, so it
 * reaches no other test class.
 */
public class ScrabbleAppletTest
{
  @Test
  public void AppletShowsGameAndScoresFirstMove() throws Throwable
  {
    // Built and started as examples/AppletHost.java, the host's stand-in, does it.
    ScrabbleApplet cApplet = new ScrabbleApplet();
    JFrame cFrame = new JFrame();
    // The frame is built and shown on the event thread, and invokeAndWait returns only when that
    // is done.
    ScrabbleTestHelper.OnEdt( () -> {
      cFrame.getContentPane().add( cApplet );
      cApplet.init();
      cApplet.start();
      cFrame.pack();
      cFrame.setVisible( true );
    } );

    // After init, ScrabbleBoard.GetApplet returns this applet.
    assertSame( cApplet, ScrabbleBoard.GetApplet() );
    assertTrue( cApplet.mcBoard.isShowing() );
    assertEquals( 2, cApplet.mcPlayers.size() );
    assertNotNull( ScrabbleTestHelper.Find( cFrame, JButton.class, "End Turn" ) );
    // The applet has an End Turn button but no Exit button.
    assertNull( ScrabbleTestHelper.Find( cFrame, JButton.class, "Exit" ) );

    Player cFirst = ScrabbleTestHelper.PlayerAt( cApplet, 0 );
    Piece cOne = ScrabbleTestHelper.NonBlank( cFirst, 0 );
    Piece cTwo = ScrabbleTestHelper.NonBlank( cFirst, 1 );
    // The first move is two pieces across the centre square.
    ScrabbleTestHelper.Play( cApplet, cOne, 7, 7 );
    ScrabbleTestHelper.Play( cApplet, cTwo, 8, 7 );

    ScrabbleTestHelper.Command( cApplet, "endturn" );
    // the applet's prompt opens over the applet
    JOptionPane cPane = ScrabbleTestHelper.WaitFor( JOptionPane.class );
    // The dialog's owner is the applet's frame, which shows the applet was its parent.
    assertSame( cFrame, SwingUtilities.getWindowAncestor( cPane ).getOwner() );
    String strAsked = ScrabbleTestHelper.Answer( null, "Yes" );
    ScrabbleTestHelper.Finish();

    assertTrue( strAsked, strAsked.contains( "" + cOne + cTwo ) );
    // The centre square doubles the word: (a + b) * 2.
    assertEquals( ( cOne.getPoints() + cTwo.getPoints() ) * 2, cFirst.GetScore() );
  }
}
