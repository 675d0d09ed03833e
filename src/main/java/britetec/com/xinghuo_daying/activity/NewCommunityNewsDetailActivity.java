package britetec.com.xinghuo_daying.activity;

/**
 * The news detail opened from a news link inside a news detail page ("id" extra): a new screen of
 * the same kind, stacked over the one whose link was tapped.
 */
public class NewCommunityNewsDetailActivity extends CommunityNewsDetailActivity {
}
