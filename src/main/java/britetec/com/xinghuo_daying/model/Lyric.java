/*
 * Stores one timed line of lyric text as a Realm object: the moment it starts, its text and how
 * long it shows. Both constructors first inject the Realm object context when the instance is a
 * RealmObjectProxy, and then set their values through the realmSet$ accessors. On a plain instance
 * the realmGet$ and realmSet$ methods read and write the public fields directly.
 */
package britetec.com.xinghuo_daying.model;

import io.realm.LyricRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 歌词文件中的每句歌词的封装对象
 */

public class Lyric extends RealmObject implements Serializable, LyricRealmProxyInterface {

    public String id;
    // 这句歌词要显示的时刻
    public double startTime;

    // 要显示的歌词的内容
    public String lyricText;
    //显示的持续时间
    public double duringTime;

    /**
     * Starts duringTime at 0.0 through its setter, so a new line has no display duration until one
     * is set.
     */
    public Lyric() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$duringTime(0.0);
    }

    /**
     * The context is injected before any realmSet$ call, so a proxy subclass already has its
     * object context when its setters run. The id is not set here and stays null until realmSet$id
     * is called.
     */
    public Lyric(double startTime, String lyricText) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$duringTime(0.0);
        realmSet$startTime(startTime);
        realmSet$lyricText(lyricText);
    }

    /**
     * On a plain instance this returns the field as is; a proxy subclass of this class may
     * override the accessor.
     */
    @Override
    public double realmGet$duringTime() {
        return duringTime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lyricText() {
        return lyricText;
    }

    @Override
    public double realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$duringTime(double duringTime) {
        this.duringTime = duringTime;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lyricText(String lyricText) {
        this.lyricText = lyricText;
    }

    @Override
    public void realmSet$startTime(double startTime) {
        this.startTime = startTime;
    }

}
