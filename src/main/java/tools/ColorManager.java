package tools;

import java.awt.Color;

/**
 * The named colours that the game draws its buttons and players with.
 */
public class ColorManager
{
  /**
   * Each constant is the same object as the java.awt.Color of its name.
   */
  public static final Color BLUE = Color.BLUE;
  public static final Color RED = Color.RED;
  public static final Color WHITE = Color.WHITE;
  public static final Color DARK_GRAY = Color.DARK_GRAY;
  public static final Color BLACK = Color.BLACK;
}
