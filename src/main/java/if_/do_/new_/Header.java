/*
 * Immutable name and value pair that the HPACK writer encodes as two literal strings, name first.
 */
package if_.do_.new_;

/** One HTTP/2 header field. */
public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
