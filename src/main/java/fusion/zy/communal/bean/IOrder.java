package fusion.zy.communal.bean;

/** A fusion order as pay/make_order answers it. */
public interface IOrder {
    int getCode();

    boolean isChapy();

    String getOrder_id();
}
