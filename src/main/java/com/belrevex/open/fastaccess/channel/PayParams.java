/*
 * An unchangeable record of one payment request. FastSdk fills itemId and itemName with the same
 * item name, and amount is in fen, so a 6 yuan item is 600.
 */
package com.belrevex.open.fastaccess.channel;

/** A game's payment: item, amount in fen and the game's callback info. */
public class PayParams {
    private final String itemId;
    private final String itemName;
    private final int amount;
    private final String callbackInfo;

    public PayParams(String itemId, String itemName, int amount, String callbackInfo) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.amount = amount;
        this.callbackInfo = callbackInfo;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getAmount() {
        return amount;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }
}
