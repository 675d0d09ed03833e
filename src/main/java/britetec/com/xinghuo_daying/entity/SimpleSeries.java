/*
 * A typed series: a type string and a list of SimpleData items, each with text content, an audio
 * url and timed Lyric lines.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class SimpleSeries implements Serializable {
    /**
     * dataInfo is null when it was never filled; this getter and the nested lyric getter return
     * the stored lists, never copies.
     */
    private java.util.List<SimpleData> dataInfo;
    private String type;

    public java.util.List<SimpleData> getDataInfo() {
        return dataInfo;
    }

    public String getType() {
        return type;
    }

    /** One item of the series: its text, audio url and timed lyric lines. */
    public static class SimpleData implements Serializable {
        private String content;
        private String url;
        private java.util.List<Lyric> lyricList;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public java.util.List<Lyric> getLyricList() {
            return lyricList;
        }
    }

}
