/*
 * Holds one game piece: its letter, point value, image, board position, random bag order and blank
 * flag. Position stays (-1, -1) until setPosition places the piece. The bag sets bag order and
 * sorts on it, and compareTo orders placed pieces along a row or column.
 */
package scrabble;

import java.awt.Image;
import java.awt.Point;

import tools.Logger;
import tools.MediaManager;

public class Piece implements Comparable
{
  public Piece( int newPoints, char letter, String strImageName )
  {
    Logger vcLogger = new Logger( this, "Constructor" );
    mcImage = MediaManager.LoadImage( "scrabble/" + strImageName, ScrabbleBoard.GetApplet() );
    
    mnX = -1;
    mnY = -1;  
    mnPoints = newPoints;
    mnLetter = letter;
    if( mnLetter == '_' ) 
      mbBlank = true;
  }



  public Piece( int newPoints, char letter, Image cImage )
  {
    mnX = -1;
    mnY = -1;  
    mnPoints = newPoints;
    mnLetter = letter;
    mcImage = cImage;

    // A '_' letter marks the piece blank; otherwise the flag keeps its false default until
    // setBlank changes it.
    if( mnLetter == '_' ) 
      mbBlank = true;
  }



  public void setBlank( boolean bBlank )
  {
    mbBlank = bBlank;
  }



  public boolean isBlank()
  {
    return mbBlank;
  }


  
  public char getLetter()
  {
    return mnLetter;
  }
  
  

  /**
   * Orders only pieces that share a row or column: with the same y it orders by x, and with the
   * same x it orders by y. Example: (3,5) against (7,5) gives -1; (3,5) against (4,6) gives 0, as
   * do two pieces on one spot.
   */
  public int compareTo( Object otherPiece ) throws ClassCastException 
  {
    int nReturn = 0;
    Piece rcOtherPiece = (Piece)otherPiece;
    
    if( ( ( getX() < rcOtherPiece.getX() ) && ( getY() == rcOtherPiece.getY()) ) )
    {
      nReturn = -1;
    }
    else if( ( getX() > rcOtherPiece.getX() ) && ( getY() == rcOtherPiece.getY() ) )
    {
      nReturn = 1;
    }
    else if( ( getX() == rcOtherPiece.getX() ) && ( getY() < rcOtherPiece.getY() ) )
    {
      nReturn = -1;
    }
    else if( ( getX() == rcOtherPiece.getX() ) && ( getY() > rcOtherPiece.getY() ) )
    {
      nReturn = 1;
    }
    
    return nReturn;
  }

  

  /**
   * Changes only the letter, so a blank given a letter keeps its blank flag and its 0 points.
   */
  public void setLetter( char letter )
  {
    mnLetter = letter;
  }



  public void setPosition( int newX, int newY )
  {
    mnX = newX;
    mnY = newY;
  }



  /**
   * Returns a new Point on each call; changing it does not move the piece.
   */
  public Point getPosition()
  {
    return( new Point( mnX, mnY ) );
  }



  public int getX()
  {
    return( mnX );
  }



  public int getY()
  {
    return( mnY );
  }
  

  

  public int getPoints()
  { 
    return mnPoints; 
  }



  public String toString()
  {
    return( String.valueOf( mnLetter ) );
  }



  public Image GetImage()
  {
    return( mcImage );
  }

 

  public int GetBagOrder()
  {
    return( bagOrder );
  }
  

 
  public void SetBagOrder( int nOrder )
  {
    bagOrder = nOrder;
  }



  protected int mnX = 0;
  protected int mnY = 0;
  protected int mnPoints = 0;
  protected char mnLetter = '\0';
  protected Image mcImage = null;
  protected int bagOrder = 0;
  protected boolean mbBlank = false;



  private Piece()
  {
  }
}
