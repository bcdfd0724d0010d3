package fusion.zy.communal;

/** Build switches: ON_LINE picks the production hosts (https), SHOW_LOG turns the SDK logs on. */
public class ReleaseSwitch {
    public static boolean ON_LINE = false;
    public static boolean SHOW_LOG = true;
}
