package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * What an activated learning card gives: its section ("01" CET-4 pack, "02" CET-6 pack).
 */
public class LearnCardInfroBean {
    private String section;

    public String getSection() {
        return section;
    }
}
