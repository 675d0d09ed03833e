/*
 * Parses LRC text into sentences sorted by start time, each with its length, then maps playback
 * positions to the current sentence. loadLyricForHttp builds the list once. An instance receives
 * that list through setmLyric, gets a listener, and is fed positions through notifyTime. It keeps
 * the last reported index so that only changes are announced.
 */
package britetec.com.xinghuo_daying.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import britetec.com.xinghuo_daying.model.Lyric;
import io.realm.RealmList;

/**
 * Reads a subtitle file in LRC form ("[mm:ss.xx]text" lines, start times in milliseconds) into
 * sentences, and, fed with the player's position, tells the listener when the current sentence
 * changes.
 */
public class LyricLoadUtils {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    public interface LyricListener {
        void onLyricChanged(int sentenceIndex);
    }

    private RealmList<Lyric> mLyric;
    private LyricListener lyricListener;
    private int currentIndex = -1;

    /** Parses the stream and closes it. A line with several time tags gives one sentence per tag. */
    public static RealmList<Lyric> loadLyricForHttp(InputStream in) throws IOException {
        RealmList<Lyric> lyrics = new RealmList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME.matcher(line);
                int textStart = 0;
                java.util.List<Double> times = new java.util.ArrayList<>();
                // Only tags running on from the line start count; a later tag stays in the text,
                // and a line without a leading tag adds nothing. "[00:12.34][01:05.00]Hello" gives
                // Hello at 12340 and again at 65000.
                while (matcher.find() && matcher.start() == textStart) {
                    double millis = Integer.parseInt(matcher.group(1)) * 60000d + Integer.parseInt(matcher.group(2)) * 1000d;
                    String fraction = matcher.group(3);
                    if (fraction != null) {
                        // Scales the fraction by its digit count: ".5" gives 500 ms, ".34" gives
                        // 340, ".500" gives 500.
                        millis += Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length());
                    }
                    times.add(millis);
                    textStart = matcher.end();
                }
                String text = line.substring(textStart).trim();
                for (double time : times) {
                    insertSorted(lyrics, new Lyric(time, text));
                }
            }
        }
        // Each sentence lasts until the next one starts; the last sentence's length is not set
        // here.
        for (int i = 0; i < lyrics.size() - 1; i++) {
            lyrics.get(i).realmSet$duringTime(lyrics.get(i + 1).realmGet$startTime() - lyrics.get(i).realmGet$startTime());
        }
        return lyrics;
    }

    private static void insertSorted(RealmList<Lyric> lyrics, Lyric lyric) {
        int i = lyrics.size();
        // Stepping back only past later starts keeps equal start times in file order.
        while (i > 0 && lyrics.get(i - 1).realmGet$startTime() > lyric.realmGet$startTime()) {
            i--;
        }
        lyrics.add(i, lyric);
    }

    public void setLyricListener(LyricListener lyricListener) {
        this.lyricListener = lyricListener;
    }

    public void setmLyric(RealmList<Lyric> mLyric) {
        this.mLyric = mLyric;
        // Resetting makes the next notifyTime always report, even when its index equals the one
        // reported for the old list.
        currentIndex = -1;
    }

    /** The player's position in milliseconds. */
    public void notifyTime(long time) {
        if (mLyric == null || mLyric.isEmpty()) {
            return;
        }
        int index = 0;
        // Finds the last sentence starting at or before the position, or 0 before the first start:
        // with starts 0, 5000 and 9000, position 7000 gives 1.
        while (index + 1 < mLyric.size() && mLyric.get(index + 1).realmGet$startTime() <= time) {
            index++;
        }
        if (index != currentIndex) {
            currentIndex = index;
            if (lyricListener != null) {
                lyricListener.onLyricChanged(index);
            }
        }
    }
}
