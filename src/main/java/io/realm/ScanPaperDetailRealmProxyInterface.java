/*
 * Getter and setter pairs for four fields, named in the realmGet$ and realmSet$ style of the Lyric
 * accessors: three strings, plus itemList, which is a RealmList of ScanPaperQuestion.
 */
package io.realm;

import britetec.com.xinghuo_daying.model.ScanPaperQuestion;

public abstract interface ScanPaperDetailRealmProxyInterface
{
  public abstract String realmGet$content();

  public abstract String realmGet$id();

  public abstract RealmList<ScanPaperQuestion> realmGet$itemList();

  public abstract String realmGet$name();

  public abstract void realmSet$content(String value);

  public abstract void realmSet$id(String value);

  public abstract void realmSet$itemList(RealmList<ScanPaperQuestion> value);

  public abstract void realmSet$name(String value);
}
