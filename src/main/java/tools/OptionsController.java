package tools;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Singleton keeping every registered option (key, description, kind and value) in the order
 * registered, and the listeners told when the user changes them.
 */
public class OptionsController
{
  /**
   * The kind picks the editor in CreateEditor and how ReadEditor turns its contents back into a
   * value.
   */
  protected static final int INT = 0;
  protected static final int STRING = 1;
  protected static final int STRING_LIST = 2;
  protected static final int COLOR = 3;
  protected static final int TRANSPARENT_COLOR = 4;

  /** Alpha of a transparent colour, as in the board's own overlay fallback. */
  protected static final int TRANSPARENT_ALPHA = 50;

  /**
   * Built on the first call; every later call returns the same object, so options outlive any one
   * game in the JVM.
   */
  public static OptionsController GetInstance()
  {
    if( mcInstance == null )
      mcInstance = new OptionsController();

    return mcInstance;
  }



  /**
   * The same instance; it keeps the applet, over which the dialog opens when given no parent.
   */
  public static OptionsController GetInstance( Applet cApplet )
  {
    // Each call replaces the stored applet, so the last caller's applet becomes the dialog's
    // fallback parent.
    GetInstance().mcApplet = cApplet;

    return mcInstance;
  }



  private OptionsController()
  {
    // Registration order is the order of the dialog's rows.
    mcOptions = new LinkedHashMap();
    mcListeners = new Vector();
  }



  public void AddInt( String strKey, String strDescription, int nDefault )
  {
    // Stored as an Integer; GetInt casts to Integer, so the key must have been added with AddInt.
    Add( strKey, strDescription, INT, Integer.valueOf( nDefault ), null );
  }



  public void AddString( String strKey, String strDescription, String strDefault )
  {
    Add( strKey, strDescription, STRING, strDefault, null );
  }



  /**
   * The first entry of the list is the value at the start.
   */
  public void AddStringList( String strKey, String strDescription, Vector vChoices )
  {
    // An empty list throws NoSuchElementException from firstElement.
    Add( strKey, strDescription, STRING_LIST, vChoices.firstElement(), vChoices );
  }



  public void AddColor( String strKey, String strDescription, Color cDefault )
  {
    Add( strKey, strDescription, COLOR, cDefault, null );
  }



  /**
   * Kept with an alpha of TRANSPARENT_ALPHA, so the colour overlays what lies under it.
   */
  public void AddTransparentColor( String strKey, String strDescription, Color cDefault )
  {
    // Any alpha of cDefault is dropped. For example, red (255,0,0) is kept as (255,0,0,50).
    Add( strKey, strDescription, TRANSPARENT_COLOR, new Color( cDefault.getRed(), cDefault.getGreen(), cDefault.getBlue(), TRANSPARENT_ALPHA ), null );
  }



  public void AddOptionsListener( OptionsListener cListener )
  {
    // A listener added twice is told twice.
    mcListeners.add( cListener );
  }



  public int GetInt( String strKey, int nDefault )
  {
    // An unregistered key gives nDefault. A key of another kind throws ClassCastException here.
    return( ( (Integer)GetValue( strKey, Integer.valueOf( nDefault ) ) ).intValue() );
  }



  public String GetString( String strKey, String strDefault )
  {
    return( (String)GetValue( strKey, strDefault ) );
  }



  public Color GetColor( String strKey, Color cDefault )
  {
    // Valid for COLOR and TRANSPARENT_COLOR keys; the value carries its own alpha.
    return( (Color)GetValue( strKey, cDefault ) );
  }



  /**
   * Modal dialog with a row for each option; OK stores the values and tells every listener,
   * Cancel changes nothing.
   */
  public void ShowOptionsDialog( Component cParent )
  {
    // Zero rows with two columns gives one row per option, a label and then its editor.
    JPanel cPanel = new JPanel( new GridLayout( 0, 2, 5, 5 ) );
    Vector vEditors = new Vector();

    for( Iterator cIter = mcOptions.values().iterator(); cIter.hasNext(); )
    {
      Option cOption = (Option)cIter.next();
      JComponent cEditor = cOption.CreateEditor();

      cPanel.add( new JLabel( cOption.mstrDescription ) );
      cPanel.add( cEditor );
      // Editors are kept in option order; the OK loop pairs them with options by position alone.
      vEditors.add( cEditor );
    }

    // Even a null parent shows the dialog; JOptionPane then uses its default frame.
    if( cParent == null )
      cParent = mcApplet;

    if( JOptionPane.showConfirmDialog( cParent, cPanel, "Options", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE ) == JOptionPane.OK_OPTION )
    {
      int nPos = 0;
      // Walks the options in the same order as when the editors were built, so nPos matches.
      for( Iterator cIter = mcOptions.values().iterator(); cIter.hasNext(); nPos++ )
        ( (Option)cIter.next() ).ReadEditor( (JComponent)vEditors.elementAt( nPos ) );

      new Logger( this, "ShowOptionsDialog" ).LogTest( "Options changed" );

      // Listeners run only after every value is stored, so each one sees the whole new set.
      for( int nListener = 0; nListener < mcListeners.size(); nListener++ )
        ( (OptionsListener)mcListeners.elementAt( nListener ) ).OptionsChanged();
    }
  }



  /**
   * A key registered again replaces the earlier option in its place.
   */
  protected void Add( String strKey, String strDescription, int nKind, Object cValue, Vector vChoices )
  {
    mcOptions.put( strKey, new Option( strDescription, nKind, cValue, vChoices ) );
  }



  /**
   * The value of a registered key, else cDefault.
   */
  protected Object GetValue( String strKey, Object cDefault )
  {
    Option cOption = (Option)mcOptions.get( strKey );

    return( ( cOption == null ) ? cDefault : cOption.mcValue );
  }



  protected LinkedHashMap mcOptions = null;
  protected Vector mcListeners = null;
  protected Applet mcApplet = null;

  protected static OptionsController mcInstance = null;



  /**
   * One option and the editor of its kind.
   */
  protected static class Option
  {
    public Option( String strDescription, int nKind, Object cValue, Vector vChoices )
    {
      mstrDescription = strDescription;
      mnKind = nKind;
      mcValue = cValue;
      mvChoices = vChoices;
    }



    public JComponent CreateEditor()
    {
      JComponent cEditor = null;

      if( mnKind == STRING_LIST )
      {
        JComboBox cCombo = new JComboBox( mvChoices );
        // The combo shows a value that is in the list as selected.
        cCombo.setSelectedItem( mcValue );
        cEditor = cCombo;
      }
      else if( ( mnKind == COLOR ) || ( mnKind == TRANSPARENT_COLOR ) )
      {
        // The button shows the colour opaque; ReadEditor gives it back the option's alpha.
        final JButton cButton = new JButton( "Choose..." );
        cButton.setBackground( new Color( ( (Color)mcValue ).getRGB() ) );
        cButton.addActionListener( new ActionListener()
        {
          public void actionPerformed( ActionEvent cEvent )
          {
            // The chooser starts from the button's current colour. Cancel returns null.
            Color cChosen = JColorChooser.showDialog( cButton, mstrDescription, cButton.getBackground() );
            if( cChosen != null )
              cButton.setBackground( cChosen );
          }
        } );
        cEditor = cButton;
      }
      else
        cEditor = new JTextField( mcValue.toString(), 20 );

      return( cEditor );
    }



    /**
     * Stores what the editor holds; a number field that is not a whole number keeps the old value.
     */
    public void ReadEditor( JComponent cEditor )
    {
      if( mnKind == STRING_LIST )
        mcValue = ( (JComboBox)cEditor ).getSelectedItem();
      else if( ( mnKind == COLOR ) || ( mnKind == TRANSPARENT_COLOR ) )
      {
        // Until OK, the chosen colour lives only in the button's background.
        Color cChosen = cEditor.getBackground();
        // A TRANSPARENT_COLOR at alpha 50 stays at 50 whatever is chosen; a COLOR stays opaque.
        mcValue = new Color( cChosen.getRed(), cChosen.getGreen(), cChosen.getBlue(), ( (Color)mcValue ).getAlpha() );
      }
      else if( mnKind == INT )
      {
        try
        {
          // Spaces around the number are trimmed, so " 40 " reads as 40.
          mcValue = Integer.valueOf( ( (JTextField)cEditor ).getText().trim() );
        }
        catch( NumberFormatException cException )
        {
          // keep the old value
        }
      }
      else
        mcValue = ( (JTextField)cEditor ).getText();
    }



    protected String mstrDescription = null;
    protected int mnKind = INT;
    protected Object mcValue = null;
    protected Vector mvChoices = null;
  }
}
