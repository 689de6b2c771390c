// Stand-in for sun.misc.BASE64Decoder (a JDK 8 class, absent from JDK 9+): hands on to
// java.util.Base64. Like the JDK 8 class, line breaks in the text are skipped.
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
