// Stand-in for sun.misc.BASE64Encoder (a JDK 8 class, absent from JDK 9+): hands on to
// java.util.Base64. Like the JDK 8 class, encode() breaks lines after 76 characters.
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(data);
    }
}
