/*
 * An IOException subtype that only carries a detail message.
 */
package britetec.com.xinghuo_daying.api;

import java.io.IOException;

public class TokenException extends IOException {
    public TokenException(String detailMessage) {
        super(detailMessage);
    }
}
