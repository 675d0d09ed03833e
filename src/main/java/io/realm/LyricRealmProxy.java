/*
 * Maps the Lyric model onto a Realm table with four columns: two nullable strings and two required
 * doubles. Static helpers move data into the Realm. copy and copyOrUpdate build managed objects
 * from plain ones, the two JSON readers parse fields into new rows, and the insert family writes
 * straight to the native table while recording each object's row index in a caller-supplied cache.
 * createDetachedCopy moves data back out into a plain Lyric. Instances are managed proxies whose
 * accessors read and write the bound row through proxyState and the column indexes held in
 * LyricColumnInfo, and realm$injectObjectContext must fill both before any accessor runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.model.Lyric;

public class LyricRealmProxy extends Lyric
  implements RealmObjectProxy, LyricRealmProxyInterface
{
  /**
   * Built once by createExpectedObjectSchemaInfo and returned unchanged by
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Column names in schema order, wrapped read-only so callers of getFieldNames cannot alter the
   * shared list.
   */
  private static final List<String> FIELD_NAMES;
  /**
   * Native column indexes for this object's table, filled in by realm$injectObjectContext from the
   * object context.
   */
  private LyricColumnInfo columnInfo;
  /**
   * Holds the owning Realm, the bound row and the construction flags; it stays null until
   * realm$injectObjectContext runs, and every accessor, hashCode and equals dereference it.
   */
  private ProxyState<Lyric> proxyState;

  static
  {
    List<String> fieldNames = new ArrayList<String>(4);
    fieldNames.add("id");
    fieldNames.add("lyricText");
    fieldNames.add("startTime");
    fieldNames.add("duringTime");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  LyricRealmProxy()
  {
    // Marks construction as finished, so later setter calls take the checked row-write path
    // instead of the default-value path.
    this.proxyState.setConstructionFinished();
  }

  /**
   * Creates a new managed row and copies the four fields from the source through the proxy
   * interface. The source is put in the cache before its fields are copied, so if the same source
   * object comes up again within one copy operation, the first managed result is returned rather
   * than a second row.
   */
  public static Lyric copy(Realm realm, Lyric lyric, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    RealmObjectProxy cachedProxy = cache.get(lyric);
    if (cachedProxy != null)
      return (Lyric)cachedProxy;
    Lyric realmLyric = realm.createObjectInternal(Lyric.class, false, Collections.<String>emptyList());
    cache.put(lyric, (RealmObjectProxy)realmLyric);
    LyricRealmProxyInterface source = (LyricRealmProxyInterface)lyric;
    LyricRealmProxyInterface target = (LyricRealmProxyInterface)realmLyric;
    target.realmSet$id(source.realmGet$id());
    target.realmSet$lyricText(source.realmGet$lyricText());
    target.realmSet$startTime(source.realmGet$startTime());
    target.realmSet$duringTime(source.realmGet$duringTime());
    return realmLyric;
  }

  public static Lyric copyOrUpdate(Realm realm, Lyric lyric, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    // An object bound to a Realm on a different thread cannot be read here, so it is rejected with
    // IllegalArgumentException before any row is created.
    if ((lyric instanceof RealmObjectProxy) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm() != null))
    {
      BaseRealm otherRealm = ((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId)
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      // Already managed by this Realm
      if (otherRealm.getPath().equals(realm.getPath()))
        return lyric;
    }
    BaseRealm.objectContext.get();
    // Unmanaged objects, and managed ones from a different Realm file, reach this cache check and
    // then a fresh copy.
    RealmObjectProxy cachedProxy = cache.get(lyric);
    if (cachedProxy != null)
      return (Lyric)cachedProxy;
    return copy(realm, lyric, update, cache);
  }

  public static LyricColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
  {
    return new LyricColumnInfo(schemaInfo);
  }

  /**
   * Declares 4 persisted and 0 computed properties. The last flag of addPersistedProperty is true
   * only for startTime and duringTime. This matches the JSON readers, which reject null for those
   * two fields but allow it for id and lyricText.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
  {
    return new OsObjectSchemaInfo.Builder("Lyric", 4, 0).addPersistedProperty("id", RealmFieldType.STRING, false, false, false).addPersistedProperty("lyricText", RealmFieldType.STRING, false, false, false).addPersistedProperty("startTime", RealmFieldType.DOUBLE, false, false, true).addPersistedProperty("duringTime", RealmFieldType.DOUBLE, false, false, true).build();
  }

  /**
   * Returns null once currentDepth exceeds maxDepth, or when the input is null. The cache keeps
   * one plain copy per source together with the smallest depth at which it was reached. Example: a
   * source first seen at depth 3 and later reached at depth 1 reuses the cached object, gets its
   * fields copied again and has minDepth set to 1; a later visit at depth 2 returns it as is,
   * because 2 is not below 1.
   */
  public static Lyric createDetachedCopy(Lyric lyric, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    if ((currentDepth > maxDepth) || (lyric == null))
      return null;
    RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(lyric);
    Lyric detachedLyric;
    if (cachedData == null)
    {
      // A plain Lyric, not a proxy, so it is not bound to any Realm.
      detachedLyric = new Lyric();
      cache.put(lyric, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, detachedLyric));
    }
    else
    {
      if (currentDepth >= cachedData.minDepth)
        return (Lyric)cachedData.object;
      detachedLyric = (Lyric)cachedData.object;
      cachedData.minDepth = currentDepth;
    }
    // The same four-field copy runs both for a new cache entry and for an entry re-reached at a
    // shallower depth.
    LyricRealmProxyInterface target = (LyricRealmProxyInterface)detachedLyric;
    LyricRealmProxyInterface source = (LyricRealmProxyInterface)lyric;
    target.realmSet$id(source.realmGet$id());
    target.realmSet$lyricText(source.realmGet$lyricText());
    target.realmSet$startTime(source.realmGet$startTime());
    target.realmSet$duringTime(source.realmGet$duringTime());
    return detachedLyric;
  }

  public static Lyric createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
    throws JSONException
  {
    // The managed row is created before any parsing. Keys missing from the JSON are never set, so
    // those columns keep whatever the new row already holds.
    Lyric lyric = realm.createObjectInternal(Lyric.class, true, Collections.<String>emptyList());
    LyricRealmProxyInterface proxyInterface = (LyricRealmProxyInterface)lyric;
    // A JSON null clears a string column; only the two double fields below reject null.
    if (json.has("id"))
    {
      if (json.isNull("id"))
        proxyInterface.realmSet$id(null);
      else
        proxyInterface.realmSet$id(json.getString("id"));
    }
    if (json.has("lyricText"))
    {
      if (json.isNull("lyricText"))
        proxyInterface.realmSet$lyricText(null);
      else
        proxyInterface.realmSet$lyricText(json.getString("lyricText"));
    }
    if (json.has("startTime"))
    {
      // startTime is a required double, so an explicit null throws instead of writing a value.
      if (json.isNull("startTime"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
      proxyInterface.realmSet$startTime(json.getDouble("startTime"));
    }
    if (json.has("duringTime"))
    {
      if (json.isNull("duringTime"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'duringTime' to null.");
      proxyInterface.realmSet$duringTime(json.getDouble("duringTime"));
    }
    return lyric;
  }

  @TargetApi(11)
  public static Lyric createUsingJsonStream(Realm realm, JsonReader reader)
    throws IOException
  {
    // Fields are parsed into a plain Lyric and copied into the Realm only after the whole object
    // has been read, so an exception thrown during parsing leaves no row created by this method.
    Lyric lyric = new Lyric();
    LyricRealmProxyInterface proxyInterface = (LyricRealmProxyInterface)lyric;
    reader.beginObject();
    while (reader.hasNext())
    {
      // Keys may arrive in any order. Each recognised key consumes exactly one value, which keeps
      // the reader aligned for the next name.
      String name = reader.nextName();
      if (name.equals("id"))
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          proxyInterface.realmSet$id(null);
        }
        else
        {
          proxyInterface.realmSet$id(reader.nextString());
        }
      else if (name.equals("lyricText"))
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          proxyInterface.realmSet$lyricText(null);
        }
        else
        {
          proxyInterface.realmSet$lyricText(reader.nextString());
        }
      else if (name.equals("startTime"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          // The null token is consumed before the exception is thrown.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
        }
        proxyInterface.realmSet$startTime(reader.nextDouble());
      }
      else if (name.equals("duringTime"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'duringTime' to null.");
        }
        proxyInterface.realmSet$duringTime(reader.nextDouble());
      }
      else
      {
        // Unknown keys are skipped whole by skipValue, including nested objects or arrays.
        reader.skipValue();
      }
    }
    reader.endObject();
    // copyToRealm produces the managed object that is returned; the local lyric stays unmanaged.
    return (Lyric)realm.copyToRealm(lyric);
  }

  /**
   * The literal must match the name "Lyric" used for the schema and the column lookups.
   */
  public static String getSimpleClassName()
  {
    return "Lyric";
  }

  public static List<String> getFieldNames()
  {
    return FIELD_NAMES;
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
  {
    return expectedObjectSchemaInfo;
  }

  /**
   * Bulk insert that bypasses proxies and writes through the native table pointer. The cache maps
   * each object to its row index. Objects already in the cache are skipped, and objects already
   * stored in this Realm file record their existing index without a new row. A null string leaves
   * that column unwritten in the fresh row, unlike insertOrUpdate, which writes an explicit null.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.getTable(Lyric.class);
    long tableNativePtr = table.getNativePtr();
    // Column indexes are fetched once and reused for every row in the loop.
    LyricColumnInfo lyricColumnInfo = (LyricColumnInfo)realm.getSchema().getColumnInfo(Lyric.class);
    while (objects.hasNext())
    {
      Lyric lyric = (Lyric)objects.next();
      if (cache.containsKey(lyric))
        continue;
      if ((lyric instanceof RealmObjectProxy) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
      {
        cache.put(lyric, Long.valueOf(((RealmObjectProxy)lyric).realmGet$proxyState().getRow$realm().getIndex()));
        continue;
      }
      long rowIndex = OsObject.createRow(table);
      // The index is recorded before the fields are written, so a repeat of the same object later
      // in the iterator hits the containsKey check and is skipped.
      cache.put(lyric, Long.valueOf(rowIndex));
      LyricRealmProxyInterface proxyInterface = (LyricRealmProxyInterface)lyric;
      String id = proxyInterface.realmGet$id();
      if (id != null)
        Table.nativeSetString(tableNativePtr, lyricColumnInfo.idIndex, rowIndex, id, false);
      String lyricText = proxyInterface.realmGet$lyricText();
      if (lyricText != null)
        Table.nativeSetString(tableNativePtr, lyricColumnInfo.lyricTextIndex, rowIndex, lyricText, false);
      // The doubles are written unconditionally because primitive fields cannot be null.
      Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.startTimeIndex, rowIndex, proxyInterface.realmGet$startTime(), false);
      Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.duringTimeIndex, rowIndex, proxyInterface.realmGet$duringTime(), false);
    }
  }

  /**
   * Follows the same walk as insert, but null strings are written as explicit nulls rather than
   * skipped, so every column of each new row is set. A new row is still created for each object
   * not already in this Realm; no existing row is looked up by field value.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.getTable(Lyric.class);
    long tableNativePtr = table.getNativePtr();
    LyricColumnInfo lyricColumnInfo = (LyricColumnInfo)realm.getSchema().getColumnInfo(Lyric.class);
    while (objects.hasNext())
    {
      Lyric lyric = (Lyric)objects.next();
      if (cache.containsKey(lyric))
        continue;
      if ((lyric instanceof RealmObjectProxy) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
      {
        cache.put(lyric, Long.valueOf(((RealmObjectProxy)lyric).realmGet$proxyState().getRow$realm().getIndex()));
        continue;
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(lyric, Long.valueOf(rowIndex));
      LyricRealmProxyInterface proxyInterface = (LyricRealmProxyInterface)lyric;
      String id = proxyInterface.realmGet$id();
      if (id != null)
        Table.nativeSetString(tableNativePtr, lyricColumnInfo.idIndex, rowIndex, id, false);
      else
        Table.nativeSetNull(tableNativePtr, lyricColumnInfo.idIndex, rowIndex, false);
      String lyricText = proxyInterface.realmGet$lyricText();
      if (lyricText != null)
        Table.nativeSetString(tableNativePtr, lyricColumnInfo.lyricTextIndex, rowIndex, lyricText, false);
      else
        Table.nativeSetNull(tableNativePtr, lyricColumnInfo.lyricTextIndex, rowIndex, false);
      Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.startTimeIndex, rowIndex, proxyInterface.realmGet$startTime(), false);
      Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.duringTimeIndex, rowIndex, proxyInterface.realmGet$duringTime(), false);
    }
  }

  /**
   * Single-object form of insert. For an object already stored in this Realm file, it returns the
   * existing row index without adding it to the cache. Otherwise it creates a row, caches the
   * row's index, writes the non-null fields and returns the index.
   */
  public static long insert(Realm realm, Lyric lyric, Map<RealmModel, Long> cache)
  {
    if ((lyric instanceof RealmObjectProxy) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
      return ((RealmObjectProxy)lyric).realmGet$proxyState().getRow$realm().getIndex();
    Table table = realm.getTable(Lyric.class);
    long tableNativePtr = table.getNativePtr();
    LyricColumnInfo lyricColumnInfo = (LyricColumnInfo)realm.getSchema().getColumnInfo(Lyric.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(lyric, Long.valueOf(rowIndex));
    LyricRealmProxyInterface proxyInterface = (LyricRealmProxyInterface)lyric;
    String id = proxyInterface.realmGet$id();
    if (id != null)
      Table.nativeSetString(tableNativePtr, lyricColumnInfo.idIndex, rowIndex, id, false);
    String lyricText = proxyInterface.realmGet$lyricText();
    if (lyricText != null)
      Table.nativeSetString(tableNativePtr, lyricColumnInfo.lyricTextIndex, rowIndex, lyricText, false);
    Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.startTimeIndex, rowIndex, proxyInterface.realmGet$startTime(), false);
    Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.duringTimeIndex, rowIndex, proxyInterface.realmGet$duringTime(), false);
    return rowIndex;
  }

  /**
   * Single-object form of insertOrUpdate. It differs from insert only in writing explicit nulls
   * for a null id or lyricText.
   */
  public static long insertOrUpdate(Realm realm, Lyric lyric, Map<RealmModel, Long> cache)
  {
    if ((lyric instanceof RealmObjectProxy) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm() != null) && (((RealmObjectProxy)lyric).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
      return ((RealmObjectProxy)lyric).realmGet$proxyState().getRow$realm().getIndex();
    Table table = realm.getTable(Lyric.class);
    long tableNativePtr = table.getNativePtr();
    LyricColumnInfo lyricColumnInfo = (LyricColumnInfo)realm.getSchema().getColumnInfo(Lyric.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(lyric, Long.valueOf(rowIndex));
    LyricRealmProxyInterface proxyInterface = (LyricRealmProxyInterface)lyric;
    String id = proxyInterface.realmGet$id();
    if (id != null)
      Table.nativeSetString(tableNativePtr, lyricColumnInfo.idIndex, rowIndex, id, false);
    else
      Table.nativeSetNull(tableNativePtr, lyricColumnInfo.idIndex, rowIndex, false);
    String lyricText = proxyInterface.realmGet$lyricText();
    if (lyricText != null)
      Table.nativeSetString(tableNativePtr, lyricColumnInfo.lyricTextIndex, rowIndex, lyricText, false);
    else
      Table.nativeSetNull(tableNativePtr, lyricColumnInfo.lyricTextIndex, rowIndex, false);
    Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.startTimeIndex, rowIndex, proxyInterface.realmGet$startTime(), false);
    Table.nativeSetDouble(tableNativePtr, lyricColumnInfo.duringTimeIndex, rowIndex, proxyInterface.realmGet$duringTime(), false);
    return rowIndex;
  }

  public String realmGet$id()
  {
    // The owning Realm is validated before every read; only then is the string fetched from the
    // bound row by its column index.
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
  }

  public void realmSet$id(String value)
  {
    // While the object is still being built, a write happens only if the proxy accepts default
    // values, and it goes through the table with the final flag set to true. A value passed while
    // defaults are not accepted is dropped. After construction, each write goes through the row
    // after a validity check, and null becomes setNull.
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
          row.getTable().setNull(this.columnInfo.idIndex, row.getIndex(), true);
        else
          row.getTable().setString(this.columnInfo.idIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
        this.proxyState.getRow$realm().setNull(this.columnInfo.idIndex);
      else
        this.proxyState.getRow$realm().setString(this.columnInfo.idIndex, value);
    }
  }

  public String realmGet$lyricText()
  {
    // Same validity check and row read as realmGet$id, against the lyricText column.
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.lyricTextIndex);
  }

  public void realmSet$lyricText(String value)
  {
    // Follows the same construction and default-value rules as realmSet$id, applied to the
    // lyricText column.
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
          row.getTable().setNull(this.columnInfo.lyricTextIndex, row.getIndex(), true);
        else
          row.getTable().setString(this.columnInfo.lyricTextIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
        this.proxyState.getRow$realm().setNull(this.columnInfo.lyricTextIndex);
      else
        this.proxyState.getRow$realm().setString(this.columnInfo.lyricTextIndex, value);
    }
  }

  public double realmGet$startTime()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getDouble(this.columnInfo.startTimeIndex);
  }

  /**
   * Takes the same two paths as the string setters, but without a null branch, because the column
   * holds a primitive double.
   */
  public void realmSet$startTime(double value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (!this.proxyState.getAcceptDefaultValue$realm())
        return;
      Row row = this.proxyState.getRow$realm();
      row.getTable().setDouble(this.columnInfo.startTimeIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    this.proxyState.getRow$realm().setDouble(this.columnInfo.startTimeIndex, value);
  }

  public double realmGet$duringTime()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getDouble(this.columnInfo.duringTimeIndex);
  }

  /**
   * Identical to realmSet$startTime except that it targets the duringTime column index.
   */
  public void realmSet$duringTime(double value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (!this.proxyState.getAcceptDefaultValue$realm())
        return;
      Row row = this.proxyState.getRow$realm();
      row.getTable().setDouble(this.columnInfo.duringTimeIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    this.proxyState.getRow$realm().setDouble(this.columnInfo.duringTimeIndex, value);
  }

  /**
   * Runs at most once per instance, because a non-null proxyState means the context was already
   * injected. It copies the column info, Realm, row, default-value flag and excluded fields from
   * BaseRealm.objectContext, so that context must be populated for this object before the call.
   */
  public void realm$injectObjectContext()
  {
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = ((LyricColumnInfo)context.getColumnInfo());
    this.proxyState = new ProxyState<Lyric>(this);
    this.proxyState.setRealm$realm(context.getRealm());
    this.proxyState.setRow$realm(context.getRow());
    this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    this.proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  public ProxyState<?> realmGet$proxyState()
  {
    return this.proxyState;
  }

  /**
   * Returns "Invalid object" when RealmObject.isValid reports false, instead of reading the row. A
   * valid object prints in this form: Lyric =
   * proxy[{id:a},{lyricText:null},{startTime:1.5},{duringTime:2.0}].
   */
  public String toString()
  {
    if (!RealmObject.isValid(this))
      return "Invalid object";
    StringBuilder builder = new StringBuilder("Lyric = proxy[");
    builder.append("{id:");
    String id = "null";
    // A null string is printed as the text null; for a non-null value the getter runs twice.
    if (realmGet$id() != null)
      id = realmGet$id();
    builder.append(id);
    builder.append("}");
    builder.append(",");
    builder.append("{lyricText:");
    String lyricText = "null";
    if (realmGet$lyricText() != null)
      lyricText = realmGet$lyricText();
    builder.append(lyricText);
    builder.append("}");
    builder.append(",");
    builder.append("{startTime:");
    builder.append(realmGet$startTime());
    builder.append("}");
    builder.append(",");
    builder.append("{duringTime:");
    builder.append(realmGet$duringTime());
    builder.append("}");
    builder.append("]");
    return builder.toString();
  }

  /**
   * Hashes the identity of the stored row rather than its field values: the Realm path, the table
   * name and the row index, combined with the usual 17 and 31 factors. The long index is folded
   * into an int by XOR of its high and low halves; for row index 5 the high half is 0, so that
   * term is 5.
   */
  public int hashCode()
  {
    String realmPath = this.proxyState.getRealm$realm().getPath();
    String tableName = this.proxyState.getRow$realm().getTable().getName();
    long rowIndex = this.proxyState.getRow$realm().getIndex();
    int result = 17;
    result = 31 * result + (realmPath != null ? realmPath.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row index of the same table in the same
   * Realm file, which matches hashCode. Field contents are not compared. A plain Lyric never
   * equals a proxy, because the classes differ.
   */
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if ((other == null) || (getClass() != other.getClass()))
      return false;
    LyricRealmProxy otherProxy = (LyricRealmProxy)other;
    String path = this.proxyState.getRealm$realm().getPath();
    String otherPath = otherProxy.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null)
      return false;
    String tableName = this.proxyState.getRow$realm().getTable().getName();
    String otherTableName = otherProxy.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
      return false;
    return this.proxyState.getRow$realm().getIndex() == otherProxy.proxyState.getRow$realm().getIndex();
  }

  /**
   * Caches the native column index of each Lyric field, so the accessors avoid looking columns up
   * by name.
   */
  static final class LyricColumnInfo extends ColumnInfo
  {
    long duringTimeIndex;
    long idIndex;
    long lyricTextIndex;
    long startTimeIndex;

    LyricColumnInfo(OsSchemaInfo schemaInfo)
    {
      // Sized for the four columns registered below.
      super(4);
      // Indexes are looked up by name in the schema of the opened Realm, so they follow the actual
      // column layout of that file.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Lyric");
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.lyricTextIndex = addColumnDetails("lyricText", objectSchemaInfo);
      this.startTimeIndex = addColumnDetails("startTime", objectSchemaInfo);
      this.duringTimeIndex = addColumnDetails("duringTime", objectSchemaInfo);
    }

    /**
     * Copy constructor reached through copy(boolean). The mutable flag goes to the base class, and
     * the four indexes are copied with copy(source, this).
     */
    LyricColumnInfo(ColumnInfo source, boolean mutable)
    {
      super(source, mutable);
      copy(source, this);
    }

    protected final ColumnInfo copy(boolean mutable)
    {
      return new LyricColumnInfo(this, mutable);
    }

    /**
     * Both arguments must be LyricColumnInfo instances, or the casts throw ClassCastException.
     */
    protected final void copy(ColumnInfo rawSource, ColumnInfo rawDestination)
    {
      LyricColumnInfo source = (LyricColumnInfo)rawSource;
      LyricColumnInfo destination = (LyricColumnInfo)rawDestination;
      destination.idIndex = source.idIndex;
      destination.lyricTextIndex = source.lyricTextIndex;
      destination.startTimeIndex = source.startTimeIndex;
      destination.duringTimeIndex = source.duringTimeIndex;
    }
  }
}
