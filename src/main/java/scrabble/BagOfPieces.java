/*
 * Keeps the single shared bag of 34 letter pieces, plus the fonts and colours used to draw the
 * board and pieces. GetInstance creates the instance on its first call, building the fonts, the
 * colours and a shuffled bag, and returns that same instance afterwards. Players draw pieces from
 * the front of the bag with RequestPieces and return them to the back with PutPiecesBack, while
 * ResetBag refills and reshuffles the existing bag. ResetBag and the static font and colour
 * accessors read the instance field directly, so GetInstance must have run before any of them.
 */
package scrabble;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.Vector;

import tools.ColorManager;
import tools.Logger;
import tools.MediaManager;
import tools.OptionsController;

/**
 * Acts as its own Comparator so the shuffle in InitializePieces can sort pieces by their random
 * bag order.
 */
public class BagOfPieces implements Comparator
{
  public static BagOfPieces GetInstance()
  {
    if( mcBagInstance == null )
      mcBagInstance = new BagOfPieces();

    return mcBagInstance;
  }



  /**
   * Refills and reshuffles the existing bag only; fonts and colours are kept as first built.
   */
  public static void ResetBag()
  {
    mcBagInstance.InitializePieces();
  }



  private BagOfPieces()
  {
    mcPieces = new Vector();
    InitializeFonts();
    InitializeColors();
    InitializePieces();
  }



  public boolean morePieces()
  {
    return( !( mcPieces.isEmpty() ) );
  }



  /**
   * Appends the returned pieces to the end without reshuffling, so they come out only after every
   * piece already in the bag.
   */
  public void PutPiecesBack( Vector vcPieces )
  {
    mcPieces.addAll( vcPieces );
  }



  /**
   * Takes pieces from the front of the bag. Example: with 10 left, asking for 7 returns 7 and
   * leaves 3; with 5 left, asking for 7 returns all 5 and empties the bag. An empty bag, or a zero
   * or negative count, yields an empty vector.
   */
  public Vector RequestPieces( int nNumberOfPieces )
  {
    Logger vcLogger = new Logger( this, "RequestPieces" );
    Vector vcUserPieces = new Vector();

    // Strictly greater, so a request equal to the bag size falls to the branch that empties the
    // bag, with the same result.
    if( mcPieces.size() > nNumberOfPieces )
    {
      Piece vcPiece = null;
      for( int nIndex = 0; nIndex < nNumberOfPieces; nIndex++ )
      {
        vcPiece = (Piece)mcPieces.firstElement();
        vcUserPieces.add( vcPiece );
        mcPieces.remove( vcPiece );
      }
    }
    else if( !( mcPieces.isEmpty() ) )
    {
      // Hand out every remaining piece
      Piece vcPiece = null;
      while( !( mcPieces.isEmpty() ) )
      {
        vcPiece = (Piece)mcPieces.firstElement();
        vcUserPieces.add( vcPiece );
        mcPieces.remove( vcPiece );
      }
    }

    vcLogger.LogDebug( "Current Bag: " + mcPieces.toString() );
    
    return( vcUserPieces );
  }



  public static Font PieceFont()
  {
    return( mcBagInstance.maFonts[0] );
  }



  public static Font PointsFont()
  {
    return( mcBagInstance.maFonts[1] );
  }



  public static Font PlayerFont()
  {
    return( mcBagInstance.maFonts[2] );
  }



  /**
   * Sizes follow the GRID_SQUARE_SIZE option: at the default 30, the piece font is 30/2+2 = 17
   * points and the points font is 30/4+2 = 9. Slots 0, 1 and 2 match PieceFont, PointsFont and
   * PlayerFont.
   */
  protected void InitializeFonts()
  {
    maFonts = new Font[3];

    int nFontSize = OptionsController.GetInstance().GetInt( ScrabbleBoard.GRID_SQUARE_SIZE, 30 );
    maFonts[0] = new Font( OptionsController.GetInstance().GetString( "PIECE_FONT", "Courier New" ), Font.BOLD, (nFontSize / 2) + 2 );
    maFonts[1] = new Font( "Arial", Font.PLAIN, (nFontSize / 4) + 2 );
    maFonts[2] = new Font( OptionsController.GetInstance().GetString( "PLAYER_FONT", "Comic Sans MS" ), Font.BOLD, OptionsController.GetInstance().GetInt( "PLAYER_FONT_SIZE", 18 ) );
  }



  /**
   * Colour slots do not follow accessor order: W3 is 0, W2 is 1, L3 is 2, L2 is 3, piece 4, centre
   * 5, special 6, piece text 7, special text 8, highlight 9.
   */
  public static Color ColorW2()
  {
    return( mcBagInstance.maColors[1] );
  }
  


  public static Color ColorW3()
  {
    return( mcBagInstance.maColors[0] );
  }


  public static Color ColorL2()
  {
    return( mcBagInstance.maColors[3] );
  }


  public static Color ColorL3()
  {
    return( mcBagInstance.maColors[2] );
  }



  public static Color ColorCenter()
  {
    return( mcBagInstance.maColors[5] );
  }



  public static Color ColorPiece()
  {
    return( mcBagInstance.maColors[4] );
  }


  
  public static Color ColorSpecial()
  {
    return( mcBagInstance.maColors[6] );
  }



  public static Color ColorPieceText()
  {
    return( mcBagInstance.maColors[7] );
  }


  
  public static Color ColorSpecialText()
  {
    return( mcBagInstance.maColors[8] );
  }


  
  public static Color ColorPieceHighlight()
  {
    return( mcBagInstance.maColors[9] );
  }



  protected Vector mcPieces = null;
  protected static BagOfPieces mcBagInstance = null;

  protected Color[] maColors = null;
  protected Font[] maFonts = null;



  private void InitializeColors()
  {
    maColors = new Color[10];
    
    maColors[0] = new Color( 255, 50, 50 );

    maColors[1] = new Color( 255, 100, 100 );

    maColors[2] = new Color( 50, 50, 255 );
    maColors[3] = new Color( 150, 150, 255 );

    maColors[5] = new Color( 175, 100, 190 );

    // Yellow Pieces
    maColors[4] = new Color( 170, 140, 25 );

    maColors[6] = new Color( 255, 150, 255 );



    maColors[7] = new Color( 90, 75, 0 );
    maColors[8] = ColorManager.WHITE;

    maColors[9] = new Color( 255, 255, 0 );
  }



  /**
   * Refills the bag in three steps: it loads the 27 letter images, creates 34 pieces with fixed
   * letters and point values, then shuffles them.
   */
  private void InitializePieces()
  {
    Logger vcLogger = new Logger( this, "InitializePieces" );
    mcPieces.clear();

    try
    {
      System.gc();
    }
    catch( Exception cException )
    {
    }

    // pass in the name of the character
    String[] astrLetterNames = new String[] { "blank", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };
    String strExtension = new String( ".gif" );

    // load all the pieces
    Image[] acImages = new Image[astrLetterNames.length];

    // Images load in the order of astrLetterNames, so image i belongs to name i: 0 is the blank, 1
    // is a, and so on up to 26 for z. Loading stops at the first image that comes back null.
    int nImageCount = 0;
    boolean bLoadSuccess = true;
    
    while( ( nImageCount < acImages.length ) && ( bLoadSuccess == true ) )
    {
      acImages[nImageCount] = MediaManager.LoadImage( "scrabble/" + astrLetterNames[nImageCount] + strExtension, ScrabbleBoard.GetApplet() );
      if( acImages[nImageCount] == null )
      {
        vcLogger.LogDebug( "Failed to Load Letter Image " + nImageCount );
        bLoadSuccess = false;
      }
      else
      {
        vcLogger.LogDebug( "Loaded Letter Image " + nImageCount );
        nImageCount++;
      }
    }

    // One failed image discards them all, so every piece gets a null image rather than a mix of
    // loaded and missing ones.
    if( bLoadSuccess == false )
    {
      for( int nImageLoop = 0; nImageLoop < acImages.length; nImageLoop++ )
      {
        acImages[nImageLoop] = null;
      }
    }

    // Blanks use '_' and score 0; Piece marks any '_' piece as blank.
    mcPieces.add( new Piece( 0, '_', acImages[0] ) );     // BLANKs
    mcPieces.add( new Piece( 0, '_', acImages[0] ) );

    //the letters A-F
    mcPieces.add( new Piece( 2, 'A', acImages[1] ) );
    mcPieces.add( new Piece( 2, 'A', acImages[1] ) );
    mcPieces.add( new Piece( 2, 'A', acImages[1] ) );
    mcPieces.add( new Piece( 2, 'A', acImages[1] ) );
    mcPieces.add( new Piece( 3, 'B', acImages[2] ) );
    mcPieces.add( new Piece( 1, 'C', acImages[3] ) );
    mcPieces.add( new Piece( 1, 'D', acImages[4] ) );
    mcPieces.add( new Piece( 1, 'E', acImages[5] ) );
    mcPieces.add( new Piece( 1, 'E', acImages[5] ) );
    mcPieces.add( new Piece( 1, 'E', acImages[5] ) );
    mcPieces.add( new Piece( 1, 'E', acImages[5] ) );
    mcPieces.add( new Piece( 4, 'F', acImages[6] ) );

    //the letters G-K
    mcPieces.add( new Piece( 4, 'G', acImages[7] ) );
    mcPieces.add( new Piece( 4, 'H', acImages[8] ) );
    mcPieces.add( new Piece( 5, 'I', acImages[9] ) );
    mcPieces.add( new Piece( 5, 'J', acImages[10] ) );
    mcPieces.add( new Piece( 5, 'K', acImages[11] ) );

    //the letters L-Q
    mcPieces.add( new Piece( 1, 'L', acImages[12] ) );
    mcPieces.add( new Piece( 1, 'M', acImages[13] ) );
    mcPieces.add( new Piece( 1, 'N', acImages[14] ) );
    mcPieces.add( new Piece( 1, 'O', acImages[15] ) );
    mcPieces.add( new Piece( 1, 'P', acImages[16] ) );
    mcPieces.add( new Piece( 10, 'Q', acImages[17] ) );

    //the letters R-Z
    mcPieces.add( new Piece( 1, 'R', acImages[18] ) );
    mcPieces.add( new Piece( 1, 'S', acImages[19] ) );
    mcPieces.add( new Piece( 7, 'T', acImages[20] ) );
    mcPieces.add( new Piece( 3, 'U', acImages[21] ) );
    mcPieces.add( new Piece( 1, 'V', acImages[22] ) );
    mcPieces.add( new Piece( 5, 'W', acImages[23] ) );
    mcPieces.add( new Piece( 8, 'X', acImages[24] ) );
    mcPieces.add( new Piece( 1, 'Y', acImages[25] ) );
    mcPieces.add( new Piece( 6, 'Z', acImages[26] ) );

    // Randomize the Pieces

    Random vcRandom = new Random( System.currentTimeMillis() );
    // Each piece gets a random key from 0 to size-1 (0 to 33 for a full bag), and the bag is then
    // sorted on that key. Keys may repeat. Collections.sort is stable, so pieces with equal keys
    // keep their insertion order. The clock seed makes each refill differ.
    int nPieces = 0;

    // Store Random Numbers for each Piece (for later use in sorting)
    for( nPieces = 0; nPieces < mcPieces.size(); nPieces++ )
    {
      ( (Piece)( mcPieces.elementAt( nPieces ) ) ).SetBagOrder( vcRandom.nextInt( mcPieces.size() ) );
    }

    // Randomize order from Comparator
    Collections.sort( mcPieces, this );

    vcLogger.LogTest( "Current Bag: " + mcPieces.toString() );
  }
 


  /**
   * Orders pieces by ascending bag order only and returns 0 for equal keys.
   */
  public int compare( Object piece1, Object piece2 )
  {
    int result = 0;

    if( ( (Piece)piece1 ).GetBagOrder() < ( (Piece)piece2 ).GetBagOrder() )
      result = -1;
    else if( ( (Piece)piece1 ).GetBagOrder() > ( (Piece)piece2 ).GetBagOrder() )
      result = 1;
    else
      result = 0;

    return result;
  }
}
