/*
 * Plain record of one test attempt. It holds identifiers (id, userId, paper, section), a creation
 * date string, a period number, a skip flag and a teacherSubmit int. It also holds right and total
 * answer counts for listening and reading, and double scores for listening, reading, translation,
 * writing and the total. It is a getter/setter bean with no derived values. A listening accuracy,
 * for example, must be computed by the caller from the two counts.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class UploadBackBean {

        /**
         * Kept as an unparsed String; any date parsing or formatting is left to whoever reads it.
         */
        private String createDate;
        /**
         * A boolean field named isSkip, so its accessors are isSkip/setSkip.
         */
        private boolean isSkip;
        /**
         * Right and total counts are separate ints. A ratio such as 7 right of 10 total must be
         * computed as (double) 7 / 10 = 0.7, because int division would give 0. A total of 0 also
         * needs guarding before dividing.
         */
        private int listenRightCount;
        private int listenTotalCount;
        private int readRightCount;
        private int readTotalCount;
        /**
         * Stored as an int rather than a boolean; this class gives its values no meaning and
         * applies no range.
         */
        private int teacherSubmit;
        private String id;
        private String paper;
        private int period;
        private String section;
        private String userId;
        /**
         * Scores here are doubles, while ReportTotalInfo keeps its totals as floats, so copying a
         * value such as 0.1 from here into it narrows precision.
         */
        private double userScoreListen;
        private double userScoreRead;
        private double userScoreTranslate;
        private double userScoreWrite;
        /**
         * Stored independently of the four part scores; no setter recomputes it when a part
         * changes.
         */
        private double userTotalScore;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public boolean isSkip() {
            return isSkip;
        }

        public void setSkip(boolean skip) {
            isSkip = skip;
        }

        public int getListenRightCount() {
            return listenRightCount;
        }

        public void setListenRightCount(int listenRightCount) {
            this.listenRightCount = listenRightCount;
        }

        public int getListenTotalCount() {
            return listenTotalCount;
        }

        public void setListenTotalCount(int listenTotalCount) {
            this.listenTotalCount = listenTotalCount;
        }

        public int getReadRightCount() {
            return readRightCount;
        }

        public void setReadRightCount(int readRightCount) {
            this.readRightCount = readRightCount;
        }

        public int getReadTotalCount() {
            return readTotalCount;
        }

        public void setReadTotalCount(int readTotalCount) {
            this.readTotalCount = readTotalCount;
        }

        public int getTeacherSubmit() {
            return teacherSubmit;
        }

        public void setTeacherSubmit(int teacherSubmit) {
            this.teacherSubmit = teacherSubmit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPaper() {
            return paper;
        }

        public void setPaper(String paper) {
            this.paper = paper;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public double getUserScoreListen() {
            return userScoreListen;
        }

        public void setUserScoreListen(double userScoreListen) {
            this.userScoreListen = userScoreListen;
        }

        public double getUserScoreRead() {
            return userScoreRead;
        }

        public void setUserScoreRead(double userScoreRead) {
            this.userScoreRead = userScoreRead;
        }

        public double getUserScoreTranslate() {
            return userScoreTranslate;
        }

        public void setUserScoreTranslate(double userScoreTranslate) {
            this.userScoreTranslate = userScoreTranslate;
        }

        public double getUserScoreWrite() {
            return userScoreWrite;
        }

        public void setUserScoreWrite(double userScoreWrite) {
            this.userScoreWrite = userScoreWrite;
        }

        public double getUserTotalScore() {
            return userTotalScore;
        }

        public void setUserTotalScore(double userTotalScore) {
            this.userTotalScore = userTotalScore;
        }
    }
