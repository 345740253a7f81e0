/*
 * Plays single turns through the same input a user gives: presses on rack pieces and board
 * squares, the endturn command, and answers to each dialog in the order the game shows them. Each
 * Answer call handles the next prompt, and the test checks the text that call returns. Refused
 * wraps the pattern of a move the game warns about.
 */
package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static scrabble.ScrabbleTestHelper.*;

import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * One turn as a user plays it: the rack, the board, End Turn and its prompts.
 */
public class TurnTest
{
  @Test
  public void RackPicksPieceOfActivePlayerOnly() throws Exception
  {
    ScrabbleView cView = StartView();
    Player cFirst = PlayerAt( cView, 0 );
    Player cSecond = PlayerAt( cView, 1 );

    Piece cPiece = (Piece)cFirst.mcPieces.elementAt( 3 );
    PressRack( cFirst, cPiece );
    assertSame( cPiece, cFirst.GetSelectedPiece() );

    // The second player is inactive, so pressing its rack must leave its earlier selection,
    // whatever it was, unchanged.
    Piece cSelected = cSecond.GetSelectedPiece();
    PressRack( cSecond, (Piece)cSecond.mcPieces.elementAt( 3 ) );
    assertSame( cSelected, cSecond.GetSelectedPiece() );
  }



  @Test
  public void PlaceMoveAndTakeBackPieces() throws Exception
  {
    ScrabbleView cView = StartView();
    ScrabbleBoard cBoard = cView.mcBoard;
    Piece cOne = (Piece)PlayerAt( cView, 0 ).mcPieces.elementAt( 0 );
    Piece cTwo = (Piece)PlayerAt( cView, 0 ).mcPieces.elementAt( 1 );

    Play( cView, cOne, 7, 7 );
    Play( cView, cTwo, 8, 7 );
    assertSame( cOne, cBoard.GetPieceAt( 7, 7 ) );
    assertSame( cTwo, cBoard.GetPieceAt( 8, 7 ) );

    // Pressing an occupied square and then an empty one moves the piece from 7,7 to 6,7.
    PressSquare( cBoard, 7, 7, MouseEvent.BUTTON1 );
    PressSquare( cBoard, 6, 7, MouseEvent.BUTTON1 );
    assertSame( cOne, cBoard.GetPieceAt( 6, 7 ) );
    assertNull( cBoard.GetPieceAt( 7, 7 ) );

    // The right button takes a placed piece back, so the current pieces drop from two to one, and
    // the test reads the negative x as the piece being off the board.
    PressSquare( cBoard, 8, 7, MouseEvent.BUTTON3 );
    assertNull( cBoard.GetPieceAt( 8, 7 ) );
    assertEquals( 1, cBoard.mcCurrentPieces.size() );
    assertTrue( cTwo.getX() < 0 );
  }



  @Test
  public void GoodMoveScoresRefillsRackAndPassesTurn() throws Throwable
  {
    ScrabbleView cView = StartView();
    Player cFirst = PlayerAt( cView, 0 );
    // The letters _XAB carry the values 0, 8, 1, 1, as the expected score below uses them.
    Piece[] acPieces = Rack( cFirst, "_XAB", 0, 8, 1, 1 );
    Play( cView, acPieces[0], 7, 7 );
    Play( cView, acPieces[1], 8, 7 );

    Command( cView, "endturn" );
    // End Turn first asks for the blank's letter, then asks to confirm the word EX.
    assertTrue( Answer( "e", "OK" ).contains( "BLANK" ) );
    assertTrue( Answer( null, "Yes" ).contains( "EX" ) );
    Finish();

    assertEquals( 'E', acPieces[0].getLetter() );
    // The blank counts 0 and the X counts 8, so the sum 8 is doubled to 16.
    assertEquals( ( 0 + 8 ) * 2, cFirst.GetScore() );
    assertEquals( 7, cFirst.mcPieces.size() );
    assertFalse( cFirst.mcPieces.contains( acPieces[1] ) );
    assertEquals( "'EX' - Player 1", cView.mcHistory.getElementAt( 0 ) );
    assertSame( PlayerAt( cView, 1 ), cView.mcBoard.GetCurrentPlayer() );
    assertTrue( PlayerAt( cView, 1 ).mbActivePlayer );
    assertFalse( cFirst.mbActivePlayer );
  }



  @Test
  public void BadMovesWarnWhyAndScoreNothing() throws Throwable
  {
    ScrabbleView cView = StartView();
    ScrabbleBoard cBoard = cView.mcBoard;
    Player cFirst = PlayerAt( cView, 0 );
    Piece[] acPieces = Rack( cFirst, "_AB", 0, 2, 1 );

    Play( cView, acPieces[1], 0, 0 );
    // A first move off the center square has no blank on the board, so no letter prompt comes and
    // null is passed.
    assertTrue( Refused( cView, null ).contains( "center square" ) );

    PressSquare( cBoard, 0, 0, MouseEvent.BUTTON3 );
    Play( cView, acPieces[0], 7, 7 );
    Play( cView, acPieces[1], 8, 8 );
    assertTrue( Refused( cView, "q" ).contains( "single row or column" ) );
    // Pieces at 7,7 and 8,8 are diagonal; the blank was given q, yet it stays '_' because the move
    // was refused.
    assertEquals( '_', acPieces[0].getLetter() );

    // Moving 8,8 to 9,7 leaves 8,7 empty between the two pieces on row 7.
    PressSquare( cBoard, 8, 8, MouseEvent.BUTTON1 );
    PressSquare( cBoard, 9, 7, MouseEvent.BUTTON1 );
    assertTrue( Refused( cView, "q" ).contains( "Spaces Between Letters" ) );

    PressSquare( cBoard, 9, 7, MouseEvent.BUTTON1 );
    PressSquare( cBoard, 8, 7, MouseEvent.BUTTON1 );
    Command( cView, "endturn" );
    // An empty letter and then Cancel each bring the blank prompt back; only the letter a reaches
    // the confirmation of AA, and answering No ends in a Not Accepted warning.
    Answer( "", "OK" );
    assertTrue( Answer( null, "Cancel" ).contains( "BLANK" ) );
    assertTrue( Answer( "a", "OK" ).contains( "BLANK" ) );
    assertTrue( Answer( null, "No" ).contains( "AA" ) );
    assertTrue( Answer( null, "OK" ).contains( "Not Accepted" ) );
    Finish();
    // A declined move keeps the blank unset, the score at zero, the pieces on the board and the
    // turn with the first player.
    assertEquals( '_', acPieces[0].getLetter() );
    assertEquals( 0, cFirst.GetScore() );
    assertSame( acPieces[0], cBoard.GetPieceAt( 7, 7 ) );
    assertSame( cFirst, cBoard.GetCurrentPlayer() );

    Command( cView, "endturn" );
    Answer( "q", "OK" );
    Answer( null, "Yes" );
    Finish();
    Player cSecond = PlayerAt( cView, 1 );
    // A non-blank piece raises no letter prompt, which matches the null given to Refused.
    Piece cLoose = NonBlank( cSecond, 0 );
    Play( cView, cLoose, 0, 0 );
    assertTrue( Refused( cView, null ).contains( "not Connected" ) );
    assertEquals( 0, cSecond.GetScore() );
    assertSame( cLoose, cBoard.GetPieceAt( 0, 0 ) );
  }



  @Test
  public void PassAsksAndMovesOnOnlyOnYes() throws Throwable
  {
    ScrabbleView cView = StartView();
    Player cFirst = PlayerAt( cView, 0 );

    Command( cView, "endturn" );
    // End Turn with no piece placed asks whether to pass, and No keeps the turn.
    assertTrue( Answer( null, "No" ).contains( "pass" ) );
    Finish();
    assertSame( cFirst, cView.mcBoard.GetCurrentPlayer() );

    Command( cView, "endturn" );
    Answer( null, "Yes" );
    Finish();
    assertSame( PlayerAt( cView, 1 ), cView.mcBoard.GetCurrentPlayer() );
    assertEquals( 0, cFirst.GetScore() );
    // A pass scores nothing and adds no history entry.
    assertEquals( 0, cView.mcHistory.getSize() );
  }



  /** Presses End Turn, gives a blank its letter where strBlank is not null, returns the warning. */
  private String Refused( ScrabbleGame cGame, String strBlank ) throws Throwable
  {
    Command( cGame, "endturn" );
    if( strBlank != null )
      Answer( strBlank, "OK" );
    String strWarning = Answer( null, "OK" );
    Finish();
    return strWarning;
  }
}
