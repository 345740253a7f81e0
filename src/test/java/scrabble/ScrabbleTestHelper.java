package scrabble;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the game as a user does: mouse presses on the rack and the board, and answers to the
 * game's modal dialogs (finds the showing dialog, fills its field, presses its button).
 */
public class ScrabbleTestHelper
{
  /**
   * The number of milliseconds after which every wait gives up.
   */
  public static final long TIMEOUT = 10000;

  /**
   * The stand-alone game, built as ScrabbleView.main builds it.
   */
  public static ScrabbleView StartView()
  {
    // A game started before in this JVM drew from the one bag: fill it again as New Game does.
    if( BagOfPieces.mcBagInstance != null )
    {
      // The bag is static, so without this a later test would draw from a bag that an earlier game
      // had emptied.
      BagOfPieces.ResetBag();
      Player.resetPlayers();
    }
    ScrabbleView cView = new ScrabbleView();
    cView.init();
    cView.Open();
    return cView;
  }


  /**
   * Sends the action command of one of the game's buttons (endturn, newgame, options, exit) to
   * the game on the event thread, without waiting: answer its dialogs, then Finish.
   */
  public static void Command( ScrabbleGame cGame, String strCommand )
  {
    // Queued without waiting, because the command may open a modal dialog that would block until
    // it is answered.
    Later( () -> cGame.actionPerformed( new ActionEvent( cGame, ActionEvent.ACTION_PERFORMED, strCommand ) ) );
  }



  /**
   * Runs cAction on the event thread without waiting, so that a test can answer the dialogs it
   * opens; Finish waits for it.
   */
  public static void Later( final Runnable cAction )
  {
    // Reset before queueing, so Finish waits for this action and not one that finished earlier.
    mbDone = false;
    mcError = null;
    SwingUtilities.invokeLater( () -> {
      try
      {
        cAction.run();
      }
      catch( Throwable cError )
      {
        // Caught on the event thread and rethrown by Finish on the test thread, so a failure in
        // the game fails the test.
        mcError = cError;
      }
      // Set after the action even when it threw.
      mbDone = true;
    } );
  }



  public static void Finish() throws Throwable
  {
    // Polls every 20 ms up to TIMEOUT. A dialog left open keeps the action from returning.
    long nEnd = System.currentTimeMillis() + TIMEOUT;
    while( !mbDone )
    {
      if( System.currentTimeMillis() > nEnd )
        fail( "the game's action did not finish; a dialog left open?" );
      Thread.sleep( 20 );
    }
    if( mcError != null )
      throw mcError;
  }



  public static void OnEdt( Runnable cAction ) throws Exception
  {
    // Blocks until cAction is done. Calling it from the event thread itself throws an Error.
    SwingUtilities.invokeAndWait( cAction );
  }



  /**
   * Waits for a showing window that holds a component of cType, and returns that component.
   */
  public static <T extends Component> T WaitFor( Class<T> cType ) throws Exception
  {
    long nEnd = System.currentTimeMillis() + TIMEOUT;
    // A one-element array, because a lambda may change the contents but not the variable.
    Object[] acFound = new Object[1];
    while( acFound[0] == null )
    {
      if( System.currentTimeMillis() > nEnd )
        fail( "no dialog with a " + cType.getSimpleName() + " showed" );
      Thread.sleep( 20 );
      // The windows are walked on the event thread, so the component tree cannot change during the
      // walk.
      OnEdt( () -> {
        // Only showing windows count, because a dialog closed in an earlier step may still be
        // listed.
        for( Window cWindow : Window.getWindows() )
          if( cWindow.isShowing() && ( acFound[0] == null ) )
            acFound[0] = Find( cWindow, cType, null );
      } );
    }
    return cType.cast( acFound[0] );
  }



  /**
   * Answers the showing option pane: puts strInput in its text field where strInput is not null,
   * presses the button strButton, waits for the dialog to close and returns the message.
   */
  public static String Answer( String strInput, String strButton ) throws Exception
  {
    JOptionPane cPane = WaitFor( JOptionPane.class );
    String strMessage = String.valueOf( cPane.getMessage() );
    // Takes the first text field in the pane, which is the only one in an input dialog.
    if( strInput != null )
      OnEdt( () -> ( (JTextField)Find( cPane, JTextField.class, null ) ).setText( strInput ) );
    Click( cPane, strButton );

    long nEnd = System.currentTimeMillis() + TIMEOUT;
    // Waits at most TIMEOUT for the dialog to close. Timing out here does not fail the test.
    while( cPane.isShowing() && ( System.currentTimeMillis() < nEnd ) )
      Thread.sleep( 20 );
    return strMessage;
  }



  public static void Click( Container cContainer, String strButton ) throws Exception
  {
    AbstractButton cButton = (AbstractButton)Find( cContainer, AbstractButton.class, strButton );
    assertNotNull( "no button " + strButton, cButton );
    // not waited for: the button may open a modal dialog
    SwingUtilities.invokeLater( () -> cButton.doClick() );
  }



  /**
   * The first component of cType in the tree of cRoot, with the text strText where that is not
   * null; or null.
   */
  public static Component Find( Component cRoot, Class cType, String strText )
  {
    // The text check casts to AbstractButton, so strText must be null for any other type.
    if( cType.isInstance( cRoot ) && ( ( strText == null ) || strText.equals( ( (AbstractButton)cRoot ).getText() ) ) )
      return cRoot;
    if( cRoot instanceof Container )
      for( Component cChild : ( (Container)cRoot ).getComponents() )
      {
        Component cFound = Find( cChild, cType, strText );
        if( cFound != null )
          return cFound;
      }
    return null;
  }



  /**
   * A mouse press with nButton at the pixel (nX,nY) of cComponent, through its listeners.
   */
  public static void Press( Component cComponent, int nX, int nY, int nButton ) throws Exception
  {
    // Any button other than BUTTON1 gets the BUTTON3 mask.
    int nMask = ( nButton == MouseEvent.BUTTON1 ) ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
    // dispatchEvent hands the press straight to the component's listeners, with no real mouse.
    OnEdt( () -> cComponent.dispatchEvent( new MouseEvent( cComponent, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), nMask, nX, nY, 1, false, nButton ) ) );
  }



  /** A press in the middle of the board's square (nCol,nRow). */
  public static void PressSquare( ScrabbleBoard cBoard, int nCol, int nRow, int nButton ) throws Exception
  {
    // Squares are taken as 30 pixels, so (7,7) is pressed at (225,225).
    Press( cBoard, nCol * 30 + 15, nRow * 30 + 15, nButton );
  }



  /** A left press on the rack slot that holds cPiece. */
  public static void PressRack( Player cPlayer, Piece cPiece ) throws Exception
  {
    // Slots are taken as 30 pixels wide after a 5-pixel margin and pressed 20 pixels above the
    // bottom edge, so slot 2 is at x = 80.
    Press( cPlayer, 5 + cPlayer.mcPieces.indexOf( cPiece ) * 30 + 15, cPlayer.getHeight() - 20, MouseEvent.BUTTON1 );
  }



  /** Picks cPiece from the rack and puts it on the square (nCol,nRow). */
  public static void Play( ScrabbleGame cGame, Piece cPiece, int nCol, int nRow ) throws Exception
  {
    // Picks from the current player's rack, so cPiece must be in it.
    PressRack( cGame.mcBoard.GetCurrentPlayer(), cPiece );
    PressSquare( cGame.mcBoard, nCol, nRow, MouseEvent.BUTTON1 );
  }



  /** Presses End Turn, accepts the words offered and returns the question. */
  public static String EndTurnAccepted( ScrabbleGame cGame ) throws Throwable
  {
    Command( cGame, "endturn" );
    // Yes accepts the words, and the returned question lists them.
    String strAsked = Answer( null, "Yes" );
    Finish();
    return strAsked;
  }



  /** Gives cPlayer a rack of new pieces with these letters and points in place of his own. */
  public static Piece[] Rack( Player cPlayer, String strLetters, int... anPoints ) throws Exception
  {
    Piece[] acPieces = new Piece[anPoints.length];
    Vector vPieces = new Vector();
    // Pieces with chosen points and no image make the score known in advance.
    for( int nPos = 0; nPos < acPieces.length; nPos++ )
      vPieces.add( acPieces[nPos] = new Piece( anPoints[nPos], strLetters.charAt( nPos ), (Image)null ) );
    OnEdt( () -> {
      // The rack is replaced on the event thread, where the player's component is drawn.
      cPlayer.mcPieces.clear();
      cPlayer.AddPieces( vPieces );
    } );
    return acPieces;
  }



  /** Puts a piece of an earlier turn on the square (nCol,nRow); the first turn is then over. */
  public static void Seed( ScrabbleGame cGame, char cLetter, int nPoints, int nCol, int nRow )
  {
    Piece cPiece = new Piece( nPoints, cLetter, (Image)null );
    cPiece.setPosition( nCol, nRow );
    // Goes straight into the board's list without a turn, so it brings no score and no rack
    // change.
    cGame.mcBoard.maBoardPieces.add( cPiece );
    cGame.mcBoard.mbFirstTurn = false;
  }



  public static Player PlayerAt( ScrabbleGame cGame, int nIndex )
  {
    return (Player)cGame.mcPlayers.elementAt( nIndex );
  }



  /** The nIndex-th piece of the rack that is not a blank, so that no letter is asked for. */
  public static Piece NonBlank( Player cPlayer, int nIndex )
  {
    // nIndex counts down only on non-blank pieces, so blanks are skipped.
    for( Object cPiece : cPlayer.mcPieces )
      if( !( (Piece)cPiece ).isBlank() && ( nIndex-- == 0 ) )
        return (Piece)cPiece;
    // Null when the rack holds fewer non-blank pieces than nIndex + 1.
    return null;
  }



  /**
   * Volatile because these are written on the event thread and read by Finish. mbDone starts true,
   * so Finish returns at once when nothing is pending.
   */
  protected static volatile boolean mbDone = true;
  protected static volatile Throwable mcError = null;
}
