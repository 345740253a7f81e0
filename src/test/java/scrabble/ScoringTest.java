package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scrabble.ScrabbleTestHelper.*;

import org.junit.Test;

/**
 * The score of a turn, on a board that holds pieces of earlier turns. Each rack keeps a spare
 * piece, so that no 50 points for an empty rack come in.
 */
public class ScoringTest
{
  @Test
  public void LetterSquaresCountForPiecesPlacedThisTurnOnly() throws Throwable
  {
    ScrabbleView cView = StartView();

    // An old piece on L3 (11,11) counts once.
    Seed( cView, 'O', 4, 11, 11 );
    // S is a spare piece that stays on the rack.
    Piece[] acPieces = Rack( PlayerAt( cView, 0 ), "PS", 3, 1 );
    Play( cView, acPieces[0], 12, 11 );
    assertTrue( EndTurnAccepted( cView ).contains( "OP" ) );
    // The old O (4) on L3 counts once and the new P (3) sits on a plain square: 4 + 3 = 7.
    assertEquals( 4 + 3, PlayerAt( cView, 0 ).GetScore() );

    // A new piece on L2 (3,11) counts twice.
    Seed( cView, 'R', 2, 3, 12 );
    acPieces = Rack( PlayerAt( cView, 1 ), "QS", 5, 1 );
    Play( cView, acPieces[0], 3, 11 );
    assertTrue( EndTurnAccepted( cView ).contains( "QR" ) );
    // The new Q (5) on L2 gives 10, plus the old R (2): 12.
    assertEquals( 5 * 2 + 2, PlayerAt( cView, 1 ).GetScore() );
  }



  @Test
  public void WordSquaresCompoundOverOldPiecesInGapAndAtEnds() throws Throwable
  {
    ScrabbleView cView = StartView();
    Seed( cView, 'A', 1, 2, 3 );
    for( int nCol = 4; nCol <= 10; nCol++ )
      Seed( cView, "DEFGHIJ".charAt( nCol - 4 ), 1, nCol, 3 );
    // Old pieces in columns 2, 4 to 10 and 12 of row 3 leave gaps at columns 3 and 11.
    Seed( cView, 'K', 1, 12, 3 );

    // B on W2 (3,3) and C on W3 (11,3)
    Piece[] acPieces = Rack( PlayerAt( cView, 0 ), "BCS", 2, 3, 1 );
    Play( cView, acPieces[0], 3, 3 );
    Play( cView, acPieces[1], 11, 3 );
    assertTrue( EndTurnAccepted( cView ).contains( "ABDEFGHIJCK" ) );
    // The letters sum to 1 + 2 + 7 + 3 + 1 = 14. Both W2 and W3 apply: 14 * 2 * 3 = 84.
    assertEquals( ( 1 + 2 + 7 + 3 + 1 ) * 2 * 3, PlayerAt( cView, 0 ).GetScore() );
  }



  @Test
  public void CrossingWordsScoreWithMainWord() throws Throwable
  {
    ScrabbleView cView = StartView();

    // a row crossing two columns
    Seed( cView, 'A', 1, 5, 4 );
    Seed( cView, 'B', 2, 6, 6 );
    Piece[] acPieces = Rack( PlayerAt( cView, 0 ), "CDS", 3, 4, 1 );
    Play( cView, acPieces[0], 5, 5 );
    Play( cView, acPieces[1], 6, 5 );
    String strWords = EndTurnAccepted( cView );
    // The cross words come first, then the main word.
    assertTrue( strWords, strWords.contains( "[AC, DB, CD]" ) );
    // Each word is scored on its own: AC 4, DB 6, CD 7, for 17 in all.
    assertEquals( ( 1 + 3 ) + ( 4 + 2 ) + ( 3 + 4 ), PlayerAt( cView, 0 ).GetScore() );

    // a column crossing two rows
    Seed( cView, 'G', 1, 9, 9 );
    Seed( cView, 'H', 2, 11, 10 );
    acPieces = Rack( PlayerAt( cView, 1 ), "EFS", 5, 6, 1 );
    Play( cView, acPieces[0], 10, 9 );
    Play( cView, acPieces[1], 10, 10 );
    strWords = EndTurnAccepted( cView );
    assertTrue( strWords, strWords.contains( "[GE, FH, EF]" ) );
    // GE 6, FH 8, EF 11, for 25 in all.
    assertEquals( ( 1 + 5 ) + ( 6 + 2 ) + ( 5 + 6 ), PlayerAt( cView, 1 ).GetScore() );
  }



  @Test
  public void SinglePieceScoresAcrossAndDown() throws Throwable
  {
    ScrabbleView cView = StartView();
    Seed( cView, 'A', 1, 4, 5 );
    Seed( cView, 'B', 2, 5, 4 );
    Piece[] acPieces = Rack( PlayerAt( cView, 0 ), "CS", 3, 1 );
    Play( cView, acPieces[0], 5, 5 );
    // One piece makes a word across (AC) and one down (BC), and both count: 4 + 5 = 9.
    assertTrue( EndTurnAccepted( cView ).contains( "[AC, BC]" ) );
    assertEquals( ( 1 + 3 ) + ( 2 + 3 ), PlayerAt( cView, 0 ).GetScore() );
  }
}
