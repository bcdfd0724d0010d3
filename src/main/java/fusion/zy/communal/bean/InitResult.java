package fusion.zy.communal.bean;

/** The fusion server's init answer: code, data.d (JSON settings), an optional notice, the ban state. */
public class InitResult extends BaseResultInfo {
    private InitNotice init_notice;
    private boolean ban;

    /** The notice page shown before init success. */
    public static class InitNotice {
        private String notice_cfg;
        private String type_id;
        private String title;
        private String content;

        public String getNotice_cfg() {
            return notice_cfg;
        }

        public String getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public InitNotice getInit_notice() {
        return init_notice;
    }

    public boolean isBan() {
        return ban;
    }

    @Override
    public String toString() {
        return "InitResult{code=" + getCode() + ", ban=" + ban + "}";
    }
}
