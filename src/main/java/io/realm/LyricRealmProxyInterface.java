/*
 * Accessor contract for the four Lyric fields, implemented by LyricRealmProxy; its copy code reads
 * and writes fields through this interface for both plain and managed objects.
 */
package io.realm;

public abstract interface LyricRealmProxyInterface
{
  public abstract double realmGet$duringTime();

  public abstract String realmGet$id();

  public abstract String realmGet$lyricText();

  public abstract double realmGet$startTime();

  public abstract void realmSet$duringTime(double value);

  public abstract void realmSet$id(String value);

  public abstract void realmSet$lyricText(String value);

  public abstract void realmSet$startTime(double value);
}
