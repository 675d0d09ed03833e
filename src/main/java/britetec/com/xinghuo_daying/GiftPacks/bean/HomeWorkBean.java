package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * One homework: its title and its trainings.
 */
public class HomeWorkBean {
    private String title;
    private List<TrainingBean> trainingList;

    public String getTitle() {
        return title;
    }

    public List<TrainingBean> getTrainingList() {
        return trainingList;
    }
}
