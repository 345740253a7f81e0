/*
 * Drives the Options dialog of the stand-alone game: checks that each option the game registers
 * has a row, edits some rows and presses OK, then verifies the stored values and the board's
 * background colour; a second round edits a row and cancels.
 */
package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static scrabble.ScrabbleTestHelper.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tools.OptionsController;

public class OptionsTest
{
  @Test
  public void DialogKeepsChangesAndRedrawsBoardCancelKeepsNothing() throws Throwable
  {
    ScrabbleView cView = StartView();
    OptionsController cOptions = OptionsController.GetInstance();

    Command( cView, "options" );
    JOptionPane cPane = WaitFor( JOptionPane.class );
    JPanel cRows = (JPanel)cPane.getMessage();
    for( String strOption : new String[] { "# of Pieces for each player", "Grid Size of the Board", "Pixel Size of each square", "Background Image", "Color overlay", "Background Color", "Browser Application", "Dictionary URL for looking up words" } )
      assertNotNull( strOption, Editor( cRows, strOption ) );

    // 'big' is not a whole number, so the grid size keeps its previous value of 15.
    OnEdt( () -> {
      ( (JTextField)Editor( cRows, "Pixel Size of each square" ) ).setText( "40" );
      ( (JTextField)Editor( cRows, "Grid Size of the Board" ) ).setText( "big" );
    } );
    Click( (Container)Editor( cRows, "Background Color" ), "Choose..." );
    JColorChooser cChooser = WaitFor( JColorChooser.class );
    OnEdt( () -> cChooser.setColor( Color.GREEN ) );
    // The chooser's OK sets the button's background; waiting for the chooser to close and then for
    // the event queue to drain makes sure that happens before the options dialog's OK reads it.
    Click( SwingUtilities.getWindowAncestor( cChooser ), "OK" );
    while( cChooser.isShowing() )
      Thread.sleep( 20 );
    OnEdt( () -> {} );
    Click( cPane, "OK" );
    Finish();

    assertEquals( 40, cOptions.GetInt( ScrabbleBoard.GRID_SQUARE_SIZE, 0 ) );
    assertEquals( 15, cOptions.GetInt( ScrabbleBoard.BOARD_SIZE, 0 ) );
    assertEquals( Color.GREEN, cOptions.GetColor( ScrabbleBoard.BACKGROUND_COLOR, null ) );
    assertEquals( Color.GREEN, cView.mcBoard.mcBackgroundColor );
    // The overlay was not edited and keeps the alpha of 50 given to transparent colours.
    assertEquals( 50, cOptions.GetColor( ScrabbleBoard.OVERLAY_COLOR, null ).getAlpha() );

    Command( cView, "options" );
    JOptionPane cPaneAgain = WaitFor( JOptionPane.class );
    JPanel cAgain = (JPanel)cPaneAgain.getMessage();
    OnEdt( () -> ( (JTextField)Editor( cAgain, "Pixel Size of each square" ) ).setText( "50" ) );
    // Cancel leaves the stored 40 in place.
    Click( cPaneAgain, "Cancel" );
    Finish();
    assertEquals( 40, cOptions.GetInt( ScrabbleBoard.GRID_SQUARE_SIZE, 0 ) );
  }



  /** The editor in the row of the option with this description. */
  private static Component Editor( JPanel cRows, String strDescription )
  {
    // The rows panel holds label and editor in turn in two columns, so labels sit at even indices.
    Component[] acRows = cRows.getComponents();
    for( int nPos = 0; nPos < acRows.length; nPos += 2 )
      if( ( (JLabel)acRows[nPos] ).getText().equals( strDescription ) )
        return acRows[nPos + 1];
    return null;
  }
}
