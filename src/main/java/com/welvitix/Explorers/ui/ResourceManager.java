/*
 * Lazily creates a single ResourceManager for the default locale and the Explorers UI bundle, then
 * looks up strings and resource streams through it. Every public method calls initialize first, so
 * the instance exists before the bundle is read; later calls reuse it, and the locale stays fixed
 * at the one in force on the first call.
 */
package com.welvitix.Explorers.ui;

import com.welvitix.CPResource;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;

public class ResourceManager extends CPResource {
  private final static String  BUNDLE      = "com.welvitix.Explorers.ui.resources.Resources";
  private static ResourceManager m_Instance  = null;

  private ResourceManager( Locale locale, String bundle ) {
    super( locale, bundle );
  }

  private static void initialize() {
    initialize( Locale.getDefault(), BUNDLE );
  }

  private static void initialize( Locale locale, String bundle ) {
    // Once created, the instance is never replaced, so the locale and bundle passed on later calls
    // have no effect.
    if ( m_Instance == null ) {
      m_Instance = new ResourceManager( locale, bundle );
    }
  }

  protected static CPResource getInstance() {
    return m_Instance;
  }

  public static String getString( String labelKey ) {
    initialize();
    return getResourceValue( labelKey, m_Instance.m_ResourceBundle );
  }

  public static String getString( String labelKey, String singleSubstitution ) {
    initialize();

    String value = getResourceValue( labelKey, m_Instance.m_ResourceBundle );
    MessageFormat formatter = new MessageFormat( "" );

    formatter.applyPattern( value );

    // MessageFormat fills {0} with the argument, so the pattern "Saved {0}" with "a.txt" gives
    // "Saved a.txt".
    return formatter.format( new String[] { singleSubstitution } );
  }

  public static String getString( String labelKey, Object[] substitutions ) {
    initialize();
    return MessageFormat.format( getResourceValue( labelKey, m_Instance.m_ResourceBundle ), substitutions );
  }

  public static InputStream getResource( Class<?> clazz, String labelKey ) {
    initialize();
    return getResourceAsStream( clazz, labelKey );
  }
}
