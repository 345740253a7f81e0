/*
 * Checked exception that carries only a description message.
 */
package scrabble;

public class EndTurnException extends Exception
{
  public EndTurnException( String strDescription )
  {
    super( strDescription );
  }
}
