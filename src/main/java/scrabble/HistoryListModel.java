/*
 * Swing list model over a vector of word strings. AddWord inserts at index 0, so the newest word
 * is at the top, and every change notifies listeners across the whole list.
 */
package scrabble;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class HistoryListModel extends AbstractListModel
{
  public HistoryListModel()
  {
    mcWords = new Vector();
  }



  public Object getElementAt( int index )
  {
    return( mcWords.elementAt( index ) );
  }

  

  public int getSize()
  {
    return( mcWords.size() );
  }



  public void ClearWords()
  {
    mcWords.clear();
    fireContentsChanged( this, 0, getSize() );
  }



  public void AddWord( String strWord )
  {
    mcWords.insertElementAt( strWord, 0 );
    fireContentsChanged( this, 0, getSize() );
  }



  protected Vector mcWords = null;
}
