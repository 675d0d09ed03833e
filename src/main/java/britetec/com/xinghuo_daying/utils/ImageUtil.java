package britetec.com.xinghuo_daying.utils;

/**
 * The gift pack's older name for the picture helpers of {@link ImageTools} (a picked picture's path,
 * a scaled-down copy).
 */
public class ImageUtil extends ImageTools {
}
