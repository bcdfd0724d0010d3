package fusion.zy.communal.bean;

/** pay/make_order's answer: code, the fusion order id, and whether the H5 pay page takes the payment. */
public class BaseOrderId implements IOrder {
    private int code;
    private String order_id;
    private boolean chapy;

    public int getCode() {
        return code;
    }

    public boolean isChapy() {
        return chapy;
    }

    public String getOrder_id() {
        return order_id;
    }

    @Override
    public String toString() {
        return "BaseOrderId{code=" + code + ", order_id=" + order_id + ", chapy=" + chapy + "}";
    }
}
