/*
 * Groups small event payloads for the question screens: a detail event, an answer-card event with
 * elapsed seconds, and an option event listing selected option ids.
 */
package britetec.com.xinghuo_daying.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionEvent {

    public static class DetailEvent {
        public String mType;
        /**
         * Not set by the constructor; callers set it after creating the event.
         */
        public int position;

        public DetailEvent(String type) {
            mType = type;
        }
    }

    public static class AnswerCardEvent {
        /**
         * Not set by the constructor; callers set it after creating the event.
         */
        public int seconds;
        public String mType;

        public AnswerCardEvent(String type) {
            mType = type;
        }
    }

    public static class OptionEvent {
        public List<String> optionIds = new ArrayList<>();

        /**
         * Copies only the map's values, in the map's iteration order. An empty map gives an empty
         * list, and values repeated under different keys appear more than once.
         */
        public OptionEvent(Map<String, String> map) {
            for (String key : map.keySet()) {
                optionIds.add(map.get(key));
            }
        }
    }
}
