package fusion.zy.communal.bean;

/** A fusion answer with data.d (activity check, order query, monitor log). */
public class LogStatus extends BaseResultInfo {
}
