package if_.do_.new_;

/** One HTTP/2 header field. */
public final class GoroDaimon {
    public final String name;
    public final String value;

    public GoroDaimon(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
