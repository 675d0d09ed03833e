/*
 * Groups three event payloads: OptionEvent collects option ids from a map, while DetailEvent and
 * AnswerCardEvent carry a type string plus a mutable position or seconds count.
 */
package britetec.com.xinghuo_daying.GiftPacks.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionEvent {

  public static class OptionEvent {
    public OptionEvent(Map<String,String> map) {
      // Only the map's values are kept, in the map's iteration order; keys are dropped, and an
      // empty map gives an empty list.
      for (String quesId: map.keySet()) {
        optionIds.add(map.get(quesId));
      }
    }

    public List<String> optionIds = new ArrayList<>();
  }

  public static class DetailEvent {

    public DetailEvent(String type) {
      mType = type;
    }

    public String mType;
    public int position;
  }

  public static class AnswerCardEvent {

    public AnswerCardEvent(String type) {
      mType = type;
    }

    public String mType;
    public int seconds;
  }
}
