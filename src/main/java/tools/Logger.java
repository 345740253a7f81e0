package tools;

import java.applet.Applet;

/**
 * Writes one line per call to standard output: level, class of the object, method and message.
 * Info and Debug lines are the drawing's chatter and are held back below snLevel.
 */
public class Logger
{
  /**
   * Levels rank by number. Log prints a line only at snLevel or above.
   */
  protected static final int DEBUG = 0;
  protected static final int INFO = 1;
  protected static final int TEST = 2;
  protected static final int WARNING = 3;
  protected static final int FATAL = 4;

  public Logger( Object cObject, String strMethod )
  {
    // The place is built once, here. A null cObject throws NullPointerException.
    mstrWhere = cObject.getClass().getName() + "." + strMethod;
  }



  /**
   * The applet form logs as the other does.
   */
  public Logger( Object cObject, String strMethod, Applet cApplet )
  {
    this( cObject, strMethod );
  }



  public void LogDebug( String strMessage )
  {
    Log( DEBUG, "DEBUG", strMessage );
  }



  public void LogDebug( Exception cException )
  {
    // Only the exception's toString is logged, with no stack trace.
    Log( DEBUG, "DEBUG", cException.toString() );
  }



  public void LogInfo( String strMessage )
  {
    Log( INFO, "INFO", strMessage );
  }



  public void LogTest( String strMessage )
  {
    Log( TEST, "TEST", strMessage );
  }



  public void LogWarning( String strMessage )
  {
    Log( WARNING, "WARNING", strMessage );
  }



  public void LogFatal( String strMessage )
  {
    Log( FATAL, "FATAL", strMessage );
  }



  protected void Log( int nLevel, String strLevel, String strMessage )
  {
    // With snLevel at TEST, Debug and Info lines print nothing, while Test, Warning and Fatal
    // print.
    if( nLevel >= snLevel )
      System.out.println( strLevel + " " + mstrWhere + ": " + strMessage );
  }



  /** Lowest level that prints. */
  protected static int snLevel = TEST;

  protected String mstrWhere = null;
}
