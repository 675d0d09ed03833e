/*
 * Maps an exercise record to the ORMLite table nerd, keyed by a String id, with a name, an image
 * URL and several nested objects. ExercisesRecord and the five ArrayLists are stored with
 * DataType.SERIALIZABLE, so ORMLite writes each one as a single Java-serialized blob column rather
 * than as separate rows. Loading a row therefore restores whole lists at once. A change to a list
 * in memory reaches the database only when the object is saved again.
 */
package britetec.com.xinghuo_daying.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "nerd")
public class NewExercisesRecord implements Serializable{

    /**
     * id = true makes this string the primary key, so it must be set and unique before create;
     * updates and deletes by id rely on it.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "imurl")
    private String imUrl;
    /**
     * Blob columns need ExercisesRecord and every list element type to implement Serializable, or
     * persisting throws; changing those classes can make rows written earlier fail to deserialize.
     */
    @DatabaseField(columnName = "er" ,dataType = DataType.SERIALIZABLE)
    private ExercisesRecord exercisesRecord;
    /**
     * The field type is ArrayList, which implements Serializable, whereas the List interface does
     * not.
     */
    @DatabaseField(columnName = "pyt" ,dataType = DataType.SERIALIZABLE)
    private ArrayList<PaperYearType> paperYearTypes;
    @DatabaseField(columnName = "retl" ,dataType = DataType.SERIALIZABLE)
    private ArrayList<RealExamTranslate> realExamTranslates;
    @DatabaseField(columnName = "sr" ,dataType = DataType.SERIALIZABLE)
    private ArrayList<SectionRead> sectionReads;
    /**
     * The field for column sl is named sections, and its accessors are getSections and
     * setSections.
     */
    @DatabaseField(columnName = "sl" ,dataType = DataType.SERIALIZABLE)
    private ArrayList<SectionListen> sections;
    @DatabaseField(columnName = "rew" ,dataType = DataType.SERIALIZABLE)
    private ArrayList<RealExamWrite> realExamWrites;

    public ArrayList<PaperYearType> getPaperYearTypes() {
        return paperYearTypes;
    }

    public void setPaperYearTypes(ArrayList<PaperYearType> paperYearTypes) {
        this.paperYearTypes = paperYearTypes;
    }

    public ArrayList<RealExamTranslate> getRealExamTranslates() {
        return realExamTranslates;
    }

    public void setRealExamTranslates(ArrayList<RealExamTranslate> realExamTranslates) {
        this.realExamTranslates = realExamTranslates;
    }

    public ArrayList<SectionRead> getSectionReads() {
        return sectionReads;
    }

    public void setSectionReads(ArrayList<SectionRead> sectionReads) {
        this.sectionReads = sectionReads;
    }

    public ArrayList<SectionListen> getSections() {
        return sections;
    }

    public void setSections(ArrayList<SectionListen> sections) {
        this.sections = sections;
    }

    public ArrayList<RealExamWrite> getRealExamWrites() {
        return realExamWrites;
    }

    public void setRealExamWrites(ArrayList<RealExamWrite> realExamWrites) {
        this.realExamWrites = realExamWrites;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public ExercisesRecord getExercisesRecord() {
        return exercisesRecord;
    }

    public void setExercisesRecord(ExercisesRecord exercisesRecord) {
        this.exercisesRecord = exercisesRecord;
    }

}
