package britetec.com.xinghuo_daying.activity;

/**
 * 新题型听力错题本 (opened from NewTypeListenActivity's wrong-notebook button; MyWrongSubjectListHttp's new-type
 * listening wrong list): how many new-type listening questions the user answered wrongly, shown as the real-exam
 * notebook shows its own.
 */
public class NewTypeListenWrongNoteBookActivity extends WrongNotebookRealExamActivity {

    @Override
    protected void requestWrongList() {
        http.requestNewTypeListenMyWrong();
    }

    @Override
    protected int wrongCount(int requestCode) {
        if (requestCode != 8) {
            return -1;
        }
        return http.getNewTypeListenMyWrongSubjetList() == null ? 0 : http.getNewTypeListenMyWrongSubjetList().size();
    }
}
