package britetec.com.xinghuo_daying.view;

/**
 * Plain holder for one lyric line. Its fields are public and are filled directly by the caller.
 */
public class LyricObject {
	public String lrc;//歌词  
	public int begintime;//开始时间  
	public int endtime;//结束时间  
	public int timeline;//显示该句歌词的时候 
}
