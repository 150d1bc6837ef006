package nortania;

/**
 * What the program takes from its platform: the system name and the switches given as system properties.
 */
public final class NativeLoader {

  public static final String osName = System.getProperty( "os.name" );

  /**
   * Nothing native is loaded: SWT loads its own libraries.
   */
  public static void load( String name ) {
  }

  public static boolean getBoolean( String key, boolean def ) {
    String value = System.getProperty( key );
    return value != null ? Boolean.parseBoolean( value ) : def;
  }
}
