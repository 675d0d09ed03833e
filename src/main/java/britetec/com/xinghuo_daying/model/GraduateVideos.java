/*
 * Pairs a section title with its list of Famous entries, both held in public fields that callers
 * set directly.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class GraduateVideos {


    public String title;
    public List<Famous> networkCourse;

}
