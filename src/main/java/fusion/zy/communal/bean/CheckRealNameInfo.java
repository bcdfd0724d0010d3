package fusion.zy.communal.bean;

/** A real-name check's data (modules receive it; none reads it yet). */
public class CheckRealNameInfo {
}
