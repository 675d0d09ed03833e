/*
 * Stores the signed-in user's profile as a Realm object: contact, identity, school, enrolment,
 * social login ids and push settings, nearly all as nullable strings. sectionCode is read through
 * getSectionCode, which turns a missing or zero value into 1, while the field keeps the raw value.
 * The ky field is marked @Ignore, so Realm does not persist it and it lives only on this instance.
 */
package britetec.com.xinghuo_daying.model;

import android.support.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class User extends RealmObject {

    @Ignore
    private PmEntity ky;

    /**
     * Has no getter or setter here, and neither do sex, realName, the three open ids or isPush.
     */
    @Nullable
    private String isAutoRemove;

    @Nullable
    private String phone;
    @Nullable
    private String id;
    @Nullable
    private String headerImg;
    @Nullable
    private String enrollYear;
    @Nullable
    private String nickname;

    @Nullable
    private String schoolName;
    @Nullable
    private String sex;
    @Nullable
    private String birthday;
    @Nullable
    private String realName;
    @Nullable
    private String qqOpenId;
    @Nullable
    private String weixinOpenId;

    @Nullable
    private String weiboOpenId;

    @Nullable
    private String isPush;

    /** 未设置或为 0 时返回 1 */
    @Nullable
    public Integer getSectionCode() {
        // Example: stored null or 0 gives 1, stored 3 gives 3; negative values pass through
        // unchanged.
        if (sectionCode==null||sectionCode==0){
            return 1;

        }
        return sectionCode;
    }

    /**
     * Public, so code that reads it directly can see null or 0, bypassing the default from
     * getSectionCode.
     */
    @Nullable
    public Integer sectionCode;

    /** The stored section code as Realm's accessor reads it (null when none was set). */
    public Integer realmGet$sectionCode() {
        return sectionCode;
    }


    @Nullable
    public String getPhone() {
        return phone;
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(@Nullable String headerImg) {
        this.headerImg = headerImg;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    @Nullable
    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(@Nullable String schoolName) {
        this.schoolName = schoolName;
    }


    @Nullable
    public String getEnrollYear() {
        return enrollYear;
    }

    public void setEnrollYear(@Nullable String enrollYear) {
        this.enrollYear = enrollYear;
    }

    public void setSectionCode(@Nullable Integer sectionCode) {
        this.sectionCode = sectionCode;
    }

    /**
     * Never returns null: when ky is unset it builds a new PmEntity that is not stored, so changes
     * to it are lost unless passed to setPmEntity.
     */
    public PmEntity getPmEntity() {
        return ky == null ? new PmEntity() : ky;
    }

    public void setPmEntity(PmEntity ky) {
        this.ky = ky;
    }

    @Nullable
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(@Nullable String birthday) {
        this.birthday = birthday;
    }

}
