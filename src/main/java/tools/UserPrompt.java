package tools;

import java.applet.Applet;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Modal dialogs that ask the player something or tell him something.
 */
public class UserPrompt
{
  public UserPrompt()
  {
  }



  public void PromptWarning( String strMessage )
  {
    // A null parent puts the dialog over JOptionPane's default frame rather than over the applet.
    JOptionPane.showMessageDialog( null, strMessage, "Warning", JOptionPane.WARNING_MESSAGE );
  }



  /**
   * Asks again while the answer is not a whole number; Cancel gives nDefault.
   */
  public int PromptForNumber( String strMessage, int nDefault )
  {
    Integer cNumber = null;
    String strQuestion = strMessage;

    // Loops until an answer parses or Cancel is pressed, with no limit on tries.
    while( cNumber == null )
    {
      String strAnswer = JOptionPane.showInputDialog( null, strQuestion, Integer.toString( nDefault ) );

      // Cancel or closing the dialog gives null.
      if( strAnswer == null )
        cNumber = Integer.valueOf( nDefault );
      else
      {
        try
        {
          // Surrounding spaces are trimmed first, so " 3 " reads as 3.
          cNumber = Integer.valueOf( strAnswer.trim() );
        }
        catch( NumberFormatException cException )
        {
          // Built from strMessage and not strQuestion, so only the latest bad answer is named.
          strQuestion = "'" + strAnswer + "' is not a whole number. " + strMessage;
        }
      }
    }

    return( cNumber.intValue() );
  }



  /**
   * The field starts with strDefault; Cancel or an empty answer gives null.
   */
  public String PromptForString( String strMessage, String strDefault )
  {
    String strAnswer = JOptionPane.showInputDialog( null, strMessage, strDefault );

    // Only an exactly empty answer becomes null. An answer of spaces comes back as it is.
    if( ( strAnswer != null ) && ( strAnswer.length() == 0 ) )
      strAnswer = null;

    return( strAnswer );
  }



  public boolean PromptForYesNo( String strMessage )
  {
    // Closing the dialog counts as No.
    return( JOptionPane.showConfirmDialog( null, strMessage, "Question", JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION );
  }



  public boolean PromptForAcceptWords( Vector vWords )
  {
    return( PromptForAcceptWords( vWords, null ) );
  }



  /**
   * The same question, shown over the applet.
   */
  public boolean AppletPromptForAcceptWords( Vector vWords, Applet cApplet )
  {
    // The applet is a Component, so it becomes the parent and the dialog opens over its window.
    return( PromptForAcceptWords( vWords, cApplet ) );
  }



  protected boolean PromptForAcceptWords( Vector vWords, Component cParent )
  {
    // The words appear in Vector's toString form, such as "[AC, BC]", which the tests search for.
    return( JOptionPane.showConfirmDialog( cParent, "Accept these words? " + vWords, "Words Made", JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION );
  }
}
