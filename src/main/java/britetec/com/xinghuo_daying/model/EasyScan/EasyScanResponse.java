/*
 * Holds the data for one scan result as plain fields with getters and setters, plus small nested
 * beans for writing translation, common word, fragment, paper catalog and video catalog details.
 * No method computes, validates or copies anything: each getter returns the stored field as is and
 * each setter replaces it. Five fields are public with no accessors, so they are read and written
 * directly. Two int codes start at -1 rather than 0, so an untouched instance can be told apart
 * from one explicitly given code 0.
 */
package britetec.com.xinghuo_daying.model.EasyScan;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.CaptionMusic;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.model.GraduateListen;
import britetec.com.xinghuo_daying.model.GraduateVideos;
import britetec.com.xinghuo_daying.model.IsOneSelfBean;
import britetec.com.xinghuo_daying.model.ScanList;
import britetec.com.xinghuo_daying.model.giftpacks.ScanVideoInfo;

public class EasyScanResponse {
    private String code;
    /**
     * Starts at -1, unlike the other int fields, which start at 0; it stays -1 until
     * setSectionCode is called, so a 0 here can only come from an explicit set.
     */
    private int sectionCode = -1;
    private String title;
    /**
     * These five public fields have no getters or setters; they are read and written directly and
     * none of the accessors below touch them.
     */
    public String kyNewsId;
    public String kyUnitCatalogId;
    public GraduateListen kyCaptionListeningInfo;
    public Famous kyNetworkCourse;
    public GraduateVideos kyNetworkCourseList;
    private int useScene;
    /**
     * Also starts at -1, like sectionCode, so an unset target selection reads differently from
     * code 0, while targetType and type default to 0.
     */
    private int targetSelectionCode = -1;
    private int targetType;
    private int type;
    private CaptionList captionPaper;
    private Famous teacherVideo;
    private List<CaptionList> captionPaperList;
    private List<ScanList> writingList;
    private CommonWordBean commonWord;
    private CaptionMusic captionListeningInfo;
    private WritingTranslationBean writingTranslation;
    private PaperCatalogInfoBean paperCatalogInfo;
    private FragmentInfoBean fragmentInfo;
    private VideoCatalogInfoBean videoCatalogInfo;
    /**
     * Declared as ArrayList rather than List, so its getter and setter require that concrete type,
     * unlike captionPaperList and writingList.
     */
    private ArrayList<ScanVideoInfo> videoList;
    private IsOneSelfBean recordPaperInfo;
    private String reportID;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(int sectionCode) {
        this.sectionCode = sectionCode;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getTargetSelectionCode() {
        return targetSelectionCode;
    }

    public void setTargetSelectionCode(int targetSelectionCode) {
        this.targetSelectionCode = targetSelectionCode;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CaptionList getCaptionPaper() {
        return captionPaper;
    }

    public void setCaptionPaper(CaptionList captionPaper) {
        this.captionPaper = captionPaper;
    }

    public Famous getTeacherVideo() {
        return teacherVideo;
    }

    public void setTeacherVideo(Famous teacherVideo) {
        this.teacherVideo = teacherVideo;
    }

    public PaperCatalogInfoBean getPaperCatalogInfo() {
        return paperCatalogInfo;
    }

    public void setPaperCatalogInfo(PaperCatalogInfoBean paperCatalogInfo) {
        this.paperCatalogInfo = paperCatalogInfo;
    }

    public FragmentInfoBean getFragmentInfo() {
        return fragmentInfo;
    }

    public void setFragmentInfo(FragmentInfoBean fragmentInfo) {
        this.fragmentInfo = fragmentInfo;
    }

    public VideoCatalogInfoBean getVideoCatalogInfo() {
        return videoCatalogInfo;
    }

    public void setVideoCatalogInfo(VideoCatalogInfoBean videoCatalogInfo) {
        this.videoCatalogInfo = videoCatalogInfo;
    }

    public CommonWordBean getCommonWord() {
        return commonWord;
    }

    public void setCommonWord(CommonWordBean commonWord) {
        this.commonWord = commonWord;
    }

    public CaptionMusic getCaptionListeningInfo() {
        return captionListeningInfo;
    }

    public void setCaptionListeningInfo(CaptionMusic captionListeningInfo) {
        this.captionListeningInfo = captionListeningInfo;
    }

    public WritingTranslationBean getWritingTranslation() {
        return writingTranslation;
    }

    public void setWritingTranslation(WritingTranslationBean writingTranslation) {
        this.writingTranslation = writingTranslation;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object; it
     * is null until a list is set.
     */
    public List<CaptionList> getCaptionPaperList() {
        return captionPaperList;
    }

    public void setCaptionPaperList(List<CaptionList> captionPaperList) {
        this.captionPaperList = captionPaperList;
    }

    public List<ScanList> getWritingList() {
        return writingList;
    }

    public void setWritingList(List<ScanList> writingList) {
        this.writingList = writingList;
    }

    public void setRecordPaperInfo(IsOneSelfBean recordPaperInfo) {
        this.recordPaperInfo = recordPaperInfo;
    }

    public IsOneSelfBean getRecordPaperInfo() {
        return recordPaperInfo;
    }


    public String getTitle() {
        return title;
    }

    public ArrayList<ScanVideoInfo> getVideoList() {
        return videoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoList(ArrayList<ScanVideoInfo> videoList) {
        this.videoList = videoList;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public String getReportID() {
        return reportID;
    }

    /**
     * The nested beans are static, so they can be created and filled without any outer
     * EasyScanResponse instance.
     */
    public static class WritingTranslationBean {

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Its sectionCode is a String, while the outer sectionCode is an int defaulting to -1; moving
     * a value between them needs an explicit conversion.
     */
    public static class CommonWordBean {

        private String sectionCode;

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }
    }


    /**
     * Pairs the hearUrl string with a name; both are plain Strings, null until set, and nothing
     * checks their contents.
     */
    public static class FragmentInfoBean {

        private String hearUrl;
        private String name;

        public String getHearUrl() {
            return hearUrl;
        }

        public void setHearUrl(String hearUrl) {
            this.hearUrl = hearUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class PaperCatalogInfoBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    /**
     * Like CommonWordBean, it keeps sectionCode as a String, so it cannot be compared directly
     * with the outer int code.
     */
    public static class VideoCatalogInfoBean {

        private String catalogId;
        private String sectionCode;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;

        }
    }
}
