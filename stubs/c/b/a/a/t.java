package c.b.a.a;

/** Stand-in for the billing library's SKU details. */
public class t {

    private final String sku;
    private final String type;
    private final String price;

    /**
     * Stores the three strings as given, with no JSON parsing, unlike the billing library's
     * SkuDetails, which is built from a JSON string.
     */
    public t(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
