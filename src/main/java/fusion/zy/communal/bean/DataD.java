package fusion.zy.communal.bean;

/** The "data" of a fusion answer: its text d (JSON). */
public class DataD {
    private String d;

    public String getD() {
        return d;
    }
}
