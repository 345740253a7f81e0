package tools;

import java.applet.Applet;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads images from the class path: the jar, which is also an applet's archive.
 */
public class MediaManager
{
  /**
   * Returns the named image, or null where there is none; every caller draws without one then.
   * An applet's images are looked up through the applet's own class loader.
   */
  public static Image LoadImage( String strName, Applet cApplet )
  {
    // Without an applet, the class loader of this class looks the name up.
    Class cOwner = ( cApplet != null ) ? cApplet.getClass() : MediaManager.class;
    // The name is a path from the class path root and takes no leading slash.
    URL cURL = cOwner.getClassLoader().getResource( strName );
    Image cImage = null;

    if( cURL != null )
    {
      try
      {
        // ImageIO.read also gives null for a format no reader knows.
        cImage = ImageIO.read( cURL );
      }
      catch( IOException cException )
      {
        // An unreadable file counts as no image.
      }
    }

    return( cImage );
  }
}
