package app.ui.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase the store reported, parsed from its JSON; sku is its productId.
 */
public class Purchase {
    public final String sku;

    public Purchase(String itemType, String json, String signature) throws JSONException {
        this.sku = new JSONObject(json).getString("productId");
    }
}
