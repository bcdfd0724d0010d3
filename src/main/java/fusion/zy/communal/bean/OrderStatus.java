/*
 * Carries an order query's result: the paid flag stauts, and the order's amount, type, equal_date
 * and money as strings. toString reports only the flag and the amount.
 */
package fusion.zy.communal.bean;

/** An order query's answer: paid or not, with its amounts. */
public class OrderStatus {
    private boolean stauts;
    private String amount;
    private String type;
    private String equal_date;
    private String money;

    public boolean isStauts() {
        return stauts;
    }

    public String getAmount() {
        return amount;
    }

    public String gettype() {
        return type;
    }

    public String getEqual_date() {
        return equal_date;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "OrderStatus{stauts=" + stauts + ", amount=" + amount + "}";
    }
}
