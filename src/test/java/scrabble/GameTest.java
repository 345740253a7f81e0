/*
 * Plays whole turns through the stand-alone game with scripted racks, answering each modal dialog
 * as a user would, and checks how a game ends, the fifty-point bonus for emptying a rack, and what
 * New Game resets.
 */
package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static scrabble.ScrabbleTestHelper.*;

import org.junit.Test;

/**
 * The whole game: its end and a new game.
 */
public class GameTest
{
  @Test
  public void LastPieceWithEmptyBagEndsGame() throws Throwable
  {
    ScrabbleView cView = StartView();
    Player cFirst = PlayerAt( cView, 0 );
    Player cSecond = PlayerAt( cView, 1 );
    Piece[] acLast = Rack( cFirst, "A", 2 );
    Rack( cSecond, "BC", 3, 4 );
    // With the bag emptied, the first player's one-piece rack stays empty after this turn, which
    // ends the game.
    BagOfPieces.GetInstance().mcPieces.clear();

    Play( cView, acLast[0], 7, 7 );
    Command( cView, "endturn" );
    Answer( null, "Yes" );
    // Yes accepts the word; the next dialog announces the winner, and its message is kept.
    String strWinner = Answer( null, "OK" );
    Finish();

    assertTrue( strWinner, strWinner.contains( "Player 1 with a score of 4" ) );
    assertEquals( 4, cFirst.GetScore() );
    // The second player loses the points still on his rack, 3 + 4.
    assertEquals( -( 3 + 4 ), cSecond.GetScore() );
    assertFalse( cView.mcEndTurn.isEnabled() );

    // the board takes no more pieces
    Play( cView, (Piece)cSecond.mcPieces.elementAt( 0 ), 8, 7 );
    assertNull( cView.mcBoard.GetPieceAt( 8, 7 ) );
  }



  @Test
  public void EmptyRackWithPiecesInBagGivesFifty() throws Throwable
  {
    ScrabbleView cView = StartView();
    Player cFirst = PlayerAt( cView, 0 );
    Piece[] acLast = Rack( cFirst, "A", 2 );

    Play( cView, acLast[0], 7, 7 );
    EndTurnAccepted( cView );

    // The A's 2 is doubled on the centre square, plus 50 for emptying the rack while the bag still
    // holds pieces, which then refill the rack to 7.
    assertEquals( 2 * 2 + 50, cFirst.GetScore() );
    assertEquals( 7, cFirst.mcPieces.size() );
    assertTrue( cView.mcEndTurn.isEnabled() );
  }



  @Test
  public void NewGameAsksPlayersAndNames() throws Throwable
  {
    ScrabbleView cView = StartView();
    Play( cView, NonBlank( PlayerAt( cView, 0 ), 0 ), 7, 7 );
    Play( cView, NonBlank( PlayerAt( cView, 0 ), 1 ), 8, 7 );
    EndTurnAccepted( cView );

    Command( cView, "newgame" );
    // The word is rejected, and the question comes back with a complaint, which the next returned
    // message shows.
    Answer( "three", "OK" );
    assertTrue( Answer( "3", "OK" ).contains( "not a whole number" ) );
    Answer( "Ann", "OK" );
    Answer( "Bob", "OK" );
    // An empty name falls back to the default, Player 3.
    Answer( "", "OK" );
    Finish();

    assertEquals( 3, cView.mcPlayers.size() );
    assertEquals( "Ann", PlayerAt( cView, 0 ).getName() );
    assertEquals( "Bob", PlayerAt( cView, 1 ).getName() );
    assertEquals( "Player 3", PlayerAt( cView, 2 ).getName() );
    for( int nPos = 0; nPos < 3; nPos++ )
      assertEquals( 7, PlayerAt( cView, nPos ).mcPieces.size() );
    // Three racks of 7 leave 34 - 21 = 13 in the refilled bag.
    assertEquals( 34 - 3 * 7, BagOfPieces.GetInstance().mcPieces.size() );
    assertNull( cView.mcBoard.GetPieceAt( 7, 7 ) );
    assertEquals( 0, cView.mcHistory.getSize() );
    assertSame( PlayerAt( cView, 0 ), cView.mcBoard.GetCurrentPlayer() );
    assertTrue( cView.mcEndTurn.isEnabled() );
  }
}
