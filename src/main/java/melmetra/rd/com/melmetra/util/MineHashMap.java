/*
 * A String map in which putting a null or empty value removes the key instead of storing it.
 */
package melmetra.rd.com.melmetra.util;

import java.util.HashMap;

public class MineHashMap extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public MineHashMap() {
        super();
    }

    @Override
    public String put(String key, String value) {
        if (value == null || value.length() == 0) {
            return super.remove(key);
        } else {
            return super.put(key, value);
        }
    }

    /**
     * Stores the decimal text of value and returns "" rather than the previous value.
     */
    public String put(String key, int value) {
        this.put(key, "" + value);
        return "";
    }
}
