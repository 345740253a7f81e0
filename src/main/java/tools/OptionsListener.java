package tools;

/**
 * Implemented by whatever must react when the user changes the options.
 */
public interface OptionsListener
{
  /**
   * Called after every option holds its new value, once per registration.
   */
  public void OptionsChanged();
}
