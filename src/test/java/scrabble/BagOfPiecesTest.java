/*
 * Checks the shared bag: 5 then 29 pieces take all 34, leaving none and an empty list; after a
 * refill, asking for 40 yields just 34.
 */
package scrabble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class BagOfPiecesTest
{
  @Test
  public void HandsOutWhatIsAskedThenWhatIsLeftAndRefills()
  {
    BagOfPieces cBag = BagOfPieces.GetInstance();

    assertEquals( 5, cBag.RequestPieces( 5 ).size() );
    assertEquals( 29, cBag.RequestPieces( 29 ).size() );
    assertFalse( cBag.morePieces() );
    assertEquals( 0, cBag.RequestPieces( 3 ).size() );

    BagOfPieces.ResetBag();
    assertEquals( 34, cBag.RequestPieces( 40 ).size() );
  }
}
