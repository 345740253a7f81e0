/*
 * Checks through the live Swing window that a started game shows its frame, a 450 by 450 board,
 * two players holding seven pieces each with only the first one active and current, and its four
 * buttons, and that the exit command disposes of the frame.
 */
package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JButton;

import org.junit.Test;

public class ScrabbleViewTest
{
  @Test
  public void StartShowsBoardPlayersAndButtons() throws Exception
  {
    ScrabbleView cView = ScrabbleTestHelper.StartView();

    // The assertions run inside OnEdt, so the Swing component state is read on the event dispatch
    // thread.
    ScrabbleTestHelper.OnEdt( () -> {
      assertTrue( cView.mcFrame.isShowing() );
      assertEquals( new Dimension( 450, 450 ), cView.mcBoard.getSize() );
      assertEquals( 2, cView.mcPlayers.size() );

      Player cFirst = ScrabbleTestHelper.PlayerAt( cView, 0 );
      Player cSecond = ScrabbleTestHelper.PlayerAt( cView, 1 );
      assertEquals( 7, cFirst.mcPieces.size() );
      assertEquals( 7, cSecond.mcPieces.size() );
      assertTrue( cFirst.mbActivePlayer );
      assertFalse( cSecond.mbActivePlayer );
      assertSame( cFirst, cView.mcBoard.GetCurrentPlayer() );

      assertTrue( cView.mcEndTurn.isEnabled() );
      // Each button is found by its label, and the label doubles as the assertion message, so a
      // failure names the missing button.
      for( String strButton : new String[] { "End Turn", "New Game", "Exit", "Options" } )
        assertNotNull( strButton, ScrabbleTestHelper.Find( cView.mcFrame, JButton.class, strButton ) );
    } );
  }



  @Test
  public void ExitClosesWindow() throws Throwable
  {
    ScrabbleView cView = ScrabbleTestHelper.StartView();
    ScrabbleTestHelper.Command( cView, "exit" );
    // Finish comes before the isDisplayable check, so the check sees the frame after the exit
    // command has been handled.
    ScrabbleTestHelper.Finish();
    assertFalse( cView.mcFrame.isDisplayable() );
  }
}
