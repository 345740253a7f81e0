/*
 * Callback through which an object is told the game has ended.
 */
package scrabble;

public interface EndGameListener
{
  public void EndGame();
}
