/*
 * A reading section: a name and its passages, each a nested PassageRead holding a translation page
 * url and its TestRead questions.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class SectionRead implements Serializable {
    private String name;
    private java.util.ArrayList<PassageRead> passList;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored ArrayList itself, so changes a caller makes are shared with every other
     * holder of this section.
     */
    public java.util.ArrayList<PassageRead> getPassList() {
        return passList;
    }

    /** One passage of a reading section: its translation page and its questions. */
    public static class PassageRead implements Serializable {
        private String translationUrl;
        private java.util.ArrayList<TestRead> testList;

        public String getTranslationUrl() {
            return translationUrl;
        }

        public java.util.ArrayList<TestRead> getTestList() {
            return testList;
        }
    }
}
